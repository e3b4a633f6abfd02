/*
 * Holds the views of one Hifz project row so that binding can reach them without searching the
 * layout.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** ViewHolder caching all view references for a single Hifz project row */
public final class HifzViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;
    public CheckBox    selectCheckBox;
    public TextView titleView;
    public FrameLayout cardView;
    public ImageButton menuButton;
    public LinearLayout fastMoroorLayout;
    public TextView countView;
    public TextView gradeView;


    /**
     * The constructor only hands the row view to RecyclerView.ViewHolder. Every field stays null
     * until HifzListAdapter.onCreateViewHolder assigns it.
     */
    public HifzViewHolder(View itemView) {
        super(itemView);
    }
}
