/*
 * Holds two shared defaults built once at class load; ScrollFlingState looks up its decay provider
 * through defaultSpec.
 */
package app.core;

import app.util.MediaBinder;

public abstract class AnimationDefaults {
    public static final Y.C_2 defaultSpec;
    public static final DefaultEasing defaultEasing;

    static {
        MediaBinder binder = new MediaBinder(5);
        defaultSpec = new Y.C_2(binder);
        defaultEasing = new DefaultEasing(1);
    }
}
