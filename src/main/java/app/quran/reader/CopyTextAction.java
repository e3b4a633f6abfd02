package app.quran.reader;

/**
 * Click callback that passes the stored text to the consumer. Every kind value, including unknown
 * ones, runs the same call.
 */
public final class CopyTextAction implements x6.a_2 {

    public final int kind;
    public final x6.c_2 consumer;
    public final String text;

    public CopyTextAction(x6.c_2 consumer, String text, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.text = text;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                consumer.i(this.text);
                return k6.m_2.a;
            case 1:
                consumer.i(this.text);
                return k6.m_2.a;
            default:
                consumer.i(this.text);
                return k6.m_2.a;
        }
    }
}
