/*
 * Builds the typing quiz screen as one Compose column on every recomposition. The column holds a
 * top bar of two button rows, a weighted answer card, a message box shown only for a non-empty
 * message, and a keyboard. Each layout node is opened with startReusableNode and closed with
 * endNode in strict nesting order, and click handlers are cached in the composer's slots so they
 * are rebuilt only when the view model or context they capture changes. The delete handler edits
 * the view model's typed text directly and then asks it to refresh its derived texts.
 */
package app.quiz.ui;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import androidx.compose.foundation.layout.SizeKt;
import app.util.ComposeInterop;
import app.util.StateAction;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Compose content for the typing quiz screen. It is a padded column holding a top row of action buttons
 * with an optional badge, a weighted answer card, an optional message box and a keyboard. All
 * state is read from the holders passed in, so recomposition follows their changes.
 */
public final class TypingQuizContent implements Function2 {
    public final long backgroundColor;
    public final long contentColor;
    public final boolean enabled;
    public final boolean darkTheme;
    public final TypingQuizViewModel host;
    public final Context context;
    /**
     * Read as a Number and compared with zero to decide the first button's flag; it is also the
     * text source of that button.
     */
    public final MutableState countState;
    public final long highlightColor;
    public final MutableState titleState;
    public final MutableState labelState;
    /**
     * Read as a Number; only a value above zero shows the badge surface, and the holder is also
     * handed to the badge content.
     */
    public final MutableState badgeColorState;
    public final MutableState badgeTextState;
    public final State optionsState;
    public final MutableState selectedState;
    public final MutableState valueState;
    /**
     * Cast to String and checked by length, so it must never hold null or the length call throws.
     */
    public final MutableState messageState;

    /**
     * Stores the holders as given, so writes made to them elsewhere reach this content on its next
     * recomposition.
     */
    public TypingQuizContent(long backgroundColor, long contentColor, boolean enabled, boolean darkTheme, TypingQuizViewModel host, Context context, MutableState countState, long highlightColor, MutableState titleState, MutableState labelState, MutableState badgeColorState, MutableState badgeTextState, State optionsState, MutableState selectedState, MutableState valueState, MutableState messageState) {
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.darkTheme = darkTheme;
        this.host = host;
        this.context = context;
        this.countState = countState;
        this.highlightColor = highlightColor;
        this.titleState = titleState;
        this.labelState = labelState;
        this.badgeColorState = badgeColorState;
        this.badgeTextState = badgeTextState;
        this.optionsState = optionsState;
        this.selectedState = selectedState;
        this.valueState = valueState;
        this.messageState = messageState;
    }

