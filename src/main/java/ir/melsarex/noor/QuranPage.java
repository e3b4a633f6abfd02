/*
 * Shows one Quran page image at a time with the current aye highlighted, and drives per-aye audio
 * playback through a bound media service. Page data comes from the static page map and page order
 * copied in onCreate; Pageindex walks that order, and each page change recomputes aye rectangles
 * from the database using the width and height ratios, reloads the page image (downloading it if
 * absent) and rebroadcasts the page's audio list. getnextaye makes the aye at shomareshgarPage
 * current and, while playing, starts its audio; updateUi runs after each playback and repeats the
 * aye, advances to the next aye or page, or loops a chosen aye range. Gestures on the page pick
 * ayes, open an aye menu or turn pages, and a settings dialog switches night mode, the frame and
 * colors, each of which redraws the highlight.
 */
package ir.melsarex.noor;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.InputFilter;
import android.util.Log;
import android.view.GestureDetector;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.adapters.AdaptRQuranPage;
import ir.melsarex.noor.adapters.SpinAdapterSubOrSelHefzList;
import ir.melsarex.noor.adapters.SpinAdapterSureName;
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
import ir.melsarex.noor.classes.Sureclass;
import ir.melsarex.noor.classes.URLS;
import ir.melsarex.noor.helpers.CallOnComplete;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.DrawView;
import ir.melsarex.noor.helpers.GetSpecificUri;
import ir.melsarex.noor.helpers.InputFilterMinMax;
import ir.melsarex.noor.helpers.MediaPlayerService;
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
import java.util.TreeMap;

import petrov.kristiyan.colorpicker.ColorPicker;

public class QuranPage extends AppCompatActivity implements CallOnComplete, FileDownloaderListener, QariChaned {


    /**
     * Color matrix in ColorMatrix's 4x5 row layout: each of red, green and blue becomes 255 minus
     * itself while alpha is kept, so white paper turns black and black text turns white in night
     * mode; for example a channel value of 200 becomes 55.
     */
    private static final float[] NEGATIVE = {-1.0f, 0, 0, 0, 255, 0, -1.0f, 0, 0, 255, 0, 0, -1.0f, 0, 255, 0, 0, 0, 1.0f, 0};
    /**
     * Drawable resource id of the current qari's picture, resolved by name from qari.getPath();
     * recomputed in onCreate and in hideQariList.
     */
    public static int qariImageId;
    /**
     * Page to open; when non-zero, onCreate sets Pageindex to pageToGo - 2 so the single forward
     * step in trytoGonextPage lands on index pageToGo - 1 of the page order.
     */
    public static int pageToGo;
    /**
     * Page order that onCreate assigns to pagenumberlist; its indices are what Pageindex counts.
     */
    public static ArrayList<Integer> temppagelist;
    /**
     * Page number to the ayes on that page; onCreate assigns this same map object to AllAyemap,
     * not a copy, so bounds set through either reference are the same Ayeclass objects.
     */
    public static Map<Integer, ArrayList<Ayeclass>> tempmap = new TreeMap<>();
    /**
     * Sent after audioPlayer stores a new audio index, and by updateUi to replay the same aye,
     * asking the media service to play the stored index.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO = "ir.melsarex.noor.audioplayer.PlayNewAudio";
    /**
     * Sent whenever a page change has written a new audio list to storage.
     */
    public static String Broadcast_CHANGE_AudioList = "ir.melsarex.noor.audioplayer.changeaudiolist";
    public static final String Broadcast_CHANGE_QARI = "ir.melsarex.noor.audioplayer.changeqari";


    /**
     * Current qari, read from settings in onCreate; its path names the audio folder, the bismillah
     * raw resource and the picture drawable, and its name becomes each Audio's subtitle.
     */
    public static Qari qari = new Qari();
    /**
     * Application context set in onCreate; the static hideQariList resolves the qari picture
     * through it, so that method can only work after onCreate has run.
     */
    private static Context context;
    private final int Blackcolor = Color.parseColor("#000000");
    private final int darkFooterColor = Color.parseColor("#2e2e2e");
    /**
     * While false, MakeAudioList builds fresh paths and URLs from the current qari;
     * onDownloadComplete sets it true, and page changes, failed plays and missing files set it
     * false again.
     */
    public static boolean wasfirstcheckofdownload = false; //این برای اینکه فقط بار اول لیست فایل چک شه
    /**
     * Set true after the first completed download; CheckFileExists passes its negation to the
     * download manager.
     */
    public static boolean FirstAudioCheck = false; // این برای اینکه فقط بار اول پخش آیه رو چک کنه که فایل ها ناقص نباشه
    /**
     * Static so the static hideQariList can reach the button and the panel.
     */
    private static ImageView btnqari;
    private static LinearLayout lay_qari;
    //-----------------------------------PLAY SETTINGS--------------------------------
    private static LinearLayout lay_PlaySettings;//layout اصلی ست کردن سرعت و ... پخش
    /**
     * Shared by the qari panel and the play settings panel: slide_up runs when a panel opens,
     * slide_down when it closes.
     */
    private static Animation slide_down;
    private static Animation slide_up;
    /**
     * 1x1 transparent view added to the content root in onCreate; onLongPress moves it to the
     * touch point so the popup menu anchored to it appears where the finger was.
     */
    View menuview;
    ViewGroup root;
    UserDb db;
    private ContentsDb cdb;
    TranslatesDb tdb;
    SharedStorageUtils storage;
    LinearLayout layjoz;
    LinearLayout laypage;


    private AppCompatImageView img;
    /**
     * Drawing view over the page image that paints the highlight rectangles; it and img feed the
     * same gesture detector.
     */
    private DrawView dv;
    private ImageView btnShowAye, btnIncrease, btnnextpage, btnprevpage, btnPlaySettings, img_even, img_odd, img_showfooter;
    private ImageView btnListMenu;
    private TextView dlPage, txSure, txtSureNumber, txtsafhe, txtjoz, txttekrar, txtPauseBetween, txtSeccond,
            txtAyeAz, txtAyeTa;

    private ConstraintLayout layinfo;
    private ConstraintLayout footerback;
    private ConstraintLayout pagerelative;

    private ImageView btnplay;
    private EditText edRepeatAye, edRepeatLimit;
    private Spinner spSpeed, spPause;
    private CheckBox cb_pause_between, cb_limit_play;
    private View sliding_layout;

    /**
     * A special RecyclerView, optimized for managing multiple item view types
     * with different layouts within a single data set.
     * چیزی شبیه لیست ولی با استایل های متفاوت با اجزا و طرح بندی های متفاوت
     */
    RecyclerView recyclerView;
    List<QariType> qariTypeList;
    ArrayList<Audio> audioList;
    ArrayAdapter<Integer> adapterayeaz, adapterayeta;
    private ArrayList<Sureclass> Surelist = new ArrayList<>();
    Sureclass selecsureAz = new Sureclass();// سوره منتخب برای اولی
    Sureclass selecsureTa = new Sureclass();// سوره منتخب برای دومی

    /**
     * 0 means no pause between ayes, 1 to 30 is a pause in seconds, and 1000 is a marker for the
     * first spinner choice, which makes updateUi wait for the file's duration plus 1000; since the
     * spinner stops at 30 seconds the marker cannot collide with a real choice.
     */
    private int pauseSeccond = 0;
    /**
     * Highlight color in night mode; the light one is replaced by the theme's highlight color
     * whenever ChangeColors receives a non-black color.
     */
    private final int darkHighlight = Color.argb(255, 96, 96, 96);
    private int darkArrowColor;
    private int lighArrowColor;
    private int lightHighlight = Color.argb(255, 218, 247, 166);
    ArrayList<Qari> qarilist = new ArrayList<>();
    /**
     * Rectangles handed to the draw view for the current highlight; cleared and refilled on each
     * HighlightCurrentAye call.
     */
    private ArrayList<RectF> CurrentAyeRects = new ArrayList<>();
    /**
     * Keyed by page number; each list is in page order, and an aye's getPositionInPage is used as
     * an index into its page's list.
     */
    private Map<Integer, ArrayList<Ayeclass>> AllAyemap = new TreeMap<>(); //for all ayeclass in pages
    /**
     * Page numbers in display order; Pageindex indexes it and GetPageIndexOfAye searches it.
     */
    private ArrayList<Integer> pagenumberlist;
    MediaPlayer bplayer = new MediaPlayer();// نگه داشتن مدیا پلیر برای بسم الله
    /**
     * After getnextaye it holds the index of the aye following the current one; updateUi compares
     * it with the page size to detect the end of a page.
     */
    private int shomareshgarPage = 0;//شمارشگر آیه در هر صفحه
    /**
     * Set from thisaye.getPositionInPage in getnextaye and passed to audioPlayer, which stores it
     * as the index into the page's audio list.
     */
    private int shomareshgar = 0;//اندیس آیه جاری در لیست پخش
    float widthratio = 0, heightratio = 0; //نسبت عرضی و طولی برای پیدا کردن مختصات آیه در صفحه
    private int thispagenumber = 0;//شماره صفحه ای که تصویر داره نمایش داده میشه
    int PeymayeshgareAye = 1;
    /**
     * Starts at -1 so the first GetNextPageAndAyat step reaches index 0; every jump sets it one
     * below the target because the page step always increments before reading the page order.
     */
    int Pageindex = -1;//اندیس صفحه جاری در لیست صفحه ها
    Ayeclass thisaye = new Ayeclass(); //این آیه تو تصویر در حال نمایش است.
    /**
     * Stays true only while the next current aye is aye 1 of the same sura, so jumping back to
     * that same opening aye does not replay the bismillah.
     */
    boolean BismillahIsPlayed = false; //آیا بسم الله برای آیه جاری پخش شده
    /**
     * Set by btnIncrease in a 1-to-10 cycle, with 99 displayed as the infinity sign, or from the
     * repeat box when the play settings close.
     */
    int tedadtekrar = 1;//چند بار پخش کنه
    int tedadePakhshFeli = 0; //چند بار پخش کرده
    /**
     * Counts completed passes of the selected range; compared with tedadeTekrarLimit in updateUi.
     */
    int tedadePakhshLimitFeli = 0; //چند بار پخش کرده امرحله از  ایه ای تا اخر ایه دیگه
    int tedadeTekrarLimit = 2; //چند بار پخش کنه اون محدوده

