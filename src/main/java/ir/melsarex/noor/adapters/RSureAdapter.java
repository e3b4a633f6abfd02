/*
 * Shows a checklist of Sureclass items. Each checkbox mirrors and toggles the selected flag on the
 * matching item in the caller's list, so the caller reads the selection straight from that list
 * without any callback.
 */
package ir.melsarex.noor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Sureclass;

import java.util.ArrayList;

public class RSureAdapter extends RecyclerView.Adapter<RSureAdapter.MyViewHolder> {


    private ArrayList<Sureclass> surelist;

    public RSureAdapter(ArrayList<Sureclass> surelist) {
        this.surelist = new ArrayList<>();
        this.surelist.clear();
        // The adapter keeps the caller's list object itself, which is what lets the caller see the
        // toggled flags.
        this.surelist = surelist;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.cusotmsurelist, parent, false);

        return new MyViewHolder(view2);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        TextView txtonvan = holder.txtJonvan;
        CheckBox ch_aye = holder.chAye;

        // setChecked does not fire the OnClickListener below, so a recycled row can be reset from
        // the model without changing the model.
        ch_aye.setChecked(surelist.get(position).isSelected());

        // The tag records this binding's position. The click handler reads it back so that a
        // recycled checkbox updates the item it now shows.
        ch_aye.setTag(position);

        ch_aye.setOnClickListener(view -> {
            Integer pos = (Integer) ch_aye.getTag();
            // The handler inverts the stored flag instead of reading the checkbox. The two stay in
            // step because the box was set from the flag at bind time and toggles itself on each
            // click.
            surelist.get(pos).setSelected(!surelist.get(pos).isSelected());
        });
        txtonvan.setText(surelist.get(position).getName());


    }

    @Override
    public int getItemCount() {
        return surelist.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtJonvan;
        CheckBox chAye;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtJonvan = itemView.findViewById(R.id.txtjabeonvan);
            chAye = itemView.findViewById(R.id.checkBox);
        }

    }
}
