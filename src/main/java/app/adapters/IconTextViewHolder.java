/*
 * Keeps an icon, a title and a subtitle view plus a dialog builder for one row; the constructor
 * leaves all four null for the creating adapter to fill.
 */
package app.adapters;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconTextViewHolder extends RecyclerView.ViewHolder {
    public AlertDialog.Builder dialogBuilder;
    public ImageView iconView;
    public TextView subtitleView;
    public TextView titleView;

    public IconTextViewHolder(View view) {
        super(view);
    }
}
