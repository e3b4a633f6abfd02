/*
 * Shows one aye of a chosen sure in one of four modes picked by the radio group: translation text,
 * written tafsir, a word-by-word meaning grid, or streamed audio tafsir. The sure and aye-number
 * spinners drive loading: picking a sure rebuilds the aye spinner, and its selection calls
 * GetMatn, which reads the aye and fills whichever mode is checked. Next and previous buttons and
 * flings on the text only change spinner selections and let that chain reload. Audio starts after
 * a Volley reachability check; SrartPlaying and audioPlayer manage one MediaPlayer, a Timer task
 * moves the seek bar and a Handler runnable updates elapsed time.
 */
package ir.melsarex.noor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.adapters.AdaptRWordbyWord;
import ir.melsarex.noor.adapters.SpinAdapterAudioTafsir;
import ir.melsarex.noor.adapters.SpinAdapterSureName;
import ir.melsarex.noor.adapters.SpinAdapterTranslate;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.ColorOfTheme;
import ir.melsarex.noor.classes.Meaning;
import ir.melsarex.noor.classes.ShowMeaningState;
import ir.melsarex.noor.classes.Sureclass;
import ir.melsarex.noor.classes.TafsirAudio;
import ir.melsarex.noor.classes.Translator;
import ir.melsarex.noor.classes.URLS;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.RtlGridLayoutManager;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.TranslatesDb;
import ir.melsarex.noor.helpers.UserDb;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import petrov.kristiyan.colorpicker.ColorPicker;

public class ActivityTafsir extends AppCompatActivity implements MediaPlayer.OnPreparedListener {

    /**
     * Global id of the shown aye, seeded from the intent and overwritten by GetMatn; next, prev
     * and flings step it within 1..6236 before changing the spinners.
     */
    int ayeId = 0;
    int sureId = 0;
    /**
     * Aye number inside the sure, taken from the intent; only the first sure selection uses it, to
     * preselect the aye spinner.
     */
    int ayenumber = 0;
    ImageView copy, share, next, prev, btnVisibleMeaning, btnColor, btnFullScreen, btnSize;
    ArrayList<Sureclass> surelist = new ArrayList();
    /**
     * Sure last picked in spSure; its ID and Ayecount size the aye spinner and feed the id lookups
     * in the aye and choose listeners.
     */
    Sureclass selecsure = new Sureclass();
    Spinner spSure;
    Spinner spAyeNumber;
    Spinner spChoose;
    RadioButton rbTarjome;
    private TextView tvAyeMatn;
    RadioGroup radioGroup;
    private SpinAdapterSureName adapter;
    ArrayList<Translator> trlist = new ArrayList<>();
    Translator selectranslate = new Translator();
    private ContentsDb cdb;
    private TranslatesDb tdb;
    private UserDb db;
    TextView tvTarjome;
    private boolean changing;
    private SpinAdapterTranslate tradapter;
    private Ayeclass thisaye;
    TextView tvonvan;
    private final static int MIN_SWIPPING_DISTANCE = 100;
    private final static int THRESHOLD_VELOCITY = 100;
    private GestureDetector gdt;
    ImageView imgTafsirAUdio;
    private TextView tvTafsirAudioOnvan;
    /**
     * True until spSure reports its first selection, so the intent's aye number is applied once
     * and later sure changes ignore it.
     */
    private boolean isFirstTime;
    /**
     * Set just before stepping back into the previous sure, telling the sure listener to select
     * that sure's last aye; the listener clears it again.
     */
    private boolean isLastAye;
    boolean isFullScreen;
    private SeekBar seekBar;
    private ImageView btnplay;
    /**
     * Url of the audio for the aye on screen, rebuilt by GetMatn in audio mode; compared with
     * playingUrl to choose between pause, resume and a fresh load.
     */
    private String audiourl;
    private FrameLayout fl_control;
    private FrameLayout flwordbyword;
    private FrameLayout flonvan;
    /**
     * False from the moment audioPlayer creates a player until its prepared listener runs; the
     * seek bar and SrartPlaying check it before touching the player.
     */
    private boolean prepared;
    /**
     * Url the current MediaPlayer was given, set by audioPlayer before preparing; null until the
     * first load.
     */
    private String playingUrl;
    private Spinner spSpeed;
    private FrameLayout flSpeed;
    private FrameLayout flmatn;
    private TextView tvControl_onvan;
    /**
     * Single Timer shared by every ProgressUpdate that audioPlayer schedules; cancelled in
     * onDestroy.
     */
    private Timer timer;
    private TextView tvTimer;
    private TextView tvDuration;
    private SpinAdapterAudioTafsir atAdapter;
    /**
     * Display state pushed into every Meaning; btnVisibleMeaning cycles it by ordinal through 0 to
     * 3.
     */
    private ShowMeaningState currentSate;
    private RecyclerView recyclerView;
    /**
     * Playback rate; 0 until read from storage in GetMatn or the prepared listener, then replaced
     * by picks in the speed spinner.
     */
    private float speed;
    Handler mHandler = new Handler();
    Runnable mRunnable;
    /**
     * Static so one Volley queue serves every call of isInternetAvailable; created lazily there.
     */
    private static RequestQueue requestQueue;
    SharedStorageUtils storage;
    /**
     * Makes spChoose's listener skip its next selection event, the one that follows a programmatic
     * adapter or selection change at start-up or after a radio change, so that event neither saves
     * a choice nor reloads the aye.
     */
    private boolean isFirstTimeChoose = true;
    private ScrollView scrollView;
    private ScrollView scrollviewMatn;
    RecyclerView.LayoutManager mLayoutManager;
    AdaptRWordbyWord adapterMeaning;

    /**
     * Play intent rather than player state: set true before loading and left true by pause, so the
     * next tap resumes; cleared on completion, on a load failure and when the audio source
     * changes.
     */
    boolean isplaying = false;
    /**
     * Replaced by a new player on every audioPlayer call, with the old one released; set to null
     * in onDestroy.
     */
    MediaPlayer mplayer = new MediaPlayer();
    ArrayList<Meaning> MeaningList = new ArrayList<>();
    TafsirAudio selectedTafsirAudio = new TafsirAudio();
    /**
     * Rebuilt with two fixed entries each time audio mode loads with isloadkey; spChoose positions
     * index into it.
     */
    List<TafsirAudio> tafsirAudioList = new ArrayList<TafsirAudio>();

    /**
     * Meanings start fully shown, and speed stays 0 until GetMatn or the prepared listener loads
     * the stored value.
     */
    public ActivityTafsir() {
        this.currentSate = ShowMeaningState.Show;
        this.speed = 0.0F;
    }

