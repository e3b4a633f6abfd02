/*
 * Handles clicks across the settings screen, with action choosing the job. 0 lists backups to
 * restore, 1 to 9 apply gradient action minus one, 10 edits ayah display options, 11 shows the
 * gradient picker, 12 opens highlight categories, and 13 copies the database to a dated backup
 * file. Any other value opens the qari selector. The gradient picker builds nine more instances of
 * this class with actions 1 to 9, so those codes and the applyGradient indices must change
 * together.
 */
package app.noor.listeners;

import app.network.callbacks.ActionClickListener;
import app.callbacks.DialogButtonListener;
import app.ui.listeners.MultiScreenDialogClickListener;
import app.listeners.DialogClickListener2;
import app.quiz.adapters.RecyclerAdapter;
import app.ui.toast.FancyToast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.bookmarks.HighlightCategoriesActivity;
import ir.melsarex.noor.ui.main.ActivitySettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import androidx.appcompat.app.AppCompatDelegate;
import sheets.QariSelectorSheet;
import base.BaseActivity;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values outside 0 to 13 fall through to the qari selector.
     */
    public final int action;
    public final ActivitySettings activity;

    public SettingsClickListener(ActivitySettings activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Restore backup
                AlertDialog.Builder ab = new AlertDialog.Builder(activity);
                final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_backup_list, null);
                RecyclerView rvList = dialogView.findViewById(R.id.rv_backup_list);
                Button btnSelectStorage = dialogView.findViewById(R.id.btn_select_from_storage);

                // The same list backs the adapter even when empty, so the dialog still opens, with
                // the list hidden and a message in its place.
                ArrayList backupFiles = activity.helper.getBackupFiles();
                if (backupFiles.isEmpty()) {
                    TextView tvEmpty = new TextView(activity);
                    tvEmpty.setText("هیچ فایل بک\u200cآپی یافت نشد");
                    // setPadding takes raw pixels while setTextSize(16) is in scaled pixels, so
                    // only the text size follows screen density.
                    tvEmpty.setPadding(16, 16, 16, 16);
                    tvEmpty.setTextSize(16);
                    dialogView.findViewById(R.id.rv_backup_list).setVisibility(View.GONE);
                    ((android.widget.LinearLayout) dialogView).addView(tvEmpty, 2);
                }

                // Three separate BackupRestoreCallback instances are passed, each built with the
                // activity; the adapter is kept in extra_thm_adapt so other code can reach it
                // after the dialog opens.
                activity.extra_thm_adapt = new RecyclerAdapter(
                        activity,
                        backupFiles,
                        new BackupRestoreCallback(activity),
                        new BackupRestoreCallback(activity),
                        new BackupRestoreCallback(activity)
                );
                rvList.setLayoutManager(new LinearLayoutManager(activity));
                rvList.setAdapter(activity.extra_thm_adapt);

                ab.setView(dialogView);
                ab.setTitle("انتخاب فایل بک\u200cآپ");
                ab.setNegativeButton("لغو", new DialogButtonListener(17));
                ab.setCancelable(true);
                // The storage button receives the shown dialog, which it closes as it opens the file picker.
                btnSelectStorage.setOnClickListener(new ActionClickListener(15, activity, ab.show()));
                break;

            case 1:
                // Apply gradient 1
                activity.applyGradient(0);
                break;

            case 2:
                // Apply gradient 2
                activity.applyGradient(1);
                break;

            case 3:
                // Apply gradient 3
                activity.applyGradient(2);
                break;

            case 4:
                // Apply gradient 4
                activity.applyGradient(3);
                break;

            case 5:
                // Apply gradient 5
                activity.applyGradient(4);
                break;

            case 6:
                // Apply gradient 6
                activity.applyGradient(5);
                break;

            case 7:
                // Apply gradient 7
                activity.applyGradient(6);
                break;

            case 8:
                // Apply gradient 8
                activity.applyGradient(7);
                break;

            case 9:
                // Apply gradient 9
                activity.applyGradient(8);
                break;

            case 10:
                // Ayah view configuration
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View v1 = activity.getLayoutInflater().inflate(R.layout.dialogdefaultayaview, null);
                RadioGroup rg = v1.findViewById(R.id.rgshowstate);
                RadioButton r1 = v1.findViewById(R.id.rbshowall);
                RadioButton r2 = v1.findViewById(R.id.rbshowone);
                RadioButton r3 = v1.findViewById(R.id.rbdontshow);
                CheckBox cb = v1.findViewById(R.id.cbtarjome);

                // Maps firstValueFromDb 0, 1 and 2 to rbdontshow, rbshowone and rbshowall. Any other
                // value leaves all three buttons unchecked.
                switch (activity.firstValueFromDb) {
                    case 0:
                        r3.setChecked(true);
                        break;
                    case 1:
                        r2.setChecked(true);
                        break;
                    case 2:
                        r1.setChecked(true);
                        break;
                }

                // Any nonzero secondValueFromDb counts as checked.
                cb.setChecked(activity.secondValueFromDb != 0);
                // The radio group, checkbox and code 6 are handed over, so the choice is read only
                // when the confirm button is pressed; dismissing the dialog leaves the stored
                // values as they were.
                builder.setPositiveButton("تایید", new MultiScreenDialogClickListener(activity, rg, cb, 6));
                builder.setView(v1);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;

            case 11:
                // Gradient selector
                ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.Theme_App_Day);
                AlertDialog.Builder gb = new AlertDialog.Builder(ctw);
                View v2 = activity.getLayoutInflater().inflate(R.layout.dialog_gradient_selector, null);
                gb.setView(v2);
                gb.setTitle("انتخاب پوسته نرم افزار");

                View gradient1 = v2.findViewById(R.id.square1);
                View gradient2 = v2.findViewById(R.id.square2);
                View gradient3 = v2.findViewById(R.id.square3);
                View gradient4 = v2.findViewById(R.id.square4);
                View gradient5 = v2.findViewById(R.id.square5);
                View gradient6 = v2.findViewById(R.id.square6);
                View gradient7 = v2.findViewById(R.id.square7);
                View gradient8 = v2.findViewById(R.id.square8);
                View gradient9 = v2.findViewById(R.id.square9);

                // Column 1 is used only when the default night mode is 2, MODE_NIGHT_YES; auto and
                // follow-system modes get column 0 even on a dark screen. GRADIENT_BACKGROUNDS
                // therefore needs nine rows with at least two entries each.
                int themeColorIndex = (AppCompatDelegate.getDefaultNightMode() == 2) ? 1 : 0;
                gradient1.setBackgroundResource(BaseActivity.GRADIENT_BACKGROUNDS[0][themeColorIndex]);
                gradient2.setBackgroundResource(BaseActivity.GRADIENT_BACKGROUNDS[1][themeColorIndex]);
                gradient3.setBackgroundResource(BaseActivity.GRADIENT_BACKGROUNDS[2][themeColorIndex]);
                gradient4.setBackgroundResource(BaseActivity.GRADIENT_BACKGROUNDS[3][themeColorIndex]);
                gradient5.setBackgroundResource(BaseActivity.GRADIENT_BACKGROUNDS[4][themeColorIndex]);
                gradient6.setBackgroundResource(BaseActivity.GRADIENT_BACKGROUNDS[5][themeColorIndex]);
                gradient7.setBackgroundResource(BaseActivity.GRADIENT_BACKGROUNDS[6][themeColorIndex]);
                gradient8.setBackgroundResource(BaseActivity.GRADIENT_BACKGROUNDS[7][themeColorIndex]);
                gradient9.setBackgroundResource(BaseActivity.GRADIENT_BACKGROUNDS[8][themeColorIndex]);

                // Square n gets action n, which cases 1 to 9 turn into applyGradient(n - 1).
                gradient1.setOnClickListener(new SettingsClickListener(activity, 1));
                gradient2.setOnClickListener(new SettingsClickListener(activity, 2));
                gradient3.setOnClickListener(new SettingsClickListener(activity, 3));
                gradient4.setOnClickListener(new SettingsClickListener(activity, 4));
                gradient5.setOnClickListener(new SettingsClickListener(activity, 5));
                gradient6.setOnClickListener(new SettingsClickListener(activity, 6));
                gradient7.setOnClickListener(new SettingsClickListener(activity, 7));
                gradient8.setOnClickListener(new SettingsClickListener(activity, 8));
                gradient9.setOnClickListener(new SettingsClickListener(activity, 9));

                gb.setNegativeButton("لغو", new DialogButtonListener(16));
                // Kept in activity.dialog rather than a local variable, so other code can reach
                // the shown picker.
                activity.dialog = gb.create();
                activity.dialog.show();
                break;

            case 12:
                // Manage highlight categories
                Intent highlightIntent = new Intent(activity, HighlightCategoriesActivity.class);
                activity.startActivity(highlightIntent);
                break;

            case 13:
                // Create backup
                File backupFile = null;
                // helper.context must be an ActivitySettings, or this cast throws
                // ClassCastException before the try block is reached.
                Context context = (ActivitySettings) activity.helper.context;
                try {
                    // The source is the app-private database file named dbtest; if it does not
                    // exist, backupFile stays null and the failure toast is shown.
                    File database = new File(context.getApplicationInfo().dataDir + "/databases/dbtest");
                    if (database.exists()) {
                        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                        // Directories are created only when the path is non-null and missing; the
                        // mkdirs result is not checked, so a failure shows up when the output
                        // stream is opened.
                        if (externalFilesDir != null && !externalFilesDir.exists()) {
                            externalFilesDir.mkdirs();
                        }
                        File target = new File(externalFilesDir,
                                "HefzNoorBackup_" + activity.helper.dateFormat.format(new Date()) + ".db");
                        try (FileInputStream in = new FileInputStream(database);
                             FileOutputStream out = new FileOutputStream(target)) {
                            // Copies in 8192-byte chunks; read returns -1 at end of file, which
                            // ends the loop, and try-with-resources closes both streams even if a
                            // write throws.
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) > 0) {
                                out.write(buffer, 0, read);
                            }
                        }
                        // Set only after the whole copy succeeds, so any IOException above leaves
                        // it null.
                        backupFile = target;
                    }
                } catch (IOException e) {
                    // Leave backupFile null so the failure message is shown
                }

                if (backupFile != null && backupFile.exists()) {
                    AlertDialog.Builder abSuccess = new AlertDialog.Builder(activity);
                    abSuccess.setTitle("پشتیبان\u200cگیری موفق");
                    abSuccess.setMessage("پشتیبان با موفقیت در مسیر " +
                            backupFile.getAbsolutePath() + " ذخیره شد. آیا تمایل به اشتراک\u200cگذاری فایل دارید؟");
                    // The backup file is passed to the confirm button's listener, with code 4
                    // selecting its job.
                    abSuccess.setPositiveButton("بله", new DialogClickListener2(4, activity, backupFile));
                    abSuccess.setNegativeButton("خیر", new DialogButtonListener(18));
                    abSuccess.setCancelable(true);
                    abSuccess.show();
                } else {
                    // Reached both when the database file is absent and when the copy threw.
                    FancyToast.makeStyledToast(activity, "پشتیبان\u200cگیری با شکست مواجه شد", 1, 3).show();
                }
                break;

            default:
                // Open Qari selector
                QariSelectorSheet qariSelectorSheet = QariSelectorSheet.newInstance(0, -1);
                qariSelectorSheet.show(activity.getSupportFragmentManager(), "QariSelectorInSettings");
                break;
        }
    }
}
