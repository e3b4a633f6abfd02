/*
 * Holds the views of one quiz-result row. The fields start null,
 * ResultListAdapter.onCreateViewHolder fills each by id, and onBindViewHolder then sets texts,
 * visibility and listeners on them.
 */
package app.quiz.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout container;
    public CheckBox checkBox;
    public TextView rankView;
    public TextView phoneView;
    public TextView scoreView;
    public TextView plusScoreView;

    public TextView trueCountView;
    public TextView falseCountView;
    public TextView remainTimeView;

    public ImageView avatarView;

    public ResultViewHolder(View itemView) {
        super(itemView);
    }
}
