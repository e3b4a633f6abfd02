/*
 * Shows the qaris available for a hefz project, a joz or the whole text, marks which have audio
 * downloaded, and lets the user download or delete a qari's files. onCreate reads the project id
 * and table name from the intent and loads the qari list and qari types. StartCheckFileExisting
 * picks the aye list for that scope, starts a MyFileManager check and polls it once a second on
 * the UI thread. When the check completes, its qari list replaces the local one, may be saved to
 * the user database, and the adapter is created. If the check is still running at the fortieth
 * tick, it is cancelled with a message.
 */
package ir.melsarex.noor;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.adapters.ROneDLQariAdapter;
import ir.melsarex.noor.classes.AudioFile;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.FileDownloaderListener;
import ir.melsarex.noor.classes.Qari;
import ir.melsarex.noor.classes.QariType;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.MyFileManager;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.UserDb;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ListOfQariOneDL extends AppCompatActivity implements ROneDLQariAdapter.ItemClickListener, FileDownloaderListener {

    private static RecyclerView recyclerView;

    private ArrayList<Qari> qarilist  = new ArrayList<>();
    private ROneDLQariAdapter adapter;
    private UserDb db;
    private ContentsDb cdb;
    int projectid =0;
    SharedStorageUtils storage;
    ArrayList<Ayeclass> ayelist = new ArrayList<>();
        private List<QariType> qtList = new ArrayList<>();

    /**
     * Names the scope of projectid; the code handles "Joz", "hefzproject" and "kol".
     */
    String projectOrJozTablename = "";
    /**
     * Kept in a field so onDestroy can stop polling.
     */
    private Timer checkTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofqari_dl);

        db = UserDb.getInstance(this);
        db.open();

        cdb = ContentsDb.getInstance(this);
        cdb.open();



        final TextView title = findViewById(R.id.txtOnvan);
        recyclerView = findViewById(R.id.listview);


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Falls back to 0 when the extra is absent.
        projectid = getIntent().getIntExtra("projectid",0);
        projectOrJozTablename = getIntent().getStringExtra("tablename");

        storage = new SharedStorageUtils(getApplicationContext());



        // The title comes from the user database entry for this project id.
        title.setText("مدیریت دانلود: "+db.getOneHefz(projectid).getName());

        qarilist = cdb.GetQarilist(projectid,projectOrJozTablename,db);

         qtList = cdb.GetQariTypeList();

        StartCheckFileExisting();

    }

        @Override
        public void onResume() {
            super.onResume();


        }




    private void StartCheckFileExisting() {
        // Any other table name leaves ayelist as the empty list created with the field.
        switch (projectOrJozTablename) {
            case "Joz":

                ayelist = cdb.GetAyeListByJoz(new String[]{projectid+""} );

                break;
            case "hefzproject":

                ayelist = cdb.GetAyatList("GetAyehaByPid",new String[]{projectid+""},false);

                break;
            case "kol":
                ayelist = cdb.GetKolAyeList();
                break;
        }
        Timer timer = new Timer();
        checkTimer = timer;

        MyFileManager checkForExistingFiles = new MyFileManager(this,this,null,ayelist,db,projectid,qarilist,projectOrJozTablename);
        // The check starts from a freshly queried qari list, not the one held in qarilist.
        checkForExistingFiles.prepairCheck(1,cdb.GetQarilist(projectid,projectOrJozTablename,db));
        // poll the file check once a second and give up after 40 ticks
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {

                    // Ticks are counted on the checker itself and reset to 0 when the check
                    // completes.
                    checkForExistingFiles.count++;
                    // The first tick runs after 1 ms and then one per second, so this fires about
                    // 40 seconds after starting.
                    if(checkForExistingFiles.count == 40 ){
                        checkForExistingFiles.cancelCHECKFOREXISTINGFILESasync();
                        timer.cancel();
                        checkForExistingFiles.dia.cancel();
                        Toast.makeText(ListOfQariOneDL.this,"خطا در دسترسی به فایل ها. لطفا مجددا امتحان کنید.",Toast.LENGTH_LONG).show();


                    }
                    else if (checkForExistingFiles.CheckIsComplete) {

                        timer.cancel();
                        checkForExistingFiles.count=0;
                        checkForExistingFiles.dia.cancel();

                        // The qari list and audio state are stored only when the check produced a
                        // non-empty list string.
                        if(!checkForExistingFiles.listofqariforproject.equals("")) {
                            db.setHefzProjectQList(projectid, checkForExistingFiles.listofqariforproject,projectOrJozTablename);
                            db.setAudioState(projectid,1,projectOrJozTablename);
                        }
                        // The check's list is adopted so the positions passed to later callbacks
                        // match the adapter's rows.
                        qarilist = checkForExistingFiles.qarilist;
                        adapter = new ROneDLQariAdapter(ListOfQariOneDL.this,qarilist,ayelist,projectid, db,projectOrJozTablename, ListOfQariOneDL.this);
                        recyclerView.setAdapter(adapter);

                    }
                });
            }
        }, 1, 1000);
    }


        @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from posting work to the destroyed activity.
        if (checkTimer != null) {
            checkTimer.cancel();
        }




    }


    @Override
    public void onItemClick(String action, int position, List<AudioFile> afListToDl) {

        // Built for each click with the chosen qari's files and the storage's internal flag;
        // actions other than "download" and "delete" do nothing.
        MyAudioManager mAManager = new MyAudioManager(this,this,afListToDl, this,true, position,false,
                storage.getStorage().isInternal());

        switch (action){
            case "download":
                mAManager.checkAudioFiles();
                break;
            case "delete":
                mAManager.deleteAudioFiles();
                break;
        }

    }

    @Override
    public void onDownloadComplete(int qariIndex) {
        runOnUiThread(() -> {

            qarilist.get(qariIndex).setDownloaded(true);
            adapter.notifyDataSetChanged();
        });

    }

    @Override
    public void onDownloadFailed() {
        runOnUiThread(() -> {
            FancyToast.makeText(getApplicationContext(),"دانلود با خطا رو به رو شد",FancyToast.LENGTH_LONG,2,false).show();
        });

    }

    @Override
    public void onDeleteComplete(int qariIndex) {

        runOnUiThread(() -> {

            qarilist.get(qariIndex).setDownloaded(false);
            adapter.notifyDataSetChanged();
        });




    }

    @Override
    public void onImageDownloaded(AudioFile imgAfToDl) {

    }




}
