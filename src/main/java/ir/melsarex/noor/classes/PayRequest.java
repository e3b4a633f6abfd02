/*
 * Represents one payment request with amount, number, descriptions, dates in two forms, a state
 * code, an admin reply and a seen flag. The constructor takes the requester as three separate
 * strings and builds a new User from them, so the user field is set right after construction,
 * though setUser can replace it. GetRequsetTypes builds a fresh list of five PayRequsetType
 * entries, coded 0 to 4 with Persian labels, on each call.
 */
package ir.melsarex.noor.classes;

import java.util.ArrayList;
import java.util.List;

public class PayRequest {
    private int id;
    private User user;
    private String adminid;
    private int price;
    private String shomare;
    private String desc;
    private String mdate;
    private String shdate;
    private int state;
    private String adminDesc;
    private int userSeen;
    private PayRequsetType RType;
    private String answerShDate, answerMDate;

    /**
     * Returns a new list each time, so one caller can change it without affecting others; codes
     * follow list order, so index i holds code i.
     */
    public static List<PayRequsetType> GetRequsetTypes() {
        List<PayRequsetType> l = new ArrayList<>();
        l.add(new PayRequsetType(0, "کارت شارژ"));
        l.add(new PayRequsetType(1, "کارت به کارت"));
        l.add(new PayRequsetType(2, "صدقه"));
        l.add(new PayRequsetType(3, "حمایت از حفظ النور"));
        l.add(new PayRequsetType(4, "هدیه به اعضاء کودک و نوجوان"));
        return l;
    }

    /**
     * Parameter order differs from field order: answerMDate comes before answershdate, and the
     * user's id sits near the start while name and phone come last, so callers must match
     * positions with care.
     */
    public PayRequest(int id,String userid,
                      String adminid,
                      int price,
                      String shomare,
                      String desc,
                      String mdate,
                      String shdate,
                      int state,
                      String admindesc,
                      int userSeen,
                      PayRequsetType RType,
                      String answerMDate,
                      String answershdate,
                      String userName,
                      String phone){
        // Creates the User first, then passes id, name and phone straight to its setters.
        user=new User();
        this.id=id;
        user.setId(userid);
        user.setName(userName);
        user.setPhone(phone);
        this.adminid=adminid;
        this.price=price;
        this.shomare=shomare;
        this.desc=desc;
        this.mdate=mdate;
        this.shdate=shdate;
        this.state=state;
        this.adminDesc=admindesc;
        this.userSeen=userSeen;
        this.RType=RType;
        // Assigns the two answer dates by name, not by their order in the parameter list.
        this.answerShDate=answershdate;
        this.answerMDate=answerMDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdminid() {
        return adminid;
    }

    public void setAdminid(String adminid) {
        this.adminid = adminid;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getShomare() {
        return shomare;
    }

    public void setShomare(String shomare) {
        this.shomare = shomare;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMdate() {
        return mdate;
    }

    public void setMdate(String mdate) {
        this.mdate = mdate;
    }

    public String getShdate() {
        return shdate;
    }

    public void setShdate(String shdate) {
        this.shdate = shdate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAdminDesc() {
        return adminDesc;
    }

    public void setAdminDesc(String adminDesc) {
        this.adminDesc = adminDesc;
    }

    public int getUserSeen() {
        return userSeen;
    }

    public void setUserSeen(int userSeen) {
        this.userSeen = userSeen;
    }

    public PayRequsetType getRType() {
        return RType;
    }

    public void setRType(PayRequsetType RType) {
        this.RType = RType;
    }

    public String getAnswerShDate() {
        return answerShDate;
    }

    public void setAnswerShDate(String answerShDate) {
        this.answerShDate = answerShDate;
    }

    public String getAnswerMDate() {
        return answerMDate;
    }

    public void setAnswerMDate(String answerMDate) {
        this.answerMDate = answerMDate;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
