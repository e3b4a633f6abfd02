package app.model;

/**
 * A quiz club member's counters as the server sends them: medals, level (sath), quizzes taken and
 * answered right, first/second/third ranks, and the medal range of the current level.
 */
public class UserStats {
    public int medals;
    public int level;
    public int quizCount;
    public int correctCount;
    public int rank1;
    public int rank2;
    public int rank3;
    /** Last medal count of the current level (MedalToNexLevel). */
    public int levelEnd;
    /** First medal count of the current level (MinMedalOfThisSath). */
    public int levelStart;
    /** Medals earned up to this level, set by the profile screen. */
    public int totalMedalLevels;

    public UserStats() {
    }

    public UserStats(int medals, int level, int quizCount, int correctCount, int rank1, int rank2, int rank3,
                     int levelEnd, int levelStart) {
        this.medals = medals;
        this.level = level;
        this.quizCount = quizCount;
        this.correctCount = correctCount;
        this.rank1 = rank1;
        this.rank2 = rank2;
        this.rank3 = rank3;
        this.levelEnd = levelEnd;
        this.levelStart = levelStart;
    }
}
