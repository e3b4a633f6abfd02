/*
 * Holds an rqid with an answer and a trueanswer as ints. The two-argument constructor leaves
 * trueanswer at 0, so it must be set through its setter.
 */
package ir.melsarex.noor.quiz.Utils;

public class ReadyQuestionAndAnswer {

   /**
    * These fields are package-private, so classes in this package can also read and write them
    * directly.
    */
   int rqid;
   int answer;
   int trueanswer;



    public ReadyQuestionAndAnswer(int rqid, int answer) {
        this.rqid = rqid;
        this.answer = answer;
    }

    public ReadyQuestionAndAnswer() {

    }


    public int getRqid() {
        return rqid;
    }

    public void setRqid(int rqid) {
        this.rqid = rqid;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public int getTrueanswer() {
        return trueanswer;
    }

    public void setTrueanswer(int trueanswer) {
        this.trueanswer = trueanswer;
    }
}
