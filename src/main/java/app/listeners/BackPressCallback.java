/*
 * Handles the system back press for several screens; the mode set at construction decides which
 * activity the stored target is cast to and what back does there. Mode 0 asks the card screen to
 * show its details dialog, mode 1 closes the main page's drawer before finishing, and mode 3
 * handles the Quran page. The callback starts enabled, so it intercepts back until it disables
 * itself.
 */
package app.listeners;

import android.app.AlertDialog;

import app.quran.listeners.ConfirmClickListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.OnBackPressedCallback;
import app.model.PageType;
import app.model.Verse;
import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.util.ArrayList;

public final class BackPressCallback extends OnBackPressedCallback {
    public final int mode;
    /**
     * The target is held as Object and cast according to the mode, so the activity passed in must
     * match the mode or the first back press throws ClassCastException.
     */
    public final Object target;

    public BackPressCallback(AppCompatActivity activity, int i) {
        super(true);
        this.mode = i;
        this.target = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.mode) {
            case 0:
                ArrayList<Verse> arrayList = ActivityMoroorCard.sharedAyehas;
                ((ActivityMoroorCard) this.target).showGoToDetailsDialog();
                break;
            case 1:
                ActivityMainPage activityMainPage = (ActivityMainPage) this.target;
                // The same gravity value is used for the check and the close, so the first back
                // closes an open drawer and only a second back finishes the activity.
                if (activityMainPage.drawerLayout.isDrawerOpen(8388613)) {
                    activityMainPage.drawerLayout.closeDrawer(8388613, true);
                } else {
                    activityMainPage.finish();
                }
                break;
            case 3:
                ActivityQuranPage activityQuranPage = (ActivityQuranPage) this.target;
                QuranAudioPlayer quranAudioPlayer = activityQuranPage.audioPlayer;
                // While chained playback is active, back pauses it and shows a non-cancelable
                // two-button dialog; both buttons get a ConfirmClickListener that holds this
                // callback, with actions 0 and 1.
                if (quranAudioPlayer != null && quranAudioPlayer.chainActive) {
                    quranAudioPlayer.pause();
                    new AlertDialog.Builder(activityQuranPage).setTitle("توقف تمرین").setMessage("آیا می\u200cخواهید ادامه دهید یا خارج شوید؟").setPositiveButton("ادامه", new ConfirmClickListener(this, 0)).setNegativeButton("خروج", new ConfirmClickListener(this, 1)).setCancelable(false).show();
                } else if (activityQuranPage.pageType == PageType.MOROOR_PAGE) {
                    activityQuranPage.showGoToDetailsDialog();
                } else {
                    // The callback must be disabled before re-dispatching, or the dispatcher would
                    // call this same callback again instead of doing the default back action.
                    setEnabled(false);
                    activityQuranPage.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
        }
    }
}
