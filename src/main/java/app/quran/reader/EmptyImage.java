/*
 * AudioPlayer variant with no fields, reached through a single shared instance.
 */
package app.quran.reader;

public final class EmptyImage extends AudioPlayer {
    public static final EmptyImage instance = new EmptyImage();
}
