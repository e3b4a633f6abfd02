/*
 * Scans storage on a background thread in one of two modes, then updates the owning screen on the
 * UI thread. Mode 0 walks a list of ChapterRef entries held in payload and sets each one's
 * selected flag by whether its storage folder holds any file; afterwards the list is sorted and
 * the adapter refreshed. Mode 1 shows a blocking progress dialog, builds a map from joz 1..30 to
 * DownloadItem lists from one of two database sources, and publishes it on the activity's
 * progressMap. It then installs a list adapter and writes totals for count, size and progress.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import app.model.ChapterRef;
import app.model.DownloadItem;
import app.model.StorageInfo;
import app.model.Verse;
import app.quiz.adapters.ContentListAdapter;
import app.tasks.MultiComparator;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.common.utils.helpers.VerseLocation;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;
import ir.melsarex.noor.ui.hifz.ActivityJozListForDM;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Mode 0 marks which reciter folders of ActivityDownloadManager already hold files;
 * mode 1 builds the per-joz download list shown by ActivityJozListForDM.
 */
public final class DownloadListLoader extends AsyncTask {
    /**
     * Fixed by the constructor: 0 for the no-argument form, 1 when built with an
     * ActivityJozListForDM; every other value takes the mode 1 paths in doInBackground and
     * onPostExecute.
     */
    public final int mode;
    /**
     * Held weakly so a running task does not keep a closed activity alive; the no-argument
     * constructor leaves it unset, so a mode 0 caller must assign it before execute.
     */
    public WeakReference ownerRef;
    /**
     * Shared slot whose type depends on mode: in mode 0 it is the caller-supplied ArrayList of
     * ChapterRef, in mode 1 it is the ProgressDialog created in onPreExecute.
     */
    public Object payload;

    public DownloadListLoader() {
        this.mode = 0;
    }

