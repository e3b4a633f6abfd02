package app.quiz.ui;

import app.quiz.data.QuizState;

import java.util.List;

/**
 * A juz's quiz list (quiz_list_data): its quizzes (app.quiz.data.QuizState) and the answer's status.
 */
public final class QuizListResult {
    public final List<QuizState> data;
    public final String state;

    public QuizListResult(List<QuizState> data, String state) {
        this.data = data;
        this.state = state;
    }
}
