/*
 * Draws the body of a settings card inside a Column scope, and displayMode picks one of two
 * layouts. With DisplayMode.NONE it emits a row node holding two outlined buttons, plus a text
 * button when showToggle is set. With any other mode it picks the Arabic or the translation config
 * and item list and passes them to ShareScreenKt.TextSettings. Callbacks given to the children are
 * cached in the composer's remembered slots and rebuilt only when their inputs change, so every
 * start and end group call must stay paired and in the same order across recompositions.
 */
package app.quran.reader;

import app.util.StateAction;
import app.util.ComposeInterop;
import app.quiz.ui.OptionClickHandler;
import androidx.compose.foundation.BorderStroke;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.material3.ButtonKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.List;

/**
 * Holds the values captured for one composition of the card; invoke only reads them.
 */
public final class CardContent implements Function3 {
    public final DisplayMode displayMode;
    public final TextConfig arabicConfig;
    public final TextConfig translationConfig;
    public final List arabicItems;
    public final List translationItems;
    public final Function1 onArabicConfigChange;
    public final Function1 onTranslationConfigChange;
    public final Function1 onSettingsAction;
    public final Function0 onFirstButton;
    public final Function0 onSecondButton;
    /**
     * When true, the NONE layout adds a third, text button after the two outlined ones.
     */
    public final boolean showToggle;
    public final MutableState toggleState;

