/*
 * Bound-service connection shared by three owners, with kind choosing which one: 0 is an
 * ActivityLesson, 1 is an ActivityHifzCard, and anything else is a QuranAudioPlayer. On connect it
 * takes the service object from the binder, stores it on the owner and marks the owner bound.
 * Kinds other than 0 also register the owner as the service callback, while kind 0 wires up the
 * lesson's audio controls. On disconnect it clears the bound flag, and the QuranAudioPlayer path
 * also drops its service reference.
 */
package app.callbacks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import ir.melsarex.noor.common.utils.helpers.MediaPlayerService;
import ir.melsarex.noor.common.utils.helpers.PlayerBinder;
import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.classesSection.MediaPlayerLesson;
import ir.melsarex.noor.ui.hifz.ActivityHifzCard;

import java.io.File;

public final class MediaServiceConnection implements ServiceConnection {
    public final int kind;
    /**
     * Must match kind; a mismatched owner or binder type throws ClassCastException inside the
     * callbacks.
     */
    public final Object target;

    public MediaServiceConnection(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a LessonPlayerBinder, while the other kinds expect a
                // PlayerBinder.
                MediaPlayerLesson mediaPlayerLesson = ((LessonPlayerBinder) iBinder).lesson;
                ActivityLesson activityLesson = (ActivityLesson) this.target;
                activityLesson.mediaPlayer = mediaPlayerLesson;
                activityLesson.isServiceBound = true;
                Log.i("gjvnckif", "balance_audio");
                // The file name is taken as the part after the last slash; for example,
                // "a/b/c.mp3" gives "c.mp3", and a name with no slash is used whole.
                String[] split = activityLesson.audioFileName.split("/");
                String str = split[split.length - 1];
                boolean z = activityLesson.isFileDownloaded("Audios", str);
                String str2 = activityLesson.audioFileName;
                // Play the local copy when it exists, otherwise stream from the server
                String m = z ? String.valueOf(new File(activityLesson.getExternalFilesDir("Audios"), str)) : "https://dl.example/app/uploads/media_downloader.php?file_name=" + str2;
                Log.i("gjvnckif", String.valueOf(activityLesson.mediaPlayer));
                Log.i("gjvnckif", "setupListeners");
                // The controls are attached only after the service is bound, and the play button's
                // listener captures the chosen local path or stream address at this point.
                activityLesson.playPauseAudioButton.setOnClickListener(new LessonClickListener(activityLesson, m, 1));
                activityLesson.rewindAudioButton.setOnClickListener(new PlaybackClickListener(activityLesson, 3));
                activityLesson.forwardAudioButton.setOnClickListener(new PlaybackClickListener(activityLesson, 4));
                activityLesson.audioSeekBar.setOnSeekBarChangeListener(new LessonSeekBarListener(activityLesson, 0));
                return;
            case 1:
                MediaPlayerService mediaPlayerService = ((PlayerBinder) iBinder).service;
                ActivityHifzCard activityHifzCard = (ActivityHifzCard) this.target;
                activityHifzCard.mediaService = mediaPlayerService;
                activityHifzCard.serviceBound = true;
                mediaPlayerService.setCallback(activityHifzCard);
                return;
            default:
                MediaPlayerService mediaPlayerService2 = ((PlayerBinder) iBinder).service;
                QuranAudioPlayer quranAudioPlayer = (QuranAudioPlayer) this.target;
                quranAudioPlayer.service = mediaPlayerService2;
                quranAudioPlayer.useBroadcast = true;
                mediaPlayerService2.setCallback(quranAudioPlayer);
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            // Only the flag is cleared; the lesson's mediaPlayer field still holds its last
            // reference.
            case 0:
                ((ActivityLesson) this.target).isServiceBound = false;
                return;
            case 1:
                ((ActivityHifzCard) this.target).serviceBound = false;
                return;
            // Unlike the other owners, this path clears the service reference as well as the flag.
            default:
                QuranAudioPlayer quranAudioPlayer = (QuranAudioPlayer) this.target;
                quranAudioPlayer.useBroadcast = false;
                quranAudioPlayer.service = null;
                return;
        }
    }
}
