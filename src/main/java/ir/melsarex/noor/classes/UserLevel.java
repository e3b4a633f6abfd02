/*
 * Mutable holder for one user's level counters: medal, sath, quiz and correct counts, three rank
 * counters, and two medal-related fields. Values are only stored and returned. Nothing derives one
 * field from another or checks consistency, so a caller can, for example, set CountCorrect above
 * CountQuiz.
 */
package ir.melsarex.noor.classes;

public class UserLevel {

    private int medal;
    private int sath;
    private int CountQuiz;
    private int CountCorrect;
    private int Count1Rank;
    private int Count2Rank;
    private int Count3Rank;
    private int MedalToNextLevel;
    private int MinMedalOfThisSath;


    /**
     * The seven explicit zeros repeat Java's int default. MedalToNextLevel and MinMedalOfThisSath
     * are not assigned here but also start at 0.
     */
    public UserLevel() {
        medal = 0;
        sath = 0;
        CountQuiz = 0;
        CountCorrect = 0;
        Count1Rank = 0;
        Count2Rank = 0;
        Count3Rank = 0;
    }

    /**
     * Arguments follow field declaration order, and with nine ints in a row a misordered call
     * still compiles; for example, a value meant for Count2Rank given third lands in CountQuiz.
     */
    public UserLevel(int medal, int sath, int countQuiz, int countCorrect, int count1Rank, int count2Rank, int count3Rank,
                     int medalToNextLevel, int minMedalOfThisSath) {
        this.medal = medal;
        this.sath = sath;
        CountQuiz = countQuiz;
        CountCorrect = countCorrect;
        Count1Rank = count1Rank;
        Count2Rank = count2Rank;
        Count3Rank = count3Rank;
        MedalToNextLevel = medalToNextLevel;
        MinMedalOfThisSath = minMedalOfThisSath;
    }

    public int getMedal() {
        return medal;
    }

    public void setMedal(int medal) {
        this.medal = medal;
    }

    public int getSath() {
        return sath;
    }

    public void setSath(int sath) {
        this.sath = sath;
    }

    public int getCountQuiz() {
        return CountQuiz;
    }

    public void setCountQuiz(int countQuiz) {
        CountQuiz = countQuiz;
    }

    public int getCountCorrect() {
        return CountCorrect;
    }

    public void setCountCorrect(int countCorrect) {
        CountCorrect = countCorrect;
    }

    public int getCount1Rank() {
        return Count1Rank;
    }

    public void setCount1Rank(int count1Rank) {
        Count1Rank = count1Rank;
    }

    public int getCount2Rank() {
        return Count2Rank;
    }

    public void setCount2Rank(int count2Rank) {
        Count2Rank = count2Rank;
    }

    public int getCount3Rank() {
        return Count3Rank;
    }

    public void setCount3Rank(int count3Rank) {
        Count3Rank = count3Rank;
    }

    public int getMedalToNextLevel() {
        return MedalToNextLevel;
    }

    public void setMedalToNextLevel(int medalToNextLevel) {
        MedalToNextLevel = medalToNextLevel;
    }

    public int getMinMedalOfThisSath() {
        return MinMedalOfThisSath;
    }

    public void setMinMedalOfThisSath(int minMedalOfThisSath) {
        MinMedalOfThisSath = minMedalOfThisSath;
    }
}
