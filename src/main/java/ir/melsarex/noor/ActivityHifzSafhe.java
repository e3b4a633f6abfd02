/*
 * Shows one memorisation project page by page as downloaded page images, highlights the current
 * aye over the image, and plays each aye's recitation through a bound MediaPlayerService with
 * repeat counts, pauses, range limits and word-to-word (AB) segments. Page data arrives through
 * the static tempmap and temppagelist. GetNextPageAndAyat and GetPrevPageAndAyat move Pageindex
 * through them, and getnextaye then loads the aye at shomareshgar into thisaye and advances that
 * counter. Playback goes through FirstTimePlay or playonefile to BismillahPlayer or audioPlayer.
 * updateUi, the CallOnComplete callback registered with the service, hands over to
 * DoCompleteAfterPlay, which repeats, advances, loops a range or stops. Missing page images and
 * audio files are fetched through MyAudioManager, and the FileDownloaderListener callbacks then
 * show the page or resume playback.
 */
package ir.melsarex.noor;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.adapters.AdaptRHifzSafQari;
import ir.melsarex.noor.adapters.SpinAdapSureDetails;
import ir.melsarex.noor.adapters.SpinAdapterSubOrSelHefzList;
import ir.melsarex.noor.classes.Audio;
import ir.melsarex.noor.classes.AudioFile;
import ir.melsarex.noor.classes.AyeInfo;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.ColorOfTheme;
import ir.melsarex.noor.classes.DefaultColorsList;
import ir.melsarex.noor.classes.FileDownloaderListener;
import ir.melsarex.noor.classes.Hefzhaclass;
import ir.melsarex.noor.classes.Qari;
import ir.melsarex.noor.classes.QariType;
import ir.melsarex.noor.classes.URLS;
import ir.melsarex.noor.helpers.CallOnComplete;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.DrawView;
import ir.melsarex.noor.helpers.GetSpecificUri;
import ir.melsarex.noor.helpers.MediaPlayerService;
import ir.melsarex.noor.helpers.MyFileManager;
import ir.melsarex.noor.helpers.QariChaned;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.TranslatesDb;
import ir.melsarex.noor.helpers.UserDb;

import java.io.File;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import petrov.kristiyan.colorpicker.ColorPicker;

/**
 * Implements CallOnComplete to learn that a file has finished, FileDownloaderListener for page and
 * audio downloads, and QariChaned, whose callback does nothing here. Most state is kept in
 * instance fields that click handlers, gesture callbacks, dialogs and the two Handlers all read
 * and change, so the order in which these flags are set matters throughout.
 */
public class ActivityHifzSafhe extends AppCompatActivity implements CallOnComplete,FileDownloaderListener,QariChaned {
    /**
     * Broadcast by audioPlayer after it stores a new audio index while the service is bound, and
     * by DoCompleteAfterPlay when the same aye must be played again.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO = "ir.melsarex.noor.audioplayer.PlayNewAudio";
    /**
     * Sent after the AB button switches the stored qari, so receivers can pick up the new choice.
     */
    public static final String Broadcast_CHANGE_QARI = "ir.melsarex.noor.audioplayer.changeqari";
    /**
     * Minimum horizontal travel in pixels between the down event and the current event before
     * onFling turns a page; the horizontal velocity must also exceed THRESHOLD_VELOCITY.
     */
    private static final int MIN_SWIPPING_DISTANCE = 100;
    private static final int THRESHOLD_VELOCITY = 100;
    /**
     * Colour matrix that inverts each RGB channel and keeps alpha: every output channel is 255
     * minus the input, so a red value of 200 becomes 55. It is applied to the page image as the
     * night filter.
     */
    private static final float[] NEGATIVE = {
            -1.0f, 0, 0, 0, 255, // red
            0, -1.0f, 0, 0, 255, // green
            0, 0, -1.0f, 0, 255, // blue
            0, 0, 0, 1.0f, 0 // alpha
    };
    /**
     * Static so that the static hideQariList can reach them; each onCreate reassigns them, so they
     * refer to the views of the most recently created instance.
     */
    private static LinearLayout lay_qari, lay_PlaySettings;
    private static Animation slide_down, slide_up;
    /**
     * Drawable id looked up by the name qari.getPath(); recomputed whenever the qari changes and
     * whenever the qari list is closed.
     */
    public static int qariImageId;
    private static ImageView btnqari;
    /**
     * Set to the activity in onCreate and returned by getAppContext, which hideQariList uses to
     * resolve resources.
     */
    private static Context context;
    /**
     * Hand-off fields: onCreate copies tempmap into AllAyemap and temppagelist into pagenumberlist
     * by reference, so both must be filled before the activity starts. The page stepping checks
     * bounds against the map size but indexes the page list, so the two need the same length and
     * the same page order.
     */
    public static ArrayList<Integer> temppagelist;
    public static Map<Integer, ArrayList<Ayeclass>> tempmap = new TreeMap<Integer, ArrayList<Ayeclass>>();
    /**
     * Current qari, read from settings in onCreate and replaced when the AB button forces a
     * different qari; its path names the audio folder, the button drawable and the b_ raw clip.
     */
    public static Qari qari = new Qari();
    /**
     * False until a download completes; MakeAudioList then reuses each aye's getFilePath and
     * getUrl instead of building them from the qari. Reset whenever the qari changes or playback
     * fails.
     */
    public static boolean wasfirstcheckofdownload = false;
    /**
     * Aye list used as is, instead of a database query, when the intent extra jabeorlist is
     * non-zero.
     */
    public static List<Ayeclass> listforhefzfromanother = new ArrayList<>();
    /**
     * Runs the delayed step after a finished file when a pause between ayat is set;
     * afterUpdateHandlerOn is true while such a callback is pending, so the play button can cancel
     * it instead of pausing the service.
     */
    Handler afterUpdateHandler = new Handler();
    /**
     * Times the end of an AB segment from its word boundaries; ABHandlerOn marks a pending
     * callback in the same way.
     */
    Handler ABPlayHandler = new Handler();
    boolean ABHandlerOn = false;
    boolean afterUpdateHandlerOn = false;
    /**
     * Separate player for the b_ clip; BismillahPlayer releases and recreates it on each call and
     * onDestroy releases it.
     */
    MediaPlayer bplayer = new MediaPlayer();
    /**
     * One Audio entry per aye of ayelist, in the same order, so an aye's getIndexinlist selects
     * its entry; stored for the service before it is first started.
     */
    ArrayList<Audio> audioList;
    //region [Declaration]
    SharedStorageUtils storage;
    ContentsDb cdb;
    UserDb db;
    View menuview;
    ViewGroup root;
    TranslatesDb tdb;
    RecyclerView recyclerView;
    /**
     * Playback rate chosen in the speed spinner and loaded from storage; updateUi multiplies each
     * delay by 1 / speed, so a rate of 2.0 halves every wait.
     */
    float speed = 0;
    private MediaPlayerService player;
    Ayeclass selectedAyeGOTO = new Ayeclass();
    private boolean isPageFullScreen = false;
    private ConstraintLayout layinfo;
    private ConstraintLayout footerback;
    private int selectedPagenumberGOTO;
    private View sliding_layout;
    private ConstraintLayout pagerelative;
    private GestureDetector gdt;
    private ImageView img_even, img_odd;
    private AppCompatImageView img;
    private DrawView dv;
    int projectid = 0;
    /**
     * Zero when no pause is set, 1000 as the marker for the first spinner entry, otherwise a
     * number of seconds from 1 to 30; updateUi turns it into milliseconds.
     */
    private long pauseSeccond = 0;
    private ImageView img_showfooter, btnAB;
    private TextView txtsafhe, txtjoz, txttekrar, txtSure, txtSureNumber, txtAyeAz, txtAyeTa;
    private ImageView btnnextpage, btnprevpage, btnplay, btnPlaySettings;
    private final int darkHighlight = Color.argb(255, 96, 96, 96);
    private final int Blackcolor = Color.parseColor("#000000");
    private final int darkFooterColor = Color.parseColor("#2e2e2e");
    private int lightHighlight = Color.argb(255, 218, 247, 166);
    private int darkArrowColor;
    private int lighArrowColor;
    private boolean limitPlay = false;
    private AppCompatEditText edRepeatAye, edRepeatLimit;
    private ArrayList<Integer> pagenumberlist;
    /**
     * Aye list of the page being shown; each of its items gets setHiddenInPage(true) whenever a
     * page is entered.
     */
    private ArrayList<Ayeclass> HiddenAyeMap = new ArrayList<Ayeclass>();
    /**
     * Rectangles handed to DrawView for the current highlight; HighlightCurrentAye clears and
     * refills it.
     */
    private ArrayList<RectF> CurrentAyeRects = new ArrayList<RectF>();
    /**
     * Page number to the ayat on that page in display order; GOTOAYE uses an aye's
     * getPositionInPage as the index into this list.
     */
    private Map<Integer, ArrayList<Ayeclass>> AllAyemap = new TreeMap<Integer, ArrayList<Ayeclass>>();
    /**
     * Index into the current page's aye list of the next aye to load: getnextaye reads this index
     * and then increments it, so after loading it sits one past the shown aye and equals the page
     * size once the last aye is shown.
     */
    private int shomareshgar = 0;
    ArrayList<Qari> qarilist = new ArrayList<>();
    private TextView txtSeccond,txtPauseBetween;
    private Spinner spPause;
    private boolean isframeON;
    /**
     * Spinner positions picked in the range dialogs; they index the dialog adapters built over
     * ayelist.
     */
    private int playFrom, playTo;
    private CheckBox cb_limit_play;
    private boolean isABActive = false;
    /**
     * Start and end words of an AB range in tap order, holding zero, one or two entries. disableAB
     * leaves it untouched, so a finished range can be offered again from the AB button.
     */
    private List<AyeInfo> ABWordsList = new ArrayList<>();
    private Ayeclass ABSelectedAYE = new Ayeclass();
    private Ayeclass selectedPlayFromAye = new Ayeclass();
    private Ayeclass selectedPlayToAye = new Ayeclass();
    /**
     * Factors that scale stored aye and glyph coordinates to the view; loaded from the database
     * and replaced while the page is full screen.
     */
    float widthratio = 0, heightratio = 0;
    private int thispagenumber = 0;
    private String StoreUri;
    int PeymayeshgareAye = 1;
    /**
     * Index into pagenumberlist of the shown page; -1 before the first page so that the first
     * forward step lands on index 0.
     */
    int Pageindex = -1;
    Ayeclass thisaye = new Ayeclass();
    /**
     * Set when the b_ clip starts for an aye 1, so that the next play of that aye goes straight to
     * its recitation.
     */
    boolean BismillahIsPlayed = false;
    /**
     * tedadeTekrarLimit is how many runs of a limited range happen before playback stops and
     * tedadePakhshLimitFeli counts finished runs; tedadtekrar is how many times each aye is played
     * and tedadePakhshFeli counts plays of the current aye, increased in updateUi.
     */
    int tedadeTekrarLimit = 2;
    int tedadePakhshLimitFeli = 0;
    int tedadtekrar = 1;
    int tedadePakhshFeli = 0;
    /**
     * isplaying means playback should continue across ayat; ispaused means the service was paused
     * mid-file, so the next play press resumes it instead of starting over.
     */
    boolean isplaying = false;
    private boolean ispaused = false;
    /**
     * True while the DrawView is in front of the page image; showayeonetime flips it.
     */
    boolean istransparent = true;
    private boolean isDarkOn = false;
    List<Ayeclass> ayelist = new ArrayList<>();
    ColorOfTheme mycolor = new ColorOfTheme();
    private List<QariType> qariTypeList = new ArrayList<>();
    //endregion

