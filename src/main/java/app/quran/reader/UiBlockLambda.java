package app.quran.reader;

import checks.ComposeChecks;
import core.Unit;
import app.dispatch.AppUtils;
import functions.AnimatedVisibilityContent;
import graphics.ColorValue;
import graphics.StringUtils;
import icons.AccessChecker;
import lazy.LazyItemScope;
import app.quran.ui.ArrangementSpec;
import app.quran.ui.BoxMeasure;
import layout.BoxMeasurePolicies;
import layout.ButtonScope;
import app.quran.ui.ColumnMeasurePolicy;
import app.quran.ui.HorizontalAlignModifiers;
import app.quran.ui.SpacerLayout;
import material.AppBottomButton;
import material.AppTextField;
import material.DividerComponent;
import measure.MeasurePolicy;
import modifiers.ModifierHelper;
import node.ComposeNodeCompanion;
import node.ComposeNodeFactories;
import node.NodeConstructor;
import node.NodeSetter;
import runtime.Composer;
import runtime.ComposerHelper;
import runtime.CompositionLocals;
import shape.Dp;
import symbols.GroupMemberActions;
import ui.Alignments;
import ui.LayoutParams;
import ui.ModifierCompanion;
import vector.Icon;

/**
 * Eight composable bodies share this one class, and $lambdaKey picks which one runs. Each shared
 * instance below fixes one key, so one object per body is enough.
 */
public final class UiBlockLambda implements AnimatedVisibilityContent {

    public static final UiBlockLambda cardPost = new UiBlockLambda(0);
    public static final UiBlockLambda cardStory = new UiBlockLambda(1);
    public static final UiBlockLambda retryButton = new UiBlockLambda(2);
    public static final UiBlockLambda listItem = new UiBlockLambda(3);
    public static final UiBlockLambda cancelButton = new UiBlockLambda(4);
    public static final UiBlockLambda sizeButton = new UiBlockLambda(5);
    public static final UiBlockLambda backgroundButton = new UiBlockLambda(6);
    public static final UiBlockLambda translateButton = new UiBlockLambda(7);

    /**
     * Keys 0 to 6 map to explicit cases. Any other value, including 7, falls into the default
     * branch.
     */
    public final int $lambdaKey;

    public UiBlockLambda(int key) {
        this.$lambdaKey = key;
    }

