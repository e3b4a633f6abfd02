/*
 * Shows one Quran verse with four views picked by a toggle group: translation, tafsir text,
 * word-by-word meanings and audio tafsir. onCreate binds the views and opens the three database
 * helpers. It then resolves the verse from a VIEW deep link, the "ayeid" extra or the last-seen
 * preference, checks a tab, and hands off to refreshAyeView. Every tab switch and next/previous
 * step passes through refreshAyeView. For the audio tab, audioFileId, buildAudioUrl and
 * getAudioDirectory derive the remote URL and the local file path. checkAudioDownloaded and
 * updatePlayButton turn that into the play-button state, startAudioPlayback builds a fresh
 * MediaPlayer, and downloadAudio hands off to AudioDownloadTask, whose callbacks post runnables
 * back to the UI thread. Nearly every preference read first reassigns preferenceHelper.storage to
 * the file being read, so that shared field always points at the last file touched.
 */
package ir.melsarex.noor.ui.quran;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;


import app.listeners.CheckedChangeDispatcher;
import app.listeners.SelectionListener;

import app.callbacks.SpinnerSelectionListener;

import app.callbacks.DispatchRunnable;

import app.model.PageType;
import app.model.StorageInfo;
import app.model.Note;
import app.quran.reader.TranslatorModel;
import app.model.Verse;
import app.model.PlayerCallback;
import app.model.Options;
import app.model.DownloadItem;

import app.callbacks.PlayerPreparedListener;
import app.callbacks.PlaybackCompletionListener;
import app.callbacks.SeekBarListener;

import app.quiz.adapters.SwitchStateCallback;

import app.quran.listeners.AyeExplainRunnable;
import app.quran.listeners.ExplainTouchListener;
import app.quran.listeners.ExplainCheckListener;
import app.quran.listeners.AyeExplainClickListener;

import app.ui.colorpicker.PickerState;

import app.listeners.PlaybackErrorListener;
import app.listeners.GestureHandler;

import app.ui.toast.FancyToast;

import app.adapters.MultiTypeSpinnerAdapter;
import app.adapters.WordByWordAdapter;

import base.BaseActivity;

import androidx.core.content.ContextCompat;

import api.ApiUrls;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AudioDownloadTask;
import ir.melsarex.noor.common.utils.helpers.ColorSelectionListener;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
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

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Implements the color picker callback, MediaPlayer preparation and the download PlayerCallback,
 * so the same instance is passed to the listeners, the adapters and AudioDownloadTask as both
 * context and callback.
 */
public class ActivityAyeExplain extends BaseActivity implements ColorSelectionListener, MediaPlayer.OnPreparedListener, PlayerCallback {
    /**
     * Passed as the last constructor argument when the audio reciter adapter is built in
     * refreshAyeView.
     */
    public static final int DEFAULT_ZERO = 0;

    public AppDatabaseHelper ayeDataManager;
    public View ayeSelectorButton;
    public TextView ayeSelectorText, ayeMatnText, titleText, matnText, audioTitleText, audioTimerText,
            audioDurationText, audioTextText, tafsirAudioTitleText;
    public MaterialButtonToggleGroup toggleGroup;
    public ImageView playButton, nextButton, previousButton, playAllWordsButton,
            fullScreenButton, sizeButton, shareButton, copyButton, colorButton, visibleButton,
            tafsirAudioImage;
    public SeekBar seekBar;
    public CardView cardMainContent;
    public NestedScrollView scrollParent;
    public LinearLayout titleLayout, chooserLayout, audioControlLayout, speedLayout;
    public RecyclerView recyclerView;
    public FrameLayout wordByWordLayout, matnLayout;
    public Spinner chooserSpinner, speedSpinner;
    /**
     * Starts as a fresh Note, not null. In refreshAyeView it is replaced by the selected reciter,
     * whose createdAt serves as the audio base URL, updatedAt as the tafsir table name, color as a
     * folder name, author as a drawable name and content as the display name.
     */
    public Note currentAudioItem = new Note();
    public CheckBox autoNextCheckBox, streamOnlineCheckBox;
    public PrefsManager preferenceHelper;
    public int backgroundColor;
    public GestureDetector gestureDetector;
    /**
     * currentAudioUrlBase holds the URL last handed to startAudioPlayback. updatePlayButton
     * compares it with the current verse's URL, so it starts empty rather than null.
     */
    public String currentAudioUrl, currentLocalPath, currentAudioUrlBase = "";
    public boolean isSeeking;
    /**
     * isAudioDownloaded is recomputed from the file system by checkAudioDownloaded. isDownloading
     * is raised by downloadAudio and makes updatePlayButton show a disabled download icon.
     */
    public boolean isAudioDownloaded = false, isDownloading = false;
    public MultiTypeSpinnerAdapter ayeSpinnerAdapter;
    public ArrayList<TranslatorModel> ayeSpinnerItems = new ArrayList<>();
    public boolean isFirstLoad = true;
    /**
     * Final list that is cleared and refilled with the two reciters each time the audio tab is
     * force-loaded; chooserSpinner positions index into it.
     */
    public final ArrayList<Note> audioItems = new ArrayList<>();
    public MultiTypeSpinnerAdapter audioSpinnerAdapter;
    public TranslationDatabase tafsirDatabase;
    public HefzDatabaseHelper quranDataHelper;
    public Verse currentAye;
    public Timer progressTimer;
    public boolean isAudioPlaying = false;
    public boolean isPrepared;
    /**
     * Replaced with a new instance by each startAudioPlayback and set to null by releasePlayer, so
     * every use first checks for null.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public Handler uiHandler;
    public DispatchRunnable progressRunnable;
    public boolean isWordPlaybackActive = false;
    /**
     * Index into wordList that highlightCurrentWord scrolls to and marks as playing; values at or
     * past the list size are ignored there.
     */
    public int currentWordIndex = 0;
    public WordByWordAdapter wordAdapter;
    public ArrayList<Options> wordList = new ArrayList<>();
    /**
     * Copied into the speed field of every word item each time the words tab is built.
     */
    public int wordHighlightValue = 1;
    /**
     * Loaded from "tafsirplayspeed" (default 1.0) whenever the audio tab is shown.
     */
    public float playSpeed = 0;

