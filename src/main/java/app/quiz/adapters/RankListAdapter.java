/*
 * Binds ReviewItem rows into cu_ranklist rows showing a rank, a name, a score, an avatar and an
 * optional checkbox. Taps on the checkbox and on the card go to ActionClickListener with codes 21
 * and 22. The row whose name equals selectedUsername gets a highlighted background.
 */
package app.quiz.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quiz.Utils.ReviewItem;

import app.network.callbacks.ActionClickListener;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class RankListAdapter extends RecyclerView.Adapter {

    /**
     * Must hold ReviewItem objects, since onBindViewHolder casts each row to that type.
     */
    public ArrayList items;

    public Context context;

    public boolean showCheckboxes;
    public PrefsManager sessionHelper;

    public String selectedUsername;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckableItemHolder rankHolder = (CheckableItemHolder)holder;

        FrameLayout card = rankHolder.containerView;
        ReviewItem item = (ReviewItem)this.items.get(position);
        TextView titleView = rankHolder.titleView;
        // The item fields map to views by id: size goes to txt_rank, label to txt_name and count
        // to txt_score, each turned into text with String.valueOf.
        String rankText = String.valueOf(item.size);
        titleView.setText(rankText);
        TextView detailsView = rankHolder.detailsView;
        String nameText = String.valueOf(item.label);
        detailsView.setText(nameText);
        String scoreText = String.valueOf(item.count);
        rankHolder.countView.setText(scoreText);
        CheckBox checkBox = rankHolder.checkBox;
        // Checkboxes are shown from level 6 on, or when explicitly enabled
        if (this.sessionHelper.getUserProfile().getType() >= 6 || this.showCheckboxes) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(item.enabled);
            // The tag holds the row position for listener code 21, which also gets the adapter and
            // the holder.
            checkBox.setTag(position);
            checkBox.setOnClickListener(new ActionClickListener(21, this, rankHolder));
        } else {
            checkBox.setVisibility(View.GONE);
        }

        String avatarFile = item.summary;
        // A null or empty summary falls back to default.png, so the request always names a file.
        if (avatarFile == null || avatarFile.isEmpty()) {
            avatarFile = "default.png";
        }


        String fullAvatarUrl = "https://avatars-host.example/app/avatars/" + avatarFile;

        // The default avatar drawable shows while loading and on error, and DiskCacheStrategy.NONE
        // keeps these avatars out of Glide's disk cache.
        Glide.with(this.context)
                .load(fullAvatarUrl)
                .placeholder(R.drawable.defaultavatar).error(R.drawable.defaultavatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(rankHolder.iconView);

        card.setOnClickListener(new ActionClickListener(22, this, item));


        // Both branches set the background, so a reused row loses an old highlight. item.name must
        // not be null, while a null selectedUsername simply matches no row.
        if(item.name.equals(selectedUsername)){
            card.setBackgroundResource(R.drawable.layout_bg_green_dn);
        }
        else{
            card.setBackgroundResource(R.drawable.layout_bg_dn);

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the six views are looked up once here and reused on
        // every bind.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_ranklist, parent, false);
        CheckableItemHolder holder = new CheckableItemHolder(view);
        holder.checkBox = view.findViewById(R.id.checkBox);
        holder.containerView = view.findViewById(R.id.mycardview);
        holder.titleView = view.findViewById(R.id.txt_rank);
        holder.detailsView = view.findViewById(R.id.txt_name);
        holder.countView = view.findViewById(R.id.txt_score);
        holder.iconView = view.findViewById(R.id.imgAvatar);
        return holder;
    }
}
