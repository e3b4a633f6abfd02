package app.model;

/**
 * The user's plan as the plan request answers it (today's plan: its day and tasks in dayPlan).
 */
public class Plan {
    public int id;
    public String description;
    public String title;
    public String startDate;
    public String workingDays;
    public int allDays;
    public int startSectionAyeId;
    public int endSectionAyeId;
    public int hefzState;
    public int lastAyeOfSectionForRead;
    public double progressPercentage;
    public DayPlan dayPlan = new DayPlan();
}
