/*
 * Holds the views of a downloadable-file row. Its constructor assigns none of the fields, so the
 * code creating it must set progressLayout, idleLayout, progressBar and percentView before the
 * click listener or progress tasks touch them.
 */
package app.ui.adapters;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {

    public AppCompatImageView primaryIcon;
    public CircularProgressIndicator progressBar;
    public AppCompatImageView secondaryIcon;
    public ConstraintLayout actionLayout;
    public ConstraintLayout idleLayout;
    public TextView titleView;
    public ConstraintLayout progressLayout;
    public TextView percentView;
    public TextView subtitleView;

    public DownloadViewHolder(View itemView) {
        super(itemView);
    }

}
