package app.callbacks;

/**
 * One choice of the lesson type spinner: the label shown and the value sent ("content", "exam" or
 * "task").
 */
public final class LessonTypeItem {
    public final String label;
    public final String value;

    public LessonTypeItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public String toString() {
        return label;
    }
}
