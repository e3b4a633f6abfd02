/*
 * Paints a card's rounded rectangle in two passes, a fill and then an outline, both scaled by the
 * alpha the drawable was last given. The constructor fixes the colours, width and radius; only
 * alpha and the colour filter change afterwards.
 */
package app.quran.listeners;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Background of one verse card in the text layout: a rounded rectangle filled with the row colour
 * and outlined with the stroke colour, or with the highlight colour on the current verse.
 */
public final class RoundedBackground extends Drawable {
    public final int fillColor;
    public final int strokeColor;
    public final int highlightColor;
    public final boolean current;
    public final int borderWidth;
    public final int radius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    private int alpha = 255;

    public RoundedBackground(int fillColor, int strokeColor, int highlightColor, boolean current, int borderWidth, int radius) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.highlightColor = highlightColor;
        this.current = current;
        this.borderWidth = borderWidth;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        // Insetting by half the border width keeps the outline, which is centred on the
        // rectangle's edge, inside the bounds instead of clipped at them.
        float half = borderWidth / 2f;
        rect.set(getBounds());
        rect.inset(half, half);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        // The colour's own alpha is scaled by the drawable's alpha: a fill alpha of 200 at
        // drawable alpha 128 gives 200*128/255 = 100 after integer division.
        paint.setAlpha(Color.alpha(fillColor) * alpha / 255);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(current ? highlightColor : strokeColor);
        // The outline colour's alpha is scaled the same way as the fill's.
        paint.setAlpha(Color.alpha(current ? highlightColor : strokeColor) * alpha / 255);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha set on the paint here is overwritten on the next draw, so the value stored in
        // the field is the one that counts.
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, since the colours and rounded corners can leave pixels
        // uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
