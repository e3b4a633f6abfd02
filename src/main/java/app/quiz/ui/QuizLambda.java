/*
 * Composable restart lambda shared by three calls, chosen by kind: 0 redraws
 * AppUtils.showConfirmDialog, 1 redraws QuizComposablesKt.ConfirmDialog, and any other kind
 * redraws TimerScreens.TimerControls. The first constructor serves the two dialogs and keeps the
 * message text in $message; the second always sets kind 2 and keeps a third callback there
 * instead.
 */
package app.quiz.ui;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class QuizLambda implements Function2 {
    public final int $changed;
    public final String $confirmText;
    public final boolean $isActive;
    /**
     * Holds a String for kinds 0 and 1 and a Function0 for kind 2; the casts in invoke depend on
     * that pairing, so a mismatched kind would throw ClassCastException.
     */
    public final Object $message;
    public final int kind;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    public QuizLambda(String confirmText, String message, Function0 onConfirm, Function0 onDismiss, boolean isActive, int changed, int kind) {
        this.kind = kind;
        this.$confirmText = confirmText;
        this.$message = message;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.$isActive = isActive;
        this.$changed = changed;
    }

    /**
     * Always yields kind 2; the extra action is stored in $message.
     */
    public QuizLambda(String confirmText, boolean isActive, int changed, Function0 onConfirm, Function0 onDismiss, Function0 extraAction, int flags) {
        this.kind = 2;
        this.$confirmText = confirmText;
        this.$isActive = isActive;
        this.$changed = changed;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.$message = extraAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AppUtils.showConfirmDialog(this.$confirmText, (String) this.$message, this.onConfirm, this.onDismiss, this.$isActive, composer, flags);
                return unit;
            case 1:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                QuizComposablesKt.ConfirmDialog(this.$confirmText, (String) this.$message, this.onConfirm, this.onDismiss, this.$isActive, composer, flags2);
                return unit;
            default:
                // Unlike the dialog cases, the flags here come from a fixed constant, because
                // $changed is passed to TimerControls as one of its ordinary int arguments.
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(196609);
                Function0 dismiss = this.onDismiss;
                Function0 extraAction = (Function0) this.$message;
                TimerScreens.TimerControls(this.$confirmText, this.$isActive, this.$changed, this.onConfirm, dismiss, extraAction, composer, flags3);
                return unit;
        }
    }
}
