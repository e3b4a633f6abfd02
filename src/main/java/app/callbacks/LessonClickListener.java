/*
 * Click handler for lesson media, where kind selects the behaviour. Kind 0 opens a full-screen
 * dialog that plays the downloaded video under Videos/. The dialog copies the inline player's
 * position and play state, wires its own controls and pauses the inline player. Any other kind
 * toggles audio through the activity's MediaPlayerLesson. When that player has no usable position,
 * it loads path as a data source, starts it, hooks completion, and starts a progress thread.
 */
package app.callbacks;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import app.network.callbacks.ActionClickListener;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.classesSection.MediaPlayerLesson;

import java.io.File;
import java.io.IOException;

public final class LessonClickListener implements View.OnClickListener {
    public final ActivityLesson lesson;
    public final String path;
    public final int kind;

    public LessonClickListener(ActivityLesson lesson, String path, int kind) {
        this.kind = kind;
        this.lesson = lesson;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {
        ActivityLesson lesson = this.lesson;
        String path = this.path;
        switch (kind) {
            case 0:
                final int currentPosition1 = lesson.videoView.getCurrentPosition();
                    // A full-screen theme with no title bar lets the dialog cover the whole screen
                    // over the lesson activity.
                    final Dialog dialog = new Dialog(lesson, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog.setContentView(R.layout.dialog_fullscreen_video);

                    final VideoView videoView = dialog.findViewById(R.id.fullscreen_video_view);
                    final FrameLayout FrameLayoutv = dialog.findViewById(R.id.frameLayout_video);
                    final SeekBar seekBarFull = dialog.findViewById(R.id.seek_bar);
                    final ImageButton playPauseButton = dialog.findViewById(R.id.btn_play_pause);
                    final ImageButton rewindButton = dialog.findViewById(R.id.btn_rewind);
                    final ImageButton forwardButton = dialog.findViewById(R.id.btn_forward);
                    final ImageButton fullScreenButton = dialog.findViewById(R.id.btn_fullScreen);
                    final LinearLayout videoController = dialog.findViewById(R.id.video_controller);
                    final TextView videoTime = dialog.findViewById(R.id.time_video);

                    final int time1 = lesson.videoView.getCurrentPosition();
                    int time2 = lesson.videoView.getDuration();

                    // The label starts at the inline player's position over its duration, both in
                    // the form produced by formatMinutesSeconds.
                    videoTime.setText(ActivityLesson.formatMinutesSeconds(time1) + " / " + ActivityLesson.formatMinutesSeconds(time2));

                    // Here path is a file name relative to Videos/ in the app's external files
                    // directory; for example, lesson1.mp4 resolves to that directory plus
                    // Videos/lesson1.mp4.
                    final File videoFileFull = new File(lesson.getExternalFilesDir(null), "Videos/" + path);

                    if (videoFileFull.exists()) {
                        final Uri uriFull = Uri.fromFile(videoFileFull);
                        videoView.setVideoURI(uriFull);

                        // The dialog copies the inline player's play state, so the full-screen
                        // view continues playing or stays paused as the user left it.
                        if (lesson.videoView.isPlaying()) {
                            videoView.start();
                            playPauseButton.setImageResource(R.drawable.pause_svgrepo_com);
                        } else {
                            playPauseButton.setImageResource(R.drawable.play_svg2);
                            videoView.pause();
                        }

                        // Seeking to the inline position makes full-screen playback resume where
                        // the inline view was.
                        videoView.seekTo(lesson.videoView.getCurrentPosition());

                        videoView.setOnPreparedListener(new VideoPreparedListener(lesson, seekBarFull, videoView, videoTime));

                        playPauseButton.setOnClickListener(new ActionClickListener(4, videoView, playPauseButton));

                        rewindButton.setOnClickListener(new SeekClickListener(videoView, 0));

                        forwardButton.setOnClickListener(new SeekClickListener(videoView, 1));

                        fullScreenButton.setOnClickListener(new MultiClickListener(lesson, videoView, dialog, 1));

                        seekBarFull.setOnSeekBarChangeListener(new SeekBarListener(0, videoView));

                        Handler handler4 = new Handler();

                        DispatchRunnable hideRunnable = new DispatchRunnable(4, videoController);

                        // The touch listener gets the same Handler and hide runnable that are
                        // scheduled below, so touches on the frame act on that pending hide.
                        FrameLayoutv.setOnTouchListener(new ControlsTouchListener(videoController, handler4, hideRunnable));

                        // The first hide of the controller bar is scheduled 3000 ms after the
                        // dialog opens.
                        handler4.postDelayed(hideRunnable, 3000);

                        dialog.show();
                    } else {
                        // A missing file only shows a short toast; no dialog is created or shown.
                        Toast.makeText(lesson, "ویدیو موجود نیست.", Toast.LENGTH_SHORT).show();
                    }

                    // This line runs whether or not the file existed, so the inline video is
                    // paused in both cases.
                    lesson.videoView.pause();
                break;
            default:
                final int flags = ActivityLesson.noFlags;
                Log.i("gjvnckif", "playPauseButton");
                // Nothing happens when the activity has no MediaPlayerLesson.
                if (lesson.mediaPlayer != null) {
                    Log.i("gjvnckif", "mediaPlayerService != null");
                    MediaPlayer player = lesson.mediaPlayer.mediaPlayer;
                    // A player with a non-negative position is treated as loaded, so the click
                    // only toggles pause and start. Otherwise the source is loaded from path
                    // below.
                    if (player != null && player.getCurrentPosition() >= 0) {
                        MediaPlayer player1 = lesson.mediaPlayer.mediaPlayer;
                        if (player1 != null && player1.isPlaying()) {
                            Log.i("gjvnckif", "mediaPlayerService.isPlaying()");
                            MediaPlayerLesson mediaPlayerLesson = lesson.mediaPlayer;
                            MediaPlayer player2 = mediaPlayerLesson.mediaPlayer;
                            if (player2 != null && player2.isPlaying()) {
                                mediaPlayerLesson.mediaPlayer.pause();
                            }
                            lesson.playPauseAudioButton.setImageResource(R.drawable.play_svg2);
                        } else {
                            Log.i("gjvnckif", "mediaPlayerService.isPause()");
                            MediaPlayerLesson mediaPlayerLesson = lesson.mediaPlayer;
                            MediaPlayer player2 = mediaPlayerLesson.mediaPlayer;
                            if (player2 != null && !player2.isPlaying()) {
                                mediaPlayerLesson.mediaPlayer.start();
                            }
                            lesson.playPauseAudioButton.setImageResource(R.drawable.pause_svgrepo_com);
                        }
                    } else {
                        Log.i("gjvnckif", "!mediaPlayerService.isAudioSet()");
                        Log.i("gjvnckif", path);
                        lesson.showAudioReady();
                        MediaPlayerLesson mediaPlayerLesson = lesson.mediaPlayer;
                        try {
                            MediaPlayer player1 = mediaPlayerLesson.mediaPlayer;
                            // An existing player is reset, which puts it back in the idle state
                            // that setDataSource requires. A new player is created only when none
                            // exists.
                            if (player1 == null) {
                                mediaPlayerLesson.mediaPlayer = new MediaPlayer();
                            } else {
                                player1.reset();
                            }
                            // In this branch path is passed as given, either a URL or a file path,
                            // unlike the Videos/ lookup of kind 0.
                            mediaPlayerLesson.mediaPlayer.setDataSource(path);
                            // Remote sources are prepared asynchronously, local files synchronously
                            if (path.contains("http")) {
                                // Start is deferred to the prepared callback, because starting
                                // before asynchronous preparation finishes is not allowed.
                                mediaPlayerLesson.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        mp.start();
                                    }
                                });
                                mediaPlayerLesson.mediaPlayer.prepareAsync();
                            } else {
                                // prepare blocks the calling thread until the local file is ready,
                                // then playback starts at once.
                                mediaPlayerLesson.mediaPlayer.prepare();
                                mediaPlayerLesson.mediaPlayer.start();
                            }
                            // Completion goes to PlaybackCompletionListener kind 1, which
                            // broadcasts MEDIA_PLAYBACK_COMPLETE from the MediaPlayerLesson.
                            mediaPlayerLesson.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(1, mediaPlayerLesson));
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On an IO failure the trace is printed and the method returns before
                            // the icon switches to pause or the progress thread starts.
                            return;
                        }
                        lesson.playPauseAudioButton.setImageResource(R.drawable.pause_svgrepo_com);
                        if (lesson.mediaPlayer != null) {
                            // Progress is tracked by PlaybackProgressTask on a separate thread.
                            new Thread(new PlaybackProgressTask(lesson, 0)).start();
                        }
                    }
                }
        }
    }
}
