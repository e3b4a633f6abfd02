package app.quiz.ui2;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import material.SurfaceComposable;
import androidx.compose.foundation.layout.SizeKt;
import app.util2.ComposeInterop;

/**
 * Compose content for the quiz screen. It is a padded column holding a top row of action buttons
 * with an optional badge, a weighted answer card, an optional message box and a keyboard. All
 * state is read from the holders passed in, so recomposition follows their changes.
 */
public final class ScreenContent implements functions.Function2 {
    public final long backgroundColor;
    public final long contentColor;
    public final boolean enabled;
    public final boolean darkTheme;
    public final QuizViewModel2 host;
    public final Context context;
    public final runtime.MutableState countState;
    public final long highlightColor;
    public final runtime.MutableState titleState;
    public final runtime.MutableState labelState;
    public final runtime.MutableState badgeColorState;
    public final runtime.MutableState badgeTextState;
    public final runtime.StateHolder optionsState;
    public final runtime.MutableState selectedState;
    public final runtime.MutableState valueState;
    public final runtime.MutableState messageState;

    public ScreenContent(long backgroundColor, long contentColor, boolean enabled, boolean darkTheme, QuizViewModel2 host, Context context, runtime.MutableState countState, long highlightColor, runtime.MutableState titleState, runtime.MutableState labelState, runtime.MutableState badgeColorState, runtime.MutableState badgeTextState, runtime.StateHolder optionsState, runtime.MutableState selectedState, runtime.MutableState valueState, runtime.MutableState messageState) {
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

    @Override // functions.Function2
    public final Object invoke(Object arg0, Object arg1) {
        runtime.Composer composer = (runtime.Composer) arg0;
        // When bits 0–1 of the changed flags equal 2, nothing this lambda reads has changed. If
        // the composer can also skip, the previous output is reused and none of the body runs.
        if ((((Number) arg1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ui.ModifierCompanion modifierCompanion = ui.ModifierCompanion.instance;
            boolean dark = this.darkTheme;
            QuizViewModel2 viewModel = this.host;
            Context context = this.context;
            runtime.MutableState countState = this.countState;
            runtime.MutableState titleState = this.titleState;
            runtime.MutableState messageState = this.messageState;
            ui.Modifier background = androidx.compose.foundation.a_2.b(SizeKt.fillMaxSize(modifierCompanion, 1.0f), this.backgroundColor, graphics.ColorPalette.rectangleShape);
            ui.Modifier padded = ComposeInterop.padding(background, 12);
            layout.StackMeasurePolicy columnPolicy = app.quran.ui.BoxMeasure.measurePolicy(app.quran.ui.ArrangementSpec.columnArrangement, ui.Alignments.columnAlignment, composer, 0);
            long hash = composer.compoundKeyHash;
            // Folds the 64-bit compound key into an int by xoring its two halves. For example,
            // 0x0000000100000002 becomes 3. Each node below repeats the same fold.
            int keyHash = (int) (hash ^ (hash >>> 32));
            runtime.CompositionLocals locals = composer.currentCompositionLocalMap();
            ui.Modifier materialized = modifiers.ModifierHelper.materialize(composer, padded);
            node.ComposeNodeCompanion.instance.getClass();
            node.NodeConstructor nodeConstructor = node.ComposeNodeFactories.constructor;
            // Every layout node starts here and needs a matching end(true). On first composition a
            // node is created; after that the existing node is reused.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            runtime.ComposerHelper.update(composer, columnPolicy, node.ComposeNodeFactories.setMeasurePolicy);
            runtime.ComposerHelper.update(composer, locals, node.ComposeNodeFactories.setCompositionLocals);
            node.NodeSetter keyHashSetter = node.ComposeNodeFactories.setCompositeKeyHash;
            // The key hash is written only on insert or when it differs from the remembered value,
            // which avoids a node update on every recomposition.
            if (composer.inserting || !checks.ComposeChecks.areEqual(composer.rememberedValue(), keyHash)) {
                graphics.StringUtils.updateCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
            }
            node.NodeSetter modifierSetter = node.ComposeNodeFactories.setModifier;
            runtime.ComposerHelper.update(composer, materialized, modifierSetter);
            ui.Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            layout.SpreadArrangement arrangement = app.quran.ui.ArrangementSpec.spreadArrangement;
            ui.VerticalAlignment verticalAlignment = ui.Alignments.rowAlignment;
            layout.LinearMeasurePolicy rowPolicy = app.quran.ui.ColumnMeasure.measurePolicy(arrangement, verticalAlignment, composer, 54);
            long hash2 = composer.compoundKeyHash;
            int keyHash2 = (int) (hash2 ^ (hash2 >>> 32));
            runtime.CompositionLocals locals2 = composer.currentCompositionLocalMap();
            ui.Modifier materialized2 = modifiers.ModifierHelper.materialize(composer, fillWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            runtime.ComposerHelper.update(composer, rowPolicy, node.ComposeNodeFactories.setMeasurePolicy);
            runtime.ComposerHelper.update(composer, locals2, node.ComposeNodeFactories.setCompositionLocals);
            if (composer.inserting || !checks.ComposeChecks.areEqual(composer.rememberedValue(), keyHash2)) {
                graphics.StringUtils.updateCompositeKeyHash(keyHash2, composer, keyHash2, keyHashSetter);
            }
            runtime.ComposerHelper.update(composer, materialized2, modifierSetter);
            layout.StartArrangement startArrangement = app.quran.ui.ArrangementSpec.startArrangement;
            layout.LinearMeasurePolicy innerRowPolicy = app.quran.ui.ColumnMeasure.measurePolicy(startArrangement, verticalAlignment, composer, 48);
            long hash3 = composer.compoundKeyHash;
            int keyHash3 = (int) (hash3 ^ (hash3 >>> 32));
            runtime.CompositionLocals locals3 = composer.currentCompositionLocalMap();
            ui.Modifier materialized3 = modifiers.ModifierHelper.materialize(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            runtime.ComposerHelper.update(composer, innerRowPolicy, node.ComposeNodeFactories.setMeasurePolicy);
            runtime.ComposerHelper.update(composer, locals3, node.ComposeNodeFactories.setCompositionLocals);
            if (composer.inserting || !checks.ComposeChecks.areEqual(composer.rememberedValue(), keyHash3)) {
                graphics.StringUtils.updateCompositeKeyHash(keyHash3, composer, keyHash3, keyHashSetter);
            }
            runtime.ComposerHelper.update(composer, materialized3, modifierSetter);
            // The first button is enabled only while the count is positive. Zero or a negative
            // count disables it.
            boolean hasCount = ((Number) countState.getValue()).intValue() > 0;
            shape.ButtonShape pillShape = shape.PaddingParams.pillShape;
            long surfaceColor = graphics.ColorPalette.color(dark ? 4282263331L : 4294965473L);
            long strokeColor = graphics.ColorPalette.color(4294951175L);
            long highlight = this.highlightColor;
            foundation.BorderStroke stroke = app.listeners3.AdScheduler.stroke(1, strokeColor);
            ui.Modifier buttonModifier = ComposeInterop.padding(ComposeInterop.height(modifierCompanion, 36), 0.0f, 0.0f, 8, 0.0f);
            // Each replace group wraps one remembered value. Its key and its begin/end pairing
            // must stay fixed, or the remembered callback is dropped and rebuilt.
            composer.startReplaceGroup(-460929458);
            // The callback is rebuilt whenever the view model or the context instance changes, so
            // it does not keep a replaced one.
            boolean changed = composer.changed(viewModel) | composer.changed(context);
            Object remembered = composer.rememberedValue();
            runtime.ComposerEmptyMarker empty = runtime.ComposerEmpties.empty;
            if (changed || remembered == empty) {
                // The last argument tells apart the three buttons that share this action class: 0,
                // 1 and 2.
                remembered = new QuizStepAction(viewModel, context, 0);
                composer.updateRememberedValue(remembered);
            }
            functions.ActionCallback firstAction = (functions.ActionCallback) remembered;
            composer.end(false);
            SurfaceComposable.clickableSurface(firstAction, buttonModifier, hasCount, pillShape, surfaceColor, 0L, 0.0f, 0.0f, stroke, null, lambdas.ComposableLambdas.rememberLambda(998052134, new QuizTextContent(highlight, countState, 0), composer), composer, 100663344, 736);
            composer.startReplaceGroup(-460883854);
            boolean changed2 = composer.changed(viewModel) | composer.changed(context);
            Object remembered2 = composer.rememberedValue();
            if (changed2 || remembered2 == empty) {
                remembered2 = new QuizStepAction(viewModel, context, 1);
                composer.updateRememberedValue(remembered2);
            }
            functions.ActionCallback secondAction = (functions.ActionCallback) remembered2;
            composer.end(false);
            material.MaterialDefaults.iconButton(secondAction, null, false, null, lambdas.ComposableLambdas.rememberLambda(1305519700, new QuizContentLambda(titleState, 2), composer), composer, 196608, 30);
            composer.startReplaceGroup(-460868020);
            Object remembered3 = composer.rememberedValue();
            // This is checked only against the empty marker, with no keys. The callback is built
            // once and kept for the life of this slot.
            if (remembered3 == empty) {
                remembered3 = new app.ui.layout.StateValueProvider(this.labelState, 20);
                composer.updateRememberedValue(remembered3);
            }
            functions.ActionCallback labelAction = (functions.ActionCallback) remembered3;
            composer.end(false);
            material.MaterialDefaults.iconButton(labelAction, null, false, null, QuizLambdaCache.cachedLambda9, composer, 196614, 30);
            // Closes the inner row holding the first three buttons. The next row is its sibling
            // inside the top row.
            composer.end(true);
            layout.LinearMeasurePolicy secondRowPolicy = app.quran.ui.ColumnMeasure.measurePolicy(startArrangement, verticalAlignment, composer, 48);
            long hash4 = composer.compoundKeyHash;
            int keyHash4 = (int) (hash4 ^ (hash4 >>> 32));
            runtime.CompositionLocals locals4 = composer.currentCompositionLocalMap();
            ui.Modifier materialized4 = modifiers.ModifierHelper.materialize(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            runtime.ComposerHelper.update(composer, secondRowPolicy, node.ComposeNodeFactories.setMeasurePolicy);
            runtime.ComposerHelper.update(composer, locals4, node.ComposeNodeFactories.setCompositionLocals);
            if (composer.inserting || !checks.ComposeChecks.areEqual(composer.rememberedValue(), keyHash4)) {
                graphics.StringUtils.updateCompositeKeyHash(keyHash4, composer, keyHash4, keyHashSetter);
            }
            runtime.ComposerHelper.update(composer, materialized4, modifierSetter);
            composer.startReplaceGroup(-460854854);
            boolean changed3 = composer.changed(viewModel) | composer.changed(context);
            Object remembered4 = composer.rememberedValue();
            if (changed3 || remembered4 == empty) {
                remembered4 = new QuizStepAction(viewModel, context, 2);
                composer.updateRememberedValue(remembered4);
            }
            functions.ActionCallback thirdAction = (functions.ActionCallback) remembered4;
            composer.end(false);
            material.MaterialDefaults.iconButton(thirdAction, null, false, null, QuizLambdaCache.cachedLambda10, composer, 196608, 30);
            // The group is entered even when no badge is drawn, so the slot layout is the same in
            // both cases.
            composer.startReplaceGroup(-460840637);
            runtime.MutableState badgeColorState = this.badgeColorState;
            long badgeValue = ((Number) badgeColorState.getValue()).longValue();
            long contentColor = this.contentColor;
            // The badge appears only for a positive value. Zero or a negative value hides it.
            if (badgeValue > 0) {
                shape.ButtonShape badgeShape = shape.PaddingParams.roundShape();
                runtime.MutableState badgeTextState = this.badgeTextState;
                SurfaceComposable.surface(null, badgeShape, contentColor, 0L, 0.0f, 4, null, lambdas.ComposableLambdas.rememberLambda(-58679036, new TimerText(highlight, badgeColorState, badgeTextState), composer), composer, 12779520, 89);
            }
            composer.end(false);
            // These two ends close the second row and then the top row, in that order.
            composer.end(true);
            composer.end(true);
            app.quran.ui.SpacerLayout.spacer(composer, ComposeInterop.height(modifierCompanion, 12));
            // A layout weight must be greater than zero. It is also capped at Float.MAX_VALUE.
            if (!(1.0f > 0.0d)) {
                internal.Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            float weight = util.AyahRangeUtil.coerceIn(1.0f, Float.MAX_VALUE);
            // With fill set, the weighted card takes the column height left after the top row,
            // spacers, message box and keyboard.
            ui.Modifier weighted = SizeKt.fillMaxWidth(new LayoutWeightElement(weight, true), 1.0f);
            material.CardColors cardColors = material.MaterialDefaults.cardColors(contentColor, 0L, composer, 0, 14);
            material.CardElevation cardElevation = material.MaterialDefaults.cardElevation(62, 4);
            shape.ButtonShape cardShape = shape.PaddingParams.rounded(24);
            runtime.MutableState valueState = this.valueState;
            runtime.StateHolder optionsState = this.optionsState;
            runtime.MutableState selectedState = this.selectedState;
            material.MaterialDefaults.card(weighted, cardShape, cardColors, cardElevation, null, lambdas.ComposableLambdas.rememberLambda(642209383, new AnswerCardContent(optionsState, selectedState, valueState, 1), composer), composer, 196608, 16);
            app.quran.ui.SpacerLayout.spacer(composer, ComposeInterop.height(modifierCompanion, 16));
            composer.startReplaceGroup(1130953376);
            // An empty message skips the box and its spacer. Both branches close the replace group
            // opened above, so the group count matches either way.
            if (((String) messageState.getValue()).length() <= 0) {
                composer.end(false);
            } else {
                ui.Modifier messageModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                app.quran.ui.MeasurePolicy boxPolicy = layout.BoxPolicies.measurePolicy(ui.Alignments.boxAlignment, false);
                long hash5 = composer.compoundKeyHash;
                int keyHash5 = (int) (hash5 ^ (hash5 >>> 32));
                runtime.CompositionLocals locals5 = composer.currentCompositionLocalMap();
                ui.Modifier materialized5 = modifiers.ModifierHelper.materialize(composer, messageModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                runtime.ComposerHelper.update(composer, boxPolicy, node.ComposeNodeFactories.setMeasurePolicy);
                runtime.ComposerHelper.update(composer, locals5, node.ComposeNodeFactories.setCompositionLocals);
                if (composer.inserting || !checks.ComposeChecks.areEqual(composer.rememberedValue(), keyHash5)) {
                    graphics.StringUtils.updateCompositeKeyHash(keyHash5, composer, keyHash5, keyHashSetter);
                }
                runtime.ComposerHelper.update(composer, materialized5, modifierSetter);
                SurfaceComposable.surface(null, shape.PaddingParams.rounded(8), graphics.ColorPalette.color(dark ? 4281545523L : 4292927712L), 0L, 0.0f, 0.0f, null, lambdas.ComposableLambdas.rememberLambda(2094616349, new QuizTextContent(highlight, messageState, 1), composer), composer, 12582912, 121);
                composer.end(true);
                app.quran.ui.SpacerLayout.spacer(composer, ComposeInterop.height(modifierCompanion, 8));
                composer.end(false);
            }
            composer.startReplaceGroup(1130985281);
            // The keyboard color callback depends on both the view model and the context. The
            // keyboard action below depends on the view model alone.
            boolean changed4 = composer.changed(viewModel) | composer.changed(context);
            Object remembered5 = composer.rememberedValue();
            if (changed4 || remembered5 == empty) {
                remembered5 = new app.util.DispatchLambda(27, viewModel, context);
                composer.updateRememberedValue(remembered5);
            }
            functions.ColorSink colorSink = (functions.ColorSink) remembered5;
            composer.end(false);
            composer.startReplaceGroup(1130987789);
            boolean changed5 = composer.changed(viewModel);
            Object remembered6 = composer.rememberedValue();
            if (changed5 || remembered6 == empty) {
                remembered6 = new app.util.ErrorHandler(13, viewModel);
                composer.updateRememberedValue(remembered6);
            }
            functions.ActionCallback keyboardAction = (functions.ActionCallback) remembered6;
            composer.end(false);
            app.dispatch.AppUtils.renderKeyboard(this.enabled, dark, colorSink, keyboardAction, composer, 0);
            // Closes the outer column opened at the start of this body.
            composer.end(true);
        }
        return core.Unit.INSTANCE;
    }
}
