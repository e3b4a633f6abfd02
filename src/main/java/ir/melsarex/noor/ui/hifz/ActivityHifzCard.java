/*
 * Shows one memorization card at a time for a list of verses and plays each verse's audio a set
 * number of times. onCreate opens the three database helpers, resolves the storage root, loads the
 * selected reciter into the static qari, reads the display settings and the verse list, and wires
 * the views to listener objects. Playback starts in togglePlayPause, which either plays a bundled
 * intro clip through a local MediaPlayer or hands the aye file to MediaPlayerService. When the
 * file is missing, playAyeAt downloads it instead. The service reports back through onStart2 and
 * onStop2, which repeat the aye repeatCount times and then move on by changing the spinner
 * selection. The card's text comes from buildDisplayText, toggleAyeText and updateTranslation, all
 * driven by displayMode, showAyeText, showTranslation and showJoz.
 */
package ir.melsarex.noor.ui.hifz;

import app.listeners.SelectionListener;

import app.model.ChapterRef;
import app.model.Label;
import app.model.PageType;
import app.model.PlayerCallback;
import app.model.StorageInfo;
import app.model.Verse;
import app.model.DownloadItem;

import app.ui.listeners.MultiScreenDialogClickListener;

import app.callbacks.PlaybackCompletionListener;
import app.callbacks.MediaServiceConnection;

import app.listeners.MediaPreparedListener;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.reader.PlaybackViewModel;

import app.ui.colorpicker.PickerState;

import app.util.Action;

import app.callbacks.DispatchRunnable;

import app.network.callbacks.ResponseHandler;

import app.listeners.GestureHandler;
import app.listeners.HifzCardClickListener;

import app.ui.toast.FancyToast;

import app.adapters.NumberedSpinnerAdapter;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.MediaPlayerService;
import ir.melsarex.noor.common.utils.helpers.AudioDownloadTask;
import ir.melsarex.noor.common.utils.helpers.FileDownloader;
import ir.melsarex.noor.common.utils.helpers.PlaybackCallbacks;
import ir.melsarex.noor.common.utils.helpers.ColorSelectionListener;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.ColorPickerDialog;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

import java.io.File;
import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.GestureTouchListener;

public class ActivityHifzCard extends AppCompatActivity implements ColorSelectionListener, PlaybackCallbacks, PlayerCallback {

    /**
     * Set to the application context in onCreate; playCurrentAudio uses it for the raw resource
     * lookup.
     */
    public static Context appContext;
    /**
     * Static, so onDestroy clears it only when the view belongs to this activity; a view owned by
     * a newer instance is left alone.
     */
    public static ImageView qariImage;

    public TextView ayeText, translationText, pageText, jozText, repeatText, locationText;
    public Spinner sureSpinner;
    public ImageView sahihButton, zaeefButton, playButton;
    public PrefsManager prefsHelper;
    public AppDatabaseHelper quranDatabase;
    public TranslationDatabase translationRepo;
    public HefzDatabaseHelper hifzSettings;
    /**
     * One Label per verse, in ayaList order, with paths like "/2/255.mp3" built at the end of
     * onCreate. It is saved to preferences before the service is first started, so the index
     * passed to the service points into this list.
     */
    public ArrayList audioList;
    /**
     * Reset to 0 in onCreate. playAyeAt is called with ayePosition - 1, and onStart2 selects
     * spinner item ayePosition next. When it equals ayaList.size(), onStart2 stops playback
     * instead of advancing.
     */
    public int ayePosition = 0;
    public ScrollView hifzScrollView, translationScroll;
    public ProgressBar progressBar;
    public String storagePath = "";
    public int projectId = 0;
    public ArrayList ayaList = new ArrayList();
    public Verse currentAye = new Verse();
    /**
     * onStart2 sets autoAdvance just before it changes the spinner selection. rawPlayed is set
     * once the intro clip has been tried, and nothing in this class clears it.
     */
    public boolean autoAdvance = false, serviceBound = false, rawPlayed = false;
    /**
     * onStart2 counts completions in repeatIndex. With repeatCount 3, the first and second
     * completions replay the same aye, and the third resets repeatIndex to 0 and advances.
     */
    public int repeatCount = 1, repeatIndex = 0;
    public boolean isPlaying = false;
    /**
     * Chooses which verse fields buildAudioItems uses. Every place in this class that assigns it
     * sets it to false.
     */
    public boolean useOnlineAudio = false;
    /**
     * displayMode follows the default-view dialog: 0 shows nothing, 1 shows only the opening word,
     * and 2 shows the full aye. showTranslation is 1 when the translation is on and 0 when it is
     * off.
     */
    public int displayMode = 0, showTranslation = 0;
    public boolean showAyeText = false, showJoz = false;
    /**
     * Replaced in onCreate by the reciter row. Its label names the storage folder, the raw intro
     * clip and the drawable, and its summary is passed to buildAudioUrl.
     */
    public static ChapterRef qari = new ChapterRef();
    public GestureDetector gestureDetector;
    public PlaybackViewModel viewModel;
    /**
     * Used only for the intro clip; aye files are played by MediaPlayerService.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public MediaPlayerService mediaService;
    /**
     * The same connection object is passed to bindService and later to unbindService.
     */
    public final MediaServiceConnection serviceConnection = new MediaServiceConnection(1, this);
    /**
     * Used as the verse list when the "jabeorlist" extra is nonzero, so it must already hold the
     * verses when the activity is created in that mode.
     */
    public static ArrayList sharedAyaList = new ArrayList();

