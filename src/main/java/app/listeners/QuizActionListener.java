/*
 * One click listener serves many screens, with mode choosing the branch. Each branch casts the
 * five untyped slots (target, extra, input, host, label) to its own types. Modes 0 and 1 open
 * verse or chapter range pickers, and mode 2 grades a quiz answer. Modes 3 and 4 post a prize to a
 * list of users, and mode 5 adds a contest winner. Mode 6 finds a verse by number, mode 7 toggles
 * a bookmark, and the default opens a highlight-category dialog. The constructor arguments must
 * match the types the chosen mode casts to, or onClick throws ClassCastException.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HighlightConfirmListener;
import ir.melsarex.noor.common.utils.helpers.HighlightSpinnerAdapter;
import ir.melsarex.noor.common.utils.helpers.SpinnerSelectionListener;
import ir.melsarex.noor.ui.hifz.ActivityManageAyat;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;
import ir.melsarex.noor.ui.quiz.Utils.Contest;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.Utils.WinnerEntry;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizOnQuranPage;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityRanks;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;
import app.quran.listeners.DialogButtonListener;
import app.network.callbacks.DismissDialogListener;
import app.highlight.HighlightListener;
import app.ui.listeners.DialogClickHandler;
import app.model.Session;
import app.model.Stat;
import app.model.Verse;
import app.network.ApiRequest;
import app.quiz.adapters.AwardListAdapter;
import app.quiz.listeners.QuizPageRunnable;
import app.quiz.listeners.RanksResponseCallback;
import app.quiz.listeners.ResultsResponseHandler;
import app.utils.StringUtils;
import app.ui.toast.FancyToast;

public final class QuizActionListener implements View.OnClickListener {

    /**
     * Only the mode decides what each Object slot holds. The same field can be an activity in one
     * mode and a dialog or EditText in another.
     */
    public final int mode;
    public final Object target;
    public final Object extra;
    public final Object input;
    public final Object host;
    public final Object label;

    // Bookmark toggle (mode 7)
    public QuizActionListener(HefzDatabaseHelper target, Verse[] extra, ImageView input, Context host, TextView label) {
        // onClick reads extra[0].id, so extra[0] must be set before any click. host supplies the
        // Context used for colors and toasts.
        this.mode = 7;
        this.target = target;
        this.extra = extra;
        this.input = input;
        this.host = host;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Both pairs, extra with label and input with host, go to the callback, so it can
                // update either end of the range. Flag 0 marks this screen.
                ActivityManageAyat mh = (ActivityManageAyat) target;
                ArrayList list = mh.allAyat;
                RangeSelectionCallback callback = new RangeSelectionCallback((Verse[]) extra, (TextView) label,
                        (Verse[]) input, (TextView) host, 0);
                new ArrayPickerDialog(mh, list, null, 1, 1, callback).show();
                break;
            }
            case 1: {
                // Same flow as mode 0, but the picker lists ActivitySelectForHifz's chapters and
                // the callback gets flag 1.
                ActivitySelectForHifz mh = (ActivitySelectForHifz) target;
                ArrayList list = mh.chapterList;
                RangeSelectionCallback callback = new RangeSelectionCallback((Verse[]) extra, (TextView) label,
                        (Verse[]) input, (TextView) host, 1);
                new ArrayPickerDialog(mh, list, null, 1, 1, callback).show();
                break;
            }
            case 2: {
                ActivityQuizOnQuranPage activity4 = (ActivityQuizOnQuranPage) target;
                // While canNavigate is false, clicks are ignored. It is cleared just below, so a
                // second tap during the delayed transition does nothing.
                if (activity4.canNavigate) {
                    // The view tag is the option index. It indexes the four cards, so it must be
                    // "0" to "3". Any other number throws ArrayIndexOutOfBoundsException, and a
                    // non-numeric tag throws NumberFormatException.
                    int clicked2 = Integer.parseInt(view.getTag().toString());
                    // Only exam mode locks a question once it has been answered. Outside exam
                    // mode, answered does not block a new click.
                    if (!(activity4.examMode && activity4.answered)) {
                        activity4.canNavigate = false;
                        // The loading dialog is made non-cancelable and its close button hidden,
                        // so the user cannot dismiss it during the transition.
                        Dialog dialog4 = activity4.loadingDialog;
                        if (dialog4 != null) {
                            dialog4.setCancelable(false);
                        }
                        Dialog dialog6 = activity4.loadingDialog;
                        if (dialog6 != null) {
                            View btnCloseDialog = dialog6.findViewById(R.id.btn_dialog_close);
                            if (btnCloseDialog != null) {
                                btnCloseDialog.setVisibility(View.INVISIBLE);
                            }
                        }
                        // The array order extra, input, label, host defines option indices 0 to 3,
                        // and it must match the tags on the answer views.
                        MaterialCardView[] cards = new MaterialCardView[]{
                                (MaterialCardView) extra,
                                (MaterialCardView) input,
                                (MaterialCardView) label,
                                (MaterialCardView) host
                        };
                        QuizItem quizItem = activity4.currentQuestion;
                        // points holds the index of the correct option. For example, if tag "2" is
                        // clicked and points is 1, wrongCount rises, status becomes 0, card 2 is
                        // styled wrong and card 1 is styled correct.
                        if (clicked2 == quizItem.points) {
                            activity4.correctCount++;
                            quizItem.status = 1;
                        } else {
                            activity4.wrongCount++;
                            quizItem.status = 0;
                        }
                        // Feedback is graded unless the quiz is in exam mode and getManualOrAuto()
                        // returns 0.
                        if (!activity4.examMode || activity4.session.getManualOrAuto() != 0) {
                            if (clicked2 == activity4.currentQuestion.points) {
                                activity4.styleAnswerCard(cards[clicked2], true);
                            } else {
                                activity4.styleAnswerCard(cards[clicked2], false);
                                quizItem = activity4.currentQuestion;
                                // The bounds check keeps an out-of-range points value from
                                // indexing past the four cards.
                                if (quizItem.points >= 0 && quizItem.points < 4) {
                                    activity4.styleAnswerCard(cards[quizItem.points], true);
                                }
                            }
                            // Both branches end the same way: mark answered, recompute status,
                            // refresh navigation, then post QuizPageRunnable with code 3 after
                            // 1200 ms.
                            activity4.answered = true;
                            quizItem = activity4.currentQuestion;
                            quizItem.status = clicked2 == quizItem.points ? 1 : 0;
                            activity4.refreshNavigation();
                            activity4.handler.postDelayed(new QuizPageRunnable(activity4, 3), 1200L);
                            break;
                        } else {
                            // In exam mode the chosen answer is only marked, not graded
                            cards[clicked2].setCardBackgroundColor(Color.parseColor("#FFEF5E"));
                            // The tail matches the graded branch, so both paths record the result
                            // and schedule the next step.
                            activity4.answered = true;
                            quizItem = activity4.currentQuestion;
                            quizItem.status = clicked2 == quizItem.points ? 1 : 0;
                            activity4.refreshNavigation();
                            activity4.handler.postDelayed(new QuizPageRunnable(activity4, 3), 1200L);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                break;
            }
            case 3: {
                ActivityRanks activityRanks2 = (ActivityRanks) target;
                EditText editTextPrice7 = (EditText) extra;
                EditText editTextDescription7 = (EditText) input;
                // The price is read through StringUtils.getInt, and the prize type is the
                // spinner's selected index.
                int price = StringUtils.getInt(editTextPrice7);
                String extraDesc = editTextDescription7.getText().toString();
                int priceType = ((Spinner) label).getSelectedItemPosition();

                {
                    ArrayList list6 = activityRanks2.selectedUsers;

                    ProgressDialog progressDialog = new ProgressDialog(activityRanks2);

                    progressDialog.setMessage("درحال دریافت اطلاعات ...");
                    progressDialog.show();

                    String groupId = "0";

                    // If the intent has no group_id extra, the group defaults to "0". That value
                    // selects the v9 endpoint, and any other group selects v11.
                    if (activityRanks2.getIntent().hasExtra("group_id")) {
                        groupId = activityRanks2.getIntent().getStringExtra("group_id");
                    }
                    String ch = groupId.equals("0") ? "v9" : "v11";

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("https://quranapp.example/api/");
                    stringBuilder.append(ch);
                    stringBuilder.append("/tryto_addpriceforusers.php");

                    try {
                        JSONObject dataToSend = new JSONObject();
                        // Every value is sent as a string. uild holds the Gson JSON of
                        // selectedUsers, and addorreduce is fixed at "0".
                        dataToSend.put("jid", "0");
                        dataToSend.put("adminid", activityRanks2.prefsManager.getUser().getId());
                        dataToSend.put("qid", "" + activityRanks2.rankItemList.getQuizId());
                        dataToSend.put("jprice", "" + price);
                        dataToSend.put("uild", "" + new com.google.gson.Gson().toJson(list6));
                        dataToSend.put("desc", "" + extraDesc);
                        dataToSend.put("type", "" + priceType);
                        dataToSend.put("addorreduce", "0");
                        dataToSend.put("groupId", groupId);

                        // The progress dialog goes to both the success callback and the error
                        // listener, which carry codes 2 and 12.
                        RanksResponseCallback r = new RanksResponseCallback(activityRanks2, progressDialog, 2);
                        DismissDialogListener e = new DismissDialogListener(progressDialog, 12);
                        new ApiRequest(activityRanks2).send(true, stringBuilder.toString(), 1, dataToSend,
                                r, e, true);
                    } catch (JSONException eee) {
                        eee.printStackTrace();
                        // On a JSON error, no request is sent and the progress dialog stays open.
                        FancyToast.makeStyledToast(activityRanks2.getApplicationContext(), "خطا در آماده\u200cسازی درخواست", 1, 3).show();
                    }
                }
                ((AlertDialog) host).dismiss();
                break;
            }
            case 4: {
                // Same request as mode 3, but the user list and quiz come from
                // ListOfOnlineQuizResults. The URL is always v9 and there is no groupId field.
                ListOfOnlineQuizResults qRepository20 = (ListOfOnlineQuizResults) target;
                EditText editTextPrice7 = (EditText) extra;
                EditText editTextDescription7 = (EditText) input;
                int price = StringUtils.getInt(editTextPrice7);
                String extraDesc = editTextDescription7.getText().toString();
                int priceType = ((Spinner) label).getSelectedItemPosition();

                {
                    ArrayList list6 = qRepository20.list;

                    ProgressDialog progressDialog = new ProgressDialog(qRepository20);
                    progressDialog.setMessage("درحال دریافت اطلاعات ...");
                    progressDialog.show();

                    try {

                        JSONObject dataToSend = new JSONObject();
                        Date currentDate = new Date();
                        Calendar calender = Calendar.getInstance();
                        calender.setTime(currentDate);

                        dataToSend.put("jid", "0");
                        dataToSend.put("adminid", qRepository20.sessionHelper.getUser().getId());
                        dataToSend.put("qid", "" + qRepository20.quiz.getQuizId());
                        dataToSend.put("jprice", "" + price);
                        dataToSend.put("uild", new com.google.gson.Gson().toJson(list6));
                        dataToSend.put("desc", extraDesc);
                        dataToSend.put("type", "" + priceType);
                        dataToSend.put("addorreduce", "0");

                        // Codes 1 and 18 tell this screen's handlers apart from mode 3's.
                        ResultsResponseHandler r = new ResultsResponseHandler(qRepository20, progressDialog, 1);
                        DismissDialogListener e = new DismissDialogListener(progressDialog, 18);
                        new ApiRequest(qRepository20).send(true, "https://quranapp.example/api/v9/tryto_addpriceforusers.php", 1, dataToSend, r, e, true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        FancyToast.makeStyledToast(qRepository20.getApplicationContext(), "خطا در آماده\u200cسازی درخواست", 1, 3).show();
                    }
                }
                ((AlertDialog) host).dismiss();
                break;
            }
            case 5: {
                AwardListAdapter awardListAdapter = (AwardListAdapter) target;
                Contest contest = (Contest) extra;
                EditText editTextUserId = (EditText) input;
                EditText editTextStatsScoresCount7 = (EditText) label;
                // The winner entry takes the contest id, the trimmed user id and the score text,
                // with empty strings in the other two fields.
                int contestId = contest.getId();
                String userIdText = editTextUserId.getText().toString().trim();
                String numScoreText = editTextStatsScoresCount7.getText().toString().trim();
                WinnerEntry winnerEntry = new WinnerEntry(
                        "",
                        contestId,
                        userIdText,
                        "",
                        numScoreText
                );
                ((AlertDialog) host).dismiss();
                // The dialog closes before the adapter receives the new winner.
                awardListAdapter.addWinner(winnerEntry, contest);
                break;
            }
            case 6: {
                EditText editTextAyahNum = (EditText) target;
                ArrayList<Verse> ayatList = (ArrayList<Verse>) input;
                Verse[] ayaStore = (Verse[]) extra;
                MaterialButton btnSelectAyah = (MaterialButton) label;
                String ayeiidtext = editTextAyahNum.getText().toString();
                // An empty field is ignored. Non-numeric text makes parseInt throw.
                if (!ayeiidtext.isEmpty()) {
                    int ayeid = Integer.parseInt(ayeiidtext);
                    // The first verse whose shaye equals the number wins. For example, entering
                    // "5" stores the first verse with shaye 5 in ayaStore[0] and relabels the
                    // button. If nothing matches, the store stays unchanged and the dialog stays
                    // open.
                    for (Verse item0 : ayatList) {
                        if (item0.shaye == ayeid) {
                            ayaStore[0] = item0;
                            String aya_id = "آیه: " + item0.shaye;

                            btnSelectAyah.setText(aya_id);
                            ((android.app.Dialog) host).dismiss();
                            break;
                        }
                    }
                }
                break;
            }
            case 7: {
                // The bookmark state is checked by extra[0].id. Removal goes through the helper,
                // while adding inserts straight into the bookmark table under the ayeid column.
                if (((HefzDatabaseHelper) target).isBookmarked(((Verse[]) extra)[0].id)) {
                    ((HefzDatabaseHelper) target).removeBookmark(((Verse[]) extra)[0].id);
                    ((ImageView) input).setImageResource(R.drawable.baseline_bookmark_border_24);
                    ((ImageView) input).setColorFilter(androidx.core.content.ContextCompat.getColor((Context) host, R.color.new_icon_color), PorterDuff.Mode.SRC_IN);
                    ((TextView) label).setText("نشان کردن آیه");
                    FancyToast.makeStyledToast((Context) host, "نشان حذف شد", 0, 4).show();
                } else {
                    // After the insert, the icon, tint and label switch to the remove state,
                    // mirroring the branch above.
                    SQLiteDatabase db = ((HefzDatabaseHelper) target).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("ayeid", Integer.valueOf(((Verse[]) extra)[0].id));
                    db.insert("bookmark", (String) null, values);
                    ((ImageView) input).setImageResource(R.drawable.bookmark_remove);
                    ((ImageView) input).setColorFilter(androidx.core.content.ContextCompat.getColor((Context) host, R.color.error), PorterDuff.Mode.SRC_IN);
                    ((TextView) label).setText("حذف نشان");
                    FancyToast.makeStyledToast((Context) host, "آیه نشان شد", 0, 1).show();
                }
                break;
            }
            default: {
                // target is a one-element Session array holding the selected word. If that element
                // is null, a toast is shown and no dialog opens.
                Session selectedWord = ((Session[]) target)[0];
                Context context = (Context) input;
                if (selectedWord != null) {
                    Verse selectedAya = ((Verse[]) extra)[0];
                    // The session's endPage is passed to both the confirm and remove handlers.
                    int endPage = selectedWord.endPage;

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View dialogView = LayoutInflater.from(context)
                            .inflate(R.layout.dialog_select_highlight_category, null);
                    Spinner spinnerCategories = (Spinner) dialogView.findViewById(R.id.spinnerHighlightCategories);
                    // The one-element array lets SpinnerSelectionListener and
                    // HighlightConfirmListener share the chosen category value.
                    int[] selectedCategoryId = new int[1];
                    HefzDatabaseHelper dbHelper = (HefzDatabaseHelper) label;
                    ArrayList<Stat> categories = dbHelper.getHighlightCategories();
                    HighlightSpinnerAdapter adapter = new HighlightSpinnerAdapter(context, categories);
                    spinnerCategories.setAdapter(adapter);
                    // The default is the first category's count. An empty category list makes
                    // get(0) throw.
                    selectedCategoryId[0] = categories.get(0).count; // Default to the first category
                    spinnerCategories.setOnItemSelectedListener(
                            new SpinnerSelectionListener(1, selectedCategoryId, categories)
                    );
                    builder.setView(dialogView);

                    // host must implement HighlightListener here, while input supplies the Context
                    // and label the database helper.
                    HighlightListener listener = (HighlightListener) host;

                    HighlightConfirmListener onConfirm = new HighlightConfirmListener(
                            dbHelper, endPage, selectedAya, selectedCategoryId, listener, context
                    );

                    // --- Set Buttons ---
                    DialogClickHandler onRemoveHighlight = new DialogClickHandler(
                            dbHelper, endPage, listener, context
                    );
                    DialogButtonListener onCancel = new DialogButtonListener(3);

                    // Positive confirms the highlight, negative removes it through
                    // DialogClickHandler, and neutral uses DialogButtonListener with code 3.
                    builder.setPositiveButton("تایید", onConfirm);
                    builder.setNegativeButton("حذف علامت شده", onRemoveHighlight);
                    builder.setNeutralButton("انصراف", onCancel);

                    builder.setCancelable(true);
                    builder.create().show();
                } else {
                    FancyToast.makeStyledToast(context, "لطفاً یک کلمه انتخاب کنید", 0, 2).show();
                }
                break;
            }
        }
    }

    /**
     * General constructor that takes the mode explicitly. host is typed KeyEvent.Callback, which
     * views, activities and dialogs all implement.
     */
    public QuizActionListener(Object target, Object extra, View input, View label, KeyEvent.Callback host, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.input = input;
        this.label = label;
        this.host = host;
    }

    /**
     * General constructor that fixes extra to a Verse array, while leaving the other slots untyped
     * for the mode to cast.
     */
    public QuizActionListener(Object target, Object input, Verse[] extra, Object label, Object host, int mode) {
        this.mode = mode;
        this.target = target;
        this.input = input;
        this.extra = extra;
        this.label = label;
        this.host = host;
    }

    // Range picker for the manage/select ayat screens (modes 0 and 1)
    public QuizActionListener(BaseActivity target, Verse[] extra, TextView label, Verse[] input, TextView host, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.label = label;
        this.input = input;
        this.host = host;
    }
}
