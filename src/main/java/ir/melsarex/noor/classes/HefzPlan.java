/*
 * Holds one plan record: id, uid, title, type and online flag, start and end verse ids with word
 * positions, page, line and day counts, dates and working days as strings, a description, a
 * progress value and a current PlanDay. It only stores values; nothing here checks that the end
 * follows the start or derives progress from the other fields.
 */
package ir.melsarex.noor.classes;

public class HefzPlan {
    /**
     * hefzState and lastAyeOfSectionForRead are not taken by the full constructor and stay 0 until
     * their setters run.
     */
    private int id, type, startAyeId, startAyeWord, endAyeId, endAyeWord,
            pagesCount, lineInDay, daysCount, hefzState, lastAyeOfSectionForRead;
    /**
     * Dates and workingDays are kept as plain strings; this class neither parses nor checks their
     * format.
     */
    private String uid, title, createDate, reviewDate, workingDate, description, workingDays;
    private double progressPercentage;
    /**
     * Starts as a new PlanDay, so getCurrentDay is not null unless setCurrentDay(null) is called.
     */
    private PlanDay currentDay = new PlanDay();
    private boolean isOnline;

    /**
     * Leaves ints at 0, strings at null, isOnline false and progress 0.0, while currentDay still
     * gets its default instance.
     */
    public HefzPlan() {
    }

    /**
     * Parameter order differs from field order: title and isOnline come second and third, and uid
     * follows lineInDay, so positional calls need care. The argument endAWord is stored in
     * endAyeWord.
     */
    public HefzPlan(int id, String title, boolean isOnline, int type, int startAyeId, int startAyeWord,
                    int endAyeId, int endAWord, String createDate, String reviewDate,
                    String workingDate, int pagesCount, int lineInDay, String uid,
                    String description, int daysCount, double progressPercentage, String workingDays) {
        this.id = id;
        this.title = title;
        this.isOnline = isOnline;
        this.type = type;
        this.startAyeId = startAyeId;
        this.startAyeWord = startAyeWord;
        this.endAyeId = endAyeId;
        this.endAyeWord = endAWord;
        this.createDate = createDate;
        this.reviewDate = reviewDate;
        this.workingDate = workingDate;
        this.pagesCount = pagesCount;
        this.lineInDay = lineInDay;
        this.uid = uid;
        this.description = description;
        this.daysCount = daysCount;
        this.progressPercentage = progressPercentage;
        this.workingDays = workingDays;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStartAyeId() {
        return startAyeId;
    }

    public void setStartAyeId(int startAyeId) {
        this.startAyeId = startAyeId;
    }

    public int getEndAyeId() {
        return endAyeId;
    }

    public void setEndAyeId(int endAyeId) {
        this.endAyeId = endAyeId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getWorkingDate() {
        return workingDate;
    }

    public void setWorkingDate(String workingDate) {
        this.workingDate = workingDate;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public int getLineInDay() {
        return lineInDay;
    }

    public void setLineInDay(int lineInDay) {
        this.lineInDay = lineInDay;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDaysCount() {
        return daysCount;
    }

    public void setDaysCount(int daysCount) {
        this.daysCount = daysCount;
    }

    public double getProgressPercentage() {
        return progressPercentage;
    }

    /**
     * Stores the argument named esterahatCount as progressPercentage with no range check, so
     * values outside 0 to 100 are kept as given.
     */
    public void setProgressPercentage(double esterahatCount) {
        this.progressPercentage = esterahatCount;
    }

    public PlanDay getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(PlanDay currentDay) {
        this.currentDay = currentDay;
    }

    public String getWorkingDays() {
        return workingDays;
    }

    public void setWorkingDays(String workingDays) {
        this.workingDays = workingDays;
    }

    public int getStartAyeWord() {
        return startAyeWord;
    }

    public void setStartAyeWord(int startAyeWord) {
        this.startAyeWord = startAyeWord;
    }

    public int getEndAyeWord() {
        return endAyeWord;
    }

    public void setEndAyeWord(int endAyeWord) {
        this.endAyeWord = endAyeWord;
    }

    public int getHefzState() {
        return hefzState;
    }

    public void setHefzState(int hefzState) {
        this.hefzState = hefzState;
    }

    public int getLastAyeOfSectionForRead() {
        return lastAyeOfSectionForRead;
    }

    public void setLastAyeOfSectionForRead(int lastAyeOfSectionForRead) {
        this.lastAyeOfSectionForRead = lastAyeOfSectionForRead;
    }
}
