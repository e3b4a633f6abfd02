package ir.melsarex.noor.ui.quiz.ktquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.QuizDesign.text;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.model.Options;
import app.quiz.ui.MultiContent;
import app.quiz.ui.TypingQuizViewModel;

import host.Host;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizEnd;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import testsupport.ComposeNodes;
import testsupport.QuizDesign;

/**
 * The typing quiz as a user takes it from the home page: designed on al-Fatiha 1 to al-Baqarah 5 (pages 1 and 2),
 * timed, the first word of each verse typed in the Compose player to the quiz end, where the word typed wrong and
 * then skipped is counted wrong and the others right; its timer runs and its sound button silences the answer
 * sounds. The end of the time ends the quiz.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityQuizTypingComposeTest {
    final Context context = RuntimeEnvironment.getApplication();
    /** The players the app made, kept to see which sounds it played. */
    final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

    /** A new user: no quiz designed before, whose settings the design would restore. */
    @Before
    public void newUser() {
        QuizDesign.newUser(context);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void forgetPlayers() {
        ShadowMediaPlayer.setCreateListener(null);
    }

    /** Designs the timed typing quiz of verse starts on pages 1 and 2 and starts it. */
    private Host start(int minutes) {
        return QuizDesign.timed(context, minutes, ActivityQuizTypingCompose.class, "( الفاتحه - 1 )", "click btnTypeTyping", "click tp_start");
    }

    /** Types the text on the player's keyboard, a key a letter. */
    private static void keys(Host host, View screen, String text) {
        for (char letter : text.toCharArray()) {
            SemanticsNode key = ComposeNodes.find(screen, node -> ComposeNodes.text(node).equals(String.valueOf(letter)));
            while (key != null && SemanticsConfigurationKt.getOrNull(key.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
                key = key.getParent();
            }
            assertNotNull("no key " + letter, key);
            ComposeNodes.click(key);
            host.waitMs(20);
        }
    }

    private int played(int sound) {
        int n = 0;
        for (ShadowMediaPlayer p : players) {
            n += p.getSourceResId() == sound ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aDesignedTypingQuizPlaysToTheEndWithItsWrongWordCounted() {
        Host host = start(2);
        ActivityQuizTypingCompose player = (ActivityQuizTypingCompose) host.activity();
        View screen = player.getWindow().getDecorView();
        TypingQuizViewModel model = new ViewModelProvider((ViewModelStoreOwner) player).get(TypingQuizViewModel.class);

        // The timer runs.
        Matcher clock = Pattern.compile("  (\\d\\d:\\d\\d)\n").matcher(host.describe());
        assertTrue(host.describe(), clock.find());
        String time = clock.group(1);
        assertTrue(host.describe(), host.waitFor(() -> !host.describe().contains("  " + time + "\n"), 3_000));

        // The restart dialog starts the quiz again, with its whole time.
        long left = (Long) model.elapsedTime.getValue();
        ComposeNodes.click(ComposeNodes.find(screen, "Restart", true));
        host.step("click \u0628\u0644\u0647");
        assertTrue(host.describe(), (Long) model.elapsedTime.getValue() > left);

        // The sound button silences the answer sounds, and the choice is kept.
        ComposeNodes.click(ComposeNodes.find(screen, "Sound", true));
        host.waitMs(100);
        assertTrue(context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0).getBoolean("ismuted", false));

        // The first word typed wrong on the keyboard is refused and cleared for another try; then it is skipped.
        Options word = model.wordList.get(model.answerPositions.get(model.cursor));
        keys(host, screen, word.tag.substring(1) + "ب");
        host.waitMs(1200);
        assertEquals("a sound while muted", 0, played(R.raw.fanswer));
        assertTrue(host.describe(), host.describe().contains("  0 / " + word.tag.length() + "\n"));
        ComposeNodes.click(ComposeNodes.find(screen, "کلمه بعد", true));
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("( الفاتحه - 2 )"), 3_000));

        // Sound on again: a right word sounds once.
        ComposeNodes.click(ComposeNodes.find(screen, "Sound", true));
        for (int question = 1; question < 20 && host.activity() == player; question++) {
            int asked = (Integer) model.questionIndex.getValue();
            word = model.wordList.get(model.answerPositions.get(model.cursor));
            keys(host, screen, word.tag);
            assertTrue(host.describe(), host.waitFor(() -> host.activity() != player
                    || (Integer) model.questionIndex.getValue() != asked, 5_000));
            if (question == 1) {
                assertTrue("no answer sound", host.waitFor(() -> played(R.raw.canswer) > 0, 3_000));
                host.waitMs(300);
                assertEquals(1, played(R.raw.canswer));
            }
        }
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 5_000));
        assertEquals("12", text(host, "txtkol"));
        assertEquals("11", text(host, "txtture"));
        assertEquals("1", text(host, "txtfalse"));
        assertTrue(text(host, "txtremainstime"), text(host, "txtremainstime").matches("\\d\\d:\\d\\d از 2 دقیقه")
                && !text(host, "txtremainstime").startsWith("00:00"));
    }

    @Test
    public void theEndOfTheTimeEndsTheQuiz() {
        Host host = start(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 5_000));
        assertEquals("0", text(host, "txtture"));
        assertEquals("0", text(host, "txtfalse"));
        assertEquals("01:00 از 1 دقیقه", text(host, "txtremainstime"));
    }

    /** The quiz's text content (MultiContent kind 1) shows the String it is given. */
    @Test
    public void theTextContentShowsItsText() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ComposeView view = new ComposeView(activity);
        view.setContent(new MultiContent(1, "پایان آزمون", false));
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ComposeNodes.find(view, "پایان آزمون", false));
    }
}
