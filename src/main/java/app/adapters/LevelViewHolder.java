/*
 * Holds a level row's title, edit icon, status icon and container layout; the constructor sets
 * none of them, so whoever creates it assigns each field.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public class LevelViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView editIcon;
    public ImageView statusIcon;
    public ConstraintLayout layout;
    public LevelViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
