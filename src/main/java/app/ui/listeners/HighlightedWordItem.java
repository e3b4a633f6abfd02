package app.ui.listeners;

/**
 * One highlighted word as the highlighted-words list shows it: the word's text, its verse as
 * "surah name - verse number", its category's name and colour, the verse id, the surah number and
 * the category id.
 */
public final class HighlightedWordItem {
    public final String text;
    public final String title;
    public final String categoryName;
    public final String color;
    public final int ayeNumber;
    public final int surahNumber;
    public final int categoryId;

    public HighlightedWordItem(String text, String title, String categoryName, String color, int ayeNumber, int surahNumber, int categoryId) {
        this.text = text;
        this.title = title;
        this.categoryName = categoryName;
        this.color = color;
        this.ayeNumber = ayeNumber;
        this.surahNumber = surahNumber;
        this.categoryId = categoryId;
    }
}
