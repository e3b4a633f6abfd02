/*
 * Gathers several unrelated behaviours in one class: the field a picks which one an instance
 * serves, and the six Object slots b to g hold different things for each kind. Kind 0 wraps a
 * delta callback and three snapshot-backed flags. Kind 1 describes a request by url, method,
 * headers, body and tags. Kind 2 holds a task runner. Kind 5 pairs a broadcast's pending result
 * with a media-browser connection that i tears down. Kind 6 holds drawable id tables that l maps
 * to tint lists. Kind 3 and the default kind drive screen requests: p, r and k show a progress
 * view and post JSON, while m and q update the screen. Each method casts the slots for its own
 * kind, so calling it on an instance of another kind may throw ClassCastException or
 * NullPointerException.
 */
package C;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quranTelralor.admin.AdminActivity;
import ir.melsarex.noor.ui.quranTelralor.global.GlobalActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;

public final class s_2 implements P0_2 {
    /** Selects which of the behaviours sharing this class an instance provides. */
    public final int a;
    /**
     * Slots whose meaning depends on a. For kind 1, b is the url, c the method, d the headers, e
     * the body, f the tags and g the value cached by g(). Other kinds use them as their
     * constructors and methods show.
     */
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    /**
     * Sets only the kind and leaves every slot null, so the caller must assign the slots that the
     * kind's methods read before calling them.
     */
    public s_2(int kind) {
        a = kind;
    }

