/*
 * Shows the end-of-quiz result screen and reports the result to the server. onCreate takes the
 * questions and quiz from the static pendingQuestions and pendingQuiz, and takes the group,
 * project and answer counts from intent extras. When getManualOrAuto() is 1, showQuizSummary fills
 * the views from trueCount and falseCount, and for online quizzes showScoreComparison decides
 * whether sendTimedResult posts the score. When it is not 1, onCreate builds answerList and posts
 * it through sendResultDetails. retryQuiz either restarts through ActivityOnlineQuizStart or
 * regenerates questions with QuizGenerator, which calls back onSuccess to relaunch the quiz.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.ui.toast.FancyToast;

import app.quiz.listeners.QuizEndClickListener;
import app.quiz.listeners.QuizEndResponseListener;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import androidx.core.content.res.ResourcesCompat;
import ir.melsarex.noor.ui.quiz.Utils.QuizLauncher;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.model.Project;
import app.model.Verse;

import app.network.ApiRequest;

import base.BaseActivity;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.quiz.Utils.QuizLoadListener;
import ir.melsarex.noor.ui.quiz.Utils.QuizGenerator;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.AnswerRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ActivityQuizEnd
 * ----------------
 * Shows the quiz result summary, compares it with the previous score
 * and sends the result to the server.
 */
public class ActivityQuizEnd extends BaseActivity implements QuizLoadListener {

    /**
     * Hand-off slot filled by the launching code before this activity starts; onCreate assigns
     * this same list object to questions rather than copying it.
     */
    public static ArrayList<QuizItem> pendingQuestions = new ArrayList<>();
    /**
     * Must be set before the activity starts, because onCreate calls methods on it straight away,
     * starting with getLocalOrGlobal().
     */
    public static QuizDetails pendingQuiz = null;
    /**
     * Its size is the total question count, and showQuizSummary derives blankCount from it by
     * subtracting the answer counts.
     */
    public ArrayList<QuizItem> questions = new ArrayList<>();
    public QuizDetails quiz;
    /**
     * Filled only when projectId is not 0, and holds at most one Verse per verse id.
     */
    public final ArrayList<Verse> answerRecords = new ArrayList<>(); // سوالاتی که اشتباه زده شده مربوط به کدوم آیه هستند
    /**
     * Read from the "truecount" extra only when getManualOrAuto() is 1; on the other path it stays
     * 0.
     */
    public int trueCount;
    public int falseCount;
    /**
     * Recomputed in showQuizSummary before sendTimedResult posts it as "countblank", so the
     * summary has to run first.
     */
    public int blankCount = 0;
    /**
     * Used to parse quiz.getDateExpire(), which must match this pattern, e.g. "2020-01-31
     * 23:59:00", or the retry button's visibility is never set from the expiry.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Taken from the "projectid" extra; 0 means no project, which skips the wrong-verse lookup and
     * hides the wrong-answer buttons.
     */
    public int projectId;
    public Project currentItem;
    public Button reviewButton;
    public TextView totalCountText;
    public TextView trueCountText;
    public TextView falseCountText;
    public TextView blankCountText;
    public TextView titleText;
    public TextView dateText;
    public TextView remainTimeText;
    public TextView scoreText;
    public TextView prevScoreText;
    public LinearLayout scoreLayout;
    public LinearLayout timeLayout;
    public ImageView shareImage;
    public FrameLayout prevScoreFrame;
    public Button showWrongButton;
    public Button addToForgetButton;
    public Button retryButton;
    public Button resultsButton;
    public HefzDatabaseHelper contentManager;
    public AppDatabaseHelper databaseHelper;
    public PrefsManager prefsHelper;
    public Typeface boldFont;
    public Typeface regularFont;
    /**
     * One AnswerRecord per question, holding its id and status, serialized with Gson into the "rq"
     * field of sendResultDetails.
     */
    public ArrayList<AnswerRecord> answerList = new ArrayList<>();
    public TextView usedHelpText;
    public TranslationDatabase syncManager;
    public Button sendToNetButton;
    /**
     * Read from the "groupId" extra. It is passed on to a retried quiz, to the restart intent as a
     * string, and to the timed-result payload.
     */
    public int groupId;

