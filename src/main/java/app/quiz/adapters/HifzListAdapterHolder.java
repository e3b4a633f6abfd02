package app.quiz.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;

import app.network.callbacks.ActionClickListener;
import app.noor.listeners.DialogItemClickListener;
import app.ui.adapters.MemberActionListener;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.QuizQuestion;
import ir.melsarex.noor.ui.quiz.Utils.WinnerEntry;

/**
 * Two lists in one adapter, chosen by mode.
 * <ul>
 * <li>mode 0: the winners of an award (items are WinnerEntry): name, description and avatar; a tap
 * opens the winner's profile (ActionClickListener 23); from threshold (user type) 5 on, the delete
 * icon removes the winner (MemberActionListener 3, through apiRequest).</li>
 * <li>mode 1: the avatar grid of ActivityAvatar (items are QuizQuestion: text = file name,
 * type = minimum score, explanation = description); an avatar above the user's score shows a
 * lock; a tap goes to DialogItemClickListener 3 with the callback.</li>
 * </ul>
 * Avatar pictures are read from assets/Profiles/&lt;file name&gt;.png.
 */
public final class HifzListAdapterHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public ArrayList items = new ArrayList();
    public Context context;
    /** mode 1: the user's score (mb_score). */
    public int score;
    /** mode 1: handed to DialogItemClickListener 3. */
    public Object callback;
    /** mode 0: the user's type; from 5 on winners can be removed. */
    public int threshold;
    /** mode 0: the ApiRequest the remove request goes through. */
    public Object apiRequest;

    public HifzListAdapterHolder(int mode) {
        this.mode = mode;
    }

    /** Redraws every row. */
    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = this.mode == 1 ? R.layout.cu_avatar : R.layout.cu_winnerlist;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        if (this.mode == 1) {
            QuizQuestion avatar = (QuizQuestion) this.items.get(position);
            ((TextView) row.findViewById(R.id.tv_desc)).setText(avatar.explanation != null ? avatar.explanation : "");
            showAsset((ImageView) row.findViewById(R.id.imageAvatar), avatar.text);
            // Locked while the user's score is below the avatar's minimum score.
            row.findViewById(R.id.imageLock).setVisibility(this.score < avatar.type ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.avlay).setOnClickListener(new DialogItemClickListener(position, 3, this.callback));
        } else {
            WinnerEntry winner = (WinnerEntry) this.items.get(position);
            ((TextView) row.findViewById(R.id.txtName)).setText(winner.name);
            TextView descView = row.findViewById(R.id.txtDesc);
            if (winner.desc != null && winner.desc.length() > 1) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(winner.desc);
            } else {
                descView.setVisibility(View.GONE);
            }
            showAsset((ImageView) row.findViewById(R.id.imgAvatar), winner.file_name);
            row.findViewById(R.id.fl_award).setOnClickListener(new ActionClickListener(23, this, winner));
            View deleteView = row.findViewById(R.id.img_delete);
            deleteView.setVisibility(this.threshold >= 5 ? View.VISIBLE : View.GONE);
            deleteView.setOnClickListener(new MemberActionListener(this, winner, position, 3));
        }
    }

    /** Shows assets/Profiles/name.png, or the default avatar when there is none. */
    public final void showAsset(ImageView view, String name) {
        try (InputStream in = this.context.getAssets().open("Profiles/" + (name == null || name.isEmpty() ? "defaultavatar" : name) + ".png")) {
            view.setImageDrawable(Drawable.createFromStream(in, null));
        } catch (Exception e) {
            view.setImageResource(R.drawable.defaultavatar);
        }
    }
}
