package ir.melsarex.noor.ui.quiz.ktquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.QuizDesign.text;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsNode;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.model.Options;
import app.quiz.ui.MatchingQuizViewModel;

import host.Host;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizEnd;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import testsupport.ComposeNodes;
import testsupport.QuizDesign;

/**
 * The matching quiz as a user takes it from the home page: designed on al-Fatiha 1 to al-Baqarah 5 (pages 1 and 2),
 * timed, its verse starts matched to their numbers in the Compose player, page by page, to the quiz end, where the
 * pairs and the wrong one are counted; its timer runs and its sound button silences the answer sounds. The end of
 * the time ends the quiz.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityQuizMatchingComposeTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** A new user: no quiz designed before, whose settings the design would restore. */
    @Before
    public void newUser() {
        QuizDesign.newUser(context);
    }

    /** Designs the timed matching quiz of verse starts and numbers on pages 1 and 2 and starts it. */
    private Host start(int minutes) {
        return QuizDesign.timed(context, minutes, ActivityQuizMatchingCompose.class, "  الفاتحه 1\n", "click btnTypeMatch", "click ch_match_startnumber");
    }

    /** Drags a finger, as a user does, from the item showing one text to the item showing the other. */
    private static void drag(Host host, View screen, String from, String to) {
        host.step("drag " + from + " > " + to);
    }

    @Test
    public void aDesignedMatchingQuizPlaysToTheEndWithItsWrongPairCounted() {
        AtomicInteger sounds = new AtomicInteger();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.incrementAndGet());
        Host host = start(2);
        ActivityQuizMatchingCompose player = (ActivityQuizMatchingCompose) host.activity();
        MatchingQuizViewModel model = new ViewModelProvider((ViewModelStoreOwner) player).get(MatchingQuizViewModel.class);

        // The timer runs.
        Pattern clockText = Pattern.compile("  (\\d\\d:\\d\\d)\n");
        assertTrue(host.describe(), host.waitFor(() -> clockText.matcher(host.describe()).find(), 3_000));
        Matcher clock = clockText.matcher(host.describe());
        assertTrue(clock.find());
        String time = clock.group(1);
        assertTrue(host.describe(), host.waitFor(() -> !host.describe().contains("  " + time + "\n"), 3_000));

        // The restart dialog starts the quiz again, with its whole time.
        View screen = player.getWindow().getDecorView();
        long left = (Long) model.timeLeftMsFlow.getValue();
        ComposeNodes.click(ComposeNodes.find(screen, "Restart", true));
        host.step("click \u0628\u0644\u0647");
        assertTrue(host.describe(), (Long) model.timeLeftMsFlow.getValue() > left);

        // A wrong pair is counted and sounds.
        Options first = (Options) ((List<?>) model.currentBatchFlow.getValue()).get(0);
        Options other = null;
        for (Object o : (List<?>) model.shuffledBatchFlow.getValue()) {
            if (((Options) o).from != first.from && !((Options) o).label.equals(first.label)) {
                other = (Options) o;
                break;
            }
        }
        drag(host, screen, first.label + " ...", other.name + " " + other.size);
        assertEquals(1, ((Number) model.wrongCountFlow.getValue()).intValue());
        assertTrue("no answer sound", host.waitFor(() -> sounds.get() > 0, 3_000));

        // The sound button silences the answer sounds, and the choice is kept.
        ComposeNodes.click(ComposeNodes.find(screen, "Sound", true));
        host.waitMs(300);
        assertTrue(context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0).getBoolean("ismuted", false));
        int heard = sounds.get();

        // The right pairs, page by page, to the quiz end.
        for (int pairs = 0; pairs < 40 && host.activity() == player; pairs++) {
            List<?> batch = (List<?>) model.currentBatchFlow.getValue();
            Options item = null;
            for (int i = 0; i < batch.size(); i++) {
                if (!((Set<?>) model.phaseFlow.getValue()).contains(i)) {
                    item = (Options) batch.get(i);
                    break;
                }
            }
            if (item == null) {
                host.waitMs(500); // the full page moves on
                continue;
            }
            drag(host, screen, item.label + " ...", item.name + " " + item.size);
        }
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 5_000));
        assertEquals("12", text(host, "txtture"));
        assertEquals("1", text(host, "txtfalse"));
        assertTrue(text(host, "txtremainstime"), text(host, "txtremainstime").endsWith(" از 2 دقیقه"));
        assertEquals("a sound while muted", heard, sounds.get());
    }

    @Test
    public void theEndOfTheTimeEndsTheQuiz() {
        Host host = start(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 5_000));
        assertEquals("0", text(host, "txtfalse"));
        assertEquals("01:00 از 1 دقیقه", text(host, "txtremainstime"));
    }
}