    /**
     * Callback from the QuizGenerator started in retryQuiz. It relaunches the quiz with the fresh
     * questions, but reuses the current quiz object rather than the quizDetails passed in.
     */
    @Override
    public final void onSuccess(ArrayList newQuestions, QuizDetails quizDetails) {
        // Type 4 of getCartOrPage() is the mode whose summary shows only correct and wrong counts;
        // the quiz is marked as typing again before the relaunch.
        if (quiz.getCartOrPage() == 4)
            quiz.markTyping();
        QuizLauncher.openQuiz(ActivityQuizEnd.this, newQuestions, quiz, groupId, true);
    }

    @Override
    public final void onFailure() {

    }

    /**
     * For company quizzes, submits only on a strict improvement over the previous attempt,
     * comparing in order: score, then more correct answers, then fewer wrong answers, then a
     * higher grade. Example: new and previous score both 10, correct answers 8 each time, wrong
     * answers 1 against 2, so the result is sent. Any tie or loss at the deciding step shows a
     * toast and sends nothing. Quizzes that are not company quizzes hide the previous-score frame
     * and always send.
     */
    public final void showScoreComparison() {
        if (this.quiz.isCompany()) {
            this.prevScoreFrame.setVisibility(View.VISIBLE);
            this.prevScoreText.setText(this.quiz.getPrevScore() + "");
            if (this.quiz.getNewScore() > this.quiz.getPrevScore()) {
                sendTimedResult();
                return;
            } else if (this.quiz.getNewScore() == this.quiz.getPrevScore()) {
                if (this.trueCount > this.quiz.getPrevTrue()) {
                    sendTimedResult();
                    return;
                } else if (this.trueCount == this.quiz.getPrevTrue()) {
                    if (this.falseCount < this.quiz.getPrevFalse()) {
                        sendTimedResult();
                        return;
                    } else if (this.falseCount == this.quiz.getPrevFalse()) {
                        if (this.quiz.getGrade() > this.quiz.getPrevGrade()) {
                            sendTimedResult();
                            return;
                        } else if (this.quiz.getGrade() < this.quiz.getPrevGrade()) {
                            // The toast reports the grade difference as seconds. With a previous
                            // grade of 50 and a grade of 40, it says 10.
                            FancyToast.makeStyledToast(this, "قبلا " + (this.quiz.getPrevGrade() - this.quiz.getGrade()) + " ثانیه سریع تر بوده اید", 1, 2).show();
                            return;
                        } else {
                            FancyToast.makeStyledToast(this, "امتیاز شما تغییری نکرده است", 1, 2).show();
                            return;
                        }
                    } else {
                        FancyToast.makeStyledToast(this, "تعداد پاسخ اشتباه شما بیشتر از قبل بوده است", 1, 2).show();
                        return;
                    }
                } else {
                    FancyToast.makeStyledToast(this, "تعداد پاسخ صحیح شما کمتر از قبل بوده است.", 1, 2).show();
                    return;
                }
            } else if (this.quiz.getNewScore() < this.quiz.getPrevScore()) {
                FancyToast.makeStyledToast(this, "بهترین امتیاز شما : " + this.quiz.getPrevScore(), 1, 2).show();
                return;
            } else {
                return;
            }
        }
        // Reached only when isCompany() is false, because every branch of the company case
        // returns.
        this.prevScoreFrame.setVisibility(View.GONE);
        sendTimedResult();
    }

