/*
 * Shows verses with a checkbox each so the user can pick a subset. Each choice is stored on its
 * Ayeclass through setSelected, and the caller reads the choices back through getItems, which
 * returns the list given at construction. Tapping the verse text or its sura label opens a dialog
 * with the full verse.
 */
package ir.melsarex.noor.adapters;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdaptRAyeWithCheckBox extends RecyclerView.Adapter<AdaptRAyeWithCheckBox.MyViewHolder> {
    private List<Ayeclass> Ayelist = new ArrayList<Ayeclass>();
    public AdaptRAyeWithCheckBox(List<Ayeclass> myDataset) {
        Ayelist.clear();
        this.Ayelist = myDataset;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cu_ayelist_withcheckbox, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextView txtMatnAye=holder.txtMatnAye;
        TextView txtsure=holder.txtsure;
        AlertDialog.Builder alertDialogBuilder=holder.alertDialogBuilder;

        txtMatnAye.setText((Ayelist.get(position)).getAye());
        // Locale.US keeps the number in ASCII digits whatever the device locale, giving a label
        // such as "( name 12 )".
        txtsure.setText(String.format(Locale.US,"( %s %d )",Ayelist.get(position).getSname(),Ayelist.get(position).getAyeNumber()));

        // The checked state comes from the model and not from the recycled view, so a reused row
        // never carries another verse's tick.
        holder.chAye.setChecked(Ayelist.get(position).isSelected());
        // The position is stored in the tag and read back on click, and the listener flips the
        // model's flag to match the new tick.
        holder.chAye.setTag(position);
        holder.chAye.setOnClickListener(view -> {
            Integer pos = (Integer)  holder.chAye.getTag();
            Ayelist.get(pos).setSelected(!Ayelist.get(pos).isSelected());
        });


        txtsure.setOnClickListener(v -> {
            // This builder belongs to the holder and is reused on every tap; setMessage and
            // setPositiveButton overwrite the earlier values before each new dialog is created.
            alertDialogBuilder.setMessage("" + Ayelist.get(position).getAye())
                    .setPositiveButton("تایید",
                            (dialog, id) -> {
                            });
            alertDialogBuilder.create().show();
         });

        txtMatnAye.setOnClickListener(v -> {
            alertDialogBuilder.setMessage("" + Ayelist.get(position).getAye())
                    .setPositiveButton("تایید",
                            (dialog, id) -> {

                            });
            alertDialogBuilder.create().show();

        });
    }

    public List<Ayeclass> getItems() {
        return Ayelist;
    }

    @Override
    public int getItemCount() {
        return Ayelist.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtMatnAye,txtsure;
        CheckBox chAye;
        AlertDialog.Builder alertDialogBuilder;

        public MyViewHolder(View v) {
            super(v);
            txtMatnAye =  (TextView)v.findViewById(R.id.txtmatneaye);
            txtsure =  (TextView)v.findViewById(R.id.lbl_count);
            chAye=(CheckBox) v.findViewById(R.id.checkBox);
            // One builder is made per holder, from the row's own context.
            alertDialogBuilder= new AlertDialog.Builder(v.getContext());

        }
    }



}
