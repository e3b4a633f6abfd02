/*
 * Builds the settings screen and applies the settings that change notifications and the theme.
 * onCreate opens two database helpers and a PrefsManager, then fills each spinner and checkbox
 * from stored values before attaching the listener that handles changes. The listener classes
 * receive this activity and a numeric code. setNotificationEnabled and setExamNotificationEnabled
 * schedule or cancel daily alarms, switch boot receivers on or off and store the flag.
 * applyGradient stores a theme index and rebuilds the screen. onDestroy closes both databases that
 * onCreate opened, so each recreate cycle closes them and opens them again.
 */
package ir.melsarex.noor.ui.main;

import app.model.ChapterRef;
import app.model.MethodOption;

import app.noor.listeners.SettingsClickListener;
import app.noor.listeners.SettingsCheckListener;
import app.noor.listeners.TimePickerClickListener;
import app.noor.listeners.ItemSelectedListener;
import app.noor.listeners.BackupRestoreCallback;

import ir.melsarex.noor.common.utils.helpers.BackupHelper;

import app.quiz.adapters.RecyclerAdapter;

import app.listeners.ActionClickListener2;

import androidx.activity.result.contract.ActivityResultContracts;

import app.callbacks.SpinnerSelectionListener;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.result.ActivityResultLauncher;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AlarmBootReceiver;
import ir.melsarex.noor.common.utils.helpers.AlarmReceiver;
import ir.melsarex.noor.common.utils.helpers.NewAlarmReceiver;
import ir.melsarex.noor.common.utils.helpers.NewsAlarmBootReceiver;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import app.nightmode.AppNightMode;

import app.reader.PlaybackViewModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.adapters.NumberedSpinnerAdapter;
import app.adapters.MultiTypeSpinnerAdapter;

import base.BaseActivity;


public class ActivitySettings extends BaseActivity {

    public static final int defaultValue = 0;

    public Spinner spinauda;
    /**
     * Starts empty. onCreate replaces it with repository.getTranslatorsOfType1() before the
     * translation-theme adapter is built from it.
     */
    public ArrayList themelist = new ArrayList<>();


    /**
     * Hold the first two entries of db.getDisplaySettings(), read once in onCreate, so that array
     * must have at least two elements.
     */
    public int firstValueFromDb = 0, secondValueFromDb = 0;
    public Spinner spinscreen;
    /**
     * The dialog is assigned outside this file. applyGradient and onDestroy dismiss it only while
     * it is showing, so it is not left attached to a window that is going away.
     */
    public AlertDialog dialog;


    public TextView txtQariSelect;

    /**
     * Its preferences field is set to whichever SharedPreferences file (somedata, notif or
     * otherdata) the code is about to read or write, so after any block it refers to the file used
     * last.
     */
    public PrefsManager keysPrefManager;


    /**
     * Pads to two digits and uses English symbols, so an hour of 7 and a minute of 5 show as "07 :
     * 05" in ASCII digits whatever the device locale.
     */
    public final DecimalFormat decFormatter = new DecimalFormat("00", new DecimalFormatSymbols(Locale.ENGLISH));

    public BackupHelper helper;

    public MultiTypeSpinnerAdapter adapterStorage;
    public ArrayList storagelist = new ArrayList<>();
    public AppDatabaseHelper repository;
    public MultiTypeSpinnerAdapter adapttrans;
    public AppNightMode themePrefs;
    public NumberedSpinnerAdapter adapdwnmethod;
    public RecyclerAdapter extra_thm_adapt;


    public CheckBox extramarkCheck;
    public CheckBox checkbx_notif;
    /**
     * A placeholder that onCreate replaces with the download-method entry matching the stored
     * preference.
     */
    public MethodOption selectedOption = new MethodOption(0, "", 0.0);
    public CheckBox checkbx_ExamNotif;
    public PlaybackViewModel viewModel;
    public ActivityResultLauncher<Intent> launcher;
    public HefzDatabaseHelper db;


    /**
     * Every row returned by repository.getQariList(0, db). audioboxes keeps the subset whose
     * position is 6.
     */
    public ArrayList<ChapterRef> qarilist;

    /**
     * Final and cleared before each refill. The spinauda positions index straight into it, because
     * the spinner's names are built from it in the same order.
     */
    public final ArrayList<ChapterRef> audioboxes = new ArrayList<>();
    public boolean hasPendingChange = false;
    public boolean IsBusy = false, IsLoaded = false, IsChanged = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Spinner spintranslatetheme = findViewById(R.id.spintr);
        Spinner spinstorage = findViewById(R.id.spinstorage);
        Spinner spindlmethod = findViewById(R.id.spindlmethode);

