/*
 * RecyclerView adapter that shows categories in a grid, one text cell per item, and supports
 * filtering. Binding reads from the mutable items list. allItems keeps a copy of the starting
 * contents for the filter returned by getFilter. Each bound cell gets a click listener carrying
 * its category.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.network.callbacks.ActionClickListener;

import ir.melsarex.noor.R;

import java.util.ArrayList;
import java.util.List;

import app.model.Category;

public final class GridItemAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter implements Filterable {
    public final SurahSelectionListener listener;
    public final List<Category> items;

    public final ArrayList<Category> allItems; // لیست اولیه آیتم‌ها
    public GridItemAdapter(List<Category> items, SurahSelectionListener listener) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing. A
        // non-null list is kept by reference, not copied.
        this.items = items != null ? items : new ArrayList<>();
        this.listener = listener;
        // Copied after the null check, so it is never null. Later changes to items do not reach
        // this copy.
        allItems = new ArrayList<>(this.items);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }



    @Override
    public Filter getFilter() {
        // A new filter object is built on every call.
        return new SearchFilter(this,0);
    }

    
    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_grid_item, parent, false);
        TextItemHolder holder = new TextItemHolder(view);
        // The label is looked up once per holder here, so binding does not search the view tree
        // again.
        holder.label = view.findViewById(R.id.grid_item_text);
        return holder;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        TextItemHolder itemHolder = (TextItemHolder) holder;
        // Position indexes the current, possibly filtered, items list, not allItems.
        Category item = this.items.get(position);

        // findViewById returns null if the layout lacks the id. The text is then skipped, but the
        // click listener is still set.
        if (itemHolder.label != null) {
            // Shows the id and name joined by a dash, e.g. id 3 and name Baqara give "3- Baqara".
            itemHolder.label.setText(item.id + "- " + item.name);
        }

        // A new listener is built on each bind, so a recycled view always holds the item now bound
        // to it.
        ActionClickListener clickListener = new ActionClickListener(
                26,
                this,
                item
        );
        itemHolder.itemView.setOnClickListener(clickListener);
    }
}
