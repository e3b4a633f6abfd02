package app.quiz.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * onTextLayout of an option's text: keeps in the state whether the laid out text overflows its
 * line limit, which decides if the expand toggle is offered.
 */
public final class OverflowRecorder implements Function1<TextLayoutResult, Unit> {
    public final MutableState overflowing;

    public OverflowRecorder(MutableState overflowing) {
        this.overflowing = overflowing;
    }

    @Override
    public final Unit invoke(TextLayoutResult layout) {
        this.overflowing.setValue(layout.getHasVisualOverflow());
        return Unit.INSTANCE;
    }
}