    @Override // functions.AnimatedVisibilityContent
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj2;
        switch (this.$lambdaKey) {
            case 0:
                HorizontalAlignModifiers modifiers = (HorizontalAlignModifiers) obj;
                int intValue = ((Number) obj3).intValue();
                ComposeChecks.checkNotNullParameter(modifiers, "$this$Card");
                // The body is skipped only when bit 4 of the flags is set, bit 0 is clear, and the
                // composer reports that skipping is allowed. Otherwise it is emitted in full.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    LayoutParams info = androidx.compose.foundation.layout.c_2.c(companion, 1.0f);
                    MeasurePolicy measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.topStart, false);
                    long keyHash = composer.compoundKeyHash;
                    // Folds the 64-bit compound key into an int by XOR of its high and low halves.
                    // For example, 0x0000000100000002 becomes 3.
                    int hash = (int) (keyHash ^ (keyHash >>> 32));
                    CompositionLocals locals = composer.currentCompositionLocals();
                    LayoutParams modifiers2 = ModifierHelper.materialize(composer, info);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    NodeConstructor nodeConstructor = ComposeNodeFactories.constructor;
                    // The node must be started before it is created or reused. When inserting, a
                    // new node is built; otherwise the existing node at this position is reused.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter nodeSetter = ComposeNodeFactories.setMeasurePolicy;
                    ComposerHelper.applySetter(composer, measurePolicy, nodeSetter);
                    NodeSetter nodeSetter2 = ComposeNodeFactories.setCompositionLocals;
                    ComposerHelper.applySetter(composer, locals, nodeSetter2);
                    NodeSetter nodeSetter3 = ComposeNodeFactories.setCompositeKeyHash;
                    // The key hash is written only on insert or when the remembered value differs.
                    // This avoids a redundant update on every recomposition.
                    if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), Integer.valueOf(hash))) {
                        StringUtils.updateCompositeKeyHash(hash, composer, hash, nodeSetter3);
                    }
                    NodeSetter nodeSetter4 = ComposeNodeFactories.setModifier;
                    ComposerHelper.applySetter(composer, modifiers2, nodeSetter4);
                    // The second node is a column nested inside the box above. Its setters reuse
                    // the same node setters as the box.
                    ColumnMeasurePolicy columnPolicy = BoxMeasure.columnMeasurePolicy(ArrangementSpec.top, Alignments.centerHorizontally, composer, 48);
                    long keyHash2 = composer.compoundKeyHash;
                    int hash2 = (int) (keyHash2 ^ (keyHash2 >>> 32));
                    CompositionLocals locals2 = composer.currentCompositionLocals();
                    LayoutParams modifiers3 = ModifierHelper.materialize(composer, companion);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerHelper.applySetter(composer, columnPolicy, nodeSetter);
                    ComposerHelper.applySetter(composer, locals2, nodeSetter2);
                    if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), Integer.valueOf(hash2))) {
                        StringUtils.updateCompositeKeyHash(hash2, composer, hash2, nodeSetter3);
                    }
                    ComposerHelper.applySetter(composer, modifiers3, nodeSetter4);
                    // Bordered placeholder with border width 2, the divider colour at half alpha
                    // and a rounded shape of 8.
                    BoxMeasurePolicies.box(AppUtils.applyBorder(androidx.compose.foundation.layout.c_2.l(companion, 60), 2, ColorValue.copyWithAlpha(0.5f, ShareScreenKt.dividerColor(composer)), Dp.rounded(8)), composer, 0);
                    SpacerLayout.spacer(composer, androidx.compose.foundation.layout.c_2.g(companion, 12));
                    AppTextField.text("\u067e\u0633\u062a (\u06f1:\u06f1)", null, ShareScreenKt.labelColor(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                    // The two end(true) calls close the column and then the box. They must stay
                    // paired with the two startReusableNode calls, or the groups become
                    // unbalanced.
                    composer.end(true);
                    composer.end(true);
                }
                return unit;
            case 1:
                HorizontalAlignModifiers modifiers4 = (HorizontalAlignModifiers) obj;
                int intValue2 = ((Number) obj3).intValue();
                ComposeChecks.checkNotNullParameter(modifiers4, "$this$Card");
                if ((intValue2 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ModifierCompanion companion2 = ModifierCompanion.INSTANCE;
                    LayoutParams info2 = androidx.compose.foundation.layout.c_2.c(companion2, 1.0f);
                    MeasurePolicy measurePolicy2 = BoxMeasurePolicies.boxMeasurePolicy(Alignments.topStart, false);
                    long keyHash3 = composer.compoundKeyHash;
                    int hash3 = (int) (keyHash3 ^ (keyHash3 >>> 32));
                    CompositionLocals locals3 = composer.currentCompositionLocals();
                    LayoutParams modifiers5 = ModifierHelper.materialize(composer, info2);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    NodeConstructor nodeConstructor2 = ComposeNodeFactories.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor2);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter nodeSetter5 = ComposeNodeFactories.setMeasurePolicy;
                    ComposerHelper.applySetter(composer, measurePolicy2, nodeSetter5);
                    NodeSetter nodeSetter6 = ComposeNodeFactories.setCompositionLocals;
                    ComposerHelper.applySetter(composer, locals3, nodeSetter6);
                    NodeSetter nodeSetter7 = ComposeNodeFactories.setCompositeKeyHash;
                    if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), Integer.valueOf(hash3))) {
                        StringUtils.updateCompositeKeyHash(hash3, composer, hash3, nodeSetter7);
                    }
                    NodeSetter nodeSetter8 = ComposeNodeFactories.setModifier;
                    ComposerHelper.applySetter(composer, modifiers5, nodeSetter8);
                    ColumnMeasurePolicy columnPolicy2 = BoxMeasure.columnMeasurePolicy(ArrangementSpec.top, Alignments.centerHorizontally, composer, 48);
                    long keyHash4 = composer.compoundKeyHash;
                    int hash4 = (int) (keyHash4 ^ (keyHash4 >>> 32));
                    CompositionLocals locals4 = composer.currentCompositionLocals();
                    LayoutParams modifiers6 = ModifierHelper.materialize(composer, companion2);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor2);
                    } else {
                        composer.useNode();
                    }
                    ComposerHelper.applySetter(composer, columnPolicy2, nodeSetter5);
                    ComposerHelper.applySetter(composer, locals4, nodeSetter6);
                    if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), Integer.valueOf(hash4))) {
                        StringUtils.updateCompositeKeyHash(hash4, composer, hash4, nodeSetter7);
                    }
                    ComposerHelper.applySetter(composer, modifiers6, nodeSetter8);
                    // Same layout as the post card. Only the size arguments passed for the
                    // bordered box differ, 60 and 106.
                    BoxMeasurePolicies.box(AppUtils.applyBorder(androidx.compose.foundation.layout.c_2.m(companion2, 60, 106), 2, ColorValue.copyWithAlpha(0.5f, ShareScreenKt.dividerColor(composer)), Dp.rounded(8)), composer, 0);
                    SpacerLayout.spacer(composer, androidx.compose.foundation.layout.c_2.g(companion2, 12));
                    AppTextField.text("\u0627\u0633\u062a\u0648\u0631\u06cc (\u06f9:\u06f1\u06f6)", null, ShareScreenKt.labelColor(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                    composer.end(true);
                    composer.end(true);
                }
                return unit;
            case 2:
                ButtonScope buttonScope = (ButtonScope) obj;
                int intValue3 = ((Number) obj3).intValue();
                ComposeChecks.checkNotNullParameter(buttonScope, "$this$Button");
                if ((intValue3 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Icon refreshIcon = AccessChecker.refreshIcon();
                    long contentColor = ColorValue.white;
                    ModifierCompanion companion3 = ModifierCompanion.INSTANCE;
                    // The icon and the label below share contentColor, so both are drawn white.
                    AppBottomButton.icon(refreshIcon, null, androidx.compose.foundation.layout.c_2.l(companion3, 18), contentColor, composer, 3504, 0);
                    SpacerLayout.spacer(composer, androidx.compose.foundation.layout.c_2.o(companion3, 8));
                    AppTextField.text("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", null, contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                }
                return unit;
            case 3:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                int intValue4 = ((Number) obj3).intValue();
                ComposeChecks.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((intValue4 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ModifierCompanion companion4 = ModifierCompanion.INSTANCE;
                    LayoutParams paddedModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.e(companion4, 1.0f), 16);
                    MeasurePolicy measurePolicy3 = BoxMeasurePolicies.boxMeasurePolicy(Alignments.topStart, false);
                    long keyHash5 = composer.compoundKeyHash;
                    int hash5 = (int) (keyHash5 ^ (keyHash5 >>> 32));
                    CompositionLocals locals5 = composer.currentCompositionLocals();
                    LayoutParams modifiers7 = ModifierHelper.materialize(composer, paddedModifier);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    NodeConstructor nodeConstructor3 = ComposeNodeFactories.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor3);
                    } else {
                        composer.useNode();
                    }
                    ComposerHelper.applySetter(composer, measurePolicy3, ComposeNodeFactories.setMeasurePolicy);
                    ComposerHelper.applySetter(composer, locals5, ComposeNodeFactories.setCompositionLocals);
                    NodeSetter nodeSetter9 = ComposeNodeFactories.setCompositeKeyHash;
                    if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), Integer.valueOf(hash5))) {
                        StringUtils.updateCompositeKeyHash(hash5, composer, hash5, nodeSetter9);
                    }
                    ComposerHelper.applySetter(composer, modifiers7, ComposeNodeFactories.setModifier);
                    DividerComponent.indicator(androidx.compose.foundation.layout.c_2.l(companion4, 24), ShareScreenKt.accentColor, 0.0f, 0L, 0, composer, 54, 28);
                    // This branch opens one node, so it closes with a single end(true).
                    composer.end(true);
                }
                return unit;
            case 4:
                ButtonScope buttonScope2 = (ButtonScope) obj;
                int intValue5 = ((Number) obj3).intValue();
                ComposeChecks.checkNotNullParameter(buttonScope2, "$this$TextButton");
                if ((intValue5 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppTextField.text("\u0627\u0646\u0635\u0631\u0627\u0641", null, ShareScreenKt.accentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                }
                return unit;
            case 5:
                ButtonScope buttonScope3 = (ButtonScope) obj;
                int intValue6 = ((Number) obj3).intValue();
                ComposeChecks.checkNotNullParameter(buttonScope3, "$this$OutlinedButton");
                if ((intValue6 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppTextField.text("\u0627\u0628\u0639\u0627\u062f", null, ShareScreenKt.labelColor(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                }
                return unit;
            case 6:
                ButtonScope buttonScope4 = (ButtonScope) obj;
                int intValue7 = ((Number) obj3).intValue();
                ComposeChecks.checkNotNullParameter(buttonScope4, "$this$OutlinedButton");
                if ((intValue7 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppTextField.text("\u067e\u0633\u200c\u0632\u0645\u06cc\u0646\u0647", null, ShareScreenKt.labelColor(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                }
                return unit;
            // Handles key 7 and any key not matched above.
            default:
                ButtonScope buttonScope5 = (ButtonScope) obj;
                int intValue8 = ((Number) obj3).intValue();
                ComposeChecks.checkNotNullParameter(buttonScope5, "$this$TextButton");
                if ((intValue8 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Icon translateIcon = GroupMemberActions.translateIcon();
                    // Icon and label both use the accent colour.
                    long accentColor = ShareScreenKt.accentColor;
                    ModifierCompanion companion5 = ModifierCompanion.INSTANCE;
                    AppBottomButton.icon(translateIcon, null, androidx.compose.foundation.layout.c_2.l(companion5, 18), accentColor, composer, 3504, 0);
                    SpacerLayout.spacer(composer, androidx.compose.foundation.layout.c_2.o(companion5, 4));
                    AppTextField.text("\u0645\u062a\u0631\u062c\u0645", null, accentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                }
                return unit;
        }
    }
}