    public static String buildAudioUrl(String baseUrl, String audioId) {
        if (baseUrl == null) return "";
        String protocol = baseUrl.startsWith("http://") || baseUrl.startsWith("https://") ? "" : "https://";
        String safeId = audioId != null ? audioId.replace(" ", "%20") : audioId;
        return protocol + baseUrl + safeId + ".mp3";
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_tafsir);

        autoNextCheckBox = findViewById(R.id.chAutoNext);
        streamOnlineCheckBox = findViewById(R.id.chStreamOnline);
        ayeSelectorText = findViewById(R.id.txtAyeSelector);

        playButton = findViewById(R.id.btn_play2);
        playAllWordsButton = findViewById(R.id.btn_play_all_words);

        copyButton = findViewById(R.id.btn_copy);
        shareButton = findViewById(R.id.btn_share);
        nextButton = findViewById(R.id.btnnext);
        previousButton = findViewById(R.id.btnprev);
        colorButton = findViewById(R.id.btncolor);

        fullScreenButton = findViewById(R.id.btnfull);
        visibleButton = findViewById(R.id.btnVisible);
        sizeButton = findViewById(R.id.btnsize);
        audioTimerText = findViewById(R.id.txt_audio_timer);
        audioDurationText = findViewById(R.id.txt_audio_duration);
        tafsirAudioImage = findViewById(R.id.img_tafsiraudio);
        tafsirAudioTitleText = findViewById(R.id.txt_tafsiraudio_onvan);

        scrollParent = findViewById(R.id.scrollViewParent);
        audioControlLayout = findViewById(R.id.fl_audio_control);
        wordByWordLayout = findViewById(R.id.flwordbyword);
        titleLayout = findViewById(R.id.flonvan);
        chooserLayout = findViewById(R.id.layChooser);
        chooserSpinner = findViewById(R.id.spinnerchoose);
        speedSpinner = findViewById(R.id.sp_speed);
        speedLayout = findViewById(R.id.fl_speed);
        matnText = findViewById(R.id.txtMatn);
        titleText = findViewById(R.id.tvonvan);
        ayeMatnText = findViewById(R.id.txt_ayematn);
        recyclerView = findViewById(R.id.recyclerview);
        seekBar = findViewById(R.id.seekBar);
        audioTextText = findViewById(R.id.txt_audio_onvan);
        matnLayout = findViewById(R.id.flmatn);
        cardMainContent = findViewById(R.id.card_main_content);

        // HifzHelpers.init runs before each singleton instance is read, and each database is
        // opened here once so the tab loaders can query it directly.
        HifzHelpers.init(this);
        quranDataHelper = HefzDatabaseHelper.instance;
        quranDataHelper.openWritableDatabase();
        HifzHelpers.init(this);
        ayeDataManager = AppDatabaseHelper.instance;
        ayeDataManager.ensureDatabaseOpen();
        HifzHelpers.init(this);
        tafsirDatabase = TranslationDatabase.instance;
        tafsirDatabase.openWritableDatabase();

        isSeeking = false;

        // Only the Arabic verse text uses the bundled Quran font; translation and tafsir text keep
        // the default typeface.
        Typeface mQuranFont = Typeface.createFromAsset(getAssets(), "me_quran.ttf");
        ayeMatnText.setTypeface(mQuranFont);
        if (recyclerView != null) {
            // Posted so it runs after the RecyclerView has been attached and laid out.
            recyclerView.post(new AyeExplainRunnable(this, 1));
        }

        recyclerView.setNestedScrollingEnabled(false);

        preferenceHelper = new PrefsManager(getApplicationContext(), 1);
        backgroundColor = preferenceHelper.getTafsirBackColorId();
        // Applies the stored card color first; the night-mode switch further down may replace it.
        cardMainContent.setCardBackgroundColor(backgroundColor);

