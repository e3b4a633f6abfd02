package ir.melsarex.noor.ui.quiz.activitiesQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.model.Options;

import host.Host;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendTest;
import testsupport.Accounts;

/**
 * An online quiz of each of the puzzle, matching and typing types, over al-Fatiha, is taken by a second user from
 * the hub's online quizzes: the start screen makes its questions and opens its View player, which plays to the end
 * screen with one wrong answer. The designer's screen sends the typing choice it shows, and the start waits for the
 * start time the designer set.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineQuizPlayersTest extends BackendTest {
    static final String QUIZ = "https://quizapp.example/api/v12/";
    final Context context = RuntimeEnvironment.getApplication();
    /** The id the stand-in gave the quiz take() put online. */
    Object quizId;
    /** The quiz's localOrGlobal as take() sends it: 0 is a group quiz's, which keeps the user's auto-next. */
    int localOrGlobal = 1;

    /** Signs in the seeded quiz designer and keeps its session, id and type as the sign-in does; answers its token. */
    String designer() throws Exception {
        return Accounts.logIn("09120000002", "secret2").use(context).token;
    }

    /**
     * The designer puts online, with the request the design screen sends, a quiz over al-Fatiha (verses 1 to 7) of the
     * player type cartOrPage (kept by QuizDetails as its ordinal, one less) and question type; a new user opens it from
     * the hub's online quizzes and starts it. Answers the host, in the player.
     */
    Host take(String title, int cartOrPage, int type, int count, boolean timed) throws Exception {
        HifzHelpers.init(context);
        quizId = Accounts.post(QUIZ + "tryto_designquiz.php", new JSONObject().put("qOnvan", title).put("description", "")
                .put("qestionCount", count).put("typeOfQuestionString", type + "-")
                .put("startId", 1).put("endId", 7).put("cartOrPage", cartOrPage - 1).put("manualOrAuto", 1).put("localOrGlobal", localOrGlobal)
                .put("fullOrLimit", 1).put("hasTiming", timed).put("qTime", timed ? 5 : 0)
                .put("dateExpire", "2099-01-01 00:00:00"), designer()).get("lastqid");
        Accounts.signUp(DIR, "بازیکن").use(context);
        return startFromTheHub(context, title);
    }

    /** From the quiz club's hub, opens the newest online quiz, which has that title, and starts it. */
    static Host startFromTheHub(Context context, String title) {
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityClients.class), -1);
        host.step("click fl_onlinequizes");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ListOfOnlineQuiz
                && host.describe().contains(title), 15_000));
        // the newest quiz is listed first
        host.step("click mycardview");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityOnlineQuizStart, 15_000));
        host.step("click btn_start");
        return host;
    }

    static <T> T player(Host host, Class<T> type) {
        assertTrue(host.describe(), host.waitFor(() -> type.isInstance(host.activity()), 15_000));
        return type.cast(host.activity());
    }

    static void ends(Host host, String right, String wrong) {
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 5_000));
        assertEquals(right, ((TextView) host.find("txtture")).getText().toString().trim());
        assertEquals(wrong, ((TextView) host.find("txtfalse")).getText().toString().trim());
    }

    static String toast() {
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aTimedPuzzleOfTheVerseStartsCountsTheWrongPickAndSendsTheTimeLeft() throws Exception {
        Host host = take("چینش آنلاین", 2, 51, 1, true);
        ActivityQuizPazel puzzle = player(host, ActivityQuizPazel.class);
        boolean wrongDone = false;
        while (host.activity() == puzzle) {
            Options expected = (Options) puzzle.qof.get(puzzle.qPos);
            int picked = -1;
            for (int i = 0; i < puzzle.tmpQuiz.size() && picked < 0; i++) {
                Options tile = (Options) puzzle.tmpQuiz.get(i);
                boolean right = tile.label.equals(expected.label);
                if (!tile.enabled && (wrongDone ? right : !right && !Objects.equals(tile.start, expected.start))) {
                    picked = i;
                }
            }
            assertTrue("no tile for " + expected.label + " " + host.describe(), picked >= 0);
            host.step("row recyclerview " + picked);
            wrongDone = true;
        }
        ends(host, "1", "1");
        // the end screen sends the seconds left of the 5 minutes as the grade
        assertTrue(host.waitFor(() -> {
            try {
                JSONArray results = new JSONArray(Accounts.post(QUIZ + "trytoget_onlinequizresults.php",
                        new JSONObject().put("qid", quizId), null).getString("resp"));
                return results.length() == 1 && results.getJSONObject(0).getInt("grade") > 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 15_000));
    }

    @Test
    public void matchingTheVerseStartsWithTheirNumbersCountsTheWrongPair() throws Exception {
        Host host = take("وصل آنلاین", 3, 70, 7, false);
        ActivityQuizMatching matching = player(host, ActivityQuizMatching.class);
        boolean wrongDone = false;
        while (host.activity() == matching) {
            int left = 0;
            while (((View) matching.layoutsA.get(left)).getVisibility() != View.VISIBLE) {
                left++;
            }
            Options item = (Options) matching.leftItems.get(left);
            int picked = -1;
            for (int right = 0; right < matching.rightItems.size() && picked < 0; right++) {
                Options other = (Options) matching.rightItems.get(right);
                boolean pair = other.from == item.from;
                if (((View) matching.layoutsB.get(right)).getVisibility() == View.VISIBLE
                        && (wrongDone ? pair : !pair && !Objects.equals(other.start, item.start))) {
                    picked = right;
                }
            }
            assertTrue("no pair for " + item.label + " " + host.describe(), picked >= 0);
            host.step("click fl_a" + (left + 1));
            host.step("click fl_b" + (picked + 1));
            wrongDone = true;
        }
        ends(host, "7", "1");
    }

    @Test
    public void typingTheFirstWordsCountsTheWrongVerse() throws Exception {
        Host host = take("تایپ آنلاین", 4, 80, 7, false);
        ActivityQuizTyping typing = player(host, ActivityQuizTyping.class);
        int question = 0;
        while (host.activity() == typing) {
            assertTrue(host.describe(), question < 7);
            Options word = typing.exo_type_helper.get(typing.charIndex);
            // the verse's first word is asked
            assertEquals(0, word.level);
            host.step("type ed_to_typing " + (question++ == 0 ? word.tag.substring(1) + "ب" : word.tag));
            host.step("click btnnext");
        }
        ends(host, "6", "1");
    }

    @Test
    public void theDesignersTypingOfTheVerseStartsIsShownAndWaitsForItsStart() throws Exception {
        HifzHelpers.init(context);
        designer();
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityClients.class), -1);
        host.step("click fl_design");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityOnlineQuizDesign, 15_000));
        host.step("type ed_onvan تایپ طراح");
        host.step("click btnTypeTyping");
        host.step("click tp_start");
        // the start a year on, the expiry two
        for (String[] date : new String[][]{{"txt_startdate", "1"}, {"txt_expiredate", "2"}}) {
            host.step("click " + date[0]);
            NumberPicker year = (NumberPicker) host.find("np_year");
            year.setValue(year.getValue() + Integer.parseInt(date[1]));
            host.step("click btn_confirm");
        }
        host.step("click btn_start");
        assertTrue(host.describe(), host.waitFor(() -> "با موفقیت ثبت شد.".equals(toast()), 15_000));

        Accounts.signUp(DIR, "بازیکن").use(context);
        host.start(new Intent(context, ActivityClients.class), -1);
        host.step("click fl_onlinequizes");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ListOfOnlineQuiz
                && host.describe().contains("تایپ طراح"), 15_000));
        host.step("click mycardview");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityOnlineQuizStart
                && host.describe().contains("تایپ ابتدای آیات"), 15_000));
        host.step("click btn_start");
        assertEquals("زمان آغاز آزمون فرا نرسیده است", toast());
        assertTrue(host.activity() instanceof ActivityOnlineQuizStart);
    }

    @Test
    public void aLongPressOnAFourChoiceAnswerOnlyShowsTheChoice() throws Exception {
        Host host = take("چهارگزینه‌ای آنلاین", 1, 1, 3, false);
        ActivityQuiz quiz = player(host, ActivityQuiz.class);
        host.step("longclick " + (quiz.currentQuestion.category.mode == 4 ? "fl_b1" : "text_a1"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, quiz.questionIndex);
        assertEquals(0, quiz.correctCount + quiz.wrongCount);
    }

    /** Timed, auto-next off: a Next with no answer keeps the one clock, which the next answer stops. */
    @Test
    public void aNextWithNoAnswerKeepsOneClockThatAnAnswerStops() throws Exception {
        context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE).edit().putBoolean("isautonext", false).commit();
        localOrGlobal = 0;
        Host host = take("گروهی زمان دار", 1, 1, 3, true);
        ActivityQuiz quiz = player(host, ActivityQuiz.class);
        host.step("click btnnext");
        host.step("click " + (quiz.currentQuestion.category.mode == 4 ? "fl_b1" : "text_a1"));
        String time = quiz.timerText.getText().toString();
        host.waitMs(2_500);
        assertEquals(time, quiz.timerText.getText().toString());
    }

    @Test
    public void backAsksBeforeLeavingThePlayers() throws Exception {
        for (Object[] kind : new Object[][]{{"چینش خروج", 2, 51, ActivityQuizPazel.class}, {"وصل خروج", 3, 70, ActivityQuizMatching.class},
                {"تایپ خروج", 4, 80, ActivityQuizTyping.class}}) {
            Host host = take((String) kind[0], (Integer) kind[1], (Integer) kind[2], 7, false);
            android.app.Activity quiz = player(host, (Class<? extends android.app.Activity>) kind[3]);
            host.step("back");
            assertFalse(kind[0].toString(), quiz.isFinishing());
            assertTrue(host.describe(), host.describe().contains(context.getString(R.string.exitexam)));
            host.step("click بله");
            assertTrue(kind[0].toString(), quiz.isFinishing());
        }
    }
}
