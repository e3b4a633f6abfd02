package app.network.callbacks;

/**
 * Plain mutable holder; order starts at 0 and title and text start null.
 */
public final class PlanItem {
    public int order;
    public String title, text;
}
