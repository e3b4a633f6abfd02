package ir.melsarex.noor.ui.quiz.joz_quiz.quiz_list;

import app.listeners3.AdScheduler;

import app.quiz.joz.QuizListContent;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

// ── Activity entry point ──────────────────────────────────────────────────────
public final class QuizListActivity extends ComponentActivity {

    /**
     * The scheduler gets the application context, so it holds no reference to this activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before the UI is set, on every onCreate, including recreation after rotation.
        AdScheduler.start(this.getApplicationContext());
        EdgeToEdge.enable(this);

        ComponentActivityKt.setContent(this, null, (Function2) new ComposableLambdaImpl(-719181222, true, new QuizListContent(this,1)));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
