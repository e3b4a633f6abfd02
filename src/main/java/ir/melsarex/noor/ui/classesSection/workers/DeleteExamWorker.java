/*
 * WorkManager job that deletes one exam on the server. It reads the integer EXAM_ID input, posts
 * it to the delete-exam endpoint, blocks until the reply arrives, and hands that reply to an
 * ErrorListener. A missing id ends the work with failure. Any exception, including a timeout, asks
 * WorkManager to retry, and only a received answer yields success.
 */
package ir.melsarex.noor.ui.classesSection.workers;

import viewutils.ErrorListener;

import androidx.work.ListenableWorker.Result;

import api.ApiUrls;

import app.network.ApiRequest;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteExamWorker extends Worker {

    public DeleteExamWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // دریافت ID تسک از Data ورودی
        int taskId = getInputData().getKeyValueMap().get("EXAM_ID") instanceof Integer
                ? (int) getInputData().getKeyValueMap().get("EXAM_ID") : 0;

        Context context = getApplicationContext();

        // An id that is absent, or not stored as an Integer (a Long, for example), reads as 0, so
        // 0 doubles as "missing". failure() is final, and WorkManager does not run the job again.
        if (taskId == 0) {
            Log.e("DeleteExamWorker", "Task ID is missing or invalid.");
            return Result.failure();
        }

        try {
            Log.d("DeleteExamWorker", "Attempting to delete task with ID: " + taskId);
            ErrorListener teacherSuccessListener = new ErrorListener(27);
            // The worker waits for the server's answer: a failed delete lands in the catch below.
            RequestFuture<Object> outcome = RequestFuture.newFuture();

            try {
                JSONObject jsonObject = new JSONObject();
                // The id is sent as a decimal string; for example, 42 becomes "42".
                jsonObject.put("exam_id", String.valueOf(taskId));
                // The same future is passed as both listeners, so either a response or an error
                // completes it.
                new ApiRequest(context).send(true, ApiUrls.deleteExam, 1, jsonObject, outcome, outcome, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // doWork runs off the main thread, so blocking here is allowed. get throws
            // TimeoutException after 60 s without a reply, and ExecutionException when the request
            // reports an error.
            teacherSuccessListener.onResponse(outcome.get(60, TimeUnit.SECONDS));
            Log.i("DeleteExamWorker", "Task with ID: " + taskId + " deleted successfully.");


            // بازگرداندن موفقیت
            return Result.success();

        } catch (Exception e) {
            Log.e("DeleteExamWorker", "Error deleting task with ID: " + taskId, e);
            // Run again later, so the delete is not lost.
            return Result.retry();
        }
    }
}
