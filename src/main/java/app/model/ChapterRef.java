/*
 * Mutable chapter descriptor with an index range, icon URL and selection flag; equality uses title
 * and id, hashing id alone.
 */
package app.model;

public final class ChapterRef {
    public String label;
    public boolean selected = false;
    public int id;
    public String title;
    public String summary;
    public String subtitle;
    public int position;
    public int startIndex;
    public int endIndex;
    public String iconUrl;

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && o.getClass() == ChapterRef.class) {
            ChapterRef other = (ChapterRef) o;
            // Equal only when both title and id match; the argument's title must be non-null.
            return !other.title.equals(this.title) || other.id != this.id ? false : true;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        return this.id;
    }

    public final String displayName() {
        // Example: title T with subtitle S gives "T (S)"; a null subtitle returns the title
        // unchanged.
        return this.title + (this.subtitle != null ? " (" + this.subtitle + ")" : "");
    }
}
