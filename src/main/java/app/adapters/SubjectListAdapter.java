/*
 * Lists Reciter items as customsubjectlist rows, each with a title and two buttons.
 * onCreateViewHolder finds the three views once; onBindViewHolder fills the title and button text
 * from the item's url, count, total and rank, then attaches listeners that get this adapter and
 * the row position. findActivity is a static helper for walking a Context to its Activity.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.model.Reciter;
import app.noor.listeners.DialogItemClickListener;
import app.ui.adapters.MemberActionListener;

import ir.melsarex.noor.R;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class SubjectListAdapter extends RecyclerView.Adapter {
    public ArrayList<Reciter> items;
    public final boolean isinselection;

    public SubjectListAdapter(ArrayList<Reciter> items, boolean selection) {
        // The empty list built here is replaced two lines later, so the adapter holds the caller's
        // list object.
        this.items = new ArrayList<>();
        this.items.clear();
        this.items = items;
        this.isinselection = selection;
    }

    // Unwraps context wrappers until an Activity is found.
    public static Activity findActivity(Context context) {
        // Recursion stops at null, at the first Activity, or at a context that is neither, which
        // yields null.
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {

        SubjectViewHolder holder = (SubjectViewHolder) rawHolder;

        // total (the subject type) == 1 hides the sub-category button. The text is still set, so a recycled row
        // never keeps a stale count.
        if (this.items.get(position).total == 1) {
            holder.subButton.setVisibility(View.GONE);
            holder.subButton.setText("زیردسته ها ");
        } else {
            holder.subButton.setText("زیردسته ها " + this.items.get(position).count);
            holder.subButton.setVisibility(View.VISIBLE);
        }

        // rank below 1 shows url alone and hides the verses button; otherwise rank is added in
        // parentheses, so rank 3 gives url + " (3 آیه)". Both branches set visibility, so a
        // recycled row resets.
        if (this.items.get(position).rank < 1) {
            holder.titleView.setText(this.items.get(position).url);
            holder.ayatButton.setVisibility(View.GONE);
        } else {
            holder.titleView.setText(this.items.get(position).url + " (" + this.items.get(position).rank + " آیه)");
            holder.ayatButton.setVisibility(View.VISIBLE);
        }

        // Both listeners get the position as bound here and code 6; the verses button's listener
        // also gets the holder.
        holder.subButton.setOnClickListener(new DialogItemClickListener(position, 6, this));
        holder.ayatButton.setOnClickListener(new MemberActionListener(this, position, holder, 6));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.customsubjectlist, parent, false);
        SubjectViewHolder holder = new SubjectViewHolder(root);

        holder.titleView = root.findViewById(R.id.txthefzonvan);
        holder.subButton = root.findViewById(R.id.btn_sub);
        holder.ayatButton = root.findViewById(R.id.btn_showayat);

        return holder;
    }
}
