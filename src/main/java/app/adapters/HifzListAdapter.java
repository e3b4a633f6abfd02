/*
 * Turns a list of Project objects into rows of the Hifz list for a RecyclerView.
 * onCreateViewHolder inflates the row layout and caches its views in a HifzViewHolder.
 * onBindViewHolder fills those views, works out each project's progress lazily through
 * progressStore, tints the bar by band and attaches the click listeners. items, progressStore and
 * selectedIds are never assigned here, so the owner must set them before the list is shown.
 * showCheckboxes and selectedIds are shared with HifzCheckListener, and a change to them shows on
 * a row only when that row is bound again.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.callbacks.MultiClickListener;
import app.listeners.BoxesSyncTask;
import app.model.Project;
import app.ui.adapters.MemberActionListener;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * HifzListAdapter
 *
 * RecyclerView adapter for the Hifz project list shown by ActivityHifzList.
 * Supports a checkbox selection mode and a per-row progress bar whose colour
 * follows the project's progress.
 */
public final class HifzListAdapter extends RecyclerView.Adapter {

    /**
     * Every entry is cast to Project when bound. getItemCount dereferences this list, so it must
     * be set before the RecyclerView first asks for a count.
     */
    public ArrayList items;

    /**
     * Used by HifzOpenAction as the context that starts the next screen.
     */
    public ActivityHifzList hostActivity;

    /** Reference to the host activity for selection-mode callbacks */
    public ActivityHifzList selectionActivity;
    /**
     * Queried in onBindViewHolder for a project's average the first time that project binds, so it
     * must be non-null by then.
     */
    public HefzDatabaseHelper progressStore;


    // ── Selection state ───────────────────────────────────────
    public boolean         showCheckboxes;

    /** IDs of all currently selected Hifz projects */
    public HashSet         selectedIds;

    public BoxesSyncTask         imageLoader;

    // ── Item count ────────────────────────────────────────────────────────────

    @Override
    public int getItemCount() { return items.size(); }

    // ── ViewHolder factory ────────────────────────────────────────────────────

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; attaching it
        // here would add the view twice.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.customhefzlist, parent, false);

        // The views are looked up once per holder here, so each later bind reuses the cached
        // references instead of searching the layout again.
        HifzViewHolder holder = new HifzViewHolder(itemView);
        holder.titleView       = itemView.findViewById(R.id.txthefzonvan);
        holder.menuButton      = itemView.findViewById(R.id.listmenu);
        holder.cardView        = itemView.findViewById(R.id.mycardview);
        holder.fastMoroorLayout= itemView.findViewById(R.id.layFastMoroor);
        holder.progressBar     = itemView.findViewById(R.id.progressBar);
        holder.gradeView       = itemView.findViewById(R.id.txtGrade);
        holder.countView       = itemView.findViewById(R.id.canmoroorcount);
        holder.selectCheckBox  = itemView.findViewById(R.id.cb_select);

        new AlertDialog.Builder(itemView.getContext());
        return holder;
    }

    // ── Row bind ──────────────────────────────────────────────────────────────

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        HifzViewHolder holder  = (HifzViewHolder) rawHolder;
        // The item at this position must be a Project, or the cast throws ClassCastException.
        Project        proj    = (Project) items.get(position);

        // ── Lazy progress calculation ─────────────────────────────────────────
        // Computed once per project; endPage is set afterwards.
        if (proj.endPage == 0 && proj.loadCount != 1.0) {
            // This runs only while endPage is still 0 and loadCount is not exactly 1.0. The
            // average comes from the project id and the number of box sizes. Setting endPage to 1
            // straight after marks the project as computed, so binding the same Project object
            // again reuses the stored progress without another store query.
            proj.progress = progressStore.calculateProjectAverage(proj.id, proj.boxSizes.length);
            proj.endPage  = 1;
        }

        // ── Progress bar: value, colour, and visibility ───────────────────────
        holder.progressBar.setProgress((int)(proj.progress * 10.0));

        // pct is progress times ten, truncated, which is the same number used for the bar position
        // and the grade text. For example, progress 4.37 gives 43, which lies in the band above 25
        // up to 50 and is tinted yellow. The bands are 0 to 25 red, above 25 up to 50 yellow and
        // above 50 up to 75 cyan. Anything else, whether above 75 or negative, falls through to
        // green.
        double pct = (int)(proj.progress * 10.0);
        ColorStateList tint = pct <= 25 && pct >= 0
                ? ColorStateList.valueOf(Color.RED)
                : (pct > 25 && pct <= 50   ? ColorStateList.valueOf(Color.YELLOW)
                : (pct > 50 && pct <= 75   ? ColorStateList.valueOf(Color.CYAN)
                :                            ColorStateList.valueOf(Color.GREEN)));
        holder.progressBar.setProgressTintList(tint);

        // Only a progress of exactly 0 hides the bar and the grade. Both branches set visibility
        // because a recycled holder keeps whatever the previous row left.
        if (proj.progress == 0) {
            holder.progressBar.setVisibility(View.GONE);
            holder.gradeView.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.gradeView.setVisibility(View.VISIBLE);
        }

        holder.titleView.setText(MessageFormat.format("{0}", proj.name));
        // With progress 4.37 this shows "43 %", matching the truncated value used for the bar.
        holder.gradeView.setText(MessageFormat.format("{0} %",(int)(proj.progress * 10.0)));

        // ── Review count ──────────────────────────────────────────────────────
        if (proj.memberCount > 0) {
            holder.countView.setVisibility(View.VISIBLE);
            holder.fastMoroorLayout.setVisibility(View.VISIBLE);
            // MessageFormat formats a number argument with the default locale's grouping, so 1234
            // may appear as "1,234".
            holder.countView.setText(MessageFormat.format("{0}", proj.memberCount));
        } else {
            holder.countView.setVisibility(View.GONE);
            holder.fastMoroorLayout.setVisibility(View.GONE);
        }

        // ── Checkbox / selection mode ─────────────────────────────────────────
        int visibility = showCheckboxes ? View.VISIBLE : View.GONE;
        holder.selectCheckBox.setVisibility(visibility);
        // The old listener is cleared first. Otherwise setChecked on a recycled holder would fire
        // the previous row's listener and change selectedIds for the wrong project.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        // The checked state is rebuilt from selectedIds, so a selection survives scrolling and
        // recycling.
        holder.selectCheckBox.setChecked(selectedIds.contains(proj.id));
        holder.selectCheckBox.setOnCheckedChangeListener(new HifzCheckListener(this, proj));

        // ── Same listener on title and card ───────────────────────────────────
        MultiClickListener openQuranAction = new MultiClickListener(this, holder.selectCheckBox, proj,( 1 << 3));
        // One MultiClickListener instance, given the adapter, this row's checkbox, the project and
        // code 8 (1 << 3), serves both the title and the card.
        holder.titleView.setOnClickListener(openQuranAction);
        holder.cardView.setOnClickListener(openQuranAction);

        // The fast-review area gets its own ActionClickListener with code 4 (1 << 2).
        holder.fastMoroorLayout.setOnClickListener(new ActionClickListener ( this, proj, 1 << 2));

        // ── Overflow menu ─────────────────────────────────────────────────────
        MemberActionListener menuAction = new MemberActionListener(this, proj, position,(1 << 2) + 1);
        // The overflow menu listener also receives the bound position, with code 5 ((1 << 2) + 1).
        holder.menuButton.setOnClickListener(menuAction);
    }
}
