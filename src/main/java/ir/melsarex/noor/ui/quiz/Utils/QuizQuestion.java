/*
 * Plain mutable record of a question's id, text, answer, explanation and type.
 */
package ir.melsarex.noor.ui.quiz.Utils;

public final class QuizQuestion {
    public int id;
    public String text;
    public String answer;
    public String explanation;
    public int type;
}
