/*
 * Holds five integer scoring values, Sherkat, CorrectScore, NegativeScore, RotbeA and RotbeB, all
 * supplied together to the constructor. Each value has a plain getter and setter with no
 * validation, and no scoring arithmetic is done here.
 */
package ir.melsarex.noor.quiz.Utils;

public class QuizScores {

    private int Sherkat, CorrectScore, NegativeScore, RotbeA, RotbeB;


    /**
     * There is no no-argument constructor, so every instance starts with all five values supplied.
     */
    public QuizScores(int sherkat, int correctScore, int negativeScore, int rotbeA, int rotbeB) {
        Sherkat = sherkat;
        CorrectScore = correctScore;
        NegativeScore = negativeScore;
        RotbeA = rotbeA;
        RotbeB = rotbeB;
    }

    public int getSherkat() {
        return Sherkat;
    }

    public void setSherkat(int sherkat) {
        Sherkat = sherkat;
    }

    public int getCorrectScore() {
        return CorrectScore;
    }

    public void setCorrectScore(int correctScore) {
        CorrectScore = correctScore;
    }

    public int getNegativeScore() {
        return NegativeScore;
    }

    public void setNegativeScore(int negativeScore) {
        NegativeScore = negativeScore;
    }

    public int getRotbeA() {
        return RotbeA;
    }

    public void setRotbeA(int rotbeA) {
        RotbeA = rotbeA;
    }

    public int getRotbeB() {
        return RotbeB;
    }

    public void setRotbeB(int rotbeB) {
        RotbeB = rotbeB;
    }
}
