package app.telralor;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.recyclerview.widget.RecyclerView;

// ویو هولدر ایتم های لیست عمومی
public final class GlobalItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * onCreateViewHolder in TelralorListAdapter sets every view field after construction. Until then
     * each field is null.
     */
    public View bottomLine;
    public View backgroundView;

    public TextView countView;

    public TextView titleView;

    public TextView remainingView;

    public ShapeableImageView imageView;

    public GlobalItemViewHolder(View v) {
        super(v);
    }
}
