/*
 * Hosts a Compose quiz screen built by QuizScreenLambda from the group id, a fixed 1, the
 * activity, and the question list and settings held in static fields. Unlike the other quiz hosts,
 * it opens no database helper, reads no night mode and overrides no onDestroy.
 */
package ir.melsarex.noor.ui.quiz.ktquiz;

import app.quiz.ui.QuizScreenLambda;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

import java.util.ArrayList;

// ── Activity / host component ──────────────────────────────────────────────────
public final class ActivityQuizPuzzleCompose extends ComponentActivity {

    public static ArrayList questions;
    public static QuizDetails quizSettings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null static fields fall back to an empty list and a new QuizDetails, and a missing
        // "groupId" gives 0.
        ArrayList qList = questions != null ? questions : new ArrayList<>();
        QuizDetails settings = quizSettings != null ? quizSettings : new QuizDetails();
        int groupId = getIntent().getIntExtra("groupId", 0);

        // Start UI
        ComponentActivityKt.setContent(this, null, (Function2) new ComposableLambdaImpl(-1602393305, true, new QuizScreenLambda(groupId,1,this,qList,settings)));
    }
}
