/*
 * Runs the Quran page screen: a right-to-left ViewPager2 of pages with footers for plain reading,
 * aye-by-aye review with grading and voice recording, staged memorization, and chain sessions,
 * picked by the page type read from the launching intent. onCreate opens three database helpers,
 * loads QuranViewModel, SettingsViewModel, DisplayViewModel and HifzViewModel, binds views and
 * only then creates the AudioPlayer. onDestroy removes the forever observers, unbinds the player
 * service and closes the databases. Every page change goes through onPageChanged, which loads the
 * page's ayahs, rebuilds audio paths and selects an aye; selectAye either starts it or scrolls the
 * pager first. Configuration changes are handled in place by re-inflating the layout and calling
 * bindViews again, and the static currentActivity and img_qari point at the latest instance.
 */
package ir.melsarex.noor;

import A1.PageRestoreTask;

import B2.PageChangeListener;

import D1.IndexedObserver;
import D1.PulseUpdateListener;
import D1.WordPosition;

import D4.ToastUtils;

import E2.ChainSetupTask;

import M2.AutoPlayObserver;
import M2.AyeObserver;
import M2.StateObserver;

import T1.ActivityResultRequest;
import T1.BackPressCallback;

import T3.VisibilityToggle;

import W.QueryTypes;

import Z4.CancelAction;
import Z4.ChainSetupClick;
import Z4.ChainStartClick;
import Z4.ClickAction;
import Z4.ColorAnimUpdate;
import Z4.DialogAction;
import Z4.DialogClickListener;
import Z4.DismissAction;
import Z4.IndexedAction;
import Z4.LiveDataAction;
import Z4.PlayerServiceConnection;
import Z4.QariPickListener;
import Z4.QuranPageFragment;
import Z4.SpeedSpinnerListener;
import Z4.StateAction;
import Z4.UiAction;
import Z4.ViewCallback;
import Z4.WordTag;

import a5.AyeArrayAdapter;
import a5.QuranPagerAdapter;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import c5.AudioEntry;
import c5.AudioItem;
import c5.Ayah;
import c5.AyahDetail;
import c5.AyeDisplayMode;
import c5.CardSource;
import c5.ChainRequest;
import c5.EyeIconListener;
import c5.KeystoreEntry;
import c5.PlaybackState;
import c5.PlayerCallback;
import c5.ProjectData;
import c5.QariInfo;
import c5.QuranPage;
import c5.RecitationState;
import c5.WordMeaning;

import g5.FragmentBase;

import ir.melsarex.noor.helpers.AppHelper;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.AudioPlayer;
import ir.melsarex.noor.helpers.ChainSession;
import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.helpers.MediaPlayerService;
import ir.melsarex.noor.helpers.PlaybackListener;
import ir.melsarex.noor.helpers.PlaybackRange;
import ir.melsarex.noor.helpers.SessionManager;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Reflection;

import z5.DisplayViewModel;
import z5.HifzViewModel;
import z5.QuranViewModel;
import z5.SettingsViewModel;
import z5.SpeedSetting;

