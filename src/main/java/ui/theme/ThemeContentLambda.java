package ui.theme;

import Y.s_2;
import k6.m_2;
import ui.listsection.ListSectionContent;

public final class ThemeContentLambda implements x6.e_2 {
    public final boolean dark;
    public final boolean enabled;
    public final g0.c_2 content;
    public final int kind;

    /**
     * changed is not stored; the restart always passes Y.b_2.z(385) instead.
     */
    public ThemeContentLambda(boolean dark, boolean enabled, g0.c_2 content, int changed, int kind) {
        this.kind = kind;
        this.dark = dark;
        this.enabled = enabled;
        this.content = content;
    }

    // Restarts the matching themed composable when its scope is recomposed.
    @Override
    public final Object g(Object composerObject, Object changedObject) {
        int flags;
        int kind = this.kind;
        s_2 composer = (s_2) composerObject;
        ((Integer) changedObject).intValue();
        // Kind 0 restarts ListTheme; any other kind restarts ListSection with the same three
        // arguments.
        switch (kind) {
            case 0:
                flags = Y.b_2.z(385);
                ListThemeKt.ListTheme(this.dark, this.enabled, this.content, composer, flags);
                return m_2.a;
            default:
                flags = Y.b_2.z(385);
                ListSectionContent.ListSection(this.dark, this.enabled, this.content, composer, flags);
                return m_2.a;
        }
    }
}
