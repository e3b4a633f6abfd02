/*
 * Builds the settings screen. onCreate opens DatabaseHelper and AppSettings, reads saved values
 * from several SharedPreferences stores through sessionManager, and uses them to fill spinners,
 * checkboxes and time labels. It then attaches listener objects built with a reference back to
 * this activity. applyGradient and the two notification toggles are public methods that save a new
 * value and then either rebuild the screen or schedule and cancel alarms.
 * sessionManager.preferences is overwritten on every read, so it always points at the store opened
 * last. The databases opened in onCreate are closed again in onDestroy.
 */
package ir.melsarex.noor;

import prefs.PrefUtils;

import sync.SyncHelper;

import P5.s_2;

import contracts.ActivityResultRequest;

import ui.ActionClickListener;
import ui.ButtonClickListener;
import ui.CheckChangeListener;
import ui.DlMethodSelectListener;
import ui.SettingsCallback;
import ui.SpinnerSelectListener;
import ui.TextClickListener;

import adapters.AyeArrayAdapter;
import adapters.ResultsAdapter;
import adapters.SpinnerAdapter;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import api.ApiEndpoints;

import models.DownloadMethod;
import models.QariInfo;

import notes.NotesState;

import toast.ToastUtils;

import theme.NightModeHelper;

import launcher.ActivityLauncher;

import storage.KeystoreLoader;

import viewmodel.HifzViewModel;

