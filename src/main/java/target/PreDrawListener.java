/*
 * Runs before each draw pass on a view tree. With a CoordinatorLayout it asks the layout to
 * recompute its children on every pass. With a ViewTarget or CustomViewTarget it waits until the
 * target's view has a usable size, then hands that size to each queued SizeReadyCallback and
 * unregisters itself. Targets are held through a WeakReference, so a listener left in the view
 * tree does not keep a discarded target reachable.
 */
package target;

import request.SizeReadyCallback;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    /**
     * Holds a CoordinatorLayout for kind 2 and a WeakReference to the target otherwise; onPreDraw
     * casts it according to kind.
     */
    public final Object ref;

    public PreDrawListener(CustomViewTarget target) {
        kind = 0;
        ref = new WeakReference<>(target);
    }

    public PreDrawListener(ViewTarget viewTarget) {
        kind = 1;
        ref = new WeakReference<>(viewTarget);
    }

    public PreDrawListener(CoordinatorLayout coordinatorLayout) {
        this.kind = 2;
        this.ref = coordinatorLayout;
    }

    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            case 2:
                ((CoordinatorLayout) ref).onChildViewsChanged(0);
                // Returning true lets the frame draw. Every branch returns true, so this listener
                // never cancels a draw.
                return true;
            case 1: {
                if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }

                // A null here means the target has been collected, and the listener then does
                // nothing on this pass.
                ViewTarget target = (ViewTarget) ((WeakReference) ref).get();
                if (target != null) {
                    ArrayList<SizeCallback> cbs = target.sizeCallbacks;
                    if (!cbs.isEmpty()) {
                        View view = target.view;
                        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams widthParams = view.getLayoutParams();
                        // When the view has no layout params, 0 is passed to getTargetDimen as the
                        // layout size.
                        int layoutWidth = widthParams != null ? widthParams.width : 0;
                        int currentWidth = target.getTargetDimen(view.getWidth(), layoutWidth, horizontalPadding);
                        int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
                        ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                        int layoutHeight = heightParams != null ? heightParams.height : 0;
                        int currentHeight = target.getTargetDimen(view.getHeight(), layoutHeight, verticalPadding);
                        // A dimension is usable when it is positive or equals Integer.MIN_VALUE.
                        // For example, width 300 with height 0 fails, so the callbacks stay queued
                        // and the check repeats on the next pre-draw.
                        if ((currentWidth > 0 || currentWidth == Integer.MIN_VALUE)
                                && (currentHeight > 0 || currentHeight == Integer.MIN_VALUE)) {
                            // Iterating over a copy means that a callback which changes the
                            // size-callback list during onSizeReady cannot break the loop.
                            for (SizeCallback cb : new ArrayList<>(cbs)) {
                                ((SizeReadyCallback) cb).onSizeReady(currentWidth, currentHeight);
                            }
                            ViewTreeObserver observer = view.getViewTreeObserver();
                            // ViewTreeObserver throws when used after it is no longer alive, so
                            // this is checked first. The field is cleared and the queue emptied in
                            // either case, so later passes stop at the empty-list check.
                            if (observer.isAlive()) {
                                observer.removeOnPreDrawListener(target.preDrawListener);
                            }
                            target.preDrawListener = null;
                            cbs.clear();
                        }
                    }
                }
                return true;
            }
            default: {
                // Kind 0 takes this branch. It repeats the ViewTarget logic for a
                // CustomViewTarget, with its own log tag.
                if (Log.isLoggable("CustomViewTarget", Log.VERBOSE)) {
                    Log.v("CustomViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }

                CustomViewTarget target = (CustomViewTarget) ((WeakReference) this.ref).get();
                if (target != null) {
                    ArrayList<SizeCallback> cbs = target.sizeCallbacks;
                    if (!cbs.isEmpty()) {
                        View view = target.view;
                        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams widthParams = view.getLayoutParams();
                        int layoutWidth = widthParams != null ? widthParams.width : 0;
                        int currentWidth = target.getTargetDimen(view.getWidth(), layoutWidth, horizontalPadding);
                        int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
                        ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                        int layoutHeight = heightParams != null ? heightParams.height : 0;
                        int currentHeight = target.getTargetDimen(view.getHeight(), layoutHeight, verticalPadding);
                        if ((currentWidth > 0 || currentWidth == Integer.MIN_VALUE) && (currentHeight > 0 || currentHeight == Integer.MIN_VALUE)) {
                            for (final SizeCallback cb : new ArrayList<>(cbs)) {
                                ((SizeReadyCallback) cb).onSizeReady(currentWidth, currentHeight);
                            }
                            final ViewTreeObserver observer = view.getViewTreeObserver();
                            if (observer.isAlive()) {
                                observer.removeOnPreDrawListener(target.preDrawListener);
                            }
                            target.preDrawListener = null;
                            cbs.clear();
                        }
                    }
                }
                return true;
            }
        }
    }
}
