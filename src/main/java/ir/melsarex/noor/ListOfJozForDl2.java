/*
 * Lists the 30 joz of one qari with how many of each joz's audio files are already on the device,
 * and lets the user download or delete a joz. onCreate opens both databases and loads the qari
 * whose id arrives in the intent. checkAudioFiles then shows a progress dialog and runs
 * checkAndFillRecycler, whose background step builds audiomap and downloadedCountMap and whose
 * post step installs the adapter. Clicks go through onItemClick to MyAudioManager, which reports
 * back via the FileDownloaderListener callbacks. Those callbacks mark every file of the affected
 * joz as present or absent, set its count to full or zero, and refresh the list.
 */
package ir.melsarex.noor;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.adapters.RJozDLAdapter2;
import ir.melsarex.noor.classes.AudioFile;
import ir.melsarex.noor.classes.FileDownloaderListener;
import ir.melsarex.noor.classes.Qari;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.GetSpecificUri;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.UserDb;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ListOfJozForDl2 extends AppCompatActivity implements FileDownloaderListener, RJozDLAdapter2.ItemClickListener {

    private RecyclerView recyclerView;

    /**
     * Replaced in onCreate by the qari read from the contents database.
     */
    private Qari qari = new Qari();

    private RJozDLAdapter2 adapter;


    AlertDialog.Builder mbuilder2;
    private UserDb db;
    private ContentsDb cdb;

    /**
     * Keyed by joz number; the TreeMap keeps joz in ascending order.
     */
    private Map<Integer,List<AudioFile>> audiomap = new TreeMap<>();
    /**
     * Joz number to how many of its files exist on the device.
     */
    private Map<Integer,Integer> downloadedCountMap = new TreeMap<>();

    private ProgressBar mProgressBar;
    private AlertDialog dia;
    SharedStorageUtils storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofjozfordownload2);

        db = new UserDb(this);
        db.open();

        cdb = ContentsDb.getInstance(this);
        cdb.open();


        recyclerView = findViewById(R.id.my_recycler_view);
        TextView qariTitle = findViewById(R.id.txtqarititle);
        final ImageView img = findViewById(R.id.imgQari);

        // Both extras fall back to 0 when absent.
        int intent_img = getIntent().getIntExtra("qariimage", 0);
        int id = getIntent().getIntExtra("qariid", 0);
        img.setImageResource(intent_img);
        // Must be loaded before checkAudioFiles, because the background step builds the file list
        // from this qari.
        qari = cdb.getQariById(id);
        qariTitle.setText(qari.getName());

        storage = new SharedStorageUtils(getApplicationContext());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());



        checkAudioFiles();



    }

    public void checkAudioFiles() {

        checkAndFillRecycler RecyclerAdapterFiller = new checkAndFillRecycler();

        // The dialog is kept in the dia field so onPostExecute can cancel it once the lists are
        // ready.
        mbuilder2 = new AlertDialog.Builder(ListOfJozForDl2.this);
        View mview2 = getLayoutInflater().inflate(R.layout.customdownloaddialog,null);


        mProgressBar = mview2.findViewById(R.id.progressBar);

        mbuilder2.setView(mview2);
        dia = mbuilder2.create();
        dia.show();

        // doInBackground runs off the main thread, then onPostExecute runs on the main thread to
        // set the adapter.
        RecyclerAdapterFiller.execute();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadComplete(int qariIndex2) {
        runOnUiThread(() -> {

            int i = 0;
            int size = audiomap.get(qariIndex2).size();
            for (i = 0; i < size; i++) {

                List<AudioFile> newlist = audiomap.get(qariIndex2);
                newlist.get(i).setFileExists(true);

                // The list is changed in place, so putting it back leaves the mapping as it was.
                audiomap.put(qariIndex2, newlist);

            }

            downloadedCountMap.put(qariIndex2,audiomap.get(qariIndex2).size());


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
    public void onDeleteComplete(int qariIndex2) {
        int i = 0;
        int size = audiomap.get(qariIndex2).size();
        for(i=0; i<size;i++){
            List<AudioFile> newlist = audiomap.get(qariIndex2);
            newlist.get(i).setFileExists(false);

            audiomap.put(qariIndex2,newlist);
        }

        downloadedCountMap.put(qariIndex2,0);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(String action, int position, List<AudioFile> afListToDl) {
        MyAudioManager mAManager = new MyAudioManager(this,this,afListToDl, this,true,position , false,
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
    public void onImageDownloaded(AudioFile imgAfToDl) {

    }


    private class checkAndFillRecycler extends AsyncTask<Void,Integer,String> {

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();



        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);


        }

        @Override
        protected String doInBackground(Void... voids) {

            // The location string built here is passed to the query that decides which files
            // exist.
            String uri = new GetSpecificUri().MakeUri(ListOfJozForDl2.this);
            audiomap.clear();
            downloadedCountMap.clear();

            // The map from the database replaces the one cleared above.
            audiomap = cdb.GetJozMapAudioList(qari,ListOfJozForDl2.this,uri);


            // count the already downloaded files of each of the 30 joz
            int jozi =1;
            // Reads keys 1 through 30, so the returned map must hold an entry for each joz.
            for (jozi = 1; jozi <=30; jozi++) {


                int counter=0;

                for(AudioFile af : audiomap.get(jozi)){

                    if(af.isFileExists()){ counter++;}
                }

                downloadedCountMap.put(jozi,counter);

            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {


            dia.cancel();

            // The adapter receives the same map instances the callbacks later update, so
            // notifyDataSetChanged reflects their changes.
            adapter = new RJozDLAdapter2(audiomap,downloadedCountMap,ListOfJozForDl2.this,  ListOfJozForDl2.this);
            recyclerView.setAdapter(adapter);


        }
    }



}
