/*
 * Paints coloured rectangles under its image before the image itself is drawn. Callers pass line
 * rectangles with a background colour, or RectF or AyeInfo lists with a highlight colour. Each
 * setter keeps the list reference and calls invalidate(). onDraw then paints three layers in
 * order: the line rectangles, the plain highlight rectangles, and the glyph rectangles of AyeInfo
 * entries not marked hidden.
 */
package ir.melsarex.noor.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ir.melsarex.noor.classes.AyeInfo;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends AppCompatImageView {

    ArrayList<RectF> linerects = new ArrayList<>();
    List<RectF> thisayeREc = new ArrayList<>();
    float widthratio = 0;
    float heightratio = 0;
    List<AyeInfo> thisayerect = new ArrayList<>();
    List<AyeInfo> oneAyeInfoList = new ArrayList<>();
    private int backcolor, highlightcolor;
    private boolean cleanGlyph = false;

    public DrawView(Context context) {
        super(context);
    }


    public DrawView(Context context, AttributeSet atr) {
        super(context, atr);
    }

    public DrawView(Context context, AttributeSet atr, int deff) {
        super(context, atr, deff);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (linerects.size() > 0) {
            Paint paintthislineAya = new Paint();
            // Alpha 0 makes this fill fully transparent, so with the default blending it leaves
            // the canvas unchanged.
            canvas.drawColor(Color.argb(0, 120, 0, 128));
            paintthislineAya.setColor(backcolor);
            for (int p = 0; p < linerects.size(); p++) {
                canvas.drawRect(linerects.get(p), paintthislineAya);
            }
        }
        if (thisayeREc != null) {
            Paint paintthisaya = new Paint();
            paintthisaya.setColor(highlightcolor);
            for (RectF picture : thisayeREc)
                canvas.drawRect(picture, paintthisaya);
        }
        if (thisayerect != null) {
            Paint paintthisaya = new Paint();
            for (AyeInfo aya : thisayerect) {
                paintthisaya.setColor(highlightcolor);
                // Entries flagged as hidden are skipped, which leaves gaps in the highlighted
                // area.
                if (!aya.isHideGlyph())
                    canvas.drawRect(aya.getGlyphrects(), paintthisaya);
            }
        }
        // Called last so the image covers the rectangles; the highlights show only through
        // transparent parts of the image.
        super.onDraw(canvas);
    }

    public void setRealHeightOfThisDrawView(float ratio, float height) {
        widthratio = ratio;
        heightratio = height;
        invalidate();
    }

    /**
     * The list itself is kept, not copied, so later edits to it appear on the next redraw.
     */
    public void HighlightAyeha(ArrayList<RectF> line, int color) {
        backcolor = color;
        linerects = line;
        invalidate();
    }

    /**
     * highlightcolor is shared with HighlighthisayeRect, so the colour from the latest call to
     * either method applies to both highlight layers.
     */
    public void Highlighthisaye(List<AyeInfo> thisayeLists, boolean farby, int color) {
        thisayerect = thisayeLists;
        highlightcolor = color;
        invalidate();
        requestLayout();
    }

    public void HighlighthisayeRect(List<RectF> rects, boolean farbinja, int color) {

        thisayeREc = rects;
        highlightcolor = color;

        invalidate();
        requestLayout();
    }

    public void ClearWord(List<AyeInfo> AyeInfoList) {
        oneAyeInfoList = AyeInfoList;
        cleanGlyph = true;
        invalidate();
        requestLayout();
    }

}
