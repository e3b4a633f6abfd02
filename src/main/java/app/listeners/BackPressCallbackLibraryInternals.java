package app.listeners;

import androidx.activity.OnBackPressedCallback;

import app.fragments.FragmentStackManager;
import app.handlers.ActionCallback;
import app.handlers.ColorSink;
import app.lambdas.NoArgCallback;
import app.navigation.BackCallback;

/**
 * Library internals R8 merged into BackPressCallback (androidx Fragment's back-stack callback, mode 2,
 * a Compose back handler, mode 4, and OnBackPressedCallback's own enabled-change notification): nothing
 * in the app creates these; the served androidx libraries run their own. Kept out of the build.
 */
abstract class BackPressCallbackLibraryInternals extends OnBackPressedCallback {
    int mode;
    Object target;
    NoArgCallback enabledChangedListener;
    BackPressCallback p;

    /**
     * Mode 4 means the ColorSink handles back presses. Every mode outside 0 to 3 casts target to
     * ColorSink, so the int constructor must not be given such a mode.
     */
    public BackPressCallbackLibraryInternals(ColorSink onBack) {
        super(true);
        this.mode = 4;
        this.target = onBack;
    }

    public BackPressCallbackLibraryInternals(FragmentStackManager fragmentManager) {
        // The fragment-manager callback starts disabled.
        super(false);
        this.mode = 2;
        this.target = fragmentManager;
    }

    void handleBack() {
        switch (this.mode) {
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
            default:
                ((ColorSink) this.target).invoke(this);
                break;
        }
    }

    void setEnabledFalse() {
                    NoArgCallback listener = this.enabledChangedListener;
                    if (listener != null) {
                        ((ActionCallback) listener).invoke();
                    }
    }

    // ConfirmClickListener's copy of OnBackPressedCallback.setEnabled's notification (now p.setEnabled(b)).
    void confirmSetEnabled() {
                final y6.h listener = p.callback;
                // The listener may be unset; it is notified only when present.
                if (listener != null) {
                    // Notify the registered callback of the change
                    ((x6.a_2) listener).a();
                }
    }
}
