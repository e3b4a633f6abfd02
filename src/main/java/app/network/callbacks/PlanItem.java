package app.network.callbacks;

/**
 * Plain mutable holder; order starts at 0 and title and text start null.
 */
public final class PlanItem {
    public int order;
    public String title, text;
    /** The plan's id (what a purchase pays for), its image and its details, as the plans answer gives them. */
    public int id;
    public String image, details;
}
