/*
 * Exposes the reader's display settings as observable values. loadSettings fills every field from
 * one shared-preferences file and uses a built-in default for each missing key. saveSetting writes
 * a single key back to that same file. saveSetting never touches the LiveData fields, so observers
 * see a saved change only after the matching field is set or loadSettings runs again.
 */
package app.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SettingsViewModel extends ViewModel {
    public final MutableLiveData<Integer> lastSettingsTab = new MutableLiveData<>();
    public final MutableLiveData<Integer> pageBackColor = new MutableLiveData<>();
    public final MutableLiveData<Integer> highlightColor = new MutableLiveData<>();
    public final MutableLiveData<Integer> fontColor = new MutableLiveData<>();
    public final MutableLiveData<Integer> pageType = new MutableLiveData<>();
    public final MutableLiveData<Integer> showSpeedIndex = new MutableLiveData<>();
    public final MutableLiveData<Integer> boldIndex = new MutableLiveData<>();
    public final MutableLiveData<Float> pageFontScale = new MutableLiveData<>();
    public final MutableLiveData<Boolean> translateOn = new MutableLiveData<>();
    public final MutableLiveData<Boolean> landscapeFixed = new MutableLiveData<>();

    /**
     * Picks the typed put from the runtime class of value. Any other type, null included, writes
     * nothing, though apply() still runs; a Long or Double is therefore not stored.
     */
    public static void saveSetting(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /**
     * setValue must run on the main thread. A default is used only when its key is absent, so each
     * key must match exactly the key used when the value was saved.
     */
    public final void loadSettings(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        // Colors are stored as packed ARGB ints; Color.parseColor turns the six-digit hex defaults
        // into opaque colors.
        this.pageBackColor.setValue(Integer.valueOf(sharedPreferences.getInt("pagebackcolorid", Color.parseColor("#FFFDF2"))));
        this.highlightColor.setValue(Integer.valueOf(sharedPreferences.getInt("highlighcolorid", Color.parseColor("#84D5D5"))));
        this.fontColor.setValue(Integer.valueOf(sharedPreferences.getInt("fontcolorid", Color.parseColor("#000000"))));
        this.translateOn.setValue(Boolean.valueOf(sharedPreferences.getBoolean("istranslateon", false)));
        this.pageType.setValue(Integer.valueOf(sharedPreferences.getInt("page_Type", 1)));
        this.showSpeedIndex.setValue(Integer.valueOf(sharedPreferences.getInt("show_speed_index", 2)));
        this.boldIndex.setValue(Integer.valueOf(sharedPreferences.getInt("bold_index", 1)));
        // The 1.5 scale applies only when no scale is saved; getFloat throws ClassCastException if
        // this key holds a non-float value.
        this.pageFontScale.setValue(Float.valueOf(sharedPreferences.getFloat("page_font_scale", 1.5f)));
        this.lastSettingsTab.setValue(Integer.valueOf(sharedPreferences.getInt("lastSettings_Tab", 1)));
        this.landscapeFixed.setValue(Boolean.valueOf(sharedPreferences.getBoolean("is_landscape_fixed", false)));
    }
}
