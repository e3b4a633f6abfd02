package ir.melsarex.noor.ui.quiz.ktquiz;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.model.Options;
import app.quiz.ui2.QuizViewModel3;

import host.Host;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.Utils.QuizRule;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizEnd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Compose puzzle quiz (type 50: put a verse's words in order), found through its semantics: tapping the words of
 * the first verse in order moves on to the second question, and the second one ends the quiz.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityQuizPuzzleComposeTest {

    private static QuizItem verse(int id) {
        QuizItem item = new QuizItem();
        item.title = "آیه زیر را مرتب کنید";
        item.text = "";
        item.level = id;
        item.choices = new ArrayList<>();
        item.category = new QuizRule(50, 4, 1, 8);
        return item;
    }

    private static void tapWordsInOrder(Host host) {
        QuizViewModel3 model = new ViewModelProvider((ViewModelStoreOwner) host.activity()).get(QuizViewModel3.class);
        List<?> words = (List<?>) model.allOptions;
        assertTrue(host.describe(), !words.isEmpty());
        for (Object word : words) {
            host.step("click " + ((Options) word).label);
        }
    }

    @Test
    public void tappingTheWordsInOrderGoesThroughTheQuiz() {
        Context context = RuntimeEnvironment.getApplication();
        QuizDetails quiz = new QuizDetails();
        quiz.setManualOrAuto(1); // as the offline quiz design sets it: the quiz end counts itself
        quiz.setQuestionTypes(new ArrayList<>(Arrays.asList(50)));
        // al-Ikhlas 1 and 2 (verse ids 6222 and 6223)
        ActivityQuizPuzzleCompose.questions = new ArrayList<>(Arrays.asList(verse(6222), verse(6223)));
        ActivityQuizPuzzleCompose.quizSettings = quiz;

        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityQuizPuzzleCompose.class), -1);
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("سوال 1 از 2"), 20_000));
        tapWordsInOrder(host);
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("سوال 2 از 2"), 10_000));
        tapWordsInOrder(host);
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 10_000));
    }
}
