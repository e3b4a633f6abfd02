/*
 * Runs one of several UI follow-up actions picked by an integer task type, using three untyped
 * slots whose meaning depends on that type. Each branch of run casts first, second and third to
 * the types it expects, so a mismatched pairing fails with ClassCastException. The branches handle
 * lesson media uploads, download completion and failure, opening a stored document, starting
 * downloads by saved preference, a failed server check and resizing a settings pager. Any type
 * without its own case, such as 0 or 6, falls through to the pager resize.
 */
package app.dispatch;

import app.model.PageType;
import app.model.PlayerCallback;
import app.model.StorageInfo;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.toast.FancyToast;

import ir.melsarex.noor.common.utils.helpers.AudioDownloadTask;
import ir.melsarex.noor.common.utils.helpers.BooleanCallback;
import ir.melsarex.noor.common.utils.helpers.FileDownloader;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.classesSection.ActivityAddLesson;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.classesSection.ActivityProfileTeacher;
import ir.melsarex.noor.ui.hifz.ActivityJozListForDM;

import sheets.SettingsSheet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run; it is fixed at construction.
     */
    public final int taskType;
    /**
     * Case-specific payloads; each case in run documents what it expects here.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object f, Object s, Object t, int taskType) {
        this.taskType = taskType;
        this.first = f;
        this.second = s;
        this.third = t;
    }

    /**
     * Builds a type-8 task. The activity argument is not stored, and the exception goes into
     * second to match the cast in case 8.
     */
    public TaskRunnable(ProgressDialog progressBar, Activity activity, IOException e, BooleanCallback callback) {
        this.taskType = 8;
        this.first = progressBar;
        this.second = e;
        this.third = callback;
    }

    @Override
    public final void run() {
        boolean z = true;
        switch (this.taskType) {
            // Drains the Uri queue in second, pairing the nth polled Uri with the nth progress
            // bar, text view and image from the activity's reserved lists. For example, a queue of
            // two Uris uses entries 0 and 1. Those lists need at least as many entries as the
            // queue or get throws IndexOutOfBoundsException. Third is the string passed to
            // uploadMedia.
            case 1:
                int index = 0;
                while (true) {
                    ActivityAddLesson activity = (ActivityAddLesson) this.first;
                    LinkedList linkedList = (LinkedList) this.second;
                    // An empty queue ends the task, so a queue that starts empty uploads nothing.
                    if (!linkedList.isEmpty()) {
                        Uri uri = (Uri) linkedList.poll();
                        ProgressBar progressBar = (ProgressBar) activity.reservedListW.get(index);
                        TextView textView = (TextView) activity.reservedListX.get(index);
                        AppCompatImageView imageView = (AppCompatImageView) activity.reservedListY.get(index);
                        activity.uploadMedia(uri, (String) this.third, activity.lessonId, progressBar, textView, imageView);
                        index++;
                    } else {
                        return;
                    }
                }
            // Finishes a lesson video download by showing a completion toast, then hiding the
            // button and progress bar passed in as well as the activity's own download button and
            // size view.
            case 2:
                ActivityLesson activity2 = (ActivityLesson) this.first;
                // Dereferences the activity, so a null first throws before the toast is shown.
                activity2.getClass();
                FancyToast.makeStyledToast(activity2, "دانلود کامل شد", 1, 1).show();

                final TextView videoDownloadButton = (TextView) this.second;
                videoDownloadButton.setVisibility(View.GONE);

                final SeekBar videoDownloadProgressBar = (SeekBar) this.third;
                videoDownloadProgressBar.setVisibility(View.GONE);

                activity2.videoDownloadButton.setVisibility(View.GONE);

                activity2.videoSizeView.setVisibility(View.GONE);
                return;
            case 3:
                ActivityProfileTeacher activityProfileTeacher1 = (ActivityProfileTeacher) this.first;
                String str = (String) this.second;
                // The document is opened only when the activity reports it exists locally;
                // otherwise the task does nothing.
                if (activityProfileTeacher1.hasLocalDocument(str)) {
                    // The part of third after its last dot is the type passed to openFile.
                    // With a name like "a.pdf" that gives "pdf".
                    String name3 = (String) this.third;
                    // With no dot, lastIndexOf gives -1, so the whole name becomes the type.
                    String str3 = name3.substring(name3.lastIndexOf('.') + 1);
                    Log.i("hrdd", "is_exist_file");
                    // The file is resolved under Documents in the app-specific external files
                    // directory, named by second, not by third.
                    ActivityProfileTeacher.openFile(activityProfileTeacher1, new File(new File(activityProfileTeacher1.getExternalFilesDir((String) null), "Documents"), str), str3);
                    return;
                }
                return;
            case 4:
                // Download failure: logs the IOException, shows an error toast on the activity in
                // second and hides the progress indicator in third.
                IOException e = (IOException) this.first;
                Log.i("DownloadError", String.valueOf(e));
                FancyToast.makeStyledToast((Activity) this.second, "خطا در دانلود صوت", 1, 3).show();
                ((CircularProgressIndicator) this.third).setVisibility(View.GONE);
                return;
            case 5:
                ActivityJozListForDM jozListActivity = (ActivityJozListForDM) this.first;
                ((ProgressDialog) this.second).dismiss();
                ArrayList fileNamesToDownload = (ArrayList) this.third;
                // An empty list means every file is already present, so only a toast is shown;
                // otherwise downloading starts at index 0 of the list.
                if (fileNamesToDownload.isEmpty()) {
                    Toast.makeText(jozListActivity, "تمام فایل\u200cها قبلاً دانلود شده\u200cاند", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    jozListActivity.startDownload(0, fileNamesToDownload);
                    return;
                }
            case 7:
                // Reads the storage choice and the download method from two preference files, then
                // starts a download of the links in second with the callback in third.
                AppCompatActivity activity3 = (AppCompatActivity) this.first;
                SharedPreferences sharedPreferences = activity3.getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
                boolean internalStorage;
                // internalStorage is assigned inside the argument list and is true when the key
                // has never been stored.
                new StorageInfo(sharedPreferences.getString("KEYST_STORELABEL", null),
                        sharedPreferences.getString("KEYST_PATH", null),
                        internalStorage = sharedPreferences.getBoolean("KEYST_INTEROREXTER", true));
                // A missing key reads as 0, which selects FileDownloader; any other value uses
                // AudioDownloadTask.
                int downloadMethod = activity3.getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", Context.MODE_PRIVATE).getInt("KEY_DLMETHODE_NEW", 0);
                ArrayList downloadLinks = (ArrayList) this.second;
                PlayerCallback playerCallback = (PlayerCallback) this.third;

                if (downloadMethod == 0) {
                    new FileDownloader(activity3, activity3, downloadLinks, playerCallback,true, 8888, false, internalStorage, PageType.QURAN_PAGE).startTask();
                } else {
                    new AudioDownloadTask(activity3, activity3, downloadLinks, playerCallback,true, 8888, false, internalStorage, PageType.QURAN_PAGE).requestPermissionsAndStart();
                }
                return;
            case 8:
                ProgressDialog progressDialog = (ProgressDialog) this.first;
                // The dialog may be null or already closed, so it is dismissed only while it is
                // still showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The shared PrefsManager.progressDialog is cleared only when it is this same
                // dialog, so a different dialog stored there later stays in place.
                if (progressDialog == PrefsManager.progressDialog) {
                    PrefsManager.progressDialog = null;
                }
                Log.e("SERVERAVAILIBILITY", "onFailure: " + ((IOException) this.second).getMessage());
                ((BooleanCallback) this.third).onChanged(false);
                return;
            default:
                // Sizes the pager to the natural height of the content view in third, capped at
                // the screen height minus any navigation bar height and a 150-pixel margin.
                SettingsSheet settingsSheet = (SettingsSheet) this.first;
                settingsSheet.getClass();
                ViewPager2 pager = (ViewPager2) this.second;
                int width = pager.getWidth();
                // Mode 1073741824 is MeasureSpec.EXACTLY, so the view is measured at the pager's
                // width; the height spec with mode 0 (UNSPECIFIED) lets it report its full height.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                View view = (View) this.third;
                view.measure(widthSpec, heightSpec);
                int height = view.getMeasuredHeight();
                int screenHeight = settingsSheet.requireContext().getResources().getDisplayMetrics().heightPixels;
                // Looks up the system navigation bar height; an id of 0 means the resource was not
                // found and nothing is subtracted.
                int identifier = settingsSheet.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                int availableHeight = screenHeight - (identifier > 0 ? settingsSheet.getResources().getDimensionPixelSize(identifier) : 0);
                // Example: screen 2000, navigation bar 100 and content 2500 give available 1900
                // and a cap of 1750, so min is 1750; content of 800 stays 800.
                int min = Math.min(height, availableHeight - 150);
                ViewGroup.LayoutParams params = pager.getLayoutParams();
                // Layout changes only when the height differs and is positive, so an unchanged
                // height triggers no new layout, and a non-positive cap on a small screen leaves
                // the pager as it is.
                if (params.height != min && min > 0) {
                    params.height = min;
                    pager.setLayoutParams(params);
                    pager.requestLayout();
                    return;
                }
        }
    }
}
