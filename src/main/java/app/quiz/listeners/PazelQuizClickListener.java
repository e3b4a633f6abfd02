/*
 * Handles three kinds of button click in the puzzle quiz, chosen by the int given to the
 * constructor. Action 0 spends one help: it finds the unplaced shuffled piece whose label matches
 * the expected word at pazel.qPos and places it through onOptionSelected. Action 1 asks for
 * confirmation before restarting, and its "yes" button goes through PazelDialogClickListener with
 * action 1. Any other value toggles the sound between muted and unmuted. Every branch reads and
 * changes the activity's public fields directly.
 */
package app.quiz.listeners;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.View;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizPazel;

import java.util.ArrayList;

import app.model.Options;
import app.callbacks.DialogButtonListener;
import app.ui.toast.FancyToast;

public final class PazelQuizClickListener implements View.OnClickListener {

    /**
     * Chooses the branch: 0 is help, 1 is restart, and any other value is the volume toggle.
     */
    public final int action;

    public final ActivityQuizPazel pazel;

    public PazelQuizClickListener(ActivityQuizPazel pazel, int i) {
        this.action = i;
        this.pazel = pazel;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Help is offered only while getHelpCount() is positive. At zero or below, the
                // toast further down is shown and the help button is hidden.
                if (pazel.quizDetails.getHelpCount() > 0) {
                    // This flag is set before any match is searched for, so it stays true even
                    // when no piece matches and no help count is spent.
                    pazel.quizDetails.setUsedHelp(true);
                    // Find the shuffled piece that matches the current word and place it
                    for (int i = 0; i < pazel.tmpQuiz.size(); i++) {
                        Options options = (Options) pazel.tmpQuiz.get(i);
                        // A piece qualifies only if it is still unplaced (enabled is false) and
                        // its label equals the label of qof at index qPos. The first such piece in
                        // tmpQuiz order wins.
                        if (!options.enabled && options.label.equals(((Options) pazel.qof.get(pazel.qPos)).label)) {
                            QuizDetails quizDetails = pazel.quizDetails;
                            // The count is reduced only after a match is found. For example, a
                            // count of 1 drops to 0, which shows the used-up toast and hides the
                            // help frame (visibility 4 is INVISIBLE).
                            quizDetails.setHelpCount(quizDetails.getHelpCount() - 1);
                            if (pazel.quizDetails.getHelpCount() < 1) {
                                FancyToast.makeStyledToast(pazel.getApplicationContext(), "شما از 5 بار راهنمایی خود استفاده کردید", 1, 2).show();
                                pazel.helpFrame.setVisibility(4);
                            }
                            // The help sound plays only in exam mode and when not muted. The
                            // player is stored on the activity so that PazelDialogClickListener
                            // can release it on exit.
                            if (!pazel.soundMuted && pazel.examMode) {
                                pazel.mediaPlayer = MediaPlayer.create(pazel.getApplicationContext(), R.raw.help);
                                pazel.mediaPlayer.setOnCompletionListener(new ReleasePlayerListener(0));
                                pazel.mediaPlayer.start();
                            }
                            // The piece is placed exactly as if the user had tapped it, passing
                            // its index in tmpQuiz.
                            pazel.onOptionSelected(options, i);
                            return;
                        }
                    }
                    // No unplaced piece matched the current word, so the click has no further
                    // effect.
                    return;
                }
                FancyToast.makeStyledToast(pazel.getApplicationContext(), "شما از 5 بار راهنمایی خود استفاده کرده اید", 1, 2).show();
                pazel.helpFrame.setVisibility(4);
                return;
            case 1:
                ArrayList arrayList = ActivityQuizPazel.pendingQuestions;
                AlertDialog.Builder builder = new AlertDialog.Builder(pazel);
                builder.setMessage("آیا می خواهید از نو شروع کنید؟");
                builder.setCancelable(false);
                // Confirming leads to PazelDialogClickListener's restart branch, which also
                // applies the online deadline check.
                builder.setPositiveButton("بله", new PazelDialogClickListener(pazel, 1));
                builder.setNegativeButton("خیر", new DialogButtonListener(25));
                builder.create().show();
                return;
            default:
                // The soundMuted flag, the sound object's muted state and the volume icon are
                // changed together so that they always agree.
                if (!pazel.soundMuted) {
                    pazel.soundMuted = true;
                    pazel.sound.setMuted(true);
                    pazel.volumeImage.setImageResource(R.drawable.ic_volume_off);
                    return;
                } else {
                    pazel.soundMuted = false;
                    pazel.sound.setMuted(false);
                    pazel.volumeImage.setImageResource(R.drawable.ic_volume_up);
                    return;
                }
        }
    }
}