    /**
     * Together with ispaused it gives btnplay three states: playing, paused, or idle.
     */
    boolean isplaying = false; //آیا در حال پخش هست
    private boolean ispaused = false;
    /**
     * Toggled by showayeonetime, which brings img or dv to the front accordingly.
     */
    boolean istransparent = true;//با کلید نمایش یک لمسی، این پارامتر تعیین میکنه که آیه ها نمایش داده بشن یا نه
    private boolean isDarkOn = false;
    private boolean isframeON;

    /**
     * True between onServiceConnected and onServiceDisconnected; decides whether audioPlayer
     * starts and binds the service or only broadcasts.
     */
    boolean serviceBound = false;//برای سرویس
    /**
     * Mirrors the range checkbox; when true, updateUi loops between selectedPlayFromAye and
     * selectedPlayToAye.
     */
    private boolean limitPlay = false;
    private boolean isPageFullScreen = false;
    private String StoreUri = "";

    /**
     * Range ends; an aye number of 0 means not chosen yet, in which case opening the play settings
     * fills them from the current aye.
     */
    private Ayeclass selectedPlayFromAye = new Ayeclass();
    private Ayeclass selectedPlayToAye = new Ayeclass();
    private GestureDetector gdt;
    /**
     * Compared in onFling with the horizontal travel in pixels and the velocity in pixels per
     * second.
     */
    private static final int MIN_SWIPPING_DISTANCE = 100;
    private static final int THRESHOLD_VELOCITY = 100;

    /**
     * Bound media service; null until onServiceConnected sets it.
     */
    private MediaPlayerService player;

    /**
     * Page background and highlight colors built by the contents database from the stored
     * settings.
     */
    ColorOfTheme mycolor = new ColorOfTheme();


