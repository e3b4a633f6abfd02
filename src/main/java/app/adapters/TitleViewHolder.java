/*
 * Wraps a title row's view; the constructor leaves titleText unset, so it stays null until
 * assigned.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;

    public TitleViewHolder(View itemView) {
        super(itemView);
    }
}
