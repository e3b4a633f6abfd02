package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the notes list layout (cu_notes_list): the text, the date, the remove icon and the edit
 * container. The adapter that creates it assigns the views.
 */
public final class NoteCardViewHolder extends RecyclerView.ViewHolder {
    public TextView noteText, dateText;
    public ImageView removeIcon;
    public View editContainer;

    public NoteCardViewHolder(View itemView) {
        super(itemView);
    }
}