    //region [Normal Methods]
    public static Context getAppContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifz_safhe);
        context = ActivityHifzSafhe.this;
        // The three databases are opened here because the queries below in onCreate already depend
        // on them.
        db = UserDb.getInstance(ActivityHifzSafhe.this);
        db.open();
        cdb = ContentsDb.getInstance(context);
        cdb.open();
        tdb = TranslatesDb.getInstance(context);
        tdb.open();
        StoreUri = new GetSpecificUri().MakeUri(ActivityHifzSafhe.this);
        storage = new SharedStorageUtils(getApplicationContext());

        qariTypeList = cdb.GetQariTypeList();
        // mycolor combines the stored background colour id with the stored highlight index.
        mycolor = cdb.getpagebackFromSettings(storage.loadPageBackColorId(), storage.loadHighlighColor());
        btnqari = findViewById(R.id.btnqari);
        btnPlaySettings = findViewById(R.id.btn_play_settings);
        btnplay = findViewById(R.id.btn_play);
        btnAB = findViewById(R.id.btn_ab);
        ImageView btnincrease = findViewById(R.id.btnincrease);
        ImageView btnshowaye = findViewById(R.id.btnshowaye);
        TextView dlpage = findViewById(R.id.dlpage);
        img_even = findViewById(R.id.imgeven);
        img_odd = findViewById(R.id.imgodd);
        pagerelative = findViewById(R.id.pagerelative);
        sliding_layout = findViewById(R.id.footerhifz);
        img_showfooter = findViewById(R.id.img_showfooter);
        txtSure = findViewById(R.id.txtsure);
        txtSureNumber = findViewById(R.id.tx_snumber);
        txtAyeAz = findViewById(R.id.txt_ayeaz);
        txtAyeTa = findViewById(R.id.txt_ayeta);
        txtPauseBetween = findViewById(R.id.txt_pause_between);
        txtSeccond = findViewById(R.id.txt_seccond);
        spPause = findViewById(R.id.sp_pause_between);
        Spinner spPlaySpeed = findViewById(R.id.sp_speed);
        edRepeatAye = findViewById(R.id.ed_repeat_aye);
        edRepeatLimit = findViewById(R.id.ed_repeat_limit);
        CheckBox chPause = findViewById(R.id.cb_pause_between);
        cb_limit_play = findViewById(R.id.cb_limit);
        btnnextpage = findViewById(R.id.btnnext);
        btnprevpage = findViewById(R.id.btnprev);
        txtsafhe = findViewById(R.id.tx_page);
        txtjoz = findViewById(R.id.tx_joz);
        txttekrar = findViewById(R.id.txttekrar);
        ImageView collapse1 = findViewById(R.id.collapse_qarilist);
        ImageView collapse2 = findViewById(R.id.collapse_play_settings);
        footerback = findViewById(R.id.li14);
        layinfo = findViewById(R.id.lay_page_info);
        lay_qari = findViewById(R.id.qari_lay);
        lay_PlaySettings = findViewById(R.id.lay_play_settings);
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        recyclerView = findViewById(R.id.qari_recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A 1x1 transparent view added to the content root; onLongPress moves it under the finger
        // so that the PopupMenu anchors at the touch point.
        root = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        menuview = new View(context);
        menuview.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        menuview.setBackgroundColor(Color.TRANSPARENT);
        root.addView(menuview);
        ImageView bottommenu = findViewById(R.id.listmenu);
        FrameLayout flayspeed = findViewById(R.id.fl_speed);
        darkArrowColor = getResources().getColor(R.color.arrowdiabletint);
        lighArrowColor = getResources().getColor(R.color.arrowenabletint);

        // A projectid of 0 leaves the qari list to StartcheckForFillQariList, which onResume
        // starts.
        projectid = getIntent().getIntExtra("projectid", 0);
        final int jabeorlist = getIntent().getIntExtra("jabeorlist", 0);
        final int jabeid = getIntent().getIntExtra("jabeid", 0);
        // The qari button image is desaturated; the colour filter stays on the view when its image
        // resource changes later.
        setGray(btnqari);
        qarilist = cdb.GetQarilist(projectid, "hefzproject", db);
        AdaptRHifzSafQari adapter = new AdaptRHifzSafQari(qarilist, db, cdb);
        recyclerView.setAdapter(adapter);
        ayelist.clear();

        // With jabeorlist 0 the ayat come from the project, narrowed to one jabeid when that extra
        // is non-zero; otherwise the static listforhefzfromanother is used. Later lines read the
        // last element, so the list must not be empty.
        if (jabeorlist == 0) {
            if (jabeid == 0) {
                ayelist = cdb.GetAyatList("GetAyehaByPid", new String[]{projectid + ""}, false);
            } else {
                ayelist = cdb.GetAyatList("GetAyehaByPidAndJid", new String[]{projectid + "", jabeid + ""}, false);
            }
        } else {
            ayelist = listforhefzfromanother;

        }
        img = findViewById(R.id.imageView);
        dv = findViewById(R.id.myimageView);
        // Shared by reference with the static hand-off fields, so changes to the aye objects, such
        // as new bounds from GetNewRects, show through both.
        AllAyemap = tempmap;
        pagenumberlist = temppagelist;


        // Applies the theme background first; night mode may override it at the end of onCreate.
        ChangeColors(mycolor.getColorCode());
        wasfirstcheckofdownload = false;
        qari = cdb.getQariFromSettings();
        // getIdentifier returns 0 when no drawable has the qari path as its name.
        qariImageId = getResources().getIdentifier(qari.getPath(), "drawable", this.getPackageName());
        btnqari.setImageResource(qariImageId);
        shomareshgar = 0;
        // ratios[0] scales x and ratios[1] scales y, both for DrawView and for the rect queries.
        Float[] ratios = db.getwidthheighratio();
        dv.setRealHeightOfThisDrawView(ratios[0], ratios[1]);
        widthratio = ratios[0];
        heightratio = ratios[1];
        // With Pageindex still -1 this shows the first page of pagenumberlist that has an entry in
        // AllAyemap and loads its first aye into thisaye, without playing since isplaying is
        // false.
        trytoGonextPage();
        // The default end of the play range is the last aye of ayelist.
        String text = ayelist.get(ayelist.size() - 1).getSname();
        text += " (" + ayelist.get(ayelist.size() - 1).getAyeNumber() + " )";
        txtAyeTa.setText(text);
        //endregion
        //region [Speed Spinner]
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            flayspeed.setVisibility(View.GONE);
        }
        speed = storage.loadPlaySpeed();
        final String[] items = new String[]{"0.5 x", "0.7 x", "1.0 x", "1.2 x", "1.5 x", "1.7 x", "2.0 x", "3.0 x"};
        final ArrayAdapter<String> speedadapter;
        speedadapter = new ArrayAdapter<>
                (this, R.layout.spin_item_smaller, items);
        spPlaySpeed.setAdapter(speedadapter);
        spPlaySpeed.setSelection(storage.loadPlaySpeedSpinnerindex());
        spPlaySpeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the speed stops playback and leaves AB mode, since any pending delay
                // was computed with the old rate.
                StopPlayAndHandlersAndAB();
                storage.storePlaySpeedSpinnerindex(position);
                String str = speedadapter.getItem(position);
                // Drops the trailing two characters " x": "1.5 x" becomes "1.5" and is parsed as
                // 1.5.
                speed = Float.parseFloat(str.substring(0, str.length() - 2));
                storage.storePlaySpeed(speed);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //endregion
        //region [Pause Between]
        String[] items2 = new String[31];
        items2[0] = "به میزان قرائت";
        for (int i = 1; i < 31; i++) {
            items2[i] = i + "";
        }
        ArrayAdapter<String> speedadapter2 = new ArrayAdapter<>
                (this, R.layout.spin_item_smaller, items2);
        spPause.setAdapter(speedadapter2);
        spPause.setSelection(0);
        spPause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stores the marker 1000, which updateUi turns into the file length
                // plus 1000 ms; position n stores n seconds. A real 1000-second choice cannot
                // collide with the marker because the list stops at 30.
                if (position == 0) {
                    pauseSeccond = 1000;
                } else {
                    pauseSeccond = position;
                }
                StopPlayAndHandlersAndAB();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Unchecking sets pauseSeccond to 0, which updateUi reads as no pause; checking reads the
        // spinner's current position again so the value matches what is shown.
        chPause.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                txtSeccond.setVisibility(View.VISIBLE);
                spPause.setVisibility(View.VISIBLE);
                if (spPause.getSelectedItemPosition() == 0) {
                    pauseSeccond = 1000;
                } else {
                    pauseSeccond = spPause.getSelectedItemPosition();
                }
            } else {
                txtSeccond.setVisibility(View.GONE);
                spPause.setVisibility(View.GONE);
                pauseSeccond = 0;
            }
        });

        //endregion
        //region [Limit Play CheckBox]
        cb_limit_play.setOnCheckedChangeListener((buttonView, isChecked) -> {
            limitPlay = isChecked;
            StopPlayAndHandlersAndAB();
            if (isChecked) {
                btnplay.setBackgroundColor(getResources().getColor(petrov.kristiyan.colorpicker.R.color.color3));
                if (selectedPlayFromAye == null) {
                    selectedPlayFromAye = thisaye;
                    String text1 = selectedPlayFromAye.getSname();
                    text1 += " (" + selectedPlayFromAye.getAyeNumber() + " )";
                    txtAyeAz.setText(text1);

                }
                if (selectedPlayToAye == null) {
                    selectedPlayToAye = ayelist.get(ayelist.size() - 1);
                    String text1 = selectedPlayToAye.getSname();
                    text1 += " (" + selectedPlayToAye.getAyeNumber() + " )";
                    txtAyeTa.setText(text1);
                }
            } else {
                btnplay.setBackgroundColor(getResources().getColor(R.color.null_dn));
            }
        });
        //endregion
        //region [Constructor]
        gdt = new GestureDetector(new GestureListener());
        img.setOnTouchListener((v, event) -> {
            gdt.onTouchEvent(event);
            return true;
        });
        dv.setOnTouchListener((v, event) -> {
            gdt.onTouchEvent(event);
            return true;
        });
        collapse1.setOnClickListener(v -> hideQariList());
        collapse2.setOnClickListener(v -> hidePlaySettings());
        bottommenu.setOnClickListener(v -> ShowMENU(v, thisaye, false, null));
        dlpage.setOnClickListener(v -> GoToQariOneDl());
        // Range start dialog: lists ayelist, and on confirm resets both play counters and jumps to
        // the chosen aye.
        txtAyeAz.setOnClickListener(v -> {
            AlertDialog.Builder myDialog = new AlertDialog.Builder(ActivityHifzSafhe.this);
            LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
            View myview = inflater.inflate(R.layout.dialog_select_range_to_play, null);
            final Spinner spinaz = myview.findViewById(R.id.spin_aye);
            SpinAdapSureDetails adapter2 = new SpinAdapSureDetails(ActivityHifzSafhe.this, R.layout.spin_item, ayelist);
            spinaz.setAdapter(adapter2);
            spinaz.setSelection(0);

            spinaz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    playFrom = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            myDialog.setPositiveButton("تایید", (dialog, which) -> {
                tedadePakhshFeli = 0;
                tedadePakhshLimitFeli = 0;

                selectedPlayFromAye = adapter2.getItem(playFrom);
                // Replaces the adapter item with the instance in AllAyemap for its page, so that
                // later getAyeid comparisons and GOTOAYE work on the page-map object.
                selectedPlayFromAye = GetAyeIndexInMapInPage(selectedPlayFromAye.getAyeid(), selectedPlayFromAye.getPage());
                String text1 = selectedPlayFromAye.getSname();
                text1 += " (" + selectedPlayFromAye.getAyeNumber() + " )";
                txtAyeAz.setText(text1);
                GOTOAYE(selectedPlayFromAye);
                dialog.dismiss();
            });
            myDialog.setNegativeButton("انصراف", (dialog,
                                                  which) -> dialog.dismiss());
            myDialog.setCancelable(false);
            myDialog.setView(myview);
            AlertDialog d = myDialog.create();
            d.show();

        });
        // Same dialog for the range end, preselecting the last aye; unlike the start dialog it
        // does not move the page.
        txtAyeTa.setOnClickListener(v -> {
            AlertDialog.Builder myDialog = new AlertDialog.Builder(ActivityHifzSafhe.this);
            LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
            View myview = inflater.inflate(R.layout.dialog_select_range_to_play, null);
            final Spinner spinaz = myview.findViewById(R.id.spin_aye);
            TextView s = myview.findViewById(R.id.textOnvan);
            s.setText("اتمام پخش صوت تا: ");
            SpinAdapSureDetails adapter2 = new SpinAdapSureDetails(ActivityHifzSafhe.this, R.layout.spin_item, ayelist);
            spinaz.setAdapter(adapter2);
            spinaz.setSelection(ayelist.size() - 1);

            spinaz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    playTo = position;

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            myDialog.setPositiveButton("تایید", (dialog, which) -> {
                tedadePakhshFeli = 0;
                tedadePakhshLimitFeli = 0;
                selectedPlayToAye = adapter2.getItem(playTo);
                selectedPlayToAye = GetAyeIndexInMapInPage(selectedPlayToAye.getAyeid(), selectedPlayToAye.getPage());
                String text1 = selectedPlayToAye.getSname();
                text1 += " (" + selectedPlayToAye.getAyeNumber() + " )";
                txtAyeTa.setText(text1);
                dialog.dismiss();
            });

            myDialog.setNegativeButton("انصراف", (dialog,
                                                  which) -> dialog.dismiss());

            myDialog.setCancelable(false);
            myDialog.setView(myview);
            AlertDialog d = myDialog.create();
            d.show();
        });
        layinfo.setOnClickListener(v -> ShowGotoAyeDialog());
        // Manual page changes stop playback first, so getnextaye on the new page only highlights
        // and does not play.
        btnnextpage.setOnClickListener(v -> {
            isplaying = false;
            tryToStopPlayer();
            btnplay.setImageResource(R.drawable.ic_play);
            trytoGonextPage();
        });
        btnprevpage.setOnClickListener(v -> {
            isplaying = false;
            tryToStopPlayer();
            btnplay.setImageResource(R.drawable.ic_play);
            trytoGoPrevPage();
        });
        img_showfooter.setOnClickListener(v -> MakePageFullScreen());
        btnshowaye.setOnClickListener(v -> showayeonetime());
        // Cycles the per-aye repeat count from 1 to 10, then 99 shown as the infinity sign, then
        // back to 1; edRepeatAye mirrors it so that hidePlaySettings reads the same value.
        btnincrease.setOnClickListener(v -> {
            if (tedadtekrar < 10) {
                tedadtekrar++;
                txttekrar.setText(tedadtekrar + "");
                edRepeatAye.setText(tedadtekrar + "");
            } else if (tedadtekrar == 10) {
                tedadtekrar = 99;
                txttekrar.setText(DecimalFormatSymbols.getInstance().getInfinity() + "");
                edRepeatAye.setText("99");
            } else {
                tedadtekrar = 1;
                txttekrar.setText(tedadtekrar + "");
                edRepeatAye.setText(tedadtekrar + "");
            }
        });
        // Toggles AB mode. Turning it on stops playback and, when the qari id is not 26, switches
        // the stored qari to 26 first. It then needs either an empty word list to start a new
        // range or two words to offer the previous range again; a lone leftover start word is
        // dropped.
        btnAB.setOnClickListener(v -> {
            if (isABActive) {
                disableAB();
            } else {
                tryToStopPlayer();
                if (!(qari.getId() == 26)) {
                    db.updateQariId(26);
                    qari = cdb.getQariFromSettings();
                    storage.storeQari(qari.getPath());
                    sendBroadcast(new Intent(Broadcast_CHANGE_QARI));
                    wasfirstcheckofdownload = false;
                    qariImageId = getResources().getIdentifier(qari.getPath(), "drawable", getPackageName());
                    btnqari.setImageResource(qariImageId);
                    // disableAB here cancels the segment handler and resets the play count;
                    // isABActive is set back to true a few lines below.
                    disableAB();
                    FancyToast.makeText(ActivityHifzSafhe.this, "برای قرائت محدوده ای باید صوت منشاوی (باکیفیت) را انتخاب کنید", FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                }
                tedadePakhshFeli = 0;
                isplaying = false;
                btnplay.setImageResource(R.drawable.ic_play);
                btnAB.setBackgroundColor((getResources().getColor(petrov.kristiyan.colorpicker.R.color.color12)));
                isABActive = true;
                storage.storeABState(true);
                if (ABWordsList.size() == 1) {
                    ABWordsList.clear();
                }
                if (ABWordsList.size() == 0) {
                    FancyToast.makeText(ActivityHifzSafhe.this, "کلمه ابتدای محدوده  تقطیع را انتخاب کنید", FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                } else {
                    if (ABWordsList.size() == 2) {
                        AlertDialog dialog = new AlertDialog.Builder(ActivityHifzSafhe.this).create();
                        dialog.setMessage("آیا میخواهید محدوده قبلی پخش شود یا محدوده جدیدی انتخاب کنید");
                        // Replaying jumps back to the aye of the stored range and sends its index
                        // to audioPlayer, which reads the segment bounds from ABWordsList.
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "پخش محدوده قبلی", (dialog1, which) -> {
                            GOTOAYE(ABSelectedAYE);
                            isplaying = true;
                            btnplay.setImageResource(R.drawable.ic_pause);
                            audioPlayer(thisaye.getIndexinlist());
                            dialog1.dismiss();
                        });
                        // Clearing both words makes the next taps choose a completely new range.
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "انتخاب محدوده جدید", (dialog12, which) -> {
                            ABWordsList.clear();
                            FancyToast.makeText(ActivityHifzSafhe.this, "کلمه انتهای محدوده تقطیع را انتخاب کنید", FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                        });
                        dialog.setCancelable(false);
                        dialog.setOnCancelListener(dialog13 -> {
                            ABWordsList.clear();
                            FancyToast.makeText(ActivityHifzSafhe.this, "کلمه ابتدای محدوده تقطیع را انتخاب کنید", FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                        });
                        dialog.show();
                    }
                }
            }
        });
        // Three states: a paused file resumes in the service; while playing, a pending delay
        // callback is cancelled and the player stopped, otherwise the service is paused and
        // ispaused set; when idle, playback starts from the current aye.
        btnplay.setOnClickListener(v -> {

            if (ispaused) {
                ispaused = false;//Resume
                if (player != null) {
                    player.playMedia();
                }
                btnplay.setImageResource(R.drawable.ic_pause);
                isplaying = true;
            } else if (isplaying) {
                // Pause
                if (ABHandlerOn) {
                    ABPlayHandler.removeCallbacksAndMessages(null);
                    ABHandlerOn = false;
                    tryToStopPlayer();
                } else if (afterUpdateHandlerOn) {
                    afterUpdateHandler.removeCallbacksAndMessages(null);
                    afterUpdateHandlerOn = false;
                    tryToStopPlayer();
                } else {
                    ispaused = true;
                    if (player != null) {
                        player.pauseMedia();
                    }
                }
                isplaying = false;
                btnplay.setImageResource(R.drawable.ic_play);

            } else {
                FirstTimePlay();

            }


        });
        // Opening the qari list stops playback and leaves AB mode; hideQariList refreshes the
        // button image when the list closes.
        btnqari.setOnClickListener(v -> {
            disableAB();
            isplaying = false;
            tryToStopPlayer();
            tedadePakhshFeli = 0;
            btnplay.setImageResource(R.drawable.ic_play);
            lay_qari.setVisibility(View.VISIBLE);
            lay_qari.startAnimation(slide_up);
        });
        // Fills unset range ends with the first and last aye of ayelist and shows both in the
        // panel; playback stops while the settings panel is open.
        btnPlaySettings.setOnClickListener(v -> {
            if (selectedPlayFromAye.getAyeNumber() == 0) {
                selectedPlayFromAye = ayelist.get(0);
            }
            if (selectedPlayToAye == null || selectedPlayToAye.getAyeNumber() == 0) {
                selectedPlayToAye = ayelist.get(ayelist.size() - 1);
            }
            String str = selectedPlayToAye.getSname();
            str += " (" + selectedPlayToAye.getAyeNumber() + " )";
            txtAyeTa.setText(str);
            str = selectedPlayFromAye.getSname();
            str += " (" + selectedPlayFromAye.getAyeNumber() + " )";
            txtAyeAz.setText(str);

            isplaying = false;
            tryToStopPlayer();
            tedadePakhshFeli = 0;
            btnplay.setImageResource(R.drawable.ic_play);
            lay_PlaySettings.setVisibility(View.VISIBLE);
            lay_PlaySettings.startAnimation(slide_up);
        });
        //endregion


        /**audio Player*/
        loadAudio();
        /**not close*/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //----- Night Check
        isDarkOn = storage.loadNightCheck();
        // Night mode inverts the page image, darkens the surroundings and redraws the highlight
        // with darkHighlight.
        if (isDarkOn) {
            img.setColorFilter(new ColorMatrixColorFilter(NEGATIVE));
            this.ChangeColors(Blackcolor);
            HighlightCurrentAye(thisaye.getRealBound());
        }
        //------- Border Check
        isframeON = storage.loadHasFrame();
        // The frame overlay depends on whether thispagenumber is even or odd, so it is chosen
        // after the first page has been loaded.
        if (isframeON) {
            ShowFrame(thispagenumber);
        }
    }
    /**
     * Leaves AB mode: cancels any pending segment-end callback, stores the state, clears the
     * button colour and resets the current play count. ABWordsList is kept.
     */
    private void disableAB(){
        isABActive = false;
        ABHandlerOn = false;
        ABPlayHandler.removeCallbacksAndMessages(null);
        storage.storeABState(false);
        btnAB.setBackgroundColor((getResources().getColor(R.color.null_dn)));
        tedadePakhshFeli = 0;
    }

    /**
     * Odd and even pages use different frame overlays: page 4 shows img_even and hides img_odd,
     * page 5 does the opposite.
     */
    private void ShowFrame(int pagenumber) {
        if (pagenumber % 2 == 0) {
            img_even.setVisibility(View.VISIBLE);
            img_odd.setVisibility(View.GONE);
        } else {
            img_even.setVisibility(View.GONE);
            img_odd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one Audio per aye in ayelist order with data "/" + surah number + "/" + aye number +
     * ".mp3", so surah 2, aye 5 gives "/2/5.mp3". The album is the qari name at the time of the
     * call.
     */
    public void loadAudio() {
        audioList = new ArrayList<>();
        for (Ayeclass s : ayelist) {
            String data = "/" + s.getSnumber() + "/" + s.getAyeNumber() + ".mp3";
            String title = "آیه " + s.getAyeNumber() + " سوره " + s.getSname();
            String artist = s.getPonvan();
            String album = qari.getName();
            audioList.add(new Audio(data, title, artist, album));
        }
    }

    /**
     * Static, and works only through the static fields and context set by the last onCreate; it
     * also refreshes btnqari for a qari that may have changed while the list was open.
     */
    public static void hideQariList() {
        lay_qari.startAnimation(slide_down);
        lay_qari.setVisibility(View.GONE);
        qariImageId = getAppContext().getResources().getIdentifier(qari.getPath(), "drawable", getAppContext().getPackageName());
        btnqari.setImageResource(qariImageId);
    }
    /**
     * Closing the panel commits its text fields: empty fields become "1", the repeat count goes to
     * tedadtekrar and txttekrar, the range count to tedadeTekrarLimit, and with limitPlay on the
     * page jumps to the range start. Integer.parseInt throws for text that is not a whole number.
     */
    public void hidePlaySettings() {
        lay_PlaySettings.startAnimation(slide_down);
        lay_PlaySettings.setVisibility(View.GONE);
        if (edRepeatAye.getText().toString().trim().equals("")) {
            edRepeatAye.setText("1");
        }
        if (edRepeatLimit.getText().toString().trim().equals("")) {
            edRepeatLimit.setText("1");
        }
        txttekrar.setText(edRepeatAye.getText());
        tedadtekrar = Integer.parseInt(edRepeatAye.getText().toString().trim());
        tedadeTekrarLimit = Integer.parseInt(edRepeatLimit.getText().toString().trim());
        if (limitPlay) {
            GOTOAYE(selectedPlayFromAye);
        }
    }
    ///////////Player
    boolean serviceBound = false;

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("ServiceState", serviceBound);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored true counts only if player is set; in a fresh instance player is null, so the
        // flag falls back to false and the next play binds again.
        serviceBound = savedInstanceState.getBoolean("ServiceState") && player != null;
    }

    /**
     * Binding delivers the service instance and registers this activity for its callbacks;
     * onDestroy unregisters before unbinding.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) service;
            player = binder.getService();
            serviceBound = true;
            player.registerCallBack(ActivityHifzSafhe.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };
///////End Of Player

    private void FirstTimePlay() {
        isplaying = true;
        btnplay.setImageResource(R.drawable.ic_pause);
        if (thisaye.getAyeNumber() == 1 && thisaye.getSnumber() != 9 && thisaye.getSnumber() != 1 && !BismillahIsPlayed && !isABActive) {
            BismillahPlayer();
        } else {
            if (bplayer != null && bplayer.isPlaying()) {
                bplayer.stop();
            }
            audioPlayer(thisaye.getIndexinlist());
        }
    }

    /**
     * Swaps which of the page image and the DrawView is in front, then redraws the highlight.
     */
    private void showayeonetime() {
        istransparent = !istransparent;
        if (!istransparent) { // Show Aye
            img.bringToFront();
            img.invalidate();
        } else {///show page
            dv.bringToFront();
        }
        HighlightCurrentAye(thisaye.getRealBound());
    }

    /**
     * On success starts at the page's first aye; getnextaye plays it only if isplaying is still
     * true.
     */
    private void trytoGonextPage() {

        if (GetNextPageAndAyat(false)) {
            shomareshgar = 0;
            getnextaye();
        } else {
            FancyToast.makeText(ActivityHifzSafhe.this, "خارج از محدوده", FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
        }
    }

    /**
     * Same as trytoGonextPage but stepping back; a toast reports that no page lies in that
     * direction.
     */
    private void trytoGoPrevPage() {

        if (GetPrevPageAndAyat()) {
            shomareshgar = 0;
            getnextaye();
        } else {
            FancyToast.makeText(ActivityHifzSafhe.this, "خارج از محدوده", FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
        }
    }

    /**
     * Steps Pageindex forward past pages without a map entry until it finds one, shows its image,
     * marks its ayat hidden and returns true. It returns false at the end of the list or when
     * showing the image throws. Example: pagenumberlist [10, 11, 12] with Pageindex 0 moves to
     * index 1 and page 11. Callers set shomareshgar themselves afterwards.
     */
    private Boolean GetNextPageAndAyat(boolean byprevbutton) {
        while (true) {
            // The bound uses the map size while the next line indexes pagenumberlist, so the two
            // must have the same length.
            if (!(Pageindex + 1 < AllAyemap.size())) {
                return false;
            }
            Pageindex++;
            thispagenumber = pagenumberlist.get(Pageindex);///Increase
            if (AllAyemap.get(thispagenumber) != null) {///YES
                // Arrow tints follow the new Pageindex.
                ArrowColorCheckForPage();
                thispagenumber = pagenumberlist.get(Pageindex);
                try {

                    // Any exception while loading the image ends the step with false, with
                    // Pageindex already advanced.
                    ShowImageInImageView();
                } catch (Exception e) {
                    return false;
                }
                if (byprevbutton == false) {
                    HiddenAyeMap = AllAyemap.get(thispagenumber);
                    GetBoundsOfHiddenAyeMap();
                }
                shomareshgar = 0;
                if (AllAyemap.get(thispagenumber).size() == 0) {
                    shomareshgar--;
                }
                if (isframeON) {
                    ShowFrame(thispagenumber);
                }
                return true;
            }
        }
    }

    /**
     * Loads images/width1280/pageNNN.png from the app's external files folder, the page number
     * padded to three digits, so page 7 is page007.png. A file that fails to decode is deleted so
     * it is fetched again next time. A missing file clears the image and starts a download through
     * MyAudioManager, and onImageDownloaded shows the result.
     */
    private void ShowImageInImageView() {
        File temp;

        temp = new File(getExternalFilesDir(null), "images");
        String pagename = String.format(Locale.US, "%03d", thispagenumber);
        String MyFilePath = temp.getPath() + "/width1280/";
        String pagenamewithpage = "page" + pagename + ".png";
        File file = new File(MyFilePath, pagenamewithpage);
        if (file.exists()) {
            try {
                Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                // decodeFile returns null rather than throwing for an unreadable file, so null is
                // turned into an exception to reach the delete below.
                if (bmp == null) {
                    throw new IllegalStateException("Page image could not be decoded");
                }
                BitmapDrawable bdw = new BitmapDrawable(getResources(), bmp);
                img.setImageDrawable(bdw);
            } catch (Exception e) {
                file.delete();
                Log.e("ex", e.toString() + "------");
            }

        } else {
            if (!temp.exists()) {
                temp.mkdirs();
            }
            // The remote path mirrors the local folder layout and file name.
            String url = URLS.getprefix() + "dl.pages.example" + "/hifz/images/width1280/" + "page" + pagename + ".png";
            AudioFile audio = new AudioFile(url, pagenamewithpage, MyFilePath);
            List<AudioFile> audioFiles = new ArrayList<>();
            audioFiles.add(audio);
            img.setImageDrawable(null);
            new MyAudioManager(this, ActivityHifzSafhe.this, audioFiles, this, false, 0, true, true).checkAudioFiles();
        }
    }

    /**
     * Mirror of GetNextPageAndAyat moving backwards; with Pageindex at 0 or below it returns
     * false. Pages without a map entry are skipped, and the ayat are always marked hidden here.
     */
    private Boolean GetPrevPageAndAyat() {
        while (true) {

            if (Pageindex < 1) {
                return false;
            }
            Pageindex--;
            thispagenumber = pagenumberlist.get(Pageindex);///Decrease
            if (AllAyemap.get(thispagenumber) != null) {///YES
                ArrowColorCheckForPage();
                try {
                    ShowImageInImageView();
                } catch (Exception e) {
                    return false;
                }
                HiddenAyeMap = AllAyemap.get(thispagenumber);
                shomareshgar = 0;
                GetBoundsOfHiddenAyeMap();
                if (isframeON) {
                    ShowFrame(thispagenumber);
                }
                return true;
            }
        }
    }

    /**
     * First page: previous arrow dimmed, next arrow bright only when there is more than one page.
     * Last page: next dimmed, previous bright. Otherwise both bright.
     */
    private void ArrowColorCheckForPage() {
        int lighArrowColor=this.lighArrowColor;
        int darkArrowColor=this.darkArrowColor;
        if (Pageindex <= 0) {
            btnprevpage.setColorFilter(darkArrowColor);
            if(AllAyemap.size()>1)
            {
                btnnextpage.setColorFilter(lighArrowColor);
            }
        } else if (Pageindex >= AllAyemap.size() - 1) {
            btnnextpage.setColorFilter(darkArrowColor);
            btnprevpage.setColorFilter(lighArrowColor);
        } else {
            btnnextpage.setColorFilter(lighArrowColor);
            btnprevpage.setColorFilter(lighArrowColor);
        }
    }

    /**
     * Loads the aye at shomareshgar of the current page into thisaye, highlights it, fills the
     * getJoz, page and surah labels, resets the play count and, if isplaying, plays it; finally
     * moves shomareshgar on by one. shomareshgar must be a valid index into that page's list.
     */
    private void getnextaye() {
        Ayeclass beforityeclass = thisaye;
        thisaye = new Ayeclass();
        thisaye = AllAyemap.get(thispagenumber).get(shomareshgar);
        ispaused = false;
        // The b_ clip flag survives only when the new aye is aye 1 of the same surah as the
        // previous one, so returning to that aye does not play the clip twice.
        if (BismillahIsPlayed) {
            if (!(thisaye.getAyeNumber() == 1 && beforityeclass.getSnumber() == thisaye.getSnumber())) {
                BismillahIsPlayed = false;
            }
        }
        this.runOnUiThread(() -> {
            CurrentAyeRects.clear();
            HighlightCurrentAye(thisaye.getRealBound());
        });
        txtjoz.setText(thisaye.getJoz() + "");
        txtsafhe.setText(thisaye.getPage() + "");
        txtSure.setText(thisaye.getSname());
        txtSureNumber.setText(MessageFormat.format("({0})", thisaye.getSnumber()));
        tedadePakhshFeli = 0;
        PeymayeshgareAye = 1;
        // Continuous playback chains through here: DoCompleteAfterPlay calls getnextaye while
        // isplaying is true, which plays the next aye.
        if (isplaying) {//Recursive
            playonefile();
        }
        shomareshgar++;
    }

    /**
     * Same decision as FirstTimePlay: the b_ clip for a qualifying aye 1, otherwise audioPlayer
     * for the aye's index.
     */
    private void playonefile() {
        isplaying = true;
        btnplay.setImageResource(R.drawable.ic_pause);
        if (thisaye.getAyeNumber() == 1 && thisaye.getSnumber() != 9 && thisaye.getSnumber() != 1 && !BismillahIsPlayed && !isABActive) {

            BismillahPlayer();

        } else {
            //Call Other Files
            if (bplayer != null && bplayer.isPlaying()) {
                bplayer.stop();
            }
            audioPlayer(thisaye.getIndexinlist());
        }
    }

    /**
     * Copies the given rects into CurrentAyeRects, or clears them for null, then has DrawView draw
     * them with darkHighlight in night mode or the theme highlight otherwise.
     */
    private void HighlightCurrentAye(ArrayList<RectF> rect) {
        if (rect == null) {
            CurrentAyeRects.clear();
        } else {
            if (CurrentAyeRects != null) {
                CurrentAyeRects.clear();
            }

            CurrentAyeRects.addAll(rect);

        }
        if (isDarkOn) {
            dv.HighlighthisayeRect(CurrentAyeRects, false, darkHighlight);
        } else {
            dv.HighlighthisayeRect(CurrentAyeRects, false, mycolor.getHighlightColor());
        }
        dv.invalidate();
        dv.requestLayout();
    }

    /**
     * Marks each aye of the shown page as hidden; HiddenAyeMap holds the same objects as
     * AllAyemap, so the flag is set on the page-map ayat.
     */
    private void GetBoundsOfHiddenAyeMap() {
        for (int i = 0; i < HiddenAyeMap.size(); i++) {
            HiddenAyeMap.get(i).setHiddenInPage(true);
        }
    }
    //region [ondestroy]

    @Override
    protected void onDestroy() {
        // Teardown order: stop and release the clip player, then unregister the callback before
        // unbinding and stopping the service, so no callback arrives for the destroyed activity.
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (bplayer != null && bplayer.isPlaying()) {
            bplayer.stop();
        }
        if (bplayer != null) {
            bplayer.release();
            bplayer = null;
        }
        if (serviceBound) {
            player.registerCallBack(null);
            unbindService(serviceConnection);
            player.stopSelf();
        }
    }
    //endregion
    //region [ Touch Events]

    private AyeInfo searchinGLYPHrectsforXY(float x, float y, int ayeid, boolean byAB) {
        AyeInfo info = null;
        List<AyeInfo> list = cdb.getglyphsforaye(ayeid, widthratio, heightratio, true);
        for (int i = list.size() - 1; i >= 0; i--) {
            RectF myrect = list.get(i).getGlyphrects();
            if (x >= myrect.left && x <= myrect.right && y >= myrect.top && y <= myrect.bottom) {
                if (!list.get(i).getIspause() && !list.get(i).getIslast()) {
                    info = list.get(i);
                    break;
                }
            }
        }
        if (info != null) {
            if (!info.getIspause() && !info.getIslast()) {
                info.setMeaning(tdb.getwordbypoistion(ayeid, info.getRealWordNo()));
                if (byAB) {
                    info.setSegment(cdb.getWordSegment(ayeid, info.getRealWordNo()));
                }
            }
        }
        return info;
    }

    /**
     * Returns the aye on the shown page whose bounds contain the point, or null. The break leaves
     * only the rect loop, so where bounds of two ayat overlap the later aye in page order wins.
     */
    private Ayeclass searchinrectsforXY(float x, float y) {
        Ayeclass thisaye = null;
        List<Ayeclass> AyehaInThisPAge = AllAyemap.get(thispagenumber);
        for (Ayeclass aye : AyehaInThisPAge) {
            for (RectF rect : aye.getRealBound()) {
                if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
                    thisaye = aye;
                    break;
                }
            }

        }
        return thisaye;
    }

    /**
     * True when the point lies inside any bound of thisaye; this is how a tap on the current aye
     * is told apart from a tap elsewhere.
     */
    private boolean searchinHighlightforXY(float x, float y) {
        boolean f = false;
        List<RectF> rect = thisaye.getRealBound();
        for (RectF r : rect) {
            if (x >= r.left && x <= r.right && y >= r.top && y <= r.bottom) {
                f = true;
                break;

            }
        }
        return f;
    }

    /**
     * Opens the aye popup at view v. From the page (viamap) it uses the aye menu and titles items
     * 4 and 5 with the tapped word's search text and meaning, or hides both when no word was hit;
     * from the bottom button it uses the page menu. ph0 and sname come from the contents database
     * for the copy and share texts.
     */
    private void ShowMENU(View v, Ayeclass aye, boolean viamap, AyeInfo info) {
        final PopupMenu popup = new PopupMenu(ActivityHifzSafhe.this, v);
        if (viamap) {
            popup.getMenuInflater().inflate(R.menu.aye_in_safhe_menu, popup.getMenu());
            // Fixed positions in aye_in_safhe_menu; reordering that menu changes which items get
            // these titles.
            MenuItem mn = popup.getMenu().getItem(5);
            MenuItem mn2 = popup.getMenu().getItem(4);
            if (info != null) {
                mn.setTitle("معنی: " + info.getMeaning().getPersianword());
                mn2.setTitle("جستجو: " + info.getMeaning().getArabicword());
            } else {
                mn.setVisible(false);
                mn2.setVisible(false);
            }
        } else {
            popup.getMenuInflater().inflate(R.menu.hifzsafhemenu, popup.getMenu());
        }
        String[] str3 = cdb.GetAyeAndSnameByAyeID(aye.getAyeid());
        final String ph0 = str3[0];
        final String sname = str3[1];
        popup.setOnMenuItemClickListener(p1 -> {
            if (p1.getItemId() == R.id.goto_translation) {
                Intent myintent = new Intent(ActivityHifzSafhe.this, ActivityTafsir.class);
                myintent.putExtra("ayeid", aye.getAyeid());
                myintent.putExtra("sureid", aye.getSnumber());
                myintent.putExtra("ayenumber", aye.getAyeNumber());
                startActivity(myintent);
            } else if (p1.getItemId() == R.id.copy) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", ph0 + "    " + sname + "  - " + aye.getAyeNumber());
                clipboard.setPrimaryClip(clip);

            } else if (p1.getItemId() == R.id.addtohifz) {
                // Offers the lists returned by Gethefz; when there are none only a warning toast
                // appears.
                List<Hefzhaclass> mylist = db.Gethefz("", true);
                if (mylist.size() > 0) {
                    final Hefzhaclass[] MHC = {new Hefzhaclass()};
                    AlertDialog.Builder myDialog = new AlertDialog.Builder(ActivityHifzSafhe.this);
                    LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
                    View myview = inflater.inflate(R.layout.dialog_select_hefz_toadd, null);
                    final Spinner spinaz = myview.findViewById(R.id.spinsureaz);
                    SpinAdapterSubOrSelHefzList adapter = new SpinAdapterSubOrSelHefzList(ActivityHifzSafhe.this, R.layout.spin_item_smaller, mylist);
                    spinaz.setAdapter(adapter);
                    spinaz.setSelection(0);
                    spinaz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            MHC[0] = adapter.getItem(position);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    myDialog.setPositiveButton("تایید", (dialog, which) -> {
                        // The aye added is thisaye, which GOTOAYE has just set to the long-pressed
                        // aye; it goes into the chosen list at position getAyecount() + 1 unless
                        // IsAyeInHefz finds it already there.
                        if (db.IsAyeInHefz(MHC[0].getID(), thisaye.getAyeid())) {
                            FancyToast.makeText(ActivityHifzSafhe.this, "این آیه قبلا در این لیست موجود بوده است.", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();

                        } else {
                            List<Ayeclass> mylist1 = new ArrayList<>();
                            mylist1.add(thisaye);
                            db.AddAyeHaInProject(mylist1, MHC[0].getID(), MHC[0].getAyecount() + 1);
                        }
                        dialog.dismiss();
                    });

                    myDialog.setNegativeButton("انصراف", (dialog,
                                                          which) -> dialog.dismiss());

                    myDialog.setCancelable(false);
                    myDialog.setView(myview);
                    AlertDialog d = myDialog.create();
                    d.show();

                } else {
                    FancyToast.makeText(ActivityHifzSafhe.this, "باید قبلا یک لیست حفظ از نوع موضوعی یا انتخابی ایجاد کرده باشید", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                }
            } else if (p1.getItemId() == R.id.meaning) {
            } else if (p1.getItemId() == R.id.searchfor) {
                Intent myintent = new Intent(ActivityHifzSafhe.this, ActivitySearch.class);
                // Removes every character of the listed set from the word before searching; info
                // is not null here, because this item is hidden when no word was hit.
                myintent.putExtra("textforsearch", info.getMeaning().getArabicword().replaceAll("[\u06db\u0670\u06d6\u06d7\u06da\u06d8\u06dc\u06d9\u06e9\u064e\u0650\u064f\u0651\u064b\u064c\u064d\u0652\u06de]+", "").trim());
                myintent.putExtra("isfromanotheractivity", true);
                startActivity(myintent);


            } else if (p1.getItemId() == R.id.share) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String mydata = ph0 + "    " + sname + "  - " + aye.getAyeNumber();
                sendIntent.putExtra(Intent.EXTRA_TEXT, mydata);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "آیه");
                sendIntent.setType("text/plain");

                startActivity(Intent.createChooser(sendIntent, "Share..."));
            } else if (p1.getItemId() == R.id.gotoaye) {

                ShowGotoAyeDialog();

            } else if (p1.getItemId() == R.id.settings) {
                AlertDialog.Builder myDialog = null;
                LayoutInflater inflater = null;
                myDialog = new AlertDialog.Builder(ActivityHifzSafhe.this);
                inflater = (LayoutInflater) getLayoutInflater();

                View myview = inflater.inflate(R.layout.dialog_safhe_setting, null);
                myDialog.setView(myview);
                myDialog.setCancelable(true);
                AlertDialog d = myDialog.create();
                ConstraintLayout layBackColor = (ConstraintLayout) myview.findViewById(R.id.layBackColor);
                ConstraintLayout layHighlighColor = (ConstraintLayout) myview.findViewById(R.id.layHighlighColor);
                ConstraintLayout laySpeed = (ConstraintLayout) myview.findViewById(R.id.layShowSpeed);
                Button btnBack = (Button) myview.findViewById(R.id.btnBackColor);
                Button btnHigh = (Button) myview.findViewById(R.id.btnHighlightColor);
                CheckBox chBorder = (CheckBox) myview.findViewById(R.id.chNight);
                CheckBox chFrame = (CheckBox) myview.findViewById(R.id.chBorder);
                TextView txtFull = (TextView) myview.findViewById(R.id.txtFullScreen);
                //---------- Night Check
                chBorder.setChecked(isDarkOn);
                //---------- Border Check
                chFrame.setChecked(isframeON);
                //--------- Background Color
                btnBack.setBackgroundColor(mycolor.getColorCode());
                //---------- HighLight Color
                btnHigh.setBackgroundColor(mycolor.getHighlightColor());
                //-----Speed Text
                laySpeed.setVisibility(View.GONE);

                // Flips the stored flag instead of reading isChecked; the checkbox starts at
                // isframeON, so the two stay in step. The choice is saved for later sessions.
                chFrame.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    isframeON = !isframeON;
                    p1.setChecked(isframeON);
                    if (isframeON) {
                        ShowFrame(thispagenumber);
                    } else {
                        img_even.setVisibility(View.GONE);
                        img_odd.setVisibility(View.GONE);
                    }
                    storage.storeHasFrame(isframeON);
                });

                // Night toggle on the chNight box: inverts the image and uses the black scheme, or
                // clears the filter and restores the theme colour; the choice is stored and the
                // highlight redrawn in the matching colour.
                chBorder.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    isDarkOn = !isDarkOn;
                    p1.setChecked(isDarkOn);
                    if (isDarkOn) {
                        img.setColorFilter(new ColorMatrixColorFilter(NEGATIVE));
                        ChangeColors(Blackcolor);
                    } else {
                        img.clearColorFilter();
                        ChangeColors(mycolor.getColorCode());
                    }

                    storage.storeNightCheck(isDarkOn);

                    HighlightCurrentAye(thisaye.getRealBound());

                });

                txtFull.setOnClickListener(v12 -> {
                    MakePageFullScreen();
                    d.dismiss();
                });
                // Highlight picker: stores the picked position as the highlight index, reloads
                // mycolor from storage and turns night mode off if it was on, then redraws the
                // highlight.
                layHighlighColor.setOnClickListener(v1 -> new ColorPicker(ActivityHifzSafhe.this).setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                    @Override
                    public void setOnFastChooseColorListener(int position, int color) {
                        storage.storeHighlighColor(position);
                        mycolor = cdb.getpagebackFromSettings(storage.loadPageBackColorId(), storage.loadHighlighColor());
                        btnHigh.setBackgroundColor(mycolor.getHighlightColor());
                        ChangeColors(mycolor.getColorCode());
                        if (isDarkOn) {
                            isDarkOn = false;
                            img.clearColorFilter();
                            ChangeColors(mycolor.getColorCode());
                            storage.storeNightCheck(isDarkOn);
                        }
                        HighlightCurrentAye(thisaye.getRealBound());
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                        .setColors(DefaultColorsList.GetHighLightColors())
                        .setRoundColorButton(true)
                        .setDefaultColorButton(mycolor.getColorCode())
                        .setColumns(5)
                        .setTitle("یک رنگ را انتخاب نمایید.")
                        .show());


                layBackColor.setOnClickListener(v1 -> new ColorPicker(ActivityHifzSafhe.this).setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                    @Override
                    public void setOnFastChooseColorListener(int position, int color) {
                        // Background ids are stored one above the picker position, so position 0
                        // is saved as 1.
                        storage.storePageBackColorId(position + 1);
                        mycolor = cdb.getpagebackFromSettings(storage.loadPageBackColorId(), storage.loadHighlighColor());
                        btnBack.setBackgroundColor(mycolor.getColorCode());
                        ChangeColors(mycolor.getColorCode());
                        if (isDarkOn) {
                            isDarkOn = false;
                            img.clearColorFilter();
                            ChangeColors(mycolor.getColorCode());
                            storage.storeNightCheck(isDarkOn);
                        }
                        HighlightCurrentAye(thisaye.getRealBound());
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                        .setColors(cdb.GetBackgroundColors())
                        .setRoundColorButton(true)
                        .setDefaultColorButton(mycolor.getColorCode())
                        .setColumns(5)
                        .setTitle("یک رنگ را انتخاب نمایید.")
                        .show());
                d.show();

            }

            return true;
        });
        popup.show();
        popup.setOnDismissListener(p1 -> {

        });
    }

    /**
     * Lets the user jump by aye or by page; saving stops playback first, so the target is only
     * highlighted.
     */
    private void ShowGotoAyeDialog() {
        AlertDialog.Builder myDialog = new AlertDialog.Builder(ActivityHifzSafhe.this);
        LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
        View myview = inflater.inflate(R.layout.dialog_goto_aye_safhe, null);
        myDialog.setCancelable(true);
        myDialog.setView(myview);
        AlertDialog dialog = myDialog.create();
        RadioButton rdPage = myview.findViewById(R.id.rdPage);
        RadioButton rdAye = myview.findViewById(R.id.rdAye);
        Button btnsave = myview.findViewById(R.id.btnSave);
        Button btncancel = myview.findViewById(R.id.btnCancel);
        final Spinner spinAye = myview.findViewById(R.id.spAye);
        final Spinner spinPage = myview.findViewById(R.id.spPage);
        SpinAdapSureDetails adapter = new SpinAdapSureDetails(ActivityHifzSafhe.this, R.layout.spin_item, ayelist);
        spinAye.setAdapter(adapter);
        // getIndexinlist of thisaye is its index in ayelist, which the adapter lists in the same
        // order.
        spinAye.setSelection(thisaye.getIndexinlist());

        ArrayAdapter<Integer> spinadapter = new ArrayAdapter<>
                (ActivityHifzSafhe.this, R.layout.spin_item_smaller, pagenumberlist);
        spinPage.setAdapter(spinadapter);
        spinPage.setSelection(Pageindex);
        spinPage.setVisibility(View.GONE);
        spinAye.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedAyeGOTO = adapter.getItem(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinPage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPagenumberGOTO = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        rdAye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                spinAye.setVisibility(View.VISIBLE);
                spinPage.setVisibility(View.INVISIBLE);
            }

        });
        rdPage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                spinAye.setVisibility(View.INVISIBLE);
                spinPage.setVisibility(View.VISIBLE);

            }
        });
        btnsave.setOnClickListener(v -> {
            ispaused = false;
            isplaying = false;
            tryToStopPlayer();
            btnplay.setImageResource(R.drawable.ic_play);

            if (rdPage.isChecked()) {
                // Pageindex is set one below the chosen position because trytoGonextPage steps
                // forward before showing: choosing position 3 sets 2 and shows pagenumberlist[3],
                // or a later page if that one has no map entry.
                Pageindex = selectedPagenumberGOTO - 1;
                trytoGonextPage();
            } else if (rdAye.isChecked()) {
                GOTOAYE(selectedAyeGOTO);
            }
            dialog.dismiss();
        });
        btncancel.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    /**
     * Toggles full screen. Entering it hides the footer and recomputes the ratios from the page
     * area below layinfo: width over 1280 and height over 2071, so a 720 px wide area gives
     * 0.5625. Leaving restores the stored ratios. Either way every aye's bounds are rebuilt.
     */
    private void MakePageFullScreen() {
        if (!isPageFullScreen) {
            img_showfooter.setVisibility(View.VISIBLE);
            sliding_layout.setVisibility(View.GONE);
            int pagerelativeheight = pagerelative.getHeight();
            int pagerelativewidth = pagerelative.getWidth();
            int layinfoheight = layinfo.getHeight();
            int truepageheight = pagerelativeheight - layinfoheight;
            widthratio = (float) pagerelativewidth / 1280;
            heightratio = (float) truepageheight / 2071;
        } else {
            img_showfooter.setVisibility(View.GONE);
            sliding_layout.setVisibility(View.VISIBLE);
            Float[] ratios = db.getwidthheighratio();
            widthratio = ratios[0];
            heightratio = ratios[1];
        }
        isPageFullScreen = !isPageFullScreen;
        AfterChangeRatio();
    }

    /**
     * Bounds are rebuilt before the highlight is drawn so that it uses the new scale.
     */
    private void AfterChangeRatio() {
        GetNewRects();
        dv.setRealHeightOfThisDrawView(widthratio, heightratio);
        HighlightCurrentAye(thisaye.getRealBound());
    }

    /**
     * Fetches fresh bounds for every aye on every page; each page of pagenumberlist needs a map
     * entry here.
     */
    private void GetNewRects() {
        for (int pagenumber : pagenumberlist) {
            for (Ayeclass aye : AllAyemap.get(pagenumber)) {
                aye.setRealBound(cdb.GetAyerect(aye.getAyeid(), widthratio, heightratio));
            }
        }
    }

    //endregion
    @Override
    public void updateUi() {

        tedadePakhshFeli++;
        float ff = (float) 1 / (float) speed;
        long fl;
        if (isABActive) {
            // AB length is the end word's tomill minus the start word's frommill, e.g. 12400 -
            // 10000 gives 2400 ms.
            fl = ABWordsList.get(1).getSegment().getTomill() - ABWordsList.get(0).getSegment().getFrommill();
        } else {
            fl = player.getDurationOfFile();
        }
        if (pauseSeccond > 0 && !isABActive) {
            long TrueTime;
            // Marker 1000 means the file length plus one second, e.g. a 4000 ms file waits 5000 ms
            // before speed scaling.
            if (pauseSeccond == 1000) {
                TrueTime = fl + 1000;
            } else {
                TrueTime = pauseSeccond * 1000;
            }
            long myreturnpast = (long) (ff * TrueTime);
            afterUpdateHandlerOn = true;
            afterUpdateHandler.postDelayed(() -> {
                afterUpdateHandlerOn = false;
                DoCompleteAfterPlay();
            }, myreturnpast);
        } else if (pauseSeccond > 0) {
            long myreturnpast = (long) (ff * fl);
            ABHandlerOn = true;
            ABPlayHandler.postDelayed(() -> {
                ABHandlerOn = false;
                ABPlayHandler.removeCallbacksAndMessages(null);
                afterUpdateHandlerOn = true;
                tryToStopPlayer();
                long TrueTime;
                if (pauseSeccond == 1000) {
                    TrueTime = fl + 1000;
                } else {
                    TrueTime = pauseSeccond * 1000;
                }
                afterUpdateHandler.postDelayed(() -> {
                    afterUpdateHandlerOn = false;
                    DoCompleteAfterPlay();
                }, (long) (ff * TrueTime));
            }, myreturnpast);
        } else if (isABActive) {
            long myreturnpast = (long) (ff * fl);
            ABHandlerOn = true;
            ABPlayHandler.postDelayed(() -> {
                ABHandlerOn = false;
                DoCompleteAfterPlay();
            }, myreturnpast);
        } else {
            DoCompleteAfterPlay();
        }


    }

    @Override
    public void OnPlayFailed() {
        wasfirstcheckofdownload = false;
        isplaying = false;
        btnplay.setImageResource(R.drawable.ic_play);
        FancyToast.makeText(getApplicationContext(), "پخش فایل با خطا رو به رو شد", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }
    ///End Normal Player Method
    // Files & DL Methods

    public boolean CheckFileExists() {
        String ap
                = "/HifzQuran/" + qari.getPath() + "/" + thisaye.getSnumber() + "/" + thisaye.getAyeNumber() + ".mp3";
        String MyFilePath = StoreUri + ap;
        File file = new File(MyFilePath);
        if (!file.exists()) {
            wasfirstcheckofdownload = false;
            isplaying = false;
            btnplay.setImageResource(R.drawable.ic_play);
            // The download covers the whole ayelist, not only this aye; onDownloadComplete then
            // restarts playback.
            new MyAudioManager(this, ActivityHifzSafhe.this, MakeAudioList(ayelist), this, true, 0, false, storage.getStorage().isInternal()).checkAudioFiles();
            return false;
        } else {
            return true;
        }

    }

    /**
     * Decides what follows a finished play. Repeats come first, then AB, then either plain advance
     * or the range loop.
     */
    private void DoCompleteAfterPlay() {
        // While repeats remain and playback is on, the same file is requested again by broadcast;
        // tedadePakhshFeli was already increased in updateUi. With tedadtekrar 3 this happens
        // after plays 1 and 2.
        if (tedadePakhshFeli < tedadtekrar) {
            if (isplaying) {
                Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
                sendBroadcast(broadcastIntent);
            }
        } else {
            tryToStopPlayer();
            tedadePakhshFeli = 0;
            if (isABActive) {
                ShowDialogForContinueAB();
            } else if (!limitPlay || thisaye.getAyeid() != selectedPlayToAye.getAyeid()) {
                if (shomareshgar < AllAyemap.get(thispagenumber).size() && isplaying) {
                    getnextaye();
                } else if (shomareshgar == AllAyemap.get(thispagenumber).size()) {

                    // At the page end playback moves on only if a next page exists; its first aye
                    // plays because isplaying is still true.
                    if (GetNextPageAndAyat(false)) {
                        shomareshgar = 0;
                        getnextaye();
                    } else {
                        isplaying = false;
                        btnplay.setImageResource(R.drawable.ic_play);
                    }

                } else {
                    isplaying = false;

                    btnplay.setImageResource(R.drawable.ic_play);
                }

            } else {

                // Range end: counts a run and jumps back to the range start. With
                // tedadeTekrarLimit 2 the first run replays from the start; after the second
                // isplaying is false, so GOTOAYE only moves there without playing.
                tedadePakhshLimitFeli++;
                if (tedadePakhshLimitFeli >= tedadeTekrarLimit) {
                    isplaying = false;
                    Log.e("place6","-----");
                    btnplay.setImageResource(R.drawable.ic_play);
                    tedadePakhshLimitFeli = 0;
                }
                GOTOAYE(selectedPlayFromAye);
            }
        }
    }

    /**
     * Cancels both delay handlers before stopping, so no queued DoCompleteAfterPlay can start
     * playback again afterwards.
     */
    private void StopPlayAndHandlersAndAB() {
        afterUpdateHandler.removeCallbacksAndMessages(null);
        afterUpdateHandlerOn = false;
        ABPlayHandler.removeCallbacksAndMessages(null);
        ABHandlerOn = false;
        isplaying = false;
        btnplay.setImageResource(R.drawable.ic_play);
        disableAB();
        tryToStopPlayer();
    }

    /**
     * Shown when an AB segment has been played the set number of times: replay the range, or leave
     * AB mode and stop.
     */
    private void ShowDialogForContinueAB() {
        AlertDialog dialog = new AlertDialog.Builder(ActivityHifzSafhe.this).create();
        dialog.setMessage("آیا میخواهید محدوده انتخابی مجددا پخش شود؟");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "بله", (dialog1, which) -> {
            GOTOAYE(ABSelectedAYE);
            audioPlayer(thisaye.getIndexinlist());
            dialog1.dismiss();
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "خیر", (dialog12, which) -> {
           disableAB();
            isplaying = false;
            btnplay.setImageResource(R.drawable.ic_play);
            dialog12.dismiss();
        });
        dialog.setCancelable(false);
        dialog.setOnCancelListener(dialog13 -> {
            disableAB();
            isplaying = false;
            btnplay.setImageResource(R.drawable.ic_play);
            dialog13.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onDownloadComplete(int projectqariid) {
        runOnUiThread(() -> {
            db.AddQariToQariListOfproject(projectid, qari.getId(), "hefzproject");
            qarilist = cdb.GetQarilist(projectid, "hefzproject", db);
            AdaptRHifzSafQari adapter = new AdaptRHifzSafQari(qarilist, db, cdb);
            recyclerView.setAdapter(adapter);
            wasfirstcheckofdownload = true;
            FirstTimePlay();
        });
    }

    @Override
    public void onDeleteComplete(int id) {

    }

    @Override
    public void onImageDownloaded(AudioFile audioFile) {
        runOnUiThread(() -> {
            File file = new File(audioFile.getFilePath(), audioFile.getFileName());
            if (file.exists()) {
                Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                img.setImageBitmap(bmp);
            }
        });
    }

    @Override
    public void onDownloadFailed() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                FancyToast.makeText(getApplicationContext(), "دانلود با خطا رو به رو شد", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
            }
        });
    }

    @Override
    public void onQariChaned(Qari qari1, int projectqariid) {

    }

    //region [Extra Methods]

    private void checkForSelectedWordPlay(float xx, float yy, int ayeid) {
        AyeInfo info = searchinGLYPHrectsforXY(xx, yy, ayeid, isABActive);
        if (info == null) {
            return;
        }
        ABWordsList.add(info);
        if (ABWordsList.size() == 1) {
            FancyToast.makeText(ActivityHifzSafhe.this, "کلمه انتهای محدوده تقطیع را انتخاب کنید", FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();

        } else if (ABWordsList.size() == 2) {
            if(ABWordsList.get(0).getRealWordNo()<ABWordsList.get(1).getRealWordNo()){///Start <End
                ABSelectedAYE = thisaye;
                FirstTimePlay();
            }else {
                ABWordsList.clear();
                disableAB();
                FancyToast.makeText(ActivityHifzSafhe.this, "کلمه انتهایی باید بعد از کلمه ی اول باشد", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
            }
        }
    }

    /**
     * Plays raw resource "b_" + qari path with a new MediaPlayer and sets BismillahIsPlayed; when
     * the clip ends and playback is still on, the aye's recitation starts. Exceptions, such as a
     * missing resource, are printed and swallowed.
     */
    public void BismillahPlayer() {
        try {
            isplaying = true;
            BismillahIsPlayed = true;
            if (bplayer != null) {
                bplayer.release();
            }
            bplayer = MediaPlayer.create(ActivityHifzSafhe.this, context.getResources().getIdentifier("b_" + qari.getPath(), "raw", context.getPackageName()));

            bplayer.setOnPreparedListener(MediaPlayer::start);
            bplayer.setOnCompletionListener(mp -> {
                if (isplaying) {
                    audioPlayer(thisaye.getIndexinlist());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Plays the aye at positioninList through the service. AB mode first needs two words and
     * stores their segment bounds; otherwise both bounds are stored as 0. Nothing plays until the
     * file exists locally.
     */
    public void audioPlayer(final int positioninList) {
        if (isABActive) {///Play By AB
            if(ABWordsList.size()<2){
                FancyToast.makeText(ActivityHifzSafhe.this, "خطا در پخش محدوده", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                ABWordsList.clear();
                disableAB();
                btnplay.setImageResource(R.drawable.ic_play);
                return;
            }
            storage.storeABStart(ABWordsList.get(0).getSegment().getFrommill());
            storage.storeABEnd(ABWordsList.get(1).getSegment().getTomill());
        } else {
            storage.storeABStart(0);
            storage.storeABEnd(0);
        }
        if (CheckFileExists()) {
            btnplay.setImageResource(R.drawable.ic_pause);
            // The first play stores the list, index and qari, then starts and binds the service;
            // later plays only store the index and broadcast.
            if (!serviceBound) {
                storage.storeAudio(audioList);
                storage.storeAudioIndex(positioninList);
                storage.storeQari(qari.getPath());
                Intent playerIntent = new Intent(ActivityHifzSafhe.this, MediaPlayerService.class);
                startService(playerIntent);
                bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                storage.storeAudioIndex(positioninList);
                Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
                sendBroadcast(broadcastIntent);
            }

        }
    }

    /**
     * Back closes the qari list or the play settings first, in that order, before leaving the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (lay_qari.getVisibility() == View.VISIBLE) {
            hideQariList();
        } else if (lay_PlaySettings.getVisibility() == View.VISIBLE) {
            hidePlaySettings();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * An audio state of 0, or no project, means the qari list still has to be built from the files
     * on disk; otherwise the stored list is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (projectid == 0) {
            StartcheckForFillQariList();
        } else {
            int state = db.getAudioState(projectid);
            qarilist = cdb.GetQarilist(projectid, "hefzproject", db);
            if (state == 0) {
                StartcheckForFillQariList();

            } else {
                AdaptRHifzSafQari adapter = new AdaptRHifzSafQari(qarilist, db, cdb);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Starts MyFileManager's check and polls it once a second on the UI thread. Each tick
     * increases count; at 40 ticks, about 40 seconds, it cancels the check, the timer and the
     * dialog and shows an error. Once CheckIsComplete is seen it stops, saves a non-empty
     * listofqariforproject with audio state 1, which makes onResume skip this next time, and shows
     * the qari list.
     */
    private void StartcheckForFillQariList() {
        Timer timer = new Timer();
        MyFileManager myfileman = new MyFileManager(this, this, null, ayelist, db, projectid, qarilist, "hefzproject");
        myfileman.prepairCheck(1, cdb.GetQarilist(projectid, "hefzproject", db));
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    myfileman.count++;
                    if (myfileman.count == 40) {
                        myfileman.cancelCHECKFOREXISTINGFILESasync();
                        timer.cancel();
                        myfileman.dia.cancel();
                        FancyToast.makeText(getApplicationContext(), "خطا در دسترسی به فایل ها. لطفا مجددا امتحان کنید.", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    } else if (myfileman.CheckIsComplete) {
                        timer.cancel();
                        myfileman.count = 0;
                        myfileman.dia.cancel();
                        if (!myfileman.listofqariforproject.equals("")) {
                            db.setHefzProjectQList(projectid, myfileman.listofqariforproject, "hefzproject");
                            db.setAudioState(projectid, 1, "hefzproject");
                        }
                        AdaptRHifzSafQari adapter = new AdaptRHifzSafQari(myfileman.qarilist, db, cdb);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        };
        // First tick after 1 ms, then one every 1000 ms.
        timer.schedule(task, 1, 1000);
    }

    /**
     * Opens ListOfQariOneDL for this project with the hefzproject table name.
     */
    private void GoToQariOneDl() {
        Intent intent = new Intent(getApplicationContext(), ListOfQariOneDL.class);
        intent.putExtra("projectid", projectid);
        intent.putExtra("tablename", "hefzproject");
        startActivity(intent);
    }

    /**
     * Saturation 0 turns the image to greyscale.
     */
    public void setGray(ImageView img) {

        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        img.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Returns the aye with this id from the given page's list, the last match if there are
     * several, or a new empty Ayeclass if none. The page must be a key of AllAyemap.
     */
    private Ayeclass GetAyeIndexInMapInPage(int ayeid, int pagenumber) {
        Ayeclass a = new Ayeclass();
        for (Ayeclass aye : AllAyemap.get(pagenumber)) {
            if (aye.getAyeid() == ayeid) {
                a = aye;
            }
        }
        return a;
    }

    /**
     * Returns the page's list index minus one, ready for GetNextPageAndAyat to step onto it:
     * pagenumberlist [3, 4, 7] and page 7 give 1, and page 3 gives -1. A page not in the list
     * gives 0.
     */
    private int GetPageIndexOfAye(int pagenumber) {
        int pageindex = 0;
        for (int i = 0; i < pagenumberlist.size(); i++) {
            if (pagenumberlist.get(i) == pagenumber) {
                pageindex = i - 1;
                break;
            }
        }
        return pageindex;
    }

    /**
     * Shows the aye's page and loads the aye at its getPositionInPage; it plays at once when
     * isplaying is true.
     */
    private void GOTOAYE(Ayeclass aye) {
        Pageindex = GetPageIndexOfAye(aye.getPage());

        if (GetNextPageAndAyat(false)) {
            shomareshgar = aye.getPositionInPage();
            getnextaye();
        }
    }

    /**
     * Stops only through the service; a b_ clip playing in bplayer is not touched here.
     */
    private void tryToStopPlayer() { /////Player Part
        if (player != null) {
            player.stopMedia();
        }

    }

    /**
     * Turns touches on the page into aye navigation, AB word selection, the popup menu and page
     * turns.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * A tap inside the current aye resets the counters and unchecks the range limit, and in AB
         * mode records the tapped word.
         */
        public boolean onSingleTapUp(MotionEvent e) {

            float xx = e.getX();
            float yy = e.getY();
            if (searchinHighlightforXY(xx, yy)) {

                tedadePakhshFeli = 0;
                tedadePakhshLimitFeli = 0;
                cb_limit_play.setChecked(false);
                if (isABActive) {
                    checkForSelectedWordPlay(xx, yy, thisaye.getAyeid());
                }
            } else {
                // A tap on another aye stops the player, handles AB state, then moves there. In AB
                // mode with no words yet the tap becomes the start word; with one word the range
                // is abandoned because both ends must lie in one aye.
                Ayeclass aye = searchinrectsforXY(xx, yy);
                if (aye != null) {
                    tryToStopPlayer();
                    tedadePakhshFeli = 0;
                    tedadePakhshLimitFeli = 0;
                    cb_limit_play.setChecked(false);
                    if (isABActive) {
                           isplaying=false;
                        if (ABWordsList.size() == 0) {
                            checkForSelectedWordPlay(xx, yy, aye.getAyeid());
                        } else if (ABWordsList.size() == 1) {
                            FancyToast.makeText(getApplicationContext(), "کلمه انتها باید جزء همان آیه باشد.", FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                            btnplay.setImageResource(R.drawable.ic_play);
                            disableAB();
                        } else {
                            btnplay.setImageResource(R.drawable.ic_play);
                            disableAB();
                        }
                    }
                    GOTOAYE(aye);
                }
            }

            return true;
        }

        /**
         * A long press on an aye stops playback and AB mode, moves to that aye and opens its popup
         * with the pressed word, if any.
         */
        public void onLongPress(MotionEvent e) {
            float xx = e.getX();
            float yy = e.getY();
            Ayeclass aye = searchinrectsforXY(xx, yy);
            if (aye != null) {
                // Moves the anchor view under the finger so the popup opens at the press point.
                menuview.setX(xx);
                menuview.setY(yy);
                disableAB();
                isplaying = false;
                tryToStopPlayer();
                btnplay.setImageResource(R.drawable.ic_play);
                tedadePakhshFeli = 0;
                tedadePakhshLimitFeli = 0;
                cb_limit_play.setChecked(false);
                GOTOAYE(aye);
                // The word lookup runs after GOTOAYE, so thisaye passed to the menu is the pressed
                // aye.
                AyeInfo info = searchinGLYPHrectsforXY(xx, yy, aye.getAyeid(), false);
                ShowMENU(menuview, thisaye, true, info);
            }
        }

        /**
         * A fling of more than 100 px to the left turns to the previous page, one to the right to
         * the next page, each after stopping playback and AB mode. Returning false leaves the
         * event unconsumed by this method.
         */
        public boolean onFling(MotionEvent downEvent, MotionEvent currentEvent, float velocityX, float velocityY) {
            if (downEvent.getX() - currentEvent.getX() > MIN_SWIPPING_DISTANCE && Math.abs(velocityX) > THRESHOLD_VELOCITY) {
                disableAB();
                isplaying = false;
                tryToStopPlayer();

                btnplay.setImageResource(R.drawable.ic_play);

                tedadePakhshFeli = 0;
                tedadePakhshLimitFeli = 0;
                cb_limit_play.setChecked(false);
                trytoGoPrevPage();

            } else if (currentEvent.getX() - downEvent.getX() > MIN_SWIPPING_DISTANCE && Math.abs(velocityX) > THRESHOLD_VELOCITY) {
                disableAB();
                isplaying = false;
                tryToStopPlayer();
                tedadePakhshFeli = 0;
                tedadePakhshLimitFeli = 0;
                cb_limit_play.setChecked(false);
                btnplay.setImageResource(R.drawable.ic_play);
                trytoGonextPage();
            }
            return false;
        }


    }

    /**
     * Paints the page background. The black colour switches the footer and info bar to
     * darkFooterColor; any other colour uses white with 0xBB alpha and takes lightHighlight from
     * mycolor.
     */
    private void ChangeColors(int bgcolor) {
        pagerelative.setBackgroundColor(bgcolor);
        if (bgcolor == Blackcolor) {
            footerback.setBackgroundColor(darkFooterColor);
            layinfo.setBackgroundColor(darkFooterColor);
        } else {
            footerback.setBackgroundColor(Color.parseColor("#bbffffff"));
            layinfo.setBackgroundColor(Color.parseColor("#bbffffff"));
            lightHighlight = mycolor.getHighlightColor();
        }
    }

    /**
     * Builds one download entry per aye named "<aye number>.mp3". Before the first completed
     * download, paths and URLs are built from the qari path and link; afterwards each aye's
     * getFilePath and getUrl are used.
     */
    private List<AudioFile> MakeAudioList(List<Ayeclass> ayelist) {
        List<AudioFile> temp = new ArrayList<>();
        String MyUri = new GetSpecificUri().MakeUri(getApplicationContext());
        for (int i = 0; i < ayelist.size(); i++) {
            String path;
            String url;
            if (!wasfirstcheckofdownload) {
                path = ayelist.get(i).MakeFilePath(qari.getPath(), ActivityHifzSafhe.this, MyUri);
                url = ayelist.get(i).MakeUrl(qari.getLink());
            } else {
                path = ayelist.get(i).getFilePath();
                url = ayelist.get(i).getUrl();
            }

            AudioFile audio = new AudioFile(url, ayelist.get(i).getAyeNumber() + ".mp3", path);
            temp.add(audio);
        }
        return temp;
    }

    /**
     * Plain http below API 21, https from API 21 on.
     */
    private String getprefix() {
        if (Build.VERSION.SDK_INT < 21) {
            return "http://";
        } else {
            return "https://";
        }
    }
    //endregion
}
