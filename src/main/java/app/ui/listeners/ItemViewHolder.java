/*
 * Holds references to one card row's views; the constructor sets none of them, so the code that
 * creates the holder must assign the fields before they are used.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public CardView container;
    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;
    public View divider;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
