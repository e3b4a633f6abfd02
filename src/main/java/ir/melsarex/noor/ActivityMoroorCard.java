/*
 * Shows the ayahs of one stored project one card at a time, in an activity whose ayah list comes
 * from intent extras: a database query by project, a query by project and jabe id, or the static
 * sharedAyeList. displayMode, ayeShown and translationEnabled decide how much of currentAye
 * appears, and buildAyeText and updateTranslation turn that state into view text. toggleAyeDisplay
 * either flips the text by hand or starts a java.util.Timer that runs ShowAyeTask every showSpeed
 * milliseconds. The listener objects created in onCreate and onOptionsItemSelected receive this
 * activity and work on its public fields, so those fields are shared state.
 */
package ir.melsarex.noor;

import colorpicker.ColorPickerDialog;

import gestures.AyahGestureListener;

import callbacks.ColorPickCallback;

import navigation.BackPressCallback;

import listeners.AyahTextTouchListener;
import listeners.CancelSpeedListener;
import listeners.ConfirmClickListener;
import listeners.DialogClickListener;
import listeners.ActionClickListener2;
import listeners.MenuClickListener;
import listeners.SaveSpeedListener;
import listeners.ShowAyeTask;
import listeners.SpeedSpinnerListener;
import listeners.SpinnerItemListener;
import listeners.DefaultViewDialogListener;

import adapters.AyeArrayAdapter;

import toast.ToastUtils;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.GestureDetector;
import android.view.Menu;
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

import models.Ayah;
import models.ThemeColors;
import models.ProjectData;

import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.helpers.AppHelper;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

import k.j_2;

public class ActivityMoroorCard extends j_2 {

    /**
     * Static handoff list that onCreate uses in place of a query when the jabeorlist extra is
     * nonzero; it is assigned by reference, so ayeList and this field are then the same list
     * object.
     */
    public static ArrayList sharedAyeList = new ArrayList();

    public DatabaseHelper repository;
    public AppSettings database;
    public AppHelper appHelper;
    public TextView ayeText;
    public TextView translationText;
    public TextView pageText;
    public TextView juzText;
    public TextView locationText;
    public Spinner suraSpinner;
    public ScrollView ayeScroll;
    public ScrollView translationScroll;
    public ImageView sahihButton;
    public ImageView sizeButton;
    public ImageView zaeefButton;
    public ImageView showAyeButton;
    public ConstraintLayout ayeStatusLayout;
    public TextView dateText;
    public TextView jabeText;
    public String[] speedNames;
    public ProgressBar progressBar;
    public GestureDetector gestureDetector;
    public SessionManager storageHelper;
    public int selectedIndex = 0;
    /**
     * Backs the sura spinner's adapter; onCreate replaces it with the query result or
     * sharedAyeList after clearing it.
     */
    public ArrayList ayeList = new ArrayList();
    public Ayah currentAye = new Ayah();
    /**
     * Timer period in milliseconds, read from the "showayespeed" preference; 0 means
     * toggleAyeDisplay never schedules the timer.
     */
    public int showSpeed = 0;
    /**
     * Timers cannot be restarted after cancel(), so toggleAyeDisplay builds a new one each time it
     * starts timed display.
     */
    public Timer timer = new Timer();
    public int projectId = 0;
    public int wordIndex = 0;
    public String wordBuffer = "";
    /**
     * Set in onCreate to the length of currentPage.ayeIds.
     */
    public int pageAyeCount = 0;
    public int displayMode = 0;        // 0: hidden, 1: first words only, 2: full ayah
    /**
     * Stored translation setting; 1 also turns on translationEnabled at startup, and
     * updateTranslation shows the translation when either is set.
     */
    public int translationMode = 0;
    /**
     * True once the user has revealed the current ayah; in display modes 0 and 1 this overrides
     * the mode and buildAyeText returns the full text.
     */
    public boolean ayeShown = false;
    public boolean translationEnabled = false;
    /**
     * True while the timer is running; toggleAyeDisplay uses it to stop timed display instead of
     * starting it again.
     */
    public boolean playing = false;
    public ProjectData currentPage = new ProjectData();

