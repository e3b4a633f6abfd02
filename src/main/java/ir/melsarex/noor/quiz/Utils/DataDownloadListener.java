/*
 * Callback for a download: success hands over the questions and their QuizSetting, while failure
 * carries no details.
 */
package ir.melsarex.noor.quiz.Utils;

import java.util.ArrayList;

public interface DataDownloadListener {

    public void dataDownloadedSuccessfully(ArrayList<QuizQuestion> quizQuestions, QuizSetting quizSetting);

    public void dataDownloadFailed();

}
