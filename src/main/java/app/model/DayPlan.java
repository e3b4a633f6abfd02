package app.model;

import java.util.ArrayList;

/**
 * One day of a plan: its number and its tasks.
 */
public class DayPlan {
    public int dayNumber;
    public ArrayList<PlanTask> tasks = new ArrayList<>();
}
