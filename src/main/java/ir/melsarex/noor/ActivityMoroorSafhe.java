/*
 * Runs a page-by-page memorisation review of a list of ayat, where each aye starts hidden and the
 * user reveals it word by word or all at once, then grades it as correct or weak. The grade moves
 * the aye's level up or back to 1 through UserDb. Page images are read from app storage or
 * requested for download, and DrawView paints highlight or cover rectangles over the page. A
 * second flow records the user reciting a chosen range with the page hidden, then plays the
 * recording back while the same range is graded. The per-page map, the page list and the counters
 * `Pageindex` and `shomareshgar` are shared by every navigation method, so `GetNextPageAndAyat`
 * must set up a page before `getnextaye` reads from it.
 */
package ir.melsarex.noor;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.adapters.SpinAdapSureDetails;
import ir.melsarex.noor.adapters.SpinAdapterSubOrSelHefzList;
import ir.melsarex.noor.classes.AudioFile;
import ir.melsarex.noor.classes.AyeInfo;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.ColorOfTheme;
import ir.melsarex.noor.classes.DefaultColorsList;
import ir.melsarex.noor.classes.FileDownloaderListener;
import ir.melsarex.noor.classes.Hefzhaclass;
import ir.melsarex.noor.classes.URLS;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.DrawView;
import ir.melsarex.noor.helpers.GetSpecificUri;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.TranslatesDb;
import ir.melsarex.noor.helpers.UserDb;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import petrov.kristiyan.colorpicker.ColorPicker;

public class ActivityMoroorSafhe extends AppCompatActivity implements FileDownloaderListener {

    /**
     * Request code passed with the microphone permission request from the mic button.
     */
    public static final int RECORD_AUDIO = 0;

    /**
     * Application context kept in a static field; it is set in onCreate and used to open the
     * databases and build the popup anchor view.
     */
    private static Context context;
    /**
     * Invisible 1x1 view added to the content root; long press moves it to the touch point so the
     * popup menu opens there.
     */
    View menuview;
    ViewGroup root;
    /**
     * Colour matrix that maps each RGB channel c to 255 - c and keeps alpha, which inverts the
     * page image for night mode.
     */
    private static final float[] NEGATIVE = {
            -1.0f, 0, 0, 0, 255,
            0, -1.0f, 0, 0, 255,
            0, 0, -1.0f, 0, 255,
            0, 0, 0, 1.0f, 0
    };

    private static final float[] NEGATIVE2 = {
            -5.0f, 0, 0, 0, 255,
            0, -5.0f, 0, 0, 255,
            0, 0, -5.0f, 0, 255,
            0, 0, 0, 5.0f, 0
    };

    /**
     * Page number to ayat of that page; onCreate takes this map by reference as `AllAyemap`, so it
     * must be filled before the activity starts.
     */
    public static Map<Integer,ArrayList<Ayeclass>> tempmap = new TreeMap<>();
    /**
     * Page numbers in review order, read in onCreate as `pagenumberlist`; its indexes are what
     * `Pageindex` counts through.
     */
    public static ArrayList<Integer> temppagelist;
    /**
     * Ayat list used instead of a database query when the `jabeorlist` extra is non-zero.
     */
    public static List<Ayeclass> listforhefzfromanother= new ArrayList<>();

    private DrawView dv;
    private AppCompatImageView img;
    private ImageView btnsahih, btnzaeef,btnmic,img_even,img_odd,btnPlay,btnStop,btnNext,btnword,showAye;

    private TextView btnRecordStatus,txtsafhe,txtjoz,txtSure,txtSureNumber,tvjabe;
    private LinearLayout pagerelative,clstatus;

    /**
     * Current screen mode, one of "moroor", "record" or "listen", set only through ChangeMode.
     */
    private String modeOfPage;
    private String fileName;
    private GestureDetector gdt;
    private MediaPlayer player;

    Ayeclass selectedAyeGOTO = new Ayeclass();
    /**
     * Holds the spinner position picked in the go-to dialog, not the page number itself.
     */
    private  int selectedPagenumberGOTO;
    /**
     * Same list object as `AllAyemap.get(thispagenumber)` once a page is loaded, so hidden flags
     * set through it change the shared map's ayat.
     */
    private ArrayList<Ayeclass> HiddenAyeMap= new ArrayList<>();
    private ArrayList<RectF> CurrentAyeRects= new ArrayList<>();

    /**
     * Ayat per page for this session; grades are written into these objects too, and GoToDetails
     * counts them at the end.
     */
    private Map<Integer,ArrayList<Ayeclass>> AllAyemap = new TreeMap<>();
    private ArrayList<Integer> pagenumberlist;
    private int projectid=0;
    /**
     * Page index one before the first page of the recording range, so GetNextPageAndAyat lands on
     * that page when the recording is replayed.
     */
    private int recordAzPageindex;
    /**
     * Start and end of the range picked in the recording dialog; the end aye is compared with the
     * current aye to detect the end of recording and of listening.
     */
    Ayeclass selectedAyeAz = new Ayeclass();
    Ayeclass selectedAyeTa = new Ayeclass();
    /**
     * Position counter on the current page: before getnextaye it is the list index to show, and
     * after it runs it is one past the shown aye, so `shomareshgar - 1` indexes the current aye.
     */
    private int shomareshgar=0;
    /**
     * List index of the range's first aye on its page, restored when recording ends so playback
     * grading starts from the same aye.
     */
    private int recordAzShomareshgar=0;
    /**
     * Page number (not an index) whose ayat and image are on screen.
     */
    private int thispagenumber=0;
    /**
     * Bounds of the hidden ayat on the current page, rebuilt by HighlightHiddenAyat and repainted
     * when night mode changes.
     */
    private ArrayList<RectF> linerects=new ArrayList<>();
    private  boolean isframeON;
    private final int darkHighlight= Color.argb(255,96,96,96);
    private final int Blackcolor= Color.parseColor("#000000");
    private final int darkFooterColor= Color.parseColor("#2e2e2e");
    /**
     * When true the current aye is drawn with the theme's transparent highlight, so its text shows
     * through.
     */
    private boolean istransparent=false;
    /**
     * One-based number of the next glyph to uncover in the current aye; reset to 1 by getnextaye.
     */
    int PeymayeshgareAye=1;
    /**
     * Index into `pagenumberlist` of the page on screen; -1 before the first page so the first
     * forward step lands on index 0.
     */
    int Pageindex=-1;
    /**
     * True while the timed word-by-word reveal is running, which stops ShowAyeOneTime from
     * starting a second timer.
     */
    private boolean isMotionWord=false;
    /**
     * Highest level from UserDb; a correct grade never raises an aye above it.
     */
    private int maxjabe=0;
    private boolean isDarkOn=false;
    boolean isRecording=false;
    private int lighArrowColor, darkArrowColor;
    Ayeclass thisaye = new Ayeclass();
    private UserDb db;
    private ContentsDb cdb;
    private Hefzhaclass onehefz = new Hefzhaclass();
    SharedStorageUtils storage;
    TranslatesDb tdb;
    /**
     * Width and height scale from UserDb, used by DrawView and when glyph rectangles are loaded
     * from ContentsDb.
     */
    float widthratio=0, heightratio=0;
    /**
     * Animator from 1.0 to 1.2 used to pulse the record-status label while recording.
     */
    final ValueAnimator anim = ValueAnimator.ofFloat(1f, 1.2f);
    private ConstraintLayout footerback,layinfo;
    private boolean isplaying=false;
    /**
     * Set to "pause" by pausePlaying so the play button resumes the existing player instead of
     * creating a new one.
     */
    private String playMode="";


