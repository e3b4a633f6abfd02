/*
 * Routes selections from four settings spinners to the ActivitySettings state they change: storage
 * location, translation, ayah reference and night mode. The index field picks the spinner. For the
 * first three, a flag on the activity gates saving: the first callback that finds the flag false
 * only sets it, and only later callbacks save. Night mode has no gate, so it is stored and applied
 * on every callback.
 */
package app.noor.listeners;

import app.quran.reader.TranslatorModel;
import app.model.ChapterRef;
import app.model.StorageInfo;
import app.nightmode.AppNightMode;
import app.ui.toast.FancyToast;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.main.ActivitySettings;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Chooses the branch: 0, 1 and 2 are the flag-guarded spinners, and any other value, negative
     * included, is treated as the night-mode spinner.
     */
    public final int index;
    public final ActivitySettings activity;

    public ItemSelectedListener(ActivitySettings activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View v, int i, long l) {
        switch (index) {
            case 0:
                // Storage path selection
                if (activity.hasPendingChange) {
                    // Position i indexes adapterStorage.items directly, so that list must stay in
                    // the same order as the spinner's entries.
                    StorageInfo newStorageInfo = (StorageInfo) activity.adapterStorage.items.get(i);
                    activity.keysPrefManager.saveKeyStoreInfo(newStorageInfo);
                    FancyToast.makeStyledToast(activity.getApplicationContext(), "مسیر ذخیره تغییر کرد", 0, 1).show();
                } else {
                    activity.hasPendingChange = true;
                }
                break;

            case 1:
                // Translation selection
                if (activity.IsLoaded) {
                    // Only the id of the chosen audioboxes entry is stored, so the list order must
                    // match the spinner for the right id to be saved.
                    ChapterRef selectedRef = activity.audioboxes.get(i);
                    PrefsManager prefs = activity.keysPrefManager;
                    int translateId = selectedRef.id;
                    SharedPreferences sharedPreferences = ((Context) prefs.context)
                            .getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                    // Besides writing through it, this leaves the shared PrefsManager's
                    // preferences field pointing at the STORAGE file.
                    prefs.preferences = sharedPreferences;
                    sharedPreferences.edit().putInt("selected_translate", translateId).apply();
                } else {
                    activity.IsLoaded = true;
                }
                break;

            case 2:
                // Ayah reference selection
                if (activity.IsBusy) {
                    TranslatorModel selectedAyahRef = (TranslatorModel) activity.adapttrans.getItem(i);
                    activity.db.updateTranslation(selectedAyahRef.id);
                } else {
                    activity.IsBusy = true;
                }
                break;

            default:
                // Night mode selection
                String modeKey;
                // Position 0 gives auto, 1 gives day, and every other position gives night, so an
                // added fourth entry would also map to night.
                if (i == 0) {
                    modeKey = "auto";
                } else if (i == 1) {
                    modeKey = "day";
                } else {
                    modeKey = "night";
                }
                activity.themePrefs.prefs.edit().putString("night_mode", modeKey).apply();
                AppNightMode.applyNightMode(modeKey);
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
