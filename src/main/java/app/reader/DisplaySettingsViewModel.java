/*
 * Keeps the reader's display settings in LiveData. loadSettings fills them from shared
 * preferences, and setDisplayMode writes the mode back through savePref. The preference key for
 * the display mode depends on the page type, and some page types get a fixed mode instead of the
 * stored one.
 */
package app.reader;

import app.model.PageType;
import app.model.VerseFilter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DisplaySettingsViewModel extends ViewModel {

    /**
     * nightSpeedIndex and isFullscreen are untyped LiveData. loadSettings puts an Integer and a
     * Boolean into them.
     */
    public final MutableLiveData nightSpeedIndex = new MutableLiveData();
    public final MutableLiveData<Boolean> hasFrame = new MutableLiveData<>();
    public final MutableLiveData isFullscreen    = new MutableLiveData();
    public final MutableLiveData<Integer> frameType = new MutableLiveData<>();
    public final MutableLiveData<VerseFilter> displayMode = new MutableLiveData<>();
    /**
     * Starts at FAST, so observers have a value before loadSettings runs.
     */
    public final MutableLiveData<AnimationSpeed> animationSpeed  = new MutableLiveData<>(AnimationSpeed.FAST);


    // ══════════════════════════════════════════════════════════════
    //  Init — بارگذاری تنظیمات از SharedPreferences
    // ══════════════════════════════════════════════════════════════
    public final void loadSettings(Context context, PageType activitType) {

        SharedPreferences prefs = context.getSharedPreferences(
            "ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);

        // When a key is missing, the default given in the call is used.
        nightSpeedIndex.setValue(prefs.getInt("nighSpIndex", 0));
        hasFrame.setValue(prefs.getBoolean("hasframe", false));
        frameType.setValue(prefs.getInt("page_frame_type", 0));
        isFullscreen.setValue(prefs.getBoolean("isfullscreen", false));

        // AnimationSpeed — پیدا کردن enum با durationMs مطابق
        int savedMs = prefs.getInt("animation_speed", 380);
        // The stored value is a duration. The default 380 maps to FAST, and a duration matching no
        // constant, such as 500, also gives FAST.
        AnimationSpeed speed = AnimationSpeed.FAST;
        for (AnimationSpeed s : AnimationSpeed.values()) {
            if (s.durationMs == savedMs) { speed = s; break; }
        }
        animationSpeed.setValue(speed);

        String key       = "";
        String keyDefault= "";
        // The Quran and chain pages share the QuranAyeDisplayMode key.
        if (activitType == PageType.QURAN_PAGE
            || activitType == PageType.CHAINHIFZ) {
            key = "QuranAyeDisplayMode";
            keyDefault = "FULL_VERSE";
        }
        else if (activitType == PageType.QUIZ_PAGE) {
            // The quiz page always gets ONLY_NUMBERS and never reads a stored value, although
            // setDisplayMode saves one under QuizAyeDisplayMode.
            displayMode.setValue(VerseFilter.ONLY_NUMBERS);
            return;
        }
        else if (activitType == PageType.HIFZ_PAGE) {
            key = "HifzAyeDisplayMode";
            keyDefault = "FULL_VERSE";
        }
        else if (activitType == PageType.MOROOR_PAGE) {
            key = "MoroorAyeDisplayMode";
            keyDefault = "ONLY_NUMBERS";
        }
        String modeName = prefs.getString(key, keyDefault);
        // valueOf runs inside the log call, so a stored name that is not a VerseFilter constant
        // throws IllegalArgumentException before displayMode changes.
        Log.e("VM Name " + modeName, "VM INT " + VerseFilter.valueOf(modeName).ordinal());
        // The chain page reads the Quran key but always shows FULL_VERSE.
        if(activitType==PageType.CHAINHIFZ)
            displayMode.setValue(VerseFilter.FULL_VERSE);
        else
        displayMode.setValue(VerseFilter.valueOf(modeName));
    }
    public final void setDisplayMode(VerseFilter mode, Context appCtx,
            PageType activitType) {
        String prefsKey = "";
        if (activitType == PageType.QURAN_PAGE)
            prefsKey = "QuranAyeDisplayMode";
        else if (activitType == PageType.QUIZ_PAGE)
            prefsKey = "QuizAyeDisplayMode";
        else if (activitType == PageType.HIFZ_PAGE)
            prefsKey = "HifzAyeDisplayMode";
        else if (activitType == PageType.MOROOR_PAGE)
            prefsKey = "MoroorAyeDisplayMode";

        Log.e("setSelected VM:", "prefsKey " + prefsKey + " Mode:" + mode.name());
        // The enum name is saved first and then published. loadSettings turns it back into a
        // VerseFilter with valueOf.
        savePref(appCtx, prefsKey, mode.name());
        displayMode.setValue(mode);
    }


    // ══════════════════════════════════════════════════════════════
    //  HELPER — ذخیره در SharedPreferences
    // ══════════════════════════════════════════════════════════════

    public static void savePref(
            Context context, String key, Object value) {

        SharedPreferences.Editor editor = context
            .getSharedPreferences(
                "ir.melsarex.noor.somedata.STORAGE",
                Context.MODE_PRIVATE).edit();

        // Only Integer, Boolean, Float and String are written. Any other type leaves the editor
        // empty. apply saves in the background.
        if (value instanceof Integer)  editor.putInt(key, (int) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (boolean) value);
        else if (value instanceof Float)   editor.putFloat(key, (float) value);
        else if (value instanceof String)  editor.putString(key, (String) value);
        editor.apply();
    }
}
