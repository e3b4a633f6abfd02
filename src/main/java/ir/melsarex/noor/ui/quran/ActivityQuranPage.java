/*
 * Runs a paged Quran reader that switches between plain reading, memorisation, review and chained
 * memorisation, depending on the page type passed in the launching intent. onCreate reads the
 * intent, opens the three database singletons, loads verses into AyaListViewModel and reverses the
 * page-group list. It then calls bindViews and, in chain mode, setupChainFooter, before creating
 * the QuranAudioPlayer. Each page change runs onPageChanged, which republishes the page's verses,
 * rebuilds the audio playlist and selects a verse through playAye. Range (A–B) playback keeps its
 * state in rangeItems, which loadWordDetails fills and startPlayback reads. The static instance,
 * qariImage and singleAudioMode fields are shared with helper classes, and onDestroy clears the
 * first two only if they still refer to this activity.
 */
package ir.melsarex.noor.ui.quran;

import app.model.ChapterRef;
import app.model.PageType;
import app.model.StorageInfo;
import app.model.VerseFilter;
import app.model.AyaSegment;
import app.model.Verse;
import app.model.OnToggleListener;
import app.model.PlayerCallback;
import app.model.Project;
import app.model.Options;
import app.model.Mode;
import app.model.PlaybackState;
import app.model.DownloadItem;
import app.model.Session;
import app.model.Label;
import app.model.ViewPosition;

import app.callbacks.MultiCheckedChangeListener;

import app.listeners.TypedHolder;
import app.listeners.MultiTypeHolder;
import app.listeners.TaskHandler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.quiz.ui.DialogDismissListener;

import app.quran.listeners.Refreshable;
import app.quran.listeners.WordTag;
import app.quran.listeners.QuranPageListener;
import app.quran.listeners.ChoiceClickListener;
import app.quran.listeners.DialogCancelListener;
import app.quran.listeners.RunnableObserver;
import app.quran.listeners.DialogButtonListener;
import app.quran.listeners.SpinnerSelectionListener;
import app.quran.listeners.PlaybackController;
import app.quran.listeners.PageFragment;
import app.quran.listeners.QuranPageClickListener;
import app.quran.listeners.QuranPageRunnable;
import app.quran.listeners.ChainSettingsClickListener;
import app.quran.listeners.QuranDialogClickListener;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;


import app.reader.AyaListViewModel;
import app.reader.DisplaySettingsViewModel;
import app.reader.SettingsViewModel;
import app.reader.PlaybackViewModel;
import app.reader.AnimationSpeed;

import app.listeners.IntRange;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResultListener;
import ir.melsarex.noor.common.utils.helpers.ChainSettings;
import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import app.adapters.PageAdapter;
import app.adapters.NumberedSpinnerAdapter;

import app.ui.toast.FancyToast;

import app.listeners.BackPressCallback;
import app.listeners.DialogClickListener2;

import app.noor.listeners.ActionDispatcher;

import app.dispatch.AyatAddTask;

import app.tasks.ValueRunnable;

import app.callbacks.PageChangeDispatcher;



import androidx.fragment.app.Fragment;


import app.util.FilterMapper;


