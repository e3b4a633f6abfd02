/*
 * Runs one of three actions on a backup file from a settings list. Type 0 restores the database
 * from the file and shows a toast, type 1 asks for confirmation before deleting it, and any other
 * type opens it. Each type reaches the settings activity through a BackupRestoreCallback in a
 * different adapter field (query, highlightColor or typeface). The adapter must therefore hold
 * that callback in the field the type reads.
 */
package app.adapters;

import app.ui.toast.FancyToast;

import android.app.AlertDialog;
import android.view.View;

import app.model.FileEntry;
import app.noor.listeners.BackupRestoreCallback;
import app.quiz.adapters.RecyclerAdapter;
import app.listeners.DialogClickListener2;
import ir.melsarex.noor.ui.main.ActivitySettings;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerAdapter presenter;
    public final FileEntry item;

    public SettingsClickListener(RecyclerAdapter recyclerAdapter, FileEntry fileEntry, int type) {
        this.type = type;
        this.presenter = recyclerAdapter;
        this.item = fileEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileEntry item = this.item;
        RecyclerAdapter recyclerAdapter = this.presenter;
        switch (this.type) {
            case 0:
                ActivitySettings activitySettings = ((BackupRestoreCallback) recyclerAdapter.query).settings;
                // restoreBackup's boolean result alone picks between the success toast and the
                // failure toast, which uses a different style code.
                if (activitySettings.helper.restoreBackup(item.file)) {
                    FancyToast.makeStyledToast(activitySettings, "بازیابی پایگاه داده با موفقیت انجام شد", 1, 1).show();
                    return;
                } else {
                    FancyToast.makeStyledToast(activitySettings, "بازیابی پایگاه داده با شکست مواجه شد", 1, 3).show();
                    return;
                }
            case 1:
                BackupRestoreCallback backupRestoreCallback = (BackupRestoreCallback) recyclerAdapter.highlightColor;
                int defaultValue = ActivitySettings.defaultValue;
                ActivitySettings settings = backupRestoreCallback.settings;
                // Only the positive button acts: DialogClickListener2 with code 5 gets the
                // activity and the file. The negative button has no listener, so it only closes
                // the dialog.
                new AlertDialog.Builder(settings).setTitle("تأیید حذف").setMessage("آیا مطمئن هستید که می\u200cخواهید فایل " + item.name + " را حذف کنید؟").setPositiveButton("بله", new DialogClickListener2(5, settings, item)).setNegativeButton("خیر", null).show();
                return;
            default:
                ((BackupRestoreCallback) recyclerAdapter.typeface).settings.helper.openBackup(item.file);
                return;
        }
    }
}
