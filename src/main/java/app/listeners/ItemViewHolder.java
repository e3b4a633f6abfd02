/*
 * RecyclerView holder for one row; its title and subtitle views stay null until assigned after
 * construction.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView titleView, subtitleView;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
