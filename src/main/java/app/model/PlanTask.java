package app.model;

/**
 * One task of a day's plan. Status 1 means the task is done.
 */
public class PlanTask {
    public int id;
    public String title;
    public int status;
    public int startAyeId;
    public int endAyeId;
    public boolean done;

    public PlanTask(int id, String title, int status, int startAyeId, int endAyeId) {
        this.id = id;
        this.title = title;
        this.status = status;
        this.startAyeId = startAyeId;
        this.endAyeId = endAyeId;
        this.done = status == 1;
    }
}
