/*
 * Holds the four views of one member row; the constructor keeps only the root view, and
 * MembersAdapter.onCreateViewHolder fills the public fields right after creating it.
 */
package app.ui.adapters;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MemberViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public ImageView avatarView;
    public AppCompatImageView moreButton;
    public TextView nameView;

    public MemberViewHolder(View itemView) {
        super(itemView);
    }
}
