/*
 * Wraps a consumer and a string into a no-argument callback. When invoked, it passes the stored
 * text to the consumer and returns Unit.
 */
package app.quran.reader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CopyTextAction implements Function0 {

    public final int kind;
    public final Function1 consumer;
    public final String text;

    public CopyTextAction(Function1 consumer, String text, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Every kind takes the same path, including values other than 0 and 1. In each case the
        // consumer receives the stored text exactly as it was captured.
        switch (kind) {
            case 0:
                consumer.invoke(this.text);
                return Unit.INSTANCE;
            case 1:
                consumer.invoke(this.text);
                return Unit.INSTANCE;
            default:
                consumer.invoke(this.text);
                return Unit.INSTANCE;
        }
    }
}
