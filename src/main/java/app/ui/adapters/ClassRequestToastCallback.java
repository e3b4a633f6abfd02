/*
 * Turns the result of a network request into a toast on the given activity. The kind chosen at
 * construction decides how the response object is read: kind 1 expects a JSONObject with a "resp"
 * field, while every other kind treats the data as a VolleyError and shows the same
 * connection-error toast.
 */
package app.ui.adapters;

import app.ui.toast.FancyToast;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

public final class ClassRequestToastCallback implements ResponseCallback {
    /**
     * Selects the switch branch in onResponse; only 1 parses a reply, and any other value is
     * handled as a failed connection.
     */
    public final int kind;
    public final Activity activity;

    public ClassRequestToastCallback(Activity ctx, int kind) {
        this.kind = kind;
        activity = ctx;
    }

    @Override
    public void onResponse(Object data) {
        switch (kind) {
            case 0: {
                VolleyError e = (VolleyError) data;
                FancyToast.makeStyledToast(this.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
            }
            case 1: {
                Activity target = this.activity;
                JSONObject response = (JSONObject) data;
                String errCode;

                try {
                    // A missing "resp" makes getString throw JSONException, which lands in the
                    // catch and shows its error toast instead.
                    errCode = response.getString("resp");
                    // Only the exact string "ok" counts as success; any other status shows the
                    // server's "msg" text, and a missing "msg" also falls to the catch.
                    if ("ok".equals(errCode)) {
                        FancyToast.makeStyledToast(target, "عملیات با موفقیت انجام شد", 0, 1).show();
                    } else {
                        FancyToast.makeStyledToast(target, response.getString("msg"), 0, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(target, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                break;
            }
            case 2: {
                VolleyError e = (VolleyError) data;
                FancyToast.makeStyledToast(this.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
            }
            case 3: {
                VolleyError e = (VolleyError) data;
                FancyToast.makeStyledToast(this.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
            }
            case 4: {
                VolleyError e = (VolleyError) data;
                FancyToast.makeStyledToast(this.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
            }
            // Unknown kinds fall back to the same toast as kinds 0, 2, 3 and 4.
            default: {

                VolleyError e = (VolleyError) data;
                FancyToast.makeStyledToast(this.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
            }
        }

    }
}
