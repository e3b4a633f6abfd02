package app.adapters;

import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class TitleViewHolder extends BaseViewHolder {
    /**
     * Not looked up in the constructor: stays null until a caller assigns it.
     */
    public TextView titleText;

    public TitleViewHolder(View itemView) {
        super(itemView);
    }
}
