/*
 * Card body that lays out a selected ayah. A padded column holds a row with a small bold hint
 * label and the sura name with the ayah number, followed by the ayah text at full width in a
 * larger font. Layout nodes are written by hand: each container starts a reusable node and creates
 * or reuses it. It then applies the measure policy, composition locals, key hash and modifier in
 * that order, and closes with endNode. Colours and the sura name come from the constructor; the
 * ayah number and text come from the SelectableAyah.
 */
package app.quran.reader;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import app.util.ComposeInterop;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class SuraCardComposable implements Function3 {
    public final SelectableAyah sura;
    public final long primaryColor;
    public final long secondaryColor;
    public final String surahName;

    /**
     * The first argument is stored as sura and read for ayahNumber and text.
     */
    public SuraCardComposable(SelectableAyah qari, long primaryColor, long secondaryColor, String surahName) {
        this.sura = qari;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.surahName = surahName;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope cardScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // Content is skipped only when (changed & 17) is 16 and composer.getSkipping() is true.
        if ((changed & 17) != 16 || !composer.getSkipping()) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier paddedModifier = ComposeInterop.padding(modifierCompanion, 16);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // The compound key hash is masked to 32 bits before folding, so j >>> 32 is 0 and i
            // equals the low 32 bits. For example, 0x100000005 masks to 5 and folds to 5.
            long j = composer.getCompoundKeyHash() & 0xFFFFFFFFL;
            int i = (int) (j ^ (j >>> 32));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // A new node is created only while inserting new content; on recomposition the
            // existing node is reused. Either path must be followed by the apply calls below.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 hashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The group key hash is only written when inserting or when it changed.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), i)) {
                composer.updateRememberedValue(i); composer.apply(i, hashSetter);
            }
            composer.apply(columnModifier, ComposeUiNode.Companion.getSetModifier());
            Modifier rowPadding = ComposeInterop.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, 8);
            // Space-between puts the hint label at one end of the full-width row and the sura
            // label at the other, with both centred vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
            // The row sits inside the column's group, so its key hash is read again for this
            // nested node.
            long j2 = composer.getCompoundKeyHash() & 0xFFFFFFFFL;
            int i2 = (int) (j2 ^ (j2 >>> 32));
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, rowPadding);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), i2)) {
                composer.updateRememberedValue(i2); composer.apply(i2, hashSetter);
            }
            composer.apply(rowModifier, ComposeUiNode.Companion.getSetModifier());
            ComposeInterop.Text("آیه شروع (برای تغییر کلید کنید)", null, this.secondaryColor, TextUnitKt.getSp(12), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
            String str = this.surahName;
            SelectableAyah qari = this.sura;
            ComposeInterop.Text("سوره " + str + " - آیه " + qari.ayahNumber, null, this.primaryColor, TextUnitKt.getSp(13), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            // Closes the row node, so the ayah text below becomes a sibling of the row inside the
            // column.
            composer.endNode();
            Modifier fullWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            long fontSize = TextUnitKt.getSp(24);
            TextAlign textAlign = ComposeInterop.textAlign(4);
            ComposeInterop.Text(qari.text, fullWidth, this.primaryColor, 0L, null, null, null, 0L, null, textAlign, fontSize, 0, false, 0, 0, null, null, composer, 48, 6, 129528);
            // Closes the column node opened by the first startReusableNode; each endNode must pair
            // with one startReusableNode.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
