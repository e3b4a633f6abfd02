/*
 * Shows Marker entries as either section headers or qari rows. Each Marker's index decides which:
 * 0 gives a header that shows its text, and any other value gives a row built from its chapter. A
 * row shows the name with an extra value, an avatar looked up by label, a highlight for
 * selectedId, a play or stop icon driven by playingId and paused, and an optional download mark.
 * Those fields are read at bind time, so a change appears on a row only when it is bound again.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.melsarex.noor.R;

import app.model.ChapterRef;
import app.model.Marker;
import app.listeners.error.CallbackDispatcher;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * QariListAdapter
 * View type 0 is a section header; every other view type is a qari row.
 */
public final class QariListAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflation and for resource lookups, so it must be set before the first view is
     * created.
     */
    public Context context;
    /**
     * A row is highlighted when its qari id equals this value.
     */
    public int selectedId;
    public CallbackDispatcher listener;
    /**
     * Together with paused, this picks the icon and opacity of the one row whose qari id matches.
     */
    public int playingId;
    public boolean paused;
    /**
     * The download mark shows only when this is true and the row's qari is marked selected.
     */
    public boolean showMarks;

    // Item count
    @Override
    public int getItemCount() {
        return items.size();
    }

    // View type of the item at the given position
    @Override
    public int getItemViewType(int position) {
        // The view type is the Marker's index. Only 0 is treated as a header, so all non-zero
        // values share the row layout.
        return ((Marker) items.get(position)).index;
    }

    public ArrayList items;

    // Creates the view holder for a view type
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            // Create header view holder
            View headerView = LayoutInflater.from(context).inflate(R.layout.item_qari_header, parent, false);
            TitleViewHolder holder = new TitleViewHolder(headerView);
            holder.titleText = headerView.findViewById(R.id.txt_header_title);
            return holder;
        }

        // Create card view holder
        View cardView = LayoutInflater.from(context).inflate(R.layout.item_qari_row, parent, false);

        // The holder keeps a reference to this adapter, and binding reads selectedId, playingId,
        // paused and showMarks through that reference.
        QariCardViewHolder holder = new QariCardViewHolder(this, cardView);

        return holder;
    }

    // Binds a header or a qari row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding is chosen by holder class rather than view type. The two agree because
        // onCreateViewHolder makes a TitleViewHolder only for type 0.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            String title = ((Marker) items.get(position)).text;
            titleHolder.titleText.setText(title);

        } else {

            QariCardViewHolder qariHolder = (QariCardViewHolder) holder;
            final ChapterRef qari = ((Marker) items.get(position)).chapter;

            // Name followed by the extra value in parentheses
            String sizesText = 
                    new StringBuilder().append(qari.displayName()).append(" (").append(qari.iconUrl).append(")").toString();

            // A name "Alpha" with iconUrl "128" is shown as "Alpha (128)".
            qariHolder.nameText.setText(sizesText);

            QariListAdapter adapter = qariHolder.adapter;

            // getIdentifier searches the app's drawables for one named exactly like qari.label. It
            // returns 0 when none matches, which selects the mylogo fallback below.
            int macserResId = adapter.context.getResources().getIdentifier(qari.label, "drawable", adapter.context.getPackageName());
            if (macserResId != 0) {
                qariHolder.avatarImage.setImageResource(macserResId);
            } else {
                qariHolder.avatarImage.setImageResource(R.mipmap.mylogo);
            }

            // Check if this is the selected qari
            boolean isSelected = (qari.id == adapter.selectedId);

            // Both branches set the check icon and the text colour, because a recycled holder
            // would otherwise keep the last row's highlight.
            if (isSelected) {
                qariHolder.checkIcon.setVisibility(View.VISIBLE);
                qariHolder.nameText.setTextColor(adapter.context.getResources().getColor(R.color.colorAccent));
            } else {
                qariHolder.checkIcon.setVisibility(View.GONE);
                    qariHolder.nameText.setTextColor(adapter.context.getResources().getColor(R.color.main_text_dn));

            }

            // Set play icon
            if (qari.id == adapter.playingId) {
                // While paused, the playing row keeps the stop icon but at half opacity. Otherwise
                // the opacity is full.
                if (adapter.paused) {
                    // Dimmed stop icon while paused
                    qariHolder.playIcon.setImageResource(R.drawable.stop_svgrepo_com_1_);
                    qariHolder.playIcon.setAlpha(0.5f);
                } else {
                    qariHolder.playIcon.setImageResource(R.drawable.stop_svgrepo_com_1_);
                    qariHolder.playIcon.setAlpha(1f);
                }
            } else {
                // Rows that are not playing get the play icon, and their alpha is reset to 1 in
                // case a recycled holder was dimmed.
                qariHolder.playIcon.setImageResource(R.drawable.play_svg2);
                qariHolder.playIcon.setAlpha(1f);
            }

            // Set click listener for play icon
            qariHolder.playIcon.setOnClickListener(new SamplePlayClickListener(qariHolder, qari, position));

            // Both conditions must hold. Otherwise the icon is explicitly hidden, again because
            // holders are recycled.
            if (adapter.showMarks && qari.selected) {
                qariHolder.downloadIcon.setVisibility(View.VISIBLE);
            } else {
                qariHolder.downloadIcon.setVisibility(View.GONE);
            }

            // The card's listener is built without the position, unlike the play icon's listener,
            // which also receives it.
            SamplePlayClickListener clickListener = new SamplePlayClickListener(qariHolder, qari);
            // Set click listener for the whole card
            qariHolder.cardView.setOnClickListener(clickListener);

        }


    }

}
