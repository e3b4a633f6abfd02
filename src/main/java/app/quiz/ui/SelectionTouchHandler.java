/*
 * Serves as a two-argument callback whose behaviour depends on kind. Kind 0 is the drag handler of
 * the matching quiz. It moves the dragged answer by each drag delta and records which free target
 * box the point is over. Kind 1 composes a themed panel around a stored content lambda. Other
 * kinds return without doing anything.
 */
package app.quiz.ui;

import java.util.Map;
import java.util.Set;

import app.quran.reader.QuranScreens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.input.pointer.PointerInputChange;
import app.util.ComposeInterop;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SelectionTouchHandler implements Function2 {
    /**
     * 0 is drag handling and 1 is panel composition; the two-argument constructor always sets 0.
     */
    public final int kind;
    /**
     * In kind 0, false makes each drag event return without consuming it or changing state.
     */
    public final boolean enabled;
    public final Object state;

    /**
     * The third argument is not stored.
     */
    public SelectionTouchHandler(boolean enabled, Object interaction, int ignored, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.state = interaction;
    }

    public SelectionTouchHandler(boolean enabled, MatchingQuizViewModel state) {
        this.kind = 0;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch(this.kind){
              case 0:{
        PointerInputChange change = (PointerInputChange)p0;
        Offset dragOffset = (Offset)p1;
        Intrinsics.checkNotNullParameter(change, "change");
        if(this.enabled){
           // Consumes the change so other pointer handlers on the same event see it as used.
           change.consume();
           long drag = dragOffset.getPackedValue();
           MatchingQuizViewModel vm = (MatchingQuizViewModel)this.state;
           MutableStateFlow live1 = vm.lastAnswer;
           Pair cur = (Pair)live1.getValue();
           // If lastAnswer holds no dragged answer, the event changes nothing beyond the consume.
           if(cur != null){
              long absrel = ((Offset)cur.getSecond()).getPackedValue();
              // Adds the drag delta to the stored offset; an offset of (10, 20) with a delta of
              // (3, -4) becomes (13, 16).
              long packed3 = ComposeInterop.plusOffset(absrel, drag);
              Object new1 = ComposeInterop.offsetBox(packed3);
              // Keeps the first element of the pair and replaces only the offset.
              live1.setValue(new Pair(cur.getFirst(), new1));
              Integer hit = null;
              // First bounds containing the dragged point whose index is not yet in progress
              for (Map.Entry mutableEntry1 : (Set<Map.Entry>)vm.answerTimes.entrySet()){
                 int cnt0 = ((Number)mutableEntry1.getKey()).intValue();
                 Rect bb1 = (Rect)mutableEntry1.getValue();
                 // Packed offsets hold x in the high 32 bits and y in the low 32 bits as float
                 // bits.
                 float x = Float.intBitsToFloat((int)(packed3 >> 32));
                 float y = Float.intBitsToFloat((int)(0xffffffffL & packed3));
                 // Bounds are half-open: a point exactly on a right or bottom edge is outside, so
                 // two boxes that touch never both match it.
                 boolean inside = x >= bb1.getLeft() && x < bb1.getRight() && y >= bb1.getTop() && y < bb1.getBottom();
                 if(inside && !((Set)vm.progress.getValue()).contains(cnt0)){
                    hit = cnt0;
                    break;
                 }
              }
              // Writes null when no box matches, which clears any earlier selection.
              vm.selectedLeft.setValue(hit);
           }
        }
        return Unit.INSTANCE;
          }
            case 1:{
           int flags = RecomposeScopeImplKt.updateChangedFlags(49);
           // In this kind the state must be the panel's content lambda; the change flags come from
           // the runtime helper.
           QuranScreens.ThemedPanel(this.enabled, (Function2)this.state, (Composer)p0, flags);
           return Unit.INSTANCE;
          }
            // The other kinds: SelectionTouchHandlerOtherCases.
            default: {
                return Unit.INSTANCE;
            }
    }
    }
}
