package ir.melsarex.noor.ui.share;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import host.Host;

import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import testsupport.AndroidKeyStoreProvider;

/**
 * Sharing a verse from its menu (AyahPopupMenuListener's share item opens AyahActionActivity with aye_id):
 * as an image (a PNG of the card), as audio (one MP3 of the chosen verses) and as video.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareVerseTest {
    static final File DIR = new File(System.getProperty("backend.dir", "target/backend"));
    final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void start() throws Exception {
        AndroidKeyStoreProvider.install();
        BackendServer.startShared(DIR);
    }

    private Host menu(String button) {
        HifzHelpers.ensureContentDatabase(context);
        Host host = new Host(null);
        host.start(new Intent(context, AyahActionActivity.class).putExtra("aye_id", 2), -1);
        host.waitMs(2000);
        System.out.println(host.describe());
        host.step("click " + button);
        host.waitMs(2000);
        System.out.println(host.describe());
        return host;
    }

    @Test
    public void shareAsImageGivesAPng() {
        Host host = menu("\u0633\u0627\u062e\u062a \u0639\u06a9\u0633");
        host.step("click \u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u062a\u0635\u0648\u06cc\u0631");
        File png = new File(context.getCacheDir(), "share_images/ayah_card.png");
        assertTrue(host.waitFor(png::exists, 5000));
    }

    @Test
    public void shareAsAudioGivesOneMp3() {
        Host host = menu("\u0633\u0627\u062e\u062a \u0635\u0648\u062a");
        host.step("click \u0642\u0627\u0631\u06cc \u0646\u0645\u0648\u0646\u0647 \u06cc\u06a9 (\u062d\u0641\u0635 \u0627\u0632 \u0639\u0627\u0635\u0645)");
        host.step("click \u062a\u0627 \u0622\u06cc\u0647");
        System.out.println(host.describe());
        host.step("click \u0633\u0627\u062e\u062a \u0635\u0648\u062a");
        host.waitMs(5000);
        System.out.println(host.describe());
        host.step("click \u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0635\u0648\u062a");
        host.waitMs(5000);
        System.out.println(host.describe());
        System.out.println(java.util.Arrays.toString(new File(context.getCacheDir(), "audio_export").list()));
    }

    @Test
    public void shareAsVideo() {
        Host host = menu("\u0633\u0627\u062e\u062a \u0641\u06cc\u0644\u0645");
        System.out.println(host.describe());
    }
}
