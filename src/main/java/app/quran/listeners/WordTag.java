package app.quran.listeners;

/**
 * The int[] tag a page word's TextView carries, read by name. Slot order as AyeLayoutTask writes it:
 * word id, verse id, kind, container view id, hidden flag (1 or 0), position in the verse, word count.
 */
public final class WordTag {
    public final int id;
    public final int verseId;
    public final int kind;
    public final int viewId;
    public final boolean flagged;
    public final int position;
    public final int lineCount;

    public WordTag(int[] tag) {
        this.id = tag[0];
        this.verseId = tag[1];
        this.kind = tag[2];
        this.viewId = tag[3];
        this.flagged = tag[4] == 1;
        this.position = tag[5];
        this.lineCount = tag[6];
    }
}
