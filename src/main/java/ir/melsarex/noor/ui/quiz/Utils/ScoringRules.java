package ir.melsarex.noor.ui.quiz.Utils;

public class ScoringRules {

    @Q4.b_2("CorrectScore")
    private int correctScore;

    @Q4.b_2("NegativeScore")
    private int negativeScore;

    @Q4.b_2("RotbeA")
    private int rankA;

    @Q4.b_2("RotbeB")
    private int rankB;

    @Q4.b_2("Sherkat")
    private int partnerId;

    /**
     * partnerId comes first among the arguments even though it is the last field.
     */
    public ScoringRules(int partnerId, int correctScore, int negativeScore, int rankA, int rankB) {
        this.partnerId = partnerId;
        this.correctScore = correctScore;
        this.negativeScore = negativeScore;
        this.rankA = rankA;
        this.rankB = rankB;
    }

    /**
     * Fields are private with getters only, so the values are fixed once constructed.
     */
    public final int getCorrectScore() {
        return this.correctScore;
    }

    public final int getNegativeScore() {
        return this.negativeScore;
    }

    public final int getRankA() {
        return this.rankA;
    }

    public final int getRankB() {
        return this.rankB;
    }

    public final int getPartnerId() {
        return this.partnerId;
    }
}
