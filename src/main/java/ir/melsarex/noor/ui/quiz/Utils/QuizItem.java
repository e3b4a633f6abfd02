/*
 * Mutable data for one quiz question: its choices, answer ids, hint, rule, score and constraint
 * check. Lists of these go to QuizLoadListener.onSuccess.
 */
package ir.melsarex.noor.ui.quiz.Utils;

import java.util.ArrayList;

public final class QuizItem {
    public int id;

    public String title;

    public String text;
    public int level;
    public int answerStatus;
    public int timeLimit;
    public ArrayList<String> choices;
    public ArrayList<String> answerIds;
    public String hint;
    public QuizRule category;
    public int points;
    public ConstraintCheck constraints;
    public int status;
    /** Ready question kind: 70 four options, 71 words. */
    public int order;

    /**
     * status starts at -1 here, which separates these items from ones built with the int
     * constructor.
     */
    public QuizItem() {
        status = -1;
    }

    // Leaves status at 0
    public QuizItem(int ignored) {}
}