    /**
     * Maps each decimal digit to the code points U+0660 to U+0669 and wraps the result between two
     * fixed characters; for example 12 gives U+0661 U+0662 between the wrappers.
     */
    public static String toArabicDigits(int number) {
        char[] digits = String.valueOf(number).toCharArray();
        String[] arabicDigits = new String[digits.length];
        StringBuilder sb = new StringBuilder();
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
            sb.append(arabicDigits[i]);
        }
        return "\ufd3f" + sb.toString() + "\ufd3e";
    }

    // showGoToDetailsDialog: stops timed display and asks whether to open the details.
    public final void showGoToDetailsDialog() {
        timer.cancel();
        playing = false;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setMessage(R.string.gotodetails);
        dialog.setCancelable(false);
        dialog.setPositiveButton("\u0628\u0644\u0647", new ConfirmClickListener(0, this));
        dialog.setNegativeButton("\u062e\u06cc\u0631", new DialogClickListener(4));
        dialog.create().show();
    }

    // buildAyeText: builds the Arabic ayah string shown in ayeText.
    // Mode 2 or a revealed ayah gives the full text; mode 1 gives the first word
    // (two words when it starts with the hizb sign) followed by dots; mode 0 gives blank.
    // Prepends the Bismillah for the first ayah of every sura except 1 and 9.
    public final String buildAyeText() {
        String text = "";
        if (displayMode == 2 || ayeShown || displayMode == 1) {
            // Ayah number 1 of any sura other than 1 and 9 gets the fixed prefix; every other ayah
            // starts from an empty prefix.
            if (currentAye.number == 1 && currentAye.suraId != 1 && currentAye.suraId != 9) {
                text = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u064e\u0651\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\u0650\ufd3f\ufd3e";
            }
            String num = toArabicDigits(currentAye.number);
            // Built whether or not it is used; the three leading spaces separate the prefix from
            // the content.
            String fullText = text + "   " + currentAye.content + " " + num;
            if (displayMode == 1 && !ayeShown) {
                // Splits once, so words[1] holds the whole rest of the ayah; for content "a b c"
                // in mode 1 this gives "   a.... " followed by the number.
                String[] words = currentAye.content.split(" ", 2);
                String w0 = words[0];
                // When the first word contains U+06DE, the next word is added, so the partial view
                // shows two words.
                if (w0.contains("\u06de")) {
                    String[] w1 = words[1].split(" ", 2);
                    w0 = words[0] + " " + w1[0];
                }
                text = text + "   " + w0 + ".... " + num;
            } else {
                text = fullText;
            }
        }
        // Resets the ayah scroll to the top as a side effect, so each newly built text starts from
        // its first line.
        ayeScroll.scrollTo(0, 0);
        return text;
    }

    /**
     * Shows the translation fetched for currentAye.id when either translation flag is set,
     * otherwise empties and collapses the view (8 is GONE, 0 is VISIBLE).
     */
    public final void updateTranslation() {
        if (translationMode == 1 || translationEnabled) {
            translationText.setVisibility(0);
            translationText.setText(appHelper.getTranslation(currentAye.id, null, database));
            translationScroll.scrollTo(0, 0);
        } else {
            translationText.setText("");
            translationText.setVisibility(8);
        }
    }

    /**
     * Outside mode 2 only the show button is visible; the two judgement buttons are INVISIBLE (4),
     * so they keep their layout space.
     */
    public final void updateAyeButtons() {
        if (displayMode != 2) {
            showAyeButton.setVisibility(0);
            sahihButton.setVisibility(4);
            zaeefButton.setVisibility(4);
            return;
        }
        showPlayButtons();
    }

    public final void showPlayButtons() {
        showAyeButton.setVisibility(4);
        sahihButton.setVisibility(0);
        zaeefButton.setVisibility(0);
    }

    // toggleAyeDisplay: starts timed display when a speed is set and it is not running;
    // otherwise toggles the ayah text according to displayMode.
    public final void toggleAyeDisplay() {
        // Cancels first in every branch, so a tap while playing both stops the timer and falls
        // into the manual toggle below.
        timer.cancel();
        if (showSpeed == 0 || playing) {
            ayeShown = !ayeShown;
            playing = false;
            if (ayeShown) {
                // In mode 2 the text is normally already on screen, so a tap that sets ayeShown
                // hides it rather than rebuilding it.
                if (displayMode == 2 && !ayeText.getText().toString().equals("")) {
                    ayeText.setText("");
                    updateAyeButtons();
                } else {
                    ayeText.setText(buildAyeText());
                    showPlayButtons();
                }
            } else if (displayMode == 2 || displayMode == 0) {
                if (ayeText.getText().toString().equals("")) {
                    ayeShown = true;
                    ayeText.setText(buildAyeText());
                    showPlayButtons();
                } else {
                    ayeShown = false;
                    ayeText.setText("");
                    updateAyeButtons();
                }
            } else if (displayMode == 1) {
                ayeText.setText(buildAyeText());
                showPlayButtons();
            }
            // Any manual toggle resets the word-by-word state.
            wordIndex = 0;
            wordBuffer = "";
        } else {
            playing = true;
            showPlayButtons();
            timer = new Timer();
            // First run has no delay; later runs come every showSpeed milliseconds until the timer
            // is cancelled.
            timer.schedule(new ShowAyeTask(this), 0, (long) showSpeed);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moroor);
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_app_bar);
        z(toolbar);
        // Force right-to-left layout
        if (getWindow().getDecorView().getLayoutDirection() == 0) {
            getWindow().getDecorView().setLayoutDirection(1);
        }
        // The three helpers are opened here, before any of the queries below use them.
        repository = DatabaseHelper.getInstance(this);
        repository.open();
        database = AppSettings.getInstance(this);
        database.open();
        appHelper = AppHelper.getInstance(this);
        appHelper.open();
        ayeScroll = (ScrollView) findViewById(R.id.scrollViewmoroor);
        translationScroll = (ScrollView) findViewById(R.id.scrollViewmt);
        ayeText = (TextView) findViewById(R.id.txtaye);
        translationText = (TextView) findViewById(R.id.Tarjome);
        pageText = (TextView) findViewById(R.id.tx_page);
        juzText = (TextView) findViewById(R.id.tx_joz);
        locationText = (TextView) findViewById(R.id.txtlocation);
        progressBar = (ProgressBar) findViewById(R.id.progressBar4);
        suraSpinner = (Spinner) findViewById(R.id.spinsure2);
        jabeText = (TextView) findViewById(R.id.txtJabe);
        dateText = (TextView) findViewById(R.id.txtDate);
        ayeStatusLayout = (ConstraintLayout) findViewById(R.id.ayestatus);
        sizeButton = (ImageView) findViewById(R.id.btnsize);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "me_quran.ttf");
        ayeText.setTypeface(typeface);
        storageHelper = new SessionManager(getApplicationContext(), 1);
        ThemeColors colors = database.getThemeColors(storageHelper.getBackColorIndex());
        ayeText.setBackgroundColor(colors.color);
        translationText.setMovementMethod(new ScrollingMovementMethod());
        translationText.setVisibility(8);
        sahihButton = (ImageView) findViewById(R.id.btnsahih);
        zaeefButton = (ImageView) findViewById(R.id.btnzaeef);
        ImageView btn_word = (ImageView) findViewById(R.id.btnword);
        ImageView btn_tarjome = (ImageView) findViewById(R.id.btn_tarjome);
        showAyeButton = (ImageView) findViewById(R.id.show_Aye);
        gestureDetector = new GestureDetector(new AyahGestureListener(this, 4));
        ayeText.setOnTouchListener(new AyahTextTouchListener(1, this));
        // Stored display state arrives as a pair: index 0 is the display mode, index 1 the
        // translation mode.
        int[] typeState = repository.getDisplayState();
        displayMode = typeState[0];
        translationMode = typeState[1];
        SessionManager speedStorage = storageHelper;
        SharedPreferences speedPreferences = ((Context) speedStorage.context)
                .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", 0);
        speedStorage.preferences = speedPreferences;
        showSpeed = speedPreferences.getInt("showayespeed", 0);
        // Mode 2 starts with the ayah counted as revealed.
        if (displayMode == 2) {
            ayeShown = true;
        }
        if (translationMode == 1) {
            translationEnabled = true;
        }
        projectId = getIntent().getIntExtra("projectid", 0);
        int jabeId = getIntent().getIntExtra("jabeid", 0);
        int jabeOrList = getIntent().getIntExtra("jabeorlist", 0);
        // Depends on the projectid extra; with no extra, project 0 is requested.
        currentPage = repository.getProject(projectId);
        pageAyeCount = currentPage.ayeIds.length;
        ayeList.clear();
        SessionManager lastStorage = storageHelper;
        SharedPreferences lastPreferences = ((Context) lastStorage.context)
                .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0);
        lastStorage.preferences = lastPreferences;
        // Writes 0 under this key with apply(), which saves asynchronously.
        lastPreferences.edit().putInt("cardorpagelastmoroor", 0).apply();
        storageHelper.saveLastMoroorProject(projectId);
        if (jabeOrList == 0) {
            if (jabeId == 0) {
                // This branch queries by currentPage.id, while the jabe branch passes projectId
                // from the intent.
                ayeList = database.query("GetAyehaByPid", new String[]{currentPage.id + ""});
            } else {
                ayeList = database.query("GetAyehaByPidAndJid", new String[]{projectId + "", jabeId + ""});
            }
        } else {
            ayeList = sharedAyeList;
        }
        ArrayAdapter adapter = new AyeArrayAdapter(R.layout.spin_item, this, ayeList);
        suraSpinner.setAdapter(adapter);
        suraSpinner.setOnItemSelectedListener(new SpinnerItemListener(2, this));
        selectedIndex = 0;
        int autoAyeIdLast = getIntent().getIntExtra("autoAyeIdLast", 0);
        // On automatic resume the spinner jumps to the first ayah whose id matches autoAyeIdLast,
        // or to position 0 if none matches, and a toast names the project.
        if (getIntent().getBooleanExtra("automaticLast", false)) {
            Iterator iterator = ayeList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    suraSpinner.setSelection(0);
                    break;
                }
                Ayah aye = (Ayah) iterator.next();
                if (aye.id == autoAyeIdLast) {
                    // The ayah comes from ayeList itself, so getPosition finds its index in the
                    // adapter.
                    suraSpinner.setSelection(adapter.getPosition(aye));
                    break;
                }
            }
            ToastUtils.makeToast(this, "\u0627\u062f\u0627\u0645\u0647 \u0645\u0631\u0648\u0631 \u0627\u0632 " + currentPage.title, 1, 4).show();
        }
        btn_tarjome.setOnClickListener(new ActionClickListener2(this, 1));
        ayeStatusLayout.setOnClickListener(new ActionClickListener2(this, 2));
        btn_word.setOnClickListener(new ActionClickListener2(this, 3));
        showAyeButton.setOnClickListener(new ActionClickListener2(this, 4));
        int[] ayeIds = currentPage.ayeIds;
        // The sahih button alone gets a MenuClickListener, which also receives the project's ayah
        // ids.
        sahihButton.setOnClickListener(new MenuClickListener(2, this, ayeIds));
        zaeefButton.setOnClickListener(new ActionClickListener2(this, 5));
        sizeButton.setOnClickListener(new ActionClickListener2(this, 0));
        int fontSize = storageHelper.getFontSize();
        // Unit 2 is scaled pixels, so the stored font size follows the user's font scale.
        ayeText.setTextSize(2, fontSize);
        c().a(this, new BackPressCallback(this, 2));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.moroormenu, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops any scheduled ShowAyeTask so it no longer runs once the activity is destroyed.
        timer.cancel();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.default_aye_view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialogdefaultayaview, null);
            RadioGroup rg = (RadioGroup) dialogView.findViewById(R.id.rgshowstate);
            RadioButton rbShowAll = (RadioButton) dialogView.findViewById(R.id.rbshowall);
            RadioButton rbShowOne = (RadioButton) dialogView.findViewById(R.id.rbshowone);
            RadioButton rbDontShow = (RadioButton) dialogView.findViewById(R.id.rbdontshow);
            CheckBox cbTarjome = (CheckBox) dialogView.findViewById(R.id.cbtarjome);
            // Checks the radio button that matches the current display mode; a value outside 0 to
            // 2 leaves none checked.
            int i = this.displayMode;
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        rbShowAll.setChecked(true);
                    }
                } else {
                    rbShowOne.setChecked(true);
                }
            } else {
                rbDontShow.setChecked(true);
            }
            cbTarjome.setChecked(this.translationMode != 0);
            // The listener gets the radio group and the check box, so it reads the user's choice
            // when the dialog is confirmed.
            builder.setPositiveButton("\u062a\u0627\u06cc\u06cc\u062f", new DefaultViewDialogListener(this, rg, cbTarjome, 2));
            builder.setView(dialogView);
            builder.create().show();
        } else if (item.getItemId() == R.id.copy_aye) {
            ((ClipboardManager) getSystemService("clipboard"))
                    .setPrimaryClip(
                            ClipData.newPlainText("Copied Text", this.currentAye.content + "    " + this.currentAye.suraName + "  - " + this.currentAye.number));
        } else if (item.getItemId() == R.id.share_aye) {
            // Shares the same text layout as the copy action: content, four spaces, sura name, "
            // - ", then the ayah number, so ayah 5 ends in "  - 5".
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.TEXT",
                    this.currentAye.content + "    " + this.currentAye.suraName + "  - " + this.currentAye.number);
            sendIntent.putExtra("android.intent.extra.SUBJECT", "\u0622\u06cc\u0647");
            startActivity(Intent.createChooser(sendIntent, "\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc "));
        } else if (item.getItemId() == R.id.tafsir_aye) {
            // Opens the explanation screen with the ayah id, sura id and ayah number of the
            // current card.
            Intent intent = new Intent(this, ActivityAyeExplain.class);
            intent.putExtra("ayeid", this.currentAye.id);
            intent.putExtra("sureid", this.currentAye.suraId);
            intent.putExtra("ayenumber", this.currentAye.number);
            startActivity(intent);
        } else if (item.getItemId() == R.id.back_color) {
            ColorPickerDialog color = new ColorPickerDialog(this);
            color.setOnChooseColorListener(new ColorPickCallback(21, this));
            color.setColors(this.database.getColors());
            color.roundColorButton = true;
            // The picker starts on the background color now applied to ayeText, looked up through
            // the stored color index.
            color.defaultColor = this.database
                    .getThemeColors(this.storageHelper.getBackColorIndex()).color;
            color.columns = 5;
            color.title = "\u06cc\u06a9 \u0631\u0646\u06af \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f.";
            color.show();
        } else if (item.getItemId() == R.id.show_speed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_select_showaye_speed, null);
            builder.setView(dialogView);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            Spinner spSpeed = (Spinner) dialogView.findViewById(R.id.spSpeed);
            Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
            Button btnSave = (Button) dialogView.findViewById(R.id.btnSave);
            // Single-element arrays act as shared mutable holders: the spinner listener writes the
            // chosen speed and index into them, and the save listener reads them when the user
            // saves.
            final int[] speedMs = {0};
            final int[] speedIndex = {0};
            final String[] speedName = {"\u0646\u0645\u0627\u06cc\u0634 \u06cc\u06a9 \u0628\u0627\u0631\u0647",
                    "\u0628\u0633\u06cc\u0627\u0631 \u0633\u0631\u06cc\u0639", "\u0633\u0631\u06cc\u0639",
                    "\u0645\u062a\u0648\u0633\u0637", "\u0645\u0644\u0627\u06cc\u0645", "\u06a9\u0646\u062f"};
            spSpeed.setAdapter(new ArrayAdapter(this, R.layout.spin_item_large, speedName));
            SessionManager speedStorage = this.storageHelper;
            SharedPreferences speedPreferences = ((Context) speedStorage.context)
                    .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", 0);
            speedStorage.preferences = speedPreferences;
            // Preselects the last saved spinner position, which is kept apart from the millisecond
            // value read in onCreate.
            spSpeed.setSelection(speedPreferences.getInt("showayespeedspindex", 0));
            spSpeed.setOnItemSelectedListener(new SpeedSpinnerListener(this, speedMs, speedIndex, 2));
            btnSave.setOnClickListener(
                    new SaveSpeedListener(this, speedMs, speedIndex, dialog, 0));
            btnCancel.setOnClickListener(new CancelSpeedListener(dialog, 0));
            dialog.show();
        }
        // Every item, handled or not, still goes on to the superclass handler, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
