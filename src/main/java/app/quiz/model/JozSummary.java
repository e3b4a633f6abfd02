package app.quiz.model;

/**
 * The juz quiz list's header: the user's progress over all juz, in percent.
 */
public final class JozSummary {
    public final int totalCount;

    public JozSummary(int totalCount) {
        this.totalCount = totalCount;
    }
}
