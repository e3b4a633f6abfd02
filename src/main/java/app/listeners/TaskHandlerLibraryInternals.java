/*
 * Gathers several unrelated helpers into one class that keeps its state in two untyped slots,
 * first and second, plus a kind tag. Constructors set kind and fill the slots for one group of
 * methods. Examples are a lock object and a LinkedHashMap for the token methods, a Context for the
 * file methods, a work database for the tag query, and a HashMap with a C3.a_2 for release. A
 * method works only on an instance whose slots hold what it casts them to. The file methods
 * rethrow checked exceptions unchecked through sneakyThrow, while getInstantiationError and the
 * recursive layout-node walk are static and use no slots.
 */
package app.listeners;

import B.x0_2;

import C.K_2;
import C.O_2;
import C.T;

import F1.U_2;
import F1.c0_2;

import F2.z_2;

import I0.r0_2;
import I0.s0_2;

import K.t_2;

import K0.I_2;

import O2.b_2;
import O2.h;
import O2.i_2;
import O2.j_2;
import O2.l_2;

import U0.C_2;
import U0.J_2;

import V.k2_2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CursorAnchorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.E_2;
import androidx.work.impl.WorkDatabase_Impl;

import app.callbacks.ActionClickListener;
import app.telralor.HistoryRenameListener;
import app.telralor.TelralorListAdapter;
import app.model.DownloadItem;
import app.model.PlayerCallback;
import app.model.Verse;
import app.quran.listeners.PageFragment;
import app.ranking.RankResult;
import app.ranking.RankStats;
import app.ui.toast.FancyToast;
import app.viewmodel.RangeViewModel;

import com.google.android.material.textfield.TextInputEditText;

import app.quran.reader.q0_2;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseHandler;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.regex.Matcher;

import k.y_2;

import org.json.JSONException;
import org.json.JSONObject;

import s0.G_2;

import w.B_2;
import w.D;

import y3.w_2;

// Library internals R8 had merged into TaskHandler (Room/WorkManager DAOs, Gson constructor lookup, Fetch2 storage,
// appcompat action mode, CardView padding, Compose snapshots, Glide bitmap decoding); the served libraries hold them,
// so this file stays out of the build.
public final class TaskHandlerLibraryInternals {
    /**
     * Records which constructor built the instance; in this class only toString reads it.
     */
    public int kind;
    /**
     * Each method casts first and second to its own types, so calling it on an instance built by a
     * constructor that stored something else fails with ClassCastException.
     */
    public Object first;
    public Object second;
    /**
     * Returns null for a concrete class, or an explanatory message for an interface or an abstract
     * class. The interface test comes first because getModifiers reports interfaces as abstract
     * too; swapping the tests would give interfaces the abstract-class message. findConstructor
     * uses this as its last check.
     */
    public static String getInstantiationError(Class type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: "
                    .concat(type.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: "
                    + type.getName() + "\nSee "
                    + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
        }
        return null;
    }

