/*
 * Holds one task of a plan: its plan and day ids, type, title and details, a state code, a range
 * of verse and word ids, and planned and completed date strings. The full constructor derives
 * selected from state, so a task loaded with state 1 starts selected. After that the two are
 * independent: setState does not touch selected, and setSelected does not touch state. getPlanId
 * and setPlanId read and write the hefzPlanId field.
 */
package ir.melsarex.noor.classes;

public class PlanTask {

    private int id;
    private int hefzPlanId;
    private int dayId;
    private int taskType;
    private String taskTitle;
    private String taskDetails;
    private int state;
    private int startAyeId;
    private int endAyeId;
    private int startWordId;
    private int endWordId;
    private String datePlanned;
    private String dateCompleted;
    /**
     * Defaults to false with the empty constructor; only the full constructor sets it from state.
     */
    private boolean selected;

    /**
     * Leaves every field at Java defaults: zero ints, null strings and selected false.
     */
    public PlanTask() {
    }

    /**
     * Stores each argument as given; for example, state 1 gives selected true, while state 0 or 2
     * gives selected false.
     */
    public PlanTask(int id, int hefzPlanId, int dayId, int taskType, String taskTitle, String taskDetails, int state, int startAyeId, int endAyeId, int startWordId, int endWordId, String datePlanned, String dateCompleted) {
        this.id = id;
        this.hefzPlanId = hefzPlanId;
        this.dayId = dayId;
        this.taskType = taskType;
        this.taskTitle = taskTitle;
        this.taskDetails = taskDetails;
        this.state = state;
        this.startAyeId = startAyeId;
        this.endAyeId = endAyeId;
        this.startWordId = startWordId;
        this.endWordId = endWordId;
        this.datePlanned = datePlanned;
        this.dateCompleted = dateCompleted;
        //state =1 => Task is done
        selected = state == 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlanId() {
        return hefzPlanId;
    }

    public void setPlanId(int hefzPlanId) {
        this.hefzPlanId = hefzPlanId;
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskDetails() {
        return taskDetails;
    }

    public void setTaskDetails(String taskDetails) {
        this.taskDetails = taskDetails;
    }

    public int getState() {
        return state;
    }

    /**
     * Changes only state; selected keeps its value, so code that marks a task done must update
     * both.
     */
    public void setState(int state) {
        this.state = state;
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

    public int getStartWordId() {
        return startWordId;
    }

    public void setStartWordId(int startWordId) {
        this.startWordId = startWordId;
    }

    public int getEndWordId() {
        return endWordId;
    }

    public void setEndWordId(int endWordId) {
        this.endWordId = endWordId;
    }

    public String getDatePlanned() {
        return datePlanned;
    }

    public void setDatePlanned(String datePlanned) {
        this.datePlanned = datePlanned;
    }

    public String getDateCompleted() {
        return dateCompleted;
    }

    public void setDateCompleted(String dateCompleted) {
        this.dateCompleted = dateCompleted;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only the selected flag; state and dateCompleted stay as they were.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