    /**
     * Binds views, opens the three database singletons, fills the sure and choose spinners, and
     * registers every listener before the initial spSure and spChoose selections, so those
     * selections start the sure, aye, GetMatn chain. Theme colors and the stored font size are
     * applied last.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tafsir);
        this.copy = (ImageView)this.findViewById(R.id.btn_copy);
        this.share = (ImageView)this.findViewById(R.id.btn_share);
        this.next = (ImageView)this.findViewById(R.id.btnnext);
        this.prev = (ImageView)this.findViewById(R.id.btnprev);
        this.btnColor = (ImageView)this.findViewById(R.id.btncolor);
        this.btnFullScreen = (ImageView)this.findViewById(R.id.btnfull);
        this.btnVisibleMeaning = (ImageView)this.findViewById(R.id.btnVisible);
        this.btnSize = (ImageView)this.findViewById(R.id.btnsize);
        this.tvTimer = (TextView)this.findViewById(R.id.txt_audio_timer);
        this.tvDuration = (TextView)this.findViewById(R.id.txt_audio_duration);
        this.imgTafsirAUdio = (ImageView)this.findViewById(R.id.img_tafsiraudio);
        this.tvTafsirAudioOnvan = (TextView)this.findViewById(R.id.txt_tafsiraudio_onvan);
        this.fl_control = (FrameLayout)this.findViewById(R.id.fl_audio_control);
        this.flwordbyword = (FrameLayout)this.findViewById(R.id.flwordbyword);
        this.flonvan = (FrameLayout)this.findViewById(R.id.flonvan);
        this.spAyeNumber = (Spinner)this.findViewById(R.id.spinneraye);
        this.spSure = (Spinner)this.findViewById(R.id.spinnersure);
        this.spChoose = (Spinner)this.findViewById(R.id.spinnerchoose);
        this.spSpeed = (Spinner)this.findViewById(R.id.sp_speed);
        this.flSpeed = (FrameLayout)this.findViewById(R.id.fl_speed);
        this.tvTarjome = (TextView)this.findViewById(R.id.txtMatn);
        this.tvonvan = (TextView)this.findViewById(R.id.tvonvan);
        this.tvAyeMatn = (TextView)this.findViewById(R.id.txt_ayematn);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerview);
        this.scrollView = (ScrollView)this.findViewById(R.id.scrollView);
        this.scrollviewMatn = (ScrollView)this.findViewById(R.id.scrollViewmatn);
        this.radioGroup = (RadioGroup)this.findViewById(R.id.radioGroup1);
        this.rbTarjome = (RadioButton)this.findViewById(R.id.radiotarjome);
        // Extras default to 0; sureid is treated as 1-based below, where 1 is subtracted to get
        // the spinner position.
        this.ayeId = this.getIntent().getIntExtra("ayeid", 0);
        this.sureId = this.getIntent().getIntExtra("sureid", 0);
        this.ayenumber = this.getIntent().getIntExtra("ayenumber", 0);
        this.btnplay = (ImageView)this.findViewById(R.id.btn_play2);
        this.seekBar = (SeekBar)this.findViewById(R.id.seekBar);
        this.tvControl_onvan = (TextView)this.findViewById(R.id.txt_audio_onvan);
        this.flmatn = (FrameLayout)this.findViewById(R.id.flmatn);
        this.db = UserDb.getInstance(this);
        // Each database is opened here once; every later GetMatn call queries cdb and tdb
        // directly.
        this.db.open();
        this.cdb = ContentsDb.getInstance(this);
        this.cdb.open();
        this.tdb = TranslatesDb.getInstance(this);
        this.tdb.open();
        this.isFirstTime = true;
        this.isLastAye = false;
        this.isFullScreen = false;
        // The bundled font goes only on the aye text; translation and tafsir text keep the default
        // typeface.
        Typeface myTypeFace = Typeface.createFromAsset(this.getAssets(), "me_quran.ttf");
        this.tvAyeMatn.setTypeface(myTypeFace);
        // Word-by-word meanings start in 4 right-to-left columns; btnSize switches to 3 when the
        // meaning font grows past 18.
        this.mLayoutManager = new RtlGridLayoutManager(this, 4);
        this.recyclerView.setLayoutManager(this.mLayoutManager);
        this.storage = new SharedStorageUtils(this.getApplicationContext());
        this.gdt = new GestureDetector(new ActivityTafsir.GestureListener());
        // Every touch on the text is handed to the gesture detector and consumed by returning
        // true, so the detector sees the whole down, move, up sequence it needs to report a fling.
        this.tvTarjome.setOnTouchListener((v, event) -> {
            this.gdt.onTouchEvent(event);
            return true;
        });
        // spChoose starts with the translator list whatever the radio state; GetMatn swaps in the
        // tafsir or audio list when the mode changes.
        this.trlist = this.cdb.GetTranslatorlist();
        this.tradapter = new SpinAdapterTranslate(this, R.layout.spin_item_smaller, this.trlist);
        this.spChoose.setAdapter(this.tradapter);
        this.surelist = this.cdb.Getsure();
        this.adapter = new SpinAdapterSureName(this, R.layout.spin_item_smaller, this.surelist);
        this.spSure.setAdapter(this.adapter);
        this.spAyeNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Spinner positions are 0-based, so position 4 means aye 5; the lookup turns sure id
            // and aye number into the global id, and isFromSpinner true lets tafsir mode skip an
            // unchanged reload.
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ActivityTafsir.this.GetMatn(false, ActivityTafsir.this.cdb.GetIdOfAyeBySureAndAye(ActivityTafsir.this.selecsure.getID(), arg2 + 1), true);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        this.spSure.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Three cases: the first selection preselects the intent's aye, a step back from aye 1
            // (isLastAye) selects the new sure's last aye, and any other sure change rebuilds the
            // list passing 0. Example: prev on aye 1 of sure 3 selects position 1, and the aye
            // spinner for sure 2 is set to its Ayecount.
            public void onItemSelected(AdapterView<?> arg0, View v, int sure, long arg3) {
                ActivityTafsir.this.selecsure = ActivityTafsir.this.adapter.getItem(sure);
                if (ActivityTafsir.this.isFirstTime) {
                    ActivityTafsir.this.FillAyeNumberSpinner(ActivityTafsir.this.selecsure.getAyecount(), ActivityTafsir.this.ayenumber);
                    ActivityTafsir.this.isFirstTime = false;
                } else if (ActivityTafsir.this.isLastAye) {
                    ActivityTafsir.this.FillAyeNumberSpinner(ActivityTafsir.this.selecsure.getAyecount(), ActivityTafsir.this.selecsure.getAyecount());
                    ActivityTafsir.this.isLastAye = false;
                } else {
                    ActivityTafsir.this.FillAyeNumberSpinner(ActivityTafsir.this.selecsure.getAyecount(), 0);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        this.spChoose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // After the skipped first event, the checked mode decides what a new choice means: a
            // translator id saved to UserDb, a tafsir position saved to storage, or a new audio
            // source with its title, picture and stopped playback. Every mode then reloads the
            // current aye with isloadkey false.
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Log.e("isFirstTimeChoose", "" + ActivityTafsir.this.isFirstTimeChoose);
                if (ActivityTafsir.this.isFirstTimeChoose) {
                    ActivityTafsir.this.isFirstTimeChoose = false;
                } else {
                    if (ActivityTafsir.this.radioGroup.getCheckedRadioButtonId() == R.id.radiotarjome) {
                        ActivityTafsir.this.selectranslate = ActivityTafsir.this.tradapter.getItem(arg2);
                        ActivityTafsir.this.db.updateTranslateId(ActivityTafsir.this.selectranslate.getId());
                    }

                    if (ActivityTafsir.this.radioGroup.getCheckedRadioButtonId() == R.id.radiotafsir) {
                        ActivityTafsir.this.selectranslate = ActivityTafsir.this.tradapter.getItem(arg2);
                        ActivityTafsir.this.storage.storeTafsirSpinnerindex(arg2);
                    }

                    if (ActivityTafsir.this.radioGroup.getCheckedRadioButtonId() == R.id.radiotafsiraudio) {
                        ActivityTafsir.this.selectedTafsirAudio = ActivityTafsir.this.atAdapter.getItem(arg2);
                        ActivityTafsir.this.storage.storeAudioTafsirSpinnerindex(arg2);
                        ActivityTafsir.this.tvTafsirAudioOnvan.setText("تفسیر صوتی آنلاین " + ActivityTafsir.this.selectedTafsirAudio.getName());
                        // The picture is looked up by drawable name from getPic; getIdentifier
                        // returns 0 when no drawable has that name.
                        int resId2 = ActivityTafsir.this.getApplicationContext().getResources().getIdentifier(ActivityTafsir.this.selectedTafsirAudio.getPic(), "drawable", ActivityTafsir.this.getApplicationContext().getPackageName());
                        ActivityTafsir.this.imgTafsirAUdio.setImageResource(resId2);
                        // Clearing isplaying makes the next play tap take SrartPlaying's
                        // fresh-load branch for the new source.
                        ActivityTafsir.this.isplaying = false;
                        ActivityTafsir.this.btnplay.setImageResource(R.drawable.ic_play);
                        if (ActivityTafsir.this.mplayer != null && ActivityTafsir.this.mplayer.isPlaying()) {
                            ActivityTafsir.this.mplayer.stop();
                            ActivityTafsir.this.mHandler.removeCallbacks(ActivityTafsir.this.mRunnable);
                        }

                        Log.e("CHANGED", arg2 + " -- " + ActivityTafsir.this.selectedTafsirAudio.getName());
                    }

                    ActivityTafsir.this.GetMatn(false, ActivityTafsir.this.cdb.GetIdOfAyeBySureAndAye(ActivityTafsir.this.selecsure.getID(), ActivityTafsir.this.spAyeNumber.getSelectedItemPosition() + 1), false);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Triggers the sure listener, which fills the aye spinner and through it calls GetMatn.
        this.spSure.setSelection(this.sureId - 1);
        // Selects the translator saved in settings; isFirstTimeChoose makes the listener ignore
        // this first event.
        this.spChoose.setSelection(this.tradapter.getPosition(this.cdb.getTranslatorFromSettings()));
        this.prepared = false;
        this.timer = new Timer();
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // ProgressUpdate's setProgress also lands here with fromUser false, so only drags
            // seek, and only once the player is prepared; progress and max are both in
            // milliseconds.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (ActivityTafsir.this.prepared) {
                    if (fromUser) {
                        ActivityTafsir.this.mplayer.seekTo(progress);
                    }

                }
            }
        });
        this.btnplay.setOnClickListener(arg0 -> {
            // Pauses only when all four hold: play intended, a player exists, it was loaded with
            // this aye's url, and it is playing. isplaying stays true after the pause so the next
            // tap resumes in SrartPlaying; any other case checks reachability first and then
            // plays.
            if (ActivityTafsir.this.isplaying && ActivityTafsir.this.mplayer != null && ActivityTafsir.this.playingUrl.equals(ActivityTafsir.this.audiourl) && ActivityTafsir.this.mplayer.isPlaying()) {
                ActivityTafsir.this.mplayer.pause();
                ActivityTafsir.this.tvControl_onvan.setText("");
                ActivityTafsir.this.btnplay.setImageResource(R.drawable.ic_play);
            } else {
                isInternetAvailable(this, connected -> {
                    // Runs on the main thread through Volley's delivery; when the server cannot be
                    // reached the error listener has already shown a toast and nothing plays.
                    if (connected) {
                        ActivityTafsir.this.SrartPlaying();
                    } else {
                        Log.e("Nooo", "no");
                    }
                });
            }
        });
        this.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The mode change swaps spChoose's adapter inside GetMatn, so the resulting selection
            // event is marked to be skipped; before any aye is loaded there is nothing to redraw.
            ActivityTafsir.this.isFirstTimeChoose = true;
            if (ActivityTafsir.this.thisaye != null) {
                ActivityTafsir.this.GetMatn(true, ActivityTafsir.this.thisaye.getAyeid(), false);
            }

        });
        this.copy.setOnClickListener(v -> {
            // The copied text is the shown text, four spaces, the sure name, then "  - " and the
            // aye number; share below sends the same string.
            if (!ActivityTafsir.this.tvTarjome.getText().equals("")) {
                ClipboardManager clipboard = (ClipboardManager)ActivityTafsir.this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", ActivityTafsir.this.tvTarjome.getText() + "    " + ActivityTafsir.this.thisaye.getSname() + "  - " + ActivityTafsir.this.thisaye.getAyeNumber());
                clipboard.setPrimaryClip(clip);
                FancyToast.makeText(ActivityTafsir.this.getApplicationContext(), "محتوا کپی شد", 1, 4, false).show();
            }
        });
        this.share.setOnClickListener(v -> {
            if (!ActivityTafsir.this.tvTarjome.getText().equals("")) {
                // Plain-text ACTION_SEND through a chooser, with a fixed subject.
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", ActivityTafsir.this.tvTarjome.getText() + "    " + ActivityTafsir.this.thisaye.getSname() + "  - " + ActivityTafsir.this.thisaye.getAyeNumber());
                sendIntent.putExtra("android.intent.extra.SUBJECT", "آیه");
                ActivityTafsir.this.startActivity(Intent.createChooser(sendIntent, "Share..."));
            }
        });
        this.next.setOnClickListener(view -> {
            // Inside the sure the aye spinner is rebuilt on the next number, and its selection
            // calls GetMatn, which resets ayeId to the loaded id. At the sure's last aye the sure
            // spinner advances instead, up to sure 114. Example: aye 7 of a 7-aye sure at position
            // 1 selects position 2.
            if (this.ayeId < 6236) {
                this.ayeId++;
                if (this.thisaye.getAyeNumber() < this.selecsure.getAyecount()) {
                    this.FillAyeNumberSpinner(this.selecsure.getAyecount(), this.thisaye.getAyeNumber() + 1);
                } else if (this.selecsure.getID() < 114) {
                    this.spSure.setSelection(this.spSure.getSelectedItemPosition() + 1);
                }
            }

        });
        this.prev.setOnClickListener(view -> {
            // Mirror of next: inside the sure the previous number is selected; at aye 1 isLastAye
            // is set first so the sure listener opens the previous sure on its last aye. Nothing
            // happens at global id 1.
            if (this.ayeId > 1) {
                --this.ayeId;
                if (this.thisaye.getAyeNumber() > 1) {
                    this.FillAyeNumberSpinner(this.selecsure.getAyecount(), this.thisaye.getAyeNumber() - 1);
                } else if (this.selecsure.getID() > 1) {
                    this.isLastAye = true;
                    this.spSure.setSelection(this.spSure.getSelectedItemPosition() - 1);
                }
            }

        });
        this.btnFullScreen.setOnClickListener(view -> {
            // Full screen hides the mode radio group and the aye text frame lay_matn, leaving only
            // the chosen content; the icon shows which way the next tap goes.
            ActivityTafsir.this.isFullScreen = !ActivityTafsir.this.isFullScreen;

            FrameLayout flMatn = findViewById(R.id.lay_matn);
            if (ActivityTafsir.this.isFullScreen) {
                radioGroup.setVisibility(View.GONE);
                flMatn.setVisibility(View.GONE);
                btnFullScreen.setImageResource(R.drawable.ic_baseline_fullscreen_exit_24);
            } else {
                radioGroup.setVisibility(View.VISIBLE);
                flMatn.setVisibility(View.VISIBLE);
                btnFullScreen.setImageResource(R.drawable.ic_baseline_fullscreen_24);
            }

        });
        // Opens a 5-column round-button picker over the colors from cdb, marking the stored page
        // color as the default; a quick pick is handled by the listener below.
        this.btnColor.setOnClickListener(view -> (new ColorPicker(this)).setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
            // Picker positions are 0-based and stored color ids 1-based, so position 0 is saved as
            // id 1. The id is saved even in night mode, where only a toast appears, and onCreate
            // applies it once night mode is off.
            public void setOnFastChooseColorListener(int position, int color) {
                ActivityTafsir.this.storage.storeTafsirBackColorId(position + 1);
                // uiMode & 48 keeps the Configuration night bits; 32 is UI_MODE_NIGHT_YES.
                if ((ActivityTafsir.this.getResources().getConfiguration().uiMode & 48) == 32) {
                    FancyToast.makeText(ActivityTafsir.this.getApplicationContext(), " حالت شب فعال است", 1, 4, false).show();
                } else {
                    new ColorOfTheme();
                    ColorOfTheme c = ActivityTafsir.this.cdb.getcardbackFromSettings(ActivityTafsir.this.storage.loadTafsirBackColorId());
                    ActivityTafsir.this.flmatn.setBackgroundColor(c.getColorCode());
                    // Background ids above 17 get the cardview dark text color; lower ids get
                    // opaque black, -16777216 being 0xFF000000.
                    if (c.getId() > 17) {
                        ActivityTafsir.this.tvTarjome.setTextColor(ActivityTafsir.this.getResources().getColor(androidx.cardview.R.color.cardview_dark_background));
                    } else {
                        ActivityTafsir.this.tvTarjome.setTextColor(-16777216);
                    }

                }
            }

            public void onCancel() {
            }
        }).setColors(this.cdb.GetBackgroundColors()).setRoundColorButton(true).setDefaultColorButton(this.cdb.getpagebackFromSettings(this.storage.loadTafsirBackColorId(), this.storage.loadHighlighColor()).getColorCode()).setColumns(5).setTitle("یک رنگ را انتخاب نمایید.").show());
        this.btnSize.setOnClickListener(view -> {
            // Only translation and tafsir text use the cycled tafsir font size; in meaning mode
            // the adapter resizes itself and the grid is rebuilt, and in audio mode, where the
            // button is hidden, nothing happens.
            if (this.radioGroup.getCheckedRadioButtonId() != R.id.radiotarjome && this.radioGroup.getCheckedRadioButtonId() != R.id.radiotafsir) {
                if (this.radioGroup.getCheckedRadioButtonId() == R.id.radiomaani) {
                    this.adapterMeaning.ChangeTextSize();
                    // Larger meaning text gets fewer columns: a stored size of 20 gives 3 columns,
                    // 18 or less gives 4.
                    if (this.storage.loadMeaningfontsize() > 18) {
                        this.mLayoutManager = new RtlGridLayoutManager(this, 3);
                    } else {
                        this.mLayoutManager = new RtlGridLayoutManager(this, 4);
                    }

                    this.recyclerView.setLayoutManager(this.mLayoutManager);
                }
            } else {
                int fontsize = this.storage.loadTafsirfontsize();
                // Size steps by 2 and wraps: 16, 18, 20, 22, 24, then back to 16; unit 2 is
                // TypedValue.COMPLEX_UNIT_SP.
                if (fontsize == 24) {
                    fontsize = 16;
                } else {
                    fontsize += 2;
                }

                this.tvTarjome.setTextSize(2, fontsize);
                this.storage.storeTafsirfontsize(fontsize);
            }

        });
        this.btnVisibleMeaning.setOnClickListener(view -> {
            // Moves to the next ShowMeaningState by ordinal, wrapping from ordinal 3 to 0, then
            // pushes the state into every Meaning and redraws the grid; the icon shows the new
            // state.
            int nextStateValue = ActivityTafsir.this.currentSate.ordinal() + 1;
            if (nextStateValue > 3) {
                nextStateValue = 0;
            }

            ActivityTafsir.this.currentSate = ShowMeaningState.values()[nextStateValue];
            Iterator iterator = ActivityTafsir.this.MeaningList.iterator();

            while(iterator.hasNext()) {
                Meaning meaning = (Meaning)iterator.next();
                meaning.setShowMeaningState(ActivityTafsir.this.currentSate);
            }

            if (ActivityTafsir.this.currentSate == ShowMeaningState.Show) {
                ActivityTafsir.this.btnVisibleMeaning.setImageResource(R.drawable.ic_action_65000);
                ActivityTafsir.this.btnVisibleMeaning.setImageResource(R.drawable.ic_action_65000);
            } else if (ActivityTafsir.this.currentSate == ShowMeaningState.Hide) {
                ActivityTafsir.this.btnVisibleMeaning.setImageResource(R.drawable.ic_action_hide);
            } else if (ActivityTafsir.this.currentSate == ShowMeaningState.ShowAye) {
                ActivityTafsir.this.btnVisibleMeaning.setImageResource(R.drawable.ayah);
            } else if (ActivityTafsir.this.currentSate == ShowMeaningState.ShowTranslate) {
                ActivityTafsir.this.btnVisibleMeaning.setImageResource(R.drawable.ic_translation);
            }

            ActivityTafsir.this.adapterMeaning.notifyDataSetChanged();
        });
        // Initial colors: in day mode or an undefined mode (0, 16) the stored background id is
        // applied as in the picker; in night mode (32) a fixed dark background and light text
        // override it.
        switch(this.getResources().getConfiguration().uiMode & 48) {
            case 0:
            case 16:
                ColorOfTheme c = this.cdb.getcardbackFromSettings(this.storage.loadTafsirBackColorId());
                this.flmatn.setBackgroundColor(c.getColorCode());
                if (c.getId() > 17) {
                    this.tvTarjome.setTextColor(this.getResources().getColor(androidx.cardview.R.color.cardview_dark_background));
                } else {
                    this.tvTarjome.setTextColor(-16777216);
                }
                break;
            case 32:
                this.flmatn.setBackgroundColor(Color.parseColor("#2B2B2B"));
                this.tvTarjome.setTextColor(Color.parseColor("#F2F2F2"));
        }

        // The stored size is applied in sp, the same unit btnSize uses.
        int size = this.storage.loadTafsirfontsize();
        this.tvTarjome.setTextSize(2, size);
    }

    /**
     * Builds the heading from tdb for the current aye's number, sure number and sure name in the
     * given table; thisaye must already be loaded.
     */
    private String MadeTafsirOnvan(String tableName) {
        return this.tdb.GetTafsirIdText(this.thisaye.getAyeNumber(), this.thisaye.getSnumber(), tableName, this.thisaye.getSname());
    }