    /**
     * Opens the three databases, binds views, loads the qari list, takes the static page data,
     * jumps to the requested page and aye, wires every control, then loads the page's audio list
     * and applies the stored night and frame settings. The page must be shown through
     * trytoGonextPage before the intent extras are read, because both extras index the current
     * page's aye list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran_safhe);

        // Assigns the static context as a side effect, so getAppContext and hideQariList work from
        // here on.
        db = UserDb.getInstance(context = getApplicationContext());
        db.open();
        cdb = ContentsDb.getInstance(context);
        cdb.open();
        tdb = TranslatesDb.getInstance(context);
        tdb.open();
        // Root folder for downloaded audio; CheckFileExists prefixes its paths with it.
        StoreUri = new GetSpecificUri().MakeUri(this);
        storage = new SharedStorageUtils(getApplicationContext());
        // Theme built from the stored background id and highlight color; ChangeColors applies it
        // further down once the page views are bound.
        mycolor = cdb.getpagebackFromSettings(storage.loadPageBackColorId(), storage.loadHighlighColor());


        layjoz = findViewById(R.id.layhefzaye);
        laypage = findViewById(R.id.layhefzpage);
        btnqari = findViewById(R.id.btnqari);
        btnplay = findViewById(R.id.btn_play);
        btnIncrease = findViewById(R.id.btnincrease);
        lay_PlaySettings = findViewById(R.id.lay_play_settings);
        btnShowAye = findViewById(R.id.btnshowaye);
        dlPage = findViewById(R.id.dlpage);
        txSure = findViewById(R.id.txtsure);
        txtSureNumber = findViewById(R.id.tx_snumber);
        txtAyeAz = findViewById(R.id.txt_ayeaz);
        txtAyeTa = findViewById(R.id.txt_ayeta);
        txtPauseBetween = findViewById(R.id.txt_pause_between);
        txtSeccond = findViewById(R.id.txt_seccond);
        btnPlaySettings = findViewById(R.id.btn_play_settings);
        spPause = findViewById(R.id.sp_pause_between);
        spSpeed = findViewById(R.id.sp_speed);
        edRepeatAye = findViewById(R.id.ed_repeat_aye);
        edRepeatLimit = findViewById(R.id.ed_repeat_limit);
        cb_pause_between = findViewById(R.id.cb_pause_between);
        cb_limit_play = findViewById(R.id.cb_limit);
        FrameLayout layout1 = findViewById(R.id.fl_speed);
        img_even = findViewById(R.id.imgeven);
        img_odd = findViewById(R.id.imgodd);
        img_showfooter = findViewById(R.id.img_showfooter);
        pagerelative = findViewById(R.id.pagerelative);
        btnnextpage = findViewById(R.id.btnnext);
        btnprevpage = findViewById(R.id.btnprev);
        txtsafhe = findViewById(R.id.tx_page);
        txtjoz = findViewById(R.id.tx_joz);
        txttekrar = findViewById(R.id.txttekrar);
        ImageView collapse_qarilist = findViewById(R.id.collapse_qarilist);
        ImageView collapse_play_settings = findViewById(R.id.collapse_play_settings);
        footerback = findViewById(R.id.li14);
        layinfo = findViewById(R.id.lay_page_info);
        sliding_layout = findViewById(R.id.footerhifz);

        lay_qari = findViewById(R.id.qari_lay);
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
         slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        //درست کردن ریساکلر ویو
        recyclerView = findViewById(R.id.qari_recycler_view);
        LinearLayoutManager ln = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(ln);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The content root receives the menu anchor view; its 1x1 size and transparent color keep
        // it from covering the page.
        root = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        menuview = new View(this.context);
        menuview.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        menuview.setBackgroundColor(Color.TRANSPARENT);
        root.addView(menuview);

        btnListMenu = findViewById(R.id.listmenu);

        // Dimmed and lit tints for the page arrows, used by ArrowColorCheckForPage.
        darkArrowColor = getResources().getColor(R.color.arrowdiabletint);
        lighArrowColor=getResources().getColor(R.color.arrowenabletint);
        // The qari button starts desaturated through setGray.
        setGray(btnqari);
        // Both repeat boxes get a min-max filter with bounds 1 and 99; hidePlaySettings still
        // substitutes 1 for an empty box before parsing.
        edRepeatAye.setFilters(new InputFilter[]{
                new InputFilterMinMax("1", "99")});
        edRepeatLimit.setFilters(new InputFilter[]{
                new InputFilterMinMax("1", "99")});

//ست کردن ادپتور اولیه    ---------
        qarilist = cdb.GetQarilist(0, "hefzproject", db);
        qariTypeList = cdb.GetQariTypeList();

        RecyclerView.Adapter adapter = new AdaptRQuranPage(qarilist, db, cdb);
        recyclerView.setAdapter(adapter);


        img = findViewById(R.id.imageView);
        dv = findViewById(R.id.myimageView);

        // Same map and list objects as the static fields, not copies.
        AllAyemap = tempmap;
        pagenumberlist = temppagelist;
        ChangeColors(mycolor.getColorCode());
        // Forces fresh audio paths and URLs for the first download check on this screen.
        wasfirstcheckofdownload = false;
        qari = cdb.getQariFromSettings();
        // Looks up a drawable whose name equals the qari path; getIdentifier returns 0 when no
        // such drawable exists.
        qariImageId = getResources().getIdentifier(qari.getPath(), "drawable", getPackageName());
        btnqari.setImageResource(qariImageId);
        shomareshgarPage = 0;
        shomareshgar = 0;
        Float[] widthheightratio = db.getwidthheighratio();// نسبت: مختصات مناسب برای هایلایت کردن روی تصویر
        widthratio = widthheightratio[0];
        heightratio = widthheightratio[1];

        // Example: pageToGo 50 gives Pageindex 48, and the step below increments it to 49, the
        // fiftieth entry of the page order.
        if (pageToGo != 0) {
            Pageindex = pageToGo - 2;
        }

        // The flag only marks the first call; the page's audio list is still stored and broadcast
        // because GetNextPageAndAyat is reached with IsInit false.
        trytoGonextPage(true);

        // ayetogo is an index into the current page's aye list, not an aye number; -1 means the
        // extra is absent.
        int gotoaye = getIntent().getIntExtra("ayetogo", -1);
        if (gotoaye != -1) {
            GOTOAYE(AllAyemap.get(thispagenumber).get(gotoaye));
        }
        // gotofirstaye is a sura number: the loop finds aye 1 of that sura on this page and makes
        // it current; when the page holds no such aye nothing changes.
        gotoaye = getIntent().getIntExtra("gotofirstaye", -1);
        if (gotoaye != -1) {
            for (int i = 0; i < AllAyemap.get(thispagenumber).size(); i++) {
                if (AllAyemap.get(thispagenumber).get(i).getSnumber()
                        == gotoaye && AllAyemap.get(thispagenumber).get(i).getAyeNumber() == 1) {
                    Ayeclass thisayeclass = AllAyemap.get(thispagenumber).get(i);
                    shomareshgarPage = thisayeclass.getPositionInPage();
                    shomareshgar = thisayeclass.getIndexinlist();
                    getnextaye();
                    break;
                }
            }

        }
        // The speed row is hidden below API 23 (Marshmallow).
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            layout1.setVisibility(View.GONE);
        }

        //ست کردن اسپینر مربوط به سرعت
        String[] s = new String[]{"0.5 x", "0.7 x", "1.0 x", "1.2 x", "1.5 x", "1.7 x", "2.0 x", "3.0 x"};
        ArrayAdapter adaptspspeed = new ArrayAdapter<>(this, R.layout.spin_item_smaller, s);
        spSpeed.setAdapter(adaptspspeed);
        // Restores the stored spinner position; the listener stores both the position and the
        // parsed speed factor.
        spSpeed.setSelection(storage.loadPlaySpeedSpinnerindex());
        spSpeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                storage.storePlaySpeedSpinnerindex(i);
                String sel = (String) adaptspspeed.getItem(i);
                // Drops the trailing " x": "1.5 x" becomes "1.5" and is stored as 1.5f.
                float ss = Float.parseFloat(sel.substring(0, sel.length() - 2));
                storage.storePlaySpeed(ss);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //ست کردن اسپینر مربوط به فاصله زمانی بین پخش سور
        String[] s2 = new String[31];
        // Entry 0 is the wait-for-recitation choice; entries 1 to 30 are seconds shown as text.
        s2[0] = "به میزان قرائت";
        for (int i = 1; i < 31; i++) {
            s2[i] = i + "";
        }
        ArrayAdapter adapt2 = new ArrayAdapter<>(this, R.layout.spin_item_smaller, s2);
        spPause.setAdapter(adapt2);
        spPause.setSelection(0);
        spPause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 maps to the 1000 marker and any other position is the number of
                // seconds, e.g. position 5 gives 5.
                if (i == 0) {
                    pauseSeccond = 1000;
                } else {
                    pauseSeccond = i;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Unchecking hides the seconds picker and sets the pause to 0; checking shows it and
        // restores the value from the current spinner position with the same mapping as the
        // spinner listener.
        cb_pause_between.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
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
        cb_limit_play.setOnCheckedChangeListener((compoundButton, b) -> {//وقتی تیک میزنه که از محدوده ای از آیه
            // تا محدوده ای از آیات پخش بشن
            limitPlay = b;
            if (b) {
                // Only a null start is filled from the current aye; otherwise the start chosen
                // earlier is kept.
                if (selectedPlayFromAye == null) {
                    selectedPlayFromAye = thisaye;
                    txtAyeAz.setText(selectedPlayFromAye.getSname() + " (" + selectedPlayFromAye.getAyeNumber() + " )");
                }
            }
        });
        // Opening play settings stops playback, resets the pass counter and shows the play icon,
        // so no pending repeat continues while the range is edited.
        btnPlaySettings.setOnClickListener(v -> {//تنظیمات پخش فایل های صوتی
            if (player != null) {
                player.stopMedia();
            }
            tedadePakhshFeli = 0;
            isplaying = false;
            btnplay.setImageResource(R.drawable.ic_play);

            lay_PlaySettings.setVisibility(View.VISIBLE);
            lay_PlaySettings.startAnimation(slide_up);
            //تنظیم آیه از و تا
            if (selectedPlayFromAye.getAyeNumber() == 0) {
                selectedPlayFromAye = thisaye;
            }
            txtAyeAz.setText(selectedPlayFromAye.getSname() + " (" + selectedPlayFromAye.getAyeNumber() + " )");
            // An unset end defaults to the aye in the same sura whose number is the start aye's
            // getAyecount(), fetched back through its database id.
            if (selectedPlayToAye.getAyeNumber() == 0) {
                int ayeid = cdb.GetIdOfAyeBySureAndAye(selectedPlayFromAye.getSnumber(), selectedPlayFromAye.getAyecount());
                selectedPlayToAye = cdb.GetOneAyeByIdForTafsir(new String[]{ayeid + ""});
            }
            txtAyeTa.setText(selectedPlayToAye.getSname() + " (" + selectedPlayToAye.getAyeNumber() + " )");

        });
        txtAyeAz.setOnClickListener(v -> openSelectAyatDialog());
        txtAyeTa.setOnClickListener(v -> openSelectAyatDialog());

        // One detector serves both the image and the draw view, so taps and swipes work whichever
        // is in front; the touch listeners return true to keep receiving the rest of each gesture.
        gdt = new GestureDetector(new GestureListener());
        img.setOnTouchListener((view, motionEvent) -> {
            gdt.onTouchEvent(motionEvent);
            return true;
        });
        dv.setOnTouchListener((view, motionEvent) -> {
            gdt.onTouchEvent(motionEvent);
            return true;
        });

        collapse_qarilist.setOnClickListener(v -> {
            hideQariList();
        });
        collapse_play_settings.setOnClickListener(v -> {
            hidePlaySettings();
        });
        btnListMenu.setOnClickListener(v -> {
            ShowMENU(v, thisaye, false, null);
        });
        dlPage.setOnClickListener(v -> GoToQariOneDl());
        // Manual page turns clear the playing flag, stop the service and reset the play icon
        // before moving.
        btnnextpage.setOnClickListener(v -> {
            isplaying = false;
            if (player != null) {
                player.stopMedia();
            }
            btnplay.setImageResource(R.drawable.ic_play);
            trytoGonextPage(false);
        });
        btnprevpage.setOnClickListener(v -> {
            isplaying = false;
            if (player != null) {
                player.stopMedia();
            }
            btnplay.setImageResource(R.drawable.ic_play);
            trytoGoPrevPage();
        });
        btnShowAye.setOnClickListener(v -> showayeonetime());

        // Cycles 1, 2, ... 10, then 99 displayed as the locale's infinity sign, then back to 1;
        // updateUi replays the aye until the pass count reaches this value.
        btnIncrease.setOnClickListener(v -> {
            if (tedadtekrar < 10) {
                tedadtekrar++;
                txttekrar.setText("" + tedadtekrar);
            } else if (tedadtekrar == 10) {
                tedadtekrar = 99;
                txttekrar.setText("" + DecimalFormatSymbols.getInstance().getInfinity());
            } else {
                tedadtekrar = 1;

                txttekrar.setText("" + tedadtekrar);
            }

        });

        //------------------------------------------کلید پخش فایل صوتی--------------
        btnplay.setOnClickListener(v -> {
            // Resumes the service after a pause; ispaused is cleared here and also by getnextaye
            // whenever the current aye changes.
            if (ispaused) {
                ispaused = false;
                if (player != null) {
                    player.playMedia();
                }
                btnplay.setImageResource(R.drawable.ic_pause);
                isplaying = true;

            } else if (isplaying) {
                ispaused = true;
                isplaying = false;
                if (player != null) {
                    player.pauseMedia();
                }
                btnplay.setImageResource(R.drawable.ic_play);
            } else {
                // Neither playing nor paused: starts from the current aye, with the bismillah
                // first when it applies.
                FirstTimePlay();
            }
        });
        //بخش قاری ها
        btnqari.setOnClickListener(v -> {

            // Opening the qari panel stops playback and resets the pass counter and play icon.
            if (player != null) {
                player.stopMedia();
            }
            tedadePakhshFeli = 0;
            isplaying = false;
            btnplay.setImageResource(R.drawable.ic_play);

            lay_qari.setVisibility(View.VISIBLE);
            lay_qari.startAnimation(slide_up);

        });
        // Tapping the page info bar opens a go-to dialog for a page (1 to 604) or a juz (1 to 30);
        // either way Pageindex is set one below the target index so trytoGonextPage steps onto it.
        layinfo.setOnClickListener(v -> {
            if (player != null) {
                player.stopMedia();
            }
            tedadePakhshFeli = 0;
            isplaying = false;
            btnplay.setImageResource(R.drawable.ic_play);

            AlertDialog dialog;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.cu_dialog_goto, null);
            EditText ed = dialogView.findViewById(R.id.ed_number);
            Button btn = dialogView.findViewById(R.id.btn_go);
            RadioButton rdbpage = dialogView.findViewById(R.id.rb_page);
            RadioButton rdbjoz = dialogView.findViewById(R.id.rb_joz);
            builder.setView(dialogView);
            dialog = builder.create();

            btn.setOnClickListener(v1 -> {
                // An empty box returns before parseInt is reached.
                if (ed.getText().toString().equals("")) {
                    return;
                }
                int num = Integer.parseInt(ed.getText().toString());
                if (rdbpage.isChecked()) {
                    if (num >= 1 && num <= 604) {
                        Pageindex = num - 2;

                        trytoGonextPage(false);
                        dialog.cancel();
                    } else {
                        FancyToast.makeText(this, "شماره صفحه اشتباه وارد شده است", FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show();
                    }
                } else if (rdbjoz.isChecked()) {
                    if (num >= 1 && num <= 30) {
                        // The juz is turned into a page number by the database and then handled
                        // like a typed page.
                        int pageofjoz = cdb.GetPageNumberOFjoz(num);
                        Pageindex = pageofjoz - 2;
                        trytoGonextPage(false);
                        dialog.cancel();
                    } else {
                        FancyToast.makeText(this, "شماره جزء اشتباه وارد شده است", FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show();
                    }
                }
            });
            dialog.show();
        });

        //برای اینکه اسکرین خاموش نشه
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        loadAudio();//این تابع لیست فایلهارا برای پخش فایل صوتی لود میکنه
        isDarkOn = storage.loadNightCheck();
        // Night mode inverts the page image with NEGATIVE, switches to the black background and
        // redraws the highlight in the dark color.
        if (isDarkOn) {
            img.setColorFilter(new ColorMatrixColorFilter(NEGATIVE));
            ChangeColors(Blackcolor);
            HighlightCurrentAye(thisaye.getRealBound());
        }
        isframeON = storage.loadHasFrame();
        // ShowFrame adds margins and later recomputes the ratios, so the highlight follows the
        // framed image.
        if (isframeON) {
            ShowFrame(thispagenumber);

        }
        img_showfooter.setOnClickListener((v) -> {
            MakePageFullScreen();

        });
    }

    /**
     * Builds one Audio per aye on the current page, in page order, with a relative path
     * "/sura/aye.mp3", e.g. "/2/255.mp3"; audioPlayer later stores an index into this list.
     */
    public void loadAudio() {
        audioList = new ArrayList<>();
        for (Ayeclass onea : AllAyemap.get(thispagenumber)) {//لیست پخش آیات صفحه جاری
            String where = "/" + onea.getSnumber() + "/" + onea.getAyeNumber() + ".mp3";
            String title = "آیه " + onea.getAyeNumber() + " سوره " + onea.getSname();
            String ponvan = onea.getPonvan();
            String subtitle = qari.getName();
            audioList.add(new Audio(where, title, ponvan, subtitle));
        }
    }

