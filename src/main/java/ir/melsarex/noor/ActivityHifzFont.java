/*
 * Shows a hifz (memorisation) project one Mushaf page at a time and recites its verses with
 * repeats, pauses, range loops and a word-to-word (A-B) mode. The page is rendered in a WebView
 * from a per-page glyph font, and word taps come back through a JavaScript bridge. The verses are
 * grouped by page in AllAyemap, and the cursor is the pair Pageindex (position in pagenumberlist)
 * and shomareshgar (next slot on the page). GetNextPageAndAyat or GetPrevPageAndAyat loads a page,
 * and getnextaye loads the verse, highlights it and plays it. The bound MediaPlayerService calls
 * updateUi after each file, and DoCompleteAfterPlay then decides whether to repeat, move on or
 * stop. Missing fonts and audio are fetched through MyAudioManager, and its callbacks resume
 * rendering or playback.
 */
package ir.melsarex.noor;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.adapters.AdaptRHifzAQari;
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
import ir.melsarex.noor.classes.GlyphInfo;
import ir.melsarex.noor.classes.Hefzhaclass;
import ir.melsarex.noor.classes.Qari;
import ir.melsarex.noor.classes.QariType;
import ir.melsarex.noor.classes.URLS;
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
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import petrov.kristiyan.colorpicker.ColorPicker;

