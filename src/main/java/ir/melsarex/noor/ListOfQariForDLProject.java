/*
 * Manages downloads for one project, chosen by the "projectid" and "tablename" intent extras.
 * onCreate opens the two database singletons, titles the screen with the project's name, and loads
 * its download items. It then fills results with verse rows for the table type: a raw join for
 * "Joz" or "kol", or a named query for "hefzproject". A DownloadStatusUpdater built from results
 * and items is refreshed once, then a Timer runs a StatusTimerTask every second. runAction builds
 * a FileActionHandler in DownloadMode.LISTS to download or delete, and the DownloadListener
 * callbacks forward item positions to the UI thread.
 */
package ir.melsarex.noor;

import adapters.ProjectAdapter;
import adapters.ProjectListListener;

import components.ProjectRunnable;
import components.StatusTimerTask;

import models.AyeRow;
import models.DownloadListener;
import models.DownloadMode;
import models.DownloadSettings;

import runnables.ActivityRunnable;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d2.h_2;

import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.helpers.DownloadStatusUpdater;
import ir.melsarex.noor.helpers.FileActionHandler;
import ir.melsarex.noor.helpers.ProjectsDatabase;
import ir.melsarex.noor.helpers.SettingsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ListOfQariForDLProject extends BaseActivity implements ProjectListListener, DownloadListener {

    /**
     * Download items for the project, replaced in onCreate from getDownloadItems.
     */
    public ArrayList items = new ArrayList();
    public String tableName;
    public static RecyclerView recyclerView;
    public ProjectAdapter adapter;
    public DatabaseHelper database;
    public ProjectsDatabase qariStore;
    public int projectId = 0;
    public SettingsStore settings;
    /**
     * Verse rows chosen by the table-name switch; any other table name leaves this list empty.
     */
    public ArrayList results = new ArrayList();

    public ListOfQariForDLProject() {
        new ArrayList<>();
        // This default is overwritten in onCreate by the "tablename" extra. A String switch needs
        // a non-null value, so that extra must be present.
        tableName = "";
    }

    @Override
    public final void onCompleted() {
        runOnUiThread(new ActivityRunnable(20, this));
    }

    @Override
    public final void onProgress(int position) {
        // Progress and item-completed callbacks pass the item position through, with mode 0 or 1;
        // onStopped does nothing.
        runOnUiThread(new ProjectRunnable(this, position, 0));
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void onItemCompleted(int position) {
        runOnUiThread(new ProjectRunnable(this, position, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_qari_for_dl_k_project);

        qariStore = ProjectsDatabase.getInstance(this);
        qariStore.openDatabase();
        database = DatabaseHelper.getInstance(this);
        database.openDatabase();

        // پیدا کردن ریسایکلر از طریق ID
        TextView singleTxtTitle = (TextView) findViewById(2131364195);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // تنظیم LayoutManager به LinearLayoutManager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new h_2());
        // Falls back to 0 when the extra is missing, and 0 is then used as the project id in every
        // lookup below.
        projectId = getIntent().getIntExtra("projectid", 0);
        tableName = getIntent().getStringExtra("tablename");
        settings= new SettingsStore(getApplicationContext(), 1);
        // Uses the title of the project returned for projectId directly.
        singleTxtTitle.setText("مدیریت دانلود: "+qariStore.getProject(projectId).title);
        items = database.getDownloadItems(projectId, tableName, qariStore);
        database.getAudioCategories();
        switch (tableName) {
            case "Joz": {
                // For the Joz table, the projectId extra is used as the joz value, bound as a
                // query parameter rather than pasted into the SQL.
                String joz = String.valueOf(projectId);
                ArrayList list1 = new ArrayList();
                // The left outer join keeps every users row even when AyeMatn has no match; such
                // rows get a null aye. The column indices 0 to 8 below follow this SELECT order.
                Cursor cursor = database.db.rawQuery("SELECT b.sname,e.Aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,b.id FROM users b left outer JOIN AyeMatn e on b.id = e.id where b.joz = ? order by b.id",
                        new String[]{joz});
                // The do-while reads the current row before moveToNext, so the count check must
                // come first to skip an empty cursor.
                cursor.moveToPosition(0);
                if (cursor.getCount() > 0) {
                    do {
                        AyeRow row = new AyeRow();
                        row.sname = cursor.getString(0);
                        row.aye = cursor.getString(1);
                        row.shaye = cursor.getInt(2);
                        row.shso = cursor.getInt(3);
                        row.teay = cursor.getInt(4);
                        row.teka = cursor.getInt(5);
                        row.sa = cursor.getInt(6);
                        row.joz = cursor.getInt(7);
                        row.id = cursor.getInt(8);
                        list1.add(row);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                results = list1;
                break;
            }
            case "kol": {
                ArrayList list1 = new ArrayList();
                // Has no WHERE or ORDER BY, so it returns every row in whatever order SQLite
                // gives, unlike the Joz branch, which sorts by id.
                Cursor cursor = database.db.rawQuery("SELECT b.sname,e.Aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,b.id FROM users b left outer JOIN AyeMatn e on b.id = e.id ",
                        null);
                cursor.moveToPosition(0);
                if (cursor.getCount() > 0) {
                    do {
                        AyeRow row = new AyeRow();
                        row.sname = cursor.getString(0);
                        row.aye = cursor.getString(1);
                        row.shaye = cursor.getInt(2);
                        row.shso = cursor.getInt(3);
                        row.teay = cursor.getInt(4);
                        row.teka = cursor.getInt(5);
                        row.sa = cursor.getInt(6);
                        row.joz = cursor.getInt(7);
                        row.id = cursor.getInt(8);
                        list1.add(row);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                results = list1;
                break;
            }
            case "hefzproject":
                String projectId2 = String.valueOf(projectId);
                // Runs a named query with the project id as its only argument.
                results = database.runQuery("GetAyehaByPid", new String[]{projectId2});
                break;
            default:
                break;
        }
        Timer updateTimerKProject = new Timer();
        // The updater gets this activity twice (once as the listener) and the same results and
        // items lists the activity holds.
        DownloadStatusUpdater updateTimer=new DownloadStatusUpdater(this,this,results,items);
        // Fetches the download items again rather than reusing items, and refreshes the updater
        // once before the timer starts.
        ArrayList list = database.getDownloadItems(projectId, tableName, qariStore);
        updateTimer.refresh(list);
        // The first run comes after 1 ms, then one every 1000 ms. The task also receives the timer
        // itself.
        updateTimerKProject.scheduleAtFixedRate(new StatusTimerTask(this, updateTimer, updateTimerKProject, 1), 1L, 1000L);

    }

    /**
     * Reads the download settings on every call, so a changed limitLines value applies to the next
     * action. The action string picks download or delete, and any other value does nothing. The
     * item index and list go to the handler together with this activity in three roles.
     */
    public final void runAction(String action, int item, List items) {
        // Get settings (لود تنظیمات)
        DownloadSettings settingValues = settings.getDownloadSettings();

        boolean isLimit = settingValues.limitLines;

        FileActionHandler mSetting = new FileActionHandler(this, this, items, this, true, item, false, isLimit, DownloadMode.LISTS);

        switch (action) {
            case "download":
                mSetting.download();
                break;
            case "delete":
                mSetting.delete();
                break;
            default:
                break;
        }
    }

}