    /**
     * Closes the qari panel and refreshes the qari button's picture from the static qari's path.
     */
    public static void hideQariList() {
        lay_qari.startAnimation(slide_down);
        lay_qari.setVisibility(View.GONE);
        qariImageId = getAppContext().getResources().getIdentifier(qari.getPath(), "drawable", getAppContext().getPackageName());
        btnqari.setImageResource(qariImageId);
    }

    /**
     * Closes the play settings and commits them: empty boxes become 1, both repeat counts are
     * parsed (a box holding "3" gives 3 passes), and with range play on it jumps to the range
     * start.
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

    public static Context getAppContext() {
        return context;
    }

    //برای سرویس
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("ServiceState", serviceBound);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This instance has not bound the service yet; onServiceConnected sets the flag once it does.
        serviceBound = false;
    }

    /**
     * Starts playback of the current aye. The bismillah plays first for aye 1 of any sura except 1
     * and 9, since the first aye of sura 1 is itself the bismillah and sura 9 has none; its
     * completion listener then plays the aye.
     */
    private void FirstTimePlay() {

        isplaying = true;
        btnplay.setImageResource(R.drawable.ic_pause);
        if (thisaye.getAyeNumber() == 1 && thisaye.getSnumber() != 9 && thisaye.getSnumber() != 1 && !BismillahIsPlayed) {
            BismillahPlayer();//----------play Bismillah

        } else {
            // A bismillah left from an earlier start is stopped so it cannot overlap the aye
            // audio.
            if (bplayer != null) {
                if (bplayer.isPlaying()) {
                    bplayer.stop();
                }
            }
            audioPlayer(shomareshgar); //------------------play aya
        }
    }

    /**
     * Flips which of img and dv is in front and redraws the highlight; a tap inside the current
     * highlight also lands here.
     */
    private void showayeonetime() {
        istransparent = !istransparent;
        if (istransparent) {
            img.bringToFront();
            img.invalidate();
        } else {
            dv.bringToFront();
        }
        HighlightCurrentAye(thisaye.getRealBound());
    }


    /**
     * Steps one entry forward in the page order and makes that page's first aye current; past the
     * last entry a toast is shown and nothing changes.
     */
    private void trytoGonextPage(boolean isfirst) {
        if (GetNextPageAndAyat(false, isfirst)) {//میره صفحه بعد را میگیرد
            shomareshgarPage = 0;//در صفحه بعد اندیس اولین آیه صفر هست.
            getnextaye();

        } else {
            FancyToast.makeText(this, "خارج از محدوده", FancyToast.LENGTH_SHORT, FancyToast.INFO, false).show();

        }

    }

    private void trytoGoPrevPage() {//اگر کسی روی فلش چپ کلید کرد
        //سعی میشه که به صفحه قبلی قران برگشت
        if (GetPrevPageAndAyat()) {
            shomareshgarPage = 0;
            getnextaye();

        } else {
            FancyToast.makeText(this, "خارج از محدوده", FancyToast.LENGTH_SHORT, FancyToast.INFO, false).show();
        }
    }

    /**
     * Same list as loadAudio, returned instead of assigned, so callers can store it and broadcast
     * the change.
     */
    public ArrayList<Audio> LoadNewAudioList() {
        ArrayList<Audio> audioList = new ArrayList<>();
        for (Ayeclass onea : AllAyemap.get(thispagenumber)) {
            String where = "/" + onea.getSnumber() + "/" + onea.getAyeNumber() + ".mp3";
            String title = "آیه " + onea.getAyeNumber() + " سوره " + onea.getSname();
            String ponvan = onea.getPonvan();
            String subtitle = qari.getName();

            audioList.add(new Audio(where, title, ponvan, subtitle));
        }
        return audioList;
    }

