package app.quran.reader;

/**
 * The background of a share card: none (EmptyImage), a drawable (DrawableImage), a gradient
 * (GradientImage), an image from the server (NetworkImage) or one the user picked (CustomUri).
 */
public abstract class AudioPlayer {
}