public class ActivityQuranPage extends AppCompatActivity implements ViewCallback, PlaybackListener, EyeIconListener, PlayerCallback {
    public static boolean isResumed;
    /**
     * Set in onCreate and used there as the Context for the database singletons and for
     * DisplayViewModel.setMode. onDestroy clears it only while it still points at this instance,
     * so a newer activity keeps its reference.
     */
    public static ActivityQuranPage currentActivity;
    /**
     * Static, so it outlives a single layout. bindViews rebinds it after each setContentView, and
     * onDestroy nulls it together with currentActivity.
     */
    public static ImageView img_qari;
    /**
     * Read by addAudioEntry. setupQariImage and onPageChanged set it to false; both of its
     * branches there build the entry the same way.
     */
    public static boolean isAlternateSource;
    /**
     * Static list handed to QuranViewModel.load in onCreate, so its contents carry over from one
     * launch of this activity to the next.
     */
    public static ArrayList pendingItems = new ArrayList<>();
    /**
     * Copied from pageInfo.offsets for project pages, and ayeCountOnPage is set to its length.
     * markAyeResult caps the new stage at that length and reads index newStage - 1, so with 5
     * offsets the highest index read is 4.
     */
    public int[] ayeOffsets;
    public AppSettings resourceDatabase;
    public ImageView btn_increasearea;
    public ImageView showAyeButton;
    public SessionManager preferenceStore;
    public View footerView;
    public ImageView btn_memorized;
    public ImageView btn_not_memorized;
    public ImageView imgShowfooter;
    public CardSource pageType;
    public ImageView playButton;
    public View chainFooterView;
    public ImageView btn_ab;
    public TextView chainStageTitle;
    public ImageView btnSettings;
    public TextView chainRepeatCount;
    public TextView txtsure;
    public SeekBar chainProgressBar;
    public ImageView chainPlayButton;
    public TextView thispagenumbersub;
    public ImageView chainMenuButton;
    public TextView juzNumberText;
    public ImageView chainNextPartButton;
    public TextView txttekrar;
    public ImageView chainShowAyeButton;
    /**
     * Holds AudioEntry objects. buildAudioPaths replaces it with a fresh list and pushes it to
     * audioPlayer and preferenceStore; onPageChanged then reloads it from preferenceStore.
     */
    public ArrayList audioPaths;
    /**
     * Stays null outside a chain session. advanceToNextVerse, buildAudioList and startPlayback
     * each check it for null before reading endAye, active, qari or currentAyah.
     */
    public ChainSession chainSession;
    public String recordingPath;
    public ViewGroup rootContent;
    public MediaRecorder recorder;
    public DatabaseHelper dataBaseHelperquranquestions;
    public ImageView btn_sahih;
    public ImageView btnmic;
    public String storagePath;
    public ImageView btnnext;
    public QuranPagerAdapter pagerAdapter;
    public ImageView btn_zaeef;
    public QuranViewModel viewModel;
    public ImageView btnlearnart;
    public SettingsViewModel settingsViewModel;
    public ImageView btn_play_recorded;
    public DisplayViewModel displayViewModel;
    public ImageView btn_stop;
    public HifzViewModel playerViewModel;
    public LinearLayout ayestatus;
    public ViewPager2 pager;
    public ConstraintLayout layControls;
    public ConstraintLayout layButtons;
    public AyeDisplayMode savedDisplayMode;
    public TextView btn_record_status;
    public TextView txtJabe;
    public AudioPlayer audioPlayer;
    public MediaPlayer mediaPlayer;
    public ImageView show_Aye;
    /**
     * Starts true. showQariPicker sets it to false when there is no qari of kind 9 and it goes
     * straight to startRangeSelection.
     */
    public boolean askRangeOnStart = true;
    /**
     * Name of the table that holds word timing. updateSegmentTable replaces it for the current
     * qari, and selectWord puts it directly into its SQL text.
     */
    public String segmentTable = "segment";
    public AyeDisplayMode pendingDisplayMode = null;
    public boolean errorShown = false;
    /**
     * Volatile because playback callbacks touch it. It is cleared on a stop that arrives while the
     * activity is finishing, on every page change and on every permission result.
     */
    public volatile boolean isBusy = false;
    public final HashSet selectedAyeIds = new HashSet<>();
    /**
     * Set at the start of onConfigurationChanged. It is cleared there at once only when the new
     * layout has no pager; otherwise it stays set while the page restore is posted.
     */
    public boolean configChanging = false;
    /**
     * When a configuration change leaves no pager on a chain page, a non-null value here makes
     * onConfigurationChanged run UiAction 2 on the UI thread.
     */
    public ChainRequest pendingChain = null;
    public boolean stopRequested = false;
    /**
     * Set just before advanceToNextVerse asks QuranViewModel.hasNext. It is cleared when there is
     * no next aye and in endSession.
     */
    public boolean isChainAdvancing = false;
    public final String logTag = "ActivityQuranPage";
    public boolean isRecitePaused = false;
    public boolean isPlayingAye = false;
    public String currentSource = "";
    /**
     * Scales from 1.0 to 1.2. bindViews sets a one-second infinite reverse loop on it;
     * applyRecitationState starts it for ordinal 2 and cancels it for ordinals 0 and 1.
     */
    public final ValueAnimator pulseAnimator = ValueAnimator.ofFloat(1.0F, 1.2F);
    public Ayah startAye = new Ayah();
    public Ayah endAye = new Ayah();
    public int ayeCountOnPage = 0;
    public ProjectData pageInfo = new ProjectData();
    public float animProgress = 0.0F;
    /**
     * uiHandler and playbackHandler are both emptied by stopPlaybackAndReset and
     * onConfigurationChanged; clearRangeSelection empties only playbackHandler.
     */
    public final Handler uiHandler = new Handler();
    public final Handler playbackHandler = new Handler();
    public int projectId = 0;
    public String fetchWhere = "";
    public int startIndex = 0;
    public boolean isRecordingSession = false;
    public boolean isRangeSelecting = false;
    /**
     * Collects the tapped AyahDetail words of a range, first word then last word. selectWord acts
     * when it holds one or two entries, and startRangeSelection drops a lone leftover word.
     */
    public final ArrayList rangeSelection = new ArrayList<>();
    /**
     * Page number of the pager's current item, set by onPageChanged. selectAye compares an aye's
     * page with it to decide between starting the aye and scrolling first.
     */
    public int currentPageNumber = 0;
    public AppHelper meaningsdb = null;
    public Ayah targetAye = new Ayah();
    /**
     * Number of leading words of the aye that toggleAyeVisibility reveals without delay; each
     * later word gets a growing delay.
     */
    public int visibleWordCount = 1;
    public final StateObserver stateObserver = new StateObserver(this);
    public final AyeObserver ayeObserver = new AyeObserver(this);
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultRequest(2), new LiveDataAction(this, 5));

    /**
     * Handles a word tap while a range is being picked. It loads the word's meaning from
     * fa_meanings (columns 0, 8 and 9) and, in range mode, the word's start and end from the
     * current segment table. It then appends the word to rangeSelection. The first tap shows a
     * prompt toast; the second either starts playback of the range or clears it. The SQL is built
     * by string concatenation from the aye id, the word number and segmentTable.
     */
    public static void selectWord(ActivityQuranPage page, AyahDetail word, int ayeId) {
        if (word != null) {
            AppHelper meaningsdb = page.meaningsdb;
            int wordNumber = word.wordNumber;
            meaningsdb.open();
            WordMeaning meaning = new WordMeaning();
            try (Cursor cursor = meaningsdb.db.rawQuery("select * from fa_meanings where ayeid = " + ayeId
                    + " and wordno = " + wordNumber, null)) {
                // When no row matches, the word still gets a WordMeaning, but with its fields
                // unset.
                if (cursor.moveToFirst()) {
                    meaning.id = cursor.getInt(0);
                    meaning.meaning = cursor.getString(8);
                    meaning.explanation = cursor.getString(9);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            word.meaning = meaning;
            if (page.isRangeSelecting) {
                AppSettings resourceDatabase = page.resourceDatabase;
                int position = word.wordNumber;
                String table = page.segmentTable;
                resourceDatabase.open();
                WordPosition wordPosition = new WordPosition();
                try (Cursor cursor = resourceDatabase.db.rawQuery("select * from " + table + " where thisayeid = "
                        + ayeId + " and position = " + position, null)) {
                    // Columns 1 and 2 hold the segment start and end that startPlayback later
                    // turns into a PlaybackRange. When no row matches, the position keeps its
                    // default values.
                    if (cursor.moveToFirst() && cursor.getCount() > 0) {
                        cursor.getInt(0);
                        wordPosition.start = cursor.getInt(1);
                        wordPosition.end = cursor.getInt(2);
                        cursor.getInt(3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                word.position = wordPosition;
            }
        }
        ArrayList rangeSelection = page.rangeSelection;
        rangeSelection.add(word);
        // Only word numbers are compared, not aye ids. Example: words 3 then 7 start playback; 7
        // then 3, or 5 then 5, empty the list and show an error toast, so the next tap counts as a
        // new first word.
        if (rangeSelection.size() == 1) {
            ToastUtils.make(page,
                    "\u06a9\u0644\u0645\u0647 \u0627\u0646\u062a\u0647\u0627\u06cc \u0645\u062d\u062f\u0648\u062f\u0647 \u062a\u0642\u0637\u06cc\u0639 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                    1, 4).show();
        } else if (rangeSelection.size() == 2) {
            if (((AyahDetail) rangeSelection.get(0)).wordNumber < ((AyahDetail) rangeSelection.get(1)).wordNumber) {
                // The aye returned here is not used; playback is triggered by setting the PLAYING
                // state on HifzViewModel.
                page.currentAyah();
                page.playerViewModel.setPlaybackState(PlaybackState.PLAYING);
            } else {
                rangeSelection.clear();
                page.clearRangeSelection();
                ToastUtils.make(page,
                        "\u06a9\u0644\u0645\u0647 \u0627\u0646\u062a\u0647\u0627\u06cc\u06cc \u0628\u0627\u06cc\u062f \u0628\u0639\u062f \u0627\u0632 \u06a9\u0644\u0645\u0647 \u06cc \u0627\u0648\u0644 \u0628\u0627\u0634\u062f",
                        1, 2).show();
            }
        }
    }

    /**
     * Pending messages on both handlers are dropped before the state goes to STOPPED, so nothing
     * queued earlier runs after the stop. clearRangeSelection then ends range mode and resets the
     * repeat count.
     */
    public static void stopPlaybackAndReset(ActivityQuranPage page) {
        PlaybackState targetPlaybackState = PlaybackState.STOPPED;
        page.uiHandler.removeCallbacksAndMessages(null);
        page.playbackHandler.removeCallbacksAndMessages(null);
        page.playerViewModel.setPlaybackState(targetPlaybackState);
        page.clearRangeSelection();
    }

    /**
     * Appends one AudioItem for an aye with the given qari. Its title comes from the qari name,
     * its file name is the aye's audioFile plus ".mp3", and its local path comes from the qari's
     * imageName under basePath.
     */
    public static void addAudioEntry(ArrayList list, Ayah ayah, QariInfo qari, String basePath) {
        String localPath;
        String title;

        if (!isAlternateSource) {
            localPath = ayah.getLocalPath(qari.imageName, basePath);
            title = ayah.getTitle(qari.name);
        } else {
            localPath = ayah.getLocalPath(qari.imageName, basePath);
            title = ayah.getTitle(qari.name);
        }
        list.add(new AudioItem(title, ayah.audioFile + ".mp3", localPath));
    }

    /**
     * Turns text into a count of at least 1. " 5 " gives 5, while "0", "-2", "abc" and null (whose
     * trim throws) all give 1.
     */
    public static int parsePositiveInt(String str) {
        try {
            int val = Integer.parseInt(str.trim());
            return val > 0 ? val : 1;
        } catch (Exception ignored) {
            return 1;
        }
    }

    @Override
    public final void onAyeChanged(AudioItem item) {
    }

    @Override
    public final void onPlaybackCompleted() {
        // runOnUiThread runs UiAction 1 at once when already on the UI thread, and otherwise posts
        // it there.
        runOnUiThread(new UiAction(this, 1));
    }

    @Override
    public final void onStateChanged() {
    }

    @Override
    public final void onPlaybackStopped() {
        // Once the activity is finishing or destroyed, no UI work is queued and only the busy flag
        // is released, so a later play request is not blocked.
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new UiAction(this, 0));
        } else {
            isBusy = false;
        }
    }

    /**
     * The activity is not recreated on these changes; the layout is rebuilt in place. First it
     * snapshots the playback state (null counts as STOPPED), empties both handlers and the range
     * selection, and remembers the pager index. Then it re-inflates the layout and rebinds views,
     * footers and the qari image. Audio paths are rebuilt only from STOPPED or an interop state,
     * so a playing list is left alone. Both play buttons are restored from the snapshot, and the
     * header texts are refreshed from the current aye.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        configChanging = true;

        PlaybackState lastAudioState = (PlaybackState) playerViewModel.stateData.getValue();
        if (lastAudioState == null) {
            lastAudioState = PlaybackState.STOPPED;
        }

        uiHandler.removeCallbacksAndMessages(null);
        playbackHandler.removeCallbacksAndMessages(null);

        clearRangeSelection();
        int savedPage = viewModel.pageIndex.getValue() != null ? ((Integer) viewModel.pageIndex.getValue()).intValue() : 0;

        // The old pager is detached from its adapter before the layout is replaced; bindViews
        // gives the new pager a fresh adapter.
        if (pager != null) pager.setAdapter(null);

        setContentView(R.layout.activity_hifz_font);

        bindViews();

        if (pageType == CardSource.CHAINHIFZ) setupChainFooter();

        if (pager != null) {
            // Posting to the new pager makes the restore of savedPage run after the re-inflated
            // pager is attached.
            pager.post(new PageRestoreTask(savedPage, 4, this));
        } else {
            configChanging = false;
        }

        setupQariImage();

        if (lastAudioState == PlaybackState.STOPPED ||
                lastAudioState == PlaybackState.INTEROP_AFTER_PAGE_CHANGED ||
                lastAudioState == PlaybackState.INTEROP_BEFORE_AUDIO_DOWNLOAD ||
                lastAudioState == PlaybackState.INTEROP_BEFORE_FONT_DOWNLOAD) {
            buildAudioPaths();
        }

        if (playButton != null) {
            int icon = (lastAudioState == PlaybackState.PLAYING) ? R.drawable.pause_svgrepo_com : R.drawable.play_svg2;
            playButton.setImageResource(icon);
        }
        if (chainPlayButton != null) {
            int icon = (lastAudioState == PlaybackState.PLAYING) ? R.drawable.pause_svgrepo_com : R.drawable.play_svg2;
            chainPlayButton.setImageResource(icon);
        }

        if (pager != null) {
            // Posted behind the page restore, so UiAction 4 runs after the pager has its saved
            // page back.
            pager.post(new UiAction(this, 4));
        } else if (pageType == CardSource.CHAINHIFZ && pendingChain != null) {
            runOnUiThread(new UiAction(this, 2));
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (pageType == CardSource.MOROOR_PAGE) showMoroorControls();

        // The juz, page and sura labels are bound anew by bindViews, so they are filled here from
        // the current aye rather than waiting for the next aye change.
        juzNumberText.setText(MessageFormat.format("{0}", Integer.valueOf(currentAyah().juz)));
        thispagenumbersub.setText(MessageFormat.format("{0}", Integer.valueOf(currentAyah().page)));
        txtsure.setText(MessageFormat.format("{0} ({1})", currentAyah().surahName, Integer.valueOf(currentAyah().surahNumber)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifz_font);

        currentActivity = this;

        // The page type extra is an ordinal into CardSource and defaults to 0. ayetogo is an aye
        // id to open at, and 0 means none.
        pageType = CardSource.values()[getIntent().getIntExtra("quranpagetype", 0)];
        projectId = getIntent().getIntExtra("projectid", 0);
        boolean justcanmoroor = getIntent().getBooleanExtra("justcanmoroor", false);
        fetchWhere = getIntent().getStringExtra("fetchwhere");
        int projectType = getIntent().getIntExtra("jabeid", 0);
        int queryIndex = getIntent().getIntExtra("queryType", 0);
        int queryType = QueryTypes.values(6)[queryIndex];
        int targetAyeId = getIntent().getIntExtra("ayetogo", 0);

        // All three helpers are singletons opened here and closed in onDestroy. They must be open
        // before the view models and bindViews query them.
        dataBaseHelperquranquestions = DatabaseHelper.getInstance(currentActivity);
        dataBaseHelperquranquestions.open();
        resourceDatabase = AppSettings.getInstance(currentActivity);
        resourceDatabase.open();
        meaningsdb = AppHelper.getInstance(currentActivity);
        meaningsdb.open();

        preferenceStore = new SessionManager(this, 1);

        try {
            viewModel = (QuranViewModel) new ViewModelProvider(this).get(Reflection.getOrCreateKotlinClass(QuranViewModel.class));
            // Any exception from the view model setup is swallowed here, so later steps run with
            // whatever state was set.
            viewModel.load(this, projectId, projectType, justcanmoroor, fetchWhere, pendingItems);
            viewModel.pageTypeData.setValue(pageType);
        } catch (Exception ignored) {
        }

        // Project-based page types need either project data or a non-empty aye list. With a
        // project id, missing data makes the offsets read throw; the catch then shows a toast,
        // clears the stored project and aye ids, and calls finish. finish only schedules the
        // close, so the rest of onCreate still runs.
        if (pageType == CardSource.MOROOR_PAGE || pageType == CardSource.HIFZ_PAGE || pageType == CardSource.CHAINHIFZ) {
            if (projectId != 0) {
                try {
                    pageInfo = (ProjectData) viewModel.projectData.getValue();
                    int[] offsets = pageInfo.offsets;
                    ayeCountOnPage = offsets.length;
                    ayeOffsets = offsets;
                    preferenceStore.setProjectId(projectId);
                } catch (Exception e) {
                    ToastUtils.make(this,
                            "\u0627\u06cc\u0646 \u0644\u06cc\u0633\u062a \u062d\u0627\u0648\u06cc \u0622\u06cc\u0627\u062a \u0646\u0628\u0648\u062f",
                            1, 3).show();
                    preferenceStore.setProjectId(0);
                    preferenceStore.setAyeId(0);
                    finish();
                }
            } else if (viewModel.ayahs.getValue() == null || ((List) viewModel.ayahs.getValue()).isEmpty()) {
                ToastUtils.make(this,
                        "\u0644\u06cc\u0633\u062a \u0622\u06cc\u0627\u062a \u062e\u0627\u0644\u06cc \u0627\u0633\u062a",
                        1, 3).show();
                finish();
            }
        }

        settingsViewModel = (SettingsViewModel) new ViewModelProvider(this).get(Reflection.getOrCreateKotlinClass(SettingsViewModel.class));
        displayViewModel = (DisplayViewModel) new ViewModelProvider(this).get(Reflection.getOrCreateKotlinClass(DisplayViewModel.class));
        playerViewModel = (HifzViewModel) new ViewModelProvider(this).get(Reflection.getOrCreateKotlinClass(HifzViewModel.class));

        playerViewModel.init(currentActivity, resourceDatabase);
        settingsViewModel.init(currentActivity);
        // Display settings are seeded from the somedata preferences file: night theme index, frame
        // flag, frame type and fullscreen flag.
        SharedPreferences prefs = currentActivity.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", 0);
        Integer themeId = prefs.getInt("nighSpIndex", 0);
        displayViewModel.nightIndex.setValue(themeId);

        Boolean frameState = prefs.getBoolean("hasframe", false);
        displayViewModel.hasFrame.setValue(frameState);

        Integer frameType = prefs.getInt("page_frame_type", 0);
        displayViewModel.frameType.setValue(frameType);

        Boolean fullscreenState = prefs.getBoolean("isfullscreen", false);
        displayViewModel.fullscreen.setValue(fullscreenState);

        // The stored speed is matched against each SpeedSetting's value; with no match, INSTANT is
        // used.
        int savedSpeed = prefs.getInt("animation_speed", 0);
        SpeedSetting selectedSpeed = SpeedSetting.INSTANT;
        for (SpeedSetting speed : SpeedSetting.values()) {
            if (speed.value == savedSpeed) {
                selectedSpeed = speed;
                break;
            }
        }
        displayViewModel.speed.setValue(selectedSpeed);

        String vm_name;
        String vm_deffault_name;
        // Each page type keeps its own stored display mode under its own key. Plain and chain
        // pages default to FULL_VERSE, hifz pages to FULL_VERSE and moroor pages to ONLY_NUMBERS,
        // and chain pages always start in FULL_VERSE whatever is stored.
        if (pageType == CardSource.QURAN_PAGE || pageType == CardSource.CHAINHIFZ) {
            vm_name = "QuranAyeDisplayMode";
            vm_deffault_name = "FULL_VERSE";
        } else if (pageType == CardSource.HIFZ_PAGE) {
            vm_name = "HifzAyeDisplayMode";
            vm_deffault_name = "FULL_VERSE";
        } else if (pageType == CardSource.MOROOR_PAGE) {
            vm_name = "MoroorAyeDisplayMode";
            vm_deffault_name = "ONLY_NUMBERS";
        } else {
            vm_name = "";
            vm_deffault_name = "";
        }

        String displayModeName = prefs.getString(vm_name, vm_deffault_name);
        Log.e("VM Name " + displayModeName, "VM INT " + AyeDisplayMode.valueOf(displayModeName).ordinal());

        if (pageType == CardSource.CHAINHIFZ)
            displayViewModel.modeData.setValue(AyeDisplayMode.FULL_VERSE);
        else
            displayViewModel.modeData.setValue(AyeDisplayMode.valueOf(displayModeName));

        // The page list is reversed in place once, before bindViews hands it to the adapter.
        // onConfigurationChanged does not reverse it again, so the order holds across rebinds.
        Collections.reverse((List) viewModel.pagesLive.getValue());

        bindViews();
        if (pageType == CardSource.CHAINHIFZ) setupChainFooter();

        // Created after bindViews, so audioPlayer is still null during the first bind and the
        // first setupChainFooter. It gets the storage path bindViews resolved and the current
        // audio path list.
        audioPlayer = new AudioPlayer(this, playerViewModel, viewModel, preferenceStore,
                new StateAction(this, 0, false));
        audioPlayer.audioPaths = audioPaths;
        audioPlayer.storagePath = storagePath;

        // These two observers have no lifecycle owner, which is why onDestroy removes them by
        // hand; the observers below are dropped with the activity's lifecycle.
        viewModel.currentAyeData().observeForever(ayeObserver);
        playerViewModel.stateData.observeForever(stateObserver);
        playerViewModel.messageData.observe(this, new IndexedObserver(6));
        viewModel.chainEnabled.observe(this, new LiveDataAction(this, 0));
        displayViewModel.modeData.observe(this, new StateAction(this, 1, false));
        setupQariImage();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 3));

        if (pageType == CardSource.QURAN_PAGE) {
            img_qari.setVisibility(View.VISIBLE);
            btn_ab.setVisibility(View.VISIBLE);
        } else if (pageType == CardSource.HIFZ_PAGE) {
            img_qari.setVisibility(View.VISIBLE);
            btn_ab.setVisibility(View.VISIBLE);
        }

        // An aye built from the id with a negative listIndex is not in the loaded list. It is then
        // replaced by the list entry with the same id, if one exists, so selectAye gets that
        // entry's page and index.
        if (targetAyeId != 0) {
            targetAye = new Ayah(targetAyeId, currentActivity, queryType, 0);
            if (targetAye.listIndex < 0) {
                for (int i = 0; i < ((List) viewModel.ayahs.getValue()).size(); i++) {
                    if (((Ayah) ((List) viewModel.ayahs.getValue()).get(i)).id == targetAye.id) {
                        targetAye = (Ayah) ((List) viewModel.ayahs.getValue()).get(i);
                        break;
                    }
                }
            }
        }
        // targetAye starts as a new Ayah, so this check passes even without an ayetogo extra.
        if (targetAye != null)
            selectAye(targetAye);

        if (pageType != CardSource.QURAN_PAGE && pageType == CardSource.MOROOR_PAGE) {
            showMoroorControls();
        }
    }

    /**
     * The player service loses its callback before it is unbound, stopped and shut down, so no
     * callback reaches this activity afterwards. The player's progress and chain handlers are
     * emptied even when the service was never bound.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        viewModel.currentAyeData().removeObserver(ayeObserver);
        playerViewModel.stateData.removeObserver(stateObserver);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AudioPlayer audioPlayer = this.audioPlayer;
        if (audioPlayer != null) {
            if (audioPlayer.bound) {
                MediaPlayerService service = audioPlayer.service;
                if (service != null) {
                    service.setCallback(null);
                    PlayerServiceConnection connection = audioPlayer.connection;
                    audioPlayer.context.unbindService(connection);
                    audioPlayer.service.stopSelf();
                    audioPlayer.service.shutdown();
                }
            }
            audioPlayer.bound = false;
            audioPlayer.progressHandler.removeCallbacksAndMessages(null);
            audioPlayer.chainHandler.removeCallbacksAndMessages(null);
        }
        dataBaseHelperquranquestions.close();
        resourceDatabase.close();
        meaningsdb.close();
        releaseRecorder();
        if (currentActivity == this) {
            currentActivity = null;
            img_qari = null;
        }
    }

    /**
     * Shows the chain footer in place of the normal one and wires its buttons. When the player is
     * ready, it only syncs the play icon. Otherwise it opens a non-cancelable setup dialog whose
     * checkboxes, counts, guide type and qaris are seeded from saved preferences, and
     * ChainStartClick reads them all back. Stage switches default to on, repeat to on, tick and
     * confirm dialog to off; counts default to 1 for whole recitation and translation and 3 for
     * stages A to D.
     */
    public final void setupChainFooter() {
        if (pageType == CardSource.CHAINHIFZ) {
            if (footerView != null) footerView.setVisibility(View.GONE);
            chainFooterView = findViewById(R.id.footer_chain_layout);

            if (chainFooterView != null) {
                chainFooterView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.GONE);

                chainStageTitle = chainFooterView.findViewById(R.id.txt_chain_stage_title);
                chainRepeatCount = chainFooterView.findViewById(R.id.txt_chain_repeat_count);
                chainProgressBar = chainFooterView.findViewById(R.id.seekbar_chain_progress);
                chainPlayButton = chainFooterView.findViewById(R.id.btn_chain_play);
                chainMenuButton = chainFooterView.findViewById(R.id.btn_chain_menu);
                btn_memorized = chainFooterView.findViewById(R.id.btn_memorized);
                btn_not_memorized = chainFooterView.findViewById(R.id.btn_not_memorized);
                chainNextPartButton = chainFooterView.findViewById(R.id.btn_chain_next_part);
                chainShowAyeButton = chainFooterView.findViewById(R.id.btn_chain_show_aye);
                chainShowAyeButton.setVisibility(View.GONE);
                chainShowAyeButton.setOnClickListener(new ClickAction(this, 10));
                chainNextPartButton.setOnClickListener(new ClickAction(this, 11));
                btn_memorized.setOnClickListener(new ClickAction(this, 15));
                btn_not_memorized.setOnClickListener(new ClickAction(this, 22));
            }

            chainPlayButton.setOnClickListener(new ClickAction(this, 23));
            chainMenuButton.setOnClickListener(new ClickAction(this, 24));

            if (audioPlayer != null && audioPlayer.ready) {
                if (playerViewModel.stateData.getValue() == PlaybackState.PLAYING) {
                    chainPlayButton.setImageResource(R.drawable.pause_svgrepo_com);
                } else {
                    chainPlayButton.setImageResource(R.drawable.play_svg2);
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.dialog_chain_setup, null);
                builder.setView(view);
                final AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);

                Button btnChainStart = view.findViewById(R.id.btn_chain_start);
                Button btnClose = view.findViewById(R.id.btn_close);
                Button btnChainEnd = view.findViewById(R.id.btn_chain_end);

                CheckBox chkRepeat = view.findViewById(R.id.chk_chain_repeat);
                CheckBox chkPlayTick = view.findViewById(R.id.chk_play_tick);
                CheckBox chkShowConfirm = view.findViewById(R.id.chk_show_confirm_dialog);

                Spinner spGuideType = view.findViewById(R.id.sp_guide_type);
                Spinner spinnerQari = view.findViewById(R.id.sp_chain_qari);

                CheckBox chkReciteWhole = view.findViewById(R.id.chk_stage_recite_whole);
                EditText edtCountReciteWhole = view.findViewById(R.id.edt_count_recite_whole);

                CheckBox chkTranslation = view.findViewById(R.id.chk_stage_translation);
                EditText edtCountTranslation = view.findViewById(R.id.edt_count_translation);
                View layTranslationSelect = view.findViewById(R.id.lay_chain_translation_select);
                Spinner spTranslationQari = view.findViewById(R.id.sp_chain_translation_qari);

                CheckBox chkA = view.findViewById(R.id.chk_stage_a);
                EditText edtCountA = view.findViewById(R.id.edt_count_a);

                CheckBox chkB = view.findViewById(R.id.chk_stage_b);
                EditText edtCountB = view.findViewById(R.id.edt_count_b);

                CheckBox chkC = view.findViewById(R.id.chk_stage_c);
                EditText edtCountC = view.findViewById(R.id.edt_count_c);

                CheckBox chkD = view.findViewById(R.id.chk_stage_d);
                EditText edtCountD = view.findViewById(R.id.edt_count_d);

                Button btnStartChain = view.findViewById(R.id.btn_start_chain);

                // Each read fetches the qs preferences file again and stores it on
                // preferenceStore.prefs before reading one key.
                SessionManager sessionManager = preferenceStore;
                SharedPreferences prefs = ((Context) sessionManager.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager.prefs = prefs;
                chkReciteWhole.setChecked(prefs.getBoolean("chain_recite_whole", true));

                SessionManager sessionManager1 = preferenceStore;
                SharedPreferences prefs1 = ((Context) sessionManager1.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager1.prefs = prefs1;
                chkTranslation.setChecked(prefs1.getBoolean("chain_translation", true));

                SessionManager sessionManager2 = preferenceStore;
                SharedPreferences prefs2 = ((Context) sessionManager2.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager2.prefs = prefs2;
                chkA.setChecked(prefs2.getBoolean("chain_a", true));

                SessionManager sessionManager3 = preferenceStore;
                SharedPreferences prefs3 = ((Context) sessionManager3.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager3.prefs = prefs3;
                chkB.setChecked(prefs3.getBoolean("chain_b", true));

                SessionManager sessionManager4 = preferenceStore;
                SharedPreferences prefs4 = ((Context) sessionManager4.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager4.prefs = prefs4;
                chkC.setChecked(prefs4.getBoolean("chain_c", true));

                SessionManager sessionManager5 = preferenceStore;
                SharedPreferences prefs5 = ((Context) sessionManager5.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager5.prefs = prefs5;
                chkD.setChecked(prefs5.getBoolean("chain_d", true));

                SessionManager sessionManager6 = preferenceStore;
                SharedPreferences prefs6 = ((Context) sessionManager6.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager6.prefs = prefs6;
                chkRepeat.setChecked(prefs6.getBoolean("chain_repeat", true));

                SessionManager sessionManager7 = preferenceStore;
                SharedPreferences prefs7 = ((Context) sessionManager7.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager7.prefs = prefs7;
                chkPlayTick.setChecked(prefs7.getBoolean("chain_play_tick", false));

                SessionManager sessionManager8 = preferenceStore;
                SharedPreferences prefs8 = ((Context) sessionManager8.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager8.prefs = prefs8;
                chkShowConfirm.setChecked(prefs8.getBoolean("chain_show_dialog", false));

                SessionManager sessionManager9 = preferenceStore;
                SharedPreferences prefs9 = ((Context) sessionManager9.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager9.prefs = prefs9;
                edtCountReciteWhole.setText(String.valueOf(prefs9.getInt("chain_count_recite_whole", 1)));

                SessionManager sessionManager10 = preferenceStore;
                SharedPreferences prefs10 = ((Context) sessionManager10.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager10.prefs = prefs10;
                edtCountTranslation.setText(String.valueOf(prefs10.getInt("chain_count_translation", 1)));

                SessionManager sessionManager11 = preferenceStore;
                SharedPreferences prefs11 = ((Context) sessionManager11.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager11.prefs = prefs11;
                edtCountA.setText(String.valueOf(prefs11.getInt("chain_count_a", 3)));

                SessionManager sessionManager12 = preferenceStore;
                SharedPreferences prefs12 = ((Context) sessionManager12.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager12.prefs = prefs12;
                edtCountB.setText(String.valueOf(prefs12.getInt("chain_count_b", 3)));

                SessionManager sessionManager13 = preferenceStore;
                SharedPreferences prefs13 = ((Context) sessionManager13.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager13.prefs = prefs13;
                edtCountC.setText(String.valueOf(prefs13.getInt("chain_count_c", 3)));

                SessionManager sessionManager14 = preferenceStore;
                SharedPreferences prefs14 = ((Context) sessionManager14.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager14.prefs = prefs14;
                edtCountD.setText(String.valueOf(prefs14.getInt("chain_count_d", 3)));

                // The translation qari row follows the translation checkbox, both now and on every
                // later toggle through VisibilityToggle.
                layTranslationSelect.setVisibility(chkTranslation.isChecked() ? View.VISIBLE : View.GONE);

                chkTranslation.setOnCheckedChangeListener(new VisibilityToggle(layTranslationSelect, 1));

                String[] guideItems = {"\u062e\u0627\u0645\u0648\u0634", "\u0635\u062f\u0627\u06cc \u0645\u0631\u062f",
                        "\u0635\u062f\u0627\u06cc \u0632\u0646", "\u0635\u062f\u0627\u06cc \u0628\u0648\u0642"};
                ArrayAdapter<String> guideAdapter = new ArrayAdapter<>(this, R.layout.spin_item_smaller, guideItems);
                guideAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spGuideType.setAdapter(guideAdapter);

                SessionManager sessionManager15 = preferenceStore;
                SharedPreferences prefs15 = ((Context) sessionManager15.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager15.prefs = prefs15;
                spGuideType.setSelection(prefs15.getInt("chain_guide_type", 0));

                ArrayList chainQaris = new ArrayList<>();
                ArrayList chainQariNames = new ArrayList<>();
                ArrayList translateList = new ArrayList<>();
                ArrayList translateNames = new ArrayList<>();

                // Qaris of kind 9 fill the main chain spinner and kind 6 the translation spinner.
                // Each name list stays parallel to its QariInfo list, so a spinner position
                // indexes the matching qari.
                for (QariInfo q : (ArrayList<QariInfo>) resourceDatabase.getQaris(0, dataBaseHelperquranquestions)) {
                    int kind = q.kind;
                    if (kind == 9) {
                        chainQaris.add(q);
                        chainQariNames.add(q.displayName());
                    } else if (kind == 6) {
                        translateList.add(q);
                        translateNames.add(q.displayName());
                    }
                }

                ArrayAdapter chainQariAdapter = new ArrayAdapter<>(this, R.layout.spin_item_smaller, chainQariNames);
                chainQariAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerQari.setAdapter(chainQariAdapter);

                SessionManager sessionManager16 = preferenceStore;
                SharedPreferences prefs16 = ((Context) sessionManager16.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
                sessionManager16.prefs = prefs16;
                // -1 means no saved chain qari, and the current player qari is preselected
                // instead. A saved id that is not in the list leaves the spinner on its first
                // entry.
                int savedQariId = prefs16.getInt("chain_main_qari_id", -1);
                if (savedQariId != -1) {
                    for (int i = 0; i < chainQaris.size(); i++) {
                        if (((QariInfo) chainQaris.get(i)).id == savedQariId) {
                            spinnerQari.setSelection(i);
                            break;
                        }
                    }
                } else {
                    QariInfo currentQari = (QariInfo) playerViewModel.qariData.getValue();
                    if (currentQari != null) {
                        for (int i = 0; i < chainQaris.size(); i++) {
                            if (((QariInfo) chainQaris.get(i)).id == currentQari.id) {
                                spinnerQari.setSelection(i);
                                break;
                            }
                        }
                    }
                }

                ArrayAdapter trAdapter = new ArrayAdapter<>(this, R.layout.spin_item_smaller, translateNames);
                trAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spTranslationQari.setAdapter(trAdapter);

                SessionManager sessionManager17 = preferenceStore;
                SharedPreferences prefs17 = ((Context) sessionManager17.context)
                        .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", 0);
                sessionManager17.prefs = prefs17;
                // The translation choice is read from the somedata file with 11 as default. -1
                // falls back to the player's current translation qari.
                int savedTrId = prefs17.getInt("selected_translate", 11);

                if (savedTrId == -1) {
                    QariInfo currentTr = (QariInfo) playerViewModel.translationQariData.getValue();
                    if (currentTr != null) savedTrId = currentTr.id;
                }
                if (savedTrId != -1) {
                    for (int i = 0; i < translateList.size(); i++) {
                        if (((QariInfo) translateList.get(i)).id == savedTrId) {
                            spTranslationQari.setSelection(i);
                            break;
                        }
                    }
                }

                List pageAyeList = (List) viewModel.ayahs.getValue();
                // One-element arrays let the click listeners swap the start and end ayes that
                // ChainStartClick later reads. Start defaults to the current aye, and end to the
                // last aye of the list, or to the current aye when the list is empty.
                Ayah[] chStartAyeHolder = {currentAyah()};
                Ayah[] chEndAyeHolder = {(pageAyeList != null && !pageAyeList.isEmpty()) ? (Ayah) pageAyeList.get(pageAyeList.size() - 1) : currentAyah()};

                ArrayList chainList = resourceDatabase.getChainList();
                ChainSetupTask updateChainBtnsTask = new ChainSetupTask(chStartAyeHolder, btnChainStart,
                        chEndAyeHolder, btnChainEnd, 3);
                // Run once now so both range buttons show the default ayes before any click. The
                // same task is passed to the click listeners to refresh them after a change.
                updateChainBtnsTask.run();

                btnChainStart.setOnClickListener(new ChainSetupClick(this, chainList, pageAyeList, chStartAyeHolder, updateChainBtnsTask, chEndAyeHolder));
                btnChainEnd.setOnClickListener(new ChainSetupClick(this, chainList, pageAyeList, chStartAyeHolder, chEndAyeHolder, updateChainBtnsTask));

                btnClose.setOnClickListener(new ClickAction(this, 9));

                btnStartChain.setOnClickListener(new ChainStartClick(this, chkReciteWhole,
                        edtCountReciteWhole, chkTranslation, edtCountTranslation,
                        translateList, spTranslationQari, chainQaris, spinnerQari,
                        chkA, edtCountA, chkB, edtCountB,
                        chkC, edtCountC, chkD, edtCountD,
                        chkRepeat, chkPlayTick, chkShowConfirm, spGuideType,
                        chStartAyeHolder, chEndAyeHolder,
                        alertDialog));

                alertDialog.show();
            }
        }
    }

    /**
     * Binds every view of the current layout and attaches behaviour to it; onCreate and
     * onConfigurationChanged both call it after setContentView. It stores cardorpagelastmoroor as
     * 1, sets the recitation state to MOROOR, configures the pulse animation and adds a 1x1
     * transparent view to the content root. It also resolves the storage path, re-registers
     * observers, builds a new pager adapter and sizes the li14 bar. The whole body is inside one
     * try, so an exception at any step skips the rest without a message.
     */
    public final void bindViews() {
        ValueAnimator pulseAnimator = this.pulseAnimator;
        try {
            pager = findViewById(R.id.viewPager);

            footerView = findViewById(R.id.footerhifz);
            if (footerView != null) {
                // playButton is bound here from the footer and again just below from the whole
                // layout; the later binding is the one kept.
                playButton = footerView.findViewById(R.id.btn_play);
            }

            img_qari = findViewById(R.id.btnqari);
            btnSettings = findViewById(R.id.btn_play_settings);
            playButton = findViewById(R.id.btn_play);
            btn_ab = findViewById(R.id.btn_ab);
            btn_increasearea = findViewById(R.id.btnincrease);
            showAyeButton = findViewById(R.id.btnshowaye);
            imgShowfooter = findViewById(R.id.img_showfooter);
            txtsure = findViewById(R.id.txtsure);
            pager = findViewById(R.id.viewPager);
            thispagenumbersub = findViewById(R.id.tx_page);
            juzNumberText = findViewById(R.id.tx_joz);
            txttekrar = findViewById(R.id.txttekrar);
            View thispageview = (ConstraintLayout) findViewById(R.id.lay_page_info);
            btn_sahih = findViewById(R.id.btnsahih);
            btn_zaeef = findViewById(R.id.btnzaeef);
            btnlearnart = findViewById(R.id.btnword);
            btn_play_recorded = findViewById(R.id.btnplay_recorded);
            btn_stop = findViewById(R.id.btnstop);
            btn_record_status = findViewById(R.id.btn_record_status);
            txtJabe = findViewById(R.id.txtJabe);
            show_Aye = findViewById(R.id.show_Aye);
            ayestatus = findViewById(R.id.ayestatus);
            layControls = findViewById(R.id.lay_controls);
            layButtons = findViewById(R.id.consButtons);
            btnnext = findViewById(R.id.btnnext);
            btnmic = findViewById(R.id.btnmic);
            SessionManager sessionManager = preferenceStore;
            SharedPreferences sharedPreferences = ((Context) sessionManager.context)
                    .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
            sessionManager.prefs = sharedPreferences;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("cardorpagelastmoroor", 1);
            editor.apply();

            viewModel.recitationState.setValue(RecitationState.MOROOR);

            // The animator is a final field shared by all binds, so its duration, loop and
            // listener are set up again each time.
            pulseAnimator.setDuration(1000L);
            // The animator is a final field, so the listener of an earlier call is removed first.
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.addUpdateListener(new PulseUpdateListener(2, this));
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);

            bindClickListeners();

            savedDisplayMode = (AyeDisplayMode) displayViewModel.modeData.getValue();

            rootContent = getWindow().getDecorView().findViewById(android.R.id.content);
            View transparentView = new View(currentActivity);
            transparentView.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
            transparentView.setBackgroundColor(0x00000000);
            rootContent.addView(transparentView);

            View listmenu = (ImageView) findViewById(R.id.listmenu);

            ImageView qariImage = img_qari;
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 draws the qari image in grayscale.
            matrix.setSaturation(0f);
            qariImage.setColorFilter(new ColorMatrixColorFilter(matrix));

            listmenu.setOnClickListener(new ClickAction(this, 5));
            imgShowfooter.setOnClickListener(new ClickAction(this, 6));
            showAyeButton.setOnClickListener(new ClickAction(this, 7));
            thispageview.setOnClickListener(new ClickAction(this, 8));

            String path;
            // From API 24 the path is the KEYST_PATH string in the st preferences, which can be
            // null. Below API 24 it is the public Downloads folder.
            if (Build.VERSION.SDK_INT >= 24) {
                SharedPreferences storageSharedPreferences = getSharedPreferences("ir.melsarex.noor.st.STORAGE", 0);
                new KeystoreEntry(storageSharedPreferences.getString("KEYST_STORELABEL", null),
                        path = storageSharedPreferences.getString("KEYST_PATH", null),
                        storageSharedPreferences.getBoolean("KEYST_INTEROREXTER", true));
            } else path = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            storagePath = path;

            // The activity's lifecycle outlives a configuration change, so the observers of an
            // earlier bind are removed first: each handler stays registered once, and the new views
            // still get the current values.
            playerViewModel.progressData.removeObservers(this);
            playerViewModel.loadingData.removeObservers(this);
            playerViewModel.autoPlay.removeObservers(this);
            playerViewModel.requestData.removeObservers(this);
            playerViewModel.repeatCountData.removeObservers(this);
            playerViewModel.delayData.removeObservers(this);
            playerViewModel.qariData.removeObservers(this);
            displayViewModel.fullscreen.removeObservers(this);
            // progressData and loadingData are observed here; observeViewModels adds the observers
            // for the rest of the cleared list.
            playerViewModel.progressData.observe(this, new StateAction(this, 2));
            playerViewModel.loadingData.observe(this, new StateAction(this, 3));

            observeViewModels();
            displayViewModel.fullscreen.observe(this, new LiveDataAction(this, 2));

            // Each bind registers a fresh PageChangeListener on the pager it just found.
            pager.registerOnPageChangeCallback(new PageChangeListener(3, this));

            pagerAdapter = new QuranPagerAdapter(this, (List) viewModel.pagesLive.getValue(),
                    resourceDatabase, this, this, dataBaseHelperquranquestions);
            pager.setAdapter(pagerAdapter);
            // With an offscreen limit of 1, the pages on both sides of the current one stay built.
            // The RTL layout direction makes swiping follow right-to-left reading.
            pager.setOffscreenPageLimit(1);
            pager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            // Restores the last page index without animation. A configuration change also posts
            // its own restore afterwards.
            if (viewModel.pageIndex.getValue() != null)
                pager.setCurrentItem((Integer) viewModel.pageIndex.getValue(), false);

            // Chain pages block swiping, so a page change can only come from code such as
            // scrollToAye.
            if (pageType == CardSource.CHAINHIFZ) pager.setUserInputEnabled(false);
            else pager.setUserInputEnabled(true);

            ConstraintLayout li14 = findViewById(R.id.li14);
            if (li14 != null) {
                int orientation = getResources().getConfiguration().orientation;
                ViewGroup.LayoutParams params = li14.getLayoutParams();

                // Bar height: full height in landscape, 60dp for moroor pages in portrait,
                // otherwise 50dp. With density 2.0 that is 120 and 100 pixels.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT && pageType == CardSource.MOROOR_PAGE) {
                    params.height = (int) (getResources().getDisplayMetrics().density * 60.0F);
                } else {
                    params.height = (int) (getResources().getDisplayMetrics().density * 50.0F);
                }
                li14.setLayoutParams(params);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each view gets a ClickAction with its own number. Numbers 0 to 24 are split across
     * setupQariImage (0–4), bindViews (5–8), setupChainFooter (9–11, 15, 22–24) and here (12–14,
     * 16–21).
     */
    public final void bindClickListeners() {
        btnmic.setOnClickListener(new ClickAction(this, 12));
        btnnext.setOnClickListener(new ClickAction(this, 13));
        btn_play_recorded.setOnClickListener(new ClickAction(this, 14));
        btn_stop.setOnClickListener(new ClickAction(this, 16));
        btn_sahih.setOnClickListener(new ClickAction(this, 17));
        btn_zaeef.setOnClickListener(new ClickAction(this, 18));
        ayestatus.setOnClickListener(new ClickAction(this, 19));
        btnlearnart.setOnClickListener(new ClickAction(this, 20));
        show_Aye.setOnClickListener(new ClickAction(this, 21));
    }

    public final void setupQariImage() {
        isAlternateSource = false;
        // Resolves the qari image by the drawable name in its imageName; an unknown name resolves
        // to 0. It needs qariData to be set and the views from bindViews, which is why both
        // callers run it after binding.
        int resId = getResources().getIdentifier(((QariInfo) playerViewModel.qariData.getValue()).imageName, "drawable", getPackageName());
        img_qari.setImageResource(resId);

        btn_increasearea.setOnClickListener(new ClickAction(this, 0));
        btn_ab.setOnClickListener(new ClickAction(this, 1));
        playButton.setOnClickListener(new ClickAction(this, 2));
        img_qari.setOnClickListener(new ClickAction(this, 3));
        btnSettings.setOnClickListener(new ClickAction(this, 4));
    }

    public final void observeViewModels() {
        playerViewModel.autoPlay.observe(this, new AutoPlayObserver(this));
        playerViewModel.requestData.observe(this, new LiveDataAction(this, 3));
        // Repeat count and delay changes share one refresh action, and IndexedAction tags each
        // with 0 or 1.
        UiAction refreshAction = new UiAction(this, 3);
        playerViewModel.repeatCountData.observe(this, new IndexedAction(refreshAction, 0));
        playerViewModel.delayData.observe(this, new IndexedAction(refreshAction, 1));
        playerViewModel.qariData.observe(this, new LiveDataAction(this, 4));
    }

    /**
     * isHidden picks the eye icon. On moroor pages, while an aye is playing, both grading buttons
     * are hidden; when the aye is hidden, only the reveal button shows and the grading buttons
     * keep their space as INVISIBLE. When the aye is shown, the grading buttons come back.
     */
    public final void updateEyeIcon(boolean isHidden) {
        int icon = isHidden ? R.drawable.eye_svg2 : R.drawable.eye_off;
        showAyeButton.setImageResource(icon);

        if (pageType == CardSource.MOROOR_PAGE) {
            if (isPlayingAye) {
                btn_sahih.setVisibility(View.GONE);
                btn_zaeef.setVisibility(View.GONE);
                return;
            }
            if (isHidden) {
                show_Aye.setVisibility(View.VISIBLE);
                btn_sahih.setVisibility(View.INVISIBLE);
                btn_zaeef.setVisibility(View.INVISIBLE);
            } else {
                showPlayButtons();
            }
        }
    }

    /**
     * Swaps the reveal button for the two grading buttons. It is used once an aye is shown and
     * when a recording stops.
     */
    public final void showPlayButtons() {
        show_Aye.setVisibility(View.GONE);
        btn_sahih.setVisibility(View.VISIBLE);
        btn_zaeef.setVisibility(View.VISIBLE);
    }

    public final void showMoroorControls() {
        // An aye is dimmed only when it is not yet graded and has audio. Example: selected false
        // with hasAudio true is dimmed; selected true is not.
        for (int i = 0; i < ((List) viewModel.ayahs.getValue()).size(); i++) {
            ((Ayah) ((List) viewModel.ayahs.getValue()).get(i)).dimmed = !((Ayah) ((List) viewModel.ayahs.getValue()).get(i)).selected
                    && ((Ayah) ((List) viewModel.ayahs.getValue()).get(i)).hasAudio;
        }

        layControls.setVisibility(View.VISIBLE);
        layButtons.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        btn_increasearea.setVisibility(View.GONE);
        txttekrar.setVisibility(View.GONE);
        showAyeButton.setVisibility(View.GONE);
        btn_ab.setVisibility(View.GONE);
        btnSettings.setVisibility(View.GONE);
        img_qari.setVisibility(View.GONE);
        applyRecitationState(RecitationState.MOROOR);
    }

    /**
     * Stores the state, then lays out the moroor footer by ordinal. Ordinal 0 restores the
     * remembered display mode and shows the mic and word buttons. Ordinal 1 shows the full verse
     * with playback and stop buttons. Ordinal 2 switches to numbers only and starts the pulse.
     * Ordinals 0 and 1 cancel the pulse, and any other ordinal changes only the stored state.
     */
    public final void applyRecitationState(RecitationState state) {
        viewModel.recitationState.setValue(state);
        int ordinal = state.ordinal();
        ValueAnimator pulseAnimator = this.pulseAnimator;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    Object currentMode = displayViewModel.modeData.getValue();
                    AyeDisplayMode numbersMode = AyeDisplayMode.ONLY_NUMBERS;
                    // remember the user's mode so it can be restored after reciting
                    if (currentMode != numbersMode) {
                        this.savedDisplayMode = (AyeDisplayMode) displayViewModel.modeData.getValue();
                    }
                    displayViewModel.setMode(numbersMode, currentActivity, pageType);
                    show_Aye.setVisibility(View.GONE);
                    btn_sahih.setVisibility(View.GONE);
                    btn_zaeef.setVisibility(View.GONE);
                    btnmic.setVisibility(View.GONE);
                    btnlearnart.setVisibility(View.VISIBLE);
                    btnnext.setVisibility(View.VISIBLE);
                    btn_stop.setVisibility(View.VISIBLE);
                    btn_play_recorded.setVisibility(View.GONE);
                    ayestatus.setVisibility(View.GONE);
                    btn_record_status.setVisibility(View.VISIBLE);
                    isRecitePaused = false;
                    isPlayingAye = true;
                    btn_play_recorded.setImageResource(R.drawable.pause_svgrepo_com);
                    pulseAnimator.start();
                }
            } else {
                displayViewModel.setMode(AyeDisplayMode.FULL_VERSE, currentActivity, pageType);
                show_Aye.setVisibility(View.VISIBLE);
                btn_sahih.setVisibility(View.INVISIBLE);
                btn_zaeef.setVisibility(View.INVISIBLE);
                btnmic.setVisibility(View.GONE);
                btnlearnart.setVisibility(View.GONE);
                ayestatus.setVisibility(View.VISIBLE);
                btnnext.setVisibility(View.GONE);
                btn_play_recorded.setVisibility(View.VISIBLE);
                btn_stop.setVisibility(View.VISIBLE);
                btn_record_status.setVisibility(View.GONE);
                isPlayingAye = false;
                isRecitePaused = false;
                pulseAnimator.cancel();
            }
        } else {
            AyeDisplayMode savedDisplayMode = this.savedDisplayMode;
            if (savedDisplayMode != null) {
                displayViewModel.setMode(savedDisplayMode, currentActivity, pageType);
            }
            show_Aye.setVisibility(View.VISIBLE);
            btn_sahih.setVisibility(View.INVISIBLE);
            btn_zaeef.setVisibility(View.INVISIBLE);
            btnmic.setVisibility(View.VISIBLE);
            btnlearnart.setVisibility(View.VISIBLE);
            ayestatus.setVisibility(View.VISIBLE);
            btnnext.setVisibility(View.GONE);
            btn_play_recorded.setVisibility(View.GONE);
            btn_stop.setVisibility(View.GONE);
            btn_record_status.setVisibility(View.GONE);
            isPlayingAye = false;
            isRecitePaused = false;
            pulseAnimator.cancel();
        }
    }

    /**
     * Finds the position whose ayeIds entry equals the given value and turns it into a pager index
     * counted from the other end. Example: 10 entries with a match at 2 give item 7. With no match
     * the pager does not move and onPageChanged is not called.
     */
    public final void scrollToAye(int pageNumber) {
        int index = 0;
        boolean found;
        int calculatedIndex;
        while (true) {
            if (index >= ((List) viewModel.ayeIds.getValue()).size()) {
                calculatedIndex = 0;
                found = false;
                break;
            }
            if (((Integer) ((List) viewModel.ayeIds.getValue()).get(index)).intValue() == pageNumber) {
                // pages are shown right to left, so the pager index is reversed
                calculatedIndex = (((List) viewModel.ayeIds.getValue()).size() - index) - 1;
                found = true;
                break;
            }
            index++;
        }

        if (found) {
            pager.setCurrentItem(calculatedIndex, false);

            onPageChanged();
        }
    }

    public final void selectAyeIfAllowed(Ayah ayah) {
        // On chain pages, aye taps are ignored until the chain is ready.
        if (pageType == CardSource.CHAINHIFZ && !(Boolean) viewModel.chainReady.getValue()) {
            return;
        }
        selectAye(ayah);
    }

    /**
     * An aye on the shown page starts at once and clears any pending target. An aye on another
     * page is stored as the target and the pager scrolls. onPageChanged then finds the target on
     * the new page and calls back here, which takes the first branch.
     */
    public final void selectAye(Ayah ayah) {
        if (currentPageNumber == ayah.page) {
            viewModel.targetAye.setValue(null);
            viewModel.startAye(ayah, this);
        } else {
            viewModel.targetAye.setValue(ayah);

            scrollToAye(ayah.page);
        }
    }

    public final void advanceToNextVerse() {
        Log.e("ChainDebug", "5. goToNextVerseAndRestartChain STARTED");

        Ayah currentAye = currentAyah();

        // In a chain session, reaching or passing the session's end aye by list index shows the
        // end dialog instead of advancing.
        if (pageType == CardSource.CHAINHIFZ && chainSession != null) {
            Ayah cEnd = chainSession.endAye;
            if (cEnd != null && currentAye != null &&
                    currentAye.listIndex >= cEnd.listIndex) {

                showEndOfRangeDialog("\u0628\u0647 \u0622\u062e\u0631\u06cc\u0646 \u0622\u06cc\u0647 \u0645\u062d\u062f\u0648\u062f\u0647 \u0631\u0633\u06cc\u062f\u06cc\u062f.");
                return;
            }
        }

        AudioPlayer audioPlayer = this.audioPlayer;
        if (audioPlayer != null) audioPlayer.reset();

        isChainAdvancing = true;

        // hasNext receives this activity. When it reports no next aye, chain pages get the end
        // dialog, and other pages get a toast and a stop.
        if (!viewModel.hasNext(this)) {
            isChainAdvancing = false;

            if (pageType == CardSource.CHAINHIFZ) {
                showEndOfRangeDialog("\u062f\u06cc\u06af\u0631 \u0622\u06cc\u0647\u200c\u0627\u06cc \u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.");
            } else {
                ToastUtils.make(this,
                        "\u067e\u0627\u06cc\u0627\u0646 \u0633\u0648\u0631\u0647 \u06cc\u0627 \u0635\u0641\u062d\u0647.",
                        0, 4).show();
                playerViewModel.setPlaybackState(PlaybackState.STOPPED);
            }
        }
    }

    /**
     * Records a grade for the current aye; a result of 1 counts as success. Review projects only
     * mark the list entry. Other projects also compute a stage and save it with an offset; when
     * the last aye of a listening run is graded, the recorded player is released and the footer
     * goes back to MOROOR. Afterwards, with no next aye, the stored project is cleared and the
     * details dialog opens; otherwise the aye id is stored.
     */
    public final void markAyeResult(int result) {
        Ayah ayah = currentAyah();
        if (ayah == null) {
            Toast.makeText(this,
                    "\u0622\u06cc\u0647 \u0641\u0639\u0644\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
            return;
        }
        if (dataBaseHelperquranquestions.isReviewProject(projectId)) {
            List list = (List) viewModel.ayahs.getValue();
            if (list != null && ayah.listIndex < list.size()) {
                Ayah listAyah = (Ayah) list.get(ayah.listIndex);
                listAyah.result = result;
                listAyah.selected = true;
                // Setting the same list again makes observers of rangeAyahs redraw with the new
                // grade.
                viewModel.rangeAyahs.setValue(list);
            }
        } else {
            int stage = ayah.stage;
            boolean upgradable = ayah.stageUpgradable;
            int newStage;
            // Examples with 5 offsets: stage 2 with success gives stage 3 and offset
            // ayeOffsets[2]; stage 5 with success stays 5 and reads ayeOffsets[4]; a failure gives
            // stage 1 and offset 0. A non-upgradable aye keeps its stage.
            if (result == 1) {
                newStage = Math.min(stage + 1, ayeCountOnPage);
            } else {
                newStage = 1;
            }
            if (!upgradable) {
                newStage = stage;
            }
            List list = (List) viewModel.ayahs.getValue();
            if (list == null || ayah.listIndex >= list.size()) {
                Toast.makeText(this,
                        "\u0644\u06cc\u0633\u062a \u0622\u06cc\u0627\u062a \u06cc\u0627 \u0645\u0648\u0642\u0639\u06cc\u062a \u0622\u06cc\u0647 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            Ayah listAyah = (Ayah) list.get(ayah.listIndex);
            listAyah.newStage = newStage;
            listAyah.result = result;
            listAyah.selected = true;
            viewModel.rangeAyahs.setValue(list);
            int offset = result == 1 && newStage > 1 ? ayeOffsets[newStage - 1] : 0;
            dataBaseHelperquranquestions.saveAyeResult(ayah, newStage, projectId, result, offset);
            // The project row is updated only on the first save while pageInfo is marked dirty,
            // and the flag is then cleared.
            if (pageInfo.dirty == 1) {
                dataBaseHelperquranquestions.updateProject(projectId);
                pageInfo.dirty = 0;
            }
            if (viewModel.recitationState.getValue() == RecitationState.LISTENING && currentAyah().id == endAye.id) {
                isRecitePaused = false;
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    this.mediaPlayer = null;
                }
                applyRecitationState(RecitationState.MOROOR);
            }
            Boolean falseValue = Boolean.FALSE;
            viewModel.setRangeActive(falseValue);
            viewModel.setRepeatActive(falseValue);
        }
        if (!viewModel.hasNext(this)) {
            preferenceStore.setProjectId(0);
            preferenceStore.setAyeId(0);
            showGoToDetailsDialog();
        } else {
            preferenceStore.setAyeId(ayah.id);
        }
    }

    /**
     * Turns on word-range mode and resets the repeat count. A half-finished selection of one word
     * is dropped. An empty list prompts for the first word, and a completed two-word range asks
     * whether to replay it or pick a new one.
     */
    public final void startRangeSelection() {
        playerViewModel.setRepeatCount(0);
        btn_ab.setBackgroundColor(getResources().getColor(R.color.orange_dn));
        isRangeSelecting = true;
        preferenceStore.setSessionActive(true);

        if (rangeSelection.size() == 1) rangeSelection.clear();

        if (rangeSelection.isEmpty()) {
            ToastUtils.make(this,
                    "\u06a9\u0644\u0645\u0647 \u0627\u0628\u062a\u062f\u0627\u06cc \u0645\u062d\u062f\u0648\u062f\u0647 \u062a\u0642\u0637\u06cc\u0639 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                    1, 4).show();
        } else if (rangeSelection.size() == 2) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setMessage("\u0622\u06cc\u0627 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u0645\u062d\u062f\u0648\u062f\u0647 \u0642\u0628\u0644\u06cc \u067e\u062e\u0634 \u0634\u0648\u062f \u06cc\u0627 \u0645\u062d\u062f\u0648\u062f\u0647 \u062c\u062f\u06cc\u062f\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "\u067e\u062e\u0634 \u0645\u062d\u062f\u0648\u062f\u0647 \u0642\u0628\u0644\u06cc",
                    new DialogAction(this, 0));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                    "\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062d\u062f\u0648\u062f\u0647 \u062c\u062f\u06cc\u062f",
                    new DialogAction(this, 1));
            alertDialog.setCancelable(false);
            alertDialog.setOnCancelListener(new CancelAction(this));
            alertDialog.show();
        }
    }

    /**
     * Leaves rangeSelection untouched, so a completed range survives and startRangeSelection can
     * offer to replay it.
     */
    public final void clearRangeSelection() {
        isRangeSelecting = false;
        playbackHandler.removeCallbacksAndMessages(null);
        preferenceStore.setSessionActive(false);

        btn_ab.setBackgroundColor(getResources().getColor(R.color.null_dn));
        playerViewModel.setRepeatCount(0);
    }

    public final void endSession() {
        isChainAdvancing = false;
        if (audioPlayer != null) {
            audioPlayer.reset();
        }

        playerViewModel.setPlaybackState(PlaybackState.STOPPED);
        try {
            // MediaPlayer.stop throws IllegalStateException in states where stopping is not
            // allowed. The catch makes sure the result is still set and the activity still
            // finishes.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception ignored) {
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The table name is looked up per qari id; selectWord reads word timings from it.
     */
    public final void updateSegmentTable() {
        HifzViewModel playerViewModel = this.playerViewModel;
        if (playerViewModel != null && playerViewModel.qariData.getValue() != null) {
            int qariId = ((QariInfo) this.playerViewModel.qariData.getValue()).id;
            segmentTable = resourceDatabase.getSegmentTable(qariId);

            Log.d("SegmentTable", "Table updated to: " + segmentTable);
        }
    }

    /**
     * Builds one entry per aye with the main qari, then, when translation applies, a second run of
     * entries with the translation qari appended after all main entries. Example: 3 ayahs with
     * translation give 6 items, the 3 main ones first.
     */
    public final ArrayList buildAudioList(List filteredAryShow) {
        boolean addTranslation = true;
        String storePath;
        if (Build.VERSION.SDK_INT >= 24) {
            SharedPreferences storageSharedPreferences = getSharedPreferences("ir.melsarex.noor.st.STORAGE", 0);
            new KeystoreEntry(storageSharedPreferences.getString("KEYST_STORELABEL", null),
                    storePath = storageSharedPreferences.getString("KEYST_PATH", null),
                    storageSharedPreferences.getBoolean("KEYST_INTEROREXTER", true));
        } else storePath = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        ArrayList list = new ArrayList<>();
        QariInfo qari = (QariInfo) playerViewModel.qariData.getValue();

        for (Ayah ayah : (List<Ayah>) filteredAryShow) {
            addAudioEntry(list, ayah, qari, storePath);
        }

        boolean repeat = Boolean.TRUE.equals(playerViewModel.repeatData.getValue());
        QariInfo translationQari = (QariInfo) playerViewModel.translationQariData.getValue();
        // An active chain session with its own qari always adds translation with that qari.
        // Outside a chain, translation is added only while repeatData is TRUE, and a null
        // translation qari adds nothing.
        if (pageType == CardSource.CHAINHIFZ && chainSession != null && chainSession.active && chainSession.qari != null) {
            translationQari = chainSession.qari;
        } else {
            addTranslation = repeat;
        }

        if (addTranslation && translationQari != null) {
            for (Ayah ayah : (List<Ayah>) filteredAryShow) {
                addAudioEntry(list, ayah, translationQari, storePath);
            }
        }
        return list;
    }

    /**
     * Chain pages hand the whole session to startChain with the current aye and return. Other
     * pages play one aye by its index: quranIndex on Quran pages, listIndex elsewhere. A range
     * covers the first picked word's segment start to the second word's segment end, and only
     * while range mode holds two words.
     */
    public final void startPlayback() {
        if (pageType == CardSource.CHAINHIFZ) {
            ChainSession chainSession = this.chainSession;
            if (chainSession != null && audioPlayer != null) {
                chainSession.currentAyah = currentAyah();
                playerViewModel.setPlaybackState(PlaybackState.PLAYING);
                audioPlayer.startChain(this.chainSession);
            }
            return;
        }
        Ayah ayah = currentAyah();
        if (ayah == null) return;
        int currentIndex = (pageType == CardSource.QURAN_PAGE) ? ayah.quranIndex : ayah.listIndex;

        PlaybackRange range;
        if (isRangeSelecting && rangeSelection != null && rangeSelection.size() >= 2) {
            range = new PlaybackRange(((AyahDetail) rangeSelection.get(0)).position.start,
                    ((AyahDetail) rangeSelection.get(1)).position.end);
        } else {
            range = null;
        }

        audioPlayer.playAye(currentIndex, ayah, isRangeSelecting, range);
    }

    public final void onPageChanged() {
        Boolean falseValue = Boolean.FALSE;
        // Chain play stays off until a new page is set up.
        viewModel.chainEnabled.setValue(falseValue);
        int pos = pager.getCurrentItem();

        isBusy = false;

        // The page number comes from the reversed page list at the pager's position, and that
        // page's ayahs become the range shown.
        int pageNumber = this.currentPageNumber = ((QuranPage) ((List) viewModel.pagesLive.getValue()).get(pos)).pageNumber;
        viewModel.pageNumber.setValue(pageNumber);
        viewModel.pageIndex.setValue(pos);
        viewModel.rangeAyahs.setValue(((QuranPage) ((List) viewModel.pagesLive.getValue()).get(pos)).ayahs);

        if (pageType == CardSource.QURAN_PAGE || pageType == CardSource.HIFZ_PAGE || pageType == CardSource.CHAINHIFZ) {
            isAlternateSource = false;
            // The paths are rebuilt and saved, a broadcast tells listeners the list changed, and
            // the field is then reloaded from preferenceStore.
            buildAudioPaths();
            sendBroadcast(new Intent("ir.melsarex.noor.audioplayer.changeaudiolist"));
            audioPaths = preferenceStore.getAudioPaths();
        }

        Ayah targetAye = (Ayah) viewModel.targetAye.getValue();
        if (targetAye != null && targetAye.id != 0) {
            Log.e(logTag, "onPageChanged: thispagenumber" + currentPageNumber + " targetAye.getPage() " + targetAye.page);
            // A pending target on this page is selected again, and selectAye now starts it. A
            // target elsewhere falls back to the first aye of this page.
            if (targetAye.page == currentPageNumber) {
                viewModel.setRangeActive(Boolean.TRUE);
                selectAye(targetAye);
            } else selectAye((Ayah) ((List) viewModel.rangeAyahs.getValue()).get(0));
        } else {
            // With no target, the player's current aye is set to the page's last aye, and the
            // repeat, stage and autoplay states are reset before the first aye is selected.
            playerViewModel.currentAye.setValue(((List) viewModel.rangeAyahs.getValue()).get(((List) viewModel.rangeAyahs.getValue()).size() - 1));
            playerViewModel.setRepeatCount(0);
            playerViewModel.stageData.setValue(0);
            playerViewModel.autoPlay.setValue(falseValue);
            selectAye((Ayah) ((List) viewModel.rangeAyahs.getValue()).get(0));
        }

        // Playback waiting on a page change resumes only when the page font is present. Example:
        // page 7 needs fonts/v1/qcf_p007.TTF under the app's external files folder.
        if (playerViewModel.stateData.getValue() == PlaybackState.INTEROP_AFTER_PAGE_CHANGED) {
            String fontPath = new File(getExternalFilesDir(null), "fonts").getPath() + "/v1/";
            String filename = "qcf_p" + String.format(Locale.US, "%03d", Integer.valueOf(currentPageNumber)) + ".TTF";

            // resume playback once the page font is available
            if (new File(fontPath, filename).exists()) {
                playerViewModel.setPlaybackState(PlaybackState.PLAYING);
            }
        }
    }

    /**
     * Quran pages use the ayahs of the shown page; other types use the whole list. Each entry is
     * "/" + surahNumber + "/" + audioFile + ".mp3". The list is created before the empty checks,
     * so on an empty list the field ends up empty while audioPlayer and preferenceStore keep their
     * previous list.
     */
    public final void buildAudioPaths() {
        audioPaths = new ArrayList<>();
        new ArrayList<>();
        List filteredAryShow;
        if (pageType == CardSource.QURAN_PAGE) {
            filteredAryShow = (List) viewModel.rangeAyahs.getValue();
            if (filteredAryShow == null || filteredAryShow.isEmpty()) return;
        } else {
            filteredAryShow = (List) viewModel.ayahs.getValue();
            if (filteredAryShow == null || filteredAryShow.isEmpty()) return;
        }

        for (Ayah ayah : (List<Ayah>) filteredAryShow) {
            String path = "/" + ayah.surahNumber + "/" + ayah.audioFile + ".mp3";
            ((QariInfo) playerViewModel.qariData.getValue()).displayName();
            audioPaths.add(new AudioEntry(path));
        }

        if (audioPlayer != null) audioPlayer.audioPaths = audioPaths;

        preferenceStore.setAudioPaths(audioPaths);
    }

    public final Ayah currentAyah() {
        // Returns null while no aye is current; markAyeResult and startPlayback check for that.
        return (Ayah) viewModel.currentAyeData().getValue();
    }

    public final Fragment getCurrentFragment() {
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which equals
        // the position unless item ids are overridden. A page not built yet gives null.
        String tag = "f" + pager.getCurrentItem();
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public final void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * The grading buttons are shown before stopping. An IllegalStateException from stop shows an
     * error toast, and the recorder is released in every case.
     */
    public final void stopRecording() {
        if (recorder != null) {
            try {
                showPlayButtons();
                recorder.stop();
            } catch (IllegalStateException e) {
                ToastUtils.make(this, "\u062e\u0637\u0627 \u062f\u0631 \u062a\u0648\u0642\u0641 \u0636\u0628\u0637 \u0635\u062f\u0627.", 1, 3).show();
            } finally {
                releaseRecorder();
            }
        }
    }

    /**
     * Shows the current aye's words when forced or when the aye is dimmed, and hides them
     * otherwise. The pager's current fragment is cast to QuranPageFragment. On non-chain pages
     * whose word views exist, it updates the aye's dimmed flag and the eye icon, then animates the
     * aye's word colours, skipping aye-number markers. Revealing fades a word from transparent to
     * its colour in 300 ms, skipping words already that colour; hiding fades to transparent only
     * where shouldFade allows.
     */
    public final void toggleAyeVisibility(boolean forceReveal) {
        boolean reveal;
        if (!forceReveal && !currentAyah().dimmed) {
            reveal = false;
        } else {
            reveal = true;
        }
        FragmentBase baseFragment = (FragmentBase) getCurrentFragment();
        int visibleWordCount = this.visibleWordCount;
        QuranPageFragment targetPage = (QuranPageFragment) baseFragment;
        Ayah ayah = (Ayah) targetPage.viewModel.currentAyeData().getValue();
        if (targetPage.viewModel.pageTypeData.getValue() != CardSource.CHAINHIFZ && targetPage.wordViews != null) {
            boolean hidden = ayah.dimmed = !reveal;
            EyeIconListener eyeListener = targetPage.eyeListener;
            if (eyeListener != null) {
                ((ActivityQuranPage) eyeListener).updateEyeIcon(hidden);
            }
            AyeDisplayMode mode = (AyeDisplayMode) targetPage.displayViewModel.modeData.getValue();
            int delayStep;
            if (targetPage.displayViewModel.speed.getValue() != null) {
                delayStep = ((SpeedSetting) targetPage.displayViewModel.speed.getValue()).value;
            } else {
                delayStep = 0;
            }
            boolean darkTheme = targetPage.isDarkTheme();
            int wordCount = 0;
            int delayedCount = 0;
            for (TextView view : (ArrayList<TextView>) targetPage.wordViews) {
                WordTag tag = new WordTag((int[]) view.getTag());
                if (tag.ayeId == ayah.id && !QuranPageFragment.isAyeNumber(tag.wordIndex)) {
                    wordCount++;
                    long delay = 0L;
                    // words after the first ones appear one after another
                    if (wordCount > visibleWordCount) {
                        delayedCount++;
                        if (delayStep != 0) {
                            delay = (long) delayedCount * delayStep + 100L;
                        }
                    }
                    int color = targetPage.getWordColor(tag.ayeId == ayah.id, darkTheme);
                    if (reveal) {
                        if (view.getCurrentTextColor() != color) {
                            ValueAnimator animator = ValueAnimator.ofArgb(0, color);
                            animator.setDuration(300L);
                            animator.setStartDelay(delay);
                            animator.addUpdateListener(new ColorAnimUpdate(color, 0, ayah, view, animator));
                            animator.start();
                        }
                    } else if (targetPage.shouldFade(tag, ayah, mode) && view.getCurrentTextColor() != 0) {
                        QuranPageFragment.animateTextColor(view, color, 0, 300L);
                    }
                }
            }
        }
        showAyeButton.setImageResource(reveal ? R.drawable.eye_off : R.drawable.eye_svg2);
    }

    /**
     * Both spinners share one aye adapter. They start at the current aye and at the last aye of
     * the shown page, and each one's listener gets the other spinner.
     */
    public final void showRangeRecordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_select_range_to_record, null);

        Spinner navcrsataz = view.findViewById(R.id.spinsureaz);
        Spinner navcrsata = view.findViewById(R.id.spinsureta);
        TextView title = view.findViewById(R.id.textOnvan);

        title.setText("\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062d\u062f\u0648\u062f\u0647 \u0628\u0631\u0627\u06cc \u0636\u0628\u0637 \u0648 \u0645\u0631\u0648\u0631");

        AyeArrayAdapter adapter = new AyeArrayAdapter(R.layout.spin_item, this, (List) viewModel.ayahs.getValue());

        navcrsataz.setAdapter(adapter);
        navcrsata.setAdapter(adapter);
        navcrsataz.setSelection(currentAyah().listIndex);
        navcrsata.setSelection(((Ayah) ((List) viewModel.rangeAyahs.getValue()).get(((List) viewModel.rangeAyahs.getValue()).size() - 1)).listIndex);
        navcrsataz.setOnItemSelectedListener(new SpeedSpinnerListener(this, adapter, navcrsata, 0));
        navcrsata.setOnItemSelectedListener(new SpeedSpinnerListener(this, adapter, navcrsataz, 1));

        builder.setPositiveButton("\u062a\u0627\u06cc\u06cc\u062f", new DialogAction(this, 4));
        builder.setNegativeButton("\u0627\u0646\u0635\u0631\u0627\u0641", new DialogClickListener(6));

        builder.setCancelable(false);
        builder.setView(view);
        builder.create().show();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        isBusy = false;
        // Only request 1001 is handled. An empty result array, as for an interrupted request,
        // counts as denied: playback stops and a toast is shown.
        if (requestCode == 1001) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (granted) {
                startPlayback();
            } else {
                playerViewModel.setPlaybackState(PlaybackState.STOPPED);
                Toast.makeText(this, "\u0628\u0631\u0627\u06cc \u067e\u062e\u0634 \u0635\u0648\u062a \u0628\u0627\u06cc\u062f \u0627\u062c\u0627\u0632\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u062f\u0647\u06cc\u062f.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Offers only qaris of kind 9. With none, it skips the picker, clears askRangeOnStart and goes
     * straight to range selection. The QariPickListener gets the QariInfo list parallel to the
     * names, so the chosen row indexes the qari.
     */
    public final void showQariPicker() {
        ArrayList fullList = resourceDatabase.getQaris(0, dataBaseHelperquranquestions);

        ArrayList chainQaris = new ArrayList<>();
        ArrayList chainQariNames = new ArrayList<>();

        for (QariInfo q : (ArrayList<QariInfo>) fullList) {
            if (q.kind == 9) {
                chainQaris.add(q);
                chainQariNames.add(q.displayName());
            }
        }

        if (chainQaris.isEmpty()) {
            askRangeOnStart = false;
            startRangeSelection();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u0627\u0646\u062a\u062e\u0627\u0628 \u0642\u0627\u0631\u06cc \u062c\u0647\u062a \u062a\u0642\u0637\u06cc\u0639");

        builder.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.select_dialog_singlechoice, chainQariNames), new QariPickListener(2, this, chainQaris));

        builder.setCancelable(true);
        builder.show();
    }

    public final void showGoToDetailsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.gotodetails);
        builder.setCancelable(false);
        builder.setPositiveButton("\u0628\u0644\u0647", new DialogAction(this, 7));
        builder.setNegativeButton("\u062e\u06cc\u0631", new DialogClickListener(8));
        AlertDialog alert = builder.create();
        alert.show();
    }

    public final void showEndOfRangeDialog(String message) {
        // While errorShown is true, further calls return at once, so repeated end-of-range hits
        // from advanceToNextVerse open only one dialog. The dismiss listener receives this
        // activity.
        if (errorShown) return;
        errorShown = true;

        new AlertDialog.Builder(this)
                .setTitle("\u067e\u0627\u06cc\u0627\u0646 \u0645\u062d\u062f\u0648\u062f\u0647")
                .setMessage(message.concat("\n\n\u0686\u0647 \u06a9\u0627\u0631 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u0628\u06a9\u0646\u06cc\u062f\u061f"))
                .setCancelable(false)
                .setPositiveButton("\u0634\u0631\u0648\u0639 \u0627\u0632 \u0627\u0648\u0644 \u0645\u062d\u062f\u0648\u062f\u0647",
                        new DialogAction(this, 2))
                .setNegativeButton("\u062e\u0631\u0648\u062c", new DialogAction(this, 3))
                .setOnDismissListener(new DismissAction(this))
                .show();
    }

    /**
     * Asks whether to replay the selected range; the two answers run DialogAction 5 and 6, and the
     * dialog cannot be cancelled.
     */
    public final void confirmResumeSelection() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage("\u0622\u06cc\u0627 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u0645\u062d\u062f\u0648\u062f\u0647 \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u0645\u062c\u062f\u062f\u0627 \u067e\u062e\u0634 \u0634\u0648\u062f\u061f");

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "\u0628\u0644\u0647", new DialogAction(this, 5));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "\u062e\u06cc\u0631", new DialogAction(this, 6));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