    /**
     * Visits the tree depth first, but only nodes whose Y_3 is positive; a node with Y_3 of zero
     * or less is skipped together with its whole subtree. The modifier walk runs only for idle
     * nodes where p(), q() and Z are false and J() is true. X is cleared and the children are
     * visited for every node that passed the Y_3 test.
     */
    public static void notifyLayoutNodes(I_2 node) {
        if (node.Y_3 > 0) {
            K0.E_2 state = node.P.d;
            K0.E_2 idle = K0.E_2.Idle;
            int index = 0;
            if (state == idle && !node.p() && !node.q() && !node.Z && node.J()) {
                l0.m_2 head = (l0.m_2) node.O.g;
                // The 0x100 bit of n is tested before the walk and after each step, so the chain
                // walk stops at the first node whose n lacks it. Each node whose own m has the bit
                // is searched, and each K0.p_2 found is passed with 256, which equals 0x100, to
                // K0.f_2.u.
                if ((head.n & 0x100) != 0) {
                    for (; head != null; head = head.p) {
                        if ((head.m & 0x100) != 0) {
                            l0.m_2 current = head;
                            a0.e_2 pending = null;
                            while (current != null) {
                                if (current instanceof K0.p_2) {
                                    K0.p_2 target = (K0.p_2) current;
                                    app.core.T(K0.f_2.u(target, 256));
                                } else if ((current.m & 0x100) != 0 && current instanceof K0.n_2) {
                                    l0.m_2 child = ((K0.n_2) current).z;
                                    // Counting matches lets a single matching child be followed in
                                    // place with no allocation. The stack pending, started at 16
                                    // slots, is created only when a node has a second match; the
                                    // current node and every later match are then pushed. Example:
                                    // flagged children A and B make A current at match 1, then at
                                    // match 2 both are pushed and current is cleared.
                                    int matches = 0;
                                    for (; child != null; child = child.p) {
                                        if ((child.m & 0x100) != 0) {
                                            if (++matches == 1) {
                                                current = child;
                                            } else {
                                                if (pending == null) {
                                                    pending = new a0.e_2(new l0.m_2[16]);
                                                }
                                                if (current != null) {
                                                    pending.b(current);
                                                    current = null;
                                                }
                                                pending.b(child);
                                            }
                                        }
                                    }
                                    if (matches == 1) {
                                        continue;
                                    }
                                }
                                // Reached after a K0.p_2 or a node with zero or several matching
                                // children; the next node to inspect is what K0.f_2.f returns for
                                // pending, which is still null if no node has branched.
                                current = K0.f_2.f(pending);
                            }
                        }
                        if ((head.n & 0x100) == 0) {
                            break;
                        }
                    }
                }
            }
            // The children are read from the backing array k of y(), with m as the count, so only
            // the first m slots are visited.
            node.X = false;
            a0.e_2 children = node.y();
            Object[] items = children.k;
            int size = children.m;
            for (; index < size; index++) {
                notifyLayoutNodes((I_2) items[index]);
            }
        }
    }

    /**
     * getOrCreateToken, contains, removeToken and removeByWorkSpecId all touch the LinkedHashMap
     * in second only while holding the monitor of first, so they see one consistent map across
     * threads. A new token is stored the first time id is seen, so later calls with an equal id
     * get the same object.
     */
    public G2.n_2 getOrCreateToken(j_2 id) {
        G2.n_2 token;
        synchronized (first) {
            LinkedHashMap tokens = (LinkedHashMap) second;
            Object existing = tokens.get(id);
            if (existing == null) {
                existing = new G2.n_2(id);
                tokens.put(id, existing);
            }
            token = (G2.n_2) existing;
        }
        return token;
    }

