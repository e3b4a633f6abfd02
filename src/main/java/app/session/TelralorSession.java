package app.session;

import app.listeners.SessionStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The telralor (group khatm) that is open or being opened: the list screens fill it on a row click
 * (after reset()), TelralorActivity reads it, and the range and finish answers update it.
 */
public final class TelralorSession {
    private static TelralorSession instance;

    /** Server id of the telralor (id_telralor). */
    public int telralorId;
    public String title = "";
    public String description = "";
    public String subtitle = "";
    public String link = "";
    /** 0: whole-Quran telralor, 1: surah telralor. */
    public int type;
    /** Unit of the ranges for a whole-Quran telralor ("آیه", "صفحه", "جزء", ...). */
    public String unitName = "";
    public String recitationName = "";
    public int range;
    public int count;
    public int position;
    public int remaining;
    public int finished;
    public int telralorMode;
    /** The user's part, which the main button follows: 0 holds a range, 1 finished one, 2 took none yet (a new telralor). */
    public int state = 1;
    public int selectionCount = 1;
    /** The most one person may take at once (the list's range, the create form's per-person maximum). */
    public int maxRange;
    /** Surah of a surah telralor. */
    public int surahCount;
    public int partLimit;
    public int startRange;
    public int endRange;
    public List<Integer> startRanges = new ArrayList<>();
    public List<Integer> endRanges = new ArrayList<>();
    public int doneCount;
    public int takenCount;
    public String typeTelralor = "";
    public String stateText = "";

    public static synchronized TelralorSession getInstance() {
        if (instance == null) {
            instance = new TelralorSession();
        }
        return instance;
    }

    /** Drops every value of the telralor opened before. */
    public static synchronized void reset() {
        instance = new TelralorSession();
    }

    /** The list cards hand the unit's name (singular) here. */
    public void setSubtitle(String subtitle) {
        this.unitName = subtitle;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /** The create answer hands the kind of a whole-Quran telralor here (type_telralorKol), which names its unit. */
    public void setPartLimit(int partLimit) {
        this.partLimit = partLimit;
        setSubtitle(SessionStore.unitOf(partLimit, false));
    }

    public void setSurahCount(int surahCount) {
        this.surahCount = surahCount;
    }

    public void setTypeTelralor(String typeTelralor) {
        this.typeTelralor = typeTelralor;
    }

    public void setState(String stateText) {
        this.stateText = stateText;
    }

    /** Text of a verse range: a single verse, or "from a to b". */
    public String formatRange(int start, int end) {
        if (start == end) {
            return "آیه " + start;
        }
        return "از آیه " + Math.min(start, end) + " تا آیه " + Math.max(start, end);
    }
}
