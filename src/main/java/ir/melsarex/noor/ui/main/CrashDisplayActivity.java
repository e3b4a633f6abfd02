/*
 * Shows a crash screen built entirely in code, with a red header, a share button and the crash log
 * in a scroll view. If a log is stored under "last_crash_log" in CrashLogPrefs, it first hands
 * that log and the preferences to a DispatchRunnable on a new thread. The text on screen comes
 * from the intent's "crash_log" extra, not from the stored log.
 */
package ir.melsarex.noor.ui.main;

import app.network.callbacks.ActionClickListener;

import app.dispatch.DispatchRunnable;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class CrashDisplayActivity extends Activity {

    public static final int defaultCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("CrashLogPrefs", Context.MODE_PRIVATE);
        String pendingLog = prefs.getString("last_crash_log", null);

        if (pendingLog != null) {
            // The runnable runs on its own thread, so onCreate goes on to build the screen without
            // waiting for it.
            new Thread(new DispatchRunnable(28, pendingLog, prefs)).start();
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.setBackgroundColor(Color.WHITE);

        TextView header = new TextView(this);
        header.setText("متاسفانه برنامه با خطای جدی مواجه شد!");
        header.setTextSize(20);
        header.setTextColor(Color.RED);
        header.setPadding(0, 0, 0, 32);

        // If the extra is missing, logData is null. The log view then shows no text, and the share
        // listener receives null.
        String logData = getIntent().getStringExtra("crash_log");

        Button shareBtn = new Button(this);
        shareBtn.setText("ارسال خطا به سازنده (اشتراک\u200cگذاری)");


        // The share listener gets this activity and the same log string that the view displays.
        shareBtn.setOnClickListener(new ActionClickListener(16, this, logData));


        ScrollView scrollView = new ScrollView(this);
        TextView logView = new TextView(this);
        logView.setText(logData);
        logView.setTextSize(12);
        logView.setTextColor(Color.DKGRAY);
        scrollView.addView(logView);

        layout.addView(header);
        layout.addView(shareBtn);
        layout.addView(scrollView);

        setContentView(layout);
    }
}
