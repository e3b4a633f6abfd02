/*
 * Timer job that copies the playback position into the aye screen's seek bar. On each run, while
 * the activity's player exists and is playing, the current position is read in milliseconds and
 * placed in a Message's arg1.
 */
package app.quran.listeners;

import android.media.MediaPlayer;
import android.os.Message;

import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

import java.util.TimerTask;

public final class PlaybackProgressTask extends TimerTask {

    public final ActivityAyeExplain activity;

    public final MessageHandler handler;

    public PlaybackProgressTask(ActivityAyeExplain activity) {
        super();
        this.handler = new MessageHandler(this);
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityAyeExplain explain = this.activity;
        MediaPlayer player = explain.mediaPlayer;
        if (player != null && player.isPlaying()) {
            int currentPosition = this.activity.mediaPlayer.getCurrentPosition();
            Message message = new Message();
            message.arg1 = currentPosition;
            // dispatchMessage handles the message right away on the timer's thread; MessageHandler
            // then sets arg1 as the seek bar progress.
            this.handler.dispatchMessage(message);
        }
    }
}
