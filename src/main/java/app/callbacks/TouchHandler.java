/*
 * Dispatches touches by mode to either the lesson video area or the chat voice button, casting the
 * owner to ActivityLesson or ScreenChat to match. For voice, a press asks for the microphone
 * permission or starts recording. A release stops the recorder, measures the saved file, and
 * either drops the recording or switches the chat into a state ready to send it. The recorder is
 * released and nulled on every release that had recording running.
 */
package app.callbacks;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.classesSection.ScreenChat;

import java.io.File;
import java.util.Objects;

/**
 * Mode 0 handles taps on the lesson video, mode 1 is press-and-hold voice recording in chat, and
 * any other mode lets the touch pass (returns false).
 */
public final class TouchHandler implements View.OnTouchListener {
    public final int mode;
    public final Object owner;

    public TouchHandler(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch(this.mode) {
            case 0:
                ActivityLesson lesson = (ActivityLesson) this.owner;
                // While the thumbnail is still showing, touches are consumed but otherwise
                // ignored.
                if (lesson.videoThumbnailView.getVisibility() != View.GONE) {
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (lesson.videoControllerLayout.getVisibility() == View.GONE) {
                            lesson.videoControllerLayout.setVisibility(View.VISIBLE);
                        }
                        // Each press restarts the hide timer, so the controller stays up while the
                        // user keeps tapping.
                        lesson.scheduleControllerHide();
                    }
                }
                return true;
            case 1:
                ScreenChat chat = (ScreenChat) this.owner;

                // Outside voice-send state this returns false, so the button's normal click
                // handling runs instead.
                if (chat.isActive && chat.valuSending_voice) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (androidx.core.content.ContextCompat.checkSelfPermission(chat, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                // The press that asks for permission does not record; the user has
                                // to press again once access is granted.
                                androidx.core.app.ActivityCompat.requestPermissions(chat, new String[]{Manifest.permission.RECORD_AUDIO}, 200);
                            } else {
                                chat.startRecording();
                            }
                            return true;

                        case MotionEvent.ACTION_UP:
                            // A release with no recording running does nothing but still consumes
                            // the event.
                            if (chat.isRecording) {
                                try {
                                    // MediaRecorder.stop throws a RuntimeException when no valid
                                    // data was captured, as after a very short press; it is
                                    // swallowed so that the file check and release below still
                                    // run.
                                    chat.recorder.stop();
                                } catch (RuntimeException e) {
                                }

                                File musicDir = chat.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                                // Throws if the app's external music directory is unavailable.
                                Objects.requireNonNull(musicDir);
                                String filePath = musicDir.getAbsolutePath() + "/" + chat.file;

                                // A duration of "0" means nothing usable was recorded, so only the
                                // recorder is freed and the chat UI stays as it was.
                                if (ScreenChat.getAudioDuration(filePath).equals("0")) {
                                    chat.isRecording = false;
                                    chat.recorder.release();
                                    chat.recorder = null;
                                } else {
                                    try {
                                        Log.i("tyhjm", "olk");
                                        // Shows the delete button, locks image and text input, and
                                        // switches the icon to send; clearing valuSending_voice
                                        // makes later touches return false so the next tap reaches
                                        // the send click.
                                        chat.btndelVoice.setVisibility(View.VISIBLE);
                                        chat.btndelVoice.setEnabled(true);
                                        chat.imgB.setEnabled(false);
                                        chat.edt_inputMsg.setEnabled(false);
                                        chat.sendB.setIconResource(R.drawable.baseline_send_24);
                                        chat.valuSending_voice = false;
                                    } catch (RuntimeException e) {
                                    } finally {
                                        // The finally block resets the flag and frees the recorder
                                        // even if one of the UI updates above throws.
                                        chat.isRecording = false;
                                        chat.recorder.release();
                                        chat.recorder = null;
                                    }
                                }
                            }
                            break;

                        default:
                            // Move and every other action pass through unconsumed.
                            return false;
                    }

                    return true;
                } else {
                    return false;
                }

            default:
                // appcompat's popup touch interceptor was R8-merged in here (TouchHandlerLibraryInternals);
                return false;
        }
    }
}
