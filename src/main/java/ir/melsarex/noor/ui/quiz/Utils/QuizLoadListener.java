/*
 * Receives the result of question generation: the question list with its QuizDetails, or a failure
 * signal with no data.
 */
package ir.melsarex.noor.ui.quiz.Utils;

import java.util.ArrayList;

public interface QuizLoadListener {
    void onSuccess(ArrayList<QuizItem> questions, QuizDetails host);
    void onFailure();
}
