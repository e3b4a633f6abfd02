/*
 * Maps a mode string to an AppCompat default night mode and applies it; instances only hold a
 * SharedPreferences handle opened by either constructor.
 */
package app.nightmode;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

public final class AppNightMode {
    public static AppNightMode instance;
    public final SharedPreferences prefs;


    /**
     * Preferred over the Context overload when the argument's static type is ContextWrapper or a
     * subclass.
     */
    public AppNightMode(ContextWrapper wrapper) {
        prefs = wrapper.getSharedPreferences(
                "NightModePrefs",
                Context.MODE_PRIVATE
        );
    }


    public AppNightMode(Context ctx) {
        prefs = ctx.getSharedPreferences(
                ctx.getPackageName(),
                Context.MODE_PRIVATE
        );
    }

    /** اعمال عمومی */

    public static void applyNightMode(String mode) {

        // day -> 1, night -> 2, anything else -> -1
        int nightMode = -1;

        // A null mode throws NullPointerException; auto and unknown strings both mean follow the
        // system.
        switch (mode) {

            case "day":
                nightMode = 1;
                break;

            case "night":
                nightMode = 2;
                break;

            case "auto":
            default:
                nightMode = -1;
                break;
        }

        // Skips the setter when the mode is already current, so the same mode is not applied
        // again.
        int current = AppCompatDelegate.getDefaultNightMode();
        if (current != nightMode) {
            AppCompatDelegate.setDefaultNightMode(nightMode);
        }
    }
}
