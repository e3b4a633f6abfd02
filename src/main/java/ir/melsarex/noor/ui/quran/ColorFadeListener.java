package ir.melsarex.noor.ui.quran;

import android.animation.ValueAnimator;
import android.widget.TextView;

import app.model.Verse;

/**
 * Update listener of a word's colour fade; kind 1 is the reveal of a verse's words on
 * ActivityQuranPage: it applies the animated colour, and when the verse is hidden again while the
 * fade runs (isSelected set back) it stops the fade and leaves the word transparent.
 */
public final class ColorFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final int color;
    public final int kind;
    public final Verse verse;
    public final TextView view;
    public final ValueAnimator animator;

    public ColorFadeListener(int color, int kind, Verse verse, TextView view, ValueAnimator animator) {
        this.color = color;
        this.kind = kind;
        this.verse = verse;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (verse.isSelected) {
            animator.cancel();
            view.setTextColor(0);
        } else {
            view.setTextColor((Integer) animation.getAnimatedValue());
        }
    }
}