    public DownloadListLoader(ActivityJozListForDM activityJozListForDM) {
        this.mode = 1;
        this.ownerRef = new WeakReference<>(activityJozListForDM);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0: {
                ActivityDownloadManager activityDownloadManager = (ActivityDownloadManager) this.ownerRef.get();
                if (activityDownloadManager != null && !activityDownloadManager.isFinishing()) {
                    String stringValue;
                    Context applicationContext = activityDownloadManager.getApplicationContext();
                    // From API 24 the storage root comes from the saved KEYST_PATH preference,
                    // which may be null; older versions use the public Downloads directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
                        String storeLabel = sharedPreferences.getString("KEYST_STORELABEL", null);
                        stringValue = sharedPreferences.getString("KEYST_PATH", null);
                        new StorageInfo(storeLabel, stringValue, sharedPreferences.getBoolean("KEYST_INTEROREXTER", true));
                    } else {
                        stringValue = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "";
                    }
                    // Only the selected flag of each entry is changed here; the sort and adapter
                    // refresh wait for onPostExecute on the UI thread.
                    Iterator it = ((ArrayList) this.payload).iterator();
                    while (it.hasNext()) {
                        ChapterRef chapterRef = (ChapterRef) it.next();
                        File folder;
                        try {
                            String href = chapterRef.summary;
                            String[] parts;
                            String extractedName;
                            // The folder name is the last path segment of summary. For example
                            // "audio/reciterA/" splits to ["audio","reciterA"], because split
                            // drops trailing empty strings, giving reciterA. A summary of just "/"
                            // splits to an empty array and yields no folder.
                            if (href != null && !href.isEmpty() && (parts = chapterRef.summary.split("/")).length > 0) {
                                extractedName = parts[parts.length - 1];
                            } else {
                                extractedName = "";
                            }
                            if (!extractedName.isEmpty()) {
                                folder = new File(stringValue + File.separator + extractedName);
                            } else {
                                folder = null;
                            }
                        } catch (Exception e) {
                            folder = null;
                            e.printStackTrace();
                        }
                        // An entry counts as present only if the folder exists, is a directory and
                        // list() returns at least one name; a missing, empty or unreadable folder
                        // clears the flag.
                        if (folder == null || !folder.exists() || !folder.isDirectory()) {
                            chapterRef.selected = false;
                        } else {
                            String[] files = folder.list();
                            if (files != null && files.length > 0) {
                                chapterRef.selected = true;
                            } else {
                                chapterRef.selected = false;
                            }
                        }
                    }
                }
                return null;
            }
            default: {
                ActivityJozListForDM activityJozListForDM = (ActivityJozListForDM) this.ownerRef.get();
                if (activityJozListForDM != null && !activityJozListForDM.isFinishing()) {
                    String storagePath;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        SharedPreferences sharedPreferences = activityJozListForDM.getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
                        String storeLabel = sharedPreferences.getString("KEYST_STORELABEL", null);
                        storagePath = sharedPreferences.getString("KEYST_PATH", null);
                        new StorageInfo(storeLabel, storagePath, sharedPreferences.getBoolean("KEYST_INTEROREXTER", true));
                    } else {
                        storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "";
                    }
                    // The old map is emptied first, so the screen's view of it is empty while the
                    // new map is built.
                    activityJozListForDM.progressMap.clear();
                    AppDatabaseHelper appDatabaseHelper = activityJozListForDM.appDatabaseHelper;
                    ChapterRef selectedQari = activityJozListForDM.selectedQari;
                    // All 30 joz keys get an empty list up front, so every joz has an entry even
                    // when a query returns no rows or throws.
                    TreeMap jozMap = new TreeMap();
                    for (int i = 1; i <= 30; i++) {
                        jozMap.put(Integer.valueOf(i), new ArrayList());
                    }
                    int position = selectedQari.position;
                    // Reciter positions 3 and 10 take the second branch, which reads its item list
                    // from a translation-database table instead of the users table.
                    if (position != 3 && position != 10) {
                        for (int joz = 1; joz <= 30; joz++) {
                            // One query per joz, ordered by id, so each list keeps database order;
                            // a failure in one joz is printed and leaves that joz with its empty
                            // list.
                            try (Cursor cursor = appDatabaseHelper.database.rawQuery("SELECT b.sname,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,b.id FROM users b where b.joz = ? order by b.id", new String[]{"" + joz})) {
                                List verseItems = new ArrayList();
                                if (cursor.moveToFirst()) {
                                    do {
                                        Verse verse = new Verse();
                                        verse.sname = cursor.getString(0);
                                        verse.shaye = cursor.getInt(1);
                                        verse.shso = cursor.getInt(2);
                                        verse.teay = cursor.getInt(3);
                                        verse.teka = cursor.getInt(4);
                                        verse.sa = cursor.getInt(5);
                                        verse.joz = cursor.getInt(6);
                                        verse.id = cursor.getInt(7);
                                        String buildAudioPath = verse.buildAudioPath(selectedQari.label, storagePath);
                                        String buildAudioUrl = verse.buildAudioUrl(selectedQari.summary);
                                        // Each file is named after the shaye column, e.g. 15 gives
                                        // "15.mp3". Its URL and folder come from Verse using the
                                        // reciter's summary and label.
                                        DownloadItem downloadItem = new DownloadItem(buildAudioUrl, verse.shaye + ".mp3", buildAudioPath);
                                        downloadItem.prepare();
                                        verseItems.add(downloadItem);
                                    } while (cursor.moveToNext());
                                    // The map is replaced only when the cursor had rows; otherwise
                                    // the pre-filled empty list stays.
                                    jozMap.put(Integer.valueOf(joz), verseItems);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // The table is fa_noor_audio unless the display name lacks the first
                        // marker string and contains the second, in which case fa_rahmat_audio is
                        // read.
                        boolean isNoor = selectedQari.displayName().contains("نور");
                        String tableName = "fa_noor_audio";
                        if (!isNoor && selectedQari.displayName().contains("رحمت")) {
                            tableName = "fa_rahmat_audio";
                        }
                        HifzHelpers.init(activityJozListForDM);
                        TranslationDatabase translationDatabase = TranslationDatabase.instance;
                        ArrayList<VerseLocation> tafsirVerseLocations = new ArrayList<>();
                        SQLiteDatabase database = translationDatabase.database;
                        // The shared database handle is reopened when null or closed, since the
                        // query below uses it directly.
                        if (database == null || !database.isOpen()) {
                            translationDatabase.openWritableDatabase();
                        }
                        String query = "SELECT id, sura, fromnumber, tonumber, firsttype FROM ".concat(tableName);
                        try (Cursor cursor = translationDatabase.database.rawQuery(query, null)) {
                            if (cursor.moveToFirst()) {
                                do {
                                    VerseLocation verseLocation = new VerseLocation();
                                    verseLocation.id = cursor.getInt(0);
                                    verseLocation.sura = cursor.getInt(1);
                                    verseLocation.fromNumber = cursor.getInt(2);
                                    // The tonumber column is read but its value is not kept.
                                    cursor.getInt(3);
                                    String title = cursor.getString(4);
                                    verseLocation.title = title;
                                    // A blank title, or the literal text "null" in any case, is
                                    // replaced by the row id, so every entry has a usable file
                                    // name.
                                    if (title == null || title.trim().isEmpty()
                                            || verseLocation.title.equalsIgnoreCase("null")) {
                                        verseLocation.title = String.valueOf(verseLocation.id);
                                    }
                                    tafsirVerseLocations.add(verseLocation);
                                } while (cursor.moveToNext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (VerseLocation verseLocation : tafsirVerseLocations) {
                            // The joz is looked up from sura and starting verse; entries outside
                            // 1..30 are dropped so the map lookup below always finds a list.
                            int joz = appDatabaseHelper.getJoz(verseLocation.sura, verseLocation.fromNumber);
                            if (joz > 0 && joz <= 30) {
                                String href = verseLocation.title;
                                if (href == null || href.trim().isEmpty() || href.equals("null")) {
                                    href = String.valueOf(verseLocation.id);
                                }
                                String trim = href.trim();
                                String href2 = selectedQari.summary;
                                // Entries are skipped entirely when the reciter has no summary or
                                // no storage path is known.
                                if (href2 != null && storagePath != null) {
                                    if (!href2.endsWith("/")) {
                                        href2 = href2.concat("/");
                                    }
                                    if (!href2.startsWith("http://") && !href2.startsWith("https://")) {
                                        href2 = "https://".concat(href2);
                                    }
                                    String downloadUrl = href2 + trim.replace(" ", "%20") + ".mp3";
                                    // Files go under storagePath/HifzQuran/Tafsir/label/sura/,
                                    // with a separator added after storagePath if missing; the
                                    // trailing slash lets onPostExecute join directory and
                                    // fileName directly.
                                    String directory = new StringBuilder(!storagePath.endsWith("/")
                                            ? storagePath.concat("/") : storagePath).append("HifzQuran/Tafsir/").append(selectedQari.label)
                                            .append("/").append(verseLocation.sura).append("/").toString();
                                    DownloadItem downloadItem = new DownloadItem(downloadUrl, trim.concat(".mp3"), directory);
                                    downloadItem.prepare();
                                    ((List) jozMap.get(Integer.valueOf(joz))).add(downloadItem);
                                }
                            }
                        }
                    }
                    // The freshly built map replaces the activity's map, and every item is
                    // prepared once more after publication.
                    activityJozListForDM.progressMap = jozMap;
                    Iterator iterator = jozMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Iterator it3 = ((List) ((Map.Entry) iterator.next()).getValue()).iterator();
                        while (it3.hasNext()) {
                            ((DownloadItem) it3.next()).prepare();
                        }
                    }
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0: {
                ActivityDownloadManager activityDownloadManager = (ActivityDownloadManager) this.ownerRef.get();
                if (activityDownloadManager != null && !activityDownloadManager.isFinishing() && activityDownloadManager.qariAdapter != null) {
                    // Sorting runs on the UI thread just before the adapter is told the data
                    // changed, so the list is reordered and redrawn together.
                    Collections.sort((ArrayList) this.payload, new MultiComparator(6));
                    activityDownloadManager.qariAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            default: {
                ActivityJozListForDM activityJozListForDM = (ActivityJozListForDM) this.ownerRef.get();
                // The payload is null when the activity was already gone in onPreExecute, so it is
                // checked before dismissing. A finishing activity's dialog is dismissed too; a
                // destroyed one's window is gone already.
                if (((ProgressDialog) this.payload) != null && ((ProgressDialog) this.payload).isShowing()
                        && activityJozListForDM != null && !activityJozListForDM.isDestroyed()) {
                    ((ProgressDialog) this.payload).dismiss();
                }
                // Statistics are only computed while the activity is still active; a finishing
                // activity keeps its old views untouched.
                if (activityJozListForDM != null && !activityJozListForDM.isFinishing()) {
                    ContentListAdapter contentListAdapter = new ContentListAdapter();
                    contentListAdapter.context = activityJozListForDM;
                    contentListAdapter.items = activityJozListForDM.progressMap;
                    contentListAdapter.helper = activityJozListForDM.selectedQari;
                    contentListAdapter.groupId = activityJozListForDM;
                    activityJozListForDM.recyclerView.setAdapter(contentListAdapter);
                    // Every item counts toward the total. Bytes are added only for items marked
                    // downloaded whose file exists at directory plus fileName.
                    Iterator iterator = activityJozListForDM.progressMap.entrySet().iterator();
                    long totalBytes = 0;
                    int totalCount = 0;
                    int downloadedCount = 0;
                    while (iterator.hasNext()) {
                        for (DownloadItem downloadItem : (List<DownloadItem>) ((Map.Entry) iterator.next()).getValue()) {
                            totalCount++;
                            if (downloadItem.downloaded) {
                                downloadedCount++;
                                File file = new File(downloadItem.directory + downloadItem.fileName);
                                if (file.exists()) {
                                    totalBytes += file.length();
                                }
                            }
                        }
                    }
                    // Integer percentage rounded down, with 0 when there are no items; e.g. 7 of
                    // 30 downloaded gives 700 / 30 = 23.
                    int percent = totalCount > 0 ? (downloadedCount * 100) / totalCount : 0;
                    activityJozListForDM.totalProgress.setProgress(percent);
                    // Bytes are converted to megabytes; from 1024 MB on the size is shown in
                    // gigabytes with two decimals, e.g. 1536 MB shows as 1.50.
                    double megabytes = totalBytes / 1048576.0d;
                    String downloadedSize = megabytes >= 1024.0d ? String.format(Locale.US, "%.2f گیگابایت", new Object[]{Double.valueOf(megabytes / 1024.0d)}) : String.format(Locale.US, "%.1f مگابایت", new Object[]{Double.valueOf(megabytes)});
                    // endIndex is read as the reciter's total size in megabytes. Zero or less
                    // shows an unknown label, 1024 or more is shown in gigabytes, and smaller
                    // values are shown as whole megabytes.
                    int endIndex = activityJozListForDM.selectedQari.endIndex;
                    String totalSize = endIndex > 0 ? (endIndex >= 1024 ? String.format(Locale.US, "%.2f گیگابایت", new Object[]{Double.valueOf(endIndex / 1024.0d)}) : endIndex + " مگابایت") : "نامشخص";
                    activityJozListForDM.totalStatusText.setText("دانلود شده: " + downloadedCount + " از " + totalCount + "\n فایل (" + downloadedSize + " از " + totalSize + ")");
                    // Download-all stays enabled while any file is missing; delete-all is enabled
                    // once at least one file is downloaded.
                    activityJozListForDM.downloadAllButton.setEnabled(downloadedCount < totalCount);
                    activityJozListForDM.deleteAllButton.setEnabled(downloadedCount > 0);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.mode) {
            // The non-cancelable dialog is stored in payload so onPostExecute can dismiss it; if
            // the activity is already gone no dialog is made and payload stays null.
            case 1:
                ActivityJozListForDM activityJozListForDM = (ActivityJozListForDM) this.ownerRef.get();
                if (activityJozListForDM != null) {
                    this.payload = new ProgressDialog(activityJozListForDM);
                    ((ProgressDialog) this.payload).setMessage("در حال بررسی فایل\u200cها...");
                    ((ProgressDialog) this.payload).setCancelable(false);
                    ((ProgressDialog) this.payload).show();
                    return;
                }
                return;
            default:
                super.onPreExecute();
                return;
        }
    }
}
