/*
 * Lists qaris from filteredQaris, which filterByType fills from allQaris and getFilter hands to a
 * SearchFilter built with this adapter. Each bind sets every view of a QariViewHolder from the
 * qari's fields and from the adapter's selection and playback fields. It then attaches
 * QariClickListener with mode 0 to the sample button and mode 1 to the card. playingId and
 * isPlaying are written during click handling and show up after the next notifyDataSetChanged.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import app.core.KindWrapper;
import app.model.ChapterRef;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.SearchFilter;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class QariAdapter extends RecyclerView.Adapter implements Filterable {
    public ActivityDownloadManager activity;
    /**
     * Compared with qari.id to show the translation-qari marker.
     */
    public int selectedId;
    /**
     * Compared with qari.label to show the main-qari marker and give the name the accent color.
     */
    public String selectedImage;
    public List allQaris;
    /**
     * Null until first filled; getItemCount then reports 0.
     */
    public ArrayList filteredQaris;
    public boolean isPlaying;
    /**
     * Together with isPlaying, picks which row shows buffering or a stop icon.
     */
    public int playingId;
    public KindWrapper controller;

    @Override
    public final int getItemCount() {
        return filteredQaris == null ? 0 : filteredQaris.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_qari_modern, parent, false);
        return new QariViewHolder(this, v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QariViewHolder vh = (QariViewHolder) holder;
        // A position past the current list leaves the recycled row unchanged.
        if (position < filteredQaris.size()) {
            ChapterRef qari = (ChapterRef) filteredQaris.get(position);

            // ... (Name & Type Logic) ...
            vh.nameText.setText(qari.displayName());
            // A non-empty iconUrl is shown as the type text and takes priority over the code-based
            // labels.
            if (qari.iconUrl != null && !qari.iconUrl.isEmpty()) {
                vh.typeText.setText(qari.iconUrl);
            } else {
                // Default label for any position code not listed below; codes 3 and 10 share one
                // label.
                String typeName = "قرائت";
                switch (qari.position) {
                    case 1:
                        typeName = "ترتیل";
                        break;
                    case 2:
                        typeName = "تحقیق";
                        break;
                    case 3:
                    case 10:
                        typeName = "تفسیر";
                        break;
                    case 9:
                        typeName = "ترتیل (تقطیع)";
                        break;
                    case 6:
                        typeName = "ترجمه";
                        break;
                }
                vh.typeText.setText(typeName);
            }

            // ... (Avatar Logic) ...
            int resId = activity.getResources().getIdentifier(qari.label, "drawable", activity.getPackageName());
            if (resId != 0) vh.avatarImage.setImageResource(resId);
            else vh.avatarImage.setImageResource(R.drawable.defaultavatar);

            // Download status
            if (qari.selected) {
                // Each branch sets its views explicitly because holders are reused and would
                // otherwise keep another qari's status.
                vh.downloadStatusLayout.setVisibility(View.VISIBLE);
                vh.downloadStatusText.setText("\u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u062f\u0627\u0646\u0644\u0648\u062f \u0634\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0627\u0633\u062a");
                vh.downloadProgress.setIndeterminate(false);
                vh.downloadProgress.setProgress(100);
            } else {
                vh.downloadStatusLayout.setVisibility(View.GONE);
            }

            // ... (Icons Logic) ...
            if (qari.label != null && qari.label.equals(selectedImage)) {
                vh.mainQariIcon.setVisibility(View.VISIBLE);
                vh.nameText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            } else {
                vh.mainQariIcon.setVisibility(View.GONE);
                vh.nameText.setTextColor(activity.getResources().getColor(R.color.main_text_dn));
            }

            if (qari.id == selectedId) {
                vh.transQariIcon.setVisibility(View.VISIBLE);
            } else {
                vh.transQariIcon.setVisibility(View.GONE);
            }

            // Audio Logic
            if (qari.position == 10 || qari.position == 3) {
                vh.sampleButton.setVisibility(View.GONE);
            } else {
                vh.sampleButton.setVisibility(View.VISIBLE);
                if (qari.id == playingId) {
                    // The playing row shows the buffering bar while isPlaying is true and a stop
                    // icon otherwise; INVISIBLE keeps the icon's space in the layout.
                    if (isPlaying) {
                        vh.playIcon.setVisibility(View.INVISIBLE);
                        vh.bufferingBar.setVisibility(View.VISIBLE);
                    } else {
                        vh.playIcon.setVisibility(View.VISIBLE);
                        vh.bufferingBar.setVisibility(View.GONE);
                        vh.playIcon.setImageResource(R.drawable.stop_svgrepo_com_1_);
                    }
                } else {
                    vh.playIcon.setVisibility(View.VISIBLE);
                    vh.bufferingBar.setVisibility(View.GONE);
                    vh.playIcon.setImageResource(R.drawable.play_svg2);
                }
                vh.sampleButton.setOnClickListener(new QariClickListener(vh, qari, 0));
            }

            vh.cardRoot.setOnClickListener(new QariClickListener(vh, qari, 1));
        }
    }

    @Override
    public final Filter getFilter() {
        return new SearchFilter(this, 1);
    }


    /**
     * position 0 keeps every qari. 1 keeps codes 1 and 9, 3 keeps codes 3 and 10, and any other
     * value keeps only that exact code. For example, filterByType(3) over codes 1, 3, 10 keeps the
     * last two.
     */
    public final void filterByType(int position) {
        ArrayList<ChapterRef> l = new ArrayList();
        if (position == 0) {
            l.addAll(this.allQaris);
        } else {
            for (ChapterRef qari : (List<ChapterRef>) this.allQaris) {
                boolean match;
                int i = qari.position;
                // The nested condition is true when the qari must be rejected: for 1 unless the
                // code is 1 or 9, for 3 unless it is 3 or 10, otherwise unless it equals position.
                if (position != 1 ? position != 3 ? i != position : !(i == 3 || i == 10) : !(i == 1 || i == 9)) {
                    match = false;
                } else {
                    match = true;
                }
                if (match) {
                    l.add(qari);
                }
            }
        }
        // The list is replaced rather than edited, so the whole view is refreshed.
        this.filteredQaris = l;
        this.notifyDataSetChanged();
    }
}
