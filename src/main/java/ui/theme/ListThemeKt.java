/*
 * Supplies a ListColorScheme to Compose content. ListTheme picks the dark or light scheme, binds
 * it to LocalListColors and renders content inside MaterialTheme via ButtonContentLambda kind 0.
 * currentListColors reads the bound scheme back, and on a restart ThemeContentLambda kind 0 calls
 * ListTheme again.
 */
package ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ListThemeKt {

    /**
     * Content read outside any ListTheme gets the light scheme.
     */
    public static final ProvidableCompositionLocal LocalListColors;

    static {
        kotlin.jvm.functions.Function0 defaultFactory = () -> ListColorSchemes.lightColors;
        LocalListColors = CompositionLocalKt.staticCompositionLocalOf(defaultFactory);
    }

    public static final ListColorScheme currentListColors(Composer composer) {
        composer.startReplaceGroup(-1546497927);
        ListColorScheme jozListColors = (ListColorScheme) composer.consume(LocalListColors);
        composer.endReplaceGroup();
        return jozListColors;
    }

    public static final void ListTheme(boolean dark, boolean enabled, ComposableLambda content, Composer composer, int changed) {
        ListColorScheme lightColors;
        int dirty = changed | 2;
        composer.startRestartGroup(255434093);
        if ((dirty & 131) == 130 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // If bit 0 of changed is set and defaults are still valid, the caller's dark and
            // enabled are kept; otherwise dark becomes the system dark-theme setting and enabled
            // becomes true.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                dark = DarkThemeKt.isSystemInDarkTheme(composer, 0);
                enabled = true;
            }
            composer.endDefaults();
            // lightColors holds whichever scheme dark selects, including the dark one.
            if (dark) {
                lightColors = ListColorSchemes.darkColors;
            } else {
                lightColors = ListColorSchemes.lightColors;
            }
            // The scheme is provided around content, so currentListColors called inside it returns
            // the scheme chosen here. The same dark flag picks MaterialTheme's colors, which keeps
            // both in step.
            CompositionLocalKt.CompositionLocalProvider(LocalListColors.provides(lightColors), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(323711149, true, new ButtonContentLambda(dark, content, 0), composer, 54), composer, 56);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        // Registers a restart that calls ListTheme again with the dark and enabled values resolved
        // above; nothing is registered when endRestartGroup returns null.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ThemeContentLambda(dark, enabled, content, changed, 0));
        }
    }
}
