/*
 * Caches the text and image views of one detail row. The constructor only passes the view on, so
 * every field stays null until it is assigned after inflation.
 */
package app.quiz.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText, dateText, countText;
    public TextView trueCountText, falseCountText, blankCountText, blankLabel, typeText;
    public ImageView deleteButton, retryButton, typeIcon;

    public DetailViewHolder(View v) {
        super(v);
    }
}
