/*
 * Refreshes a count label whenever the observed adapter reports a full data change, reading the
 * size of the list it was given. Mode 0 writes to ActivityManageAyat. Other modes write to
 * ActivitySelectForHifz and also show its tools card only while the list is not empty.
 */
package app.listeners;

import base.BaseActivity;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import ir.melsarex.noor.ui.hifz.ActivityManageAyat;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

import java.text.MessageFormat;
import java.util.List;

/**
 * Only onChanged is overridden, so item-level notifications such as notifyItemInserted leave the
 * label unchanged. The label updates only when the adapter calls notifyDataSetChanged.
 */
public final class SelectionCountUpdater extends RecyclerView.AdapterDataObserver {
    public final int mode;
    public final BaseActivity activity;
    public final List items;

    public SelectionCountUpdater(BaseActivity baseActivity, List list, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
        this.items = list;
    }

    @Override
    public final void onChanged() {
        List list = this.items;
        BaseActivity baseActivity = this.activity;
        switch (this.mode) {
            case 0:
                int size = list.size();
                int defaultMode = ActivityManageAyat.defaultMode;
                ((ActivityManageAyat) baseActivity).selectCountText.setText(MessageFormat.format("تعداد آیات لیست: {0}", Integer.valueOf(size)));
                break;
            default:
                // The cast throws ClassCastException if the activity does not match the mode.
                ActivitySelectForHifz activitySelectForHifz = (ActivitySelectForHifz) baseActivity;
                activitySelectForHifz.selectCountText.setText("تعداد آیات انتخابی: " + list.size());
                if (list.size() > 0) {
                    activitySelectForHifz.toolsCard.setVisibility(View.VISIBLE);
                } else {
                    activitySelectForHifz.toolsCard.setVisibility(View.GONE);
                }
                break;
        }
    }
}