    /**
     * Same single-id query GetMatn runs, with the id passed as its only string argument.
     */
    private Ayeclass GetThisAye(int ayeId) {
        return this.cdb.GetOneAyeByIdForTafsir(new String[]{"" + ayeId});
    }

    /**
     * Loads aye ayeId, shows its text and fills the checked mode. isloadkey true also refills
     * spChoose for that mode, which radio changes need; isFromSpinner true lets tafsir mode stop
     * early when nothing changed. Both scroll views go back to the top unless that early stop
     * happens.
     */
    private void GetMatn(boolean isloadkey, int ayeId, boolean isFromSpinner) {
        this.thisaye = this.cdb.GetOneAyeByIdForTafsir(new String[]{"" + ayeId});
        this.ayeId = ayeId;
        this.tvAyeMatn.setText(this.thisaye.getAye());
        if (this.radioGroup.getCheckedRadioButtonId() == R.id.radiotarjome) {
            this.tvTarjome.setVisibility(View.VISIBLE);
            // The translator list is refetched and reselected from settings; the listener's
            // reaction to that is skipped through isFirstTimeChoose.
            if (isloadkey) {
                this.trlist = this.cdb.GetTranslatorlist();
                this.tradapter = new SpinAdapterTranslate(this, R.layout.spin_item, this.trlist);
                this.spChoose.setAdapter(this.tradapter);
                this.spChoose.setSelection(this.tradapter.getPosition(this.cdb.getTranslatorFromSettings()));
            }

            // The translation comes from the table of whatever item spChoose currently shows, not
            // from selectranslate.
            this.tvTarjome.setText(this.tdb.getTarjome(this.thisaye.getAyeid(), this.tradapter.getItem(this.spChoose.getSelectedItemPosition()).getTableName(), this, this.cdb));
            this.tvonvan.setText(MessageFormat.format("ترجمه آیه {0} سوره {1}", this.thisaye.getAyeNumber(), this.thisaye.getSname()));
            this.spChoose.setVisibility(View.VISIBLE);
            this.fl_control.setVisibility(View.GONE);
            this.flmatn.setVisibility(View.VISIBLE);
            this.flwordbyword.setVisibility(View.GONE);
            this.btnSize.setVisibility(View.VISIBLE);
            this.btnVisibleMeaning.setVisibility(View.GONE);
            this.btnColor.setVisibility(View.VISIBLE);
            this.copy.setVisibility(View.VISIBLE);
            this.share.setVisibility(View.VISIBLE);
            this.flonvan.setVisibility(View.VISIBLE);
            this.tvTarjome.setVisibility(View.VISIBLE);
        } else if (this.radioGroup.getCheckedRadioButtonId() == R.id.radiotafsir) {
            this.btnVisibleMeaning.setVisibility(View.GONE);
            this.spChoose.setVisibility(View.VISIBLE);
            this.fl_control.setVisibility(View.GONE);
            this.flmatn.setVisibility(View.VISIBLE);
            this.flwordbyword.setVisibility(View.GONE);
            this.btnSize.setVisibility(View.VISIBLE);
            this.btnColor.setVisibility(View.VISIBLE);
            this.copy.setVisibility(View.VISIBLE);
            this.share.setVisibility(View.VISIBLE);
            this.flonvan.setVisibility(View.VISIBLE);
            this.tvTarjome.setVisibility(View.VISIBLE);
            this.tvTarjome.setVisibility(View.VISIBLE);
            // The tafsir list is refetched and the saved tafsir position restored.
            if (isloadkey) {
                this.trlist = this.cdb.GetTafsitlist();
                this.tradapter = new SpinAdapterTranslate(this, R.layout.spin_item, this.trlist);
                Log.e("tafsirsize ** ", "" + this.trlist.size());
                this.spChoose.setAdapter(this.tradapter);
                this.spChoose.setSelection(this.storage.loadTafsirSpinnerindex());
            }

            // When the call comes from the aye spinner and the heading is unchanged, meaning the
            // same aye and table, the text query and the scroll reset are skipped.
            String old_ontxt = this.tvonvan.getText().toString();
            String tableName = this.tradapter.getItem(this.spChoose.getSelectedItemPosition()).getTableName();
            String new_ontext = this.MadeTafsirOnvan(tableName);
            if (isFromSpinner && new_ontext.equals(old_ontxt)) {
                return;
            }

            this.tvonvan.setText(new_ontext);
            this.tvTarjome.setText(this.tdb.getTafsir(this.thisaye.getAyeNumber(), this.thisaye.getSnumber(), this.tradapter.getItem(this.spChoose.getSelectedItemPosition()).getTableName()));
        } else if (this.radioGroup.getCheckedRadioButtonId() == R.id.radiomaani) {
            this.btnVisibleMeaning.setVisibility(View.VISIBLE);
            this.tvTarjome.setVisibility(View.VISIBLE);
            this.copy.setVisibility(View.GONE);
            this.share.setVisibility(View.GONE);
            this.btnSize.setVisibility(View.VISIBLE);
            this.flonvan.setVisibility(View.GONE);
            this.spChoose.setVisibility(View.INVISIBLE);
            this.fl_control.setVisibility(View.GONE);
            this.btnColor.setVisibility(View.GONE);
            this.flmatn.setVisibility(View.GONE);
            // A fresh list and adapter per aye; the current display state is copied into each
            // Meaning before the adapter sees it.
            this.MeaningList = this.tdb.getWordByWord(this.thisaye.getSnumber(), this.thisaye.getAyeNumber());
            Iterator iterator = this.MeaningList.iterator();

            while(iterator.hasNext()) {
                Meaning meaning = (Meaning)iterator.next();
                meaning.setShowMeaningState(this.currentSate);
            }

            this.adapterMeaning = new AdaptRWordbyWord(this.MeaningList, this, this.storage);
            this.recyclerView.setAdapter(this.adapterMeaning);
            this.flwordbyword.setVisibility(View.VISIBLE);
        } else if (this.radioGroup.getCheckedRadioButtonId() == R.id.radiotafsiraudio) {
            this.flonvan.setVisibility(View.VISIBLE);
            this.tvTarjome.setVisibility(View.INVISIBLE);
            this.btnVisibleMeaning.setVisibility(View.GONE);
            this.spChoose.setVisibility(View.VISIBLE);
            this.fl_control.setVisibility(View.VISIBLE);
            this.flmatn.setVisibility(View.GONE);
            this.flwordbyword.setVisibility(View.GONE);
            this.copy.setVisibility(View.GONE);
            this.share.setVisibility(View.GONE);
            this.btnSize.setVisibility(View.GONE);
            this.btnColor.setVisibility(View.GONE);
            int index;
            // Audio sources are rebuilt here and the saved position picks selectedTafsirAudio;
            // index is then reused for the picture's drawable id.
            if (isloadkey) {
                this.tafsirAudioList.clear();
                this.tafsirAudioList.add(new TafsirAudio(1, "استاد قرائتی", URLS.URL_Gharaati_Tafsit, "fa_noor_audio", "qaraati"));
                this.tafsirAudioList.add(new TafsirAudio(2, "نسیم رحمت", URLS.URL_NasimRahmat_Tafsit, "fa_rahmat_audio", "rahmat"));
                this.atAdapter = new SpinAdapterAudioTafsir(this, R.layout.spin_item, this.tafsirAudioList);
                this.spChoose.setAdapter(this.atAdapter);
                this.spChoose.setSelection(this.storage.loadAudioTafsirSpinnerindex());
                index = this.storage.loadAudioTafsirSpinnerindex();
                this.selectedTafsirAudio = this.tafsirAudioList.get(index);
                this.tvTafsirAudioOnvan.setText(MessageFormat.format("تفسیر صوتی آنلاین {0}", this.selectedTafsirAudio.getName()));
                index = this.getApplicationContext().getResources().getIdentifier(this.selectedTafsirAudio.getPic(), "drawable", this.getApplicationContext().getPackageName());
                this.imgTafsirAUdio.setImageResource(index);
            }

            // The audio url is the source's base url, then the file name tdb gives for this aye,
            // then .mp3.
            this.tvonvan.setText(this.MadeTafsirOnvan(this.selectedTafsirAudio.getTableName()));
            String filename = this.tdb.getTafsirFileName(this.thisaye.getAyeNumber(), this.thisaye.getSnumber(), this.selectedTafsirAudio.getTableName());
            this.audiourl = this.selectedTafsirAudio.getUrl();
            this.audiourl = this.audiourl + filename + ".mp3";
            // The pause icon shows only when this aye's url is the loaded one and the player is
            // playing; any other aye shows play.
            if (this.audiourl.equals(this.playingUrl)) {
                if (this.mplayer != null && this.mplayer.isPlaying()) {
                    this.btnplay.setImageResource(R.drawable.ic_pause);
                    Log.e("equal", "Notisplaying");
                } else {
                    this.btnplay.setImageResource(R.drawable.ic_play);
                    Log.e("equal", "isplaying");
                }
            } else {
                this.btnplay.setImageResource(R.drawable.ic_play);
                Log.e("Notequal", "" + this.audiourl);
                Log.e("playingUrl", "" + this.playingUrl);
            }

            // The speed control needs MediaPlayer.setPlaybackParams, which exists from API 23, so
            // it is hidden below that.
            if (Build.VERSION.SDK_INT < 23) {
                this.flSpeed.setVisibility(View.GONE);
            }

            this.speed = this.storage.loadTafsirPlaySpeed();
            // Labels end in " x"; dropping the last two characters leaves the number, so "1.5 x"
            // parses to 1.5.
            String[] speedsarray = new String[]{"0.5 x", "0.7 x", "1.0 x", "1.2 x", "1.5 x", "1.7 x", "2.0 x"};
            ArrayAdapter speedadapter = new ArrayAdapter(this, R.layout.spin_item_smaller, speedsarray);
            this.spSpeed.setAdapter(speedadapter);
            this.spSpeed.setSelection(this.storage.loadTafsirPlaySpeedSpinnerindex());
            // The listener is reattached each time audio mode loads. A change while playing is
            // applied by pause, new speed, start; otherwise the stored speed is read by the next
            // prepared listener.
            this.spSpeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onNothingSelected(AdapterView<?> parent) {
                }

                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    ActivityTafsir.this.storage.storeTafsirPlaySpeedSpinnerindex(position);
                    String selectspeed = (String)speedadapter.getItem(position);
                    ActivityTafsir.this.speed = Float.parseFloat(selectspeed.substring(0, selectspeed.length() - 2));
                    ActivityTafsir.this.storage.storeTafsirPlaySpeed(ActivityTafsir.this.speed);
                    if (ActivityTafsir.this.mplayer != null && ActivityTafsir.this.mplayer.isPlaying() && Build.VERSION.SDK_INT >= 23) {
                        ActivityTafsir.this.mplayer.pause();
                        ActivityTafsir.this.mplayer.setPlaybackParams(ActivityTafsir.this.mplayer.getPlaybackParams().setSpeed(ActivityTafsir.this.speed));
                        ActivityTafsir.this.mplayer.start();
                    }

                }
            });
        }

        // New content starts at the top of both the content and the text scroll views.
        this.scrollView.scrollTo(0, 0);
        this.scrollviewMatn.scrollTo(0, 0);
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Three outcomes. Not intending to play: load fresh. Intending to play with a player loaded
     * from this aye's url and paused: resume and restart the elapsed timer. Intending to play with
     * a different url, for example paused on aye 5 then swiped to aye 6: stop the old player and
     * load the new aye.
     */
    private void SrartPlaying() {
        if (this.isplaying) {
            if (this.mplayer != null) {
                if (this.playingUrl.equals(this.audiourl) && !this.mplayer.isPlaying()) {
                    // A player still preparing starts from its prepared listener.
                    if (!this.prepared) return;
                    this.mplayer.start();
                    this.StartTimer();
                    this.tvControl_onvan.setText("در حال پخش: " + this.MadeTafsirOnvan(this.selectedTafsirAudio.getTableName()));
                    this.isplaying = true;
                    this.btnplay.setImageResource(R.drawable.ic_pause);
                } else {
                    // stop is sent only to a prepared player, and a pending elapsed tick is
                    // dropped before audioPlayer replaces the player.
                    if (this.prepared) this.mplayer.stop();
                    this.mHandler.removeCallbacks(this.mRunnable);
                    this.isplaying = true;
                    this.btnplay.setImageResource(R.drawable.ic_pause);
                    this.audioPlayer();
                }
            } else {
                // Without a player the state falls back to idle and the tap has no further effect.
                this.tvControl_onvan.setText("");
                this.isplaying = false;
                this.btnplay.setImageResource(R.drawable.ic_play);
            }
        } else {
            this.isplaying = true;
            this.btnplay.setImageResource(R.drawable.ic_pause);
            this.audioPlayer();
        }

    }

    /**
     * Builds the url of the current aye for the selected speaker, records it as playingUrl, and
     * opens it with prepareAsync. Playback and the elapsed timer start from the prepared
     * listener. The seek bar position is pushed every 1000 ms.
     */
    public void audioPlayer() {
        String filename = this.tdb.getTafsirFileName(this.thisaye.getAyeNumber(), this.thisaye.getSnumber(), this.selectedTafsirAudio.getTableName());
        String url = this.selectedTafsirAudio.getUrl();
        url = url + filename + ".mp3";
        this.playingUrl = url;

        try {
            // The new player is assigned before the old one is released, and prepared is cleared
            // first, so the seek bar and SrartPlaying never treat the fresh player as ready.
            MediaPlayer oldPlayer = this.mplayer;
            this.prepared = false;
            this.mplayer = new MediaPlayer();
            if (oldPlayer != null) {
                oldPlayer.release();
            }
            this.mplayer.setDataSource(this, Uri.parse(url));
            // Each call schedules another ProgressUpdate on the shared timer; each one acts only
            // while the player is playing.
            this.timer.schedule(new ActivityTafsir.ProgressUpdate(), 0L, 1000L);
            this.mplayer.setOnPreparedListener((mp) -> {
                this.prepared = true;
                int duration = this.mplayer.getDuration();
                this.seekBar.setMax(duration);
                // Milliseconds to mm:ss: 125000 ms is 125 s, which is 2 min with 5 s left, shown
                // as 02:05; the seek bar max keeps the raw milliseconds.
                int dsec = duration / 1000;
                int dmin = dsec / 60;
                dsec %= 60;
                String s = String.format(Locale.US, "%02d:%02d", dmin, dsec);
                this.tvDuration.setText(s);
                this.tvControl_onvan.setText("در حال پخش: " + this.MadeTafsirOnvan(this.selectedTafsirAudio.getTableName()));
                // The stored speed is applied again before start, so a change of source or aye
                // keeps the chosen rate on API 23 and up.
                this.speed = this.storage.loadTafsirPlaySpeed();
                if (Build.VERSION.SDK_INT >= 23) {
                    this.mplayer.setPlaybackParams(this.mplayer.getPlaybackParams().setSpeed(this.speed));
                }

                mp.start();
                this.StartTimer();
            });
            this.mplayer.setOnCompletionListener((mp) -> {
                // Completion clears play intent so the next tap loads fresh, and stops the
                // elapsed-time ticks.
                this.isplaying = false;
                this.tvControl_onvan.setText("");
                this.btnplay.setImageResource(R.drawable.ic_play);
                this.mHandler.removeCallbacks(this.mRunnable);
            });
            this.mplayer.setOnErrorListener((mediaPlayer, i, i1) -> {
                // Returning false makes MediaPlayer call the completion listener as well, which
                // resets the button and play state.
                this.mHandler.removeCallbacks(this.mRunnable);
                FancyToast.makeText(this.getApplicationContext(), "اتصال اینترنت خود را چک کنید.", 1, 2, false).show();
                return false;
            });
            this.mplayer.prepareAsync();
        } catch (Exception e) {
            // If setDataSource or the setup fails there is nothing to play, so play intent and
            // icon are reset.
            e.printStackTrace();
            this.isplaying = false;
            this.btnplay.setImageResource(R.drawable.ic_play);
        }

    }

    /**
     * Sets the same flag that the prepared listener in audioPlayer sets.
     */
    public void onPrepared(MediaPlayer player) {
        this.prepared = true;
    }

    private void FillAyeNumberSpinner(int ayecount, int aye_number) {
        // Builds 1..ayecount, for example [1..7] for 7 ayes, and selects aye_number - 1, so
        // aye_number 7 selects position 6. Setting the adapter and selection fires the aye
        // listener, which calls GetMatn; a new adapter is set even when the sure is unchanged.
        Integer[] ayenumbers = new Integer[ayecount];

        for(int i = 0; i < ayecount; ++i) {
            ayenumbers[i] = i + 1;
        }

        ArrayAdapter adapteraye = new ArrayAdapter(this, R.layout.spin_item_smaller, ayenumbers);
        this.spAyeNumber.setAdapter(adapteraye);
        this.spAyeNumber.setSelection(aye_number - 1);
    }

    /**
     * Checks reachability with a GET (method 0) to the audio server. The listener gets true on any
     * response, or false plus a toast on any Volley error. One request queue is shared by all
     * calls, and Volley delivers both callbacks on the main thread.
     */
    public static void isInternetAvailable(Context context, InternetAccessListener listener) {
        final String url = "https://dl.quran-audio.example";
        StringRequest stringRequest = new StringRequest(0, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                listener.hasInternet(true);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                FancyToast.makeText(context, "ارتباط با سرور برقرار نشد", 1, 3, false).show();
                listener.hasInternet(false);
            }
        });
        // Built from the application context, so the static queue does not keep a reference to the
        // activity that first called.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }

    private void StartTimer() {
        // Pending ticks are removed from the current handler before it is replaced, so ticks from
        // an earlier call stop. Each tick shows elapsed mm:ss, for example 61500 ms as 01:01, and
        // reposts itself only while playing, so after a pause StartTimer must be called again.
        this.mHandler.removeCallbacks(this.mRunnable);
        this.mHandler = new Handler();
        this.mRunnable = new Runnable() {
            public void run() {
                if (ActivityTafsir.this.mplayer != null && ActivityTafsir.this.mplayer.isPlaying()) {
                    int duration = ActivityTafsir.this.mplayer.getCurrentPosition();
                    int dsec = duration / 1000;
                    int dmin = dsec / 60;
                    dsec %= 60;
                    String s = String.format(Locale.US, "%02d:%02d ", dmin, dsec);
                    ActivityTafsir.this.tvTimer.setText(s);
                    ActivityTafsir.this.mHandler.postDelayed(this, 1000L);
                }

            }
        };
        this.mHandler.postDelayed(this.mRunnable, 1000L);
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * timer is always cancelled. The player is stopped here when it is playing, and always released.
     */
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ProgressUpdate runs before the player is released
        // below.
        this.timer.cancel();
        if (this.mplayer != null && this.mplayer.isPlaying()) {
            this.mHandler.removeCallbacks(this.mRunnable);
            this.mplayer.stop();
            this.mplayer.release();
            this.mplayer = null;
        }
        if (this.mplayer != null) {
            this.mplayer.release();
            this.mplayer = null;
        }

    }

    protected void onNightModeChanged(int mode) {
        super.onNightModeChanged(mode);
    }

    /**
     * Turns horizontal flings on the text into aye steps: a finger moving left more than 100 px at
     * more than 100 px/s goes back one aye, and moving right goes forward.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return true;
        }

        public void onLongPress(MotionEvent evt) {
        }

        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            // Example: down at x=500, up at x=350, velocityX -800: 150 > 100 and 800 > 100, so the
            // previous aye. At aye 1 the current sure's last aye is selected first, then isLastAye
            // makes the sure listener pick the previous sure's last aye.
            if (event1.getX() - event2.getX() > 100.0F && Math.abs(velocityX) > 100.0F) {
                if (ActivityTafsir.this.ayeId > 1) {
                    --ActivityTafsir.this.ayeId;
                    if (ActivityTafsir.this.thisaye.getAyeNumber() > 1) {
                        ActivityTafsir.this.FillAyeNumberSpinner(ActivityTafsir.this.selecsure.getAyecount(), ActivityTafsir.this.thisaye.getAyeNumber() - 1);
                    } else if (ActivityTafsir.this.selecsure.getID() > 1) {
                        ActivityTafsir.this.isLastAye = true;
                        ActivityTafsir.this.FillAyeNumberSpinner(ActivityTafsir.this.selecsure.getAyecount(), ActivityTafsir.this.selecsure.getAyecount());
                        ActivityTafsir.this.spSure.setSelection(ActivityTafsir.this.spSure.getSelectedItemPosition() - 1);
                    }
                }

                return false;
            } else {
                // A forward swipe follows the next button: ayeId at most 6236, the next aye inside
                // the sure, otherwise the next sure up to 114.
                if (event2.getX() - event1.getX() > 100.0F && Math.abs(velocityX) > 100.0F && ActivityTafsir.this.ayeId < 6236) {
                    ++ActivityTafsir.this.ayeId;
                    if (ActivityTafsir.this.thisaye.getAyeNumber() < ActivityTafsir.this.selecsure.getAyecount()) {
                        ActivityTafsir.this.FillAyeNumberSpinner(ActivityTafsir.this.selecsure.getAyecount(), ActivityTafsir.this.thisaye.getAyeNumber() + 1);
                    } else if (ActivityTafsir.this.selecsure.getID() < 114) {
                        ActivityTafsir.this.spSure.setSelection(ActivityTafsir.this.spSure.getSelectedItemPosition() + 1);
                    }
                }

                return false;
            }
        }
    }

    private class ProgressUpdate extends TimerTask {
        /**
         * Created when audioPlayer constructs the task; handleMessage puts the position in
         * milliseconds into the seek bar, whose listener ignores changes that are not from the
         * user.
         */
        public Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                ActivityTafsir.this.seekBar.setProgress(msg.arg1);
            }
        };

        public ProgressUpdate() {
        }

        /**
         * Runs each second on the Timer's thread and sends the position only while the player
         * plays, so paused or finished audio leaves the bar where it is.
         */
        public void run() {
            if (ActivityTafsir.this.mplayer != null) {
                if (ActivityTafsir.this.mplayer.isPlaying()) {
                    int currentPosition = ActivityTafsir.this.mplayer.getCurrentPosition();
                    Message msg = new Message();
                    msg.arg1 = currentPosition;
                    this.mHandler.dispatchMessage(msg);
                }

            }
        }
    }

    /**
     * Callback for isInternetAvailable; gets true on any server response and false on any Volley
     * error.
     */
    public interface InternetAccessListener {
        void hasInternet(Boolean available);
    }
}
