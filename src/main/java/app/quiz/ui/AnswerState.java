package app.quiz.ui;

/**
 * Result of the answer to the word currently being typed.
 */
public enum AnswerState {
    NONE,
    SUCCESS,
    ERROR,
    /**
     * SKIPPED shows the whole word instead of the typed letters.
     */
    SKIPPED
}
