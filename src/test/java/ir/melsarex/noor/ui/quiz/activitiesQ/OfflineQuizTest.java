package ir.melsarex.noor.ui.quiz.activitiesQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.QuizDesign.text;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.lifecycle.ViewModelProvider;

import app.quiz.ui.QuizViewModel;

import host.Host;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizCompose;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import testsupport.ComposeNodes;
import testsupport.QuizDesign;

/**
 * The offline four-choice quiz as a user takes it from the home page: the design refuses to start without a range;
 * designed over al-Fatiha to al-Baqarah 5 (pages 1 and 2) it plays in the Compose player to its end, where right and
 * wrong answers are counted, and its review shows it again; a hifz project's wrong verses go to its forgotten box.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineQuizTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each test starts as a new user: no quiz designed before, whose settings (range limit off, types) the design
     * would restore. The hifz database stays open across test classes in one JVM, so quizzes played by earlier
     * classes would otherwise be restored here.
     */
    @Before
    public void newUser() {
        QuizDesign.newUser(context);
    }

    /** Designs a four-choice quiz of three verse starts from the first verse of page 1 to the last of page 2. */
    private static void fourChoiceOnPages(Host host) {
        QuizDesign.pages(host);
        host.step("click btnType4");
        if (!((CompoundButton) host.find("ch_start")).isChecked()) {
            host.step("click ch_start");
        }
        host.step("type ed_count 3");
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The Compose player the design opens once its questions are made (in the background), with them shown. */
    private static ActivityQuizCompose player(Host host) {
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizCompose
                && host.describe().contains("  سوال 1 از "), 20_000));
        return (ActivityQuizCompose) host.activity();
    }

    /** The shown option of the current question that reads {@code choice}. */
    private static SemanticsNode option(Host host, String choice) {
        View root = host.activity().getWindow().getDecorView();
        assertTrue(host.describe(), host.waitFor(() -> ComposeNodes.find(root, n -> ComposeNodes.text(n).trim().equals(choice)) != null, 5_000));
        return ComposeNodes.find(root, n -> ComposeNodes.text(n).trim().equals(choice));
    }

    /**
     * Taps the options of the questions asked, in the order shown: the first right, the others wrong; runs
     * {@code afterFirst} once the first is answered.
     */
    private static ArrayList<QuizItem> playFourChoice(Host host, Runnable afterFirst) {
        ActivityQuizCompose quiz = player(host);
        QuizViewModel model = new ViewModelProvider(quiz).get(QuizViewModel.class);
        ArrayList<QuizItem> asked = new ArrayList<>(ActivityQuizCompose.questions);
        for (int q = 0; q < asked.size(); q++) {
            final int shown = q;
            assertTrue(host.describe(), host.waitFor(() -> (Integer) model.currentIndex.getValue() == shown, 5_000));
            QuizItem item = asked.get(q);
            int pick = q == 0 ? item.points : (item.points + 1) % item.choices.size();
            option(host, item.choices.get(pick).trim());
            host.step("click " + item.choices.get(pick).trim());
            assertEquals(host.describe(), pick, item.status);
            if (q == 0) {
                afterFirst.run();
            }
        }
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 10_000));
        return asked;
    }

    @Test
    public void startingWithoutARangeIsRefused() {
        Host host = QuizDesign.open(context);
        int started = host.started.size();
        host.step("click btn_start");
        assertEquals("لطفا محدوده شروع و پایان آزمون را انتخاب کنید", toast());
        assertEquals(started, host.started.size());
    }

    @Test
    public void aCountTypedOverTheSelectedCountReplacesIt() {
        Host host = QuizDesign.open(context);
        host.step("type ed_count 20");
        EditText count = (EditText) host.find("ed_count");
        // the whole count selected, then 5 typed over it
        count.getText().replace(0, count.length(), "5");
        assertEquals("5", count.getText().toString());
    }

    @Test
    public void aTimedFourChoiceQuizPlaysToItsEndWhereItsAnswersAreCountedAndReviewed() {
        AtomicInteger sounds = new AtomicInteger();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.incrementAndGet());
        Host host = QuizDesign.open(context);
        fourChoiceOnPages(host);
        host.step("click ch_time");
        host.step("type ed_time 2");
        host.step("click btn_start");
        ActivityQuizCompose quiz = player(host);

        // The timer runs.
        Matcher clock = Pattern.compile("  (\\d\\d : \\d\\d)\n").matcher(host.describe());
        assertTrue(host.describe(), clock.find());
        String time = clock.group(1);
        assertTrue(host.describe(), host.waitFor(() -> !host.describe().contains("  " + time + "\n"), 3_000));

        // An answer sounds; the sound button silences the answers after it, and the choice is kept.
        playFourChoice(host, () -> {
            assertTrue("no answer sound", host.waitFor(() -> sounds.get() > 0, 3_000));
            ComposeNodes.click(ComposeNodes.find(quiz.getWindow().getDecorView(), "Sound", true));
            host.waitMs(300);
            assertTrue(context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0).getBoolean("ismuted", false));
            sounds.set(0);
        });
        assertEquals("a sound while muted", 0, sounds.get());
        assertEquals("3", text(host, "txtkol"));
        assertEquals("1", text(host, "txtture"));
        assertEquals("2", text(host, "txtfalse"));
        String spent = text(host, "txtremainstime");
        assertTrue(spent, spent.matches("00:\\d\\d از 2 دقیقه") && !spent.startsWith("00:00"));

        // The review shows the quiz again, in review mode.
        host.step("click مرور");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizCompose
                && host.describe().contains("  بازبینی\n") && host.describe().contains("  سوال 1 از 3\n"), 10_000));
    }

    @Test
    public void theEndOfTheTimeEndsTheQuizWithTheRestUnanswered() {
        Host host = QuizDesign.open(context);
        fourChoiceOnPages(host);
        host.step("click ch_time");
        host.step("type ed_time 1");
        host.step("click btn_start");
        player(host);
        QuizItem item = (QuizItem) ActivityQuizCompose.questions.get(0);
        option(host, item.choices.get(item.points).trim());
        host.step("click " + item.choices.get(item.points).trim());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 5_000));
        assertEquals("1", text(host, "txtture"));
        assertEquals("0", text(host, "txtfalse"));
        assertEquals("2", text(host, "txtblank"));
        assertEquals("01:00 از 1 دقیقه", text(host, "txtremainstime"));
    }

    /** The end screen's share hands the other app its picture as a content uri, which it may read, not a file's path. */
    @Test
    public void theEndsShareHandsOnAContentUri() throws Exception {
        Host host = QuizDesign.open(context);
        fourChoiceOnPages(host);
        host.step("click btn_start");
        playFourChoice(host, () -> { });
        host.step("click img_share");
        Intent share = host.pendingExternal.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    /**
     * Shown on the mushaf page, the timed four-choice quiz is answered in its answer dialog to its end: the first right;
     * in exam mode no back arrow lets a question be answered twice, and the end shows the time spent as mm:ss.
     */
    @Test
    public void aMushafFourChoiceQuizIsAnsweredToItsEnd() {
        Host host = QuizDesign.open(context);
        fourChoiceOnPages(host);
        host.step("click switch_mushaf_display");
        host.step("click ch_time");
        host.step("type ed_time 2");
        host.step("click btn_start");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizOnQuranPage, 20_000));
        ActivityQuizOnQuranPage quiz = (ActivityQuizOnQuranPage) host.activity();
        assertTrue("a back arrow in exam mode", !quiz.prevButton.isShown());
        for (int q = 0; q < 3; q++) {
            final int shown = q;
            assertTrue(host.describe(), host.waitFor(() -> quiz.questionIndex == shown && !quiz.answered, 5_000));
            host.step("click btn_mushaf_answer");
            host.step("click fl_a" + ((quiz.currentQuestion.points + (q == 0 ? 0 : 1)) % 4 + 1));
        }
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 10_000));
        assertEquals("3", text(host, "txtkol"));
        assertEquals("1", text(host, "txtture"));
        assertEquals("2", text(host, "txtfalse"));
        String spent = text(host, "txtremainstime");
        assertTrue(spent, spent.matches("\\d\\d:\\d\\d از 2 دقیقه"));
    }

    /** A puzzle from page 2 back to page 1 is refused: a range that ends before it starts once let it start empty. */
    @Test
    public void aPuzzleWhoseRangeEndsBeforeItStartsIsRefused() {
        Host host = QuizDesign.open(context);
        QuizDesign.pages(host, "2", "1");
        host.step("click btnTypePuzzle");
        int started = host.started.size();
        host.step("click btn_start");
        assertEquals("محدوده آیات آزمون باید بین 3 تا 3000 آیه باشد", toast());
        assertEquals(started, host.started.size());
    }

    /** Ticking the verse ends asks how the verses end: the design once asked the hard verse starts for it. */
    @Test
    public void theVerseEndsTickedAreAsked() {
        Host host = QuizDesign.open(context);
        fourChoiceOnPages(host);
        host.step("click ch_start");
        host.step("click ch_end");
        host.step("click btn_start");
        player(host);
        assertTrue(host.describe(), host.describe().contains("  آیه زیر با چه کلمه ای ختم می شود؟\n"));
        // Closes the player: a frame it waits for when the test ends would hold Compose's UI dispatcher in the next test.
        host.step("back");
    }

    /**
     * Before an answer the right option looks like the others: the grid of the verse-start options once drew it
     * chosen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRightOptionIsNotShownBeforeAnAnswer() {
        Host host = QuizDesign.open(context);
        fourChoiceOnPages(host);
        host.step("click btn_start");
        ActivityQuizCompose quiz = player(host);
        QuizItem item = (QuizItem) ActivityQuizCompose.questions.get(0);
        SemanticsNode right = option(host, item.choices.get(item.points).trim());
        SemanticsNode wrong = option(host, item.choices.get((item.points + 1) % item.choices.size()).trim());
        host.waitMs(1_000); // the options' animations end
        View root = quiz.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        assertEquals("the right option drawn apart", Integer.toHexString(cardColor(screen, wrong)), Integer.toHexString(cardColor(screen, right)));
    }

    /** The colour of an option's card just before its text, which the card's padding keeps off its border. */
    private static int cardColor(Bitmap screen, SemanticsNode option) {
        androidx.compose.ui.geometry.Rect text = option.getBoundsInWindow();
        return screen.getPixel((int) text.getLeft() - 4, (int) ((text.getTop() + text.getBottom()) / 2));
    }

    @Test
    public void aProjectsWrongVersesGoToTheForgottenBox() {
        HefzDatabaseHelper hefz = HefzDatabaseHelper.instance;
        int project = hefz.insertProject(0, "حفظ", new ArrayList<>(Arrays.asList(8, 9, 10, 11, 12, 13)));
        Host host = new Host(null);
        host.quiet = true;
        // as the project's screen opens the quiz design
        host.start(new Intent(context, ActivityOFFlineQuizDesign.class).putExtra("projectid", project), -1);
        host.step("type ed_count 3");
        host.step("click btn_start");
        ArrayList<QuizItem> asked = playFourChoice(host, () -> { });
        Set<Integer> wrong = new HashSet<>();
        for (QuizItem item : asked) {
            if (item.status != item.points) {
                wrong.add(item.level);
            }
        }
        host.step("click btn_addToForget");
        assertEquals("با موفقیت انجام شد.", ShadowToast.getTextOfLatestToast());
        Set<Integer> forgotten = new HashSet<>();
        try (Cursor c = hefz.database.rawQuery("SELECT AyeId FROM AyeDarJabe WHERE ProjectId = ? AND State = 0",
                new String[]{String.valueOf(project)})) {
            while (c.moveToNext()) {
                forgotten.add(c.getInt(0));
            }
        }
        assertTrue(wrong.size() >= 1);
        assertEquals(wrong, forgotten);
    }
}
