package app.model;

/**
 * Numbers read from the MoroorLog table: left and bottom hold a verse id and its failure count
 * (ActivityProjectStatistics, MultiViewAdapter mode 9), right and top a box id and review state
 * (AyeActionClickListener).
 */
public final class MoroorLogRow {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
