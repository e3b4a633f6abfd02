/*
 * Holds the icon and title view of one banner row; both stay null until the creator assigns them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeBannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;

    public HomeBannerViewHolder(View view) {
        super(view);
    }
}