    /**
     * Restarts the quiz. Online quizzes first fire sendQuizRequest with the quiz id. When
     * getManualOrAuto() is 0, control passes to ActivityOnlineQuizStart and this screen finishes.
     * Otherwise the used-help flag is cleared, verses from getStartId() to getEndId() are loaded,
     * and QuizGenerator is started with this activity as its listener, so the new questions arrive
     * in onSuccess.
     */
    public final void retryQuiz() {
        if (this.quiz.getLocalOrGlobal() == 1) {
            ActivityOnlineQuizStart.sendQuizRequest(this, this.quiz.getId() + "");
        }
        if (this.quiz.getManualOrAuto() == 0) {
            Intent intent = new Intent(this, ActivityOnlineQuizStart.class);
            intent.putExtra("hasafterloginlink", true);
            intent.putExtra("afterLoginLink", this.quiz.getAfterLoginLink());
            intent.putExtra("groupId", String.valueOf(this.groupId));
            startActivity(intent);
            // Finishing here removes the result screen from the back stack, and the return keeps
            // the local regeneration below from also running.
            finish();
            return;
        }
        // Reset so a help used in the last attempt does not cost a point in the new one.
        this.quiz.setUsedHelp(false);
        ArrayList<Verse> ayahsInRange = this.databaseHelper.getAyahsInRange(new String[]{"" + this.quiz.getStartId(), "" + this.quiz.getEndId()});
        QuizGenerator quizGenerator = new QuizGenerator(ayahsInRange, quiz, this.databaseHelper, this.syncManager, this);
        quizGenerator.startLoading(ActivityQuizEnd.this);
    }

