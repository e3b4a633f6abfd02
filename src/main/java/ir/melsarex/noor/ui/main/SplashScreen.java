/*
 * Runs the splash activity. onCreate forwards any saved crash log to a background thread, reads
 * the splash duration, binds and fades in the views, and starts a SplashTask on a new thread.
 * startSplashTimer hides the preparing overlay, re-enables back navigation and schedules two
 * main-thread runnables: a SplashTask after delayMillis and a DispatchRunnable at once.
 * showBootstrapError instead keeps back blocked and shows the error text and retry button on the
 * overlay. onDestroy removes whichever scheduled runnables exist.
 */
package ir.melsarex.noor.ui.main;

import app.callbacks.DispatchRunnable;

import app.noor.listeners.SplashClickListener;
import app.noor.listeners.SplashTask;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import ir.melsarex.noor.R;

import base.BaseActivity;

public class SplashScreen extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Wait before the timer's SplashTask runs. It is copied from configuredDuration in onCreate,
     * so it is never below 1000 ms.
     */
    public long delayMillis;
    public long configuredDuration; // مدت زمان کلی متنظر بمانیم بصورت میلی ثانیه
    public long startTimeMillis; // زمان شروع عملیات اسپلش
    public TextView titleText;
    public TextView appNameText; //نام اصلی برنامه
    public TextView versionText; //نسخه برنامه
    public TextView verseText; //آیه یا رشد
    public TextView translationText; //ترجمه آیه یا رشد
    public TextView surahInfoText; //نام ترجمه و نام سوره و شماره آیه
    public MaterialButton reflectButton; // دکمه تفکر
    public ProgressBar timerProgress;
    public Handler delayHandler;// for timer
    public ImageButton pauseTimerButton;
    public SplashTask delayRunnable; // for timer
    public View preparingOverlay;
    public ProgressBar preparingProgress;
    public TextView preparingMessage;
    public TextView bootstrapErrorText;
    public MaterialButton bootstrapRetryButton;
    /**
     * Starts true, so onBackPressed ignores back until startSplashTimer clears it.
     * showBootstrapError sets it again.
     */
    public boolean isBackBlocked = true;
    public boolean isPaused = false;
    public boolean isDatabaseReady = false; // set by SplashTask once the content database is open

    public Handler bootstrapHandler;
    public DispatchRunnable bootstrapRunnable;

    public boolean isNavigated = false;


    @Override
    public final void onBackPressed() {
        //مسدود کردن پشت
        if (!isBackBlocked) {
            super.onBackPressed();
        }
    }

    /**
     * Both pairs are null until startSplashTimer runs, for example when only the bootstrap error
     * was shown. The null checks keep removeCallbacks from being reached on a null handler.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (delayHandler != null && delayRunnable != null) {
            delayHandler.removeCallbacks(delayRunnable);
        }
        if (bootstrapHandler != null && bootstrapRunnable != null) {
            bootstrapHandler.removeCallbacks(bootstrapRunnable);
        }
    }

    /**
     * Reuses the preparing overlay as an error panel by swapping the spinner and message for the
     * error text and retry button. Each view is null-checked before use.
     */
    public final void showBootstrapError() {
        isBackBlocked = true;
        if (preparingOverlay != null) {
            preparingOverlay.setVisibility(View.VISIBLE);
        }
        if (preparingProgress != null) {
            preparingProgress.setVisibility(View.GONE);
        }
        if (preparingMessage != null) {
            preparingMessage.setVisibility(View.GONE);
        }
        if (bootstrapErrorText != null) {
            bootstrapErrorText.setVisibility(View.VISIBLE);
        }
        if (bootstrapRetryButton != null) {
            bootstrapRetryButton.setVisibility(View.VISIBLE);
        }
    }

    public final void startSplashTimer() {
        isBackBlocked = false;
        if (preparingOverlay != null) {
            preparingOverlay.setVisibility(View.GONE);
        }
        // Initialize handler
        delayHandler = new Handler(Looper.getMainLooper());
        // Record the start time
        startTimeMillis = System.currentTimeMillis();
        // Start the timer
        delayRunnable = new SplashTask(this, 4);
        // With the default duration this fires 3500 ms after startSplashTimer.
        delayHandler.postDelayed(delayRunnable, delayMillis);
        bootstrapHandler = new Handler(Looper.getMainLooper());
        // Posted without delay, so it runs on a later pass of the main looper, after
        // startSplashTimer has returned.
        bootstrapRunnable = new DispatchRunnable(10, this);
        // Execute the Runnable
        bootstrapHandler.post(bootstrapRunnable);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // --- Check for previous crash ---
        SharedPreferences prefs = getSharedPreferences("CrashLogPrefs", MODE_PRIVATE);
        // A null default means a missing key skips the crash handling entirely.
        String lastLog = prefs.getString("last_crash_log", null);
        if (lastLog != null) {
            // We have a crash log!
            new java.lang.Thread(new app.dispatch.DispatchRunnable(28, lastLog, prefs)).start();
        }
        // --- End Crash Check ---

        SharedPreferences sharedPref = this.getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", MODE_PRIVATE);
        // The stored value falls back to 3500 when absent. The next line raises it to at least
        // 1000, so a stored 400 becomes 1000 and 5000 stays 5000.
        configuredDuration = sharedPref.getInt("SplashSpeedDuration", 3500);
        configuredDuration = Math.max(1000, configuredDuration); // حداقل مدت زمان را یک ثانیه قرار می دهیم
        delayMillis = configuredDuration;

        appNameText = findViewById(R.id.txtAppName);
        titleText = findViewById(R.id.textView10);
        versionText = findViewById(R.id.txt_version);
        verseText = findViewById(R.id.txt_random_verse);
        translationText = findViewById(R.id.txt_random_translation);
        surahInfoText = findViewById(R.id.txt_surah_info);
        reflectButton = findViewById(R.id.btn_reflect);
        timerProgress = findViewById(R.id.progress_timer);
        pauseTimerButton = findViewById(R.id.btn_pause_timer);
        preparingOverlay = findViewById(R.id.preparing_overlay);
        View preparingContent = findViewById(R.id.preparing_content);
        preparingProgress = findViewById(R.id.preparing_progress);
        preparingMessage = findViewById(R.id.txt_preparing_message);
        bootstrapErrorText = findViewById(R.id.txt_bootstrap_error);
        bootstrapRetryButton = findViewById(R.id.btn_bootstrap_retry);
        // The int given to SplashClickListener tells its uses apart: 0 for this retry button, 1
        // for the pause button below.
        bootstrapRetryButton.setOnClickListener(new SplashClickListener(this, 0));
        // Lets a long verse or translation scroll inside its view instead of being cut off.
        verseText.setMovementMethod(new ScrollingMovementMethod());
        translationText.setMovementMethod(new ScrollingMovementMethod());

        // Set version from string resources
        String versionName = getResources().getString(R.string.app_versionName);
        versionText.setText("نسخه " + versionName);

        // Animate titles
        ObjectAnimator.ofFloat(appNameText, "alpha", 0f, 1f).setDuration(1000).start();
        ObjectAnimator.ofFloat(titleText, "alpha", 0f, 1f).setDuration(1000).start();
        ObjectAnimator.ofFloat(versionText, "alpha", 0f, 1f).setDuration(1000).start();
        ObjectAnimator.ofFloat(verseText, "alpha", 0f, 1f).setDuration(1500).start();
        ObjectAnimator.ofFloat(translationText, "alpha", 0f, 1f).setDuration(1500).start();
        ObjectAnimator.ofFloat(reflectButton, "alpha", 0f, 1f).setDuration(1500).start();

        pauseTimerButton.setOnClickListener(new SplashClickListener(this, 1));

        // Runs on a new thread so onCreate returns without waiting. This SplashTask gets 0, while
        // startSplashTimer posts one with 4.
        new java.lang.Thread(new SplashTask(this, 0)).start();
    }
}
