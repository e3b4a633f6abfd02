package app.chart.data;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public final class ViewPortHandler {

    /**
     * working copy of the matrix in refreshMatrix
     */
    public final Matrix touchMatrix = new Matrix();
    /**
     * the content area used to limit the matrix
     */
    public final RectF contentRect = new RectF();
    /**
     * reusable buffer for the values of a matrix
     */
    @SuppressWarnings("MagicNumber")
    public final float[] matrixValues = new float[9];
    public float chartWidth = 0f;
    public float chartHeight = 0f;
    /**
     * the smallest y-scalefactor
     */
    public final float minScaleY = 1f;
    /**
     * the biggest y-scalefactor
     */
    public final float maxScaleY = Float.MAX_VALUE;
    /**
     * the smallest x-scalefactor
     */
    public float minScaleX = 1f;
    /**
     * the biggest x-scalefactor
     */
    public float maxScaleX = Float.MAX_VALUE;
    /**
     * contains the current scale factor of the x-axis
     */
    public float scaleX = 1f;
    /**
     * contains the current scale factor of the y-axis
     */
    public float scaleY = 1f;

    /**
     * Whether x lies right of the left bound, with a tolerance of 1
     */
    public final boolean isInLeftBound(float x) {
        return (contentRect.left <= x + 1);
    }

    /**
     * x is truncated to two decimals before the 1-pixel tolerance applies; 10.129 becomes 10.12.
     */
    public final boolean isInRightBound(float x) {
        //noinspection MagicNumber
        x = (int) (x * 100f) / 100f;

        return (contentRect.right >= x - 1);
    }

    /**
     * Whether y lies between the top and the bottom bound
     */
    public final boolean isInVerticalBound(float y) {
        //noinspection MagicNumber
        return (contentRect.top <= y && contentRect.bottom >= (int) (y * 100f) / 100f);
    }

    /**
     * contains the translation on the x-axis
     */
    public float transX = 0f;
    /**
     * horizontal offset the translation may go beyond the content
     */
    public float maxOffsetX = 0f;
    /**
     * vertical offset the translation may go beyond the content
     */
    public float maxOffsetY = 0f;
    /**
     * reusable Matrix instance
     */
    public final Matrix scratchMatrix = new Matrix();

    /**
     * limits the scale and the translation of the matrix
     */
    public final void constrainMatrix(Matrix outputMatrix, RectF viewRect) {
        // get the matrix values and modify them to fit the bounds
        final float[] matrixValues = this.matrixValues;
        // This writes into the shared matrixValues buffer, so calls must not overlap.
        outputMatrix.getValues(matrixValues);

        float curTransX = matrixValues[Matrix.MTRANS_X];
        float curScaleX = matrixValues[Matrix.MSCALE_X];
        float curTransY = matrixValues[Matrix.MTRANS_Y];
        float curScaleY = matrixValues[Matrix.MSCALE_Y];

        // Scale is clamped first, because the translation limits below depend on the clamped
        // scale.
        scaleX = Math.min(Math.max(minScaleX, curScaleX), maxScaleX);
        scaleY = Math.min(Math.max(minScaleY, curScaleY), maxScaleY);

        float width = 0f, height = 0f;

        // With a null viewRect, width and height stay 0 and translation is limited to the offsets
        // alone.
        if (viewRect != null) {
            width = viewRect.width();
            height = viewRect.height();
        }

        // Keeps the scaled content covering the view: width 100 at scale 2 lets transX go down to
        // -100 minus maxOffsetX, and up to maxOffsetX.
        float minTransX = -width * (scaleX - 1f);
        transX = Math.min(Math.max(curTransX, minTransX - maxOffsetX), maxOffsetX);

        // Vertical translation runs from -maxOffsetY to height * (scaleY - 1) + maxOffsetY; height
        // 100 at scale 2 allows up to 100 plus the offset.
        float maxTransY = height * (scaleY - 1f);
        float minTransY = Math.max(Math.min(curTransY, maxTransY + maxOffsetY), -maxOffsetY);

        // Only scale and translation are rewritten; skew and perspective entries keep their
        // values.
        matrixValues[Matrix.MTRANS_X] = transX;
        matrixValues[Matrix.MSCALE_X] = scaleX;
        matrixValues[Matrix.MTRANS_Y] = minTransY;
        matrixValues[Matrix.MSCALE_Y] = scaleY;

        outputMatrix.setValues(matrixValues);
    }

    /**
     * Constrains newMatrix against contentRect, working on touchMatrix so newMatrix is written
     * only once, at the end.
     */
    public final void refreshMatrix(Matrix newMatrix, View chart, boolean invalidate) {
        // make a matrix out of it
        final Matrix touchMatrix = this.touchMatrix;
        touchMatrix.set(newMatrix);

        // analyse the matrix and update the state for different bounds
        constrainMatrix(touchMatrix, contentRect);

        if (invalidate)
            chart.invalidate();

        // write the constrained values back
        newMatrix.set(touchMatrix);
    }
}
