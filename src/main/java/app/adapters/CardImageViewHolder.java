/*
 * Holds the card, icon and four text views of one list row; the constructor assigns none of them,
 * so they stay null until the creating adapter sets them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardImageViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public TextView detailView;
    public TextView extraView;
    public ImageView iconView;
    public TextView subtitleView;
    public TextView titleView;

    public CardImageViewHolder(View view) {
        super(view);
    }
}
