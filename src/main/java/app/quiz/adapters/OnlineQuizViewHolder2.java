package app.quiz.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one online quiz row. QuizListAdapter.h fills every field right after
 * inflation.
 */
public final class OnlineQuizViewHolder2 extends RecyclerView.ViewHolder {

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

    public OnlineQuizViewHolder2(View view) {
        super(view);
    }
}
