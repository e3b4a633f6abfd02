/*
 * Holds the card, two text views and two image views of a simple list row; the fields start as
 * null until the code that creates the holder assigns them.
 */
package app.quiz.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleCardViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout card;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public ImageView avatarView;

    public SimpleCardViewHolder(View view) {
        super(view);
    }
}
