/*
 * Runs a memorization screen that steps through a list of ayes one at a time. It shows the aye
 * text (in full, as a short hint, or hidden), an optional translation, the page, the joz and the
 * position, and plays each aye's recitation a chosen number of times. The aye list comes from
 * ContentsDb by project and sure, or from a static list another screen fills. The spinner's
 * selection listener is the single path that changes the current aye, through getnextaye. Playback
 * goes through a bound MediaPlayerService: audioPlayer writes the index to SharedStorageUtils
 * before starting or broadcasting, and the activity registers itself as the service's callback so
 * updateUi can repeat the aye or advance. A missing file sends the list to MyAudioManager, whose
 * download callbacks restart playback, and a Timer-driven MyFileManager check fills the reciter
 * list when the project's audio state is 0.
 */
package ir.melsarex.noor;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.adapters.AdaptRHifzAQari;
import ir.melsarex.noor.adapters.SpinAdapSureDetails;
import ir.melsarex.noor.classes.Audio;
import ir.melsarex.noor.classes.AudioFile;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.ColorOfTheme;
import ir.melsarex.noor.classes.FileDownloaderListener;
import ir.melsarex.noor.classes.Qari;
import ir.melsarex.noor.classes.QariType;
import ir.melsarex.noor.helpers.CallOnComplete;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.GetSpecificUri;
import ir.melsarex.noor.helpers.MediaPlayerService;
import ir.melsarex.noor.helpers.MyFileManager;
import ir.melsarex.noor.helpers.QariChaned;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.TranslatesDb;
import ir.melsarex.noor.helpers.UserDb;

import java.io.File;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import petrov.kristiyan.colorpicker.ColorPicker;

/**
 * Implements the completion, download and reciter-change callbacks so the player service, the
 * audio and file managers, and the reciter list adapter can report back to this screen.
 */
