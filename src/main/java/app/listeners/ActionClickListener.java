/*
 * Dispatches a click to one of five behaviors, chosen by an action code fixed at construction, and
 * treats four untyped objects as whatever that branch needs. Code 0 saves a scroll speed to
 * preferences. Codes 1 and 2 filter a ranked list by a spinner range. Code 3 opens a verse-picker
 * dialog for the chosen category, and any other code copies a verse to the clipboard. Callers must
 * pass objects of the exact types each branch casts to, or the click throws ClassCastException.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.model.Category;
import app.model.Verse;
import app.network.callbacks.MultiViewAdapter;
import app.network.callbacks.ResponseCallback;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.NumberRangeInputFilter;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.RtlGridLayoutManager;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizResult;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityRanks;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object data;
    public final Object extra;
    public final Object host;
    public final Object other;

    /**
     * The argument order differs from the field order: the first argument goes to host, the second
     * to data, the third to other, the fourth to extra, and the trailing int is the action code.
     */
    public ActionClickListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.action = i;
        this.host = obj;
        this.data = obj2;
        this.other = obj3;
        this.extra = obj4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.other;
        Object obj2 = this.extra;
        Object obj3 = this.host;
        Object obj4 = this.data;
        // Every case ends in break, so no branch falls into the next. The toast paths return
        // without dismissing, which leaves the dialog open so the user can correct the choice.
        switch (this.action) {
            case 0:
                ActivityMoroorCard activityMoroorCard = (ActivityMoroorCard) obj3;
                PrefsManager settingsHelper = activityMoroorCard.settingsHelper;
                // Both int arrays act as one-element holders read at click time, so the saved
                // values are whatever sits in element 0 when the button is pressed, not when the
                // listener was built.
                int[] speeds = (int[]) obj4;
                int speed = speeds[0];
                // Each write reopens the same private preferences file and stores it back into the
                // helper before editing it. apply() commits the change asynchronously.
                SharedPreferences sharedPreferences = ((Context) settingsHelper.context)
                        .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                settingsHelper.preferences = sharedPreferences;
                sharedPreferences.edit().putInt("showayespeed", speed).apply();
                PrefsManager settingsHelper2 = activityMoroorCard.settingsHelper;
                int speedIndex = ((int[]) obj)[0];
                SharedPreferences sharedPreferences2 = ((Context) settingsHelper2.context)
                        .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                settingsHelper2.preferences = sharedPreferences2;
                sharedPreferences2.edit().putInt("showayespeedspindex", speedIndex).apply();
                // The activity's scrollSpeed is also set directly, so the new speed takes effect
                // without rereading preferences.
                activityMoroorCard.scrollSpeed = speeds[0];
                ((AlertDialog) obj2).dismiss();
                break;
            case 1:
                QuizDetails quizDetails = ActivityRanks.defaultRankItems;
                ActivityRanks activityRanks = (ActivityRanks) obj3;
                int iIntValue = ((Integer) ((Spinner) obj4).getSelectedItem()).intValue();
                int iIntValue2 = ((Integer) ((Spinner) obj).getSelectedItem()).intValue();
                // The range is inclusive at both ends. With 3 and 10 selected, items of size 2 or
                // 11 are disabled, while items of size 3 and 10 stay enabled. A lower bound above
                // the upper one only shows a toast and changes nothing.
                if (iIntValue > iIntValue2) {
                    Toast.makeText(activityRanks, "لطفا رتبه ها را به درستی انتخاب کنید", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    for (int i = 0; i < activityRanks.rankItems.size(); i++) {
                        if (activityRanks.rankItems.get(i).size < iIntValue || activityRanks.rankItems.get(i).size > iIntValue2) {
                            activityRanks.rankItems.get(i).enabled = false;
                        } else {
                            activityRanks.rankItems.get(i).enabled = true;
                        }
                    }
                    // The adapter is notified after the loop so the list redraws with every new
                    // enabled flag at once.
                    activityRanks.rankAdapter.notifyDataSetChanged();
                    ((AlertDialog) obj2).dismiss();
                    break;
                }
            case 2:
                QuizDetails quizDetails2 = ListOfOnlineQuizResults.defaultQuiz;
                ListOfOnlineQuizResults listOfOnlineQuizResults = (ListOfOnlineQuizResults) obj3;
                int iIntValue3 = ((Integer) ((Spinner) obj4).getSelectedItem()).intValue();
                int iIntValue4 = ((Integer) ((Spinner) obj).getSelectedItem()).intValue();
                // This applies the same inclusive check as case 1, but to each result's rank, and
                // it sets the result's selected flag instead of enabled.
                if (iIntValue3 > iIntValue4) {
                    Toast.makeText(listOfOnlineQuizResults, "لطفا رتبه ها را به درستی انتخاب کنید", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    for (int i2 = 0; i2 < listOfOnlineQuizResults.items.size(); i2++) {
                        if (((QuizResult) listOfOnlineQuizResults.items.get(i2)).rank < iIntValue3 || ((QuizResult) listOfOnlineQuizResults.items.get(i2)).rank > iIntValue4) {
                            ((QuizResult) listOfOnlineQuizResults.items.get(i2)).selected = false;
                        } else {
                            ((QuizResult) listOfOnlineQuizResults.items.get(i2)).selected = true;
                        }
                    }
                    listOfOnlineQuizResults.resultsAdapter.notifyDataSetChanged();
                    ((AlertDialog) obj2).dismiss();
                    break;
                }
            case 3:
                ArrayPickerDialog arrayPickerDialog = (ArrayPickerDialog) obj3;
                Category[] categoryArr = (Category[]) obj4;
                // Element 0 holds the chosen category. Null means none has been picked yet, so a
                // short toast is shown and no dialog opens.
                if (categoryArr[0] == null) {
                    Toast.makeText(arrayPickerDialog.context, "لطفاً ابتدا سوره را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    Context context = arrayPickerDialog.context;
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    View viewInflate = LayoutInflater.from(context).inflate(R.layout.dialog_select_aye, (ViewGroup) null);
                    alertDialogBuilder.setView(viewInflate);
                    Dialog dialogCreate = alertDialogBuilder.create();
                    RecyclerView recyclerView = (RecyclerView) viewInflate.findViewById(R.id.gridAye);
                    EditText editText = (EditText) viewInflate.findViewById(R.id.edAyeNumber);
                    MaterialButton materialButton = (MaterialButton) viewInflate.findViewById(R.id.btnConfirmAyeNumber);
                    Verse[] verseArr = (Verse[]) obj;
                    MaterialButton materialButton2 = (MaterialButton) obj2;
                    // The verses of the chosen category are loaded, and the shaye of the last
                    // loaded verse becomes the bound given to the number field's input filter.
                    ArrayList<Verse> itemArray = new Verse().loadVerses(categoryArr[0].id, 3, context);
                    editText.setFilters(new InputFilter[]{new NumberRangeInputFilter(String.valueOf(itemArray.get(itemArray.size() - 1).shaye), 0)});
                    // The verse grid is laid out in three columns through the right-to-left grid
                    // manager.
                    recyclerView.setLayoutManager(new RtlGridLayoutManager(3));
                    // The grid's tap callback and the confirm button's listener receive the same
                    // verse holder, the same outer button and the same dialog instance.
                    recyclerView.setAdapter(new MultiViewAdapter(itemArray, new ResponseCallback(verseArr, materialButton2, dialogCreate, 9)));
                    materialButton.setOnClickListener(new QuizActionListener(editText, itemArray, verseArr, materialButton2, dialogCreate, 6));
                    dialogCreate.show();
                    break;
                }
            default:
                // Any code other than 0 to 3 lands here. The verse in element 0 supplies both the
                // id passed to getUserInfo and the shaye passed to the copy, while other serves as
                // the Context and extra supplies its first string.
                Verse[] verseArr2 = (Verse[]) obj4;
                int i3 = verseArr2[0].id;
                HifzHelpers.copyAyeToClipboard((Context) obj, ((AppDatabaseHelper) obj3).getUserInfo(i3)[0], ((String[]) obj2)[0], verseArr2[0].shaye);
                break;
        }
    }
}
