/*
 * Draws a circular hue wheel inscribed in its bounds. A sweep gradient cycles through the hues
 * around the centre, and a radial gradient from opaque white at the centre to transparent at the
 * rim is painted over it, so colours pale toward the middle. The bitmap is handed to
 * BitmapDrawable, but draw paints only the two circles. setAlpha and setColorFilter change only
 * the hue paint, not the white overlay.
 */
package app.ui.colorpicker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

public final class HueWheelDrawable extends BitmapDrawable {

    public final Paint sweepPaint;
    public final Paint glossPaint;
    public HueWheelDrawable(Resources colorsArray_resource, Bitmap colorsBitmap) {
        super(colorsArray_resource, colorsBitmap);
        sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void setAlpha(int alpha) {
        sweepPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        sweepPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void draw(Canvas canvas) {
        final int width = getBounds().width();
        final int height = getBounds().height();
        final float centerX = width * 0.5f;
        final float centerY = height * 0.5f;
        // The radius is half the smaller side; for example, 200 by 100 bounds give centre (100,
        // 50) and radius 50.
        final float radius = Math.min(width, height) * 0.5f;
        // Both shaders are rebuilt on each draw, so they follow the current bounds.
        final SweepGradient hueShader = new SweepGradient(centerX, centerY,
                new int[]{0xFFFF0000,
                        0xFFFF00FF,
                        0xFF0000FF,
                        0xFF00FFFF,
                        0xFF00FF00,
                        0xFFFFFF00,
                        0xFFFF0000},
                new float[]{0f, 0.166f, 0.333f, 0.499f, 0.666f, 0.833f, 0.999f});
        sweepPaint.setShader(hueShader);
        final RadialGradient glossShader = new RadialGradient(centerX, centerY,
                radius,
                0xFFFFFFFF,
                0x00FFFFFF,
                Shader.TileMode.CLAMP);
        glossPaint.setShader(glossShader);
        canvas.drawCircle(centerX, centerY, radius, sweepPaint);
        canvas.drawCircle(centerX, centerY, radius, glossPaint);
    }
}
