/*
 * A base holder that looks up six views shared by the chat message layouts, once, when the holder
 * is built. The text, image and file holders then reuse those references without further lookups.
 * The final fields are assigned only in this constructor. The mutable fields are left null here
 * until a subclass or adapter sets them.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ir.melsarex.noor.R;

/**
 * Base ViewHolder for chat message bubbles.
 * Looks up the views shared by the message layouts.
 */
public abstract class MessageHolderBase extends RecyclerView.ViewHolder {

    /**
     * findViewById returns null when a layout lacks the id, so a layout without one of these views
     * leaves that field null for the holder's whole life.
     */
    public final TextView dateText;         // R.id.txt_msg_date
    public final LinearLayout parentLayout; // R.id.linear_ScreenChat_parentlinear
    public final TextView timeText;         // R.id.messages_time
    public final ImageView sendIcon;        // R.id.img_ScreenChat_iconSend

    public final TextView bodyText;      // R.id.messages_text
    public final ImageView imageView;       // R.id.img_ScreenChat_image

    // Set by subclasses or adapters, not looked up here
    public LinearLayout container;
    public TextView infoText;
    public AppCompatButton actionButton;
    public SeekBar seekBar;
    public CircularProgressIndicator progressIndicator;

    public MessageHolderBase(View itemView) {
        super(itemView);
        this.parentLayout = (LinearLayout) itemView.findViewById(R.id.linear_ScreenChat_parentlinear);
        this.timeText = (TextView) itemView.findViewById(R.id.messages_time);
        this.dateText = (TextView) itemView.findViewById(R.id.txt_msg_date);
        this.sendIcon = (ImageView) itemView.findViewById(R.id.img_ScreenChat_iconSend);
        this.bodyText = (TextView) itemView.findViewById(R.id.messages_text);
        this.imageView = (ImageView) itemView.findViewById(R.id.img_ScreenChat_image);
    }
}