    /**
     * Fills every view on the result screen from quiz, trueCount, falseCount and questions. It
     * also builds answerRecords from the wrong answers and hides the buttons that do not apply to
     * the quiz type. onCreate calls it before showScoreComparison, so blankCount and the new score
     * are set before any result is posted.
     */
    public final void showQuizSummary() {
        String str;
        ChipGroup chipGroup = findViewById(R.id.chip_group_types_end);
        // Clearing the group first means calling this method again does not duplicate the chips.
        chipGroup.removeAllViews();
        List<Integer> questionTypes = this.quiz.getQuestionTypes();
        if (questionTypes != null) {
            for (Integer num : questionTypes) {
                // Maps each question-type code to a label. Codes with no case get an empty label
                // and produce no chip.
                switch (num) {
                    case 1:
                        str = "ابتدای آیات";
                        break;
                    case 2:
                        str = "آیات قبل و بعد";
                        break;
                    case 3:
                        str = "ترجمه آیات";
                        break;
                    case 4:
                        str = "مشخصات آیات";
                        break;
                    case 15:
                        str = "ابتدای آیات (سخت)";
                        break;
                    case 16:
                        str = "انتهای آیات (سخت)";
                        break;
                    case 17:
                        str = "انتهای آیات";
                        break;
                    case 50:
                        str = "چینش کلمات";
                        break;
                    case 51:
                        str = "چینش ابتدای آیات";
                        break;
                    case 52:
                        str = "چینش انتهای آیات";
                        break;
                    case 70:
                        str = "وصل ابتدا و شماره";
                        break;
                    case 71:
                        str = "وصل انتها و شماره";
                        break;
                    case 72:
                        str = "وصل ابتدا و انتها";
                        break;
                    case 80:
                        str = "تایپ ابتدای آیات";
                        break;
                    case 81:
                        str = "تایپ انتهای آیات";
                        break;
                    case 82:
                        str = "تایپ کل آیات";
                        break;
                    case 83:
                        str = "تایپ میان آیات";
                        break;
                    default:
                        str = "";
                        break;
                }
                if (!str.isEmpty()) {
                    Chip chip = new Chip(ActivityQuizEnd.this);
                    chip.setText(str);
                    chip.setCheckable(false);
                    chip.setChipBackgroundColorResource(R.color.bg_chip_blue_light);
                    chip.setTextColor(getResources().getColor(R.color.gray_text_dn));
                    chip.setTextSize(12.0f);
                    chip.setTypeface(ResourcesCompat.getFont(ActivityQuizEnd.this, R.font.vazir_regular_fd));
                    chipGroup.addView(chip);
                }
            }
        }
        if (this.quiz.hasTiming()) {
            // getTimeSpent is expected to hold whole seconds. For example, "125" is shown as
            // "02:05", followed by the question time in minutes.
            String timeSpent = this.quiz.getTimeSpent();
            try {
                int intValue = Integer.parseInt(timeSpent);
                timeSpent = String.format("%02d:%02d", Integer.valueOf(intValue / 60), Integer.valueOf(intValue % 60));
            } catch (Exception e) {
                // not a number of seconds: shown as it is
            }
            this.remainTimeText.setText(timeSpent + " از " + this.quiz.getQuestionTime() + " دقیقه");
        } else {
            this.timeLayout.setVisibility(View.GONE);
        }
        // getFullOrLimit() 0 shows the quiz title for all verses; any other value shows the start
        // and end verse texts as a range.
        if (this.quiz.getFullOrLimit() == 0) {
            this.titleText.setText("تمامی آیات " + this.quiz.getTitle());
        } else {
            this.titleText.setText("از " + this.quiz.getStartAyeText() + " تا " + this.quiz.getEndAyeText());
        }
        // A score is computed only for online, scored, public quizzes. The score is getPartnerId()
        // plus true times getCorrectScore(), minus false times getNegativeScore(), floored at 0.
        // With 0, 2 and 1 for those three and 8 true, 3 false, the score is 13, or 12 if help was
        // used.
        if (this.quiz.getLocalOrGlobal() == 1 && this.quiz.hasScoring() && this.quiz.getIsPublic() == 1) {
            this.quiz.setNewScore(Math.max(0, (this.quiz.getScores().getPartnerId() + (this.trueCount * this.quiz.getScores().getCorrectScore())) - (this.falseCount * this.quiz.getScores().getNegativeScore())));
            if (this.quiz.isUsedHelp()) {
                this.quiz.setNewScore(this.quiz.getNewScore() - 1);
                this.usedHelpText.setVisibility(View.VISIBLE);
                // The score is floored at 0 with or without help: 0 true and 3 false at perFalse 1
                // give 0, and so does a score of 0 less the help penalty.
                if (this.quiz.getNewScore() < 0) {
                    this.quiz.setNewScore(0);
                }
            }
            this.scoreText.setText(this.quiz.getNewScore() + "");
        } else {
            this.scoreLayout.setVisibility(View.GONE);
        }

        // Unanswered questions are those neither correct nor wrong. For example, 20 questions with
        // 15 true and 3 false leave 2 blanks.
        this.blankCount = this.questions.size() - this.trueCount - this.falseCount;
        this.dateText.setText(this.quiz.getFinishClockShamsi());
        PieChart chart = findViewById(R.id.piechart);
        // getCartOrPage() 2 and 3 hide the chart, the review and add-to-forget buttons and the
        // question list, and relabel the counts. Here blankCount is the total less trueCount only,
        // so 20 questions with 15 true gives 5.
        if (this.quiz.getCartOrPage() == 2 || this.quiz.getCartOrPage() == 3) {
            chart.setVisibility(View.GONE);
            this.reviewButton.setVisibility(View.GONE);
            this.blankCount = this.questions.size() - this.trueCount;
            TextView trueLabel = findViewById(R.id.textView123);
            TextView falseLabel = findViewById(R.id.textView122);
            trueLabel.setText("تعداد پاسخ: ");
            falseLabel.setText("اشتباه: ");
            findViewById(R.id.lay_questions).setVisibility(View.GONE);
            this.addToForgetButton.setVisibility(View.GONE);
        } else if (this.quiz.getCartOrPage() == 4) {
            chart.setVisibility(View.GONE);
            this.blankCount = this.questions.size() - this.trueCount;
            findViewById(R.id.fl_blank).setVisibility(View.GONE);
            TextView trueLabel = findViewById(R.id.textView123);
            TextView falseLabel = findViewById(R.id.textView122);
            trueLabel.setText("پاسخ صحیح: ");
            falseLabel.setText("پاسخ اشتباه: ");
            reviewButton.setVisibility(View.GONE);
            findViewById(R.id.lay_questions).setVisibility(View.GONE);
            addToForgetButton.setVisibility(View.GONE);
        } else {
            // Only counts above zero become slices, and each color is added in the same branch as
            // its entry. colors must stay in step with entries, e.g. with no blanks both
            // hold two items, true then false.
            ArrayList<PieEntry> entries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            if (this.blankCount > 0) {
                entries.add(new PieEntry((float) this.blankCount, "بدون پاسخ", 2));
                colors.add(Integer.valueOf(Color.parseColor("#f4d03f")));
            }
            if (this.trueCount > 0) {
                entries.add(new PieEntry((float) this.trueCount, "صحیح", 0));
                colors.add(Integer.valueOf(Color.parseColor("#25c49b")));
            }
            if (this.falseCount > 0) {
                entries.add(new PieEntry((float) this.falseCount, "غلط", 1));
                colors.add(Integer.valueOf(Color.parseColor("#C70039")));
            }

            PieDataSet pieDataSet = new PieDataSet(entries, "");
            PieData pieData = new PieData(pieDataSet);
            chart.setData(pieData);
            pieDataSet.setColors(colors);

            pieDataSet.setValueTextSize(18.0f);
            pieDataSet.setLabel("نمودار وضعیت آزمون");
            chart.setEntryLabelTextSize(15f);
            chart.setCenterText("وضعیت (درصد)");
            chart.setCenterTextTypeface(boldFont);
            chart.setEntryLabelTypeface(regularFont);
            pieDataSet.setSelectionShift(4.0f);
            // Values are drawn as percentages of the slices present. For example, 2 blank, 15 true
            // and 3 false show as 10, 75 and 15.
            chart.setUsePercentValues(true);
            chart.invalidate();
            chart.setHoleRadius(60f);
            chart.getDescription().setEnabled(false);
        }

        this.trueCountText.setText(this.trueCount + "");
        this.falseCountText.setText(this.falseCount + "");
        this.totalCountText.setText(this.questions.size() + "");
        this.blankCountText.setText(this.blankCount + "");
        // A question counts as wrong when its status differs from its points, and its level is
        // used as the verse id in the project lookup.
        if (this.projectId != 0) {
            this.currentItem = contentManager.getProject(this.projectId);
            this.answerRecords.clear();
            for (int index = 0; index < this.questions.size(); index++) {
                if (this.questions.get(index).status != this.questions.get(index).points) {
                    AppDatabaseHelper helper = this.databaseHelper;
                    int ayeId = this.questions.get(index).level;
                    int projectItemId = this.currentItem.id;
                    Verse verse = new Verse();
                    // A second database file is attached as cqudb for the query, and it is
                    // detached in the finally block even when the query fails. That keeps the
                    // alias free, so the next wrong question's ATTACH can use the same name.
                    helper.database.execSQL("ATTACH DATABASE '" + AppDatabaseHelper.dbDirectory + "dbtest' AS cqudb");
                    try (Cursor cursor = helper.database.rawQuery("SELECT a.id,a.AyeId,a.JabeId,b.sname,e.Aye,b.shaye,a.NextDate FROM AyeDarJabe a  left outer JOIN users b on a.AyeId = b.id  left outer JOIN hefzproject d on a.ProjectId = d.id  left outer JOIN AyeMatn e on a.AyeId = e.id  where a.ProjectId = ? and AyeId = ? order by a.AyeId",
                            new String[]{"" + projectItemId, "" + ayeId})) {
                        // Only the first matching row is used. When no row matches, the Verse
                        // keeps its default field values.
                        if (cursor.moveToFirst()) {
                            verse.surah = cursor.getInt(0);
                            verse.id = cursor.getInt(1);
                            verse.ayahNumber = cursor.getInt(2);
                            verse.sname = cursor.getString(3);
                            verse.displayText = cursor.getString(4);
                            verse.shaye = cursor.getInt(5);
                            verse.translation = cursor.getString(6);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        helper.database.execSQL("DETACH DATABASE cqudb");
                    }
                    // each verse is listed only once
                    boolean alreadyAdded = false;
                    for (Verse added : this.answerRecords) {
                        if (added.id == verse.id) {
                            alreadyAdded = true;
                            break;
                        }
                    }
                    if (!alreadyAdded) {
                        this.answerRecords.add(verse);
                    }
                }
            }
        }
        // The wrong-verse and add-to-forget buttons are useful only with a project and at least
        // one wrong verse.
        if (this.answerRecords.size() < 1 || this.projectId == 0) {
            this.showWrongButton.setVisibility(View.GONE);
            this.addToForgetButton.setVisibility(View.GONE);
        }
        // Quizzes with getManualOrAuto() 0 offer no wrong-answer, add-to-forget or review actions
        // on this screen.
        if (this.quiz.getManualOrAuto() == 0) {
            this.showWrongButton.setVisibility(View.GONE);
            this.addToForgetButton.setVisibility(View.GONE);
            this.reviewButton.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the counts, timing, grade and device details for a quiz result. A progress dialog is
     * shown first and handed to both response listeners. The success listener is built with code 3
     * and the error listener with code 0; ApiRequest calls back into them.
     */
    public final void sendTimedResult() {
        final ProgressDialog progressDialog = new ProgressDialog(ActivityQuizEnd.this);
        progressDialog.setMessage("درحال ارسال اطلاعات ...");
        progressDialog.show();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("uid", this.prefsHelper.getUserProfile().getUserId());
            jSONObject.put("qid", this.quiz.getId() + "");
            jSONObject.put("counttrue", this.trueCount + "");
            jSONObject.put("countfalse", this.falseCount + "");
            jSONObject.put("countblank", this.blankCount + "");
            jSONObject.put("senddatetime", this.quiz.getFinishClockShamsi());
            jSONObject.put("timespent", this.quiz.getTimeSpent());
            jSONObject.put("isOnline", this.quiz.getLocalOrGlobal() + "");
            jSONObject.put("remaintime", this.quiz.getRemainingTime());
            jSONObject.put("grade", this.quiz.getGrade() + "");
            jSONObject.put("multipleresult", this.quiz.getMultipleResult() + "");
            jSONObject.put("helpused", this.quiz.isUsedHelp() + "");

            // The device id is read from the named preferences file, and that file is also stored
            // into the PrefsManager's preferences field.
            PrefsManager prefs = this.prefsHelper;
            SharedPreferences sharedPreferences = ((Context) prefs.context)
                    .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            prefs.preferences = sharedPreferences;
            jSONObject.put("udevid", sharedPreferences.getString("device_uuid", null));
            jSONObject.put("sdk", Build.VERSION.SDK_INT + "");
            jSONObject.put("groupId", String.valueOf(groupId));
            PackageManager packageManager = getPackageManager();
            // The version code stays 1 when there is no PackageManager and becomes 0 when this
            // package's info can't be found.
            int appVersion = 1;
            if (packageManager != null) {
                try {
                    appVersion = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    appVersion = 0;
                }
            }
            jSONObject.put("appver", appVersion + "");
            Log.i("dsdsd", String.valueOf(jSONObject));

            QuizEndResponseListener listener = new QuizEndResponseListener(ActivityQuizEnd.this, progressDialog, 3);
            QuizEndResponseListener errorListener = new QuizEndResponseListener(ActivityQuizEnd.this, progressDialog, 0);
            new ApiRequest(this).send(true, ApiUrls.SEND_TIMED_RESULT_URL, 1, jSONObject, listener, errorListener, true);
        } catch (JSONException e) {
            e.printStackTrace();
            FancyToast.makeStyledToast(getApplicationContext(), "خطا در آماده\u200cسازی درخواست", 1, 3).show();
            this.sendToNetButton.setVisibility(View.VISIBLE);
            this.resultsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the per-question answers for quizzes whose getManualOrAuto() is 0, serializing
     * answerList with Gson into "rq". The success listener is built with code 1 and the error
     * listener with code 2. On a JSON failure it does the same button swap as sendTimedResult.
     */
    public final void sendResultDetails() {
        final ProgressDialog progressDialog = new ProgressDialog(ActivityQuizEnd.this);
        progressDialog.setMessage("درحال ارسال اطلاعات ...");
        progressDialog.show();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("uid", this.prefsHelper.getUserProfile().getUserId());
            jSONObject.put("qid", this.quiz.getId() + "");
            jSONObject.put("senddatetime", this.quiz.getFinishClockShamsi());
            jSONObject.put("timespent", this.quiz.getTimeSpent());
            jSONObject.put("isOnline", this.quiz.getLocalOrGlobal() + "");
            jSONObject.put("remaintime", this.quiz.getRemainingTime());
            jSONObject.put("qcount", this.quiz.getQuestionCount() + "");
            jSONObject.put("grade", this.quiz.getGrade() + "");
            jSONObject.put("multipleresult", this.quiz.getMultipleResult() + "");
            jSONObject.put("manualorauro", this.quiz.getManualOrAuto() + "");
            jSONObject.put("rq", "" + new Gson().toJson(answerList));
            Log.i("dsdsd", String.valueOf(jSONObject));
            QuizEndResponseListener listener = new QuizEndResponseListener(ActivityQuizEnd.this, progressDialog, 1);
            QuizEndResponseListener errorListener = new QuizEndResponseListener(ActivityQuizEnd.this, progressDialog, 2);
            new ApiRequest(this).send(true, ApiUrls.SEND_RESULT_DETAILS_URL, 1, jSONObject, listener, errorListener, true);
        } catch (JSONException e) {
            e.printStackTrace();
            FancyToast.makeStyledToast(getApplicationContext(), "خطا در آماده\u200cسازی درخواست", 1, 3).show();
            this.sendToNetButton.setVisibility(View.VISIBLE);
            this.resultsButton.setVisibility(View.GONE);
        }
    }


    /**
     * Wires up the views and databases, takes the pending quiz data, and sets the retry and
     * results buttons by mode. It then either shows and scores the summary or posts the answer
     * details.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or every view lookup returns null.
        setContentView(R.layout.activity_quiz_end);
        groupId = getIntent().getIntExtra("groupId", 0);

        this.titleText = findViewById(R.id.txt_onvan);
        TextView typeOfQuestionText = findViewById(R.id.txt_typeOfQuestion);
        this.usedHelpText = findViewById(R.id.tv_used_help);
        this.totalCountText = findViewById(R.id.txtkol);
        this.trueCountText = findViewById(R.id.txtture);
        this.falseCountText = findViewById(R.id.txtfalse);
        this.blankCountText = findViewById(R.id.txtblank);
        this.dateText = findViewById(R.id.txtdate);
        this.remainTimeText = findViewById(R.id.txtremainstime);
        this.scoreText = findViewById(R.id.txtscore);
        this.prevScoreText = findViewById(R.id.txtprevscore);
        this.retryButton = findViewById(R.id.btn_retry);
        this.scoreLayout = findViewById(R.id.fl_score);
        this.prevScoreFrame = findViewById(R.id.fl_prevsocre);
        this.timeLayout = findViewById(R.id.laytime);
        this.shareImage = findViewById(R.id.img_share);
        this.showWrongButton = findViewById(R.id.btn_shofalse);

        this.addToForgetButton = findViewById(R.id.btn_addToForget);
        reviewButton = findViewById(R.id.btn_review);
        this.sendToNetButton = findViewById(R.id.btn_sendtonet);
        this.resultsButton = findViewById(R.id.btn_results);
        HifzHelpers.init(this);
        // Each database helper is taken from its shared instance after HifzHelpers.init and opened
        // here. showQuizSummary and retryQuiz use them later.
        contentManager = HefzDatabaseHelper.instance;
        contentManager.openWritableDatabase();
        HifzHelpers.init(this);
        databaseHelper = AppDatabaseHelper.instance;
        databaseHelper.ensureDatabaseOpen();
        HifzHelpers.init(this);
        syncManager = TranslationDatabase.instance;
        syncManager.openWritableDatabase();
        // Both statics must already be filled; this screen works on the same list and quiz objects
        // the launcher left there.
        questions = pendingQuestions;
        quiz = pendingQuiz;
        this.prefsHelper = new PrefsManager(getApplicationContext(), 1);
        boldFont = ResourcesCompat.getFont(this, R.font.vazir_bold_fd);
        regularFont = ResourcesCompat.getFont(this, R.font.vazir_regular_fd);
        projectId = getIntent().getIntExtra("projectid", 0);
        // Online quizzes show the results button. A quiz that allows multiple results can be
        // retried only until its expiry date, and a single-result quiz can't be retried. Local
        // quizzes can always be retried and have no results button.
        if (quiz.getLocalOrGlobal() == 1) { // online
            resultsButton.setVisibility(View.VISIBLE);
            Date currentTime = new Date();
            Calendar.getInstance().setTime(currentTime);
            try {
                Date dateExpire = dateFormat.parse(quiz.getDateExpire());
                if (quiz.getMultipleResult() == 1) { // multiple results
                    if (currentTime.after(dateExpire)) {
                        this.retryButton.setVisibility(View.GONE);
                    } else {
                        this.retryButton.setVisibility(View.VISIBLE);
                    }
                } else { // just one result
                    this.retryButton.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else { // local
            resultsButton.setVisibility(View.GONE);
            this.retryButton.setVisibility(View.VISIBLE);
        }

        // In this mode the counts come from the intent and the summary is drawn here. Only online
        // quizzes go on to showScoreComparison, which may post the timed result.
        if (this.quiz.getManualOrAuto() == 1) {
            this.trueCount = getIntent().getIntExtra("truecount", 0);
            this.falseCount = getIntent().getIntExtra("falsecount", 0);
            showQuizSummary();
            if (this.quiz.getLocalOrGlobal() == 1) showScoreComparison();
        } else {
            // In the other mode each question's id and status become an AnswerRecord, and the
            // whole list is posted by sendResultDetails.
            this.answerList = new ArrayList<>();
            for (QuizItem question : this.questions) {
                answerList.add(new AnswerRecord(question.id, question.status));
            }
            sendResultDetails();
        }

        // One click listener class serves every button, and the number passed with this activity
        // tells it which action to run, from 0 to 6.
        this.addToForgetButton.setOnClickListener(new QuizEndClickListener(this, 0));
        this.reviewButton.setOnClickListener(new QuizEndClickListener(this, 1));
        this.retryButton.setOnClickListener(new QuizEndClickListener(this, 2));
        this.showWrongButton.setOnClickListener(new QuizEndClickListener(this, 3));
        this.shareImage.setOnClickListener(new QuizEndClickListener(this, 4));
        this.sendToNetButton.setOnClickListener(new QuizEndClickListener(this, 5));
        this.resultsButton.setOnClickListener(new QuizEndClickListener(this, 6));
    }
}
