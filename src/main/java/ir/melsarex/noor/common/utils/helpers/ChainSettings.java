package ir.melsarex.noor.common.utils.helpers;

import app.model.ChapterRef;
import app.model.Verse;

/**
 * One chain memorisation run: its verses and, for each stage, whether it runs and how often.
 * Stages in playing order: full verse, second reciter (the translation), listening, whisper,
 * reading, memory.
 */
public final class ChainSettings {
    public Verse startVerse;
    public Verse endVerse;
    public Verse currentVerse;
    public boolean cumulativeReview;
    public boolean fullVerseEnabled;
    public int fullVerseRepeats;
    public boolean secondQariEnabled;
    public int secondQariRepeats;
    public ChapterRef secondQari;
    public boolean listeningEnabled;
    public int listeningRepeats;
    public boolean whisperEnabled;
    public int whisperRepeats;
    public boolean readingEnabled;
    public int readingRepeats;
    public boolean memoryEnabled;
    public int memoryRepeats;
    public int guideVoice;
    public boolean tickEnabled;
    public boolean showDialog;
}
