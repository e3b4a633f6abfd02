package app.quiz.ui;

/**
 * Reordering these constants changes their ordinals.
 */
public enum AnswerState2 {
    Idle,
    Selected,
    Correct,
    Wrong,
    Missed
}
