/*
 * Bound service that hands clients a LessonPlayerBinder built on itself, and releases its
 * MediaPlayer field, if one is set, when destroyed.
 */
package ir.melsarex.noor.ui.classesSection;

import app.callbacks.LessonPlayerBinder;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class MediaPlayerLesson extends Service {

    public MediaPlayer mediaPlayer;

    public final LessonPlayerBinder mMediaBinder = new LessonPlayerBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return mMediaBinder;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field after release keeps a later null check from treating the released
            // player as usable.
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
