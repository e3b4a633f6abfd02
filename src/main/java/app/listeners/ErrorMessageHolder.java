package app.listeners;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import app.callbacks.PlaybackProgressTask;
import app.callbacks.ShowReloadIconTask;
import app.dispatch.DispatchRunnable;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.ui.classesSection.ActivityAddLesson;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a lesson media upload (OkHttp, called off the UI thread). The server answers
 * {"resp": "ok"} or {"resp": "error", "msg": ...}. Kind 3 (ActivityAddLesson): success marks the
 * file's status icon done (DispatchRunnable 3, which closes the screen after the last file); a
 * refusal shows msg (DispatchRunnable 4). Kind 4 (ActivityLesson): success reloads the lesson
 * (PlaybackProgressTask 5). Any failure puts the reload icon back so the upload can be retried.
 */
public final class ErrorMessageHolder implements Callback {
    public final Activity activity;
    public final AppCompatImageView statusIcon;
    public final String lessonId;
    public final int kind;

    public ErrorMessageHolder(ActivityAddLesson activity, AppCompatImageView statusIcon, String lessonId, boolean unused) {
        this.activity = activity;
        this.statusIcon = statusIcon;
        this.lessonId = lessonId;
        this.kind = 3;
    }

    public ErrorMessageHolder(ActivityLesson activity, AppCompatImageView statusIcon, String lessonId, int kind) {
        this.activity = activity;
        this.statusIcon = statusIcon;
        this.lessonId = lessonId;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.i("gyhjrgdrf", String.valueOf(e));
        showFailure("خطا در آپلود!");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        response.close();
        Log.i("okil", "upload " + lessonId + ": " + text);
        String message = "خطا در آپلود!";
        try {
            JSONObject json = new JSONObject(text);
            if (response.isSuccessful() && "ok".equals(json.optString("resp"))) {
                if (kind == 3) {
                    activity.runOnUiThread(new DispatchRunnable(3, activity, statusIcon));
                } else {
                    activity.runOnUiThread(new PlaybackProgressTask((ActivityLesson) activity, 5));
                }
                return;
            }
            message = json.optString("msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showFailure(message);
    }

    private void showFailure(String message) {
        if (kind == 3) {
            activity.runOnUiThread(new DispatchRunnable(4, this, message));
        } else {
            activity.runOnUiThread(() -> FancyToast.makeStyledToast(activity, message, 0, 3).show());
        }
        activity.runOnUiThread(new ShowReloadIconTask(statusIcon, kind == 3 ? 0 : 5));
    }
}
