/*
 * Holds the views of one card in a QariListAdapter list, looked up by id once in the constructor,
 * together with the owning adapter.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ir.melsarex.noor.R;

import androidx.recyclerview.widget.RecyclerView;

public final class QariCardViewHolder extends RecyclerView.ViewHolder {

    // Views
    public final TextView nameText;
    public final ImageView avatarImage;
    public final ImageView downloadIcon; // آیکون وضعیت دانلود
    public final ImageView checkIcon;    // نماد ✅
    public final ImageView playIcon;     // نماد پلی صدا
    public final CardView cardView;
    /**
     * SamplePlayClickListener reaches playingId and the adapter's listener target through this
     * field.
     */
    public final QariListAdapter adapter;

    public QariCardViewHolder(QariListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Mapping
        nameText = itemView.findViewById(R.id.txt_qari_name);
        avatarImage = itemView.findViewById(R.id.img_qari_avatar);

        // ایکون وضعیت دانلود
        downloadIcon = itemView.findViewById(R.id.img_download_status);

        // ایکون تیک انتخاب
        checkIcon = itemView.findViewById(R.id.img_selected_check);

        // دکمه پلی صدا
        playIcon = itemView.findViewById(R.id.img_sample_play);

        // کل کارت
        cardView = itemView.findViewById(R.id.root_view);
    }
}
