package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The three stat fields and statsLayout start null until the creating adapter assigns them.
 */
public class StatsViewHolder extends RecyclerView.ViewHolder {
    public TextView firstStat;
    public TextView secondStat;
    public TextView thirdStat;
    public LinearLayout statsLayout;
    public StatsViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
