/*
 * Holds one quiz participation result: counts of true, false and blank answers, timing strings,
 * the participant's uid, name, rank, score and avatar id, plus a selection flag. It can be built
 * with the no-argument constructor followed by setters, or with the full constructor that takes
 * every value at once. Nothing is computed or validated, and each getter returns exactly what was
 * last stored.
 */
package ir.melsarex.noor.Quiz.Utils;

public class QuizResult {
    private int id;//// serverid of quiz participation
    private int qid;//// if of quiz for this participation
    private String remainTime;////Remaiing time of passed Quiz, equals timeSpent subtracted from the quiz duration
    private int trueCount;
    private int falseCount;
    private int blankCount;
    /**
     * Both are kept as raw strings with no parsing, so their format is whatever the source
     * supplied.
     */
    private String FinishClock, senddate;
    private String uid;
    private int timeGrade;
    private String Name;
    /**
     * rank, Score and avatarid are stored as given; nothing here checks that rank is positive or
     * that Score matches the answer counts.
     */
    private int rank, Score, avatarid;
    /**
     * Not set by either constructor; it stays null until setJsonStrinOfObject is called.
     */
    private String JsonStrinOfObject;
    private String timeSpent;
    /**
     * Starts false for every new instance and changes only through setSelected.
     */
    private boolean isSelected=false;
/// Constructor for Viewing previous quizes
    public QuizResult() {
        // Sets both timing strings to "0" so they are not null; every other String field stays
        // null and every int stays 0 until its setter runs.
        this.remainTime ="0";
        this.timeSpent ="0";
    }
    /**
     * Copies every field except JsonStrinOfObject and isSelected, which keep null and false.
     */
    public QuizResult(int id, int qid, String remainTime, int trueCount, int falseCount, int blankCount, String finishClock, String senddate, String uid, int timeGrade, String name, int rank, int score, int avatarid, String timeSpent) {
        this.id = id;
        this.qid = qid;
        this.remainTime = remainTime;
        this.trueCount = trueCount;
        this.falseCount = falseCount;
        this.blankCount = blankCount;
        FinishClock = finishClock;
        this.senddate = senddate;
        this.uid = uid;
        this.timeGrade = timeGrade;
        Name = name;
        this.rank = rank;
        Score = score;
        this.avatarid = avatarid;
        this.timeSpent = timeSpent;
    }

    //// getters and setters

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFinishClock() {
        return FinishClock;
    }

    public void setFinishClock(String finishClock) {
        FinishClock = finishClock;
    }

    public String getRemainTime() {
        return remainTime;
    }

    /**
     * remainTime and timeSpent are separate strings, and setting one never updates the other, so
     * callers must keep them consistent with the quiz duration.
     */
    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getJsonStrinOfObject() {
        return JsonStrinOfObject;
    }

    public void setJsonStrinOfObject(String jsonStrinOfObject) {
        JsonStrinOfObject = jsonStrinOfObject;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getTimeGrade() {
        return timeGrade;
    }

    public void setTimeGrade(int timeGrade) {
        this.timeGrade = timeGrade;
    }

    public String getSenddate() {
        return senddate;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    public int getBlankCount() {
        return blankCount;
    }

    public void setBlankCount(int blankCount) {
        this.blankCount = blankCount;
    }

    public int getFalseCount() {
        return falseCount;
    }

    public void setFalseCount(int falseCount) {
        this.falseCount = falseCount;
    }

    public int getTrueCount() {
        return trueCount;
    }

    public void setTrueCount(int trueCount) {
        this.trueCount = trueCount;
    }

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getAvatarid() {
        return avatarid;
    }

    public void setAvatarid(int avatarid) {
        this.avatarid = avatarid;
    }

    public String getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
