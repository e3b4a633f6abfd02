package ir.melsarex.noor.ui.quiz.ktquiz;

import static org.junit.Assert.assertEquals;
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
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.quiz.ui2.QuizViewModel;

import host.Host;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizEnd;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.Utils.QuizRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Compose four-choice quiz, found through its semantics: the question and its options are drawn, its timer runs
 * and its sound button toggles, and a tap on the right option is recorded as a right answer on the question, the quiz
 * end follows and its review opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityQuizComposeTest {

    private static String text(SemanticsNode node) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        StringBuilder sb = new StringBuilder();
        if (texts != null) {
            for (AnnotatedString s : texts) {
                sb.append(s.getText());
            }
        }
        List<String> descriptions = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if (descriptions != null) {
            sb.append(String.join(" ", descriptions));
        }
        return sb.toString();
    }

    /** The first node whose text holds {@code part}, or one of its ancestors that can be clicked when {@code clickable}. */
    private static SemanticsNode find(SemanticsNode node, String part, boolean clickable) {
        if (text(node).contains(part)) {
            SemanticsNode n = node;
            while (clickable && n != null && SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
                n = n.getParent();
            }
            if (n != null) {
                return n;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, part, clickable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(View v, String part, boolean clickable) {
        if (v instanceof ViewRootForTest) {
            SemanticsNode found = find(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), part, clickable);
            if (found != null) {
                return found;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) v).getChildAt(i), part, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(SemanticsNode node) {
        AccessibilityAction<?> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        ((kotlin.jvm.functions.Function0<?>) click.getAction()).invoke();
    }

    @Test
    public void drawsTheQuestionAndRecordsARightAnswer() {
        Context context = RuntimeEnvironment.getApplication();
        QuizItem item = new QuizItem();
        item.title = "سوال یک";
        item.text = "متن پرسش آزمایشی";
        item.choices = new ArrayList<>(Arrays.asList("گزینه الف", "گزینه ب", "گزینه ج", "گزینه د"));
        item.points = 1;
        item.category = new QuizRule(1, 4, 1, 8);
        ActivityQuizCompose.questions = new ArrayList<>(Arrays.asList(item));
        QuizDetails quiz = new QuizDetails();
        quiz.setManualOrAuto(1); // as the offline quiz design sets it: the quiz end counts itself
        quiz.setQuestionTypes(new ArrayList<>(Arrays.asList(1)));
        quiz.setHasTiming(true);
        quiz.setQuestionTime(2);
        ActivityQuizCompose.quizSettings = quiz;

        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityQuizCompose.class), -1);
        View root = host.activity().getWindow().getDecorView();
        assertTrue(host.describe(), host.waitFor(() -> find(root, "متن پرسش آزمایشی", false) != null, 20_000));
        // The options are revealed one after another.
        assertTrue(host.describe(), host.waitFor(() -> find(root, "گزینه د", false) != null, 10_000));

        // The timer runs, and the sound button turns the sound on and off.
        Matcher clock = Pattern.compile("  (\\d+ : \\d+)\n").matcher(host.describe());
        assertTrue(host.describe(), clock.find());
        String time = clock.group(1);
        assertTrue(host.describe(), host.waitFor(() -> !host.describe().contains("  " + time + "\n"), 3_000));
        QuizViewModel model = new ViewModelProvider((ViewModelStoreOwner) host.activity()).get(QuizViewModel.class);
        Object muted = model.isMuted.getValue();
        click(find(root, "Sound", true));
        assertTrue("the sound button changed nothing", host.waitFor(() -> !muted.equals(model.isMuted.getValue()), 2_000));

        SemanticsNode option = find(root, "گزینه ب", true);
        assertTrue(host.describe(), option != null);
        click(option);
        assertTrue("the right answer was not recorded", host.waitFor(() -> item.status == 1, 10_000));
        assertEquals(1, item.status);

        // After the last question the quiz end opens, and its review shows the quiz again in review mode.
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 10_000));
        host.step("click مرور");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizCompose
                && host.describe().contains("  بازبینی\n") && host.describe().contains("متن پرسش آزمایشی"), 10_000));
    }
}
