package app.textinput;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.TextView;

import app.model.Verse;
import app.quran.listeners.AnimationCleanupListener;
import app.quran.listeners.ColorAnimatorListener;
import app.quran.listeners.PageFragment;
import app.reader.AnimationSpeed;

/**
 * End listener of a word's reveal on a page whose display mode hides it: once the word has faded
 * in, it fades out again after the chosen animation delay, while its verse stays selected
 * (ColorAnimatorListener mode 1 stops the fade-out otherwise); the word id leaves renderedIds at the end.
 */
public final class FragmentHolder extends AnimatorListenerAdapter {
    public final Object fragment;
    public final Verse verse;
    public final TextView view;
    public final int color;
    public final int position;

    public FragmentHolder(PageFragment fragment, Verse verse, TextView view, int color, int position) {
        this.fragment = fragment;
        this.verse = verse;
        this.view = view;
        this.color = color;
        this.position = position;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        PageFragment page = (PageFragment) fragment;
        ValueAnimator fadeOut = ValueAnimator.ofArgb(color, 0);
        fadeOut.setDuration(300);
        AnimationSpeed speed = page.displayViewModel.animationSpeed.getValue();
        if (speed != null) fadeOut.setStartDelay(speed.durationMs);
        fadeOut.addUpdateListener(new ColorAnimatorListener(this, verse, fadeOut, view, color, position));
        fadeOut.addListener(new AnimationCleanupListener(page, position));
        fadeOut.start();
    }
}
