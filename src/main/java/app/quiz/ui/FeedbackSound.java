package app.quiz.ui;

/**
 * Feedback kinds passed to AdScheduler.playSound.
 */
public enum FeedbackSound {
    /**
     * TICK plays for each character accepted in onCharTyped.
     */
    TICK,
    ERROR,
    SUCCESS
}
