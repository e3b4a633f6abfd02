package ir.melsarex.noor.ui.quiz.Utils;

public class AnswerRecord {

    @Q4.b_2("rqid")
    int requestId;

    @Q4.b_2("answer")
    int selectedAnswer;

    @Q4.b_2("trueanswer")
    int trueAnswer;

    /**
     * trueAnswer is not set here and stays 0 until assigned.
     */
    public AnswerRecord(int rqid, int answer) {
        this.requestId = rqid;
        this.selectedAnswer = answer;
    }
}
