/*
 * Animator listener that, after the default end handling, calls remove on the owning fragment's
 * renderedIds with the key it was given at construction.
 */
package app.quran.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationCleanupListener extends AnimatorListenerAdapter {
    public final PageFragment owner;
    public final int key;

    public AnimationCleanupListener(PageFragment owner, int key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.owner.renderedIds.remove(this.key);
    }
}
