package ir.melsarex.noor.ui.quiz.ktquiz;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.model.Options;
import app.quiz.ui2.QuizViewModel2;

import host.Host;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.ui.quiz.Utils.GenerateQuestionsTask;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizGenerator;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizEnd;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Compose typing quiz over generated starting-word questions (the last three surahs), found through its semantics:
 * the hidden word is typed letter by letter into the input, and typing every asked word ends the quiz.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityQuizTypingComposeTest {

    private static SemanticsNode input(SemanticsNode node) {
        if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = input(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static SemanticsNode input(View v) {
        if (v instanceof ViewRootForTest) {
            SemanticsNode found = input(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode());
            if (found != null) {
                return found;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SemanticsNode found = input(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void type(Host host, String text) {
        SemanticsNode field = input(host.activity().getWindow().getDecorView());
        assertTrue(host.describe(), field != null);
        AccessibilityAction<?> setText = SemanticsConfigurationKt.getOrNull(field.getConfig(), SemanticsActions.INSTANCE.getSetText());
        ((kotlin.jvm.functions.Function1<AnnotatedString, Boolean>) setText.getAction()).invoke(new AnnotatedString.Builder(text).toAnnotatedString());
        host.waitMs(20);
    }

    @Test
    public void typingTheHiddenWordsEndsTheQuiz() {
        Context context = RuntimeEnvironment.getApplication();
        HifzHelpers.init(context);
        AppDatabaseHelper content = AppDatabaseHelper.instance;
        content.ensureDatabaseOpen();
        QuizDetails quiz = new QuizDetails();
        quiz.setManualOrAuto(1); // as the offline quiz design sets it: the quiz end counts itself
        quiz.setQuestionCount(2);
        quiz.setQuestionTypes(new ArrayList<>(Arrays.asList(1)));
        QuizGenerator generator = new QuizGenerator(content.getAyahsInRange(new String[]{"6222", "6236"}), quiz, content,
                TranslationDatabase.instance, context);
        generator.progressBar = new android.widget.ProgressBar(context);
        generator.loadTask = new GenerateQuestionsTask(generator);
        ActivityQuizTypingCompose.questions = generator.generateQuestions(2, 1);
        ActivityQuizTypingCompose.quizSettings = quiz;

        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityQuizTypingCompose.class), -1);
        QuizViewModel2 model = new ViewModelProvider((ViewModelStoreOwner) host.activity()).get(QuizViewModel2.class);
        assertTrue(host.describe(), host.waitFor(() -> !model.answerPositions.isEmpty(), 20_000));
        for (int words = 0; words < 40 && !(host.activity() instanceof ActivityQuizEnd); words++) {
            if (model.cursor >= model.answerPositions.size()) {
                host.waitMs(1500);
                continue;
            }
            // A typed word is checked and shown for a moment, with the input locked meanwhile.
            assertTrue(host.describe(), host.waitFor(() -> !model.inputLocked, 5_000));
            Options word = model.wordList.get(model.answerPositions.get(model.cursor));
            String expected = word.tag != null ? word.tag : word.category;
            int before = model.cursor;
            Object question = model.wordList;
            StringBuilder typed = new StringBuilder();
            for (char c : expected.toCharArray()) {
                typed.append(c);
                type(host, typed.toString());
            }
            assertTrue(host.describe(), host.waitFor(() -> model.cursor != before || model.wordList != question
                    || host.activity() instanceof ActivityQuizEnd, 5_000));
        }
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 10_000));
    }
}
