/*
 * View holder exposing icons, divider, texts and container as public fields. The constructor binds
 * only the root view.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageItemHolder extends RecyclerView.ViewHolder {
    public ImageView iconLeft, iconRight;
    public View divider;
    public TextView titleText, subtitleText;
    public FrameLayout container;
    public ImageItemHolder(View v) { super(v); }
}
