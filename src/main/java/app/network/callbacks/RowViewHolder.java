package app.network.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder for list rows with three texts and an icon */
public final class RowViewHolder extends RecyclerView.ViewHolder {
    /**
     * These views are not bound in the constructor and stay null until assigned.
     */
    public TextView titleView;
    public TextView amountView;
    public ImageView statusIcon;
    public TextView percentView;

    public RowViewHolder(View itemView) {
        super(itemView);
    }
}
