package app.model;

/**
 * The kind of a pay-out request (BannerAd.type): its id (the list position in BannerAd.getAll())
 * and its name.
 */
public final class PaymentRequestType {
    public final int id;
    public final String name;

    public PaymentRequestType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String toString() {
        return this.name;
    }
}
