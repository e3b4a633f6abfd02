/*
 * Builds, releases and drives a media session for the player service through three entry points
 * that share its fields. sessionConstructor fills session: it finds the package's media-button
 * receiver and wraps it in a broadcast PendingIntent, picks an implementation by API level,
 * attaches a callback proxy on a Handler, then creates the ActionDispatcher controller from the
 * token. sessionRelease tears down whatever mediaSession holds, and dispatchMediaButton sends
 * keyEvent through its controller. Each field must be assigned before the method that reads it is
 * called.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.l_2;
import android.support.v4.media.session.t_2;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import app.quiz.listeners.ActionDispatcher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Library internals R8 inlined into MediaPlayerService: the body of androidx.media's
 * MediaSessionCompat constructor (media-button receiver lookup, per-API session implementation,
 * callback proxy, token and controller, bitmap size), its release() and its controller's
 * media-button dispatch. The service now calls MediaSessionCompat's public constructor, release()
 * and getController(); the served library runs this code itself. Kept out of the build.
 */
final class MediaPlayerServiceLibraryInternals extends ContextWrapper {
    /**
     * session is read only by sessionConstructor, while mediaSession and keyEvent are read by
     * sessionRelease and dispatchMediaButton.
     */
    MediaSessionCompat session;
    MediaSessionCompat mediaSession;
    KeyEvent keyEvent;

    MediaPlayerServiceLibraryInternals(Context base) {
        super(base);
    }

    void sessionConstructor() {
        session.m = new ArrayList<>();
        if (TextUtils.isEmpty("HefzNoorSession")) {
            throw new IllegalArgumentException("tag must not be null or empty");
        }

        // Find the single media button receiver registered in this package
        Intent queryIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        queryIntent.setPackage(getPackageName());
        // setPackage on the query limits the lookup to receivers declared in this app, so other
        // apps' media-button receivers are never counted.
        List<ResolveInfo> receivers = getPackageManager().queryBroadcastReceivers(queryIntent, 0);
        PendingIntent mediaButtonIntent = null;
        ComponentName receiverName;
        // Only exactly one match yields a component. With zero or several, receiverName stays
        // null, so both warnings are logged and setMediaButtonReceiver later receives a null
        // PendingIntent.
        if (receivers.size() == 1) {
            ActivityInfo activityInfo = receivers.get(0).activityInfo;
            receiverName = new ComponentName(activityInfo.packageName, activityInfo.name);
        } else {
            if (receivers.size() > 1) {
                Log.w("MediaButtonReceiver",
                        "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null.");
            }
            receiverName = null;
        }
        if (receiverName == null) {
            Log.w("MediaSessionCompat", "Couldn't find a unique registered media button receiver in the given context.");
        }
        if (receiverName != null) {
            Intent buttonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            buttonIntent.setComponent(receiverName);
            // From API 31 on, a PendingIntent must state its mutability, so FLAG_MUTABLE is passed
            // there and 0 on older releases.
            mediaButtonIntent = PendingIntent.getBroadcast(this, 0, buttonIntent,
                    Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        }

        // Thresholds are checked from the highest down, so each release takes the first branch it
        // meets: SDK 30 takes the first, 28 the second, 27 or 22 the third, and 21 or lower the
        // last.
        int build = Build.VERSION.SDK_INT;
        if (build >= 29) {
            session.k = new android.support.v4.media.session.o_2(this);
        } else if (build >= 28) {
            session.k = new android.support.v4.media.session.n_2(this);
        } else if (build >= 22) {
            session.k = new android.support.v4.media.session.m_2(this);
        } else {
            session.k = new l_2(this);
        }

        // A thread without a Looper falls back to the main Looper, so the callback proxy's Handler
        // always has a queue to post to.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler handler = new Handler(looper);

        android.support.v4.media.session.h mediaSessionCallbackProxy = new android.support.v4.media.session.h();

        ((l_2) session.k).e(mediaSessionCallbackProxy, handler);
        ((l_2) session.k).a.setMediaButtonReceiver(mediaButtonIntent);

        // The token is read only after the callback and button receiver are set, and the
        // controller is built from it.
        MediaSessionCompat$Token token = ((l_2) session.k).c;
        session.l_3 = new ActionDispatcher(this, token);

        // The bitmap size is computed once and shared by every later session. It is 320 dp in
        // pixels, rounded: at density 2.0 it is 640 + 0.5, cast to 640.
        if (MediaSessionCompat.n == 0) {
            MediaSessionCompat.n = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320.0f,
                    getResources().getDisplayMetrics()) + 0.5f);
        }

    }

    void sessionRelease() {
            l_2 impl = (l_2) mediaSession.k;
            // This happens before the session's callback is cleared and the session is released.
            impl.e.kill();

            // On API 27 only, pending messages are dropped from the platform MediaSession's
            // private mCallback Handler by reflection. Any exception is only logged, so the
            // release still goes ahead.
            if (Build.VERSION.SDK_INT == 27) {
                try {
                    Field handlerField = impl.a.getClass().getDeclaredField("mCallback");
                    handlerField.setAccessible(true);

                    Handler oldHandler = (Handler) handlerField.get(impl.a);
                    if (oldHandler != null) {
                        oldHandler.removeCallbacksAndMessages(null);
                    }
                } catch (Exception e) {
                    Log.w("MediaSessionCompat", "Exception happened while accessing MediaSession.mCallback.", e);
                }
            }

            // The callback is detached before release(), so no event reaches it during teardown.
            impl.a.setCallback(null);
            impl.b.e.set(null);
            impl.a.release();

    }

    void dispatchMediaButton() {
                ActionDispatcher controller = (ActionDispatcher) mediaSession.l_3;
                ((android.support.v4.media.session.f_2) controller.controllerImpl).a.dispatchMediaButtonEvent(keyEvent);
    }
}