        TextView btn_thme = findViewById(R.id.button);

        TextView btn_changestore = findViewById(R.id.btnchangestore);
        FrameLayout changstore_container = findViewById(R.id.changestore);


        TextView txtnotif = findViewById(R.id.txt_notif);
        TextView txtExamNotif = findViewById(R.id.txtExamNotif);
        TextView tvDlDescription = findViewById(R.id.tvDlDescription);

        extramarkCheck = findViewById(R.id.ch_frame);
        checkbx_notif = findViewById(R.id.ch_notif);
        checkbx_ExamNotif = findViewById(R.id.chExamNotif);
        FrameLayout layBackUp = findViewById(R.id.layBackUp);


        FrameLayout layRestore = findViewById(R.id.layRestore);
        FrameLayout layHighObitMarks = findViewById(R.id.layHighlightCats);


        txtQariSelect = findViewById(R.id.txt_qari_select);

        spinauda = findViewById(R.id.spinAudioTranslate);



        // Scoped to this activity, so the provider returns the same PlaybackViewModel across
        // configuration changes instead of a new one.
        viewModel = new ViewModelProvider(this).get(PlaybackViewModel.class);

        themePrefs = new AppNightMode(this);

        // Both helpers are singletons that are taken only after ensureContentDatabase runs. They
        // are opened here and closed in onDestroy.
        HifzHelpers.ensureContentDatabase(this);
        db = HefzDatabaseHelper.instance;
        db.openWritableDatabase();

        HifzHelpers.ensureContentDatabase(this);
        repository = AppDatabaseHelper.instance;
        repository.ensureDatabaseOpen();
        helper = new BackupHelper(ActivitySettings.this);

        keysPrefManager = new PrefsManager(getApplicationContext(), 1);

        // Runs only after repository has been opened, because the view model loads its settings
        // through that open helper.
        viewModel.loadSettings(this, repository);


        // registerForActivityResult has to be called before the activity is started, which is why
        // it sits in onCreate and not in a click handler. BackupRestoreCallback receives the
        // result.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackupRestoreCallback(this));



        FrameLayout container = findViewById(R.id.layChangeBackground);

        // One SettingsClickListener class serves several rows, told apart by the code passed in:
        // 11, 12, 13, 14, defaultValue (0) and 10 for the theme button.
        container.setOnClickListener(new SettingsClickListener(this, 11));

        layHighObitMarks.setOnClickListener(new SettingsClickListener(this, 12));

        layBackUp.setOnClickListener(new SettingsClickListener(this, 13));

        txtQariSelect.setOnClickListener(new SettingsClickListener(this, 14));

        // The qari LiveData is observed with this activity's lifecycle, through the same
        // BackupRestoreCallback class that handles the launcher result.
        viewModel.qari.observe(this, new BackupRestoreCallback(this));

        layRestore.setOnClickListener(new SettingsClickListener(this, defaultValue));



        ///-------------------theme setting---//

        themelist = repository.getTranslatorsOfType1();

        int[] arr = db.getDisplaySettings();

        firstValueFromDb = arr[0];
        secondValueFromDb = arr[1];

