/*
 * Shows one verse at a time in one of four modes picked by a toggle group: translation text,
 * commentary text, a word-by-word grid, or audio commentary. Navigation goes through openAyeAt or
 * showPreviousAye, which load currentAye, hand its id to showAye and store it as the last seen
 * verse. showAye swaps which views are visible and fills the content for the checked mode. In
 * audio mode it also builds the remote URL, checks for a local copy and refreshes the play button.
 * playAudio and downloadAudio both take the file name from the commentary table and fall back to
 * the verse number, so their local paths match the one checkAudioDownloaded looks for. The flags
 * isDownloaded, isDownloading and isPrepared are shared state that updatePlayButton reads to
 * choose among the pause, play and download icons. Preferences are always read by first pointing
 * storage.preferences at the right store.
 */
package ir.melsarex.noor;

import tasks.UiRunnable;

import listeners.ActionRunnable;
import listeners.CheckedChangeListener;
import listeners.ClickListener;
import listeners.ErrorListener;
import listeners.PlaybackCompletionListener;
import listeners.PreparedListener;
import listeners.SeekBarListener;
import listeners.SpeedSelectedListener;
import listeners.SpinnerItemListener;
import listeners.ToggleListener;
import listeners.TouchListener;

import gestures.AyahGestureListener;

import adapters.SpinnerAdapter;
import adapters.WordAdapter;
import adapters.WordPlaybackTask;

import prefs.PrefUtils;

import api.ApiEndpoints;

import compat.ColorCompat;

import colors.ColorItem;

import toast.ToastUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import models.Ayah;
import models.AudioItem;
import models.CardSource;
import models.DownloadFile;
import models.KeystoreEntry;
import models.PlayerCallback;
import models.Translator;
import models.WordItem;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ir.melsarex.noor.helpers.AppHelper;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.AudioDownloader;
import ir.melsarex.noor.helpers.ColorPickerListener;
import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.helpers.RtlGridLayoutManager;
import ir.melsarex.noor.helpers.SessionManager;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Acts as the color picker target, the media player's prepared callback and the downloader's
 * PlayerCallback, so each of those helpers reports straight back to this activity.
 */
