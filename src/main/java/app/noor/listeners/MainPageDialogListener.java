/*
 * Answers a button press on a main-page dialog, with the action fixed at construction choosing the
 * effect. The effects are: reset database readiness and recreate the page, close the page, mark
 * first launch done with or without opening the download manager, or run a connection check.
 */
package app.noor.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import app.core.KindWrapper;

import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;
import ir.melsarex.noor.ui.main.ActivityMainPage;

public final class MainPageDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ActivityMainPage mainPage;

    public MainPageDialogListener(ActivityMainPage mainPage, int action) {
        this.action = action;
        this.mainPage = mainPage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityMainPage mainPage = this.mainPage;
        switch (this.action) {
            case 0: {
                int i = ActivityMainPage.initialValue;
                mainPage.getClass();
                // Readiness is invalidated before recreate, so the cleared flag is already in
                // place when the page is rebuilt.
                HifzHelpers.invalidateDatabaseReady();
                mainPage.recreate();
                return;
            }
            case 1: {
                int i = ActivityMainPage.initialValue;
                mainPage.finish();
                return;
            }
            case 2: {
                PrefsManager prefsManager = mainPage.sessionHelper;
                // The preferences are fetched again and stored on the manager, replacing any
                // earlier reference; apply writes the flag asynchronously.
                SharedPreferences sharedPreferences = ((Context) prefsManager.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsManager.preferences = sharedPreferences;
                sharedPreferences.edit().putBoolean("first_launch_completed", true).apply();
                // Both this branch and the next one set first_launch_completed; only this one also
                // opens the download manager, with autoDownloadImages set.
                Intent intent = new Intent(mainPage, ActivityDownloadManager.class);
                intent.putExtra("autoDownloadImages", true);
                mainPage.startActivity(intent);
                dialog.dismiss();
                return;
            }
            case 3: {
                PrefsManager prefsManager = mainPage.sessionHelper;
                SharedPreferences sharedPreferences = ((Context) prefsManager.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                prefsManager.preferences = sharedPreferences;
                sharedPreferences.edit().putBoolean("first_launch_completed", true).apply();
                dialog.dismiss();
                return;
            }
            default: {
                int i2 = ActivityMainPage.initialValue;
                // Any action other than 0 to 3 runs this check, passing a KindWrapper of kind 28
                // that holds the page.
                PrefsManager.getInstance().checkConnection(mainPage, true, new KindWrapper(28, mainPage));
                return;
            }
        }
    }
}
