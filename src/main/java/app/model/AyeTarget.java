package app.model;

/**
 * One note of a verse, a row of the notes table: id, ayeid (the verse id), text and creation
 * time (epoch milliseconds as text).
 */
public final class AyeTarget {
    public int id;
    public int ayeId;
    public String text;
    public String createdAt;
}
