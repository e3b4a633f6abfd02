/*
 * Holds an icon and a title view. Both stay null until assigned by whoever creates the holder.
 */
package app.ui.adapters;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView title;

    public ImageTextViewHolder(View itemView) {
        super(itemView);
    }

}
