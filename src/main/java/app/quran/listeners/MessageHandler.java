package app.quran.listeners;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.j_2;
import android.support.v4.media.session.l_2;

import app.media.ControllerInfo;

import java.lang.ref.WeakReference;

/**
 * One Handler type serving three owners. The constructor fixes kind: 0 for a progress task, 1 for
 * a j_2 owner on a given looper, 2 with owner assigned later.
 */
public final class MessageHandler extends Handler {

    public final int kind;
    public Object owner;

    public MessageHandler() {
        super();
        this.kind = 2;
    }

    public MessageHandler(j_2 owner, Looper looper) {
        super(looper);
        this.kind = 1;
        this.owner = owner;
    }

    public MessageHandler(PlaybackProgressTask owner) {
        super();
        this.kind = 0;
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (kind) {
            // msg.arg1 carries the player position in milliseconds.
            case 0: ((PlaybackProgressTask) owner).activity.seekBar.setProgress(msg.arg1);
                    break;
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
