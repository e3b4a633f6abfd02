/*
 * Acts as a click listener that does one of two things, chosen by mode. Mode 0 reads data as a
 * numeric user id. It then shows a dropdown popup under the clicked view with one visible item,
 * and that item's click goes to a SessionMenuClickListener. Any other mode builds a JSON body from
 * the session's telralor id, the stored user profile id and a finish flag. It posts that body
 * through ApiRequest with two TelralorConfirmCallback objects, then dismisses the dialog held in
 * data and hides the activity's loading bar.
 */
package app.ui.adapters;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityDetailTask;
import ir.melsarex.noor.ui.quranTelralor.telralor.TelralorActivity;

import app.session.TelralorSession;
import app.telralor.TelralorClickListener;
import app.telralor.TelralorConfirmCallback;
import app.network.ApiRequest;
import app.network.callbacks.MultiViewAdapter;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a click in one of two ways chosen by mode: a row popup menu, or the telralor finish
 * request.
 */
public final class MenuClickHandler implements View.OnClickListener {

    // Selects which click action this listener performs
    public final int mode;
    /**
     * Its type depends on mode: a MultiViewAdapter for 0, otherwise a TelralorClickListener.
     */
    public final Object holder;
    /**
     * In mode 0 this is the row position passed on to the menu listener. In the other mode it is
     * compared with the presenter's partCount to set the finish flag.
     */
    public final int index;
    /**
     * In mode 0 this is a String with a decimal user id; otherwise it is the AlertDialog that is
     * dismissed once the request is sent.
     */
    public final Object data;

    public MenuClickHandler(Object holder, int index, Object data, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.index = index;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // parseInt turns "42" into 42 and throws NumberFormatException for text that is
                // not a decimal integer.
                int userId = Integer.parseInt((String) data);
                MultiViewAdapter adapter = (MultiViewAdapter) holder;
                
                // Inflate custom PopupWindow layout
                View popupView = ((ActivityDetailTask) adapter.host).getLayoutInflater().inflate(R.layout.custom_menu_layout, null);
                // Because the popup is focusable, it takes input while shown. The
                // outside-touchable flag and background set below let a tap outside close it.
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                LinearLayout itemMenu_1 = popupView.findViewById(R.id.itemMenu_acMainClass_1);
                LinearLayout itemMenu_2 = popupView.findViewById(R.id.itemMenu_acMainClass_2);
                LinearLayout itemMenu_3 = popupView.findViewById(R.id.itemMenu_acMainClass_3);
                View badge_1 = popupView.findViewById(R.id.badge_acMainClass_1);
                View badge_2 = popupView.findViewById(R.id.badge_acMainClass_2);
                TextView tv_1 = popupView.findViewById(R.id.txt_acMainClass_1);
                TextView tv_2 = popupView.findViewById(R.id.txt_acMainClass_2);
                TextView tv_3 = popupView.findViewById(R.id.txt_acMainClass_3);

                // Only the first menu item is used and its label is replaced; the other two items
                // and both badges are hidden.
                tv_1.setText("غیر فعال کردن");
                itemMenu_1.setVisibility(View.VISIBLE);
                itemMenu_2.setVisibility(View.GONE);
                itemMenu_3.setVisibility(View.GONE);
                badge_1.setVisibility(View.GONE);
                badge_2.setVisibility(View.GONE);

                // The popup, row index and parsed id go to the listener together with mode value
                // 1.
                itemMenu_1.setOnClickListener(new SessionMenuClickListener(adapter, index, userId, popupWindow, 1));

                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(view, 0, 0);
                break;

            default:
                TelralorClickListener listener = (TelralorClickListener) holder;
                TelralorActivity telralorActivity = listener.activity;
                // The loading bar shown here is hidden again at the end of this branch.
                telralorActivity.loadingBar.setVisibility(View.VISIBLE);
                JSONObject json = new JSONObject();
                try {
                    json.put("id_telralor", TelralorSession.getInstance().telralorId);
                    PrefsManager pref = new PrefsManager(view.getContext(), 1);
                    json.put("user_id", pref.getUserProfile().getId());
                    // The flag is true once index reaches partCount. With partCount 5, index 5 or
                    // 6 gives true and index 4 gives false.
                    json.put("finishTelralor", telralorActivity.presenter.partCount - index <= 0);
                } catch (JSONException e) {
                    // After a JSON error, the error UI is shown and the request below is still
                    // sent with whatever fields were already added.
                    TelralorActivity.showLoadError(telralorActivity);
                }
                ApiRequest request = new ApiRequest(view.getContext());
                // Both callbacks wrap this handler and differ only by mode 0 or 1; ApiRequest
                // decides when each one runs.
                request.send(true, "https://app.example/api/v9/telralor/finish_telralor_user.php", 1, json,
                        new TelralorConfirmCallback(this, 0),
                        new TelralorConfirmCallback(this, 1),
                        true);
                ((AlertDialog) data).dismiss();
                // This runs as soon as send returns and the dialog is dismissed, not from within a
                // callback.
                telralorActivity.hideLoading();
                break;
        }
    }
}
