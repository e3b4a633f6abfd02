/*
 * Sends Volley POST requests for three screens, and the int mode set by the constructor decides
 * how the body, content type and headers are built. Each constructor stores its screen or
 * preferences object in target, and the overrides cast target back to that type, so mode and
 * target must stay paired. Modes 0 and 2 build a JSON body when the request is sent, from the
 * values current at that moment. Mode 1 sends the JSON object given to its constructor and adds a
 * bearer token.
 */
package app.network.callbacks;

import app.listeners.error.CallbackDispatcher;
import app.quiz.listeners.ChangePasswordCallback;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.auth.ActivityDonatesList;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityChangePassword;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

public final class JsonPostRequest extends JsonObjectRequest {
    /**
     * Mode 0 pairs with ActivityDonatesList, 1 with ActivityChangePassword and 2 with
     * PrefsManager. Any other value falls to the Volley defaults in every override.
     */
    public final int mode;
    public final Object target;
    public JsonPostRequest(ActivityChangePassword activityChangePassword, String url, JSONObject body, ChangePasswordCallback onSuccessListener, ChangePasswordCallback onErrorListener){
        // Method 1 is Volley's POST. The given body is sent unchanged, because getBody falls to
        // the default for mode 1.
        super(1, url, body, onSuccessListener, onErrorListener);
        mode = 1;
        target = activityChangePassword;
    }

    public JsonPostRequest(String url, Response.Listener conversationExample, Response.ErrorListener androidErrorListener, PrefsManager prefsManager) {
        super(1, url, null, conversationExample, androidErrorListener);
        mode = 2;
        target = prefsManager;
    }

    public JsonPostRequest(ActivityDonatesList activity, String url, ResponseHandler responseHandler, DismissDialogListener errorListener) {
        super(1, url, null, responseHandler, errorListener);
        mode = 0;
        target = activity;
    }

    @Override
    public byte[] getBody(){
        switch (mode) {
            case 0:
                ActivityDonatesList list = (ActivityDonatesList) target;
                Map<String, String> params = new HashMap<>();
                // The fields are read at send time as strings. For example, page 20 and pageSize
                // 10 give {"start":"20","count":"10"}.
                params.put("start", list.page + "");
                params.put("count", list.pageSize + "");
                new JSONObject(params).toString();
                return new JSONObject(params).toString().getBytes();

            case 2:
                Map<String, Object> params2 = new HashMap<>();
                // The profile is read when the request is sent, not when it is constructed.
                params2.put("uid", ((PrefsManager) target).getUserProfile().getId());
                return new JSONObject(params2).toString().getBytes();
            default:
                return super.getBody();
        }
    }

    @Override
    public String getBodyContentType(){

        switch (mode) {
            case 0:
                // Modes 0 and 2 build their own body instead of passing one to the parent, so they
                // declare JSON here themselves.
                return "application/json";
            case 2:
                return "application/json";
            default:
                return super.getBodyContentType();
        }
    }

    @Override
    public Map getHeaders() throws com.android.volley.AuthFailureError {
        switch (mode) {
            case 0:
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer ");
                return headers;
            case 1:
                Map<String, String> headers2 = new HashMap<>();
                String tokenChangePass = ((ActivityChangePassword)target).sm2.getAccessToken();
                // With no stored access token, the request goes without an Authorization header
                // rather than with an empty bearer value.
                if(tokenChangePass != null) {
                    headers2.put("Authorization", "Bearer " + tokenChangePass);
                }
                return headers2;
            default:
                return super.getHeaders();
        }
    }


}
