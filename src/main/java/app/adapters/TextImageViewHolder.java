/*
 * Keeps two image views and three text views for one row; the constructor assigns none, so they
 * stay null until the adapter sets them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public ImageView statusIcon;
    public TextView subtitleView;
    public TextView titleView;
    public TextView detailView;

    public TextImageViewHolder(View view) {
        super(view);
    }
}
