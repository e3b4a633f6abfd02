package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an icon and a title. The constructor leaves both null until the code that creates the view
 * assigns them.
 */
public final class ImageTextViewHolder extends k2.Z_2 {

    public ImageView icon;
    public TextView title;

    public ImageTextViewHolder(View itemView) {
        super(itemView);
    }

}
