/*
 * Holds the views of one online-quiz row. The constructor leaves every field null, and
 * ContentListAdapter.onCreateViewHolder looks each one up by id before binding, so any new field
 * needs a lookup there too.
 */
package app.quiz.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OnlineQuizViewHolder extends RecyclerView.ViewHolder {
    public TextView timeView;
    public TextView titleView;
    public TextView countView;

    public ImageView resultButton;
    public ImageView doneIcon;
    public ImageView giftIcon;

    public ImageButton menuButton;
    public ImageView pazzelIcon;
    public ImageView detailsButton;

    public FrameLayout cardView;

    public OnlineQuizViewHolder(View itemView) {
        super(itemView);
    }
}
