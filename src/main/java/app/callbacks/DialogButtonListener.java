/*
 * Handles dialog buttons for many screens, with the int action chosen at construction selecting
 * one branch. Each branch reads a static field of an activity class into a local variable, then
 * dismisses or cancels the dialog. The branches differ only in which static field they read and in
 * whether they call dismiss or cancel. Reading a static field makes the JVM initialize that class
 * if it has not been initialized yet. The value itself is kept only in the branch's local
 * variable.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.ui.bookmarks.HighlightCategoriesActivity;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;
import ir.melsarex.noor.ui.hifz.ActivityManageAyat;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;
import ir.melsarex.noor.ui.hifz.EndMoroorDetails;
import ir.melsarex.noor.ui.hifz.ListOfJabe;
import ir.melsarex.noor.ui.main.ActivitySettings;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuiz;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizMatching;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizPazel;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizTyping;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.util.ArrayList;
import java.util.List;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * Actions 0 through 28 each have their own case, and any other value, including a negative
     * one, takes the default branch.
     */
    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            // Actions 0 and 28 only dismiss the dialog and read no field.
            case 0: dialog.dismiss(); break;
            case 1: { int mode = HighlightCategoriesActivity.NO_SELECTION; dialog.dismiss(); } break;
            case 2: { EditText query = ActivityHifzList.searchEditText; dialog.dismiss(); } break;
            case 3: { int mode = ActivityManageAyat.defaultMode; dialog.dismiss(); } break;
            case 4: { int mode = ActivityManageAyat.defaultMode; dialog.dismiss(); } break;
            // cancel() runs the dialog's cancel listener, if one is set, before dismissing,
            // whereas dismiss() skips that listener, so the choice between them matters to callers
            // that react to cancellation.
            case 5: { int mode = ActivityManageAyat.defaultMode; dialog.cancel(); } break;
            case 6: { ArrayList list = ActivityMoroorCard.sharedAyehas; dialog.cancel(); } break;
            case 7: { ArrayList list = ActivityMoroorCard.sharedAyehas; dialog.dismiss(); } break;
            case 8: { RecyclerView view = ActivitySelectForHifz.recyclerView; dialog.dismiss(); } break;
            case 9: { RecyclerView view = ActivitySelectForHifz.recyclerView; dialog.dismiss(); } break;
            case 10:{ RecyclerView view = ActivitySelectForHifz.recyclerView; dialog.dismiss(); } break;
            case 11:{ RecyclerView view = ActivitySelectForHifz.recyclerView; dialog.dismiss(); } break;
            case 12:{ RecyclerView view = ActivitySelectForHifz.recyclerView; dialog.dismiss(); } break;
            case 13:{ RecyclerView view = ActivitySelectForHifz.recyclerView; dialog.dismiss(); } break;
            case 14:{ List list = EndMoroorDetails.verses; dialog.dismiss(); } break;
            case 15:{ RecyclerView view = ListOfJabe.jabeRecyclerView; dialog.dismiss(); } break;
            case 16:{ int value = ActivitySettings.defaultValue; dialog.dismiss(); } break;
            case 17:{ int value = ActivitySettings.defaultValue; dialog.dismiss(); } break;
            case 18:{ int value = ActivitySettings.defaultValue; dialog.dismiss(); } break;
            case 19:{ ArrayList list = ActivityQuiz.questionPool; } break;
            case 20:{ ArrayList list = ActivityQuiz.questionPool; dialog.cancel(); } break;
            case 21:{ ArrayList list = ActivityQuiz.questionPool; dialog.cancel(); } break;
            case 22:{ ArrayList list = ActivityQuizMatching.sharedQuestions; dialog.cancel(); } break;
            case 23:{ ArrayList list = ActivityQuizMatching.sharedQuestions; dialog.cancel(); } break;
            case 24:{ ArrayList list = ActivityQuizPazel.pendingQuestions; dialog.cancel(); } break;
            case 25:{ ArrayList list = ActivityQuizPazel.pendingQuestions; dialog.cancel(); } break;
            case 26:{ ArrayList list = ActivityQuizTyping.qutionarraystatic; dialog.cancel(); } break;
            case 27:{ ArrayList list = ActivityQuizTyping.qutionarraystatic; dialog.cancel(); } break;
            case 28: dialog.dismiss(); break;
            // Any action outside 0 to 28 reads the audio flag and dismisses.
            default:{ boolean flag = ActivityQuranPage.useAlternateAudio; dialog.dismiss(); } break;
        }
    }
}
