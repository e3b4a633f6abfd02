/*
 * Mutable note record with timestamps, color and author; equality uses content and id, hashing id
 * alone.
 */
package app.model;

public final class Note {

    public String content;
    public int id;
    public String createdAt;
    public String updatedAt;
    public String color;
    public String author;

    /**
     * Parameter order differs from field order: author comes before color here.
     */
    public Note(int id, String content, String createdAt, String updatedAt, String author, String color) {
        this.id = id;
        this.content = content;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.author = author;
        this.color = color;
    }

    public Note() {
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && o.getClass() == Note.class) {
            Note other = (Note) o;
            // Equal only when content and id both match; the argument's content must be non-null.
            return !other.content.equals(this.content) || other.id != this.id ? false : true;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        return this.id;
    }
}
