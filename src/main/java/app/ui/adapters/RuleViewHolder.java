/*
 * Holds the single text view of a rule row, set by the adapter.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

public final class RuleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public TextView ruleText;

    public RuleViewHolder(View itemView) {
        super(itemView);
    }

}
