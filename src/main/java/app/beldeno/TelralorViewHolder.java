package app.beldeno;

import android.view.View;
import android.widget.TextView;

import k2.Z_2;

/**
 * Holds one item view. textView is not assigned here and starts null.
 */
public final class TelralorViewHolder extends Z_2 {
    public TextView textView;

    public TelralorViewHolder(View itemView) {
        super(itemView);
    }
}
