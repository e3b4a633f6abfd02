/*
 * Themes the juz quiz's quiz list and lets content read its colours. ListSection provides the one
 * shared SectionColors instance under LocalSectionColors and composes the content through a themed
 * lambda. current reads that local back from any composable below it. Both methods open groups on
 * the composer they are given, so they must run during composition.
 */
package ui.listsection;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import ui.theme.ButtonContentLambda;
import ui.theme.ThemeContentLambda;

/**
 * The theme of the juz quiz's quiz list: like ListTheme, the material theme in the light or dark scheme,
 * with the list section's type scale (ButtonContentLambda kind 1) and its colours (SectionColors).
 */
public abstract class ListSectionContent {

    /**
     * The quiz list's colours; content read outside any ListSection gets them too.
     */
    public static final ProvidableCompositionLocal LocalSectionColors = CompositionLocalKt.staticCompositionLocalOf(() -> SectionColors.colors);

    /**
     * The replace group keeps this read's slot apart from the caller's, so a caller can call it
     * conditionally without shifting its own remembered state.
     */
    public static final SectionColors current(Composer composer) {
        composer.startReplaceGroup(-1374205163);
        SectionColors colors = (SectionColors) composer.consume(LocalSectionColors);
        composer.endReplaceGroup();
        return colors;
    }

    public static final void ListSection(boolean dark, boolean enabled, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-1191580532);
        // When the flags say no input changed and the composer allows skipping, the whole body is
        // skipped and the last output stays.
        if ((changed & 131) == 130 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // If bit 0 is set and the defaults are still valid, the parameters keep the values
            // passed. Otherwise dark is read from the system's dark-theme setting and enabled is
            // set to true.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                dark = DarkThemeKt.isSystemInDarkTheme(composer, 0);
                enabled = true;
            }
            composer.endDefaults();
            CompositionLocalKt.CompositionLocalProvider(LocalSectionColors.provides(SectionColors.colors), (Function2) ComposableLambdaKt.rememberComposableLambda(-1547282003, true, new ButtonContentLambda(dark, content, 1), composer, 54), composer, 56);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // A non-null scope means something read here can change, and it recomposes this call
            // with the same arguments.
            endRestartGroup.updateScope(new ThemeContentLambda(dark, enabled, content, changed, 1));
        }
    }
}
