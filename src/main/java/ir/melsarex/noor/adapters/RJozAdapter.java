/*
 * Shows a checklist of joz names and toggles each item's selected flag when its checkbox is
 * tapped. The list is the caller's own object, so the caller reads the selection straight from its
 * items after the user is done.
 */
package ir.melsarex.noor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Jozclass;

import java.util.ArrayList;

public class RJozAdapter extends RecyclerView.Adapter<RJozAdapter.MyViewHolder> {

    /**
     * Holds the list passed to the constructor, not a copy.
     */
    private ArrayList<Jozclass> jozlist = new ArrayList<>();

    public RJozAdapter(ArrayList<Jozclass> categories) {
        jozlist.clear();
        jozlist = categories;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cusotmsurelist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        TextView txtJonvan = holder.txtJonvan;
        CheckBox chAye = holder.chAye;

        // setChecked does not fire the click listener, so restoring a recycled row's state does
        // not flip any item.
        chAye.setChecked(jozlist.get(position).isSelected());
        // The tag carries the row position, which the click listener reads back.
        chAye.setTag(position);

        chAye.setOnClickListener(v -> {
            int pos = (Integer) chAye.getTag();
            // The model flag is flipped rather than copied from the checkbox; the two stay in step
            // because each click also toggles the checkbox.
            jozlist.get(pos).setSelected(!jozlist.get(pos).isSelected());
        });

        txtJonvan.setText(jozlist.get(position).getName());
    }

    @Override
    public int getItemCount() {

        return jozlist.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox chAye;
        TextView txtJonvan;

        public MyViewHolder(View viewItem) {
            super(viewItem);

            // The layout reuses the view ids txtjabeonvan and checkBox.
            txtJonvan = viewItem.findViewById(R.id.txtjabeonvan);
            chAye = viewItem.findViewById(R.id.checkBox);
        }
    }
}
