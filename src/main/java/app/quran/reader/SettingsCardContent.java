/*
 * Emits the settings card by driving the Compose Composer directly. One outer column holds four
 * rows separated by three dividers, and the pause row is followed by an option column that exists
 * only while pausing shows on. Every layout node goes through the same create-or-reuse sequence
 * and is closed by endNode in reverse order of opening. Click and change handlers are cached in
 * the composer's remembered slots inside replace groups and receive the shared MutableState
 * fields, which the card also reads to choose checked, selected, visible and slider values. Start
 * and end calls for nodes and groups must stay balanced and nested exactly as written.
 */
package app.quran.reader;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SwitchColors;
import app.util.ComposeInterop;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import android.content.Context;

/**
 * Body of the settings card: a column holding, in order, the reciter button, the audio-translation
 * switch with its optional button, the pause-between-verses switch with its options, and the
 * repeat-count slider. Every control takes !(Boolean) isBusyState.getValue() as its enabled flag.
 */
public final class SettingsCardContent implements Function3 {
    /**
     * Color of both button borders and of all three dividers.
     */
    public final long borderColor;
    public final long textColor;
    public final Context context;
    public final MutableState selectedFileState;
    public final MutableState isBusyState;
    /**
     * Only handed to the content slot of the reciter button.
     */
    public final MutableState titleState;
    /**
     * Feeds the switch, radio and slider colors.
     */
    public final long iconColor;
    /**
     * Boolean that checks the audio-translation switch and, while true, adds the second button to
     * that row.
     */
    public final MutableState switchState;
    /**
     * durationState and countState are only passed to TranslationActionHandler; this class never
     * reads them itself.
     */
    public final MutableState durationState;
    public final MutableState countState;
    /**
     * Only handed to the content slot of the translation button.
     */
    public final MutableState shuffleState;
    /**
     * True selects the first radio option and hides the slider; false selects the second option
     * and shows the slider.
     */
    public final MutableState enabledState;
    /**
     * Integer shown in the second option's label and fed to the 1 to 15 slider; a value above 0
     * keeps the pause switch on and the options visible even while enabledState is false.
     */
    public final MutableState countValueState;
    /**
     * Used as the radio buttons' second color and as the text color of both option labels.
     */
    public final long secondaryColor;
    /**
     * Integer shown in the repeat label and driving the 1 to 5 slider.
     */
    public final MutableState repeatCountState;

    /**
     * Stores each argument as given with no checks, so the card reads whatever the caller's states
     * hold at composition time.
     */
    public SettingsCardContent(long borderColor, long textColor, Context context, MutableState selectedFileState,
                 MutableState isBusyState, MutableState titleState, long iconColor, MutableState switchState,
                 MutableState durationState, MutableState countState, MutableState shuffleState, MutableState enabledState,
                 MutableState countValueState, long secondaryColor, MutableState repeatCountState) {
        this.borderColor = borderColor;
        this.textColor = textColor;
        this.context = context;
        this.selectedFileState = selectedFileState;
        this.isBusyState = isBusyState;
        this.titleState = titleState;
        this.iconColor = iconColor;
        this.switchState = switchState;
        this.durationState = durationState;
        this.countState = countState;
        this.shuffleState = shuffleState;
        this.enabledState = enabledState;
        this.countValueState = countValueState;
        this.secondaryColor = secondaryColor;
        this.repeatCountState = repeatCountState;
    }

