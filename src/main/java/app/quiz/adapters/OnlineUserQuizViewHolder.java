/*
 * Plain field holder with no logic of its own. The adapter reads these fields on each bind to set
 * texts, icons and visibility and to attach click listeners. The holder keeps no quiz state, and
 * it is simply bound again when RecyclerView reuses the row.
 */
package app.quiz.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one row of the user's own online quizzes (cu_online_user_quizlist).
 * QuizListAdapter.onCreateViewHolder fills every field right after inflation.
 */
public final class OnlineUserQuizViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout card;
    public TextView titleText;
    public TextView countText;
    public ImageView doneIcon;
    public ImageView editIcon;
    public ImageView copyIcon;
    public TextView activeStatus;
    public TextView startDate;
    public TextView endDate;
    public TextView submitStatus;
    public TextView visibilityLabel;
    public ImageView giftIcon;
    public ImageButton menuButton;
    public ImageView puzzleIcon;
    public Button resultButton;
    public Button startButton;

    public OnlineUserQuizViewHolder(View view) {
        super(view);
    }
}
