/*
 * Shows a list of verses one card at a time, with the verse text hidden, cut to its first word, or
 * shown in full, and with an optional translation below it. onCreate opens the three database
 * helpers and reads the display settings. It then loads the verse list chosen by the intent extras
 * and fills the spinner with it. buildCardText and updateTarjomeView read currentAye together with
 * displayMode, isAyeShown and isTarjomeShown, and the card's button and listener objects drive
 * these methods. toggleAutoPlay either flips the verse text at once or starts a Timer that runs
 * CardRefreshTask. The timer, isAutoPlaying, scrollOffset and pendingText are the state shared by
 * that reveal cycle and by the methods that stop it.
 */
package ir.melsarex.noor.ui.hifz;

import app.adapters.NumberedSpinnerAdapter;
import androidx.appcompat.app.AppCompatActivity;
import app.network.callbacks.ActionClickListener;
import app.callbacks.DialogButtonListener;
import app.listeners.BackPressCallback;
import app.listeners.CardClickListener;
import app.listeners.CardRefreshTask;
import app.listeners.DialogClickListener;
import app.listeners.GestureHandler;
import app.ui.colorpicker.PickerState;
import app.ui.listeners.MultiScreenDialogClickListener;
import app.listeners.DialogCloseListener;
import app.listeners.SelectionListener;
import app.model.Project;
import app.model.Verse;
import app.quran.listeners.SpinnerSelectionListener;
import app.ui.toast.FancyToast;
import app.listeners.GestureTouchListener;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.ColorPickerDialog;
import ir.melsarex.noor.common.utils.helpers.ColorSelectionListener;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

import java.util.ArrayList;
import java.util.Timer;

public class ActivityMoroorCard extends AppCompatActivity implements ColorSelectionListener {

    /**
     * Set to 0 in onCreate; no other shown method reads it.
     */
    public int selectedIndex = 0;

    public ArrayList<Verse> ayehas = new ArrayList<>();
    /**
     * The verse shown on the card; buildCardText, updateTarjomeView and the copy, share and tafsir
     * menu items all read it.
     */
    public Verse currentAye = new Verse();
    public TextView ayeText, tarjomeText, pageText, jozText, locationText, jabeText, dateText;
    public ScrollView ayeScrollView;
    public ScrollView tarjomeScrollView;

    /**
     * Period in milliseconds between CardRefreshTask runs, loaded from the "showayespeed"
     * preference with a default of 450; 0 makes toggleAutoPlay flip the text at once instead of
     * starting the timer.
     */
    public int scrollSpeed = 0;
    /**
     * A java.util.Timer cannot schedule again once cancelled, so toggleAutoPlay builds a fresh
     * Timer each time it starts the reveal.
     */
    public Timer timer = new Timer();

    public int projectId = 0;

    public String[] ayeSpeedNames;
    public int scrollOffset = 0;
    /**
     * Holds the length of sureInfo.boxSizes, not the number of loaded verses.
     */
    public int ayehaCount = 0;
    public String pendingText = "";
    /**
     * 0 keeps the verse hidden, 1 shows only its first word, and 2 shows it in full; these match
     * the dontShow, showOne and showAll radio buttons in the view options dialog.
     */
    public int displayMode = 0;
    /**
     * When this is 1, onCreate sets isTarjomeShown and updateTarjomeView always shows the
     * translation.
     */
    public int translationMode = 0;
    public PrefsManager settingsHelper;
    public Project sureInfo = new Project();
    public Spinner sureSpinner;
    public ImageView sizeButton, sahihButton, zaeefButton, showAyeButton;
    public GestureDetector gestureDetector;
    public boolean isAyeShown = false;
    public boolean isTarjomeShown = false;
    public boolean isAutoPlaying = false;
    public TranslationDatabase translationDatabase;
    public ConstraintLayout ayeStatusLayout;
    public HefzDatabaseHelper quranStore;
    public AppDatabaseHelper projectStore;
    public ProgressBar progressBar;

    /**
     * Used by onCreate when the "jabeorlist" extra is non-zero; the activity then works on this
     * same list object, not a copy.
     */
    public static ArrayList<Verse> sharedAyehas = new ArrayList<>();

