package ir.melsarex.noor.ui.quiz.ktquiz;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import host.Host;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Compose matching quiz (type 70: a verse's opening to its number) over al-Baqarah 1 to 20, found through its
 * semantics: the first page pairs are drawn, a right pair adds no mistake and a wrong one is counted.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityQuizMatchingComposeTest {

    @Test
    public void aRightPairIsKeptAndAWrongOneCounted() {
        Context context = RuntimeEnvironment.getApplication();
        QuizDetails quiz = new QuizDetails();
        quiz.setQuestionTypes(new ArrayList<>(Arrays.asList(70)));
        quiz.setStartId(8);
        quiz.setEndId(27);
        ActivityQuizMatchingCompose.questions = new ArrayList<>();
        ActivityQuizMatchingCompose.quizSettings = quiz;

        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityQuizMatchingCompose.class), -1);
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("  البقره 1\n"), 20_000));
        assertTrue(host.describe(), host.describe().contains("  ✗ 0\n"));

        host.step("click الٓمٓ ...");
        host.step("click البقره 1");
        assertTrue(host.describe(), host.describe().contains("  ✗ 0\n"));

        host.step("click ذَٰلِكَ ...");
        host.step("click البقره 5");
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("  ✗ 1\n"), 5_000));
    }
}
