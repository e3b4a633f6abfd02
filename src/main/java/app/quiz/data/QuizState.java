package app.quiz.data;

/**
 * One quiz of a juz's quiz list (quiz_list_data), with the fields its readers use (the quiz card QuizCardRenderer, the
 * card's container AppUtils.renderQuizItemContainer, ResumableTask kind 7 that opens it).
 * A locked quiz is drawn as a locked card and does not open.
 */
public final class QuizState {
    public final String title;
    public final int number;
    public final String afterLoginLink;
    public final boolean locked;
    public final boolean isActive;
    public final boolean started;
    public final int lampLevel;
    public final String duration;
    public final String elapsed;
    public final int remainingToNextLamp;
    public final int remainingInStage;
    public final int correctCount;
    public final int incorrectCount;
    public final int questionCount;

    public QuizState(String title, int number, String afterLoginLink, boolean locked, boolean isActive, boolean started,
                     int lampLevel, String duration, String elapsed, int remainingToNextLamp, int remainingInStage,
                     int correctCount, int incorrectCount, int questionCount) {
        this.title = title;
        this.number = number;
        this.afterLoginLink = afterLoginLink;
        this.locked = locked;
        this.isActive = isActive;
        this.started = started;
        this.lampLevel = lampLevel;
        this.duration = duration;
        this.elapsed = elapsed;
        this.remainingToNextLamp = remainingToNextLamp;
        this.remainingInStage = remainingInStage;
        this.correctCount = correctCount;
        this.incorrectCount = incorrectCount;
        this.questionCount = questionCount;
    }
}
