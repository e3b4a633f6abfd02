package testsupport;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import host.Host;

import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOFFlineQuizDesign;

/** The offline quiz design as a new user reaches it from the home page. */
public final class QuizDesign {

    private QuizDesign() {
    }

    /**
     * A new user: no quiz designed before, whose settings (range limit off, types) the design would restore. The
     * hifz database stays open across test classes in one JVM, so quizzes played by earlier classes would otherwise
     * be restored.
     */
    public static void newUser(Context context) {
        HifzHelpers.init(context);
        HefzDatabaseHelper.instance.openWritableDatabase();
        HefzDatabaseHelper.instance.database.delete("Quiz", null, null);
    }

    /** Opens the design from the home page. */
    public static Host open(Context context) {
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityMainPage.class), -1);
        host.step("click lay_quiz");
        assertTrue(host.describe(), host.activity() instanceof ActivityOFFlineQuizDesign);
        return host;
    }

    /** Chooses the range from the first verse of page 1 to the last verse of page 2. */
    public static void pages(Host host) {
        pages(host, "1", "2");
    }

    /** Chooses the range from the first verse of one page to the last verse of another. */
    public static void pages(Host host, String from, String to) {
        for (String[] bound : new String[][]{{"rd_sureaz", from}, {"rd_sureta", to}}) {
            host.step("click " + bound[0]);
            host.step("click btnPage");
            host.step("type edPickPage " + bound[1]);
            host.step("click btnPickConfirm");
        }
    }

    /**
     * Designs on pages 1 and 2 the quiz that the steps choose, timed to the given minutes, and starts it: the player
     * opens and shows the given text.
     */
    public static Host timed(Context context, int minutes, Class<?> player, String shown, String... steps) {
        Host host = open(context);
        pages(host);
        for (String step : steps) {
            host.step(step);
        }
        host.step("click ch_time");
        host.step("type ed_time " + minutes);
        host.step("click btn_start");
        assertTrue(host.describe(), host.waitFor(() -> player.isInstance(host.activity()) && host.describe().contains(shown), 20_000));
        return host;
    }

    /** The trimmed text of the shown view with that id name. */
    public static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString().trim();
    }
}