    /**
     * Records the microphone into a fixed file under the app's HifzQuran folder, so each new
     * recording replaces the previous one and playRecording always reads the latest. An
     * IOException from prepare or start is swallowed, which leaves the activity in record mode
     * without audio.
     */
    private void startRecording() {
        fileName= new GetSpecificUri().MakeUri(this)+"/HifzQuran/test.mp3";
        Log.i("ActivityMoroorSafhe",fileName);

        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(fileName);

        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
        }
    }

    /**
     * Ends a recording session: the current aye is revealed and the grading buttons shown before
     * the recorder is released and cleared. Calling it again is harmless because of the null
     * check.
     */
    private void stopRecording() {
        if (recorder != null) {
            ShowAyeOneTime();
            ShowSahihZaeefButtons();
            recorder.release();
            recorder = null;


        }
    }

    /**
     * Creates a fresh player for the recorded file each time; when playback finishes the listener
     * resets the play icon and releases the player through stopPlaying.
     */
    private void playRecording() {
        player = new MediaPlayer();

        try {
            player.setDataSource(fileName);
            player.setOnCompletionListener(c -> {
                isplaying = false;
                btnPlay.setImageResource(R.drawable.ic_play);
                stopPlaying();
            });
            player.prepare();
            player.start();
        } catch (IOException ignored) {
        }
    }

    /**
     * Releases and clears the player; both onDestroy and the completion listener rely on the null
     * check when no player exists.
     */
    private void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Pauses without releasing, so btnPlay can later call start on the same player.
     */
    private void pausePlaying() {
        if (player != null) {
            playMode="pause";
            player.pause();
        }
    }

    /**
     * Called after an aye is graded: in listen mode, once the graded aye is the last aye of the
     * recorded range, playback stops, all ayat are hidden again and the screen returns to review
     * mode.
     */
    private void GoToMoroorAfterListenEnds(){
        if (modeOfPage.equals("listen")&&thisaye.getAyeid()==selectedAyeTa.getAyeid()){
            isplaying = false;
            stopPlaying();
            MakeAllAyatHidden(true);
            ChangeMode("moroor");
            showAye.setVisibility(View.GONE);
        }

    }

    List<Ayeclass> ayelist = new ArrayList<>();
    ColorOfTheme mycolor = new ColorOfTheme();
    /**
     * Single timer field for the word reveal; a cancelled Timer cannot be rescheduled, so
     * ShowAyeOneTime replaces it with a new one each time it starts.
     */
    Timer t =new Timer();
    /**
     * Delay in milliseconds between revealed words; 0 means the whole aye is shown at once.
     */
    private int showAyeSpeed;

    protected MediaRecorder recorder;
    private boolean audioRecordingPermissionGranted = false;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;

    /**
     * A fling changes page only if it covers more than 100 pixels horizontally and moves faster
     * than 100 pixels per second along x.
     */
    private static final int MIN_SWIPPING_DISTANCE = 100;
    private static final int THRESHOLD_VELOCITY = 100;
    /**
     * Stores the grant result for request code 200; this flag is not read elsewhere in this class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            audioRecordingPermissionGranted = grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED;
        }}
    /**
     * Wires the views, opens the three databases, loads colours and settings, builds the session's
     * ayat list from the intent extras and shows the first unreviewed aye. Night mode is applied
     * after the first page is drawn so the current highlight and cover colours are switched to the
     * dark set.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moroor_safhe);
        context = getApplicationContext();

        btnsahih=findViewById(R.id.btnsahih);
        btnzaeef=findViewById(R.id.btnzaeef);
        btnword=findViewById(R.id.btnword);
        btnPlay=findViewById(R.id.btnplay);
        btnStop=findViewById(R.id.btnstop);
        btnRecordStatus=findViewById(R.id.btn_record_status);
        pagerelative=findViewById(R.id.pagerelative);
        btnNext=findViewById(R.id.btnnext);
        showAye = findViewById(R.id.show_Aye);
        footerback=findViewById(R.id.li14);
        layinfo=findViewById(R.id.lay_page_info);
        btnmic=findViewById(R.id.btnmic);
        tvjabe=findViewById(R.id.txtJabe);
        clstatus=findViewById(R.id.ayestatus);
        img_even =findViewById(R.id.imgeven);
        img_odd =findViewById(R.id.imgodd);
        txtsafhe =findViewById(R.id.tx_page);
        txtjoz =findViewById(R.id.tx_joz);
        txtSure =findViewById(R.id.txtsure);
        txtSureNumber =findViewById(R.id.tx_snumber);
        img =findViewById(R.id.imageView);
        dv=findViewById(R.id.myimageView);
        ImageView listMenu =findViewById(R.id.listmenu);
        // Content root of the window; the popup anchor view is added here.
        root = getWindow().getDecorView().findViewById(android.R.id.content);

        menuview = new View(context);
        menuview.setLayoutParams(new ViewGroup.LayoutParams(1,1));
        menuview.setBackgroundColor(Color.TRANSPARENT);
        root.addView(menuview);

        darkArrowColor=getResources().getColor(R.color.arrowdiabletint);
        lighArrowColor=getResources().getColor(R.color.arrowenabletint);

        AllAyemap=tempmap;
        pagenumberlist =temppagelist;
        db= UserDb.getInstance(context);
        db.open();
        cdb=ContentsDb.getInstance(context);
        cdb.open();
        tdb = TranslatesDb.getInstance(context);
        tdb.open();
        modeOfPage="moroor";
        anim.setDuration(1000);
        // Scales the record label on both axes with the animated value; with infinite reverse
        // repeat it grows and shrinks once per second each way.
        anim.addUpdateListener((animation) -> {
            btnRecordStatus.setScaleX((Float) animation.getAnimatedValue());
            btnRecordStatus.setScaleY((Float) animation.getAnimatedValue());
        });

        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        storage = new SharedStorageUtils(getApplicationContext());
        // Theme colours come from the stored background id and highlight colour index;
        // ChangeColors then paints the page and footer.
        mycolor=cdb.getpagebackFromSettings(storage.loadPageBackColorId(), storage.loadHighlighColor());
        maxjabe=db.maxofjabeha();
        ChangeColors(mycolor.getColorCode());
        // `projectid` selects the memorisation list. A zero `jabeorlist` loads ayat from
        // ContentsDb, narrowed to one level when `jabeid` is non-zero; otherwise the static list
        // is used.
        projectid=getIntent().getIntExtra("projectid",0);
        int jabeorlist=getIntent().getIntExtra("jabeorlist",0);
        int jabeid=getIntent().getIntExtra("jabeid",0);
        onehefz=db.getOneHefz(projectid);
        showAyeSpeed=storage.loadShowAyeSpeed();
        // Records that the last review was a page review of this project, alongside the last aye
        // id that getnextaye stores.
        storage.storeCardOrPageLastmoroor(1);
        storage.storePIDLastmoroor(projectid);
        ayelist.clear();
        if (jabeorlist==0){
            if (jabeid==0){
                ayelist=cdb.GetAyatList("GetAyehaByPid", new String[]{"" + projectid},false);

            }
            else {
                ayelist =cdb.GetAyatList("GetAyehaByPidAndJid", new String[]{"" + projectid, "" + jabeid},false);

            }}
        else ayelist = listforhefzfromanother;
        shomareshgar=0;
        // Index 0 is the width ratio and index 1 the height ratio.
        Float[] ratio = db.getwidthheighratio();
        dv.setRealHeightOfThisDrawView(ratio[0],ratio[1]);
        widthratio=ratio[0];
        heightratio=ratio[1];
        // Starts at `Pageindex` -1, so this moves to the first page in the list that has ayat and
        // shows its first aye; if no page qualifies, the end-of-review dialog opens.
        trytoGonextPage();
        // Both the page image and the drawing layer pass every touch to the same detector and
        // consume it, so taps, long presses and flings work on either view.
        gdt = new GestureDetector(new GestureListener());
        img.setOnTouchListener((view, motionEvent) -> {
            gdt.onTouchEvent(motionEvent);
            return true;
        });
        dv.setOnTouchListener((view, motionEvent) -> {
            gdt.onTouchEvent(motionEvent);
            return true;
        });

        // Days per level, indexed by level minus 1 when a correct grade is saved.
        Integer[] daysOfJabeha = db.GetDaysOfJabeha();

        listMenu.setOnClickListener(view -> ShowMENU(view,thisaye,false,null));

        ChangeMode("moroor");

        // With the `automaticLast` extra, review resumes at the aye id passed in `autoAyeIdLast`,
        // found by a linear scan of the list.
        int s = getIntent().getIntExtra("autoAyeIdLast",0);
        if (getIntent().getBooleanExtra("automaticLast", false)){
            boolean found = false;
            for (Ayeclass a:ayelist
            ) {
                if (a.getAyeid()==s){
                    GOTOAYE(a);
                    found = true;
                    break;
                }
            }
            // Fall back to the first aye when the last reviewed one is not in the list
            if (!found) {
                GOTOAYE(ayelist.get(0));
            }
        }
        
        // Without the microphone permission the click only requests it, so the user has to tap
        // again after granting. With permission it opens a dialog to choose the first and last aye
        // of the range to record.
        btnmic.setOnClickListener(view -> {


            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO);
            }
            else {

                AlertDialog.Builder b = new AlertDialog.Builder(this);
                View view1 = getLayoutInflater().inflate(R.layout.dialog_select_range_to_record, null);

                Spinner spSureaAz = view1.findViewById(R.id.spinsureaz);
                Spinner spSureTa = view1.findViewById(R.id.spinsureta);
                TextView t = view1.findViewById(R.id.textOnvan);
                t.setText("انتخاب محدوده برای ضبط و مرور");

                SpinAdapSureDetails adapter = new SpinAdapSureDetails(this, R.layout.spin_item, ayelist);
                spSureaAz.setAdapter(adapter);
                spSureTa.setAdapter(adapter);

                // The two spinners keep start no later than end: picking a start past the end
                // moves the end up to it, and picking an end before the start moves the start
                // down.
                spSureaAz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        selectedAyeAz = adapter.getItem(i);
                        if (spSureTa.getSelectedItemPosition()<i){
                        spSureTa.setSelection(i);}
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                spSureTa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        selectedAyeTa = adapter.getItem(i);
                        if (i<spSureaAz.getSelectedItemPosition()){
                            spSureaAz.setSelection(i);}
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Sets `Pageindex` one before the start page and finds the start aye's position on
                // that page, then lets GetNextPageAndAyat load the page. Recording starts only if
                // the page loaded, after the mode switch hides the page's ayat.
                b.setPositiveButton("تایید", (dialogInterface, i) -> {
                    thispagenumber = selectedAyeAz.getPage();
                    // Stores j-1 because GetNextPageAndAyat increments before reading; for a start
                    // page at index 3, `Pageindex` becomes 2 and the call loads index 3.
                    for (int j = 0; j < pagenumberlist.size(); j++) {
                        if (pagenumberlist.get(j) == thispagenumber) {
                            Pageindex=j-1;
                            recordAzPageindex=j-1;
                            break;
                        }
                    }

                    recordAzShomareshgar = 0;
                    // The aye's stored position is used as its list index; it stays 0 if the aye
                    // is not on that page.
                    for (Ayeclass a : AllAyemap.get(thispagenumber)) {
                        if (a.getAyeid() == selectedAyeAz.getAyeid()) {
                            recordAzShomareshgar = a.getPositionInPage();
                            break;
                        }
                    }

                    if (GetNextPageAndAyat()) {
                        ChangeMode("record");
                        shomareshgar = recordAzShomareshgar;
                        getnextaye();
                        startRecording();
                        FancyToast.makeText(getApplicationContext(), "ضبط صدا آغاز شد.", Toast.LENGTH_LONG, FancyToast.INFO, false).show();
                    }

                    dialogInterface.dismiss();
                });
                b.setNegativeButton("انصراف", (dialogInterface, i) -> dialogInterface.dismiss());
                b.setCancelable(false);
                b.setView(view1);
                b.create().show();
            }
        });

        // In listen mode the button toggles playback: pausing keeps the player, and resuming
        // either restarts the paused player or begins a new playback of the recorded file. Outside
        // listen mode, clicks while not playing do nothing.
        btnPlay.setOnClickListener(view -> {
            if (isplaying){
                isplaying=false;
                btnPlay.setImageResource(R.drawable.ic_play);
                pausePlaying();
            }else if (modeOfPage.equals("listen")){
                isplaying=true;
                btnPlay.setImageResource(R.drawable.ic_pause);
                if (playMode.equals("pause")){
                    if (player!=null){
                        player.start();
                    }
                    playMode="playing";

                }else {playRecording();}
            }
        });

        // In listen mode, stop discards the playback and returns to review mode on the same aye.
        // In record mode it ends the recording and replays the range for grading from its first
        // aye.
        btnStop.setOnClickListener(view -> {
            if (modeOfPage.equals("listen")) {
                isplaying = false;
                stopPlaying();
                MakeAllAyatHidden(true);
                ChangeMode("moroor");
                showAye.setVisibility(View.GONE);
                // Steps the counter back to the aye on screen, because getnextaye shows the entry
                // at the counter and then increments it.
                shomareshgar--;
                getnextaye();
            }
            else if (modeOfPage.equals("record")){
                isRecording  = false;
                btnPlay.setImageResource(R.drawable.ic_play);
                stopRecording();

                // Restores the page index saved before recording so GetNextPageAndAyat reloads the
                // range's first page.
                Pageindex=recordAzPageindex;
                if (GetNextPageAndAyat()) {

                    shomareshgar = recordAzShomareshgar;
                    ChangeMode("listen");
                    getnextaye();
                    FancyToast.makeText(getApplicationContext(),"ضبط صدا به پایان رسید",Toast.LENGTH_LONG, FancyToast.INFO,false).show();
                }

            }
        });

        // Correct grade for the current aye, saved in the session map and in UserDb, then moves
        // on. Right after getnextaye the counter is between 1 and the page size, so the first
        // branch is the one normally taken.
        btnsahih.setOnClickListener(view -> {
            if (shomareshgar <= AllAyemap.get(thispagenumber).size()) {
                // An aye that is due moves up one level, and the day count of that new level is
                // saved; for level 2 with `maxjabe` 5 the new level is 3 and `daysOfJabeha[2]` is
                // stored.
                if (thisaye.getJid() < maxjabe && thisaye.isCanMoroor()) {
                    thisaye.setNewJnumber(thisaye.getJid() + 1);
                    AllAyemap.get(thispagenumber).get(shomareshgar - 1).setNewJnumber(thisaye.getJid() + 1);
                    db.updateJabeOfAye(thisaye.getID(), thisaye.getJid() + 1, projectid, thisaye.getAyeid(), 1, daysOfJabeha[thisaye.getNewJnumber() - 1], true);
                }
                else if (thisaye.getJid() >= maxjabe && thisaye.isCanMoroor()) {
                    thisaye.setNewJnumber(maxjabe);
                    AllAyemap.get(thispagenumber).get(shomareshgar - 1).setNewJnumber(maxjabe);
                    db.updateJabeOfAye(thisaye.getID(), thisaye.getJid(), projectid, thisaye.getAyeid(), 1, daysOfJabeha[thisaye.getNewJnumber() - 1], true);
                }
                else if (!thisaye.isCanMoroor()) {
                    thisaye.setNewJnumber(thisaye.getJid());
                    AllAyemap.get(thispagenumber).get(shomareshgar - 1).setNewJnumber(thisaye.getJid());
                    db.updateJabeOfAye(thisaye.getID(), thisaye.getJid(), projectid, thisaye.getAyeid(), 1, 0, false);
                }
                // State 1 marks a correct grade; GoToDetails counts it under the correct ayat, and
                // the review flag makes GetNextPageAndAyat treat the aye as done.
                thisaye.setNewState(1);
                AllAyemap.get(thispagenumber).get(shomareshgar - 1).setNewState(1);
                AllAyemap.get(thispagenumber).get(shomareshgar - 1).setHasMoroor(true);
                // A new grade clears the project's calculated flag in the database and in the
                // in-memory copy, so both agree.
                if (onehefz.getIsAvgCalced() == 1) {
                    db.updateIsCalced(onehefz.getID(), 0);
                    onehefz.setIsAvgCalced(0);
                }
                // Checked before advancing, because the helper compares the aye just graded with
                // the end of the recorded range.
                GoToMoroorAfterListenEnds();
                 // When the graded aye was the last on its page, the next page is loaded from its
                 // first aye; if none is left, the end-of-review dialog opens.
                 if (shomareshgar<AllAyemap.get(thispagenumber).size())getnextaye();
                 else trytoGonextPage();
            }
            else if (shomareshgar>AllAyemap.get(thispagenumber).size()) {
                if (GetNextPageAndAyat()) {
                    GoToMoroorAfterListenEnds();
                    getnextaye();
                }
            }
        });

        // Weak grade: any due aye drops to level 1, and an aye that is not due keeps its level.
        // The fifth database argument is 0 here against 1 for a correct grade, and no day count is
        // saved.
        btnzaeef.setOnClickListener(view -> {
            if (shomareshgar <= AllAyemap.get(thispagenumber).size()) {
                // The last argument is true only when a due aye actually dropped from a higher
                // level; an aye already at level 1 is saved with false.
                if (thisaye.getJid() > 1 && thisaye.isCanMoroor()) {
                    thisaye.setNewJnumber(1);
                    AllAyemap.get(thispagenumber).get(shomareshgar - 1).setNewJnumber(1);
                    db.updateJabeOfAye(thisaye.getID(), 1, projectid, thisaye.getAyeid(), 0, 0, true);

                }
                else if (thisaye.getJid() <=1 && thisaye.isCanMoroor()) {
                    thisaye.setNewJnumber(1);
                    AllAyemap.get(thispagenumber).get(shomareshgar - 1).setNewJnumber(1);
                    db.updateJabeOfAye(thisaye.getID(), 1, projectid, thisaye.getAyeid(), 0, 0, false);

                }
                else if (!thisaye.isCanMoroor()) {
                    thisaye.setNewJnumber(thisaye.getJid());
                    AllAyemap.get(thispagenumber).get(shomareshgar - 1).setNewJnumber(thisaye.getJid());
                    db.updateJabeOfAye(thisaye.getID(), thisaye.getJid(), projectid, thisaye.getAyeid(), 0, 0, false);
                }
                // State 0 marks a weak grade; GoToDetails counts it under the weak ayat.
                thisaye.setNewState(0);
                AllAyemap.get(thispagenumber).get(shomareshgar - 1).setNewState(0);
                AllAyemap.get(thispagenumber).get(shomareshgar - 1).setHasMoroor(true);
                if (onehefz.getIsAvgCalced() == 1) {
                    db.updateIsCalced(onehefz.getID(), 0);
                    onehefz.setIsAvgCalced(0);
                }
                GoToMoroorAfterListenEnds();
                if (shomareshgar<AllAyemap.get(thispagenumber).size())getnextaye();
                else trytoGonextPage();

            }
            else if (shomareshgar>AllAyemap.get(thispagenumber).size()) {
                if (GetNextPageAndAyat()) {
                    GoToMoroorAfterListenEnds();
                    getnextaye();
                }
            }
        });

        // In record mode the user steps through the hidden range with this button. On the range's
        // last aye the recording ends and playback grading starts from the first aye, as with the
        // stop button.
        btnNext.setOnClickListener(view -> {
            if (thisaye.getAyeid() == selectedAyeTa.getAyeid()){
                isRecording  = false;
                btnPlay.setImageResource(R.drawable.ic_play);
                stopRecording();
                Pageindex=recordAzPageindex;
                if (GetNextPageAndAyat()) {

                    shomareshgar = recordAzShomareshgar;
                    ChangeMode("listen");
                    getnextaye();
                    FancyToast.makeText(this,"ضبط صدا به پایان رسید",Toast.LENGTH_SHORT, FancyToast.INFO,false).show();
                }

            }
            else {
                // Moves to the next aye on the page, or to the next page after the last one,
                // without grading anything.
                if (shomareshgar <= AllAyemap.get(thispagenumber).size()) {
                    if (shomareshgar<AllAyemap.get(thispagenumber).size())getnextaye();
                    else trytoGonextPage();


                }
                else if (shomareshgar>AllAyemap.get(thispagenumber).size()) {
                    if (GetNextPageAndAyat()) {
                        getnextaye();
                    }
                }
            }
        });

        // Shows a dialog that explains the green and yellow level badge set in getnextaye.
        clstatus.setOnClickListener(c->{
            AlertDialog dialog=new AlertDialog.Builder(this).create();
            dialog.setMessage("رنگ سبز به این معناست که این آیه آماده مرور می باشد و مرور روی سطح آن اثر می گذارد.\n" +
                    "رنگ زرد به این معناست که زمان مرور این آیه فرانرسیده و تا آن زمان سطح آیه تغییر نخواهد کرد.");
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "تایید", (dialog1, which) -> dialog1.dismiss());
            dialog.show();
        });

        // Uncovers one more word of the current aye per click. The aye is redrawn with the page
        // background colour while the word counter advances. After the last word, the show button
        // is replaced by the grading buttons.
        btnword.setOnClickListener(V->{
            if (PeymayeshgareAye<=thisaye.getNumberOfGlyphs()) {
                istransparent=false;
                thisaye.getAyeInfoList().get(PeymayeshgareAye - 1).setHideGlyph(true);
                    dv.Highlighthisaye(thisaye.getAyeInfoList(), false,mycolor.getColorCode());

                PeymayeshgareAye++;
                // Counter equal to glyph count plus 1 means every glyph has been uncovered.
                if (PeymayeshgareAye==thisaye.getNumberOfGlyphs()+1) {
                    showAye.setVisibility(View.GONE);
                    btnsahih.setVisibility(View.VISIBLE);
                    btnzaeef.setVisibility(View.VISIBLE);
                }
            }
        });

        // Stops any running reveal, shows the grading buttons, then starts a fresh reveal, or
        // shows the whole aye at once when the speed is 0.
        showAye.setOnClickListener(v->{
            t.cancel();
            ShowSahihZaeefButtons();
            ShowAyeOneTime();
        });


        // Night mode inverts the page image and repaints covers, page background and current
        // highlight in the dark colours.
        isDarkOn = storage.loadNightCheck();
        if (isDarkOn) {
                img.setColorFilter(new ColorMatrixColorFilter(NEGATIVE));
                dv.HighlightAyeha(linerects, Blackcolor);
                ChangeColors(Blackcolor);
                HighlightCurrentAye();
        }

        layinfo.setOnClickListener(v->ShowGotoAyeDialog());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Back does not leave directly; it asks through the same end-of-review dialog that leads
        // to the summary screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                GoToDetails();
            }
        });
    }

    /**
     * Sets the hidden flag on every aye of every page. Pages whose entry throws, such as a null
     * list, are skipped.
     */
    private void MakeAllAyatHidden(boolean isHidden){

        for (Map.Entry<Integer,ArrayList<Ayeclass>> entry : AllAyemap.entrySet()) {
            try {
            for (Ayeclass a:entry.getValue()
            ) {
                a.setHiddenInPage(isHidden);
            }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Collects the bounds of every aye on the current page that is still marked hidden and has
     * DrawView paint them in the page background colour, black in night mode. With an empty page
     * list nothing is redrawn, so older covers stay.
     */
    private void HighlightHiddenAyat() {
        if (HiddenAyeMap.size() > 0) {
            linerects.clear();
            for (int i = 0; i < HiddenAyeMap.size(); i++) {
                if (HiddenAyeMap.get(i).isHiddenInPage())
                    linerects.addAll(HiddenAyeMap.get(i).getRealBound());
            }
            if (isDarkOn)
                dv.HighlightAyeha(linerects, Blackcolor);
            else {
                dv.HighlightAyeha(linerects, mycolor.getColorCode());
            }
        }
    }

    /**
     * Switches the mode string and sets which controls are visible for it. Listen mode reveals all
     * ayat for grading against the recording. Review mode shows the reveal, word and mic buttons.
     * Record mode hides every aye, repaints the covers and starts the pulsing record label.
     */
    @SuppressLint("SetTextI18n")
    private void ChangeMode(String i){

        modeOfPage=i;
        switch (i) {
            // Grading buttons are INVISIBLE rather than GONE, so they keep their space until
            // ShowSahihZaeefButtons makes them visible.
            case "listen" : {
                MakeAllAyatHidden(false);
                showAye.setVisibility(View.VISIBLE);
                btnsahih.setVisibility(View.INVISIBLE);
                btnzaeef.setVisibility(View.INVISIBLE);
                btnmic.setVisibility(View.GONE);
                btnword.setVisibility(View.GONE);
                clstatus.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.GONE);
                btnPlay.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.VISIBLE);
                btnRecordStatus.setVisibility(View.GONE);
                isRecording = false;
                isplaying=false;
            } break;
            case "moroor" : {
                showAye.setVisibility(View.VISIBLE);
                btnsahih.setVisibility(View.INVISIBLE);
                btnzaeef.setVisibility(View.INVISIBLE);
                btnmic.setVisibility(View.VISIBLE);
                btnword.setVisibility(View.VISIBLE);
                clstatus.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.GONE);
                btnPlay.setVisibility(View.GONE);
                btnStop.setVisibility(View.GONE);
                btnRecordStatus.setVisibility(View.GONE);
                isRecording = false;
                isplaying=false;
            } break;
            // The play icon is set to pause here so that, once recording ends and listen mode
            // begins, it shows the correct image after the first press.
            case "record" : {
                MakeAllAyatHidden(true);
                HighlightHiddenAyat();
                showAye.setVisibility(View.GONE);
                btnsahih.setVisibility(View.GONE);
                btnzaeef.setVisibility(View.GONE);
                btnmic.setVisibility(View.GONE);
                btnword.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
                clstatus.setVisibility(View.GONE);
                btnRecordStatus.setVisibility(View.VISIBLE);
                isplaying=false;
                isRecording  =true;
                btnPlay.setImageResource(R.drawable.ic_pause);
                anim.start();
            }break;
        }
    }

    /**
     * Shows the reveal button and hides the grading buttons while keeping their space.
     */
    private void ShowNamayeshButton(){
        showAye.setVisibility(View.VISIBLE);
        btnsahih.setVisibility(View.INVISIBLE);
        btnzaeef.setVisibility(View.INVISIBLE);
    }

    private void ShowSahihZaeefButtons(){
        showAye.setVisibility(View.GONE);
        btnsahih.setVisibility(View.VISIBLE);
        btnzaeef.setVisibility(View.VISIBLE);
    }

    /**
     * Reveals the current aye. With a non-zero speed outside listen mode, a timer uncovers one
     * glyph per tick. Otherwise the aye switches to its transparent highlight at once, so listen
     * mode always shows the whole aye.
     */
    private void ShowAyeOneTime() {
        if (showAyeSpeed!=0&&!modeOfPage.equals("listen")&&!isMotionWord) {
            isMotionWord = true;
            t=new Timer();
            // Timer ticks run on a background thread, so each step moves to the UI thread before
            // changing glyphs or views; with a speed of 450 a 10-glyph aye finishes in about 4.5
            // seconds.
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        if (PeymayeshgareAye <= thisaye.getNumberOfGlyphs()&&isMotionWord) {
                            istransparent=false;
                            thisaye.getAyeInfoList().get(PeymayeshgareAye - 1).setHideGlyph(true);
                            if (isDarkOn)
                                dv.Highlighthisaye(thisaye.getAyeInfoList(), false,Blackcolor);
                            else
                                dv.Highlighthisaye(thisaye.getAyeInfoList(), false,mycolor.getColorCode());
                            PeymayeshgareAye++;
                            // Grading buttons appear as soon as the counter reaches the glyph
                            // count.
                            if (PeymayeshgareAye==thisaye.getNumberOfGlyphs()) {
                                showAye.setVisibility(View.GONE);
                                btnsahih.setVisibility(View.VISIBLE);
                                btnzaeef.setVisibility(View.VISIBLE);
                            }
                        }
                        // Once the counter is past the last glyph the aye is switched to
                        // transparent, and the timer cancels itself so no further ticks run.
                        if (PeymayeshgareAye>thisaye.getNumberOfGlyphs()) {
                            istransparent=true;
                            isMotionWord = false;
                            t.cancel();
                        }
                    });
                }
            }, 0, showAyeSpeed);
            }
        else {
            // Same result used for speed 0, for listen mode and while a reveal is already running.
            istransparent = true;
            isMotionWord = false;
            if (isDarkOn)
                dv.Highlighthisaye(thisaye.getAyeInfoList(), false,mycolor.getTransparentHighlight());
            else
                dv.Highlighthisaye(thisaye.getAyeInfoList(), false,mycolor.getTransparentHighlight());
        }
  }

    /**
     * Moves forward to the next page with ayat and shows its first aye. When no page remains, the
     * stored last aye id is cleared to 0 and the end-of-review dialog opens.
     */
    private void trytoGonextPage() {
        if (GetNextPageAndAyat()) {
            showAye.setVisibility(View.GONE);
            shomareshgar=0;
            getnextaye();
        }else {
            storage.storeAYEIDLastmoroor(0);
            GoToDetails();
        }
    }


    /**
     * Moves back to the previous page with ayat and shows its first aye; at the start of the list
     * GetPrevPageAndAyat shows an out-of-range toast and nothing changes.
     */
    private void trytoGoPrevPage() {
        if (GetPrevPageAndAyat()) {
            showAye.setVisibility(View.GONE);
            shomareshgar=0;
            getnextaye();
        }
    }

    /**
     * Asks whether to end the review. On yes, it stops the reveal timer, counts every aye in the
     * session map, hands the list and the counts to the summary screen, and finishes this
     * activity.
     */
    private void GoToDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.gotodetails);
        builder.setCancelable(false);
        builder.setPositiveButton("بله", (dialog, id) -> {
            t.cancel();
            isMotionWord=false;
            dialog.cancel();
            // `kol` counts all ayat, `moroor` those with a state other than 2, and `zaeef` and
            // `hefz` those graded weak (0) or correct (1).
            int kol=0,moroor=0,zaeef=0,hefz=0;
            ArrayList<Ayeclass> list = new ArrayList<>();
            for (Map.Entry<Integer,ArrayList<Ayeclass>> entry : AllAyemap.entrySet()) {
                try {
                    for (Ayeclass a:entry.getValue()
                    ) {

                        list.add(a);
                        kol++;
                        if (a.getNewState()!=2) {
                            moroor++;
                            if (a.getNewState()== 0)
                                zaeef++;
                            else if (a.getNewState() == 1)
                                hefz++;
                        }
                    }
                }
                catch (Exception ignored) {}
            }

            Intent i = new Intent(this,
                    EndMoroorDetails.class);
            // The ayat list goes to the summary screen through its static field; only the counts
            // and project id travel in the intent.
            EndMoroorDetails.ayelist=list;
            i.putExtra("kol", kol);
            i.putExtra("moroor", moroor);
            i.putExtra("zaeef", zaeef);
            i.putExtra("hefz", hefz);
            i.putExtra("projectid", projectid);
            finish();
            startActivity(i);
        });
        builder.setNegativeButton("خیر", (dialog, id) -> dialog.cancel());

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Advances `Pageindex` to the next page that has ayat, loads its image and marks each aye
     * hidden unless it was already reviewed. Returns false when no page remains or the image load
     * throws. Reviewed ayat are counted into `shomareshgar`, so a page of 5 with 2 reviewed starts
     * at list index 2.
     */
    private Boolean GetNextPageAndAyat() {
        t.cancel();
        isMotionWord=false;
        // The bound is the map's size, so `pagenumberlist` must have at least as many entries as
        // the map; pages without a list are skipped.
        while (Pageindex+1<AllAyemap.size()) {

            Pageindex++;
            thispagenumber = pagenumberlist.get(Pageindex);
            if (AllAyemap.get(thispagenumber) != null) {
             try
                {ShowImageInImageView();} catch (Exception e){return false;}
                    // The hidden list aliases the map's list for this page, so the flags set below
                    // land on the shared ayat.
                    HiddenAyeMap = AllAyemap.get(thispagenumber);
                    shomareshgar = 0;
                    for (int i = 0; i < AllAyemap.get(thispagenumber).size(); i++) {
                        if (AllAyemap.get(thispagenumber).get(i).isHasMoroor()) {
                            HiddenAyeMap.get(i).setHiddenInPage(false);
                            shomareshgar++;
                        } else HiddenAyeMap.get(i).setHiddenInPage(true);
                    }
                    // When every aye on the page is reviewed the count equals the size, which is
                    // one past the last index; stepping back keeps getnextaye within the list, so
                    // 5 of 5 gives index 4.
                    if (shomareshgar == AllAyemap.get(thispagenumber).size()) shomareshgar--;

                    if (isframeON)
                        ShowFrame(thispagenumber);
                return true;
            }
        }
        return false;
    }

    /**
     * Mirror of GetNextPageAndAyat that steps `Pageindex` backwards, with the same image loading
     * and hidden-flag setup.
     */
    private Boolean GetPrevPageAndAyat() {
        // Only moves while an earlier index exists, so from index 0 it falls through to the toast.
        while (Pageindex >=1) {

            Pageindex--;
            thispagenumber = pagenumberlist.get(Pageindex);
            if (AllAyemap.get(thispagenumber) != null) {
                try
                {ShowImageInImageView();} catch (Exception e){return false;}
                    HiddenAyeMap = AllAyemap.get(thispagenumber);
                    shomareshgar = 0;
                    for (int i = 0; i < AllAyemap.get(thispagenumber).size(); i++) {
                        if (AllAyemap.get(thispagenumber).get(i).isHasMoroor()) {
                            HiddenAyeMap.get(i).setHiddenInPage(false);
                            shomareshgar++;
                        }
                        else HiddenAyeMap.get(i).setHiddenInPage(true);
                    }

                    if (shomareshgar == AllAyemap.get(thispagenumber).size()) shomareshgar--;

                if (isframeON)
                    ShowFrame(thispagenumber);
                return true;
            }
        }
        // Reached when no earlier page has ayat; `Pageindex` has then moved down to the lowest
        // index it checked.
        FancyToast.makeText(this, "خارج از محدوده ی مرور", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
        return false;
    }

    /**
     * Shows the frame image that matches the page's parity, so page 6 uses the even frame and page
     * 7 the odd one.
     */
    private void ShowFrame(int thispagenumber) {
        if (thispagenumber%2==0) {
            img_even.setVisibility(View.VISIBLE);
            img_odd.setVisibility(View.GONE);
        }
        else {
            img_even.setVisibility(View.GONE);
            img_odd.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Loads the page image from the app's external files folder. When the file is missing, the
     * view is cleared and the file is queued for download; onImageDownloaded then shows it.
     */
    private void ShowImageInImageView() {
        File parentDirectory = new File(getExternalFilesDir(null), "images");
        // Page numbers are zero-padded to three digits, so page 7 becomes page007.png; the US
        // locale keeps the digits ASCII.
        String formattedNumber = String.format(Locale.US, "%03d", thispagenumber);
        String prt=parentDirectory.getPath()+"/width1280/";
        String filename="page" + formattedNumber + ".png";

        File imageFile = new File(prt, filename);
        if (imageFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            img.setImageDrawable(drawable);
        }
        else {
            if (!parentDirectory.exists()) {
                parentDirectory.mkdirs();
            }
                String test="page"+formattedNumber+".png";
                String url = URLS.getprefix()+ "dl.app-host.example/hifz/images/width1280/"+"page"+formattedNumber+".png";
                // The download helper takes AudioFile entries, so the image is described as one,
                // with its file name and target folder.
                AudioFile audio = new AudioFile(url, test,prt);
                List<AudioFile> fileList = new ArrayList<>();
                fileList.add(audio);

            img.setImageDrawable(null);
            // The activity is passed as the download listener, which is how onImageDownloaded is
            // reached.
            MyAudioManager myAudioManager=new MyAudioManager(this, this,fileList,
                    this, false,
                    0, true, true);
                    myAudioManager.checkAudioFiles();
        }
    }

    /**
     * Shows the aye at index `shomareshgar` on the current page. It loads glyph rectangles if
     * needed, resets their colour and visibility, updates the header and level badge, then
     * advances the counter. Callers set `thispagenumber` and the counter first, usually through
     * GetNextPageAndAyat.
     */
    private void getnextaye() {
        t.cancel();
        isMotionWord=false;
        thisaye=new Ayeclass();
        // The aye object is shared with the map, so grades written through `thisaye` also appear
        // in `AllAyemap`.
        thisaye=AllAyemap.get(thispagenumber).get(shomareshgar);
        storage.storeAYEIDLastmoroor(thisaye.getAyeid());
        istransparent=false;
        // Glyphs are fetched from ContentsDb only the first time an aye is shown and then stay
        // cached on the aye object.
        if (thisaye.getAyeInfoList().size()<1){
            thisaye.setAyeInfoList(cdb.getglyphsforaye(thisaye.getAyeid(),widthratio,heightratio,false));
        }
        // Every glyph is un-hidden and coloured with the current highlight, so a previous partial
        // reveal of this aye starts over.
        for (int i = 0; i < thisaye.getAyeInfoList().size(); i++) {
            if (isDarkOn)
                thisaye.getAyeInfoList().get(i).setRectColor(darkHighlight);
            else
                thisaye.getAyeInfoList().get(i).setRectColor(mycolor.getHighlightColor());
            thisaye.getAyeInfoList().get(i).setHideGlyph(false);
        }
        HighlightCurrentAye();

        // In listen mode the aye is shown whole with the grading buttons ready. While recording,
        // neither reveal nor grading buttons appear, so the user only steps with the next button.
        if (modeOfPage.equals("listen")){
            ShowAyeOneTime();
            ShowSahihZaeefButtons();
        }
        else if (!isRecording)
            ShowNamayeshButton();

        // Uses the counter before the increment below, so it un-hides the aye now on screen before
        // the page covers are repainted.
        HiddenAyeMap.get(shomareshgar).setHiddenInPage(false);
        HighlightHiddenAyat();
        // Frame visibility is re-read from storage each time an aye is shown, so a settings change
        // is applied on the next aye.
        SharedStorageUtils s = new SharedStorageUtils(getApplicationContext());
        isframeON = s.loadHasFrame();
        if (isframeON)
            ShowFrame(thispagenumber);
        // Word reveal starts again at the first glyph of the new aye.
        PeymayeshgareAye=1;
        txtjoz.setText(""+ thisaye.getJoz());
        txtsafhe.setText(""+ thisaye.getPage());
        txtSure.setText(thisaye.getSname());
        txtSureNumber.setText(MessageFormat.format("({0})", thisaye.getSnumber()));
        // During recording the level badge keeps its previous value; green marks an aye due for
        // review and yellow one that is not yet due.
        if (!isRecording){
        tvjabe.setText(""+ thisaye.getJid());
        if (thisaye.isCanMoroor())
            tvjabe.setBackgroundResource(R.drawable.layout_bg_green4);
        else tvjabe.setBackgroundResource(R.drawable.layout_bg_yellow);
        }
        // Leaves the counter one past the shown aye, which the grading handlers rely on with
        // `shomareshgar - 1`.
        shomareshgar ++;
    }

    /**
     * Draws the current aye either with the transparent highlight when revealed or peeked, or with
     * the solid highlight, dark grey in night mode.
     */
    private void HighlightCurrentAye() {
        if (istransparent)
            dv.Highlighthisaye(thisaye.getAyeInfoList(), false,mycolor.getTransparentHighlight());
        else
            if (isDarkOn)
                dv.Highlighthisaye(thisaye.getAyeInfoList(),false,darkHighlight);
            else
                dv.Highlighthisaye(thisaye.getAyeInfoList(),false,mycolor.getHighlightColor());
    }

     /**
      * Cancelling the timer stops any pending glyph step from running after the activity is gone;
      * the recorder and the recording's player are released.
      */
     @Override
      protected void onDestroy() {
            super.onDestroy();
          getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
              t.cancel();
              if (recorder != null) {
                  recorder.release();
                  recorder = null;
              }
              stopPlaying();
        }

    /**
     * True when the touch point lies inside any bounding rectangle of the current aye; edges count
     * as inside.
     */
    private boolean searchinHighlightforXY( float touchX, float touchY) {
        for (RectF a : thisaye.getRealBound()) {
            if (touchX >=  a.left && touchX <=  a.right &&
                    touchY >=  a.top && touchY <=  a.bottom)
                return true;
        }
        return false;
    }

    /**
     * Finds the glyph under the touch point by scanning the aye's glyph rectangles from last to
     * first, skipping pause marks and the end marker. For a match, its word meaning is looked up
     * by aye id and word number; null is returned when nothing matches.
     */
    private AyeInfo searchinGLYPHrectsforXY( float touchX, float touchY,int ayeId) {
        List<AyeInfo> list = cdb.getglyphsforaye(ayeId,widthratio,heightratio,true);
        AyeInfo selectedAyeInfo = null;
        for (int i=list.size()-1;i>=0;i--) {
            if (touchX >=  list.get(i).getGlyphrects().left && touchX <=  list.get(i).getGlyphrects().right&&
                    touchY >=  list.get(i).getGlyphrects().top && touchY <=  list.get(i).getGlyphrects().bottom&&
                    !list.get(i).getIspause()&&!list.get(i).getIslast()) {
                selectedAyeInfo=list.get(i);
                break;
            }
        }
        if (selectedAyeInfo!=null&&!selectedAyeInfo.getIspause()&&!selectedAyeInfo.getIslast()) {
            selectedAyeInfo.setMeaning(tdb.getwordbypoistion(ayeId, selectedAyeInfo.getRealWordNo()));
        }
        return selectedAyeInfo;
    }

    /**
     * Returns the aye on the current page whose bounds contain the touch point, or null.
     */
    private Ayeclass searchinrectsforXY( float touchX, float touchY) {
        Ayeclass selectedAye = null;
            for (Ayeclass a:AllAyemap.get(thispagenumber)
            ) {
                for (RectF b:a.getRealBound()
                ) {
                if (touchX >=  b.left && touchX <=  b.right &&
                        touchY >=  b.top && touchY <=  b.bottom ){
                    selectedAye=a;
                    // This break leaves only the inner loop, so later ayat are still checked and
                    // the last matching aye in page order is returned.
                    break;
                }}}
        return selectedAye;
    }

    /**
     * Builds the popup for an aye: the long-press menu includes word meaning and word search
     * items, and the plain menu comes from the list button. Text and surah name for copy and share
     * are read once before the menu opens.
     */
    private void ShowMENU(View view, Ayeclass thisaye, boolean isLong, AyeInfo selectedAyeInfo){
        PopupMenu popupMenu = new PopupMenu(this, view);
        if (isLong) {
            popupMenu.getMenuInflater().inflate(R.menu.aye_in_safhe_menu, popupMenu.getMenu());
            // Items at positions 5 and 4 of the long-press menu are relabelled with the touched
            // word's meaning and its search text, or hidden when no word was hit.
            MenuItem item1 = popupMenu.getMenu().getItem(5);
            MenuItem item2 = popupMenu.getMenu().getItem(4);
            if (selectedAyeInfo != null) {
                item1.setTitle("معنی: " + selectedAyeInfo.getMeaning().getPersianword());
                item2.setTitle("جستجو: " + selectedAyeInfo.getMeaning().getArabicword());
            } else {
                item1.setVisible(false);
                item2.setVisible(false);
            }
        } else {
            popupMenu.getMenuInflater().inflate(R.menu.moroorsafhemenu, popupMenu.getMenu());
        }
        String[] strings = cdb.GetAyeAndSnameByAyeID(thisaye.getAyeid());
        String ayestring = strings[0];
        String sname = strings[1];
        popupMenu.setOnMenuItemClickListener(item -> {
        int id = item.getItemId();
            if (id == R.id.goto_translation) {
                Intent i = new Intent(this, ActivityTafsir.class);
                i.putExtra("ayeid", thisaye.getAyeid());
                i.putExtra("sureid", thisaye.getSnumber());
                i.putExtra("ayenumber", thisaye.getAyeNumber());
                startActivity(i);
            } else if (id == R.id.copy) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copy and share use the same text: the aye, four spaces, the surah name, then a
                // dash and the aye number.
                ClipData clip = ClipData.newPlainText("Copied Text", ayestring + "    " + sname + "  - " + (thisaye.getAyeNumber()));
                clipboardManager.setPrimaryClip(clip);

            } else if (id == R.id.share) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, ayestring + "    " + sname + "  - " + (thisaye.getAyeNumber()));
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "آیه");
                startActivity(Intent.createChooser(sendIntent, "Share..."));
            } else if (id == R.id.addtohifz) {
                // Only lists returned by this query can receive the aye; with none, a warning
                // toast explains that a topic or selected list must exist first.
                List<Hefzhaclass> list = db.Gethefz("",true);
                if (list.size()>0) {
                    // One-element array so the spinner listener can replace the chosen list from
                    // inside the anonymous class.
                    final Hefzhaclass[] one = {new Hefzhaclass()};
                    AlertDialog.Builder b = new AlertDialog.Builder(this);

                    View view1 = getLayoutInflater().inflate(R.layout.dialog_select_hefz_toadd, null);

                    Spinner spinsuraAz = view1.findViewById(R.id.spinsureaz);
                    SpinAdapterSubOrSelHefzList adapter = new SpinAdapterSubOrSelHefzList(this, R.layout.spin_item_smaller, list);
                    spinsuraAz.setAdapter(adapter);
                    spinsuraAz.setSelection(0);
                    spinsuraAz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            one[0] = adapter.getItem(i);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    b.setPositiveButton("تایید", (dialogInterface, i) -> {
                        // A duplicate is refused with a warning; otherwise the aye is appended at
                        // the list's current count plus 1.
                        if (db.IsAyeInHefz(one[0].getID(), thisaye.getAyeid())) {
                            FancyToast.makeText(this, "این آیه قبلا در این لیست موجود بوده است.", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
                        } else {
                            List<Ayeclass> list1 = new ArrayList<>();
                            list1.add(thisaye);
                            db.AddAyeHaInProject(list1, one[0].getID(), one[0].getAyecount() + 1);
                        }
                        dialogInterface.dismiss();
                    });
                    b.setNegativeButton("انصراف", (dialogInterface, i) -> dialogInterface.dismiss());
                    b.setCancelable(false);
                    b.setView(view1);
                    b.create().show();
                } else FancyToast.makeText(this, "باید قبلا یک لیست حفظ از نوع موضوعی یا انتخابی ایجاد کرده باشید", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
            } else if (id == R.id.meaning) {

            } else if (id == R.id.searchfor) {
                Intent myInt = new Intent(this, ActivitySearch.class);
                // Runs of the listed characters are stripped from the touched word before it is
                // passed to the search screen.
                myInt.putExtra("textforsearch", selectedAyeInfo.getMeaning().getArabicword().replaceAll("[\u06db\u06d6\u06d7\u06da\u06d8\u06dc\u06d9\u06e9\u064e\u0650\u064f\u0670\u0651\u064b\u064c\u064d\u0652\u06de]+", "").trim());
                myInt.putExtra("isfromanotheractivity", true);
                startActivity(myInt);
            } else if (id == R.id.settings) {
                // Settings dialog for night mode, frame, highlight and background colours and
                // reveal speed; each change is stored at once and applied to the visible page.
                AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);
                View view1 = getLayoutInflater().inflate(R.layout.dialog_safhe_setting, null);
                dialogbuilder.setView(view1);
                dialogbuilder.setCancelable(true);
                AlertDialog dialog = dialogbuilder.create();
                ConstraintLayout layBackColor, layHighlighColor, layFullScreen;
                Button btnBackColor, btnHighlighColor;
                CheckBox chNight, chBorder;

                layBackColor = view1.findViewById(R.id.layBackColor);
                layHighlighColor = view1.findViewById(R.id.layHighlighColor);
                layFullScreen = view1.findViewById(R.id.layFullScreen);
                btnBackColor = view1.findViewById(R.id.btnBackColor);
                btnHighlighColor = view1.findViewById(R.id.btnHighlightColor);
                chNight = view1.findViewById(R.id.chNight);
                chBorder = view1.findViewById(R.id.chBorder);

                chNight.setChecked(isDarkOn);
                chBorder.setChecked(isframeON);

                btnBackColor.setBackgroundColor(mycolor.getColorCode());
                btnHighlighColor.setBackgroundColor(mycolor.getHighlightColor());
                layFullScreen.setVisibility(View.GONE);
                // Each toggle flips the stored field rather than reading the checkbox value, then
                // shows or hides the frame and saves the result.
                chBorder.setOnCheckedChangeListener((compoundButton, b) -> {
                    item.setChecked(isframeON=!isframeON);
                    if (isframeON)
                        ShowFrame(thispagenumber);
                    else {
                        img_even.setVisibility(View.GONE);
                        img_odd.setVisibility(View.GONE);
                    }
                    storage.storeHasFrame(isframeON);
                });
                // Night mode on inverts the page image and turns covers and background black.
                // Turning it off clears the filter and restores the theme colour. The current aye
                // is then redrawn with the matching highlight.
                chNight.setOnCheckedChangeListener((compoundButton, b) -> {
                    item.setChecked(isDarkOn=!isDarkOn);
                    if (isDarkOn) {
                        img.setColorFilter(new ColorMatrixColorFilter(NEGATIVE));
                        dv.HighlightAyeha(linerects, Blackcolor);
                        ChangeColors(Blackcolor);
                    }

                    else {

                        dv.HighlightAyeha(linerects, mycolor.getColorCode());
                        img.clearColorFilter();
                        ChangeColors(mycolor.getColorCode());
                    }

                    storage.storeNightCheck(isDarkOn);
                    HighlightCurrentAye();
                });
                Spinner spSpeed=view1.findViewById(R.id.spSpeed);

                layHighlighColor.setOnClickListener(view3 -> {
                    ColorPicker colorPicker = new ColorPicker(this)
                            .setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                                @Override
                                public void setOnFastChooseColorListener(int position, int color) {
                                    // The picked highlight position is stored and the theme
                                    // reloaded. Night mode is switched off when active, so the new
                                    // colour is actually visible. Covers and current highlight are
                                    // then repainted.
                                    storage.storeHighlighColor(position);
                                    mycolor=cdb.getpagebackFromSettings(storage.loadPageBackColorId(), storage.loadHighlighColor());
                                    btnHighlighColor.setBackgroundColor(mycolor.getHighlightColor());
                                    ChangeColors(mycolor.getColorCode());
                                    if (isDarkOn) {
                                        isDarkOn=!isDarkOn;
                                        img.clearColorFilter();
                                        ChangeColors(mycolor.getColorCode());
                                        storage.storeNightCheck(isDarkOn);
                                    }
                                    HighlightHiddenAyat();
                                    HighlightCurrentAye();
                                }

                                @Override
                                public void onCancel() {
                                }
                            })

                            .setColors(DefaultColorsList.GetHighLightColors())
                            .setRoundColorButton(true)
                            .setDefaultColorButton(mycolor.getColorCode())
                            .setColumns(5)
                            .setTitle("یک رنگ را انتخاب نمایید.");
                    colorPicker.show();
                });

                layBackColor.setOnClickListener(view3 -> {
                    ColorPicker colorPicker = new ColorPicker(this)
                            .setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                                @Override
                                public void setOnFastChooseColorListener(int position, int color) {
                                    // Background colours are stored as position plus 1, while
                                    // highlight colours above store the position itself.
                                    storage.storePageBackColorId(position + 1);
                                    mycolor=cdb.getpagebackFromSettings(storage.loadPageBackColorId(), storage.loadHighlighColor());
                                    btnBackColor.setBackgroundColor(mycolor.getColorCode());
                                    ChangeColors(mycolor.getColorCode());
                                    if (isDarkOn) {
                                        isDarkOn=!isDarkOn;
                                        img.clearColorFilter();
                                        ChangeColors(mycolor.getColorCode());
                                        storage.storeNightCheck(isDarkOn);
                                    }
                                    HighlightHiddenAyat();
                                    HighlightCurrentAye();
                                }

                                @Override
                                public void onCancel() {
                                }
                            })

                            .setColors(cdb.GetBackgroundColors())
                            .setRoundColorButton(true)
                            .setDefaultColorButton(mycolor.getColorCode())
                            .setColumns(5)
                            .setTitle("یک رنگ را انتخاب نمایید.");
                    colorPicker.show();
                });

                final int[] spinposition = {0};

                // Spinner positions map to reveal delays: 0 shows the aye at once, then 200, 450,
                // 700, 1000 and 1200 milliseconds per word. Both the delay and the position are
                // stored.
                String[] items = new String[]{"نمایش یک باره","بسیار سریع", "سریع", "متوسط", "ملایم","کند"};
                ArrayAdapter<String> adapter= new ArrayAdapter<String>(this,R.layout.spin_item_smaller, items);
                spSpeed.setAdapter(adapter);
                spSpeed.setSelection(storage.loadShowAyeSpeeSpinnerindex());
                final int[] speed = {0};
                spSpeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        switch (position){
                            case 0 :  {speed[0] = 0;isMotionWord=false;}break;
                            case 1 :  {speed[0] = 200;}break;
                            case 2 :  {speed[0] = 450;}break;
                            case 3 :  {speed[0] = 700;}break;
                            case 4 :  {speed[0] = 1000;}break;
                            case 5 :  {speed[0] = 1200;}break;

                        }
                        spinposition[0] =position;
                        storage.storeShowAyeSpeed(speed[0]);
                        storage.storeShowAyeSpeeSpinnerindex(spinposition[0]);
                        showAyeSpeed=speed[0];

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                dialog.show();

            } else if (id == R.id.gotoaye) {
                ShowGotoAyeDialog();
            }
            return true;
        });
        popupMenu.show();
        popupMenu.setOnDismissListener(menu -> {
        });
    }

    /**
     * Dialog that jumps either to an aye chosen from the session list or to a page index. The page
     * spinner starts hidden and switches with the radio buttons.
     */
    private void ShowGotoAyeDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        View view1 = getLayoutInflater().inflate(R.layout.dialog_goto_aye_safhe, null);
        b.setCancelable(true);
        b.setView(view1);
        AlertDialog dialog = b.create();
        RadioButton rdPage=view1.findViewById(R.id.rdPage);
        RadioButton rdAye=view1.findViewById(R.id.rdAye);
        Button btnsave=view1.findViewById(R.id.btnSave);
        Button btncancel=view1.findViewById(R.id.btnCancel);
        Spinner spAye=view1.findViewById(R.id.spAye);
        Spinner spPage=view1.findViewById(R.id.spPage);

        SpinAdapSureDetails adapter = new SpinAdapSureDetails(this, R.layout.spin_item, ayelist);
        spAye.setAdapter(adapter);
        // Preselects the current aye by its stored index in the list and the current page by
        // `Pageindex`.
        spAye.setSelection(thisaye.getIndexinlist());
        spPage.setAdapter(new ArrayAdapter<Integer>(this,
                R.layout.spin_item_smaller, pagenumberlist));
        spPage.setSelection(Pageindex);
        spPage.setVisibility(View.GONE);

        spAye.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedAyeGOTO = adapter.getItem(i);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spPage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedPagenumberGOTO = i;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        rdAye.setOnCheckedChangeListener((compoundButton, b1) -> {
            if (b1) {
                spAye.setVisibility(View.VISIBLE);
                spPage.setVisibility(View.INVISIBLE);
            }
        });
        rdPage.setOnCheckedChangeListener((compoundButton, b1) -> {
            if (b1) {
                spAye.setVisibility(View.INVISIBLE);
                spPage.setVisibility(View.VISIBLE);
            }
        });
        btnsave.setOnClickListener(v -> {
            // Sets `Pageindex` one before the chosen spinner position so trytoGonextPage lands on
            // it, or on the next page with ayat after it.
            if (rdPage.isChecked()){Pageindex=selectedPagenumberGOTO-1; trytoGonextPage();}
            else if (rdAye.isChecked())
                GOTOAYE(selectedAyeGOTO);
            dialog.dismiss();
        });
        btncancel.setOnClickListener(v -> {
            dialog.cancel();
        });
        dialog.show();
    }

    // Listener callbacks implementation
    @Override
    public void onImageDownloaded(AudioFile audioFile) {
        // Download callbacks may arrive off the UI thread, so the image is decoded and set on it;
        // a missing file leaves the view empty.
        runOnUiThread(() -> {
            // Load the downloaded image into the ImageView
            File imageFile = new File(audioFile.getFilePath(), audioFile.getFileName());
            if (imageFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    img.setImageBitmap(bitmap);
                   }
        });
    }

    @Override
    public void onDownloadComplete(int pageNumber) {
    }

    @Override
    public void onDeleteComplete(int pageNumber) {
    }

    @Override
    public void onDownloadFailed() {
    }

    /**
     * Jumps to an aye: loads its page through a page index one step earlier, then shows the aye at
     * its stored position instead of the first unreviewed one.
     */
    private void GOTOAYE(Ayeclass ayeclass) {
        Pageindex=GetPageIndexOfAye(ayeclass.getPage());
        if (GetNextPageAndAyat()) {
           shomareshgar=ayeclass.getPositionInPage();
            getnextaye();
        }
    }

    /**
     * Returns the index before the page's position in `pagenumberlist`, for GetNextPageAndAyat to
     * step onto; when no entry matches, 0 is returned and the next page step lands on index 1.
     */
    private int GetPageIndexOfAye(int page) {
        int pageindex = 0;
        for (int j = 0; j < pagenumberlist.size(); j++) {

            if (pagenumberlist.get(j) == page) {
                pageindex = j-1;
                break;
            }
        }
        return pageindex;
    }

    /**
     * Paints the page background. The footer and info bar turn dark grey for black and
     * semi-transparent white for any other colour.
     */
    private void ChangeColors(  int color){
        pagerelative.setBackgroundColor(color);
        if (color==Blackcolor){
            footerback.setBackgroundColor(darkFooterColor);
            layinfo.setBackgroundColor(darkFooterColor);}
        else {
            footerback.setBackgroundColor(Color.parseColor("#bbffffff"));
            layinfo.setBackgroundColor(Color.parseColor("#bbffffff"));

        }
    }

    /**
     * Touch handling for the page image and drawing layer: single taps, long presses and
     * horizontal flings.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent event) {
            float touchX = event.getX();
            float touchY = event.getY();
            t.cancel();
            if (searchinHighlightforXY( touchX, touchY)) {
                // A tap on the current aye flips between solid and transparent highlight, letting
                // the user peek at the text and hide it again; this happens only while the counter
                // does not exceed the page's list size. Any tap first cancels a running reveal.
                if (HiddenAyeMap.size()>=shomareshgar) {
                    istransparent=!istransparent;
                    HighlightCurrentAye();
                }}
            else {
                // A tap outside the current aye jumps to the aye under the finger, if any.
                Ayeclass aye=searchinrectsforXY( touchX, touchY);
                if (aye!=null)
                    GOTOAYE(aye);
            }
            return true;
        }

        @Override
        public void onLongPress(@NonNull MotionEvent event) {
            float touchX = event.getX();
            float touchY = event.getY();

            Ayeclass aye=searchinrectsforXY( touchX, touchY);
            if (aye!=null) {
                            // Moves the invisible anchor to the press point so the menu opens
                            // there, then finds the word under the finger for the meaning and
                            // search items.
                            menuview.setX(touchX);
                            menuview.setY(touchY);

                            AyeInfo ayeInfo = searchinGLYPHrectsforXY(touchX, touchY, aye.getAyeid());
                            ShowMENU(menuview,aye,true,ayeInfo);
                        }
                    }

        /**
         * A fling from right to left shows the previous page and one from left to right the next
         * page, each starting at its first aye. Returning false leaves the fling reported as not
         * handled.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1.getX() - e2.getX() > MIN_SWIPPING_DISTANCE && Math.abs(velocityX) > THRESHOLD_VELOCITY) {
                trytoGoPrevPage();
            } else if (e2.getX() - e1.getX() > MIN_SWIPPING_DISTANCE && Math.abs(velocityX) > THRESHOLD_VELOCITY) {
                trytoGonextPage();
            }

            return false;
        }

     }
}
