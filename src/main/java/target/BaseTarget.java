/*
 * Gives Target implementations do-nothing defaults for the load and lifecycle callbacks plus a
 * stored request. onResourceReady, getSize and removeCallback are left to subclasses.
 */
package target;

import request.Request;
import request.SizeReadyCallback;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public abstract class BaseTarget implements Target {
    public SizeReadyCallback request;

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void setRequest(@Nullable SizeReadyCallback request) {
        this.request = request;
    }

    @Override
    public Request getRequest() {
        // The field is declared as SizeReadyCallback but returned as a Request, so the stored
        // object serves as both.
        return request;
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    /**
     * onDestroy is final, so subclasses can override the other hooks but not this one.
     */
    @Override
    public final void onDestroy() {
        // Do nothing.
    }
}
