/*
 * Holds references to one RecyclerView row's views: a container, an icon and two text lines. The
 * constructor only passes the item view up, so each field stays null until the creating code
 * assigns it.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageItemViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout container;
    public AppCompatImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public ImageItemViewHolder(View itemView) {
        super(itemView);
    }
}
