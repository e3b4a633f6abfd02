/*
 * Defines the selectable animation speeds. Each one pairs a duration in milliseconds with a
 * display label, and INSTANT uses zero.
 */
package app.reader;

public enum AnimationSpeed {
    INSTANT  (   0,   "نمایش یک باره"),
    VERY_FAST( 200,   "بسیار سریع"),
    FAST     ( 380,   "سریع"),
    MEDIUM   ( 620,   "متوسط"),
    SLOW     ( 950,   "ملایم"),
    VERY_SLOW(1150,   "کند");

    public final int    durationMs;
    public final String label;

    AnimationSpeed(int ms, String label) {
        this.durationMs = ms; this.label = label;
    }
}
