/*
 * Holds one answer for Gson: the request id and the chosen option. The constructor leaves
 * trueAnswer at 0 unless JSON fills it.
 */
package ir.melsarex.noor.ui.quiz.Utils;

import com.google.gson.annotations.SerializedName;

public class AnswerRecord {

    @SerializedName("rqid")
    int requestId;

    @SerializedName("answer")
    int selectedAnswer;

    @SerializedName("trueanswer")
    int trueAnswer;

    public AnswerRecord(int rqid, int answer) {
        this.requestId = rqid;
        this.selectedAnswer = answer;
    }
}
