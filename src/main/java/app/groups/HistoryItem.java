package app.groups;

/**
 * One row of a class's notices: a join request (type 99, 100 or 101 by its status) or a member
 * event whose type is the member's post; date is "yyyy-MM-dd" and dateText the day shown for it.
 */
public final class HistoryItem {
    public String id;
    public String type;
    public String groupId;
    public String groupName;
    public String memberId;
    public String userName;
    public String date;
    public String dateText;
    public String description;

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
