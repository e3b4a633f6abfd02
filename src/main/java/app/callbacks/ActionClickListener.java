/*
 * Handles taps for several screens through one listener, where action picks the behaviour and
 * owner, input and extra are cast to whatever that action needs. Action 0 downloads a lesson's
 * audio on a new thread, and 1 opens an already downloaded document in another app. Actions 2 and
 * 3 rename a telralor from two different lists. Any other value submits the number typed by the
 * user as a range choice. The rename and range actions validate the text field first, show any
 * error on it, and send a JSON request only when the input passes, closing the dialog held in
 * extra once the request is handed off.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.quranTelralor.telralor.TelralorActivity;

import app.ui.adapters.FileListAdapter;
import app.telralor.ErrorClearTask;
import app.telralor.DelayedErrorClearTask;
import app.telralor.GlobalRenameListener;
import app.telralor.HistoryRenameListener;
import app.telralor.GlobalItemViewHolder;
import app.telralor.TelralorListAdapter;
import app.network.ApiRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import app.listeners.SessionStore;
import app.listeners.TaskHandler;
import app.listeners.error.CallbackDispatcher;
import app.session.TelralorSession;
import app.telralor.TelralorClickListener;
import app.telralor.RangeResponseCallback;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object input;
    public final Object extra;
    /**
     * A value outside 0 to 3 falls into the default range branch, so an unknown action is treated
     * as a range submission.
     */
    public final int action;

    public ActionClickListener(Object owner, Object input, Object extra, int action) {
        this.action = action;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ActivityLesson ll = ((ActivityLesson) owner);
                File audio_directory = new File(ll.getExternalFilesDir(null), "Audios");
                String desPath = ll.audioFileName;
                // extra carries a size in kilobytes as a decimal string, so "250" gives 256000
                // bytes. The product is a long, but text that is not an int throws
                // NumberFormatException.
                long audio_size = 1024L * Integer.parseInt((String) extra);
                CircularProgressIndicator progress_audio = ll.findViewById(R.id.progress_acLesson_DownloadingAudio);
                TextView progressTxt = ll.findViewById(R.id.txt_acLesson_DownloadingAudio);
                // The download button is swapped for the progress layout before the thread starts.
                // The indicator and its label go to the task along with the input string.
                ll.downloadAudioButtonLayout.setVisibility(View.GONE);
                ll.downloadingAudioLayout.setVisibility(View.VISIBLE);
                String fileURL = "https://www.dl.quran-app.example/mainapp/uploads/media_downloader.php?file_name=" + desPath;
                Log.i("guwww", desPath);
                Log.i("guwww", fileURL);
                // The transfer runs on a separate thread, so the click handler returns before the
                // download finishes.
                Thread audioTask = new Thread(new FileDownloadTask(ll, fileURL, desPath, audio_directory, (String) input, audio_size, progress_audio, progressTxt));
                audioTask.start();
                break;
            case 1:
                Log.i("hrdd", "onClick");
                FileListAdapter fLA = ((FileListAdapter) owner);
                String fileName = (String) input;
                // When isFileDownloaded returns false, the tap does nothing.
                if (fLA.isFileDownloaded(fileName)) {
                    Log.i("hrdd", "is_exist_file");
                    File media_directory = new File(fLA.activity.getExternalFilesDir(null), "Documents");
                    File outFile = new File(media_directory, fileName);
                    Context context = fLA.activity;
                    Log.i("hrdd", String.valueOf("file:" + outFile));
                    String fileExtension = (String) extra;
                    Log.i("hrdd", String.valueOf("format:".concat(fileExtension)));
                    try {
                        List<String> allowedImageTypes = Arrays.asList("jpg", "jpeg", "png", "gif");
                        RequestParams supportedTypes = new RequestParams();
                        supportedTypes.put("pdf", "application/pdf");
                        supportedTypes.put("doc", "application/msword");
                        supportedTypes.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                        supportedTypes.put("txt", "text/plain");
                        String mimeType;
                        boolean extensionFound = false;

                        if (allowedImageTypes.contains(fileExtension.toLowerCase())) {
                            mimeType = "image/*";
                            extensionFound = true;
                        } else if (supportedTypes.containsKey(fileExtension.toLowerCase())) {
                            mimeType = supportedTypes.get(fileExtension.toLowerCase());
                            extensionFound = true;
                        } else {
                            mimeType = "*/*";
                            extensionFound = false;
                        }

                        if (!extensionFound) {
                            Toast.makeText(context, "Unsupported file format!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri fileUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", outFile);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            fileUri = Uri.fromFile(outFile);
                        }
                        intent.setDataAndType(fileUri, mimeType);
                        // With no app able to view the file, the ActivityNotFoundException below
                        // turns into a toast.
                        context.startActivity(Intent.createChooser(intent, "Open file with"));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "No application found to open this file type", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case 2:
                TextInputEditText input_rename = (TextInputEditText) input;
                input_rename.setError(null);
                // An empty name shows an error that ErrorClearTask kind 0 clears two seconds
                // later. An unchanged name does the same with kind 1, and neither case sends
                // anything.
                if (input_rename.getText().length() == 0) {
                    input_rename.setError("مقداری وارد نشده");
                    new Handler().postDelayed(new ErrorClearTask(this, 0), 2000);
                    return;
                }
                String newName = input_rename.getText().toString();
                GlobalRenameListener glb = (GlobalRenameListener) owner;
                String name = glb.name;
                if (newName.equals(name)) {
                    input_rename.setError("مقدار تکراری میباشد");
                    new Handler().postDelayed(new ErrorClearTask(this, 1), 2000);
                    return;
                }
                ProgressDialog progressDialog = new ProgressDialog(glb.adapter.activity);
                // The user cannot cancel the progress dialog, so only the dismiss call below
                // closes it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("در حال بروزرسانی نام ختم");
                progressDialog.show();

                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody.put("id_telralor", glb.telralorId);
                    jsonBody.put("title", input_rename.getText().toString());
                } catch (JSONException e) {
                    TelralorListAdapter.showFetchErrorRetry(glb.adapter);
                }

                TelralorSession.getInstance().title = name;
                ApiRequest jsonPost = new ApiRequest(glb.adapter.activity);
                GlobalItemViewHolder holder = glb.holder;
                // ResponseHandler gets the holder, the field and both dialogs, while
                // CallbackDispatcher kind 1 gets this listener.
                jsonPost.sendRequest(
                        true,
                        "https://quran-app.example/app/v9/telralor/update_title_telralor.php",
                        1,
                        jsonBody,
                        new ResponseHandler(this, holder, input_rename, (AlertDialog) extra, progressDialog),
                        new CallbackDispatcher(1, this),
                        true);
                ((AlertDialog) extra).dismiss();
                // Both dialogs close as soon as sendRequest returns, without waiting for the
                // reply.
                progressDialog.dismiss();
                break;
            case 3:
                TextInputEditText input_history_rename = (TextInputEditText) input;
                input_history_rename.setError(null);
                // Same checks as action 2, with DelayedErrorClearTask kinds 0 and 1 clearing the
                // errors.
                if (input_history_rename.getText().length() == 0) {
                    input_history_rename.setError("مقداری وارد نشده");
                    new Handler().postDelayed(new DelayedErrorClearTask(this, 0), 2000);
                } else {
                    String newName_ = input_history_rename.getText().toString();
                    HistoryRenameListener hisrl = (HistoryRenameListener) owner;
                    String name_ = hisrl.name;
                    if (newName_.equals(name_)) {
                        input_history_rename.setError("مقدار تکراری میباشد");
                        new Handler().postDelayed(new DelayedErrorClearTask(this, 1), 2000);
                    } else {
                        ProgressDialog progressDialog_ = new ProgressDialog(hisrl.adapter.activity);
                        progressDialog_.setCancelable(false);
                        progressDialog_.setMessage("در حال بروزرسانی نام ختم");
                        progressDialog_.show();

                        JSONObject jsonBody_ = new JSONObject();
                        try {
                            jsonBody_.put("id_telralor", hisrl.telralorId);
                            jsonBody_.put("title", input_history_rename.getText().toString());
                        } catch (JSONException e) {
                            TelralorListAdapter.showFetchError(hisrl.adapter);
                        }

                        TelralorSession.getInstance().title = name_;
                        // Unlike action 2, this path builds a Volley JsonObjectRequest with method
                        // 1, which is POST, to the same title endpoint. TaskHandler kind 15 gets
                        // the progress dialog, and any error shows the adapter's fetch error.
                        JsonObjectRequest jsonPost_ = new JsonObjectRequest(1, "https://quran-app.example/app/v9/telralor/update_title_telralor.php", jsonBody_, new TaskHandler(15, this, progressDialog_, false), error -> TelralorListAdapter.showFetchError(hisrl.adapter));
                        ((AlertDialog) extra).dismiss();
                        // Building the request does not send it. It goes out only through
                        // hisrl.tracker, after the rename dialog has closed.
                        hisrl.tracker.add(jsonPost_);
                        progressDialog_.dismiss();
                    }
                }
                break;
            default:
                TextInputEditText et = (TextInputEditText) input;
                et.setError(null);
                boolean isEditTextEmpty = et.getText().toString().isEmpty();
                TelralorClickListener kcl = ((TelralorClickListener) owner);
                TelralorActivity ac = kcl.activity;

                // Checks run in order and the first failure wins: empty, equal as text to the
                // current selectedRanges, above maxRange, then below 1. With maxRange 30, "31" is
                // out of range and "0" is below 1. Text that is not an integer throws
                // NumberFormatException at the maxRange check.
                if (isEditTextEmpty) {
                    TelralorActivity.showInputError(ac, et, "مقداری وارد نشده");
                } else if (et.getText().toString().equals(String.valueOf(SessionStore.getInstance().selectedRanges))) {
                    TelralorActivity.showInputError(ac, et, "مقدار تکراری میباشد");
                } else if (TelralorSession.getInstance().maxRange < Integer.parseInt(et.getText().toString())) {
                    TelralorActivity.showInputError(ac, et, "عدد شما در محدوده این ختم نیست");
                } else if (Integer.parseInt(et.getText().toString()) < 1) {
                    TelralorActivity.showInputError(ac, et, "عدد کمتر از 1 نمیتواند وارد شود");

                } else {
                    ac.loadingBar.setVisibility(View.VISIBLE);
                    JSONObject rangeBody = new JSONObject();
                    try {
                        rangeBody.put("id_telralor", TelralorSession.getInstance().telralorId);
                        // The user id comes from the stored profile of a PrefsManager built on the
                        // view's context with 1.
                        rangeBody.put("user_id", new PrefsManager(view.getContext(), 1).getUserProfile().getId());
                        rangeBody.put("selected_range", Integer.parseInt(String.valueOf(et.getText())));
                    } catch (JSONException e) {
                        Log.e("MainActivity", e.toString());
                        TelralorActivity.showLoadError(ac);
                    }

                    // RangeResponseCallback kinds 0 and 1 serve as the two callbacks of the range
                    // request.
                    new ApiRequest(view.getContext()).sendRequest(
                            true,
                            "https://quran-app.example/app/v9/telralor/add_range_telralor.php",
                            1,
                            rangeBody,
                            new RangeResponseCallback(this, 0),
                            new RangeResponseCallback(this, 1),
                            true);

                    // The loading bar is hidden and the dialog closed right after the request is
                    // handed off, before any reply.
                    ac.hideLoading();
                    ((AlertDialog) extra).dismiss();
                }
                break;
        }
    }
}
