package ir.melsarex.noor.ui.quiz.Utils;

/**
 * One participant's result row of an online quiz (get results): counts, rank, score, time spent,
 * the participant's id, name and avatar file, and the selection flag used when prizes are given.
 */
public class QuizResult {
    public boolean selected;
    public int trueCount;
    public int falseCount;
    public String userId;
    public String name;
    public int rank;
    public int score;
    public String timeSpent;
    public String fileName;
}
