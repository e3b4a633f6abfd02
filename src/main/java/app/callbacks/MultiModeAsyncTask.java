/*
 * Runs one of four background jobs chosen by mode, with param holding the object each job reports
 * to. Mode 0 pings a server using the Context passed to execute and delivers the Boolean result to
 * a BooleanResultCallback. Mode 1 queues all 604 font files for ActivityDownloadManager and counts
 * those already on disk. Mode 2 reopens the last saved review session from ActivityMainPage. Any
 * other mode, including the 3 set by the one-argument constructor, opens the translation database
 * for a weakly held activity. AsyncTask runs onPreExecute and onPostExecute on the main thread
 * around doInBackground, so the widget updates of modes 1 and 2 sit in those two methods while
 * file, network and database work stays in the background.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import app.model.DownloadItem;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.hifz.ListOfJabe;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

public final class MultiModeAsyncTask extends AsyncTask<Object, Void, Object> {
    /**
     * Its type depends on mode: BooleanResultCallback for 0, ActivityDownloadManager for 1,
     * ActivityMainPage for 2 and a WeakReference to an activity otherwise. A mismatch fails with
     * ClassCastException at the cast.
     */
    public final Object param;
    public final int mode;

    public MultiModeAsyncTask(ActivityMainPage activity) {
        mode = 3;
        // A weak reference lets the activity be collected while the database opens. Both later
        // uses check for a cleared reference before touching it.
        param = new WeakReference<>(activity);
    }

    /**
     * The caller must pair task with a param of the matching type. For mode 0 it must also pass a
     * Context as the first execute argument, because that mode reads params and not param.
     */
    public MultiModeAsyncTask(int task, Object param) {
        mode = task;
        this.param = param;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        boolean isNetworkAvailable = false;
        TranslationDatabase database;
        switch (mode) {
            case 0:
                Context context = (Context) params[0];
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Without a ConnectivityManager, or with no connected active network, the result
                // is false and no request is sent.
                if (cm != null) {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork == null || !activeNetwork.isConnected()) {
                        return false;
                    }
                    try {
                        java.net.URL url = new java.net.URL("https://app-server.example/api/v5/ping.php");
                        java.net.HttpURLConnection urlc = (java.net.HttpURLConnection) url.openConnection();
                        try {
                            urlc.setConnectTimeout(3000);
                            urlc.setReadTimeout(3000);
                            urlc.connect();
                            // Only HTTP 200 within the 3-second connect and read timeouts counts as
                            // online. Any IOException leaves the result false.
                            isNetworkAvailable = (urlc.getResponseCode() == 200);
                        } finally {
                            urlc.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return isNetworkAvailable;
            case 1:
                final ActivityDownloadManager manager = (ActivityDownloadManager) param;
                // Only the fonts folder is created here, while the DownloadItems point into its v1
                // subfolder.
                File fontsDirectory = new File(manager.getExternalFilesDir(null), "fonts");
                if (!fontsDirectory.exists()) {
                    fontsDirectory.mkdirs();
                }
                // The count restarts at 0, so a second run does not add to the total of the first.
                manager.downloadedPages = 0;
                for (int i = 1; i <= 604; i++) {
                    // Locale.US keeps the digits ASCII. For page 7 the local name is
                    // "qcf_p007.TTF" and the remote name ends in "QCF_P007.TTF".
                    String destinationFileName = "qcf_p" + String.format(Locale.US, "%03d", i) + ".TTF";
                    String destinationDir = fontsDirectory.getPath() + "/v1/";
                    String url = "https://dl.app-server.example/quran/fonts/v1/QCF_P" + String.format(Locale.US, "%03d", i) + ".TTF";
                    // Every page is queued even when it is already present, and pages found on
                    // disk only raise downloadedPages. So 600 files on disk give a count of 600,
                    // with 604 items added to the queue.
                    manager.downloadQueue.add(new DownloadItem(url, destinationFileName, destinationDir));
                    File f = new File(destinationDir, destinationFileName);
                    if (f.exists()) manager.downloadedPages++;
                }
                return null;
            case 2:
                ActivityMainPage page = (ActivityMainPage) param;
                try {
                    // Read the last review session from storage and reopen it
                    PrefsManager prefs = page.sessionHelper;
                    // Each of the five reads below opens the same preference file, stores it in
                    // the helper's preferences field and reads one int that defaults to 0 when
                    // missing.
                    SharedPreferences storage = ((Context) prefs.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                    prefs.preferences = storage;
                    int lastAyeId = storage.getInt("ayeidlastmoroor", 0);
                    prefs = page.sessionHelper;
                    storage = ((Context) prefs.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                    prefs.preferences = storage;
                    int lastProjectId = storage.getInt("pidlastmoroor", 0);
                    prefs = page.sessionHelper;
                    storage = ((Context) prefs.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                    prefs.preferences = storage;
                    int lastCardOrPage = storage.getInt("cardorpagelastmoroor", 0);
                    prefs = page.sessionHelper;
                    storage = ((Context) prefs.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                    prefs.preferences = storage;
                    int lastJabeNumber = storage.getInt("jabeorkollastmoroor", 0);
                    prefs = page.sessionHelper;
                    storage = ((Context) prefs.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                    prefs.preferences = storage;
                    int lastSabzOrSefid = storage.getInt("sabzsefidlastmoroor", 0);
                    // A project id of 0 means there is no saved session, so nothing is started.
                    if (lastProjectId != 0) {
                        // A positive jabe number opens ListOfJabe with all saved values. A jabe
                        // number of 0 opens ActivityMoroorCard when the card-or-page value is 0,
                        // and ActivityQuranPage with page type 2 otherwise. A negative jabe number
                        // starts nothing.
                        if (lastJabeNumber > 0) {
                            Intent intent = new Intent(page.getApplicationContext(), ListOfJabe.class);
                            intent.putExtra("projectid", lastProjectId);
                            intent.putExtra("automaticLast", true);
                            intent.putExtra("sabzOrSefidLast", lastSabzOrSefid);
                            intent.putExtra("cardOrPageLast", lastCardOrPage);
                            intent.putExtra("jabeNumberLast", lastJabeNumber);
                            page.startActivity(intent);
                        } else if (lastJabeNumber == 0) {
                            if (lastCardOrPage == 0) {
                                Intent intent = new Intent(page.getApplicationContext(), ActivityMoroorCard.class);
                                intent.putExtra("projectid", lastProjectId);
                                intent.putExtra("automaticLast", true);
                                intent.putExtra("autoAyeIdLast", lastAyeId);
                                page.startActivity(intent);
                            } else {
                                Intent intent = new Intent(page, ActivityQuranPage.class);
                                intent.putExtra("projectid", lastProjectId);
                                intent.putExtra("ayetogo", lastAyeId);
                                intent.putExtra("quranpagetype", 2);
                                page.startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Any exception above is swallowed and this marker is still returned;
                // onPostExecute does not read it for mode 2.
                return "Executed";
            default:
                // If the activity has been collected, the reference yields null and the task
                // returns null without touching the database.
                WeakReference<Context> contextRef = (WeakReference<Context>) param;
                context = contextRef.get();
                if (context != null) {
                    try {
                        // The content database is prepared first, then the shared
                        // TranslationDatabase instance is opened writable and returned. Any
                        // failure breaks out of the switch and returns null.
                        HifzHelpers.ensureContentDatabase(context);
                        database = TranslationDatabase.instance;
                        database.openWritableDatabase();
                        return database;
                    } catch (Exception e) {
                        break;
                    }
                }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        Object holder = param;
        switch (mode) {
            case 0:
                BooleanResultCallback callback = (BooleanResultCallback) holder;
                // The result is the Boolean from mode 0 of doInBackground, passed on unchanged to
                // the callback.
                callback.onResult((Boolean) result);
                break;
            case 1:
                final ActivityDownloadManager manager = (ActivityDownloadManager) holder;
                manager.updateDownloadStatus();
                // When auto-download was requested but fewer than 604 fonts are present, e.g. 600,
                // the flag is cleared. With all 604 present it stays set.
                if (manager.autoDownloadImages && manager.downloadedPages < 604) {
                    manager.autoDownloadImages = false;
                }
                break;
            case 2:
                ActivityMainPage mainActivity = (ActivityMainPage) holder;
                // The dialog is cancelled after the session lookup, whether or not a screen was
                // opened.
                mainActivity.dialog.cancel();
                break;
            default:
                // A null result, from a cleared reference or a failed open, leaves bookDatabase
                // unchanged. The activity is checked again because it may have been collected
                // during the background work.
                if (result != null) {
                    WeakReference<ActivityMainPage> activityRef = (WeakReference<ActivityMainPage>) holder;
                    ActivityMainPage activity = activityRef.get();
                    if (activity != null) {
                        TranslationDatabase database = (TranslationDatabase) result;
                        activity.bookDatabase = database;
                    }
                }
                break;
        }
    }

    @Override
    public void onPreExecute() {
        switch (mode) {
            case 1:
                ActivityDownloadManager manager = (ActivityDownloadManager) param;
                // Before the scan starts, the status text is set and the download button is
                // disabled, so the button stays off while the background loop runs.
                manager.imageStatusText.setText("در حال بررسی فایل\u200cها...");
                manager.downloadImagesButton.setEnabled(false);
                break;
            default:
                super.onPreExecute();
        }
    }
}
