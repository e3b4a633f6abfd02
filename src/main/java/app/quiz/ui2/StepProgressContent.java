package app.quiz.ui2;

import material.AppTextField;
import material.AyahShareSource;
import material.SurfaceComposable;
import material.ThemeKey;
import app.util2.ComposeInterop;

/**
 * Header row with three parts: the title in a rounded surface, a step label, and a filled icon
 * button that calls onClick.
 */
public final class StepProgressContent implements functions.Function2 {
    public final boolean dark;
    public final int step;
    public final int totalSteps;
    public final long color;
    public final functions.ActionCallback onClick;
    public final String title;

    public StepProgressContent(boolean dark, int step, int totalSteps, long color, functions.ActionCallback onClick, String title) {
        this.dark = dark;
        this.step = step;
        this.totalSteps = totalSteps;
        this.color = color;
        this.onClick = onClick;
        this.title = title;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        runtime.Composer composer = (runtime.Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ui.ModifierCompanion modifierCompanion = ui.ModifierCompanion.instance;
            ui.Modifier padded = ComposeInterop.padding(modifierCompanion, 16, 12);
            layout.LinearMeasurePolicy rowPolicy = app.quran.ui.ColumnMeasure.measurePolicy(app.quran.ui.ArrangementSpec.spreadArrangement, ui.Alignments.rowAlignment, composer, 54);
            long hash = composer.compoundKeyHash;
            int keyHash = (int) (hash ^ (hash >>> 32));
            runtime.CompositionLocals locals = composer.currentCompositionLocalMap();
            ui.Modifier materialized = modifiers.ModifierHelper.materialize(composer, padded);
            node.ComposeNodeCompanion.instance.getClass();
            node.NodeConstructor nodeConstructor = node.ComposeNodeFactories.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            runtime.ComposerHelper.update(composer, rowPolicy, node.ComposeNodeFactories.setMeasurePolicy);
            runtime.ComposerHelper.update(composer, locals, node.ComposeNodeFactories.setCompositionLocals);
            node.NodeSetter keyHashSetter = node.ComposeNodeFactories.setCompositeKeyHash;
            if (composer.inserting || !checks.ComposeChecks.areEqual(composer.rememberedValue(), keyHash)) {
                graphics.StringUtils.updateCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
            }
            runtime.ComposerHelper.update(composer, materialized, node.ComposeNodeFactories.setModifier);
            long surfaceColor = graphics.ColorPalette.color(this.dark ? 4281545523L : 4294178038L);
            shape.ButtonShape pickerShape = shape.PaddingParams.roundShape();
            ui.Modifier widthModifier = ComposeInterop.widthIn(modifierCompanion, 80, 0.0f);
            String title = this.title;
            long color = this.color;
            SurfaceComposable.surface(widthModifier, pickerShape, surfaceColor, 0L, 0.0f, 0.0f, null, lambdas.ComposableLambdas.rememberLambda(-1695260723, new QuizTextContent(title, color, 5), composer), composer, 12582918, 120);
            // The label inserts step and totalSteps between fixed words, exactly as given. For
            // example, step 3 with totalSteps 10 shows 3 and then 10. Neither value is range
            // checked, so 0 or a step past the total is printed unchanged.
            AppTextField.text("مرحله " + this.step + " از " + this.totalSteps, null, color, 0L, font.FontWeight.emphasis, null, 0L, null, 0L, 0, false, 0, 0, null, ((AyahShareSource) composer.consume(ThemeKey.localTypography)).labelStyle, composer, 196608, 0, 65498);
            long disabledColor = QuizColors.disabledColor;
            long faded = graphics.ColorValue.withAlpha(0.1f, disabledColor);
            long transparent = graphics.ColorValue.transparent;
            material.ColorScheme colorScheme = (material.ColorScheme) composer.consume(material.ColorSchemeFactory.localColorScheme);
            // Default icon button colors are built once per color scheme and cached on it, so
            // later calls skip the token lookups.
            material.IconButtonColors defaults = colorScheme.cachedIconButtonColors;
            if (defaults == null) {
                float iconSize = tokens.IconButtonTokens.size;
                long container = material.ColorSchemeFactory.fromToken(colorScheme, 26);
                long content = material.ColorSchemeFactory.contentColorFor(colorScheme, material.ColorSchemeFactory.fromToken(colorScheme, 26));
                // The disabled defaults use one token at 12% alpha for the container and at 38%
                // for the content.
                long disabledContainer = graphics.ColorValue.withAlpha(0.12f, material.ColorSchemeFactory.fromToken(colorScheme, 18));
                long disabledContent = graphics.ColorValue.withAlpha(0.38f, material.ColorSchemeFactory.fromToken(colorScheme, 18));
                defaults = new material.IconButtonColors(container, content, disabledContainer, disabledContent);
                colorScheme.cachedIconButtonColors = defaults;
            }
            // All four colors are replaced, in constructor order. The enabled container is
            // disabledColor at 10% alpha, the content is disabledColor, and both disabled colors
            // are transparent.
            material.IconButtonColors colors = defaults.copy(faded, disabledColor, transparent, transparent);
            ui.Modifier sizeModifier = ComposeInterop.size(modifierCompanion, 40);
            lambdas.ComposableLambda restart = ExamButtonCache.restartLambda;
            material.MaterialDefaults.filledIconButton(this.onClick, sizeModifier, false, null, colors, composer, 1572912);
            // Closes the row node started above. Its start and this end must stay paired.
            composer.end(true);
        }
        return core.Unit.INSTANCE;
    }
}
