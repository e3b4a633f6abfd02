package ir.melsarex.noor.ui.quiz.Utils;

/**
 * One winner of an award: the winner's user id, the award (job) id, a description, the winner's
 * name and phone, and an optional file.
 */
public class WinnerEntry {
    public String uid;
    public int jid;
    public String desc;
    public String name;
    public String phone;
    public String file_name = "";

    public WinnerEntry(String uid, int jid, String desc, String name, String phone) {
        this.uid = uid;
        this.jid = jid;
        this.desc = desc;
        this.name = name;
        this.phone = phone;
    }
}
