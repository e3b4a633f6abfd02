/*
 * Mutable bean for one user's score entry: a user id, score, name, avatar id and rank, plus a
 * selection flag. It has no logic, and any int or null string is accepted.
 */
package ir.melsarex.noor.quiz.Utils;

public class ScoreRanks {

    private int Score;
    private String Name;
    private int AvatarId;
    private int Rank;
    private String UId;
    /**
     * Starts false and is not set by either constructor; only setSelected changes it.
     */
    private boolean isSelected=false;

    public ScoreRanks() {

    }

    /**
     * UId comes first here, ahead of score, name, avatarId and rank, which differs from the field
     * order. Positional callers must match this order.
     */
    public ScoreRanks(String UId, int score, String name, int avatarId, int rank) {
        Score = score;
        Name = name;
        AvatarId = avatarId;
        Rank = rank;
        this.UId = UId;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getAvatarId() {
        return AvatarId;
    }

    public void setAvatarId(int avatarId) {
        AvatarId = avatarId;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int rank) {
        Rank = rank;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
