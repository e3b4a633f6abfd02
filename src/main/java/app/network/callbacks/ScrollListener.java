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

import timezone.TimeZoneHelper;

/**
 * One scroll listener serves two screens, chosen by mode: 0 pages the donations list, and any
 * other value keeps the date picker's month label in step with the scrolled month. target and
 * argument must match the casts for the mode, or onScrolled throws ClassCastException.
 */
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
                // Only a downward scroll can reach the end of the list, so upward and zero-delta
                // callbacks are ignored.
                if (dy > 0) { //check for scroll down
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) argument;
                    ActivityDonatesList activity = (ActivityDonatesList) target;

                    activity.pageCount = linearLayoutManager.G();
                    activity.totalItems = linearLayoutManager.Q();
                    int pastVisibleItems = linearLayoutManager.a1();

                    // Loads the next page once pastVisibleItems plus pageCount reaches totalItems.
                    // For example, 15 + 5 >= 20 triggers the load. Nothing is fetched while
                    // hasMore is false.
                    if (activity.hasMore && (pastVisibleItems + activity.pageCount >= activity.totalItems)) {
                        activity.hasMore = false;
                        activity.fetchDonates();
                        activity.hasMore = true;
                    }
                }
                break;
            default:
                com.google.android.material.datepicker.j_2 datePicker = (com.google.android.material.datepicker.j_2) target;
                int monthsToScroll;
                // The month offset comes from a1() when scrolling left and from c1() otherwise. It
                // counts months from the month in calendarConstraints.k.k.
                if (dx < 0) {
                    monthsToScroll = ((LinearLayoutManager)datePicker.m0.getLayoutManager()).a1();
                }else {
                    monthsToScroll = ((LinearLayoutManager)datePicker.m0.getLayoutManager()).c1();
                }

                com.google.android.material.datepicker.b_2 calendarConstraints = ((com.google.android.material.datepicker.r_2) argument).d;
                Calendar firstOfMonth = com.google.android.material.datepicker.v_2.a(calendarConstraints.k.k);
                // Calendar.add carries across years. For example, an offset of 3 from a November
                // base gives February of the next year.
                firstOfMonth.add(Calendar.MONTH, monthsToScroll);
                datePicker.i0 = new com.google.android.material.datepicker.n_2(firstOfMonth);

                // Set textView of current visible month and year of calendar
                TextView textViewMonthName = datePicker.r0;
                Calendar currentMonth = com.google.android.material.datepicker.v_2.a(calendarConstraints.k.k);
                currentMonth.add(Calendar.MONTH, monthsToScroll);
                // Pinned to day 1 so the label's millis point at the start of the month, whatever
                // the base day was.
                currentMonth.set(Calendar.DAY_OF_MONTH, 1);
                Calendar first = com.google.android.material.datepicker.v_2.a(currentMonth);
                first.get(Calendar.MONTH);
                first.get(Calendar.YEAR);
                first.getMaximum(Calendar.DAY_OF_WEEK);
                first.getActualMaximum(Calendar.DAY_OF_MONTH);
                first.getTimeInMillis();
                long firstTimeInMillis = first.getTimeInMillis();

                String monthName;
                // ICU skeleton formatting needs API 24. Standalone capitalization formats the
                // month as a heading where the locale distinguishes it.
                if (Build.VERSION.SDK_INT >= 24) {
                    Locale locale = Locale.getDefault();
                    AtomicReference timeZoneReference = com.google.android.material.datepicker.v_2.a;
                    DateFormat dateFormat = DateFormat.getInstanceForSkeleton("yMMMM", locale);
                    dateFormat.setTimeZone(TimeZoneHelper.getIcuTimeZone());
                    dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
                    monthName = dateFormat.format(new Date(firstTimeInMillis));
                } else {
                    monthName = DateUtils.formatDateTime(null, firstTimeInMillis, DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_UTC);
                }
                textViewMonthName.setText(monthName);
                // Must run after i0 is replaced, because p() is given the new i0.
                datePicker.Y(calendarConstraints.k.p(datePicker.i0));
                break;
        }
    }
}
