/*
 * Holds a list row's card, title text and icon views for a RecyclerView adapter; the constructor
 * leaves all three fields null, so the creating code must assign them.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ImageView iconView;
    public MaterialCardView cardView;

    public CardViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