        // The frame checkbox reads "hasframe" from the somedata file, defaulting to false. Its
        // listener is attached only after setChecked, so restoring the state does not fire a
        // change.
        SharedPreferences somePrefs = ((Context) keysPrefManager.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        keysPrefManager.preferences = somePrefs;
        extramarkCheck.setChecked(somePrefs.getBoolean("hasframe", false));
        extramarkCheck.setOnCheckedChangeListener(new SettingsCheckListener(this, 0));


        // If reading storage locations or building the adapter throws, the catch hides the whole
        // change-storage container rather than show a half-built control.
        try {
            Log.e("BUILD", "Build.VERSION.SDK_INT " + android.os.Build.VERSION.SDK_INT + "  Build.VERSION_CODES.N24");


            storagelist = HifzHelpers.getStorageLocations(ActivitySettings.this);


            adapterStorage = new MultiTypeSpinnerAdapter(ActivitySettings.this, R.layout.spin_item_smaller, storagelist,3);
            adapterStorage.items=storagelist;

            spinstorage.setAdapter(adapterStorage);

            changstore_container.setVisibility(View.VISIBLE);
            // Selects the adapter position of the stored storage key so the spinner opens on the
            // current location.
            spinstorage.setSelection(adapterStorage.getPosition(keysPrefManager.getKeyStoreInfo()));
            keysPrefManager.getKeyStoreInfo();
            btn_changestore.setOnClickListener(new ActionClickListener2(2));
            spinstorage.setOnItemSelectedListener(new ItemSelectedListener(ActivitySettings.this, 0));


        } catch (Exception ex) {
            Log.e("TAG", "onCreate: " + ex.getMessage());
            changstore_container.setVisibility(View.GONE);
        }


        // The daily reminder time is the hour from getNotifHour plus "notifMin" from the notif
        // file (default 0), so a stored 6 and no minute shows "06 : 00".
        String notifHour = decFormatter.format(keysPrefManager.getNotifHour());
        SharedPreferences notifPrefs = ((Context) keysPrefManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
        keysPrefManager.preferences = notifPrefs;
        txtnotif.setText(MessageFormat.format("{0} : {1}",
                notifHour,
                decFormatter.format(notifPrefs.getInt("notifMin", 0))
        ));

        notifPrefs = ((Context) keysPrefManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
        keysPrefManager.preferences = notifPrefs;
        // The exam reminder defaults to hour 18 and minute 0, which shows "18 : 00" until the user
        // picks another time.
        String examHour = decFormatter.format(notifPrefs.getInt("examnotifHour", 18));
        notifPrefs = ((Context) keysPrefManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
        keysPrefManager.preferences = notifPrefs;
        txtExamNotif.setText(MessageFormat.format("{0} : {1}",
                examHour,
                decFormatter.format(notifPrefs.getInt("examnotifMin", 0))
        ));

        notifPrefs = ((Context) keysPrefManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
        keysPrefManager.preferences = notifPrefs;
        // onCreate only restores the check states: the daily reminder defaults to on and the exam
        // reminder to off. No alarm is scheduled or cancelled here, and both listeners are
        // attached after setChecked.
        checkbx_notif.setChecked(notifPrefs.getBoolean("hasnotif", true));
        notifPrefs = ((Context) keysPrefManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
        keysPrefManager.preferences = notifPrefs;
        checkbx_ExamNotif.setChecked(notifPrefs.getBoolean("hasexamnotif", false));

        checkbx_ExamNotif.setOnCheckedChangeListener(new SettingsCheckListener(this, 1));

        checkbx_notif.setOnCheckedChangeListener(new SettingsCheckListener(this, 2));

        // Each picker listener gets the text view it updates and a code: 0 for the exam time and 1
        // for the daily time.
        txtExamNotif.setOnClickListener(new TimePickerClickListener(this, txtExamNotif, 0));

        txtnotif.setOnClickListener(new TimePickerClickListener(this, txtnotif, 1));

        qarilist = (repository.getQariList(0, db));
        audioboxes.clear();

        // Keeps only the entries whose position is 6. If none match, the spinner is empty and no
        // saved selection can be restored.
        for (ChapterRef z : qarilist) {
            if (z.position == 6) {
                audioboxes.add(z);
            }
        }

        ArrayList<CharSequence> transNames = new ArrayList<>();
        // transNames is built in audioboxes order, so spinner position i names audioboxes.get(i).
        for (ChapterRef box : audioboxes) {
            transNames.add(box.displayName());
        }

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(this, R.layout.spin_item_smaller, transNames);
        spinauda.setAdapter(adapter);

        // ---------- 3. بازیابی و تنظیم مترجم ذخیره‌شده ----------
        try {
            // Selects the first entry whose id equals the saved translator id. If none matches,
            // the spinner keeps its default position, and any exception is only logged.
            int savedTranslateId = keysPrefManager.getSelectedTranslate();

            // جستجوی ایندکس مترجم ذخیره‌شده
            for (int i = 0; i < audioboxes.size(); i++) {
                if (audioboxes.get(i).id == savedTranslateId) {
                    spinauda.setSelection(i);
                    break;
                }
            }

        } catch (Exception e) {
            Log.e("AudioTranslate", "Error loading saved audio translator", e);
        }

        // ---------- 4. لیسنر تغییر انتخاب ----------
        spinauda.setOnItemSelectedListener(new ItemSelectedListener(this, 1));

        // Filled from themelist and set to the position of repository.getTranslator(), so the
        // spinner opens on the translator in use.
        adapttrans = new MultiTypeSpinnerAdapter(R.layout.spin_item_smaller, 6, ActivitySettings.this, themelist);
        spintranslatetheme.setAdapter(adapttrans);
        spintranslatetheme.setSelection(adapttrans.getPosition(repository.getTranslator()));
        spintranslatetheme.setOnItemSelectedListener(new ItemSelectedListener(this, 2));


        //--------------setting download methode----------------

        ArrayList<MethodOption> dwnmethodlist = new ArrayList<>();
        // Each option's id equals its list position, so the stored download method works directly
        // as a spinner index. It must be 0 or 1 here; a stored 1 selects the second option.
        dwnmethodlist.add(new MethodOption(0, "روش اول", 0.0));
        dwnmethodlist.add(new MethodOption(1, "روش دوم", 1.0));

        adapdwnmethod = new NumberedSpinnerAdapter(this, dwnmethodlist);

        spindlmethod.setAdapter(adapdwnmethod);


        spindlmethod.setSelection(keysPrefManager.getDownloadMethod());

        // Reads the same stored index back through the adapter's items, so selectedOption matches
        // the spinner's starting position.
        MethodOption x = (MethodOption) adapdwnmethod.items.get(keysPrefManager.getDownloadMethod());

        selectedOption = x;

        // The listener gets the description text view, so it has a view to update when the
        // selection changes.
        spindlmethod.setOnItemSelectedListener(new SpinnerSelectionListener(2, this, tvDlDescription));

        //-------------------- set button theme action---------------
        btn_thme.setOnClickListener(new SettingsClickListener(this, 10));

        //------------------- change Day NightMode--------------------
        spinscreen = findViewById(R.id.spinnight);

// آیتم‌های اسپینر
        String[] options = {"وابسته به گوشی", "حالت روز", "حالت شب"};

// Adapter برای اسپینر
        ArrayAdapter<CharSequence> nightModeadapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, options);
        nightModeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinscreen.setAdapter(nightModeadapter);

// خواندن حالت ذخیره‌شده
        String savedMode = themePrefs.prefs.getString("night_mode", "auto");

// تنظیم انتخاب اسپینر بر اساس حالت ذخیره‌شده
        switch (savedMode) {
            case "day":
                spinscreen.setSelection(1);
                break;
            case "auto":
                spinscreen.setSelection(0);
                break;
            case "night":
                spinscreen.setSelection(2);
                break;
        }
        spinscreen.setOnItemSelectedListener(new ItemSelectedListener(ActivitySettings.this, 3));
        /// -------------------------------splash speed -----------------------------------------------
        Log.e("Spinner", "spinner");


        Spinner spinSplashSpeed = findViewById(R.id.spinSplashSpeed);


        ArrayList<MethodOption> speedlist = new ArrayList<>();
        // Each option's id is the duration value stored under "SplashSpeedDuration", and its label
        // is fast, medium or slow.
        speedlist.add(new MethodOption(1500, "سریع", 0.0));
        speedlist.add(new MethodOption(3500, "متوسط", 1.0));
        speedlist.add(new MethodOption(8000, "کند", 2.0));

        NumberedSpinnerAdapter speedadapter = new NumberedSpinnerAdapter(ActivitySettings.this, speedlist);
        spinSplashSpeed.setAdapter(speedadapter);


        SharedPreferences otherPrefs = ((Context) keysPrefManager.context).getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", Context.MODE_PRIVATE);
        keysPrefManager.preferences = otherPrefs;
        int splashSpeed = otherPrefs.getInt("SplashSpeedDuration", 3500);

        // Defaults to position 1, the medium entry, which also matches the default stored value of
        // 3500.
        int positionToSelect = 1;

        // Finds the option whose id equals the stored duration: a stored 8000 selects position 2.
        // Any value not in the list keeps position 1.
        for (int i = 0; i < speedlist.size(); i++) {
            if (speedlist.get(i).id == splashSpeed) {
                positionToSelect = i;
                break;
            }
        }

        spinSplashSpeed.setSelection(positionToSelect);


        // The listener gets speedlist so it can map a chosen position back to its duration id.
        spinSplashSpeed.setOnItemSelectedListener(new SpinnerSelectionListener(3, this, speedlist));

    }


    /**
     * Turns the daily reminder on or off and records the choice under "hasnotif" in the notif
     * file, whichever branch runs.
     */
    public final void setNotificationEnabled(boolean enabled) {
        Context context = this;

        if (enabled) {
            // Enabling schedules the alarm through HifzHelpers at the stored hour and minute
            // (minute defaults to 0), then enables the AlarmBootReceiver component.
            int notifHour = keysPrefManager.getNotifHour();
            SharedPreferences notifPrefs = ((Context) keysPrefManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
            keysPrefManager.preferences = notifPrefs;
            HifzHelpers.scheduleDailyAlarm(notifHour, notifPrefs.getInt("notifMin", 0), this);
            ComponentName receiver = new ComponentName(this, AlarmBootReceiver.class);
            context.getPackageManager().setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
            );
        } else {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null) {
                // FLAG_NO_CREATE makes getBroadcast return null when no matching PendingIntent for
                // AlarmReceiver with request code 100 exists. Nothing is cancelled in that case,
                // and no new PendingIntent is created just to cancel it.
                Intent i = new Intent(this, AlarmReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        this, 100, i,
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
                );

                if (pendingIntent != null) {
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();
                }
            }
            // The boot receiver is disabled even when no alarm was found, so it ends up disabled
            // in both cases.
            ComponentName receiver = new ComponentName(this, AlarmBootReceiver.class);
            context.getPackageManager().setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
            );
        }

        SharedPreferences storePrefs = ((Context) keysPrefManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
        keysPrefManager.preferences = storePrefs;
        // apply writes the flag in the background, so it is read back as this value even before it
        // reaches disk.
        SharedPreferences.Editor editor = storePrefs.edit();
        editor.putBoolean("hasnotif", enabled);
        editor.apply();
    }

    /**
     * Turns the exam reminder on or off. Both branches use NewAlarmReceiver with request code 101,
     * so disabling finds the PendingIntent that enabling created.
     */
    public final void setExamNotificationEnabled(boolean isChecked) {

        if (isChecked) {
            SharedPreferences notifPrefs = ((Context) keysPrefManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
            keysPrefManager.preferences = notifPrefs;
            // The hour defaults to 18 and the minute to 0. nextAlarmTimeMillis turns them into the
            // first trigger time in milliseconds.
            int examHour = notifPrefs.getInt("examnotifHour", 18);
            notifPrefs = ((Context) keysPrefManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
            keysPrefManager.preferences = notifPrefs;
            long triggerTime = HifzHelpers.nextAlarmTimeMillis(
                    examHour,
                    notifPrefs.getInt("examnotifMin", 0)
            );


            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                Intent intent = new Intent(this, NewAlarmReceiver.class);
                // FLAG_UPDATE_CURRENT reuses a matching PendingIntent, and AlarmManager replaces
                // an alarm set with the same PendingIntent, so enabling twice leaves one repeating
                // alarm, not two.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                        101,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // setInexactRepeating with INTERVAL_DAY repeats daily from triggerTime, and the
                // system may shift each delivery to batch it with other alarms.
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                        triggerTime,
                        AlarmManager.INTERVAL_DAY,
                        pendingIntent);
            }

            // Enables NewsAlarmBootReceiver while the exam reminder is on. The other branch
            // disables it.
            ComponentName examReceiver = new ComponentName(this, NewsAlarmBootReceiver.class);
            this.getPackageManager().setComponentEnabledSetting(
                    examReceiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
            );
        } else {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                Intent intent = new Intent(this, NewAlarmReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                        101,
                        intent,
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                // A null here means no alarm with this intent and request code exists, so there is
                // nothing to cancel.
                if (pendingIntent != null) {
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();
                }
            }

            ComponentName examReceiver = new ComponentName(this, NewsAlarmBootReceiver.class);
            this.getPackageManager().setComponentEnabledSetting(
                    examReceiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
            );
        }
        SharedPreferences storePrefs = ((Context) keysPrefManager.context).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
        keysPrefManager.preferences = storePrefs;
        SharedPreferences.Editor editor = storePrefs.edit();
        // Stored after scheduling, in both branches, under "hasexamnotif", which onCreate reads to
        // restore the checkbox.
        editor.putBoolean("hasexamnotif", isChecked);
        editor.apply();
    }


    /**
     * Stores the chosen theme index under "SelectedGradientIndex" in the otherdata file, shows a
     * confirmation toast, dismisses the open dialog and rebuilds the activity.
     */
    public final void applyGradient(int position) {
        SharedPreferences otherPrefs = ((Context) keysPrefManager.context).getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", Context.MODE_PRIVATE);
        keysPrefManager.preferences = otherPrefs;
        otherPrefs.edit().putInt("SelectedGradientIndex", position).apply();
        app.ui.toast.FancyToast.makeStyledToast(ActivitySettings.this, "پوسته تغییر کرد", 0, 1).show();

        // The dialog is dismissed before recreate(), because recreating destroys this activity's
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // recreate() runs onDestroy, which closes both databases, and then a fresh onCreate, which
        // opens them again.
        recreate();
    }


    ///-------------------on destroy------------------------///


    @Override
    public final void onDestroy() {
        // Dismiss dialog if it exists
        if (dialog != null && dialog.isShowing()) {
            // The dialog is dismissed before super.onDestroy(), while its window is still
            // attached.
            dialog.dismiss();
        }

        super.onDestroy();
        // Close database connections
        db.close();
        // Closes the two helpers that onCreate opened. Both are singletons, so a later onCreate
        // opens the same instances again.
        repository.close();
    }


}