public class ActivityHifz extends AppCompatActivity implements CallOnComplete,
        FileDownloaderListener, QariChaned {
    /**
     * Broadcast actions for the player service: one is sent after a new index has been written to
     * storage, the other after the reciter changes.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO = "ir.melsarex.noor.audioplayer.PlayNewAudio";
    public static final String Broadcast_CHANGE_QARI = "ir.melsarex.noor.audioplayer.changeqari";

    /**
     * Application context captured in onCreate; getAppContext and BismillahPlayer read it, so it
     * is null until the first onCreate has run.
     */
    private static Context context;


    /**
     * Aye list that another screen fills before starting this one with a nonzero jabeorlist extra;
     * onCreate uses this list object as the aye list instead of querying ContentsDb.
     */
    public static List<Ayeclass> listforhefzfromanother = new ArrayList<>();
    public Spinner spsuredetails;
    /**
     * Current reciter, loaded from settings in onCreate and replaced in onQariChaned; its path
     * names the download folder, the bismillah raw resource and the icon drawable.
     */
    public static Qari qari = new Qari();
    public static String Broadcast_CHANGE_AudioList = "ir.melsarex.noor.audioplayer.changeaudiolist";
    List<QariType> qariTypeList = new ArrayList<>();
    /**
     * Parallel to ayelist: entry i describes aye i, which is why audioPlayer can hand the service
     * an aye index directly.
     */
    ArrayList<Audio> audioList;
    RecyclerView recyclerView;
    ProgressBar locationbar;
    SharedStorageUtils storage;
    private UserDb db;
    private ContentsDb cdb;
    private TranslatesDb tdb;
    private TextView txtaye, txttarjome, txtsafhe, txttekrar, txtlocation, txtjoz;
    private ImageView btnnext, btnprev, btnplay;
    /**
     * Cursor into ayelist. After getnextaye it is one past the shown aye, so shomareshgar - 1 is
     * the current index, shomareshgar the next and shomareshgar - 2 the previous. Example: showing
     * index 3 leaves it at 4.
     */
    private int shomareshgar = 0;
    /**
     * Base storage path from GetSpecificUri; CheckFileExists appends the reciter, sure and aye to
     * it.
     */
    private String StoreUri = "";
    int projectid = 0;
    List<Ayeclass> ayelist = new ArrayList<>();
    /**
     * Aye currently on screen; display, playback, copy, share and tafsir all read from it.
     */
    Ayeclass thisaye = new Ayeclass();
    //bool to automate go to next aye if needed
    private boolean isautomaticgotonex = false;
    private GestureDetector gdt;
    private MediaPlayerService player;
    boolean serviceBound = false;
    /**
     * Set when the bismillah clip starts, so repeats of the same aye 1 skip it; getnextaye clears
     * it on moving anywhere except aye 1 of the same sure.
     */
    boolean BismillahIsPlayed = false;
    /**
     * Plays per aye before advancing: 1 to 10, or 99 while the counter shows the infinity sign.
     */
    int tedadtekrar = 1;
    // how many times the current aye has been played so far
    public int tedadePakhshFeli = 0;
    /**
     * True while playback is wanted; the bismillah completion listener and updateUi check it
     * before chaining another play.
     */
    boolean isplaying = false;
    //if download action complete this become true then it is no need to check again
    private boolean wasfirstcheckofdownload = false;
    //0 is hide 1 showonetime 2 showalways
    private int DialogRbState = 0;
    /**
     * 1 shows the translation for every aye; 0 hides it unless the per-aye toggle is on.
     */
    private int defaulttajomeshow = 0;
    /**
     * Per-aye overrides flipped by the show buttons and taps, and reset by getnextaye for each new
     * aye.
     */
    private boolean showayeOnce = false;
    private boolean showtarjomeOnce = false;
    private LinearLayout lay_qari;
    private Animation slide_down;
    private Animation slide_up;
    private ImageView btnqari;
    private int qariImageId;
    private ScrollView scrollView;
    private ScrollView scrollViewht;
    ArrayList<Qari> qarilist = new ArrayList<>();
    /**
     * Separate player used only for the bismillah clip, outside the service.
     */
    MediaPlayer bplayer = new MediaPlayer();
    /**
     * Kept so onPause can stop an unfinished reciter-list poll and its MyFileManager check.
     */
    private Timer qariCheckTimer;
    private MyFileManager qariCheckManager;

    ColorOfTheme mycolor=new ColorOfTheme();
    /**
     * Fling thresholds for GestureListener, in pixels and pixels per second.
     */
    private static final int MIN_SWIPPING_DISTANCE = 100;
    private static final int THRESHOLD_VELOCITY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifz);
        context = getApplicationContext();
        // Keep the screen on while memorizing; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toolbar ErshadToolbar = (Toolbar) findViewById(R.id.main_app_bar);
        setSupportActionBar(ErshadToolbar);
        // Force right-to-left layout even when the device locale is left-to-right; the fling
        // directions below rely on this.
        if (getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // The three database helpers are opened here and used for the whole life of the screen.
        db = UserDb.getInstance(context);
        db.open();
        cdb = ContentsDb.getInstance(context);
        cdb.open();
        tdb = TranslatesDb.getInstance(getApplicationContext());
        tdb.open();
        StoreUri = new GetSpecificUri().MakeUri(this);
        scrollView = (ScrollView) findViewById(R.id.scrollViewhifz);
        scrollViewht = (ScrollView) findViewById(R.id.scrollViewht);
        txtaye = (TextView) findViewById(R.id.txtaye1);
        txttarjome = (TextView) findViewById(R.id.Tarjome);
        txtsafhe = (TextView) findViewById(R.id.tx_page);
        txtjoz = (TextView) findViewById(R.id.tx_joz);
        txttekrar = (TextView) findViewById(R.id.txttekrar);
        txtlocation = (TextView) findViewById(R.id.txtlocation);
        spsuredetails = (Spinner) findViewById(R.id.spinsure2);
        ImageView btncollapseqari = (ImageView) findViewById(R.id.collapse_qarilist);
        TextView btnaddpage = (TextView) findViewById(R.id.dlpage);
        btnqari = (ImageView) findViewById(R.id.btnqari);
        ImageView btnChangeSize = (ImageView) findViewById(R.id.btnsize);
        locationbar = (ProgressBar) findViewById(R.id.progressBar4);
        lay_qari = (LinearLayout) findViewById(R.id.qari_lay);
        Typeface t = Typeface.createFromAsset(getAssets(), "me_quran.ttf");
        txtaye.setTypeface(t);
        storage = new SharedStorageUtils(getApplicationContext());
        // The card background comes from a color id kept in shared storage, resolved to a color
        // through ContentsDb.
        mycolor=cdb.getcardbackFromSettings(storage.loadCardBackColorId());
        txtaye.setBackgroundColor(mycolor.getColorCode());
        txttarjome.setMovementMethod(new ScrollingMovementMethod());
        btnnext = (ImageView) findViewById(R.id.btnsahih);
        btnprev = (ImageView) findViewById(R.id.btnzaeef);
        ImageView btnTarjome = (ImageView) findViewById(R.id.btn_tarjome);
        ImageView btnShowAye = (ImageView) findViewById(R.id.btnshowaye);
        btnplay = (ImageView) findViewById(R.id.btn_play);
        ImageView btnincrease = (ImageView) findViewById(R.id.btnincrease);
        wasfirstcheckofdownload = false;
        qari = cdb.getQariFromSettings();
        // The reciter icon is found by using the reciter path as a drawable resource name.
        qariImageId = getResources().getIdentifier(qari.getPath(), "drawable", getPackageName());
        btnqari.setImageResource(qariImageId);
        gdt = new GestureDetector(new GestureListener());
        // Taps and flings on the aye text go to GestureListener; returning true consumes every
        // touch on it.
        txtaye.setOnTouchListener((v, event) -> {
            gdt.onTouchEvent(event);
            return true;
        });
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        recyclerView = (RecyclerView) findViewById(R.id.qari_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The reciter button starts grayscale.
        setGray(btnqari);

        // Intent extras: projectid, jabeid (read as the sure id, 0 meaning the whole project) and
        // jabeorlist (nonzero to use listforhefzfromanother).
        projectid = getIntent().getIntExtra("projectid", 0);
        int sureid = getIntent().getIntExtra("jabeid", 0);
        int jabeorlist = getIntent().getIntExtra("jabeorlist", 0);
        // Saved defaults: index 0 is the aye display mode, index 1 the translation flag.
        int[] defaultshows = db.getdefaultshowsettings();
        DialogRbState = defaultshows[0];
        defaulttajomeshow = defaultshows[1];
        if (DialogRbState == 2) {
            showayeOnce = true;
        }
        if (defaulttajomeshow == 1) {
            showtarjomeOnce = true;
        }
        ayelist.clear();
        if (jabeorlist == 0) {
            if (sureid == 0) {
                ayelist = cdb.GetAyatList("GetAyehaByPid", new String[]{projectid + ""}, false);
            } else {
                ayelist = cdb.GetAyatList("GetAyehaByPidAndJid", new String[]{projectid + "", sureid + ""}, false);
            }
        } else {
            ayelist = listforhefzfromanother;
        }

        qariTypeList = cdb.GetQariTypeList();

        // Start at the first aye. The selection listener is the only caller of getnextaye, so the
        // screen is filled when the spinner reports its initial position 0.
        shomareshgar = 0;
        spsuredetails.setSelection(shomareshgar);
        SpinAdapSureDetails adapter = new SpinAdapSureDetails(this,
                R.layout.spin_item_large,
                ayelist);
        spsuredetails.setAdapter(adapter);
        // Every aye change, manual or automatic, passes through here. A manual change stops
        // playback. An automatic one from updateUi keeps isplaying true, so getnextaye starts the
        // next aye. The flag is cleared each time, so it covers only the one selection it was set
        // for.
        spsuredetails.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                shomareshgar = position;
                if (!isautomaticgotonex) {
                    isplaying = false;
                    if (player != null) {
                        player.stopMedia();
                    }
                    btnplay.setImageResource(R.drawable.ic_play);
                }
                isautomaticgotonex = false;
                getnextaye();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Toggles the per-aye override. Turning it off falls back to the default through
        // maketarjome. Turning it on hides the translation if the default already shows it, and
        // shows it otherwise.
        btnTarjome.setOnClickListener(v -> {
            showtarjomeOnce = !showtarjomeOnce;
            if (!showtarjomeOnce) {
                maketarjome();
            } else {
                if (txttarjome.getVisibility() == View.VISIBLE) {
                    txttarjome.setVisibility(View.GONE);
                } else {
                    maketarjome();
                }

            }
        });
        btnShowAye.setOnClickListener(v -> showayeonetime());
        // Cycles the repeat count 1, 2, ... 10, then 99 shown as the infinity sign, then back to
        // 1.
        btnincrease.setOnClickListener(v -> {
            if (tedadtekrar < 10) {
                tedadtekrar = tedadtekrar + 1;
                txttekrar.setText(tedadtekrar + "");
            } else {
                if (tedadtekrar == 10) {
                    tedadtekrar = 99;
                    txttekrar.setText(DecimalFormatSymbols.getInstance().getInfinity());
                } else {
                    tedadtekrar = 1;
                    txttekrar.setText(tedadtekrar + "");
                }

            }
        });
        // Selecting shomareshgar moves to the next aye because it is one past the shown one. On
        // the last aye it equals the size and the toast is shown instead. Example: with 7 ayes,
        // showing index 6 leaves it at 7, so next is refused.
        btnnext.setOnClickListener(v -> {
            if (shomareshgar < ayelist.size()) {
                isplaying = false;
                if (player != null) {
                    player.stopMedia();
                }
                btnplay.setImageResource(R.drawable.ic_play);
                isautomaticgotonex = false;
                spsuredetails.setSelection(shomareshgar);


            } else {
                Toast.makeText(getApplicationContext(), "خارج از محدوده ی مرور", Toast.LENGTH_SHORT).show();
            }

        });
        // Selecting shomareshgar - 2 goes back one aye; it is refused on the first aye, where
        // shomareshgar is 1.
        btnprev.setOnClickListener(v -> {
            if (shomareshgar > 1) {
                isplaying = false;
                if (player != null) {
                    player.stopMedia();
                }
                btnplay.setImageResource(R.drawable.ic_play);
                isautomaticgotonex = false;
                spsuredetails.setSelection(shomareshgar - 2);
            } else {
                Toast.makeText(getApplicationContext(), "خارج از محدوده ی مرور", Toast.LENGTH_SHORT).show();
            }
        });
        btnplay.setOnClickListener(v -> FirstTimePlay());
        btnaddpage.setOnClickListener(v -> GoToQariOneDl());
        btncollapseqari.setOnClickListener(v -> hideQariList());
        // Opening the reciter panel stops playback and resets the repeat count, so the next play
        // starts fresh.
        btnqari.setOnClickListener(v -> {
            if (player != null) {
                player.stopMedia();
            }
            tedadePakhshFeli = 0;
            isplaying = false;
            btnplay.setImageResource(R.drawable.ic_play);
            lay_qari.setVisibility(View.VISIBLE);
            lay_qari.startAnimation(slide_up);
        });
        // Font size grows by 2 sp per tap and wraps from exactly 35 back to 25; the new size is
        // saved. Example: 31, 33, 35, then 25.
        btnChangeSize.setOnClickListener(v -> {
            int currentSize = storage.loadCardfontsize();
            int newsize;
            if (currentSize == 35) {
                newsize = 25;
            } else {
                newsize = currentSize + 2;
            }
            txtaye.setTextSize(TypedValue.COMPLEX_UNIT_SP, newsize);
            storage.storeCardfontsize(newsize);
        });
        int currentSize = storage.loadCardfontsize();
        txtaye.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentSize);
        // Builds the service's audio list once ayelist is final.
        loadAudio();
    }

    /**
     * Turns each aye into an AudioFile (url, aye number plus .mp3, folder) for MyAudioManager.
     * Before a successful download check, folder and url are built for the current reciter with
     * MakeFilePath and MakeUrl; afterwards each aye's getFilePath and getUrl are used.
     * CheckFileExists, onQariChaned and OnPlayFailed clear the flag, so the next list is built
     * again.
     */
    private List<AudioFile> MakeAudioList(List<Ayeclass> litofaye) {
        String Url;
        List<AudioFile> audioList = new ArrayList<>();
        String StoreUri = new GetSpecificUri().MakeUri(this);
        for (int i = 0; i < litofaye.size(); i++) {
            String surefolder;
            if (!wasfirstcheckofdownload) {
                surefolder = litofaye.get(i).MakeFilePath(qari.getPath(), this, StoreUri);
                Url = litofaye.get(i).MakeUrl(qari.getLink());
            } else {
                surefolder = litofaye.get(i).getFilePath();
                Url = litofaye.get(i).getUrl();
            }
            AudioFile audioFile = new AudioFile(Url, litofaye.get(i).getAyeNumber() + ".mp3", surefolder);
            audioList.add(audioFile);
        }
        return audioList;
    }

    /**
     * Builds the list the service receives through storage. Each entry has a "/sure/aye.mp3" data
     * path, a title from the aye number and sure name, the ponvan value, and the reciter name as
     * artist. Indices match ayelist, so it must be rebuilt whenever ayelist changes.
     */
    public void loadAudio() {
        audioList = new ArrayList<>();
        for (int i = 0; i < ayelist.size(); i++) {
            Ayeclass aye = ayelist.get(i);
            String data = "/" + aye.getSnumber() + "/" + aye.getAyeNumber() + ".mp3";
            String title = "آیه " + aye.getAyeNumber() + " سوره " + aye.getSname();
            String ponvan = aye.getPonvan();
            String artist = qari.getName();
            Audio audio = new Audio(data, title, ponvan, artist);
            audioList.add(audio);
        }
    }

    /**
     * Opens the per-project reciter download list for this hifz project.
     */
    private void GoToQariOneDl() {
        Intent showQariOneDlSetting = new Intent(getApplicationContext(), ListOfQariOneDL.class);
        showQariOneDlSetting.putExtra("projectid", projectid);
        showQariOneDlSetting.putExtra("tablename", "hefzproject");
        startActivity(showQariOneDlSetting);
    }

    /**
     * Slides the reciter panel away and refreshes the button icon from the current reciter's path;
     * this is how a reciter picked in the panel appears on the button.
     */
    private void hideQariList() {
        lay_qari.startAnimation(slide_down);
        lay_qari.setVisibility(View.GONE);
        qariImageId = getAppContext().getResources().getIdentifier(qari.getPath(), "drawable", getAppContext().getPackageName());
        btnqari.setImageResource(qariImageId);
    }

    public static Context getAppContext() {
        return context;
    }

    //handeling audioplayer service...
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the bound flag; a recreated instance keeps it only while it holds the player,
        // otherwise audioPlayer starts and binds the service again.
        outState.putBoolean("ServiceState", serviceBound);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // player is set only in onServiceConnected, so in a recreated activity it is null and the
        // bound flag starts false again.
        serviceBound = savedInstanceState.getBoolean("ServiceState") && player != null;
    }

    /**
     * Once bound, the activity registers itself as the service's callback; this is how updateUi
     * and OnPlayFailed get called.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) service;
            player = binder.getService();
            serviceBound = true;
            player.registerCallBack(ActivityHifz.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    /**
     * Play button toggle. Stopping clears isplaying, so pending bismillah and repeat callbacks
     * stop chaining. Starting plays the bismillah first for aye 1 of any sure except 1 and 9,
     * unless it already played for this aye, and then plays the aye at shomareshgar - 1.
     */
    private void FirstTimePlay() {
        if (isplaying) {
            if (player != null) {
                player.stopMedia();
            }
            isplaying = false;
            btnplay.setImageResource(R.drawable.ic_play);
        } else {
            isplaying = true;
            btnplay.setImageResource(R.drawable.ic_pause);
            if (thisaye.getAyeNumber() == 1 && thisaye.getSnumber() != 9 && thisaye.getSnumber() != 1) {
                if (BismillahIsPlayed) {//we check this in case that we are using automatic play so wo dont repet bismilah
                    audioPlayer(shomareshgar - 1);
                } else {
                    BismillahPlayer();
                }
            } else {
                audioPlayer(shomareshgar - 1);
            }
        }
    }

    /**
     * Shows ayelist[shomareshgar] and then moves shomareshgar past it, so callers must set it to
     * the wanted index first, as the selection listener does. It also resets the play counter and
     * the per-aye show overrides, redraws text, translation, joz, page and progress, and continues
     * playback if isplaying is still true.
     */
    private void getnextaye() {
        Ayeclass previousaye = thisaye;
        thisaye = new Ayeclass();
        thisaye = ayelist.get(shomareshgar);
        if (BismillahIsPlayed) {//when another ayah is going to play, we set this false.
            if (thisaye.getAyeNumber() != 1 || previousaye.getSnumber() != thisaye.getSnumber()) {
                BismillahIsPlayed = false;
            }
        }
        // 1-based position of the total, for example "3 از 7".
        txtlocation.setText((shomareshgar + 1) + " از " + ayelist.size());
        tedadePakhshFeli = 0;
        // The arrows are checked while shomareshgar is still the zero-based index of the shown
        // aye.
        ArrowColorCheck();
        showayeOnce = false;
        showtarjomeOnce = false;
        txtaye.setText(makeayewithnumber());
        maketarjome();
        txtjoz.setText(thisaye.getJoz() + "");
        txtsafhe.setText(thisaye.getPage() + "");
        // Progress is computed after the increment, in long arithmetic: index 2 of 7 gives 3 * 100
        // / 7 = 42.
        int locationpercent = (int) (++shomareshgar * 100L / ayelist.size());
        runOnUiThread(() -> locationbar.setProgress(locationpercent));
        if (isplaying) {
            playonefile();
        }
    }

    /**
     * Continues playback on a newly shown aye; a bismillah clip left over from the previous aye is
     * stopped before this aye plays.
     */
    private void playonefile() {
        isplaying = true;
        btnplay.setImageResource(R.drawable.ic_pause);
        // aye 1 of any sure except 1 and 9 starts with bismillah, unless it was already played
        if (thisaye.getAyeNumber() == 1 && thisaye.getSnumber() != 9 && thisaye.getSnumber() != 1 && !BismillahIsPlayed) {
            BismillahPlayer();
        } else {
            if (bplayer != null && bplayer.isPlaying()) {
                bplayer.stop();
            }
            audioPlayer(shomareshgar - 1);
        }
    }

    /**
     * Looks for StoreUri/HifzQuran/reciter path/sure/aye.mp3. If the file is missing, playback
     * stops and MyAudioManager checks the whole list for this reciter, reporting through
     * onDownloadComplete or onDownloadFailed. The false result makes audioPlayer do nothing now.
     */
    public boolean CheckFileExists() {
        String gam = "/HifzQuran/" + qari.getPath() + "/" + thisaye.getSnumber() + "/" + thisaye.getAyeNumber() + ".mp3";
        final String urlString = StoreUri + gam;
        Log.e("path", urlString);
        File file = new File(urlString);
        if (file.exists()) {
            return true;
        } else {
            wasfirstcheckofdownload = false;
            isplaying = false;
            btnplay.setImageResource(R.drawable.ic_play);
            MyAudioManager manager = new MyAudioManager(this, this, MakeAudioList(ayelist), this, true, 0, false, storage.getStorage().isInternal());
            manager.checkAudioFiles();
        }
        return false;
    }

    /**
     * Releases the bismillah player. Only if bound, it detaches the callback before unbinding, so
     * the service stops calling into this activity, and then stops the service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (bplayer != null && bplayer.isPlaying()) {
            bplayer.stop();
        }
        if (bplayer != null) {
            bplayer.release();
        }
        isplaying = false;
        if (serviceBound) {
            player.registerCallBack(null);
            unbindService(serviceConnection);
            player.stopSelf();
        }
    }

    /**
     * Plays the reciter's bismillah from the raw resource named "b_" plus the reciter path,
     * releasing any earlier clip first. When the clip ends and playback was not stopped, the
     * current aye plays through audioPlayer. Exceptions are only printed.
     */
    public void BismillahPlayer() {
        try {
            isplaying = true;
            BismillahIsPlayed = true;
            if (bplayer != null) {
                bplayer.release();
            }
            String bfile = "b_" + qari.getPath();
            int res_id = context.getResources().getIdentifier(bfile, "raw", context.getPackageName());
            bplayer = MediaPlayer.create(this, res_id);
            bplayer.setOnPreparedListener(mediaPlayer -> mediaPlayer.start());
            bplayer.setOnCompletionListener(mediaPlayer -> {
                if (isplaying) {
                    audioPlayer(shomareshgar - 1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Plays ayelist[audioIndex] through the service once the file exists. The first time, the
     * audio list, index and reciter are written to storage, then the service is started and bound.
     * Later only the index is written, and a broadcast asks the bound service to play. The storage
     * write comes before the intent or broadcast, which carries no index of its own.
     */
    public void audioPlayer(int audioIndex) {
        if (CheckFileExists()) {
            if (!serviceBound) {
                storage.storeAudio(audioList);
                storage.storeAudioIndex(audioIndex);
                storage.storeQari(qari.getPath());
                Intent playerIntent = new Intent(this, MediaPlayerService.class);
                startService(playerIntent);
                bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE);

            } else {
                //send broadcast to play
                storage.storeAudioIndex(audioIndex);
                Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
                sendBroadcast(broadcastIntent);
            }
        }
    }

    /**
     * Tap toggle for the aye text; its effect depends on the display mode. In modes 0 (hide) and 2
     * (show always) each tap flips between hidden and full text. In mode 1 it flips between the
     * full text and the short hint that makeayewithnumber builds when showayeOnce is false.
     */
    private void showayeonetime() {
        showayeOnce = !showayeOnce;
        if (showayeOnce) {
            if (DialogRbState == 2 && !txtaye.getText().toString().equals("")) {
                txtaye.setText("");
            } else {
                txtaye.setText(makeayewithnumber());
            }
        } else {
            if (DialogRbState == 0 || DialogRbState == 2) {
                if (!txtaye.getText().toString().equals("")) {
                    txtaye.setText("");
                    showayeOnce = false;
                } else {
                    showayeOnce = true;
                    txtaye.setText(makeayewithnumber());
                }
            } else if (DialogRbState == 1) {
                txtaye.setText(makeayewithnumber());
            }

        }
    }

    /**
     * Returns the text for thisaye under the display mode. It is empty in mode 0 without the
     * per-aye override; otherwise it is an optional bismillah, the aye and its number. In mode 1
     * without the override, only the first word is shown, or the first two when the first contains
     * U+06DE, followed by "...." as a recall hint. It also scrolls the text back to the top.
     */
    private String makeayewithnumber() {

        String result = "";
        String ayatexefetl = "";
        if (DialogRbState == 2 || showayeOnce || DialogRbState == 1) {
            // aye 1 of every sure except 1 and 9 is preceded by bismillah
            if (thisaye.getAyeNumber() == 1 && thisaye.getSnumber() != 1 && thisaye.getSnumber() != 9) {
                result = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u064e\u0651\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\u0650\ufd3f\ufd3e";
            }
            // convert the aye number to Arabic-Indic digits
            char ayedigittoarabic[] = String.valueOf(thisaye.getAyeNumber()).toCharArray();
            String[] persianCalendarDigits = new String[ayedigittoarabic.length];
            StringBuilder nbr = new StringBuilder();
            for (int i = 0; i < ayedigittoarabic.length; i++) {
                switch (ayedigittoarabic[i]) {
                    case '0':
                        persianCalendarDigits[i] = "\u0660";
                        break;
                    case '1':
                        persianCalendarDigits[i] = "\u0661";
                        break;
                    case '2':
                        persianCalendarDigits[i] = "\u0662";
                        break;
                    case '3':
                        persianCalendarDigits[i] = "\u0663";
                        break;
                    case '4':
                        persianCalendarDigits[i] = "\u0664";
                        break;
                    case '5':
                        persianCalendarDigits[i] = "\u0665";
                        break;
                    case '6':
                        persianCalendarDigits[i] = "\u0666";
                        break;
                    case '7':
                        persianCalendarDigits[i] = "\u0667";
                        break;
                    case '8':
                        persianCalendarDigits[i] = "\u0668";
                        break;
                    case '9':
                        persianCalendarDigits[i] = "\u0669";
                        break;
                }
                nbr.append(persianCalendarDigits[i]);
            }
            // Example: aye 12 becomes the Arabic-Indic digits for 1 and 2, wrapped between U+FD3F
            // and U+FD3E.
            ayatexefetl = "\ufd3f" + nbr + "\ufd3e";
            if (DialogRbState == 1 && !showayeOnce) {
                String gam_bsmellah_deletedioproj = "";
                // Splitting with limit 2 keeps the rest of the aye in the second part, so the
                // following word can be taken from it.
                String[] imlae_bsmellah = thisaye.getAye().split(" ", 2);
                String bislmellah_nadare = imlae_bsmellah[0];
                if (bislmellah_nadare.contains("\u06de")) {
                    bislmellah_nadare = imlae_bsmellah[0] + " " + imlae_bsmellah[1].split(" ", 2)[0];
                }
                gam_bsmellah_deletedioproj = bislmellah_nadare + "....";
                result = result + "   " + gam_bsmellah_deletedioproj + "   " + ayatexefetl;
            } else {
                result = result + "   " + thisaye.getAye() + " " + ayatexefetl;
            }
        } else {
            result = "";
        }
        scrollView.scrollTo(0, 0);
        return result;
    }

    /**
     * Shows the translation from TranslatesDb, scrolled to the top, when the default is on or the
     * per-aye override is set; otherwise clears and hides it.
     */
    private void maketarjome() {
        if (defaulttajomeshow == 1 || showtarjomeOnce) {
            txttarjome.setVisibility(View.VISIBLE);
            txttarjome.setText(tdb.getTarjome(thisaye.getAyeid(), null, context, cdb));
            scrollViewht.scrollTo(0, 0);
        } else {
            txttarjome.setText("");
            txttarjome.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        getMenuInflater().inflate(R.menu.hifzmenu, menu1);
        return true;
    }

    /**
     * Reloads the project's reciter list. Audio state 0 means the list has not been verified, so a
     * file check runs; otherwise the stored list feeds the adapter with the current reciter's id.
     */
    @Override
    public void onResume() {
        super.onResume();
        int audiostate = db.getAudioState(projectid);
        qarilist = cdb.GetQarilist(projectid, "hefzproject", db);
        if (audiostate == 0) {
            StartcheckForFillQariList();
        } else {
            AdaptRHifzAQari adapter = new AdaptRHifzAQari(qarilist, qari.getId(), this);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Stops an unfinished reciter-list check so its timer and progress dialog do not outlive the
     * visible screen; onResume starts a new check if one is still needed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (qariCheckTimer != null) {
            qariCheckTimer.cancel();
            qariCheckTimer = null;
            qariCheckManager.cancelCHECKFOREXISTINGFILESasync();
            qariCheckManager.dia.cancel();
        }
    }

    /**
     * Starts MyFileManager's check of which reciters have files for this project, then polls its
     * CheckIsComplete flag once a second on the UI thread. After 40 polls, about 40 seconds, it
     * cancels the check and dialog and shows an error toast. On completion it saves the found
     * reciter list and sets audio state 1 only when that list is non-empty, so an empty result is
     * checked again on the next resume.
     */
    private void StartcheckForFillQariList() {
        final Timer ttt;
        ttt = new Timer();
        MyFileManager myFileManager = new MyFileManager(this, this, null, ayelist, db, projectid, qarilist, "hefzproject");
        myFileManager.prepairCheck(1, cdb.GetQarilist(projectid, "hefzproject", db));
        qariCheckTimer = ttt;
        qariCheckManager = myFileManager;
        ttt.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    myFileManager.count++;
                    if (myFileManager.count == 40) {
                        myFileManager.cancelCHECKFOREXISTINGFILESasync();
                        ttt.cancel();
                        myFileManager.dia.cancel();
                        Toast.makeText(ActivityHifz.this, "خطا در دسترسی به فایل ها. لطفا مجددا امتحان کنید.", Toast.LENGTH_LONG).show();

                    } else {
                        if (myFileManager.CheckIsComplete) {
                            ttt.cancel();
                            myFileManager.count = 0;
                            myFileManager.dia.cancel();
                            if (!myFileManager.listofqariforproject.equals("")) {
                                db.setHefzProjectQList(projectid, myFileManager.listofqariforproject, "hefzproject");
                                db.setAudioState(projectid, 1, "hefzproject");
                            }
                            AdaptRHifzAQari adapter = new AdaptRHifzAQari(myFileManager.qarilist, qari.getId(), ActivityHifz.this);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });

            }
        }, 1, 1000);//poll every second, give up after 40 tries
    }

    private void ArrowColorCheck() {
        // prev is dimmed at index 0 and next at the last index; an arrow that is not dimmed is
        // restored.
        if (shomareshgar <= 0) {
            btnprev.setColorFilter(getResources().getColor(R.color.arrowdiabletint));
            // With a single aye, index 0 is also the last, so next is dimmed too.
            btnnext.setColorFilter(getResources().getColor(shomareshgar >= ayelist.size() - 1 ? R.color.arrowdiabletint : R.color.arrowenabletint));
        } else if (shomareshgar >= ayelist.size() - 1) {
            btnnext.setColorFilter(getResources().getColor(R.color.arrowdiabletint));
            btnprev.setColorFilter(getResources().getColor(R.color.arrowenabletint));
        } else {
            btnnext.setColorFilter(getResources().getColor(R.color.arrowenabletint));
            btnprev.setColorFilter(getResources().getColor(R.color.arrowenabletint));
        }
    }

    /**
     * Callback from the service registered in onServiceConnected; each call counts one play of the
     * current aye. While the count is below tedadtekrar, the stored index is replayed by
     * broadcast. Otherwise the count resets and the spinner moves to shomareshgar, the next aye,
     * with isautomaticgotonex set so playback continues. Example: with a repeat count of 3 the aye
     * plays three times before advancing, and on the last aye playback stops.
     */
    @Override
    public void updateUi() {
        tedadePakhshFeli++;
        if (tedadePakhshFeli < tedadtekrar) {
            if (isplaying) {//only repeat while playing
                Intent broadcastIntent = new Intent(ActivityHifz.Broadcast_PLAY_NEW_AUDIO);
                sendBroadcast(broadcastIntent);
            }
        } else {
            if (player != null) {
                player.stopMedia();
            }
            tedadePakhshFeli = 0;
            if (shomareshgar < ayelist.size() && isplaying) {
                isautomaticgotonex = true;
                spsuredetails.setSelection(shomareshgar);
            } else {
                isplaying = false;
                btnplay.setImageResource(R.drawable.ic_play);
            }
        }

    }

    /**
     * Runs on the UI thread: adds the current reciter to the project's list, refreshes the panel,
     * marks paths as checked and restarts playback. FirstTimePlay starts rather than stops because
     * CheckFileExists already set isplaying to false.
     */
    @Override
    public void onDownloadComplete(int position) {
        ActivityHifz.this.runOnUiThread(() -> {
            db.AddQariToQariListOfproject(projectid, qari.getId(), "hefzproject");
            qarilist = cdb.GetQarilist(projectid, "hefzproject", db);
            AdaptRHifzAQari qariadapter = new AdaptRHifzAQari(qarilist, qari.getId(), ActivityHifz.this);
            recyclerView.setAdapter(qariadapter);
            wasfirstcheckofdownload = true;
            FirstTimePlay();
        });
    }

    /**
     * Only informs the user; playback was already stopped when the missing file was found.
     */
    @Override
    public void onDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FancyToast.makeText(getApplicationContext(), "دانلود با خطا رو به رو شد", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
            }
        });

    }

    /**
     * Saves and broadcasts the new reciter, and clears wasfirstcheckofdownload so the download
     * paths are rebuilt for it. The passed image id is overwritten by hideQariList, which derives
     * the icon from the reciter path.
     */
    @Override
    public void onQariChaned(Qari qari, int qariImageIdId) {
        db.updateQariId(qari.getId());
        ActivityHifz.qari = qari;
        //save qari in sharedpref
        storage.storeQari(qari.getPath());
        sendBroadcast(new Intent(Broadcast_CHANGE_QARI));
        wasfirstcheckofdownload = false;
        qariImageId = qariImageIdId;
        hideQariList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.default_aye_view) {
            AlertDialog.Builder MyAyehaDefaultShowsetting = new AlertDialog.Builder(this);
            View defaultshowview = getLayoutInflater().inflate(R.layout.dialogdefaultayaview, null);
            RadioGroup rghideshowstate = (RadioGroup) defaultshowview.findViewById(R.id.rgshowstate);
            RadioButton rbshowall = (RadioButton) defaultshowview.findViewById(R.id.rbshowall);
            RadioButton rbshowone = (RadioButton) defaultshowview.findViewById(R.id.rbshowone);
            RadioButton rbdontshow = (RadioButton) defaultshowview.findViewById(R.id.rbdontshow);
            CheckBox cbshowtarjome = (CheckBox) defaultshowview.findViewById(R.id.cbtarjome);
            // Preselect the radio button for the current mode: 0 hide, 1 show once, 2 show always.
            switch (DialogRbState) {
                case 0:
                    rbdontshow.setChecked(true);
                    break;
                case 1:
                    rbshowone.setChecked(true);
                    break;
                case 2:
                    rbshowall.setChecked(true);
                    break;
            }
            cbshowtarjome.setChecked(defaulttajomeshow != 0);
            // On confirm, the chosen mode and translation flag apply at once to the current aye
            // and are saved as defaults.
            MyAyehaDefaultShowsetting.setPositiveButton("تایید", (dialogInterface, i) -> {
                int selectedRadioButtonIDup = rghideshowstate.getCheckedRadioButtonId();
                if (selectedRadioButtonIDup == R.id.rbshowall) {
                    DialogRbState = 2;
                } else if (selectedRadioButtonIDup == R.id.rbshowone) {
                    DialogRbState = 1;
                } else if (selectedRadioButtonIDup == R.id.rbdontshow) {
                    DialogRbState = 0;
                }
                if (cbshowtarjome.isChecked()) {
                    defaulttajomeshow = 1;
                } else {
                    defaulttajomeshow = 0;
                }
                txtaye.setText(makeayewithnumber());
                maketarjome();
                db.savedefaultshowsettings(DialogRbState, defaulttajomeshow);
            });
            MyAyehaDefaultShowsetting.setView(defaultshowview);
            AlertDialog dialog = MyAyehaDefaultShowsetting.create();
            dialog.show();
        } else if (id == R.id.copy_aye) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copied and shared text is the aye, the sure name and the aye number.
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", thisaye.getAye() + "    " + thisaye.getSname() + "  - " + thisaye.getAyeNumber());
            clipboard.setPrimaryClip(clip);

        } else if (id == R.id.share_aye) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, thisaye.getAye() + "    " + thisaye.getSname() + "  - " + thisaye.getAyeNumber());
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "آیه");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share..."));

        } else if (id == R.id.tafsir_aye) {
            Intent GotoTafsir = new Intent(this, ActivityTafsir.class);
            GotoTafsir.putExtra("ayeid", thisaye.getAyeid());
            GotoTafsir.putExtra("sureid", thisaye.getSnumber());
            GotoTafsir.putExtra("ayenumber", thisaye.getAyeNumber());
            startActivity(GotoTafsir);
        } else if (id == R.id.back_color) {
            final ColorPicker colorPicker = new ColorPicker(this);
            colorPicker.setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                @Override
                public void setOnFastChooseColorListener(int position, int color) {
                    storage.storeCardBackColorId(position + 1);
                    mycolor=cdb.getcardbackFromSettings(storage.loadCardBackColorId());
                    txtaye.setBackgroundColor(mycolor.getColorCode());
                }

                @Override
                public void onCancel() {

                }
            })
                    .setColors(cdb.GetBackgroundColors())
                    .setRoundColorButton(true)
                    .setDefaultColorButton(cdb.getcardbackFromSettings(storage.loadCardBackColorId()).getColorCode())
                    .setColumns(5)
                    .setTitle("یک رنگ را انتخاب نمایید.")
                    .show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes the reciter panel first; only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (lay_qari.getVisibility() == View.VISIBLE) {
            hideQariList();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Zero saturation in the color matrix turns the image grayscale.
     */
    public void setGray(ImageView img) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        img.setColorFilter(filter);
    }

    /**
     * Plain http below API level 21, https from 21 on.
     */
    private String getprefix() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return "http://";
        } else {
            return "https://";
        }
    }



    /**
     * The service reports a failed play: playback stops, and the path flag is cleared so the next
     * audio list is built for the current reciter.
     */
    @Override
    public void OnPlayFailed() {
        wasfirstcheckofdownload = false;
        isplaying = false;
        btnplay.setImageResource(R.drawable.ic_play);
        FancyToast.makeText(getApplicationContext(), "پخش فایل با خطا رو به رو شد", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }

    /**
     * Image and delete results need no action on this screen.
     */
    @Override
    public void onImageDownloaded(AudioFile qari) {

    }

    @Override
    public void onDeleteComplete(int count) {

    }


    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap first closes an open reciter panel; otherwise it toggles the aye text.
            if (lay_qari.getVisibility() == View.VISIBLE) {
                hideQariList();
            } else {
                showayeonetime();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // In the right-to-left layout, a leftward swipe over 100 px with enough speed goes to
            // the previous aye and a rightward one to the next, with the same bounds as the arrow
            // buttons.
            if (e1.getX() - e2.getX() > MIN_SWIPPING_DISTANCE && Math.abs(velocityX) > THRESHOLD_VELOCITY) {
                if (shomareshgar > 1) {
                    isplaying = false;
                    btnplay.setImageResource(R.drawable.ic_play);
                    isautomaticgotonex = false;
                    spsuredetails.setSelection(shomareshgar - 2);
                } else {
                    Toast.makeText(getApplicationContext(), "خارج از محدوده ی مرور", Toast.LENGTH_SHORT).show();
                }
            } else if (e2.getX() - e1.getX() > MIN_SWIPPING_DISTANCE && Math.abs(velocityX) > THRESHOLD_VELOCITY) {
                if (shomareshgar < ayelist.size()) {
                    isplaying = false;
                    if (player != null) {
                        player.stopMedia();
                    }
                    btnplay.setImageResource(R.drawable.ic_play);
                    isautomaticgotonex = false;
                    spsuredetails.setSelection(shomareshgar);
                } else {
                    Toast.makeText(getApplicationContext(), "خارج از محدوده ی مرور", Toast.LENGTH_SHORT).show();
                }
            }
            // Returns false, so the fling is not reported as consumed.
            return false;
        }
    }
}
