/*
 * View holder for a text row with left and right side views. Its public fields are assigned by
 * callers.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public TextView titleText, subtitleText;
    public FrameLayout container;
    public View leftView, rightView;
    public ItemHolder(View v) { super(v); }
}
