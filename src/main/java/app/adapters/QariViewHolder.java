/*
 * Caches the views of one item_qari_modern row by id in the constructor, so QariAdapter can fill
 * them on each bind without searching the layout again. It also keeps the owning adapter, through
 * which QariClickListener reaches the controller and playingId.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.melsarex.noor.R;

import androidx.recyclerview.widget.RecyclerView;

public final class QariViewHolder extends RecyclerView.ViewHolder {

    // Views
    public final TextView nameText;
    public final TextView typeText;
    public final ImageView avatarImage;
    public final FrameLayout sampleButton;
    /**
     * playIcon and bufferingBar take turns inside the sample button, depending on whether this
     * row's qari is playing.
     */
    public final ImageView playIcon;
    public final ProgressBar bufferingBar;

    public final QariAdapter adapter;

    /**
     * Shown when the qari's label matches the adapter's selectedImage.
     */
    public final ImageView mainQariIcon;

    /**
     * Shown when the qari's id matches the adapter's selectedId.
     */
    public final ImageView transQariIcon;
    public final View cardRoot;

    // Download Status Views
    public final LinearLayout downloadStatusLayout;
    /**
     * Along with the status layout and text, shown only for qaris flagged selected, and then set
     * determinate and full.
     */
    public final ProgressBar downloadProgress;
    public final TextView downloadStatusText;

    public QariViewHolder(QariAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Mapping
        nameText = itemView.findViewById(R.id.txt_qari_name);
        typeText = itemView.findViewById(R.id.txt_qari_type);
        avatarImage = itemView.findViewById(R.id.img_qari_avatar);

        // Audio
        sampleButton = itemView.findViewById(R.id.btn_play_sample);
        playIcon = itemView.findViewById(R.id.img_play_icon);
        bufferingBar = itemView.findViewById(R.id.progress_buffering);

        // Status
        mainQariIcon = itemView.findViewById(R.id.ic_is_main_qari);
        transQariIcon = itemView.findViewById(R.id.ic_is_trans_qari);
        cardRoot = itemView.findViewById(R.id.card_root);

        // Data Download Status
        downloadStatusLayout = itemView.findViewById(R.id.layout_download_status);
        downloadProgress = itemView.findViewById(R.id.progress_download_status);
        downloadStatusText = itemView.findViewById(R.id.txt_download_status_text);
    }
}
