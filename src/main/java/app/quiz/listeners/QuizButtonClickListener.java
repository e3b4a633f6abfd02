/*
 * Handles the quiz screen's control buttons, with each listener bound to one action number and
 * working directly on ActivityQuiz's public state. The actions spend a help to hide a wrong
 * option, toggle auto-advance or sound, ask before a restart, step through the question list, or
 * toggle one answer's translation. Auto-next and mute are saved through the preferences object and
 * help counts through settings, and stepping relies on questionIndex and showQuestion().
 */
package app.quiz.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.callbacks.DialogButtonListener;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuiz;

import java.util.ArrayList;
import java.util.Random;

public final class QuizButtonClickListener implements View.OnClickListener {
    /**
     * The actions are 0 for help, 1 for auto-next, 2 for the restart prompt, 3 for mute, 4 for
     * next and 5 for previous. 6 to 8 toggle the translations of answers 1 to 3, and any other
     * value toggles answer 4.
     */
    public final int action;
    public final ActivityQuiz quiz;

    public QuizButtonClickListener(ActivityQuiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        ActivityQuiz activity = this.quiz;
        switch (this.action) {
            case 0:
                // With no helps left, the help area is made invisible (visibility 4) and nothing
                // else changes.
                if (activity.settings.getHelpCount() <= 0) {
                    FancyToast.makeStyledToast(activity, "شما از 3 بار راهنمایی خود استفاده کرده اید", 1, 2).show();
                    activity.helpLayout.setVisibility(4);
                    return;
                }
                // Help is marked as used before any option is picked, so it stays marked even if
                // all 15 tries below fail to hide anything.
                activity.settings.setUsedHelp(true);
                Random random = new Random();
                boolean hidden = false;
                int attempts = 0;
                // Hide one random wrong option, giving up after 15 tries
                do {
                    int nextInt = random.nextInt(4);
                    QuizItem quizItem = activity.currentQuestion;
                    // An index equal to the question's points value is never hidden; any other of
                    // the four indices can be.
                    if (nextInt != quizItem.points) {
                        // Mode 4 questions show their options in wordTextViews and all others in
                        // passageTextViews. Only a still-visible view (0) is hidden, so picking
                        // one that is already hidden costs another try.
                        if (quizItem.category.mode == 4) {
                            if (activity.wordTextViews.get(nextInt).getVisibility() == 0) {
                                activity.wordTextViews.get(nextInt).setVisibility(4);
                                if (!activity.soundMuted && activity.examMode) {
                                    activity.playSound(R.raw.help);
                                }
                                // Each successful hide takes exactly one help. For example, a
                                // count of 1 drops to 0, and the check after the loop then hides
                                // the help area.
                                activity.settings.setHelpCount(activity.settings.getHelpCount() - 1);
                                hidden = true;
                            }
                        } else if (activity.passageTextViews.get(nextInt).getVisibility() == 0) {
                            activity.passageTextViews.get(nextInt).setVisibility(4);
                            if (!activity.soundMuted && activity.examMode) {
                                activity.playSound(R.raw.help);
                            }
                            activity.settings.setHelpCount(activity.settings.getHelpCount() - 1);
                            hidden = true;
                        }
                    }
                    attempts++;
                } while (!hidden && attempts < 15);
                if (activity.settings.getHelpCount() < 1) {
                    FancyToast.makeStyledToast(activity, "شما از 3 بار راهنمایی خود استفاده کرده اید", 1, 2).show();
                    activity.helpLayout.setVisibility(4);
                    return;
                }
                return;
            case 1:
                // Turning auto-next on resumes a stopped countdown from the remaining startTime.
                // If the current question is already answered, it also moves to the next one at
                // once.
                if (!activity.autoNext) {
                    activity.autoNext = true;
                    activity.preferences.setAutoNext(true);
                    activity.autoNextIcon.setImageResource(R.drawable.ic_baseline_play_circle_24);
                    if (!activity.timerRunning) {
                        activity.startCountdown(activity.startTime);
                    }
                    if (activity.answerSelected) {
                        activity.questionIndex++;
                        activity.showQuestion();
                        return;
                    }
                    return;
                }
                activity.autoNext = false;
                activity.preferences.setAutoNext(false);
                activity.autoNextIcon.setImageResource(R.drawable.ic_baseline_slow_motion_video_24);
                return;
            case 2:
                ArrayList questionPool = ActivityQuiz.questionPool;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("آیا می خواهید از نو شروع کنید؟");
                builder.setCancelable(true);
                // The positive button runs QuizDialogClickListener action 1, which checks the
                // expiry and repeat rules again before restarting.
                builder.setPositiveButton("بله", new QuizDialogClickListener(activity, 1));
                builder.setNegativeButton("خیر", new DialogButtonListener(21));
                builder.create().show();
                return;
            case 3:
                if (!activity.soundMuted) {
                    activity.soundMuted = true;
                    activity.preferences.setMuted(true);
                    activity.volumeIcon.setImageResource(R.drawable.ic_volume_off);
                    return;
                }
                activity.soundMuted = false;
                activity.preferences.setMuted(false);
                activity.volumeIcon.setImageResource(R.drawable.ic_volume_up);
                return;
            case 4:
                // Moves forward until the last index. On the last question, practice mode calls
                // finish() and exam mode calls finishQuiz(). A manual step restarts the countdown
                // only when auto-next is off, timing is on and the countdown is not already running.
                if (activity.questionIndex < activity.questionList.size() - 1) {
                    activity.questionIndex++;
                    if (!activity.autoNext && activity.settings.hasTiming() && !activity.timerRunning) {
                        activity.startCountdown(activity.startTime);
                    }
                    activity.showQuestion();
                    return;
                } else if (!activity.examMode) {
                    activity.finish();
                    return;
                } else {
                    activity.finishQuiz();
                    return;
                }
            case 5:
                // Going back stops at index 0 and, unlike going forward, never touches the
                // countdown.
                int index = activity.questionIndex;
                if (index > 0) {
                    activity.questionIndex = index - 1;
                    activity.showQuestion();
                    return;
                }
                return;
            case 6:
                // Each answer has its own text and icon pair, and the default case covers answer 4
                // for every action above 8.
                activity.toggleTranslation(activity.answer1Text, activity.answer1Icon);
                return;
            case 7:
                activity.toggleTranslation(activity.answer2Text, activity.answer2Icon);
                return;
            case 8:
                activity.toggleTranslation(activity.answer3Text, activity.answer3Icon);
                return;
            default:
                activity.toggleTranslation(activity.answer4Text, activity.answer4Icon);
                return;
        }
    }
}
