package app.quran.reader;

import actions.StateToggle;
import app.listeners3.AdScheduler;
import app.quiz.ui2.OptionClickHandler;
import border.BorderStroke;
import checks.Checks;
import functions.Callback0;
import functions.Callback1;
import functions.Callback3;
import lang.Unit;
import layout.Arrangements;
import layout.CardColumnScope;
import app.quran.ui.ColumnMeasure;
import app.quran.ui.MeasurePolicy;
import material.Buttons;
import modifiers.ModifierHelper;
import node.ComposeNodeFactories;
import node.NodeConstructor;
import node.NodeSetter;
import paint.NodeUpdates;
import runtime.Composer;
import runtime.ComposerEmptyMarker;
import runtime.ComposerEmpties;
import runtime.ComposerHelper;
import runtime.CompositionLocals;
import runtime.MutableState;
import shape.RoundedShape;
import shape.Shapes;
import ui.Alignments;
import ui.LayoutParams;
import ui.ModifierCompanion;

import java.util.List;

/**
 * With DisplayMode.NONE it shows a column holding two outlined buttons and an optional toggle. Any
 * other mode shows text settings for Arabic or translation.
 */
public final class CardContent implements Callback3 {
    public final DisplayMode displayMode;
    public final TextConfig arabicConfig;
    public final TextConfig translationConfig;
    public final List arabicItems;
    public final List translationItems;
    public final Callback1 onArabicConfigChange;
    public final Callback1 onTranslationConfigChange;
    public final Callback1 onSettingsAction;
    public final Callback0 onFirstButton;
    public final Callback0 onSecondButton;
    public final boolean showToggle;
    public final MutableState toggleState;

    public CardContent(DisplayMode displayMode, TextConfig textConfig, TextConfig textConfig2, List list, List list2, Callback1 callback, Callback1 callback2, Callback1 callback3, Callback0 action, Callback0 action2, boolean z, MutableState state) {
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
        CardColumnScope columnScope = (CardColumnScope) obj;
        Composer composer = (Composer) obj2;
        // Skipped only when the masked flags equal 16 and the composer allows skipping.
        if ((iIntValue & 17) != 16 || !composer.getSkipping()) {
            ComposerEmptyMarker composerEmptyMarker = ComposerEmpties.EMPTY;
            DisplayMode displayMode = DisplayMode.NONE;
            DisplayMode displayMode2 = this.displayMode;
            if (displayMode2 == displayMode) {
                composer.startGroup(-854054883);
                LayoutParams layoutParamsK = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.e(ModifierCompanion.INSTANCE, 1.0f), 16, 12);
                MeasurePolicy measurePolicyA = ColumnMeasure.policy(Arrangements.spaced, Alignments.horizontalCenter, composer, 54);
                long compositionId = composer.compoundKeyHash;
                // Folds the 64-bit hash into an int by XOR-ing its high and low halves. Example:
                // 0x1_00000002 gives 1 ^ 2 = 3.
                int iHashCode = (int) (compositionId ^ compositionId >>> 32);
                CompositionLocals compositionLocalsM = composer.currentLocals();
                LayoutParams layoutParamsM = ModifierHelper.materialize(composer, layoutParamsK);
                NodeConstructor nodeConstructor = ComposeNodeFactories.constructor;
                // This reusable node is closed by endGroup(true) below. The endGroup(false) after
                // it closes the group opened for the NONE branch.
                composer.startReusableNode();
                // Create a new layout node while inserting, otherwise reuse the existing one.
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposerHelper.set(composer, measurePolicyA, ComposeNodeFactories.setMeasurePolicy);
                ComposerHelper.set(composer, compositionLocalsM, ComposeNodeFactories.setLocals);
                NodeSetter nodeSetter = ComposeNodeFactories.setKeyHash;
                // The key hash is written only on insert or when it differs from the remembered
                // value, which avoids rewriting the node on every pass.
                if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(iHashCode))) {
                    NodeUpdates.updateKeyHash(iHashCode, composer, iHashCode, nodeSetter);
                }
                ComposerHelper.set(composer, layoutParamsM, ComposeNodeFactories.setModifier);
                BorderStroke borderStroke = AdScheduler.borderStroke(1.0f, ShareScreenKt.outlineColor(composer));
                RoundedShape roundedShape = Shapes.rounded(12);
                Buttons.outlinedButton(this.onFirstButton, null, false, roundedShape, null, borderStroke, null, ShareComposables.firstButtonLabel, composer, 805306368, 438);
                BorderStroke borderStroke2 = AdScheduler.borderStroke(1.0f, ShareScreenKt.outlineColor(composer));
                RoundedShape roundedShape2 = Shapes.rounded(12);
                Buttons.outlinedButton(this.onSecondButton, null, false, roundedShape2, null, borderStroke2, null, ShareComposables.secondButtonLabel, composer, 805306368, 438);
                composer.startGroup(-1917796236);
                if (this.showToggle) {
                    composer.startGroup(-1917794484);
                    Object objP = composer.rememberedValue();
                    // The toggle handler is remembered once with no changed() check, so it keeps
                    // the first toggleState it captured.
                    if (objP == composerEmptyMarker) {
                        objP = new StateToggle(this.toggleState, 29);
                        composer.updateRememberedValue(objP);
                    }
                    Callback0 onToggle = (Callback0) objP;
                    composer.endGroup(false);
                    Buttons.textButton(onToggle, null, false, null, null, null, ShareComposables.toggleButtonLabel, composer, 805306374, 510);
                }
                composer.endGroup(false);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startGroup(-852862313);
                DisplayMode displayMode3 = DisplayMode.ARABIC;
                // Any mode other than ARABIC, EQUALIZER included, uses the translation config and
                // items.
                TextConfig textConfig2 = displayMode2 == displayMode3 ? this.arabicConfig : this.translationConfig;
                List list = displayMode2 == displayMode3 ? this.arabicItems : this.translationItems;
                composer.startGroup(-1551519895);
                // The listener captures the mode and both callbacks, so a change to any of the
                // three rebuilds it.
                boolean zG = composer.changed(displayMode2);
                Callback1 arabicCallback = this.onArabicConfigChange;
                boolean zG2 = zG | composer.changed(arabicCallback);
                Callback1 translationCallback = this.onTranslationConfigChange;
                boolean zG3 = zG2 | composer.changed(translationCallback);
                Object objP2 = composer.rememberedValue();
                if (zG3 || objP2 == composerEmptyMarker) {
                    // Mode 0 ignores configs while the display mode is neither ARABIC nor
                    // TRANSLATION.
                    objP2 = new ConfigChangeListener(displayMode2, arabicCallback, translationCallback, 0);
                    composer.updateRememberedValue(objP2);
                }
                Callback1 configListener = (Callback1) objP2;
                composer.endGroup(false);
                composer.startGroup(-1551508069);
                Callback1 settingsAction = this.onSettingsAction;
                boolean zG4 = composer.changed(settingsAction);
                Object objP3 = composer.rememberedValue();
                if (zG4 || objP3 == composerEmptyMarker) {
                    objP3 = new OptionClickHandler(settingsAction, 9);
                    composer.updateRememberedValue(objP3);
                }
                Callback0 onAction = (Callback0) objP3;
                composer.endGroup(false);
                ShareScreenKt.TextSettings(textConfig2, list, configListener, onAction, composer, 0);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
