package app.telralor;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.recyclerview.widget.RecyclerView;

// ویو هولدر آیتم های تاریخچه ختم ها
public final class HistoryItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * onCreateViewHolder in TelralorListAdapter sets every view field after construction. Until then
     * each field is null.
     */
    public TextView countView;

    public TextView remainingView;

    public View bottomLine;

    public ShapeableImageView imageView;

    public View backgroundView;

    public TextView titleView;

    public HistoryItemViewHolder(View v) {
        super(v);
    }
}