    public CardContent(DisplayMode displayMode, TextConfig textConfig, TextConfig textConfig2, List list, List list2, Function1 callback, Function1 callback2, Function1 callback3, Function0 action, Function0 action2, boolean z, MutableState state) {
        this.displayMode = displayMode;
        this.arabicConfig = textConfig;
        this.translationConfig = textConfig2;
        this.arabicItems = list;
        this.translationItems = list2;
        this.onArabicConfigChange = callback;
        this.onTranslationConfigChange = callback2;
        this.onSettingsAction = callback3;
        this.onFirstButton = action;
        this.onSecondButton = action2;
        this.showToggle = z;
        this.toggleState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int iIntValue = ((Number) obj3).intValue();
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        // When the flags report no change and the composer is skipping, the whole body is skipped
        // through skipToGroupEnd and the earlier output is kept.
        if ((iIntValue & 17) != 16 || !composer.getSkipping()) {
            // This is the marker that rememberedValue returns for an empty slot. It is compared by
            // identity to tell a first composition from a cached value.
            Object composerEmptyMarker = Composer.Companion.getEmpty();
            DisplayMode displayMode = DisplayMode.NONE;
            DisplayMode displayMode2 = this.displayMode;
            if (displayMode2 == displayMode) {
                composer.startReplaceGroup(-854054883);
                // The row fills the width, with 16 and 12 passed to ComposeInterop.padding; its
                // children are spaced evenly and centred vertically.
                Modifier layoutParamsK = ComposeInterop.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16, 12);
                MeasurePolicy measurePolicyA = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceEvenly(), Alignment.Companion.getCenterVertically(), composer, 54);
                long compositionId = composer.getCompositeKeyHashCode();
                // Folds the 64-bit key into an int by XOR of its high and low halves; for example
                // 0x0000000100000002 gives 1 ^ 2 = 3.
                int iHashCode = (int) (compositionId ^ compositionId >>> 32);
                CompositionLocalMap compositionLocalsM = composer.getCurrentCompositionLocalMap();
                Modifier layoutParamsM = ComposedModifierKt.materializeModifier(composer, layoutParamsK);
                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                // This reusable node is closed by endNode() below. The endReplaceGroup() after
                // it closes the group opened for the NONE branch.
                composer.startReusableNode();
                // Create a new layout node while inserting, otherwise reuse the existing one.
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                // The measure policy and the composition locals are applied on every pass. The key
                // hash below is applied only on insert or when it differs from the remembered one.
                composer.apply(measurePolicyA, ComposeUiNode.Companion.getSetMeasurePolicy());
                composer.apply(compositionLocalsM, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 nodeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // A recomposition with the same hash skips both the remember update and the setter
                // call.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(iHashCode))) {
                    composer.updateRememberedValue(iHashCode); composer.apply(iHashCode, nodeSetter);
                }
                composer.apply(layoutParamsM, ComposeUiNode.Companion.getSetModifier());
                BorderStroke borderStroke = ComposeInterop.BorderStroke(1.0f, ShareScreenKt.outlineColor(composer, 0));
                RoundedCornerShape roundedShape = ComposeInterop.RoundedCornerShape(12);
                // Both buttons share one outline style, a 1-unit border in
                // ShareScreenKt.outlineColor with corner radius 12; only the click callback and
                // the content lambda differ.
                ButtonKt.OutlinedButton(this.onFirstButton, null, false, roundedShape, null, null, borderStroke, null, null, UiBlockLambda.sizeButton, composer, 805306368, 438);
                BorderStroke borderStroke2 = ComposeInterop.BorderStroke(1.0f, ShareScreenKt.outlineColor(composer, 0));
                RoundedCornerShape roundedShape2 = ComposeInterop.RoundedCornerShape(12);
                ButtonKt.OutlinedButton(this.onSecondButton, null, false, roundedShape2, null, null, borderStroke2, null, null, UiBlockLambda.backgroundButton, composer, 805306368, 438);
                // This group is opened whether or not showToggle is set, so the slot layout stays
                // the same when the toggle button appears or disappears.
                composer.startReplaceGroup(-1917796236);
                if (this.showToggle) {
                    composer.startReplaceGroup(-1917794484);
                    Object objP = composer.rememberedValue();
                    // The remember has no key, so the StateAction is built on the first
                    // composition of this group and keeps the toggleState it captured then.
                    if (objP == composerEmptyMarker) {
                        objP = new StateAction(this.toggleState, 29);
                        composer.updateRememberedValue(objP);
                    }
                    Function0 onToggle = (Function0) objP;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(onToggle, null, false, null, null, null, null, null, null, UiBlockLambda.translateButton, composer, 805306374, 510);
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-852862313);
                DisplayMode displayMode3 = DisplayMode.ARABIC;
                // Only ARABIC selects the Arabic config and items; TRANSLATION and any other
                // non-NONE mode, such as EQUALIZER, get the translation ones.
                TextConfig textConfig2 = displayMode2 == displayMode3 ? this.arabicConfig : this.translationConfig;
                List list = displayMode2 == displayMode3 ? this.arabicItems : this.translationItems;
                composer.startReplaceGroup(-1551519895);
                boolean zG = composer.changed(displayMode2);
                Function1 arabicCallback = this.onArabicConfigChange;
                boolean zG2 = zG | composer.changed(arabicCallback);
                Function1 translationCallback = this.onTranslationConfigChange;
                boolean zG3 = zG2 | composer.changed(translationCallback);
                Object objP2 = composer.rememberedValue();
                // The listener is rebuilt when displayMode or either config callback changes, or
                // when the slot is empty; otherwise the cached one is reused. Mode 0 makes it
                // forward edits only in ARABIC or TRANSLATION.
                if (zG3 || objP2 == composerEmptyMarker) {
                    objP2 = new ConfigChangeListener(displayMode2, arabicCallback, translationCallback, 0);
                    composer.updateRememberedValue(objP2);
                }
                Function1 configListener = (Function1) objP2;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1551508069);
                Function1 settingsAction = this.onSettingsAction;
                boolean zG4 = composer.changed(settingsAction);
                Object objP3 = composer.rememberedValue();
                // Rebuilt only when onSettingsAction changes or the slot is still empty.
                if (zG4 || objP3 == composerEmptyMarker) {
                    objP3 = new OptionClickHandler(settingsAction, 9);
                    composer.updateRememberedValue(objP3);
                }
                Function0 onAction = (Function0) objP3;
                composer.endReplaceGroup();
                ShareScreenKt.TextSettings(textConfig2, list, configListener, onAction, composer, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
