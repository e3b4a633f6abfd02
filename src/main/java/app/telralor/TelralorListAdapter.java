/*
 * Feeds a RecyclerView of telralor rows from parallel ArrayLists, in one of two modes fixed at
 * construction. Mode 0 comes from the no-argument constructor: it pulls its lists from the
 * SessionStore singleton through loadLists whenever a holder is created, and it counts rows by the
 * store's titles. Mode 1 receives its lists, activity, RecyclerView and header through the long
 * constructor. On each bind, onBindViewHolder reads one index across all the lists, fills the
 * row's texts and colours, and attaches a card click, a rename long-press and a delete-icon
 * listener. Each of those listeners carries this adapter back. removeItem drops one index from
 * every list, which keeps them aligned.
 */
package app.telralor;

import app.network.ApiRequest;
import app.listeners.SessionStore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quranTelralor.admin.AdminActivity;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import app.ui.toast.FancyToast;

import com.android.volley.RequestQueue;

// آداپتر لیست ختم ها؛ حالت ۰ برای لیست عمومی و حالت ۱ برای تاریخچه
public final class TelralorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // نمایش اطلاعات یک ختم در آیتم لیست
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class must match what onCreateViewHolder made in the same mode, or the cast
        // throws ClassCastException.
        switch (this.mode) {
            case (0): {
                GlobalItemViewHolder holder2 = (GlobalItemViewHolder) holder;
                // Each list needs at least position + 1 entries, and unboxing a null Integer here
                // throws NullPointerException.
                String title = (String) titles.get(position);
                int maxCount = ((Integer) maxCounts.get(position)).intValue();
                String unitName = (String) unitNames.get(position);
                String unitNameAlt = (String) unitNamesAlt.get(position);
                int id = ((Integer) ids.get(position)).intValue();
                int type = ((Integer) types.get(position)).intValue();
                String subtitle = (String) subtitles.get(position);
                int value3 = ((Integer) values3.get(position)).intValue();
                int value4 = ((Integer) values4.get(position)).intValue();
                int value6 = ((Integer) values6.get(position)).intValue();
                int value5 = ((Integer) values5.get(position)).intValue();
                int value7 = ((Integer) values7.get(position)).intValue();
                int isFinished = ((Integer) finishedFlags.get(position)).intValue();
                AdminActivity hostActivity = this.activity;
                // In this mode the queue is not kept. The history branch passes it on to
                // HistoryRenameListener.
                ApiRequest.getRequestQueue(hostActivity);
                // Mode flag 0 and the global holder go to the card listener; value6 is passed
                // before value5, in the order its constructor takes them.
                holder2.itemView.setOnClickListener(new TelralorCardClickListener(id, type, maxCount, value3, value4, value6, value5, value7, 0, title, subtitle, unitName, unitNameAlt, this, (GlobalItemViewHolder) holder));

                // Type 0 picks unitName and any other type unitNameAlt; maxCount 30 with type 0
                // yields " حداکثر 30 " followed by unitName.
                holder2.countView.setText(new StringBuilder(" حداکثر ").append(maxCount).append(" ").append(type == 0 ? unitName : unitNameAlt).toString());
                int remainder = ((Integer) remainders.get(position)).intValue();
                // A remainder of 0 shows the finished wording instead of a number.
                if (remainder != 0) {
                    holder2.remainingView.setText(new StringBuilder("تعداد ").append(type == 0 ? unitName : unitNameAlt).append(" باقی مانده : ").append(remainder).toString());
                } else {
                    holder2.remainingView.setText(new StringBuilder("تعداد ").append(type == 0 ? unitName : unitNameAlt).append(" باقی مانده : تمام شده").toString());
                }

                holder2.titleView.setText(title);
                // Rename and delete listeners are rebuilt on every bind, so a recycled row never
                // keeps the title or id of the item it showed before.
                holder2.itemView.setOnLongClickListener(new GlobalRenameListener(this, title, id, (GlobalItemViewHolder) holder));
                holder2.itemView.findViewById(R.id.global_icDeleteIv).setOnClickListener(new DeleteTelralorListener(this, title, id, (GlobalItemViewHolder) holder, 0));
                // uiMode & 48 isolates the night-mode bits, and 16 is the not-night value. The
                // divider is therefore hidden in light mode and on the last row, for example
                // position 4 of 5 titles.
                if (((hostActivity.getResources().getConfiguration().uiMode & 48) == 16) || (((ArrayList) SessionStore.getInstance().titles).size() - 1 == position)) {
                    holder2.bottomLine.setVisibility(View.INVISIBLE);
                } else {
                    holder2.bottomLine.setVisibility(View.VISIBLE);
                }


                // A zero flag selects the unfinished colour resource; anything else selects the
                // global item colour.
                if (isFinished == 0) {
                    holder2.imageView.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.bg_image_history_item_rv_unFinished));
                } else {
                    holder2.imageView.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.bg_image_global_item_rv));
                }


                break;
            }
            default: {
                // The history branch reads the same fields but uses finishedFlags as the displayed
                // remaining count.
                HistoryItemViewHolder holder2 = (HistoryItemViewHolder) holder;
                String title = (String) titles.get(position);
                int maxCount = ((Integer) maxCounts.get(position)).intValue();
                String unitName = (String) unitNames.get(position);
                String unitNameAlt = (String) unitNamesAlt.get(position);
                int id = ((Integer) ids.get(position)).intValue();
                int type = ((Integer) types.get(position)).intValue();
                String subtitle = (String) subtitles.get(position);
                int value3 = ((Integer) values3.get(position)).intValue();
                int value4 = ((Integer) values4.get(position)).intValue();
                int value5 = ((Integer) values5.get(position)).intValue();
                int value6 = ((Integer) values6.get(position)).intValue();
                int value7 = ((Integer) values7.get(position)).intValue();
                int remainder = ((Integer) remainders.get(position)).intValue();
                AdminActivity hostActivity = this.activity;
                // Kept here so HistoryRenameListener can reuse the queue.
                RequestQueue access = ApiRequest.getRequestQueue(hostActivity);
                // Mode flag 1 tells the card listener the row comes from the history list.
                holder2.itemView.setOnClickListener(new TelralorCardClickListener(id, type, maxCount, value3, value4, value6, value5, value7, 1, title, subtitle, unitName, unitNameAlt, this, (HistoryItemViewHolder) holder));
                holder2.countView.setText(new StringBuilder(" حداکثر ").append(maxCount).append(" ").append(type == 0 ? unitName : unitNameAlt).toString());
                // Here finishedFlags holds the server's remaining_read_telralor (TelralorSearchResponseHandler).
                int isFinished = ((Integer) finishedFlags.get(position)).intValue();
                // A non-zero value is shown as the remaining count, and zero as the finished
                // wording.
                if (isFinished != 0) {
                    holder2.remainingView.setText(new StringBuilder("تعداد ").append(type == 0 ? unitName : unitNameAlt).append(" باقی مانده : ").append(isFinished).toString());
                } else {
                    holder2.remainingView.setText(new StringBuilder("تعداد ").append(type == 0 ? unitName : unitNameAlt).append(" باقی مانده : تمام شده").toString());
                }
                holder2.titleView.setText(title);
                // The request queue is passed to the rename listener only in this mode.
                holder2.itemView.setOnLongClickListener(new HistoryRenameListener(this, title, id, (HistoryItemViewHolder) holder, access));
                holder2.itemView.findViewById(R.id.global_icDeleteIv).setOnClickListener(new DeleteTelralorListener(this, title, id, (HistoryItemViewHolder) holder, 1));
                // The last row is judged by this adapter's own titles list, not by SessionStore.
                if (((hostActivity.getResources().getConfiguration().uiMode & 48) == 16) || (titles.size() - 1 == position)) {
                    holder2.bottomLine.setVisibility(View.INVISIBLE);
                } else {
                    holder2.bottomLine.setVisibility(View.VISIBLE);
                }


                // In this mode the colour is chosen by remainders: zero gives the unfinished
                // colour resource, any other value the global item colour.
                if (remainder == 0) {
                    holder2.imageView.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.bg_image_history_item_rv_unFinished));
                } else {
                    holder2.imageView.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.bg_image_global_item_rv));
                }

                break;
            }
        }

    }

    /**
     * Only two values occur: 0 from the no-argument constructor and 1 from the list constructor.
     */
    public final int mode;
    /**
     * Supplies dialog contexts, resources, colours, toasts and the display density for dp
     * conversion.
     */
    public AdminActivity activity;
    /**
     * Multiplies dp by the display density and rounds: at density 2.75, 48 dp gives 132 px.
     */
    public static int dpToPx(TelralorListAdapter adapter, int i) {
        return Math.round(i * adapter.activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Same formula as dpToPx; the history branch of DeleteTelralorListener calls this one.
     */
    public static int dpToPixels(TelralorListAdapter adapter, int i) {
        return Math.round(i * adapter.activity.getResources().getDisplayMetrics().density);
    }

    /**
     * All the lists below are parallel: index i in each one describes the same telralor. Adding or
     * removing an entry in one list requires the same change in the others.
     */
    public ArrayList finishedFlags;

    public ArrayList ids;

    public ArrayList maxCounts;

    public MaterialTextView headerView;

    public ArrayList remainders;

    public RecyclerView recyclerView;

    public ArrayList subtitles;

    public ArrayList titles;

    public ArrayList types;

    public ArrayList unitNames;

    public ArrayList unitNamesAlt;

    public ArrayList values3;

    public ArrayList values4;

    public ArrayList values5;

    public ArrayList values6;

    public ArrayList values7;

    // متد کمکی
    public static void showFetchError(TelralorListAdapter adapter) {
        FancyToast.makeStyledToast(adapter.activity, "خطا در آماده سازی اطلاعات ! دوباره امتحان کنید.", 0, 3).show();
    }

    // خواندن لیست ها از حافظه مشترک
    public void loadLists() {

        // These are plain reference assignments, so the fields share the SessionStore lists, and
        // removeItem in mode 0 also shrinks the store's lists.
        titles = (ArrayList) SessionStore.getInstance().titles;
        unitNames = (ArrayList) SessionStore.getInstance().unitNames;
        unitNamesAlt = (ArrayList) SessionStore.getInstance().unitNamesAlt;
        maxCounts = (ArrayList) SessionStore.getInstance().maxCounts;
        ids = (ArrayList) SessionStore.getInstance().ids;
        subtitles = (ArrayList) SessionStore.getInstance().subtitles;
        types = (ArrayList) SessionStore.getInstance().types;
        values5 = (ArrayList) SessionStore.getInstance().values5;
        values3 = (ArrayList) SessionStore.getInstance().values3;
        values4 = (ArrayList) SessionStore.getInstance().values4;
        values6 = (ArrayList) SessionStore.getInstance().values6;
        values7 = (ArrayList) SessionStore.getInstance().values7;
        finishedFlags = (ArrayList) SessionStore.getInstance().finishedFlags;

    }

    // متد کمکی
    public static void showFetchErrorRetry(TelralorListAdapter adapter) {
        FancyToast.makeStyledToast(adapter.activity, "خطا در آماده سازی اطلاعات ! دوباره امتحان کنید.", 0, 3).show();
    }

    // حذف یک ختم از همه لیست ها
    public static void removeItem(TelralorListAdapter adapter, int position) {
        // Removes the same index from all 14 lists. Because position is an int, remove(int) is
        // chosen rather than remove(Object). A position at or past a list's size throws, and any
        // lists already shortened stay shortened. The caller must still notify the RecyclerView.
        adapter.ids.remove(position);
        adapter.titles.remove(position);
        adapter.subtitles.remove(position);
        adapter.finishedFlags.remove(position);
        adapter.remainders.remove(position);
        adapter.values6.remove(position);
        adapter.values7.remove(position);
        adapter.values3.remove(position);
        adapter.values4.remove(position);
        adapter.values5.remove(position);
        adapter.types.remove(position);
        adapter.maxCounts.remove(position);
        adapter.unitNames.remove(position);
        adapter.unitNamesAlt.remove(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both modes inflate global_list_items and look up the same view ids; only the holder
        // class differs.
        switch (this.mode) {
            case (0): {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_list_items, parent, false);

                // Refreshes the list references from SessionStore each time a holder is created,
                // before any bind uses them.
                loadLists();
                GlobalItemViewHolder viewHolder = new GlobalItemViewHolder((view));
                viewHolder.titleView = view.findViewById(R.id.titleTv_global);
                viewHolder.countView = view.findViewById(R.id.sahmTelavatTv_global);
                viewHolder.remainingView = view.findViewById(R.id.baghimandeTv_global);
                viewHolder.bottomLine = view.findViewById(R.id.bottom_line_items_global);
                viewHolder.imageView = view.findViewById(R.id.image_item_global);
                viewHolder.backgroundView = view.findViewById(R.id.bg_item_global);
                return viewHolder;
            }
            default: {
                View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_list_items, parent, false);

                HistoryItemViewHolder viewHolder = new HistoryItemViewHolder(listItem);
                viewHolder.titleView = listItem.findViewById(R.id.titleTv_global);
                viewHolder.countView = listItem.findViewById(R.id.sahmTelavatTv_global);
                viewHolder.remainingView = listItem.findViewById(R.id.baghimandeTv_global);
                viewHolder.bottomLine = listItem.findViewById(R.id.bottom_line_items_global);
                viewHolder.imageView = listItem.findViewById(R.id.image_item_global);
                viewHolder.backgroundView = listItem.findViewById(R.id.bg_item_global);
                return viewHolder;
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (this.mode) {
            case (0): {
                // Read straight from SessionStore, so the count is right even before loadLists has
                // run.
                return ((ArrayList) SessionStore.getInstance().titles).size();

            }
            default: {
                // In history mode the row count follows ids; the other lists must be the same
                // length.
                return ids.size();
            }
        }
    }

    /**
     * Sets mode 0 and nothing else; the lists are filled later by loadLists.
     */
    public TelralorListAdapter() {
        this.mode = 0;
    }

    /**
     * Mode 1. Every list argument must be index-aligned with the others. Note that values5 comes
     * before values3 and values4 in the parameter order.
     */
    public TelralorListAdapter(AdminActivity adminActivity, ArrayList titles, ArrayList unitNames, ArrayList unitNamesAlt, ArrayList maxCounts, ArrayList ids, ArrayList subtitles, ArrayList types, ArrayList values5, ArrayList values3, ArrayList values4, ArrayList values6, ArrayList values7, ArrayList remainders, RecyclerView recyclerView, MaterialTextView materialTextView, ArrayList finishedFlags) {

        this.mode = 1;

        this.activity = adminActivity;
        this.titles = titles;
        this.unitNames = unitNames;
        this.unitNamesAlt = unitNamesAlt;
        this.maxCounts = maxCounts;
        this.ids = ids;
        this.subtitles = subtitles;
        this.types = types;
        this.values5 = values5;
        this.values3 = values3;
        this.values4 = values4;
        this.values6 = values6;
        this.values7 = values7;
        this.remainders = remainders;
        this.finishedFlags = finishedFlags;
        this.recyclerView = recyclerView;
        this.headerView = materialTextView;
    }

}
