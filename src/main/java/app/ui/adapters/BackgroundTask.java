/*
 * Runs one of three jobs picked by the mode given to the constructor, reading six untyped slots
 * whose meaning depends on that mode. Mode 0 downloads a chat voice file into the app's music
 * directory on a background thread and posts follow-up work to the UI thread. Mode 2 formats date
 * and time pickers into a label. Any other mode enables or dims the previous/next word buttons and
 * refreshes a word counter for the current session. AudioClickListener starts mode 0 with the
 * adapter, activity, file name, URL, spinner and stop button in that order.
 */
package app.ui.adapters;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.dispatch.AyatAddTask;
import app.dispatch.DispatchRunnable;
import app.dispatch.TaskRunnable;
import app.model.Session;
import app.util.Action;
import ir.melsarex.noor.common.utils.helpers.JalaliDateTimeSheet;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;

public final class BackgroundTask implements java.lang.Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Slots are stored as given; run casts them per mode, so callers must pass them in the order
     * the chosen mode expects.
     */
    public BackgroundTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                String url = (String) this.fourth;
                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) this.fifth;
                AppCompatButton button = (AppCompatButton) this.sixth;
                ChatAdapter adapter = (ChatAdapter) this.first;
                Activity activity = (Activity) this.second;
                String fileName = (String) this.third;
                File musicDir = activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                File target = new File(musicDir, fileName);
                // The target is checked against the music directory before anything is written, so
                // a name with path segments such as ../x is rejected, logged, and the UI callbacks
                // still run.
                if (!isInsideDir(musicDir, target)) {
                    Log.e("FileDownload", "Error: invalid file name: " + fileName);
                    activity.runOnUiThread(new DispatchRunnable(6, activity, circularProgressIndicator));
                    activity.runOnUiThread(new Action(10, adapter));
                    return;
                }
                // The adapter keeps the target file; the catch block uses it to remove a partial
                // download.
                adapter.audioFile = target;
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.connect();
                    int responseCode = httpURLConnection.getResponseCode();
                    // Any status other than 200 returns before the file is created; the finally
                    // block still posts Action 10 on this early return.
                    if (responseCode != 200) {
                        Log.e("FileDownload", "Error: File not found on server. Response code: " + responseCode);
                        activity.runOnUiThread(new DispatchRunnable(6, activity, circularProgressIndicator));
                        return;
                    }
                    // Data is copied in 1 KB chunks; both streams are closed by try-with-resources
                    // even when a read fails. isSending is set before the first chunk.
                    try (InputStream inputStream = httpURLConnection.getInputStream(); FileOutputStream outputStream = new FileOutputStream(adapter.audioFile)) {
                        byte[] buffer = new byte[1024];
                        adapter.isSending = true;
                        int byteCount;
                        while ((byteCount = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, byteCount);
                        }
                    }
                    Log.i("FileSaved", "File successfully saved: " + adapter.audioFile.getAbsolutePath());
                    // playingFile is set only after a complete copy; AudioClickListener compares
                    // against it to choose between toggling playback and preparing the file.
                    adapter.playingFile = fileName;
                    activity.runOnUiThread(new AyatAddTask(adapter, fileName, circularProgressIndicator, button, 2));
                } catch (IOException e) {
                    // A partly written file is deleted so it is not left in the music directory,
                    // where AudioClickListener looks first before downloading.
                    if (adapter.audioFile.exists()) {
                        adapter.audioFile.delete();
                        Log.i("DownloadCancelled", "Download cancelled due to error and file deleted.");
                    }
                    activity.runOnUiThread(new TaskRunnable(e, activity, circularProgressIndicator, 4));
                    e.printStackTrace();
                    Log.e("DownloadError", "Error downloading file: " + e.toString());
                } finally {
                    // Posted on success and on IO failure alike.
                    activity.runOnUiThread(new Action(10, adapter));
                }
                return;
            case 2:
                // Mode 2: the first three pickers feed JalaliDateTimeSheet.formatDate and the last
                // two become a zero-padded time; Locale.US keeps the digits ASCII. Example: hour
                // 9, minute 5 gives 09:05, placed after an em dash.
                String dateStr = JalaliDateTimeSheet.formatDate(((NumberPicker) this.second).getValue(), ((NumberPicker) this.third).getValue(), ((NumberPicker) this.fourth).getValue());
                int hour = ((NumberPicker) this.fifth).getValue();
                int minute = ((NumberPicker) this.sixth).getValue();
                String timeStr = String.format(Locale.US, "%02d:%02d", hour, minute);
                ((TextView) this.first).setText(dateStr + "  \u2014  " + timeStr);
                break;
            default:
                // Default mode: runs only for a non-null root view and a session with count 1;
                // startPage is used as the aye id and round as the word number.
                if (((View) this.first) != null) {
                    Session countSess = ((Session[]) this.second)[0];
                    if (countSess != null && countSess.count == 1) {
                        int pageId = countSess.startPage;
                        int wordNo = countSess.round;
                        TranslationDatabase db = (TranslationDatabase) this.third;

                        boolean canToFromWord2;
                        // Previous is allowed for any id from 2 to 6236; for id 1 only when the
                        // word number is past the smallest stored word number. Example: id 1,
                        // minimum 1, word 3 enables it; word 1 disables it. Ids outside 1..6236
                        // disable it.
                        if (pageId >= 1 && pageId <= 6236) {
                            if (pageId > 1) {
                                canToFromWord2 = true;
                            } else {
                                int minWord = db.queryInt("select min(wordno) from fa_meanings where ayeid = ?", new String[]{String.valueOf(pageId)});
                                canToFromWord2 = minWord > 0 && wordNo > minWord;
                            }
                        } else {
                            canToFromWord2 = false;
                        }

                        int pageId2 = ((Session[]) this.second)[0].startPage;
                        int wordNo2 = ((Session[]) this.second)[0].round;

                        boolean canToNextWord2;
                        // Next mirrors this at the top: ids 1 to 6235 always allow it, 6236 only
                        // while the word is below the stored maximum.
                        if (pageId2 >= 1 && pageId2 <= 6236) {
                            if (pageId2 < 6236) {
                                canToNextWord2 = true;
                            } else {
                                int maxWord = db.queryInt("select max(wordno) from fa_meanings where ayeid = ?", new String[]{String.valueOf(pageId2)});
                                canToNextWord2 = maxWord > 0 && wordNo2 < maxWord;
                            }
                        } else {
                            canToNextWord2 = false;
                        }

                        View btnPrev = (View) this.fourth;
                        if (btnPrev != null) {
                            btnPrev.setEnabled(canToFromWord2);
                            // Disabled buttons are also dimmed to 35% opacity.
                            btnPrev.setAlpha(canToFromWord2 ? 1.0f : 0.35f);
                        }

                        View btnNext = (View) this.fifth;
                        if (btnNext != null) {
                            btnNext.setEnabled(canToNextWord2);
                            btnNext.setAlpha(canToNextWord2 ? 1.0f : 0.35f);
                        }

                        TextView tvCounter = (TextView) this.sixth;
                        if (tvCounter != null) {
                            // The counter shows the current round against the maximum word number
                            // for the id; a maximum that is not positive clears the text.
                            int maxWord = db.queryInt("select max(wordno) from fa_meanings where ayeid = ?", new String[]{String.valueOf(((Session[]) this.second)[0].startPage)});
                            if (maxWord > 0) {
                                tvCounter.setText(MessageFormat.format("کلمه {0} از {1}", ((Session[]) this.second)[0].round, maxWord));
                            } else {
                                tvCounter.setText("");
                            }
                        }
                    }
                }
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the prefix
     * check; the separator is appended so a sibling such as /a/dirX does not pass for /a/dir. A
     * null base falls back to the current directory, and any IOException counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String base = (baseDir == null ? new File("") : baseDir).getCanonicalPath();
            String path = target.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
