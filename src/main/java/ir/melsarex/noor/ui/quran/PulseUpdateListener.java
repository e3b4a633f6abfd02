package ir.melsarex.noor.ui.quran;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Update listener of the reader's pulse animator; kind 4 scales the recording indicator of
 * ActivityQuranPage by the animated value (1.0 to 1.2 and back while recording).
 */
public final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object owner;

    public PulseUpdateListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        View indicator = ((ActivityQuranPage) owner).recordStatusText;
        if (indicator != null) {
            indicator.setScaleX(scale);
            indicator.setScaleY(scale);
        }
    }
}
