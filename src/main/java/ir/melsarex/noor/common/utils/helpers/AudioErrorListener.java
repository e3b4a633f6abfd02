/*
 * Reports a media playback error with a long toast, then releases the player held in the shared
 * one-element array and nulls the slot, so other holders of that array see no player. Returning
 * true marks the error as handled.
 */
package ir.melsarex.noor.common.utils.helpers;

import app.ui.toast.FancyToast;
import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

public final class AudioErrorListener implements MediaPlayer.OnErrorListener {

    public final Context context;
    public final MediaPlayer[] players;

    public AudioErrorListener(Context context, MediaPlayer[] players) {
        this.context = context;
        this.players = players;
    }

    @Override
    public final boolean onError(MediaPlayer m, int what, int extra) {
        FancyToast.makeStyledToast(context, "خطا در پخش صوت، لطفاً اتصال اینترنت را بررسی کنید",
                Toast.LENGTH_LONG, 2).show();
        if (players[0] != null) {
            players[0].release();
            players[0] = null;
        }
        return true;
    }
}
