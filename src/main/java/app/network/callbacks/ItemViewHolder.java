/*
 * Holds one list row's layout, text fields and icon; the constructor only passes the view to the
 * base class, so every field stays null until other code assigns it.
 */
package app.network.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout containerLayout;
    public TextView titleText;
    public TextView dateText;
    public TextView countText;
    public TextView subtitleText;
    public TextView detailText;
    public ImageView iconView;

    public ItemViewHolder(View view) {
        super(view);
    }
}
