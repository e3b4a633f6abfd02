/*
 * A click listener for dialog and list rows whose behaviour is chosen by mode. data holds the
 * object the chosen branch works on, and index holds the row or item position it acts on. Each
 * branch casts data to the type it expects, so a mismatched mode and data throws
 * ClassCastException. The branches mark a main-page item seen, leave the splash screen, answer a
 * verse picker, show an avatar dialog, remove a list row, open the Quran page, load a subject
 * level, or start loading a plan range behind a progress dialog.
 */
package app.noor.listeners;

import app.adapters.SubjectListAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.callbacks.TelralorActionCallback;
import app.dialogs.PickerState;
import app.listeners.DialogCloseListener;
import app.listeners.PlanLoadTask;
import app.model.Category;
import app.model.PlanTask;
import app.model.Verse;
import app.quiz.adapters.QuizListAdapter;
import app.callbacks.TaggedCallback;
import app.callbacks.DispatchRunnable;
import app.ui.adapters.MultiTypeAdapter;
import app.ui.adapters.MultiTypeAdapter2;
import app.ui.adapters.QuizClickHandler;
import app.network.callbacks.MultiViewAdapter;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.ui.hifz.ActivityOnePlan;
import ir.melsarex.noor.ui.hifz.ListOfSubjects;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.main.SplashScreen;
import ir.melsarex.noor.ui.quiz.Utils.QuizQuestion;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityAvatar;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.util.ArrayList;

