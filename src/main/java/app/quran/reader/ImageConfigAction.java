/*
 * Defers a config update until invoke. It then builds a copy of the stored TextConfig that carries
 * the FontModel's resId in the second argument slot, hands that copy to the consumer and returns
 * Unit.
 */
package app.quran.reader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImageConfigAction implements Function0 {

    public final int kind;
    public final Function1 consumer;
    public final TextConfig image;
    public final FontModel config;

    public ImageConfigAction(Function1 consumer, TextConfig image, FontModel config, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.image = image;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        // The kind 0 branch and the default branch build the same copy from the same fields, so
        // kind does not change the outcome. The remaining zero, false and 61 arguments are passed
        // to TextConfig.copy as they stand.
        switch (kind) {
            case 0:
                consumer.invoke(TextConfig.copy(this.image, 0L, this.config.resId, 0.0f, 0.0f, 0.0f, false, 61));
                return Unit.INSTANCE;
            default:
                consumer.invoke(TextConfig.copy(this.image, 0L, this.config.resId, 0.0f, 0.0f, 0.0f, false, 61));
                return Unit.INSTANCE;
        }
    }
}
