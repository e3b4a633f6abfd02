/*
 * Item content for a lazy list of fonts: for the given index it draws the FontModel at that
 * position as a rounded, bordered, clickable box showing its name. An item whose resId equals the
 * selected TextConfig's fontResId gets selectedColor for its border and text and a 10%-alpha copy
 * of selectedColor as background. Other items get a transparent background, a defaultColor border
 * and textColor text. A click runs an ImageConfigAction kept in composition and built from the
 * handler, selection and item.
 */
package app.quran.reader;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;

import app.util.ComposeInterop;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class TranslationItemComposable implements Function4 {
    public final List items;
    public final TextConfig selectedItem;
    public final long selectedColor;
    public final long defaultColor;
    public final Function1 onClick;
    public final long textColor;

    public TranslationItemComposable(List items, TextConfig selectedItem, long selectedColor, long defaultColor, Function1 onClick, long textColor) {
        this.items = items;
        this.selectedItem = selectedItem;
        this.selectedColor = selectedColor;
        this.defaultColor = defaultColor;
        this.onClick = onClick;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // When the caller passes no change info for the scope (flag bits 1-2 zero), the composer
        // is asked, and 4 is recorded for changed or 2 for unchanged. The index is treated the
        // same way in bits 4-5, with 32 or 16.
        if ((changed & 6) == 0) {
            changed |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the masked flags equal 146 (2 + 16 + 128): both tracked
        // arguments unchanged, that third flag pair set, and bit 1 clear. Bit 1 is also passed
        // separately to shouldExecute.
        if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
            // index must lie within items, or List.get throws.
            FontModel item = (FontModel) this.items.get(index);
            composer.startReplaceGroup(-2079956435);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            float cornerRadius = 12;
            Modifier clipped = ClipKt.clip(modifierCompanion, ComposeInterop.RoundedCornerShape(cornerRadius));
            TextConfig selection = this.selectedItem;
            int selectedId = selection.fontResId;
            int itemId = item.resId;
            long color = this.selectedColor;
            // Selection is matched by resource id, not by object, so any FontModel with the
            // selected resId is drawn as selected.
            Modifier background = ComposeInterop.background(clipped, selectedId == itemId ? ComposeInterop.copy(color, 0.1f) : ColorKt.Color(0x00000000L), RectangleShapeKt.getRectangleShape());
            int selectedId2 = selection.fontResId;
            int itemId2 = item.resId;
            Modifier bordered = ComposeInterop.border(background, 1, selectedId2 == itemId2 ? color : this.defaultColor, ComposeInterop.RoundedCornerShape(cornerRadius));
            composer.startReplaceGroup(-1175454466);
            Function1 clickHandler = this.onClick;
            // The click action is rebuilt only when the handler, selection or item changes, or
            // when the slot holds Composer.Companion.getEmpty(). Otherwise the stored action is reused.
            boolean argsChanged = composer.changed(clickHandler) | composer.changed(selection) | composer.changed(item);
            Object remembered = composer.rememberedValue();
            if (argsChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ImageConfigAction(clickHandler, selection, item, 1);
                composer.updateRememberedValue(remembered);
            }
            Function0 clickAction = (Function0) remembered;
            composer.endReplaceGroup();
            Modifier padded = ComposeInterop.padding(ComposeInterop.clickable(bordered, true, clickAction), 16, 8);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            long j2 = composer.getCompositeKeyHashCode();
            // Folds the 64-bit composite key hash into an int by XOR of its two halves; for
            // example, a high half of 1 and a low half of 2 give 3.
            int i3 = (int) (j2 ^ (j2 >>> 32));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 hashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), i3)) {
                composer.updateRememberedValue(i3); composer.apply(i3, hashSetter);
            }
            composer.apply(boxModifier, ComposeUiNode.Companion.getSetModifier());
            // Uses the same ids as the border, so the text colour and border colour always agree
            // on selection.
            long itemTextColor = selectedId2 == itemId2 ? color : this.textColor;
            long fontSize = TextUnitKt.getSp(14);
            ComposeInterop.Text(item.name, null, itemTextColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.endNode();
            // Ends the replace group opened with key -2079956435 before the item content; each
            // start needs a matching end.
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
