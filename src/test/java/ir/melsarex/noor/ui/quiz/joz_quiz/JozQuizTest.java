package ir.melsarex.noor.ui.quiz.joz_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import host.Host;

import ir.melsarex.noor.ui.quiz.joz_quiz.joz_list.JozListActivity;
import ir.melsarex.noor.ui.quiz.joz_quiz.quiz_list.QuizListActivity;

import java.io.File;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import testsupport.Accounts;
import testsupport.AndroidKeyStoreProvider;

/**
 * The juz quiz against the backend stand-in, found through the Compose semantics: the juz list shows the juz,
 * a juz opens its quiz list, and a locked quiz card opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class JozQuizTest {
    static final File DIR = new File(System.getProperty("backend.dir", "target/backend"));
    static final String ERROR = "دریافت اطلاعات ممکن نشد";

    @BeforeClass
    public static void start() throws Exception {
        AndroidKeyStoreProvider.install();
        BackendServer.startShared(DIR);
    }

    @Test
    public void listsTheJuzAndTheirQuizzesAndALockedCardDoesNotOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Accounts account = Accounts.signUp(DIR, "جزءخوان").use(context);
        String[] user = {account.token, account.id};
        // Two public quizzes inside juz 1: the second stays locked until the first is taken.
        for (String[] quiz : new String[][]{{"آزمون اول جزء", "1", "5"}, {"آزمون دوم جزء", "6", "10"}}) {
            Accounts.post("https://quizapp.example/api/v12/tryto_designquiz.php", new JSONObject().put("qOnvan", quiz[0] + " " + user[1])
                    .put("description", "").put("fullOrLimit", 1).put("startId", Integer.parseInt(quiz[1]))
                    .put("endId", Integer.parseInt(quiz[2])).put("group_id", "0"), user[0]);
        }
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, JozListActivity.class), -1);
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("  جزء 1\n") || host.describe().contains(ERROR), 30_000));
        assertFalse(host.describe(), host.describe().contains(ERROR));

        int before = host.started.size();
        host.step("click جزء 1");
        assertTrue("juz 1 opened nothing", host.started.size() > before);
        Intent quizList = host.started.get(before);
        assertEquals(QuizListActivity.class.getName(), quizList.getComponent().getClassName());
        assertEquals(1, quizList.getIntExtra("joz_id", 0));
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof QuizListActivity
                && host.describe().contains("آزمون‌های جزء 1") && !host.describe().contains(ERROR), 30_000));

        String locked = "آزمون دوم جزء " + user[1];
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("  " + locked + "\n"), 10_000));
        int count = host.started.size();
        host.step("click " + locked);
        assertEquals("a locked quiz opened", count, host.started.size());
        assertEquals("این آزمون هنوز باز نشده است", ShadowToast.getTextOfLatestToast());
    }
}
