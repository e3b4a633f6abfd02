package ir.melsarex.noor.ui.quiz.ktquiz;

import app.quiz.ui2.QuizScreenLambda;

import android.os.Bundle;

import d.k_2;

import e.g_2;

import g0.c_2;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

import java.util.ArrayList;

// ── Activity / host component ──────────────────────────────────────────────────
public final class ActivityQuizPuzzleCompose extends k_2 {

    public static ArrayList questions;
    public static QuizDetails quizSettings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null static fields give an empty question list or default QuizDetails; this screen reads
        // no database helper or night-mode preference.
        ArrayList qList = questions != null ? questions : new ArrayList<>();
        QuizDetails settings = quizSettings != null ? quizSettings : new QuizDetails();
        // Without the extra, group 0 is used.
        int groupId = getIntent().getIntExtra("groupId", 0);

        // Start UI
        g_2.a(this, new c_2(-1602393305, new QuizScreenLambda(groupId,1,this,qList,settings), true));
    }
}
