package app.result;

/**
 * Result of stepping to the next or previous word (HifzHelpers.findAdjacentWord): whether a word
 * was found, its quran15 row (a Session), its verse (a Verse) and whether the verse changed.
 */
public final class WordLookupResult {
    public final boolean success;
    public final Object value;
    public final Object extra;
    public final boolean changed;

    public WordLookupResult(boolean success, Object value, Object extra, boolean changed) {
        this.success = success;
        this.value = value;
        this.extra = extra;
        this.changed = changed;
    }

    /** No word found. */
    public static WordLookupResult empty() {
        return new WordLookupResult(false, null, null, false);
    }
}
