package app.model;

/**
 * The mark on one word: the highlight category it belongs to.
 */
public final class WordHighlight {
    public int categoryId;
}