    /**
     * Maps each character of the decimal form to the code point U+0660 plus its digit value, then
     * wraps the result in U+FD3F and U+FD3E; for 12 the result is U+FD3F, U+0661, U+0662, U+FD3E.
     */
    public static String toArabicDigits(int number) {
        char[] chars = String.valueOf(number).toCharArray();
        String[] result = new String[chars.length];
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < chars.length; i++) {
            switch (chars[i]) {
                case '0':
                    result[i] = "\u0660";
                    break;
                case '1':
                    result[i] = "\u0661";
                    break;
                case '2':
                    result[i] = "\u0662";
                    break;
                case '3':
                    result[i] = "\u0663";
                    break;
                case '4':
                    result[i] = "\u0664";
                    break;
                case '5':
                    result[i] = "\u0665";
                    break;
                case '6':
                    result[i] = "\u0666";
                    break;
                case '7':
                    result[i] = "\u0667";
                    break;
                case '8':
                    result[i] = "\u0668";
                    break;
                case '9':
                    result[i] = "\u0669";
                    break;
            }
            builder.append(result[i]);
        }

        // Add Arabic decorative parentheses
        return "\uFD3F" + builder + "\uFD3E";
    }

    /**
     * Cancels the timer and clears isAutoPlaying first, so no CardRefreshTask runs while the
     * dialog is open. The dialog cannot be dismissed by tapping outside it, so the user must pick
     * one of its two buttons.
     */
    public final void showGoToDetailsDialog() {
        timer.cancel();
        isAutoPlaying = false;

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(R.string.gotodetails);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("\u0628\u0644\u0647", new DialogClickListener(0, this));
        dialogBuilder.setNegativeButton("\u062e\u06cc\u0631", new DialogButtonListener(6));
        final AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    /**
     * Returns an empty string when displayMode is 0 and the verse is not shown. descendigNumbers
     * collects the card text. For verse 1 of sura 2 in mode 2, the text is the basmala plus U+FD3F
     * U+FD3E, three spaces, the verse text, a space and the bracketed number.
     */
    public final String buildCardText() {
        String descendigNumbers = "";
        if ((displayMode == 2) || (isAyeShown) || (displayMode == 1)) {
            int ayaNumber = currentAye.shaye;

            // Every sura except the first and the ninth starts with the basmala
            if ((ayaNumber == 1) && !(currentAye.shso == 1 || currentAye.shso == 9)) {
                descendigNumbers = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u064e\u0651\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\u0650";
                descendigNumbers += "\uFD3F" + "\uFD3E";
            }

            String arabicAyaNumber = toArabicDigits(ayaNumber);
            String fullText = descendigNumbers + "   " + currentAye.displayText + " " + arabicAyaNumber;

            // In mode 1 with the verse still hidden, the card shows only the first word followed
            // by "...." and the number. If that word contains U+06DE, the next word is added as
            // well, so the hint is not just that mark.
            if (displayMode == 1 && !isAyeShown) {
                String[] words = currentAye.displayText.split(" ", 2);
                String firstWord = words[0];
                if (firstWord.contains("\u06de"))
                    firstWord += " " + words[1].split(" ",2)[0];
                descendigNumbers += "   " + firstWord + ".... " + arabicAyaNumber;
            } else {
                descendigNumbers = fullText;
            }
        }

        // Resets the verse scroll to the top on every call, even when the returned text is empty.
        ayeScrollView.scrollTo(0, 0);
        return descendigNumbers;

    }

    /**
     * Clears and collapses the translation view (GONE, so it takes no space) unless
     * translationMode is 1 or the user has turned the translation on. Otherwise it loads the
     * translation for currentAye.id and scrolls it back to the top.
     */
    public final void updateTarjomeView() {
        if ((translationMode != 1) && !isTarjomeShown) {
            tarjomeText.setText("");
            tarjomeText.setVisibility(TextView.GONE);
            return;
        }

        tarjomeText.setVisibility(TextView.VISIBLE);
        CharSequence translationText = translationDatabase.getTranslation(currentAye.id,null,projectStore);
        tarjomeText.setText(translationText);
        tarjomeScrollView.scrollTo(0, 0);
    }

    /**
     * Outside mode 2 only the show-verse button is visible. The other two are INVISIBLE, so they
     * still keep their place in the layout.
     */
    public final void updateAyeButtons() {
        if (displayMode != 2) {
            showAyeButton.setVisibility(View.VISIBLE);
            sahihButton.setVisibility(View.INVISIBLE);
            zaeefButton.setVisibility(View.INVISIBLE);
        } else {
            showNavigationButtons();
        }
    }

    public final void showNavigationButtons() {
        showAyeButton.setVisibility(View.INVISIBLE);
        sahihButton.setVisibility(View.VISIBLE);
        zaeefButton.setVisibility(View.VISIBLE);
    }

    // With a speed set, starts the timed reveal; otherwise toggles the verse text
    public final void toggleAutoPlay() {
        // Any running reveal is stopped first. This branch also runs when the reveal is already
        // playing, so a second press stops it and toggles the text by hand.
        timer.cancel();
        if (scrollSpeed == 0 || isAutoPlaying) {
            isAyeShown = !isAyeShown;
            isAutoPlaying = false;
            // When the flag flips to hidden in mode 0 or 2 but the card is empty, the text is
            // built and the flag set back to true; a press on an empty card therefore always shows
            // the verse.
            if (!isAyeShown) {
                if (displayMode == 0 || displayMode == 2) {
                    if (ayeText.getText().toString().equals("")) {
                        isAyeShown = true;
                        ayeText.setText(buildCardText());
                        showNavigationButtons();
                    } else {
                        isAyeShown = false;
                        ayeText.setText("");
                        updateAyeButtons();
                    }
                } else {
                    // In mode 1 with the flag now false, buildCardText returns the first-word
                    // hint, so the card falls back to the hint and is never left blank.
                    if (displayMode == 1) {
                        ayeText.setText(buildCardText());
                        showNavigationButtons();
                    }
                }
            } else {
                // In mode 2 the flag starts true, so a press on a filled card clears it; a press
                // on an empty card rebuilds the full text.
                if (displayMode == 2 && !ayeText.getText().toString().equals("")) {
                    ayeText.setText("");
                    updateAyeButtons();
                } else {
                    ayeText.setText(buildCardText());
                    showNavigationButtons();
                }
            }

            // Resets the reveal progress so that the next timed run starts from the beginning.
            scrollOffset = 0;
            pendingText = "";
        } else {
            isAutoPlaying = true;

            showNavigationButtons();

            timer = new Timer();
            // Runs the first CardRefreshTask at once, then every scrollSpeed milliseconds on the
            // Timer's own thread; for example, 450 gives about two runs per second.
            timer.schedule(new CardRefreshTask(this), 0, scrollSpeed);
        }
    }

    @Override
    public final void onColorSelected(PickerState dialog) {

        int selectedColor = dialog.selectedColor;
        SharedPreferences sharedPreferences = ((Context) settingsHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        settingsHelper.preferences = sharedPreferences;
        sharedPreferences.edit().putInt("cardbackcolorid", selectedColor).apply();
        ayeText.setBackgroundColor(dialog.selectedColor);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moroor);

        Toolbar appToolbar = findViewById(R.id.main_app_bar);
        setSupportActionBar(appToolbar);

        View decorView = getWindow().getDecorView();
        // Forces a right-to-left layout when the window would otherwise lay out left to right.
        if (decorView.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR)
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        HefzDatabaseHelper quranStoreInstance = HefzDatabaseHelper.instance;
        // HifzHelpers.init is called before each singleton instance is read, and each database is
        // opened before onCreate queries it below.
        HifzHelpers.init(this);
        quranStore = HefzDatabaseHelper.instance;
        quranStore.openWritableDatabase();

        String dbDirectory = AppDatabaseHelper.dbDirectory;
        HifzHelpers.init(this);
        projectStore = AppDatabaseHelper.instance;
        projectStore.ensureDatabaseOpen();

        String databaseDirectory = TranslationDatabase.databaseDir;
        HifzHelpers.init(this);
        translationDatabase = TranslationDatabase.instance;
        translationDatabase.openWritableDatabase();

        this.ayeScrollView = findViewById(R.id.scrollViewmoroor);
        this.tarjomeScrollView = findViewById(R.id.scrollViewmt);
        this.ayeText = findViewById(R.id.txtaye);
        this.tarjomeText = findViewById(R.id.Tarjome);
        this.pageText = findViewById(R.id.tx_page);
        this.jozText = findViewById(R.id.tx_joz);
        this.locationText = findViewById(R.id.txtlocation);
        progressBar = findViewById(R.id.progressBar4);
        sureSpinner = findViewById(R.id.spinsure2);
        jabeText = findViewById(R.id.txtJabe);
        dateText = findViewById(R.id.txtDate);
        ayeStatusLayout = findViewById(R.id.ayestatus);
        sizeButton = findViewById(R.id.btnsize);


        final Typeface customTypeface = Typeface.createFromAsset(getAssets(), "me_quran.ttf");
        this.ayeText.setTypeface(customTypeface);

        this.settingsHelper = new PrefsManager(getApplicationContext(), 1);
        int cardBackColorId = settingsHelper.getCardBackColorId();
        this.ayeText.setBackgroundColor(cardBackColorId);

        this.tarjomeText.setMovementMethod(new ScrollingMovementMethod());
        this.tarjomeText.setVisibility(TextView.GONE);

        this.sahihButton = findViewById(R.id.btnsahih);
        this.zaeefButton = findViewById(R.id.btnzaeef);
        ImageView moroorWord = findViewById(R.id.btnword);
        ImageView translateButton = findViewById(R.id.btn_tarjome);
        this.showAyeButton = findViewById(R.id.show_Aye);

        gestureDetector = new GestureDetector(new GestureHandler(this, 2));

        this.ayeText.setOnTouchListener(new GestureTouchListener(2, this));

        // Element 0 becomes displayMode and element 1 becomes translationMode.
        int[] settings = this.quranStore.getDisplaySettings();
        this.displayMode = settings[0];
        this.translationMode = settings[1];

        SharedPreferences speedPreferences = ((Context) settingsHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        settingsHelper.preferences = speedPreferences;
        this.scrollSpeed = speedPreferences.getInt("showayespeed", 450);


        // Mode 2 starts with the verse shown, so buildCardText and toggleAutoPlay treat the card
        // as already revealed.
        if (this.displayMode == 2) {
            this.isAyeShown = true;
        }

        if (this.translationMode == 1) {
            this.isTarjomeShown = true;
        }


        this.projectId = getIntent().getIntExtra("projectid", 0);
        int jabeId = getIntent().getIntExtra("jabeid", 0);
        int projectListOrJabe = getIntent().getIntExtra("jabeorlist", 0);
        this.sureInfo = this.quranStore.getProject(this.projectId);
        this.ayehaCount = this.sureInfo.boxSizes.length;
        this.ayehas.clear();

        SharedPreferences lastMoroorPreferences = ((Context) settingsHelper.context).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        settingsHelper.preferences = lastMoroorPreferences;
        // Records in the "qs" preference file that the card view, marked by 0, was the last review
        // screen, and stores the current project id.
        lastMoroorPreferences.edit().putInt("cardorpagelastmoroor", 0).apply();
        this.settingsHelper.setPidLastMoroor(this.projectId);

        // With no "jabeorlist" extra the verses come from the database: by project id alone, or by
        // project id and jabe id when "jabeid" is non-zero. Otherwise the static sharedAyehas list
        // is used.
        if (projectListOrJabe == 0) {
            if (jabeId == 0) {
                String[] params = {sureInfo.id + ""};
                this.ayehas = this.projectStore.getAyahsByScenario("GetAyehaByPid", params);
            } else {
                String[] params = {this.projectId + "", "" + jabeId};
                this.ayehas = this.projectStore.getAyahsByScenario("GetAyehaByPidAndJid", params);
            }
        } else {
            this.ayehas = sharedAyehas;
        }

        // The adapter is built after ayehas is assigned, so the spinner shows the list that was
        // just loaded.
        ArrayAdapter<Verse> adapter = new NumberedSpinnerAdapter(R.layout.spin_item, this, ayehas);
        this.sureSpinner.setAdapter(adapter);
        this.sureSpinner.setOnItemSelectedListener(new SelectionListener(5, this));

        this.selectedIndex = 0;

        int autoAyeIdLast = getIntent().getIntExtra("autoAyeIdLast", 0);
        boolean automaticLast = getIntent().getBooleanExtra("automaticLast", false);
        // When resuming, the spinner is moved to the verse whose id matches "autoAyeIdLast", or to
        // position 0 if no verse matches. A toast then names the project.
        if (automaticLast) {
            boolean found = false;
            for (Verse aye : this.ayehas) {
                if (aye.id == autoAyeIdLast) {
                    this.sureSpinner.setSelection(adapter.getPosition(aye));
                    found = true;
                    break;
                }
            }

            if (!found) {
                this.sureSpinner.setSelection(0);
            }
            FancyToast.makeStyledToast(this, "\u0627\u062f\u0627\u0645\u0647 \u0645\u0631\u0648\u0631 \u0627\u0632 " + this.sureInfo.name, 1, 4).show();
        }

        // The CardClickListener codes are 1 for translation, 2 for the status area, 3 for the word
        // button, 4 for show verse, 5 for the zaeef button and 0 for text size. The sahih button
        // gets ActionClickListener with the project's box sizes.
        translateButton.setOnClickListener(new CardClickListener(this, 1));
        ayeStatusLayout.setOnClickListener(new CardClickListener(this, 2));

        moroorWord.setOnClickListener(new CardClickListener(this, 3));
        showAyeButton.setOnClickListener(new CardClickListener(this, 4));
        sahihButton.setOnClickListener(new ActionClickListener(11, this, sureInfo.boxSizes));
        zaeefButton.setOnClickListener(new CardClickListener(this, 5));
        sizeButton.setOnClickListener(new CardClickListener(this, 0));

        int cardFontSize = settingsHelper.getCardFontSize();
        // The stored font size is applied in scaled pixels, so it follows the system font scale.
        this.ayeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, cardFontSize);


        // Registered with this activity as the lifecycle owner, so the callback is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater moroorMenuInflater = getMenuInflater();
        moroorMenuInflater.inflate(R.menu.moroormenu, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the reveal timer so CardRefreshTask does not keep running after the activity is
        // gone.
        timer.cancel();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem selectedMenuItem) {

        int selectedItemId = selectedMenuItem.getItemId();

        // Pre-selects the radio button that matches displayMode and ticks the checkbox for any
        // non-zero translationMode. The confirm button's listener receives the radio group and the
        // checkbox and reads the new choices from them.
        if (selectedItemId == R.id.default_aye_view) {
            AlertDialog.Builder viewOptionsDialogBuilder = new AlertDialog.Builder(this);
            View viewOptionsDialogView = getLayoutInflater().inflate(R.layout.dialogdefaultayaview, null);
            RadioGroup showStateRadioGroup = viewOptionsDialogView.findViewById(R.id.rgshowstate);
            RadioButton showAllRadioButton = viewOptionsDialogView.findViewById(R.id.rbshowall);
            RadioButton showOneRadioButton = viewOptionsDialogView.findViewById(R.id.rbshowone);
            RadioButton dontShowRadioButton = viewOptionsDialogView.findViewById(R.id.rbdontshow);
            CheckBox translationCheckBox = viewOptionsDialogView.findViewById(R.id.cbtarjome);
            int initialDisplayMode = this.displayMode;
            if (initialDisplayMode == 0) {
                dontShowRadioButton.setChecked(true);
            } else if (initialDisplayMode == 1) {
                showOneRadioButton.setChecked(true);
            } else if (initialDisplayMode == 2) {
                showAllRadioButton.setChecked(true);
            }

            boolean translationInitiallyEnabled = this.translationMode != 0;
            translationCheckBox.setChecked(translationInitiallyEnabled);

            viewOptionsDialogBuilder.setPositiveButton("\u062a\u0627\u06cc\u06cc\u062f", new MultiScreenDialogClickListener(this, showStateRadioGroup, translationCheckBox, 3));
            viewOptionsDialogBuilder.setView(viewOptionsDialogView);
            viewOptionsDialogBuilder.create().show();

        } else if (selectedItemId == R.id.copy_aye) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the verse text, four spaces, the sura name, two spaces, "- " and
            // the verse number, for example "text    name  - 5".
            ClipData clipData = ClipData.newPlainText("Copied Text", this.currentAye.displayText + "    " + this.currentAye.sname + "  - " + this.currentAye.shaye);
            clipboardManager.setPrimaryClip(clipData);
        } else if (selectedItemId == R.id.share_aye) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, this.currentAye.displayText + "    " + this.currentAye.sname + "  - " + this.currentAye.shaye);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0622\u06cc\u0647");
            startActivity(Intent.createChooser(shareIntent, "\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc "));
        } else if (selectedItemId == R.id.tafsir_aye) {
            // Passes the verse id, the sura number (shso) and the verse number (shaye) to the
            // explanation screen.
            Intent tafsirIntent = new Intent(this, ActivityAyeExplain.class);
            tafsirIntent.putExtra("ayeid", currentAye.id);
            tafsirIntent.putExtra("sureid", currentAye.shso);
            tafsirIntent.putExtra("ayenumber", currentAye.shaye);
            startActivity(tafsirIntent);
        } else if (selectedItemId == R.id.back_color) {
            // The picker opens on the current card color and gets this activity as its listener.
            // It cannot be cancelled, so the user must finish the choice.
            int currentBackColorId = this.settingsHelper.getCardBackColorId();
            ColorPickerDialog colorPickerDialog = ColorPickerDialog.newInstance("back", currentBackColorId);
            colorPickerDialog.listener = this;
            colorPickerDialog.setCancelable(false);
            colorPickerDialog.show(getSupportFragmentManager(), "ColorPickerDialogFragment");
        } else if (selectedItemId == R.id.show_speed) {
            AlertDialog.Builder speedSettingsDialogBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_select_showaye_speed, null);
            speedSettingsDialogBuilder.setView(dialogView);
            speedSettingsDialogBuilder.setCancelable(true);
            AlertDialog speedDialog = speedSettingsDialogBuilder.create();
            Spinner speedSpinner = dialogView.findViewById(R.id.spSpeed);
            Button cancelButton = dialogView.findViewById(R.id.btnCancel);
            Button saveButton = dialogView.findViewById(R.id.btnSave);

            // One-element arrays let the spinner listener and the save listener share and change
            // the same positions after this method returns.
            final int[] selectedPosition = new int[]{0};
            final int[] finalPosition = new int[]{0};

            // Six speed labels; the spinner starts at the stored "showayespeedspindex", which
            // defaults to 2.
            String[] speedNames = new String[]{"\u0646\u0645\u0627\u06cc\u0634 \u06cc\u06a9 \u0628\u0627\u0631\u0647",
                    "\u0628\u0633\u06cc\u0627\u0631 \u0633\u0631\u06cc\u0639", "\u0633\u0631\u06cc\u0639",
                    "\u0645\u062a\u0648\u0633\u0637", "\u0645\u0644\u0627\u06cc\u0645", "\u06a9\u0646\u062f"};
            ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spin_item_large, speedNames);
            speedSpinner.setAdapter(adapter);

            SharedPreferences speedPreferences = ((Context) settingsHelper.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            settingsHelper.preferences = speedPreferences;
            int defaultIndex = speedPreferences.getInt("showayespeedspindex", 2);

            speedSpinner.setSelection(defaultIndex);
            speedSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, selectedPosition, finalPosition, 2));

            saveButton.setOnClickListener(new app.listeners.ActionClickListener(this, selectedPosition, finalPosition, speedDialog, 0));
            cancelButton.setOnClickListener(new DialogCloseListener(speedDialog, 10));
            speedDialog.show();
        }

        // Every item, handled or not, is also passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(selectedMenuItem);
    }
}
