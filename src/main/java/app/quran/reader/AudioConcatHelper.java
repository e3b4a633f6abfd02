package app.quran.reader;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import app.model.ChapterRef;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import kotlin.Pair;

/**
 * Builds concat-list lines of the form "file '<path>'" for audio files, and reads audio durations.
 */
public final class AudioConcatHelper {

    /**
     * Appends to a writer that the caller opens and closes. With repeat 0 or less nothing is
     * written, not even the leading file. Example: repeat 2, a leading file, a second file and
     * audioDuration 3 give 1 + 2 × (1 + 1 + 3) = 11 lines.
     */
    public static void writeConcatFile(
            FileWriter writer,
            Context context,
            Pair s,
            SelectableAyah ayah,
            ChapterRef qari,
            int repeat,
            int audioDuration,
            File adsMp3File,
            File padMp3File
    ) {
        try {
            // The first ayah of any sura except 1 and 9 gets an extra leading file
            File adFile = null;
            if (ayah != null && ayah.ayahNumber == 1 && ayah.sura != 1 && ayah.sura != 9) {
                adFile = AudioDownloadUtils.basmalaFile(qari, context);
            }
            for (int i = 0; i < repeat; i++) {
                // Only the first repetition starts with the leading file
                if (i == 0 && adFile != null) {
                    String adAbs = adFile.getAbsolutePath();
                    writer.append("file '" + adAbs.replace("'", "'\\''") + "'\n");
                }
                // Main ayah file
                String mainAbs = ((File) s.getFirst()).getAbsolutePath();
                // s.getFirst() is cast to File and must hold one, while s.getSecond() may be null. Every path is
                // written inside single quotes.
                writer.append("file '" + mainAbs.replace("'", "'\\''") + "'\n");
                // Second file of the pair, if present
                File extra = (File) s.getSecond();
                if (extra != null) {
                    String extraAbs = extra.getAbsolutePath();
                    writer.append("file '" + extraAbs.replace("'", "'\\''") + "'\n");
                }
                // Any audioDuration of 0 or below other than -1 adds no padding. For -1, a missing
                // pad file adds none either.
                if (audioDuration == -1 && padMp3File != null && padMp3File.exists()) {
                    // -1: padMp3File once
                    String padAbs = padMp3File.getAbsolutePath();
                    writer.append("file '" + padAbs.replace("'", "'\\''") + "'\n");
                } else if (audioDuration > 0 && adsMp3File != null) {
                    // Otherwise adsMp3File audioDuration times
                    for (int j = 0; j < audioDuration; j++) {
                        String adsAbs = adsMp3File.getAbsolutePath();
                        writer.append("file '" + adsAbs.replace("'", "'\\''") + "'\n");
                    }
                }
            }
        } catch (Throwable th) {
            // An IOException from append leaves this method unchecked through sneakyThrow. Lines
            // already appended stay in the writer.
            throw sneakyThrow(th);
        }
    }

    /**
     * Get duration of audio file in seconds using MediaMetadataRetriever.
     *
     * @param filePath Path to audio file (local or http)
     * @return Duration in seconds, or 0.0 on error
     */
    public static double getAudioDurationSeconds(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Paths that start with "http" use the overload that takes a header
            // map, here an empty one.
            if (filePath.startsWith("http")) {
                retriever.setDataSource(filePath, new HashMap<>());
            } else {
                retriever.setDataSource(filePath);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is milliseconds as text, so "183500" gives 183.5. A missing key and any
            // failure both give 0.0, so callers cannot tell a failure from an empty file.
            return duration != null ? Double.parseDouble(duration) / 1000.0 : 0.0;
        } catch (Exception e) {
            return 0.0;
        } finally {
            // Errors from release are swallowed so they cannot replace the value already returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This never returns. Callers write "throw sneakyThrow(th)" so the compiler treats that
        // path as ending.
        throw (T) thrown;
    }
}
