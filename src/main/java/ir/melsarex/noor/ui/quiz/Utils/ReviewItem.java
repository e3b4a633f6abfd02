/*
 * Plain mutable holder for one review entry's counts, texts and enabled flag, with no logic.
 */
package ir.melsarex.noor.ui.quiz.Utils;

public final class ReviewItem {
    public int count;
    public String name;
    public String label;
    public int size;
    public boolean enabled;
    public String summary;
}
