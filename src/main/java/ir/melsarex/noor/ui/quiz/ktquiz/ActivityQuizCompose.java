/*
 * Hosts a Compose quiz screen. onCreate opens a HefzDatabaseHelper for writing and reads the
 * questions and settings from static fields. It then reads the exam mode and group id from the
 * intent and the saved night mode, and hands all of them with the activity to QuizComposeRoot.
 * onDestroy closes the helper.
 */
package ir.melsarex.noor.ui.quiz.ktquiz;

import app.quiz.ui.QuizComposeRoot;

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
public final class ActivityQuizCompose extends ComponentActivity {

    /**
     * Static, so callers fill it before starting the activity. It is read once in onCreate, and
     * null yields an empty list.
     */
    public static ArrayList questions;
    /**
     * Read once in onCreate; null is replaced by a new QuizDetails.
     */
    public static QuizDetails quizSettings;

    public HefzDatabaseHelper themeManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.themeManager = new HefzDatabaseHelper(this);
        this.themeManager.openWritableDatabase();

        ArrayList qList = questions != null ? questions : new ArrayList<>();
        QuizDetails settings = quizSettings != null ? quizSettings : new QuizDetails();
        // Without extras, the exam mode is 1 and the group id is 0.
        int examMode = getIntent().getIntExtra("exammode", 1);
        int groupId = getIntent().getIntExtra("groupId", 0);
        SharedPreferences prefs = getSharedPreferences("NightModePrefs", Context.MODE_PRIVATE);
        // Falls back to "auto" when no night mode was saved.
        String nightMode = prefs.getString("night_mode", "auto");

        // Start UI
        ComponentActivityKt.setContent(this, null, (Function2) new ComposableLambdaImpl(1536138213, true, new QuizComposeRoot(nightMode,qList,settings,examMode,this, groupId)));
    }

    @Override
    protected void onDestroy() {
        if (this.themeManager != null) {
            this.themeManager.close();
        }
        super.onDestroy();
    }
}
