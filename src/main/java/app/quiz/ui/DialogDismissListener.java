/*
 * Dismiss listener whose action is chosen by the variant: 0 cancels the CoroutineScope held in
 * target, and any other value clears the errorShown flag of the ActivityQuranPage held in target.
 * The target's type must therefore match the variant, or the cast fails.
 */
package app.quiz.ui;

import android.content.DialogInterface;

import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int variant;
    public final Object target;

    public DialogDismissListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.variant) {
            case 0: {
                CoroutineScopeKt.cancel((CoroutineScope) this.target, null);
                return;
            }


            default: {
                ((ActivityQuranPage) this.target).errorShown = false;
                return;
            }
        }
    }
}