import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityQuranPage extends AppCompatActivity implements Refreshable, ResultListener, OnToggleListener, PlayerCallback {
    public static boolean pendingInit;
    public static boolean useAlternateAudio;
    public static boolean activeFlag;
    /**
     * Set in onCreate and used as the Context for view models, helper initialisation and new
     * views; onDestroy clears it only while it still refers to the activity being destroyed.
     */
    public static ActivityQuranPage instance;
    /**
     * Bound in bindViews, tinted grey there and given its drawable and click listener in
     * setupQariImage; cleared together with instance in onDestroy.
     */
    public static ImageView qariImage;
    /**
     * Cleared by setupQariImage and onPageChanged, and read by addAudioItems when it builds each
     * download entry.
     */
    public static boolean singleAudioMode;
    /**
     * Handed to AyaListViewModel.loadAyas in onCreate together with the project id and filter
     * string.
     */
    public static ArrayList pendingItems = new ArrayList<>();
    /**
     * Holds the session's boxSizes array; markAyeResult reads the entry at newLevel - 1 as the
     * offset recorded with a successful review.
     */
    public int[] wordOffsets;
    public AppDatabaseHelper quranDatabase;
    public ImageView increaseButton;
    public ImageView showAyeButton;
    public PrefsManager prefsHelper;
    public View footerView;
    public ImageView memorizedButton;
    public ImageView notMemorizedButton;
    public ImageView showFooterImage;
    public PageType pageType;
    public ImageView playButton;
    public View chainFooterView;
    public ImageView abButton;
    public TextView chainStageTitle;
    public ImageView playSettingsButton;
    public TextView chainRepeatCount;
    public TextView surahNameText;
    public SeekBar chainProgressBar;
    public ImageView chainPlayButton;
    public TextView pageNumberText;
    public ImageView chainMenuButton;
    public TextView juzText;
    public ImageView chainNextPartButton;
    public TextView repeatText;
    public ImageView chainShowAyeButton;
    /**
     * Label entries built by buildAudioPlaylist; onPageChanged then replaces this list with the
     * one PrefsManager hands back after saving it.
     */
    public ArrayList audioItems;
    public ChainSettings chainSession;
    public String selectedPath;
    public ViewGroup contentRoot;
    public MediaRecorder mediaRecorder;
    /**
     * Holds HefzDatabaseHelper.instance from onCreate and is closed in onDestroy; it records
     * reviews and answers isOnline for the current project.
     */
    public HefzDatabaseHelper playbackController;
    public ImageView correctButton;
    public ImageView micButton;
    public String storagePath;
    public ImageView nextButton;
    public PageAdapter pagerAdapter;
    public ImageView weakButton;
    public AyaListViewModel viewModel;
    public ImageView wordButton;
    public SettingsViewModel audioViewModel;
    public ImageView playRecordedButton;
    public DisplaySettingsViewModel translationViewModel;
    public ImageView stopButton;
    public PlaybackViewModel playbackViewModel;
    public LinearLayout ayeStatusLayout;
    public ViewPager2 viewPager;
    public ConstraintLayout controlsLayout;
    public ConstraintLayout buttonsLayout;
    public VerseFilter lastPlayMode;
    public TextView recordStatusText;
    public TextView jabeText;
    public QuranAudioPlayer audioPlayer;
    public MediaPlayer mediaPlayer;
    public ImageView showAyeImage;
    public boolean firstRun = true;
    /**
     * Name of the table holding word audio positions; updateSegmentTable replaces it with the
     * selected qari's table, and loadWordDetails queries it in range mode.
     */
    public String segmentTable = "segment";
    public VerseFilter previousFilter = null;
    /**
     * Gate for showRangeEndDialog: it is set before the dialog is built, and while it is true
     * later calls show nothing.
     */
    public boolean errorShown = false;
    /**
     * Declared volatile so that writes from download callbacks are seen on other threads; it is
     * cleared on a permission result, on every page change and when a download completes after the
     * activity has started finishing.
     */
    public volatile boolean busy = false;
    public final HashSet handledItems = new HashSet<>();
    public final HashSet selectedSet = new HashSet<>();
    public boolean configChanging = false;
    /** False while the user drags the pager (PageChangeDispatcher 5). */
    public boolean pagerIdle = true;
    public AyaSegment ayaSegment = null;
    public boolean isReceiverRegistered = false;
    public boolean recording = false;
    public boolean stopRequested = false;
    public final String TAG = "ActivityQuranPage";
    public boolean eyeHidden = false;
    public boolean verseHidden = false;
    public String query = "";
    /**
     * Scales from 1.0 to 1.2; bindViews sets the duration and repeat mode, the mode with ordinal 2
     * in applyPlayState starts it, and the other two handled modes cancel it.
     */
    public final ValueAnimator pulseAnimator = ValueAnimator.ofFloat(1.0F, 1.2F);
    public Verse playerStartAye = new Verse();
    public Verse startAye = new Verse();

    public Verse listeningAye = new Verse();
    /**
     * Equals the length of the session's boxSizes and caps the review level that markAyeResult can
     * reach.
     */
    public int maxAyeCount = 0;
    public Project pageData = new Project();
    public float alpha = 0.0f;
    /**
     * Cleared by stopRangePlayback and by onConfigurationChanged; both handlers are created on the
     * thread that constructs the activity.
     */
    public final Handler playbackHandler = new Handler();
    /**
     * Also cleared by endRangeSelection, so leaving range mode drops any range callbacks still
     * pending.
     */
    public final Handler rangeHandler = new Handler();
    public int projectId = 0;
    public String fetchWhere = "";
    public int selectedIndex = 0;
    public int rangeStart = 0;
    public boolean setupComplete = false;
    public boolean rangeFlag = false;
    public boolean rangeMode = false;
    /**
     * Holds the start and end word Sessions of an A–B range; loadWordDetails appends to it, and
     * startPlayback builds its IntRange from the first two entries.
     */
    public final ArrayList<Session> rangeItems = new ArrayList<>();
    public int currentPage = 0;
    public TranslationDatabase ayeDatabase = null;
    public Verse ayaGo = new Verse();
    /**
     * Used by applyAyeVisibility as the number of a verse's words that change colour with no start
     * delay.
     */
    public int repeatCount = 1;
    /**
     * Both holders are registered with observeForever in onCreate, which is not tied to the
     * lifecycle, so onDestroy must remove them by hand.
     */
    public final TypedHolder observer = new TypedHolder(this);
    public final MultiTypeHolder ayeObserver = new MultiTypeHolder(this);
    /**
     * Registered as a field initialiser because activity result launchers have to be registered
     * before the activity reaches the started state.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new QuranPageListener(this, 0));

    /**
     * Looks up the views of the current layout, resets the stored and live mode to review, sets up
     * the pulse animation, wires listeners and observers, and attaches a new PageAdapter to the
     * pager. The whole body sits in one try block, so an exception at any step skips the remaining
     * steps without being reported. It runs from onCreate and again after each setContentView in
     * onConfigurationChanged.
     */
    public final void bindViews() {
        ValueAnimator pulseAnimator = this.pulseAnimator;
        try {
            this.viewPager = findViewById(R.id.viewPager);
            View footer = this.findViewById(R.id.footerhifz);
            this.footerView = footer;
            if (footer != null) {
                this.playButton = footer.findViewById(R.id.btn_play);
            }
            ActivityQuranPage.qariImage = findViewById(R.id.btnqari);
            this.playSettingsButton = findViewById(R.id.btn_play_settings);
            this.playButton = findViewById(R.id.btn_play);
            this.abButton = findViewById(R.id.btn_ab);
            this.increaseButton = findViewById(R.id.btnincrease);
            this.showAyeButton = findViewById(R.id.btnshowaye);
            this.showFooterImage = findViewById(R.id.img_showfooter);
            this.surahNameText = findViewById(R.id.txtsure);
            this.viewPager = findViewById(R.id.viewPager);
            this.pageNumberText = findViewById(R.id.tx_page);
            this.juzText = findViewById(R.id.tx_joz);
            this.repeatText = findViewById(R.id.txttekrar);
            ConstraintLayout pageInfoLayout = findViewById(R.id.lay_page_info);
            this.correctButton = findViewById(R.id.btnsahih);
            this.weakButton = findViewById(R.id.btnzaeef);
            this.wordButton = findViewById(R.id.btnword);
            this.playRecordedButton = findViewById(R.id.btnplay_recorded);
            this.stopButton = findViewById(R.id.btnstop);
            this.recordStatusText = findViewById(R.id.btn_record_status);
            this.jabeText = findViewById(R.id.txtJabe);
            this.showAyeImage = findViewById(R.id.show_Aye);
            this.ayeStatusLayout = findViewById(R.id.ayestatus);
            this.controlsLayout = findViewById(R.id.lay_controls);
            this.buttonsLayout = findViewById(R.id.consButtons);
            this.nextButton = findViewById(R.id.btnnext);
            this.micButton = findViewById(R.id.btnmic);
            PrefsManager prefsManager = this.prefsHelper;
            // Reopens the preference file, stores it on prefsHelper, and writes the value 1 under
            // cardorpagelastmoroor with an asynchronous apply.
            SharedPreferences qsPrefs = ((Context) prefsManager.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
            prefsManager.storage = qsPrefs;
            SharedPreferences.Editor editor = qsPrefs.edit();
            editor.putInt("cardorpagelastmoroor", 1);
            editor.apply();
            // Every bind starts in the review mode; a later applyPlayState call changes both this
            // value and the visible buttons.
            this.viewModel.translateState.setValue(Mode.MOROOR);
            pulseAnimator.setDuration(1000L);
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.addUpdateListener(new PulseUpdateListener(4, this));
            // A repeat count of -1 is ValueAnimator.INFINITE and a repeat mode of 2 is REVERSE, so
            // the scale goes 1.0 to 1.2 over 1000 ms, back again, and repeats until it is
            // cancelled.
            pulseAnimator.setRepeatCount(-1);
            pulseAnimator.setRepeatMode(2);
            this.bindButtonClicks();
            // Remembers the display mode before any change, so that applyPlayState can restore it
            // after the mode with ordinal 2 forces ONLY_NUMBERS.
            this.lastPlayMode = this.translationViewModel.displayMode.getValue();
            this.contentRoot = this.getWindow().getDecorView().findViewById(android.R.id.content);
            View view = new View(ActivityQuranPage.instance);
            view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
            view.setBackgroundColor(Color.TRANSPARENT);
            this.contentRoot.addView(view);
            ImageView listMenu = findViewById(R.id.listmenu);
            ImageView qariImageView = ActivityQuranPage.qariImage;
            // A saturation of 0 turns the qari image's colours into greyscale.
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0F);
            qariImageView.setColorFilter(new ColorMatrixColorFilter(cm));
            listMenu.setOnClickListener(new QuranPageClickListener(this, 17));
            this.showFooterImage.setOnClickListener(new QuranPageClickListener(this, 22));
            this.showAyeButton.setOnClickListener(new QuranPageClickListener(this, 23));
            pageInfoLayout.setOnClickListener(new QuranPageClickListener(this, 24));
            String path;
            // From API 24 on, the base path comes from the KEYST_PATH preference and is null when
            // nothing was ever stored; older versions use the public Downloads directory.
            // buildAudioList repeats the same choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SharedPreferences prefs = getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
                String storeLabel = prefs.getString("KEYST_STORELABEL", null);
                path = prefs.getString("KEYST_PATH", null);
                new StorageInfo(storeLabel, path, prefs.getBoolean("KEYST_INTEROREXTER", true));
            } else {
                path = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }
            this.storagePath = path;
            // The activity's lifecycle outlives a configuration change, so the observers of an
            // earlier bind are removed first: each handler stays registered once, and the new views
            // still get the current values.
            this.playbackViewModel.playSpeed.removeObservers(this);
            this.playbackViewModel.pauseDuration.removeObservers(this);
            this.playbackViewModel.isPlaying.removeObservers(this);
            this.playbackViewModel.ayaId.removeObservers(this);
            this.playbackViewModel.playbackPosition.removeObservers(this);
            this.playbackViewModel.qari.removeObservers(this);
            this.translationViewModel.isFullscreen.removeObservers(this);
            this.playbackViewModel.playSpeed.observe(this, new PlaybackController(this, 2));
            this.playbackViewModel.pauseDuration.observe(this, new PlaybackController(this, 3));
            this.observeViewModel();
            this.translationViewModel.isFullscreen.observe(this, new QuranPageListener(this, 1));
            // The pager here is the one just inflated, so callbacks from earlier binds do not pile
            // up on it; on a configuration change the old pager is discarded together with its
            // layout.
            this.viewPager.registerOnPageChangeCallback(new PageChangeDispatcher(5, this));
            // The adapter gets ayaGroupList in the order onCreate left it, which is reversed; with
            // the right-to-left direction set below, the first group appears at the right-hand
            // end.
            this.pagerAdapter = new PageAdapter(this, this.viewModel.ayaGroupList.getValue(), this.quranDatabase, this, this, this.playbackController);
            this.viewPager.setAdapter(pagerAdapter);
            this.viewPager.setOffscreenPageLimit(1);
            this.viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            // Goes back to the last page without animation, which keeps the page across a rebind
            // after rotation.
            if (this.viewModel.lastIndex.getValue() != null) {
                this.viewPager.setCurrentItem(this.viewModel.lastIndex.getValue(), false);
            }
            // Chain mode turns off swiping, so only code such as scrollToPage can move between
            // pages there.
            if (this.pageType == PageType.CHAINHIFZ) {
                this.viewPager.setUserInputEnabled(false);
            } else {
                this.viewPager.setUserInputEnabled(true);
            }
            ConstraintLayout fontLayout = this.findViewById(R.id.li14);
            if (fontLayout != null) {
                int orientation = this.getResources().getConfiguration().orientation;
                ViewGroup.LayoutParams params = fontLayout.getLayoutParams();
                // A height of -1 is MATCH_PARENT in landscape. In portrait the height is 60 dp on
                // review pages and 50 dp otherwise; at density 2.0 that gives 120 px or 100 px.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    params.height = -1;
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT && this.pageType == PageType.MOROOR_PAGE) {
                    params.height = (int) (this.getResources().getDisplayMetrics().density * 60.0F);
                } else {
                    params.height = (int) (this.getResources().getDisplayMetrics().density * 50.0F);
                }
                fontLayout.setLayoutParams(params);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Runs only for CHAINHIFZ pages. It hides the normal footer, binds the chain footer's controls
     * and wires their clicks. If the audio player's chain is already running, it only updates the
     * play icon to the current state. Otherwise it opens a setup dialog that cannot be cancelled,
     * filled from saved preferences, and ChainSettingsClickListener later reads every widget in
     * it.
     */
    public final void setupChainFooter() {
        if (pageType == PageType.CHAINHIFZ) {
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
                memorizedButton = chainFooterView.findViewById(R.id.btn_memorized);
                notMemorizedButton = chainFooterView.findViewById(R.id.btn_not_memorized);
                chainNextPartButton = chainFooterView.findViewById(R.id.btn_chain_next_part);
                chainShowAyeButton = chainFooterView.findViewById(R.id.btn_chain_show_aye);
                chainShowAyeButton.setVisibility(View.GONE);
                chainShowAyeButton.setOnClickListener(new QuranPageClickListener(this, 0));
                chainNextPartButton.setOnClickListener(new QuranPageClickListener(this, 1));
                memorizedButton.setOnClickListener(new QuranPageClickListener(this, 2));
                notMemorizedButton.setOnClickListener(new QuranPageClickListener(this, 3));
            }
            chainPlayButton.setOnClickListener(new QuranPageClickListener(this, 4));
            chainMenuButton.setOnClickListener(new QuranPageClickListener(this, 5));
            // This is the path a rotation takes while a chain is running: the player keeps its
            // chain, and only the icon has to match the playback state.
            if ((audioPlayer != null) && (audioPlayer.chainActive)) {
                if (playbackViewModel.playState.getValue() == PlaybackState.PLAYING) chainPlayButton.setImageResource(R.drawable.pause_svgrepo_com);
                else chainPlayButton.setImageResource(R.drawable.play_svg2);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_chain_setup, null);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                Button startButton = dialogView.findViewById(R.id.btn_chain_start);
                Button closeButton = dialogView.findViewById(R.id.btn_close);
                Button endButton = dialogView.findViewById(R.id.btn_chain_end);
                CheckBox repeatCb = dialogView.findViewById(R.id.chk_chain_repeat);
                CheckBox playTickCb = dialogView.findViewById(R.id.chk_play_tick);
                CheckBox showDialogCb = dialogView.findViewById(R.id.chk_show_confirm_dialog);
                Spinner guideSp = dialogView.findViewById(R.id.sp_guide_type);
                Spinner qariSp = dialogView.findViewById(R.id.sp_chain_qari);
                CheckBox reciteWholeCb = dialogView.findViewById(R.id.chk_stage_recite_whole);
                EditText reciteWholeCount = dialogView.findViewById(R.id.edt_count_recite_whole);
                CheckBox showTranslateCb = dialogView.findViewById(R.id.chk_stage_translation);
                EditText translateCount = dialogView.findViewById(R.id.edt_count_translation);
                View translationSelectLayout = dialogView.findViewById(R.id.lay_chain_translation_select);
                Spinner translationSp = dialogView.findViewById(R.id.sp_chain_translation_qari);
                CheckBox stageACb = dialogView.findViewById(R.id.chk_stage_a);
                EditText stageACount = dialogView.findViewById(R.id.edt_count_a);
                CheckBox stageBCb = dialogView.findViewById(R.id.chk_stage_b);
                EditText stageBCount = dialogView.findViewById(R.id.edt_count_b);
                CheckBox stageCCb = dialogView.findViewById(R.id.chk_stage_c);
                EditText stageCCount = dialogView.findViewById(R.id.edt_count_c);
                CheckBox stageDCb = dialogView.findViewById(R.id.chk_stage_d);
                EditText stageDCount = dialogView.findViewById(R.id.edt_count_d);
                Button startChainBtn = dialogView.findViewById(R.id.btn_start_chain);
                // Every read below reopens the same named preference file and stores it on
                // prefsHelper. SharedPreferences instances are cached per name, so all reads see
                // the same values. Without saved values the defaults apply: whole recitation,
                // translation, stages a to d and repeat start checked; tick and confirm dialog
                // start unchecked; counts start at 1, 1, 3, 3, 3, 3; the guide type starts at
                // index 0.
                SharedPreferences prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                reciteWholeCb.setChecked(prefs.getBoolean("chain_recite_whole", true));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                showTranslateCb.setChecked(prefs.getBoolean("chain_translation", true));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                stageACb.setChecked(prefs.getBoolean("chain_a", true));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                stageBCb.setChecked(prefs.getBoolean("chain_b", true));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                stageCCb.setChecked(prefs.getBoolean("chain_c", true));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                stageDCb.setChecked(prefs.getBoolean("chain_d", true));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                repeatCb.setChecked(prefs.getBoolean("chain_repeat", true));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                playTickCb.setChecked(prefs.getBoolean("chain_play_tick", false));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                showDialogCb.setChecked(prefs.getBoolean("chain_show_dialog", false));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                reciteWholeCount.setText(String.valueOf(prefs.getInt("chain_count_recite_whole", 1)));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                translateCount.setText(String.valueOf(prefs.getInt("chain_count_translation", 1)));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                stageACount.setText(String.valueOf(prefs.getInt("chain_count_a", 3)));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                stageBCount.setText(String.valueOf(prefs.getInt("chain_count_b", 3)));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                stageCCount.setText(String.valueOf(prefs.getInt("chain_count_c", 3)));
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                stageDCount.setText(String.valueOf(prefs.getInt("chain_count_d", 3)));
                // The translation reciter picker is shown only while its checkbox is checked, and
                // the listener added next keeps it in step as the box is toggled.
                translationSelectLayout.setVisibility(showTranslateCb.isChecked() ? View.VISIBLE : View.GONE);
                showTranslateCb.setOnCheckedChangeListener(new MultiCheckedChangeListener(translationSelectLayout, 2));
                String[] guideItems = {"\u062e\u0627\u0645\u0648\u0634", "\u0635\u062f\u0627\u06cc \u0645\u0631\u062f",
                        "\u0635\u062f\u0627\u06cc \u0632\u0646", "\u0635\u062f\u0627\u06cc \u0628\u0648\u0642"};
                // The guide spinner takes the four fixed labels above, and its index is matched
                // against the integer saved under chain_guide_type.
                ArrayAdapter<String> guideAdapter = new ArrayAdapter<>(this, R.layout.spin_item_smaller, guideItems);
                guideAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                guideSp.setAdapter(guideAdapter);
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                guideSp.setSelection(prefs.getInt("chain_guide_type", 0));
                ArrayList<ChapterRef> qariList = new ArrayList<>();
                ArrayList<String> qariNames = new ArrayList<>();
                ArrayList<ChapterRef> translationList = new ArrayList<>();
                ArrayList<String> translationNames = new ArrayList<>();
                // One query yields every audio source. Entries whose position is 9 fill the main
                // reciter spinner and entries whose position is 6 fill the translation spinner;
                // entries with other positions are left out. The parallel list of models keeps
                // spinner index i matched to the same ChapterRef.
                ArrayList<ChapterRef> allItems = quranDatabase.getQariList(0, playbackController);
                for (ChapterRef item : allItems) {
                    switch (item.position) {
                        case 9:
                            qariList.add(item);
                            qariNames.add(item.displayName());
                            break;
                        case 6:
                            translationList.add(item);
                            translationNames.add(item.displayName());
                            break;
                    }
                }
                ArrayAdapter<String> qariAdapter = new ArrayAdapter<>(this, R.layout.spin_item_smaller, qariNames);
                qariAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                qariSp.setAdapter(qariAdapter);
                prefs = ((Context) prefsHelper.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsHelper.storage = prefs;
                // -1 means no reciter id was saved, so the qari currently selected for playback is
                // matched instead. If no id matches, the spinner stays on its first entry.
                int savedQariId = prefs.getInt("chain_main_qari_id", -1);
                if (savedQariId != -1) {
                    for (int i = 0; i < qariList.size(); i++) {
                        if (qariList.get(i).id == savedQariId) {
                            qariSp.setSelection(i);
                            break;
                        }
                    }
                } else {
                    ChapterRef currentQari = playbackViewModel.qari.getValue();
                    if (currentQari != null) {
                        for (int i = 0; i < qariList.size(); i++) {
                            if (qariList.get(i).id == currentQari.id) {
                                qariSp.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                ArrayAdapter<String> translationAdapter = new ArrayAdapter<>(this, R.layout.spin_item_smaller, translationNames);
                translationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                translationSp.setAdapter(translationAdapter);
                // The saved translation is tried first, then the one selected for playback; if
                // neither yields an id, no explicit selection is made.
                int savedTranslateId = prefsHelper.getSelectedTranslate();
                if (savedTranslateId == -1) {
                    ChapterRef current = playbackViewModel.selectedTranslate.getValue();
                    if (current != null) savedTranslateId = current.id;
                }
                if (savedTranslateId != -1) {
                    for (int i = 0; i < translationList.size(); i++) {
                        if (translationList.get(i).id == savedTranslateId) {
                            translationSp.setSelection(i);
                            break;
                        }
                    }
                }
                // Start and end are kept in one-element arrays so that the choice listeners, the
                // task and the settings listener all share the same holders and see a verse chosen
                // later. The default range runs from the current verse to the last loaded verse,
                // or to the current verse when the list is empty.
                List<Verse> allAyas = viewModel.ayaList.getValue();
                Verse[] startAia = {getCurrentAye()};
                Verse[] endAia = {allAyas != null && !allAyas.isEmpty() ? allAyas.get(allAyas.size() - 1) : getCurrentAye()};
                ArrayList sureNames = quranDatabase.getSures();
                AyatAddTask task = new AyatAddTask(startAia, startButton, endAia, endButton, 4);
                // Runs once straight away with both holders and buttons; the same task object also
                // goes to both choice listeners, so they can run it again after a change.
                task.run();
                startButton.setOnClickListener(new ChoiceClickListener(this, sureNames, allAyas, startAia, task, endAia));
                endButton.setOnClickListener(new ChoiceClickListener(this, sureNames, allAyas, startAia, endAia, task));
                closeButton.setOnClickListener(new QuranPageClickListener(this, 11));
                startChainBtn.setOnClickListener(new ChainSettingsClickListener(this, reciteWholeCb, reciteWholeCount, showTranslateCb, translateCount, translationList, translationSp, qariList, qariSp, stageACb, stageACount, stageBCb, stageBCount, stageCCb, stageCCount, stageDCb, stageDCount, repeatCb, playTickCb, showDialogCb, guideSp, startAia, endAia, dialog));
                dialog.show();
            }
        }
    }

    /**
     * Rebuilds audioItems as "/<sura>/<aye>.mp3" names, for example "/2/255.mp3" when shso is 2
     * and shaye is 255. Plain Quran pages use only the current page's verses, and other page types
     * use the whole loaded list. With no verses it returns after resetting audioItems to an empty
     * list, without touching the player or saved prefs. The playback qari must be set, because its
     * display name is read for each verse.
     */
    public final void buildAudioPlaylist() {
        Label audio;
        audioItems = new ArrayList<>();
        ArrayList tempList = new ArrayList<>();
        List<Verse> ayaList = null;
        if (pageType == PageType.QURAN_PAGE) {
            ayaList = viewModel.selectedAyaList.getValue();
            if (ayaList == null || ayaList.isEmpty()) return;
        } else {
            ayaList = viewModel.ayaList.getValue();
            if (ayaList == null || ayaList.isEmpty()) return;
        }
        for (Verse aya : ayaList) {
            String audioName = "/" + aya.shso + "/" + aya.shaye + ".mp3";
            String quranName = playbackViewModel.qari.getValue().displayName();
            audio = new Label(audioName);
            audioItems.add(audio);
        }
        // The player keeps the same list object, and PrefsManager stores a copy that onPageChanged
        // reads back.
        if (audioPlayer != null) audioPlayer.playlist = audioItems;
        prefsHelper.saveAudioList(audioItems);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        viewModel.getCurrentAya().removeObserver(this.ayeObserver);
        playbackViewModel.playState.removeObserver(this.observer);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (audioPlayer != null) {
            if (audioPlayer.useBroadcast) {
                if (audioPlayer.service != null) {
                    audioPlayer.service.setCallback(null);
                    audioPlayer.activity.unbindService(audioPlayer.serviceConnection);
                    audioPlayer.service.stopSelf();
                    audioPlayer.service.stopPlayback();
                }
            }
            audioPlayer.useBroadcast = false;
            audioPlayer.actionHandler.removeCallbacksAndMessages(null);
            audioPlayer.tickHandler.removeCallbacksAndMessages(null);
        }
        playbackController.close();
        quranDatabase.close();
        ayeDatabase.close();
        releaseRecorder();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        // A newer instance of the activity may already have replaced the static fields; clearing
        // them only when they still point here leaves that instance's references intact.
        if (ActivityQuranPage.instance == this) {
            ActivityQuranPage.instance = null;
            ActivityQuranPage.qariImage = null;
        }
    }

    /**
     * If the verse is on the page being shown, any pending target is cleared and the verse is
     * selected at once. Otherwise the verse is kept in currentPage as a pending target and the
     * pager jumps. For example, with page 5 shown and aye.sa equal to 7, scrollToPage(7) leads to
     * onPageChanged. That method sees the pending target's page equal to the new page and calls
     * this method again, which now takes the first branch.
     */
    public final void playAye(Verse aye) {
        if (currentPage == aye.sa) {
            this.viewModel.currentPage.setValue(null);
            this.viewModel.selectAya(aye, this);
        } else {
            this.viewModel.currentPage.setValue(aye);
            this.scrollToPage(aye.sa);
        }
    }

    /**
     * Searches selectedGroupIds in a line for the page number and turns the index into a pager
     * position counted from the other end, because the group list is reversed. With 5 groups and
     * the page at index 1, the target is 5 - 1 - 1 = 3. If the page is not found, nothing happens.
     */
    public final void scrollToPage(int page) {
        int index = 0;
        boolean found;
        int target;
        while (true) {
            if (index >= this.viewModel.selectedGroupIds.getValue().size()) {
                target = 0;
                found = false;
                break;
            }
            if (this.viewModel.selectedGroupIds.getValue().get(index) == page) {
                target = this.viewModel.selectedGroupIds.getValue().size() - index - 1;
                found = true;
                break;
            }
            index++;
        }

        if (found) {
            // onPageChanged runs directly after the jump without animation rather than waiting for
            // the pager callback.
            this.viewPager.setCurrentItem(target, false);
            this.onPageChanged();
        }
    }

    /**
     * The integer given to each QuranPageClickListener selects which action that listener performs
     * on the activity.
     */
    public final void bindButtonClicks() {
        micButton.setOnClickListener(new QuranPageClickListener(this, 12));
        nextButton.setOnClickListener(new QuranPageClickListener(this, 13));
        playRecordedButton.setOnClickListener(new QuranPageClickListener(this, 14));
        stopButton.setOnClickListener(new QuranPageClickListener(this, 15));
        correctButton.setOnClickListener(new QuranPageClickListener(this, 16));
        weakButton.setOnClickListener(new QuranPageClickListener(this, 18));
        ayeStatusLayout.setOnClickListener(new QuranPageClickListener(this, 19));
        wordButton.setOnClickListener(new QuranPageClickListener(this, 20));
        showAyeImage.setOnClickListener(new QuranPageClickListener(this, 21));
    }

    /**
     * Called from bindViews after the old observers are removed, so each LiveData gets exactly one
     * observer of each kind here. A single refresh runnable serves both the playback position and
     * the pause duration observers.
     */
    public final void observeViewModel() {
        this.playbackViewModel.isPlaying.observe(this, new TaskHandler(this));
        this.playbackViewModel.ayaId.observe(this, new QuranPageListener(this, 2));
        QuranPageRunnable refreshRunnable = new QuranPageRunnable(this, 3);
        this.playbackViewModel.playbackPosition.observe(this, new RunnableObserver(refreshRunnable, 0));
        this.playbackViewModel.pauseDuration.observe(this, new RunnableObserver(refreshRunnable, 1));
        this.playbackViewModel.qari.observe(this, new QuranPageListener(this, 3));
    }

    /**
     * Looks up a drawable whose resource name equals the qari's label; getIdentifier returns 0
     * when no such drawable exists, which leaves the image empty. The playback qari must be set
     * before this runs.
     */
    public final void setupQariImage() {
        singleAudioMode = false;
        int imageRes = this.getResources().getIdentifier(this.playbackViewModel.qari.getValue().label, "drawable", this.getPackageName());
        qariImage.setImageResource(imageRes);
        this.increaseButton.setOnClickListener(new QuranPageClickListener(this, 6));
        this.abButton.setOnClickListener(new QuranPageClickListener(this, 7));
        this.playButton.setOnClickListener(new QuranPageClickListener(this, 8));
        qariImage.setOnClickListener(new QuranPageClickListener(this, 9));
        this.playSettingsButton.setOnClickListener(new QuranPageClickListener(this, 10));
    }

    /**
     * Marks each verse selected when it is visible and not hidden, shows the review controls,
     * hides the playback controls and the qari image, and switches to the review mode through
     * applyPlayState.
     */
    public final void showMoroorControls() {
        for (int i = 0; i < this.viewModel.ayaList.getValue().size(); i++) {
            this.viewModel.ayaList.getValue().get(i).isSelected = !this.viewModel.ayaList.getValue().get(i).hidden
                    && this.viewModel.ayaList.getValue().get(i).visible;
        }

        this.controlsLayout.setVisibility(View.VISIBLE);
        this.buttonsLayout.setVisibility(View.VISIBLE);
        this.playButton.setVisibility(View.GONE);
        this.increaseButton.setVisibility(View.GONE);
        this.repeatText.setVisibility(View.GONE);
        this.showAyeButton.setVisibility(View.GONE);
        this.abButton.setVisibility(View.GONE);
        this.playSettingsButton.setVisibility(View.GONE);
        qariImage.setVisibility(View.GONE);
        this.applyPlayState(Mode.MOROOR);
    }

    /**
     * A dialog that cannot be cancelled, so the user has to answer; -1 and -2 are the positive and
     * negative button ids.
     */
    public final void askRepeatRange() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("\u0622\u06cc\u0627 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u0645\u062d\u062f\u0648\u062f\u0647 \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u0645\u062c\u062f\u062f\u0627 \u067e\u062e\u0634 \u0634\u0648\u062f\u061f");
        dialog.setButton(-1, "\u0628\u0644\u0647", new QuranDialogClickListener(this, 4));
        dialog.setButton(-2, "\u062e\u06cc\u0631", new QuranDialogClickListener(this, 5));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Resets the playing aye id and switches range mode on, both in memory and in prefs. A single
     * leftover entry means only a start word had been chosen, so it is dropped and selection
     * starts over. With no entries a toast asks for the start word; with two entries a dialog
     * offers to replay the previous range or pick a new one.
     */
    public final void startRangeSelection() {
        this.playbackViewModel.setAyaId(0);
        this.abButton.setBackgroundColor(this.getResources().getColor(R.color.orange_dn));
        this.rangeMode = true;
        this.prefsHelper.setAbState(true);
        if (this.rangeItems.size() == 1) {
            this.rangeItems.clear();
        }

        if (this.rangeItems.isEmpty()) {
            FancyToast.makeStyledToast(this, "\u06a9\u0644\u0645\u0647 \u0627\u0628\u062a\u062f\u0627\u06cc \u0645\u062d\u062f\u0648\u062f\u0647 \u062a\u0642\u0637\u06cc\u0639 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", 1, 4).show();
        } else if (this.rangeItems.size() == 2) {
            AlertDialog dialog = (new AlertDialog.Builder(this)).create();
            dialog.setMessage("\u0622\u06cc\u0627 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u0645\u062d\u062f\u0648\u062f\u0647 \u0642\u0628\u0644\u06cc \u067e\u062e\u0634 \u0634\u0648\u062f \u06cc\u0627 \u0645\u062d\u062f\u0648\u062f\u0647 \u062c\u062f\u06cc\u062f\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
            dialog.setButton(-1, "\u067e\u062e\u0634 \u0645\u062d\u062f\u0648\u062f\u0647 \u0642\u0628\u0644\u06cc", new QuranDialogClickListener(this, 0));
            dialog.setButton(-2, "\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062d\u062f\u0648\u062f\u0647 \u062c\u062f\u06cc\u062f", new QuranDialogClickListener(this, 1));
            dialog.setCancelable(false);
            dialog.setOnCancelListener(new DialogCancelListener(0, this));
            dialog.show();
        }
    }

    /**
     * Leaves range mode but keeps rangeItems, so a later startRangeSelection with two entries can
     * offer to replay that range.
     */
    public final void endRangeSelection() {
        this.rangeMode = false;
        this.rangeHandler.removeCallbacksAndMessages(null);
        this.prefsHelper.setAbState(false);
        this.abButton.setBackgroundColor(this.getResources().getColor(R.color.null_dn));
        this.playbackViewModel.setAyaId(0);
    }

    /**
     * Static so that helper classes holding only a page reference can stop range playback: it
     * drops callbacks on both handlers, publishes STOPPED and then ends range mode.
     */
    public static void stopRangePlayback(ActivityQuranPage page) {
        PlaybackState stopped = PlaybackState.STOPPED;
        page.playbackHandler.removeCallbacksAndMessages(null);
        page.rangeHandler.removeCallbacksAndMessages(null);
        page.playbackViewModel.setPlayState(stopped);
        page.endRangeSelection();
    }

    public final void releaseRecorder() {
        if (this.mediaRecorder != null) {
            this.mediaRecorder.release();
            this.mediaRecorder = null;
        }
    }

    /**
     * Stops both players, publishes STOPPED and finishes with RESULT_CANCELED; an exception from
     * MediaPlayer.stop, which it throws in states where stopping is not allowed, is ignored so the
     * activity still finishes.
     */
    public final void stopAndExit() {
        this.stopRequested = false;
        if (this.audioPlayer != null) {
            this.audioPlayer.stop();
        }

        this.playbackViewModel.setPlayState(PlaybackState.STOPPED);

        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
            }
        } catch (Exception ignored) {}
        this.setResult(RESULT_CANCELED);
        this.finish();
    }

    /**
     * Shown by markAyeResult when no next verse can be selected; the positive choice goes to
     * QuranDialogClickListener action 7.
     */
    public final void showGoToDetailsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.gotodetails);
        builder.setCancelable(false);
        builder.setPositiveButton("\u0628\u0644\u0647", new QuranDialogClickListener(this, 7));
        builder.setNegativeButton("\u062e\u06cc\u0631", new DialogButtonListener(1));
        builder.create().show();
    }

    /**
     * In chain mode a chosen verse is ignored when the view model reports no next verse; otherwise
     * it is selected or scrolled to through playAye.
     */
    @Override
    public final void onResult(Verse result) {
        if (this.pageType == PageType.CHAINHIFZ && !viewModel.hasNext.getValue()) return;
        this.playAye(result);
    }

    /**
     * Only request code 1001 is handled: a grant starts playback, and a denial publishes STOPPED
     * and shows a toast. busy is cleared for every request code.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.busy = false;
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.startPlayback();
            } else {
                this.playbackViewModel.setPlayState(PlaybackState.STOPPED);
                Toast.makeText(this, "\u0628\u0631\u0627\u06cc \u067e\u062e\u0634 \u0635\u0648\u062a \u0628\u0627\u06cc\u062f \u0627\u062c\u0627\u0632\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u062f\u0647\u06cc\u062f.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * In chain mode it starts the chain session from the current verse, and does nothing when the
     * session or the player is missing. Otherwise it returns when there is no current verse. The
     * player gets the verse's juz field on plain Quran pages and its list index elsewhere. In
     * range mode with at least two entries, the bounds come from the start word's left and the end
     * word's top, as loaded from the segment table by loadWordDetails.
     */
    public final void startPlayback() {
        if (this.pageType == PageType.CHAINHIFZ) {
            if (this.chainSession != null && this.audioPlayer != null) {
                this.chainSession.currentVerse = this.getCurrentAye();
                this.playbackViewModel.setPlayState(PlaybackState.PLAYING);
                this.audioPlayer.start(this.chainSession);
            }
            return;
        }

        Verse aye = this.getCurrentAye();
        if (aye == null) {
            return;
        }

        int index = this.pageType == PageType.QURAN_PAGE ? aye.juz : aye.lastIndex;
        IntRange margin;
        if (this.rangeMode && this.rangeItems != null && this.rangeItems.size() >= 2) {
            margin = new IntRange(this.rangeItems.get(0).scrollPosition.left, this.rangeItems.get(1).scrollPosition.top);
        } else {
            margin = null;
        }

        int playbackPosition = this.playbackViewModel.playbackPosition.getValue();
        this.audioPlayer.playAya(index, aye, rangeMode, margin);
    }

    /**
     * May return null before the view model has chosen a verse, which is why callers such as
     * startPlayback and markAyeResult check for it.
     */
    public final Verse getCurrentAye() {
        return this.viewModel.getCurrentAya().getValue();
    }

    /**
     * Download callbacks may arrive on another thread, so the UI handling is posted to the main
     * thread.
     */
    @Override
    public final void onDownloadFailed() {
        this.runOnUiThread(new QuranPageRunnable(this, 1));
    }

    /**
     * Once the activity is finishing or destroyed, no UI work is posted and only the busy flag is
     * reset.
     */
    @Override
    public final void onDownloadComplete() {
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new QuranPageRunnable(this, 2));
        } else {
            busy = false;
        }
    }

    @Override
    public final void onPause2() {}

    /**
     * Grades the current verse and then moves to the next one. For online projects the verse is
     * only marked with the result and hidden. For local projects a new level is worked out: result
     * 1 raises it by one up to maxAyeCount, and any other result resets it to 1. A verse that is
     * not bookmarked keeps its level. The review is stored with the offset that goes with the new
     * level. When no next verse exists, the saved review position is cleared and the details
     * dialog is shown.
     */
    public final void markAyeResult(int result) {
        Verse aye = this.getCurrentAye();
        if (aye == null) {
            Toast.makeText(this, "\u0622\u06cc\u0647 \u0641\u0639\u0644\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.playbackController.isOnline(this.projectId)) {
            List<Verse> ayas = this.viewModel.ayaList.getValue();
            // lastIndex is the verse's position in ayaList, so the range check keeps get() inside
            // the list; republishing the same list makes the observers redraw.
            if (ayas != null && aye.lastIndex < ayas.size()) {
                Verse target = ayas.get(aye.lastIndex);
                target.repeat = result;
                target.hidden = true;
                this.viewModel.selectedAyaList.setValue(ayas);
            }
        } else {
            int level = aye.ayahNumber;
            boolean bookmarked = aye.isBookmarked;
            int newLevel;
            // Worked example: level 3, maxAyeCount 5, bookmarked, result 1 gives level 4 and
            // offset wordOffsets[3]. Result 0 gives level 1 and offset 0. Not bookmarked with
            // result 1 keeps level 3 and uses wordOffsets[2].
            if (result == 1) {
                newLevel = Math.min(level + 1, this.maxAyeCount);
            } else {
                newLevel = 1;
            }

            if (!bookmarked) {
                newLevel = level;
            }

            List<Verse> ayas = this.viewModel.ayaList.getValue();
            if (ayas == null || aye.lastIndex >= ayas.size()) {
                Toast.makeText(this, "\u0644\u06cc\u0633\u062a \u0622\u06cc\u0627\u062a \u06cc\u0627 \u0645\u0648\u0642\u0639\u06cc\u062a \u0622\u06cc\u0647 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
                return;
            }
            Verse target = ayas.get(aye.lastIndex);
            target.flag = newLevel;
            target.repeat = result;
            target.hidden = true;
            this.viewModel.selectedAyaList.setValue(ayas);
            int offset = result == 1 && newLevel > 1 ? this.wordOffsets[newLevel - 1] : 0;

            this.playbackController.recordReview(aye, newLevel, this.projectId, result, offset);
            // An endPage of 1 asks for the project's average to be marked not calculated;
            // resetting it to 0 means that happens once per session.
            if (this.pageData.endPage == 1) {
                this.playbackController.markAverageNotCalced(this.projectId);
                this.pageData.endPage = 0;
            }

            // When the graded verse is the one being listened to, the playback of the recording is
            // released and the screen returns to the review mode.
            if (this.viewModel.translateState.getValue() == Mode.LISTENING && getCurrentAye().id == this.listeningAye.id) {
                this.eyeHidden = false;
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                }

                this.applyPlayState(Mode.MOROOR);
            }

            this.viewModel.setHasPrevious(false);
            this.viewModel.setHasNext(false);
        }

        // selectNext reports whether another verse could be selected; the id saved on success lets
        // the next review session resume after this verse.
        if (!this.viewModel.selectNext(this)) {
            this.prefsHelper.setPidLastMoroor(0);
            this.prefsHelper.setAyeIdLastMoroor(0);
            this.showGoToDetailsDialog();
        } else {
            this.prefsHelper.setAyeIdLastMoroor(aye.id);
        }
    }

    /**
     * In chain mode it first checks whether the current verse has reached the session's end verse,
     * by list index, and if so shows the range-end dialog instead of advancing. Otherwise it stops
     * the player and selects the next verse.
     */
    public final void goToNextAyeAndRestartChain() {
        Log.e("ChainDebug", "5. goToNextVerseAndRestartChain STARTED");
        Verse current = getCurrentAye();
        if (pageType == PageType.CHAINHIFZ && chainSession != null) {
            Verse lastVerse = chainSession.endVerse;
            if (lastVerse != null && current != null && current.lastIndex >= lastVerse.lastIndex) {
                showRangeEndDialog("\u0628\u0647 \u0622\u062e\u0631\u06cc\u0646 \u0622\u06cc\u0647 \u0645\u062d\u062f\u0648\u062f\u0647 \u0631\u0633\u06cc\u062f\u06cc\u062f.");
                return;
            }
        }
        if (this.audioPlayer != null) {
            this.audioPlayer.stop();
        }
        // Set while selectNext runs and cleared here only when there is no next verse; when a next
        // verse exists the flag stays set for whatever reacts to the selection change.
        this.stopRequested = true;
        if (!this.viewModel.selectNext(this)) {
            this.stopRequested = false;
            // With no next verse, chain mode shows the range-end dialog, and other modes show a
            // toast and publish STOPPED.
            if (this.pageType == PageType.CHAINHIFZ) {
                showRangeEndDialog("\u062f\u06cc\u06af\u0631 \u0622\u06cc\u0647\u200c\u0627\u06cc \u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.");
            } else {
                FancyToast.makeStyledToast(this, "\u067e\u0627\u06cc\u0627\u0646 \u0633\u0648\u0631\u0647 \u06cc\u0627 \u0635\u0641\u062d\u0647.", 0, 4).show();
                this.playbackViewModel.setPlayState(PlaybackState.STOPPED);
            }
        }
    }

    /**
     * The grading buttons are shown before stop, so they appear even when stop throws;
     * MediaRecorder.stop throws IllegalStateException when called in the wrong state, which only
     * produces a toast, and the recorder is released in every case.
     */
    public final void stopRecording() {
        if (this.mediaRecorder != null) {
            try {
                this.showPlayButtons();
                this.mediaRecorder.stop();
            } catch (IllegalStateException e) {
                FancyToast.makeStyledToast(this, "\u062e\u0637\u0627 \u062f\u0631 \u062a\u0648\u0642\u0641 \u0636\u0628\u0637 \u0635\u062f\u0627.", 1, 3).show();
            } finally {
                this.releaseRecorder();
            }
        }
    }

    public final void showPlayButtons() {
        this.showAyeImage.setVisibility(View.GONE);
        this.correctButton.setVisibility(View.VISIBLE);
        this.weakButton.setVisibility(View.VISIBLE);
    }

    /**
     * Works out the hide flag, from force or from the current verse's selection, and applies it to
     * the current page fragment's words for that verse; chain pages and pages without word views
     * only get the icon update. The fragment found under the pager's tag must exist and be a
     * PageFragment.
     */
    public final void applyAyeVisibility(boolean force) {
        boolean hide;
        if (!force && !this.getCurrentAye().isSelected) {
            hide = false;
        } else {
            hide = true;
        }
        // Pager fragments are tagged "f" + position
        String tag = "f" + this.viewPager.getCurrentItem();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        int visibleCount = this.repeatCount;
        PageFragment page = (PageFragment) fragment;
        Verse aye = page.pageViewModel.getCurrentAya().getValue();
        if (page.pageViewModel.ayaTextVisible.getValue() != PageType.CHAINHIFZ && page.wordViews != null) {
            // Writes the new selection into the fragment's current verse and reports it to the
            // host through onToggle before any colours change.
            boolean selected = aye.isSelected = !hide;
            AppCompatActivity host = page.hostActivity;
            if (host != null) {
                ((OnToggleListener) host).onToggle(selected);
            }
            VerseFilter filter = page.displayViewModel.displayMode.getValue();
            int delay;
            if (page.displayViewModel.animationSpeed.getValue() != null) {
                delay = page.displayViewModel.animationSpeed.getValue().durationMs;
            } else {
                delay = 0;
            }
            boolean darkTheme = page.isNightMode();
            int wordCount = 0;
            int delayedCount = 0;
            for (TextView view : page.wordViews) {
                WordTag wordTag = new WordTag((int[]) view.getTag());
                if (wordTag.verseId == aye.id && !PageFragment.isSpecialVerse(wordTag.kind)) {
                    wordCount++;
                    long startDelay = 0L;
                    // The first repeatCount words change with no delay and later words are
                    // staggered. With repeatCount 1 and a 200 ms speed, word 1 starts at 0 ms,
                    // word 2 at 1*200+100 = 300 ms and word 3 at 500 ms. A speed of 0 removes
                    // every delay.
                    if (wordCount > visibleCount) {
                        delayedCount++;
                        if (delay != 0) {
                            startDelay = (long) delayedCount * delay + 100L;
                        }
                    }
                    int color = page.pickWordColor(wordTag.verseId == aye.id, darkTheme);
                    // With the hide flag set, each word not already in its picked colour animates
                    // from transparent (0) to that colour over 300 ms. Without it, words that the
                    // filter allows and that are not already transparent fade to transparent over
                    // 300 ms.
                    if (hide) {
                        if (view.getCurrentTextColor() != color) {
                            ValueAnimator animator = ValueAnimator.ofArgb(0, color);
                            animator.setDuration(300L);
                            animator.setStartDelay(startDelay);
                            animator.addUpdateListener(new ColorFadeListener(color, 1, aye, view, animator));
                            animator.start();
                        }
                    } else if (page.isAllowedByRule(wordTag, aye, filter) && view.getCurrentTextColor() != 0) {
                        PageFragment.animateTextColor(view, color, 0, 300L);
                    }
                }
            }
        }
        this.showAyeButton.setImageResource(hide ? R.drawable.eye_off : R.drawable.eye_svg2);
    }

    /**
     * Both spinners share one adapter over the loaded verses. "From" starts at the current verse's
     * index and "to" at the last verse of the current page. Each spinner's listener also gets the
     * other spinner, so changing one bound can adjust the opposite one.
     */
    public final void showRecordRangeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_select_range_to_record, null);
        Spinner fromSpinner = dialogView.findViewById(R.id.spinsureaz);
        Spinner toSpinner = dialogView.findViewById(R.id.spinsureta);
        ((TextView) dialogView.findViewById(R.id.textOnvan)).setText("\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062d\u062f\u0648\u062f\u0647 \u0628\u0631\u0627\u06cc \u0636\u0628\u0637 \u0648 \u0645\u0631\u0648\u0631");
        NumberedSpinnerAdapter adapter = new NumberedSpinnerAdapter(R.layout.spin_item, this, this.viewModel.ayaList.getValue());
        fromSpinner.setAdapter(adapter);
        toSpinner.setAdapter(adapter);
        fromSpinner.setSelection(this.getCurrentAye().lastIndex);
        toSpinner.setSelection(this.viewModel.selectedAyaList.getValue().get(this.viewModel.selectedAyaList.getValue().size() - 1).lastIndex);
        fromSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, adapter, toSpinner, 0));
        toSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, adapter, fromSpinner, 1));
        builder.setPositiveButton("\u062a\u0627\u06cc\u06cc\u062f", new QuranDialogClickListener(this, 6));
        builder.setNegativeButton("\u0627\u0646\u0635\u0631\u0627\u0641", new app.callbacks.DialogButtonListener(29));
        builder.setCancelable(false);
        builder.setView(dialogView);
        builder.create().show();
    }

    /**
     * Lists only the position-9 entries as reciters. When there are none, it skips the picker,
     * marks the first run as done and goes straight to range selection. The click listener gets
     * the filtered list, so a picked row maps to the same reciter.
     */
    public final void showQariPickerForCut() {
        ArrayList<ChapterRef> allQaris = this.quranDatabase.getQariList(0, this.playbackController);
        ArrayList<ChapterRef> displayQaris = new ArrayList<>();
        ArrayList<String> qariNames = new ArrayList<>();
        for (ChapterRef qri : allQaris) {
            if (qri.position == 9) {
                displayQaris.add(qri);
                qariNames.add(qri.displayName());
            }
        }
        if (displayQaris.isEmpty()) {
            this.firstRun = false;
            this.startRangeSelection();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u0627\u0646\u062a\u062e\u0627\u0628 \u0642\u0627\u0631\u06cc \u062c\u0647\u062a \u062a\u0642\u0637\u06cc\u0639");
        builder.setAdapter(new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice, qariNames), new DialogClickListener2(6, this, displayQaris));
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * At most one range-end dialog is shown while errorShown stays set; the fixed question is
     * appended to the caller's message after a blank line, and the dismiss listener gets the
     * activity.
     */
    public final void showRangeEndDialog(String message) {
        if (!this.errorShown) {
            this.errorShown = true;
            (new AlertDialog.Builder(this)).setTitle("\u067e\u0627\u06cc\u0627\u0646 \u0645\u062d\u062f\u0648\u062f\u0647")
                    .setMessage(message.concat("\n\n\u0686\u0647 \u06a9\u0627\u0631 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u0628\u06a9\u0646\u06cc\u062f\u061f"))
                    .setCancelable(false)
                    .setPositiveButton("\u0634\u0631\u0648\u0639 \u0627\u0632 \u0627\u0648\u0644 \u0645\u062d\u062f\u0648\u062f\u0647", new QuranDialogClickListener(this, 2))
                    .setNegativeButton("\u062e\u0631\u0648\u062c", new QuranDialogClickListener(this, 3))
                    .setOnDismissListener(new DialogDismissListener(1, this)).show();
        }
    }

    @Override
    public final void onProgress(DownloadItem item) {
    }

    /**
     * Runs instead of recreating the activity, so the same instance has to rebuild its UI. It
     * remembers the play state (null counts as STOPPED) and the pager index, drops pending
     * callbacks, leaves range mode, and detaches the old adapter so its fragments go before the
     * layout is inflated again. Views, chain footer, qari image, play icons and header texts are
     * then set up again.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.configChanging = true;
        PlaybackState savedPlayerState = this.playbackViewModel.playState.getValue();
        PlaybackState stopped = PlaybackState.STOPPED;
        if (savedPlayerState == null) {
            savedPlayerState = stopped;
        }

        this.playbackHandler.removeCallbacksAndMessages(null);
        this.rangeHandler.removeCallbacksAndMessages(null);
        this.endRangeSelection();
        int lastIndex = 0;
        if (this.viewModel.lastIndex.getValue() != null) {
            lastIndex = this.viewModel.lastIndex.getValue();
        }

        ViewPager2 pager = this.viewPager;
        if (pager != null) {
            pager.setAdapter(null);
        }

        this.setContentView(R.layout.activity_hifz_font);
        this.bindViews();
        if (this.pageType == PageType.CHAINHIFZ) {
            this.setupChainFooter();
        }

        View pagerView = this.viewPager;
        if (pagerView != null) {
            // Restoring the index is posted until after the new pager has been laid out;
            // configChanging is cleared directly only when there is no pager.
            pagerView.post(new ValueRunnable(lastIndex, 5, this));
        } else {
            this.configChanging = false;
        }

        this.setupQariImage();
        // The playlist is rebuilt only when nothing is playing or playback is waiting in an
        // interop state, so a running playback keeps the list it is using.
        if (savedPlayerState == stopped || savedPlayerState == PlaybackState.INTEROP_AFTER_PAGE_CHANGED || savedPlayerState == PlaybackState.INTEROP_BEFORE_AUDIO_DOWNLOAD || savedPlayerState == PlaybackState.INTEROP_BEFORE_FONT_DOWNLOAD) {
            this.buildAudioPlaylist();
        }

        if (this.playButton != null) {
            if (savedPlayerState == PlaybackState.PLAYING) {
                this.playButton.setImageResource(R.drawable.pause_svgrepo_com);
            } else {
                this.playButton.setImageResource(R.drawable.play_svg2);
            }
        }

        if (this.chainPlayButton != null) {
            if (savedPlayerState == PlaybackState.PLAYING) {
                this.chainPlayButton.setImageResource(R.drawable.pause_svgrepo_com);
            } else {
                this.chainPlayButton.setImageResource(R.drawable.play_svg2);
            }
        }

        View pagerView2 = this.viewPager;
        if (pagerView2 != null) {
            pagerView2.post(new QuranPageRunnable(this, 0));
        } else if (this.pageType == PageType.CHAINHIFZ && this.ayaSegment != null) {
            this.runOnUiThread(new QuranPageRunnable(this, 4));
        }

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.pageType == PageType.MOROOR_PAGE) {
            this.showMoroorControls();
        }

        // The header texts read the current verse, which must be set by now; the sura text comes
        // out as "<name> (<number>)".
        this.juzText.setText(MessageFormat.format("{0}", this.getCurrentAye().joz));
        this.pageNumberText.setText(MessageFormat.format("{0}", this.getCurrentAye().sa));
        this.surahNameText.setText(MessageFormat.format("{0} ({1})", this.getCurrentAye().sname, this.getCurrentAye().shso));
    }

    /**
     * Looks up the audio position table for the selected qari so that range mode reads word
     * positions recorded for that recitation; without a qari the previous name stays.
     */
    public final void updateSegmentTable() {
        if (this.playbackViewModel != null && this.playbackViewModel.qari.getValue() != null) {
            int qariId = this.playbackViewModel.qari.getValue().id;
            this.segmentTable = this.quranDatabase.getQariSegmentTable(qariId);
            Log.d("SegmentTable", "Table updated to: " + this.segmentTable);
        }
    }

    /**
     * Returns download entries for every given verse with the playback qari, followed by the same
     * verses with the translation source when translation is on. In chain mode an enabled second
     * qari replaces the translation source and forces the second pass. Three verses with
     * translation give six entries, the three qari entries first.
     */
    public final ArrayList buildAudioList(List<Verse> ayas) {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SharedPreferences p = this.getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
            String storeLabel = p.getString("KEYST_STORELABEL", null);
            path = p.getString("KEYST_PATH", null);
            new StorageInfo(storeLabel, path, p.getBoolean("KEYST_INTEROREXTER", true));
        } else {
            path = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }

        ArrayList<DownloadItem> audiolist = new ArrayList<>();
        ChapterRef qari = this.playbackViewModel.qari.getValue();

        for (Verse aye : ayas) {
            addAudioItems(audiolist, aye, qari, path);
        }

        boolean withTranslation = Boolean.TRUE.equals(this.playbackViewModel.translateOn.getValue());
        ChapterRef translator = this.playbackViewModel.selectedTranslate.getValue();
        if (pageType == PageType.CHAINHIFZ && chainSession != null && chainSession.secondQariEnabled && chainSession.secondQari != null) {
            translator = chainSession.secondQari;
            withTranslation = true;
        }

        if (withTranslation && translator != null) {
            for (Verse aye : ayas) {
                addAudioItems(audiolist, aye, translator, path);
            }
        }

        return audiolist;
    }

    /**
     * Publishes the mode and switches the review controls by the mode's ordinal, so reordering the
     * Mode constants changes which layout each mode gets. Ordinal 0 restores the remembered
     * display mode and shows the mic and word buttons. Ordinal 1 shows full verses with the
     * playback and stop controls. Ordinal 2 shows only verse numbers and starts the pulse. Other
     * ordinals only publish the mode.
     */
    public final void applyPlayState(Mode mode) {
        this.viewModel.translateState.setValue(mode);
        int ordinal = mode.ordinal();
        ValueAnimator pulseAnimator = this.pulseAnimator;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    VerseFilter current = this.translationViewModel.displayMode.getValue();
                    VerseFilter onlyNumbers = VerseFilter.ONLY_NUMBERS;
                    // The remembered mode is not overwritten by ONLY_NUMBERS, so entering this
                    // mode twice in a row still restores the mode that was shown before.
                    if (current != onlyNumbers) {
                        this.lastPlayMode = this.translationViewModel.displayMode.getValue();
                    }
                    this.translationViewModel.setDisplayMode(onlyNumbers, ActivityQuranPage.instance, pageType);
                    this.showAyeImage.setVisibility(View.GONE);
                    this.correctButton.setVisibility(View.GONE);
                    this.weakButton.setVisibility(View.GONE);
                    this.micButton.setVisibility(View.GONE);
                    this.wordButton.setVisibility(View.VISIBLE);
                    this.nextButton.setVisibility(View.VISIBLE);
                    this.stopButton.setVisibility(View.VISIBLE);
                    this.playRecordedButton.setVisibility(View.GONE);
                    this.ayeStatusLayout.setVisibility(View.GONE);
                    this.recordStatusText.setVisibility(View.VISIBLE);
                    this.eyeHidden = false;
                    this.verseHidden = true;
                    this.playRecordedButton.setImageResource(R.drawable.pause_svgrepo_com);
                    pulseAnimator.start();
                }
            } else {
                this.translationViewModel.setDisplayMode(VerseFilter.FULL_VERSE, ActivityQuranPage.instance, pageType);
                this.showAyeImage.setVisibility(View.VISIBLE);
                this.correctButton.setVisibility(View.INVISIBLE);
                this.weakButton.setVisibility(View.INVISIBLE);
                this.micButton.setVisibility(View.GONE);
                this.wordButton.setVisibility(View.GONE);
                this.ayeStatusLayout.setVisibility(View.VISIBLE);
                this.nextButton.setVisibility(View.GONE);
                this.playRecordedButton.setVisibility(View.VISIBLE);
                this.stopButton.setVisibility(View.VISIBLE);
                this.recordStatusText.setVisibility(View.GONE);
                this.verseHidden = false;
                this.eyeHidden = false;
                pulseAnimator.cancel();
            }
        } else {
            VerseFilter lastPlayMode = this.lastPlayMode;
            if (lastPlayMode != null) {
                this.translationViewModel.setDisplayMode(lastPlayMode, ActivityQuranPage.instance, pageType);
            }
            this.showAyeImage.setVisibility(View.VISIBLE);
            this.correctButton.setVisibility(View.INVISIBLE);
            this.weakButton.setVisibility(View.INVISIBLE);
            this.micButton.setVisibility(View.VISIBLE);
            this.wordButton.setVisibility(View.VISIBLE);
            this.ayeStatusLayout.setVisibility(View.VISIBLE);
            this.nextButton.setVisibility(View.GONE);
            this.playRecordedButton.setVisibility(View.GONE);
            this.stopButton.setVisibility(View.GONE);
            this.recordStatusText.setVisibility(View.GONE);
            this.verseHidden = false;
            this.eyeHidden = false;
            pulseAnimator.cancel();
        }
    }

    /**
     * Keeps the eye icon in step with the page fragment's verse visibility. On review pages a
     * hidden verse hides both grading buttons. A visible verse shows the show-aye image and keeps
     * the grading buttons INVISIBLE so they still take their space, and otherwise the grading
     * buttons are shown.
     */
    @Override
    public final void onToggle(boolean visible) {
        this.showAyeButton.setImageResource(visible ? R.drawable.eye_svg2 : R.drawable.eye_off);
        if (this.pageType == PageType.MOROOR_PAGE) {
            if (this.verseHidden) {
                this.correctButton.setVisibility(View.GONE);
                this.weakButton.setVisibility(View.GONE);
                return;
            }
            if (visible) {
                this.showAyeImage.setVisibility(View.VISIBLE);
                this.correctButton.setVisibility(View.INVISIBLE);
                this.weakButton.setVisibility(View.INVISIBLE);
            } else {
                this.showPlayButtons();
            }
        }
    }

    /**
     * Reacts to a new pager position: it publishes the page number, saved index and the page's
     * verses, and on Quran, hifz and chain pages rebuilds the playlist and broadcasts the change.
     * Then it plays the pending target verse if one was set by playAye, or else starts from the
     * page's first verse and sets the playback end to the last verse of that verse's sura on this
     * page.
     */
    public final void onPageChanged() {
        this.viewModel.listState.setValue(false);
        int currentItem = this.viewPager.getCurrentItem();
        this.busy = false;
        this.currentPage = this.viewModel.ayaGroupList.getValue().get(currentItem).surah;
        this.viewModel.jumpTarget.setValue(this.currentPage);
        this.viewModel.lastIndex.setValue(currentItem);
        List<Verse> groupAyas = this.viewModel.ayaGroupList.getValue().get(currentItem).verses;

        this.viewModel.selectedAyaList.setValue(groupAyas);
        if (this.pageType == PageType.QURAN_PAGE || this.pageType == PageType.HIFZ_PAGE || this.pageType == PageType.CHAINHIFZ) {
            singleAudioMode = false;
            buildAudioPlaylist();
            this.sendBroadcast(new Intent("ir.melsarex.noor.audioplayer.changeaudiolist"));
            this.audioItems = this.prefsHelper.getAudioList();
        }

        Verse targetAye = this.viewModel.currentPage.getValue();
        if (targetAye != null && targetAye.id != 0) {
            Log.e(TAG, "onPageChanged: thispagenumber" + this.currentPage + " targetAye.getPage() " + targetAye.sa);
            // A pending target on another page falls back to the page's first verse instead of
            // scrolling again.
            if (targetAye.sa == this.currentPage) {
                this.viewModel.setHasPrevious(true);
                this.playAye(targetAye);
            } else {
                this.playAye(this.viewModel.selectedAyaList.getValue().get(0));
            }
        } else {
            List<Verse> ayas = this.viewModel.selectedAyaList.getValue();
            Verse startAye = ayas.get(0);
            Verse lastAye;
            // Example: a page holding sura 2 verses 280–286 and then sura 3 verses 1–5 gives a
            // start at 2:280 and an end at 2:286, because the loop stops at the first verse of
            // another sura.
            if (startAye != null && !ayas.isEmpty()) {
                int suraNumber = startAye.shso;
                lastAye = startAye;
                boolean startFound = false;
                Iterator<Verse> iterator = ayas.iterator();

                // Last aye of the start aye's sura on this page
                while (iterator.hasNext()) {
                    Verse aya = iterator.next();
                    if (aya.id == startAye.id) {
                        startFound = true;
                    }

                    if (startFound) {
                        if (aya.shso != suraNumber) {
                            break;
                        }

                        lastAye = aya;
                    }
                }
            } else {
                lastAye = !ayas.isEmpty() ? ayas.get(ayas.size() - 1) : null;
            }

            // The playback state is reset to the start of the page's span, not playing, before the
            // start verse is selected.
            this.playbackViewModel.ayaTotal.setValue(lastAye);
            this.playbackViewModel.setAyaId(0);
            this.playbackViewModel.playbackPosition.setValue(0);
            this.playbackViewModel.isPlaying.setValue(false);
            this.playAye(startAye);
        }

        // Playback waiting for a page change resumes only once the page's font file exists; for
        // page 7 that is fonts/v1/qcf_p007.TTF under the app's external files directory.
        if (this.playbackViewModel.playState.getValue() == PlaybackState.INTEROP_AFTER_PAGE_CHANGED) {
            String fontDir = (new File(this.getExternalFilesDir(null), "fonts")).getPath() + "/v1/";
            String fontName = "qcf_p" + String.format(Locale.US, "%03d", this.currentPage) + ".TTF";
            if (new File(fontDir, fontName).exists()) {
                this.playbackViewModel.setPlayState(PlaybackState.PLAYING);
            }
        }
    }

    @Override
    public void refresh() {
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        List fragments = fm.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();

            for (Fragment fragment : (List<Fragment>) fragments) {
                transaction.remove(fragment);
            }

            transaction.commit();
        }

        this.pagerAdapter = new PageAdapter(this, viewModel.ayaGroupList.getValue(), quranDatabase, this, this, playbackController);
        this.viewPager.setAdapter(pagerAdapter);
        Log.d(TAG, "All fragments cleared and adapter recreated");
        int index = viewModel.lastIndex.getValue();
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_hifz_font);
        ActivityQuranPage.instance = this;
        Intent mIntent = this.getIntent();
        int index = 0;
        int selectedPageType_ = mIntent.getIntExtra("quranpagetype", 0);
        this.projectId = getIntent().getIntExtra("projectid", 0);
        boolean justMoroor = getIntent().getBooleanExtra("justcanmoroor", false);
        this.fetchWhere = getIntent().getStringExtra("fetchwhere");
        int jabeid_ = getIntent().getIntExtra("jabeid", 0);
        int query_ = getIntent().getIntExtra("queryType", 0);
        int ayetogo_ = getIntent().getIntExtra("ayetogo", 0);
        HifzHelpers.init(ActivityQuranPage.instance);
        this.playbackController = HefzDatabaseHelper.instance;
        this.playbackController.openWritableDatabase();
        HifzHelpers.init(ActivityQuranPage.instance);
        this.quranDatabase = AppDatabaseHelper.instance;
        this.quranDatabase.ensureDatabaseOpen();
        HifzHelpers.init(ActivityQuranPage.instance);
        this.ayeDatabase = TranslationDatabase.instance;
        this.ayeDatabase.openWritableDatabase();
        // A VIEW link jumps to its surah and ayah only when both parameters are numeric. The link
        // opens page type 0 with projectId -1.
        if ("android.intent.action.VIEW".equals(this.getIntent().getAction()) && this.getIntent().getData() != null) {
            Uri data = this.getIntent().getData();
            String uri_surah = data.getQueryParameter("surah");
            String uri_ayeh = data.getQueryParameter("ayah");
            try {
                int surahNo = Integer.parseInt(uri_surah);
                int ayehNo = Integer.parseInt(uri_ayeh);
                ayetogo_ = this.quranDatabase.getUserId(surahNo, ayehNo);
            } catch (NumberFormatException ignored) {}
            this.projectId = -1;
            selectedPageType_ = 0;
            query_ = 0;
        }

        // The integer extras are used directly as indexes into the enum values, so they must lie
        // within those ranges.
        this.pageType = PageType.values()[selectedPageType_];
        int queryType = FilterMapper.values(6)[query_];
        this.prefsHelper = new PrefsManager(this, 1);

        try {
            this.viewModel = new ViewModelProvider(this).get(AyaListViewModel.class);
            this.viewModel.loadAyas(this, this.projectId, jabeid_, justMoroor, this.fetchWhere, pendingItems);
            this.viewModel.ayaTextVisible.setValue(this.pageType);
        } catch (Exception ignored) {}

        // Review, hifz and chain pages with a project need the session's box sizes; if reading
        // them fails, the stored review position is cleared and the activity finishes. Without a
        // project an empty verse list also ends the activity.
        if (this.pageType == PageType.MOROOR_PAGE || this.pageType == PageType.HIFZ_PAGE || this.pageType == PageType.CHAINHIFZ) {
            if (this.projectId != 0) {
                try {
                    this.pageData = this.viewModel.session.getValue();
                    int[] boxSizes = this.pageData.boxSizes;
                    this.maxAyeCount = boxSizes.length;
                    this.wordOffsets = boxSizes;
                    this.prefsHelper.setPidLastMoroor(this.projectId);
                } catch (Exception e) {
                    FancyToast.makeStyledToast(this, "\u0627\u06cc\u0646 \u0644\u06cc\u0633\u062a \u062d\u0627\u0648\u06cc \u0622\u06cc\u0627\u062a \u0646\u0628\u0648\u062f", 1, 3).show();
                    this.prefsHelper.setPidLastMoroor(0);
                    this.prefsHelper.setAyeIdLastMoroor(0);
                    this.finish();
                }
            } else if (this.viewModel.ayaList.getValue() == null || viewModel.ayaList.getValue().isEmpty()) {
                FancyToast.makeStyledToast(this, "\u0644\u06cc\u0633\u062a \u0622\u06cc\u0627\u062a \u062e\u0627\u0644\u06cc \u0627\u0633\u062a", 1, 3).show();
                this.finish();
            }
        }

        this.audioViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        this.translationViewModel = new ViewModelProvider(this).get(DisplaySettingsViewModel.class);
        this.playbackViewModel = new ViewModelProvider(this).get(PlaybackViewModel.class);
        this.playbackViewModel.loadSettings(ActivityQuranPage.instance, quranDatabase);
        this.audioViewModel.loadSettings(ActivityQuranPage.instance);
        this.translationViewModel.loadSettings(ActivityQuranPage.instance, this.pageType);
        // Reversed in place before the first bind; scrollToPage counts its pager positions from
        // the other end of the list for this reason.
        Collections.reverse(this.viewModel.ayaGroupList.getValue());
        this.bindViews();
        if (this.pageType == PageType.CHAINHIFZ) {
            this.setupChainFooter();
        }

        // The player gets the playlist and the storage path that bindViews prepared, so it has to
        // be created after that call.
        this.audioPlayer = new QuranAudioPlayer(this, this.playbackViewModel, this.viewModel, this.prefsHelper, new PlaybackController(this, 0, false));
        this.audioPlayer.playlist = this.audioItems;
        this.audioPlayer.qariPath = this.storagePath;
        this.viewModel.getCurrentAya().observeForever(this.ayeObserver);
        this.playbackViewModel.playState.observeForever(this.observer);
        this.playbackViewModel.qariImageRes.observe(this, new ActionDispatcher(7));
        this.viewModel.listState.observe(this, new QuranPageListener(this, 5));
        this.translationViewModel.displayMode.observe(this, new PlaybackController(this, 1, false));
        this.setupQariImage();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 3));

        if (this.pageType == PageType.QURAN_PAGE) {
            qariImage.setVisibility(View.VISIBLE);
            this.abButton.setVisibility(View.VISIBLE);
        } else if (this.pageType == PageType.HIFZ_PAGE) {
            qariImage.setVisibility(View.VISIBLE);
            this.abButton.setVisibility(View.VISIBLE);
        }

        // A verse built from the target id with a negative list index is not positioned in the
        // loaded list, so the list is searched for the same id and that entry is used instead.
        if (ayetogo_ != 0 && (this.ayaGo = new Verse(ayetogo_, ActivityQuranPage.instance, queryType, 0)).lastIndex < 0) {
            for (; index < this.viewModel.ayaList.getValue().size(); index++) {
                if (this.viewModel.ayaList.getValue().get(index).id == this.ayaGo.id) {
                    this.ayaGo = this.viewModel.ayaList.getValue().get(index);
                    break;
                }
            }
        }

        if (this.ayaGo != null) {
            this.playAye(this.ayaGo);
        }

        if (this.pageType != PageType.QURAN_PAGE && this.pageType == PageType.MOROOR_PAGE) {
            this.showMoroorControls();
        }
    }

    /**
     * Static so it can be called without an activity: it adds one download entry whose URL comes
     * from the qari's summary, whose file name is "<aye>.mp3" (for example "255.mp3") and whose
     * local path comes from the qari's label under the storage path.
     */
    public static void addAudioItems(ArrayList list, Verse aye, ChapterRef qari, String storagePath) {
        String localPath;
        String fullUrl;
        if (!singleAudioMode) {
            localPath = aye.buildAudioPath(qari.label, storagePath);
            fullUrl = aye.buildAudioUrl(qari.summary);
        } else {
            localPath = aye.buildAudioPath(qari.label, storagePath);
            fullUrl = aye.buildAudioUrl(qari.summary);
        }
        list.add(new DownloadItem(fullUrl, aye.shaye + ".mp3", localPath));
    }

    /**
     * Stores the chosen word on the session and adds it to the range. The word number comes from
     * session.round: its meaning row fills the session's Options, and in range mode its segment
     * row fills scrollPosition. Each cursor is closed on both paths, and a query failure is only
     * printed, leaving default values.
     */
    public static void loadWordDetails(ActivityQuranPage activity, Session session, int ayeId) {
        if (session != null) {
            TranslationDatabase db = activity.ayeDatabase;
            int wordno = session.round;
            db.openWritableDatabase();
            Options o = new Options();
            try {
                Cursor toWord = db.database.rawQuery("select * from fa_meanings where ayeid = " + ayeId + " and wordno = " + wordno, null);
                try {
                    if (toWord.moveToFirst()) {
                        o.from = toWord.getInt(0);
                        o.label = toWord.getString(8);
                        o.start = toWord.getString(9);
                    }
                } catch (Throwable t) {
                    if (toWord != null) {
                        try {
                            toWord.close();
                        } catch (Throwable t2) {
                            t.addSuppressed(t2);
                        }
                    }
                    throw t;
                }
                toWord.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.options = o;
            if (activity.rangeMode) {
                AppDatabaseHelper helper = activity.quranDatabase;
                int wordPosition = session.round;
                String table = activity.segmentTable;
                helper.ensureDatabaseOpen();
                ViewPosition pos = new ViewPosition();
                try {
                    Cursor audioCursor = helper.database.rawQuery("select * from " + table + " where thisayeid = " + ayeId + " and position = " + wordPosition, null);
                    try {
                        if (audioCursor.moveToFirst() && audioCursor.getCount() > 0) {
                            audioCursor.getInt(0);
                            pos.left = audioCursor.getInt(1);
                            pos.top = audioCursor.getInt(2);
                            audioCursor.getInt(3);
                        }
                    } catch (Throwable t) {
                        if (audioCursor != null) {
                            try {
                                audioCursor.close();
                            } catch (Throwable t2) {
                                t.addSuppressed(t2);
                            }
                        }
                        throw t;
                    }
                    audioCursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                session.scrollPosition = pos;

            }
        }
        // The first entry asks for the end word. A second entry starts playback only when it comes
        // after the first: rounds 3 then 7 play, while 7 then 3, or two equal rounds, clear the
        // range and leave range mode.
        ArrayList<Session> rangeItems = activity.rangeItems;
        rangeItems.add(session);
        if (rangeItems.size() == 1) {
            FancyToast.makeStyledToast(activity, "\u06a9\u0644\u0645\u0647 \u0627\u0646\u062a\u0647\u0627\u06cc \u0645\u062d\u062f\u0648\u062f\u0647 \u062a\u0642\u0637\u06cc\u0639 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", 1, 4).show();
        } else if (rangeItems.size() == 2) {
            if (rangeItems.get(0).round < rangeItems.get(1).round) {
                activity.getCurrentAye();
                activity.playbackViewModel.setPlayState(PlaybackState.PLAYING);
            } else {
                rangeItems.clear();
                activity.endRangeSelection();
                FancyToast.makeStyledToast(activity, "\u06a9\u0644\u0645\u0647 \u0627\u0646\u062a\u0647\u0627\u06cc\u06cc \u0628\u0627\u06cc\u062f \u0628\u0639\u062f \u0627\u0632 \u06a9\u0644\u0645\u0647 \u06cc \u0627\u0648\u0644 \u0628\u0627\u0634\u062f", 1, 2).show();
            }
        }
    }

    /**
     * Parses trimmed text and replaces anything below 1 with 1: " 5 " gives 5, "0" gives 1, and
     * "abc" or null gives 1 because any exception returns 1.
     */
    public static int parsePositiveInt(String text) {
        try {
            int value = Integer.parseInt(text.trim());
            return value > 0 ? value : 1;
        } catch (Exception e) {
            return 1;
        }
    }

}
