/*
 * Saves or forwards each settings checkbox change, with kind choosing the target. Kind 0 writes
 * the hasframe flag straight into the STORAGE preferences, 1 goes to setExamNotificationEnabled,
 * and any other kind goes to setNotificationEnabled. No first-call guard is used, so a change made
 * through setChecked in code also takes effect.
 */
package app.noor.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.main.ActivitySettings;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ActivitySettings activity;

    public SettingsCheckListener(ActivitySettings activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                // Toggle frame visibility
                PrefsManager prefs = activity.keysPrefManager;
                SharedPreferences sharedPreferences = ((Context) prefs.context)
                        .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                // Also leaves the shared PrefsManager's preferences field set to this file.
                prefs.preferences = sharedPreferences;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("hasframe", isChecked);
                editor.apply();
                break;
            }

            case 1:
                // Toggle exam notification
                activity.setExamNotificationEnabled(isChecked);
                break;

            default:
                // Toggle notification
                activity.setNotificationEnabled(isChecked);
                break;
        }
    }
}
