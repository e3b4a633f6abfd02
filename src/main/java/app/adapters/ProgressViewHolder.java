/*
 * Keeps the views of a row that shows progress: a frame, three image views, a progress bar and two
 * text views. All of them stay null until the creating adapter assigns them.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ImageView actionIcon;
    public FrameLayout frame;
    public ImageView iconView;
    public ProgressBar progressBar;
    public ImageView statusIcon;
    public TextView subtitleView;
    public TextView titleView;

    public ProgressViewHolder(View view) {
        super(view);
    }
}
