package app.listeners2;

import android.app.AlertDialog;

import app.quran.listeners.ConfirmClickListener;
import androidx.appcompat.app.AppCompatActivity;
import app.fragments.FragmentStackManager;
import app.handlers.ActionCallback;
import app.handlers.ColorSink;
import app.lambdas.NoArgCallback;
import app.model.PageType;
import app.model.Verse;
import app.navigation.BackCallback;
import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.util.ArrayList;

public final class BackPressCallback extends BackCallback {
    public final int mode;
    public final Object target;

    /**
     * Mode 4 means the ColorSink handles back presses. Every mode outside 0 to 3 casts target to
     * ColorSink, so the int constructor must not be given such a mode.
     */
    public BackPressCallback(ColorSink onBack) {
        super(true);
        this.mode = 4;
        this.target = onBack;
    }

    public BackPressCallback(AppCompatActivity activity, int i) {
        super(true);
        this.mode = i;
        this.target = activity;
    }

    public BackPressCallback(FragmentStackManager fragmentManager) {
        // The fragment-manager callback starts disabled.
        super(false);
        this.mode = 2;
        this.target = fragmentManager;
    }

    @Override // app.navigation.BackCallback
    public final void handleBack() {
        switch (this.mode) {
            case 0:
                ArrayList<Verse> arrayList = ActivityMoroorCard.sharedAyehas;
                ((ActivityMoroorCard) this.target).showGoToDetailsDialog();
                break;
            case 1:
                ActivityMainPage activityMainPage = (ActivityMainPage) this.target;
                // 8388613 is Gravity.END, the drawer on the end side.
                if (activityMainPage.drawerLayout.isDrawerOpen(8388613)) {
                    activityMainPage.drawerLayout.closeDrawer(8388613, true);
                } else {
                    activityMainPage.finish();
                }
                break;
            case 2:
                FragmentStackManager fragmentManager = (FragmentStackManager) this.target;
                // Pending fragment transactions run before the enabled check, since running them
                // can change it.
                fragmentManager.execPendingActions(true);
                // Once this callback is disabled, the back press goes to the dispatcher rather
                // than popping the stack.
                if (!fragmentManager.backPressedCallback.enabled) {
                    fragmentManager.backDispatcher.onBackPressed();
                } else {
                    fragmentManager.popBackStackImmediate();
                }
                break;
            case 3:
                ActivityQuranPage activityQuranPage = (ActivityQuranPage) this.target;
                QuranAudioPlayer quranAudioPlayer = activityQuranPage.player;
                if (quranAudioPlayer != null && quranAudioPlayer.chainActive) {
                    quranAudioPlayer.pause();
                    // Playback pauses first. The dialog cannot be cancelled, which forces a choice
                    // between continuing and leaving.
                    new AlertDialog.Builder(activityQuranPage).setTitle("توقف تمرین").setMessage("آیا می\u200cخواهید ادامه دهید یا خارج شوید؟").setPositiveButton("ادامه", new ConfirmClickListener(this, 0)).setNegativeButton("خروج", new ConfirmClickListener(this, 1)).setCancelable(false).show();
                } else if (activityQuranPage.pageType == PageType.MOROOR_PAGE) {
                    activityQuranPage.showGoToDetailsDialog();
                } else {
                    // Disabling itself and notifying the listener lets the redispatched back press
                    // skip this handler instead of returning to it.
                    enabled = false;
                    NoArgCallback listener = this.enabledChangedListener;
                    if (listener != null) {
                        ((ActionCallback) listener).invoke();
                    }
                    activityQuranPage.getBackDispatcher().onBackPressed();
                }
                break;
            default:
                ((ColorSink) this.target).invoke(this);
                break;
        }
    }
}
