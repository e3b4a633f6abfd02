/*
 * Runs the splash's loading and hand-off jobs by mode. Mode 0 makes sure the content database
 * exists, picks one random search item, loads its full verse and translation, and posts them to
 * the UI, starting the splash timer only after that succeeds; any failure posts the bootstrap
 * error instead. Mode 4 marks the splash as navigated and replaces it with the main page.
 */
package app.noor.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.model.Verse;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.main.SplashScreen;

import java.util.ArrayList;

/**
 * The splash's two jobs. Mode 0 (on its own thread) prepares the content database and shows a
 * random verse with its translation, then starts the timer; on failure it shows the retry overlay.
 * Mode 4 (posted by startSplashTimer) ends the splash and opens the home page.
 */
public final class SplashTask implements Runnable {
    public final SplashScreen splash;
    public final int mode;

    public SplashTask(SplashScreen splash, int mode) {
        this.splash = splash;
        this.mode = mode;
    }

    @Override
    public final void run() {
        SplashScreen splash = this.splash;
        switch (mode) {
            case 0: {
                Verse verse;
                String translation;
                try {
                    // Database work runs on whatever thread calls run; the retry button starts it
                    // on a new Thread.
                    HifzHelpers.ensureContentDatabase(splash);
                    AppDatabaseHelper contentDatabase = AppDatabaseHelper.instance;
                    contentDatabase.ensureDatabaseOpen();
                    // Asks for one random item; an empty result is turned into an exception so it
                    // takes the same error path as a database failure.
                    ArrayList randomItems = contentDatabase.getRandomSearchItems(1);
                    if (randomItems.isEmpty()) {
                        throw new IllegalStateException("searchTable is empty");
                    }
                    // Only the id of the random item is used; the full verse is then read by that
                    // id, passed as a one-element string argument array.
                    int ayeId = ((Verse) randomItems.get(0)).id;
                    verse = contentDatabase.getAyahById(new String[]{String.valueOf(ayeId)});
                    TranslationDatabase translationDatabase = TranslationDatabase.instance;
                    translationDatabase.openWritableDatabase();
                    translation = translationDatabase.getTranslation(verse.id, null, contentDatabase);
                } catch (Throwable t) {
                    // Throwable is caught, so errors as well as exceptions end here; the error
                    // overlay is shown on the UI thread and neither the verse views nor the timer
                    // are touched.
                    Log.e("SplashScreen", "Content database is not ready", t);
                    splash.runOnUiThread(splash::showBootstrapError);
                    return;
                }
                // The label joins the surah name and verse number and is built before posting, so
                // the UI lambda only sets text.
                String surahInfo = "سوره " + verse.sname + "، آیه " + verse.shaye;
                splash.runOnUiThread(() -> {
                    // The load can finish after the activity has started closing, so the results
                    // are then dropped instead of touching its views.
                    if (splash.isFinishing() || splash.isDestroyed()) {
                        return;
                    }
                    // The ready flag is set only on this success path, on the UI thread.
                    splash.isDatabaseReady = true;
                    splash.verseText.setText(verse.displayText);
                    splash.translationText.setText(translation);
                    splash.surahInfoText.setText(surahInfo);
                    splash.reflectButton.setOnClickListener(new DialogItemClickListener(verse.id, 1, splash));
                    if (splash.preparingOverlay != null) {
                        splash.preparingOverlay.setVisibility(View.GONE);
                    }
                    // The timer is started only here, after a successful load; the failure path
                    // above does not start it.
                    splash.startSplashTimer();
                });
                return;
            }
            case 4: {
                // isNavigated guards against a second run, and a finishing splash is left alone,
                // so a repeated post does not open the main page twice.
                if (splash.isNavigated || splash.isFinishing()) {
                    return;
                }
                splash.isNavigated = true;
                splash.startActivity(new Intent(splash.getApplication(), ActivityMainPage.class));
                // A fade transition replaces the default one for this switch.
                splash.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // The splash finishes so Back from the main page does not return to it.
                splash.finish();
                return;
            }
            default:
                // Only modes 0 and 4 are handled; any other mode fails when run.
                throw new IllegalArgumentException("Unknown mode " + mode);
        }
    }
}
