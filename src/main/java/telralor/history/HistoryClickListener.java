/*
 * Carries one history row's values from bind time to a tap, then hands them to TelralorSession. On
 * a click it clears the session, writes the stored values into it and paints the row's background
 * view with a rounded rectangle in the selected color. It then posts a DispatchRunnable holding
 * the holder and the replaced background, and starts TelralorActivity from the adapter's activity.
 * The two kinds differ in the holder class they cast to, in which stored fields feed the session's
 * id and range, and in the code given to DispatchRunnable. Both kinds cast the adapter to
 * HistoryAdapter to reach its activity.
 */
package telralor.history;

import app.dispatch.DispatchRunnable;
import app.session.TelralorSession;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quranTelralor.history.HistoryActivity;
import ir.melsarex.noor.ui.quranTelralor.telralor.TelralorActivity;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

/**
 * Click handler for one history row. It is built at bind time with that row's values, and a click
 * copies them into KhatmSession and then opens TelralorActivity.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final int endRange;
    /**
     * Read only to reach the HistoryAdapter's activity.
     */
    public final RecyclerView.Adapter adapter;
    public final int telralorId;
    public final int telralorStatus;
    public final int telralorType;
    public final String subtitle;
    public final String title;
    public final RecyclerView.ViewHolder itemHolder;
    /**
     * 0 selects the HistoryItemHolder branch, and any other value selects the AltHistoryItemHolder
     * branch.
     */
    public final int kind;
    public final int range;
    public final String state_s;
    public final int startRange;
    public final int type;
    public final String typeTelralor_s;
    /**
     * Only kind 0 reads this field, as the session's range.
     */
    private final int rangeFlag;

    // rangeFlag is accepted and stored
    public HistoryClickListener(int telralorId, int type, int range, int startRange, int endRange, int rangeFlag, int telralorType, int telralorStatus, int kind, String subtitleText, String titleText, String titleText2, String titleText3, RecyclerView.Adapter adapter, RecyclerView.ViewHolder itemHolder) {
        // Arguments bind by position only. The adapter passes the sort key as telralorId, id as
        // range, the row's range as rangeFlag, the finished flag as telralorType and state as
        // telralorStatus.
        this.kind = kind;
        this.adapter = adapter;
        this.telralorId = telralorId;
        this.title = titleText;
        this.subtitle = subtitleText;
        // The third and fourth strings become typeTelralor_s and state_s, which onClick passes to
        // setTypeTelralor and setState. The adapter fills them with the row's title and
        // description.
        this.typeTelralor_s = titleText2;
        this.state_s = titleText3;
        this.type = type;
        this.range = range;
        this.rangeFlag = rangeFlag;
        this.startRange = startRange;
        this.endRange = endRange;
        this.telralorType = telralorType;
        this.telralorStatus = telralorStatus;
        this.itemHolder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HistoryAdapter historyAdapter = (HistoryAdapter) adapter;
                // Reset first so that no field from an earlier session, or from the writes in
                // HistoryAdapter.onBindViewHolder, carries into the opened telralor.
                TelralorSession.reset();
                // Kind 0 takes the session id from the range field and the session range from
                // rangeFlag.
                TelralorSession.getInstance().telralorId = this.range;
                TelralorSession.getInstance().subtitle = subtitle;
                TelralorSession.getInstance().title = title;
                TelralorSession.getInstance().setTypeTelralor(this.typeTelralor_s);
                TelralorSession.getInstance().setState(this.state_s);
                TelralorSession.getInstance().type = this.type;
                TelralorSession.getInstance().range = this.rangeFlag;
                TelralorSession.getInstance().startRange = this.startRange;
                TelralorSession.getInstance().endRange = this.endRange;
                TelralorSession.getInstance().endRange = this.endRange;
                TelralorSession.getInstance().endRange = this.endRange;
                TelralorSession.getInstance().finished = this.telralorType;
                TelralorSession.getInstance().state = this.telralorStatus;
                HistoryItemHolder holder = (HistoryItemHolder) itemHolder;
                // The current background is captured before it is replaced, so it can go to the
                // runnable posted below.
                Drawable old = holder.itemBackground.getBackground();
                // Shape 0 is GradientDrawable.RECTANGLE. The color is resolved from the background
                // view's own context.
                Drawable newDrawable = new GradientDrawable();
                ((GradientDrawable) newDrawable).setShape(0);
                ((GradientDrawable) newDrawable).setColor(ContextCompat.getColor(holder.itemBackground.getContext(), R.color.bg_selector_item_rv_selected));
                HistoryActivity activity = historyAdapter.activity;
                ((GradientDrawable) newDrawable).setCornerRadius((float) Math.round((30.0f * activity.getResources().getDisplayMetrics().density)));
                holder.itemBackground.setBackground(newDrawable);
                // The no-argument Handler binds to the calling thread's Looper, here the UI thread
                // that delivers clicks. The runnable therefore runs about 10 ms later, after this
                // method, including startActivity, has returned.
                new Handler().postDelayed(new DispatchRunnable(24, holder, old), 10);
                // The history activity is not finished here, so it stays beneath TelralorActivity.
                activity.startActivity(new Intent(activity, TelralorActivity.class));
                break;
            }
            // Same steps as kind 0 but for AltHistoryItemHolder, and the runnable gets 24 there
            // and 25 here. The search adapter that builds kind 1 passes the id as telralorId and
            // the row's range as range, so this branch reads those two fields.
            default: {
                HistoryAdapter historyAdapter2 = (HistoryAdapter) adapter;
                TelralorSession.reset();
                // Here the id comes from telralorId and the range from range, and rangeFlag is not
                // read.
                TelralorSession.getInstance().telralorId = this.telralorId;
                TelralorSession.getInstance().subtitle = subtitle;
                TelralorSession.getInstance().title = title;
                TelralorSession.getInstance().setTypeTelralor(this.typeTelralor_s);
                TelralorSession.getInstance().setState(this.state_s);
                TelralorSession.getInstance().type = this.type;
                TelralorSession.getInstance().range = this.range;
                TelralorSession.getInstance().startRange = this.startRange;
                TelralorSession.getInstance().endRange = this.endRange;
                TelralorSession.getInstance().endRange = this.endRange;
                TelralorSession.getInstance().endRange = this.endRange;
                TelralorSession.getInstance().finished = this.telralorType;
                TelralorSession.getInstance().state = this.telralorStatus;
                AltHistoryItemHolder holder2 = (AltHistoryItemHolder) itemHolder;
                Drawable old2 = holder2.itemBackground.getBackground();
                Drawable newDrawable2 = new GradientDrawable();
                ((GradientDrawable) newDrawable2).setShape(0);
                ((GradientDrawable) newDrawable2).setColor(ContextCompat.getColor(holder2.itemBackground.getContext(), R.color.bg_selector_item_rv_selected));
                HistoryActivity activity2 = historyAdapter2.activity;
                ((GradientDrawable) newDrawable2).setCornerRadius((float) Math.round((30.0f * activity2.getResources().getDisplayMetrics().density)));
                holder2.itemBackground.setBackground(newDrawable2);
                // The same highlight, post and launch sequence as kind 0.
                new Handler().postDelayed(new DispatchRunnable(25, holder2, old2), 10);
                activity2.startActivity(new Intent(activity2, TelralorActivity.class));
                break;
            }
        }
    }
}
