/*
 * Scroll listener shared by several list screens, with mode choosing the screen that target is
 * cast to. Modes 0 and 1 call shrink() on the screen's add button while content scrolls down, and
 * extend() otherwise. Modes 2 and 3 read visible positions from the list's LinearLayoutManager.
 * When a threshold is met and the screen's loading or playing flag is clear, they post runnables
 * to the main thread, some immediately and some after delays. Mode 4 asks for the next page when a
 * downward scroll reaches the end of a list of at least 100 items while the btnPayRequest toggle
 * is checked.
 */
package app.ui.listeners;

import app.callbacks.ChatLoadMoreRunnable;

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


public final class PagingScrollListener extends RecyclerView.OnScrollListener {

    public final int mode;
    public final Object target;

    public PagingScrollListener(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        switch (mode) {

            case 0:
                HighlightCategoriesActivity actt11 =
                        (HighlightCategoriesActivity) target;

                // onScrolled is also called with dy 0 after layout changes; that case extends the
                // button.
                if (dy > 0) {
                    actt11.addButton.shrink();
                } else {
                    actt11.addButton.extend();
                }
                return;

            case 1:
                HighlightedWordsActivity actt =
                        (HighlightedWordsActivity) target;

                if (dy > 0) {
                    actt.addCategoryButton.shrink();
                } else {
                    actt.addCategoryButton.extend();
                }

                return;

            case 2:
                ActivityDetailTask actd = (ActivityDetailTask) target;

                Log.i("Position", "Itemasa: " + ((java.util.ArrayList) actd.taskAdapter.items).size());
                // A null layout manager skips the check, and a manager of another type would make
                // this cast throw.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstItem = layoutManager.findFirstVisibleItemPosition();
                    int lastItem = layoutManager.findLastVisibleItemPosition();


                    Log.i("Position", String.valueOf("fl :" + lastItem));
                    Log.i("Position", String.valueOf("ff :" + firstItem));
                    // Despite its name this is the last completely visible position. It drives the
                    // load check below and is -1 when no item is fully visible.
                    int firstVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    Log.i("Position", String.valueOf("flc :" + firstVisibleItemPosition));


                    // first completely visible item position
                    View firstCompletelyVisible = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
                    int firstVisibleItemPositionC = firstCompletelyVisible == null ? -1
                            : layoutManager.getPosition(firstCompletelyVisible);
                    Log.i("Position", String.valueOf("ffc :" + firstVisibleItemPositionC));

                    int lastd = 5;
                    // The threshold equals (pageOffset + 4) * 10. With pageOffset 0 it is 40 and
                    // with pageOffset 2 it is 60, so each page step moves the trigger 10 items
                    // further.
                    int ccc = (Integer.valueOf(actd.pageOffset) + lastd) * 10 - 10;


                    Log.i("Position", "ccc :" + String.valueOf(ccc));


                    // Nothing is posted while the activity's loading flag is set. With a
                    // non-negative pageOffset, a position of -1 never reaches the threshold.
                    if (firstVisibleItemPosition >= ccc && !actd.loading) {

                        Runnable runnableCode = new app.tasks.DispatchRunnable(6, this, layoutManager, false);
                        Runnable runnableCode1 = new app.callbacks.DispatchRunnable(2, this);

                        // Both runnables go to the main looper: the first runs right away and the
                        // second 500 ms later.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnableCode);
                        handler.postDelayed(runnableCode1, 500);

                    }
                }
                return;

            case 3:
                ScreenChat acti = (ScreenChat) target;

                Log.i("Position", "Itemasa: " + acti.chatAdapter.getItemCount());
                LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager1 != null) {
                    int firstItem = layoutManager1.findFirstVisibleItemPosition();
                    int lastItem = layoutManager1.findLastVisibleItemPosition();


                    Log.i("Position", String.valueOf("fl :" + lastItem));
                    Log.i("Position", String.valueOf("ff :" + firstItem));
                    int firstVisibleItemPosition = layoutManager1.findLastCompletelyVisibleItemPosition();
                    Log.i("Position", String.valueOf("flc :" + firstVisibleItemPosition));


                    // first completely visible item position
                    View firstCompletelyVisible = layoutManager1.findViewByPosition(layoutManager1.findFirstCompletelyVisibleItemPosition());
                    int firstVisibleItemPositionC = firstCompletelyVisible == null ? -1
                            : layoutManager1.getPosition(firstCompletelyVisible);
                    Log.i("Position", String.valueOf("ffc :" + firstVisibleItemPositionC));


                    // With position 3 the limit is 42. While the last visible item is at 42 or
                    // earlier, btngoBottom is shown and enabled; otherwise it is hidden and
                    // disabled.
                    if (lastItem <= (acti.position * 10 + 12)) {


                        acti.btngoBottom.setEnabled(true);
                        acti.btngoBottom.setVisibility(View.VISIBLE);
                    } else {


                        acti.btngoBottom.setEnabled(false);
                        acti.btngoBottom.setVisibility(View.GONE);
                    }

                    // Near the top of the list (last visible position 7 or less) and while
                    // isPlaying is false, three runnables are posted at 0, 500 and 1500 ms. An
                    // empty list, whose position is -1, also passes this check.
                    if (lastItem <= 7 && !acti.isPlaying) {


                        Runnable runnableCode = new app.tasks.DispatchRunnable(7, this, layoutManager1, false);

                        Runnable runnableCodeJobStart = new ChatLoadMoreRunnable(this, 0);
                        Runnable runnableCodeJobLeave = new ChatLoadMoreRunnable(this, 1);

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnableCode);
                        handler.postDelayed(runnableCodeJobStart, 500);
                        handler.postDelayed(runnableCodeJobLeave, 1500);

                    }
                }
                return;

            case 4:
                // Only downward scrolls are checked.
                if (dy > 0) {
                    ActivityManagement acttt = (ActivityManagement) target;

                    int checkedId = acttt.typeToggleGroup.getCheckedButtonId();
                    if (checkedId == R.id.btnPayRequest) {

                        int visibleItemCount = acttt.layoutManager.getChildCount();
                        int totalItemCount = acttt.layoutManager.getItemCount();
                        int firstVisibleItemPosition = acttt.layoutManager.findFirstVisibleItemPosition();

                        // load the next page when the end of the list is reached
                        if (!acttt.isLoading && !acttt.isFiltered && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= 100
                        ) {
                            // Example: 10 children visible from position 90 in a list of 100 gives
                            // 100 >= 100, so page currentPage + 1 is requested. Below 100 total
                            // items no further page is requested, and a set isLoading or
                            // isFiltered flag also blocks the request.
                            acttt.loadTransactions(acttt.currentPage + 1);
                        }
                    }
                }
                return;
        }
    }
}
