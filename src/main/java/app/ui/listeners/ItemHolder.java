package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import k2.Z_2;

/**
 * Row holder exposing title, subtitle, container and two side views.
 */
public final class ItemHolder extends Z_2 {
    public TextView titleText, subtitleText;
    public FrameLayout container;
    public View leftView, rightView;
    public ItemHolder(View v) { super(v); }
}
