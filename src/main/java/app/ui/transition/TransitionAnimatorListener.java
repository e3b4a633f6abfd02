/*
 * Serves as an animator listener with three behaviours, chosen by which constructor is used: kind
 * 0 takes a View and a flag, kind 1 takes an i_2, and kind 2 takes an m_2. The shared cancelled
 * field means different things per kind. For kind 0 it is the flag passed at construction and
 * never changes afterwards. For kinds 1 and 2 it records that the running animation was cancelled,
 * so onAnimationEnd skips its normal finishing work.
 */
package app.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import k2.i_2;

import u4.m_2;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public boolean cancelled;

    public TransitionAnimatorListener(View view, boolean show) {
        this.kind = 0;
        this.cancelled = show;
        this.target = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationCancel(animator);
                return;
            case 1:
                this.cancelled = true;
                return;
            default:
                this.cancelled = true;
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // For kind 0 with the flag false, visibility 4 is applied only once the animation
                // ends. With the flag true, the end changes nothing, because the change was made
                // at start.
                if (!this.cancelled) {
                    ((View) this.target).setVisibility(4);
                    break;
                }
                break;
            case 1:
                // A cancelled run clears the flag and skips the finishing work, so the next run of
                // this listener starts with the flag false.
                if (this.cancelled) {
                    this.cancelled = false;
                    break;
                } else {
                    i_2 spinDial = (i_2) this.target;
                    // Checks whether the animator's current value is exactly 0.0f, which picks
                    // between the two finishing paths below.
                    boolean isSpin = ((Float) spinDial.z.getAnimatedValue()).floatValue() == 0.0f;
                    spinDial.A = 0;
                    if (!isSpin) {
                        spinDial.A = 2;
                        spinDial.s.invalidate();
                        break;
                    } else {
                        spinDial.h(0);
                        break;
                    }
                }
            default:
                m_2 main = (m_2) this.target;
                // These two fields are reset whether or not the run was cancelled; the call below
                // happens only for a run that ended normally.
                main.r = 0;
                main.m = null;
                if (!this.cancelled) {
                    main.s.a(4, false);
                    break;
                }
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                // For kind 0, visibility 0 is applied at start only when the construction flag is
                // true.
                if (this.cancelled) {
                    ((View) this.target).setVisibility(0);
                    break;
                }
                break;
            case 1:
                super.onAnimationStart(animator);
                break;
            default:
                m_2 main = (m_2) this.target;
                main.s.a(0, false);
                main.r = 1;
                main.m = animator;
                // Clearing the flag at start lets the listener be reused across runs, so a cancel
                // in an earlier run does not suppress the end of this one.
                this.cancelled = false;
                break;
        }
    }

    public TransitionAnimatorListener(i_2 spinningCheckBoxes) {
        this.kind = 1;
        this.cancelled = false;
        this.target = spinningCheckBoxes;
    }

    public TransitionAnimatorListener(m_2 main) {
        this.kind = 2;
        // cancelled keeps Java's default of false until a start or cancel changes it.
        this.target = main;
    }
}
