/*
 * Compose content lambda that wraps content in MaterialTheme, using the dark color scheme when
 * filled is true and the light one otherwise. kind picks the typography: 0 uses
 * TextStyles.titleTextStyle and anything else uses ListScreenContent.textStyle. ListTheme builds
 * kind 0 with its resolved dark flag as filled.
 */
package ui.theme;

import androidx.compose.material3.MaterialThemeKt;
import app.util.ComposeInterop;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import ui.listsection.ListScreenContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final boolean filled;

    public final ComposableLambda content;

    public final int kind;

    public ButtonContentLambda(boolean filled, ComposableLambda content, int kind) {
        this.kind = kind;
        this.filled = filled;
        this.content = content;
    }

    // Wraps the content in the material theme with the light or dark color scheme.
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:

                Composer composer = (Composer) composerObject;
                // When the low two bits of the changed mask equal 2 and the composer allows
                // skipping, MaterialTheme is not called and the earlier output stays; Unit is
                // returned either way.
                if ((((Number) changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MaterialThemeKt.MaterialTheme(this.filled ? ComposeInterop.darkColorScheme() : ComposeInterop.lightColorScheme(), null, TextStyles.titleTextStyle, (Function2) this.content, composer, 384, 2);
                }
                return Unit.INSTANCE;
            default:

                Composer composer2 = (Composer) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Only the typography argument differs from the kind 0 branch.
                    MaterialThemeKt.MaterialTheme(this.filled ? ComposeInterop.darkColorScheme() : ComposeInterop.lightColorScheme(), null, ListScreenContent.textStyle, (Function2) this.content, composer2, 384, 2);
                }
                return Unit.INSTANCE;
        }
    }
}
