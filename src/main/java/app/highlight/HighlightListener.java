package app.highlight;

/**
 * The page that shows a word mark: redraws one word (by its glyph id) with or without the mark of a
 * highlight category after the mark is stored or deleted.
 */
public interface HighlightListener {
    void highlightWord(int wordId, int categoryId, boolean enabled);
}