    @Override
    public final void onDownloadFailed() {
        // Download callbacks may arrive off the main thread, so the reaction is posted with
        // runOnUiThread.
        runOnUiThread(new DispatchRunnable(9, this));
    }

    @Override
    public final void onDownloadComplete() {
        runOnUiThread(new Action(17, this));
    }

    @Override
    public final void onBuffering(boolean buffering) {
    }

    @Override
    public final void onProgress(DownloadItem item) {
    }

    @Override
    public final void onStop2() {
        // Called by the player when playback fails. It puts the play button back in its idle state
        // and shows a styled toast with a fixed message.
        this.useOnlineAudio = false;
        this.isPlaying = false;
        this.playButton.setImageResource(R.drawable.play_svg2);
        FancyToast.makeStyledToast(getApplicationContext(),
                "\u067e\u062e\u0634 \u0641\u0627\u06cc\u0644 \u0628\u0627 \u062e\u0637\u0627 \u0631\u0648 \u0628\u0647 \u0631\u0648 \u0634\u062f",
                1, 3).show();
    }

    @Override
    public final void onColorSelected(PickerState state) {
        // Points the manager's preferences at the STORAGE file before writing, so the colour lands
        // under "cardbackcolorid" there. It is then applied to the card immediately.
        PrefsManager prefs = this.prefsHelper;
        int color = state.selectedColor;
        SharedPreferences sharedPreferences = ((Context) prefs.context)
                .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        prefs.preferences = sharedPreferences;
        sharedPreferences.edit().putInt("cardbackcolorid", color).apply();
        this.ayeText.setBackgroundColor(state.selectedColor);
    }

