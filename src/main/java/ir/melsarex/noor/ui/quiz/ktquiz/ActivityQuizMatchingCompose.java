package ir.melsarex.noor.ui.quiz.ktquiz;

import app.quiz.ui2.QuizScreenContent3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import d.k_2;

import e.g_2;

import g0.c_2;

import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

import java.util.ArrayList;

// ── Activity / host component ──────────────────────────────────────────────────
public final class ActivityQuizMatchingCompose extends k_2 {

    public static ArrayList questions;
    public static QuizDetails quizSettings;

    public HefzDatabaseHelper themeManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeManager = new HefzDatabaseHelper(this);
        themeManager.openWritableDatabase();

        // Callers must set the static fields before launching; null gives an empty question list
        // or default QuizDetails.
        ArrayList qList = questions != null ? questions : new ArrayList<>();
        QuizDetails settings = quizSettings != null ? quizSettings : new QuizDetails();
        // Without the extra, group 0 is used.
        int groupId = getIntent().getIntExtra("groupId", 0);
        SharedPreferences prefs = getSharedPreferences("NightModePrefs", Context.MODE_PRIVATE);
        String nightMode = prefs.getString("night_mode", "auto");

        // Start UI
        g_2.a(this, new c_2(45517109, new QuizScreenContent3(nightMode,qList,settings,this, groupId,0), true));
    }
}
