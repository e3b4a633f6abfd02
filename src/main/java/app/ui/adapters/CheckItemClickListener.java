/*
 * Toggles one member id in a SelectableListAdapter's shared selection list when a row or its
 * checkbox is clicked. The checkbox state is kept in step with that list, which is read back each
 * time the row is bound again.
 */
package app.ui.adapters;

import android.util.Log;
import android.view.View;

public final class CheckItemClickListener implements View.OnClickListener {

    public final int mode;
    public final SelectableListAdapter adapter;
    public final String name;
    public final SelectableMemberViewHolder holder;

    public CheckItemClickListener(SelectableListAdapter adapter, String str, SelectableMemberViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.name = str;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        SelectableListAdapter adapter = this.adapter;
        String name = this.name;
        SelectableMemberViewHolder holder = this.holder;
        // Membership decides the direction: an id already present is removed and unchecked, an
        // absent one is added and checked, so a second click undoes the first.
        if (adapter.selectedItems.contains(name)) {
            adapter.selectedItems.remove(name);
            holder.checkBox.setChecked(false);
            Log.i("yaalllah", String.valueOf(adapter.selectedItems));
        } else {
            adapter.selectedItems.add(name);
            holder.checkBox.setChecked(true);
            Log.i("yaalllah", String.valueOf(adapter.selectedItems));
        }
    }
}
