package app.telralor;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import recycler.BaseViewHolder;

// ویو هولدر ایتم های لیست عمومی
public final class GlobalItemViewHolder extends BaseViewHolder {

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
