/*
 * Holds view references for one global list row; every field starts null and is assigned by the
 * adapter right after construction.
 */
package ui.globalkhatm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GlobalItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText, telralorCountText, remainingText;
    public ImageView deleteIcon;
    public View bottomLine, itemBackground;
    public ImageView itemImage;
    public GlobalItemViewHolder(View itemView) {
        super(itemView);
    }
}
