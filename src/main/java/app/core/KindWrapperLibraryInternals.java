/*
 * Wraps one payload object whose type depends on kind, and kind is fixed by the constructor used.
 * Kind 14 holds a builder chosen by SDK level, 8 a ContentInfo, 7 the value built from a clip, and
 * 23 a list of constraint controllers. The int constructor builds the payloads for 12, 13 and 22
 * and a default payload for any other int. Each method casts payload to the type it needs, so a
 * method that does not match the current kind fails with a ClassCastException. toString switches
 * on kind as well.
 */
package app.core;

import app.ui.toast.FancyToast;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.widget.NestedScrollView;

import app.callbacks.BooleanResultCallback;
import app.groups.ChatMessage;
import app.groups.MessagesDbHelper;
import app.ui.adapters.DetailClassAdapter;
import app.ui.adapters.DetailClassItemListener;
import app.ui.adapters.GroupLessonsAdapter;
import app.ui.adapters.LessonItemClickListener;

import ir.melsarex.noor.ui.classesSection.ActivityIntroClass;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.crypto.KeyGenerator;

// Multi-purpose holder: what "payload" contains and how it is used depends on "kind".
// Library internals R8 had merged into the app's KindWrapper (ContentInfoCompat builder, accessibility collection
// infos, WorkManager constraint controllers, Compose pointer input, lazy-list prefetch, NestedScrollView fling);
// the served libraries hold them, so this file stays out of the build.
public class KindWrapperLibraryInternals implements E3.k_2, F1.d_2, F1.f_2, F1.j_2 {
    /**
     * Kind is final and set by each constructor. In the int constructor the caller's value also
     * picks which payload gets built.
     */
    public final int kind;
    public final Object payload;
    public KindWrapperLibraryInternals(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind=14;
        // API 25 and up take H1.f_2. Older levels take O2.m_2 with the extra arguments 3 and
        // false. Both get the same three values.
        if (Build.VERSION.SDK_INT >= 25) {
            payload = new H1.f_2(contentUri, description, linkUri);
        } else {
            payload = new O2.m_2(contentUri, description, linkUri,3,false);
        }
    }

    /**
     * g, f, l and d all cast payload to ContentInfo.Builder, so they need a payload of that type.
     */
    @Override
    public void g(Uri linkUri) {
        F1.c_2.v((ContentInfo.Builder) payload, linkUri);
    }

    @Override
    public void f(Bundle extras) {
        F1.c_2.w((ContentInfo.Builder) payload, extras);
    }

    @Override
    public F1.g_2 d() {
        // Builds the ContentInfo and wraps it in a new kind-8 instance. The getters a, c, h and e
        // of that instance read its flags, clip, source and the object itself.
        return new F1.g_2(new KindWrapperLibraryInternals(((ContentInfo.Builder) payload).build()));
    }

    @Override
    public ContentInfo e() {
        return (ContentInfo) payload;
    }

    public KindWrapperLibraryInternals(ContentInfo contentInfo) {
        this.kind=8;
        // requireNonNull makes a null ContentInfo fail here, at construction, rather than later in
        // a getter.
        this.payload = Objects.requireNonNull(contentInfo);
    }

    @Override
    public int a() {
        return ((ContentInfo) payload).getFlags();
    }

    @Override
    public String toString() {
        // Kinds 4 and 5 append the payload as a fragment field, and 8 wraps the ContentInfo in
        // ContentInfoCompat{...}. Kind 22 uses the payload's own text, and any other kind falls
        // back to Object's default.
        switch (kind) {
            case 4:
                return super.toString() + "{fragment=" + ((E3.h) payload) + "}";
            case 5:
                return super.toString() + "{fragment=" + ((E3.l_2) payload) + "}";
            case 8:
                return "ContentInfoCompat{" + (ContentInfo) payload + "}";
            case 22:
                return ((K0.A0_2) payload).toString();
            default:
                return super.toString();
        }
    }

    public KindWrapperLibraryInternals(ClipData clip, int source) {
        this.kind=7;
        this.payload = F1.c_2.h(clip, source);
    }

