/*
 * Handles two results for the settings screen it is built with. A picked backup file is copied
 * into the cache directory and handed to the screen's helper for restore, with a toast reporting
 * the outcome. An observed ChapterRef has its display name shown in the txtQariSelect text view.
 */
package app.noor.listeners;

import app.model.ChapterRef;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.ui.toast.FancyToast;

import ir.melsarex.noor.ui.main.ActivitySettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class BackupRestoreCallback implements ActivityResultCallback<ActivityResult>, Observer<ChapterRef> {
    public final ActivitySettings settings;

    public BackupRestoreCallback(ActivitySettings settings) {
        this.settings = settings;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ActivityResult res = result;
        int i = ActivitySettings.defaultValue;
        ActivitySettings activitySettings = this.settings;
        // -1 is Activity.RESULT_OK; a cancelled pick, a missing Intent or a missing Uri returns
        // silently with no toast.
        if (res.getResultCode() == -1) {
            Intent data = res.getData();
            if (data != null) {
                Uri selectedFileUri = data.getData();
                if (selectedFileUri != null) {
                    try {
                        // The copy always goes to the same cache file name and overwrites any
                        // earlier copy.
                        File tempDbFile = new File(activitySettings.getCacheDir(), "temp_backup.db");
                        try (FileOutputStream fos = new FileOutputStream(tempDbFile)) {
                            // Any failure from here on, including a null stream from
                            // openInputStream that makes read throw, lands in the catch below and
                            // shows the failure toast.
                            try (InputStream inputStream = activitySettings.getContentResolver().openInputStream(selectedFileUri)) {
                                byte[] buffer = new byte[8192];
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    // read returns -1 at end of stream. Both streams are closed,
                                    // which flushes the output, before restoreFrom reads the copy.
                                    if (read <= 0) {
                                        break;
                                    }
                                    fos.write(buffer, 0, read);
                                }
                            }
                        }
                        // The boolean from restoreFrom picks the toast; the catch reuses the text
                        // of the false branch.
                        if (activitySettings.helper.restoreFrom(tempDbFile)) {
                            FancyToast.makeStyledToast(activitySettings, "بازیابی پایگاه داده با موفقیت انجام شد", 1, 1).show();
                            return;
                        }
                        FancyToast.makeStyledToast(activitySettings, "بازیابی پایگاه داده با شکست مواجه شد", 1, 3).show();
                    } catch (Exception e) {
                        Log.e("ActivitySettings", "خطا در بازیابی: " + e.getMessage());
                        FancyToast.makeStyledToast(activitySettings, "بازیابی پایگاه داده با شکست مواجه شد", 1, 3).show();
                    }
                }
            }
        }
    }

    @Override
    public void onChanged(ChapterRef qari) {
        ActivitySettings activitySettings = this.settings;
        // A null value leaves the current text untouched.
        if (qari != null) {
            activitySettings.txtQariSelect.setText(qari.displayName());
            return;
        }
        int i = ActivitySettings.defaultValue;
        activitySettings.getClass();
    }
}
