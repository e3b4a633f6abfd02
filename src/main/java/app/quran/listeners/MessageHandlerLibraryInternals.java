package app.quran.listeners;

import android.support.v4.media.session.j_2;
import android.support.v4.media.session.l_2;
import app.media.ControllerInfo;

/**
 * Library internals R8 merged into MessageHandler: kind 1 is androidx.media's MediaSessionCompat
 * callback handler, kind 2 (the no-argument constructor) appcompat's AlertDialog button handler.
 * Nothing in the app creates them; the served libraries run their own. Kept out of the build.
 */
final class MessageHandlerLibraryInternals {
    public MessageHandler() {
        super();
        this.kind = 2;
    }

    public MessageHandler(j_2 owner, Looper looper) {
        super(looper);
        this.kind = 1;
        this.owner = owner;
    }

    public final void handleMessage(Message msg) {
        switch (kind) {
            case 1: if (msg.what == 1) {
                        l_2 session;
                        j_2 callback;
                        MessageHandler callbackHandler;
                        // Fields are read under the owner's lock and the call runs outside it. It
                        // only runs while the session's current b() is still this owner.
                        synchronized (((j_2) owner).a) {
                            session = (l_2) ((j_2) owner).d.get();
                            callback = (j_2) owner;
                            callbackHandler = callback.e;
                        }
                        if (session != null && callback == session.b() && callbackHandler != null) {
                            // f holds msg.obj only for the duration of the call and is cleared
                            // afterwards.
                            session.f((ControllerInfo) msg.obj);
                            ((j_2) owner).a(session, callbackHandler);
                            session.f(null);
                        }
                    }
                    break;
            default: int what = msg.what;
                     // -1, -2 and -3 are the DialogInterface button ids, passed to the listener
                     // with the dialog held by the WeakReference owner. A what of 1 dismisses the
                     // dialog carried in msg.obj.
                     if (what == -3 || what == -2 || what == -1) {
                        ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) ((WeakReference) owner).get(), msg.what);
                    } else if (what == 1) {
                        ((DialogInterface) msg.obj).dismiss();
                    }
                    break;
        }
    }
}
