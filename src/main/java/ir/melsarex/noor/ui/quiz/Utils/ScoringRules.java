/*
 * Scoring settings that Gson can fill from JSON keys: points for a correct answer, a negative
 * score, two rank values and a partner id. Every field is read-only after construction.
 */
package ir.melsarex.noor.ui.quiz.Utils;

import com.google.gson.annotations.SerializedName;

public class ScoringRules {

    @SerializedName("CorrectScore")
    private int correctScore;

    @SerializedName("NegativeScore")
    private int negativeScore;

    @SerializedName("RotbeA")
    private int rankA;

    @SerializedName("RotbeB")
    private int rankB;

    @SerializedName("Sherkat")
    private int partnerId;

    /**
     * Takes partnerId first, unlike the order the fields are declared in. All five parameters are
     * int, so arguments passed in the wrong order still compile.
     */
    public ScoringRules(int partnerId, int correctScore, int negativeScore, int rankA, int rankB) {
        this.partnerId = partnerId;
        this.correctScore = correctScore;
        this.negativeScore = negativeScore;
        this.rankA = rankA;
        this.rankB = rankB;
    }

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
