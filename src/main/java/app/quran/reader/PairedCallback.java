package app.quran.reader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The equalizer panel's move on the share card (ContentBoxLayout kind 3): its relative x and y and its
 * width replace the config's, whose type and colour stay, and the copy goes to callback.
 */
public final class PairedCallback implements Function3 {
    public final int kind;
    public final Function1 callback;
    public final EqualizerConfig config;

    public PairedCallback(int kind, Function1 callback, EqualizerConfig config) {
        this.kind = kind;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public final Object invoke(Object x, Object y, Object width) {
        this.callback.invoke(EqualizerConfig.copy(this.config, 0L, (Float) x, (Float) y, (Float) width, 3));
        return Unit.INSTANCE;
    }
}
