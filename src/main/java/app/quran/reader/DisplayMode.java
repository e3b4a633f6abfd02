/*
 * Lists four display choices as constants, with no data or behaviour attached.
 */
package app.quran.reader;

public enum DisplayMode {
    NONE, ARABIC, TRANSLATION, EQUALIZER
}
