package app.groups;

/**
 * One task of a class as the task endpoints send it (get_task, group_tasks), or one member's row
 * of a task (ship_data: name, status, avatar, user id). number holds the task's numeric status.
 */
public final class LessonDetailData {
    public String taskId;
    public String taskTitle;
    public String descTitle;
    public String groupId;
    public String groupName;
    public String expireDate;
    public String adminGroup;
    public String official;
    public String imgGroup;
    public String taskDone;
    public int number;
    public String status;
    public String name;
    public String avatarId;
    public String userId;
}
