/*
 * Completion callback in which kind selects both the target type and what happens when playback
 * ends. Some branches reset a play icon or state flag. One broadcasts completion from the lesson
 * player service, some stop audio, and one continues to another aye. Kind 6 moves to the next aye
 * with a different audio file. Kinds 4, 5, 7 and 8 release a MediaPlayer, and where a field or
 * array slot holds it, that reference is set to null.
 */
package app.callbacks;

import android.content.Intent;
import android.media.MediaPlayer;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.classesSection.MediaPlayerLesson;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;
import ir.melsarex.noor.ui.hifz.ActivityHifzCard;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import sheets.QariSelectorSheet;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Kind 0 expects ActivityLesson, 1 MediaPlayerLesson, 2 ActivityDownloadManager, 3
     * ActivityHifzCard, 4 ActivityProfile, 5 MediaPlayer, 6 ActivityAyeExplain, 7
     * ActivityQuranPage, 8 a MediaPlayer array, and any other value QariSelectorSheet.
     */
    public final Object target;
    public final int kind;

    public PlaybackCompletionListener(final int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompletion(final MediaPlayer mp) {
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ActivityLesson) target).playPauseVideoButton.setImageResource(R.drawable.play_svg2);
                    ((ActivityLesson) target).isVideoShown = false;
                break;
            case 1:
                ((MediaPlayerLesson) target).getClass();
                // The broadcast is sent through the MediaPlayerLesson context, so receivers
                // registered for this action learn that playback ended.
                Intent intent1 = new Intent("MEDIA_PLAYBACK_COMPLETE");
                ((MediaPlayerLesson) target).sendBroadcast(intent1);
                break;
            case 2:
                int i1 = ActivityDownloadManager.ALL_FILTER_ID;
                ((ActivityDownloadManager) target).stopAudio();
                break;
            case 3:
                // The card continues only while isPlaying is set, asking playAyeAt for index
                // ayePosition - 1.
                if (((ActivityHifzCard) target).isPlaying) {
                        ((ActivityHifzCard) target).playAyeAt(((ActivityHifzCard) target).ayePosition - 1);
                    }
                break;
            case 4:
                ((ActivityProfile) target).playAyahButton.setImageResource(R.drawable.play_svg2);
                    // The finished player is released and the field cleared, so later code sees
                    // null instead of a released player.
                    mp.release();
                    ((ActivityProfile) target).mediaPlayer = null;
                break;
            case 5:
                ((MediaPlayer) target).release();
                break;
            case 6:
                // Auto-advance needs the checkbox ticked and the current id below 6236; otherwise
                // the audio state is reset.
                if (((ActivityAyeExplain) target).autoNextCheckBox.isChecked() && ((ActivityAyeExplain) target).currentAye.id < 6236) {
                        String previousAudioUrl = ((ActivityAyeExplain) target).currentLocalPath;
                        int attempts = 0;
                        // Steps forward until currentAudioUrl differs from the path that just
                        // finished. After 10 steps it gives up with a toast and a reset. If the
                        // next three ayes share the finished file, the loop runs four times.
                        do {
                            if (attempts >= 10) {
                                app.ui.toast.FancyToast.makeStyledToast(((ActivityAyeExplain) target).getApplicationContext(), "فایل صوتی یافت نشد.", 1, 2).show();
                                ((ActivityAyeExplain) target).resetAudioState();
                                return;
                            }
                            ((ActivityAyeExplain) target).goToNextAye(((ActivityAyeExplain) target).currentAye.id);
                            attempts++;
                        } while (((ActivityAyeExplain) target).currentAudioUrl.equals(previousAudioUrl) && ((ActivityAyeExplain) target).currentAye.id < 6236);

                        ((ActivityAyeExplain) target).currentLocalPath = ((ActivityAyeExplain) target).currentAudioUrl;
                        ((ActivityAyeExplain) target).startAudioPlayback();
                    } else {
                        ((ActivityAyeExplain) target).resetAudioState();
                    }
                break;
            case 7:
            ((ActivityQuranPage) target).eyeHidden = false;
                ((ActivityQuranPage) target).playRecordedButton.setImageResource(R.drawable.play_svg2);
                if (((ActivityQuranPage) target).mediaPlayer != null) {
                    ((ActivityQuranPage) target).mediaPlayer.release();
                    ((ActivityQuranPage) target).mediaPlayer = null;
                }
                break;
            case 8:
                // The player is released and its slot in the shared one-element array cleared, so
                // any holder of the same array sees null.
                if (((MediaPlayer[]) target)[0] != null) {
                        ((MediaPlayer[]) target)[0].release();
                        ((MediaPlayer[]) target)[0] = null;
                    }
                break;
            default:
                ((QariSelectorSheet) target).stopAudio();
        }
    }
}