        // The stream-online flag lives in a different preferences file from the other tafsir
        // settings, and the checkbox is filled before its listener is attached, so restoring it
        // fires no change event.
        SharedPreferences streamPrefs = ((Context) preferenceHelper.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        preferenceHelper.storage = streamPrefs;
        streamOnlineCheckBox.setChecked(streamPrefs.getBoolean("TafsirStreamOnline", false));
        streamOnlineCheckBox.setOnCheckedChangeListener(new ExplainCheckListener(this, 1));

        gestureDetector = new GestureDetector(new GestureHandler(this, 3));
        // Two touch listeners, one for the scroll parent and one for the word list, distinguished
        // by their second argument.
        scrollParent.setOnTouchListener(new ExplainTouchListener(this, 1));
        recyclerView.setOnTouchListener(new ExplainTouchListener(this, 0));
        recyclerView.setNestedScrollingEnabled(false);

        // Restores the auto-next flag the same way as the stream flag, but from the "somedata"
        // file.
        SharedPreferences autoNextPrefs = ((Context) preferenceHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        preferenceHelper.storage = autoNextPrefs;
        autoNextCheckBox.setChecked(autoNextPrefs.getBoolean("tafsirautonext", false));
        autoNextCheckBox.setOnCheckedChangeListener(new ExplainCheckListener(this, 0));

        toggleGroup = findViewById(R.id.toggleGroupTafsir);
        ayeSelectorButton = findViewById(R.id.btnAyeSelector);
        // Tab changes arrive through this listener.
        toggleGroup.addOnButtonCheckedListener(new CheckedChangeDispatcher(9, this));
        ayeSelectorButton.setOnClickListener(new AyeExplainClickListener(this, 0));

        // Initial spinner contents are the type-1 list with the current translator selected;
        // refreshAyeView rebuilds the adapter for whichever tab ends up checked.
        ayeSpinnerItems = ayeDataManager.getTranslatorsOfType1();

        ayeSpinnerAdapter = new MultiTypeSpinnerAdapter(R.layout.spin_item_smaller, 6, this, ayeSpinnerItems);
        chooserSpinner.setAdapter(ayeSpinnerAdapter);
        chooserSpinner.setOnItemSelectedListener(new SelectionListener(10, this));
        chooserSpinner.setSelection(ayeSpinnerAdapter.getPosition(ayeDataManager.getTranslator()));

        // Playback state starts clean: no prepared player and a fresh progress timer.
        isPrepared = false;
        progressTimer = new Timer();
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(2, this));
        playButton.setOnClickListener(new AyeExplainClickListener(this, 1));
        copyButton.setOnClickListener(new AyeExplainClickListener(this, 2));
        shareButton.setOnClickListener(new AyeExplainClickListener(this, 3));
        nextButton.setOnClickListener(new AyeExplainClickListener(this, 4));
        previousButton.setOnClickListener(new AyeExplainClickListener(this, 5));
        playAllWordsButton.setOnClickListener(new AyeExplainClickListener(this, 6));
        fullScreenButton.setOnClickListener(new AyeExplainClickListener(this, 7));
        colorButton.setOnClickListener(new AyeExplainClickListener(this, 8));
        sizeButton.setOnClickListener(new AyeExplainClickListener(this, 9));
        visibleButton.setOnClickListener(new AyeExplainClickListener(this, 10));

        // In night mode the card is fixed dark with light text; in day or undefined mode the
        // stored color is used again.
        int nightModeFlags = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case android.content.res.Configuration.UI_MODE_NIGHT_NO:
            case android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED:
                cardMainContent.setCardBackgroundColor(preferenceHelper.getTafsirBackColorId());
                break;
            case android.content.res.Configuration.UI_MODE_NIGHT_YES:
                cardMainContent.setCardBackgroundColor(Color.parseColor("#2B2B2B"));
                matnText.setTextColor(Color.parseColor("#F2F2F2"));
                break;
        }

