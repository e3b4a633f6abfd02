/*
 * Holds one award tied to a quiz through qid, with its title, description, register and expiry
 * dates as strings, a state code, a tok code and a Winner. The constructor fills every field
 * except winners and tok, which keep null and 0 until their setters run. Every other member is a
 * plain getter or setter with no checks.
 */
package ir.melsarex.noor.Quiz.Utils;

public class Award {

    private int Id;
    private String Title;
    private String Desc;
    private String registerDate;
    private String expireDate;
    private int qid;
    private int state;/// 0= Either not know, -1= failed, 1=reqiested, 2= winner
    private Winner winners;
    private int tok;/// 0= Either Veto or information, -1= failed, 1=4gozine
    /**
     * Dates are stored as the strings given, with no parsing or validation, and state is stored
     * without checking it against the codes listed above.
     */
    public Award(int id, String title, String desc, String registerDate, String expireDate, int qid, int state) {
        Id = id;
        Title = title;
        Desc = desc;
        this.registerDate = registerDate;
        this.expireDate = expireDate;
        this.qid = qid;
        this.state = state;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Winner getWinners() {
        return winners;
    }

    public void setWinners(Winner winners) {
        this.winners = winners;
    }

    public int getTok() {
        return tok;
    }

    public void setTok(int tok) {
        this.tok = tok;
    }
}
