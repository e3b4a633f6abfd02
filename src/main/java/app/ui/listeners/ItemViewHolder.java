package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import k2.Z_2;

/**
 * The constructor looks up no views, so all five fields stay null until they are assigned.
 */
public final class ItemViewHolder extends Z_2 {

    public CardView container;
    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;
    public View divider;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
