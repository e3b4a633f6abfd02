/*
 * Shows one history row per position of a set of parallel lists. For each row it binds the name, a
 * progress text, a finished color, a range icon and a separator line, and it attaches a click
 * listener that carries that row's values. In mode 0 the lists are references read from
 * SessionStore when the adapter is built, so the store must hold the data first. The mode picks
 * the holder class that onCreateViewHolder builds and the kind passed to HistoryClickListener.
 * Binding a type-0 row with the fixed literal title also writes its range into the shared
 * TelralorSession.
 */
package telralor.history;

import app.session.TelralorSession;
import app.listeners.SessionStore;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quranTelralor.history.HistoryActivity;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 for the constructor that takes the activity and 1 for the no-argument one. It is final, so
     * the choice holds for the adapter's life.
     */
    public final int mode;
    /**
     * Used for color lookups and the night-mode check, and the click listener takes it from here
     * to start TelralorActivity.
     */
    public HistoryActivity activity;
    /**
     * Parallel lists indexed by adapter position. Binding reads one element from each, so every
     * list must be at least as long as finishedFlags, which sets the row count.
     */
    public ArrayList descriptions;
    public ArrayList endRanges;
    public ArrayList finishedFlags;
    public ArrayList ids;
    public ArrayList names;
    public ArrayList ranges;
    public ArrayList sortKeys;
    public ArrayList startRanges;
    public ArrayList states;
    public ArrayList subtitles;
    public ArrayList titles;
    public ArrayList types;

    /**
     * Copies list references from SessionStore fields, not their elements, so the rows show
     * whatever those list objects hold when binding runs.
     */
    public HistoryAdapter(HistoryActivity history) {
        super();
        mode = 0;
        names = (ArrayList) SessionStore.getInstance().names;
        titles = (ArrayList) SessionStore.getInstance().titles;
        descriptions = (ArrayList) SessionStore.getInstance().descriptions;
        ids = (ArrayList) SessionStore.getInstance().ids;
        sortKeys = (ArrayList) SessionStore.getInstance().sortKeys;
        subtitles = (ArrayList) SessionStore.getInstance().subtitles;
        types = (ArrayList) SessionStore.getInstance().types;
        ranges = (ArrayList) SessionStore.getInstance().ranges;
        startRanges = (ArrayList) SessionStore.getInstance().startRanges;
        endRanges = (ArrayList) SessionStore.getInstance().endRanges;
        finishedFlags = (ArrayList) SessionStore.getInstance().finishedFlags;
        states = (ArrayList) SessionStore.getInstance().states;
        activity = history;
    }

    /**
     * Mode 1 builds AltHistoryItemHolder rows and kind-1 listeners. This constructor assigns no
     * list and no activity.
     */
    public HistoryAdapter() {
        super();
        mode = 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // viewType is ignored. Both modes inflate the same layout and look up the same six views;
        // they differ only in the holder class, which must match the casts in onBindViewHolder and
        // HistoryClickListener.
        switch (mode) {
            case 0:
                final View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_list_items, parent, false);
                HistoryItemHolder historyItemHolder = new HistoryItemHolder(convertView);
                historyItemHolder.titleView = convertView.findViewById(R.id.titleTv);
                historyItemHolder.progressView = convertView.findViewById(R.id.sahmTv_khande);
                historyItemHolder.itemImage = convertView.findViewById(R.id.image_item_history);
                historyItemHolder.itemIcon = convertView.findViewById(R.id.history_itemIv);
                historyItemHolder.bottomLine = convertView.findViewById(R.id.bottom_line_items_history);
                historyItemHolder.itemBackground = convertView.findViewById(R.id.bg_item_history);
                return historyItemHolder;

            default:
                final View convertView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_list_items, parent, false);
                AltHistoryItemHolder historyItemHolder2 = new AltHistoryItemHolder(convertView2);
                historyItemHolder2.titleView = convertView2.findViewById(R.id.titleTv);
                historyItemHolder2.progressView = convertView2.findViewById(R.id.sahmTv_khande);
                historyItemHolder2.itemImage = convertView2.findViewById(R.id.image_item_history);
                historyItemHolder2.itemIcon = convertView2.findViewById(R.id.history_itemIv);
                historyItemHolder2.bottomLine = convertView2.findViewById(R.id.bottom_line_items_history);
                historyItemHolder2.itemBackground = convertView2.findViewById(R.id.bg_item_history);
                return historyItemHolder2;
        }
    }

    @Override
    public final int getItemCount() {
        // Both branches count rows by finishedFlags.
        switch (mode) {
            case 0:
                return finishedFlags.size();

            default:
                return finishedFlags.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                HistoryItemHolder itemHolder = (HistoryItemHolder) holder;
                // Each element is cast to its expected type, and a null in any of the Integer
                // lists would throw when unboxed to int.
                String name = (String) names.get(position);
                int id = (Integer) ids.get(position);
                String title = (String) titles.get(position);
                String description = (String) descriptions.get(position);
                int sort = (Integer) sortKeys.get(position);
                int type = (Integer) types.get(position);
                String subtitle = (String) subtitles.get(position);
                int range = (Integer) ranges.get(position);
                int startRange = (Integer) startRanges.get(position);
                int endRange = (Integer) endRanges.get(position);
                int finished = (Integer) finishedFlags.get(position);
                int state = (Integer) states.get(position);

                // Only the name goes to the title view. The title, description and subtitle feed
                // the progress text and the listener.
                itemHolder.titleView.setText(name);

                //-Item Click Listener-----
                HistoryClickListener listener = new HistoryClickListener(sort, type, id, startRange, endRange, range, finished, state, 0, subtitle, name, title, description, this, itemHolder);
                // A new listener is set on every bind and replaces the old one, so a recycled
                // holder carries the values of its current position. Kind 0 tells it to cast the
                // holder to HistoryItemHolder.
                itemHolder.itemView.setOnClickListener(listener);

                //-itemImage-----
                if (finished == 0) {
                    // A finished value of 0 gets the unfinished color, and any other value, such
                    // as 1, gets the global color.
                    itemHolder.itemImage.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_image_history_item_rv_unFinished));
                } else {
                    itemHolder.itemImage.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_image_global_item_rv));
                }

                //-subtitle-------
                if (type == 0) {
                    // For type 0, the fixed literal title first stores the row's bounds in the
                    // shared TelralorSession and formats them through formatRange. For other
                    // titles, equal nonzero bounds such as 5 and 5 give the title followed by 5,
                    // and a start below the end such as 3 and 7 gives a from-to text with 3 and 7.
                    // Anything else, such as 0 and 0 or 7 and 3, clears the text, which keeps a
                    // recycled view from showing stale progress.
                    if ("آیه".equals(title)) {
                        TelralorSession.getInstance().startRange = startRange;
                        TelralorSession.getInstance().endRange = endRange;
                        itemHolder.progressView.setText(TelralorSession.getInstance().formatRange(TelralorSession.getInstance().startRange, TelralorSession.getInstance().endRange));
                    } else if (startRange == endRange && endRange != 0) {
                        itemHolder.progressView.setText((title + " " + startRange));
                    } else if (startRange < endRange) {
                        itemHolder.progressView.setText(("از " + title + " " + startRange + " تا " + endRange));
                    } else {
                        itemHolder.progressView.setText("");
                    }
                } else {
                    // This is an inclusive count: a start of 2 and an end of 6 give 5, and a start
                    // of 4 and an end of 3 give 0.
                    int progress = endRange - startRange + 1;
                    itemHolder.progressView.setText((progress + " مرتبه تلاوت " + description));
                }

                //-image_status-------
                if (range == 1) {
                    // INVISIBLE keeps the icon's space, so the row layout does not shift between
                    // rows.
                    itemHolder.itemIcon.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.itemIcon.setVisibility(View.INVISIBLE);
                }

                //-bottom_line-------
                Configuration configuration = activity.getResources().getConfiguration();
                // Masking keeps only the night bits. In day mode the line is hidden on every row.
                // In night or undefined mode it shows on every row but the last: with 5 rows, rows
                // 0 to 3 show it and row 4 hides it. The last-row test counts SessionStore's
                // current sortKeys, not this adapter's field.
                int uiMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
                if (uiMode == Configuration.UI_MODE_NIGHT_NO || position == ((ArrayList) SessionStore.getInstance().sortKeys).size() - 1) {
                    itemHolder.bottomLine.setVisibility(View.INVISIBLE);
                } else {
                    itemHolder.bottomLine.setVisibility(View.VISIBLE);
                }
                break;

            default:
                // Same binding as mode 0, except that the holder must be an AltHistoryItemHolder.
                AltHistoryItemHolder itemHolder2 = (AltHistoryItemHolder) holder;
                String name2 = (String) names.get(position);
                int id2 = (Integer) ids.get(position);
                String title2 = (String) titles.get(position);
                String description2 = (String) descriptions.get(position);
                int sort2 = (Integer) sortKeys.get(position);
                int type2 = (Integer) types.get(position);
                String subtitle2 = (String) subtitles.get(position);
                int range2 = (Integer) ranges.get(position);
                int startRange2 = (Integer) startRanges.get(position);
                int endRange2 = (Integer) endRanges.get(position);
                int finished2 = (Integer) finishedFlags.get(position);
                int state2 = (Integer) states.get(position);

                itemHolder2.titleView.setText(name2);

                //-Item Click Listener-----
                HistoryClickListener listener2 = new HistoryClickListener(sort2, type2, id2, startRange2, endRange2, range2, finished2, state2, 1, subtitle2, name2, title2, description2, this, itemHolder2);
                // Kind 1 makes the listener cast the holder to AltHistoryItemHolder and fill the
                // session's id and range from different stored fields than kind 0 does.
                itemHolder2.itemView.setOnClickListener(listener2);

                //-itemImage-----
                if (finished2 == 0) {
                    itemHolder2.itemImage.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_image_history_item_rv_unFinished));
                } else {
                    itemHolder2.itemImage.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_image_global_item_rv));
                }

                //-subtitle-------
                if (type2 == 0) {
                    // Same progress-text rules as mode 0, including the write into the shared
                    // TelralorSession.
                    if ("آیه".equals(title2)) {
                        TelralorSession.getInstance().startRange = startRange2;
                        TelralorSession.getInstance().endRange = endRange2;
                        itemHolder2.progressView.setText(TelralorSession.getInstance().formatRange(TelralorSession.getInstance().startRange, TelralorSession.getInstance().endRange));
                    } else if (startRange2 == endRange2 && endRange2 != 0) {
                        itemHolder2.progressView.setText((title2 + " " + startRange2));
                    } else if (startRange2 < endRange2) {
                        itemHolder2.progressView.setText(("از " + title2 + " " + startRange2 + " تا " + endRange2));
                    } else {
                        itemHolder2.progressView.setText("");
                    }
                } else {
                    int progress = endRange2 - startRange2 + 1;
                    itemHolder2.progressView.setText((progress + " مرتبه تلاوت " + description2));
                }

                //-image_status-------
                if (range2 == 1) {
                    itemHolder2.itemIcon.setVisibility(View.VISIBLE);
                } else {
                    itemHolder2.itemIcon.setVisibility(View.INVISIBLE);
                }

                //-bottom_line-------
                Configuration configuration2 = activity.getResources().getConfiguration();
                int uiMode2 = configuration2.uiMode & Configuration.UI_MODE_NIGHT_MASK;
                // Same separator rule as mode 0.
                if (uiMode2 == Configuration.UI_MODE_NIGHT_NO || position == ((ArrayList) SessionStore.getInstance().sortKeys).size() - 1) {
                    itemHolder2.bottomLine.setVisibility(View.INVISIBLE);
                } else {
                    itemHolder2.bottomLine.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
