/*
 * Holds a contest record that Gson can fill, with each field mapped to a JSON key through
 * SerializedName. Only state can change after construction through the shown methods, and only
 * description, id, state and title have getters.
 */
package ir.melsarex.noor.ui.quiz.Utils;

import com.google.gson.annotations.SerializedName;

public class Contest {

    @SerializedName("Id")
    private int id;

    @SerializedName("Title")
    private String title;

    @SerializedName("Desc")
    private String description;

    @SerializedName("registerDate")
    private String registrationDate;

    @SerializedName("expireDate")
    private String expirationDate;

    @SerializedName("qid")
    private int questionId;

    @SerializedName("state")
    private int state;

    @SerializedName("sath")
    private int level;

    @SerializedName("tok")
    private int token;

    @SerializedName("winners")
    private WinnerEntry winners;

    /**
     * Sets eight of the ten fields. token stays 0 and winners stays null unless Gson fills them.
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

    /**
     * The only setter, so a contest's state can be updated while its other fields stay fixed.
     */
    public final void setState(int state) {
        this.state = state;
    }
}
