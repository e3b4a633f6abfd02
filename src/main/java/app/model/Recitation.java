/*
 * Mutable record of a recitation: name, URL, size and folder.
 */
package app.model;

public final class Recitation {
    public String name;
    public String url;
    public int size;
    public String folder;
}
