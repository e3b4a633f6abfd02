/*
 * Handles the reply to a form request sent from ActivityFormRequest, with the behavior picked by
 * the mode given at construction. Mode 0 reads the JSON reply's "resp" field. "ok" shows a success
 * toast and finishes the activity, any other value shows a retry toast, and a JSON error shows a
 * parsing-error toast. Every other mode is treated as a network failure and only shows a toast.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.util.Log;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityFormRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class FormRequestResponseCallback implements ResponseCallback {

    public final ActivityFormRequest request;
    public final int mode;

    public FormRequestResponseCallback(ActivityFormRequest request, int mode) {
        this.mode = mode;
        this. request = request;
    }

    @Override
    public void onResponse(Object responseObj) {
        // The default branch is written first but still matches only modes other than 0. Its break
        // is needed, or a network failure would fall through into the parsing code of case 0.
        switch (mode) {
            // خطای شبکه
            default:
                FancyToast.makeStyledToast(
                        request,
                        "خطا در اتصال به اینترنت",
                        0,
                        3
                ).show();
                break;
            case 0:
                try {
                    JSONObject response = (JSONObject) responseObj;
                    String responseCode = response.getString("resp");
                    if ("ok".equals(responseCode)) {
                        Log.i("ryfhgd", "aaa");
                        FancyToast.makeStyledToast(request.getApplicationContext(), "درخواست شما ارسال شد", 0, 1).show();
                        // The form closes only after a confirmed "ok"; any other reply leaves it
                        // open so the user can try again.
                        request.finish();
                    } else {
                        FancyToast.makeStyledToast(request.getApplicationContext(), "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(request, "خطا در پردازش اطلاعات", 0, 3).show();
                }
        }
    }
}
