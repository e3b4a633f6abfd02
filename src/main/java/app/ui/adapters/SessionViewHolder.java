/*
 * Holds the count, note, date, time, place, teacher, status, title and badge text views plus the
 * item layout of one session row. The constructor looks none of them up, so every field starts
 * null.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SessionViewHolder extends RecyclerView.ViewHolder {
    public TextView countView;
    public TextView noteView;
    public TextView dateView;
    public TextView timeView;
    public TextView placeView;
    public TextView teacherView;
    public TextView statusView;
    public TextView titleView;
    public LinearLayout itemLayout;
    public TextView badgeView;

    public SessionViewHolder(View itemView) {
        super(itemView);
    }
}
