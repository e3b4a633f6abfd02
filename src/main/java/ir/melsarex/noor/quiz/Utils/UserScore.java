/*
 * Mutable bean that groups a user's score totals with three other counters: userCash and two
 * unSeenPR counts. It performs no calculation or validation, so values are stored exactly as
 * passed. Any field that neither constructor nor a setter has set stays at 0.
 */
package ir.melsarex.noor.quiz.Utils;

public class UserScore {

    private int AllScore;
    private int ThisWeekScore;
    private int PrevWeekScore;
    private int PrevMonthScore;
    private int ThisMonthScore;
    private int userCash;
    private int unSeenPRForAdmin;
    private int unSeenPR;
    /**
     * Neither constructor sets rade, so it stays 0 until setRade is called.
     */
    private int rade;

    public UserScore() {

    }

    /**
     * Argument order differs from field order: prevMonthScore comes before thisMonthScore, and
     * unSeenPR comes before unSeenPRForAdmin. Swapping these adjacent ints compiles without error
     * but stores the values in the wrong fields.
     */
    public UserScore(int allScore, int thisWeekScore, int prevWeekScore, int prevMonthScore, int thisMonthScore, int userCash, int unSeenPR, int unSeenPRForAdmin) {
        AllScore = allScore;
        ThisWeekScore = thisWeekScore;
        PrevWeekScore = prevWeekScore;
        PrevMonthScore = prevMonthScore;
        ThisMonthScore = thisMonthScore;
        this.userCash = userCash;
        this.unSeenPR = unSeenPR;
        this.unSeenPRForAdmin = unSeenPRForAdmin;
    }

    /**
     * Sets only the total score and the three counters. All four week and month scores stay 0, so
     * callers that need them must use the longer constructor or the setters.
     */
    public UserScore(int allScore,int userCash, int unSeenPR, int unSeenPRForAdmin) {
        AllScore = allScore;
        this.userCash = userCash;
        this.unSeenPR = unSeenPR;
        this.unSeenPRForAdmin = unSeenPRForAdmin;
    }

    public int getAllScore() {
        return AllScore;
    }

    public void setAllScore(int allScore) {
        AllScore = allScore;
    }

    public int getThisWeekScore() {
        return ThisWeekScore;
    }

    public void setThisWeekScore(int thisWeekScore) {
        ThisWeekScore = thisWeekScore;
    }

    public int getPrevWeekScore() {
        return PrevWeekScore;
    }

    public void setPrevWeekScore(int prevWeekScore) {
        PrevWeekScore = prevWeekScore;
    }

    public int getPrevMonthScore() {
        return PrevMonthScore;
    }

    public void setPrevMonthScore(int prevMonthScore) {
        PrevMonthScore = prevMonthScore;
    }

    public int getThisMonthScore() {
        return ThisMonthScore;
    }

    public void setThisMonthScore(int thisMonthScore) {
        ThisMonthScore = thisMonthScore;
    }

    public int getUserCash() {
        return userCash;
    }

    public void setUserCash(int userCash) {
        this.userCash = userCash;
    }

    public int getUnSeenPRForAdmin() {
        return unSeenPRForAdmin;
    }

    public void setUnSeenPRForAdmin(int unSeenPRForAdmin) {
        this.unSeenPRForAdmin = unSeenPRForAdmin;
    }

    public int getUnSeenPR() {
        return unSeenPR;
    }

    public void setUnSeenPR(int unSeenPR) {
        this.unSeenPR = unSeenPR;
    }

    public int getRade() {
        return rade;
    }

    public void setRade(int rade) {
        this.rade = rade;
    }
}