    /**
     * Linear scan that l uses to test table membership. An empty array gives false, and a null
     * array throws NullPointerException from the for-each loop.
     */
    public static boolean f(int[] ids, int id) {
        for (int candidate : ids) {
            if (candidate == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a four-entry tint list for button backgrounds. ColorStateList returns the colour of
     * the first state set that matches, so the order matters. Entry 0 takes colorButtonNormal
     * through r.M0.b, entries 1 and 2 both take x1.a_2.b of the highlight and base colours, and
     * the final r.M0.f entry yields baseColor itself. With baseColor 0, as l passes for borderless
     * buttons, that last entry is 0.
     */
    public static ColorStateList h(Context context, int baseColor) {
        int[] colors = new int[4];
        int highlightColor = r.M0.c(context, R.attr.colorControlHighlight);
        colors[0] = r.M0.b(context, R.attr.colorButtonNormal);
        colors[1] = x1.a_2.b(highlightColor, baseColor);
        colors[2] = x1.a_2.b(highlightColor, baseColor);
        colors[3] = baseColor;
        int[][] states = {r.M0.b, r.M0.d, r.M0.c, r.M0.f};
        return new ColorStateList(states, colors);
    }

    /**
     * Makes a three-layer star drawable at a square size read from sizeRes: the full star as
     * background, the half star as secondary progress and the full star again as progress. A star
     * that is already a BitmapDrawable of exactly size by size pixels is reused; any other star is
     * drawn into a new ARGB_8888 bitmap of that size. For example, with a 48 pixel size a 48 by 48
     * bitmap star is used as is, while a 64 by 64 one is drawn into 48 by 48 bounds.
     */
    public static LayerDrawable j(r.G0_2 manager, Context context, int sizeRes) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(sizeRes);
        Drawable starDrawable = manager.f(context, R.drawable.abc_star_black_48dp);
        Drawable halfStarDrawable = manager.f(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable background;
        BitmapDrawable progress;
        if (starDrawable instanceof BitmapDrawable && starDrawable.getIntrinsicWidth() == dimensionPixelSize
                && starDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            background = (BitmapDrawable) starDrawable;
            progress = new BitmapDrawable(background.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            starDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            starDrawable.draw(canvas);
            background = new BitmapDrawable(bitmap);
            progress = new BitmapDrawable(bitmap);
        }
        // Repeating along X lets the progress layer tile the single star bitmap across the bar's
        // width.
        progress.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryProgress;
        if (halfStarDrawable instanceof BitmapDrawable && halfStarDrawable.getIntrinsicWidth() == dimensionPixelSize
                && halfStarDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            secondaryProgress = (BitmapDrawable) halfStarDrawable;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStarDrawable.draw(canvas);
            secondaryProgress = new BitmapDrawable(bitmap);
        }
        // The layer ids let a progress bar find its background, secondary and primary layers by
        // the standard android ids, so the array order and the setId indices must agree.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);
        return layers;
    }

    /**
     * mutate() keeps the colour filter off other drawables that share the same constant state. A
     * null mode falls back to r.r_2.b.
     */
    public static void o(Drawable drawable, int color, PorterDuff.Mode mode) {
        drawable.mutate().setColorFilter(r.r_2.c(color, mode == null ? r.r_2.b : mode));
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public float b(float delta) {
        // Passes the delta to the kind 0 callback held in b and returns the float it gives back,
        // unboxed through Number.
        Float boxedDelta = delta;
        return ((Number) ((Function1) b).invoke(boxedDelta)).floatValue();
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public boolean d() {
        // Reads the first of the three boolean states created by the kind 0 constructor.
        return (Boolean) ((MutableState) e).getValue();
    }

    @Override
    public Object e(B.x0_2 priority, Function2 block, q6.c_2 continuation) {
        // Hands I6.y_2.f a q_2 holding this instance, the priority and the block. A suspended
        // marker is returned unchanged so the caller suspends; any other result is replaced by
        // Unit.
        Object result = I6.y_2.f(new q_2(this, priority, block, null), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public S6.c_2 g() {
        // Parsed lazily from the headers and cached in g.
        S6.c_2 cached = (S6.c_2) g;
        // Parsing runs only while the cache is null, so later calls return the same object even if
        // d is replaced afterwards.
        if (cached == null) {
            S6.c_2 unused = S6.c_2.n;
            cached = A6.a_2.R((S6.n_2) d);
            g = cached;
        }
        return cached;
    }

    public void i() {
        // Kind 5 teardown. The unregister call needs both the service binder and the callbacks
        // messenger, so it is skipped when either is null. A RemoteException is only logged, so
        // the disconnect and finish below still run.
        android.support.v4.media.c_2 browser = ((android.support.v4.media.f_2) g).a;
        O2.e_2 serviceBinder = browser.f;
        if (serviceBinder != null) {
            Messenger callbacksMessenger = browser.g;
            if (callbacksMessenger != null) {
                try {
                    serviceBinder.I(7, null, callbacksMessenger);
                } catch (RemoteException exception) {
                    Log.i("MediaBrowserCompat", "Remote error unregistering client messenger.");
                }
            }
        }
        // PendingResult.finish() must be called once the asynchronous work ends, and here it
        // follows the disconnect.
        browser.b.disconnect();
        ((BroadcastReceiver.PendingResult) f).finish();
    }

    /**
     * Posts the id list from O2.q_2.e() under "id_telralor_list". After a JSONException the error
     * message shows, but the request is still sent with whatever body was built.
     */
    public void k() {
        JSONObject body = new JSONObject();
        JSONArray telralorIds = new JSONArray();
        try {
            // Ids go into the array in list order. A null element would throw NullPointerException
            // on unboxing, which the JSONException catch does not handle.
            for (Integer id : (ArrayList<Integer>) O2.q_2.e().a) {
                telralorIds.put(id.intValue());
            }
            body.put("id_telralor_list", telralorIds);
        } catch (JSONException exception) {
            // On failure the message is shown and the progress view is hidden, then execution
            // falls through and the request below is still issued.
            q();
            m();
        }
        N3.e_2 request = new N3.e_2((GlobalActivity) b);
        // Both listeners are d6.c_2 objects around this instance; codes 4 and 5 select which
        // handling each one performs.
        d6.c_2 responseListener = new d6.c_2(this, 4);
        d6.c_2 errorListener = new d6.c_2(this, 5);
        request.q(true, a7.e_2.j0, 1, body, responseListener, errorListener, true);
        // The progress view is hidden as soon as the request is issued, not when a response
        // arrives. After a JSON failure m has already run once, and this call only repeats the
        // same visibility changes.
        m();
    }

    /**
     * Kind 6 tint lookup that returns the tint list for a drawable resource id, or null when none
     * applies. Fixed ids are tested first, then the tables c, f and g from the kind 6 constructor,
     * then the seek bar thumb. The two spinner ids skip all of that and reach the spinner tint at
     * the end.
     */
    public ColorStateList l(Context context, int drawableRes) {
        if (drawableRes == R.drawable.abc_edit_text_material) {
            return u1.f_2.c(context, R.color.abc_tint_edittext);
        }
        if (drawableRes == R.drawable.abc_switch_track_mtrl_alpha) {
            return u1.f_2.c(context, R.color.abc_tint_switch_track);
        }
        if (drawableRes == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColors = r.M0.d(context, R.attr.colorSwitchThumbNormal);
            // When the theme's thumb colour is itself a state list, the r.M0.b entry comes from it
            // and the last entry uses its default colour. Otherwise both come from the single
            // theme colour, through r.M0.b and r.M0.c.
            if (thumbColors != null && thumbColors.isStateful()) {
                colors[0] = thumbColors.getColorForState(states[0] = r.M0.b, 0);
                states[1] = r.M0.e;
                colors[1] = r.M0.c(context, R.attr.colorControlActivated);
                states[2] = r.M0.f;
                colors[2] = thumbColors.getDefaultColor();
            } else {
                states[0] = r.M0.b;
                colors[0] = r.M0.b(context, R.attr.colorSwitchThumbNormal);
                states[1] = r.M0.e;
                colors[1] = r.M0.c(context, R.attr.colorControlActivated);
                states[2] = r.M0.f;
                colors[2] = r.M0.c(context, R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(states, colors);
        }
        if (drawableRes == R.drawable.abc_btn_default_mtrl_shape) {
            return h(context, r.M0.c(context, R.attr.colorButtonNormal));
        }
        if (drawableRes == R.drawable.abc_btn_borderless_material) {
            return h(context, 0);
        }
        if (drawableRes == R.drawable.abc_btn_colored_material) {
            return h(context, r.M0.c(context, R.attr.colorAccent));
        }
        if (drawableRes != R.drawable.abc_spinner_mtrl_am_alpha
                && drawableRes != R.drawable.abc_spinner_textfield_background_material) {
            // Example: abc_btn_radio_material is in neither c nor f but is in g, so it gets
            // abc_tint_btn_checkable. An id that is in none of the tables and is not the seek bar
            // thumb gives null.
            if (f((int[]) c, drawableRes)) {
                return r.M0.d(context, R.attr.colorControlNormal);
            }
            if (f((int[]) f, drawableRes)) {
                return u1.f_2.c(context, R.color.abc_tint_default);
            }
            if (f((int[]) g, drawableRes)) {
                return u1.f_2.c(context, R.color.abc_tint_btn_checkable);
            }
            if (drawableRes == R.drawable.abc_seekbar_thumb_material) {
                return u1.f_2.c(context, R.color.abc_tint_seek_thumb);
            }
            return null;
        }
        return u1.f_2.c(context, R.color.abc_tint_spinner);
    }

    public void m() {
        // Hides the loading indicator once a request has been issued.
        switch (a) {
            // Kind 3 only has a progress view, in c. The default kind hides the progress view in f
            // and reveals the list in g.
            case 3:
                ((ProgressBar) c).setVisibility(View.GONE);
                return;
            default:
                ((ProgressBar) f).setVisibility(View.GONE);
                ((RecyclerView) g).setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Kind 1: starts a new g5.c_2 from this request's url, method, body, and headers taken through
     * d.d(). A non-empty tags map goes through l6.x_2.s, and an empty one is replaced by a fresh
     * LinkedHashMap.
     */
    public g5.c_2 n() {
        g5.c_2 builder = new g5.c_2(0);
        builder.e = new LinkedHashMap<>();
        builder.a_3 = (S6.o_2) b;
        builder.b = (String) c;
        builder.d = (F2.z_2) e;
        Map tags = (Map) f;
        builder.e = tags.isEmpty() ? new LinkedHashMap<>() : l6.x_2.s(tags);
        builder.c = ((S6.n_2) d).d();
        return builder;
    }

    /**
     * Kind 3: shows the progress view in c and clears and unfocuses the input in f. It then posts
     * the user id from e to a7.e_2.a0 with b6.b_2 listeners using codes 0 and 1. A JSONException
     * is logged and the message shown, yet the request is still sent with the body as built.
     */
    public void p() {
        ((ProgressBar) c).setVisibility(View.VISIBLE);
        TextInputEditText input = (TextInputEditText) f;
        input.setText("");
        input.clearFocus();
        JSONObject body = new JSONObject();
        try {
            body.put("user_id", (String) e);
        } catch (JSONException exception) {
            Log.e("ContentValues", "1");
            q();
        }
        N3.e_2 request = new N3.e_2((AdminActivity) b);
        b6.b_2 responseListener = new b6.b_2(this, 0);
        b6.b_2 errorListener = new b6.b_2(this, 1);
        request.q(true, a7.e_2.a0, 1, body, responseListener, errorListener, true);
        input.setText("");
    }

    /**
     * Both branches show the same fixed message, and the arguments 0 and 3 are passed through
     * unchanged. Only the activity cast for b differs: AdminActivity for kind 3, GlobalActivity
     * otherwise.
     */
    public void q() {
        switch (a) {
            case 3:
                Z4.a_2.a((AdminActivity) b,
                        "\u062e\u0637\u0627 \u062f\u0631 \u0622\u0645\u0627\u062f\u0647 \u0633\u0627\u0632\u06cc \u0627\u0637\u0644\u0627\u0639\u0627\u062a ! \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f.",
                        0, 3).show();
                return;
            default:
                Z4.a_2.a((GlobalActivity) b,
                        "\u062e\u0637\u0627 \u062f\u0631 \u0622\u0645\u0627\u062f\u0647 \u0633\u0627\u0632\u06cc \u0627\u0637\u0644\u0627\u0639\u0627\u062a ! \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f.",
                        0, 3).show();
                return;
        }
    }

    /**
     * Default kind: shows the progress view in f, hides the list in g and the text view in d, and
     * clears and unfocuses the input in c. It then posts the user id from e to a7.e_2.W with
     * d6.c_2 listeners using codes 0 and 1. Unlike k, it leaves the progress view visible after
     * sending. On a JSONException it hides the progress view and shows the message, and the
     * request is still sent.
     */
    public void r() {
        ((ProgressBar) f).setVisibility(View.VISIBLE);
        ((RecyclerView) g).setVisibility(View.GONE);
        ((MaterialTextView) d).setVisibility(View.GONE);
        TextInputEditText input = (TextInputEditText) c;
        input.setText("");
        input.clearFocus();
        JSONObject body = new JSONObject();
        try {
            body.put("user_id", (String) e);
        } catch (JSONException exception) {
            m();
            q();
        }
        N3.e_2 request = new N3.e_2((GlobalActivity) b);
        d6.c_2 responseListener = new d6.c_2(this, 0);
        d6.c_2 errorListener = new d6.c_2(this, 1);
        request.q(true, a7.e_2.W, 1, body, responseListener, errorListener, true);
    }

    @Override
    public String toString() {
        switch (a) {
            case 1:
                {
                    StringBuilder builder = new StringBuilder("Request{method=");
                    builder.append((String) c);
                    builder.append(", url=");
                    builder.append((S6.o_2) b);
                    S6.n_2 headers = (S6.n_2) d;
                    if (headers.size() != 0) {
                        builder.append(", headers=[");
                        Iterator iterator = headers.iterator();
                        // The index only places ", " before every header but the first, and the
                        // negative check catches the counter overflowing int. Example: method GET
                        // with headers A=1 and B=2 and no tags gives Request{method=GET, url=
                        // followed by the url's text, then , headers=[A:1, B:2]}.
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // Each header element is a Pair, with the name in k and the value in
                            // l.
                            Pair header = (Pair) element;
                            String name = (String) header.k;
                            String value = (String) header.l;
                            if (index > 0) {
                                builder.append(", ");
                            }
                            builder.append(name);
                            builder.append(':');
                            builder.append(value);
                            index = nextIndex;
                        }
                        builder.append(']');
                    }
                    Map tags = (Map) f;
                    if (!tags.isEmpty()) {
                        builder.append(", tags=");
                        builder.append(tags);
                    }
                    String result = builder.append('}').toString();
                    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
                    return result;
                }
            default:
                return super.toString();
        }
    }

    /**
     * Kind 1 request. The url and method are checked for null, while the headers, body and tags
     * are stored unchecked.
     */
    public s_2(S6.o_2 url, String method, S6.n_2 headers, F2.z_2 body, Map tags) {
        a = 1;
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(method, "method");
        b = url;
        c = method;
        d = headers;
        e = body;
        f = tags;
    }

    /**
     * Kind 6 tables of drawable ids. In this class l tests membership in c, f and g.
     */
    public s_2() {
        a = 6;
        b = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha,
                R.drawable.abc_ab_share_pack_mtrl_alpha};
        c = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material,
                R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
                R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha,
                R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        d = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha,
                R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha,
                R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl,
                R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        e = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg,
                R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        f = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        g = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
                R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Kind 0: b is the delta callback read by b(float), c is an r_2 bound to this, and d is a
     * B.B0_2. The slots e, f and g hold three snapshot states that start false with structural
     * equality, so writing an equal value does not count as a change.
     */
    public s_2(Function1 onDelta) {
        a = 0;
        b = onDelta;
        c = new r_2(this);
        d = new B.B0_2();
        Boolean initial = Boolean.FALSE;
        e = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        f = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        g = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Kind 2: the task runner must be non-null, and g starts as Z6.h.a_3.
     */
    public s_2(V6.d_2 taskRunner) {
        a = 2;
        Intrinsics.checkNotNullParameter(taskRunner, "taskRunner");
        b = taskRunner;
        g = Z6.h.a_3;
    }

    /**
     * Kind 5: keeps the context, intent and pending result, and b holds an
     * android.support.v4.media.b_2 built around this instance. i() later finishes the pending
     * result.
     */
    public s_2(Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        a = 5;
        b = new android.support.v4.media.b_2(this);
        d = context;
        e = intent;
        f = pendingResult;
    }
}
