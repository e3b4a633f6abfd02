/*
 * RecyclerView view holder whose public itemText field the constructor leaves unset for the
 * adapter.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.view.View;
import android.widget.TextView;

public final class JuzItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView itemText;

    public JuzItemHolder(View view) {
        super(view);
    }
}
