/*
 * Compose content lambda for the ayah screen; it receives the scaffold padding, the composer and
 * change flags. Each time it runs, it reads the header and translator state, builds a scrolling
 * column by hand through the composer's node API, and emits either the ayah list plus the share
 * menu or a centered progress indicator. The callbacks given to the list and the share menu are
 * cached in the composition and rebuilt only when the view model or context instance changes. The
 * start, apply and end node calls must stay balanced and in order, or the composer's groups won't
 * match.
 */
package app.quran.reader;

import android.content.Context;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.util.ViewModelSink;
import app.util.ComposeInterop;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Body of a screen that gets padding values. While header info is null it shows a full-width box
 * holding one progress indicator; otherwise it shows a scrolling column with the ayah list and the share
 * menu.
 */
public final class AyahScreenContent implements Function3 {
    /**
     * Holds the loaded AyahHeaderInfo, or null. Its current value decides which branch is emitted.
     */
    public final State headerState;
    public final AyahActionViewModel viewModel;
    public final Context context;
    /**
     * Holds the translator list that is passed unchanged to the ayah list.
     */
    public final State translatorsState;

    public AyahScreenContent(State headerState, AyahActionViewModel viewModel, Context context, State translatorsState) {
        this.headerState = headerState;
        this.viewModel = viewModel;
        this.context = context;
        this.translatorsState = translatorsState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues paddingValues = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        // The padding-change bits (mask 6) are worked out here only when the caller left them
        // unset. For example, flags 0 with unchanged padding become 2, and with changed padding
        // become 4.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(paddingValues) ? 4 : 2;
        }
        Unit unit = Unit.INSTANCE;
        // The body is skipped only when the masked bits equal 18 (paddingValues unchanged) and
        // composer.getSkipping() agrees; any other case emits the whole layout again.
        if ((intValue & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Order matters: fill the screen, apply the scaffold padding, apply the extra padding
            // call, then add vertical scrolling with a remembered state that starts at offset 0.
            // The scroll area therefore sits inside the padding.
            Modifier layout = ComposeInterop.verticalScroll(ComposeInterop.padding(PaddingKt.padding(SizeKt.fillMaxSize(modifierCompanion, 1.0f), paddingValues), 0.0f, 0.0f, 0.0f, 80), ScrollKt.rememberScrollState(0, composer, 0, 1));
            // The same 16 serves as the column's inner padding and as the vertical gap between
            // children.
            float spacing = 16;
            Modifier layoutParams = ComposeInterop.padding(layout, spacing, spacing);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(ComposeInterop.spacedBy(spacing), Alignment.Companion.getStart(), composer, 6);
            long keyHash = composer.getCompositeKeyHashCode();
            // Folds the 64-bit key hash into an int by XORing its high and low halves. For
            // example, 0x0000000100000002 becomes 1 ^ 2 = 3.
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier layoutParamsComposed = ComposedModifierKt.materializeModifier(composer, layoutParams);
                        Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // On the first insertion a node is created; on recomposition the existing node is
            // reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Function2 nodeSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
            composer.apply(columnMeasurePolicy, nodeSetter);
            Function2 nodeSetter2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            composer.apply(locals, nodeSetter2);
            Function2 nodeSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written to the node only on insertion or when it differs from the
            // remembered value, which avoids redundant updates.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, nodeSetter3);
            }
            Function2 nodeSetter4 = ComposeUiNode.Companion.getSetModifier();
            composer.apply(layoutParamsComposed, nodeSetter4);
            AyahHeaderInfo ayahHeaderInfo = (AyahHeaderInfo) this.headerState.getValue();
            // The keyed replace groups keep this conditional section's slots apart, so switching
            // between loaded and loading doesn't disturb the surrounding slots.
            composer.startReplaceGroup(-1722991525);
            Unit result;
            // result stays null when there is no header info, and that null later selects the
            // loading branch.
            if (ayahHeaderInfo == null) {
                result = null;
            } else {
                List list = (List) this.translatorsState.getValue();
                AyahActionViewModel readerViewModel2 = this.viewModel;
                int suraIndex = readerViewModel2.suraIndex;
                composer.startReplaceGroup(597140109);
                boolean zChanged = composer.changedInstance(readerViewModel2);
                Object objRememberedValue = composer.rememberedValue();
                Object composerEmpties = Composer.Companion.getEmpty();
                // The callback is cached in the composition and rebuilt only when the view model
                // instance changes or nothing has been remembered yet.
                if (zChanged || objRememberedValue == composerEmpties) {
                    objRememberedValue = new ViewModelSink(21, readerViewModel2);
                    composer.updateRememberedValue(objRememberedValue);
                }
                Function1 callback = (Function1) objRememberedValue;
                composer.endReplaceGroup();
                QuranScreens.AyahList(ayahHeaderInfo, list, suraIndex, callback, composer, 0);
                composer.startReplaceGroup(597147099);
                Context context = this.context;
                boolean zChanged2 = composer.changedInstance(context);
                Object objRememberedValue2 = composer.rememberedValue();
                // Each share-menu callback is a ShareHandler bound to the context with a different
                // kind (0, 1, 2). Each is cached the same way and rebuilt only when the context
                // instance changes.
                if (zChanged2 || objRememberedValue2 == composerEmpties) {
                    objRememberedValue2 = new ShareHandler(context, 0);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                Function1 colorSink = (Function1) objRememberedValue2;
                composer.endReplaceGroup();
                composer.startReplaceGroup(597149787);
                boolean zChanged3 = composer.changedInstance(context);
                Object objRememberedValue3 = composer.rememberedValue();
                if (zChanged3 || objRememberedValue3 == composerEmpties) {
                    objRememberedValue3 = new ShareHandler(context, 1);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                Function1 colorSink2 = (Function1) objRememberedValue3;
                composer.endReplaceGroup();
                composer.startReplaceGroup(597152343);
                boolean zChanged4 = composer.changedInstance(context);
                Object objRememberedValue4 = composer.rememberedValue();
                if (zChanged4 || objRememberedValue4 == composerEmpties) {
                    objRememberedValue4 = new ShareHandler(context, 2);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                Function1 colorSink3 = (Function1) objRememberedValue4;
                composer.endReplaceGroup();
                // suraIndex is read from the view model again here; in this frame it is the same
                // field as the local copy used for the list.
                QuranScreens.AyahShareMenu(ayahHeaderInfo, colorSink, colorSink2, colorSink3, readerViewModel2.suraIndex, composer, 0);
                result = unit;
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1722991652);
            // Loading branch: a full-size box with centered alignment holds the indicator, built
            // with the same node steps as the column.
            if (result == null) {
                Modifier modifierC = SizeKt.fillMaxSize(modifierCompanion, 1.0f);
                MeasurePolicy measurePolicyBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                long boxKeyHash = composer.getCompositeKeyHashCode();
                int boxCompositeKeyHash = (int) (boxKeyHash ^ boxKeyHash >>> 32);
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Modifier boxLayoutParamsComposed = ComposedModifierKt.materializeModifier(composer, modifierC);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    // Reuses the node constructor and setters captured for the column above.
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                composer.apply(measurePolicyBoxMeasurePolicy, nodeSetter);
                composer.apply(boxLocals, nodeSetter2);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxCompositeKeyHash)) {
                    composer.updateRememberedValue(boxCompositeKeyHash); composer.apply(boxCompositeKeyHash, nodeSetter3);
                }
                composer.apply(boxLayoutParamsComposed, nodeSetter4);
                ComposeInterop.CircularProgressIndicator(null, 0L, composer, 0, 3);
                // Closes the box node; the endNode after the group closes the column.
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        return unit;
    }
}
