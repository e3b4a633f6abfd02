package app.quiz.model;

/**
 * One juz of the juz quiz list: its number (1 to 30) and the user's progress in it, in percent.
 */
public final class JozItem {
    public final int number;
    public final int progress;

    public JozItem(int number, int progress) {
        this.number = number;
        this.progress = progress;
    }
}
