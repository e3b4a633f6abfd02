/*
 * Routes callbacks from several sources through one class: the integer kind picks a branch in
 * every callback method, and target is cast to whatever type that branch expects. A wrong pairing
 * of kind and target therefore fails with ClassCastException only when the callback fires. Volley
 * errors enter through onErrorResponse, which sends kinds up to 3, 8 and 10 to onResponse and the
 * rest to onError. onResult feeds a verse id to a Function1, and onRefresh serves swipe-to-refresh
 * for two activities. The second constructor fixes kind 8, so the logout toast needs only a
 * context.
 */
package app.listeners.error;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.HifzListAdapter;
import app.callbacks.ActionClickListener;
import app.callbacks.ClickListener;
import app.telralor.DeleteTelralorListener;
import app.telralor.GlobalRenameListener;
import app.telralor.TelralorListAdapter;
import app.model.Verse;
import app.ui.adapters.TelralorClickListener;
import app.quran.listeners.Refreshable;
import app.ui.toast.FancyToast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.melsarex.noor.common.utils.helpers.RefreshErrorHandler;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.common.utils.helpers.SelectionListener;
import ir.melsarex.noor.ui.quranTelralor.addTelralor.AddTelralorActivity;
import ir.melsarex.noor.ui.quranTelralor.global.GlobalActivity;
import ir.melsarex.noor.ui.quranTelralor.history.HistoryActivity;

import kotlin.jvm.functions.Function1;

public final class CallbackDispatcher implements ResponseCallback, SelectionListener, SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener {

    public final Object target;
    /**
     * Read by every callback method, each with its own mapping; for example kind 4 means
     * GlobalActivity in onRefresh, but as a Volley error it lands in onError's default and is cast
     * to HifzListAdapter there.
     */
    public final int kind;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Verse verse) {
        // A null verse is ignored. Otherwise its id goes to the target function.
        if (verse != null) {
            ((Function1) target).invoke(verse.id);
        }
    }

    /**
     * Volley's error callback: the kinds that take the error as a response (0 to 3, 8 and 10) get
     * it through onResponse, the others through onError.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // For example, kind 10 reaches onResponse's default and is handed to a
        // RefreshErrorHandler, while kind 11 reaches onError and calls refresh().
        if (kind <= 3 || kind == 8 || kind == 10) {
            onResponse(error);
        } else {
            onError(error);
        }
    }

    public void onError(VolleyError error) {
        Object target = this.target;
        switch (kind) {
            case 7: {
                Runnable runnable = (Runnable) target;
                // A null Runnable is skipped rather than throwing.
                if (runnable != null) {
                    runnable.run();
                    break;
                }
                break;
            }

            case 9: {
                ((BroadcastReceiver.PendingResult) target).finish();
                break;
            }

            case 11: {
                ((Refreshable) target).refresh();
                break;
            }

            default: {
                HifzListAdapter hifzListAdapter = (HifzListAdapter) target;
                // getMessage may return null, so a fixed fallback text is shown in its place.
                String message = error.getMessage() != null ? error.getMessage() : "خطای ناشناخته";
                Toast.makeText(hifzListAdapter.hostActivity, "خطا در تغییر عنوان: " + message, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        int kind = this.kind;
        // The cast happens before the switch, so every kind must be given a VolleyError, even
        // those that ignore it.
        VolleyError error = (VolleyError) response;
        switch (kind) {
            case 8: {
                FancyToast.makeStyledToast((Context) target, "خطا در خروج: مشکل ارتباط با سرور", 1, 3).show();
                break;
            }

            case 3: {
                // Kinds 3 and 2 reach the same adapter through the ClickListener's key1 field but
                // call different display methods.
                TelralorListAdapter.showFetchError((TelralorListAdapter) ((DeleteTelralorListener) ((ClickListener) target).key1).adapter);
                break;
            }

            case 2: {
                TelralorListAdapter.showFetchErrorRetry((TelralorListAdapter) ((DeleteTelralorListener) ((ClickListener) target).key1).adapter);
                break;
            }

            case 1: {
                // Kind 1 reaches its adapter through ActionClickListener.owner instead.
                TelralorListAdapter.showFetchErrorRetry(((GlobalRenameListener) ((ActionClickListener) target).owner).adapter);
                break;
            }

            case 0:
                // Kind 0 expects a TelralorClickListener whose owner is an AddTelralorHolder; the
                // error itself is not passed on.
                AddTelralorActivity.showPrepareError(((AddTelralorHolder) ((TelralorClickListener) target).owner).activity);
                break;

            // Kinds without a case pass the error to the target RefreshErrorHandler.
            default: {
                ((RefreshErrorHandler) target).handleRefreshError(error);
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        Object target = this.target;
        switch (kind) {
            case 4: {
                GlobalActivity activity = (GlobalActivity) target;
                // setRefreshing(false) runs as soon as reload() returns.
                activity.controller.reload();
                activity.refreshLayout.setRefreshing(false);
                break;
            }

            default: {
                HistoryActivity activity = (HistoryActivity) target;
                int i = HistoryActivity.UNSET_MODE;
                // The loading bar and the list are swapped around binding.update() and swapped
                // back within this same call, so once it returns the list is visible and the bar
                // hidden, unless update throws.
                activity.loadingBar.setVisibility(View.VISIBLE);
                activity.historyRecycler.setVisibility(View.GONE);
                activity.binding.update();
                activity.pageSwipeRefresh.setRefreshing(false);
                activity.loadingBar.setVisibility(View.GONE);
                activity.historyRecycler.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Always kind 8: target is the context of the logout error toast.
     */
    public CallbackDispatcher(Context target) {
        kind = 8;
        this.target = target;
    }
}
