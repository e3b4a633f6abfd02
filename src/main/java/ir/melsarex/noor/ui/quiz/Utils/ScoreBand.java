/*
 * Immutable band that links a level and its label to a score range from minScore to maxScore.
 */
package ir.melsarex.noor.ui.quiz.Utils;

public final class ScoreBand {
    public final int level;
    public final int minScore;
    public final int maxScore;
    public final String label;

    public ScoreBand(int level, int minScore, int maxScore, String label) {
        this.level = level;
        this.minScore = minScore;
        this.maxScore = maxScore;
        this.label = label;
    }
}
