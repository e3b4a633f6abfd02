/*
 * Lets the user browse reciters for download, filtered by an audio category spinner. onCreate
 * opens two database singletons, loads the categories, puts an entry with id 0 in front, and shows
 * the reciters for category 0. loadQaris shows a wait dialog while a LoadTask runs. Download
 * callbacks arrive through DownloadListener and post a QariListRunnable with a mode code to the UI
 * thread. updateProgressText turns currentPage into a label and icon visibility. The static
 * recyclerView is shared across instances, and onDestroy clears it only when it still holds this
 * activity's view.
 */
package ir.melsarex.noor;

import adapters.AudioCategorySpinnerAdapter;
import adapters.QariDownloadAdapter;

import components.LoadTask;
import components.QariClickListener;
import components.QariListRunnable;
import components.SpinnerSelectionListener;

import models.AudioCategory;
import models.DownloadListener;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d2.h_2;

import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.helpers.ProjectsDatabase;
import ir.melsarex.noor.helpers.SettingsStore;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ListOfQariForDL extends BaseActivity implements DownloadListener {
    /**
     * Set from the "autoDownloadImages" intent extra, which is false when the extra is absent.
     */
    public boolean autoDownload = false;

    /**
     * Static, so it outlives the activity; onDestroy nulls it only when it still points to this
     * instance's view.
     */
    public static RecyclerView recyclerView;
    public DatabaseHelper database;
    public SettingsStore settings;
    public ImageView startIcon;
    public ImageView completeIcon;
    public ImageView endIcon;
    public TextView progressText;
    /**
     * Cleared at the start of each loadQaris call.
     */
    public final ArrayList pendingItems = new ArrayList();

    public ListOfQariForDL() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_qari_for_dl);

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        startIcon=  findViewById(R.id.iconStart);
        completeIcon=  findViewById(R.id.iconComplete);
        endIcon=  findViewById(R.id.iconEnd);
        progressText=  findViewById(R.id.txtProgress);
        // Opens the projects database, although this class keeps no reference to it.
        ProjectsDatabase.getInstance(this).openDatabase();

        database = DatabaseHelper.getInstance(this);
        database.openDatabase();

        // پیدا کردن ریسایکلر از طریق ID
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // تنظیم LayoutManager به LinearLayoutManager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new h_2());
        // The "projectid" and "tablename" extras are read here, but their values are discarded.
        getIntent().getIntExtra("projectid", 0);
        getIntent().getStringExtra("tablename");
        autoDownload = getIntent().getBooleanExtra("autoDownloadImages", false);
        settings= new SettingsStore(getApplicationContext(), 1);
        // The result of this first call is discarded; the list from the next call is the one
        // shown.
        database.getAudioCategories();
        ArrayList listA=database.getAudioCategories();
        AudioCategory l=new AudioCategory();
        l.id=0;
        l.title="همه صوت ها";
        // Inserted at index 0, so spinner position 0 means category id 0, which matches the
        // getQarisByCategory(0) list loaded below.
        listA.add(0,l);
        AudioCategorySpinnerAdapter adapter = new AudioCategorySpinnerAdapter(this, R.layout.spinner_item, listA,0);
        adapter.categories=listA;
        spinner.setAdapter(adapter);
        ArrayList list=database.getQarisByCategory(0);
        QariDownloadAdapter recyclerAdapter = new QariDownloadAdapter(list);
        recyclerView.setAdapter(recyclerAdapter);
        spinner.setSelection(0);
        // The selection listener gets the same list the adapter holds, so its positions include
        // the inserted leading entry.
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(2, this,listA));

        loadQaris();
        TextView bttgl= (TextView) findViewById(R.id.txtBtn);
        // All three buttons use one listener class, told apart by modes 0, 1 and 2.
        startIcon.setOnClickListener(new QariClickListener(this, 0));
        bttgl.setOnClickListener(new QariClickListener(this, 1));
        endIcon.setOnClickListener(new QariClickListener(this, 2));
    }
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog progressDialog;
public int currentPage=0;

    public final void loadQaris() {
        // Returns early when the activity is finishing or destroyed, so no dialog is shown on a
        // window that is going away.
        if (isFinishing() || isDestroyed()) return;
        pendingItems.clear();
        AsyncTask loadAsyncTask = new LoadTask(3, this);
        dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_wait, (ViewGroup) null);
        ProgressBar pbProgressBar = (ProgressBar) dialogView.findViewById(R.id.pbProgressBar);
        dialogBuilder.setView(dialogView);
        // Kept in a field so onPause and onDestroy can dismiss it if it is still showing.
        progressDialog = dialogBuilder.create();
        progressDialog.show();
        // The dialog is shown before the task starts, so it is already visible while the task
        // runs.
        loadAsyncTask.execute(new Void[0]);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulls the shared static only when it is this activity's own view, which leaves a newer
        // instance's list untouched.
        if (recyclerView != null && recyclerView == findViewById(R.id.recyclerView)) {
            recyclerView = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    @Override
    public final void onProgress(int page) {

        // Each callback posts a QariListRunnable to the UI thread: mode 1 for progress, 2 for an
        // item completed, 0 for completed and 3 for stopped. The page argument is not passed on.
        runOnUiThread(new QariListRunnable(this, 1));
    }

    @Override
    public final void onItemCompleted(int page) {

        runOnUiThread(new QariListRunnable(this, 2));
    }

    @Override
    public final void onCompleted() {

        runOnUiThread(new QariListRunnable(this, 0));
    }

    @Override
    public final void onStopped() {

        runOnUiThread(new QariListRunnable(this, 3));
    }

    /**
     * Maps currentPage to the label and icons (visibility 0 is VISIBLE, 8 is GONE). For example, 0
     * shows "604 فایل" with only the start icon; 250 shows "250 از 604" with the start and end
     * icons; 604 shows " کامل" with the end and complete icons. A value above 604 matches no
     * branch and leaves the views unchanged, and a negative value falls into the middle branch.
     */
    public final void updateProgressText() {
        if(this.currentPage==0){
            this.progressText.setText("604 فایل");
            this.startIcon.setVisibility(0);
            this.endIcon.setVisibility(8);
            this.completeIcon.setVisibility(8);
        }else if(this.currentPage<604) {
            this.progressText.setText(MessageFormat.format("{0} از 604", Integer.valueOf(this.currentPage)));
            this.startIcon.setVisibility(0);
            this.endIcon.setVisibility(0);
            this.completeIcon.setVisibility(8);
        }else if(this.currentPage==604){
            this.startIcon.setVisibility(8);
            this.endIcon.setVisibility(0);
            this.completeIcon.setVisibility(0);
            this.progressText.setText(" کامل");
        }
    }

}
