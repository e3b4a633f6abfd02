/*
 * Lists score bands and marks each band as reached or not against one medal level. There is no
 * constructor, so items, context and medalLevel must be set before the list is shown, because
 * every bind reads them.
 */
package app.quiz.adapters;

import android.content.Context;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.ScoreBand;

import java.util.ArrayList;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;

public final class MedalListAdapter extends RecyclerView.Adapter {
    public int medalLevel;
    public ArrayList items;
    public Context context;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MedalViewHolder holder = (MedalViewHolder) viewHolder;
        TextView titleText = holder.titleText;
        Locale locale = Locale.US;
        ArrayList items = this.items;
        // Each band's label is a format string filled with its minScore, and Locale.US keeps the
        // digits in ASCII form whatever the device locale.
        titleText.setText(String.format(locale, ((ScoreBand) items.get(position)).label,
                Integer.valueOf(((ScoreBand) items.get(position)).minScore)));
        // The marhale string resource takes the band's level as its single integer argument.
        String levelText = String.format(locale, this.context.getString(R.string.marhale),
                Integer.valueOf(((ScoreBand) items.get(position)).level));
        holder.numberText.setText(levelText);
        int minScore = ((ScoreBand) items.get(position)).minScore;
        int medalLevel = this.medalLevel;
        ImageView stateIcon = holder.stateIcon;
        // reached bands show a medal, the others a waiting icon
        if (minScore <= medalLevel) {
            stateIcon.setImageResource(R.drawable.medal3);
        } else {
            stateIcon.setImageResource(R.drawable.wait);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_medallist, parent, false);
        MedalViewHolder holder = new MedalViewHolder(view);
        holder.stateIcon = (ImageView) view.findViewById(R.id.img_state);
        holder.numberText = (TextView) view.findViewById(R.id.txtNumber);
        holder.titleText = (TextView) view.findViewById(R.id.txtOnvan);
        return holder;
    }
}
