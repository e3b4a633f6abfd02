package app.nightmode;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.ref.WeakReference;

import compat.NightModeConfig;
import compat.NightModeDelegate;

import collection.WeakDelegateList;
import collection.WeakDelegateListIterator;

public final class AppNightMode {
    public static AppNightMode instance;
    public final SharedPreferences prefs;


    /**
     * Reads the fixed "NightModePrefs" file, so values written here are not visible through the
     * package-name constructor.
     */
    public AppNightMode(ContextWrapper wrapper) {
        prefs = wrapper.getSharedPreferences(
                "NightModePrefs",
                Context.MODE_PRIVATE
        );
    }


    /**
     * Reads a file named after the package, which is separate from the "NightModePrefs" file used
     * by the other constructor.
     */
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

        // A null mode throws NullPointerException in the string switch. "auto" and any unknown
        // text both map to -1.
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

        int current = NightModeConfig.defaultNightMode;
        // Setting the mode already in effect does nothing, so no delegate is re-applied.
        if (current != nightMode) {
            if (nightMode != -1 && nightMode != 0 && nightMode != 1 && nightMode != 2 && nightMode != 3) {
                Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
            } else if (current != nightMode) {
                // The global default is stored before the delegates are walked.
                NightModeConfig.defaultNightMode = nightMode;
                Object lock = NightModeConfig.delegatesLock;
                // Iteration runs under delegatesLock so the walk is serialized with other holders
                // of that lock.
                synchronized (lock) {
                    // re-apply the mode on every delegate that is still alive
                    WeakDelegateList delegates = NightModeConfig.delegates;
                    WeakDelegateListIterator iterator = new WeakDelegateListIterator(delegates);
                    while (iterator.hasNext()) {
                        NightModeConfig delegate = (NightModeConfig) ((WeakReference) iterator.next()).get();
                        // Skip entries whose referent has already been collected.
                        if (delegate != null) {
                            ((NightModeDelegate) delegate).applyDayNight(true, true);
                        }
                    }
                }
            }
        }
    }
}
