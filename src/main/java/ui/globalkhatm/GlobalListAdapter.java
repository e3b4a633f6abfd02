/*
 * Displays one row per entry of the read-count list it is given. Each row's title, counts, unit
 * names and flags come from parallel SessionStore lists at the same index. The list references are
 * captured from the SessionStore singleton when the adapter is built, and each bind attaches a
 * fresh click listener carrying the row's values. Night mode and the row's position decide the
 * divider, and the admin-item flag picks the image background color.
 */
package ui.globalkhatm;

import app.telralor.TelralorCardClickListener;
import app.listeners.SessionStore;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quranTelralor.global.GlobalActivity;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

public final class GlobalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Integer> readCounts;
    public final GlobalActivity activity;
    /**
     * Each cast requires SessionStore to hold an ArrayList, or construction throws
     * ClassCastException. The field keeps the list object present at that moment, so lists swapped
     * into SessionStore later are not seen here.
     */
    public final ArrayList<String> titles = (ArrayList<String>) SessionStore.getInstance().titles;
    public final ArrayList<String> unitSingular = (ArrayList<String>) SessionStore.getInstance().unitSingular;
    public final ArrayList<String> unitPlural = (ArrayList<String>) SessionStore.getInstance().unitPlural;
    public final ArrayList<Integer> totalCounts = (ArrayList<Integer>) SessionStore.getInstance().totalCounts;
    public final ArrayList<Integer> rangeTypes = (ArrayList<Integer>) SessionStore.getInstance().rangeTypes;

    public final ArrayList<String> descriptions = (ArrayList<String>) SessionStore.getInstance().descriptions;
    public final ArrayList<Integer> unitTypes = (ArrayList<Integer>) SessionStore.getInstance().unitTypes;
    public final ArrayList<Integer> adminFlags = (ArrayList<Integer>) SessionStore.getInstance().adminFlags;
    public final ArrayList<Integer> telralorAgainFlags = (ArrayList<Integer>) SessionStore.getInstance().telralorAgainFlags;
    public final ArrayList<Integer> telralorKolFlags = (ArrayList<Integer>) SessionStore.getInstance().telralorKolFlags;
    public final ArrayList<Integer> telralorSoreFlags = (ArrayList<Integer>) SessionStore.getInstance().telralorSoreFlags;
    public final ArrayList<Integer> states = (ArrayList<Integer>) SessionStore.getInstance().states;


    public final ArrayList<Integer> adminItemFlags = (ArrayList<Integer>) SessionStore.getInstance().adminItemFlags;

    public GlobalListAdapter(GlobalActivity activity, ArrayList<Integer> readCounts) {
        this.activity = activity;
        this.readCounts = readCounts;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent is still
        // passed so layout params resolve.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.global_list_items, parent, false);
        GlobalItemViewHolder viewHolder = new GlobalItemViewHolder(view);
        viewHolder.titleText = view.findViewById(R.id.titleTv_global);
        viewHolder.telralorCountText = view.findViewById(R.id.sahmTelavatTv_global);
        viewHolder.deleteIcon = view.findViewById(R.id.global_icDeleteIv);
        viewHolder.remainingText = view.findViewById(R.id.baghimandeTv_global);
        viewHolder.bottomLine = view.findViewById(R.id.bottom_line_items_global);
        viewHolder.itemBackground = view.findViewById(R.id.bg_item_global);
        viewHolder.itemImage = view.findViewById(R.id.image_item_global);
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        // Row count comes only from readCounts, so every SessionStore list must have at least this
        // many entries or onBindViewHolder throws IndexOutOfBoundsException.
        return readCounts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns GlobalItemViewHolder.
        GlobalItemViewHolder viewHolder = (GlobalItemViewHolder) holder;
        String title = titles.get(position);
        int totalCount = totalCounts.get(position);
        String singular = unitSingular.get(position);
        String plural = unitPlural.get(position);
        int rangeType = rangeTypes.get(position);
        int unitType = unitTypes.get(position);
        String desc = descriptions.get(position);
        int getAgain = telralorAgainFlags.get(position);
        int getKol = telralorKolFlags.get(position);
        int telralorSore = telralorSoreFlags.get(position);
        int admin = adminFlags.get(position);
        int state = states.get(position);
        int telavat = readCounts.get(position);
        int adminItem = adminItemFlags.get(position);
        // Built anew on every bind so a recycled holder carries the current row's values rather
        // than those of the row it showed before.
        TelralorCardClickListener clickListener = new TelralorCardClickListener(
                rangeType, unitType, totalCount,
                state, getKol, admin, telralorSore,
                state, 2,
                title, desc, singular, plural, this,
                viewHolder
        );
        viewHolder.itemView.setOnClickListener(clickListener);
        viewHolder.titleText.setText(title);
        // unitType 0 selects the singular unit name and any other value the plural; for example,
        // totalCount 30 with unitType 1 shows 30 followed by the plural name.
        viewHolder.telralorCountText.setText(" حداکثر " + totalCount + " " + (unitType == 0 ? singular : plural));
        viewHolder.deleteIcon.setVisibility(View.GONE);
        // A zero count produces the same label with 0 as the count.
        if (telavat != 0) {
            viewHolder.remainingText.setText("تعداد " + (unitType == 0 ? singular : plural) + " تلاوت شده : " + telavat);
        } else {
            viewHolder.remainingText.setText("تعداد " + (unitType == 0 ? singular : plural) + " تلاوت شده : 0");
        }
        int uiMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Any mode other than NIGHT_NO, including undefined, shows the divider on every row but
        // the last: with three rows, positions 0 and 1 show it and position 2 hides it. INVISIBLE
        // keeps the line's space in the layout.
        if (uiMode != Configuration.UI_MODE_NIGHT_NO) {
            // The last-row test uses the current size of SessionStore's rangeTypes list, not
            // readCounts.
            if (((ArrayList<Integer>) SessionStore.getInstance().rangeTypes).size() - 1 != position) {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottomLine.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.bottomLine.setVisibility(View.INVISIBLE);
        }

        // Only the value 1 selects the admin color; 0 or any other value uses the default item
        // color.
        if (adminItem == 1) {
            viewHolder.itemImage.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_image_global_item_rv_admin));
        } else {
            viewHolder.itemImage.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_image_global_item_rv));
        }

    }


}
