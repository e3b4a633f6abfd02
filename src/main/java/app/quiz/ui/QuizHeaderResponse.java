package app.quiz.ui;

/**
 * The juz quiz's quiz-list header (get_header_quiz): the user's progress in the juz, in percent.
 */
public final class QuizHeaderResponse {
    public final int header;

    public QuizHeaderResponse(int header) {
        this.header = header;
    }
}
