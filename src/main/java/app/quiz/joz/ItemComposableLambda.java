/*
 * Item content lambdas for lazy layouts, chosen by kind. Kind 0 draws the JozItem at the given
 * index in a grid cell, forced to left-to-right layout and given the SortViewModel from argument.
 * Any other kind draws the QuizState at the index in a full-width, clipped list row, using
 * argument as the Context. Both paths first work out change bits for the item scope and index, and
 * skip drawing when neither changed.
 */
package app.quiz.joz;


import android.content.Context;

import app.dispatch.AppUtils;
import app.quiz.data.QuizState;
import app.quiz.model.JozItem;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function2;

import java.util.List;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ItemComposableLambda implements Function4 {
    public final int kind;
    public final List items;
    public final Object argument;

    public ItemComposableLambda(List items, Object argument, int kind) {
        this.kind = kind;
        this.items = items;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                LazyGridItemScope itemScope = (LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int dirty = ((Number) obj4).intValue();
                // Bits 1–2 describe the scope; if the caller left them zero, they are filled here
                // with 4 for changed or 2 for unchanged. Bits 16 and 32 do the same for the index.
                if ((dirty & 6) == 0) {
                    dirty |= composer.changed(itemScope) ? 4 : 2;
                }
                if ((dirty & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                // The body runs when the masked value is not 146. For example, a changed index
                // sets 32 instead of 16; mask 147 drops bit 32, so bit 16 is missing, the value
                // differs from 146, and the item is redrawn.
                if (!composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The item is looked up by the index the lazy layout passes, so items must still
                // hold that position when the cell is drawn.
                final JozItem item = (JozItem) this.items.get(index);
                composer.startReplaceGroup(1683656340);
                // Left-to-right direction is forced for this cell only, while the composable
                // lambda key stays fixed so the same inner lambda is remembered across
                // recompositions.
                CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Ltr), (Function2) ComposableLambdaKt.rememberComposableLambda(-640852455, true, new RestartLambda(0, 5, Modifier.Companion, item, (SortViewModel) this.argument), composer, 54), composer, 56);
                composer.endReplaceGroup();
                return Unit.INSTANCE;
            default:
                LazyItemScope itemScope2 = (LazyItemScope) obj;
                int index2 = ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int dirty2 = ((Number) obj4).intValue();
                if ((dirty2 & 6) == 0) {
                    dirty2 |= composer2.changed(itemScope2) ? 4 : 2;
                }
                if ((dirty2 & 48) == 0) {
                    dirty2 |= composer2.changed(index2) ? 32 : 16;
                }
                // Same skip test as the grid path, applied to the list row's scope and index bits.
                if (!composer2.shouldExecute((dirty2 & 147) != 146, dirty2 & 1)) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final QuizState quizState = (QuizState) this.items.get(index2);
                composer2.startReplaceGroup(867291841);
                // The row takes the full width and is clipped to its bounds, so its content cannot
                // draw outside its slot.
                AppUtils.renderQuizItemContainer(ClipKt.clipToBounds(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F)), quizState, (Context) this.argument, composer2, 6);
                composer2.endReplaceGroup();
                return Unit.INSTANCE;
        }
    }
}
