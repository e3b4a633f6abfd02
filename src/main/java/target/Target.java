/*
 * Contract for an object that receives a loaded resource. It covers load-progress callbacks, a
 * size query answered through SizeReadyCallback, lifecycle events from LifecycleListener, and a
 * stored request.
 */
package target;

import manager.LifecycleListener;

import request.Request;
import request.SizeReadyCallback;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Target extends LifecycleListener {
    void onLoadStarted(@Nullable Drawable placeholder);

    void onLoadFailed(@Nullable Drawable errorDrawable);

    void onResourceReady(@NonNull Object resource);

    void onLoadCleared(@Nullable Drawable placeholder);

    void getSize(@NonNull SizeReadyCallback cb);

    void removeCallback(@NonNull SizeReadyCallback cb);

    /**
     * setRequest takes a SizeReadyCallback while getRequest returns a Request, so implementations
     * store one object for both calls.
     */
    void setRequest(@Nullable SizeReadyCallback request);

    Request getRequest();
}
