/*
 * Opens TelralorActivity for one tapped card after loading that card's values into the shared
 * TelralorSession. The constructor captures every value when the row is bound. onClick resets the
 * session, copies each value in, and swaps the card's background for a rounded shape in the
 * selected color. It then posts DispatchRunnable with the old background 10 ms later and starts
 * the activity. The three branches differ only in the holder and adapter classes, the background
 * view, the dispatch code and how 20 dp becomes pixels.
 */
package app.telralor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;

import app.dispatch.DispatchRunnable;
import app.session.TelralorSession;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quranTelralor.telralor.TelralorActivity;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ui.globalkhatm.GlobalItemViewHolder;
import ui.globalkhatm.GlobalListAdapter;

/**
 * Click on a telralor card. Mode 0 is an admin list row, 1 a history row, and any other value a
 * global list row. cardHolder and adapter must be of the classes cast in that mode, or onClick
 * throws ClassCastException.
 */
public final class TelralorCardClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final String title;
    public final String description;
    public final int telralorId;
    public final int type;
    /**
     * range is written to the session twice, as range and as maxRange.
     */
    public final int range;
    public final int state;
    public final int count;
    public final int position;
    public final String subtitle;
    public final String link;
    public final int remaining;
    /**
     * motherPage reaches the session through setSurahCount.
     */
    public final int motherPage;
    public final RecyclerView.ViewHolder cardHolder;

    /**
     * The parameter order is not the field order: eight ints come first, then mode, the strings,
     * adapter and holder. Swapping adjacent int arguments still compiles, so callers must follow
     * this order exactly.
     */
    public TelralorCardClickListener(int telralorId, int type, int range, int state, int count, int position, int motherPage, int remaining, int mode, String title, String description, String subtitle, String link, RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder) {
        this.mode = mode;
        this.adapter = adapter;
        this.title = title;
        this.description = description;
        this.telralorId = telralorId;
        this.type = type;
        this.range = range;
        this.state = state;
        this.count = count;
        this.position = position;
        this.subtitle = subtitle;
        this.link = link;
        this.remaining = remaining;
        this.motherPage = motherPage;
        this.cardHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // The fully qualified name is needed because the import of
                // ui.globalkhatm.GlobalItemViewHolder hides the same-package class behind the
                // simple name. The default branch uses the imported class.
                app.telralor.GlobalItemViewHolder holder = (app.telralor.GlobalItemViewHolder) this.cardHolder;
                TelralorListAdapter local = (TelralorListAdapter)this.adapter;

                // Reset first so that no field of a previously opened telralor survives. Every field
                // is then set from this card before startActivity.
                TelralorSession.reset();

                TelralorSession.getInstance().title = this.title;
                TelralorSession.getInstance().description = this.description;
                TelralorSession.getInstance().telralorId = this.telralorId;
                TelralorSession.getInstance().type = this.type;
                TelralorSession.getInstance().range = this.range;
                TelralorSession.getInstance().state = this.state;
                TelralorSession.getInstance().count = this.count;
                TelralorSession.getInstance().position = this.position;
                TelralorSession.getInstance().setSubtitle(this.subtitle);
                TelralorSession.getInstance().setLink(this.link);
                TelralorSession.getInstance().remaining = this.remaining;
                TelralorSession.getInstance().maxRange = this.range;
                TelralorSession.getInstance().setSurahCount(this.motherPage);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 0 is GradientDrawable.RECTANGLE, which the corner radius below rounds.
                gradientDrawable.setShape(0);
                // The current background is saved before it is replaced, so that it can be handed
                // to DispatchRunnable.
                Drawable backgroundDrawable = holder.backgroundView.getBackground();
                gradientDrawable.setColor(ContextCompat.getColor(holder.backgroundView.getContext(), R.color.bg_selector_item_rv_selected));
                gradientDrawable.setCornerRadius(TelralorListAdapter.dpToPx(local, 20));
                holder.backgroundView.setBackground(gradientDrawable);
                // The post runs 10 ms later on the calling thread's Looper, with code 20, this
                // holder and the saved drawable. startActivity below is called before the post
                // runs.
                new Handler().postDelayed(new DispatchRunnable(20, holder, backgroundDrawable), 10);
                local.activity.startActivity(new Intent(local.activity, TelralorActivity.class));
                return;
            }
            case 1: {
                HistoryItemViewHolder holder = (HistoryItemViewHolder) this.cardHolder;
                TelralorListAdapter local = (TelralorListAdapter)this.adapter;

                // The reset again comes before the copies, as in mode 0.
                TelralorSession.reset();

                TelralorSession.getInstance().title = this.title;
                TelralorSession.getInstance().description = this.description;
                TelralorSession.getInstance().telralorId = this.telralorId;
                TelralorSession.getInstance().type = this.type;
                TelralorSession.getInstance().range = this.range;
                TelralorSession.getInstance().state = this.state;
                TelralorSession.getInstance().count = this.count;
                TelralorSession.getInstance().position = this.position;
                TelralorSession.getInstance().setSubtitle(this.subtitle);
                TelralorSession.getInstance().setLink(this.link);
                TelralorSession.getInstance().remaining = this.remaining;
                TelralorSession.getInstance().maxRange = this.range;
                TelralorSession.getInstance().setSurahCount(this.motherPage);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(0);
                // Saved before it is replaced and passed to the dispatch as in mode 0, here with
                // code 21.
                Drawable drawable = holder.backgroundView.getBackground();
                gradientDrawable.setColor(ContextCompat.getColor(holder.backgroundView.getContext(), R.color.bg_selector_item_rv_selected));
                gradientDrawable.setCornerRadius(TelralorListAdapter.dpToPixels(local, 20));
                holder.backgroundView.setBackground(gradientDrawable);
                new Handler().postDelayed(new DispatchRunnable(21, holder, drawable), 10);
                local.activity.startActivity(new Intent(local.activity, TelralorActivity.class));
                return;
            }
            default: {
                // These are the imported ui.globalkhatm classes, not the same-package holder used
                // in mode 0.
                GlobalItemViewHolder holder = (GlobalItemViewHolder) this.cardHolder;
                GlobalListAdapter local = (GlobalListAdapter)this.adapter;

                TelralorSession.reset();

                TelralorSession.getInstance().title = this.title;
                TelralorSession.getInstance().description = this.description;
                TelralorSession.getInstance().telralorId = this.telralorId;
                TelralorSession.getInstance().type = this.type;
                TelralorSession.getInstance().range = this.range;
                TelralorSession.getInstance().state = this.state;
                TelralorSession.getInstance().count = this.count;
                TelralorSession.getInstance().position = this.position;
                TelralorSession.getInstance().setSubtitle(this.subtitle);
                TelralorSession.getInstance().setLink(this.link);
                TelralorSession.getInstance().remaining = this.remaining;
                TelralorSession.getInstance().maxRange = this.range;
                TelralorSession.getInstance().setSurahCount(this.motherPage);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(0);
                Drawable drawable = holder.itemBackground.getBackground();

                gradientDrawable.setColor(ContextCompat.getColor(holder.itemBackground.getContext(), R.color.bg_selector_item_rv_selected));
                // 20 dp is converted inline. At density 2.75 this gives 55 px, and at 2.625 it
                // gives 52.5, which Math.round makes 53.
                gradientDrawable.setCornerRadius(Math.round(20 * local.activity.getResources().getDisplayMetrics().density));
                holder.itemBackground.setBackground(gradientDrawable);
                // Code 23 here, with the item background's saved drawable.
                new Handler().postDelayed(new DispatchRunnable(23,holder,drawable), 10);
                local.activity.startActivity(new Intent(local.activity, TelralorActivity.class));
            }
        }
    }
}