    /**
     * The arguments are the card scope, the composer and a flag int, and other types throw
     * ClassCastException. It always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope horizontalAlignModifiers = (ColumnScope) obj;
        Composer composerImpl = (Composer) obj2;
        int i = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(horizontalAlignModifiers, "$this$Card");
        // The short path runs only when bit 0 of i is clear, bit 4 is set and composerImpl.getSkipping() is
        // true. Then skipToGroupEnd() runs and nothing below is emitted. For example, i = 16 can skip and i =
        // 17 never does.
        if ((i & 17) == 16 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Modifier.Companion is the empty modifier that each layout below starts from.
            Modifier.Companion companion = Modifier.Companion;
            // The spacings 16, 8 and the 12 below are reused across the card as padding, spacer
            // width and button corner radius.
            float largeSpacing = 16;
            float smallSpacing = 8;
            Modifier cardPadding = ComposeInterop.padding(companion, largeSpacing, smallSpacing);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal alignment = Alignment.Companion.getStart();
            // Outer column with top arrangement and start alignment; top and alignment are reused
            // later by the option column.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment, composerImpl, 0);
            // The key hash is folded to 32 bits by xoring its two halves. For example, 0x0000000300000005
            // gives 3 ^ 5 = 6. The same fold is repeated before every node below.
            long j = composerImpl.getCompoundKeyHash() & 0xFFFFFFFFL;
            int i2 = (int) (j ^ (j >>> 32));
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier composed = ComposedModifierKt.materializeModifier(composerImpl, cardPadding);
            ComposeUiNode.Companion.getClass();
            // The node constructor and the four setters below are fetched once and shared by every
            // node in this method, so they must exist before the first node opens.
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // This sequence repeats for every layout below. Start with startReusableNode, create through
            // createNode(constructor) when inserting or reuse through useNode otherwise, then set measure policy,
            // locals, key hash and modifier in that order. Each node started with startReusableNode is closed
            // later by exactly one endNode().
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            composerImpl.apply(columnPolicy, setMeasurePolicy);
            Function2 setCompositionLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            composerImpl.apply(localMap, setCompositionLocalMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only for a new node or when the stored rememberedValue() differs
            // from i2.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), i2)) {
                composerImpl.updateRememberedValue(i2); composerImpl.apply(i2, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            composerImpl.apply(composed, setModifier);
            // First row: full width, and SpaceBetween puts the label at the start edge and the
            // button at the end edge.
            Modifier companion2 = SizeKt.fillMaxWidth(companion, 1.0f);
            float mediumSpacing = 12;
            Modifier companion3 = ComposeInterop.padding(companion2, 0.0f, mediumSpacing);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Arrangement.HorizontalOrVertical rowArrangement = Arrangement.INSTANCE.getSpaceBetween();
            // rowArrangement and verticalAlignment are reused by the audio-translation row.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, verticalAlignment, composerImpl, 54);
            long j2 = composerImpl.getCompoundKeyHash() & 0xFFFFFFFFL;
            int i3 = (int) (j2 ^ (j2 >>> 32));
            CompositionLocalMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
            Modifier composed2 = ComposedModifierKt.materializeModifier(composerImpl, companion3);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            composerImpl.apply(rowPolicy, setMeasurePolicy);
            composerImpl.apply(localMap2, setCompositionLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), i3)) {
                composerImpl.updateRememberedValue(i3); composerImpl.apply(i3, setCompositeKeyHash);
            }
            composerImpl.apply(composed2, setModifier);
            long sp = TextUnitKt.getSp(14);
            long j4 = this.textColor;
            Composer composer = composerImpl;
            ComposeInterop.Text("قاری:", null, j4, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
            MutableState isBusyState = this.isBusyState;
            // Computed once per composition; since isBusyState is read here, a change to it
            // recomposes this body and recomputes the flag.
            boolean booleanValue = !(Boolean) isBusyState.getValue();
            ButtonColors buttonColors = ComposeInterop.outlinedButtonColors(j4, composer, 0);
            float borderWidth = 1;
            long j5 = this.borderColor;
            // Border of width 1 in borderColor; the same width is used for every divider.
            BorderStroke e = ComposeInterop.BorderStroke(borderWidth, j5);
            RoundedCornerShape b = ComposeInterop.RoundedCornerShape(mediumSpacing);
            // Every startReplaceGroup is closed by exactly one endReplaceGroup(). Keep these pairs balanced when
            // moving code.
            composer.startReplaceGroup(-699318186);
            Context context = this.context;
            boolean contextChanged = composer.changedInstance(context);
            MutableState selectedFileState = this.selectedFileState;
            // The bitwise | rather than || is needed: composer.changed records its argument in a
            // slot each time, so skipping the second call would shift the slots that follow.
            boolean changed = contextChanged | composer.changed(selectedFileState);
            Object rememberedValue = composer.rememberedValue();
            Object emptyValue = Composer.Companion.getEmpty();
            // The launcher is rebuilt on first composition, when the slot still holds the empty
            // marker, or when context or selectedFileState changed; otherwise the same instance is
            // reused, so the button keeps one stable click handler.
            if (changed || rememberedValue == emptyValue) {
                rememberedValue = new QariPickerLauncher(context, selectedFileState, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            // The cast throws ClassCastException if the remembered slot holds anything other than
            // a Function0.
            Function0 actionCallback = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // The button content comes from ContentSlot over titleState, wrapped in a remembered
            // composable lambda with a fixed key.
            ButtonKt.OutlinedButton(actionCallback, null, booleanValue, b, buttonColors, null, e, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(379087399, true, new ContentSlot(this.titleState, 0), composer, 54), composer, 805306368, 418);
            // Closes the first row.
            composer.endNode();
            // Divider between the reciter row and the audio-translation row.
            ComposeInterop.HorizontalDivider(null, borderWidth, j5, composer, 48, 1);
            // Second row: same full-width, space-between layout; its start holds a nested row with
            // the switch and label, its end the optional button.
            Modifier companion4 = ComposeInterop.padding(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, mediumSpacing);
            MeasurePolicy rowPolicy2 = RowKt.rowMeasurePolicy(rowArrangement, verticalAlignment, composer, 54);
            long j6 = composer.getCompoundKeyHash() & 0xFFFFFFFFL;
            int i4 = (int) (j6 ^ (j6 >>> 32));
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            Modifier composed3 = ComposedModifierKt.materializeModifier(composer, companion4);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.apply(rowPolicy2, setMeasurePolicy);
            composer.apply(localMap3, setCompositionLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), i4)) {
                composer.updateRememberedValue(i4); composer.apply(i4, setCompositeKeyHash);
            }
            composer.apply(composed3, setModifier);
            Arrangement.Horizontal start2 = Arrangement.INSTANCE.getStart();
            // Nested start-arranged row, closed by the endNode right after its label text.
            MeasurePolicy rowPolicy3 = RowKt.rowMeasurePolicy(start2, verticalAlignment, composer, 48);
            long j7 = composer.getCompoundKeyHash() & 0xFFFFFFFFL;
            int i5 = (int) (j7 ^ (j7 >>> 32));
            CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
            // The nested row gets the bare companion modifier, so it is only as wide as the
            // switch, spacer and label.
            Modifier composed4 = ComposedModifierKt.materializeModifier(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.apply(rowPolicy3, setMeasurePolicy);
            composer.apply(localMap4, setCompositionLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), i5)) {
                composer.updateRememberedValue(i5); composer.apply(i5, setCompositeKeyHash);
            }
            composer.apply(composed4, setModifier);
            MutableState switchState = this.switchState;
            boolean booleanValue2 = (Boolean) switchState.getValue();
            long iconColor = this.iconColor;
            SwitchColors m = ComposeInterop.switchColors(iconColor, composer, 0);
            boolean z = !(Boolean) isBusyState.getValue();
            composer.startReplaceGroup(-860660732);
            Object rememberedValue2 = composer.rememberedValue();
            // Built only on first composition and never rebuilt, so it stays bound to the
            // switchState instance seen then.
            if (rememberedValue2 == emptyValue) {
                rememberedValue2 = new ColorStateSetter(switchState, 6);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 colorSink = (Function1) rememberedValue2;
            composer.endReplaceGroup();
            // The switch shows switchState, hands each toggle to colorSink and is disabled while
            // isBusyState is true.
            SwitchKt.Switch(booleanValue2, colorSink, null, null, z, m, null, composer, 48, 76);
            // An 8-wide spacer separates the switch from its label.
            SpacerKt.Spacer(ComposeInterop.width(companion, smallSpacing), composer, 0);
            ComposeInterop.Text("ترجمه صوتی", null, j4, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
            // Closes the nested switch row; the optional button that follows sits in the outer
            // second row.
            composer.endNode();
            // This replace group brackets the conditional button so the composer can tell its
            // presence from its absence; it must be ended even when the switch is off.
            composer.startReplaceGroup(-699253127);
            if ((Boolean) switchState.getValue()) {
                boolean booleanValue3 = !(Boolean) isBusyState.getValue();
                ButtonColors buttonColors2 = ComposeInterop.outlinedButtonColors(j4, composer, 0);
                BorderStroke e2 = ComposeInterop.BorderStroke(borderWidth, j5);
                RoundedCornerShape b2 = ComposeInterop.RoundedCornerShape(mediumSpacing);
                composer.startReplaceGroup(-699250087);
                // Only a change in the context instance rebuilds the handler; the durationState
                // and countState captured with it stay in it until then.
                boolean changed2 = composer.changedInstance(context);
                Object rememberedValue3 = composer.rememberedValue();
                if (changed2 || rememberedValue3 == emptyValue) {
                    rememberedValue3 = new TranslationActionHandler(context, this.durationState, this.countState, 0);
                    composer.updateRememberedValue(rememberedValue3);
                }
                Function0 actionCallback2 = (Function0) rememberedValue3;
                composer.endReplaceGroup();
                ButtonKt.OutlinedButton(actionCallback2, null, booleanValue3, b2, buttonColors2, null, e2, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1389992235, true, new ContentSlot(this.shuffleState, 1), composer, 54), composer, 805306368, 418);
            }
            composer.endReplaceGroup();
            // Closes the second row.
            composer.endNode();
            // Divider before the pause row.
            ComposeInterop.HorizontalDivider(null, borderWidth, j5, composer, 48, 1);
            // Third row: full width, start-arranged, holding the pause switch and its label.
            Modifier companion5 = ComposeInterop.padding(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, mediumSpacing);
            MeasurePolicy rowPolicy4 = RowKt.rowMeasurePolicy(start2, verticalAlignment, composer, 48);
            long j8 = composer.getCompoundKeyHash() & 0xFFFFFFFFL;
            int i6 = (int) (j8 ^ (j8 >>> 32));
            CompositionLocalMap localMap5 = composer.getCurrentCompositionLocalMap();
            Modifier composed5 = ComposedModifierKt.materializeModifier(composer, companion5);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.apply(rowPolicy4, setMeasurePolicy);
            composer.apply(localMap5, setCompositionLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), i6)) {
                composer.updateRememberedValue(i6); composer.apply(i6, setCompositeKeyHash);
            }
            composer.apply(composed5, setModifier);
            MutableState enabledState = this.enabledState;
            boolean enabledValue = (Boolean) enabledState.getValue();
            MutableState countValueState = this.countValueState;
            // The switch reads on when enabledState is true or countValueState is above 0: enabled
            // false with count 3 shows on, enabled false with count 0 shows off.
            boolean booleanValue4 = enabledValue || ((Number) countValueState.getValue()).intValue() > 0;
            SwitchColors m2 = ComposeInterop.switchColors(iconColor, composer, 0);
            boolean z2 = !(Boolean) isBusyState.getValue();
            composer.startReplaceGroup(-699206015);
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == emptyValue) {
                // UiCallback is given both states that the checked value is derived from; it is
                // built on first composition only.
                rememberedValue4 = new UiCallback(enabledState, countValueState, 0);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function1 colorSink2 = (Function1) rememberedValue4;
            composer.endReplaceGroup();
            SwitchKt.Switch(booleanValue4, colorSink2, null, null, z2, m2, null, composer, 48, 76);
            SpacerKt.Spacer(ComposeInterop.width(companion, smallSpacing), composer, 0);
            ComposeInterop.Text("ایجاد وقفه بین آیات", null, j4, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
            composer.endNode();
            // Same condition as the pause switch, so the option column appears exactly while that
            // switch shows on; the group keeps slots aligned as the column comes and goes.
            composer.startReplaceGroup(522729100);
            if ((Boolean) enabledState.getValue() || ((Number) countValueState.getValue()).intValue() > 0) {
                Modifier companion6 = ComposeInterop.padding(companion, smallSpacing, 0.0f, 0.0f, smallSpacing);
                // Option column, closed by the endNode after the slider group.
                MeasurePolicy columnPolicy2 = ColumnKt.columnMeasurePolicy(top, alignment, composer, 0);
                long j9 = composer.getCompoundKeyHash() & 0xFFFFFFFFL;
                int i7 = (int) (j9 ^ (j9 >>> 32));
                CompositionLocalMap localMap6 = composer.getCurrentCompositionLocalMap();
                Modifier composed6 = ComposedModifierKt.materializeModifier(composer, companion6);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                composer.apply(columnPolicy2, setMeasurePolicy);
                composer.apply(localMap6, setCompositionLocalMap);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), i7)) {
                    composer.updateRememberedValue(i7); composer.apply(i7, setCompositeKeyHash);
                }
                composer.apply(composed6, setModifier);
                MeasurePolicy rowPolicy5 = RowKt.rowMeasurePolicy(start2, verticalAlignment, composer, 48);
                long j10 = composer.getCompoundKeyHash() & 0xFFFFFFFFL;
                int i8 = (int) (j10 ^ (j10 >>> 32));
                CompositionLocalMap localMap7 = composer.getCurrentCompositionLocalMap();
                Modifier composed7 = ComposedModifierKt.materializeModifier(composer, companion);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                composer.apply(rowPolicy5, setMeasurePolicy);
                composer.apply(localMap7, setCompositionLocalMap);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), i8)) {
                    composer.updateRememberedValue(i8); composer.apply(i8, setCompositeKeyHash);
                }
                composer.apply(composed7, setModifier);
                // The two radio buttons take opposite values of enabledState, so exactly one of
                // them is selected.
                boolean booleanValue5 = (Boolean) enabledState.getValue();
                composer.startReplaceGroup(-860565841);
                Object rememberedValue5 = composer.rememberedValue();
                if (rememberedValue5 == emptyValue) {
                    // ToggleStateAction with case 0 serves the first option and case 1 the second;
                    // both get the same two states.
                    rememberedValue5 = new ToggleStateAction(enabledState, countValueState, 0);
                    composer.updateRememberedValue(rememberedValue5);
                }
                Function0 actionCallback3 = (Function0) rememberedValue5;
                composer.endReplaceGroup();
                long j11 = this.secondaryColor;
                RadioButtonKt.RadioButton(booleanValue5, actionCallback3, null, false, ComposeInterop.radioButtonColors(iconColor, j11, composer, 0), null, composer, 48, 44);
                ComposeInterop.Text("به میزان زمان قرائت (هوشمند)", null, j11, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                composer.endNode();
                MeasurePolicy rowPolicy6 = RowKt.rowMeasurePolicy(start2, verticalAlignment, composer, 48);
                long j12 = composer.getCompoundKeyHash() & 0xFFFFFFFFL;
                int i9 = (int) (j12 ^ (j12 >>> 32));
                CompositionLocalMap localMap8 = composer.getCurrentCompositionLocalMap();
                Modifier composed8 = ComposedModifierKt.materializeModifier(composer, companion);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                composer.apply(rowPolicy6, setMeasurePolicy);
                composer.apply(localMap8, setCompositionLocalMap);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), i9)) {
                    composer.updateRememberedValue(i9); composer.apply(i9, setCompositeKeyHash);
                }
                composer.apply(composed8, setModifier);
                boolean booleanValue6 = !(Boolean) enabledState.getValue();
                composer.startReplaceGroup(-860547130);
                Object rememberedValue6 = composer.rememberedValue();
                if (rememberedValue6 == emptyValue) {
                    rememberedValue6 = new ToggleStateAction(enabledState, countValueState, 1);
                    composer.updateRememberedValue(rememberedValue6);
                }
                Function0 actionCallback4 = (Function0) rememberedValue6;
                composer.endReplaceGroup();
                RadioButtonKt.RadioButton(booleanValue6, actionCallback4, null, false, ComposeInterop.radioButtonColors(iconColor, j11, composer, 0), null, composer, 48, 44);
                // The label embeds the current count, so a count of 5 puts 5 between the fixed
                // prefix and suffix.
                ComposeInterop.Text("مقدار ثابت: " + ((Number) countValueState.getValue()).intValue() + " ثانیه", null, j11, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                composer.endNode();
                composer.startReplaceGroup(-699140492);
                // The slider shows only while enabledState is false, that is, while the second
                // radio option is selected.
                if (!(Boolean) enabledState.getValue()) {
                    // The int state is widened to float for Slider; with range 1 to 15 and steps 0
                    // the slider moves continuously, so values handed to ColorStateSetter case 4
                    // can be fractional.
                    float intValue = ((Number) countValueState.getValue()).intValue();
                    ClosedFloatingPointRange closedFloatRangeStart = RangesKt.rangeTo(1.0f, 15.0f);
                    Modifier companion7 = ComposeInterop.padding(SizeKt.fillMaxWidth(companion, 1.0f), largeSpacing, 0.0f);
                    boolean z3 = !(Boolean) isBusyState.getValue();
                    SliderDefaults sliderDefaults = SliderDefaults.INSTANCE;
                    // Both slider color arguments are iconColor.
                    SliderColors d = ComposeInterop.sliderColors(iconColor, iconColor, composer, 0);
                    composer.startReplaceGroup(-699135323);
                    Object rememberedValue7 = composer.rememberedValue();
                    if (rememberedValue7 == emptyValue) {
                        rememberedValue7 = new ColorStateSetter(countValueState, 4);
                        composer.updateRememberedValue(rememberedValue7);
                    }
                    Function1 colorSink3 = (Function1) rememberedValue7;
                    composer.endReplaceGroup();
                    SliderKt.Slider(intValue, colorSink3, companion7, z3, closedFloatRangeStart, 0, null, d, null, composer, 432, 352);
                }
                // Closes the slider group, then the option column, then the group opened by the
                // pause condition.
                composer.endReplaceGroup();
                composer.endNode();
            }
            composer.endReplaceGroup();
            // Divider before the repeat row.
            ComposeInterop.HorizontalDivider(null, borderWidth, j5, composer, 48, 1);
            // Last row: padding only, with no fillMaxWidth, unlike the earlier rows.
            Modifier companion8 = ComposeInterop.padding(companion, 0.0f, mediumSpacing);
            MeasurePolicy rowPolicy7 = RowKt.rowMeasurePolicy(start2, verticalAlignment, composer, 48);
            long j13 = composer.getCompoundKeyHash() & 0xFFFFFFFFL;
            int i10 = (int) (j13 ^ (j13 >>> 32));
            CompositionLocalMap localMap9 = composer.getCurrentCompositionLocalMap();
            Modifier composed9 = ComposedModifierKt.materializeModifier(composer, companion8);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.apply(rowPolicy7, setMeasurePolicy);
            composer.apply(localMap9, setCompositionLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), i10)) {
                composer.updateRememberedValue(i10); composer.apply(i10, setCompositeKeyHash);
            }
            composer.apply(composed9, setModifier);
            MutableState repeatCountState = this.repeatCountState;
            // Label and slider share the row by weights 1 and 1.5: of 250 dp left over, the label
            // gets 100 and the slider 150.
            ComposeInterop.Text("تعداد تکرار (" + ((Number) repeatCountState.getValue()).intValue() + "):", RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), j4, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056);
            float intValue2 = ((Number) repeatCountState.getValue()).intValue();
            // The repeat slider spans 1 to 5 with steps 0, so it also moves continuously and hands
            // floats to ColorStateSetter case 5.
            ClosedFloatingPointRange closedFloatRangeStart2 = RangesKt.rangeTo(1.0f, 5.0f);
            Modifier companion9 = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.5f, true);
            boolean z4 = !(Boolean) isBusyState.getValue();
            SliderDefaults sliderDefaults2 = SliderDefaults.INSTANCE;
            SliderColors d2 = ComposeInterop.sliderColors(iconColor, iconColor, composer, 0);
            composer.startReplaceGroup(-699102428);
            Object rememberedValue8 = composer.rememberedValue();
            if (rememberedValue8 == emptyValue) {
                rememberedValue8 = new ColorStateSetter(repeatCountState, 5);
                composer.updateRememberedValue(rememberedValue8);
            }
            Function1 colorSink4 = (Function1) rememberedValue8;
            composer.endReplaceGroup();
            SliderKt.Slider(intValue2, colorSink4, companion9, z4, closedFloatRangeStart2, 0, null, d2, null, composer, 48, 352);
            // The first endNode closes the repeat row and the second closes the outer column,
            // leaving the composer at the card scope it entered with.
            composer.endNode();
            composer.endNode();
        }
        // Unit is returned whether the body was emitted or skipped.
        return Unit.INSTANCE;
    }
}
