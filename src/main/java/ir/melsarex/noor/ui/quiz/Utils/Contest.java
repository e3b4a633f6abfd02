package ir.melsarex.noor.ui.quiz.Utils;

public class Contest {

    @Q4.b_2("Id")
    private int id;

    @Q4.b_2("Title")
    private String title;

    @Q4.b_2("Desc")
    private String description;

    @Q4.b_2("registerDate")
    private String registrationDate;

    @Q4.b_2("expireDate")
    private String expirationDate;

    @Q4.b_2("qid")
    private int questionId;

    @Q4.b_2("state")
    private int state;

    @Q4.b_2("sath")
    private int level;

    @Q4.b_2("tok")
    private int token;

    @Q4.b_2("winners")
    private WinnerEntry winners;

    /**
     * The constructor does not take token or winners, so they stay 0 and null. state is the only
     * field with a setter and may change after construction.
     */
    public Contest(int id, String title, String description, String registrationDate, String expirationDate, int questionId, int state, int level) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.registrationDate = registrationDate;
        this.expirationDate = expirationDate;
        this.questionId = questionId;
        this.state = state;
        this.level = level;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    public final int getState() {
        return this.state;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setState(int state) {
        this.state = state;
    }
}