import ir.melsarex.noor.helpers.AlarmBootReceiver;
import ir.melsarex.noor.helpers.AlarmReceiver;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.helpers.NewAlarmReceiver;
import ir.melsarex.noor.helpers.NewsAlarmBootReceiver;
import ir.melsarex.noor.helpers.SessionManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ActivitySettings extends BaseActivity{
    /**
     * Filled in onCreate from appSettings.getQaris and iterated as QariInfo entries, so every
     * element must be a QariInfo or the cast in the loop fails.
     */
    public ArrayList qaris;
    public static final int DEFAULT_VALUE = 0;
    public SpinnerAdapter storageAdapter;
    public SessionManager sessionManager;
    public AppSettings appSettings;
    public DatabaseHelper dbHelper;
    public SpinnerAdapter translationAdapter;
    public AyeArrayAdapter methodAdapter;
    /**
     * Start and end colours of the background gradient, taken from the first two values of
     * dbHelper.getGradientColors in onCreate; both are 0 until then.
     */
    public int gradientStart = 0, gradientEnd = 0;
    public ArrayList storageOptions=new ArrayList();
    public ArrayList translations=new ArrayList();
    public DownloadMethod selectedMethod= new DownloadMethod();
    public AlertDialog alertDialog;
    public Spinner nightSpinner;
    public NightModeHelper nightModeHelper;
    public CheckBox notifCheck,examNotifCheck,frameCheck;
    public ActivityLauncher launcher;
    public SyncHelper syncHelper;
    public boolean frameDirty = false, notifDirty = false, examNotifDirty = false;
    public ResultsAdapter resultsAdapter;
    public HifzViewModel viewModel;
    public TextView qariSelectText;

    /**
     * The pattern "00" pads to two digits, and the English symbols keep the digits ASCII on any
     * device locale, so an hour of 7 becomes "07" rather than "7" or locale digits.
     */
    public final DecimalFormat twoDigitFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.ENGLISH));




    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Spinner spinTr = findViewById(R.id.spintr), spinStore = findViewById(R.id.spinstorage), spinMethod = findViewById(R.id.spindlmethode);
        TextView btn = findViewById(R.id.button), btnCardColor = findViewById(R.id.buttoncardcolor), btnPageColor = findViewById(R.id.buttonpagecolor), btnChangeStore = findViewById(R.id.btnchangestore);
        FrameLayout changeStorelay = findViewById(R.id.changestore);
        TextView txtNotif = findViewById(R.id.txt_notif);
        TextView txtExamNotif = findViewById(R.id.txtExamNotif);
        TextView tvDlDescription = findViewById(R.id.tvDlDescription);
        frameCheck = findViewById(R.id.ch_frame);
        notifCheck = findViewById(R.id.ch_notif);
        examNotifCheck = findViewById(R.id.chExamNotif);
        FrameLayout btnBackup = findViewById(R.id.layBackUp), btnRestore = findViewById(R.id.layRestore), btnHighlightCats = findViewById(R.id.layHighlightCats);
        qariSelectText = findViewById(R.id.txt_qari_select);
        // The provider is scoped to this activity, so the same HifzViewModel instance is returned
        // again after a configuration change such as rotation.
        viewModel = new ViewModelProvider(this).get(s_2.a(HifzViewModel.class));
        nightModeHelper = new NightModeHelper(this);
        dbHelper = DatabaseHelper.getInstance(this);
        // Must run before getGradientColors and getQaris below use the helper; onDestroy closes
        // it.
        dbHelper.openDatabase();
        appSettings = AppSettings.getInstance(this);
        // Must be open before viewModel.initialize, getTranslations, getQaris and
        // getSelectedTranslation use it; closed in onDestroy.
        appSettings.openDatabase();
        SyncHelper helper = new SyncHelper();
        // Timestamps from this pattern contain hyphens and one underscore between date and time,
        // with no spaces or colons.
        helper.dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        helper.notesState = new NotesState();
        helper.activity = this;
        helper.dbHelper = DatabaseHelper.getInstance(this);
        syncHelper = helper;
        sessionManager = new SessionManager(getApplicationContext(), 1);

        viewModel.initialize(this, appSettings);

        launcher = v(new ActivityResultRequest(3),new SettingsCallback(this));

        ((FrameLayout)findViewById(R.id.layChangeBackground)).setOnClickListener(new ActionClickListener(this, 14));
        btnHighlightCats.setOnClickListener(new ActionClickListener(this, 15));
        btnBackup.setOnClickListener(new ActionClickListener(this, 16));
        qariSelectText.setOnClickListener(new ActionClickListener(this, 0));
        viewModel.state.e(this, new SettingsCallback(this));
        btnRestore.setOnClickListener(new ActionClickListener(this, 1));

        translations = appSettings.getTranslations();


        // getGradientColors must return at least two values: index 0 is taken as the start colour
        // and index 1 as the end colour.
        int[] g = dbHelper.getGradientColors();
        gradientStart = g[0];
        gradientEnd = g[1];

        // Mode 0 is Context.MODE_PRIVATE. The frame box starts unchecked if "hasframe" was never
        // saved.
        SharedPreferences someDataPreferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", 0);
        sessionManager.preferences = someDataPreferences;
        frameCheck.setChecked(someDataPreferences.getBoolean("hasframe", false));
        // The listener is attached only after setChecked, so restoring the saved state does not
        // run it.
        frameCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 0));


        int spinResId = ir.melsarex.noor.R.layout.spin_item_smaller;

        // Any exception in this block hides the change-storage row instead of aborting onCreate.
        // That includes failures after the row was made visible, such as selecting the stored
        // option, so the rest of the screen still loads.
        try {
            Log.e("BUILD", "Build.VERSION.SDK_INT " + Build.VERSION.SDK_INT + "  Build.VERSION_CODES.N" + Build.VERSION_CODES.N);
            ArrayList storageOptions = KeystoreLoader.getStorageOptions(this);
            this.storageOptions = storageOptions;
            SpinnerAdapter adapter = new SpinnerAdapter(this,spinResId,storageOptions,3);
            adapter.items = storageOptions;
            storageAdapter = adapter;
            spinStore.setAdapter(storageAdapter);
            changeStorelay.setVisibility(View.VISIBLE);
            spinStore.setSelection(storageAdapter.getPosition(sessionManager.getSelectedStorage()));
            sessionManager.getSelectedStorage();
            btnChangeStore.setOnClickListener(new ButtonClickListener(2));
            spinStore.setOnItemSelectedListener(new SpinnerSelectListener(this, 0));
        } catch (Exception e) {
            Log.e("TAG", "onCreate: " + e.getMessage());
            changeStorelay.setVisibility(View.GONE);
        }

        // Example: hour 7 with a stored minute of 5 gives the label "07 : 05". MessageFormat
        // receives already formatted strings, so it adds no grouping or locale digits of its own.
        String notifHour = twoDigitFormat.format(sessionManager.getNotifHour());
        SharedPreferences notifPreferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
        sessionManager.preferences = notifPreferences;
        String txt = MessageFormat.format("{0} : {1}", notifHour, twoDigitFormat.format(notifPreferences.getInt("notifMin", 0)));
        txtNotif.setText(txt);
        notifPreferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
        sessionManager.preferences = notifPreferences;
        // The exam time defaults to hour 18 and minute 0, giving "18 : 00". These are the same
        // defaults setExamNotificationEnabled uses when scheduling, so the label and the alarm
        // agree when nothing has been saved.
        String examHour = twoDigitFormat.format(notifPreferences.getInt("examnotifHour", 18));
        notifPreferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
        sessionManager.preferences = notifPreferences;
        String txtexam = MessageFormat.format("{0} : {1}", examHour, twoDigitFormat.format(notifPreferences.getInt("examnotifMin", 0)));
        txtExamNotif.setText(txtexam);
        notifPreferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
        sessionManager.preferences = notifPreferences;
        // When never saved, the daily switch defaults to on and the exam switch to off. Both
        // listeners are attached only after the checked states are restored, so restoring them
        // does not call the toggle methods.
        notifCheck.setChecked(notifPreferences.getBoolean("hasnotif", true));
        notifPreferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
        sessionManager.preferences = notifPreferences;
        examNotifCheck.setChecked(notifPreferences.getBoolean("hasexamnotif", false));
        examNotifCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
        notifCheck.setOnCheckedChangeListener(new CheckChangeListener(this, 2));
        txtExamNotif.setOnClickListener(new TextClickListener(this,txtExamNotif,0));
        txtNotif.setOnClickListener(new TextClickListener(this,txtNotif,1));

        // The returned list is looped over below to collect each QariInfo's name.
        qaris = appSettings.getQaris(0, dbHelper);
        ArrayList MQaris = new ArrayList();
        for (QariInfo qali : (ArrayList<QariInfo>) qaris) {
            MQaris.add(qali.getName());
        }

        // The same smaller spinner item layout as the storage spinner, with the translations
        // loaded from appSettings earlier in onCreate.
        translationAdapter = new SpinnerAdapter(this,spinResId,translations,6);

        spinTr.setAdapter(translationAdapter);
        spinTr.setSelection(translationAdapter.getPosition(appSettings.getSelectedTranslation()));

        spinTr.setOnItemSelectedListener(new SpinnerSelectListener(this, 1));


        // The two fixed download methods have ids 0 and 1, matching their positions in the list.
        // The saved KEY_DLMETHODE value is used below as a spinner position and as a list index.
        DownloadMethod method = new DownloadMethod(0, "\u0631\u0648\u0634 \u0627\u0648\u0644", 0.0);
        DownloadMethod method2 = new DownloadMethod(1, "\u0631\u0648\u0634 \u062f\u0648\u0645", 1.0);
        ArrayList<DownloadMethod> methodList = new ArrayList<>();
        methodList.add(method);
        methodList.add(method2);
        methodAdapter = new AyeArrayAdapter(this, methodList);
        spinMethod.setAdapter(methodAdapter);
        SharedPreferences lessonPreferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", 0);
        sessionManager.preferences = lessonPreferences;
        // Defaults to position 0, the first method, when nothing has been saved.
        spinMethod.setSelection(lessonPreferences.getInt("KEY_DLMETHODE", 0));
        AyeArrayAdapter currentMethodAdapter = methodAdapter;
        lessonPreferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", 0);
        sessionManager.preferences = lessonPreferences;
        int methodIndex = lessonPreferences.getInt("KEY_DLMETHODE", 0);
        // The same saved value is read again and used as an index into the adapter's items, so it
        // must be a valid position there or get throws.
        selectedMethod = (DownloadMethod) currentMethodAdapter.items.get(methodIndex);
        spinMethod.setOnItemSelectedListener(new DlMethodSelectListener(1,this,tvDlDescription));

        btnPageColor.setOnClickListener(new ActionClickListener(this, 11));

        btnCardColor.setOnClickListener(new ActionClickListener(this, 12));

        btn.setOnClickListener(new ActionClickListener(this, 13));

        nightSpinner = findViewById(R.id.spinnight);

        // The order of these labels fixes the positions 0, 1 and 2 that the switch below maps
        // "auto", "day" and "night" to.
        String[] nightModes = new String[]{
                "\u0648\u0627\u0628\u0633\u062a\u0647 \u0628\u0647 \u06af\u0648\u0634\u06cc",
                "\u062d\u0627\u0644\u062a \u0631\u0648\u0632",
                "\u062d\u0627\u0644\u062a \u0634\u0628"
        };

        ArrayAdapter nightAdapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_item,
                nightModes
        );
        nightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nightSpinner.setAdapter(nightAdapter);
        // The mode is read straight from NightModeHelper's preferences under "night_mode".
        String currentModeStr = nightModeHelper.preferences.getString("night_mode", "auto"); // مقدار پیش‌فرض



        // A saved string other than the three cases makes no setSelection call, and the spinner
        // keeps its initial position.
        switch (currentModeStr) {
            case "auto":
                nightSpinner.setSelection(0);
                break;
            case "day":
                nightSpinner.setSelection(1);
                break;
            case "night":
                nightSpinner.setSelection(2);
                break;
        }

        nightSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 2));
        Log.e("Spinner", "spinner");

    }



    /**
     * Saves the chosen gradient index in the otherdata store, shows a confirmation toast, closes
     * any open dialog and rebuilds the activity.
     */
    public final void applyGradient(int gradientIndex) {
        SharedPreferences otherDataPreferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", 0);
        sessionManager.preferences = otherDataPreferences;
        PrefUtils.putInt(otherDataPreferences, "SelectedGradientIndex", gradientIndex);
        ToastUtils.makeText(this,"\u067e\u0648\u0633\u062a\u0647 \u062a\u063a\u06cc\u06cc\u0631 \u06a9\u0631\u062f", 0,1).show();
        // Closing the dialog before recreate keeps it from outliving the window that is being torn
        // down.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        // recreate destroys and rebuilds this activity, so onCreate reads every setting again.
        recreate();
    }

    @Override
    public final void onDestroy() {
        // Dismissing here as well covers a dialog still showing when the activity is destroyed for
        // another reason.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
        // Pairs with the openDatabase calls in onCreate; both helpers are closed after
        // super.onDestroy.
        dbHelper.close();
        appSettings.close();
    }

    /**
     * Turns the daily notification on or off. It schedules or cancels the alarm, enables or
     * disables AlarmBootReceiver to match, and saves the flag as "hasnotif".
     */
    public final void setNotificationEnabled(boolean enabled) {
        if (enabled) {
            int notifHour = sessionManager.getNotifHour();
            SharedPreferences preferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
            sessionManager.preferences = preferences;
            // The saved hour and minute are passed on for scheduling; the minute defaults to 0.
            ApiEndpoints.scheduleNotification(notifHour, preferences.getInt("notifMin", 0), this);
            // Enabling the boot receiver lets it receive broadcasts while notifications are on.
            // DONT_KILL_APP keeps the app process running while the component state changes.
            ComponentName receiver = new ComponentName(this, AlarmBootReceiver.class);
            getPackageManager().setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
            );

        } else {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {

                // FLAG_NO_CREATE only looks up an existing PendingIntent. Request code 100 and an
                // AlarmReceiver intent must match the ones used when the alarm was set, or the
                // lookup returns null and nothing is cancelled.
                PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 100,
                        new Intent(this, AlarmReceiver.class),
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                // A null result means no such PendingIntent exists, so there is nothing to cancel.
                // Otherwise both the alarm and the PendingIntent itself are cancelled.
                if (alarmIntent != null) {
                    alarmManager.cancel(alarmIntent);
                    alarmIntent.cancel();
                }
            }
            // The boot receiver is disabled on every disable call, even when no alarm was found.
            ComponentName receiver = new ComponentName(this, AlarmBootReceiver.class);
            getPackageManager().setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
            );
        }
        SharedPreferences notifPreferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
        sessionManager.preferences = notifPreferences;
        // apply writes asynchronously and does not report failure; the flag reflects the requested
        // state even if scheduling did nothing because the alarm service was null.
        SharedPreferences.Editor editor = notifPreferences.edit();
        editor.putBoolean("hasnotif", enabled);
        editor.apply();
    }

    /**
     * Turns the daily exam reminder on or off, toggling NewsAlarmBootReceiver to match, and saves
     * the flag as "hasexamnotif".
     */
    @SuppressLint("ScheduleExactAlarm")
    public final void setExamNotificationEnabled(boolean enabled) {
        if (enabled) {
            SharedPreferences preferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
            sessionManager.preferences = preferences;
            // Same default hour as the label in onCreate, so an unsaved time schedules at 18:00.
            int examHour = preferences.getInt("examnotifHour", 18);
            preferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
            sessionManager.preferences = preferences;
            // The saved hour and minute become an epoch time in milliseconds for the first alarm.
            long trigerTime = ApiEndpoints.getTriggerTime(examHour, preferences.getInt("examnotifMin", 0));

            AlarmManager alarmManager =
                    (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null) {
                // An inexact daily RTC_WAKEUP alarm. Request code 101 with a NewAlarmReceiver
                // intent identifies it. Re-enabling with the same PendingIntent replaces any
                // earlier alarm instead of adding a second one, and FLAG_UPDATE_CURRENT reuses the
                // existing PendingIntent.
                alarmManager.setInexactRepeating(
                        AlarmManager.RTC_WAKEUP,
                        trigerTime,
                        AlarmManager.INTERVAL_DAY,
                        PendingIntent.getBroadcast(this,
                                101,
                                new Intent(this, NewAlarmReceiver.class),
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }

            // Enables the exam boot receiver while the reminder is on, mirroring the daily
            // notification's receiver handling.
            ComponentName receiver = new ComponentName(this, NewsAlarmBootReceiver.class);
            getPackageManager().setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
            );
        } else {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // Uses the same request code 101 and target class as when scheduling; anything
                // different would find no match.
                PendingIntent alarmInt = PendingIntent.getBroadcast(this,101, new Intent(this,NewAlarmReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                if (alarmInt  != null){
                    alarmManager.cancel(alarmInt );
                    alarmInt.cancel();
                }
            }
            // The receiver is disabled even when no pending alarm was found.
            ComponentName receiver = new ComponentName(this, NewsAlarmBootReceiver.class);
            getPackageManager().setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
            );
        }
        SharedPreferences notifPreferences = ((Context) sessionManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0);
        sessionManager.preferences = notifPreferences;
        SharedPreferences.Editor editor = notifPreferences.edit();
        // Saved last, after the alarm and receiver changes, and written asynchronously.
        editor.putBoolean("hasexamnotif", enabled);
        editor.apply();
    }

}
