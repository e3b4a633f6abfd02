/*
 * Stores the eight arguments of a TimerNextBar call and repeats that call, in the same order, each
 * time it is invoked with a Composer, adding changed flags derived from the constant 1.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that recomposes the timer and next-question bar with the
 * captured arguments.
 */
public final class ComposeContentLambda implements Function2 {
    public final boolean isSelected;
    public final String label;
    public final boolean isFinal;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean isEnabled;
    public final boolean isChecked;
    public final boolean isVisible;

    /**
     * The label and both callbacks are stored as given; a null label or callback is passed on to
     * TimerNextBar without any check here.
     */
    public ComposeContentLambda(boolean isSelected, String label, boolean isFinal, Function0 onClick, Function0 onLongClick, boolean isEnabled, boolean isChecked, boolean isVisible, int i) {
        this.isSelected = isSelected;
        this.label = label;
        this.isFinal = isFinal;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.isEnabled = isEnabled;
        this.isChecked = isChecked;
        this.isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; the second, the caller's changed flags, is not
        // read.
        Composer composer = (Composer) obj;
        QuizComposablesKt.TimerNextBar(this.isSelected, this.label, this.isFinal, this.onClick, this.onLongClick, this.isEnabled, this.isChecked, this.isVisible, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
