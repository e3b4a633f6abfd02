package app.quran.listeners;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;


import java.lang.ref.WeakReference;

/**
 * Handler of a playback progress task (kind 0). The library kinds 1 and 2 R8 merged into it are in
 * MessageHandlerLibraryInternals.

 */
public final class MessageHandler extends Handler {

    public final int kind;
    public Object owner;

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
        }
    }
}
