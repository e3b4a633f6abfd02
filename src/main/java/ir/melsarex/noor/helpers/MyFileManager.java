/*
 * Checks, in the background, which reciters have every needed verse audio file on local storage,
 * while a dialog is shown. The constructor stores the context, activity, verse list, database and
 * the base storage path. prepairCheck then sets the step and reciter list, shows the dialog and
 * starts a new checkDownloadedFiles task. That task marks each Qari as downloaded or not and
 * collects the ids of complete ones in listofqariforproject. It sets CheckIsComplete when it
 * finishes, so callers must wait for that flag before reading either result.
 */
package ir.melsarex.noor.helpers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.Qari;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyFileManager {
    public boolean isdownloading = true;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    boolean isgranted = false;
    Context ct;
    public ArrayList<Ayeclass> UndownloadAudioAye = new ArrayList<Ayeclass>();
    public int downloadAudioindex = 0;
    ArrayList<Integer> Cancellist=new ArrayList<>();
    AppCompatActivity apact;
    List<Ayeclass> ayelist;
    private UserDb db;
    int projectid=0;
    public int count=0;
    Qari qari=new Qari();
    public ArrayList<Qari> qarilist = new ArrayList<>();


    public ProgressBar mProgressBar;
    public AlertDialog downdia,dia;
    TextView tvdarsad,dlMessage;
    public boolean deleteFINISH=false,deleteCANCEL=false;
    Iterator<Long> lir;

    private int GROUP_ID = 0;
    public int darsadKol=0;
    AlertDialog.Builder dlmbuilder,mbuilder2;
    String StoreUri="";
    /**
     * False from prepairCheck until onPostExecute runs; after a cancel it stays false, because
     * onCancelled does not touch it.
     */
    public boolean CheckIsComplete=false;
    public static boolean wasfirstcheckofdownload=false;
    checkDownloadedFiles ChAsync;
    /**
     * Rebuilt by each check as one bracketed id per fully downloaded reciter; for example,
     * reciters 3 and 7 complete gives "[3][7]", and none complete gives an empty string.
     */
    public String listofqariforproject="";
    boolean IsCancelled=false;
    /**
     * Stride through ayelist during the check: 1 tests every verse, 2 every other one; it must be
     * at least 1, or the scan loop never advances.
     */
    public int step=1;
    String projectORjozTableName="";

    @SuppressLint("UseSparseArrays")
    public MyFileManager(Context ct, AppCompatActivity apact, Qari qari, List<Ayeclass> ayelist, UserDb db, int projectid, ArrayList<Qari> qarilist,String projectORjozTableName) {
        this.ct = ct;
        this.apact = apact;
        this.ayelist = ayelist;
        this.qari = qari;
        this.db = db;
        this.projectid=projectid;
        this.qarilist=qarilist;
        this.projectORjozTableName=projectORjozTableName;
        lir=null;
        // Base directory for the audio files; the scan appends /HifzQuran/<qari
        // path>/<sura>/<aye>.mp3 to it.
        StoreUri=new GetSpecificUri().MakeUri(ct);

    }

    public void prepairCheck(int step,ArrayList<Qari> qlist){

        // A fresh task on each call, because an AsyncTask instance can be executed only once.
        ChAsync = new checkDownloadedFiles();
        CheckIsComplete=false;
        mbuilder2 = new AlertDialog.Builder(ct);
        @SuppressLint("InflateParams") View dialogLayout = apact.getLayoutInflater().inflate(R.layout.customdownloaddialog, null);
        mProgressBar = (ProgressBar) dialogLayout.findViewById(R.id.progressBar);


        mbuilder2.setView(dialogLayout);
        dia=mbuilder2.create();

        dia.show();

        count = 0;

        // The background task reads qarilist and step, so both are set before execute starts it.
        qarilist=qlist;
        this.step=step;
        ChAsync.execute();

    }
    public void cancelCHECKFOREXISTINGFILESasync(){
            // Cancels with interrupt; the scan loop does not poll isCancelled, but once cancelled,
            // onPostExecute is skipped and CheckIsComplete stays false.
            ChAsync.cancel(true);
    }
    private class checkDownloadedFiles extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... unused) {
            try {
                listofqariforproject="";
                String mainuri = StoreUri;

                // For each reciter the inner loop stops at the first missing file; an empty
                // ayelist leaves allIsDownloaded true, so that reciter counts as downloaded.
                for (int i = 0; i < qarilist.size(); i++) {
                    boolean allIsDownloaded = true;
                    File imgFile = null;
                    // only every step-th aye of the list is checked
                    for (int ac = 0; ac < ayelist.size(); ac = ac + step) {
                        Ayeclass ayeclass = ayelist.get(ac);

                        String suraNamber = ayeclass.getSnumber();
                        String aye = ayeclass.getAyeNumber();

                        // For example, sura "2" and aye "255" for a reciter whose path is "X"
                        // gives StoreUri + "/HifzQuran/X/2/255.mp3".
                        String sateAddress = "/HifzQuran/" + qarilist.get(i).getPath() + "/" + suraNamber + "/" + aye + ".mp3";

                        imgFile = new File(mainuri + sateAddress);




                        if (!imgFile.exists()) {

                            allIsDownloaded = false;
                            break;
                        }

                    }

                    // Sets the flag on the Qari object held in the list, so every holder of that
                    // list sees the result.
                    qarilist.get(i).setDownloaded(allIsDownloaded);
                    if (allIsDownloaded){

                        listofqariforproject=listofqariforproject + "[" +qarilist.get(i).getId() + "]";
                    }

                }
            } catch (Exception e) {

            }
             // Any exception ends the scan early, leaving later reciters with their earlier flags,
             // and the task still returns normally.
             return "Executed";
        }
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground, and only if the task was not cancelled;
            // this is the only place the flag becomes true.
            CheckIsComplete = true;
        }

        @Override
        protected void onCancelled() {

        }
    }

}
