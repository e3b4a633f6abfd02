/*
 * The static initializer sets DEFAULT_ID to 0, forces AnimationConstants to load by reading its
 * interpolator, and builds a main-looper Handler that uses MessageCallback kind 0.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import app.animation.AnimationConstants;

public abstract class MainHandler {
    static {
        DEFAULT_ID = 0;
        LinearInterpolator linearInterpolator = AnimationConstants.LINEAR_INTERPOLATOR;
        new Handler(Looper.getMainLooper(), new MessageCallback(0));
    }

    public static final int DEFAULT_ID;
}
