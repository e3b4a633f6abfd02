package app.ui.listeners;

import app.callbacks3.ChatScrollRunnable2;
import app.tasks.DelayedRunnable;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.bookmarks.HighlightCategoriesActivity;
import ir.melsarex.noor.ui.bookmarks.HighlightedWordsActivity;
import ir.melsarex.noor.ui.classesSection.ActivityDetailTask;
import ir.melsarex.noor.ui.classesSection.ScreenChat;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityManagement;

import k2.M_2;
import k2.i_2;

/**
 * Scroll callback shared by several screens. The mode picks the branch, and target must have the
 * type that branch casts it to.
 */
public final class PagingScrollListener extends M_2 {

    public final int mode;
    public final Object target;

    public PagingScrollListener(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {

        switch (mode) {

            case 0:
                HighlightCategoriesActivity actt11 =
                        (HighlightCategoriesActivity) target;

                // Only the sign of dy matters here. A positive value passes 2; zero or a negative
                // value passes 3.
                if (dy > 0) {
                    actt11.addButton.l(2);
                } else {
                    actt11.addButton.l(3);
                }
                return;

            case 1:
                HighlightedWordsActivity actt =
                        (HighlightedWordsActivity) target;

                if (dy > 0) {
                    actt.repository.l(2);
                } else {
                    actt.repository.l(3);
                }

                return;

            case 2:
                ActivityDetailTask actd = (ActivityDetailTask) target;

                Log.i("Position", "Itemasa: " + actd.taskAdapter.items.size());
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstItem = layoutManager.a1();
                    int lastItem = layoutManager.c1();


                    Log.i("Position", String.valueOf("fl :" + lastItem));
                    Log.i("Position", String.valueOf("ff :" + firstItem));
                    int firstVisibleItemPosition = layoutManager.b1();
                    Log.i("Position", String.valueOf("flc :" + firstVisibleItemPosition));


                    // first completely visible item position
                    View firstCompletelyVisible = layoutManager.e1(0, layoutManager.G(), true, false);
                    int firstVisibleItemPositionC = firstCompletelyVisible == null ? -1
                            : androidx.recyclerview.widget.a_2.R(firstCompletelyVisible);
                    Log.i("Position", String.valueOf("ffc :" + firstVisibleItemPositionC));

                    int lastd = 5;
                    // The threshold equals pageOffset*10 + 40. Example: pageOffset 1 gives 50 and
                    // pageOffset 2 gives 60.
                    int ccc = (Integer.valueOf(actd.pageOffset) + lastd) * 10 - 10;


                    Log.i("Position", "ccc :" + String.valueOf(ccc));


                    // The loading flag blocks a second trigger while a load runs. The first
                    // runnable is posted immediately and the second 500 ms later, both on the main
                    // looper.
                    if (firstVisibleItemPosition >= ccc && !actd.loading) {

                        Runnable runnableCode = new app.callbacks2.DispatchRunnable(6, this, layoutManager, false);
                        Runnable runnableCode1 = new DelayedRunnable(2, this);

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnableCode);
                        handler.postDelayed(runnableCode1, 500);

                    }
                }
                return;

            case 3:
                ScreenChat acti = (ScreenChat) target;

                Log.i("Position", "Itemasa: " + acti.messageAdapter.a());
                LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager1 != null) {
                    int firstItem = layoutManager1.a1();
                    int lastItem = layoutManager1.c1();


                    Log.i("Position", String.valueOf("fl :" + lastItem));
                    Log.i("Position", String.valueOf("ff :" + firstItem));
                    int firstVisibleItemPosition = layoutManager1.b1();
                    Log.i("Position", String.valueOf("flc :" + firstVisibleItemPosition));


                    // first completely visible item position
                    View firstCompletelyVisible = layoutManager1.e1(0, layoutManager1.G(), true, false);
                    int firstVisibleItemPositionC = firstCompletelyVisible == null ? -1
                            : androidx.recyclerview.widget.a_2.R(firstCompletelyVisible);
                    Log.i("Position", String.valueOf("ffc :" + firstVisibleItemPositionC));


                    // Example: scrollPosition 3 keeps the button shown while lastItem is 42 or
                    // less and hides it beyond that.
                    if (lastItem <= (acti.scrollPosition * 10 + 12)) {


                        acti.goBottomButton.setEnabled(true);
                        acti.goBottomButton.setVisibility(View.VISIBLE);
                    } else {


                        acti.goBottomButton.setEnabled(false);
                        acti.goBottomButton.setVisibility(View.GONE);
                    }

                    // When lastItem is 7 or less and nothing is playing, three runnables are
                    // queued: one at once, one at 500 ms and one at 1500 ms.
                    if (lastItem <= 7 && !acti.isPlaying) {


                        Runnable runnableCode = new app.callbacks2.DispatchRunnable(7, this, layoutManager1, false);

                        Runnable runnableCodeJobStart = new ChatScrollRunnable2(this, 0);
                        Runnable runnableCodeJobLeave = new ChatScrollRunnable2(this, 1);

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnableCode);
                        handler.postDelayed(runnableCodeJobStart, 500);
                        handler.postDelayed(runnableCodeJobLeave, 1500);

                    }
                }
                return;

            case 4:
                // Only downward scrolls with the pay-request filter checked can load another page.
                if (dy > 0) {
                    ActivityManagement acttt = (ActivityManagement) target;

                    int checkedId = acttt.filterGroup.getCheckedButtonId();
                    if (checkedId == R.id.btnPayRequest) {

                        int visibleItemCount = acttt.layoutManager.G();
                        int totalItemCount = acttt.layoutManager.Q();
                        int firstVisibleItemPosition = acttt.layoutManager.a1();

                        // load the next page when the end of the list is reached
                        if (!acttt.isLoading && !acttt.isFiltered && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= 100
                        ) {
                            acttt.loadTransactions(acttt.currentPage + 1);
                        }
                    }
                }
                return;
            default:
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();

                i_2 scroller = (i_2) target;

                int verticalRange = scroller.s.computeVerticalScrollRange();
                int verticalTrack = scroller.r;
                int minRange = scroller.a;

                // An axis is active only when its range exceeds its track and the track is at
                // least scroller.a.
                scroller.t =
                        verticalRange - verticalTrack > 0
                                && verticalTrack >= minRange;

                int horizontalRange = scroller.s.computeHorizontalScrollRange();
                int horizontalTrack = scroller.q;

                scroller.u =
                        horizontalRange - horizontalTrack > 0
                                && horizontalTrack >= minRange;

                boolean updated = scroller.t || scroller.u;

                // hide the scrollbars when no scrolling is possible
                if (!updated) {

                    // h(0) is called only if v is not already 0.
                    if (scroller.v != 0) {
                        scroller.h(0);
                    }
                    return;
                }

                if (scroller.t) {
                    float range = verticalTrack;

                    // Integer math truncates. Example: track 500, range 2000 and offset 300 give l
                    // = (250+300)*500/2000 = 137 and k = min(500, 250000/2000) = 125.
                    scroller.l =
                            (int) ((range / 2.0F + offsetY) * range / verticalRange);

                    scroller.k =
                            Math.min(verticalTrack, verticalTrack * verticalTrack / verticalRange);
                }

                if (scroller.u) {
                    float range = horizontalTrack;

                    // Same formula on the horizontal axis. The track is used as a float in the
                    // first expression and as an int in the second.
                    scroller.o =
                            (int) ((range / 2.0F + offsetX) * range / horizontalRange);

                    scroller.n =
                            Math.min(horizontalTrack, horizontalTrack * horizontalTrack / horizontalRange);
                }

                // h(1) is called only when v is 0 or 1. Other values of v are left as they are.
                if (scroller.v == 0 || scroller.v == 1) {
                    scroller.h(1);
                }
        }
    }
}
