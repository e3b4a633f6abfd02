/*
 * Keeps a card, an icon and three text views for one row; the constructor sets none of them, so
 * the creating adapter must assign each before binding.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public TextView detailView;
    public ImageView iconView;
    public TextView subtitleView;
    public TextView titleView;

    public CardViewHolder(View view) {
        super(view);
    }
}
