/*
 * Turns an incoming colour into a copy of size carrying that colour value and passes it to
 * callback. Both kind branches do the same thing: colorValue unboxes the argument, which is then
 * given to TextConfig.copy as its first value, with zeros, false and the mask 62 for the rest.
 */
package app.quran.reader;

import app.util.ComposeInterop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SizeChangeCallback implements Function1 {
    public final int kind;
    public final Function1 callback;
    public final TextConfig size;

    public SizeChangeCallback(Function1 colorSink, TextConfig textSizeChange, int idx) {
        this.kind = idx;
        this.callback = colorSink;
        this.size = textSizeChange;
    }
    @Override
    public final Object invoke(Object m) {
        switch (kind) {
            case 0: {
                long value = ComposeInterop.colorValue(m);
                TextConfig textSizeChange = TextConfig.copy(this.size, value, 0, 0.0f, 0.0f, 0.0f, false, 62);
                // The original size is left untouched; only the copy is handed on.
                this.callback.invoke(textSizeChange);
                return Unit.INSTANCE;
            }
            default: {
                long value2 = ComposeInterop.colorValue(m);
                TextConfig textSizeChange2 = TextConfig.copy(this.size, value2, 0, 0.0f, 0.0f, 0.0f, false, 62);
                this.callback.invoke(textSizeChange2);
                return Unit.INSTANCE;
            }
        }
    }
}
