/*
 * Describes one medal tier: its type, level, count, maximum level, minimum score and title. The
 * constructor takes all six values, and each setter replaces one of them without checks.
 */
package ir.melsarex.noor.quiz.Utils;

public class MedalState {
    private int type;//// mcq or fillblank
    private int level;//// shape of the shape of the medal, selected in MCQS Or Fill Blanks
    private int varCount;/// count of medals
    /**
     * No check keeps level at or below maxlevel; any comparison between the two is left to
     * callers.
     */
    private int maxlevel;
    /**
     * Stored as any int, with no range check against scores or levels.
     */
    private int minScore;
    private String medalTitle;

    public MedalState(int type, int level, int varCount, int maxlevel, int minScore, String medalTitle) {
        this.type = type;
        this.level = level;
        this.varCount = varCount;
        this.maxlevel = maxlevel;
        this.minScore = minScore;
        this.medalTitle = medalTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getVarCount() {
        return varCount;
    }

    public void setVarCount(int varCount) {
        this.varCount = varCount;
    }

    public int getMaxlevel() {
        return maxlevel;
    }

    public void setMaxlevel(int maxlevel) {
        this.maxlevel = maxlevel;
    }

    public int getMinScore() {
        return minScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public String getMedalTitle() {
        return medalTitle;
    }

    public void setMedalTitle(String medalTitle) {
        this.medalTitle = medalTitle;
    }
}
