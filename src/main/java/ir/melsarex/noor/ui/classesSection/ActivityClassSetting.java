/*
 * Sums the disk usage of the Audios, Videos and Documents folders under the app's external files
 * directory and shows each size in a label. Each folder has a delete icon that opens a
 * confirmation dialog, and a keep-time spinner is backed by a named SharedPreferences file.
 * onCreate binds the views and registers the activity as the click listener. It then fills the
 * size labels through showFolderSize and the recursive computeSize, and selects the spinner
 * position from the stored KEEP_TIME. Finally, keepDataHelper, with its preferences replaced, is
 * passed to CacheEditor along with the is_admin extra.
 */
package ir.melsarex.noor.ui.classesSection;

import app.listeners.SelectionListener;

import androidx.core.view.ViewCompat;
import viewutils.ErrorListener;

import app.callbacks.DismissDialogListener;
import app.callbacks.ClassSettingClickListener;

import app.shell.CacheEditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

import base.BaseActivity;

public class ActivityClassSetting extends BaseActivity implements View.OnClickListener {

    public Spinner keepTimeSpinner;
    public TextView docsSizeText, audiosSizeText, videosSizeText;
    public AppCompatImageView deleteVideosButton, deleteAudiosButton, deleteDocsButton;
    public MaterialButton requestClassButton;
    public PrefsManager keepDataHelper;
    public boolean isAdmin;

    /**
     * Counts only regular files, recursing into subdirectories. A plain file or a missing path
     * returns 0, not its length. Example: a directory holding a 1000-byte file and a subdirectory
     * with a 500-byte file gives 1500.
     */
    public static long computeSize(File file) {
        long size = 0;
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, so that directory adds nothing instead of
            // throwing.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (child.isFile()) {
                        size += child.length();
                    } else if (child.isDirectory()) {
                        size += computeSize(child);
                    }
                }
            }
        }
        return size;
    }
    /**
     * Switches to MB only at 1024 KB or more. Example: 524288 bytes gives 512.00 KB, and 1572864
     * bytes gives 1536 KB, which is shown as 1.50 MB. String.format uses the default locale, so
     * the decimal separator follows the device.
     */
    public final void showFolderSize(TextView textView, String folderName) {
        File folder = new File(getExternalFilesDir(null), folderName);
        if (folder.exists()) {
            long folderSize = computeSize(folder);
            double sizeInKB = folderSize / 1024.0;
            double sizeInMB = sizeInKB / 1024.0;
            String sizeStr;
            if (sizeInKB < 1024) {
                sizeStr = String.format("%.2f KB", sizeInKB);
            } else {
                sizeStr = String.format("%.2f MB", sizeInMB);
            }
            textView.setText(sizeStr);
        } else {
            // A missing folder is shown the same as an empty one.
            textView.setText("0.00 KB");
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == deleteVideosButton.getId()) {
            final Context self = v.getContext();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog
                    .Builder(self)
                    .setMessage("از حذف ویدیوها مطمئمن هستید؟ ویدیوها از دستگاه شما حذف می شوند اما درصورت نیاز می توانید مجددا آنهارا دانلود نمایید")
                    .setTitle("حذف ویدیوها")
                    .setPositiveButton("بله", new ClassSettingClickListener(this, v, 0))
                    .setNegativeButton("خیر", new DismissDialogListener(2));
            alertDialogBuilder.show();
        }
        if (v.getId() == deleteAudiosButton.getId()) {
            final Context self = v.getContext();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog
                    .Builder(self)
                    .setMessage("از حذف صوت ها مطمئمن هستید؟ صوت ها از دستگاه شما حذف می شوند اما درصورت نیاز می توانید مجددا آنهارا دانلود نمایید")
                    .setTitle("حذف صوت ها")
                    .setPositiveButton("بله", new ClassSettingClickListener(this, v, 1))
                    .setNegativeButton("خیر", new DismissDialogListener(3));
            alertDialogBuilder.show();
        }
        if (v.getId() == deleteDocsButton.getId()) {
            final Context self = v.getContext();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog
                    .Builder(self)
                    .setMessage("از حذف اسناد مطمئمن هستید؟ اسناد از دستگاه شما حذف می شوند اما درصورت نیاز می توانید مجددا آنهارا دانلود نمایید")
                    .setTitle("حذف اسناد")
                    .setPositiveButton("بله", new ClassSettingClickListener(this, v, 2))
                    .setNegativeButton("خیر", new DismissDialogListener(4));
            alertDialogBuilder.show();
        }
        if (v.getId() == requestClassButton.getId()) {
            Intent intent = new Intent(this, ActivityNewClass.class);
            startActivity(intent);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_setting);
        View mainView = findViewById(R.id.main);
        ErrorListener insetsListener = new ErrorListener(8);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        keepDataHelper = new PrefsManager(getApplicationContext(), 1);
        keepTimeSpinner = findViewById(R.id.spinner_acMManagement_keepTimeData);
        audiosSizeText = findViewById(R.id.txt_acMManagement_sizeAudios);
        videosSizeText = findViewById(R.id.txt_acMManagement_sizeVideos);
        docsSizeText = findViewById(R.id.txt_acMManagement_sizeDocs);
        deleteAudiosButton = findViewById(R.id.img_acMManagement_delAudios);
        deleteDocsButton = findViewById(R.id.img_acMManagement_delDocs);
        deleteVideosButton = findViewById(R.id.img_acMManagement_delVideo);
        requestClassButton = findViewById(R.id.btn_request_class);

        deleteAudiosButton.setOnClickListener(this);
        deleteDocsButton.setOnClickListener(this);
        deleteVideosButton.setOnClickListener(this);
        requestClassButton.setOnClickListener(this);


        showFolderSize(audiosSizeText, "Audios");
        showFolderSize(videosSizeText, "Videos");
        showFolderSize(docsSizeText, "Documents");

        // The item order fixes the positions 0 to 3 that the switch below maps stored day counts
        // onto. Reordering these items breaks that mapping.
        ArrayList<String> items = new ArrayList<>();
        items.add("1 روز");
        items.add("1 هفته");
        items.add("1 ماه");
        items.add("همیشه");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner_selected, items);
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        keepTimeSpinner.setAdapter(adapter);

        // This assignment overwrites the helper's preferences field, so later reads and writes
        // through keepDataHelper, including those made by CacheEditor, use this file.
        SharedPreferences sharedPreferences = ((Context) keepDataHelper.context).getSharedPreferences("ir.melsarex.noor.keepData.STORAGE", Context.MODE_PRIVATE);
        keepDataHelper.preferences = sharedPreferences;

        // stored keep time in days mapped to the spinner position, anything else means "always"
        int index = 3;
        // When the key is absent, 30 is used and selects position 2. Example: a stored 7 selects
        // position 1, and a stored 365 falls through to position 3.
        int number = sharedPreferences.getInt("KEEP_TIME", 30);
        switch (number) {
            case 1:
                index = 0;
                break;
            case 7:
                index = 1;
                break;
            case 30:
                index = 2;
                break;

        }

        keepTimeSpinner.setSelection(index);

        keepTimeSpinner.setOnItemSelectedListener(new SelectionListener(2, this));

        // This defaults to false when the extra is absent.
        isAdmin = getIntent().getBooleanExtra("is_admin", false);

        LinearLayout linearLayout = findViewById(R.id.ln_acMainPageClass_setting);
        // This must run after the preferences swap above, because it receives the same helper
        // instance.
        CacheEditor acMainPageCacheManagement = new CacheEditor(this, keepDataHelper, isAdmin);
        acMainPageCacheManagement.setupMenu(linearLayout);

    }
}
