package ir.melsarex.noor.ui.share;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import host.Host;

import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.ui.main.ActivityMainPage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendTest;
import testsupport.ComposeNodes;

/**
 * Sharing a verse from its menu (AyahPopupMenuListener's share item opens AyahActionActivity with aye_id)
 * as an image gives a PNG of the verse card (audio and video: AudioShareTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareVerseTest extends BackendTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** Opens the verse menu, the reader's, from the home page (which stores the device's storage) and clicks a button. */
    static Host menu(Context context, String button) {
        // the host draws each screen as the device shows it
        HifzHelpers.invalidateDatabaseReady();
        HifzHelpers.ensureContentDatabase(context);
        Host host = new Host(new File(DIR, "screens-share"));
        host.start(new Intent(context, ActivityMainPage.class), -1);
        host.start(new Intent(context, AyahActionActivity.class).putExtra("aye_id", 2), -1);
        host.waitMs(2000);
        host.step("click " + button);
        host.waitMs(2000);
        return host;
    }

    /**
     * The menu's card, the size (post), a picture from the gallery, then on the card editor the verse (its text ends in
     * its reference, "الفاتحه ...") tapped for its settings and a font picked, then the share: the card's PNG.
     */
    @Test
    public void shareAsImageGivesAPng() {
        Host host = menu(context, "\u0633\u0627\u062e\u062a \u0639\u06a9\u0633");
        host.step("click \u067e\u0633\u062a (\u06f1:\u06f1)");
        host.waitMs(1000);
        host.step("click \u06af\u0627\u0644\u0631\u06cc");
        host.step("pick src/main/res/drawable-xhdpi/share_back_1.png");
        ComposeNodes.click(ComposeNodes.find(host.activity().getWindow().getDecorView(), "\u0627\u0644\u0641\u0627\u062a\u062d\u0647", true));
        host.waitMs(500);
        host.step("click \u0648\u0632\u06cc\u0631");
        host.step("click \u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u062a\u0635\u0648\u06cc\u0631");
        File png = new File(context.getCacheDir(), "share_images/ayah_card.png");
        assertTrue(host.waitFor(png::exists, 5000));
    }
}
