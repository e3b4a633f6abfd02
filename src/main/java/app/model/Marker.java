/*
 * Mutable record tying an index and text to a ChapterRef.
 */
package app.model;

public final class Marker {
    public int index;
    public String text;
    public ChapterRef chapter;
}