    // Plays the raw "b_<qari>" clip that precedes the first aye of a sure
    public final void playCurrentAudio() {
        try {
            // If creating the player throws, isPlaying is reset and rawPlayed stays set, so the
            // next press plays the aye file itself.
            this.isPlaying = true;
            this.rawPlayed = true;
            // The previous player is released before a new one is created, so at most one intro
            // player holds resources.
            if (this.mediaPlayer != null) this.mediaPlayer.release();
            this.mediaPlayer = null;
            // The raw resource is looked up by the name "b_" plus the reciter label.
            // MediaPlayer.create returns null when the resource can't be opened, and the following
            // setter call then throws into the catch.
            this.mediaPlayer = MediaPlayer.create(this, appContext.getResources()
                    .getIdentifier("b_" + qari.label, "raw", appContext.getPackageName()));
            this.mediaPlayer.setOnPreparedListener(new MediaPreparedListener(0));
            this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(3, this));
        } catch (Exception e) {
            e.printStackTrace();
            this.isPlaying = false;
            this.playButton.setImageResource(R.drawable.play_svg2);
        }
    }

    // Plays from local storage when the file exists, otherwise starts the download
    public final void playAyeAt(int position) {
        // For label X, sure 2 and aye 255, fullPath is storagePath + "/HifzQuran/X/2/255.mp3".
        // Only the current aye's file is checked; position is simply handed to the service as the
        // index.
        String audioFileName = "/HifzQuran/" + qari.label + "/" +
                this.currentAye.shso + "/" + this.currentAye.shaye + ".mp3";
        String fullPath = this.storagePath + audioFileName;

        if (new File(fullPath).exists()) {
            // On the first play, the list and index are saved before the service is started, then
            // the service is started and bound with flag 1 (BIND_AUTO_CREATE). Once bound, only
            // the saved index changes and a broadcast tells the service to play it.
            if (!this.serviceBound) {
                this.prefsHelper.saveAudioList(this.audioList);
                this.prefsHelper.saveAudioIndex(position);
                Intent serviceIntent = new Intent(this, MediaPlayerService.class);
                startService(serviceIntent);
                bindService(serviceIntent, this.serviceConnection, 1);
            } else {
                this.prefsHelper.saveAudioIndex(position);
                sendBroadcast(new Intent("ir.melsarex.noor.audioplayer.PlayNewAudio"));
            }
        } else {
            // When the file is missing, the play state is reset and download items are built for
            // the whole ayaList, not just this aye. Download method 0 uses FileDownloader and 1
            // uses AudioDownloadTask; any other value downloads nothing.
            this.useOnlineAudio = false;
            this.isPlaying = false;
            this.playButton.setImageResource(R.drawable.play_svg2);
            if (this.prefsHelper.getDownloadMethod() == 0) {
                new FileDownloader(this, this, buildAudioItems(this.ayaList),
                        this, true, 0, false,
                        this.prefsHelper.getKeyStoreInfo().mounted,
                        PageType.HIFZ_CARD).startTask();
            } else if (this.prefsHelper.getDownloadMethod() == 1) {
                new AudioDownloadTask(this, this, buildAudioItems(this.ayaList),
                        this, true, 0, false,
                        this.prefsHelper.getKeyStoreInfo().mounted,
                        PageType.HIFZ_CARD).requestPermissionsAndStart();
            }
        }
    }

    public final void togglePlayPause() {
        // Pausing goes through the service only.
        if (this.isPlaying) {
            if (this.mediaService != null) {
                this.mediaService.stopPlayback();
            }
            this.isPlaying = false;
            this.playButton.setImageResource(R.drawable.play_svg2);
        } else {
            this.isPlaying = true;
            this.playButton.setImageResource(R.drawable.pause_svgrepo_com);

            boolean playedFromRaw = false;
            // For aye 1 of any sure other than ids 1 and 9, the first press plays the intro clip
            // instead. Later presses on aye 1 go straight to the file, because rawPlayed stays
            // set.
            if (this.currentAye.shaye == 1) {
                int sureId = this.currentAye.shso;
                if (sureId != 9 && sureId != 1) {
                    if (!this.rawPlayed) {
                        playCurrentAudio();
                        playedFromRaw = true;
                    }
                }
            }
            if (!playedFromRaw) {
                // Converts ayePosition to the audio list index.
                playAyeAt(this.ayePosition - 1);
            }
        }
    }

    public final String buildDisplayText() {
        // Returns an empty string unless displayMode is 1 or 2, or showAyeText is set. For aye 1
        // outside sures 1 and 9, a fixed heading string is placed first.
        String result = "";
        if (this.displayMode == 2 || this.showAyeText || this.displayMode == 1) {
            if (currentAye.shaye == 1 && this.currentAye.shso != 1
                    && this.currentAye.shso != 9) {
                result = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u064e\u0651\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\u0650\ufd3f\ufd3e";
            }
            // Aye number in Arabic-Indic digits between ornate parentheses
            String ayeNumStr = String.valueOf(currentAye.shaye);
            // Each decimal digit maps to its Arabic-Indic counterpart, so aye 12 becomes U+0661
            // U+0662 wrapped in U+FD3F and U+FD3E.
            char[] digits = ayeNumStr.toCharArray();
            String[] arabicDigits = new String[digits.length];

            StringBuilder digitBuilder = new StringBuilder();
            for (int i = 0; i < digits.length; i++) {
                switch (digits[i]) {
                    case '0': arabicDigits[i] = "\u0660"; break;
                    case '1': arabicDigits[i] = "\u0661"; break;
                    case '2': arabicDigits[i] = "\u0662"; break;
                    case '3': arabicDigits[i] = "\u0663"; break;
                    case '4': arabicDigits[i] = "\u0664"; break;
                    case '5': arabicDigits[i] = "\u0665"; break;
                    case '6': arabicDigits[i] = "\u0666"; break;
                    case '7': arabicDigits[i] = "\u0667"; break;
                    case '8': arabicDigits[i] = "\u0668"; break;
                    case '9': arabicDigits[i] = "\u0669"; break;
                }
                digitBuilder.append(arabicDigits[i]);
            }
            String formattedAyeNum = "\uFD3F" + digitBuilder.toString() + "\uFD3E";

            // In mode 1 with the text toggled off, only the first space-separated word is shown,
            // followed by "....". For "a b c" that gives "a....". If the first word contains
            // U+06DE, the second word is kept as well.
            if (this.displayMode == 1 && !this.showAyeText) {
                String[] words = this.currentAye.displayText.split(" ", 2);
                String firstWord = words[0];

                if (firstWord.contains("\u06de")) {
                    firstWord = firstWord + " " + words[1].split(" ", 2)[0];
                }
                result = result + "   " + firstWord + "....   " + formattedAyeNum;
            } else {
                result = result + "   " + this.currentAye.displayText + " " + formattedAyeNum;
            }
        }

        // Every rebuild also scrolls the card back to the top.
        this.hifzScrollView.scrollTo(0, 0);
        return result;
    }

    public final void updateTranslation() {
        // Visible when showTranslation is 1 or showJoz is set. The text is looked up by the
        // current aye's id and the translation pane is scrolled to the top; otherwise the pane is
        // emptied and removed from the layout.
        if (this.showTranslation == 1 || this.showJoz) {
            this.translationText.setVisibility(View.VISIBLE);
            this.translationText.setText(this.translationRepo
                    .getTranslation(this.currentAye.id, null, this.quranDatabase));
            this.translationScroll.scrollTo(0, 0);
        } else {
            this.translationText.setText("");
            this.translationText.setVisibility(View.GONE);
        }
    }

    public final void toggleAyeText() {
        // Flips the flag, then decides from the mode and the current text. In mode 0, starting
        // with the flag false and the card empty, the first press sets the flag and builds the
        // full text; the second press finds text and clears it. In mode 2 the flag starts true and
        // the text is shown, so a press clears the text and a second press rebuilds it.
        this.showAyeText = !this.showAyeText;
        if (this.showAyeText) {
            if (this.displayMode == 2 && !this.ayeText.getText().toString().equals("")) {
                this.ayeText.setText("");
            } else {
                this.ayeText.setText(buildDisplayText());
            }
        } else if (this.displayMode == 0 || this.displayMode == 2) {
            if (this.ayeText.getText().toString().equals("")) {
                this.showAyeText = true;
                this.ayeText.setText(buildDisplayText());
            } else {
                this.showAyeText = false;
                this.ayeText.setText("");
            }
        } else if (this.displayMode == 1) {
            // In mode 1 the rebuild shows the first-word form, because showAyeText is now false.
            this.ayeText.setText(buildDisplayText());
        }
    }

    public final ArrayList buildAudioItems(ArrayList verses) {
        ArrayList items = new ArrayList();
        String storagePath;
        String audioUrl;
        String audioPath;

        // The storage root is resolved the same way as in onCreate: from the KEYST_PATH preference
        // on Android N and later, and from the public Downloads directory before that. Only the
        // path is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SharedPreferences prefs = getSharedPreferences("ir.melsarex.noor.st.STORAGE", MODE_PRIVATE);
            new StorageInfo(
                    prefs.getString("KEYST_STORELABEL", null),
                    storagePath = prefs.getString("KEYST_PATH", null),
                    prefs.getBoolean("KEYST_INTEROREXTER", true)
            );
        } else {
            storagePath = "" + Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
        }

        for (int i = 0; i < verses.size(); i++) {
            // Offline mode builds the local path from the reciter label and the storage root, and
            // the URL from qari.summary. Online mode takes both from the verse's own fields.
            if (!this.useOnlineAudio) {
                audioPath = ((Verse) verses.get(i)).buildAudioPath(qari.label, storagePath);
                audioUrl = ((Verse) verses.get(i)).buildAudioUrl(qari.summary);
            } else {
                audioPath = ((Verse) verses.get(i)).audioUrl;
                audioUrl = ((Verse) verses.get(i)).urlPath;
            }

            // One DownloadItem per verse, in list order, with file name "<aye>.mp3".
            String fileName = ((Verse) verses.get(i)).shaye + ".mp3";
            items.add(new DownloadItem(audioUrl, fileName, audioPath));
        }
        return items;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifz);
        appContext = getApplicationContext();

        // Keeps the screen on while the card is open; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toolbar mainAppBar = findViewById(R.id.main_app_bar);
        setSupportActionBar(mainAppBar);

        View decorView = getWindow().getDecorView();
        // Layout is forced right-to-left only when it is currently left-to-right.
        if (decorView.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        // Init is called before each helper singleton is read, then each database is opened.
        HifzHelpers.init(appContext);
        this.hifzSettings = HefzDatabaseHelper.instance;
        this.hifzSettings.openWritableDatabase();

        HifzHelpers.init(appContext);
        this.quranDatabase = AppDatabaseHelper.instance;
        this.quranDatabase.ensureDatabaseOpen();

        HifzHelpers.init(appContext);
        this.translationRepo = TranslationDatabase.instance;
        this.translationRepo.openWritableDatabase();

        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SharedPreferences prefs = getSharedPreferences("ir.melsarex.noor.st.STORAGE", MODE_PRIVATE);
            new StorageInfo(
                    prefs.getString("KEYST_STORELABEL", null),
                    path = prefs.getString("KEYST_PATH", null),
                    prefs.getBoolean("KEYST_INTEROREXTER", true)
            );
        } else {
            path = "" + Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
        }
        // storagePath comes from the preference on Android N and later, and from the Downloads
        // directory otherwise.
        this.storagePath = path;

        PlaybackViewModel vm = new ViewModelProvider(this)
                .get(PlaybackViewModel.class);
        this.viewModel = vm;
        // The view model loads its settings from the same Quran database helper.
        this.viewModel.loadSettings(appContext, this.quranDatabase);

        hifzScrollView = findViewById(R.id.scrollViewhifz);
        translationScroll = findViewById(R.id.scrollViewht);
        ayeText = findViewById(R.id.txtaye1);
        translationText = findViewById(R.id.Tarjome);
        pageText = findViewById(R.id.tx_page);
        jozText = findViewById(R.id.tx_joz);
        repeatText = findViewById(R.id.txttekrar);
        locationText = findViewById(R.id.txtlocation);
        sureSpinner = findViewById(R.id.spinsure2);
        qariImage = findViewById(R.id.btnqari);
        ImageView sizeButton = findViewById(R.id.btnsize);
        progressBar = findViewById(R.id.progressBar4);

        // The aye text is drawn with the bundled me_quran.ttf font.
        Typeface customFont = Typeface.createFromAsset(getAssets(), "me_quran.ttf");
        ayeText.setTypeface(customFont);

        prefsHelper = new PrefsManager(getApplicationContext(), 1);

        // The stored id selects a backgroundColors row, and column 1 is parsed as a colour string.
        // bgColor stays 0 (transparent) if there is no row, or if the query or the parse throws.
        int backColorId = prefsHelper.getCardBackColorId();
        int bgColor = 0;
        double brightness;
        double brightnessPercent;
        int darkenAmount;
        float factor;
        int newAlpha, newRed, newGreen, newBlue;

        try {
            SQLiteDatabase db = this.quranDatabase.database;
            String query = "select * from backgroundColors where id= ?";
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(backColorId)});
            // The cursor is closed and the error rethrown on any failure, with close errors added
            // as suppressed; on success it is closed below.
            try {
                if (cursor.moveToFirst()) {
                    cursor.getInt(0);
                    bgColor = Color.parseColor(cursor.getString(1));

                    // Lighter or darker variant of the card color; the result is not used
                    brightness = (Color.red(bgColor) * 0.299)
                            + (Color.green(bgColor) * 0.587)
                            + (Color.blue(bgColor) * 0.114);
                    brightnessPercent = 1.0 - (brightness / 255.0);
                    // For white (255, 255, 255), brightness is 255 and brightnessPercent is 0,
                    // which is below 0.5, so factor is 0.8.
                    darkenAmount = !(brightnessPercent < 0.5) ? 1 : 0;
                    factor = darkenAmount != 0 ? 1.2F : 0.8F;
                    newAlpha = Color.alpha(bgColor);
                    newRed = Math.round(Color.red(bgColor) * factor);
                    newGreen = Math.round(Color.green(bgColor) * factor);
                    newBlue = Math.round(Color.blue(bgColor) * factor);
                    Color.argb(newAlpha, Math.min(newRed, 255),
                            Math.min(newGreen, 255), Math.min(newBlue, 255));
                }
            } catch (Throwable t) {
                if (cursor != null) {
                    try { cursor.close(); } catch (Throwable t2) { t.addSuppressed(t2); }
                }
                throw t;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.ayeText.setBackgroundColor(bgColor);

        translationText.setMovementMethod(new ScrollingMovementMethod());
        sahihButton = findViewById(R.id.btnsahih);
        zaeefButton = findViewById(R.id.btnzaeef);
        ImageView translationButton = findViewById(R.id.btn_tarjome);
        ImageView showAyeButton = findViewById(R.id.btnshowaye);
        playButton = findViewById(R.id.btn_play);
        ImageView increaseButton = findViewById(R.id.btnincrease);

        useOnlineAudio = false;

        ChapterRef qariRef = new ChapterRef();

        // Attaches the dbtest file as cqdb for the reciter query. The finally block detaches it
        // whether the query succeeds or fails.
        this.quranDatabase.database.execSQL("ATTACH DATABASE '"
                + AppDatabaseHelper.dbDirectory + "dbtest' AS cqdb");

        try {
            SQLiteDatabase db = this.quranDatabase.database;
            // Selects the reciter whose id is stored in settings row 1, plus its type's onvan.
            // Columns are read by position, so the column order of Qari matters.
            Cursor qariCursor = db.rawQuery(
                    "select a.*,b.onvan from Qari a left outer join QariType b "
                    + "on a.type = b.id  where a.Id  = (select QariId from settings where Id= 1)", null);
            try {
                if (qariCursor.moveToFirst()) {
                    qariRef.id = qariCursor.getInt(0);
                    qariRef.title = qariCursor.getString(1);
                    qariRef.label = qariCursor.getString(2);
                    qariRef.summary = qariCursor.getString(3);
                    qariRef.position = qariCursor.getInt(4);
                    qariCursor.getString(5);
                    qariRef.subtitle = qariCursor.getString(6);
                    qariRef.endIndex = qariCursor.getInt(9);
                    qariRef.iconUrl = qariCursor.getString(10);
                }
            } finally {
                if (qariCursor != null) qariCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.quranDatabase.database.execSQL("DETACH DATABASE cqdb");
        }

        // Assigned even when no row was found, in which case qari is a fresh, empty ChapterRef.
        qari = qariRef;
        Resources resources = getResources();
        // The reciter image is the drawable named after qari.label.
        int drawableResId = resources.getIdentifier(
                qari.label, "drawable", this.getPackageName());
        qariImage.setImageResource(drawableResId);

        // Touches on the aye text go through GestureTouchListener, with gestures handled by
        // GestureHandler.
        gestureDetector = new GestureDetector(new GestureHandler(this, 0));
        ayeText.setOnTouchListener(new GestureTouchListener(1, this));

        ImageView qariImg = qariImage;
        ColorMatrix grayMatrix = new ColorMatrix();
        // Saturation 0 draws the reciter image in grayscale.
        grayMatrix.setSaturation(0.0F);
        ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(grayMatrix);
        qariImg.setColorFilter(grayFilter);

        Intent launchIntent = getIntent();
        // Extras: "projectid" selects the project, "jabeid" a chapter within it (0 means all), and
        // "jabeorlist" chooses a database query (0) or the static sharedAyaList (anything else).
        projectId = launchIntent.getIntExtra("projectid", 0);
        int chapterId = launchIntent.getIntExtra("jabeid", 0);
        int mode = launchIntent.getIntExtra("jabeorlist", 0);

        int[] displaySettings = hifzSettings.getDisplaySettings();
        displayMode = displaySettings[0];
        showTranslation = displaySettings[1];

        if (displayMode == 2) {
            this.showAyeText = true;
        }

        if (showTranslation == 1) {
            this.showJoz = true;
        }

        ayaList.clear();
        if (mode == 0) {
            if (chapterId == 0) {
                String[] args = {projectId + ""};
                ayaList = this.quranDatabase.getAyahsByScenario("GetAyehaByPid", args);
            } else {
                String[] args = {projectId + "", "" + chapterId};
                ayaList = this.quranDatabase.getAyahsByScenario("GetAyehaByPidAndJid", args);
            }
        } else {
            // In this mode ayaList becomes the same list object as sharedAyaList.
            ayaList = sharedAyaList;
        }

        this.quranDatabase.getQariTypes();

        // Every start begins at the first spinner item, with ayePosition reset to 0.
        ayePosition = 0;
        sureSpinner.setSelection(0);

        int spinnerLayout = R.layout.spin_item_large;
        NumberedSpinnerAdapter spinnerAdapter = new NumberedSpinnerAdapter(
                spinnerLayout, this, ayaList);
        sureSpinner.setAdapter(spinnerAdapter);
        sureSpinner.setOnItemSelectedListener(new SelectionListener(4, this));

        // The observer receives the activity's Resources along with the view model's qari data.
        this.viewModel.qari.observe(this, new ResponseHandler(12, this, resources));

        // Each button gets a HifzCardClickListener, and the integer code picks its action.
        translationButton.setOnClickListener(new HifzCardClickListener(this, 1));
        showAyeButton.setOnClickListener(new HifzCardClickListener(this, 2));
        increaseButton.setOnClickListener(new HifzCardClickListener(this, 3));
        sahihButton.setOnClickListener(new HifzCardClickListener(this, 4));
        zaeefButton.setOnClickListener(new HifzCardClickListener(this, 5));
        playButton.setOnClickListener(new HifzCardClickListener(this, 6));
        qariImage.setOnClickListener(new HifzCardClickListener(this, 7));
        sizeButton.setOnClickListener(new HifzCardClickListener(this, 0));

        int fontSize = this.prefsHelper.getCardFontSize();
        // The card font size is read from preferences and applied in sp units.
        ayeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        this.audioList = new ArrayList();
        // Built in ayaList order, so index i in audioList matches verse i, and that index is what
        // playAyeAt sends to the service.
        for (int i = 0; i < this.ayaList.size(); i++) {
            Verse ayah = (Verse) this.ayaList.get(i);
            String filePath = "/" + ayah.shso + "/" + ayah.shaye + ".mp3";
            qari.displayName();
            this.audioList.add(new Label(filePath));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hifzmenu, menu);
        return true;
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A recreated activity holds no binding of its own, so playAyeAt starts and binds again.
        this.serviceBound = savedInstanceState.getBoolean("ServiceState") && this.mediaService != null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves whether the service is bound, so onRestoreInstanceState can read it back.
        outState.putBoolean("ServiceState", this.serviceBound);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onPause2() {
    }

    // Repeats the current aye until the repeat count is reached, then moves on
    @Override
    public final void onStart2() {
        // Called each time the service finishes the current aye.
        this.repeatIndex++;
        if (this.repeatIndex < this.repeatCount) {
            if (this.isPlaying) {
                // A replay is broadcast only while playback is still on; a pause during the
                // repeats ends the loop here.
                sendBroadcast(new Intent("ir.melsarex.noor.audioplayer.PlayNewAudio"));
            }
        } else {
            // The next aye is reached only by changing the spinner selection; this method starts
            // no audio for it itself.
            if (this.mediaService != null) {
                this.mediaService.stopPlayback();
            }
            this.repeatIndex = 0;
            if (this.ayePosition < this.ayaList.size() && this.isPlaying) {
                this.autoAdvance = true;
                this.sureSpinner.setSelection(this.ayePosition);
            } else {
                this.isPlaying = false;
                this.playButton.setImageResource(R.drawable.play_svg2);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The intro player is stopped if it is still sounding, then released.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.isPlaying = false;

        // The callback is cleared before unbinding, so the service holds no callback into this
        // activity. stopSelf then ends the started service, which unbinding alone would not stop.
        if (this.serviceBound) {
            this.mediaService.setCallback(null);
            unbindService(this.serviceConnection);
            this.mediaService.stopSelf();
        }
        if (qariImage != null && qariImage.getContext() == this) {
            qariImage = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.default_aye_view) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            final View dialogView = this.getLayoutInflater().inflate(R.layout.dialogdefaultayaview, null);
            final RadioGroup rgShowState = dialogView.findViewById(R.id.rgshowstate);
            final RadioButton rbShowAll = dialogView.findViewById(R.id.rbshowall);
            final RadioButton rbShowOne = dialogView.findViewById(R.id.rbshowone);
            final RadioButton rbDontShow = dialogView.findViewById(R.id.rbdontshow);
            final CheckBox checkBoxT = dialogView.findViewById(R.id.cbtarjome);

            // The radio buttons are preset from displayMode, and the translation box from
            // showTranslation.
            if (this.displayMode == 0) {
                rbDontShow.setChecked(true);
            } else if (this.displayMode == 1) {
                rbShowOne.setChecked(true);
            } else if (this.displayMode == 2) {
                rbShowAll.setChecked(true);
            }

            checkBoxT.setChecked(this.showTranslation != 0);
            dialogBuilder.setPositiveButton("\u062a\u0627\u06cc\u06cc\u062f",
                    new MultiScreenDialogClickListener(this, rgShowState, checkBoxT, 1));
            dialogBuilder.setView(dialogView);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        } else if (itemId == R.id.copy_aye) {
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
            // Copy and share use the same text: the aye text, then the sure name and the aye
            // number.
            ClipData clip = ClipData.newPlainText("Copied Text",
                    this.currentAye.displayText + "    " + this.currentAye.sname + "  - " + this.currentAye.shaye);
            clipboard.setPrimaryClip(clip);
        } else if (itemId == R.id.share_aye) {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.TEXT",
                    this.currentAye.displayText + "    " + this.currentAye.sname + "  - " + this.currentAye.shaye);
            shareIntent.putExtra("android.intent.extra.SUBJECT", "\u0622\u06cc\u0647");
            startActivity(Intent.createChooser(shareIntent, "Share..."));
        } else if (itemId == R.id.tafsir_aye) {
            Intent tafsirIntent = new Intent(this, ActivityAyeExplain.class);
            // The tafsir screen gets the aye id, the sure id and the aye number.
            tafsirIntent.putExtra("ayeid", this.currentAye.id);
            tafsirIntent.putExtra("sureid", this.currentAye.shso);
            tafsirIntent.putExtra("ayenumber", this.currentAye.shaye);
            startActivity(tafsirIntent);
        } else if (itemId == R.id.back_color) {
            // The picker cannot be cancelled, and its listener is this activity, so a choice
            // arrives in onColorSelected.
            ColorPickerDialog colorPicker = ColorPickerDialog.newInstance("back", prefsHelper.getCardBackColorId());
            colorPicker.listener = this;
            colorPicker.setCancelable(false);
            colorPicker.show(this.getSupportFragmentManager(), "ColorPickerDialogFragment");
        }

        // Every item, handled or not, is also passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
