/*
 * Holds one glyph on a page: its id, line, position in the line, an integer bounding box and the
 * verse id it belongs to, plus display state such as color, pause and last flags and hiding.
 * setGlyphRects turns the stored box into a scaled RectF for drawing. The other members only store
 * what callers set, including word text, word type, meaning and audio segment.
 */
package ir.melsarex.noor.classes;

import android.graphics.RectF;

public class AyeInfo {

    /**
     * MIN_X to MAX_Y are unscaled; only setGlyphRects multiplies them by the screen ratios, so
     * changing them does not move the drawn rectangle until it is called again.
     */
    private int GLYPHID, COL_LINE, COL_POSITION, MIN_X, MIN_Y, MAX_X, MAX_Y;
    /**
     * Starts as an empty RectF, so getGlyphrects is not null before setGlyphRects runs.
     */
    private RectF glyphrects = new RectF();
    private int ThisAyeID, RectColor;
    private boolean ispause, islast;
    private boolean hideGlyph = false;
    private Meaning meaning;
    private AyeAudioSegment segment;
    private String wordString;
    private String wordChars;
    private int wordType;


    /**
     * Set only through setRealWordNo; it is not derived from COL_POSITION or GLYPHID.
     */
    private int realWordNo;

    public AyeInfo() {

    }

    /**
     * Takes the box in MIN_X, MIN_Y, MAX_X, MAX_Y order; the rectangle stays empty and flags,
     * color, meaning, segment and word data stay at their defaults until set.
     */
    public AyeInfo(int GLYPHID, int COL_LINE, int COL_POSITION, int MIN_X, int MIN_Y, int MAX_X, int MAX_Y, int ThisAyeID) {
        this.GLYPHID = GLYPHID;
        this.COL_LINE = COL_LINE;
        this.COL_POSITION = COL_POSITION;
        this.MIN_X = MIN_X;
        this.MIN_Y = MIN_Y;
        this.MAX_X = MAX_X;
        this.MAX_Y = MAX_Y;
        this.ThisAyeID = ThisAyeID;

    }

    /**
     * Scales x by ratioX and y by ratioY and replaces the rectangle with a new object, so a RectF
     * fetched earlier keeps the old bounds; e.g. MIN_X 100, MAX_X 150 and ratioX 0.5 give left 50
     * and right 75. It must run again whenever the ratios change.
     */
    public void setGlyphRects(float ratioX, float ratioY) {
        float left = this.getMIN_X() * ratioX;
        float right = this.getMAX_X() * ratioX;
        float top = this.getMIN_Y() * ratioY;
        float botomn = this.getMAX_Y() * ratioY;
        this.setGlyphrects(new RectF(left, top, right, botomn));
    }

    public int getGLYPHID() {
        return GLYPHID;
    }

    public void setGLYPHID(int GLYPHID) {
        this.GLYPHID = GLYPHID;
    }

    public int getCOL_LINE() {
        return COL_LINE;
    }

    public void setCOL_LINE(int COL_LINE) {
        this.COL_LINE = COL_LINE;
    }

    public int getCOL_POSITION() {
        return COL_POSITION;
    }

    public void setCOL_POSITION(int COL_POSITION) {
        this.COL_POSITION = COL_POSITION;
    }

    public int getMIN_X() {
        return MIN_X;
    }

    public void setMIN_X(int MIN_X) {
        this.MIN_X = MIN_X;
    }

    public int getMIN_Y() {
        return MIN_Y;
    }

    public void setMIN_Y(int MIN_Y) {
        this.MIN_Y = MIN_Y;
    }

    public int getMAX_X() {
        return MAX_X;
    }

    public void setMAX_X(int MAX_X) {
        this.MAX_X = MAX_X;
    }

    public int getMAX_Y() {
        return MAX_Y;
    }

    public void setMAX_Y(int MAX_Y) {
        this.MAX_Y = MAX_Y;
    }

    public RectF getGlyphrects() {
        return glyphrects;
    }

    /**
     * Stores the caller's object itself, so later changes the caller makes to it show here too.
     */
    public void setGlyphrects(RectF glyphrects) {
        this.glyphrects = glyphrects;
    }

    public int getThisAyeID() {
        return ThisAyeID;
    }

    public void setThisAyeID(int thisAyeID) {
        ThisAyeID = thisAyeID;
    }

    public boolean getIspause() {
        return ispause;
    }

    public void setIspause(boolean ispause) {
        this.ispause = ispause;
    }

    public boolean getIslast() {
        return islast;

    }

    public void setIslast(boolean islast) {
        this.islast = islast;
    }

    public void setRealWordNo(int wordno) {
        this.realWordNo = wordno;
    }

    public int getRealWordNo() {
        return realWordNo;
    }

    public Meaning getMeaning() {
        return meaning;
    }

    public void setMeaning(Meaning meaning) {
        this.meaning = meaning;
    }

    public int getRectColor() {
        return RectColor;
    }

    public void setRectColor(int rectColor) {
        RectColor = rectColor;
    }

    public boolean isHideGlyph() {
        return hideGlyph;
    }

    public void setHideGlyph(boolean hideGlyph) {
        this.hideGlyph = hideGlyph;
    }

    public AyeAudioSegment getSegment() {
        return segment;
    }

    public void setSegment(AyeAudioSegment segment) {
        this.segment = segment;
    }

    public String getWordString() {
        return wordString;
    }

    public void setWordString(String wordString) {
        this.wordString = wordString;
    }

    public String getWordChars() {
        return wordChars;
    }

    public void setWordChars(String wordChars) {
        this.wordChars = wordChars;
    }

    public int getWordType() {
        return wordType;
    }

    public void setWordType(int wordType) {
        this.wordType = wordType;
    }
}
