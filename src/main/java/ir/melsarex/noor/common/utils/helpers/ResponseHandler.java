/*
 * Handles JSON responses for three cases chosen by kind, with first and second holding whatever
 * each case needs. Kind 0 turns a quiz count into a notification from inside a broadcast receiver.
 * Kind 1 resets an ApiRequest's state and forwards the object to a ResponseCallback. Every other
 * kind shows a toast about a status change and closes a progress dialog. The one
 * onResponse(Object) satisfies both the raw Volley listener and ResponseCallback.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.network.ApiRequest;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import com.android.volley.Response;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;
import app.quiz.adapters.QuizListAdapter;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.hifz.ActivityOnePlan;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import android.util.Log;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements Response.Listener, ResponseCallback, Func<Request> {
    public final int kind;
    public final Object first;

    public final Object second;
    public ResponseHandler(int kind,Object first, Object second){
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResponse(Object response) {
        Object p=first;
        Object q=second;
        switch (kind){
        case 0: {
            // first is a receiver's PendingResult and must be finished. The finally block does
            // this on every path, including a JSON error that the empty catch swallows without a
            // notification.
            BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult) p;
            Context context = (Context) q;
            JSONObject object = (JSONObject) response;
            try {
                if (!object.getBoolean("error")) {
                    int count = object.getInt("count");
                    if (count > 0) {
                        String message;
                        String title;
                        // A count of exactly 2000 uses a title and message from the response. Any
                        // other positive count picks one of three built-in texts at random, and
                        // the first two include the count.
                        if (count == 2000) {
                            message = object.getString("msg");
                            title = object.getString("title");
                        } else {
                            int choice = new Random().nextInt(3);
                            if (choice == 0) {
                                message = "الآن " + count + " آزمون آنلاین در حفظ النور فعال است";
                                title = "خود را محک بزنید";
                            } else if (choice == 1) {
                                message = count + " آزمون آنلاین که می توانید در آن شرکت کنید";
                                title = "چند دقیقه با قرآن";
                            } else {
                                message = "آزمون های آنلاین جدید در نرم افزار فعال شد";
                                title = "امتحان کنید";
                            }
                        }
                        // The channel is ensured first because from Android 8 a notification on a
                        // missing channel is not shown.
                        HifzHelpers.ensureNotificationChannel(context, "ir.melsarex.noor.news", "News", "News and online quiz notifications");
                        Intent intent = new Intent(context, ActivityMainPage.class);
                        // FLAG_IMMUTABLE is required for PendingIntents from Android 12. The
                        // parent stack makes Back follow ActivityMainPage's declared parents.
                        PendingIntent pendingIntent = TaskStackBuilder.create(context)
                                .addParentStack(ActivityMainPage.class).addNextIntent(intent)
                                .getPendingIntent(101, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ir.melsarex.noor.news");
                        builder.setSmallIcon(R.drawable.logo);
                        builder.setContentTitle(title);
                        builder.setContentText(message);
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.bigText(message);
                        builder.setStyle(style);
                        builder.setAutoCancel(true);
                        builder.setContentIntent(pendingIntent);
                        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                        builder.setColor(ContextCompat.getColor(context, R.color.accent_color));
                        // Reusing id 101 replaces an earlier notification of this kind instead of
                        // stacking them.
                        NotificationManagerCompat.from(context).notify(101, builder.build());
                    }
                }
            } catch (JSONException e) {
            } finally {
                result.finish();
            }
            return;
        }
        case 1: {
            JSONObject object = (JSONObject) response;
            ((ApiRequest) p).state = 0;
            ((ResponseCallback) q).onResponse(object);
            return;
        }
        default: {
            // Here first is a QuizListAdapter whose owner must be an ActivityOnePlan, and second
            // is the request's progress dialog.
            ProgressDialog dialog = (ProgressDialog) q;
            JSONObject object = (JSONObject) response;
            ActivityOnePlan activity = (ActivityOnePlan) ((QuizListAdapter) p).owner;
            try {
                // resp is read before branching, so a reply without it shows the parse-error toast
                // even when error is false.
                boolean error = object.getBoolean("error");
                String resp = object.getString("resp");
                if (!error) {
                    Toast.makeText(activity, "تغییر وضعیت با موفقیت انجام شد: " + resp, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "خطا: " + resp, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                Toast.makeText(activity, "خطا در پردازش پاسخ سرور", Toast.LENGTH_LONG).show();
            } finally {
                // The dialog is dismissed in finally so it closes on success, server error and
                // parse error alike.
                dialog.dismiss();
            }
            return;
        }
    }
    }

    /**
     * Kind 29: the success func of a Fetch enqueue (first = the DownloadItem, second = its temp
     * file). The request is only logged: the download's progress and end come through the listener.
     */
    @Override
    public final void call(Request request) {
        Log.i("Download", "Queued " + request.getId() + " " + request.getUrl() + " for " + second);
    }
}
