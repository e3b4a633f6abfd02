/*
 * Click handler for the buttons of ActivityQuizTyping; the action code picks the button. It reads
 * and changes the activity's fields directly: the help count on question_set, charIndex against
 * exo_type_helper, the mute and auto-next flags (also saved through prefs), and the timer. Answer
 * checking and moving to the next question are left to the activity's show_tashbih and next
 * methods.
 */
package app.quiz.listeners;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.View;

import app.callbacks.DialogButtonListener;
import app.model.Options;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizTyping;

import java.util.ArrayList;
import app.ui.toast.FancyToast;

public final class QuizTypingClickListener implements View.OnClickListener
{
    public final int action;
    public final ActivityQuizTyping activity;

    /**
     * The action codes are 0 help, 1 check answer, 2 restart prompt, 3 mute toggle, and any other
     * value the auto-next toggle.
     */
    public QuizTypingClickListener(ActivityQuizTyping activityQuizTyping, int i) {
        this.action = i;
        this.activity = activityQuizTyping;
    }

    @Override
    public final void onClick(View view) {
        ActivityQuizTyping activityQuizTyping = this.activity;
        switch (action)
        {
            case 0:
                // Help works only while the count is positive and charIndex is still inside the
                // helper list. Once every character has been reached, a click does nothing and
                // uses no help.
                if (activityQuizTyping.question_set.getHelpCount() > 0) {
                    if (activityQuizTyping.charIndex < activityQuizTyping.exo_type_helper.size()) {
                        activityQuizTyping.question_set.setUsedHelp(true);
                        activityQuizTyping.question_set.setHelpCount(activityQuizTyping.question_set.getHelpCount() - 1);
                        // The count is checked after the decrement. Example: a count of 1 drops to
                        // 0, so the last help is still given, but the toast appears and the help
                        // button is hidden (visibility 4 is INVISIBLE).
                        if (activityQuizTyping.question_set.getHelpCount() < 1) {
                            FancyToast.makeStyledToast(activityQuizTyping.getApplicationContext(), "شما از 3 بار راهنمایی خود استفاده کردید", 1, 2).show();
                            activityQuizTyping.fl_help.setVisibility(4);
                        }
                        // The help sound plays only when not muted. The player is kept in
                        // activityQuizTyping.mp so other code, such as the exit dialog, can
                        // release it.
                        if (!activityQuizTyping.isVolmuted) {
                            MediaPlayer create = MediaPlayer.create(activityQuizTyping.getApplicationContext(), R.raw.help);
                            activityQuizTyping.mp = create;
                            create.setOnCompletionListener(new ReleasePlayerListener(0));
                            activityQuizTyping.mp.start();
                        }
                        // The text field is filled with the tag of the option at charIndex.
                        activityQuizTyping.exo_ed_matn.setText(((Options) activityQuizTyping.exo_type_helper.get(activityQuizTyping.charIndex)).tag);
                        return;
                    }
                    return;
                } else {
                    FancyToast.makeStyledToast(activityQuizTyping.getApplicationContext(), "شما از 3 بار راهنمایی خود استفاده کرده اید", 1, 2).show();
                    activityQuizTyping.fl_help.setVisibility(4);
                    return;
                }
            case 1:
                // When charIndex has reached the end of the helper list the answer is complete.
                // The question is then scored as correct, the count is increased and the next one
                // is loaded; otherwise the answer is shown as wrong.
                if (activityQuizTyping.charIndex >= activityQuizTyping.exo_type_helper.size()) {
                    activityQuizTyping.show_tashbih(false, false, true);
                    // With auto-next off the timer is restarted here by hand, but only for
                    // question sets that use timing.
                    if (!activityQuizTyping.isautonext && activityQuizTyping.question_set.hasTiming()) {
                        activityQuizTyping.startRecTimer(activityQuizTyping.timer);
                    }
                    activityQuizTyping.questionCount++;
                    activityQuizTyping.next();
                    return;
                } else {
                    activityQuizTyping.show_tashbih(true, false, false);
                    return;
                }
            case 2:
                ArrayList cache = ActivityQuizTyping.qutionarraystatic;
                AlertDialog.Builder builder = new AlertDialog.Builder(activityQuizTyping);
                builder.setMessage("آیا می خواهید از نو شروع کنید؟");
                builder.setCancelable(false);
                // Pressing "yes" hands off to QuizTypingDialogListener action 1, which checks the
                // exam deadline before restarting through lod().
                builder.setPositiveButton("بله", new QuizTypingDialogListener(activityQuizTyping, 1));
                builder.setNegativeButton("خیر", new DialogButtonListener(27));
                builder.create().show();
                return;
            case 3:
                // Each press flips the in-memory flag, saves it in prefs so it persists, and swaps
                // the icon to match.
                if (!activityQuizTyping.isVolmuted) {
                    activityQuizTyping.isVolmuted = true;
                    activityQuizTyping.prefs.setMuted(true);
                    activityQuizTyping.img_vol.setImageResource(R.drawable.ic_volume_off);
                    return;
                } else {
                    activityQuizTyping.isVolmuted = false;
                    activityQuizTyping.prefs.setMuted(false);
                    activityQuizTyping.img_vol.setImageResource(R.drawable.ic_volume_up);
                    return;
                }
            default:
                // Turning auto-next on starts the timer only if it is not already running, so it
                // is never started twice. If the exam had reached its end point, the quiz also
                // moves on at once.
                if (!activityQuizTyping.isautonext) {
                    activityQuizTyping.isautonext = true;
                    activityQuizTyping.prefs.setAutoNext(true);
                    activityQuizTyping.img_autonext.setImageResource(R.drawable.ic_baseline_play_circle_24);
                    if (!activityQuizTyping.timerisRunning) {
                        activityQuizTyping.startRecTimer(activityQuizTyping.timer);
                    }
                    if (activityQuizTyping.finishexam) {
                        activityQuizTyping.questionCount++;
                        activityQuizTyping.next();
                        return;
                    }
                    return;
                } else {
                    // Turning auto-next off only saves the flag and changes the icon. A running
                    // timer keeps going.
                    activityQuizTyping.isautonext = false;
                    activityQuizTyping.prefs.setAutoNext(false);
                    activityQuizTyping.img_autonext.setImageResource(R.drawable.ic_baseline_slow_motion_video_24);
                    return;
                }

        }
    }
}
