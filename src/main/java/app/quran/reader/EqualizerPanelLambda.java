/*
 * Deferred call that, when invoked with a composer, passes its six captured values unchanged to
 * ApiUrls.equalizerPanel, followed by that composer and a flags value computed from the constant
 * 1.
 */
package app.quran.reader;

import core.Unit;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerHelper;
import screens.ApiUrls;

public final class EqualizerPanelLambda implements Function2 {
    public final ShareViewModel settings;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final EqualizerConfig config;
    public final boolean selected;

    public EqualizerPanelLambda(ShareViewModel settings, String title, String subtitle, boolean enabled, EqualizerConfig config, boolean selected, int key) {
        this.settings = settings;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.config = config;
        this.selected = selected;
    }

    /**
     * The first argument must be a Composer and the second an Integer, or the casts throw
     * ClassCastException.
     */
    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int e = ComposerHelper.updateChangedFlags(1);
        // The callee takes two Strings and two booleans, so swapping title with subtitle or
        // enabled with selected still compiles. Keep each argument in its position.
        ApiUrls.equalizerPanel(this.settings, this.title, this.subtitle, this.enabled, this.config, this.selected, composer, e);
        return Unit.INSTANCE;
    }
}
