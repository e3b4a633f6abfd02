/*
 * Runnable that turns an upload status icon into an enabled reload icon by making it visible,
 * setting the reload drawable and enabling it. Every kind, including the default, runs these same
 * three steps, so kind does not change the outcome. It changes view state, so it has to run on the
 * UI thread.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityAddLesson;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;

public final class ShowReloadIconTask implements Runnable {
    public final int kind;
    /**
     * The only view that the branches update.
     */
    public final AppCompatImageView icon;

    public ShowReloadIconTask(AppCompatImageView appCompatImageView, int i) {
        this.kind = i;
        this.icon = appCompatImageView;
    }

    @Override
    public final void run() {
        AppCompatImageView appCompatImageView = this.icon;
        // Any kind, including values outside 0 to 8, leaves the icon visible, showing the reload
        // drawable and enabled.
        switch (this.kind) {
            case 0:
                int DEFAULT_FLAG = ActivityAddLesson.DEFAULT_FLAG;
                appCompatImageView.setVisibility(View.VISIBLE);
                appCompatImageView.setImageResource(R.drawable.ic_reload_lesson);
                appCompatImageView.setEnabled(true);
                return;
            case 1:
                appCompatImageView.setVisibility(View.VISIBLE);
                appCompatImageView.setImageResource(R.drawable.ic_reload_lesson);
                appCompatImageView.setEnabled(true);
                return;
            case 2:
                appCompatImageView.setVisibility(View.VISIBLE);
                appCompatImageView.setImageResource(R.drawable.ic_reload_lesson);
                appCompatImageView.setEnabled(true);
                return;
            case 3:
                appCompatImageView.setVisibility(View.VISIBLE);
                appCompatImageView.setImageResource(R.drawable.ic_reload_lesson);
                appCompatImageView.setEnabled(true);
                return;
            case 4:
                appCompatImageView.setVisibility(View.VISIBLE);
                appCompatImageView.setImageResource(R.drawable.ic_reload_lesson);
                appCompatImageView.setEnabled(true);
                return;
            case 5:
                int i = ActivityLesson.noFlags;
                appCompatImageView.setVisibility(View.VISIBLE);
                appCompatImageView.setImageResource(R.drawable.ic_reload_lesson);
                appCompatImageView.setEnabled(true);
                return;
            case 6:
                appCompatImageView.setVisibility(View.VISIBLE);
                appCompatImageView.setImageResource(R.drawable.ic_reload_lesson);
                appCompatImageView.setEnabled(true);
                return;
            case 7:
                appCompatImageView.setVisibility(View.VISIBLE);
                appCompatImageView.setImageResource(R.drawable.ic_reload_lesson);
                appCompatImageView.setEnabled(true);
                return;
            case 8:
                appCompatImageView.setVisibility(View.VISIBLE);
                appCompatImageView.setImageResource(R.drawable.ic_reload_lesson);
                appCompatImageView.setEnabled(true);
                return;
            // Kinds outside 0 to 8 get the same treatment, so no kind leaves the icon unchanged.
            default:
                appCompatImageView.setVisibility(View.VISIBLE);
                appCompatImageView.setImageResource(R.drawable.ic_reload_lesson);
                appCompatImageView.setEnabled(true);
                return;
        }
    }
}