public final class DialogItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object data;
    public final int index;

    /**
     * Parameters come in the order index, mode, data, unlike the field order; all three are fixed
     * for the listener's life.
     */
    public DialogItemClickListener(int index, int mode, Object data) {
        this.mode = mode;
        this.data = data;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Object obj = this.data;
        // Modes 0 to 6 have their own branches; any other value runs the plan-loading default.
        switch (this.mode) {
            case 0: {
                int i2 = ActivityMainPage.initialValue;
                ActivityMainPage activity = (ActivityMainPage) obj;
                activity.markSeen(i);
                // markSeen runs first, so the item is marked even when no update dialog is open.
                Dialog dialog = activity.updateDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 1: {
                SplashScreen splash = (SplashScreen) obj;
                // Both pending runnables are removed before the readiness check, so neither fires
                // after this click whichever way the check goes. A null handler or runnable is
                // simply skipped.
                Handler handler = splash.delayHandler;
                if (handler != null) {
                    SplashTask delayRunnable = splash.delayRunnable;
                    if (delayRunnable != null) {
                        handler.removeCallbacks(delayRunnable);
                    }
                }
                Handler handler2 = splash.bootstrapHandler;
                if (handler2 != null) {
                    DispatchRunnable bootstrapRunnable = splash.bootstrapRunnable;
                    if (bootstrapRunnable != null) {
                        handler2.removeCallbacks(bootstrapRunnable);
                    }
                }
                // Without a prepared database, the error is shown and the splash stays open.
                if (!splash.isDatabaseReady) {
                    splash.showBootstrapError();
                    return;
                }
                Application application = splash.getApplication();
                Intent intent = new Intent(application, ActivityMainPage.class);
                // The index travels to the main page under the random_aye_id extra. Calling finish
                // after startActivity removes the splash from the back stack, and the fade pair
                // replaces the default transition.
                intent.putExtra("random_aye_id", i);
                splash.startActivity(intent);
                splash.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                splash.finish();
                return;
            }
            case 2: {
                // The picker state is reached through two links: the adapter's host, then that
                // host's owner.
                PickerState pickerState = (PickerState) ((TelralorActionCallback) ((MultiViewAdapter) obj).host).owner;
                ArrayPickerDialog arrayPickerDialog = (ArrayPickerDialog) pickerState.picker;
                arrayPickerDialog.getClass();
                ((int[]) pickerState.selectedIndex)[0] = i;
                int requestType = arrayPickerDialog.requestType;
                Context context = arrayPickerDialog.context;
                Verse verse = new Verse(i, context, 2, requestType);
                ((Verse[]) pickerState.selectedVerse)[0] = verse;
                // The Verse is built from the clicked index with the picker's context and
                // requestType. The listener gets the result before the dialog closes.
                arrayPickerDialog.selectionListener.onResult(arrayPickerDialog.buildResult(verse));
                ((androidx.appcompat.app.AlertDialog) pickerState.dialog).dismiss();
                return;
            }
            case 3: {
                ActivityAvatar activity2 = (ActivityAvatar) ((TaggedCallback) obj).target;
                // The QuizQuestion fields serve as avatar data here: answer is the image source,
                // explanation the description, and type the score it is compared against.
                QuizQuestion question = (QuizQuestion) activity2.items.get(i);
                int score = activity2.sm.getUser().getMbScore();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                View inflate = activity2.getLayoutInflater().inflate(R.layout.cu_dialog_avatar, null);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.imageAvatar);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_desc);
                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_minscore);
                Button button = (Button) inflate.findViewById(R.id.btn_choose);
                Button button2 = (Button) inflate.findViewById(R.id.btn_cancell);
                com.bumptech.glide.Glide.with(activity2)
                        .load(question.answer).placeholder(R.drawable.defaultavatar).error(R.drawable.defaultavatar)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
                String explanation = question.explanation;
                if (explanation != null) {
                    textView.setText(explanation);
                }
                // A type of 0 or less leaves the score label with its layout text. The choose
                // button is tinted with the accent colour only when the user's score is below
                // type; for example, a score of 40 against a type of 50 tints it, but a score of
                // 50 does not.
                if (question.type > 0) {
                    textView2.setText("امتیاز مورد نیاز: " + question.type);
                }
                if (score < question.type) {
                    button.setBackgroundColor(activity2.getResources().getColor(R.color.accent_color));
                }
                builder.setCancelable(true);
                builder.setView(inflate);
                AlertDialog create = builder.create();
                create.show();
                // The handler receives the score read above, the question and the shown dialog;
                // the cancel button gets a DialogCloseListener for the same dialog.
                button.setOnClickListener(new QuizClickHandler(activity2, score, question, create, 1));
                button2.setOnClickListener(new DialogCloseListener(create, 13));
                return;
            }
            case 4: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) obj;
                // An index past the end throws IndexOutOfBoundsException, and notifyDataSetChanged
                // redraws the whole list.
                multiTypeAdapter.items.remove(i);
                multiTypeAdapter.notifyDataSetChanged();
                return;
            }
            case 5: {
                MultiTypeAdapter2 multiTypeAdapter2 = (MultiTypeAdapter2) obj;
                Context context = multiTypeAdapter2.context;
                // The keyboard is hidden before the Quran page opens; a missing InputMethodManager
                // just skips that step.
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                Intent intent4 = new Intent(context, ActivityQuranPage.class);
                // The page opens with projectid -1, quranpagetype 0 and queryType 2, and ayetogo
                // carries the id of the Category at index.
                intent4.putExtra("projectid", -1);
                intent4.putExtra("quranpagetype", 0);
                intent4.putExtra("queryType", 2);
                intent4.putExtra("ayetogo", ((Category) multiTypeAdapter2.items.get(i)).id);
                context.startActivity(intent4);
                return;
            }
            case 6: {
                SubjectListAdapter subjectListAdapter = (SubjectListAdapter) obj;
                // The subject level is loaded by the name of the item at index before the list is
                // redrawn.
                ListOfSubjects.loadSubjectLevel(subjectListAdapter.items.get(i).name);
                subjectListAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                QuizListAdapter adapter = (QuizListAdapter) obj;
                ActivityOnePlan activity3 = (ActivityOnePlan) adapter.owner;
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity3);
                View inflate2 = LayoutInflater.from(activity3).inflate(R.layout.customdownloaddialog, null);
                ProgressBar progressBar = (ProgressBar) inflate2.findViewById(R.id.progressBar);
                // The progress dialog cannot be cancelled by the user, so it stays until code
                // closes it.
                builder2.setView(inflate2).setCancelable(false);
                Dialog dialog2 = builder2.create();
                // The dialog is stored on the adapter before the task starts, and the task
                // receives that same adapter.
                adapter.userKey = dialog2;
                dialog2.show();
                ArrayList items = adapter.items;
                // The task gets the range from startAyeId to endAyeId of the PlanTask at index.
                int rangeStart = ((PlanTask) items.get(i)).startAyeId;
                int rangeEnd = ((PlanTask) items.get(i)).endAyeId;
                new PlanLoadTask(adapter, rangeStart, rangeEnd, 2).execute(new Void[0]);
                return;
            }
        }
    }
}
