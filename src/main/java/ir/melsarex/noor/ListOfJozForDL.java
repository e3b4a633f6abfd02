package ir.melsarex.noor;

import adapters.JozAdapter;
import adapters.JozListListener;

import components.LoadTask;
import components.PageRunnable;

import models.DownloadListener;
import models.DownloadMode;
import models.DownloadSettings;
import models.JozItem;
import models.Qari;

import runnables.ActivityRunnable;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d2.h_2;

import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.helpers.FileActionHandler;
import ir.melsarex.noor.helpers.ProjectsDatabase;
import ir.melsarex.noor.helpers.SettingsStore;

import java.util.List;
import java.util.TreeMap;

/**
 * Lists download items for the qari passed in the intent. The download callbacks keep the
 * selection state in step with each page.
 */
public class ListOfJozForDL extends BaseActivity implements DownloadListener, JozListListener {

    public RecyclerView recyclerView;
    public JozAdapter adapter;
    public DatabaseHelper database;
    public SettingsStore settings;

    public Qari selection = new Qari();
    public static final int DEFAULT_INDEX = 0;
    public TreeMap itemsByPage = new TreeMap();

    public final TreeMap selectedCounts = new TreeMap();
    public AlertDialog progressDialog;
    public AlertDialog.Builder dialogBuilder;

    @Override
    public final void onProgress(int page) {
        // Posted to the UI thread, so the download side may call this from any thread.
        runOnUiThread(new PageRunnable(page, 2, this));
    }

    @Override
    public final void onItemCompleted(int page) {
        // Expects itemsByPage to hold a list for this page. If the entry is missing, get returns
        // null and the size call throws.
        int count = ((List) this.itemsByPage.get(page)).size();
        for (int i = 0; i < count; i++) {
            ((JozItem) ((List) this.itemsByPage.get(page)).get(i)).selected = false;
        }
        // Every flag for the page was just cleared, so its selected count is reset to match.
        this.selectedCounts.put(page, 0);
        this.adapter.d();
    }

    @Override
    public final void onCompleted() {
        runOnUiThread(new ActivityRunnable(19, this));
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558675);

        new ProjectsDatabase(this).openDatabase();

        // Initialize database
        database = DatabaseHelper.getInstance(this);
        database.openDatabase();

        recyclerView = findViewById(2131363465);
        TextView titleView = findViewById(R.id.singleTxtTitle);
        ImageView imageView = findViewById(R.id.singleImageView);

        // Both extras fall back to 0 when the caller does not set them.
        int qariImage = getIntent().getIntExtra("qariimage", 0);
        int qariId = getIntent().getIntExtra("qariid", 0);

        imageView.setImageResource(qariImage);

        selection = database.getQari(qariId);

        titleView.setText(selection.getName());

        settings = new SettingsStore(getApplicationContext(), 1);


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new h_2());


        AsyncTask loadAsyncTask = new LoadTask(2, this);

        dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_wait, (ViewGroup) null);
        ProgressBar pbProgressBar = (ProgressBar) dialogView.findViewById(R.id.pbProgressBar);
        dialogBuilder.setView(dialogView);
        // The wait dialog is shown before the task starts, so it is already visible while loading
        // runs.
        progressDialog = dialogBuilder.create();
        progressDialog.show();

        loadAsyncTask.execute(new Void[0]);


    }
    /**
     * Reads the line-limit setting on every call, so a changed setting applies to the next action.
     * Only "download" and "delete" do anything; any other string builds the handler and then does
     * nothing.
     */
    public final void runAction(String action, int itemId, List itemIds) {
        // Get settings for limiting lines option
        DownloadSettings settingValues = settings.getDownloadSettings();
        boolean isLimitLines = settingValues.limitLines;

        FileActionHandler handler = new FileActionHandler(
                this,
                this,
                itemIds,
                this,
                true,
                itemId,
                false,
                isLimitLines,
                DownloadMode.LISTS
        );

        // Perform the action based on the string identifier
        switch (action) {
            case "download":
                handler.download();
                break;
            case "delete":
                handler.delete();
                break;
        }
    }

}
