/*
 * Immutable bookmark record; the constructor takes page before title and note.
 */
package app.model;

public final class Bookmark {
    public final int id;
    public final String title;
    public final String note;
    public final int page;

    public Bookmark(int id, int page, String title, String note) {
        this.id = id;
        this.title = title;
        this.note = note;
        this.page = page;
    }

}