    /**
     * Runs block through the W.r_2 in second at UserInput priority. COROUTINE_SUSPENDED is passed
     * back unchanged so the caller suspends; any other result is replaced by k6.m_2.a, so the
     * block's own value is never returned.
     */
    public Object a(O_2 scope, K_2 continuation) {
        x0_2 priority = x0_2.UserInput;
        K2.g_2 block = new K2.g_2(this, scope, null);
        Object result = ((W.r_2) second).a(priority, block, continuation);
        if (result == p6.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return k6.m_2.a;
    }

    /**
     * Walks the entries through the link words in elements.c, starting at elements.e. Bits 31 to
     * 61 of each word hold the next index, and Integer.MAX_VALUE ends the walk. The next index is
     * read before set.remove, so removing the current element does not break the walk. Each
     * element's key from first is counted, and an element whose key already reached 7 is removed.
     * Example: nine elements sharing one key keep the first seven in walk order, raising the count
     * from 1 to 7, and the eighth and ninth are removed.
     */
    public void b(r0_2 set) {
        B_2 counts = (B_2) second;
        counts.a();
        D elements = (D) set.l;
        Object[] values = elements.b;
        long[] links = elements.c;
        int next;
        for (int index = elements.e; index != Integer.MAX_VALUE; index = next) {
            next = (int) (links[index] >> 31 & 0x7fffffffL);
            Object element = values[index];
            Object key = ((t_2) first).b(element);
            int slot = counts.d(key);
            int count;
            if (slot >= 0) {
                count = counts.c[slot];
            } else {
                count = 0;
            }
            if (count == 7) {
                set.remove(element);
            } else {
                count++;
                counts.h(count, key);
            }
        }
    }

    /**
     * Two objects match when y6.j_2.a accepts the keys the t_2 in first derives from each, so
     * objects that differ elsewhere still match if their keys do.
     */
    public boolean c(Object left, Object right) {
        t_2 keyProvider = (t_2) first;
        return y6.j_2.a(keyProvider.b(left), keyProvider.b(right));
    }

    /**
     * With no IOException held in l of the L3.e_2 in second, nothing happens. When one is held, a
     * non-null bitmap is first passed to pool.j and then the held exception is rethrown unchecked.
     */
    public void f(Bitmap bitmap, s3.a_2 pool) {
        try {
            IOException exception = ((L3.e_2) second).l;
            if (exception != null) {
                if (bitmap != null) {
                    pool.j(bitmap);
                }
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean contains(j_2 id) {
        boolean containsKey;
        synchronized (first) {
            containsKey = ((LinkedHashMap) second).containsKey(id);
        }
        return containsKey;
    }

    /**
     * Needs a Context in first. When l0.p_2.t accepts file, it is parsed as a Uri. A content Uri
     * is checked by opening a write descriptor, which is closed at once, and the original string
     * is returned. A file Uri is reduced to its path, or kept whole if it has none, and passed
     * with create to l2.h.d. A null or other scheme, or a null descriptor, raises IOException
     * "FNC". Strings that t rejects go to l2.h.d directly.
     */
    public String getOutputPath(String file, boolean create) {
        try {
            Context context = (Context) first;
            if (l0.p_2.t(file)) {
                Uri uri = Uri.parse(file);
                String scheme = uri.getScheme();
                if (scheme != null) {
                    // Hash codes of "file" and "content".
                    int hashCode = scheme.hashCode();
                    if (hashCode != 3143036) {
                        if (hashCode == 951530617 && scheme.equals("content")) {
                            ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "w");
                            if (descriptor == null) {
                                throw new IOException("FNC");
                            }
                            descriptor.close();
                            return file;
                        }
                    } else if (scheme.equals("file")) {
                        String path = uri.getPath();
                        if (path != null) {
                            file = path;
                        }
                        file = l2.h.d(file, create);
                        return file;
                    }
                }
                throw new IOException("FNC");
            }
            file = l2.h.d(file, create);
            return file;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * An empty string counts as missing without touching the resolver. Otherwise the file counts
     * as present only if l2.h.j opens it and the result closes without error; any Exception on
     * either step gives false.
     */
    public boolean fileExists(String file) {
        int length = file.length();
        boolean exists = false;
        if (length == 0) {
            return false;
        }
        try {
            ContentResolver contentResolver = ((Context) first).getContentResolver();
            l2.h.j(file, contentResolver).close();
            exists = true;
        } catch (Exception e) {
            // A file that cannot be opened counts as missing.
        }
        return exists;
    }

    /**
     * Tries strategies in a fixed order and returns the first that applies: enum collections, then
     * an accessible no-args constructor of a concrete class, then a default for collections and
     * maps, then an error holder for interfaces and abstract classes, and finally O5.e_2(3,
     * rawType). Needs the creator Map in first and a List in second.
     */
    public R4.o_2 findConstructor(W4.a_2 typeToken) {
        Map instanceCreators = (Map) first;
        Type type = typeToken.b;
        if (instanceCreators.get(type) != null) {
            throw new ClassCastException();
        }
        Class rawType = typeToken.a;
        if (instanceCreators.get(rawType) != null) {
            throw new ClassCastException();
        }
        boolean assignableFrom = EnumSet.class.isAssignableFrom(rawType);
        R4.o_2 collectionConstructor = null;
        R4.f_2 enumConstructor;
        // EnumSet and its subclasses get R4.f_2 mode 0, while only the exact EnumMap class gets
        // mode 1; both receive the full type rather than the raw class.
        if (assignableFrom) {
            enumConstructor = new R4.f_2(type, 0);
        } else if (rawType == EnumMap.class) {
            enumConstructor = new R4.f_2(type, 1);
        } else {
            enumConstructor = null;
        }
        if (enumConstructor != null) {
            return enumConstructor;
        }
        R4.d_2.f((List) second);
        R4.o_2 defaultConstructor = null;
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            Constructor declaredConstructor = null;
            try {
                declaredConstructor = rawType.getDeclaredConstructor(null);
            } catch (NoSuchMethodException e) {
                // No no-args constructor; fall through to the other strategies.
            }
            if (declaredConstructor != null) {
                z_2 reflectionHelper = U4.c_2.a;
                String error;
                try {
                    declaredConstructor.setAccessible(true);
                    error = null;
                } catch (Exception e) {
                    error = "Failed making constructor '" + U4.c_2.b(declaredConstructor)
                            + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                            + e.getMessage() + U4.c_2.e(e);
                }
                // A setAccessible failure does not throw here: the message, built from the
                // constructor and the exception, is kept in an N6.s_2 with mode 3 and returned in
                // place of a working constructor. A class with no no-args constructor leaves
                // defaultConstructor null and moves on.
                if (error != null) {
                    defaultConstructor = new N6.s_2(error, 3);
                } else {
                    defaultConstructor = new O5.e_2(4, declaredConstructor);
                }
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        // Narrower interfaces are tested before the wider ones they extend: SortedSet before Set,
        // and ConcurrentNavigableMap before ConcurrentMap before SortedMap. Reordering would hand
        // a narrower type the wider type's default.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                collectionConstructor = new E4.f_2(26);
            } else if (Set.class.isAssignableFrom(rawType)) {
                collectionConstructor = new E4.f_2(27);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                collectionConstructor = new E4.f_2(28);
            } else {
                collectionConstructor = new E4.f_2(29);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                collectionConstructor = new R4.e_2(0);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                collectionConstructor = new R4.e_2(1);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                collectionConstructor = new R4.e_2(2);
            } else if (type instanceof ParameterizedType
                    && !String.class.isAssignableFrom(
                            new W4.a_2<>(((ParameterizedType) type).getActualTypeArguments()[0]).a)) {
                // For other maps the first type argument decides: Map<Integer, V> takes mode 3,
                // while Map<String, V> and a map type that is not a ParameterizedType take mode 4.
                collectionConstructor = new R4.e_2(3);
            } else {
                collectionConstructor = new R4.e_2(4);
            }
        }
        if (collectionConstructor != null) {
            return collectionConstructor;
        }
        // Reached only by abstract types or classes without a no-args constructor that are neither
        // collections, maps nor enum collections. Interfaces and abstract classes get an N6.s_2
        // with the getInstantiationError message and mode 2; other classes get O5.e_2(3, rawType).
        String error = getInstantiationError(rawType);
        if (error != null) {
            return new N6.s_2(error, 2);
        }
        return new O5.e_2(3, rawType);
    }

    /**
     * Builds the "volley" handle under the Context's cache directory on the first call and keeps
     * it in first, so later calls return the same File object. Needs first to start null or as a
     * File and second to hold a Context; creating a File does not create the directory on disk.
     */
    public File cacheDirectory() {
        if ((File) first == null) {
            first = new File(((Context) second).getCacheDir(), "volley");
        }
        return (File) first;
    }

    /**
     * Sets m to the length of k while holding the stream's own monitor.
     */
    public void p() {
        w_2 stream = (w_2) first;
        synchronized (stream) {
            stream.m = stream.k.length;
        }
    }

    public void q() {}

    /**
     * The work spec id is bound as parameter 1 with C, or passed to B(1) when it is null, and
     * database.b() runs before m(query). The finally block releases the cursor and the query even
     * when reading fails. A NULL tag column comes back as a null list entry, and DISTINCT returns
     * a tag stored twice for one id only once.
     */
    public ArrayList getTags(String workSpecId) {
        l2.r_2 query = l2.r_2.f("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            query.B(1);
        } else {
            query.C(workSpecId, 1);
        }
        l2.p_2 database = (WorkDatabase_Impl) first;
        database.b();
        Cursor cursor = database.m(query);
        ArrayList list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.h();
        }
        return list;
    }

    /**
     * The ActionMode.Callback in wrapper.l hears first, with the mode wrapped by wrapper.s. Then
     * the y_2 in second cleans up. The decor view's pending callback H is removed if G is set. If
     * F exists, b() is called on any animation in I, and a new one from U_2.a(F) with target 0.0F
     * and a k.q_2 listener takes its place. E is then cleared, and F1.I_2.c and J() run.
     */
    public void onDestroyActionMode(p.a_2 mode) {
        i_2 wrapper = (i_2) first;
        p.e_2 wrappedMode = wrapper.s(mode);
        ((ActionMode.Callback) wrapper.l).onDestroyActionMode(wrappedMode);
        y_2 delegate = (y_2) second;
        if (delegate.G != null) {
            delegate.v.getDecorView().removeCallbacks(delegate.H);
        }
        if (delegate.F != null) {
            c0_2 runningAnimation = delegate.I;
            if (runningAnimation != null) {
                runningAnimation.b();
            }
            c0_2 fadeOut = U_2.a(delegate.F);
            fadeOut.a(0.0F);
            delegate.I = fadeOut;
            fadeOut.d(new k.q_2(2, this));
        }
        delegate.E = null;
        ViewGroup group = delegate.K;
        WeakHashMap viewMap = U_2.a;
        F1.I_2.c(group);
        delegate.J();
    }

    @Override
    public String toString() {
        // Kind 8 prints the map in first. Kind 19 collects r[0] to r[8] of the l1.e_2 in first,
        // each followed by a space, and then appends the object itself; a null target skips the
        // nine values. Other kinds use Object's default text.
        switch (kind) {
            case 8:
                return ((Map) first).toString();
            case 19:
                {
                    l1.e_2 target = (l1.e_2) first;
                    String text = "[ ";
                    if (target != null) {
                        for (int i = 0; i < 9; i++) {
                            text = androidx.lifecycle.f_2.u(text).append(((l1.e_2) first).r[i]).append(" ").toString();
                        }
                    }
                    return androidx.lifecycle.f_2.v(text, "] ").append((l1.e_2) first).toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Each menu builder is wrapped once: the q.z_2 made for menuBuilder is kept in the map
     * wrapper.o and reused later, so the callback sees the same Menu object for the same builder.
     * F1.I_2.c runs on the delegate's K before this.
     */
    public boolean onPrepareActionMode(p.a_2 mode, q.k_2 menuBuilder) {
        ViewGroup group = ((y_2) second).K;
        WeakHashMap viewMap = U_2.a;
        F1.I_2.c(group);
        i_2 wrapper = (i_2) first;
        p.e_2 wrappedMode = wrapper.s(mode);
        w.P_2 menus = (w.P_2) wrapper.o;
        Menu menu = (Menu) menus.get(menuBuilder);
        if (menu == null) {
            menu = new q.z_2((Context) wrapper.m, menuBuilder);
            menus.put(menuBuilder, menu);
        }
        return ((ActionMode.Callback) wrapper.l).onPrepareActionMode(wrappedMode, menu);
    }

    /**
     * Needs a Context in first. An empty name raises FileNotFoundException, and a length below 1
     * returns without touching anything. For a content Uri the size is read through the
     * descriptor's channel; if it equals length nothing is written, otherwise one byte is written
     * at offset length - 1. Example: length 4096 writes at 4095, so a shorter file grows to 4096
     * bytes while a longer one keeps its size. Any failure there, or a null or other scheme,
     * becomes IOException "file_allocation_error". File Uris and plain paths go to l2.h.b.
     */
    public void allocateFile(String file, long length) {
        try {
            if (file.length() == 0) {
                throw new FileNotFoundException(file.concat(" file_not_found"));
            }
            if (length < 1L) {
                return;
            }
            Context context = (Context) first;
            if (l0.p_2.t(file)) {
                Uri uri = Uri.parse(file);
                String scheme = uri.getScheme();
                if (scheme != null) {
                    // Hash codes of "file" and "content".
                    int hashCode = scheme.hashCode();
                    if (hashCode != 3143036) {
                        if (hashCode == 951530617 && scheme.equals("content")) {
                            ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "w");
                            if (descriptor == null) {
                                throw new IOException("file_allocation_error");
                            }
                            if (length > 0L) {
                                try (ParcelFileDescriptor owned = descriptor;
                                        FileOutputStream stream = new FileOutputStream(descriptor.getFileDescriptor())) {
                                    if (stream.getChannel().size() == length) {
                                        return;
                                    }
                                    // Writing the last byte reserves the full length.
                                    stream.getChannel().position(length - 1L);
                                    stream.write(1);
                                    return;
                                } catch (Exception e) {
                                    throw new IOException("file_allocation_error");
                                }
                            }
                            return;
                        }
                    } else if (scheme.equals("file")) {
                        String path;
                        l2.h.b(new File((path = uri.getPath()) != null ? path : file), length);
                        return;
                    }
                }
                throw new IOException("file_allocation_error");
            }
            l2.h.b(new File(file), length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Holder counts change only under this object's monitor. lock.b is decremented, and at zero
     * the entry leaves the HashMap in first and is handed to second.b. Example: b of 2 drops to 1
     * and the entry stays, while b of 1 drops to 0 and it is removed. A count below 1 throws
     * IllegalStateException. The unlock of lock.a runs after the monitor is left, on the lock
     * captured inside it, so it also runs for an entry just removed.
     */
    public void release(String safeKey) {
        t3.b_2 lock;
        synchronized (this) {
            Object entry = ((HashMap) first).get(safeKey);
            a7.m_2.q(entry, "Argument must not be null");
            lock = (t3.b_2) entry;
            int holders = lock.b;
            if (holders < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + lock.b);
            }
            if ((lock.b = holders - 1) == 0) {
                t3.b_2 removed = (t3.b_2) ((HashMap) first).remove(safeKey);
                if (!removed.equals(lock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ((C3.a_2) second).b(removed);
            }
        }
        lock.a.unlock();
    }

    /**
     * Returns null when id had no token.
     */
    public G2.n_2 removeToken(j_2 id) {
        G2.n_2 token;
        synchronized (first) {
            token = (G2.n_2) ((LinkedHashMap) second).remove(id);
        }
        return token;
    }

    /**
     * Matches are gathered into a separate map and removed in a second pass, since removing from
     * tokens while iterating its entry set would throw ConcurrentModificationException. Both
     * passes and the result, built from the matching tokens, happen under the lock on first, so
     * the other token methods never see a partly cleared map. An entry matches when y6.j_2.a
     * accepts its key's field a and workSpecId.
     */
    public List removeByWorkSpecId(String workSpecId) {
        List removed;
        synchronized (first) {
            LinkedHashMap tokens = (LinkedHashMap) second;
            LinkedHashMap matching = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
                if (y6.j_2.a(((j_2) entry.getKey()).a, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            for (j_2 id : (Set<j_2>) matching.keySet()) {
                ((LinkedHashMap) second).remove(id);
            }
            removed = l6.l_2.R((Iterable) matching.values());
        }
        return removed;
    }

    /**
     * card.n keeps the padding as given, while the card is laid out with that padding plus its
     * content padding card.m on each side. Example: left 4 with a content padding left of 8 passes
     * 12.
     */
    public void updatePadding(int left, int top, int right, int bottom) {
        CardView card = (CardView) second;
        card.n.set(left, top, right, bottom);
        Rect contentPadding = card.m;
        CardView.a(card, left + contentPadding.left, top + contentPadding.top, right + contentPadding.right,
                bottom + contentPadding.bottom);
    }

    /**
     * Kind 20: first holds the Context that getOutputPath, fileExists and allocateFile cast it to,
     * and second holds the temp directory string.
     */
    public TaskHandlerLibraryInternals(Context context, String defaultTempDir) {
        kind = 20;
        first = context;
        second = defaultTempDir;
    }

    /**
     * Kind 0: first is the database that getTags queries, and second holds a b_2 built on the same
     * database.
     */
    public TaskHandlerLibraryInternals(WorkDatabase_Impl database) {
        kind = 0;
        first = database;
        second = new b_2(database, 6);
        new h(database, 19);
    }

    /**
     * Kind 5 keeps a 16-slot I_2 array wrapper in first, and kind 6 leaves both slots null. Kind
     * 21 pairs a HashMap with a C3.a_2 for release. Any other kind gets a fresh lock object and
     * LinkedHashMap for the token methods.
     */
    public TaskHandlerLibraryInternals(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                first = new a0.e_2(new I_2[16]);
                return;
            case 6:
                return;
            case 21:
                first = new HashMap<>();
                second = new C3.a_2(1);
                return;
            default:
                first = new Object();
                second = new LinkedHashMap<>();
                return;
        }
    }

    public TaskHandlerLibraryInternals(View view, L0.t_2 owner) {
        kind = 11;
        new l_2(view);
        Choreographer.getInstance();
        int end = 0;
        first = view;
        long range = J_2.b;
        int length = new U0.g_2("").l.length();
        int rangeDefault = J_2.c;
        // The packed range keeps its start in the high 32 bits and its end in the low 32. Both are
        // clamped into 0..length, with length taken from l of a U0.g_2 built from an empty string.
        // Example: with length 4, a start of -3 becomes 0 and an end of 10 becomes 4. C_2.b is
        // called only when clamping changed either value.
        int rangeStart = (int) (range >> 32);
        int start;
        if (rangeStart < 0) {
            start = 0;
        } else {
            start = rangeStart;
        }
        if (start > length) {
            start = length;
        }
        int rangeEnd = (int) (range & 0xffffffffL);
        if (rangeEnd >= 0) {
            end = rangeEnd;
        }
        if (end <= length) {
            length = end;
        }
        if (start != rangeStart || length != rangeEnd) {
            C_2.b(start, length);
        }
        int state = Y0.b_2.e;
        new ArrayList<>();
        second = a.a_2.C(new D0.b_2(18, this));
        new CursorAnchorInfo.Builder();
        G_2.j();
        new Matrix();
    }

    /**
     * Kind 4: first is the key provider that b and c use, and second is a new B_2 that b uses for
     * its per-key counts.
     */
    public TaskHandlerLibraryInternals(t_2 keyProvider) {
        kind = 4;
        first = keyProvider;
        B_2 emptyMap = w.K_2.a;
        second = new B_2();
    }

    /**
     * Kind 10: second holds the state that a() runs its block through, and first wraps that same
     * state in a k2_2.
     */
    public TaskHandlerLibraryInternals(W.r_2 state) {
        kind = 10;
        second = state;
        first = new k2_2(1, state);
    }

    /**
     * Kind 3 keeps only the matcher, in first.
     */
    public TaskHandlerLibraryInternals(Matcher matcher, String input) {
        kind = 3;
        first = matcher;
    }

    // Rethrows a checked exception without declaring it.
    private static <X extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws X {
        // The RuntimeException return type lets call sites write throw sneakyThrow(e), which tells
        // the compiler that the branch ends; the method itself never returns normally.
        throw (X) thrown;
    }
    // Case 7 of TaskHandler.d (the Volley answer of a quiz rank request, resuming a continuation): nothing in the tree
    // constructs kind 7 and its RankStats/RankResult models are missing.
    public void rankAnswer(Object value) {
        switch (0) {
            case 7:
                {
                    JSONObject response = (JSONObject) value;
                    o6.j_2 continuation = (o6.j_2) first;
                    try {
                        // Builds RankStats from the equal_user, greater_user and less_user counts
                        // in the data object and pairs them with the top-level status. A
                        // JSONException instead shows a toast, logs the error and resumes the
                        // continuation with null, so the continuation is resumed on both of these
                        // paths.
                        JSONObject data = response.optJSONObject("data");
                        RankStats stats = new RankStats(data.getInt("equal_user"), data.getInt("greater_user"),
                                data.getInt("less_user"));
                        String status = response.getString("status");
                        continuation.q(new RankResult(stats, status));
                    } catch (JSONException e) {
                        FancyToast.makeStyledToast((Context) second, "\u067e\u0627\u0633\u062e \u0646\u0627\u0645\u0639\u062a\u0628\u0631", 0,
                                3).show();
                        Log.e("ex[e", e.toString());
                        continuation.q(null);
                    }
                    return;
                }
        }
    }
}
