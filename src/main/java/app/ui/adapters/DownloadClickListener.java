/*
 * Click handler for two kinds of list row, chosen by which constructor built it. File rows (kind
 * 0) swap the row into its progress layout and start a background thread running a
 * FileDownloadTask that downloads into the app's external "Documents" folder. Request rows (kind
 * 1) first check the owning adapter's `extra` field and then the `fileName` code. Depending on
 * those, they start a connection check with a RequestAvailabilityCallback or show a yes/no dialog.
 */
package app.ui.adapters;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;
import app.groups.HistoryItem;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.io.File;

public final class DownloadClickListener implements View.OnClickListener {
    /**
     * Declared as the base adapter type. onClick casts it to FileListAdapter when kind is 0 and to
     * MultiViewAdapter otherwise, which matches the constructor that set kind.
     */
    public final RecyclerView.Adapter owner;
    public final String fileName;
    public final String requestId;
    /**
     * Typed Object because it holds a HistoryItem or a DownloadViewHolder depending on the
     * constructor. Only the file branch casts it.
     */
    public final Object holder;
    // 0 starts a file download, 1 handles a class request
    public final int kind;
    public final String sizeKb;

    /**
     * Request-row constructor. Here `fileName` acts as a code that onClick compares against "100"
     * and "50".
     */
    public DownloadClickListener(MultiViewAdapter adapter, HistoryItem holder, String fileName, String requestId, String sizeKb) {
        this.kind = 1;
        this.owner = adapter;
        this.holder = holder;
        this.fileName = fileName;
        this.requestId = requestId;
        this.sizeKb = sizeKb;
    }

    public DownloadClickListener(FileListAdapter adapter, String fileName, String requestId, DownloadViewHolder holder, String sizeKb) {
        this.kind = 0;
        this.owner = adapter;
        this.fileName = fileName;
        this.requestId = requestId;
        this.holder = holder;
        this.sizeKb = sizeKb;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Log.i("tyhjklfdc", "clicked");
                FileListAdapter adapter0 = (FileListAdapter) this.owner;
                File directory = new File(adapter0.activity.getExternalFilesDir(null), "Documents");
                // The `1024L` makes the product a long, so a large KB count does not overflow int;
                // "250" gives 256000 bytes. A non-numeric sizeKb throws NumberFormatException
                // before any view has changed.
                long sizeBytes = Integer.parseInt(sizeKb) * 1024L;
                DownloadViewHolder downloadViewHolder = (DownloadViewHolder) this.holder;

                // The row switches to its progress layout before the thread starts, so it shows
                // progress at once.
                downloadViewHolder.progressLayout.setVisibility(View.VISIBLE);
                downloadViewHolder.idleLayout.setVisibility(View.GONE);
                adapter0.isCancelled = false;
                // Uri.encode escapes characters such as spaces or '&' so the name stays one query
                // parameter.
                String finalUrl = "https://downloads.example/app/uploads/media_downloader.php?file_name=" + Uri.encode(this.fileName);
                Log.i("guwww", this.fileName);
                Log.i("guwww", finalUrl);
                // By argument order, the remote file name goes into the URL and logs, while
                // requestId becomes the local file name under the directory.
                Thread downloadThread = new Thread(new FileDownloadTask(adapter0, finalUrl, this.fileName, directory, requestId, sizeBytes, downloadViewHolder));
                downloadThread.start();
                Log.i("hghndc", String.valueOf(adapter0.isCancelled));

                return;
            default:

                MultiViewAdapter adapter1 = (MultiViewAdapter) this.owner;
                // `extra` equal to "1" wins over any fileName code, and `extra` must not be null.
                // If no branch matches, the click does nothing.
                if (adapter1.extra.equals("1")) {
                    new PrefsManager().checkConnection((Activity) adapter1.activity, true, new RequestAvailabilityCallback(this, 0));
                } else if (this.fileName.equals("100")) {
                    Log.i("gfbdet", String.valueOf("req_id2:" + requestId));
                    new PrefsManager().checkConnection((Activity) adapter1.activity, true, new RequestAvailabilityCallback(this, 1));
                } else if (this.fileName.equals("50")) {
                    // The positive button gets a GroupToggleDialogListener with 1 and the negative
                    // one gets 0.
                    new AlertDialog.Builder((Activity) adapter1.activity)
                            .setMessage("مایل به تایید ساخت کلاس هستید؟").setTitle("درخواست کلاس جدید")
                            .setPositiveButton("بله", new GroupToggleDialogListener(this, 1)).setNegativeButton("خیر", new GroupToggleDialogListener(this, 0)).show();
                }
                return;
        }
    }
}
