package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ir.melsarex.noor.ui.classesSection.ActivityEditClass;

/**
 * Mode 3: the end of the edit-class image's slide (MultiClickListener2 kind 0, opening edit mode)
 * shows the image tools; delete and show are offered only when an image is set.
 */
public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final MultiClickListener2 owner;

    public MultiAnimatorListener(int mode, MultiClickListener2 owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ActivityEditClass activity = (ActivityEditClass) owner.target;
        activity.toolBoxLayout.setVisibility(View.VISIBLE);
        activity.toolBoxLayout.setEnabled(true);
        activity.changeImgButton.setEnabled(true);
        activity.deleteImgButton.setEnabled(activity.imageSet);
        activity.showImgButton.setEnabled(activity.imageSet);
    }
}
