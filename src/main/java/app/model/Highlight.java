package app.model;

/**
 * One highlight row: a verse (or glyph) marked with a colour and style, or a highlight category
 * (id, color) that word marks point at.
 */
public final class Highlight {
    public int id;
    public int verseId;
    public int ayeId;
    public int glyphId;
    public int categoryId;
    public int color;
    public int style;
}
