/*
 * Prepared callback in which kind selects the target and what setup runs once a player is ready.
 * Kind 0 sizes the lesson video seek bar and starts progress updates. Kind 1 fills the tafsir
 * audio UI, applies the saved speed, starts playback and restarts a one-second progress timer.
 * Kind 2 applies the service's saved speed and A-B repeat range before seeking or starting. Other
 * kinds start the player held in element 0 of a MediaPlayer array.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import ir.melsarex.noor.common.utils.helpers.MediaPlayerService;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

import app.quran.listeners.ApiCompat;
import app.quran.listeners.PlaybackProgressTask;

import java.util.Locale;
import java.util.Timer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Object target;
    public final int kind;

    public PlayerPreparedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrepared(final MediaPlayer mp) {
        Object target = this.target;
        switch (kind) {
            case 0:
                ActivityLesson activityLesson = (ActivityLesson) target;
                    // The seek bar maximum is the duration in milliseconds, so bar positions map
                    // directly onto playback milliseconds.
                    activityLesson.videoSeekBar.setMax(activityLesson.videoView.getDuration());
                    activityLesson.handler.post(activityLesson.updateProgressTask);
                    activityLesson.scheduleControllerHide();
                break;
            case 1:
                ActivityAyeExplain activityAyeExplain = (ActivityAyeExplain) target;
                    activityAyeExplain.isPrepared = true;

                    // The duration is split into minutes and seconds: 125430 ms is 125 s, shown as
                    // 02:05. Locale.US keeps the digits Western.
                    int durationMillis = activityAyeExplain.mediaPlayer.getDuration();
                    int totalSeconds = durationMillis / 1000;
                    int seconds = totalSeconds % 60;
                    int minutes = totalSeconds / 60;

                    String durationText = String.format(Locale.US, "%02d:%02d", minutes, seconds);
                    activityAyeExplain.audioDurationText.setText(durationText);

                    activityAyeExplain.seekBar.setMax(durationMillis);

                    activityAyeExplain.audioTextText.setText("در حال پخش: " + activityAyeExplain.buildTafsirTitle(activityAyeExplain.currentAudioItem.updatedAt));

                    PrefsManager prefsManager = activityAyeExplain.preferenceHelper;
                    // The helper's preferences field is reloaded before tafsirplayspeed is read,
                    // which defaults to 1.0.
                    SharedPreferences sharedPreferences = ((Context) prefsManager.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                    prefsManager.preferences = sharedPreferences;
                    activityAyeExplain.playSpeed = sharedPreferences.getFloat("tafsirplayspeed", 1.0f);

                    // setPlaybackParams needs API 23. On older devices the saved speed is read but
                    // not applied, and a failure here is only printed, so playback still starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        try {
                            activityAyeExplain.mediaPlayer.setPlaybackParams(activityAyeExplain.mediaPlayer.getPlaybackParams().setSpeed(activityAyeExplain.playSpeed));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Start comes after the speed is set, so playback begins at the saved rate.
                    mp.start();
                    activityAyeExplain.scheduleProgressUpdate();
                    activityAyeExplain.isAudioPlaying = true;
                    activityAyeExplain.updatePlayButton();

                    try {
                        // Any earlier timer is cancelled before a new one is made, so only one
                        // PlaybackProgressTask ticks, starting at once and then every 1000 ms.
                        Timer t = activityAyeExplain.progressTimer;
                        if (t != null) {
                            t.cancel();
                        }
                        activityAyeExplain.progressTimer = new Timer();
                        activityAyeExplain.progressTimer.schedule(new PlaybackProgressTask(activityAyeExplain), 0, 1000);
                    } catch (Exception ex1) {
                        ex1.printStackTrace();
                    }
                break;
            case 2:
                MediaPlayerService mediaPlayerService = (MediaPlayerService) target;
                    mediaPlayerService.prepared = true;
                    // The duration is cached on the service once the player is prepared.
                    mediaPlayerService.lastDuration = mp.getDuration();

                    Context context = mediaPlayerService.getApplicationContext();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        SharedPreferences prefs = context.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                        // The service reads the playspeed key, separate from the tafsir speed key
                        // of kind 1, and applies it only on API 23 and later.
                        float speed = prefs.getFloat("playspeed", 1.0f);

                        PlaybackParams param = mediaPlayerService.mediaPlayer.getPlaybackParams();
                        ApiCompat.applySpeed(param, speed);
                        mediaPlayerService.mediaPlayer.setPlaybackParams(param);
                    }

                    // The A-B repeat state comes from a separate preferences file and defaults to
                    // off.
                    SharedPreferences abPrefs = context.getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE);
                    mediaPlayerService.abRepeat = abPrefs.getBoolean("abstate", false);

                    if (mediaPlayerService.abRepeat) {
                        mediaPlayerService.abStart = context.getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE).getInt("abstart", 0);
                        mediaPlayerService.abEnd = context.getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE).getInt("abend", 0);

                        // A range counts only when abEnd is greater than abStart. Start 5000 and
                        // end 12000 seek to 5000 without calling start here. Start 0 and end 0
                        // turn repeat off and start playback normally.
                        if (mediaPlayerService.abEnd > mediaPlayerService.abStart) {
                            mediaPlayerService.mediaPlayer.seekTo(mediaPlayerService.abStart);
                        } else {
                            mediaPlayerService.abRepeat = false;
                            mediaPlayerService.mediaPlayer.start();
                            mediaPlayerService.cancelPendingSeek();
                        }
                    } else {
                        mediaPlayerService.mediaPlayer.start();
                        mediaPlayerService.cancelPendingSeek();
                    }
                break;
            default:
                ((MediaPlayer[]) target)[0].start();
        }
    }
}
