package app.model;

/**
 * A part of one verse, words startWord..endWord, heard from startMs to endMs of the verse audio
 * (0 and 0 when the reciter has no timings).
 */
public final class AyaSegment {
    public final int verseId;
    public final int startWord;
    public final int endWord;
    public final long startMs;
    public final long endMs;
    public final String text;

    public AyaSegment(int verseId, int startWord, int endWord, long startMs, long endMs, String text) {
        this.verseId = verseId;
        this.startWord = startWord;
        this.endWord = endWord;
        this.startMs = startMs;
        this.endMs = endMs;
        this.text = text;
    }
}
