/*
 * Decides what to do after an attempt to renew the session token has failed. Errors that look like
 * a rejected session lead to a toast, a local logout through the client's PrefsManager and, if
 * requested, a jump to the login screen. Any other error only shows an optional toast. Both paths
 * end by passing the request's original error, not the refresh error, to `errorCallback`.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.content.Intent;

import app.network.ApiRequest;

import ir.melsarex.noor.ui.auth.ActivityLogin;

import org.json.JSONObject;

public final class RefreshErrorHandler   {
    public final ApiRequest client;
    public final String url;
    public final int method;
    public final JSONObject body;
    public final ResponseCallback successCallback;
    public final ResponseCallback errorCallback;
    public final boolean redirectToLogin;
    public final boolean showErrors;
    public final com.android.volley.VolleyError originalError;

    public RefreshErrorHandler(ApiRequest client,String url, int method, JSONObject body, ResponseCallback successCallback, ResponseCallback errorCallback, boolean redirectToLogin, boolean showErrors, com.android.volley.VolleyError originalError) {
        this.client = client;
        this.url = url;
        this.method = method;
        this.body = body;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.redirectToLogin = redirectToLogin;
        this.showErrors = showErrors;
        this.originalError = originalError;
    }

    public final void handleRefreshError(com.android.volley.VolleyError error) {
        // With a network response, a status of 400, 401 or 403 counts as an expired session.
        // Without one, only an error whose message is exactly "No Refresh Token" does; a
        // ParseError from building the refresh body takes the other branch.
        if (error.networkResponse != null
                ? (error.networkResponse.statusCode == 401 ||
                        error.networkResponse.statusCode == 403 ||
                        error.networkResponse.statusCode == 400)
                : (error.getMessage() != null && error.getMessage().equals("No Refresh Token"))) {

            // ۱. اطلاع‌رسانی به کاربر
            app.ui.toast.FancyToast.makeStyledToast((Context) this.client.context, "نشست کاربری منقضی شده، لطفاً مجدداً وارد شوید.", 1, 3).show();

            // ۲. پاکسازی داده‌های محلی (عملیات لاگ‌اوت)
            ((PrefsManager) this.client.sessionPrefs).logout();

            // ۳. هدایت کاربر به صفحه ورود
            if (redirectToLogin) {
                Context context = (Context) this.client.context;
                Intent intent = new Intent(context, ActivityLogin.class);
                // The extra records the class name of the client's context, so the login screen
                // receives the screen it came from.
                intent.putExtra("TARGET_CLASS", context.getClass().getName());

                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the client's context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            // ۴. فراخوانی Callback خطا برای توقف چرخه عملیات کنونی
            this.errorCallback.onResponse(originalError);

        } else {
            // خطاهای غیر احرازهویتی (مثلاً قطعی موقت اینترنت و...)
            if (showErrors)
                app.ui.toast.FancyToast.makeStyledToast((Context) this.client.context, "خطا در برقراری ارتباط با سرور (تمدید نشست)", 1, 2).show();
            // The caller gets the error from the first request, so its error handling stays the
            // same whichever way the refresh failed.
            this.errorCallback.onResponse(originalError);
        }
    }

}
