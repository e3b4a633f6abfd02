package app.quiz.ui;

/**
 * How one answer option is drawn: idle, selected, or after the answer is shown correct, wrong or the
 * missed right one.
 * Reordering these constants changes their ordinals.
 */
public enum OptionState {
    Idle,
    Selected,
    Correct,
    Wrong,
    Missed
}
