package app.listeners.error;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.v4.media.session.q_2;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.f_2;

import app.adapters.HifzListAdapter;
import app.callbacks3.ActionClickListener;
import app.callbacks3.ClickListener;
import app.core.KindWrapper;
import app.telralor.DeleteTelralorListener;
import app.telralor.GlobalRenameListener;
import app.telralor.TelralorListAdapter;
import app.model.Verse;
import app.network.ErrorListener;
import app.network.NetworkError;
import app.observer.ObserverRegistry;
import app.ui.adapters.TelralorClickListener;
import app.ui.handlers.OnLongClickHandler;
import app.ui.refresh.Refreshable;
import app.ui.toast.FancyToast;
import app.util.collections.CollectionUtils;
import app.util.compose.ComposeChecks;
import app.util.functional.ColorSink;
import app.util.functional.Function2;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import ir.melsarex.noor.common.utils.helpers.ErrorHandler;
import ir.melsarex.noor.common.utils.helpers.NewAlarmReceiver;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.common.utils.helpers.SelectionListener;
import ir.melsarex.noor.ui.quranTelralor.addTelralor.AddTelralorActivity;
import ir.melsarex.noor.ui.quranTelralor.global.GlobalActivity;
import ir.melsarex.noor.ui.quranTelralor.history.HistoryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by several callback interfaces. kind picks the branch in each method, and target must
 * match that branch's cast or a ClassCastException is thrown.
 */
public final class CallbackDispatcher implements ResponseCallback, OnLongClickHandler, SelectionListener, ErrorListener, app.compat.ErrorListener {

    public final Object target;
    public final int kind;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Verse verse) {
        // A null verse is ignored. Otherwise its id goes to the ColorSink.
        if (verse != null) {
            Integer worshipProgram = verse.id;
            ((ColorSink) target).accept(worshipProgram);
        }
    }

    @Override
    public boolean onLongClick(View anchorView) {
        int i = BottomSheetDragHandleView.w;
        return ((BottomSheetDragHandleView) target).b();
    }

    @Override
    public void onError(NetworkError error) {
        Object target = this.target;
        switch (kind) {
            case 7: {
                // A null runnable is allowed and skipped.
                Runnable runnable = (Runnable) target;
                if (runnable != null) {
                    runnable.run();
                    break;
                }
                break;
            }

            case 9: {
                int i = NewAlarmReceiver.REQUEST_CODE;
                ((BroadcastReceiver.PendingResult) target).finish();
                break;
            }

            case 11: {
                ((Refreshable) target).refresh();
                break;
            }

            // Every other kind toasts the error message, with a generic fallback when the message
            // is null.
            default: {
                HifzListAdapter hifzListAdapter = (HifzListAdapter) target;
                String message = error.getMessage() != null ? error.getMessage() : "خطای ناشناخته";
                Toast.makeText(hifzListAdapter.hostActivity, f_2.x("خطا در تغییر عنوان: ", message), Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        int kind = this.kind;
        // The cast happens before the switch, so every kind must be given a NetworkError, even
        // those that ignore it.
        NetworkError error = (NetworkError) response;
        switch (kind) {
            case 8: {
                FancyToast.makeStyledToast((Context) ((q_2) target).k, "خطا در خروج: مشکل ارتباط با سرور", 1, 3).show();
                break;
            }

            case 3: {
                // Kinds 3 and 2 reach the same adapter. Only 2 shows the retry variant.
                TelralorListAdapter.showFetchError((TelralorListAdapter) ((DeleteTelralorListener) ((ClickListener) target).target).adapter);
                break;
            }

            case 2: {
                TelralorListAdapter.showFetchErrorRetry((TelralorListAdapter) ((DeleteTelralorListener) ((ClickListener) target).target).adapter);
                break;
            }

            case 1: {
                TelralorListAdapter.showFetchErrorRetry(((GlobalRenameListener) ((ActionClickListener) target).owner).adapter);
                break;
            }

            case 0:
                AddTelralorActivity.showPrepareError(((AddTelralorHolder) ((TelralorClickListener) target).owner).activity);
                break;

            // Kinds without a case pass the error to the target ErrorHandler.
            default: {
                ((ErrorHandler) target).handleRefreshError(error);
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
                activity.controller.reload();
                activity.refreshLayout.setRefreshing(false);
                break;
            }

            default: {
                // Only kind 4 expects a GlobalActivity. Every other kind must hold a
                // HistoryActivity.
                HistoryActivity activity = (HistoryActivity) target;
                int i = HistoryActivity.UNSET_MODE;
                activity.loadingBar.setVisibility(View.VISIBLE);
                activity.historyRecycler.setVisibility(View.GONE);
                activity.historyLoader.load();
                activity.pageSwipeRefresh.setRefreshing(false);
                activity.loadingBar.setVisibility(View.GONE);
                activity.historyRecycler.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Removal is done under ObserverRegistry.lock, and a new list is swapped in rather than the
     * old one being edited. Holders of the old list keep iterating it unchanged.
     */
    public void removeItem() {
        Function2 function = (Function2) target;

        synchronized(ObserverRegistry.lock) {
            Iterable snapshotts = (List) ObserverRegistry.observers;
            ComposeChecks.checkParameterNotNull(snapshotts, "<this>");
            // Sized to the current count. The result is one shorter when a match is found and
            // equal otherwise.
            ArrayList<Object> newList = new ArrayList<>(CollectionUtils.collectionSize(snapshotts));

            boolean removed = false;

            // Copies the list without the first entry equal to the target
            for(Object item : snapshotts) {
                boolean shouldKeep = false;
                if (!removed && ComposeChecks.areEqual(item, function)) {
                    removed = true;
                } else {
                    shouldKeep = true;
                }

                if (shouldKeep) {
                    newList.add(item);
                }
            }

            ObserverRegistry.observers = newList;
        }
    }

    /**
     * Always kind 8. The wrapper argument is not read.
     */
    public CallbackDispatcher(q_2 target, KindWrapper wrapper) {
        kind = 8;
        this.target = target;
    }
}
