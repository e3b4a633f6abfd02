/*
 * Restart callback for themed composables: kind 0 calls ListThemeKt.ListTheme and any other kind
 * calls ListSectionContent.ListSection, each with the captured dark, enabled and content.
 * ListTheme registers kind 0 with its resolved flags, so a restart reuses them.
 */
package ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ui.listsection.ListSectionContent;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeContentLambda implements Function2 {
    public final boolean dark;
    public final boolean enabled;
    public final ComposableLambda content;
    public final int kind;

    public ThemeContentLambda(boolean dark, boolean enabled, ComposableLambda content, int changed, int kind) {
        this.kind = kind;
        this.dark = dark;
        this.enabled = enabled;
        this.content = content;
    }

    // Restarts the matching themed composable when its scope is recomposed.
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int flags;
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (kind) {
            case 0:
                // Both branches send updateChangedFlags(385) whatever changedObject holds, so
                // every restart passes the same flags.
                flags = RecomposeScopeImplKt.updateChangedFlags(385);
                ListThemeKt.ListTheme(this.dark, this.enabled, this.content, composer, flags);
                return Unit.INSTANCE;
            default:
                flags = RecomposeScopeImplKt.updateChangedFlags(385);
                ListSectionContent.ListSection(this.dark, this.enabled, this.content, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
