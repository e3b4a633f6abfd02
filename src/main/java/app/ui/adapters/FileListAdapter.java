/*
 * Lists downloadable attachments held as MemberInfo entries, reading the id field as a path, name
 * as a key and phone as a size in KB. Each bind derives a Persian ordinal label, a size text and
 * an icon from the file extension. It also checks whether the file already exists in the app's
 * external Documents folder, which decides if the download area shows. The row listeners are
 * constructed with this adapter and the row's values, and the public fields enabled,
 * isDownloading, isCancelled and connection sit alongside them. requestAnnex is a static helper
 * that posts an annex id and type to the annex endpoint, with handlers bound to an adapter and
 * activity.
 */
package app.ui.adapters;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import api.ApiUrls;
import app.callbacks.ClickListener;
import app.callbacks.ActionClickListener;
import app.groups.MemberInfo;
import app.network.ApiRequest;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ir.melsarex.noor.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileListAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList files;
    public HttpURLConnection connection;
    /**
     * Applied to each row's action layout at bind time, so a change shows only after the rows are
     * rebound.
     */
    public boolean enabled = true;
    public boolean isDownloading = false;
    public boolean isCancelled = false;
    /**
     * When true, every row shows its secondary icon, which is wired to a listener that receives
     * the file key.
     */
    public final boolean showIndex;

    public FileListAdapter(ArrayList files, Activity activity, boolean showIndex) {
        this.activity = activity;
        this.files = files;
        this.showIndex = showIndex;
        Log.i("ghjfefef", String.valueOf(files.size()));
    }

    /**
     * Both ids are sent as strings in a JSON body. QuizResponseHandler gets type, id, adapter and
     * activity for the reply, and ClassRequestToastCallback handles errors. A JSONException from
     * put is only printed, and no request is sent.
     */
    public static void requestAnnex(int annexId, int annexType, FileListAdapter adapter, Activity activity) {
        QuizResponseHandler responseHandler = new QuizResponseHandler(annexType, annexId, adapter, activity);
        ClassRequestToastCallback errorCallback = new ClassRequestToastCallback(activity, 0);
        try {
            JSONObject params = new JSONObject();
            params.put("annex_id", String.valueOf(annexId));
            params.put("annex_type", String.valueOf(annexType));
            new ApiRequest(activity).send(true, ApiUrls.ANNEX_URL, 1, params
                    , responseHandler
                    , errorCallback, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList list = this.files;
        // A null list counts as empty instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
        MemberInfo memberInfo = (MemberInfo) this.files.get(position);
        String ordinal;
        downloadViewHolder.actionLayout.setEnabled(this.enabled);

        if (this.showIndex) {
            downloadViewHolder.secondaryIcon.setVisibility(View.VISIBLE);
        } else {
            downloadViewHolder.secondaryIcon.setVisibility(View.GONE);
        }

        // Positions 0 to 9 get spelled-out ordinals. From position 10 on, the number gets a
        // zero-width non-joiner and suffix, so position 10 gives 11 followed by the suffix.
        int number = position + 1;
        if (position == 0) {
            ordinal = "اول";
        } else if (number != 2) {
            ordinal = number != 3 ? number != 4 ? number != 5 ? number != 6 ? number != 7 ? number != 8 ? number != 9 ? number != 10 ? number + "\u200cام" : "دهم" : "نهم" : "هشتم" : "هفتم" : "ششم" : "پنجم" : "چهارم" : "سوم";
        } else {
            ordinal = "دوم";
        }

        String sizeText = memberInfo.phone;
        String filePath = memberInfo.id;
        String fileKey = memberInfo.name;
        // Sizes under 1000 KB show as KB; larger ones are divided by 1000 to one decimal, so 1500
        // shows 1.5 MB. Non-numeric text throws NumberFormatException, and format follows the
        // default locale.
        if (sizeText != null && !sizeText.isEmpty()) {
            int size = Integer.parseInt(sizeText);
            String formattedSize = size < 1000 ? size + " KB" : String.format("%.1f MB", Float.valueOf(size / 1000.0f));
            downloadViewHolder.titleView.setText(formattedSize);
        } else {
            downloadViewHolder.titleView.setText("");
        }
        // The last path segment is the local file name used for the existence check and both
        // listeners. A path without a slash is used whole.
        String[] pathParts = filePath.split("/");
        String fileName = pathParts[pathParts.length - 1];
        String label = "فایل " + ordinal;
        downloadViewHolder.subtitleView.setText(label);

        List<String> list = Arrays.asList("jpg", "jpeg", "png", "gif");
        // fileName should have a dot. The extension is the text after its last dot, so "up/a.pdf"
        // gives "pdf".
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        // Matching is case-sensitive, so "PDF" or "JPG" falls through to the generic file icon.
        if (extension.equals("doc") || extension.equals("docx")) {
            downloadViewHolder.primaryIcon.setImageResource(R.drawable.ic_doc);
        } else if (extension.equals("pdf")) {
            downloadViewHolder.primaryIcon.setImageResource(R.drawable.ic_pdf);
        } else {
            if (list.contains(extension)) {
                downloadViewHolder.primaryIcon.setImageResource(R.drawable.ic_image_lesson);
            } else {
                downloadViewHolder.primaryIcon.setImageResource(R.drawable.ic_file);
            }
        }

        // An existing local file hides the idle download area; otherwise it is shown so a download
        // can be started from it.
        if (isFileDownloaded(fileName)) {
            Log.i("tyhjklfdc", "is_exist_file");
            downloadViewHolder.idleLayout.setVisibility(View.GONE);
        } else {
            Log.i("tyhjklfdc", "!is_exist_file");
            downloadViewHolder.idleLayout.setVisibility(View.VISIBLE);
        }

        // The action listener gets name, extension and mode 1. The download listener gets path,
        // name, this row's holder and the raw size text.
        downloadViewHolder.actionLayout.setOnClickListener(new ActionClickListener(this, fileName, extension, 1));
        downloadViewHolder.idleLayout.setOnClickListener(new DownloadClickListener(this, filePath, fileName, downloadViewHolder, sizeText));
        downloadViewHolder.secondaryIcon.setOnClickListener(new ClickListener(1, this, fileKey));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_file, parent, false);
        // Every row uses item_media_file. Progress views are stored in the holder alongside the
        // idle and action layouts.
        DownloadViewHolder downloadViewHolder = new DownloadViewHolder(itemView);
        downloadViewHolder.titleView = (TextView) itemView.findViewById(R.id.txt_acLesson_sizeFile);
        downloadViewHolder.subtitleView = (TextView) itemView.findViewById(R.id.txt_acLesson_nameFile);
        downloadViewHolder.primaryIcon = (AppCompatImageView) itemView.findViewById(R.id.txt_acLesson_icFile);
        AppCompatImageView downloadIcon = (AppCompatImageView) itemView.findViewById(R.id.txt_acLesson_icDownloadFile);
        downloadViewHolder.secondaryIcon = (AppCompatImageView) itemView.findViewById(R.id.img_acLesson_delFile);
        downloadViewHolder.idleLayout = (ConstraintLayout) itemView.findViewById(R.id.cons_acLesson_icDownload);
        downloadViewHolder.actionLayout = (ConstraintLayout) itemView.findViewById(R.id.cons_acLesson_file);
        downloadViewHolder.progressBar = (CircularProgressIndicator) itemView.findViewById(R.id.progress_acLesson_Downloading);
        downloadViewHolder.percentView = (TextView) itemView.findViewById(R.id.txt_acLesson_Downloading);
        downloadViewHolder.progressLayout = (ConstraintLayout) itemView.findViewById(R.id.cons_acLesson_icDownloading);
        return downloadViewHolder;
    }


    /**
     * Looks in the Documents subfolder of the app-specific external files directory and creates it
     * when absent. If mkdirs fails, the file check simply returns false. A directory with that
     * name returns false too.
     */
    public final boolean isFileDownloaded(String fileName) {
        File downloadDir = new File(activity.getExternalFilesDir(null), "Documents");

        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        File file = new File(downloadDir, fileName);
        return file.exists() && file.isFile();
    }

}
