/*
 * Hosts ComposeQuizScreen. onCreate opens a DatabaseHelper that lives as long as the activity and
 * is closed in onDestroy. It then reads the exam mode and the night-mode setting and builds the
 * screen with an empty question list and a new Quiz.
 */
package ir.melsarex.noor.quiz.ktquiz;

import android.content.SharedPreferences;
import android.os.Bundle;

import d.k_2;

import f0.c_2;

import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.quiz.Utils.Quiz;

import java.util.ArrayList;

import quizscreens.ComposeQuizScreen;

public final class ActivityQuizCompose extends k_2 {

    public static final int defaultMode = 0;
    public DatabaseHelper repository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        repository = new DatabaseHelper(this);
        repository.open();

        ArrayList quizQuestions = new ArrayList<>();
        Quiz quizModel = new Quiz();

        // Without an "exammode" extra the mode is 1.
        int mode = getIntent().getIntExtra("exammode", 1);

        SharedPreferences prefs = getSharedPreferences("NightModePrefs", MODE_PRIVATE);
        // "auto" is used when no night mode has been saved.
        String nightMode = prefs.getString("night_mode", "auto");

        ComposeQuizScreen content = new ComposeQuizScreen(nightMode, quizQuestions, quizModel, mode, this);
        e.c_2.a(this, new c_2(-1697541359, content, true));

    }

    @Override
    protected void onDestroy() {
        if (repository != null) {
            repository.close();
        }
        super.onDestroy();
    }

}
