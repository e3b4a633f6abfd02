/*
 * Four settings sections. The first three match ConfigSection, and AUDIO_CONFIG is added last.
 */
package app.quran.reader;

public enum SettingsSection {
    FORMAT,
    BACKGROUND,
    EDITOR,
    AUDIO_CONFIG;

    SettingsSection() {
    }
}
