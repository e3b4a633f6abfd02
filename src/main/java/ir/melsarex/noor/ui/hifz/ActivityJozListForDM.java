/*
 * Shows one qari's recitation files for download and deletion. onCreate reads the qari from the
 * intent extras and the database, then starts DownloadListLoader to build the lists. The
 * PlayerCallback events from download tasks are posted to the UI thread as JozActionRunnable
 * kinds: progress and failure use 0, completion 1 and deletion 2. startDownload and handleAction
 * both build an AudioDownloadTask with this screen as context and callback, and with the storage
 * flag read from preferences.
 */
package ir.melsarex.noor.ui.hifz;

import app.listeners.DownloadListLoader;
import app.listeners.JozActionRunnable;
import app.listeners.JozClickListener;

import base.BaseActivity;

import app.model.ChapterRef;
import app.model.DownloadItem;
import app.model.PageType;
import app.model.PlayerCallback;

import ir.melsarex.noor.R;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.AudioDownloadTask;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ActivityJozListForDM extends BaseActivity implements PlayerCallback {

    public RecyclerView recyclerView;
    public ProgressBar totalProgress;
    public AppDatabaseHelper appDatabaseHelper;
    public PrefsManager preferences;

    /**
     * The empty ChapterRef only avoids null before onCreate replaces it with the qari loaded from
     * the database.
     */
    public ChapterRef selectedQari = new ChapterRef();
    public static int defaultFlag = 0;
    public TreeMap progressMap = new TreeMap();

    public TextView totalStatusText;
    public Button downloadAllButton;
    public Button deleteAllButton;

    @Override
    public final void onProgress(DownloadItem item) {
        // The item is not passed on. runOnUiThread runs the runnable at once on the UI thread,
        // otherwise it posts it there.
        runOnUiThread(new JozActionRunnable(this, 0));
    }

    @Override
    public final void onPause2() {
        // The files were deleted; the list is rebuilt from the disk.
        runOnUiThread(new JozActionRunnable(this, 2));
    }

    @Override
    public final void onDownloadComplete() {
        // Kind 1 is kept apart from kind 0, which handles both progress and failure.
        runOnUiThread(new JozActionRunnable(this, 1));
    }

    @Override
    public final void onDownloadFailed() {
        // Failure takes the same kind 0 refresh as progress.
        runOnUiThread(new JozActionRunnable(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joz_list_for_dm);

        // Initialize database
        HifzHelpers.init(this);
        appDatabaseHelper = AppDatabaseHelper.instance;
        // The database must be open before getQari reads the qari below.
        appDatabaseHelper.ensureDatabaseOpen();

        recyclerView = findViewById(R.id.recyclerview);
        TextView titleView = findViewById(R.id.singleTxtTitle);
        ImageView imageView = findViewById(R.id.singleImageView);
        totalProgress = findViewById(R.id.totalProgress);
        totalStatusText = findViewById(R.id.totalStatusText);
        downloadAllButton = findViewById(R.id.btnDownloadAll);
        deleteAllButton = findViewById(R.id.btnDeleteAll);

        // Missing extras become 0 for both the image resource and the qari id.
        int qariImage = getIntent().getIntExtra("qariimage", 0);
        int qariId = getIntent().getIntExtra("qariid", 0);

        imageView.setImageResource(qariImage);

        selectedQari = appDatabaseHelper.getQari(qariId);

        titleView.setText(selectedQari.displayName());

        // The application context keeps the preferences from holding a reference to this screen.
        preferences = new PrefsManager(getApplicationContext(), 1);


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // JozClickListener kinds: 0 for download all and 1 for delete all.
        downloadAllButton.setOnClickListener(new JozClickListener(this, 0));
        deleteAllButton.setOnClickListener(new JozClickListener(this, 1));

        // DownloadListLoader shows its own wait dialog while the lists are built.
        new DownloadListLoader(this).execute(new Void[0]);


    }

    /**
     * Starts the download of the given files, from the index-th on.
     */
    public final void startDownload(int index, ArrayList files) {
        // The storage flag is read again on each call, so a change in preferences applies to the
        // next download.
        new AudioDownloadTask(this, this, files, this, true, index, false, preferences.getKeyStoreInfo().mounted, PageType.LISTS).requestPermissionsAndStart();
    }

    /**
     * Only "download" and "delete" do anything; any other string builds the task and then does
     * nothing.
     */
    public final void handleAction(String action, int itemId, List itemIds) {
        boolean mounted = preferences.getKeyStoreInfo().mounted;

        AudioDownloadTask handler = new AudioDownloadTask(
                this,
                this,
                itemIds,
                this,
                true,
                itemId,
                false,
                mounted,
                PageType.LISTS
        );

        // Perform the action based on the string identifier
        switch (action) {
            // A switch on a String calls hashCode, so a null action throws a NullPointerException
            // before any case is tried.
            case "download":
                handler.requestPermissionsAndStart();
                break;
            case "delete":
                handler.confirmDelete();
                break;
        }
    }

}
