/*
 * Holds one RecyclerView row; the constructor leaves textView null, so the binding code must
 * assign it.
 */
package app.telralor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TelralorViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public TelralorViewHolder(View itemView) {
        super(itemView);
    }
}
