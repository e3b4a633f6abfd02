/*
 * Lists verses (Ayeclass) in a RecyclerView, showing each verse's text, its verse number and its
 * sura name. Tapping a row opens a dialog with the full verse text. The Context given at
 * construction builds that dialog, so it has to be one that can show dialogs, such as an Activity.
 */
package ir.melsarex.noor.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;

import java.util.ArrayList;
import java.util.List;

public class AdaptRAyeOfJabe  extends RecyclerView.Adapter<AdaptRAyeOfJabe.MyViewHolder> {

    private List<Ayeclass> Ayelist = new ArrayList<Ayeclass>();
    Context ct;
    public AdaptRAyeOfJabe(List<Ayeclass> myDataset, Context c) {
        Ayelist.clear();
        Ayelist = myDataset;
        ct=c;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cusotmayeofjabelist, parent, false);

        MyViewHolder vh = new MyViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextView txtMatnAye=holder.txtMatnAye;
        TextView txtAyenumber=holder.txtAyenumber;
        TextView txtsure=holder.txtsure;
        LinearLayout lay=holder.lay;

        // This is final so the click listener below shows the verse bound now, captured with this
        // row.
        final Ayeclass oneAye=Ayelist.get(position);

        txtMatnAye.setText(oneAye.getAye());
        // The number is turned into a String first, because an int passed straight to setText is
        // read as a string resource id.
        txtAyenumber.setText(String.valueOf(oneAye.getAyeNumber()));
        txtsure.setText(oneAye.getSname());

        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(ct);
                // The dialog cannot be cancelled, so the confirm button is the only way to close
                // it; its handler is empty and only lets the dialog dismiss.
                dialog.setMessage(oneAye.getAye()).setCancelable(false)
                        .setTitle("متن آیه")
                        .setPositiveButton("تایید",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });

                AlertDialog alertDialog = dialog.create();
                alertDialog.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return Ayelist.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtMatnAye;
        TextView txtAyenumber;
        TextView txtsure;
        LinearLayout lay;


        public MyViewHolder(View v) {
            super(v);
            // In this layout, lbl_date holds the verse number and lbl_count holds the sura name.
            txtMatnAye =  (TextView)v.findViewById(R.id.txtmatneaye);
            txtAyenumber =  (TextView)v.findViewById(R.id.lbl_date);
            txtsure =  (TextView)v.findViewById(R.id.lbl_count);
            lay =  (LinearLayout)v.findViewById(R.id.lay_all);
        }
    }

}
