/*
 * Holds the six views of one history row; HistoryAdapter fills and binds them in mode 0, and
 * HistoryClickListener kind 0 recolors the background on a tap.
 */
package telralor.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HistoryItemHolder extends RecyclerView.ViewHolder {
    public View bottomLine;
    public View itemBackground;
    public ImageView itemIcon;
    public ImageView itemImage;
    public TextView progressView;
    public TextView titleView;

    public HistoryItemHolder(View itemView) {
        super(itemView);
    }
}
