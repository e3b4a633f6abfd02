/*
 * Hosts a Compose quiz screen built by MatchingTypingComposeRoot with a final argument of 0; the
 * typing host passes 1 to the same root. onCreate opens a HefzDatabaseHelper for writing and takes
 * the questions and settings from static fields. It reads the group id from the intent and the
 * saved night mode. onDestroy closes the helper.
 */
package ir.melsarex.noor.ui.quiz.ktquiz;

import app.quiz.ui.MatchingTypingComposeRoot;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

import java.util.ArrayList;

// ── Activity / host component ──────────────────────────────────────────────────
public final class ActivityQuizMatchingCompose extends ComponentActivity {

    /**
     * Static and read once in onCreate. Null gives an empty list, and null settings give a new
     * QuizDetails.
     */
    public static ArrayList questions;
    public static QuizDetails quizSettings;

    public HefzDatabaseHelper themeManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeManager = new HefzDatabaseHelper(this);
        themeManager.openWritableDatabase();

        ArrayList qList = questions != null ? questions : new ArrayList<>();
        QuizDetails settings = quizSettings != null ? quizSettings : new QuizDetails();
        // A missing "groupId" extra gives 0.
        int groupId = getIntent().getIntExtra("groupId", 0);
        SharedPreferences prefs = getSharedPreferences("NightModePrefs", Context.MODE_PRIVATE);
        // Defaults to "auto" when nothing is stored.
        String nightMode = prefs.getString("night_mode", "auto");

        // Start UI
        ComponentActivityKt.setContent(this, null, (Function2) new ComposableLambdaImpl(45517109, true, new MatchingTypingComposeRoot(nightMode,qList,settings,this, groupId,0)));
    }

    @Override
    protected void onDestroy() {
        if (this.themeManager != null) {
            this.themeManager.close();
        }
        super.onDestroy();
    }
}
