/*
 * A WorkManager job that asks the ads endpoint whether an ad is available and, if one is, posts it
 * as a notification. Without a stored access token it makes no request. Otherwise it sends an
 * empty JSON body and blocks for up to 60 seconds on the reply. Every path through doWork calls
 * AdScheduler.scheduleNext and returns success, so the next check comes only from that schedule
 * and never from a WorkManager retry. showNotification turns the ad's action type and target into
 * the intent that runs when the notification is tapped.
 */
package ir.melsarex.noor.workers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;


import app.listeners.AdScheduler;

import androidx.core.app.NotificationCompat;

import api.ApiUrls;

import app.network.ApiRequest;

import com.android.volley.toolbox.RequestFuture;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TokenAuthJsonRequest;
import ir.melsarex.noor.ui.main.ActivityMainPage;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;


public class AdNotificationWorker extends Worker {
    /**
     * The constructor's context is kept for the preferences, the request queue and the
     * notification service.
     */
    public final Context context;

    public AdNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public final Result doWork() {
        Log.d("AdWorker", "Worker started checking for ads...");
        PrefsManager prefsManager = new PrefsManager(this.context, 2);
        String accessToken = prefsManager.getAccessToken();
        if (accessToken == null) {
            // Rescheduling still happens without a token, so the checks keep running until the
            // user has one.
            AdScheduler.scheduleNext(this.context);
            return Result.success();
        }
        
        // The future is both the success and the error listener, so get() below returns the
        // response or throws ExecutionException for a request error.
        RequestFuture future = RequestFuture.newFuture();
        
        JSONObject requestBody = new JSONObject();
        TokenAuthJsonRequest request = new TokenAuthJsonRequest(ApiUrls.adsUrl, requestBody, future, future, accessToken);
        ApiRequest.getRequestQueue(this.context).add(request);

        try {
            // doWork runs on a background thread, so blocking here is allowed; if no reply comes
            // within 60 seconds, a TimeoutException reaches the catch below.
            JSONObject response = (JSONObject) future.get(60L, TimeUnit.SECONDS);
            Log.d("AdWorker", "Response: " + response.toString());
            
            // A missing "error" key counts as an error, so a reply needs "error": false and
            // "found": true. For example, {"found":true} alone shows nothing.
            if (!response.optBoolean("error", true) && response.optBoolean("found", false)) {
                try {
                    // A missing or non-object "data" throws, no notification is shown, and
                    // rescheduling below still runs.
                    JSONObject data = response.getJSONObject("data");
                    // The title falls back to a fixed placeholder, while the other fields fall
                    // back to empty strings.
                    String title = data.optString("title", "بدون عنوان");
                    String message = data.optString("message", "");
                    String action = data.optString("action_type", "");
                    String target = data.optString("target", "");
                    
                    showNotification(title, message, action, target);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The next check is scheduled whether or not an ad was found.
            AdScheduler.scheduleNext(this.context);
            return Result.success();
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Throwable error = e;
            error.printStackTrace();
            Log.e("AdWorker", "Error in API: " + error.getMessage());
            AdScheduler.scheduleNext(this.context);
            return Result.success();
        }
    }

    public final void showNotification(String title, String message, String actionType, String target) {
        Context ctx = this.context;
        // "notification" is the NOTIFICATION_SERVICE name.
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService("notification");
        
        // Channels exist only from API 26. Creating the same channel id on later runs reuses the
        // existing channel rather than adding another.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel("daily_ads_channel", "Ads", NotificationManager.IMPORTANCE_DEFAULT));
        }
        
        // The main page is the tap target unless the action type is "link" or "activity" with a
        // non-empty target, or whenever the class lookup below fails.
        Intent intent = new Intent(ctx, ActivityMainPage.class);
        if ("link".equalsIgnoreCase(actionType) && !target.isEmpty()) {
            // For links, the target string is parsed as a URI and opened with a VIEW intent.
            intent = new Intent("android.intent.action.VIEW", Uri.parse(target));
        } else if ("activity".equalsIgnoreCase(actionType) && !target.isEmpty()) {
            try {
                // The target is taken as a fully qualified class name; if it cannot be found, the
                // main-page intent is kept.
                Class<?> activityClass = Class.forName(target);
                intent = new Intent(ctx, activityClass);
            } catch (ClassNotFoundException classNotFoundException) {
                classNotFoundException.printStackTrace();
            }
        }
        
        // NEW_TASK | CLEAR_TOP | SINGLE_TOP
        intent.addFlags(872415232);
        // UPDATE_CURRENT | IMMUTABLE
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, (int) System.currentTimeMillis(), intent, 201326592);
        
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "daily_ads_channel");
        builder.setSmallIcon(R.mipmap.mylogo);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setContentIntent(pendingIntent);
        // Auto-cancel removes the notification once it is tapped.
        builder.setAutoCancel(true);
        
        // all default sound, vibration and lights, with lights shown
        builder.setDefaults(-1);
        // 1 is the high priority level, which applies on devices below API 26; on newer devices
        // the channel's importance applies.
        builder.setPriority(1);
        
        // The big-text style shows the whole message when the notification is expanded, since the
        // content text alone shows a single line.
        NotificationCompat.BigTextStyle bigTextHolder = new NotificationCompat.BigTextStyle();
        bigTextHolder.bigText(message);
        builder.setStyle(bigTextHolder);
        
        // The id comes from the current time, so each ad gets its own notification instead of
        // replacing the last one; two posted in the same millisecond would share an id.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
