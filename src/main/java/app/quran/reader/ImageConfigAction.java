package app.quran.reader;

public final class ImageConfigAction implements x6.a_2 {

    public final int kind;
    public final x6.c_2 consumer;
    public final TextConfig image;
    public final FontModel config;

    public ImageConfigAction(x6.c_2 consumer, TextConfig image, FontModel config, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.image = image;
        this.config = config;
    }

    /**
     * Whatever kind holds, the consumer gets a copy of image whose resId comes from config.
     */
    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                consumer.i(TextConfig.copy(this.image, 0L, this.config.resId, 0.0f, 0.0f, 0.0f, false, 61));
                return k6.m_2.a;
            default:
                consumer.i(TextConfig.copy(this.image, 0L, this.config.resId, 0.0f, 0.0f, 0.0f, false, 61));
                return k6.m_2.a;
        }
    }
}
