/*
 * A Target that requests Integer.MIN_VALUE in both dimensions, the value that the size checks here
 * and in PreDrawListener accept besides positive sizes. It answers size requests at once and
 * ignores lifecycle events. Subclasses supply onResourceReady and onLoadCleared and may override
 * onLoadFailed.
 */
package target;

import util.SizeUtils;

import request.Request;
import request.SizeReadyCallback;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class OriginalSizeTarget implements Target {
    public final int width;
    public final int height;

    public SizeReadyCallback request;

    /**
     * The check runs on constants, so it has the same outcome for every instance; if it rejected
     * them, no subclass could be constructed.
     */
    public OriginalSizeTarget() {
        if (SizeUtils.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            this.width = Integer.MIN_VALUE;
            this.height = Integer.MIN_VALUE;
        } else {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: -2147483648 and height: -2147483648");
        }
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        // Calls back synchronously instead of waiting for layout, so no callback is ever kept and
        // removeCallback has nothing to remove.
        cb.onSizeReady(width, height);
    }

    @Override
    public final void setRequest(@Nullable SizeReadyCallback request) {
        this.request = request;
    }

    @Override
    public final Request getRequest() {
        return request;
    }

    @Override
    public final void removeCallback(@NonNull SizeReadyCallback cb) {
        // Do nothing.
    }

    @Override
    public final void onStart() {
        // Do nothing.
    }

    @Override
    public final void onStop() {
        // Do nothing.
    }

    @Override
    public final void onDestroy() {
        // Do nothing.
    }
}
