/*
 * Supplies the icon or label content for several quiz controls from one class, with index choosing
 * the body and enabled choosing the look. Indexes 0, 1 and 3 draw a sound icon whose drawable
 * follows enabled. Index 2 draws a fixed play icon whose tint follows enabled. Index 4, 5 and any
 * other value draw a fixed text label whose colour follows enabled. Every body first returns
 * without drawing when Compose reports no change and the composer may skip.
 */
package app.quiz.ui;

import androidx.compose.ui.graphics.painter.Painter;
import ir.melsarex.noor.R;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class SoundToggleLambda implements Function2 {
    public final int index;
    public final boolean enabled;

    public SoundToggleLambda(final int index, final boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.index) {
            case 0: {
                final Composer composer = (Composer) o;
                // Low two bits equal to 2 mean the caller passed no changed inputs; with skipping
                // allowed the earlier output stays and nothing below runs.
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    final Painter painter;
                    // Here enabled shows the volume-off drawable, the reverse of cases 1 and 3,
                    // and the tint is a fixed constant that does not follow enabled.
                    if (this.enabled) {
                        // Each branch has its own replace-group key, so Compose treats the two
                        // drawables as separate groups and does not carry one branch's remembered
                        // painter into the other.
                        composer.startReplaceGroup(-1066451962);
                        painter = PainterResources_androidKt.painterResource(R.drawable.ic_volume_off, composer, 0);
                        composer.endReplaceGroup();
                    }
                    else {
                        composer.startReplaceGroup(-1066449787);
                        painter = PainterResources_androidKt.painterResource(R.drawable.ic_volume_up, composer, 0);
                        composer.endReplaceGroup();
                    }
                    ComposeInterop.Icon(painter, "Mute", null, ColorKt.Color(4293880832L), composer, 3120, 4);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    final Painter painter2;
                    // Enabled shows the volume-up drawable and disabled shows volume-off; no size
                    // modifier is applied.
                    if (this.enabled) {
                        composer.startReplaceGroup(-650893326);
                        painter2 = PainterResources_androidKt.painterResource(R.drawable.ic_volume_up, composer, 0);
                        composer.endReplaceGroup();
                    }
                    else {
                        composer.startReplaceGroup(-650890029);
                        painter2 = PainterResources_androidKt.painterResource(R.drawable.ic_volume_off, composer, 0);
                        composer.endReplaceGroup();
                    }
                    ComposeInterop.Icon(painter2, "Sound", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer = (Composer) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    final Painter painter3 = PainterResources_androidKt.painterResource(R.drawable.ic_baseline_play_circle_24, composer, 0);
                    // The tint is QuizThemeColors.colorSecondary when enabled and a fixed constant
                    // otherwise; the drawable itself never changes.
                    final long tint = this.enabled ? QuizThemeColors.colorSecondary : ColorKt.Color(0xFF888888L);
                    // Unlike the other icons, this one is given an explicit size of 32 through the
                    // modifier.
                    ComposeInterop.Icon(painter3, "Auto Next", ComposeInterop.size(Modifier.Companion, 32), tint, composer, 432, 0);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final Composer composer = (Composer) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    final boolean enabled = this.enabled;
                    // Same drawable choice as case 1, but a single painterResource call receives
                    // whichever id enabled selects, so the call keeps one position in the
                    // composition either way; the tint also follows enabled here.
                    ComposeInterop.Icon(PainterResources_androidKt.painterResource(enabled ? R.drawable.ic_volume_up : R.drawable.ic_volume_off, composer, 0), "Sound", null, enabled ? QuizThemeColors.colorSecondary : ColorKt.Color(0xFF888888L), composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final Composer composer = (Composer) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // The replace group wraps the colour choice because contentColor is read from
                    // the composition only on the disabled path.
                    composer.startReplaceGroup(-1917910048);
                    final long textColor = this.enabled ? ColorKt.Color(0xFFFFFFFFL) : ComposeInterop.contentColor(composer, 0);
                    composer.endReplaceGroup();
                    // The label string is fixed for this case; only its colour depends on enabled.
                    ComposeInterop.Text("\u0622\u06cc\u0647", null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                final Composer composer = (Composer) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    composer.startReplaceGroup(-1917885089);
                    // Same colour rule as case 4, under a different group key, with a different
                    // fixed label.
                    final long textColor2 = this.enabled ? ColorKt.Color(0xFFFFFFFFL) : ComposeInterop.contentColor(composer, 0);
                    composer.endReplaceGroup();
                    ComposeInterop.Text("\u062a\u0631\u062c\u0645\u0647", null, textColor2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    composer.startReplaceGroup(-1917859742);
                    // Any index above 5 lands here and shows this label with the same
                    // enabled-based colour rule.
                    final long textColor3 = this.enabled ? ColorKt.Color(0xFFFFFFFFL) : ComposeInterop.contentColor(composer, 0);
                    composer.endReplaceGroup();
                    ComposeInterop.Text("\u0645\u0634\u062e\u0635\u0627\u062a \u0622\u06cc\u0647", null, textColor3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
