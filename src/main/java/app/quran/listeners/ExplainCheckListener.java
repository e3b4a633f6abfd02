/*
 * Saves a switch state for the explanation screen. Kind 0 writes the tafsirautonext flag to the
 * somedata preferences file. Any other kind writes TafsirStreamOnline to the qs file and then
 * refreshes the play button. Both branches point the helper's storage field at the file just
 * opened before editing it.
 */
package app.quran.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

public final class ExplainCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityAyeExplain activity;
    public final int kind;

    public ExplainCheckListener(ActivityAyeExplain activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                PrefsManager manager = this.activity.preferenceHelper;
                SharedPreferences sharedPreferences = ((Context) manager.context)
                        .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                manager.storage = sharedPreferences;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("tafsirautonext", isChecked);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
                break;
            }
            default: {
                ActivityAyeExplain activity = this.activity;
                PrefsManager manager = activity.preferenceHelper;
                SharedPreferences sharedPreferences = ((Context) manager.context)
                        .getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
                manager.storage = sharedPreferences;
                sharedPreferences.edit().putBoolean("TafsirStreamOnline", isChecked).apply();
                // Called after apply(), so any read of the same preferences already returns the
                // new value.
                activity.updatePlayButton();
                break;
            }
        }
    }
}
