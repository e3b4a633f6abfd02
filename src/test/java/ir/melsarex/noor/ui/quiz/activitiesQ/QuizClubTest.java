package ir.melsarex.noor.ui.quiz.activitiesQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.NumberPicker;

import app.model.Person;
import app.model.UserStats;

import host.Host;

import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.main.ActivityMainPage;


import org.json.JSONArray;
import org.json.JSONObject;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.BackendTest;
import testsupport.Accounts;

/**
 * The quiz club on the backend stand-in: a quiz a designer put online is listed in the hub's online quizzes, a second
 * user takes it to the end, its result reaches the quiz's results, and the player's score and rank follow.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizClubTest extends BackendTest {
    static final String QUIZ = "https://quizapp.example/api/v12/";
    final Context context = RuntimeEnvironment.getApplication();

    static JSONObject post(String url, String body, String token) throws Exception {
        return Accounts.post(url, new JSONObject(body), token);
    }

    static JSONArray results(String token, Object quiz) {
        try {
            return new JSONArray(post(QUIZ + "trytoget_onlinequizresults.php", new JSONObject().put("qid", quiz).toString(), token).getString("resp"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many exam deletes the backend stand-in has had (its log is shared by every test of the run). */
    static int examDeletes() throws Exception {
        return java.nio.file.Files.readString(new java.io.File(DIR, "server.log").toPath()).split("del_exam.php", -1).length - 1;
    }

    /** Signs in a seeded user (designer, admin) and keeps its session, id and type as the sign-in does; answers its token. */
    String logIn(String phone, String password) throws Exception {
        return Accounts.logIn(phone, password).use(context).token;
    }

    /** Opens the quiz club's hub as the signed-in user, with a quiet host. */
    Host hub() {
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityClients.class), -1);
        return host;
    }

    @Test
    public void anApprovedDesignerPutsAQuizOnlineFromTheDesignScreen() throws Exception {
        HifzHelpers.init(context);
        String token = logIn("09120000002", "secret2");
        Host host = hub();
        host.step("click fl_design");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityOnlineQuizDesign, 15_000));
        ActivityOnlineQuizDesign design = (ActivityOnlineQuizDesign) host.activity();
        host.step("type ed_onvan آزمون طراح");
        host.step("type ed_count 3");
        if (!design.startCheck.isChecked()) {
            host.step("click ch_start");
        }
        // the expiry a year on in the Jalali date sheet (today 23:30 would be before a start late in the evening)
        host.step("click txt_expiredate");
        NumberPicker year = (NumberPicker) host.find("np_year");
        year.setValue(year.getValue() + 1);
        host.step("click btn_confirm");
        host.step("click btn_start");
        assertTrue(host.describe(), host.waitFor(() -> {
            try {
                return post(QUIZ + "trytoget_userquizlist.php", "{}", token).toString().contains("آزمون طراح");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 15_000));
    }

    /** A quiz with ready answers goes on to the screen for its questions, which a rotation leaves in place, undeleted. */
    @Test
    public void theReadyQuestionsScreenOpensAndARotationKeepsItsQuiz() throws Exception {
        HifzHelpers.init(context);
        logIn("09120000002", "secret2");
        Host host = hub();
        host.step("click fl_design");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityOnlineQuizDesign, 15_000));
        host.step("type ed_onvan آزمون آماده");
        host.step("type ed_count 2");
        host.step("click ch_ready");
        host.step("click txt_expiredate");
        NumberPicker year = (NumberPicker) host.find("np_year");
        year.setValue(year.getValue() + 1);
        host.step("click btn_confirm");
        host.step("click btn_start");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityDesignReadyQuestions, 15_000));
        int deletes = examDeletes();
        host.activity().recreate();
        host.waitMs(2000);
        assertEquals(deletes, examDeletes());
    }

    /** The expiry's sheet keeps its date from the start's: a month before the start's, in the start's year, is raised. */
    @Test
    public void theExpirysSheetRaisesAMonthBeforeTheStartsMonth() throws Exception {
        HifzHelpers.init(context);
        logIn("09120000002", "secret2");
        Host host = hub();
        host.step("click fl_design");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityOnlineQuizDesign, 15_000));
        // the start in month 6 of next year
        host.step("click txt_startdate");
        NumberPicker year = (NumberPicker) host.find("np_year");
        year.setValue(year.getValue() + 1);
        NumberPicker month = (NumberPicker) host.find("np_month");
        month.setValue(6);
        org.robolectric.Shadows.shadowOf(month).getOnValueChangeListener().onValueChange(month, 1, 6);
        host.step("click btn_confirm");
        // the expiry in month 3 of the start's year
        host.step("click txt_expiredate");
        NumberPicker expiryYear = (NumberPicker) host.find("np_year");
        expiryYear.setValue(expiryYear.getMinValue());
        NumberPicker expiryMonth = (NumberPicker) host.find("np_month");
        expiryMonth.setValue(3);
        org.robolectric.Shadows.shadowOf(expiryMonth).getOnValueChangeListener().onValueChange(expiryMonth, 6, 3);
        assertEquals(6, expiryMonth.getValue());
    }

    /** The hub's name opens the user's profile: name, score, age, city and the six medal bands; a rank row opens another's. */
    @Test
    public void theProfileShowsTheUserAndAnotherOpensFromTheRanks() throws Exception {
        HifzHelpers.init(context);
        String other = "همسایه " + System.nanoTime() % 10000;
        for (String name : new String[]{other, "صاحب پروفایل"}) {
            Accounts.signUp(DIR, name).use(context);
        }
        Host host = hub();
        host.step("click txt_name");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityProfile
                && host.describe().contains("صاحب پروفایل") && host.describe().contains("مرحله 1: کسب 100 امتیاز"), 15_000));
        String profile = host.describe();
        assertTrue(profile, profile.contains("امتیاز: 0") && profile.contains("30") && profile.contains("تهران ، تهران"));
        assertFalse("a badge stays with no ranks", ((ActivityProfile) host.activity()).hamiImage.isShown());
        host.start(new Intent(context, ActivityRanks.class), -1);
        ActivityRanks ranks = (ActivityRanks) host.activity();
        assertTrue(host.describe(), host.waitFor(() -> ranks.rankItems.stream().anyMatch(x -> other.equals(x.label)), 15_000));
        // the list holds every user the tests made: it is scrolled to the other's row, as a user does
        ranks.rankRecycler.scrollToPosition(ranks.rankItems.stream().map(x -> x.label).collect(Collectors.toList()).indexOf(other));
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains(other), 15_000));
        host.step("click " + other);
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityProfile && host.describe().contains(other), 15_000));
    }

    /**
     * The finance screen from the hub's tools: its transactions tab shows no filter, its pay-request tab both; with a
     * user's two requests of two types, one answered, "همه" lists both, a state or a type its own.
     */
    @Test
    public void theFinancePayRequestTabFiltersByStateAndType() throws Exception {
        HifzHelpers.init(context);
        Accounts user = Accounts.signUp(DIR, "برداشت");
        String charge = "شارژ " + user.id, card = "کارت " + user.id;
        post(QUIZ + "tryto_addpriceforusers.php", "{\"jprice\": 120000, \"uild\": [\"" + user.id + "\"]}", logIn("09120000006", "secret6"));
        post(QUIZ + "tryto_sendPRequest.php", "{\"jprice\": 50000, \"type\": 0, \"desc\": \"" + charge + "\"}", user.token);
        post(QUIZ + "tryto_sendPRequest.php", "{\"jprice\": 60000, \"type\": 1, \"desc\": \"" + card + "\"}", user.token);
        Host host = hub();
        host.step("click fl_maali");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityManagement, 15_000));
        ActivityManagement finance = (ActivityManagement) host.activity();
        assertFalse(finance.statusSpinner.isShown() || finance.typeSpinner.isShown());
        host.step("click btnPayRequest");
        assertTrue(finance.statusSpinner.isShown() && finance.typeSpinner.isShown());
        // the newest (card) is answered done; each filter is touched, then its row picked (in an order that keeps it on the screen)
        host.step("click btn_edit_status").step("click btnDone").step("click btnSave");
        for (Object[] pick : new Object[][] {{"spState", 2, false, true}, {"spType", 1, false, false}, {"spState", 0, true, false},
                {"spType", 2, false, true}, {"spType", 0, true, true}, {"spState", 1, true, false}}) {
            host.step("longclick " + pick[0]).step("row " + pick[0] + " " + pick[1]);
            assertTrue(pick[0] + " " + pick[1] + ": " + host.describe(), host.waitFor(() -> host.describe().contains(charge) == (boolean) pick[2]
                    && host.describe().contains(card) == (boolean) pick[3], 15_000));
        }
    }

    /** The wallet's pay-request dialog shows the hint of each request type as it is chosen. */
    @Test
    public void thePayRequestDialogShowsTheHintOfEachType() throws Exception {
        HifzHelpers.init(context);
        Accounts.signUp(DIR, "کیف پول").use(context);
        Host host = hub();
        host.step("click fl_cash");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityTarakonesh, 15_000));
        host.step("click btn_pay_request");
        assertTrue(host.describe(), host.describe().contains("مبلغ را انتخاب و شماره سیمکارت اعتباری (11 رقم) را وارد کنید."));
        host.step("row sp_requset_types 1");
        assertTrue(host.describe(), host.describe().contains("نام صاحب کارت را در توضیحات بنویسید."));
    }

    /** The hub's menu (an androidx popup) opens the user's profile and the password change. */
    @Test
    public void theHubMenuOpensItsScreens() throws Exception {
        HifzHelpers.init(context);
        Accounts.signUp(DIR, "صاحب منو").use(context);
        Host host = hub();
        for (Object[] item : new Object[][] {{"پروفایل من", ActivityProfile.class}, {"تغییر رمز عبور", ActivityChangePassword.class}}) {
            host.step("click listmenu");
            host.step("menu " + item[0]);
            assertTrue(host.describe(), host.waitFor(() -> ((Class<?>) item[1]).isInstance(host.activity()), 15_000));
            host.step("back");
        }
    }

    static long cash(String token) {
        try {
            return post(QUIZ + "trytoget_profilesync.php", "{}", token).optLong("usercash");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aSecondUserTakesAnOnlineQuizAndItsResultIsKept() throws Exception {
        HifzHelpers.init(context);
        Accounts designer = Accounts.signUp(DIR, "طراح").use(context);
        String title = "آزمون باشگاه " + designer.id;
        JSONObject made = post(QUIZ + "tryto_designquiz.php", new JSONObject().put("qOnvan", title).put("description", "")
                .put("qestionCount", 3).put("typeOfQuestionString", "1-").put("startId", 1).put("endId", 12)
                .put("cartOrPage", 0).put("manualOrAuto", 1).put("localOrGlobal", 1).put("fullOrLimit", 1).put("dateExpire", "2099-01-01 00:00:00")
                .put("group_id", "0").put("hasTiming", 1).put("qTime", 5)
                .put("scores", new JSONObject().put("Sherkat", 5).put("CorrectScore", 4).put("NegativeScore", 1)).toString(), designer.token);
        Accounts player = Accounts.signUp(DIR, "بازیکن").use(context);

        Host host = OnlineQuizPlayersTest.startFromTheHub(context, title);
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuiz, 15_000));
        ActivityQuiz quiz = (ActivityQuiz) host.activity();
        for (int q = 0; q < 3; q++) {
            int pick = q == 0 ? quiz.currentQuestion.points : (quiz.currentQuestion.points + 1) % 4;
            host.step("click " + (quiz.currentQuestion.category.mode == 4 ? "fl_b" : "text_a") + (pick + 1));
            final int answered = q + 1;
            assertTrue(host.describe(), host.waitFor(() -> quiz.questionIndex >= answered || host.activity() != quiz, 5_000));
        }
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 5_000));
        // the end screen sends the result; its results button lists it with the player's name
        assertTrue(host.waitFor(() -> results(designer.token, made.opt("lastqid")).length() == 1, 15_000));
        JSONObject result = results(designer.token, made.opt("lastqid")).getJSONObject(0);
        assertEquals(player.id, result.getString("uid"));
        assertEquals(1, result.getInt("Counttrue"));
        assertEquals(2, result.getInt("Countfalse"));
        // its time as the app sends it, its score by the quiz's scoring (5 for taking part, 4 a right answer, less 1 a wrong one)
        assertTrue(result.getString("timeSpent"), result.getString("timeSpent").matches("\\d\\d:\\d\\d"));
        assertEquals(7, result.getInt("score"));
        // another player with the same answers in more time ranks below
        post(QUIZ + "tryto_sendresult.php", new JSONObject().put("qid", made.opt("lastqid")).put("counttrue", 1).put("countfalse", 2)
                .put("timespent", "59:00").toString(), Accounts.signUp(DIR, "کندتر").token);
        assertEquals(2, results(designer.token, made.opt("lastqid")).getJSONObject(1).getInt("rank"));
        host.step("click btn_results");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ListOfOnlineQuizResults
                && host.describe().contains("بازیکن"), 15_000));
        assertTrue(host.describe(), host.describe().contains("رتبه من: 1"));
        // the result raised the player's score by its score: the hub shows it, its online quizzes mark the quiz taken, the ranks list the player
        host.start(new Intent(context, ActivityClients.class), -1);
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityClients
                && host.describe().contains("امتیاز: 7"), 15_000));
        host.step("click fl_onlinequizes");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ListOfOnlineQuiz && host.describe().contains(title), 15_000));
        host.find("img_done");
        host.step("back");
        host.step("click fl_ranks");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityRanks
                && host.describe().contains("بازیکن"), 15_000));
        // an admin (type 6) picks rank 1 to 1 on the quiz's results and sets a prize: it reaches the player's wallet
        logIn("09120000006", "secret6");
        host.start(new Intent(context, ListOfOnlineQuizResults.class), -1);
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("بازیکن"), 15_000));
        host.step("click btn_check");
        host.step("click btn_submit");
        host.step("click btn_set_price");
        host.step("type ed_price 1000");
        host.step("click btn_submit_price");
        assertTrue(host.describe(), host.waitFor(() -> cash(player.token) == 1000, 15_000));
        // the admin designs an award with an expiry picked in the date sheet; the ranks screen's award list lists it
        host.start(new Intent(context, ActivityDesignAward.class), -1);
        ActivityDesignAward award = (ActivityDesignAward) host.activity();
        host.step("type ed_onvan جایزه " + title);
        host.step("click txt_expirediate");
        host.step("click تایید");
        host.step("click btn_start");
        assertTrue(host.describe(), host.waitFor(() -> award.ed_onvan.getText().length() == 0, 15_000));
        host.start(new Intent(context, ActivityRanks.class), -1);
        host.step("click img_javayez");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityAwardList
                && host.describe().contains("جایزه " + title), 15_000));
    }

    /** A user of level 3 sees the design award among the hub's tools. */
    @Test
    public void aLevelThreeUserSeesTheDesignAward() throws Exception {
        HifzHelpers.init(context);
        Accounts user = Accounts.signUp(DIR, "سطح سه").use(context);
        new PrefsManager(context, 1).saveUserProfile(new Person(user.id, user.name, user.phone, 30, 1, 1, 1, 3, 0, 0, 1, "",
                new UserStats(), 0, 0));
        assertTrue(hub().find("fl_designaward").isShown());
    }

    /** A scored online quiz whose wrong answers weigh more than the rest ends with a score of 0, help used or not. */
    @Test
    public void aScoreBelowZeroEndsAsZero() throws Exception {
        HifzHelpers.init(context);
        Accounts designer = Accounts.signUp(DIR, "طراح منفی");
        String title = "آزمون منفی " + designer.id;
        post(QUIZ + "tryto_designquiz.php", new JSONObject().put("qOnvan", title).put("description", "")
                .put("qestionCount", 3).put("typeOfQuestionString", "1-").put("startId", 1).put("endId", 12)
                .put("cartOrPage", 0).put("manualOrAuto", 1).put("localOrGlobal", 1).put("fullOrLimit", 1).put("dateExpire", "2099-01-01 00:00:00")
                .put("group_id", "0").put("hasTiming", 0).put("isPublic", 1)
                .put("scores", new JSONObject().put("Sherkat", 1).put("CorrectScore", 1).put("NegativeScore", 3)).toString(), designer.token);
        Accounts.signUp(DIR, "بازنده").use(context);
        Host host = OnlineQuizPlayersTest.startFromTheHub(context, title);
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuiz, 15_000));
        ActivityQuiz quiz = (ActivityQuiz) host.activity();
        for (int q = 0; q < 3; q++) {
            host.step("click " + (quiz.currentQuestion.category.mode == 4 ? "fl_b" : "text_a") + ((quiz.currentQuestion.points + 1) % 4 + 1));
            final int answered = q + 1;
            assertTrue(host.describe(), host.waitFor(() -> quiz.questionIndex >= answered || host.activity() != quiz, 5_000));
        }
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityQuizEnd, 5_000));
        assertEquals("0", ((android.widget.TextView) host.find("txtscore")).getText().toString());
    }

    /** The hub's menu logout, once confirmed, signs the user out as the drawer's does and leaves for the home page. */
    @Test
    public void theHubMenuLogoutSignsTheUserOut() throws Exception {
        HifzHelpers.init(context);
        Accounts.signUp(DIR, "خروج باشگاه").use(context);
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityMainPage.class), -1);
        host.start(new Intent(context, ActivityClients.class), -1);
        host.step("click listmenu").step("menu خروج از ناحیه کاربری").step("click بله");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityMainPage, 15_000));
        assertFalse(new PrefsManager(context, 1).isLoggedIn());
    }

    /**
     * An admin's prize from the ranks goes out with an empty amount, or one of more digits than an int holds, as 0 and
     * with an amount as that amount, with no crash.
     */
    @Test
    public void anAdminsPrizeIsSentWithAnEmptyAmountAndWithAnAmount() throws Exception {
        HifzHelpers.init(context);
        String token = logIn("09120000006", "secret6");
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityRanks.class), -1);
        assertTrue(host.describe(), host.waitFor(() -> ((ActivityRanks) host.activity()).rankAdapter != null, 15_000));
        for (String amount : new String[]{"", "1000", "99999999999"}) {
            String desc = "جایزه" + System.nanoTime();
            host.step("click btn_check").step("click btn_submit").step("click btn_set_price");
            if (!amount.isEmpty()) {
                host.step("type ed_price " + amount);
            }
            host.step("type ed_desc " + desc).step("click btn_submit_price");
            assertTrue(host.describe(), host.waitFor(() -> {
                try {
                    JSONArray all = new JSONArray(post(QUIZ + "trytoget_balance.php", "{\"usertype\": 6}", token).getString("resp"));
                    for (int i = 0; i < all.length(); i++) {
                        if (all.getJSONObject(i).optString("es_desc").equals(desc)) {
                            return all.getJSONObject(i).getInt("es_price") == (amount.equals("1000") ? 1000 : 0);
                        }
                    }
                    return false;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }, 15_000));
        }
    }
}
