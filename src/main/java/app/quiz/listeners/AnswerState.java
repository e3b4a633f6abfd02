package app.quiz.listeners;

/**
 * One ready (hand-written) question of an online quiz: its title, its text, four answers and the
 * index (0 to 3) of the true one. A new question is blank with no true answer (-1).
 */
public class AnswerState {
    public int id = 0;
    public String question = "";
    public String descQuestion = "";
    public String ans1 = "";
    public String ans2 = "";
    public String ans3 = "";
    public String ans4 = "";
    public int trueAns = -1;

    public AnswerState() {
    }
}
