package ir.melsarex.noor.ui.quiz.joz_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import app.quiz.ui.TextLocalizer;

import host.Host;

import ir.melsarex.noor.ui.quiz.joz_quiz.joz_list.JozListActivity;
import ir.melsarex.noor.ui.quiz.joz_quiz.quiz_list.QuizListActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendTest;
import testsupport.Accounts;

/**
 * The juz quiz against the backend stand-in, found through the Compose semantics: the juz list shows the juz,
 * a juz opens its quiz list (QuizCardRenderer's quiz cards), a locked quiz card opens nothing; once the first quiz is taken, the juz list shows
 * the juz's progress and the second quiz opens.
 */
@RunWith(RobolectricTestRunner.class)
public class JozQuizTest extends BackendTest {
    static final String ERROR = "دریافت اطلاعات ممکن نشد";

    @Test
    public void listsTheJuzAndTheirQuizzesAndALockedCardDoesNotOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Accounts account = Accounts.signUp(DIR, "جزءخوان").use(context);
        String[] user = {account.token, account.id};
        // Two public quizzes inside juz 2 (juz 1 holds the other tests' quizzes): the second stays locked until the first is taken.
        for (String[] quiz : new String[][]{{"آزمون اول جزء", "150", "154"}, {"آزمون دوم جزء", "155", "159"}}) {
            Accounts.post("https://quizapp.example/api/v12/tryto_designquiz.php", new JSONObject().put("qOnvan", quiz[0] + " " + user[1])
                    .put("description", "").put("qestionCount", 5).put("fullOrLimit", 1).put("startId", Integer.parseInt(quiz[1]))
                    .put("endId", Integer.parseInt(quiz[2])).put("group_id", "0").put("dateExpire", "2099-01-01 00:00:00").put("qTime", 7), user[0]);
        }
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, JozListActivity.class), -1);
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("  جزء 2\n") || host.describe().contains(ERROR), 30_000));
        assertFalse(host.describe(), host.describe().contains(ERROR));

        int before = host.started.size();
        host.step("click جزء 2");
        assertTrue("juz 2 opened nothing", host.started.size() > before);
        Intent quizList = host.started.get(before);
        assertEquals(QuizListActivity.class.getName(), quizList.getComponent().getClassName());
        assertEquals(2, quizList.getIntExtra("joz_id", 0));
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof QuizListActivity
                && host.describe().contains("آزمون‌های جزء 2") && !host.describe().contains(ERROR), 30_000));

        // The open quiz's card shows its title (digits in Persian), its time and its questions left, the locked one a lock in its place.
        String open = TextLocalizer.localize("آزمون اول جزء " + user[1]);
        String locked = "آزمون دوم جزء " + user[1];
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("  " + open + "\n"), 10_000));
        assertTrue(host.describe(), host.describe().contains(TextLocalizer.localize("5") + "  سوال"));
        assertTrue(host.describe(), host.describe().contains(TextLocalizer.localize("7 دقیقه")));
        assertTrue(host.describe(), host.describe().contains(TextLocalizer.localize("5   سوال تا پایان این مرحله")));
        assertFalse(host.describe(), host.describe().contains(TextLocalizer.localize(locked)));
        int count = host.started.size();
        host.step("click lock icon");
        assertEquals("a locked quiz opened", count, host.started.size());
        assertEquals("این آزمون هنوز باز نشده است", ShadowToast.getTextOfLatestToast());

        // The quizzes before it taken (their results sent as a quiz's end screen sends them), back on the juz
        // list the juz's progress shows and the second quiz opens.
        JSONArray listed = Accounts.post("https://quizserver.example/app/v9/jozquiz/quiz_list_data.php",
                new JSONObject().put("user_id", user[1]).put("joz_id", 2), user[0]).getJSONArray("data");
        for (int i = 0; !listed.getJSONObject(i).getString("qOnvan").equals(locked); i++) {
            Accounts.post("https://quizapp.example/api/v12/tryto_sendresult.php", new JSONObject().put("qid", listed.getJSONObject(i).get("id"))
                    .put("counttrue", 5).put("countfalse", 0).put("countblank", 0).put("grade", 100).put("timespent", "01:30"), user[0]);
        }
        host.step("back");
        Pattern juz2 = Pattern.compile("  جزء 2\n  (\\d+)٪\n");
        assertTrue(host.describe(), host.waitFor(() -> {
            Matcher m = juz2.matcher(host.describe());
            return host.activity() instanceof JozListActivity && m.find() && Integer.parseInt(m.group(1)) > 0;
        }, 30_000));
        host.step("click جزء 2");
        String unlocked = TextLocalizer.localize(locked);
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof QuizListActivity
                && host.describe().contains("  " + unlocked + "\n"), 30_000));
        // the taken quiz's card shows the time spent of the quiz's time
        assertTrue(host.describe(), host.describe().contains(TextLocalizer.localize("01:30  از  7 دقیقه")));
        count = host.started.size();
        host.step("click " + unlocked);
        assertTrue("the unlocked quiz opened nothing", host.started.size() > count);
    }
}
