package app.groups;

/**
 * One lesson of a class's season list (id, name, season id, status, sort order and type "content",
 * "exam" or "task"), and the task and exam of the lesson being edited, which PrefsManager keeps
 * between screens.
 */
public final class LessonItem {
    public int id;
    public String name;
    public int seasonId;
    public int status;
    public int sort;
    public String type;
    public int taskId;
    public int examId;
    public String taskName;
    public String examName;
}
