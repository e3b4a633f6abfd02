/*
 * Mutable category record; toString returns only the name.
 */
package app.model;

public final class Category {
    public String name;
    public int id;
    public int order;
    public int size;

    public final String toString() {
        return this.name;
    }
}