public class ActivityHifzFont extends AppCompatActivity implements CallOnComplete, FileDownloaderListener, QariChaned {
    /**
     * Minimum horizontal travel in pixels for onFling to count a gesture as a page swipe.
     */
    private static final int MIN_SWIPPING_DISTANCE = 100;
    /**
     * Minimum horizontal fling speed, in pixels per second as GestureDetector reports it, for a
     * swipe to count.
     */
    private static final int THRESHOLD_VELOCITY = 100;
    /**
     * Drawable resource id resolved by name from qari.getPath(); it is refreshed wherever the
     * reciter changes so btnqari shows the right image.
     */
    public static int qariImageId;
    /**
     * Current reciter, loaded from settings in onCreate. It is static so the static hideQariList
     * can read its path.
     */
    public static Qari qari = new Qari();
    /**
     * When false, MakeAudioList computes each verse's file path and URL from the reciter.
     * onDownloadComplete sets it true so later lists reuse the paths already stored on each
     * Ayeclass.
     */
    public static boolean wasfirstcheckofdownload = false;
    /**
     * Verse list a caller fills before launching; onCreate uses it as ayelist when the intent's
     * jabeorlist extra is nonzero.
     */
    public static List<Ayeclass> listforhefzfromanother = new ArrayList<>();
    /**
     * Page number to verses-on-that-page map prepared by the launcher. onCreate adopts this same
     * object as AllAyemap rather than copying it.
     */
    public static Map<Integer, ArrayList<Ayeclass>> tempmap = new TreeMap<>();
    /**
     * Page numbers in display order, adopted as pagenumberlist. Pageindex indexes into this list,
     * not into page numbers.
     */
    public static ArrayList<Integer> temppagelist;
    /**
     * Broadcast action that tells the running player service to play the audio index last stored
     * in SharedStorageUtils.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO = "ir.melsarex.noor.audioplayer.PlayNewAudio";
    /**
     * Broadcast action sent after the A-B button switches the reciter, so the service can pick up
     * the new reciter.
     */
    public static final String Broadcast_CHANGE_QARI = "ir.melsarex.noor.audioplayer.changeqari";
    /**
     * Views and animations are held statically because the static hideQariList needs them.
     * onDestroy clears them only when this instance still owns context.
     */
    private static ImageView btnqari;
    private static Context context;
    private static LinearLayout lay_qari;
    private static LinearLayout lay_PlaySettings;
    private static Animation slide_down, slide_up;
    /**
     * Sentinel colour: ChangeColors treats exactly this value as night mode and switches the
     * footers to darkFooterColor.
     */
    private final int Blackcolor = Color.parseColor("#000000");
    private final int darkFooterColor = Color.parseColor("#2e2e2e");
    UserDb db;
    ViewGroup root;
    RecyclerView recyclerView;
    TranslatesDb tdb;
    SharedStorageUtils storage;
    private ImageView btnPlaySettings, btnplay, img_even, img_odd, img_showfooter, btnnextpage, btnprevpage, btnAB;
    private TextView txtsafhe, txtjoz, txttekrar, txtSure, txtSureNumber;
    private AppCompatEditText edRepeatAye, edRepeatLimit;
    private ConstraintLayout footerback, layinfo;
    //// Setting Play Layout
    private CheckBox cb_limit_play;
    private Spinner spPause;
    private TextView txtAyeAz, txtAyeTa, txtPauseBetween, txtSeccond;
    private int playFrom, playTo;
    View menuview;
    /**
     * Playback rate read from storage, for example 1.5 from the "1.5 x" spinner entry. updateUi
     * multiplies every timed wait by 1/speed so pauses shrink at faster rates.
     */
    float speed = 0;
    Ayeclass selectedAyeGOTO = new Ayeclass();
    private MediaPlayerService player;
    private WebView wbPage;
    private View sliding_layout;
    private boolean isPageFullScreen = false;
    /**
     * Delays the next DoCompleteAfterPlay when a pause between plays is configured;
     * afterUpdateHandlerOn records that such a delay is pending.
     */
    Handler afterUpdateHandler = new Handler();
    /**
     * Times the end of an A-B segment; ABHandlerOn lets the play button cancel a pending segment
     * timer instead of pausing.
     */
    Handler ABPlayHandler = new Handler();
    boolean ABHandlerOn = false;
    boolean afterUpdateHandlerOn = false;
    int projectid = 0;
    /**
     * 0 means no pause between plays, 1..30 means that many seconds, and 1000 is the spinner's
     * first entry, a pause as long as the recitation itself.
     */
    private long pauseSeccond = 0;
    private String lightHighlight = "#daf7a6";
    private int darkArrowColor;
    private int lighArrowColor;
    /**
     * Same list as temppagelist; GetNextPageAndAyat stops when Pageindex + 1 reaches
     * AllAyemap.size(), so the two are expected to line up.
     */
    private ArrayList<Integer> pagenumberlist;
    private int selectedPagenumberGOTO;
    private String StoreUri;
    ArrayList<Qari> qarilist = new ArrayList<>();
    private ContentsDb cdb;
    private GestureDetector gdt;
    private boolean limitPlay = false;
    /**
     * Verses of the page on screen; GetBoundsOfHiddenAyeMap flags each one as hidden in page.
     */
    private ArrayList<Ayeclass> HiddenAyeMap = new ArrayList<>();
    private Map<Integer, ArrayList<Ayeclass>> AllAyemap = new TreeMap<>();
    /**
     * Separate MediaPlayer used only for the reciter's bismillah clip, so the verse audio in the
     * service is not disturbed.
     */
    MediaPlayer bplayer = new MediaPlayer();
    private ImageView listmenu;
    /**
     * Index into the current page's verse list of the next verse getnextaye will load. getnextaye
     * reads it and then increments it, so while a verse plays it points one past that verse.
     */
    private int shomareshgar = 0;
    private boolean isABActive = false;
    /**
     * Holds the tapped start and end words of an A-B range, at most two entries. It survives
     * disableAB so a later activation can offer to replay the previous range.
     */
    private List<AyeInfo> ABWordsList = new ArrayList<>();
    /**
     * Verse that owns the current A-B range, used to jump back there when replaying it.
     */
    private Ayeclass ABSelectedAYE = new Ayeclass();
    /**
     * Range endpoints for limited play. A fresh Ayeclass with verse number 0 counts as "not chosen
     * yet" in the limit checkbox and play settings handlers.
     */
    private Ayeclass selectedPlayFromAye = new Ayeclass(), selectedPlayToAye = new Ayeclass();
    float widthratio = 0, heightratio = 0;
    private TextView tvPage, dlpage;
    private int thispagenumber = 0;
    int PeymayeshgareAye = 1;
    /**
     * Starts at -1 so the first trytoGonextPage pre-increments it to 0, the first page in
     * pagenumberlist.
     */
    int Pageindex = -1;
    Ayeclass thisaye = new Ayeclass();
    /**
     * Set when the bismillah clip has been started for the current verse, so repeats or re-entries
     * of verse 1 of the same surah do not play it again.
     */
    boolean BismillahIsPlayed = false;
    /**
     * tedadeTekrarLimit is how many times a limited range is looped; tedadePakhshLimitFeli counts
     * completed loops.
     */
    int tedadeTekrarLimit = 2, tedadePakhshLimitFeli = 0;
    /**
     * tedadtekrar is how many times each verse plays; tedadePakhshFeli counts plays of the current
     * verse and is incremented in updateUi.
     */
    int tedadtekrar = 1, tedadePakhshFeli = 0;
    boolean isplaying = false;
    private boolean ispaused = false;
    boolean istransparent = true;
    private boolean isDarkOn = false, isframeON;
    /**
     * Project verses in order. Each verse's getIndexinlist is its position here and also its index
     * in audioList, which is what the service is told to play.
     */
    List<Ayeclass> ayelist = new ArrayList<>();
    boolean serviceBound = false;
    ColorOfTheme mycolor = new ColorOfTheme();
    private List<QariType> qariTypeList = new ArrayList<>();
    // Service Connection
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) service;
            player = binder.getService();
            serviceBound = true;

            player.registerCallBack(ActivityHifzFont.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;

        }
    };
    /**
     * One Audio entry per ayelist verse, in the same order, built by loadAudio and stored to
     * shared storage before the service is first started.
     */
    ArrayList<Audio> audioList;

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
     * Static so it can be called without an instance. After sliding the reciter list away, it
     * reloads the button image from qari.getPath(), so the button reflects whatever reciter is
     * current.
     */
    public static void hideQariList() {

        lay_qari.startAnimation(slide_down);
        lay_qari.setVisibility(View.GONE);
        qariImageId = ActivityHifzFont.getAppContext().getResources().getIdentifier(qari.getPath(), "drawable", ActivityHifzFont.getAppContext().getPackageName());
        btnqari.setImageResource(qariImageId);
    }

    /**
     * Closes the settings panel and commits its fields. Blank repeat fields become "1" before
     * parsing, so the counts are at least set. If range play is on, the cursor jumps to the range
     * start so the next play begins there.
     */
    public void hidePlaySettings() {

        lay_PlaySettings.startAnimation(slide_down);
        lay_PlaySettings.setVisibility(View.GONE);

        if (edRepeatAye.getText().toString().trim().equals(""))
            edRepeatAye.setText("1");

        if (edRepeatLimit.getText().toString().trim().equals(""))
            edRepeatLimit.setText("1");

        txttekrar.setText(edRepeatAye.getText());
        tedadtekrar = Integer.parseInt(edRepeatAye.getText().toString().trim());
        tedadeTekrarLimit = Integer.parseInt(edRepeatLimit.getText().toString().trim());

        if (limitPlay) {
            GOTOAYE(selectedPlayFromAye);
        }
    }

    public static Context getAppContext() {
        return ActivityHifzFont.context;
    }

    /**
     * Only the bound flag is saved; the service binding itself does not survive recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("ServiceState", serviceBound);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The flag is restored only if player is already non-null. In a recreated activity player
        // starts null, so audioPlayer will start and bind the service again.
        serviceBound = savedInstanceState.getBoolean("ServiceState") && player != null;
    }

    /**
     * Starts playback at thisaye. Verse 1 of any surah other than 1 and 9 first gets the bismillah
     * clip, once per verse and not in A-B mode; that clip's completion listener then calls
     * audioPlayer. Example: surah 2 verse 1 goes to BismillahPlayer, while surah 9 verse 1 goes
     * straight to audioPlayer after stopping any leftover bismillah.
     */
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
     * Flips istransparent and resends the highlight of the current verse to the page.
     */
    private void showayeonetime() {
        istransparent = !istransparent;
        HighlightCurrentAye(thisaye.getAyeid());
    }

    /**
     * Moves to the next page that has verses and loads its first verse; at the end of the list it
     * shows an out-of-range toast and leaves the cursor where it was.
     */
    private void trytoGonextPage() {

        if (GetNextPageAndAyat(false)) {
            shomareshgar = 0;
            getnextaye();
        } else
            FancyToast.makeText(ActivityHifzFont.this, "خارج از محدوده", FancyToast.LENGTH_LONG, 4, false).show();
    }

    /**
     * Backward counterpart of trytoGonextPage with the same out-of-range toast when no earlier
     * page has verses.
     */
    private void trytoGoPrevPage() {
        if (GetPrevPageAndAyat()) {
            shomareshgar = 0;
            getnextaye();
        } else
            FancyToast.makeText(ActivityHifzFont.this, "خارج از محدوده", FancyToast.LENGTH_LONG, 4, false).show();
    }

    /**
     * Pre-increments Pageindex until it finds a page present in AllAyemap, renders it, and resets
     * shomareshgar to 0. With ischangeSure false it also replaces HiddenAyeMap with that page's
     * verses. Example: Pageindex -1 and pagenumberlist [5, 6] load page 5 at index 0. Returns
     * false once Pageindex + 1 reaches the map size, or if rendering throws.
     */
    private Boolean GetNextPageAndAyat(boolean ischangeSure) {

        while (Pageindex + 1 < AllAyemap.size()) {

            thispagenumber = pagenumberlist.get(++Pageindex);

            if (AllAyemap.get(thispagenumber) != null) {
                ArrowColorCheckForPage();
                thispagenumber = pagenumberlist.get(Pageindex);
                try {
                    ShowImageInImageView();
                } catch (Exception ex) {
                    return false;
                }

                if (!ischangeSure) {
                    HiddenAyeMap = AllAyemap.get(thispagenumber);
                    GetBoundsOfHiddenAyeMap();
                }

                shomareshgar = 0;

                // An empty verse list for the page leaves the counter at -1.
                if (AllAyemap.get(thispagenumber).size() == 0)
                    shomareshgar--;

                if (isframeON)
                    ShowFrame(thispagenumber);
                return true;
            }
        }

        return false;
    }

    private void ShowImageInImageView() {

        // Font files live under the app's external files dir at fonts/v1, one TrueType file per
        // page.
        File filePathhaye = new File(getExternalFilesDir(null), "fonts");
        // Page numbers are zero-padded to three digits in the US locale, so page 7 becomes
        // qcf_p007.TTF regardless of the device's digits.
        String mypagenumber = String.format(Locale.US, "%03d", thispagenumber);
        String filePath = filePathhaye.getPath() + "/v1/";
        String fileName = "qcf_p" + mypagenumber + ".TTF";
        File srfile = new File(filePath, fileName);
        if (srfile.exists()) {

            // A font that exists but fails to render is deleted, so the next visit to this page
            // downloads it again.
            try {
                setWbPage(thispagenumber, srfile);
            } catch (Exception ex) {
                srfile.delete();

                Log.e("ex", ex.toString() + "------");
            }
        } else {
            if (!filePathhaye.exists())
                filePathhaye.mkdirs();

            // A missing font is queued as a single download; the page is drawn later in
            // onImageDownloaded, so nothing is shown for it until then.
            String url = URLS.getprefix() + "dl.example/hifz/fonts/v1/QCF_P" + mypagenumber + ".TTF";
            AudioFile aud = new AudioFile(url, fileName, filePath);
            List<AudioFile> lst = new ArrayList<>();
            lst.add(aud);
            MyAudioManager mgr = new MyAudioManager(this, this, lst, this, false, 0, true, true);
            mgr.checkAudioFiles();
        }
    }

    /**
     * Steps Pageindex back at least once, skipping pages missing from AllAyemap, and gives up when
     * Pageindex is below 1 before a step. Unlike the forward method it always refreshes
     * HiddenAyeMap.
     */
    private Boolean GetPrevPageAndAyat() {
        do {
            if (Pageindex < 1)
                return false;
            thispagenumber = pagenumberlist.get(--Pageindex);
        } while (AllAyemap.get(thispagenumber) == null);

        ArrowColorCheckForPage();
        try {
            ShowImageInImageView();
        } catch (Exception ex) {
            return false;
        }

        HiddenAyeMap = AllAyemap.get(thispagenumber);
        shomareshgar = 0;
        GetBoundsOfHiddenAyeMap();
        if (isframeON)
            ShowFrame(thispagenumber);
        return true;
    }

    /**
     * Dims an arrow that cannot move further: index 0 dims previous, the last index dims next, and
     * any middle index lights both. With a single-page map only the previous arrow is dimmed and
     * the next arrow keeps its earlier tint.
     */
    private void ArrowColorCheckForPage() {
        int lightcolor = lighArrowColor;
        int darkcolor = darkArrowColor;
        if (Pageindex <= 0) {
            btnprevpage.setColorFilter(darkcolor);
            if (AllAyemap.size() > 1)
                btnnextpage.setColorFilter(lightcolor);
        } else if (Pageindex >= AllAyemap.size() - 1) {
            btnnextpage.setColorFilter(darkcolor);
            btnprevpage.setColorFilter(lightcolor);
        } else {
            btnnextpage.setColorFilter(lightcolor);
            btnprevpage.setColorFilter(lightcolor);
        }
    }

    /**
     * Loads the verse at shomareshgar on the current page as thisaye, updates the footer labels,
     * resets the per-verse counters and starts audio if playing. It then advances shomareshgar and
     * highlights the verse.
     */
    private void getnextaye() {

        Ayeclass previousaye = thisaye;
        thisaye = new Ayeclass();
        thisaye = AllAyemap.get(thispagenumber).get(shomareshgar);

        ispaused = false;
        // The bismillah flag is cleared when the new verse is not verse 1 or belongs to a
        // different surah than the previous verse. Returning to verse 1 of the same surah
        // therefore does not replay the clip.
        if (BismillahIsPlayed && (thisaye.getAyeNumber() != 1 || previousaye.getSnumber() != thisaye.getSnumber()))
            BismillahIsPlayed = false;

        txtjoz.setText("" + thisaye.getJoz());
        txtsafhe.setText("" + thisaye.getPage());
        txtSure.setText(thisaye.getSname());
        txtSureNumber.setText(MessageFormat.format("({0})", thisaye.getSnumber()));

        tedadePakhshFeli = 0;
        PeymayeshgareAye = 1;
        if (isplaying) {
            playonefile();
        }
        shomareshgar++;
        HighlightCurrentAye(thisaye.getAyeid());
    }

    /**
     * Same bismillah-or-verse decision as FirstTimePlay, used by getnextaye when playback is
     * already running.
     */
    private void playonefile() {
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

    private void HighlightCurrentAye(int ayeid) {
        // Asks the page's script to colour spans whose class string is "oneword<ayeid> wordsspan",
        // the class setWbPage gives ordinary word spans. The call is posted to the WebView because
        // evaluateJavascript must run on its thread.
        wbPage.post(() -> wbPage.evaluateJavascript("javascript:setBackColorByClass(\"oneword" + ayeid + " wordsspan\"" + ",\"true\",\"red\")", null));
    }

    /**
     * Marks every verse of the current page as hidden in page.
     */
    private void GetBoundsOfHiddenAyeMap() {
        for (int i = 0; i < HiddenAyeMap.size(); i++) {
            HiddenAyeMap.get(i).setHiddenInPage(true);
        }

    }

    @Override
    protected void onDestroy() {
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
        if (context == this) {
            context = null;
            btnqari = null;
            lay_qari = null;
            lay_PlaySettings = null;
        }

    }

    private AyeInfo searchinGLYPHrectsforXY(String postion, int indexinlist, boolean isfromdoubleclick) {

        AyeInfo Ainfo = null;

        Ainfo.setRealWordNo(Integer.parseInt(postion));

        return Ainfo;

    }

    /**
     * Hit-tests a point against the real bounds of every verse on the current page. The break only
     * leaves the inner loop, so when rectangles of several verses contain the point, the last
     * verse in page order is returned; it returns null when none match.
     */
    private Ayeclass searchinrectsforXY(float x, float y) {
        Ayeclass f = null;
        List<RectF> rf = new ArrayList<>();
        for (Ayeclass ac : AllAyemap.get(thispagenumber)) {
            rf = ac.getRealBound();
            for (int j = 0; j < rf.size(); j++) {
                if (x >= rf.get(j).left && x <= rf.get(j).right && y >= rf.get(j).top && y <= rf.get(j).bottom) {
                    f = ac;
                    break;
                }
            }
        }

        return f;
    }

    /**
     * True when the point falls inside any bounding rectangle of thisaye.
     */
    private boolean searchinHighlightforXY(float x, float y) {
        boolean f = false;

        for (int j = 0; j < thisaye.getRealBound().size(); j++) {
            if (x >= thisaye.getRealBound().get(j).left && x <= thisaye.getRealBound().get(j).right && y >= thisaye.getRealBound().get(j).top && y <= thisaye.getRealBound().get(j).bottom) {
                f = true;
                break;
            }
        }

        return f;
    }

    /**
     * Shows the verse popup anchored on v1. The word menu reuses its items at positions 5 and 4
     * for the tapped word's meaning and search, hiding them when no word info is given. The verse
     * label and text for copy and share come from the database as a two-element array.
     */
    private void ShowMENU(View v1, Ayeclass selectedAye, boolean isfromcontinuesclick, AyeInfo Ainfo) {
        PopupMenu menu = new PopupMenu(this, v1);
        if (isfromcontinuesclick) {
            menu.getMenuInflater().inflate(R.menu.aye_in_safhe_menu, menu.getMenu());
            MenuItem item0 = menu.getMenu().getItem(5);
            MenuItem item1 = menu.getMenu().getItem(4);
            if (Ainfo != null) {

                item0.setTitle("معنی: " + Ainfo.getMeaning().getPersianword());
                item1.setTitle("جستجو: " + Ainfo.getMeaning().getArabicword());
            } else {
                item0.setVisible(false);
                item1.setVisible(false);
            }

        } else {
            menu.getMenuInflater().inflate(R.menu.hifzsafhemenu, menu.getMenu());
        }

        String[] ss = cdb.GetAyeAndSnameByAyeID(selectedAye.getAyeid());
        String snumber = ss[0];
        String ayetext = ss[1];

        menu.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.goto_translation) {

                Intent ii = new Intent(ActivityHifzFont.this, ActivityTafsir.class);
                ii.putExtra("ayeid", selectedAye.getAyeid());
                ii.putExtra("sureid", selectedAye.getSnumber());
                ii.putExtra("ayenumber", selectedAye.getAyeNumber());
                startActivity(ii);

            } else if (itemId == R.id.copy) {
                ClipData textcopy;
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                textcopy = ClipData.newPlainText("Copied Text", snumber + "    " + ayetext + "  - " + selectedAye.getAyeNumber());
                clipboard.setPrimaryClip(textcopy);

            } else if (itemId == R.id.addtohifz) {
                // Offers only the lists returned by Gethefz; when there are none, a toast explains
                // that a topical or selective list must exist first.
                List<Hefzhaclass> hhl = db.Gethefz("", true);
                if (hhl.size() > 0) {
                    // One-element array so the spinner listener can replace the chosen list from
                    // inside an anonymous class.
                    Hefzhaclass[] selecthefz = {new Hefzhaclass()};
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ActivityHifzFont.this);
                    View dialogview = getLayoutInflater().inflate(R.layout.dialog_select_hefz_toadd, null);
                    Spinner spin_hefz = (Spinner) dialogview.findViewById(R.id.spinsureaz);
                    SpinAdapterSubOrSelHefzList adapter_sel_hefz = new SpinAdapterSubOrSelHefzList(ActivityHifzFont.this, R.layout.spin_item_smaller, hhl);
                    spin_hefz.setAdapter(adapter_sel_hefz);
                    spin_hefz.setSelection(0);
                    spin_hefz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            selecthefz[0] = adapter_sel_hefz.getItem(i);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    builder.setPositiveButton("تایید", (dialogInterface, i) -> {

                        // Skips adding when the verse already belongs to the chosen list.
                        // Otherwise it appends thisaye at position ayecount + 1, right after the
                        // list's current last verse.
                        if (db.IsAyeInHefz(selecthefz[0].getID(), thisaye.getAyeid())) {
                            FancyToast.makeText(ActivityHifzFont.this, "این آیه قبلا در این لیست موجود بوده است.", FancyToast.LENGTH_LONG, 2, false).show();
                        } else {
                            List<Ayeclass> temp = new ArrayList<>();
                            temp.add(thisaye);
                            db.AddAyeHaInProject(temp, selecthefz[0].getID(), selecthefz[0].getAyecount() + 1);
                        }

                        dialogInterface.dismiss();
                    });
                    builder.setNegativeButton("انصراف", (dialogInterface, i) -> dialogInterface.dismiss());
                    builder.setCancelable(false);
                    builder.setView(dialogview);

                    android.app.AlertDialog alertDialog = builder.create();

                    alertDialog.show();

                } else {
                    FancyToast.makeText(ActivityHifzFont.this, "باید قبلا یک لیست حفظ از نوع موضوعی یا انتخابی ایجاد کرده باشید", FancyToast.LENGTH_LONG, 2, false).show();

                }

            } else if (itemId == R.id.searchfor) {

                Intent ii = new Intent(this, ActivitySearch.class);
                // Removes every character of the escaped class from the tapped word before passing
                // it to the search screen.
                ii.putExtra("textforsearch", Ainfo.getMeaning().getArabicword().replaceAll("[\u06db\u0670\u06d6\u06d7\u06da\u06d8\u06dc\u06d9\u06e9\u064e\u0650\u064f\u0651\u064b\u064c\u064d\u0652\u06de]+", "").trim());
                ii.putExtra("isfromanotheractivity", true);
                startActivity(ii);
            } else if (itemId == R.id.share) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, snumber + "    " + ayetext + "  - " + selectedAye.getAyeNumber());
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "آیه");
                startActivity(Intent.createChooser(sharingIntent, "Share..."));

            } else if (itemId == R.id.gotoaye) {
                ShowGotoAyeDialog();

            } else if (itemId == R.id.settings) {

                // Builds the page settings dialog; the speed row is hidden here.
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityHifzFont.this);

                View dialogview = getLayoutInflater().inflate(R.layout.dialog_safhe_setting, null);

                builder.setView(dialogview);
                builder.setCancelable(true);
                AlertDialog ChangeColorDialog = builder.create();

                ConstraintLayout lay_color_back = (ConstraintLayout) dialogview.findViewById(R.id.layBackColor);
                ConstraintLayout lay_color_highlight = (ConstraintLayout) dialogview.findViewById(R.id.layHighlighColor);
                ConstraintLayout lay_show_speed = (ConstraintLayout) dialogview.findViewById(R.id.layShowSpeed);
                Button btncolorback = (Button) dialogview.findViewById(R.id.btnBackColor);
                Button btncolorhighlight = (Button) dialogview.findViewById(R.id.btnHighlightColor);
                CheckBox cbnight = (CheckBox) dialogview.findViewById(R.id.chNight);
                CheckBox cbframe = (CheckBox) dialogview.findViewById(R.id.chBorder);
                TextView txtpagefullscreen = (TextView) dialogview.findViewById(R.id.txtFullScreen);

                cbnight.setChecked(isDarkOn);
                cbframe.setChecked(isframeON);
                btncolorback.setBackgroundColor(mycolor.getColorCode());
                btncolorhighlight.setBackgroundColor(mycolor.getHighlightColor());
                lay_show_speed.setVisibility(View.GONE);
                // Both checkboxes toggle their field rather than reading the new checked state,
                // mirror it onto the menu item and persist it. The frame overlay is shown for the
                // current page or both overlays are hidden.
                cbframe.setOnCheckedChangeListener((buttonView, ischacked) -> {
                    item.setChecked(isframeON = !isframeON);
                    if (isframeON)
                        ShowFrame(thispagenumber);
                    else {
                        img_even.setVisibility(View.GONE);
                        img_odd.setVisibility(View.GONE);
                    }

                    storage.storeHasFrame(isframeON);
                });
                cbnight.setOnCheckedChangeListener((buttonView, ischacked) -> {
                    item.setChecked(isDarkOn = !isDarkOn);
                    if (isDarkOn)
                        ChangeColors(Blackcolor);
                    else
                        ChangeColors(mycolor.getColorCode());

                    storage.storeNightCheck(isDarkOn);
                    HighlightCurrentAye(thisaye.getAyeid());

                });
                txtpagefullscreen.setOnClickListener(v -> {
                    MakePageFullScreen();
                    ChangeColorDialog.dismiss();
                });

                lay_color_highlight.setOnClickListener(v -> {

                    new ColorPicker(ActivityHifzFont.this).setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                        @Override
                        public void setOnFastChooseColorListener(int position, int color) {
                            // The highlight colour is stored as the picker position, while the
                            // background below stores position + 1. mycolor is then reloaded from
                            // the database for the pair. Picking a colour also turns night mode
                            // off and persists that.
                            storage.storeHighlighColor(position);
                            mycolor = cdb.getpagebackFromSettings(storage.loadPageBackColorId(), storage.loadHighlighColor());
                            btncolorhighlight.setBackgroundColor(mycolor.getHighlightColor());
                            ChangeColors(mycolor.getColorCode());
                            if (isDarkOn) {
                                isDarkOn = false;
                                ChangeColors(mycolor.getColorCode());
                                storage.storeNightCheck(isDarkOn);

                            }


                            HighlightCurrentAye(thisaye.getAyeid());
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).setColors(DefaultColorsList.GetHighLightColors()).setRoundColorButton(true).setDefaultColorButton(mycolor.getColorCode()).setColumns(5).setTitle("یک رنگ را انتخاب نمایید.").show();


                });

                lay_color_back.setOnClickListener(v -> {

                    new ColorPicker(ActivityHifzFont.this).setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                        @Override
                        public void setOnFastChooseColorListener(int position, int color) {

                            storage.storePageBackColorId(position + 1);
                            mycolor = cdb.getpagebackFromSettings(storage.loadPageBackColorId(), storage.loadHighlighColor());
                            btncolorback.setBackgroundColor(mycolor.getColorCode());
                            ChangeColors(mycolor.getColorCode());
                            if (isDarkOn) {
                                isDarkOn = false;
                                ChangeColors(mycolor.getColorCode());
                                storage.storeNightCheck(isDarkOn);

                            }


                            HighlightCurrentAye(thisaye.getAyeid());
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).setColors(cdb.GetBackgroundColors()).setRoundColorButton(true).setDefaultColorButton(mycolor.getColorCode()).setColumns(5).setTitle("یک رنگ را انتخاب نمایید.").show();

                });
                ChangeColorDialog.show();
            }

            return true;
        });
        menu.show();
        menu.setOnDismissListener(menu1 -> {

        });
    }

    /**
     * Jump dialog offering a verse or a page; the page spinner starts hidden, and the radio
     * buttons swap which spinner is visible.
     */
    private void ShowGotoAyeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_goto_aye_safhe, null);
        builder.setCancelable(true);
        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();
        RadioButton rdpage = (RadioButton) dialogView.findViewById(R.id.rdPage);
        RadioButton rdaye = (RadioButton) dialogView.findViewById(R.id.rdAye);
        Button btnsave = (Button) dialogView.findViewById(R.id.btnSave);
        Button btncancel = (Button) dialogView.findViewById(R.id.btnCancel);
        Spinner spinaye = (Spinner) dialogView.findViewById(R.id.spAye);
        Spinner spinpage = (Spinner) dialogView.findViewById(R.id.spPage);

        SpinAdapSureDetails adaptspinaye = new SpinAdapSureDetails(this, R.layout.spin_item, ayelist);
        spinaye.setAdapter(adaptspinaye);
        spinaye.setSelection(thisaye.getIndexinlist());
        ArrayAdapter<Integer> adaptspinpage = new ArrayAdapter<Integer>(this, R.layout.spin_item_smaller, pagenumberlist);
        spinpage.setAdapter(adaptspinpage);
        spinpage.setSelection(Pageindex);
        spinpage.setVisibility(View.GONE);

        spinaye.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                selectedAyeGOTO = adaptspinaye.getItem(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinpage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Stores the spinner position, which is an index into pagenumberlist, not a page
                // number.
                selectedPagenumberGOTO = i;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        rdaye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                spinaye.setVisibility(View.VISIBLE);
                spinpage.setVisibility(View.INVISIBLE);
            }
        });

        rdpage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                spinaye.setVisibility(View.INVISIBLE);
                spinpage.setVisibility(View.VISIBLE);
            }
        });

        btnsave.setOnClickListener(v -> {

            ispaused = false;
            isplaying = false;
            tryToStopPlayer();
            btnplay.setImageResource(R.drawable.ic_play);
            if (rdpage.isChecked()) {
                // Sets Pageindex one below the chosen index because trytoGonextPage
                // pre-increments. Example: position 3 gives Pageindex 2, which lands on index 3,
                // or on the next page that has verses.
                Pageindex = selectedPagenumberGOTO - 1;
                trytoGonextPage();
            } else if (rdaye.isChecked()) {
                GOTOAYE(selectedAyeGOTO);
            }

            alertDialog.dismiss();
        });

        btncancel.setOnClickListener(v -> alertDialog.cancel());

        alertDialog.show();
    }

    /**
     * Toggles between page-only and page-with-footer layouts; the small show-footer image is the
     * way back from full screen.
     */
    private void MakePageFullScreen() {

        if (!isPageFullScreen) {
            img_showfooter.setVisibility(View.VISIBLE);
            sliding_layout.setVisibility(View.GONE);
        } else {
            img_showfooter.setVisibility(View.GONE);
            sliding_layout.setVisibility(View.VISIBLE);
        }
        isPageFullScreen = !isPageFullScreen;
        AfterChangeRatio();
    }

    private void AfterChangeRatio() {
        HighlightCurrentAye(thisaye.getAyeid());
    }

    /**
     * Recomputes the real bounds of every verse on every listed page from the database, scaled by
     * widthratio and heightratio.
     */
    private void GetNewRects() {

        for (int key : pagenumberlist) {

            for (Ayeclass ac : AllAyemap.get(key)) {
                List<RectF> rf = cdb.GetAyerect(ac.getAyeid(), widthratio, heightratio);
                ac.setRealBound(rf);
            }
        }
    }

    @Override
    public void updateUi() {

        tedadePakhshFeli += 1;
        float element = 1 / speed;
        long dur;
        if (isABActive) {

            dur = ABWordsList.get(1).getSegment().getTomill() - ABWordsList.get(0).getSegment().getFrommill();

        } else
            dur = player.getDurationOfFile();

        // a pause of 1000 means pausing as long as the recitation itself
        if (pauseSeccond > 0 && !isABActive) {
            long dura;
            // Example: pause 5 at speed 1.5 waits 5000 / 1.5, about 3333 ms. The 1000 sentinel
            // with a 4000 ms file waits 5000 ms at speed 1.
            if (pauseSeccond == 1000)
                dura = dur + 1000;
            else
                dura = pauseSeccond * 1000;

            dura = (long) (element * dura);
            afterUpdateHandlerOn = true;
            afterUpdateHandler.postDelayed(() -> {
                afterUpdateHandlerOn = false;
                DoCompleteAfterPlay();
            }, dura);
        } else if (pauseSeccond > 0) {
            // A-B with a pause: it first waits the scaled range length, then stops the player to
            // end the segment, then waits before completing. That second wait is dura + 1000 for
            // the sentinel and otherwise pauseSeccond × 1000, which is not divided by speed.
            long dura = (long) (element * dur);
            ABHandlerOn = true;
            ABPlayHandler.postDelayed(() -> {
                ABHandlerOn = false;
                ABPlayHandler.removeCallbacksAndMessages(null);
                afterUpdateHandlerOn = true;
                tryToStopPlayer();
                long ddd;
                if (pauseSeccond == 1000)
                    ddd = dura + 1000;
                else
                    ddd = pauseSeccond * 1000;
                afterUpdateHandler.postDelayed(() -> {
                    afterUpdateHandlerOn = false;
                    DoCompleteAfterPlay();
                }, ddd);
            }, dura);

        } else if (isABActive) {
            // A-B without a pause only waits out the scaled range length before completing.
            dur = (long) (element * dur);
            ABHandlerOn = true;
            ABPlayHandler.postDelayed(() -> {
                ABHandlerOn = false;
                DoCompleteAfterPlay();
            }, dur);
        } else {
            DoCompleteAfterPlay();
        }
    }

    @Override
    public void OnPlayFailed() {
        wasfirstcheckofdownload = false;
        isplaying = false;
        btnplay.setImageResource(R.drawable.ic_play);
        FancyToast.makeText(getApplicationContext(), "پخش فایل با خطا رو به رو شد", FancyToast.LENGTH_LONG, 3, false).show();
    }

    /**
     * Looks for StoreUri/HifzQuran/<reciter path>/<surah>/<verse>.mp3. If it is missing, playback
     * stops and a download of the whole project's audio for this reciter starts; false keeps
     * audioPlayer from playing, and onDownloadComplete restarts playback.
     */
    public boolean CheckFileExists() {
        boolean isexist = false;

        String usr;
        usr = "/HifzQuran/" + qari.getPath() + "/" + thisaye.getSnumber() + "/" + thisaye.getAyeNumber() + ".mp3";

        String filename = StoreUri + usr;
        Log.e("path", filename);
        File internalcheck = new File(filename);
        if (internalcheck.exists()) {
            isexist = true;
        } else {

            wasfirstcheckofdownload = false;

            isplaying = false;
            btnplay.setImageResource(R.drawable.ic_play);
            MyAudioManager mgr = new MyAudioManager(this, this, MakeAudioList(ayelist), this, true, 0, false, storage.getStorage().isInternal());
            mgr.checkAudioFiles();

        }

        return isexist;
    }

    /**
     * Runs after each play and its pause. While plays are below tedadtekrar it asks the service to
     * replay the same index. Example: tedadtekrar 3 replays after plays 1 and 2 and moves on after
     * play 3. Then it handles, in order, the A-B replay prompt, the range-end loop, the next verse
     * on this page, the first verse of the next page, or stopping.
     */
    private void DoCompleteAfterPlay() {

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
            } else if (limitPlay && thisaye.getAyeid() == selectedPlayToAye.getAyeid()) {
                // At the range end each loop is counted. Once tedadeTekrarLimit loops are done,
                // play stops, but the cursor still returns to the range start. Example: limit 2
                // jumps back and keeps playing after loop 1 and stops after loop 2.
                if (++tedadePakhshLimitFeli >= tedadeTekrarLimit) {
                    isplaying = false;
                    btnplay.setImageResource(R.drawable.ic_play);
                    tedadePakhshLimitFeli = 0;
                }
                GOTOAYE(selectedPlayFromAye);
            } else if (shomareshgar < AllAyemap.get(thispagenumber).size() && isplaying) {
                getnextaye();
            } else if (shomareshgar == AllAyemap.get(thispagenumber).size() && GetNextPageAndAyat(false)) {
                shomareshgar = 0;
                getnextaye();
            } else {
                isplaying = false;
                btnplay.setImageResource(R.drawable.ic_play);
            }
        }

    }

    /**
     * Full stop used when speed, pause or limit settings change. It cancels both delayed
     * continuations, leaves A-B mode and stops the service player.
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
     * Asked when an A-B range finishes its repeats. Yes jumps back to the range's verse and plays
     * it again; No or cancel leaves A-B mode and stops.
     */
    private void ShowDialogForContinueAB() {
        android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(ActivityHifzFont.this).create();
        dlg.setMessage("آیا میخواهید محدوده انتخابی مجددا پخش شود؟");
        dlg.setButton(AlertDialog.BUTTON_POSITIVE, "بله", (dialogi, i1) -> {
            GOTOAYE(ABSelectedAYE);
            audioPlayer(thisaye.getIndexinlist());
            dialogi.dismiss();
        });
        dlg.setButton(AlertDialog.BUTTON_NEGATIVE, "خیر", (dialogi, i1) -> {
            disableAB();
            isplaying = false;
            btnplay.setImageResource(R.drawable.ic_play);
            dialogi.dismiss();
        });
        dlg.setCancelable(false);
        dlg.setOnCancelListener(dialogi -> {
            disableAB();
            isplaying = false;
            btnplay.setImageResource(R.drawable.ic_play);
            dialogi.dismiss();
        });
        dlg.show();
    }

    @Override
    public void onDownloadComplete(int ayeid) {
        runOnUiThread(() -> {
            db.AddQariToQariListOfproject(projectid, qari.getId(), "hefzproject");
            qarilist = cdb.GetQarilist(projectid, "hefzproject", db);
            AdaptRHifzAQari adapter = new AdaptRHifzAQari(qarilist, qari.getId(), this);
            recyclerView.setAdapter(adapter);
            wasfirstcheckofdownload = true;
            FirstTimePlay();
        });
    }

    @Override
    public void onDeleteComplete(int ayeid) {

    }

    @Override
    public void onImageDownloaded(AudioFile audioFile) {
        runOnUiThread(() -> {

            File srfile = new File(audioFile.getFilePath(), audioFile.getFileName());

            if (srfile.exists()) {
                setWbPage(thispagenumber, srfile);
            }
        });
    }

    @Override
    public void onQariChaned(Qari qar, int time) {

    }

    @Override
    public void onDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FancyToast.makeText(getApplicationContext(), "دانلود با خطا رو به رو شد", FancyToast.LENGTH_LONG, 2, false).show();
            }
        });
    }

    /**
     * Fills the tapped word's meaning and, in A-B mode, its timing segment; both are skipped for
     * pause and verse-end glyph types. The first word prompts for an end word. A second word with
     * a higher word number starts playback of the range. Example: word 3 then word 7 plays, while
     * 7 then 3 clears the list and leaves A-B mode.
     */
    private void checkForSelectedWordPlay(AyeInfo Ainfo, int ayeid) {

        if (Ainfo != null && !Ainfo.getIspause() && !Ainfo.getIslast()) {
            Ainfo.setMeaning(tdb.getwordbypoistion(ayeid, Ainfo.getRealWordNo()));
            if (isABActive)
                Ainfo.setSegment(cdb.getWordSegment(ayeid, Ainfo.getRealWordNo()));
        }
        ABWordsList.add(Ainfo);

        if (ABWordsList.size() == 1) {
            FancyToast.makeText(this, "کلمه انتهای محدوده تقطیع را انتخاب کنید", FancyToast.LENGTH_LONG, 4, false).show();
        } else if (ABWordsList.size() == 2) {
            if (ABWordsList.get(0).getRealWordNo() < ABWordsList.get(1).getRealWordNo()) {

                ABSelectedAYE = thisaye;
                FirstTimePlay();

            } else {
                ABWordsList.clear();
                disableAB();
                FancyToast.makeText(this, "کلمه انتهایی باید بعد از کلمه ی اول باشد", FancyToast.LENGTH_LONG, 2, false).show();
            }

        }
    }

    /**
     * Plays the reciter's bismillah clip, a raw resource named "b_" plus the reciter path, in a
     * fresh MediaPlayer after releasing the old one. Its completion listener goes on to the verse
     * only if play was not stopped meanwhile. Failures are printed and swallowed.
     */
    public void BismillahPlayer() {

        try {

            isplaying = true;
            BismillahIsPlayed = true;
            if (bplayer != null)
                bplayer.release();
            bplayer = null;
            bplayer = MediaPlayer.create(this, context.getResources().getIdentifier("b_" + qari.getPath(), "raw", context.getPackageName()));

            bplayer.setOnPreparedListener(mp -> mp.start());
            bplayer.setOnCompletionListener(mediaPlayer -> {
                if (isplaying) {
                    audioPlayer(thisaye.getIndexinlist());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Plays audioList[index] through the service. The A-B start and end are stored first, or 0 and
     * 0 outside A-B mode. An A-B range with fewer than two words is rejected and the mode is
     * switched off. Nothing plays until CheckFileExists finds the file.
     */
    public void audioPlayer(int index) {

        if (isABActive) {

            if (ABWordsList.size() < 2) {
                FancyToast.makeText(this, "خطا در پخش محدوده", FancyToast.LENGTH_LONG, 2, false).show();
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
            if (!serviceBound) {

                // First play starts and binds the service after storing the list, index and
                // reciter; once bound, later plays only store the index and broadcast.
                storage.storeAudio(audioList);
                storage.storeAudioIndex(index);
                storage.storeQari(qari.getPath());
                Intent playerIntent = new Intent(this, MediaPlayerService.class);
                startService(playerIntent);
                bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else {

                //Store the new audioIndex to SharedPreferences
                storage.storeAudioIndex(index);

                //Service is active
                //Send a broadcast to the service -> PLAY_NEW_AUDIO
                Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
                sendBroadcast(broadcastIntent);
            }
        }
    }

    /**
     * Builds audioList in ayelist order, so a verse's getIndexinlist is its audio index. The
     * relative path /<surah>/<verse>.mp3 matches the layout CheckFileExists checks under the
     * reciter folder.
     */
    public void loadAudio() {

        audioList = new ArrayList<>();
        for (Ayeclass item : ayelist) {
            String path, title, aaa, qarii;
            path = "/" + item.getSnumber() + "/" + item.getAyeNumber() + ".mp3";
            title = "آیه " + item.getAyeNumber() + " سوره " + item.getSname();
            aaa = item.getPonvan();
            qarii = qari.getName();

            audioList.add(new Audio(path, title, aaa, qarii));
        }


    }

    /**
     * Builds the page as HTML. The page font and the bismillah font come from assets, each glyph
     * becomes a span, and a new paragraph starts whenever the glyph's line number changes. Each
     * span's class is oneword<ayeid> plus a font class: types 2 and 6 use bsmlspan, type 3 uses
     * numberspan, and all others use wordsspan. HighlightCurrentAye relies on these classes.
     */
    public void setWbPage(int pagenumber_jozunumber, File ff) {
        String p = ff.getAbsolutePath();

        StringBuilder pagetext = new StringBuilder();
        pagetext.append("<html><head><style>   @font-face { font-family: myFirstFont; src: url(file:" + p + "); }" + "@font-face { font-family: myBSMLFont; src: url(file:///android_asset/QCF_BSML.TTF); }" + ".wordsspan{ font-family:myFirstFont; } .numberspan{ font-family:myFirstFont; }" + " .bsmlspan{ font-family:myBSMLFont; }" + "</style> <link rel=\"stylesheet\" type=\"text/css\" href=\"style2.css\" />" + " <script type=\"text/javascript\"  src=\"hammer.min.js\"></script> <script type=\"text/javascript\"  src=\"myscripts.js\"></script></head>" + " <body><div class=\"page\">\n<div class=\"paragraph\">");

        List<GlyphInfo> wwlist = cdb.getGlypsOfPage(pagenumber_jozunumber);
        int line = 1;
        String classs;
        pagetext.append("<p>");
        for (int i = 0; i < wwlist.size(); i++) {
            GlyphInfo word = wwlist.get(i);
            if (line != word.getLine()) {
                line = word.getLine();
                pagetext.append("</p><p>");
            }
            classs = "class=\"oneword" + word.getAyeid();

            if (word.getType() == 2 || word.getType() == 6) {
                classs += " bsmlspan";
            } else if (word.getType() == 3) {
                classs += " numberspan";
            } else {
                classs += " wordsspan";
            }

            // The click argument joins glyph id, aye id, type, line, chars, word and word number
            // with dashes; showToast splits them back in this same order.
            pagetext.append("<span ").append(classs).append("\" data-word-number='").append(word.getAyeid()).append("' id='").append(word.getWordNo()).append("' data-ayah-number='").append(word.getSurahNo()).append("-").append(word.getAyahNo()).append("' onClick=\"showAndroidToast('").append(word.getId()).append("-").append(word.getAyeid()).append("-").append(word.getType()).append("-").append(word.getLine()).append("-").append(word.getChars()).append("-").append(word.getWord()).append("-").append(word.getWordNo()).append("')\">").append(word.getChars()).append(" ").append("</span>");

        }

        Log.e("**", pagetext.toString());

        pagetext.append("</p>").append("</div></div></body> <script type=\"text/javascript\"  src=\"endjs.js\"></script></html>");

        wbPage.setWebViewClient(new WebViewClient());
        WebSettings webSettings1 = wbPage.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setDomStorageEnabled(true);
        webSettings1.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wbPage.addJavascriptInterface(new WebAppInterface(this), "Android");
        // The assets base URL lets the relative style2.css and script files resolve from the app's
        // assets, and the bridge is exposed to scripts as "Android".
        wbPage.loadDataWithBaseURL("file:///android_asset/", pagetext.toString(), "text/html", "UTF-8", "");


    }

    /**
     * JavaScript bridge for the page. Its methods run on a WebView background thread, which is why
     * each hands its UI work to runOnUiThread.
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showToast(String toast) {

            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();

            String[] ss = toast.split("-");
            final AyeInfo Ainfo = new AyeInfo();
            Ainfo.setGLYPHID(Integer.parseInt(ss[0]));
            Log.e("wordid", "" + Integer.parseInt(ss[0]));
            Ainfo.setThisAyeID(Integer.parseInt(ss[1]));
            Log.e("ayeid", "" + Integer.parseInt(ss[1]));
            Ainfo.setWordType(Integer.parseInt(ss[2]));
            Ainfo.setCOL_LINE(Integer.parseInt(ss[3]));
            Ainfo.setWordChars(ss[4]);
            Ainfo.setWordString(ss[5]);
            Ainfo.setRealWordNo(Integer.parseInt(ss[6]));
            Log.e("wordNo", "" + Integer.parseInt(ss[6]));
            Ainfo.setIslast(Ainfo.getWordType() == 3);
            Ainfo.setIspause(Ainfo.getWordType() == 0 || Ainfo.getWordType() == 4 || Ainfo.getWordType() == 5 || Ainfo.getWordType() == 7 || Ainfo.getWordType() == 6 || Ainfo.getWordType() == 2);


            String ayeid = "" + Ainfo.getThisAyeID();

            Log.e("ayeid" + ayeid, "thisaye.getAyeid() " + thisaye.getAyeid());
            if (ayeid.equals("" + thisaye.getAyeid())) {
                Log.e("&&&&", "Current");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        tedadePakhshFeli = 0;
                        tedadePakhshLimitFeli = 0;
                        cb_limit_play.setChecked(false);
                        if (isABActive) {
                            checkForSelectedWordPlay(Ainfo, thisaye.getAyeid());
                        }

                    }
                });
            } else {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Ayeclass ac = cdb.GetOneAyeByIdForTafsir(new String[]{ayeid});
                        Log.e("ac id", "" + ac.getAyeid());
                        if (ac != null) {

                            tryToStopPlayer();
                            tedadePakhshFeli = 0;
                            tedadePakhshLimitFeli = 0;
                            cb_limit_play.setChecked(false);
                            if (isABActive) {
                                isplaying = false;
                                if (ABWordsList.size() == 0) {

                                    checkForSelectedWordPlay(Ainfo, ac.getAyeid());

                                } else if (ABWordsList.size() == 1) {

                                    FancyToast.makeText(getApplicationContext(), "کلمه انتها باید جزء همان آیه باشد.", FancyToast.LENGTH_LONG, 4, false).show();
                                    btnplay.setImageResource(R.drawable.ic_play);
                                    disableAB();
                                } else {
                                    btnplay.setImageResource(R.drawable.ic_play);
                                    disableAB();
                                }
                            }

                            GOTOAYEWITOUTPAGECHANGE(ac);
                        }

                    }
                });
            }


        }

        @JavascriptInterface
        public void Swipe(String direction) {

            Toast.makeText(mContext, direction, Toast.LENGTH_SHORT).show();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(mContext, direction, Toast.LENGTH_SHORT).show();
                    if (direction.equals("left")) {

                        disableAB();
                        isplaying = false;
                        tryToStopPlayer();
                        btnplay.setImageResource(R.drawable.ic_play);
                        tedadePakhshFeli = 0;
                        tedadePakhshLimitFeli = 0;
                        cb_limit_play.setChecked(false);
                        trytoGoPrevPage();

                    } else if (direction.equals("right")) {

                        disableAB();
                        isplaying = false;
                        tryToStopPlayer();
                        tedadePakhshFeli = 0;
                        tedadePakhshLimitFeli = 0;
                        cb_limit_play.setChecked(false);
                        btnplay.setImageResource(R.drawable.ic_play);
                        trytoGonextPage();

                    }
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        int qariState = db.getAudioState(projectid);
        qarilist = cdb.GetQarilist(projectid, "hefzproject", db);
        if (qariState == 0) {
            StartcheckForFillQariList();
        } else {
            AdaptRHifzSafQari adapter = new AdaptRHifzSafQari(qarilist, db, cdb);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Starts the file scan for every reciter and polls it once a second on the UI thread. After 40
     * ticks, about 40 seconds, it cancels the scan with an error toast. On completion a non-empty
     * reciter list is saved for the project and the audio state is set to 1, so onResume skips the
     * scan later.
     */
    private void StartcheckForFillQariList() {
        Timer tm = new Timer();
        MyFileManager manager = new MyFileManager(this, this, null, ayelist, db, projectid, qarilist, "hefzproject");
        manager.prepairCheck(1, cdb.GetQarilist(projectid, "hefzproject", db));

        tm.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    manager.count++;
                    if (manager.count == 40) {

                        manager.cancelCHECKFOREXISTINGFILESasync();
                        tm.cancel();
                        manager.dia.cancel();
                        FancyToast.makeText(getApplicationContext(), "خطا در دسترسی به فایل ها. لطفا مجددا امتحان کنید.", FancyToast.LENGTH_LONG, 3, false).show();
                    } else if (manager.CheckIsComplete) {
                        tm.cancel();
                        manager.count = 0;
                        manager.dia.cancel();
                        if (!manager.listofqariforproject.equals("")) {

                            db.setHefzProjectQList(projectid, manager.listofqariforproject, "hefzproject");
                            db.setAudioState(projectid, 1, "hefzproject");
                        }

                        AdaptRHifzSafQari adapter = new AdaptRHifzSafQari(manager.qarilist, db, cdb);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        }, 1, 1000);
    }

    private void GoToQariOneDl() {
        // Opens the reciter download screen for this project's hefzproject table.
        Intent intent = new Intent(getApplicationContext(), ListOfQariOneDL.class);
        intent.putExtra("projectid", projectid);
        intent.putExtra("tablename", "hefzproject");
        startActivity(intent);
    }

    /**
     * Shows the even-page frame for even page numbers and the odd-page frame otherwise; page 4
     * gets the even frame.
     */
    private void ShowFrame(int pnumber) {
        if (pnumber % 2 == 0) {
            img_even.setVisibility(View.VISIBLE);
            img_odd.setVisibility(View.GONE);
        } else {
            img_even.setVisibility(View.GONE);
            img_odd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zero saturation turns the image grey.
     */
    public void setGray(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0f);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
    }

    /**
     * Returns the instance of that verse stored in AllAyemap for the page, so its position in page
     * and bounds are usable by GOTOAYE. A blank Ayeclass comes back if the page has no such verse.
     */
    private Ayeclass GetAyeIndexInMapInPage(int ayeid, int pagenumbber) {

        Ayeclass ayee = new Ayeclass();
        List<Ayeclass> aclist = AllAyemap.get(pagenumbber);
        for (Ayeclass ac : aclist) {

            if (ac.getAyeid() == ayeid)
                ayee = ac;
        }

        return ayee;
    }

    /**
     * Returns the list index of the page minus one because GetNextPageAndAyat pre-increments.
     * Example: list [10, 11, 12] and page 12 give 1, which lands on index 2. An unlisted page
     * gives 0.
     */
    private int GetPageIndexOfAye(int thepagenumber) {
        int s = 0;

        for (int i = 0; i < pagenumberlist.size(); i++) {

            if (pagenumberlist.get(i) == thepagenumber) {
                s = i - 1;
                break;
            }

        }
        return s;
    }

    /**
     * Loads the verse's page, then overrides the counter that GetNextPageAndAyat reset to 0 with
     * the verse's position, so getnextaye loads that verse.
     */
    private void GOTOAYE(Ayeclass ac) {

        Pageindex = GetPageIndexOfAye(ac.getPage());
        if (GetNextPageAndAyat(false)) {
            shomareshgar = ac.getPositionInPage();
            getnextaye();
        }
    }

    /**
     * Same jump within the page already shown, with no page reload.
     */
    private void GOTOAYEWITOUTPAGECHANGE(Ayeclass ac) {
        shomareshgar = ac.getPositionInPage();
        getnextaye();
    }

    private void tryToStopPlayer() {
        if (player != null)
            player.stopMedia();
    }

    /**
     * Leaves A-B mode and cancels the segment timer but keeps ABWordsList, so the A-B button can
     * later offer to replay the previous range.
     */
    private void disableAB() {
        isABActive = false;
        ABHandlerOn = false;
        ABPlayHandler.removeCallbacksAndMessages(null);
        storage.storeABState(false);
        btnAB.setBackgroundColor(getResources().getColor(R.color.null_dn));
        tedadePakhshFeli = 0;
    }

    /**
     * Night colour gives dark footers; any other colour gives semi-transparent white footers,
     * where the alpha is 0xbb.
     */
    private void ChangeColors(int c) {
        if (c == Blackcolor) {
            footerback.setBackgroundColor(darkFooterColor);
            layinfo.setBackgroundColor(darkFooterColor);

        } else {
            footerback.setBackgroundColor(Color.parseColor("#bbffffff"));
            layinfo.setBackgroundColor(Color.parseColor("#bbffffff"));
            lightHighlight = "#daf7a6";
        }
    }

    /**
     * Builds one download entry per verse, named <verse>.mp3. Before the first successful
     * download, paths and URLs are computed from the reciter; afterwards the values stored on each
     * Ayeclass are reused.
     */
    private List<AudioFile> MakeAudioList(List<Ayeclass> AayeFromMap) {

        List<AudioFile> alist = new ArrayList<>();

        String path, url;
        GetSpecificUri uri = new GetSpecificUri();

        String s = uri.MakeUri(getApplicationContext());

        for (int i = 0; i < AayeFromMap.size(); i++) {

            if (!wasfirstcheckofdownload) {
                path = AayeFromMap.get(i).MakeFilePath(qari.getPath(), this, s);
                url = AayeFromMap.get(i).MakeUrl(qari.getLink());
            } else {
                path = AayeFromMap.get(i).getFilePath();
                url = AayeFromMap.get(i).getUrl();
            }
            alist.add(new AudioFile(url, AayeFromMap.get(i).getAyeNumber() + ".mp3", path));
        }

        return alist;
    }

    private String getprefix() {
        String prefix = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            prefix = "http://";
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            prefix = "https://";

        return prefix;
    }

    private class GestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        /**
         * Only flings count. A right-to-left fling over the thresholds goes to the previous page
         * and a left-to-right one to the next, each after stopping playback and leaving A-B and
         * range play. It returns false, so the event is not reported as consumed.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1.getX() - e2.getX() > MIN_SWIPPING_DISTANCE && Math.abs(velocityX) > THRESHOLD_VELOCITY) {

                disableAB();
                isplaying = false;
                tryToStopPlayer();
                btnplay.setImageResource(R.drawable.ic_play);
                tedadePakhshFeli = 0;
                tedadePakhshLimitFeli = 0;
                cb_limit_play.setChecked(false);
                trytoGoPrevPage();

            } else if (e2.getX() - e1.getX() > MIN_SWIPPING_DISTANCE && Math.abs(velocityX) > THRESHOLD_VELOCITY) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifz_font);
        tvPage = (TextView) findViewById(R.id.tvPage);
        wbPage = (WebView) findViewById(R.id.wvPage);

        // The static context must be set first, because the databases and menuview below take it
        // through getAppContext.
        ActivityHifzFont.context = this;
        db = UserDb.getInstance(this);
        db.open();
        cdb = ContentsDb.getInstance(ActivityHifzFont.context);
        cdb.open();
        tdb = TranslatesDb.getInstance(ActivityHifzFont.context);
        tdb.open();
        GetSpecificUri uri = new GetSpecificUri();
        StoreUri = uri.MakeUri(this);
        storage = new SharedStorageUtils(getApplicationContext());
        qariTypeList = cdb.GetQariTypeList();
        mycolor = cdb.getpagebackFromSettings(storage.loadPageBackColorId(), storage.loadHighlighColor());
        btnqari = findViewById(R.id.btnqari);
        btnPlaySettings = findViewById(R.id.btn_play_settings);
        btnplay = findViewById(R.id.btn_play);
        btnAB = findViewById(R.id.btn_ab);
        ImageView btnincrease = (ImageView) findViewById(R.id.btnincrease);
        ImageView btnshowaye = (ImageView) findViewById(R.id.btnshowaye);
        dlpage = findViewById(R.id.dlpage);
        img_even = (ImageView) findViewById(R.id.imgeven);
        img_odd = (ImageView) findViewById(R.id.imgodd);
        sliding_layout = findViewById(R.id.footerhifz);
        img_showfooter = findViewById(R.id.img_showfooter);

        // INFO IN FOOTER
        txtSure = findViewById(R.id.txtsure);
        txtSureNumber = findViewById(R.id.tx_snumber);


        // SETTINGS OPTIONS IN SETTING FOOTER
        txtAyeAz = findViewById(R.id.txt_ayeaz);
        txtAyeTa = findViewById(R.id.txt_ayeta);
        txtPauseBetween = findViewById(R.id.txt_pause_between);
        txtSeccond = findViewById(R.id.txt_seccond);
        spPause = findViewById(R.id.sp_pause_between);
        final Spinner spinspeed = findViewById(R.id.sp_speed);
        edRepeatAye = findViewById(R.id.ed_repeat_aye);
        edRepeatLimit = findViewById(R.id.ed_repeat_limit);
        CheckBox cb_pausebetween = (CheckBox) findViewById(R.id.cb_pause_between);
        cb_limit_play = (CheckBox) findViewById(R.id.cb_limit);

        btnnextpage = findViewById(R.id.btnnext);
        btnprevpage = findViewById(R.id.btnprev);
        txtsafhe = findViewById(R.id.tx_page);
        txtjoz = findViewById(R.id.tx_joz);
        txttekrar = findViewById(R.id.txttekrar);
        ImageView close_qari = findViewById(R.id.collapse_qarilist);
        ImageView close_play_settings = findViewById(R.id.collapse_play_settings);

        footerback = findViewById(R.id.li14);
        layinfo = findViewById(R.id.lay_page_info);
        lay_qari = findViewById(R.id.qari_lay);
        lay_PlaySettings = findViewById(R.id.lay_play_settings);
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        recyclerView = findViewById(R.id.qari_recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ActivityHifzFont.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        root = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);

        menuview = new View(ActivityHifzFont.getAppContext());
        menuview.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        menuview.setBackgroundColor((Color.TRANSPARENT));
        root.addView(menuview);

        listmenu = (ImageView) findViewById(R.id.listmenu);
        FrameLayout fl = (FrameLayout) findViewById(R.id.fl_speed);

        darkArrowColor = this.getResources().getColor(R.color.arrowdiabletint);
        lighArrowColor = this.getResources().getColor(R.color.arrowenabletint);

        Intent intent = getIntent();
        projectid = intent.getIntExtra("projectid", 0);
        int jabeorlist = intent.getIntExtra("jabeorlist", 0);
        int jabeid = intent.getIntExtra("jabeid", 0);

        setGray(btnqari);

        qarilist = cdb.GetQarilist(projectid, "hefzproject", db);
        AdaptRHifzSafQari adapter = new AdaptRHifzSafQari(qarilist, db, cdb);
        recyclerView.setAdapter(adapter);

        ayelist.clear();
        // Verse source: jabeorlist 0 loads the project's verses from the database, filtered by
        // jabeid when that is nonzero; otherwise the list prepared in listforhefzfromanother is
        // used.
        if (jabeorlist == 0) {
            if (jabeid == 0)
                ayelist = cdb.GetAyatList("GetAyehaByPid", new String[]{"" + projectid}, false);
            else
                ayelist = cdb.GetAyatList("GetAyehaByPidAndJid", new String[]{"" + projectid, "" + jabeid}, false);
        } else {
            ayelist = listforhefzfromanother;
        }

        // Adopts the prepared map and page list. They must be in place before trytoGonextPage
        // below loads the first page.
        AllAyemap = tempmap;
        pagenumberlist = temppagelist;

        ChangeColors(mycolor.getColorCode());

        wasfirstcheckofdownload = false;

        qari = cdb.getQariFromSettings();
        Resources res = getResources(); //Resource object from caller Context
        qariImageId = res.getIdentifier(qari.getPath(), "drawable", this.getPackageName());
        btnqari.setImageResource(qariImageId);

        shomareshgar = 0;
        trytoGonextPage();

        // Uses the last project verse as the default range end shown in the settings panel.
        Ayeclass ac = ayelist.get(ayelist.size() - 1);
        txtAyeTa.setText(ac.getSname() + " (" + ac.getAyeNumber() + " )");

        // The speed control is hidden below API 23, the level at which MediaPlayer playback speed
        // became settable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            fl.setVisibility(View.GONE);

        speed = storage.loadPlaySpeed();

        String[] sss = new String[]{"0.5 x", "0.7 x", "1.0 x", "1.2 x", "1.5 x", "1.7 x", "2.0 x", "3.0 x"};
        ArrayAdapter<String> speedadapter = new ArrayAdapter<String>(this, R.layout.spin_item_smaller, sss);
        spinspeed.setAdapter(speedadapter);
        spinspeed.setSelection(storage.loadPlaySpeedSpinnerindex());
        spinspeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                StopPlayAndHandlersAndAB();

                storage.storePlaySpeedSpinnerindex(position);
                String ss = speedadapter.getItem(position);
                // Drops the trailing " x" from the label, so "1.5 x" parses as 1.5. Changing speed
                // stops everything so no timer keeps the old scale.
                ss = ss.substring(0, ss.length() - 2);
                speed = Float.parseFloat(ss);
                storage.storePlaySpeed(speed);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Pause choices: entry 0 means as long as the recitation, stored as the 1000 sentinel, and
        // entries 1 to 30 mean that many seconds.
        String[] paus = new String[31];

        paus[0] = "به میزان قرائت";
        for (int i = 1; i < 31; i++)
            paus[i] = "" + i;

        ArrayAdapter<String> pauseadapter = new ArrayAdapter<String>(this, R.layout.spin_item_smaller, paus);
        spPause.setAdapter(pauseadapter);
        spPause.setSelection(0);
        spPause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0)
                    pauseSeccond = 1000;
                else
                    pauseSeccond = position;

                StopPlayAndHandlersAndAB();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ////// ACTION OF UI CONTROLS

        cb_pausebetween.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {

                txtSeccond.setVisibility(View.VISIBLE);
                spPause.setVisibility(View.VISIBLE);
                if (spPause.getSelectedItemPosition() == 0)
                    pauseSeccond = 1000;
                else
                    pauseSeccond = spPause.getSelectedItemPosition();

            } else {

                txtSeccond.setVisibility(View.GONE);
                spPause.setVisibility(View.GONE);
                pauseSeccond = 0;

            }
        });

        // Turning range play on fills unset endpoints with the current verse and the last project
        // verse, and tints the play button to show the mode.
        cb_limit_play.setOnCheckedChangeListener((buttonView, ischecked) -> {

            limitPlay = ischecked;
            StopPlayAndHandlersAndAB();
            if (ischecked) {
                btnplay.setBackgroundColor(getResources().getColor(petrov.kristiyan.colorpicker.R.color.color3));
                if (selectedPlayFromAye == null || selectedPlayFromAye.getAyeNumber() == 0) {
                    selectedPlayFromAye = thisaye;
                    txtAyeAz.setText(selectedPlayFromAye.getSname() + " (" + selectedPlayFromAye.getAyeNumber() + " )");
                }
                if (selectedPlayToAye == null || selectedPlayToAye.getAyeNumber() == 0) {
                    selectedPlayToAye = ayelist.get(ayelist.size() - 1);
                    txtAyeTa.setText(selectedPlayToAye.getSname() + " (" + selectedPlayToAye.getAyeNumber() + " )");
                }
            } else
                btnplay.setBackgroundColor(getResources().getColor(R.color.null_dn));

        });

        /////////////////////////////////////  Click on UI control ///////////////////////////////
        close_qari.setOnClickListener(v -> hideQariList());
        close_play_settings.setOnClickListener(v -> hidePlaySettings());

        listmenu.setOnClickListener(v -> ShowMENU(v, thisaye, false, null));
        dlpage.setOnClickListener(v -> GoToQariOneDl());

        txtAyeAz.setOnClickListener(v -> {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ActivityHifzFont.this);

            View dialogview = getLayoutInflater().inflate(R.layout.dialog_select_range_to_play, null);
            Spinner spin = (Spinner) dialogview.findViewById(R.id.spin_aye);

            SpinAdapSureDetails adaptspinaye = new SpinAdapSureDetails(ActivityHifzFont.this, R.layout.spin_item, ayelist);

            spin.setAdapter(adaptspinaye);
            spin.setSelection(0);
            spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    playFrom = i;

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            builder.setPositiveButton("تایید", (dialogInterface, i) -> {
                tedadePakhshFeli = 0;
                tedadePakhshLimitFeli = 0;
                selectedPlayFromAye = adaptspinaye.getItem(playFrom);
                // The spinner gives the verse from ayelist; it is swapped for the page-map
                // instance so its position in page is valid for GOTOAYE.
                selectedPlayFromAye = GetAyeIndexInMapInPage(selectedPlayFromAye.getAyeid(), selectedPlayFromAye.getPage());
                txtAyeAz.setText(selectedPlayFromAye.getSname() + " (" + selectedPlayFromAye.getAyeNumber() + " )");
                GOTOAYE(selectedPlayFromAye);
                dialogInterface.dismiss();
            });
            builder.setNegativeButton("انصراف", (dialogInterface, i) -> dialogInterface.dismiss());
            builder.setCancelable(false);
            builder.setView(dialogview);

            android.app.AlertDialog alertDialog = builder.create();

            alertDialog.show();
        });

        txtAyeTa.setOnClickListener(v -> {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ActivityHifzFont.this);

            View dialogview = getLayoutInflater().inflate(R.layout.dialog_select_range_to_play, null);
            Spinner spin = (Spinner) dialogview.findViewById(R.id.spin_aye);
            TextView txtonvan = (TextView) dialogview.findViewById(R.id.textOnvan);
            txtonvan.setText("اتمام پخش صوت تا: ");
            SpinAdapSureDetails adaptspinaye = new SpinAdapSureDetails(ActivityHifzFont.this, R.layout.spin_item, ayelist);

            spin.setAdapter(adaptspinaye);
            spin.setSelection(ayelist.size() - 1);
            spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    playTo = i;

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            builder.setPositiveButton("تایید", (dialogInterface, i) -> {
                tedadePakhshFeli = 0;
                tedadePakhshLimitFeli = 0;
                selectedPlayToAye = adaptspinaye.getItem(playTo);
                // Only the range end changes here; no jump happens, because playback starts from
                // the range start.
                selectedPlayToAye = GetAyeIndexInMapInPage(selectedPlayToAye.getAyeid(), selectedPlayToAye.getPage());
                txtAyeTa.setText(selectedPlayToAye.getSname() + " (" + selectedPlayToAye.getAyeNumber() + " )");
                dialogInterface.dismiss();
            });
            builder.setNegativeButton("انصراف", (dialogInterface, i) -> dialogInterface.dismiss());
            builder.setCancelable(false);
            builder.setView(dialogview);

            android.app.AlertDialog alertDialog = builder.create();

            alertDialog.show();
        });

        layinfo.setOnClickListener(v -> {
            ShowGotoAyeDialog();
        });

        // Page arrows stop playback before moving so audio of the old page does not continue.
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
        // Cycles the repeat count from 1 to 10, then 99 shown as the infinity sign, then back to
        // 1. Example: 10 becomes 99 (∞), and 99 becomes 1.
        btnincrease.setOnClickListener(v -> {

            if (tedadtekrar < 10) {
                tedadtekrar = tedadtekrar + 1;
                txttekrar.setText("" + tedadtekrar);
                edRepeatAye.setText("" + tedadtekrar);
            } else if (tedadtekrar == 10) {
                tedadtekrar = 99;
                txttekrar.setText("" + DecimalFormatSymbols.getInstance().getInfinity());
                edRepeatAye.setText("99");

            } else {
                tedadtekrar = 1;
                txttekrar.setText("" + tedadtekrar);
                edRepeatAye.setText("" + tedadtekrar);
            }
        });
        // Toggles A-B mode. Turning it on first switches the reciter setting to id 26 when another
        // is selected, broadcasts the change and refreshes the icon; the mode is still enabled by
        // the lines below. A lone leftover start word is dropped, and a stored two-word range can
        // be replayed or replaced.
        btnAB.setOnClickListener(v -> {
            if (isABActive) {
                disableAB();
            } else {
                tryToStopPlayer();
                if (qari.getId() != 26) {
                    db.updateQariId(26);
                    qari = cdb.getQariFromSettings();
                    storage.storeQari(qari.getPath());
                    Intent br_intent = new Intent(Broadcast_CHANGE_QARI);
                    sendBroadcast(br_intent);
                    wasfirstcheckofdownload = false;

                    qariImageId = res.getIdentifier(qari.getPath(), "drawable", this.getPackageName());
                    btnqari.setImageResource(qariImageId);

                    disableAB();
                    FancyToast.makeText(ActivityHifzFont.this, "برای قرائت محدوده ای باید صوت منشاوی (باکیفیت) را انتخاب کنید", FancyToast.LENGTH_LONG, 1, false).show();
                }

                tedadePakhshFeli = 0;
                isplaying = false;
                btnplay.setImageResource(R.drawable.ic_play);
                btnAB.setBackgroundColor(getResources().getColor(petrov.kristiyan.colorpicker.R.color.color12));
                isABActive = true;
                storage.storeABState(true);

                if (ABWordsList.size() == 1)
                    ABWordsList.clear();
                if (ABWordsList.size() == 0)
                    FancyToast.makeText(ActivityHifzFont.this, "کلمه ابتدای محدوده  تقطیع را انتخاب کنید", FancyToast.LENGTH_LONG, 4, false).show();
                else if (ABWordsList.size() == 2) {
                    android.app.AlertDialog dlgcontinueornew = new AlertDialog.Builder(this).create();
                    dlgcontinueornew.setMessage("آیا میخواهید محدوده قبلی پخش شود یا محدوده جدیدی انتخاب کنید");
                    dlgcontinueornew.setButton(AlertDialog.BUTTON_POSITIVE, "پخش محدوده قبلی", (dialogi, i1) -> {
                        GOTOAYE(ABSelectedAYE);
                        isplaying = true;
                        btnplay.setImageResource(R.drawable.ic_pause);
                        audioPlayer(thisaye.getIndexinlist());
                        dialogi.dismiss();
                    });
                    dlgcontinueornew.setButton(AlertDialog.BUTTON_NEGATIVE, "انتخاب محدوده جدید", (dialogi, i1) -> {

                        ABWordsList.clear();
                        FancyToast.makeText(ActivityHifzFont.this, "کلمه انتهای محدوده تقطیع را انتخاب کنید", FancyToast.LENGTH_LONG, 4, false).show();
                    });
                    dlgcontinueornew.setCancelable(false);
                    dlgcontinueornew.setOnCancelListener(dialogi -> {
                        ABWordsList.clear();
                        FancyToast.makeText(ActivityHifzFont.this, "کلمه ابتدای محدوده تقطیع را انتخاب کنید", FancyToast.LENGTH_LONG, 4, false).show();
                    });
                    dlgcontinueornew.show();
                }

            }
        });
        // Three states. Paused resumes the service player. Playing with a timer pending cancels
        // the timer and stops, leaving a fresh start for the next press; playing otherwise pauses.
        // Idle starts through FirstTimePlay.
        btnplay.setOnClickListener(v -> {
            if (ispaused) {
                ispaused = false;
                if (player != null)
                    player.playMedia();

                btnplay.setImageResource(R.drawable.ic_pause);
                isplaying = true;

            } else if (isplaying) {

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
                    if (player != null)
                        player.pauseMedia();
                }

                isplaying = false;
                btnplay.setImageResource(R.drawable.ic_play);
            } else {
                FirstTimePlay();
            }

        });

        // Opening the reciter list stops all playback and A-B mode before the list slides up.
        btnqari.setOnClickListener(v -> {

            disableAB();
            isplaying = false;
            tryToStopPlayer();
            tedadePakhshFeli = 0;
            btnplay.setImageResource(R.drawable.ic_play);
            lay_qari.setVisibility(View.VISIBLE);
            lay_qari.startAnimation(slide_up);

        });

        // Opening play settings stops playback, and defaults the range start to the first project
        // verse if none was chosen.
        btnPlaySettings.setOnClickListener(v -> {

            if (selectedPlayFromAye.getAyeNumber() == 0)
                selectedPlayFromAye = ayelist.get(0);
            txtAyeAz.setText(selectedPlayFromAye.getSname() + " (" + selectedPlayFromAye.getAyeNumber() + " )");
            isplaying = false;
            tryToStopPlayer();
            tedadePakhshFeli = 0;
            btnplay.setImageResource(R.drawable.ic_play);
            lay_PlaySettings.setVisibility(View.VISIBLE);
            lay_PlaySettings.startAnimation(slide_up);

        });

        // Audio list, keep-screen-on and stored night and frame preferences are applied last, once
        // the first page and verse are loaded.
        loadAudio();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isDarkOn = storage.loadNightCheck();
        if (isDarkOn) {
            ChangeColors(Blackcolor);
            HighlightCurrentAye(thisaye.getAyeid());
        }
        isframeON = storage.loadHasFrame();
        if (isframeON)
            ShowFrame(thispagenumber);
    }

}