    public KindWrapperLibraryInternals(int i) {
        this.kind=i;
        // Kind 12 picks G1.g_2 on API 26 and up, else G1.f_2, and both receive this instance. Kind
        // 13 is built from the main Looper and 22 wraps K0.f_2.b. Any other value gets the default
        // payload, the one producePointerEvent stores pointer records in.
        switch (kind) {
            case 12:
                if (Build.VERSION.SDK_INT >= 26) {
                    payload = new G1.g_2(this);
                } else {
                    payload = new G1.f_2(this);
                }
                return;
            case 13:
                payload = a.a_2.m(Looper.getMainLooper());
                return;
            case 22:
                payload = new K0.A0_2(K0.f_2.b);
                return;
            default:
                payload = new w.r_2(null);
                return;
        }
    }

    public KindWrapperLibraryInternals(O2.i_2 trackers) {
        this.kind=23;
        M2.f_2 sharedTracker;
        // Seven controllers are built. trackers.l takes argument 0, trackers.m takes none and
        // trackers.o takes 4. trackers.n is shared by two controllers with arguments 2 and 3 and
        // by L2.f_2 and L2.e_2.
        List listT5 = l6.m_2.t(new L2.d_2[]{new L2.a_2((M2.f_2) trackers.l, 0), new L2.a_2((M2.a_2) trackers.m),
                new L2.a_2((M2.f_2) trackers.o, 4), new L2.a_2(sharedTracker = (M2.f_2) trackers.n, 2),
                new L2.a_2(sharedTracker, 3), new L2.f_2(sharedTracker), new L2.e_2(sharedTracker)});
        this.payload = listT5;
    }

    public static KindWrapper obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        // Returns a KindWrapper of kind 10, not this class. The false argument is the hierarchical
        // flag of CollectionInfo.obtain.
        return new KindWrapper(10, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    // Throws if the list has any element.
    public static void requireEmpty(List list) {
        // An empty list returns with no effect. If the list has any element, B.v_2.w builds an
        // exception from the iterator and that exception is thrown.
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw B.v_2.w(iterator);
        }
    }

    @Override
    public ClipData c() {
        return ((ContentInfo) payload).getClip();
    }

    @Override
    public int h() {
        return ((ContentInfo) payload).getSource();
    }

    @Override
    public boolean b(float flingDelta) {
        // A zero delta reports the fling as unhandled and leaves any running animation alone. Any
        // other delta first aborts the current animation through k, then is truncated toward zero.
        // So 0.7 scrolls by 0 but still returns true.
        if (flingDelta == 0.0f) {
            return false;
        }
        k();
        ((NestedScrollView) payload).j((int) flingDelta);
        return true;
    }

    @Override
    public void k() {
        ((NestedScrollView) payload).n.abortAnimation();
    }

