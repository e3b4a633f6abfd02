/*
 * Eight shared composable bodies selected by an integer key, exposed as static instances for keys
 * 0 to 7. invoke takes a scope receiver, the Composer and an int of flags. It either skips the
 * group or emits UI: keys 0 and 1 draw a bordered preview box over a label inside a card column;
 * key 2 an icon and label for a button; key 3 a padded progress indicator for a list item; keys 4
 * to 6 a single label; key 7 an icon and label. Keys 0, 1 and 3 build layout nodes directly
 * through the composer's node calls.
 */
package app.quran.reader;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.util.ComposeInterop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class UiBlockLambda implements Function3 {

    /**
     * An instance holds no state but its key, so one instance per key is shared by every caller.
     */
    public static final UiBlockLambda cardPost = new UiBlockLambda(0);
    public static final UiBlockLambda cardStory = new UiBlockLambda(1);
    public static final UiBlockLambda retryButton = new UiBlockLambda(2);
    public static final UiBlockLambda listItem = new UiBlockLambda(3);
    public static final UiBlockLambda cancelButton = new UiBlockLambda(4);
    public static final UiBlockLambda sizeButton = new UiBlockLambda(5);
    public static final UiBlockLambda backgroundButton = new UiBlockLambda(6);
    public static final UiBlockLambda translateButton = new UiBlockLambda(7);

    /**
     * Selects the invoke branch and with it the receiver type: ColumnScope for 0 and 1,
     * LazyItemScope for 3, RowScope for all others.
     */
    public final int $lambdaKey;

    public UiBlockLambda(int key) {
        this.$lambdaKey = key;
    }

    /**
     * The second argument must be a Composer and the third a Number. Each branch casts the first
     * argument to its own scope type, so using an instance in the wrong kind of content block
     * fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj2;
        switch (this.$lambdaKey) {
            case 0:
                ColumnScope modifiers = (ColumnScope) obj;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(modifiers, "$this$Card");
                // Every branch uses this check. It skips only when bit 0 of the flags is clear,
                // bit 4 is set and the composer reports it may skip. Flags 16 or 18 give 16 and
                // may skip; flags 0, 1 or 17 always render.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    // The group's earlier output stays in place instead of being emitted again.
                    composer.skipToGroupEnd();
                } else {
                    Modifier.Companion companion = Modifier.Companion;
                    // The outer Box fills the whole card and places children from the top-start
                    // corner.
                    Modifier info = SizeKt.fillMaxSize(companion, 1.0f);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    long keyHash = composer.getCompositeKeyHashCode();
                    // Folds the 64-bit composite key into an int by XORing its high and low
                    // halves: a key of 0x0000000100000002 gives 1 ^ 2 = 3.
                    int hash = (int) (keyHash ^ (keyHash >>> 32));
                    // The locals and the materialized modifier are read before the node starts.
                    // They are applied to it right after, together with the measure policy and
                    // hash.
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier modifiers2 = ComposedModifierKt.materializeModifier(composer, info);
                    Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                    // When the composer is inserting, a new node is created from ComposeUiNode's
                    // constructor; otherwise the existing node at this position is reused, and the
                    // setters below update it.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 nodeSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
                    // The setters run in the order measure policy, composition locals, key hash,
                    // modifier. Each comes after createNode or useNode so that it targets the node
                    // just started.
                    composer.apply(measurePolicy, nodeSetter);
                    Function2 nodeSetter2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    composer.apply(locals, nodeSetter2);
                    Function2 nodeSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The hash is remembered and then applied only on insertion or when the
                    // remembered value differs. Recomposing here with an unchanged key does not
                    // apply it again.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash))) {
                        composer.updateRememberedValue(hash); composer.apply(hash, nodeSetter3);
                    }
                    Function2 nodeSetter4 = ComposeUiNode.Companion.getSetModifier();
                    composer.apply(modifiers2, nodeSetter4);
                    // The inner Column stacks its children from the top and centers them
                    // horizontally. It is started while the Box is still open, so it becomes the
                    // Box's child.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composer, 48);
                    long keyHash2 = composer.getCompositeKeyHashCode();
                    int hash2 = (int) (keyHash2 ^ (keyHash2 >>> 32));
                    CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
                    // The inner node's modifier is the bare Modifier, so the Column adds no size
                    // or padding of its own.
                    Modifier modifiers3 = ComposedModifierKt.materializeModifier(composer, companion);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    composer.apply(columnPolicy, nodeSetter);
                    composer.apply(locals2, nodeSetter2);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash2))) {
                        composer.updateRememberedValue(hash2); composer.apply(hash2, nodeSetter3);
                    }
                    composer.apply(modifiers3, nodeSetter4);
                    // Preview placeholder: a box sized with 60 and bordered with width 2 and
                    // corner 8. The border color comes from dividerColor through copy with 0.5f.
                    BoxKt.Box(ComposeInterop.border(ComposeInterop.size(companion, 60), 2, ComposeInterop.copy(ShareScreenKt.dividerColor(composer, 0), 0.5f), ComposeInterop.RoundedCornerShape(8)), composer, 0);
                    SpacerKt.Spacer(ComposeInterop.height(companion, 12), composer, 0);
                    // Text calls colored by the labelColor composable pass 6 as the first trailing
                    // flag, while those with a precomputed color pass 390. This pattern holds in
                    // every branch.
                    ComposeInterop.Text("\u067e\u0633\u062a (\u06f1:\u06f1)", null, ShareScreenKt.labelColor(composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                    // Closes the Column and then the Box; each of the two startReusableNode calls
                    // above is matched by exactly one endNode here.
                    composer.endNode();
                    composer.endNode();
                }
                // Every branch returns the same Unit instance, whether it skipped or rendered.
                return unit;
            // Key 1 repeats key 0's Box-over-Column build. It differs only in the preview box's
            // size arguments (60 and 106 instead of a single 60) and in its label.
            case 1:
                ColumnScope modifiers4 = (ColumnScope) obj;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(modifiers4, "$this$Card");
                if ((intValue2 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier.Companion companion2 = Modifier.Companion;
                    Modifier info2 = SizeKt.fillMaxSize(companion2, 1.0f);
                    MeasurePolicy measurePolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    long keyHash3 = composer.getCompositeKeyHashCode();
                    int hash3 = (int) (keyHash3 ^ (keyHash3 >>> 32));
                    CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
                    Modifier modifiers5 = ComposedModifierKt.materializeModifier(composer, info2);
                    Function0 nodeConstructor2 = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor2);
                    } else {
                        composer.useNode();
                    }
                    Function2 nodeSetter5 = ComposeUiNode.Companion.getSetMeasurePolicy();
                    composer.apply(measurePolicy2, nodeSetter5);
                    Function2 nodeSetter6 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    composer.apply(locals3, nodeSetter6);
                    Function2 nodeSetter7 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash3))) {
                        composer.updateRememberedValue(hash3); composer.apply(hash3, nodeSetter7);
                    }
                    Function2 nodeSetter8 = ComposeUiNode.Companion.getSetModifier();
                    composer.apply(modifiers5, nodeSetter8);
                    MeasurePolicy columnPolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composer, 48);
                    long keyHash4 = composer.getCompositeKeyHashCode();
                    int hash4 = (int) (keyHash4 ^ (keyHash4 >>> 32));
                    CompositionLocalMap locals4 = composer.getCurrentCompositionLocalMap();
                    Modifier modifiers6 = ComposedModifierKt.materializeModifier(composer, companion2);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor2);
                    } else {
                        composer.useNode();
                    }
                    composer.apply(columnPolicy2, nodeSetter5);
                    composer.apply(locals4, nodeSetter6);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash4))) {
                        composer.updateRememberedValue(hash4); composer.apply(hash4, nodeSetter7);
                    }
                    composer.apply(modifiers6, nodeSetter8);
                    BoxKt.Box(ComposeInterop.border(ComposeInterop.size(companion2, 60, 106), 2, ComposeInterop.copy(ShareScreenKt.dividerColor(composer, 0), 0.5f), ComposeInterop.RoundedCornerShape(8)), composer, 0);
                    SpacerKt.Spacer(ComposeInterop.height(companion2, 12), composer, 0);
                    ComposeInterop.Text("\u0627\u0633\u062a\u0648\u0631\u06cc (\u06f9:\u06f1\u06f6)", null, ShareScreenKt.labelColor(composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                    composer.endNode();
                    composer.endNode();
                }
                return unit;
            // Key 2's icon and label share one color value computed once, so they always match. A
            // Spacer of width 8 separates them in the button's row.
            case 2:
                RowScope buttonScope = (RowScope) obj;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((intValue3 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector refreshIcon = ShareScreenKt.refreshIcon();
                    long contentColor = ColorKt.Color(0xFFFFFFFFL);
                    Modifier.Companion companion3 = Modifier.Companion;
                    ComposeInterop.Icon(refreshIcon, null, ComposeInterop.size(companion3, 18), contentColor, composer, 3504, 0);
                    SpacerKt.Spacer(ComposeInterop.width(companion3, 8), composer, 0);
                    ComposeInterop.Text("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", null, contentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                }
                return unit;
            // Key 3 is a single Box that fills the item's width with padding 16 and holds a
            // progress indicator sized 24 in accentColor. Only one node is started, so one endNode
            // closes it.
            case 3:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                int intValue4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((intValue4 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier.Companion companion4 = Modifier.Companion;
                    Modifier paddedModifier = ComposeInterop.padding(SizeKt.fillMaxWidth(companion4, 1.0f), 16);
                    MeasurePolicy measurePolicy3 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    long keyHash5 = composer.getCompositeKeyHashCode();
                    int hash5 = (int) (keyHash5 ^ (keyHash5 >>> 32));
                    CompositionLocalMap locals5 = composer.getCurrentCompositionLocalMap();
                    Modifier modifiers7 = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    Function0 nodeConstructor3 = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor3);
                    } else {
                        composer.useNode();
                    }
                    // Unlike keys 0 and 1, the setters are fetched inline, since this branch
                    // starts only one node.
                    composer.apply(measurePolicy3, ComposeUiNode.Companion.getSetMeasurePolicy());
                    composer.apply(locals5, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 nodeSetter9 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hash5))) {
                        composer.updateRememberedValue(hash5); composer.apply(hash5, nodeSetter9);
                    }
                    composer.apply(modifiers7, ComposeUiNode.Companion.getSetModifier());
                    ComposeInterop.CircularProgressIndicator(ComposeInterop.size(companion4, 24), ShareScreenKt.accentColor, composer, 54, 0);
                    composer.endNode();
                }
                return unit;
            // Keys 4 to 6 emit only a label: key 4 in accentColor for a TextButton, keys 5 and 6
            // in labelColor for an OutlinedButton. The receiver-check names differ to match.
            case 4:
                RowScope buttonScope2 = (RowScope) obj;
                int intValue5 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope2, "$this$TextButton");
                if ((intValue5 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeInterop.Text("\u0627\u0646\u0635\u0631\u0627\u0641", null, ShareScreenKt.accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                }
                return unit;
            case 5:
                RowScope buttonScope3 = (RowScope) obj;
                int intValue6 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope3, "$this$OutlinedButton");
                if ((intValue6 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeInterop.Text("\u0627\u0628\u0639\u0627\u062f", null, ShareScreenKt.labelColor(composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                }
                return unit;
            case 6:
                RowScope buttonScope4 = (RowScope) obj;
                int intValue7 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope4, "$this$OutlinedButton");
                if ((intValue7 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeInterop.Text("\u067e\u0633\u200c\u0632\u0645\u06cc\u0646\u0647", null, ShareScreenKt.labelColor(composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                }
                return unit;
            // The default branch covers key 7 and any other unlisted value. It shows a translate
            // icon sized 18 and a label, both in accentColor, separated by a Spacer of width 4,
            // half the gap key 2 uses.
            default:
                RowScope buttonScope5 = (RowScope) obj;
                int intValue8 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope5, "$this$TextButton");
                if ((intValue8 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector translateIcon = ShareScreenKt.translateIcon();
                    long accentColor = ShareScreenKt.accentColor;
                    Modifier.Companion companion5 = Modifier.Companion;
                    ComposeInterop.Icon(translateIcon, null, ComposeInterop.size(companion5, 18), accentColor, composer, 3504, 0);
                    SpacerKt.Spacer(ComposeInterop.width(companion5, 4), composer, 0);
                    ComposeInterop.Text("\u0645\u062a\u0631\u062c\u0645", null, accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                }
                return unit;
        }
    }
}