public class ActivityAyeExplain extends BaseActivity implements
        ColorPickerListener, MediaPlayer.OnPreparedListener, PlayerCallback {
    /**
     * Built with four columns in onCreate and used for the word-by-word grid.
     */
    public RtlGridLayoutManager layoutManager;
    public TextView txtMatn, tvTitle;
    public FrameLayout flMatnContainer, flWordByWordContainer;
    public LinearLayout layTafsirTitle, flSpeed,flAudioControl,layChooser;
    public CheckBox chAutoNext,chStreamOnline;
    public TextView txtAyeSelector;
    public ImageView btnPlay, btnCopy, btnNext, btnPrev, btnFull,
            btnColor, btnSize, btnShare, btnPlayAllWords,btnVisible;
    public TextView txtAudioTimer, txtAudioTitle, txtAudioDuration, txtTafsirAudioTitle;
    public ImageView imgTafsirAudio;
    /**
     * isPrepared is set only after an asynchronous prepare completes, and updatePlayButton needs
     * it before it will show the pause icon.
     */
    public boolean isPrepared, autoNext = true, isLoading;
    public NestedScrollView scrollViewParent;
    public GestureDetector gestureDetector;
    public TextView txtAyeMatn;
    public Spinner spinnerChoose, spinnerSpeed;
    public MaterialButtonToggleGroup toggleGroupTafsir;
    public View btnAyeSelector;

    /**
     * Holds whichever source playAudio handed to the player, either the local file path or the
     * remote URL.
     */
    public String currentAudioPath;
    /**
     * Starts from the saved card color and is replaced by onColorSelected; it is applied only in
     * the translation and commentary modes.
     */
    public int backColor;

    // --- بخش پخش کننده صوت ---
    public SeekBar seekBar;
    public Timer timer;
    public CardView cardMainContent;

    /**
     * Starts empty, so updatePlayButton and checkAudioDownloaded return early (no tableName) until
     * audio mode chooses a real source.
     */
    public AudioItem currentAudio = new AudioItem();
    public Handler handler;
    public ArrayList<WordItem> wordList = new ArrayList<>();
    /**
     * Index into wordList for playCurrentWord; indexes at or past the list size play nothing.
     */
    public int currentWordIndex = 0;
    public DatabaseHelper prefsHelper;
    public AppSettings quranRepository;
    public AppHelper tafsirRepository;
    public Ayah currentAye;
    public WordAdapter wordAdapter;
    public ArrayList<Translator> tafsirList = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * isDownloaded says the current verse's file exists locally, and isDownloading keeps the play
     * button disabled while a download runs.
     */
    public boolean isDownloaded = false, isDownloading = false;
    /**
     * Written into every word's state each time the word grid is rebuilt.
     */
    public int defaultValue = 1;
    /**
     * Loaded from preferences in audio mode, with 1.0 meaning normal speed when nothing is stored.
     */
    public float playSpeed=0;

    public SpinnerAdapter tafsirSpinnerAdapter;
    /**
     * Final list that is cleared and refilled in place, so an adapter that holds this list sees
     * the new entries.
     */
    public final ArrayList<AudioItem> audioList = new ArrayList<>();
    public SpinnerAdapter audioSpinnerAdapter;

    public SessionManager storage;
    public boolean isAudioReady, isWordPlaying;

    /**
     * At most one hide task is pending at a time, because scheduleHide and releasePlayer remove it
     * before anything else is done.
     */
    public UiRunnable hideRunnable;
    /**
     * Used both as the intent default, where zero means no verse was passed, and as the mode index
     * given to the player listeners.
     */
    public static final int DEFAULT_ZERO = 0;
    /**
     * currentUrl is always the remote URL of the clip last started, even when the local file is
     * playing, so updatePlayButton can match it against the current verse.
     */
    public String audioUrl,currentUrl="";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The repositories below must be opened before the translator list is loaded and before
        // openAyeAt queries the current verse at the end of this method.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tafsir);

        chAutoNext = findViewById(R.id.chAutoNext);
        chStreamOnline = findViewById(R.id.chStreamOnline);
        txtAyeSelector = findViewById(R.id.txtAyeSelector);
        btnPlayAllWords = findViewById(R.id.btn_play_all_words);
        btnCopy = findViewById(R.id.btn_copy);
        btnShare = findViewById(R.id.btn_share);
        btnNext = findViewById(R.id.btnnext);
        btnPrev = findViewById(R.id.btnprev);
        btnColor = findViewById(R.id.btncolor);
        btnFull = findViewById(R.id.btnfull);
        btnVisible =findViewById(R.id.btnVisible);
        btnSize = findViewById(R.id.btnsize);
        txtAudioTimer = findViewById(R.id.txt_audio_timer);
        txtAudioDuration = findViewById(R.id.txt_audio_duration);
        imgTafsirAudio = findViewById(R.id.img_tafsiraudio);
        txtTafsirAudioTitle = findViewById(R.id.txt_tafsiraudio_onvan);
        scrollViewParent=findViewById(R.id.scrollViewParent);
        flAudioControl=findViewById(R.id.fl_audio_control);
        flWordByWordContainer =findViewById(R.id.flwordbyword);
        layTafsirTitle=findViewById(R.id.flonvan);
        layChooser=findViewById(R.id.layChooser);

        spinnerChoose = findViewById(R.id.spinnerchoose);
        spinnerSpeed = findViewById(R.id.sp_speed);
        flSpeed =findViewById(R.id.fl_speed);
        txtMatn = findViewById(R.id.txtMatn);
        tvTitle = findViewById(R.id.tvonvan);
        txtAyeMatn = findViewById(R.id.txt_ayematn);
        recyclerView = findViewById(R.id.recyclerview);
        btnPlay = findViewById(R.id.btn_play2);
        seekBar = findViewById(R.id.seekBar);
        txtAudioTitle = findViewById(R.id.txt_audio_onvan);
        flMatnContainer =findViewById(R.id.flmatn);
        cardMainContent = findViewById(R.id.card_main_content);

        prefsHelper = DatabaseHelper.getInstance(this);
        prefsHelper.open();
        quranRepository = AppSettings.getInstance(this);
        quranRepository.open();
        tafsirRepository = AppHelper.getInstance(this);
        tafsirRepository.open();

        isLoading = false;
        // Verse text uses a bundled Arabic font asset, while translation and commentary keep the
        // default font.
        String ttfName = "me_quran.ttf";
        Typeface typeface = Typeface.createFromAsset(getAssets(), ttfName);
        txtAyeMatn.setTypeface(typeface);
        // Nested scrolling is turned off so the outer NestedScrollView does all the scrolling of
        // the grid.
        layoutManager = new RtlGridLayoutManager(4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // Every preference read below first reassigns storage.preferences to the store it is about
        // to read, so its value after onCreate is whichever store was set last.
        storage = new SessionManager(getApplicationContext(), 1);
        backColor = storage.getBackColor();
        cardMainContent.setCardBackgroundColor(backColor);

        SharedPreferences streamPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        storage.preferences = streamPrefs;
        chStreamOnline.setChecked(streamPrefs.getBoolean("TafsirStreamOnline", false));
        chStreamOnline.setOnCheckedChangeListener(new CheckedChangeListener(this,1));

        // The gesture detector is fed by the touch listeners; the second argument picks which
        // behaviour each shared listener class runs for this screen.
        gestureDetector = new GestureDetector(new AyahGestureListener(this,1));
        scrollViewParent.setOnTouchListener(new TouchListener(this,0));
        recyclerView.setOnTouchListener(new TouchListener(this,1));

        recyclerView.setNestedScrollingEnabled(false);
        SharedPreferences autoNextPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        storage.preferences = autoNextPrefs;
        chAutoNext.setChecked(autoNextPrefs.getBoolean("tafsirautonext", false));
        chAutoNext.setOnCheckedChangeListener(new CheckedChangeListener(this,0));

        toggleGroupTafsir = findViewById(R.id.toggleGroupTafsir);
        btnAyeSelector = findViewById(R.id.btnAyeSelector);
        // Checking a different mode button is handled by the toggle listener, which is the path
        // back into showAye for mode changes.
        toggleGroupTafsir.addOnButtonCheckedListener(new ToggleListener(0,this));
        btnAyeSelector.setOnClickListener(new ClickListener(this,1));

        tafsirList = quranRepository.getTranslators();
        tafsirSpinnerAdapter = new SpinnerAdapter(this,
                R.layout.spin_item_smaller, tafsirList, 6);
        spinnerChoose.setAdapter(tafsirSpinnerAdapter);
        spinnerChoose.setOnItemSelectedListener(new SpinnerItemListener(0,this));
        // Preselects the saved translator; getPosition finds it in the adapter's list.
        spinnerChoose.setSelection(tafsirSpinnerAdapter.getPosition(quranRepository.getSelectedTranslator()));


        isPrepared = false;
        // A new timer is needed here because releasePlayer cancels it and sets it to null.
        timer = new Timer();
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        // All buttons share one ClickListener class, and the integer tells it which action to run,
        // for example 2 for play and 5 for next.
        btnPlay.setOnClickListener(new ClickListener(this,2));
        btnCopy.setOnClickListener(new ClickListener(this,3));
        btnShare.setOnClickListener(new ClickListener(this,4));
        btnNext.setOnClickListener(new ClickListener(this,5));
        btnPrev.setOnClickListener(new ClickListener(this,6));
        btnPlayAllWords.setOnClickListener(new ClickListener(this,7));
        btnFull.setOnClickListener(new ClickListener(this,8));
        btnColor.setOnClickListener(new ClickListener(this,9));
        btnSize.setOnClickListener(new ClickListener(this,10));
        btnVisible.setOnClickListener(new ClickListener(this,0));

        // In night mode the saved background is overridden with a fixed dark card and light text;
        // otherwise the saved color is applied again.
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                // کدهای مربوط به حالت تاریک
                cardMainContent.setCardBackgroundColor(Color.parseColor("#2B2B2B"));
                txtMatn.setTextColor(Color.parseColor("#F2F2F2"));
                break;
            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                cardMainContent.setCardBackgroundColor(storage.getBackColor());
                break;
        }
        SharedPreferences fontPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        storage.preferences = fontPrefs;
        // Font size is in sp and defaults to 16 when nothing is stored.
        int fontSize = fontPrefs.getInt("tafsirfontsize", 16);
        txtMatn.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // An intent value of zero means no verse was requested, so the last seen verse is used
        // instead, and verse 1 if none is stored.
        int ayeid = getIntent().getIntExtra("ayeid", DEFAULT_ZERO);
        if (ayeid == 0) {
            SharedPreferences lastSeenPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            storage.preferences = lastSeenPrefs;
            ayeid = lastSeenPrefs.getInt("lastseenaye", 1);
        }
        // openAyeAt takes a zero-based position and adds one back, so verse id 5 becomes position
        // 4 and loads id 5 again.
        openAyeAt(ayeid - 1);
    }

    /**
     * Renders the verse with the given id for the mode whose toggle is checked; firstLoad also
     * rebuilds that mode's spinner list and restores its saved selection. Every call ends by
     * scrolling to the top.
     */
    public final void showAye(int ayeid, boolean firstLoad) {
        // The id goes in as a one-element string argument array for the repository lookup.
        Ayah row = quranRepository.findAyah(new String[]{String.valueOf(ayeid)});
        currentAye = row;
        txtAyeMatn.setText(row.text);

        int checkedId = toggleGroupTafsir.getCheckedButtonId();

        // The words and audio modes always use a theme color resource, while the two text modes
        // use the dark card in night mode or the user's chosen color.
        if (checkedId == R.id.btn_words || checkedId == R.id.btn_audio) {
            cardMainContent.setCardBackgroundColor(
                    ColorCompat.getColor(this, R.color.white_dn_color)
            );
        } else {
            int nightModeFlags =
                    getResources().getConfiguration().uiMode &
                            Configuration.UI_MODE_NIGHT_MASK;

            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                cardMainContent.setCardBackgroundColor(Color.parseColor("#2B2B2B"));
            } else {
                cardMainContent.setCardBackgroundColor(backColor);
            }
        }

        // Translation mode: shows text for the translator selected in the spinner and hides the
        // audio, grid and play-all-words controls.
        if (checkedId == R.id.btn_tarjome) {

            txtMatn.setVisibility(FrameLayout.VISIBLE);

            if (firstLoad) {
                tafsirList = quranRepository.getTranslators();
                tafsirSpinnerAdapter = new SpinnerAdapter(this, R.layout.spin_item_smaller, tafsirList, 6);
                spinnerChoose.setAdapter(tafsirSpinnerAdapter);
                int defaultPos = tafsirSpinnerAdapter.getPosition(quranRepository.getSelectedTranslator());
                spinnerChoose.setSelection(defaultPos);
            }


            // The spinner position picks the translator, and its tableName tells the repository
            // which table to read the verse's translation from.
            String matnStr = tafsirRepository.getTranslation(row.id, tafsirSpinnerAdapter.getTranslator(spinnerChoose.getSelectedItemPosition()).tableName, quranRepository);

            txtMatn.setText(matnStr);

            tvTitle.setText(MessageFormat.format("ترجمه آیه {0} سوره {1}", currentAye.ayaNumber, currentAye.suraName));
            spinnerChoose.setVisibility(View.VISIBLE);

            flAudioControl.setVisibility(View.GONE);
            flMatnContainer.setVisibility(FrameLayout.VISIBLE);
            flWordByWordContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            btnSize.setVisibility(View.VISIBLE);
            btnVisible.setVisibility(View.GONE);

            btnColor.setVisibility(View.VISIBLE);
            btnCopy.setVisibility(View.VISIBLE);
            btnPlayAllWords.setVisibility(View.GONE);
            btnShare.setVisibility(View.VISIBLE);
            layTafsirTitle.setVisibility(View.GONE);

            layChooser.setVisibility(View.VISIBLE);

        } else if (checkedId == R.id.btn_tafsir) {
            btnVisible.setVisibility(View.GONE);
            spinnerChoose.setVisibility(View.VISIBLE);

            flAudioControl.setVisibility(View.GONE);
            flMatnContainer.setVisibility(FrameLayout.VISIBLE);
            flWordByWordContainer.setVisibility(View.GONE);

            btnSize.setVisibility(View.VISIBLE);
            btnColor.setVisibility(View.VISIBLE);
            btnCopy.setVisibility(View.VISIBLE);
            btnPlayAllWords.setVisibility(View.GONE);
            btnShare.setVisibility(View.VISIBLE);
            layTafsirTitle.setVisibility(View.VISIBLE);
            txtMatn.setVisibility(TextView.VISIBLE);
            layChooser.setVisibility(View.VISIBLE);

            recyclerView.setVisibility(View.GONE);
            txtMatn.setVisibility(View.VISIBLE);

            if (firstLoad) {
                // فهرست تفسیرها (نوع ۲) از جدول مترجم‌ها
                ArrayList<Translator> tafsirTranslators = quranRepository.tafsirTranslators;
                tafsirTranslators.clear();
                // Only rows with Type 2 are listed; columns 0 to 2 give the id, the table name and
                // the title, and on failure the list keeps whatever rows were read before the
                // error.
                try (Cursor cursor = quranRepository.database.rawQuery("select * from Translators where Type = 2", null)) {
                    for (int index = 0; index < cursor.getCount(); index++) {
                        cursor.moveToPosition(index);
                        Translator translator = new Translator();
                        translator.id = cursor.getInt(0);
                        translator.tableName = cursor.getString(1);
                        translator.title = cursor.getString(2);
                        cursor.getString(3);
                        tafsirTranslators.add(translator);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tafsirList = tafsirTranslators;
                tafsirSpinnerAdapter = new SpinnerAdapter(this, R.layout.spin_item, tafsirList, 6);
                spinnerChoose.setAdapter(tafsirSpinnerAdapter);

                SharedPreferences spinnerPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                storage.preferences = spinnerPrefs;
                // Restores the saved commentary index, which defaults to the first entry.
                spinnerChoose.setSelection(spinnerPrefs.getInt("tafsirspinindex", 0));
            }

            tvTitle.getText().toString();
            String title = getTafsirTitle(tafsirSpinnerAdapter.getTranslator(spinnerChoose.getSelectedItemPosition()).tableName);

            tvTitle.setText(title);

            String tafsirText = "";
            String tableName = tafsirSpinnerAdapter.getTranslator(spinnerChoose.getSelectedItemPosition()).tableName;
            // Matches the row in the chosen table for this sura whose fromnumber to tonumber range
            // contains the verse, for example verse 7 in a row from 5 to 10. Only the first match
            // is used, and the text stays empty if there is none or the query fails.
            String query = "select Value from " + tableName + "  where sura = " + currentAye.suraNumber + " and " + currentAye.ayaNumber
                    + " BETWEEN fromnumber and tonumber";
            try (Cursor cursor = tafsirRepository.database.rawQuery(query, null)) {
                if (cursor.moveToFirst()) {
                    tafsirText = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            txtMatn.setText(tafsirText);

        } else if (checkedId == R.id.btn_words) {
            btnVisible.setVisibility(View.VISIBLE);
            txtMatn.setVisibility(TextView.VISIBLE);
            btnCopy.setVisibility(View.VISIBLE);
            btnPlayAllWords.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.GONE);
            btnSize.setVisibility(View.VISIBLE);
            layTafsirTitle.setVisibility(View.GONE);
            layChooser.setVisibility(View.GONE);
            spinnerChoose.setVisibility(View.INVISIBLE);

            flAudioControl.setVisibility(View.GONE);
            btnColor.setVisibility(View.GONE);
            flMatnContainer.setVisibility(FrameLayout.GONE);
            flWordByWordContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

            wordList = tafsirRepository.getWords(currentAye.suraNumber, currentAye.ayaNumber);

            for (WordItem word : wordList) {
                word.state = defaultValue;
            }

            wordList = tafsirRepository.getWords(currentAye.suraNumber, currentAye.ayaNumber);
            for (WordItem word : wordList) {
                word.state = defaultValue;
            }

            WordAdapter adapter = new WordAdapter();
            // -1 marks that no word is playing; playCurrentWord later sets the real index.
            adapter.playingPosition = -1;
            adapter.words = wordList;
            adapter.context = this;
            adapter.storage = storage;
            SharedPreferences meaningPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            storage.preferences = meaningPrefs;
            // Word meanings have their own saved font size, separate from the main text size.
            adapter.fontSize = meaningPrefs.getInt("meaningfontsize", 16);
            wordAdapter = adapter;
            recyclerView.setAdapter(wordAdapter);
            scrollViewParent.scrollTo(0, 0);
            flWordByWordContainer.setVisibility(FrameLayout.VISIBLE);

        } else if (checkedId == R.id.btn_audio) {
            layTafsirTitle.setVisibility(View.VISIBLE);
            txtMatn.setVisibility(TextView.INVISIBLE);
            btnVisible.setVisibility(View.GONE);
            spinnerChoose.setVisibility(View.VISIBLE);
            layChooser.setVisibility(View.VISIBLE);

            flAudioControl.setVisibility(View.VISIBLE);
            flMatnContainer.setVisibility(FrameLayout.GONE);
            flWordByWordContainer.setVisibility(FrameLayout.GONE);
            btnCopy.setVisibility(View.GONE);
            btnPlayAllWords.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
            btnSize.setVisibility(View.GONE);
            btnColor.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            if (firstLoad) {
                audioList.clear();
                // Two fixed sources are listed, and each AudioItem carries its id, display name,
                // base URL, table name, folder name and image name.
                audioList.add(new AudioItem(1, "استاد قرائتی", ApiEndpoints.QARAATI_AUDIO_URL, "fa_noor_audio","qaraati","qaraati"));
                audioList.add(new AudioItem(2, "نسیم رحمت", ApiEndpoints.RAHMAT_AUDIO_URL, "fa_rahmat_audio","rahmat","rahmat"));

                SpinnerAdapter adapter = new SpinnerAdapter(this, R.layout.spin_item, audioList, 0);
                adapter.items = audioList;
                audioSpinnerAdapter = adapter;
                spinnerChoose.setAdapter(audioSpinnerAdapter);
                SharedPreferences selectionPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                storage.preferences = selectionPrefs;
                spinnerChoose.setSelection(selectionPrefs.getInt("tafaudiosirspinindex", 0));
                SharedPreferences audioPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                storage.preferences = audioPrefs;
                // The saved index must be a valid position in this two-item list, because it is
                // used directly with get.
                currentAudio = audioList.get(audioPrefs.getInt("tafaudiosirspinindex", 0));
                txtTafsirAudioTitle.setText(MessageFormat.format("تفسیر صوتی آنلاین {0}", currentAudio.name));

                // The source's image is found by its drawable name at run time.
                int resId = getApplicationContext().getResources().getIdentifier(currentAudio.imageName,
                        "drawable", getApplicationContext().getPackageName());
                imgTafsirAudio.setImageResource(resId);
            }

            String onvan = getTafsirTitle(currentAudio.tableName);
            tvTitle.setText(onvan);

            // The repository maps the verse to the audio file name stored in the source's table.
            String matnStr = tafsirRepository.getAudioFileName(currentAye.ayaNumber, currentAye.suraNumber, currentAudio.tableName);

            audioUrl = buildAudioUrl(currentAudio.baseUrl, matnStr);
            // checkAudioDownloaded sets isDownloaded for the new verse and then refreshes the play
            // button, so the icon matches the file on disk.
            checkAudioDownloaded();
            updatePlayButton();

            // The speed picker is hidden below API 23, since MediaPlayer playback speed control
            // needs that level.
            if (android.os.Build.VERSION.SDK_INT < 23) flSpeed.setVisibility(View.GONE);
            SharedPreferences speedPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            storage.preferences = speedPrefs;
            playSpeed = speedPrefs.getFloat("tafsirplayspeed", 1.0F);
            String[] playSpeedArrays = {"0.5 x","0.7 x", "1.0 x", "1.2 x", "1.5 x", "1.7 x", "2.0 x"};
            ArrayAdapter<String> aa = new ArrayAdapter<>(this, R.layout.spin_item_smaller, playSpeedArrays);
            spinnerSpeed.setAdapter(aa);
            SharedPreferences speedIndexPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            storage.preferences = speedIndexPrefs;
            // The default index 2 selects "1.0 x" in the array above, to match the 1.0 default
            // speed.
            spinnerSpeed.setSelection(speedIndexPrefs.getInt("tafsirplayspeedspi", 2));
            spinnerSpeed.setOnItemSelectedListener(new SpeedSelectedListener(0,this,aa));

        }
        scrollViewParent.scrollTo(0, 0);
    }

    /**
     * Takes a zero-based position, loads the verse with that position plus one, renders it and
     * saves its id as the last seen verse.
     */
    public final void openAyeAt(int currentPosition) {
        int ayeId = currentPosition + 1;

        // بارگذاری آیه جدید
        currentAye = quranRepository.findAyah(new String[]{String.valueOf(ayeId)});

        // نمایش شماره سوره و آیه در متن انتخاب
        String selectorText = "سوره " + currentAye.suraName + " آیه " + currentAye.ayaNumber;

        txtAyeSelector.setText(selectorText);
        // The id passed to showAye is looked up again from sura and verse number rather than
        // reused from the position.
        showAye(quranRepository.getAyahId(currentAye.suraNumber, currentAye.ayaNumber), false);

        int lastSeenId = currentAye.id;
        SharedPreferences lastSeenPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        storage.preferences = lastSeenPrefs;
        PrefUtils.putInt(lastSeenPrefs, "lastseenaye", lastSeenId);
    }

    /**
     * Steps back one verse id and then follows the same render and save steps as openAyeAt.
     */
    public final void showPreviousAye() {
        int previousAyeId = currentAye.id - 1;

        currentAye = quranRepository.findAyah(new String[]{String.valueOf(previousAyeId)});

        String selectorText = "سوره " + currentAye.suraName + " آیه " + currentAye.ayaNumber;

        txtAyeSelector.setText(selectorText);
        showAye(quranRepository.getAyahId(currentAye.suraNumber, currentAye.ayaNumber), false);

        int lastSeenId = currentAye.id;
        SharedPreferences lastSeenPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        storage.preferences = lastSeenPrefs;
        PrefUtils.putInt(lastSeenPrefs, "lastseenaye", lastSeenId);
    }

    /**
     * Joins a base URL and a file name into an mp3 URL. A null base gives an empty string, a base
     * without http or https gets https added in front, and spaces in the name become %20, so the
     * name "12 3" ends as "12%203.mp3".
     */
    public static String buildAudioUrl(String base, String ayahNumber) {
        if (base == null) return "";

        // پیش‌فرض https
        String prefix = (!base.startsWith("http://") && !base.startsWith("https://"))
                ? "https://"
                : "";

        String formattedAyah = (ayahNumber != null)
                ? ayahNumber.replace(" ", "%20")
                : ayahNumber;

        return prefix + base + formattedAyah + ".mp3";
    }

    /**
     * Builds the commentary title from the range row that covers the current verse, giving the
     * plural wording for a range such as 5 to 7 and the singular wording when the range is one
     * verse. It returns an empty string when no row matches or the query fails, and the cursor is
     * closed in every case.
     */
    public final String getTafsirTitle(String tablename) {
        String str = "";

        int aye = currentAye.ayaNumber;
        int sura = currentAye.suraNumber;
        String suraName = currentAye.suraName;

        Cursor cursor = null;
        try {
            String query = "select fromnumber,tonumber from " + tablename + "  where sura = " + sura + " and " + aye + " BETWEEN fromnumber and tonumber";
            cursor = tafsirRepository.database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                int fromnumber = cursor.getInt(0);
                int tonumber = cursor.getInt(1);

                str = (fromnumber != tonumber) ?
                        "تفسیر آیات " + fromnumber + " تا " + tonumber + " سوره " + suraName :
                        "تفسیر آیه " + fromnumber + " سوره " + suraName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return str;
    }

    /**
     * Only the latest request counts: any pending hide task is removed before a new one is posted
     * to run one second later.
     */
    public final void scheduleHide() {
        // The handler is created the first time it is needed.
        if (handler == null) handler = new Handler();
        if (hideRunnable != null) handler.removeCallbacks(hideRunnable);
        hideRunnable = new UiRunnable(11,this);
        handler.postDelayed(hideRunnable, 1000L);
    }

    /**
     * Starts the current verse's commentary audio. It plays the local file when one is recorded
     * and still exists, and streams the remote URL otherwise. Preparation is asynchronous, so
     * isPrepared stays false until the prepared callback runs.
     */
    public final void playAudio() {
        // آزاد سازی پلیر قبلی
        releasePlayer();

        tvTitle.setText(getTafsirTitle(currentAudio.tableName));
        String matnStr = tafsirRepository.getAudioFileName(currentAye.ayaNumber, currentAye.suraNumber, currentAudio.tableName);
        // A missing file name falls back to the verse number, the same rule used by
        // checkAudioDownloaded and downloadAudio.
        if (matnStr != null) matnStr = matnStr.trim();
        else matnStr = String.valueOf(currentAye.ayaNumber);
        currentUrl = buildAudioUrl(currentAudio.baseUrl, matnStr);

        String localPath = getTafsirDirectory(currentAudio, currentAye.suraNumber) + matnStr + ".mp3";
        String finalPath;
        if (isDownloaded) {
            // If the local file was deleted after the check, the flag is cleared and the button
            // refreshed, and playback falls back to streaming.
            if (!new File(localPath).exists()) {
                isDownloaded = false;
                updatePlayButton();
                finalPath = currentUrl;
            } else {
                finalPath = localPath;
            }
        } else {
            finalPath = currentUrl;
        }

        currentAudioPath = finalPath;
        audioUrl = currentUrl;

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());

            mediaPlayer.setDataSource(finalPath);
            mediaPlayer.setOnPreparedListener(new PreparedListener(DEFAULT_ZERO,this));
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(DEFAULT_ZERO,this));
            mediaPlayer.setOnErrorListener(new ErrorListener(DEFAULT_ZERO,this));

            mediaPlayer.prepareAsync();
            // The play button stays disabled while the player prepares.
            btnPlay.setEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
            // If setting up the player fails, it is released and the error message is shown in a
            // toast.
            releasePlayer();
           ToastUtils.makeToast(getApplicationContext(), "خطا: " + e.getMessage(), Toast.LENGTH_SHORT,3).show();
        }
    }

    /**
     * Decides isDownloaded by looking for the mp3 on disk at the same path that playAudio and
     * downloadAudio use, and then refreshes the button.
     */
    public final void checkAudioDownloaded() {
        if (currentAudio == null || currentAye == null) return;
        String matnStr = tafsirRepository.getAudioFileName(currentAye.ayaNumber, currentAye.suraNumber, currentAudio.tableName);
        if (matnStr != null) matnStr = matnStr.trim();
        else matnStr = String.valueOf(currentAye.ayaNumber);
        String tafsirDir = getTafsirDirectory(currentAudio, currentAye.suraNumber);
        String localPath = tafsirDir + matnStr + ".mp3";
        isDownloaded = new File(localPath).exists();
        updatePlayButton();
    }

    /**
     * Returns the folder for one audio source and sura, ending with a slash, and creates it if
     * needed. On API 24 and above the base path comes from a stored preference; below that it is
     * the public Downloads folder.
     */
    public final String getTafsirDirectory(AudioItem audio,int SuraID) {
        String storagePath;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            SharedPreferences keystorePrefs = getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
            new KeystoreEntry(keystorePrefs.getString("KEYST_STORELABEL", null),
                    storagePath = keystorePrefs.getString("KEYST_PATH", null),
                    keystorePrefs.getBoolean("KEYST_INTEROREXTER", true));
        } else {
            storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "";
        }
        String tafsirDir = storagePath + "/HifzQuran/Tafsir/" + audio.folderName + "/"+SuraID+"/";
        File dir = new File(tafsirDir);
        if (!dir.exists()) dir.mkdirs();
        return tafsirDir;
    }

    /**
     * Plays the word at currentWordIndex: any word already playing is stopped, that position is
     * marked as playing, the grid is redrawn, and a WordPlaybackTask is run through the session
     * manager.
     */
    public final void playCurrentWord() {
        if (currentWordIndex < wordList.size()) {
            recyclerView.k0(currentWordIndex);
            WordAdapter adapter = wordAdapter;
            int position = currentWordIndex;
            WordItem word = wordList.get(position);
            adapter.stopPlayback();
            adapter.playingPosition = position;
            adapter.notifyDataSetChanged();
            SessionManager.getInstance().runTask(adapter.context, false, new WordPlaybackTask(adapter, true, position, word));
        }
    }

    /**
     * Can be called repeatedly: the player, the timer and the hide callback are each checked
     * before they are touched, and afterwards both ready flags are false.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            // The stop is wrapped in a try block because isPlaying and stop throw
            // IllegalStateException when the player is in an invalid state.
            try { if (mediaPlayer.isPlaying()) mediaPlayer.stop(); } catch (Exception e) { e.printStackTrace(); }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (timer != null) { timer.cancel(); timer.purge(); timer = null; }
        if (handler != null && hideRunnable != null) handler.removeCallbacks(hideRunnable);
        isAudioReady = false;
        isPrepared = false;
    }

    /**
     * Starts as an unprepared player; playAudio replaces it and releasePlayer sets it to null.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Downloads the current verse's mp3 into the source's sura folder. isDownloading is set before
     * the start so the button shows a disabled download icon right away.
     */
    public final void downloadAudio() {
        isDownloading = true;
        updatePlayButton();
        String savePath = getTafsirDirectory(currentAudio,currentAye.suraNumber);
        String matnStr = tafsirRepository.getAudioFileName(currentAye.ayaNumber, currentAye.suraNumber,currentAudio.tableName);
        if (matnStr != null) matnStr=matnStr.trim();
        else matnStr = String.valueOf(currentAye.ayaNumber);
        String url = buildAudioUrl(currentAudio.baseUrl, matnStr).replace(" ","%20");
        String localName = matnStr + ".mp3";
        List<DownloadFile> singleList = new ArrayList<>();
        singleList.add(new DownloadFile(url, localName, savePath));
        // A one-item list is passed to the downloader, with this activity passed in for its
        // callbacks.
        new AudioDownloader(this, this, singleList, this,true,0,  false, storage.getKeystoreEntry().isInternal, CardSource.QURAN_PAGE).start();
    }

    /**
     * Clears the ready flag and the audio title, refreshes the button, and cancels any pending
     * hide.
     */
    public final void resetAudio() {
        isAudioReady = false;
        txtAudioTitle.setText("");
        updatePlayButton();
        if (handler != null && hideRunnable != null) handler.removeCallbacks(hideRunnable);
    }

    /**
     * Picks one of three icons. Pause needs a prepared, playing player whose currentUrl equals
     * this verse's URL, so after moving to another verse the icon returns to play or download.
     * Play is shown when the file is local or streaming is enabled, and download otherwise.
     */
    public final void updatePlayButton() {
        // Returns without changes until an audio source with a table and a current verse exist.
        if (currentAudio == null || currentAudio.tableName == null || currentAye == null) return;
        if (isDownloading) {
            btnPlay.setImageResource(R.drawable.baseline_file_download_24);
            btnPlay.setEnabled(false);
        } else {
            btnPlay.setEnabled(true);
            String matnStr = tafsirRepository.getAudioFileName(currentAye.ayaNumber, currentAye.suraNumber, currentAudio.tableName);
            if (matnStr != null) matnStr = matnStr.trim();
            else matnStr = String.valueOf(currentAye.ayaNumber);
            String audioUrl = buildAudioUrl(currentAudio.baseUrl, matnStr);
            if (mediaPlayer != null && isPrepared && mediaPlayer.isPlaying() && currentUrl != null && currentUrl.equals(audioUrl)) {
                btnPlay.setImageResource(R.drawable.pause_svgrepo_com);
                isAudioReady = true;
            } else if (isDownloaded || (chStreamOnline != null && chStreamOnline.isChecked())) {
                btnPlay.setImageResource(R.drawable.play_svg2);
            } else {
                btnPlay.setImageResource(R.drawable.baseline_file_download_24);
            }
        }
    }

    @Override public final void onPrepared(MediaPlayer mp) {
        // Only records that the player is ready; updatePlayButton reads this flag.
        isPrepared = true;
    }
    // --- Life Cycle ---
    @Override public final void onDestroy() {
        super.onDestroy();
        // A playing player is stopped and released here, and releasePlayer afterwards covers a
        // player that was not playing.
        if (timer != null) timer.cancel();
        resetAudio();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            handler.removeCallbacks(hideRunnable);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        releasePlayer();
    }

    @Override public final void onPause() {
        super.onPause();
        // Word playback is stopped when the screen leaves the foreground, and the play-all icon is
        // reset.
        if (isWordPlaying) {
            isWordPlaying = false;
            btnPlayAllWords.setImageResource(R.drawable.play_svg2);
            if (wordAdapter != null) wordAdapter.stopPlayback();
        }
    }

    @Override public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When request 1001 is granted the download is started again; when it is refused a toast
        // explains that storage permission is needed.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) downloadAudio();
            else ToastUtils.makeToast(this, "برای دانلود نیاز به مجوز حافظه است", Toast.LENGTH_LONG,3).show();
        }
    }

    // --- Interface Callbacks ---
    @Override public final void onColorSelected(ColorItem colorItem) {
        // The color is saved, but it is applied to the card only in translation or commentary
        // mode, because the other modes use a fixed theme color.
        backColor = colorItem.color;
        SharedPreferences colorPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        storage.preferences = colorPrefs;
        PrefUtils.putInt(colorPrefs, "tafsirbackcolorid", backColor);
        int checkedBtn = toggleGroupTafsir.getCheckedButtonId();
        if (checkedBtn == R.id.btn_tarjome || checkedBtn == R.id.btn_tafsir) {
            cardMainContent.setCardBackgroundColor(backColor);
        }
    }

    @Override public final void onDownloadStarted() {
        // The downloader's callbacks are forwarded with runOnUiThread, so their view updates run
        // on the main thread whichever thread the downloader calls from.
        runOnUiThread(new ActionRunnable(this,0));
    }
    @Override public final void onDownloadProgress(DownloadFile item) {}
    @Override public final void onDownloadFinished() {
        runOnUiThread(new ActionRunnable(this,1));
    }
    @Override public final void onDownloadCancelled() {}
}
