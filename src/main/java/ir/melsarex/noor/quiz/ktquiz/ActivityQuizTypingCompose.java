/*
 * Same setup as the matching host but passes 1 as ComposeQuizMode's last argument: a
 * DatabaseHelper opened in onCreate and closed in onDestroy, the stored night-mode value (default
 * "auto"), an empty question list and a new Quiz.
 */
package ir.melsarex.noor.quiz.ktquiz;

import android.content.SharedPreferences;
import android.os.Bundle;

import d.k_2;

import f0.c_2;

import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.quiz.Utils.Quiz;

import java.util.ArrayList;

import quizscreens.ComposeQuizMode;

public final class ActivityQuizTypingCompose extends k_2 {

    public static final int defaultMode = 0;
    public DatabaseHelper repository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = new DatabaseHelper(this);
        repository.open();

        ArrayList quizQuestions = new ArrayList<>();
        Quiz quizModel = new Quiz();

        SharedPreferences prefs = getSharedPreferences("NightModePrefs", MODE_PRIVATE);
        String nightMode = prefs.getString("night_mode", "auto");

        ComposeQuizMode content = new ComposeQuizMode(nightMode, quizQuestions, quizModel, this,1);
        e.c_2.a(this, new c_2(-1352345232, content, true));
    }

    /**
     * Closing here pairs with the open in onCreate; the null check skips the close if repository
     * was never assigned.
     */
    @Override
    public void onDestroy() {
        if (repository != null) {
            repository.close();
        }
        super.onDestroy();
    }


}