    /**
     * Lays out the whole screen into the composer passed as the first argument; the second is the
     * changed-flags integer Compose passes to composable lambdas, and the method always returns
     * Unit.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        // When the low two bits equal 2 nothing this lambda depends on has changed, so if the
        // composer allows skipping, the whole group is skipped and the previous output stays.
        if ((((Number) arg1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            boolean dark = this.darkTheme;
            TypingQuizViewModel viewModel = this.host;
            Context context = this.context;
            MutableState countState = this.countState;
            MutableState titleState = this.titleState;
            MutableState messageState = this.messageState;
            // Background is applied before padding, so the color reaches the screen edges while
            // the content sits 12 units inside.
            Modifier background = ComposeInterop.background(SizeKt.fillMaxSize(modifierCompanion, 1.0f), this.backgroundColor, RectangleShapeKt.getRectangleShape());
            Modifier padded = ComposeInterop.padding(background, 12);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            long hash = composer.getCompositeKeyHashCode();
            // Folds the 64-bit key hash into an int by XOR of its halves; for example,
            // 0x0000000100000002 gives 1 ^ 2 = 3.
            int keyHash = (int) (hash ^ (hash >>> 32));
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and only its properties below are updated.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written to the node only on first insertion or when it differs from
            // the remembered one, which avoids a redundant apply on each pass.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, keyHashSetter);
            }
            Function2 modifierSetter = ComposeUiNode.Companion.getSetModifier();
            composer.apply(materialized, modifierSetter);
            Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getSpaceBetween();
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            // Space-between pushes the two inner rows of the top bar to opposite ends of the
            // full-width row.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement, verticalAlignment, composer, 54);
            long hash2 = composer.getCompositeKeyHashCode();
            int keyHash2 = (int) (hash2 ^ (hash2 >>> 32));
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, fillWidth);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(locals2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                composer.updateRememberedValue(keyHash2); composer.apply(keyHash2, keyHashSetter);
            }
            composer.apply(materialized2, modifierSetter);
            Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
            MeasurePolicy innerRowPolicy = RowKt.rowMeasurePolicy(startArrangement, verticalAlignment, composer, 48);
            long hash3 = composer.getCompositeKeyHashCode();
            int keyHash3 = (int) (hash3 ^ (hash3 >>> 32));
            CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
            Modifier materialized3 = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(innerRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(locals3, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash3)) {
                composer.updateRememberedValue(keyHash3); composer.apply(keyHash3, keyHashSetter);
            }
            composer.apply(materialized3, modifierSetter);
            // Any count of zero or below gives false; the flag is passed to the first surface
            // together with its click action.
            boolean hasCount = ((Number) countState.getValue()).intValue() > 0;
            Shape pillShape = RoundedCornerShapeKt.getCircleShape();
            // The fill color is picked by the dark flag, while the stroke color stays the same in
            // both themes.
            long surfaceColor = ColorKt.Color(dark ? 4282263331L : 4294965473L);
            long strokeColor = ColorKt.Color(4294951175L);
            long highlight = this.highlightColor;
            BorderStroke stroke = ComposeInterop.BorderStroke(1, strokeColor);
            Modifier buttonModifier = ComposeInterop.padding(ComposeInterop.height(modifierCompanion, 36), 0.0f, 0.0f, 8, 0.0f);
            composer.startReplaceGroup(-460929458);
            // Uses | rather than || so both changed calls always run and the composer reads the
            // same slots in the same order on every pass.
            boolean changed = composer.changed(viewModel) | composer.changed(context);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The cached action is rebuilt when either captured object changed or the slot is
            // still empty on first composition.
            if (changed || remembered == empty) {
                // The three step actions differ only in their last argument, which tells them
                // apart while sharing the same view model and context.
                remembered = new QuizStepAction(viewModel, context, 0);
                composer.updateRememberedValue(remembered);
            }
            Function0 firstAction = (Function0) remembered;
            composer.endReplaceGroup();
            // The button content reads countState, so the shown count recomposes when it changes.
            ComposeInterop.Surface(firstAction, buttonModifier, hasCount, pillShape, surfaceColor, 0L, 0.0f, 0.0f, stroke, null, (Function2) ComposableLambdaKt.rememberComposableLambda(998052134, true, new QuizTextContent(highlight, countState, 0), composer, 54), composer, 100663344, 6, 736);
            composer.startReplaceGroup(-460883854);
            boolean changed2 = composer.changed(viewModel) | composer.changed(context);
            Object remembered2 = composer.rememberedValue();
            if (changed2 || remembered2 == empty) {
                remembered2 = new QuizStepAction(viewModel, context, 1);
                composer.updateRememberedValue(remembered2);
            }
            Function0 secondAction = (Function0) remembered2;
            composer.endReplaceGroup();
            // The icon content is built from titleState, so the icon follows that holder's value.
            IconButtonKt.IconButton(secondAction, null, false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1305519700, true, new QuizContentLambda(titleState, 2), composer, 54), composer, 1572864, 62);
            composer.startReplaceGroup(-460868020);
            Object remembered3 = composer.rememberedValue();
            // This action is cached only when the slot is empty, so it is created once for this
            // position and never rebuilt, since the holder it wraps is a fixed field.
            if (remembered3 == empty) {
                remembered3 = new StateAction(this.labelState, 20);
                composer.updateRememberedValue(remembered3);
            }
            Function0 labelAction = (Function0) remembered3;
            composer.endReplaceGroup();
            // The content here is a shared cached lambda, so no state of this screen flows into
            // it.
            IconButtonKt.IconButton(labelAction, null, false, null, null, null, (Function2) ComposableLambdas.cachedLambda9, composer, 1572870, 62);
            // Closes the left inner row; the next row starts as a sibling inside the space-between
            // row.
            composer.endNode();
            MeasurePolicy secondRowPolicy = RowKt.rowMeasurePolicy(startArrangement, verticalAlignment, composer, 48);
            long hash4 = composer.getCompositeKeyHashCode();
            int keyHash4 = (int) (hash4 ^ (hash4 >>> 32));
            CompositionLocalMap locals4 = composer.getCurrentCompositionLocalMap();
            Modifier materialized4 = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(secondRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(locals4, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash4)) {
                composer.updateRememberedValue(keyHash4); composer.apply(keyHash4, keyHashSetter);
            }
            composer.apply(materialized4, modifierSetter);
            composer.startReplaceGroup(-460854854);
            boolean changed3 = composer.changed(viewModel) | composer.changed(context);
            Object remembered4 = composer.rememberedValue();
            if (changed3 || remembered4 == empty) {
                remembered4 = new QuizStepAction(viewModel, context, 2);
                composer.updateRememberedValue(remembered4);
            }
            Function0 thirdAction = (Function0) remembered4;
            composer.endReplaceGroup();
            IconButtonKt.IconButton(thirdAction, null, false, null, null, null, (Function2) ComposableLambdas.cachedLambda10, composer, 1572864, 62);
            composer.startReplaceGroup(-460840637);
            MutableState badgeColorState = this.badgeColorState;
            long badgeValue = ((Number) badgeColorState.getValue()).longValue();
            long contentColor = this.contentColor;
            // A value of zero or below shows no badge, but the replace group around it is still
            // opened and closed so the slot layout stays the same in both cases.
            if (badgeValue > 0) {
                Shape badgeShape = RoundedCornerShapeKt.getCircleShape();
                MutableState badgeTextState = this.badgeTextState;
                // The badge text content receives both the numeric holder and the text holder and
                // recomposes when either changes.
                ComposeInterop.Surface(null, badgeShape, contentColor, 0L, 0.0f, 4, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-58679036, true, new TimerText(highlight, badgeColorState, badgeTextState), composer, 54), composer, 12779520, 89);
            }
            composer.endReplaceGroup();
            // The two endNode calls close the right inner row and then the space-between top bar,
            // matching the order in which they were started.
            composer.endNode();
            composer.endNode();
            SpacerKt.Spacer(ComposeInterop.height(modifierCompanion, 12), composer, 0);
            if (!(1.0f > 0.0d)) {
                throw new IllegalArgumentException("invalid weight; must be greater than zero");
            }
            float weight = RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE);
            // With weight 1 and fill set, the card takes all the column height left after the top
            // bar, spacers, message box and keyboard are measured.
            Modifier weighted = SizeKt.fillMaxWidth(new LayoutWeightElement(weight, true), 1.0f);
            CardColors cardColors = ComposeInterop.cardColors(contentColor, composer, 0);
            CardElevation cardElevation = ComposeInterop.cardElevation(4, composer, 6);
            Shape cardShape = ComposeInterop.RoundedCornerShape(24);
            MutableState valueState = this.valueState;
            State optionsState = this.optionsState;
            MutableState selectedState = this.selectedState;
            // The card body reads the options, the selected value and the current value, so
            // changes to any of them recompose only that body.
            CardKt.Card(weighted, cardShape, cardColors, cardElevation, null, (Function3) ComposableLambdaKt.rememberComposableLambda(642209383, true, new AnswerCardContent(optionsState, selectedState, valueState, 1), composer, 54), composer, 196608, 16);
            SpacerKt.Spacer(ComposeInterop.height(modifierCompanion, 16), composer, 0);
            composer.startReplaceGroup(1130953376);
            // An empty message closes the group at once and adds no box or spacer, so the card
            // grows to use that height.
            if (((String) messageState.getValue()).length() <= 0) {
                composer.endReplaceGroup();
            } else {
                Modifier messageModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                long hash5 = composer.getCompositeKeyHashCode();
                int keyHash5 = (int) (hash5 ^ (hash5 >>> 32));
                CompositionLocalMap locals5 = composer.getCurrentCompositionLocalMap();
                Modifier materialized5 = ComposedModifierKt.materializeModifier(composer, messageModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                composer.apply(boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                composer.apply(locals5, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash5)) {
                    composer.updateRememberedValue(keyHash5); composer.apply(keyHash5, keyHashSetter);
                }
                composer.apply(materialized5, modifierSetter);
                // The message surface color follows the dark flag, and its text is read from
                // messageState through the content lambda.
                ComposeInterop.Surface(null, ComposeInterop.RoundedCornerShape(8), ColorKt.Color(dark ? 4281545523L : 4292927712L), 0L, 0.0f, 0.0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(2094616349, true, new QuizTextContent(highlight, messageState, 1), composer, 54), composer, 12582912, 121);
                composer.endNode();
                // The 8-unit spacer is added only with the message, so no gap stays behind when
                // the message is empty.
                SpacerKt.Spacer(ComposeInterop.height(modifierCompanion, 8), composer, 0);
                composer.endReplaceGroup();
            }
            composer.startReplaceGroup(1130985281);
            boolean changed4 = composer.changed(viewModel) | composer.changed(context);
            Object remembered5 = composer.rememberedValue();
            // Rebuilt whenever the view model or context changes, since both are captured; the
            // result is the single-argument callback given to the keyboard.
            if (changed4 || remembered5 == empty) {
                remembered5 = new app.util.DispatchLambda(27, viewModel, context);
                composer.updateRememberedValue(remembered5);
            }
            Function1 colorSink = (Function1) remembered5;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1130987789);
            // Only the view model is checked here because the delete handler captures nothing
            // else.
            boolean changed5 = composer.changed(viewModel);
            Object remembered6 = composer.rememberedValue();
            if (changed5 || remembered6 == empty) {
                // app.util.ErrorHandler, which the tree lacks: its kind 13 is the keyboard's delete key, which takes back the
                // last typed letter of the word being typed.
                remembered6 = (Function0) () -> {
                    String typed = (String) viewModel.typedText.getValue();
                    // A locked input or an empty text leaves everything as it is; otherwise the
                    // last character is dropped, so "CAT" becomes "CA" and a single "C" becomes
                    // "".
                    if (!viewModel.inputLocked && typed.length() > 0) {
                        viewModel.typedText.setValue(typed.substring(0, typed.length() - 1));
                        // Both refresh calls run after the text change so the progress and display
                        // texts are derived from the shortened value.
                        viewModel.updateProgressText();
                        viewModel.rebuildDisplayText();
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(remembered6);
            }
            Function0 keyboardAction = (Function0) remembered6;
            composer.endReplaceGroup();
            // The keyboard sits last in the column below the card and receives the enabled and
            // dark flags with both callbacks.
            app.dispatch.AppUtils.renderKeyboard(this.enabled, dark, colorSink, keyboardAction, composer, 0);
            // Closes the outer column opened at the start, ending the node nesting for this
            // screen.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
