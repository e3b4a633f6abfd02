/*
 * Acts on the result of a connectivity check made for a DownloadClickListener whose owner is a
 * MultiViewAdapter. When the result is false, both kinds show a toast asking the user to check the
 * internet connection. When it is true, kind 0 shows the holder's HistoryItem description in the
 * activity's bottom sheet and expands it. Any other kind starts ActivityDetailRequest with the
 * listener's requestId as the req_id extra.
 */
package app.ui.adapters;

import app.ui.toast.FancyToast;

import app.callbacks.BooleanResultCallback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.groups.HistoryItem;
import app.groups.SheetButtonCallback;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityDetailRequest;

public final class RequestAvailabilityCallback implements BooleanResultCallback {
    public final DownloadClickListener state;
    public final int kind;

    public RequestAvailabilityCallback(DownloadClickListener state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final void onResult(Boolean bool) {
        switch (this.kind) {
            case 0:
                Log.i("jnrwa", "onResult");
                DownloadClickListener downloadClickListener = this.state;

                MultiViewAdapter adapter = (MultiViewAdapter) downloadClickListener.owner;
                // bool is unboxed here and again in the default branch, so a null result throws
                // NullPointerException.
                if (!bool.booleanValue()) {
                    Log.i("jnrwa", "NOTisAvailable");
                    FancyToast.makeStyledToast((Activity) adapter.activity, "ابتدا از اتصال به اینترنت مطمئن شوید", 1, 3).show();
                    return;
                }
                Log.i("jnrwa", "isAvailable");
                // Kind 0 requires the listener's holder to be a HistoryItem.
                HistoryItem historyItem = (HistoryItem) downloadClickListener.holder;
                String text = historyItem.description;
                Log.i("asaqfg", text);
                View sheetView = (FrameLayout) ((Activity) adapter.activity).findViewById(R.id.bottomSheet_acShowNotif_btmDescReq);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
                ImageButton btnFilter_descReqNotif = ((Activity) adapter.activity).findViewById(R.id.btn_acNotifs_btnFilter);
                CardView btnHelp = ((Activity) adapter.activity).findViewById(R.id.btn_acNotifs_btnhelp);
                TextView txt_acNotifs_DescReq = ((Activity) adapter.activity).findViewById(R.id.txt_acShowNotif_DescReq);
                // The sheet is made visible on every available result, whatever its current state.
                sheetView.setVisibility(View.VISIBLE);
                Log.i("kjik", "0" + text);

                // Expand the sheet and hide the toolbar buttons unless it is already expanded
                if (behavior.getState() != 3 || behavior.getState() == 5) {
                    sheetView.setVisibility(View.VISIBLE);
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED.
                    behavior.setState(3);
                    btnFilter_descReqNotif.setVisibility(View.GONE);
                    btnHelp.setVisibility(View.GONE);
                }

                Log.i("kjik", "1" + text);
                // A description holding the literal text "null" is shown as empty. A real null
                // description would throw when equals is called on it.
                if (text.equals("null")) {
                    txt_acNotifs_DescReq.setText("");
                    Log.i("kjik", "2" + text);
                } else {
                    Log.i("kjik", "2" + text);
                    txt_acNotifs_DescReq.setText(text);
                }
                // Expanded again unconditionally, so the sheet ends up expanded whichever branch
                // ran above.
                behavior.setState(3);
                // The previously added SheetButtonCallback is stored as a view tag keyed by the
                // sheet's id. Removing it first means repeated taps replace the callback instead
                // of stacking one more per tap.
                Object previousCallback = sheetView.getTag(R.id.bottomSheet_acShowNotif_btmDescReq);
                if (previousCallback instanceof BottomSheetBehavior.BottomSheetCallback) {
                    behavior.removeBottomSheetCallback((BottomSheetBehavior.BottomSheetCallback) previousCallback);
                }
                SheetButtonCallback sheetCallback = new SheetButtonCallback(btnFilter_descReqNotif, btnHelp);
                behavior.addBottomSheetCallback(sheetCallback);
                // Stored so that the next result can find and remove this callback.
                sheetView.setTag(R.id.bottomSheet_acShowNotif_btmDescReq, sheetCallback);
                return;
            default:
                Log.i("jnrwa", "onResult");
                DownloadClickListener downloadClickListener2 = this.state;
                MultiViewAdapter adapter2 = (MultiViewAdapter) downloadClickListener2.owner;
                // The detail screen opens only when the check reports a connection; otherwise the
                // same toast as kind 0 is shown.
                if (bool.booleanValue()) {
                    Log.i("jnrwa", "isAvailable");
                    ((Activity) adapter2.activity).startActivity(
                            new Intent((Activity) adapter2.activity, ActivityDetailRequest.class)
                                    .putExtra("req_id", downloadClickListener2.requestId)
                    );
                    return;
                }
                Log.i("jnrwa", "NOTisAvailable");
                FancyToast.makeStyledToast((Activity) adapter2.activity, "ابتدا از اتصال به اینترنت مطمئن شوید", 1, 3).show();
                return;
        }
    }
}
