/*
 * Row holder with four description TextViews that the constructor leaves null; code creating it
 * must set them.
 */
package app.network.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TipsViewHolder extends RecyclerView.ViewHolder {
    public TextView desc1, desc2, desc3, desc4;
    public TipsViewHolder(View v) {
        super(v);
    }
}
