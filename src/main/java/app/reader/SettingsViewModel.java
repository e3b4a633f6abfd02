package app.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.lifecycle.D;
import androidx.lifecycle.V_2;

/**
 * Holds the reader's display settings as observable holders. loadSettings fills them from the
 * shared "somedata" preferences store.
 */
public class SettingsViewModel extends V_2 {
    public final D lastSettingsTab = new D();
    public final D pageBackColor = new D();
    public final D highlightColor = new D();
    public final D fontColor = new D();
    public final D pageType = new D();
    public final D showSpeedIndex = new D();
    public final D boldIndex = new D();
    public final D pageFontScale = new D();
    public final D translateOn = new D();
    public final D landscapeFixed = new D();

    /**
     * Writes one value with apply(), so the write to disk is asynchronous. Only Integer, Boolean,
     * Float and String are stored. Any other type, including null, leaves the key unchanged, but
     * an empty edit is still applied.
     */
    public static void saveSetting(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", 0).edit();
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
     * Missing keys fall back to the defaults below. Key strings must stay exactly as written,
     * "highlighcolorid" included, or saved values stop being found.
     */
    public final void loadSettings(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", 0);
        this.pageBackColor.h(Integer.valueOf(sharedPreferences.getInt("pagebackcolorid", Color.parseColor("#FFFDF2"))));
        this.highlightColor.h(Integer.valueOf(sharedPreferences.getInt("highlighcolorid", Color.parseColor("#84D5D5"))));
        this.fontColor.h(Integer.valueOf(sharedPreferences.getInt("fontcolorid", Color.parseColor("#000000"))));
        this.translateOn.h(Boolean.valueOf(sharedPreferences.getBoolean("istranslateon", false)));
        this.pageType.h(Integer.valueOf(sharedPreferences.getInt("page_Type", 1)));
        this.showSpeedIndex.h(Integer.valueOf(sharedPreferences.getInt("show_speed_index", 2)));
        this.boldIndex.h(Integer.valueOf(sharedPreferences.getInt("bold_index", 1)));
        this.pageFontScale.h(Float.valueOf(sharedPreferences.getFloat("page_font_scale", 1.5f)));
        this.lastSettingsTab.h(Integer.valueOf(sharedPreferences.getInt("lastSettings_Tab", 1)));
        this.landscapeFixed.h(Boolean.valueOf(sharedPreferences.getBoolean("is_landscape_fixed", false)));
    }
}
