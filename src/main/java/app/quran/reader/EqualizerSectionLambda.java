/*
 * Holds twenty-six values captured at construction. Each time it is invoked with a composer, it
 * forwards all of them in field order to ApiUrls.equalizerSection, followed by the composer and a
 * flags value computed from the constant 1. Every field is final, so changing any input means
 * building a new instance.
 */
package app.quran.reader;

import core.Unit;
import functions.ActionCallback;
import functions.ColorSink;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerHelper;
import screens.ApiUrls;
import java.util.List;

public final class EqualizerSectionLambda implements Function2 {
    public final ReaderViewModel listState;
    public final StandaloneAyahModel data;
    public final float padding;
    public final AudioPlayer shape;
    public final DisplayMode colors;
    public final List items;
    public final List labels;
    public final TextConfig startStyle;
    public final TextConfig endStyle;
    public final boolean enabled;
    public final boolean visible;
    public final boolean showLabels;
    public final boolean animated;
    public final ColorSink header;
    public final ColorSink footer;
    public final ColorSink emptyContent;
    public final ColorSink topBar;
    public final ColorSink bottomBar;
    public final ColorSink floatingAction;
    public final ActionCallback leftAction;
    public final ActionCallback rightAction;
    public final ColorSink overlay;
    public final boolean expanded;
    public final EqualizerConfig config;
    public final ColorSink titleContent;
    public final ColorSink subtitleContent;

    /**
     * Argument order, field order and the order invoke forwards them are the same. A new value has
     * to be added at the same position in all three.
     */
    public EqualizerSectionLambda(ReaderViewModel listState, StandaloneAyahModel data, float padding, AudioPlayer shape, DisplayMode colors, List items, List labels, TextConfig startStyle, TextConfig endStyle, boolean enabled, boolean visible, boolean showLabels, boolean animated, ColorSink header, ColorSink footer, ColorSink emptyContent, ColorSink topBar, ColorSink bottomBar, ColorSink floatingAction, ActionCallback leftAction, ActionCallback rightAction, ColorSink overlay, boolean expanded, EqualizerConfig config, ColorSink titleContent, ColorSink subtitleContent, int key) {
        this.listState = listState;
        this.data = data;
        this.padding = padding;
        this.shape = shape;
        this.colors = colors;
        this.items = items;
        this.labels = labels;
        this.startStyle = startStyle;
        this.endStyle = endStyle;
        this.enabled = enabled;
        this.visible = visible;
        this.showLabels = showLabels;
        this.animated = animated;
        this.header = header;
        this.footer = footer;
        this.emptyContent = emptyContent;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.floatingAction = floatingAction;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        this.overlay = overlay;
        this.expanded = expanded;
        this.config = config;
        this.titleContent = titleContent;
        this.subtitleContent = subtitleContent;
    }

    /**
     * The first argument must be a Composer and the second an Integer; other types fail the casts
     * with ClassCastException, and a null second argument fails when unboxed.
     */
    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = ComposerHelper.updateChangedFlags(1);
        // Nine ColorSink values, five booleans, and pairs of Lists, TextConfigs and
        // ActionCallbacks sit among others of their own type here. A misordered argument of the
        // same type therefore compiles without error, so check each position against
        // equalizerSection when editing this call.
        ApiUrls.equalizerSection(this.listState, this.data, this.padding, this.shape, this.colors, this.items, this.labels, this.startStyle, this.endStyle, this.enabled, this.visible, this.showLabels, this.animated, this.header, this.footer, this.emptyContent, this.topBar, this.bottomBar, this.floatingAction, this.leftAction, this.rightAction, this.overlay, this.expanded, this.config, this.titleContent, this.subtitleContent, composer, changed);
        return Unit.INSTANCE;
    }
}