    /**
     * Advances Pageindex by one and loads that page: recomputes every aye's rectangles with the
     * current ratios, then, unless IsInit is true, resets the download flag, stores the new audio
     * list, broadcasts the change and reloads audioList from storage. Returns false without
     * changing anything when no entry follows; e.g. with 3 pages and Pageindex 2 it returns false.
     */
    private Boolean GetNextPageAndAyat(boolean IsInit, boolean isfirstTime) { //-----------------------------------------------صفحه بعدی
        if (Pageindex + 1 < AllAyemap.size()) {
            Pageindex++;
            thispagenumber = pagenumberlist.get(Pageindex);
            // Rectangles are rebuilt before any highlight or hit test on the new page, since both
            // read getRealBound.
            for (Ayeclass a : AllAyemap.get(thispagenumber)) {
                a.setRealBound(cdb.GetAyerect(a.getAyeid(), widthratio, heightratio));
            }
            if (!IsInit)
            {
                wasfirstcheckofdownload = false;
                shomareshgarPage = 0;
                // The list is written to storage before the broadcast is sent, then read back into
                // audioList.
                storage.storeAudio(LoadNewAudioList());
                sendBroadcast(new Intent(Broadcast_CHANGE_AudioList));
                audioList = storage.loadAudio();
            }
            ShowImageInImageView();

            // Only a call with both flags true lays out the frame from scratch; otherwise an
            // active frame only swaps its even or odd image.
            if (isfirstTime && IsInit) {
                ShowFrame(thispagenumber);
            } else if (isframeON) {
                changeFrameOE(thispagenumber);
            }


            ArrowColorCheckForPage();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Even page numbers show the even frame and hide the odd one, odd numbers the reverse; e.g.
     * page 3 shows img_odd.
     */
    private void changeFrameOE(int pagenumber) {
        if (pagenumber % 2 == 0) {
            img_even.setVisibility(View.VISIBLE);
            img_odd.setVisibility(View.GONE);
        } else {
            img_even.setVisibility(View.GONE);
            img_odd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives img and dv 10-pixel left, top and right margins and picks the frame image for the
     * page; the delayed block then recomputes the ratios from img's size and rebuilds every
     * rectangle of the current page. Example: a 1080-pixel-wide image gives widthratio 1080 / 1280
     * = 0.84375.
     */
    private void ShowFrame(int pageNumber) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) img.getLayoutParams();
        lp.leftMargin = 10;
        lp.topMargin = 10;
        lp.rightMargin = 10;
        ViewGroup.MarginLayoutParams lpd = (ViewGroup.MarginLayoutParams) dv.getLayoutParams();
        lpd.leftMargin = 10;
        lpd.topMargin = 10;
        lpd.rightMargin = 10;

        changeFrameOE(pageNumber);

        // after the layout has settled, recompute the ratios and the aye rectangles
        runOnUiThread(() -> {
            // The wait is a fixed 1000 ms; the ratios use whatever size img has by then, and the
            // loop reads thispagenumber rather than the parameter.
            new Handler().postDelayed(() -> {
                int h = img.getHeight();
                widthratio = (float) img.getWidth() / 1280f;
                heightratio = (float) h / 2071f;
                for (Ayeclass a : AllAyemap.get(thispagenumber)) {
                    a.setRealBound(cdb.GetAyerect(a.getAyeid(), widthratio, heightratio));
                }
                HighlightCurrentAye(thisaye.getRealBound());
            }, 1000);
        });


    }

    /**
     * Steps one entry back and loads that page as GetNextPageAndAyat does, always storing and
     * broadcasting the audio list; at index 0 it returns false, and it also returns false if
     * showing the image throws.
     */
    private Boolean GetPrevPageAndAyat() { //--------------------------------------------صفحه قبلی
        if (Pageindex >= 1) {
            wasfirstcheckofdownload = false;
            Pageindex--;
            thispagenumber = pagenumberlist.get(Pageindex);
            for (Ayeclass a : AllAyemap.get(thispagenumber)) {
                a.setRealBound(cdb.GetAyerect(a.getAyeid(), widthratio, heightratio));
            }
            try {
                ShowImageInImageView();
            } catch (Exception e) {
                return false;
            }

            shomareshgarPage = 0;
            storage.storeAudio(LoadNewAudioList());
            sendBroadcast(new Intent(Broadcast_CHANGE_AudioList));
            audioList = storage.loadAudio();
            if (isframeON) {
                changeFrameOE(thispagenumber);
            }

            ArrowColorCheckForPage();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Example with 3 pages: index 0 dims prev and lights next, index 2 dims next and lights prev,
     * index 1 lights both; with a single page next keeps whatever tint it had.
     */
    private void ArrowColorCheckForPage() {
        //این تابع چک می کنه که امده اول قران هست یا آخر تا بر حسب اون رنگ فلش ها عوض بشه
        int lighArrowColor = this.lighArrowColor;
        int darkArrow = this.darkArrowColor;
        if (Pageindex <= 0) {
            btnprevpage.setColorFilter(darkArrow);
            if (AllAyemap.size() > 1) {
                btnnextpage.setColorFilter(lighArrowColor);

            }

        } else if (Pageindex >= AllAyemap.size() - 1) {
            btnnextpage.setColorFilter(darkArrow);
            btnprevpage.setColorFilter(lighArrowColor);

        } else {
            btnnextpage.setColorFilter(lighArrowColor);
            btnprevpage.setColorFilter(lighArrowColor);
        }
    }

    /**
     * Looks for images/width1280/pageNNN.png under the app's external files folder, zero-padding
     * the page number to three digits, so page 7 gives page007.png.
     */
    private void ShowImageInImageView() {

         /*
    اگر عکس سیو شده باشه، نشون میده ، اگر نه تابع manager که فایل هارو دانلود میکنه
    و بعد از ذخیره سازی، متد onimagedownload هست که تصویر دانلود شده را در تصویر نمایش میده*/
        File dir = new File(this.getExternalFilesDir(null), "images");
        String pagenumber = String.format(Locale.US, "%03d", thispagenumber);
        String filePath = dir.getPath() + "/width1280/";
        String name = "page" + pagenumber + ".png";
        File file = new File(filePath, name);
        if (file.exists()) {

            Bitmap bMap = BitmapFactory.decodeFile(file.getAbsolutePath());
            Drawable d = new BitmapDrawable(getResources(), bMap);
            img.setImageDrawable(d);

        } else {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String urlImage = URLS.getprefix() + "dl.files.example/hifz/images/width1280/page" + pagenumber + ".png";
            AudioFile af = new AudioFile(urlImage, name, filePath);
            List<AudioFile> audioFiles = new ArrayList<>();
            audioFiles.add(af);
            // Clears the old page so it is not shown while the new one downloads;
            // onImageDownloaded sets the image once the file arrives.
            img.setImageDrawable(null);
            MyAudioManager audioManager//این تابع برای دانلود فایل از سرور استفاده میشه
                    = new MyAudioManager(this, this, audioFiles, this, false, 0, true, true);
            audioManager.checkAudioFiles();
        }

    }

    /**
     * Makes the aye at shomareshgarPage on the current page current, updates the header texts and
     * highlight, resets the pass counter, then moves shomareshgarPage past it and sets
     * shomareshgar to its position; if playback is on, the aye is played. Callers set
     * shomareshgarPage to the wanted aye's position before calling.
     */
    private void getnextaye() {//PEYDA KERDAN AYE BADI
        // اگر ایه بعدی آیه اول همان سوره نباشد، بسم الله باید دوباره پخش بشه
        Ayeclass oldaye = thisaye;//برای چک کردن اینه که اگر قبلا بسم الله پخش شده بود دیگه لازم ندار
        thisaye = new Ayeclass();
        thisaye = AllAyemap.get(thispagenumber).get(shomareshgarPage); //پیدا کردن ایه بعدی
        ispaused = false;

        if (BismillahIsPlayed) {
            // Example: old 2:1 and new 2:1 keeps the flag; new 2:2, or new 3:1 after 2:286, clears
            // it, so 3:1 gets its bismillah.
            if (thisaye.getAyeNumber() != 1 || oldaye.getSnumber() != thisaye.getSnumber()) {
                BismillahIsPlayed = false;
            }
        }


        runOnUiThread(() -> {
            CurrentAyeRects.clear();
            HighlightCurrentAye(thisaye.getRealBound());
        });


        txtjoz.setText(thisaye.getJoz() + "");
        txtsafhe.setText(thisaye.getPage() + "");
        txSure.setText(thisaye.getSname());
        txtSureNumber.setText(MessageFormat.format("({0})", thisaye.getSnumber()));
        tedadePakhshFeli = 0;//شمارشگر پخش آیه را صفر میکند


        PeymayeshgareAye = 1;


        // Now points at the following aye; updateUi reads it to tell whether the page has more
        // ayes.
        shomareshgarPage++;
        shomareshgar = thisaye.getPositionInPage();


        if (isplaying) {
            playonefile();
        }

    }

    /**
     * Same bismillah rule as FirstTimePlay, applied when playback moves on to a new aye.
     */
    private void playonefile() {//file in thispage uri
        isplaying = true;//برای اینکه هرش کنه نحوه رفتار دکمه رو
        btnplay.setImageResource(R.drawable.ic_pause);
        //این شرط بسم الله پخش کنه یا آیه ی انتخابی رو پخش کنه
        if (thisaye.getAyeNumber() == 1 && thisaye.getSnumber() != 9 && thisaye.getSnumber() != 1 && !BismillahIsPlayed) {
            BismillahPlayer();
        } else {
            if (bplayer != null && bplayer.isPlaying()) {
                bplayer.stop();
            }
            audioPlayer(shomareshgar);
        }

    }

    /**
     * Builds StoreUri + /HifzQuran/<qari path>/<sura>/<aye>.mp3 for the current aye, e.g. sura 2
     * aye 255 ends in /2/255.mp3. If the file is missing, it queues downloads for every aye on the
     * page, stops playback and returns false; onDownloadComplete restarts playback through
     * FirstTimePlay.
     */
    public boolean CheckFileExists() {//چک میکنه که فایل قبل پخش وجود داشته باشه. اگر وجود نداشت میگه که  دانلود و دوباره پخش میکنه
// و در صورتی که وجود داشت دستور میده که شروع به پخش کنه
        String path = "/HifzQuran/" + qari.getPath() + "/" + thisaye.getSnumber() + "/" + thisaye.getAyeNumber() + ".mp3";
        path = StoreUri + path;
        Log.e("path", path);
        File f = new File(path);
        if (f.exists()) {
            return true;
        } else {
            Log.e("wasfirstcheckofdownload", wasfirstcheckofdownload + "");

            MyAudioManager am = new MyAudioManager(this, this, MakeAudioList(AllAyemap.get(thispagenumber)), this, !FirstAudioCheck, 0, false, storage.getStorage().isInternal());
            am.checkAudioFiles();
            wasfirstcheckofdownload = false;
            isplaying = false;
            btnplay.setImageResource(R.drawable.ic_play);
            return false;
        }
    }

    /**
     * Replaces the stored rectangles with the given ones, or clears them on null, then has the
     * draw view paint them in the dark or light highlight color and redraw.
     */
    private void HighlightCurrentAye(ArrayList<RectF> rectF) {
        if (rectF == null) {
            CurrentAyeRects.clear();

        } else {
            if (CurrentAyeRects != null) {
                CurrentAyeRects.clear();
            }
            CurrentAyeRects.addAll(rectF);
        }
        if (isDarkOn) {
            dv.HighlighthisayeRect(CurrentAyeRects, false, darkHighlight);
        } else {
            dv.HighlighthisayeRect(CurrentAyeRects, false, lightHighlight);
        }
        dv.invalidate();
        dv.requestLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
// Clears the flag that keeps the screen ON
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The bismillah player is stopped and released; the media service is unbound and told to
        // stop only when it was bound.
        if (bplayer != null) {
            if (bplayer.isPlaying()) {
                bplayer.stop();
            }
            bplayer.release();
            bplayer = null;
        }
        if (serviceBound) {
            unbindService(serviceConnection);
            //service is active
            player.stopSelf();
        }
    }

    /**
     * Returns an aye that has a rectangle containing the point, or null. The break only leaves the
     * inner loop, so when several ayes match, the last one in page order is returned.
     */
    private Ayeclass searchinrectsforXY(float x, float y) {

        Ayeclass aye2 = null;
        for (Ayeclass a : AllAyemap.get(thispagenumber)) { //-----------------------------------search
            for (RectF rectF : a.getRealBound()) {
                if (x >= rectF.left && x <= rectF.right && (y >= rectF.top && y <= rectF.bottom)) {
                    aye2 = a;
                    break;
                }
            }
        }
        return aye2;
    }

    /**
     * Fetches the aye's word rectangles with the current ratios and scans them from the end,
     * skipping pause-mark and last glyphs; the first hit gets its meaning from the translations
     * database by its real word number. Returns null when the point hits no eligible glyph.
     */
    private AyeInfo searchinGLYPHrectsforXY(float x, float y, int ayeid) {
        AyeInfo info = null;
        List<AyeInfo> list = cdb.getglyphsforaye(ayeid, widthratio, heightratio, true);

        for (int i = list.size() - 1; i >= 0; i--) {
            RectF rectF = list.get(i).getGlyphrects();
            if (x >= rectF.left && x <= rectF.right && (y >= rectF.top && y <= rectF.bottom) && !list.get(i).getIspause() && !list.get(i).getIslast()) {
                info = list.get(i);
                break;
            }
        }
        if (info != null && !info.getIspause() && !info.getIslast()) {
            info.setMeaning(tdb.getwordbypoistion(ayeid, info.getRealWordNo()));
        }

        return info;
    }

    /**
     * True when the point lies inside any rectangle of the current aye; the tap handler then
     * toggles the highlight instead of selecting an aye.
     */
    private boolean searchinHighlightforXY(float x, float y) {
        boolean isin = false;

        for (RectF rectF : thisaye.getRealBound()) {
            if (x >= rectF.left && x <= rectF.right && (y >= rectF.top && y <= rectF.bottom)) {
                isin = true;
                break;
            }
        }

        return isin;
    }

    /**
     * Shows a popup at menuview. On the page, the aye menu is used and items 4 and 5 become the
     * word search and meaning entries, hidden when no word was hit; this depends on their
     * positions in the menu resource. Otherwise the general page menu is used. The aye text and
     * sura name are fetched once for copy and share.
     */
    private void ShowMENU(View menuview, Ayeclass thisAye, boolean inayepage, AyeInfo ayeinfo) {//menuview where to show
        PopupMenu popup = new PopupMenu(this, menuview);

        if (inayepage) {
            popup.getMenuInflater().inflate(R.menu.aye_in_safhe_menu, popup.getMenu());
            MenuItem item2 = popup.getMenu().getItem(5);
            MenuItem item = popup.getMenu().getItem(4);
            if (ayeinfo != null) {
                item2.setTitle("معنی: " + ayeinfo.getMeaning().getPersianword());
                item.setTitle("جستجو: " + ayeinfo.getMeaning().getArabicword());
            } else {
                item2.setVisible(false);
                item.setVisible(false);
            }


        } else {
            popup.getMenuInflater().inflate(R.menu.quranpagemenu, popup.getMenu());
        }
        // Element 0 is the aye text and element 1 the sura name.
        String[] aye = cdb.GetAyeAndSnameByAyeID(thisAye.getAyeid());
        String thisAyeText = aye[0];
        String sureName = aye[1];
        popup.setOnMenuItemClickListener(item -> {

            int i = item.getItemId();

            if (i == R.id.goto_translation) {
                Intent in = new Intent(this, ActivityTafsir.class);
                in.putExtra("ayeid", thisAye.getAyeid());
                in.putExtra("sureid", thisAye.getSnumber());
                in.putExtra("ayenumber", thisAye.getAyeNumber());
                startActivity(in);

            } else if (i == R.id.copy) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The copied text is the aye, the sura name and the aye number.
                ClipData clip = ClipData.newPlainText("Copied Text", thisAyeText + "    " + sureName + "  - " + thisAye.getAyeNumber());
                clipboard.setPrimaryClip(clip);

            } else if (i == R.id.share) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, thisAyeText + "    " + sureName + "  - " + thisAye.getAyeNumber());
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "آیه");

                startActivity(Intent.createChooser(sendIntent, "Share..."));
            } else if (i == R.id.addtohifz) {
                // When the database returns no lists, a warning toast is shown instead of the
                // dialog.
                List<Hefzhaclass> hefzhalist = db.Gethefz("", true);
                if (hefzhalist.size() > 0) {

                    SpinAdapterSubOrSelHefzList adapaterhafz;
                    // Single-element array so the spinner listener can replace the chosen list
                    // from inside its anonymous class.
                    Hefzhaclass selectedhefza[] = {new Hefzhaclass()};

                    AlertDialog dialog;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_select_hefz_toadd, null);
                    Spinner spsure = dialogView.findViewById(R.id.spinsureaz);
                    adapaterhafz = new SpinAdapterSubOrSelHefzList(this, R.layout.spin_item_smaller, hefzhalist);
                    spsure.setAdapter(adapaterhafz);
                    spsure.setSelection(0);
                    spsure.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedhefza[0] = adapaterhafz.getItem(i);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    builder.setPositiveButton("تایید", (dialogInterface, i1) -> {
                        // Duplicates are refused with a toast; otherwise the aye is added with
                        // getAyecount() + 1 as the third argument, e.g. 13 for a list holding 12.
                        if (db.IsAyeInHefz(selectedhefza[0].getID(), thisaye.getAyeid())) {
                            FancyToast.makeText(this, "این آیه قبلا در این لیست موجود بوده است", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                        } else {
                            List<Ayeclass> ayeclasses = new ArrayList<>();
                            ayeclasses.add(thisaye);
                            db.AddAyeHaInProject(ayeclasses, selectedhefza[0].getID(), selectedhefza[0].getAyecount() + 1);
                        }
                        dialogInterface.dismiss();


                    });

                    builder.setNegativeButton("انصراف", (dialogInterface, i12) -> dialogInterface.dismiss());


                    builder.setCancelable(false);
                    builder.setView(dialogView);
                    dialog = builder.create();
                    dialog.show();
                } else {
                    FancyToast.makeText(this, "باید قبلا یک لیست حفظ از نوع موضوعی یا انتخابی ایجاد کرده باشید", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();

                }

            } else if (i == R.id.meaning) {//این بخش مربوط به منوی ظاهر شده روی کلمه خاص هست

            } else if (i == R.id.searchfor) {
                Intent in = new Intent(this, ActivitySearch.class);
                // Removes every character of the listed class from the word and trims it before
                // passing it to the search screen; ayeinfo is non-null here because this item is
                // hidden when no word was hit.
                in.putExtra("textforsearch", ayeinfo.getMeaning().getArabicword().replaceAll("[\u06db\u06d6\u06d7\u06da\u06d8\u06dc\u06d9\u06e9\u064e\u0650\u064f\u0651\u064b\u0670\u064c\u064d\u0652\u06de]+", "").trim());
                in.putExtra("isfromanotheractivity", true);
                startActivity(in);

            } else if (i == R.id.settings) {//تنظیمات صفحه
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_safhe_setting, null);

                builder.setView(dialogView);
                builder.setCancelable(true);

                ConstraintLayout layHighlighColor, layBackColor,layFullScreen,layShowSpeed;
                Button btnHighlighColor, btnBackColor;
                CheckBox chNight, chBorder;
                TextView txtFullScreen;
                AlertDialog dialog;
                dialog = builder.create();

                layBackColor = dialogView.findViewById(R.id.layBackColor);
                layHighlighColor = dialogView.findViewById(R.id.layHighlighColor);
               layFullScreen = dialogView.findViewById(R.id.layFullScreen);

                Spinner spSpeed;
                btnBackColor = dialogView.findViewById(R.id.btnBackColor);
                btnHighlighColor = dialogView.findViewById(R.id.btnHighlightColor);
                chNight = dialogView.findViewById(R.id.chNight);
                chBorder = dialogView.findViewById(R.id.chBorder);
                txtFullScreen=dialogView.findViewById(R.id.txtFullScreen);

                chNight.setChecked(isDarkOn);
                chBorder.setChecked(isframeON);
                btnBackColor.setBackgroundColor(mycolor.getColorCode());
                btnHighlighColor.setBackgroundColor(mycolor.getHighlightColor());
                layShowSpeed=dialogView.findViewById(R.id.layShowSpeed);
                layShowSpeed.setVisibility(View.GONE);
                // Toggles by flipping the field rather than reading isChecked; without a frame the
                // margins return to 0, both frame images are hidden, and the ratios and rectangles
                // are rebuilt after a one-second delay.
                chBorder.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    isframeON = !isframeON;
                    item.setChecked(isframeON);
                    if (isframeON) {
                        ShowFrame(thispagenumber);
                    } else {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) img.getLayoutParams();
                        lp.leftMargin = 0;
                        lp.topMargin = 0;
                        lp.rightMargin = 0;
                        ViewGroup.MarginLayoutParams lpd = (ViewGroup.MarginLayoutParams) dv.getLayoutParams();
                        lpd.leftMargin = 0;
                        lpd.topMargin = 0;
                        lpd.rightMargin = 0;
                        img_even.setVisibility(View.GONE);
                        img_odd.setVisibility(View.GONE);
                        new Handler().postDelayed(() -> {
                            widthratio = (float) img.getWidth() / 1280f;
                            heightratio = (float) img.getHeight() / 2071f;
                            for (Ayeclass a : AllAyemap.get(thispagenumber)) {
                                a.setRealBound(cdb.GetAyerect(a.getAyeid(), widthratio, heightratio));
                            }
                            HighlightCurrentAye(thisaye.getRealBound());
                        }, 1000);

                    }
                    storage.storeHasFrame(isframeON);
                });

                // Night mode applies or clears the NEGATIVE filter, switches the background and
                // stores the choice before redrawing the highlight.
                chNight.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    isDarkOn = !isDarkOn;
                    item.setChecked(isDarkOn);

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
                txtFullScreen.setOnClickListener((v)->{
                    MakePageFullScreen();
                    dialog.dismiss();
                });
                spSpeed = dialogView.findViewById(R.id.spSpeed);

                // Picking a highlight color stores it, rebuilds mycolor from settings, applies the
                // background and turns night mode off, since ChangeColors takes up the new
                // highlight only for a non-black background.
                layHighlighColor.setOnClickListener((v) -> {
                    //---------------------------------High Light-----------------------------------
                    ColorPicker cp = new ColorPicker(QuranPage.this);
                    cp.setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                                @Override
                                public void setOnFastChooseColorListener(int color, int position) {
                                    storage.storeHighlighColor(color);

                                    mycolor = cdb.getpagebackFromSettings(storage.loadPageBackColorId(), storage.loadHighlighColor());
                                    btnHighlighColor.setBackgroundColor(mycolor.getHighlightColor());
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
                            .show();

                });
                layBackColor.setOnClickListener((v) -> {
                    //---------------------------------Back Color-----------------------------------
                    ColorPicker cp = new ColorPicker(QuranPage.this);
                    cp.setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                                @Override
                                public void setOnFastChooseColorListener(int color, int position) {

                                    // Stores color + 1 as the background id, rebuilds mycolor from
                                    // it and likewise turns night mode off.
                                    storage.storePageBackColorId(color + 1);
                                    mycolor = cdb.getpagebackFromSettings(storage.loadPageBackColorId(), storage.loadHighlighColor());
                                    btnBackColor.setBackgroundColor(mycolor.getColorCode());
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
                            .show();
                });

                dialog.show();
            }
            return true;
        });
        popup.show();
        popup.setOnDismissListener(popupMenu -> {
        });
    }

    /**
     * Toggles full screen: either hides the footer and sizes the ratios from pagerelative less the
     * info bar height, or restores the stored ratios; AfterChangeRatio then reloads the page so
     * every rectangle uses them. Example: a 1080 x 2200 area with a 130-pixel info bar gives
     * 0.84375 and 2070 / 2071.
     */
    private void MakePageFullScreen() {
        if (!isPageFullScreen) {
            sliding_layout.setVisibility(View.GONE);
            img_showfooter.setVisibility(View.VISIBLE);
            int h=pagerelative.getHeight()-layinfo.getHeight();
            widthratio = (float) (pagerelative.getWidth()) / 1280f;
            heightratio = (float) h / 2071f;
        } else {
            img_showfooter.setVisibility(View.GONE);
            sliding_layout.setVisibility(View.VISIBLE);
            Float[] widthheightratio = db.getwidthheighratio();// نسبت: مختصات مناسب برای هایلایت کردن روی تصویر
            widthratio = widthheightratio[0];
            heightratio = widthheightratio[1];
        }
        isPageFullScreen = !isPageFullScreen;
        AfterChangeRatio();

    }

    /**
     * Sets Pageindex to thispagenumber - 2 so GetNextPageAndAyat(true, false) reloads index
     * thispagenumber - 1 without rebroadcasting audio, then redraws the highlight and restores the
     * footer colors.
     */
    private void AfterChangeRatio() {
        Pageindex = thispagenumber - 2;
        GetNextPageAndAyat(true, false);
        HighlightCurrentAye(thisaye.getRealBound());
        if (isDarkOn) {
            footerback.setBackgroundColor(darkFooterColor);
            layinfo.setBackgroundColor(darkFooterColor);
        } else {
            footerback.setBackgroundColor(Color.parseColor("#bbffffff"));
            layinfo.setBackgroundColor(Color.parseColor("#bbffffff"));
        }
    }


    /**
     * Runs after each finished playback. It counts the pass, then after a pause replays the aye
     * until the repeat count is reached; once reached it stops the service and either loops the
     * range, moves to the next aye, moves to the next page or stops.
     */
    @Override
    public void updateUi() {
        tedadePakhshFeli++;
        long time;
        if (pauseSeccond == 1000)//اگر کاربر گزینه به میزان قرائت رو انتخاب کرده باشه، با اندازه مدت زمان فایل صوتی ، می ایسته که آیه بعدی را پخش کنه
        {
            time = player.getDurationOfFile() + 1000L;
        } else {
            // Example: a pause of 5 gives 5000 ms, while the 1000 marker waits the file's duration
            // plus 1000.
            time = pauseSeccond * 1000L;
        }
        new Handler().postDelayed(() -> {
            // Example: with tedadtekrar 3, passes 1 and 2 replay and pass 3 moves on.
            if (tedadePakhshFeli < tedadtekrar) {//اگر هموز کامل پخش نشده باشه،
                // دستور میده دوباره پخش بشه
                if (isplaying) {
                    sendBroadcast(new Intent(Broadcast_PLAY_NEW_AUDIO));//سعی میکنه دوباره پخش کنه

                }

            } else//اگه پخش کامل شده باشه، وظیفه ریست کردن رو داره
            {
                // Reset service
                if (player != null) {
                    player.stopMedia();
                }
                tedadePakhshFeli = 0;
                // At the range's last aye the range counter rises; below tedadeTekrarLimit it
                // jumps back to the start and keeps playing, otherwise it resets, shows the play
                // icon and jumps back without playing, since getnextaye plays only while isplaying
                // is true. Example: a limit of 2 plays the range twice.
                if (limitPlay && thisaye.getAyeid() == selectedPlayToAye.getAyeid()) {
                    tedadePakhshLimitFeli++;
                    if (tedadePakhshLimitFeli < tedadeTekrarLimit) {
                        GOTOAYE(selectedPlayFromAye);
                    } else {
                        tedadePakhshLimitFeli = 0;
                        isplaying = false;
                        btnplay.setImageResource(R.drawable.ic_play);
                        GOTOAYE(selectedPlayFromAye);
                    }
                } else if (shomareshgarPage < AllAyemap.get(thispagenumber).size() && isplaying) { // صفحه جاری تمام نشده
                    // More ayes remain on the page and playback is on, so the next aye becomes
                    // current and plays.
                    getnextaye();

                } else if (shomareshgarPage == AllAyemap.get(thispagenumber).size()
                        && GetNextPageAndAyat(false, false)) { // رفت صفحه بعد

                    // At the page end the next page is loaded and its first aye made current and
                    // played.
                    shomareshgarPage = 0;
                    getnextaye();
                } else {
                    isplaying = false;
                    btnplay.setImageResource(R.drawable.ic_play);

                }


            }
        }, time);


    }

    /**
     * Resets the download flag and the play state and shows an error toast.
     */
    @Override
    public void OnPlayFailed() {
        wasfirstcheckofdownload = false;
        isplaying = false;
        btnplay.setImageResource(R.drawable.ic_play);
        FancyToast.makeText(getApplicationContext(), "پخش فایل با خطا رو به رو شد", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }

    @Override
    public void onDeleteComplete(int index) {

    }

    @Override
    public void onQariChaned(Qari q, int impact) {

    }

    /**
     * A finished download restarts playback from the current aye on the UI thread.
     */
    @Override
    public void onDownloadComplete(int index) {

        runOnUiThread(() -> {
            wasfirstcheckofdownload = true;
            FirstAudioCheck = true;
            FirstTimePlay();
        });
    }

    @Override
    public void onImageDownloaded(AudioFile af) {
        runOnUiThread(() -> {
            File file = new File(af.getFilePath(), af.getFileName());
            if (file.exists()) {
                Bitmap bMap = BitmapFactory.decodeFile(file.getAbsolutePath());
                img.setImageBitmap(bMap);
            }
        });
    }

    @Override
    public void onDownloadFailed() {
        runOnUiThread(() -> FancyToast.makeText(getApplicationContext(), "دانلود انجام نشد", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show());
    }

    /**
     * Releases any earlier bismillah player, creates one from the raw resource named "b_" plus the
     * qari path, and plays the aye on completion if playback is still on. Any failure, such as
     * create returning null for a missing resource, is only printed.
     */
    public void BismillahPlayer() {
        try {
            isplaying = true;
            BismillahIsPlayed = true;
            if (bplayer != null) {
                bplayer.release();
                bplayer = null;
            }
            bplayer = MediaPlayer.create(this, this.context.getResources().getIdentifier(("b_" + qari.getPath()), "raw", this.context.getPackageName()));

            bplayer.setOnCompletionListener(mp -> {
                if (isplaying) {
                    audioPlayer(shomareshgar);
                }
            });
            bplayer.start();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Plays the audio at the given index once the file exists. The first time, it stores the list,
     * index and qari path, then starts and binds the media service; later it only stores the index
     * and broadcasts the play request.
     */
    public void audioPlayer(int ayeid) {
        Log.v("hefzonnoor", ayeid + "");
        if (CheckFileExists()) {
            //----------------------SEND AUDIO LIST TO SERVICE-------------------
            if (!serviceBound) {
                Log.v("hefzonnoor", "Store Serializable audioList to SharedPreferences");
                storage.storeAudio(audioList);
                storage.storeAudioIndex(ayeid);
                storage.storeQari(qari.getPath());

                Intent playerIntent = new Intent(this, MediaPlayerService.class);
                startService(playerIntent);
                bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                Log.v("hefzonnoor", "Store the new audioIndex to SharedPreferences");
                //Store the new audioIndex to SharedPreferences
                storage.storeAudioIndex(ayeid);

                //Service is active
                //Send a broadcast to the service -> PLAY_NEW_AUDIO

                sendBroadcast(new Intent(Broadcast_PLAY_NEW_AUDIO));
            }
        }
    }

    /**
     * Keeps the service reference on connect and registers this activity so the service can call
     * updateUi and OnPlayFailed.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) service;
            player = binder.getService();
            serviceBound = true;
            player.registerCallBack(QuranPage.this);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    /**
     * Back first closes the qari panel, then the play settings, and only then leaves.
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

    @Override
    public void onResume() {
        super.onResume();
        qarilist = cdb.GetQarilist(0, "hefzproject", db);
        RecyclerView.Adapter adapter = new AdaptRQuranPage(qarilist, db, cdb);
        recyclerView.setAdapter(adapter);

    }

    private void GoToQariOneDl() {
        Intent intent = new Intent(this, ListOfQariForDL.class);
        startActivity(intent);
    }

    /**
     * Saves the current page number for the next visit.
     */
    @Override
    protected void onPause() {
        super.onPause();
        storage.storeQuranPage(thispagenumber);//-------برای ذخیره آخرین صفحه ای که کاربر خوانده
    }

    /**
     * Tap: inside the current highlight toggles it, on another aye makes that aye current. Long
     * press: makes the aye current and opens its menu. Fling: horizontal swipes turn pages.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            if (searchinHighlightforXY(x, y)) {
                showayeonetime();
            } else {
                // Selecting an aye stops audio, clears both counters and unticks range play;
                // getnextaye then plays it only if isplaying is still true.
                Ayeclass ayeclass = searchinrectsforXY(x, y);
                if (ayeclass != null) {
                    if (player != null) {
                        player.stopMedia();
                    }
                    tedadePakhshFeli = 0;
                    tedadePakhshLimitFeli = 0;
                    cb_limit_play.setChecked(false);

                    shomareshgarPage = ayeclass.getPositionInPage();
                    shomareshgar = ayeclass.getIndexinlist();
                    getnextaye();
                }
            }

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();

            Ayeclass ayeclass = searchinrectsforXY(x, y);
            if (ayeclass != null) {

                // Moves the anchor view to the press point so the menu opens there.
                menuview.setX(x);
                menuview.setY(y);
                isplaying = false;
                if (player != null) {
                    player.stopMedia();
                }
                tedadePakhshFeli = 0;
                tedadePakhshLimitFeli = 0;
                cb_limit_play.setChecked(false);

                shomareshgarPage = ayeclass.getPositionInPage();
                shomareshgar = ayeclass.getIndexinlist();
                getnextaye();

                AyeInfo ayeinfo = searchinGLYPHrectsforXY(x, y, ayeclass.getAyeid());
                ShowMENU(menuview, thisaye, true, ayeinfo);

            }

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // A swipe toward the left, longer than 100 px and faster than 100 px/s, goes to the
            // previous page; one toward the right goes to the next page.
            if (e1.getX() - e2.getX() > MIN_SWIPPING_DISTANCE
                    && Math.abs(velocityX) > THRESHOLD_VELOCITY) {
                isplaying = false;
                if (player != null) {
                    player.stopMedia();
                }
                tedadePakhshFeli = 0;
                tedadePakhshLimitFeli = 0;
                cb_limit_play.setChecked(false);

                btnplay.setImageResource(R.drawable.ic_play);
                trytoGoPrevPage();
                return false;
            } else if (e2.getX() - e1.getX() > MIN_SWIPPING_DISTANCE
                    && Math.abs(velocityX) > THRESHOLD_VELOCITY) {
                isplaying = false;
                if (player != null) {
                    player.stopMedia();
                }
                tedadePakhshFeli = 0;
                tedadePakhshLimitFeli = 0;
                cb_limit_play.setChecked(false);

                btnplay.setImageResource(R.drawable.ic_play);
                trytoGonextPage(false);
                return false;
            }
            return false;
        }
    }

    /**
     * Returns one less than the page's index in the page order, ready for GetNextPageAndAyat to
     * step onto it; e.g. a page found at index 9 returns 8, at index 0 returns -1.
     */
    private int GetPageIndexOfAye(int pagenumber) {
        int indexinlist = 0; // برون دادی از این  تابع برای استفاده در تابع بعدی
        for (int i = 0; i < pagenumberlist.size(); i++) {
            if (pagenumberlist.get(i) == pagenumber) {
                indexinlist = i - 1;
                break;
            }
        }
        return indexinlist;
    }

    /**
     * Loads the aye's page and makes that aye current; the page load also broadcasts the new audio
     * list.
     */
    private void GOTOAYE(Ayeclass gototon) {
        Pageindex = GetPageIndexOfAye(gototon.getPage());
        if (GetNextPageAndAyat(false, false)) {
            shomareshgarPage = gototon.getPositionInPage();
            shomareshgar = gototon.getIndexinlist();
            getnextaye();
        }
    }

    /**
     * Returns the object held in AllAyemap for that id, so its page position and rectangles are
     * set; returns a new empty Ayeclass when the page is absent or holds no such id, and the last
     * match if several do.
     */
    private Ayeclass GetAyeIndexInMapInPage(int ayeid, int pagenumber) {
        Ayeclass thisaye2 = new Ayeclass();
        if (AllAyemap.get(pagenumber) == null) {
            return thisaye2;
        }
        for (Ayeclass aye : AllAyemap.get(pagenumber)) {
            if (aye.getAyeid() == ayeid) {
                thisaye2 = aye;
            }
        }
        return thisaye2;
    }
//---------------------------------PLAY SETTINGS--------------------------------------------


    private void openSelectAyatDialog() {
        // Dialog for choosing the range: sura spinners are positioned by sura number minus one,
        // aye spinners list 1 to the sura's aye count. The sura spinners keep the start not after
        // the end: a later start sura pulls the end along, an earlier end sura pulls the start
        // back.
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_select_oneaye, null);
        Spinner spinayeaz = dialogView.findViewById(R.id.spinayeaz),
                spinayeta = dialogView.findViewById(R.id.spinayeta),
                spinsureaz = dialogView.findViewById(R.id.spinsureaz),
                spinsureta = dialogView.findViewById(R.id.spinsureta);
        TextView textOnvan = dialogView.findViewById(R.id.textOnvan);
        textOnvan.setText("انتخاب محدوده ی آیات");
        int[] ayeaz = new int[1], ayeta = new int[1];
        ayeaz[0] = 1;
        ayeta[0] = 1;
        //------------------------get sure list--------------------

        Surelist = cdb.Getsure();
        SpinAdapterSureName adaptspinsureaz = new SpinAdapterSureName(this, R.layout.spin_item_smaller, Surelist);
        spinsureaz.setAdapter(adaptspinsureaz);
        spinsureaz.setSelection(selectedPlayFromAye.getSnumber() - 1);

        SpinAdapterSureName adaptspinsureta = new SpinAdapterSureName(this, R.layout.spin_item_smaller, Surelist);
        spinsureta.setAdapter(adaptspinsureta);
        spinsureta.setSelection(selectedPlayToAye.getSnumber() - 1);


        spinsureaz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selecsureAz = adaptspinsureaz.getItem(i);
                //----------اضافه کردن لیست آیات------------------
                Integer[] showPages = new Integer[selecsureAz.getAyecount()];
                for (int j = 0; j < selecsureAz.getAyecount(); j++) {
                    showPages[j] = j + 1;
                }
                adapterayeaz = new ArrayAdapter<>(QuranPage.this, R.layout.spin_item_smaller, showPages);
                spinayeaz.setAdapter(adapterayeaz);
                spinayeaz.setSelection(selectedPlayFromAye.getAyeNumber() - 1);
                if (spinsureta.getSelectedItemPosition() < i) {
                    spinsureta.setSelection(i);

                } else if (selectedPlayToAye.getAyeNumber() != 0) {
                    spinsureta.setSelection(selectedPlayToAye.getSnumber() - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinsureta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                selecsureTa = adaptspinsureta.getItem(i);
                //----------اضافه کردن لیست آیات------------------
                Integer[] showPages = new Integer[selecsureTa.getAyecount()];
                for (int j = 0; j < selecsureTa.getAyecount(); j++) {
                    showPages[j] = j + 1;
                }
                adapterayeta = new ArrayAdapter<>(QuranPage.this, R.layout.spin_item_smaller, showPages);
                spinayeta.setAdapter(adapterayeta);
                if (spinsureaz.getSelectedItemPosition() > i) {
                    spinsureaz.setSelection(i);
                }
                if (selectedPlayToAye.getAyeNumber() != 0) {
                    Log.e("selectedPlayToAye", (selectedPlayToAye.getAyeNumber() - 1) + "");
                    // The end aye starts at the sura's last aye.
                    spinayeta.setSelection(selecsureTa.getAyecount() - 1);
                } else {
                    Log.e("selecsureTa", (selecsureTa.getAyecount() - 1) + "");
                    spinayeta.setSelection(selecsureTa.getAyecount() - 1);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinayeaz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ayeaz[0] = adapterayeaz.getItem(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinayeta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ayeta[0] = adapterayeta.getItem(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Converts both ends to database ids; their difference plus one must be 1 to 700, e.g. ids
        // 8 and 14 give 7. A reversed range gives 0 or less and is refused with a toast.
        builder.setPositiveButton("تایید", (dialogInterface, i) -> {

            //-----------بررسی میزان محدودیت انتخاب----------------
            int ayeid0, ayeid1;

            ayeid0 = cdb.GetIdOfAyeBySureAndAye(selecsureAz.getID(), ayeaz[0]);
            ayeid1 = cdb.GetIdOfAyeBySureAndAye(selecsureTa.getID(), ayeta[0]);
            int count = ayeid1 - ayeid0 + 1;
            if (count <= 700 && count >= 1) {
                selectedPlayFromAye = cdb.GetOneAyeByIdForTafsir(new String[]{ayeid0 + ""});
                selectedPlayFromAye = GetAyeIndexInMapInPage(selectedPlayFromAye.getAyeid(), selectedPlayFromAye.getPage());
                txtAyeAz.setText(selectedPlayFromAye.getSname() + " (" + selectedPlayFromAye.getAyeNumber() + " )");
                selectedPlayToAye = cdb.GetOneAyeByIdForTafsir(new String[]{ayeid1 + ""});
                selectedPlayToAye = GetAyeIndexInMapInPage(selectedPlayToAye.getAyeid(), selectedPlayToAye.getPage());
                txtAyeTa.setText(selectedPlayToAye.getSname() + " (" + selectedPlayToAye.getAyeNumber() + " )");
                dialogInterface.dismiss();
            } else {
                FancyToast.makeText(this, "محدوده آیات آزمون باید بین 1 تا 700 آیه باشد", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
            }
        });
        builder.setNegativeButton("انصراف", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.setCancelable(false);
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.show();
    }


    /**
     * Sets the page background; black also darkens the footer and info bar, while any other color
     * gives them translucent white and takes the theme highlight as the light highlight.
     */
    private void ChangeColors(int color) {
        pagerelative.setBackgroundColor(color);
        if (color == Blackcolor) {
            footerback.setBackgroundColor(darkFooterColor);
            layinfo.setBackgroundColor(darkFooterColor);

        } else {
            footerback.setBackgroundColor(Color.parseColor("#bbffffff"));
            layinfo.setBackgroundColor(Color.parseColor("#bbffffff"));
            lightHighlight = mycolor.getHighlightColor();
        }
    }

    /**
     * Saturation 0 turns the view's image grayscale.
     */
    public void setGray(ImageView imageview) {//برای سطح خاکستری کردن
        //----------------در اینجا کد مربوط به تبدیل رنگی به سیاه سفید برای عکس انتخاب شده می باشد.----
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        imageview.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Makes one download entry per aye, named "<aye>.mp3". Before the first completed download,
     * paths and URLs come from the current qari; afterwards the ones stored on each Ayeclass are
     * reused.
     */
    private List<AudioFile> MakeAudioList(List<Ayeclass> ayeclassesofthispagelist) {
        List<AudioFile> audioFiles = new ArrayList<>();

        String uri = new GetSpecificUri().MakeUri(this);
        //-------------prepare for downloader class------------
        for (int i = 0; i < ayeclassesofthispagelist.size(); i++) {
            String savePath;
            String fileName;
            String url;
            if (!wasfirstcheckofdownload) {

                savePath = ayeclassesofthispagelist.get(i).MakeFilePath(qari.getPath(), this, uri);
                url = ayeclassesofthispagelist.get(i).MakeUrl(qari.getLink());
            } else {
                savePath = ayeclassesofthispagelist.get(i).getFilePath();
                url = ayeclassesofthispagelist.get(i).getUrl();
            }
            fileName = ayeclassesofthispagelist.get(i).getAyeNumber() + ".mp3";
            audioFiles.add(new AudioFile(url, fileName, savePath));
        }
        return audioFiles;
    }
}
