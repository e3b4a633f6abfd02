/*
 * Draws the inside of an ayah card for a Compose Card scope. An outer column padded by 16 holds a
 * full-width row of two bold labels, and the ayah text comes below the row across the full width.
 * invoke is the body a Card calls with its ColumnScope, the Composer and the change flags. It
 * emits layout nodes by hand, so each startReusableNode must be matched by an endNode in the same
 * nesting order. The three constructor values are captured once and read on every composition: the
 * ayah number and text come from qari, and the name comes from surahName.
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
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Acts as a three-argument function so it can stand where Card content is expected. The first
 * argument must be a ColumnScope or the cast fails.
 */
public final class AyahCardContent implements Function3 {
    public final SelectableAyah qari;
    /**
     * Despite its name, this value is used as the text color of the surah label and of the ayah
     * text. The first label has its own fixed color.
     */
    public final long backgroundColor;
    public final String surahName;

    public AyahCardContent(SelectableAyah qari, long backgroundColor, String surahName) {
        this.qari = qari;
        this.backgroundColor = backgroundColor;
        this.surahName = surahName;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope horizontalAlignModifiers = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // A null scope is rejected with the Kotlin null-check exception before any node is
        // emitted.
        Intrinsics.checkNotNullParameter(horizontalAlignModifiers, "$this$Card");
        // The card is skipped only when bit 16 of the flags is set, bit 1 is clear and the
        // composer allows skipping. For example, flags 16 may skip, while 17 or 0 always compose
        // the content.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier layoutParamsJ = ComposeInterop.padding(modifierCompanion, 16);
            // The outer column stacks its children from the top and aligns them to the start edge.
            MeasurePolicy columnMeasurePolicyMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // Masking to 32 bits leaves the upper half zero, so the XOR with the shifted value
            // changes nothing and the int is just the low 32 bits. A hash of -1 becomes 0xFFFFFFFF
            // and then -1 again.
            long compositeKeyHash = composer.getCompoundKeyHash() & 0xFFFFFFFFL;
            int iCurrentCompositeKeyHash = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            Modifier layoutParamsMaterialize = ComposedModifierKt.materializeModifier(composer, layoutParamsJ);
            ComposeUiNode.Companion.getClass();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // Opens the outer column node. On first composition a new node is built with the
            // shared constructor; after that the existing node is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            // These setters are fetched once and reused for the inner row, so both nodes receive
            // policy, locals, key hash and modifier in the same order.
            Function2 nodeSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
            composer.apply(columnMeasurePolicyMeasurePolicy, nodeSetter);
            Function2 nodeSetter2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            composer.apply(compositionLocalMapCurrentCompositionLocalScope, nodeSetter2);
            Function2 nodeSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The hash is written through nodeSetter3 when composer.getInserting() is set or when rememberedValue() returns
            // anything other than this hash. An unchanged hash is not written again.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(iCurrentCompositeKeyHash))) {
                composer.updateRememberedValue(iCurrentCompositeKeyHash); composer.apply(iCurrentCompositeKeyHash, nodeSetter3);
            }
            Function2 nodeSetter4 = ComposeUiNode.Companion.getSetModifier();
            composer.apply(layoutParamsMaterialize, nodeSetter4);
            Modifier.Companion modifierCompanion2 = modifierCompanion;
            Modifier layoutParamsM = ComposeInterop.padding(SizeKt.fillMaxWidth(modifierCompanion2, 1.0f), 0.0f, 0.0f, 0.0f, 8);
            // The inner row pushes its two labels apart with space between them and centers them
            // vertically.
            MeasurePolicy columnMeasurePolicyMeasurePolicy2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
            long compositeKeyHash2 = composer.getCompoundKeyHash() & 0xFFFFFFFFL;
            int iCurrentCompositeKeyHash2 = (int) (compositeKeyHash2 ^ compositeKeyHash2 >>> 32);
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalScope2 = composer.getCurrentCompositionLocalMap();
            Modifier layoutParamsMaterialize2 = ComposedModifierKt.materializeModifier(composer, layoutParamsM);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(columnMeasurePolicyMeasurePolicy2, nodeSetter);
            composer.apply(compositionLocalMapCurrentCompositionLocalScope2, nodeSetter2);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(iCurrentCompositeKeyHash2))) {
                composer.updateRememberedValue(iCurrentCompositeKeyHash2); composer.apply(iCurrentCompositeKeyHash2, nodeSetter3);
            }
            composer.apply(layoutParamsMaterialize2, nodeSetter4);
            // The first label uses a fixed color at 12 sp. The second reuses the same bold weight
            // at 13 sp.
            long jColor = ColorKt.Color(4293212469L);
            long jTextSize = TextUnitKt.getSp(12);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            ComposeInterop.Text("آیه پایان (تغییر)", null, jColor, jTextSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
            // For example, surahName X and ayahNumber 5 give "سوره X - آیه 5". A null surahName is
            // printed as null by string concatenation.
            String str = "سوره " + this.surahName + " - آیه " + this.qari.ayahNumber;
            long jTextSize2 = TextUnitKt.getSp(13);
            long j = this.backgroundColor;
            ComposeInterop.Text(str, null, j, jTextSize2, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            // There is one endNode() for each startReusableNode call above. This one follows the two text lines and
            // comes before the full-width ayah text.
            composer.endNode();
            // The ayah text fills the width and passes 0L where the labels give a font size. It is
            // emitted after the row closes, so it sits below both labels in the outer column.
            ComposeInterop.Text(this.qari.text, SizeKt.fillMaxWidth(modifierCompanion2, 1.0f), j, 0L, null, null, null, 0L, null, ComposeInterop.textAlign(4), TextUnitKt.getSp(24), 0, false, 0, 0, null, null, composer, 48, 6, 129528);
            // Closes the outer column. It must stay after the ayah text so that the text is a
            // child of the column.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
