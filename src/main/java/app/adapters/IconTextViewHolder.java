package app.adapters;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import k2.Z_2;

/**
 * Row views with an icon. The fields start null and must be set before binding reads them.
 */
public final class IconTextViewHolder extends Z_2 {
    public AlertDialog.Builder dialogBuilder;
    public ImageView iconView;
    public TextView subtitleView;
    public TextView titleView;

    public IconTextViewHolder(View view) {
        super(view);
    }
}
