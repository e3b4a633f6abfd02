/*
 * Drives a text color animation for one verse. Each frame copies the animator's Integer value into
 * the TextView while the verse stays shown. Once that stops being true, it restores the fixed
 * color, cancels the animator and removes the position from the PageFragment's renderedIds. Mode 0
 * comes from the PageFragment constructor and tests hidden. Mode 1 comes from the FragmentHolder
 * constructor, tests isSelected and reaches the fragment through the holder.
 */
package app.quran.listeners;

import android.animation.ValueAnimator;
import android.widget.TextView;

import app.model.Verse;
import app.textinput.FragmentHolder;

public final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final Object owner;
    public final Verse item;
    public final ValueAnimator animator;
    public final TextView view;
    public final int color;
    public final int position;

    public ColorAnimatorListener(PageFragment owner, Verse item, TextView view, int color,
                                 ValueAnimator animator, int position) {
        this.mode = 0;
        this.owner = owner;
        this.item = item;
        this.view = view;
        this.color = color;
        this.animator = animator;
        this.position = position;
    }

    /**
     * Takes the animator before the view, unlike the mode 0 constructor, so the argument order
     * differs between the two.
     */
    public ColorAnimatorListener(FragmentHolder owner, Verse item, ValueAnimator animator,
                                 TextView view, int color, int position) {
        this.mode = 1;
        this.owner = owner;
        this.item = item;
        this.animator = animator;
        this.view = view;
        this.color = color;
        this.position = position;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int position = this.position;
        int color = this.color;
        ValueAnimator animator = this.animator;
        TextView view = this.view;
        Verse aya = this.item;

        switch (mode) {
            case 0: {
                PageFragment owner0 = (PageFragment) this.owner;
                if (aya.hidden) {
                    view.setTextColor(color);
                    animator.cancel();
                    owner0.renderedIds.remove(position);
                } else
                    view.setTextColor((Integer) animation.getAnimatedValue());

                return;
            }
            default: {
                FragmentHolder owner1 = (FragmentHolder) this.owner;
                if (!aya.isSelected) {
                    animator.cancel();
                    view.setTextColor(color);
                    PageFragment fragment = (PageFragment) owner1.fragment;
                    fragment.renderedIds.remove(position);
                } else {
                    // The cast needs the animator to produce Integer values, as an ARGB evaluator
                    // does.
                    view.setTextColor((Integer) animation.getAnimatedValue());
                }

                return;
            }
        }
    }
}
