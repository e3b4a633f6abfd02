package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * ViewHolder for class listing items — layout {@code class_mainpage_item}.
 * Holds references to the card, labels, avatar, class image, and badge views.
 */
public final class ClassItemHolder extends RecyclerView.ViewHolder {

    public ImageView classImage;
    public TextView topicText;
    public TextView lessonText;
    public TextView seasonText;
    public TextView adminText;
    public TextView labelText;
    public MaterialCardView cardView;
    public ImageView badgeIcon;
    public ImageView avatarIcon;
    public LinearLayout lessonContext;
    public LinearLayout seasonContext;

    /**
     * Nothing is assigned here. ClassAndTaskAdapter fills the fields right after inflation, so
     * they stay null until then.
     */
    public ClassItemHolder(View itemView) {
        super(itemView);
    }
}
