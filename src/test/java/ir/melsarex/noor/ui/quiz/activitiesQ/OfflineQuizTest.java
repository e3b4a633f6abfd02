package ir.melsarex.noor.ui.quiz.activitiesQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import app.model.Options;

import host.Host;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The offline quiz as a user takes it from the home page: the design refuses to start without a range, each of the
 * four types plays over al-Fatiha to al-Baqarah 5 (pages 1 and 2) to its end, where right and wrong answers are
 * counted, and a hifz project's wrong verses go to its forgotten box.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineQuizTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each test starts as a new user: no quiz designed before, whose settings (range limit off, types) the design
     * would restore. The hifz database stays open across test classes in one JVM, so quizzes played by earlier
     * classes (e.g. the player tests, range limit off) would otherwise be restored here.
     */
    @Before
    public void newUser() {
        HifzHelpers.init(context);
        HefzDatabaseHelper.instance.database.delete("Quiz", null, null);
    }

    private Host design() {
        HifzHelpers.init(context);
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityMainPage.class), -1);
        host.step("click lay_quiz");
        assertTrue(host.describe(), host.activity() instanceof ActivityOFFlineQuizDesign);
        return host;
    }

    /** Chooses the range from the first verse of page 1 to the last verse of page 2. */
    private static void pages(Host host) {
        for (String[] bound : new String[][]{{"rd_sureaz", "1"}, {"rd_sureta", "2"}}) {
            host.step("click " + bound[0]);
            host.step("click btnPage");
            host.step("type edPickPage " + bound[1]);
            host.step("click btnPickConfirm");
        }
    }

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString().trim();
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the player the design opens once its questions are made (in the background). */
    private static <T> T player(Host host, Class<T> type) {
        assertTrue(host.describe(), host.waitFor(() -> type.isInstance(host.activity()), 15_000));
        return type.cast(host.activity());
    }

    /** Answers the four-choice questions: the first right, the others wrong; answers the questions asked. */
    private static ArrayList<QuizItem> playFourChoice(Host host) {
        ActivityQuiz quiz = player(host, ActivityQuiz.class);
        ArrayList<QuizItem> asked = new ArrayList<>(quiz.questionList);
        for (int q = 0; q < asked.size(); q++) {
            QuizItem item = quiz.currentQuestion;
            int pick = q == 0 ? item.points : (item.points + 1) % 4;
            host.step("click " + (item.category.mode == 4 ? "fl_b" : "text_a") + (pick + 1));
            final int answered = q + 1;
            assertTrue(host.describe(), host.waitFor(() -> quiz.questionIndex >= answered || host.activity() != quiz, 5_000));
        }
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 5_000));
        return asked;
    }

    @Test
    public void startingWithoutARangeIsRefused() {
        Host host = design();
        int started = host.started.size();
        host.step("click btn_start");
        assertEquals("لطفا محدوده شروع و پایان آزمون را انتخاب کنید", toast());
        assertEquals(started, host.started.size());
    }

    @Test
    public void fourChoiceCountsRightAndWrongOnTheEndScreen() {
        Host host = design();
        pages(host);
        host.step("click btnType4");
        // the design restores the last quiz's question types: tick the verse start if that quiz had none of this type
        if (!((android.widget.CompoundButton) host.find("ch_start")).isChecked()) {
            host.step("click ch_start");
        }
        host.step("type ed_count 3");
        host.step("click btn_start");
        playFourChoice(host);
        assertEquals("3", text(host, "txtkol"));
        assertEquals("1", text(host, "txtture"));
        assertEquals("2", text(host, "txtfalse"));
    }

    @Test
    public void aProjectsWrongVersesGoToTheForgottenBox() {
        HifzHelpers.init(context);
        HefzDatabaseHelper hefz = HefzDatabaseHelper.instance;
        int project = hefz.insertProject(0, "حفظ", new ArrayList<>(Arrays.asList(8, 9, 10, 11, 12, 13)));
        Host host = new Host(null);
        host.quiet = true;
        // as the project's screen opens the quiz design
        host.start(new Intent(context, ActivityOFFlineQuizDesign.class).putExtra("projectid", project), -1);
        host.step("type ed_count 3");
        host.step("click btn_start");
        ArrayList<QuizItem> asked = playFourChoice(host);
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

    @Test
    public void puzzleOfTheVerseStartsCountsTheWrongPick() {
        Host host = design();
        pages(host);
        host.step("click btnTypePuzzle");
        host.step("click ch_start_words");
        host.step("click btn_start");
        ActivityQuizPazel puzzle = player(host, ActivityQuizPazel.class);
        boolean wrongDone = false;
        while (host.activity() == puzzle) {
            Options expected = (Options) puzzle.qof.get(puzzle.qPos);
            int picked = -1;
            for (int i = 0; i < puzzle.tmpQuiz.size() && picked < 0; i++) {
                Options tile = (Options) puzzle.tmpQuiz.get(i);
                boolean right = tile.label.equals(expected.label);
                if (!tile.enabled && (wrongDone ? right : !right && !java.util.Objects.equals(tile.start, expected.start))) {
                    picked = i;
                }
            }
            assertTrue("no tile for " + expected.label + " " + host.describe(), picked >= 0);
            host.step("row recyclerview " + picked);
            wrongDone = true;
        }
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 5_000));
        assertEquals("1", text(host, "txtture"));
        assertEquals("1", text(host, "txtfalse"));
    }

    @Test
    public void matchingTheVerseStartsWithTheirNumbersCountsTheWrongPair() {
        Host host = design();
        pages(host);
        host.step("click btnTypeMatch");
        host.step("click ch_match_startnumber");
        host.step("click btn_start");
        ActivityQuizMatching matching = player(host, ActivityQuizMatching.class);
        boolean wrongDone = false;
        while (host.activity() == matching) {
            int left = 0;
            while (((View) matching.layoutsA.get(left)).getVisibility() != View.VISIBLE) {
                left++;
            }
            Options item = (Options) matching.leftItems.get(left);
            int picked = -1;
            for (int right = 0; right < matching.rightItems.size(); right++) {
                Options other = (Options) matching.rightItems.get(right);
                boolean pair = other.from == item.from;
                if (((View) matching.layoutsB.get(right)).getVisibility() == View.VISIBLE
                        && (wrongDone ? pair : !pair && !java.util.Objects.equals(other.start, item.start))) {
                    picked = right;
                    break;
                }
            }
            assertTrue("no pair for " + item.label + " " + host.describe(), picked >= 0);
            host.step("click fl_a" + (left + 1));
            host.step("click fl_b" + (picked + 1));
            wrongDone = true;
        }
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 5_000));
        assertEquals("12", text(host, "txtture"));
        assertEquals("1", text(host, "txtfalse"));
    }

    @Test
    public void typingTheFirstWordsCountsTheWrongVerse() {
        Host host = design();
        pages(host);
        host.step("click btnTypeTyping");
        host.step("click tp_start");
        host.step("click btn_start");
        ActivityQuizTyping typing = player(host, ActivityQuizTyping.class);
        int question = 0;
        while (host.activity() == typing) {
            assertTrue(host.describe(), question < 40);
            Options word = typing.exo_type_helper.get(typing.charIndex);
            host.step("type ed_to_typing " + (question++ == 0 ? word.tag.substring(1) + "ب" : word.tag));
            host.step("click btnnext");
        }
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 5_000));
        assertEquals("11", text(host, "txtture"));
        assertEquals("1", text(host, "txtfalse"));
    }
}