        SharedPreferences fontPrefs = ((Context) preferenceHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        preferenceHelper.storage = fontPrefs;
        // Translation and tafsir text size in sp, 16 when never saved.
        int fontSize = fontPrefs.getInt("tafsirfontsize", 16);
        matnText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // The "ayeid" extra is the fallback; a deep link with both surah and ayah overrides it.
        int ayah = getIntent().getIntExtra("ayeid", 0);
        Intent intent = getIntent();
        int surah = 0, tab = -1;
        String tabType = null;

        // 1. Extract parameters from the Intent
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            Uri data = intent.getData();
            try {
                String s = data.getQueryParameter("surah");
                String a = data.getQueryParameter("ayah");
                tabType = data.getQueryParameter("type"); // e.g., "tarjome", "tafsir", "audio", "words"
                String t = data.getQueryParameter("volume");

                if (t != null) tab = Integer.parseInt(t);

                if (s != null && a != null) {
                    surah = Integer.parseInt(s);
                    int ayahNumber = Integer.parseInt(a);
                    ayah = ayeDataManager.getUserId(surah, ayahNumber);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 2. Fallback to last seen Aye if no Aye was specified
        if (ayah == 0) {
            SharedPreferences lastSeenPrefs = ((Context) preferenceHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            preferenceHelper.storage = lastSeenPrefs;
            ayah = lastSeenPrefs.getInt("lastseenaye", 1);
        }
        // Guards against a stored last-seen value of 0.
        if (ayah == 0) ayah = 1;

        // 3. Load the current Aye
        currentAye = ayeDataManager.getAyahById(new String[]{String.valueOf(ayah)});
        // Persian label built from the surah name and verse number; goToNextAye and
        // goToPreviousAye rebuild it the same way.
        ayeSelectorText.setText("سوره " + currentAye.sname + " آیه " + currentAye.shaye);
        // Recorded so the next launch without a verse resumes here.
        preferenceHelper.setLastSeenAye(currentAye.id);

        // --- 5. Determine which tab to show ---
        if (tabType != null) {
            switch (tabType.toLowerCase()) {
                case "tarjome":
                    // The translator id is applied only if it exists in the type-1 list; an
                    // unknown id still opens the translation tab with the current translator.
                    if (tab != -1) {
                        ArrayList<TranslatorModel> translatorList = ayeDataManager.getTranslatorsOfType1();
                        for (int i = 0; i < translatorList.size(); i++) {
                            if (translatorList.get(i).id == tab) {
                                quranDataHelper.updateTranslation(tab);
                                break;
                            }
                        }
                    }
                    toggleGroup.check(R.id.btn_tarjome);
                    break;

                case "tafsir":
                    // The list position i, not the id, is stored under "tafsirspinindex".
                    // refreshAyeView reads that key to select the tafsir spinner item, so the
                    // position must match getTranslatorsOfType2's order.
                    if (tab != -1) {
                        ArrayList<TranslatorModel> tafsirList = ayeDataManager.getTranslatorsOfType2();
                        for (int i = 0; i < tafsirList.size(); i++) {
                            if (tafsirList.get(i).id == tab) {
                                SharedPreferences tafsirPrefs = ((Context) preferenceHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                                preferenceHelper.storage = tafsirPrefs;
                                tafsirPrefs.edit().putInt("tafsirspinindex", i).apply();
                                break;
                            }
                        }
                    }
                    toggleGroup.check(R.id.btn_tafsir);
                    break;

                case "audio":
                    if (tab != -1) {
                        // Reciter id 1 maps to index 0 and id 2 to index 1, the same order
                        // refreshAyeView adds them to audioItems. Other ids leave the saved index
                        // unchanged.
                        ArrayList<Integer> reciters = new ArrayList<>();
                        reciters.add(1); // e.g., Noor
                        reciters.add(2); // e.g., Rahmat
                        int audioIndex = reciters.indexOf(tab);
                        if (audioIndex != -1) {
                            SharedPreferences audioPrefs = ((Context) preferenceHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                            preferenceHelper.storage = audioPrefs;
                            audioPrefs.edit().putInt("tafaudiosirspinindex", audioIndex).apply();
                        }
                    }
                    toggleGroup.check(R.id.btn_audio);
                    break;

                case "worls": // misspelled variants are accepted as well
                case "world":
                case "words":
                    toggleGroup.check(R.id.btn_words);
                    break;
            }
        }

        // 6. Final UI Refresh
        refreshAyeView(currentAye.id, true);
    }


    @Override
    public final void onColorSelected(PickerState pickerState) {
        // The chosen color is saved under the same key that getTafsirBackColorId reads in
        // onCreate.
        backgroundColor = pickerState.selectedColor;
        SharedPreferences storage = ((Context) preferenceHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        preferenceHelper.storage = storage;
        storage.edit().putInt("tafsirbackcolorid", backgroundColor).apply();

        int id = toggleGroup.getCheckedButtonId();
        // Only the text tabs use this color; words and audio keep the fixed card color set in
        // refreshAyeView.
        if (id == R.id.btn_tarjome || id == R.id.btn_tafsir)
            cardMainContent.setCardBackgroundColor(backgroundColor);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and the audio UI reset before the player is torn down.
        if (progressTimer != null) progressTimer.cancel();
        resetAudioState();
        // A playing player is stopped and nulled here; releasePlayer then finds nothing to
        // release, and otherwise it releases a paused or idle player itself.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            uiHandler.removeCallbacks(progressRunnable);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        releasePlayer();
    }

    /**
     * Reloads the verse by id and then shows only the views of the checked tab. isForceLoad true
     * rebuilds that tab's spinner adapter and restores its saved selection. false, as used by
     * next/previous, keeps the current adapter and selection so the chosen translator or reciter
     * carries over. With no tab checked, only the verse text and scroll position change.
     */
    public final void refreshAyeView(int ayeId, boolean isForceLoad) {
        String safeId = String.valueOf(ayeId);
        currentAye = ayeDataManager.getAyahById(new String[]{safeId});
        ayeMatnText.setText(currentAye.displayText);

        int checkedId = toggleGroup.getCheckedButtonId();

        int nightModeFlags = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        // Words and audio always use the white_dn_color resource; the text tabs use the picked
        // color by day and a fixed dark color at night.
        if(checkedId == R.id.btn_words || checkedId == R.id.btn_audio)
            cardMainContent.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_dn_color));
        else {
            switch (nightModeFlags) {
                case android.content.res.Configuration.UI_MODE_NIGHT_NO:
                case android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED:
                    cardMainContent.setCardBackgroundColor(backgroundColor);
                    break;
                case android.content.res.Configuration.UI_MODE_NIGHT_YES:
                    cardMainContent.setCardBackgroundColor(Color.parseColor("#2B2B2B"));
                    break;
            }
        }
        if (checkedId == R.id.btn_tarjome) {
            matnText.setVisibility(VISIBLE);
            if (isForceLoad) {
                ayeSpinnerItems = ayeDataManager.getTranslatorsOfType1();
                ayeSpinnerAdapter = new MultiTypeSpinnerAdapter(R.layout.spin_item_smaller, 6, this, ayeSpinnerItems);
                chooserSpinner.setAdapter(ayeSpinnerAdapter);
                chooserSpinner.setSelection(ayeSpinnerAdapter.getPosition(ayeDataManager.getTranslator()));
            }
            // The translation table is the tableName of the selected spinner item.
            String translationText = tafsirDatabase.getTranslation(currentAye.id, ayeSpinnerItems.get(chooserSpinner.getSelectedItemPosition()).tableName, ayeDataManager);
            matnText.setText(translationText);
            titleText.setText(MessageFormat.format("ترجمه آیه {0} سوره {1}", currentAye.shaye, currentAye.sname));

            chooserSpinner.setVisibility(VISIBLE);
            audioControlLayout.setVisibility(GONE);
            matnLayout.setVisibility(VISIBLE);
            wordByWordLayout.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
            sizeButton.setVisibility(VISIBLE);
            visibleButton.setVisibility(GONE);
            colorButton.setVisibility(VISIBLE);
            copyButton.setVisibility(VISIBLE);
            playAllWordsButton.setVisibility(GONE);
            shareButton.setVisibility(VISIBLE);
            titleLayout.setVisibility(GONE);
            chooserLayout.setVisibility(VISIBLE);

        } else if (checkedId == R.id.btn_tafsir) {
            visibleButton.setVisibility(GONE);
            chooserSpinner.setVisibility(VISIBLE);
            audioControlLayout.setVisibility(GONE);
            matnLayout.setVisibility(VISIBLE);
            wordByWordLayout.setVisibility(GONE);
            sizeButton.setVisibility(VISIBLE);
            colorButton.setVisibility(VISIBLE);
            copyButton.setVisibility(VISIBLE);
            playAllWordsButton.setVisibility(GONE);
            shareButton.setVisibility(VISIBLE);
            titleLayout.setVisibility(VISIBLE);
            matnText.setVisibility(VISIBLE);
            chooserLayout.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
            matnText.setVisibility(VISIBLE);
            if (isForceLoad) {
                ayeSpinnerItems = ayeDataManager.getTranslatorsOfType2();
                ayeSpinnerAdapter = new MultiTypeSpinnerAdapter(R.layout.spin_item, 6, this, ayeSpinnerItems);
                chooserSpinner.setAdapter(ayeSpinnerAdapter);
                SharedPreferences storage = ((Context) preferenceHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                preferenceHelper.storage = storage;
                int pos = storage.getInt("tafsirspinindex", 0);
                chooserSpinner.setSelection(pos);
            }
            // The title comes from the tafsir row's verse range, not from the spinner item.
            String t = titleText.getText().toString();
            t = buildTafsirTitle(ayeSpinnerItems.get(chooserSpinner.getSelectedItemPosition()).tableName);
            titleText.setText(t);

            String table = ayeSpinnerItems.get(chooserSpinner.getSelectedItemPosition()).tableName;
            String tafsirText = "";
            // Picks the tafsir row whose fromnumber..tonumber range covers this verse in this
            // sura; with a row 3..5, verses 3, 4 and 5 all show the same text. If no row matches
            // or the query throws, the text stays empty.
            String sql = "select Value from " + table + "  where sura = " + currentAye.shso + " and " + currentAye.shaye + " BETWEEN fromnumber and tonumber";
            try (Cursor cursor = tafsirDatabase.database.rawQuery(sql, null)) {
                if (cursor.moveToFirst()) {
                    tafsirText = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            matnText.setText(tafsirText);
        } else if (checkedId == R.id.btn_words) {
            visibleButton.setVisibility(VISIBLE);
            matnText.setVisibility(VISIBLE);
            copyButton.setVisibility(VISIBLE);
            playAllWordsButton.setVisibility(VISIBLE);
            shareButton.setVisibility(GONE);
            sizeButton.setVisibility(VISIBLE);
            titleLayout.setVisibility(GONE);
            chooserLayout.setVisibility(GONE);
            chooserSpinner.setVisibility(View.INVISIBLE);
            audioControlLayout.setVisibility(GONE);
            colorButton.setVisibility(GONE);
            matnLayout.setVisibility(GONE);
            wordByWordLayout.setVisibility(VISIBLE);
            recyclerView.setVisibility(VISIBLE);
            // Each word item gets the current wordHighlightValue in its speed field before the
            // adapter sees it.
            wordList = tafsirDatabase.getVerseMeanings(currentAye.shso, currentAye.shaye);
            for (Options o : wordList) {
                o.speed = wordHighlightValue;
            }
            wordList = tafsirDatabase.getVerseMeanings(currentAye.shso, currentAye.shaye);
            for (Options o : wordList) {
                o.speed = wordHighlightValue;
            }
            WordByWordAdapter adapter = new WordByWordAdapter();
            // -1 marks no word as playing; highlightCurrentWord later sets a real index.
            adapter.playingIndex = -1;
            adapter.items = wordList;
            adapter.activity = this;
            adapter.helper = preferenceHelper;
            SharedPreferences storage = ((Context) preferenceHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            preferenceHelper.storage = storage;
            // Word meanings have their own size key, separate from "tafsirfontsize".
            adapter.fontSize = storage.getInt("meaningfontsize", 16);
            wordAdapter = adapter;
            if (recyclerView != null) {
                recyclerView.post(new AyeExplainRunnable(this, 1));
            }
            recyclerView.setAdapter(wordAdapter);
            // Resets the scroll so a new verse's words start at the top.
            scrollParent.scrollTo(0, 0);
            wordByWordLayout.setVisibility(VISIBLE);
        } else if (checkedId == R.id.btn_audio) {
            titleLayout.setVisibility(VISIBLE);
            matnText.setVisibility(View.INVISIBLE);
            visibleButton.setVisibility(GONE);
            chooserSpinner.setVisibility(VISIBLE);
            chooserLayout.setVisibility(VISIBLE);
            audioControlLayout.setVisibility(VISIBLE);
            matnLayout.setVisibility(GONE);
            wordByWordLayout.setVisibility(GONE);
            copyButton.setVisibility(GONE);
            playAllWordsButton.setVisibility(GONE);
            shareButton.setVisibility(GONE);
            sizeButton.setVisibility(GONE);
            colorButton.setVisibility(GONE);
            recyclerView.setVisibility(GONE);

            if (isForceLoad) {
                // Rebuilt on every force-load so the list holds exactly the two reciters in fixed
                // order, matching the index mapping in onCreate.
                audioItems.clear();
                audioItems.add(new Note(1, "استاد قرائتی", ApiUrls.NOOR_AUDIO_URL, "fa_noor_audio", "qaraati", "qaraati"));
                audioItems.add(new Note(2, "نسیم رحمت", ApiUrls.RAHMAT_AUDIO_URL, "fa_rahmat_audio", "rahmat", "rahmat"));

                audioSpinnerAdapter = new MultiTypeSpinnerAdapter(this, R.layout.spin_item, audioItems, DEFAULT_ZERO);
                audioSpinnerAdapter.items = audioItems;
                chooserSpinner.setAdapter(audioSpinnerAdapter);
                SharedPreferences selectionPrefs = ((Context) preferenceHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                preferenceHelper.storage = selectionPrefs;
                chooserSpinner.setSelection(selectionPrefs.getInt("tafaudiosirspinindex", 0));

                SharedPreferences storage = ((Context) preferenceHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                preferenceHelper.storage = storage;
                int pos = storage.getInt("tafaudiosirspinindex", 0);
                // The saved index picks the reciter directly; it must stay within audioItems' two
                // entries.
                currentAudioItem = audioItems.get(pos);

                tafsirAudioTitleText.setText(MessageFormat.format("تفسیر صوتی آنلاین {0}", currentAudioItem.content));
                // Looks up a drawable by the reciter's author name; getIdentifier returns 0 when
                // there is no such drawable.
                int resId = getApplicationContext().getResources().getIdentifier(currentAudioItem.author, "drawable", getApplicationContext().getPackageName());
                tafsirAudioImage.setImageResource(resId);
            }
            // Runs even without a force-load, so next/previous refresh the title using the reciter
            // already chosen.
            titleText.setText(buildTafsirTitle(currentAudioItem.updatedAt));
            // The completion listener compares this URL with the played one to skip ayes that
            // share one file.
            currentAudioUrl = buildAudioUrl(currentAudioItem.createdAt, audioFileId());

            // Recomputes the downloaded flag for the new verse before the button icon is chosen.
            checkAudioDownloaded();
            updatePlayButton();

            // Below API 23 the speed row is hidden.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedLayout.setVisibility(GONE);
            }

            SharedPreferences speedPrefs = ((Context) preferenceHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            preferenceHelper.storage = speedPrefs;
            playSpeed = speedPrefs.getFloat("tafsirplayspeed", 1.0f);
            // Labels only; the default index 2 selects "1.0 x".
            String[] values = {"0.5 x", "0.7 x", "1.0 x", "1.2 x", "1.5 x", "1.7 x", "2.0 x"};
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spin_item_smaller, values);
            speedSpinner.setAdapter(adapter);
            SharedPreferences speedIndexPrefs = ((Context) preferenceHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            preferenceHelper.storage = speedIndexPrefs;
            speedSpinner.setSelection(speedIndexPrefs.getInt("tafsirplayspeedspi", 2));
            speedSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(5, this, adapter));
        }
        scrollParent.scrollTo(0, 0);
    }

    /**
     * Loads the verse with id currentId + 1, then maps its sura and verse back through getUserId
     * before refreshing. For example, currentId 7 shows id 8 without rebuilding the spinners.
     */
    public final void goToNextAye(int currentId) {
        currentAye = ayeDataManager.getAyahById(new String[]{String.valueOf(currentId + 1)});
        ayeSelectorText.setText("سوره " + currentAye.sname + " آیه " + currentAye.shaye);
        refreshAyeView(ayeDataManager.getUserId(currentAye.shso, currentAye.shaye), false);
        preferenceHelper.setLastSeenAye(currentAye.id);
    }

    /**
     * Same as goToNextAye but steps back one from the loaded verse's id.
     */
    public final void goToPreviousAye() {
        currentAye = ayeDataManager.getAyahById(new String[]{String.valueOf(currentAye.id - 1)});
        ayeSelectorText.setText("سوره " + currentAye.sname + " آیه " + currentAye.shaye);
        refreshAyeView(ayeDataManager.getUserId(currentAye.shso, currentAye.shaye), false);
        preferenceHelper.setLastSeenAye(currentAye.id);
    }

    /**
     * Builds a Persian title from the covering row's range. from 3 and to 5 gives the multi-verse
     * form, and from 4 and to 4 the single-verse form. If no row matches or the query throws, it
     * returns an empty string.
     */
    public final String buildTafsirTitle(String table) {
        String result = "";
        try {
            String sql = "select fromnumber,tonumber from " + table + "  where sura = " + currentAye.shso + " and " + currentAye.shaye + " BETWEEN fromnumber and tonumber";
            try (Cursor cursor = tafsirDatabase.database.rawQuery(sql, null)) {
                if (cursor.moveToFirst()) {
                    int from = cursor.getInt(0);
                    int to = cursor.getInt(1);
                    result = (from != to)
                            ? "تفسیر آیات " + from + " تا " + to + " سوره " + currentAye.sname
                            : "تفسیر آیه " + from + " سوره " + currentAye.sname;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Download progress is not shown on this screen.
     */
    @Override
    public final void onProgress(DownloadItem downloadItem) {
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        isPrepared = true;
    }

    @Override
    public final void onDownloadComplete() {
        // Moves the completion handling onto the UI thread, since it touches views.
        runOnUiThread(new AyeExplainRunnable(this, 2));
    }

    /**
     * Keeps at most one pending progress tick: the previous runnable is removed before a new one
     * is posted 1000 ms later. The Handler is created lazily on the calling thread's Looper.
     */
    public final void scheduleProgressUpdate() {
        if (uiHandler == null) uiHandler = new Handler();
        if (progressRunnable != null) uiHandler.removeCallbacks(progressRunnable);
        progressRunnable = new DispatchRunnable(15, this);
        uiHandler.postDelayed(progressRunnable, 1000);
    }

    public final void startAudioPlayback() {
        // Any previous player, timer and pending tick are cleared first, so only one MediaPlayer
        // exists at a time.
        releasePlayer();
        titleText.setText(buildTafsirTitle(currentAudioItem.updatedAt));
        String fileId = audioFileId();

        currentAudioUrlBase = buildAudioUrl(currentAudioItem.createdAt, fileId);
        // Local path is the reciter's sura folder plus "<fileId>.mp3", mirroring
        // checkAudioDownloaded.
        String localPath = getAudioDirectory(currentAudioItem, currentAye.shso) + fileId + ".mp3";

        // A file marked as downloaded but deleted since is detected here. The flag is cleared, the
        // button refreshed, and playback falls back to the remote URL.
        if (isAudioDownloaded) {
            File file = new File(localPath);
            if (!file.exists()) {
                isAudioDownloaded = false;
                updatePlayButton();
                localPath = currentAudioUrlBase;
            }
        } else {
            localPath = currentAudioUrlBase;
        }

        currentLocalPath = localPath;
        // Both fields now hold the URL being played; updatePlayButton and the completion listener
        // compare against them.
        currentAudioUrl = currentAudioUrlBase;

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            mediaPlayer.setDataSource(localPath);
            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(1, this));
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(6, this));
            mediaPlayer.setOnErrorListener(new PlaybackErrorListener(2, this));
            // Preparation is asynchronous, so the play button stays disabled until the registered
            // listeners react.
            mediaPlayer.prepareAsync();
            playButton.setEnabled(false);
        } catch (Exception e) {
            // A failed data source or setup releases the half-built player and shows the exception
            // message in a toast.
            e.printStackTrace();
            releasePlayer();
            FancyToast.makeStyledToast(getApplicationContext(), "خطا: " + e.getMessage(), 0, 3).show();
        }
    }

    /**
     * The current verse's audio file id: the tafsir table's name for it, trimmed, or the verse
     * number where the table has none.
     */
    public final String audioFileId() {
        String fileId = tafsirDatabase.getFirstType(currentAye.shaye, currentAye.shso, currentAudioItem.updatedAt);
        // Trimmed because the id becomes both a file name and a URL segment.
        return fileId != null ? fileId.trim() : String.valueOf(currentAye.shaye);
    }

    public final void checkAudioDownloaded() {
        // Nothing to check before a reciter and verse are loaded.
        if (currentAudioItem == null || currentAye == null) return;
        String fileId = audioFileId();
        File file = new File(getAudioDirectory(currentAudioItem, currentAye.shso) + fileId + ".mp3");
        // Only the presence of the file is checked, not its size or completeness.
        isAudioDownloaded = file.exists();
        updatePlayButton();
    }

    /**
     * From API 24 (N) the base path is the stored "KEYST_PATH" value; below that it is the public
     * Downloads folder. For example, base "/b", reciter color "c" and sura 2 give
     * "/b/HifzQuran/Tafsir/c/2/". The folder is created if absent, and the path is returned with a
     * trailing slash.
     */
    public final String getAudioDirectory(Note note, int sura) {
        String basePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SharedPreferences keystoreStorage = this.getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
            new StorageInfo(
                    keystoreStorage.getString("KEYST_STORELABEL", null),
                    basePath = keystoreStorage.getString("KEYST_PATH", null),
                    keystoreStorage.getBoolean("KEYST_INTEROREXTER", true)
            );
        } else {
            basePath = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        String dir = basePath + "/HifzQuran/Tafsir/" + note.color + "/" + sura + "/";
        File directory = new File(dir);
        if (!directory.exists()) directory.mkdirs();
        return dir;
    }

    public final void highlightCurrentWord() {
        // An index past the last word does nothing.
        if (currentWordIndex < wordList.size()) {
            recyclerView.smoothScrollToPosition(currentWordIndex);
            WordByWordAdapter adapter = wordAdapter;
            int index = currentWordIndex;
            Options item = wordList.get(index);
            // Stops the previous word, moves the playing index and redraws before the connection
            // check.
            adapter.stopPlayback();
            adapter.playingIndex = index;
            adapter.notifyDataSetChanged();
            // The index and item are captured into the callback, so later changes to
            // currentWordIndex do not affect this word.
            PrefsManager.getInstance().checkConnection(adapter.activity, false, new SwitchStateCallback(adapter, true, index, item));
        }
    }

    /**
     * Can be called repeatedly: each resource is checked for null before it is freed, and flags
     * are reset at the end.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // isPlaying and stop can throw when the player is in an illegal state, so they are
                // guarded and release still runs.
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            // Nulled after cancel because a cancelled Timer cannot schedule again.
            progressTimer = null;
        }
        if (uiHandler != null && progressRunnable != null) uiHandler.removeCallbacks(progressRunnable);
        isAudioPlaying = false;
        isPrepared = false;
    }

    public final void downloadAudio() {
        // Set before anything else so updatePlayButton shows the disabled download icon during the
        // download.
        isDownloading = true;
        updatePlayButton();

        String dir = getAudioDirectory(currentAudioItem, currentAye.shso);
        String fileId = audioFileId();

        String urlStr = buildAudioUrl(currentAudioItem.createdAt, fileId);
        String fileName = fileId + ".mp3";
        urlStr = urlStr.replace(" ", "%20");

        ArrayList<DownloadItem> tasks = new ArrayList<>();
        // One task: the current verse's file, downloaded into the same folder that
        // checkAudioDownloaded and startAudioPlayback look in.
        tasks.add(new DownloadItem(urlStr, fileName, dir));

        int quality = 0;
        // Whether the keystore storage is mounted is passed to the task.
        boolean useKeystore = preferenceHelper.getKeyStoreInfo().mounted;

        AudioDownloadTask dt = new AudioDownloadTask(this, this, tasks, this,
                true, quality, false,
                useKeystore, PageType.QURAN_PAGE
        );
        // The task asks for permissions first; a grant delivered to onRequestPermissionsResult
        // with code 1001 calls downloadAudio again.
        dt.requestPermissionsAndStart();
    }

    public final void resetAudioState() {
        isAudioPlaying = false;
        audioTextText.setText("");
        updatePlayButton();
        // Drops any pending progress tick so it cannot update the cleared UI.
        if (progressRunnable != null && uiHandler != null) uiHandler.removeCallbacks(progressRunnable);
    }

    public final void updatePlayButton() {
        // Returns until a reciter with a table name and a verse are loaded.
        if (currentAudioItem == null || currentAudioItem.updatedAt == null || currentAye == null) return;

        if (isDownloading) {
            playButton.setImageResource(R.drawable.baseline_file_download_24);
            playButton.setEnabled(false);
            return;
        }
        playButton.setEnabled(true);

        // The URL the current verse would play, compared with the URL actually loaded in the
        // player.
        String urlCheck = buildAudioUrl(currentAudioItem.createdAt, audioFileId());

        if (mediaPlayer != null && isPrepared && mediaPlayer.isPlaying()) {
            // The pause icon appears only when the playing file is this verse's file; after
            // navigating to a verse with a different file, the play icon shows even while the old
            // file keeps playing.
            if (currentAudioUrlBase != null && currentAudioUrlBase.equals(urlCheck)) {
                playButton.setImageResource(R.drawable.pause_svgrepo_com);
                isAudioPlaying = true;
                return;
            }
        }

        // Play is offered when the file exists locally or streaming is allowed; otherwise the
        // button offers a download.
        if (isAudioDownloaded || (streamOnlineCheckBox != null && streamOnlineCheckBox.isChecked()))
            playButton.setImageResource(R.drawable.play_svg2);
        else
            playButton.setImageResource(R.drawable.baseline_file_download_24);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Word-by-word playback stops when the screen pauses; the tafsir audio player is left as
        // it is.
        if (isWordPlaybackActive) {
            isWordPlaybackActive = false;
            playAllWordsButton.setImageResource(R.drawable.play_svg2);
            if (wordAdapter != null) wordAdapter.stopPlayback();
        }
    }

    @Override
    public final void onPause2() {
    }

    @Override
    public final void onDownloadFailed() {
        // Failure handling runs on the UI thread, like onDownloadComplete.
        runOnUiThread(new AyeExplainRunnable(this, 0));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1001 is handled: a grant restarts downloadAudio, and a denial shows a toast
        // saying storage permission is needed.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                downloadAudio();
            else
                FancyToast.makeStyledToast(this, "برای دانلود نیاز به مجوز حافظه است", 1, 3).show();
        }
    }
}
