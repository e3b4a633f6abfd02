/*
 * Two-argument callback whose behaviour is chosen by k, with l and m as its captured values. Kind
 * 7 draws the timer screen for the view model in l with the callback in m. Kind 8 turns the
 * horizontal position of a pointer drag into a colour and passes it to the callback held in the
 * state m. Any other kind does nothing and returns Unit.
 */
package app.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.runtime.Composer;
import app.quiz.ui.PuzzleQuizViewModel;
import app.quiz.ui.TimerScreens;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.layout.MeasurePolicy;
import app.quran.reader.ShareScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class TwoArgDispatchLambda implements Function2 {
    public final int k;
    public final Object l;
    public final Object m;

    public TwoArgDispatchLambda(int kind, Object first, Object second) {
        k = kind;
        l = first;
        m = second;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.k) {
            case 7:
                {
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    // The changed mask in second is only unboxed by the getClass call as a null
                    // check. The flags passed on are computed from the fixed value 1.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    TimerScreens.TimerScreen((PuzzleQuizViewModel) l, (Function0) m, composer, changed);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // The verse-share colour bar's drag (app/quran/reader/ShareGestureHandler's default kind).
                    PointerInputChange change = (PointerInputChange) first;
                    Offset offset = (Offset) second;
                    Intrinsics.checkNotNullParameter(change, "change");
                    change.consume();
                    // Horizontal touch position relative to the width, clamped to 0..1.
                    long color = ShareScreenKt.hueToColor(RangesKt.coerceIn(Float.intBitsToFloat((int) (ComposeInterop.pointerPosition(change) >> 32))
                            / (int) (ComposeInterop.pointerAreaSize((PointerInputScope) l) >> 32), 0.0F, 1.0F));
                    ((Function1) ((MutableState) m).getValue()).invoke(ComposeInterop.colorBox(color));
                    return Unit.INSTANCE;
                }
            default:
                return Unit.INSTANCE;
        }
    }

    /**
     * The third argument is not stored; only the kind and the first and second values are kept.
     */
    public TwoArgDispatchLambda(Object first, Object second, int ignored, int kind) {
        k = kind;
        l = first;
        m = second;
    }
}
