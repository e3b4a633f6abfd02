/*
 * Runs a paged editor for a quiz's questions. onCreate reads the count, the edit flag and the ids
 * from the intent, fills questions with one blank AnswerState per question, and shares that same
 * list with the ViewPager2 adapter. In edit mode it also fetches the stored questions by the
 * quiz's unique id. showQuestion updates the header and buttons for a 0-based page, and
 * saveQuestions posts a caller-built body. If the screen is destroyed while neither saved nor in
 * edit mode, onDestroy queues a worker to delete the exam.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.callbacks.PageChangeDispatcher;

import androidx.work.Data;
import androidx.work.WorkRequest;

import app.ui.adapters.MultiTypeAdapter;

import app.network.ApiRequest;

import androidx.work.OneTimeWorkRequest;

import app.quiz.listeners.QuestionsNavListener;
import app.quiz.listeners.QuestionsResponseHandler;
import app.quiz.listeners.AnswerState;

import androidx.work.WorkManager;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.classesSection.workers.DeleteExamWorker;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

public class ActivityDesignReadyQuestions extends AppCompatActivity {
    public static final int defaultIndex = 0;
    public Button btnNext;
    public Button btnPrev;
    public boolean isEdit;
    public MultiTypeAdapter questionAdapter;
    public ArrayList<AnswerState> questions;
    public int questionCount;
    public String quizUniqueId;
    public PrefsManager sm;
    public ProgressBar progressBar;
    public TextView tvQuestionNumber;
    public ViewPager2 viewPager;
    public int quizId;
    /**
     * Starts false; onDestroy reads it to decide whether to queue the deletion.
     */
    public boolean isSaved = false;

    /**
     * Blocks the screen with a dialog and posts the body to the given url. Handler modes 2 and 3
     * take the reply and the error, and both get the dialog.
     */
    public final void saveQuestions(JSONObject jsonObject, String url) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال ذخیره سوالات ...");
        progressDialog.show();
        Log.i("dwe", String.valueOf(jsonObject));
        QuestionsResponseHandler onSuccessListener = new QuestionsResponseHandler(this, progressDialog,2);
        QuestionsResponseHandler onErrorListener = new QuestionsResponseHandler(this, progressDialog,3);
        new ApiRequest(this).send(true, url, 1, jsonObject, onSuccessListener, onErrorListener, true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Schedule deletion of the exam when it was neither saved nor edited
        // (not while the screen is only being recreated, as on a rotation)
        if (!this.isSaved && !isEdit && !isChangingConfigurations()) {
            HashMap inputData = new HashMap<>();
            // quizId is 0 when the intent had no "QUIZ_ID".
            inputData.put("EXAM_ID", quizId);
            Data deleteData = new Data(inputData);
            Data.toByteArrayInternalV1(deleteData);
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(DeleteExamWorker.class);
            requestBuilder.setInputData(deleteData);
            WorkRequest deleteWorkRequest = requestBuilder.build();
            // WorkManager runs the request even after this activity is gone.
            WorkManager.getInstance(this).enqueue(deleteWorkRequest);
        }
    }

    /**
     * index is 0-based. With 10 questions, index 0 shows question 1 of 10 with back disabled.
     * Index 9 turns next into the green final-submit button and returns before the default text
     * and color are restored.
     */
    public final void showQuestion(int index) {
        this.tvQuestionNumber.setText("سوال " + (index + 1) + " از " + this.questionCount);
        this.progressBar.setProgress(index + 1);
        this.btnPrev.setEnabled(index > 0);
        if (index == this.questionCount - 1) {
            this.btnNext.setText("ثبت نهایی سوالات");
            this.btnNext.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#4CAF50")));
            return;
        }
        this.btnNext.setText("بعدی");
        this.btnNext.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_two)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_ready_questions);
        // Ten questions are used when the extra is missing.
        this.questionCount = getIntent().getIntExtra("QUESTION_COUNT", 10);
        this.isEdit = getIntent().getBooleanExtra("IS_EDIT", false);
        this.quizUniqueId = getIntent().getStringExtra("QUIZ_UNIQUE_ID");
        this.quizId = getIntent().getIntExtra("QUIZ_ID", 0);
        Log.i("dwe", String.valueOf(this.questionCount));
        Log.i("dwe", String.valueOf(this.isEdit));
        Log.i("dwe", String.valueOf(this.quizUniqueId));
        Log.i("dwe", String.valueOf(this.quizId));
        Context applicationContext = getApplicationContext();
        this.sm = new PrefsManager(applicationContext, 1);
        this.tvQuestionNumber = findViewById(R.id.tv_question_number);
        this.btnNext = findViewById(R.id.btn_next);
        this.btnPrev = findViewById(R.id.btn_prev);
        this.viewPager = findViewById(R.id.viewPager);
        this.progressBar = findViewById(R.id.progressBar);
        questions = new ArrayList();
        // One blank answer per question gives the pager its full page count before any edit data
        // arrives.
        for (int i = 0; i < this.questionCount; i++) {
            questions.add(new AnswerState());
        }
        // Called before setMax; progress 1 still fits the bar's default maximum, and setMax then
        // resizes the bar to the question count.
        showQuestion(0);
        this.progressBar.setMax(this.questionCount);
        MultiTypeAdapter QuestionsAdapter = new MultiTypeAdapter(1);
        // The adapter and the activity hold the same list object.
        QuestionsAdapter.items = questions;
        questionAdapter = QuestionsAdapter;
        this.viewPager.setAdapter(QuestionsAdapter);
        // Right-to-left, so the first question sits at the right and paging moves leftward.
        this.viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Keeps one page built on each side of the current one.
        this.viewPager.setOffscreenPageLimit(1);
        if (this.isEdit) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("درحال دریافت سوالات...");
            // Not cancelable, so the user cannot dismiss it with back or an outside tap.
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {
                JSONObject jsonObject = new JSONObject();
                // The fetch uses the string unique id, not the numeric quizId.
                jsonObject.put("quizId", this.quizUniqueId);
                Log.i("dwe", String.valueOf(jsonObject));
                new ApiRequest(this).send(true, ApiUrls.QUIZ_QUESTIONS, 1, jsonObject, new QuestionsResponseHandler(this,progressDialog,0), new QuestionsResponseHandler(this,progressDialog,1), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Next and back share one listener class, told apart by modes 0 and 1.
        this.btnNext.setOnClickListener(new QuestionsNavListener(this,0));
        this.btnPrev.setOnClickListener(new QuestionsNavListener(this,1));
        this.viewPager.registerOnPageChangeCallback(new PageChangeDispatcher(3, this));
    }
}
