package app.quran.reader;

/**
 * The screen that asked for an audio share (AudioShareActivity): ShareButtonAction hands it to
 * AudioShareLoader, which keeps the pending share on it while the missing files download.
 */
public interface ShareListener {
}
