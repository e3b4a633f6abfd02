/*
 * Three sections a configuration screen can switch between, in declaration order.
 */
package app.quran.reader;

public enum ConfigSection {
    FORMAT,
    BACKGROUND,
    EDITOR;

    ConfigSection() {
    }
}
