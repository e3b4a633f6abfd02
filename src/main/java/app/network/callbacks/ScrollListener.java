/*
 * Starts loading the next page of an ActivityDonatesList when its list is scrolled down near the
 * end. In mode 0, target is the activity and argument is its LinearLayoutManager; any other mode
 * ignores scrolling.
 */
package app.network.callbacks;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.os.Build;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.ui.auth.ActivityDonatesList;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;


public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int mode;
    public final Object target;
    public final Object argument;

    public ScrollListener(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (mode) {
            case 0:
                // Only positive dy is checked, so upward scrolls and layout passes reported with
                // dy 0 never start a fetch.
                if (dy > 0) { //check for scroll down
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) argument;
                    ActivityDonatesList activity = (ActivityDonatesList) target;

                    // getChildCount is the number of item views currently attached, used as the
                    // visible count. Both counts are written to the activity before the check.
                    activity.pageCount = linearLayoutManager.getChildCount();
                    activity.totalItems = linearLayoutManager.getItemCount();
                    int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                    // Loads the next page once pastVisibleItems plus pageCount reaches totalItems.
                    // For example, 15 + 5 >= 20 triggers the load. Nothing is fetched while
                    // hasMore is false; the request's progress dialog sets it again when dismissed.
                    if (activity.hasMore && (pastVisibleItems + activity.pageCount >= activity.totalItems)) {
                        // Cleared before fetchDonates, so scroll events that arrive during the
                        // request do not start duplicate page loads.
                        activity.hasMore = false;
                        activity.fetchDonates();
                    }
                }
                break;
            default:
                break;
        }
    }
}
