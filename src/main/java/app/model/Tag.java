/*
 * Mutable record pairing an index with text.
 */
package app.model;

public final class Tag {
    public int index;
    public String text;
}
