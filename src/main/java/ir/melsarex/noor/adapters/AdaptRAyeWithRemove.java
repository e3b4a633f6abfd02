/*
 * Shows a removable list of verses: each row has the verse text, a "( sura number )" label and a
 * remove button. The remove button deletes the item from the list given at construction. That list
 * is shared with the caller, so removals show up both in getItems and in the caller's own
 * reference. Tapping the text or the label shows the full verse in a dialog.
 */
package ir.melsarex.noor.adapters;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdaptRAyeWithRemove  extends RecyclerView.Adapter<AdaptRAyeWithRemove.MyViewHolder> {
    private List<Ayeclass> Ayelist = new ArrayList<Ayeclass>();

    public AdaptRAyeWithRemove(List<Ayeclass> myDataset) {
        Ayelist.clear();
        Ayelist = myDataset;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cu_ayelist_withremove, parent, false);

        MyViewHolder vh = new MyViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ImageView imremove = holder.imremove;
        TextView txtMatnAye=holder.txtMatnAye;
        TextView txtsure=holder.txtsure;
        final AlertDialog.Builder alertDialogBuilder=holder.alertDialogBuilder;

        txtMatnAye.setText((Ayelist.get(position)).getAye());
        // Locale.US keeps the verse number in ASCII digits; a sura name X with verse 5 gives "( X
        // 5 )".
        txtsure.setText(String.format(Locale.US,"( %s %d )",Ayelist.get(position).getSname(),Ayelist.get(position).getAyeNumber()));

        // Removes by the position captured at bind time, then notifyDataSetChanged rebinds the
        // visible rows so their listeners take up the new positions.
        imremove.setOnClickListener(v -> {
            Ayelist.remove(position);
            notifyDataSetChanged();
        });
       txtsure.setOnClickListener(v -> {
            // Prefixing "" turns the verse text into a String; a null verse would show as "null".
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
        public ImageView imremove;
        AlertDialog.Builder alertDialogBuilder;

        public MyViewHolder(View v) {
            super(v);
            txtMatnAye =  (TextView)v.findViewById(R.id.txtmatneaye);
            txtsure =  (TextView)v.findViewById(R.id.lbl_count);
            imremove =  (ImageView)v.findViewById(R.id.btn_remove);
            // The builder is made once per holder and set up again on every tap.
            alertDialogBuilder= new AlertDialog.Builder(v.getContext());

        }
    }



}
