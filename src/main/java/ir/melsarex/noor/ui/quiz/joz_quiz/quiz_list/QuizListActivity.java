/*
 * Shows the quizzes of one juz in Compose. onCreate starts the ad scheduler, enables edge-to-edge
 * drawing and sets the content from a QuizListContent lambda. onResume gets the activity's
 * QuizController through a ViewModelFactory and launches SelectQuizCoroutine with the juz id from
 * the intent.
 */
package ir.melsarex.noor.ui.quiz.joz_quiz.quiz_list;

import app.listeners.AdScheduler;

import app.quiz.joz.QuizListContent;
import app.quiz.joz.ViewModelFactory;
import app.quiz.ui.QuizController;
import app.quiz.ui.SelectQuizCoroutine;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

// ── Activity entry point ──────────────────────────────────────────────────────
public final class QuizListActivity extends ComponentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdScheduler.start(this.getApplicationContext());
        EdgeToEdge.enable(this);

        ComponentActivityKt.setContent(this, null, (Function2) new ComposableLambdaImpl(-719181222, true, new QuizListContent(this,1)));
    }

    @Override
    public final void onResume() {
        // The controller comes from this activity's ViewModelProvider, so repeated resumes reuse
        // one instance and the factory runs only on first access.
        super.onResume();
        // Each return to the list (from a quiz) selects the juz again, so its quizzes and progress are fetched fresh.
        QuizController controller = new ViewModelProvider(this, new ViewModelFactory(getApplicationContext(), 1)).get(QuizController.class);
        // The coroutine runs in the controller's viewModelScope, so it is cancelled when the
        // controller is cleared, not when the activity pauses. A missing "joz_id" extra falls back
        // to juz 1.
        BuildersKt.launch(ViewModelKt.getViewModelScope(controller), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SelectQuizCoroutine(controller, getIntent().getIntExtra("joz_id", 1), null));
    }

}