    public static KindWrapper obtainCollectionItemInfo(int rowIndex, int rowSpan, int colIndex, int colSpan, boolean heading, boolean selected) {
        return new KindWrapper(11, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, colIndex, colSpan, heading, selected));
    }

    public boolean removeNode(K0.I_2 node) {
        // The attachment check comes first and passes a message to H0.a_2.b. The removal follows
        // in this method.
        if (!node.I()) {
            H0.a_2.b("DepthSortedSet.remove called on an unattached node");
        }
        return ((K0.A0_2) payload).remove(node);
    }

    public void addNode(K0.I_2 node) {
        if (!node.I()) {
            H0.a_2.b("DepthSortedSet.add called on an unattached node");
        }
        ((K0.A0_2) payload).add(node);
    }

    // Returns true when no tracked constraint holds the given work back.
    public boolean areConstraintsMet(O2.o_2 workSpec) {
        // Keeps each controller whose b accepts the work spec and whose c accepts the value read
        // from its a. Any kept controller holds the work back.
        ArrayList list = new ArrayList();
        Iterator iterator = ((List) payload).iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            L2.d_2 controller = (L2.d_2) next;
            if (controller.b(workSpec) && controller.c(controller.a.a())) {
                list.add(next);
            }
        }
        if (!list.isEmpty()) {
            F2.s_2.d().a(K2.j_2.a, "Work " + workSpec.a + " constrained by " + l6.l_2.J(list, null, null, null, K2.f_2.l, 31));
        }
        return list.isEmpty();
    }

    /**
     * getFallback, findFocusedNode and performNodeAction return fixed results: null, null and
     * false.
     */
    public G1.e_2 getFallback(int keyCode) {
        return null;
    }

    public G1.e_2 findFocusedNode(int focus) {
        return null;
    }

    public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public ArrayList collectEntries( int i) {
        ArrayList list = new ArrayList();
        J.y_2 state = (J.y_2) payload;
        j0.f_2 snapshot = j0.r_2.e();
        x6.c_2 readObserver = snapshot == null ? null : snapshot.e();
        // The current snapshot is swapped out before state is read. The finally block restores it
        // even when a read throws.
        j0.f_2 previousSnapshot = j0.r_2.h(snapshot);
        try {
            // Uses state.c when state.b is set, otherwise the value held by state.e. A null layout
            // info gives an empty list.
            J.p_2 layoutInfo = state.b ? state.c : (J.p_2) state.e.getValue();
            if (layoutInfo != null) {
                y6.q_2 counter = new y6.q_2();
                // The counter starts at 1. It is shared, along with the items list, i and the
                // layout info, by every C.m_2 created in the loop.
                counter.k = 1;
                List items = (List) layoutInfo.k.i(i);
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    k6.g_2 pair = (k6.g_2) items.get(index);
                    K.K_2 prefetcher = state.o;
                    int intValue = ((Number) pair.k).intValue();
                    long constraints = ((f1.a_2) pair.l).a;
                    O2.c_2 companion = J.y_2.w;
                    // Makes one request per entry: the entry's k gives the int index, its l holds
                    // the long constraints, and false is passed as the flag.
                    list.add(prefetcher.a(intValue, constraints, false, new C.m_2(null, counter, items, i, layoutInfo)));
                }
            }
        } finally {
            j0.r_2.l(snapshot, previousSnapshot, readObserver);
        }
        return list;
    }

    public void onCallback(int event, G1.e_2 response, String message, Bundle data) {
    }

    @Override
    public float j() {
        return -((NestedScrollView) this.payload).getVerticalScrollFactorCompat();
    }

    @Override
    public void l(int flags) {
        F1.c_2.u((ContentInfo.Builder) payload, flags);
    }

    // Builds the event for the given input, remembering the last state of every pressed pointer by id.
    public E0.h producePointerEvent(O2.s_2 input, L0.t_2 positionCalculator) {
        ArrayList pointers = (ArrayList) input.l;
        int size = pointers.size();
        w.r_2 changes = new w.r_2(size);
        int count = pointers.size();
        for (int index = 0; index < count; index++) {
            E0.v_2 pointer = (E0.v_2) pointers.get(index);
            long pointerId = pointer.a;
            w.r_2 previousData = (w.r_2) this.payload;
            // A stored record for this pointer id gives the previous uptime, the position mapped
            // through positionCalculator.J, and the pressed flag. A pointer with no record reuses
            // its own uptime and position and counts as not pressed before.
            E0.u_2 previous = (E0.u_2) previousData.d(pointerId);
            long previousUptime;
            long previousPosition;
            boolean previousPressed;
            if (previous == null) {
                previousUptime = pointer.b;
                previousPosition = pointer.d;
                previousPressed = false;
            } else {
                previousPosition = positionCalculator.J(previous.b);
                previousUptime = previous.a;
                previousPressed = previous.c;
            }
            ArrayList history = pointer.i;
            long extraJ = pointer.j;
            long extraK = pointer.k;
            long changeId = pointer.a;
            changes.i(changeId, new E0.t_2(changeId, pointer.b, pointer.d, pointer.e, pointer.f, previousUptime,
                    previousPosition, previousPressed, pointer.g, history, extraJ, extraK));
            long currentId = pointer.a;
            boolean pressed = pointer.e;
            // Only pressed pointers are kept for the next call. A released pointer's record is
            // removed, so when that id shows up again it starts with no history.
            if (pressed) {
                previousData.i(currentId, new E0.u_2(pointer.b, pointer.c, pressed));
            } else {
                previousData.j(currentId);
            }
        }
        return new E0.h(changes, input);
    }

}
