/*
 * Shows the juz list screen in Compose. onCreate starts the ad scheduler, enables edge-to-edge
 * drawing and sets the content from a JozListContent lambda. onResume runs after onCreate and on
 * every return, and tells the activity's SortViewModel to start collecting.
 */
package ir.melsarex.noor.ui.quiz.joz_quiz.joz_list;

import app.listeners.AdScheduler;

import app.quiz.joz.JozListContent;
import app.quiz.joz.SortViewModel;
import app.quiz.joz.ViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

// ── Activity entry point ──────────────────────────────────────────────────────
public final class JozListActivity extends ComponentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the application context is handed over, not the activity itself.
        AdScheduler.start(this.getApplicationContext());
        EdgeToEdge.enable(this);

        ComponentActivityKt.setContent(this, null, (Function2) new ComposableLambdaImpl(1938247816, true, new JozListContent(this,1)));
    }

    @Override
    public final void onResume() {
        // For the same activity, ViewModelProvider returns the SortViewModel it already made, so
        // the factory is used only on first access.
        super.onResume();
        // Back from a juz's quizzes, the list and its header are fetched again, so the progress shows fresh.
        new ViewModelProvider(this, new ViewModelFactory(getApplicationContext(), 0)).get(SortViewModel.class).startCollecting();
    }

}
