/*
 * Holds references to a row's title text, icon and checkbox for a RecyclerView row; the
 * constructor sets none of them, so whoever creates it must assign each.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.recyclerview.widget.RecyclerView;

public class CheckableViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public AppCompatImageView iconView;
    public CheckBox checkBox;

    public CheckableViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
