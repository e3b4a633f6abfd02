package ir.melsarex.noor.ui.quiz.ktquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.QuizDesign.text;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.model.Options;
import app.quiz.ui.PuzzleUiState;
import app.quiz.ui.PuzzleWordState;
import app.quiz.ui.PuzzleQuizViewModel;

import host.Host;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizEnd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import testsupport.ComposeNodes;
import testsupport.QuizDesign;

/**
 * The puzzle quiz as a user takes it from the home page: designed on al-Fatiha 1 to al-Baqarah 5 (pages 1 and 2),
 * timed, the verse starts picked in order in the Compose player to the quiz end, where the right answer and the
 * wrong pick are counted; a wrong word is not placed and sounds as wrong, the timer runs and the sound button
 * silences the answer sounds. The end of the time ends the quiz.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityQuizPuzzleComposeTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** A new user: no quiz designed before, whose settings the design would restore. */
    @Before
    public void newUser() {
        QuizDesign.newUser(context);
    }

    /** Designs the timed puzzle of the verse starts on pages 1 and 2 and starts it. */
    private Host start(int minutes) {
        return QuizDesign.timed(context, minutes, ActivityQuizPuzzleCompose.class, "  سوال 1 از 1\n", "click btnTypePuzzle", "click ch_start_words");
    }

    private static PuzzleUiState state(PuzzleQuizViewModel model) {
        return (PuzzleUiState) model.uiStateFlow.getValue();
    }

    private DataSource sound(int raw) {
        return DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + raw);
    }

    @Test
    public void aDesignedPuzzlePlaysToTheEndWithItsWrongPickCounted() {
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        Host host = start(2);
        ActivityQuizPuzzleCompose player = (ActivityQuizPuzzleCompose) host.activity();
        PuzzleQuizViewModel model = new ViewModelProvider((ViewModelStoreOwner) player).get(PuzzleQuizViewModel.class);
        assertEquals(12, model.pageOptions.size());

        // The timer runs.
        Matcher clock = Pattern.compile("  (\\d\\d : \\d\\d)\n").matcher(host.describe());
        assertTrue(host.describe(), clock.find());
        String time = clock.group(1);
        assertTrue(host.describe(), host.waitFor(() -> !host.describe().contains("  " + time + "\n"), 3_000));

        // A word other than the first verse's start is not placed, is counted and sounds as wrong.
        String first = ((Options) model.pageOptions.get(0)).label;
        String wrong = null;
        for (Object word : state(model).scrambledWords) {
            if (!((PuzzleWordState) word).meaning.label.equals(first)) {
                wrong = ((PuzzleWordState) word).meaning.label;
                break;
            }
        }
        host.step("click " + wrong);
        assertEquals("", state(model).formedText);
        assertEquals(1, model.totalCount);
        assertEquals(1, sounds.size());
        assertEquals(sound(R.raw.fanswer), sounds.get(0).getDataSource());

        // The sound button silences the answer sounds, and the choice is kept.
        ComposeNodes.click(ComposeNodes.find(player.getWindow().getDecorView(), "Mute", true));
        host.waitMs(300);
        assertTrue(state(model).isMuted);
        assertTrue(context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0).getBoolean("ismuted", false));

        // The restart dialog starts the question again.
        host.step("click " + first);
        assertTrue(state(model).formedText, state(model).formedText.contains(first));
        ComposeNodes.click(ComposeNodes.find(player.getWindow().getDecorView(), "Retry", true));
        host.step("click \u0628\u0644\u0647");
        assertEquals("", state(model).formedText);

        // The verse starts in order, to the quiz end.
        for (Object word : new ArrayList<>(model.pageOptions)) {
            host.step("click " + ((Options) word).label);
        }
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 5_000));
        assertEquals("1", text(host, "txtture"));
        assertEquals("1", text(host, "txtfalse"));
        assertTrue(text(host, "txtremainstime"), text(host, "txtremainstime").endsWith(" از 2 دقیقه"));
        assertEquals("a sound while muted", 1, sounds.size());
    }

    @Test
    public void theClockShowsMinutesThenSeconds() {
        Host host = start(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertTrue(host.describe(), host.waitFor(() -> Pattern.compile("  01 : 0\\d\n").matcher(host.describe()).find(), 3_000));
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
