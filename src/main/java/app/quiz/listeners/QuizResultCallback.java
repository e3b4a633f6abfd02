/*
 * Callback interface through which one Verse result is delivered.
 */
package app.quiz.listeners;

import app.model.Verse;

public interface QuizResultCallback {
    void onResult(Verse verse);
}
