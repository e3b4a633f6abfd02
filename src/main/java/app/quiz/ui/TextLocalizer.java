package app.quiz.ui;

/**
 * The quiz card's texts (QuizCardRenderer) with their digits written in Persian, which the card calls.
 */
public final class TextLocalizer {
    private TextLocalizer() {
    }

    public static String localize(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(c >= '0' && c <= '9' ? (char) ('\u06f0' + (c - '0')) : c);
        }
        return out.toString();
    }
}
