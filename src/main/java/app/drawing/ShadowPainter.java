/*
 * Bundles a path, four paints and static gradient arrays for drawing a shadow in one color.
 * applyColor derives three shades from that color and gives the first to the fill paint; the
 * constructor starts from black.
 */
package app.drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import palette.AlphaColors;

/**
 * Holds the path, paints and gradient arrays used to draw a shadow in shades of one color.
 */
public final class ShadowPainter {

    public final Path shadowPath = new Path();
    public final Paint outlinePaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Paint blurPaint;
    public final Paint copyPaint;

    /**
     * Static, so every painter shares and overwrites the same arrays; each color array has one
     * slot per stop in its positions partner.
     */
    public static final int[] colors = new int[3];
    public static final float[] positions = new float[]{0.0f, 0.5f, 1.0f};
    public static final int[] shadowColors = new int[4];
    public static final float[] shadowPositions = new float[]{0.0f, 0.0f, 0.5f, 1.0f};

    public int topAlpha;
    public int midAlpha;
    public int bottomAlpha;

    public ShadowPainter() {
        applyColor(Color.BLACK);
        outlinePaint.setColor(Color.TRANSPARENT);
        // Flag 4 is Paint.DITHER_FLAG; copyPaint copies these settings only once, at construction.
        blurPaint = new Paint(4);
        blurPaint.setStyle(Paint.Style.FILL);
        copyPaint = new Paint(blurPaint);
    }

    public final void applyColor(int color) {
        topAlpha = AlphaColors.withAlpha(color, 0x44);
        midAlpha = AlphaColors.withAlpha(color, 0x14);
        bottomAlpha = AlphaColors.withAlpha(color, 0x00);
        fillPaint.setColor(topAlpha);
    }
}
