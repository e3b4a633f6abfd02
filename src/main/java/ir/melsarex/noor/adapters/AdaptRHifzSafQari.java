/*
 * Shows a list of reciters and makes a tapped reciter the current one. Each row shows a name, a
 * drawable looked up by the reciter's path, and a download marker. A tap runs selectQari, which
 * saves the choice through UserDb and reads the current reciter back through ContentsDb. It then
 * stores that reciter's path, broadcasts a change and sets static state on ActivityHifzSafhe
 * before hiding the list.
 */
package ir.melsarex.noor.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.ActivityHifzSafhe;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Qari;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.UserDb;

import java.util.ArrayList;

public class AdaptRHifzSafQari extends RecyclerView.Adapter<AdaptRHifzSafQari.MyViewHolder> {

    private ArrayList<Qari> qarilist=new ArrayList<>();
    /**
     * Set in onCreateViewHolder from the parent's context, so binding and selectQari rely on a
     * view holder having been created first.
     */
    private Context ct;
    UserDb db;
    ContentsDb cdb;

    public AdaptRHifzSafQari(ArrayList<Qari> qarilist, UserDb udb, ContentsDb cdb){
        this.qarilist.clear();
        // The caller's list is kept by reference, so the caller's later changes show after a
        // notify.
        this.qarilist=qarilist;
        this.db=udb;
        this.cdb=cdb;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,int i) {
        View v=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customqarilist,viewGroup,false);
        ct=viewGroup.getContext();
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {

        final Qari qari = qarilist.get(position);

        final TextView txtqariname=myViewHolder.qariName;
        final ImageView qariimage=myViewHolder.qariImage;
        final ConstraintLayout custlayout = myViewHolder.linearLayout2;
        final ImageView btndl=myViewHolder.btndl;


        txtqariname.setText(qari.getName());
        // getIdentifier returns the id of a drawable named exactly like the reciter's path, or 0
        // when none exists; the same id is handed to the activity on selection.
        final int qariimageid = ct.getResources().getIdentifier(qari.getPath(),"drawable",ct.getPackageName());
        qariimage.setImageResource(qariimageid);

        // The marker shows only for downloaded reciters, and INVISIBLE keeps its space in the row.
        if (qari.isDownloaded() == false)
            btndl.setVisibility(View.INVISIBLE);
        else
            btndl.setVisibility(View.VISIBLE);


        custlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectQari(qari.getId(),qariimageid);

            }
        });
    }

    @Override
    public int getItemCount() {
        return qarilist.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView qariName;
        ImageView qariImage;
        ImageView btndl;
        ConstraintLayout linearLayout2;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            qariName=itemView.findViewById(R.id.txtqariname);
            qariImage=itemView.findViewById(R.id.qariimage);
            linearLayout2 = itemView.findViewById(R.id.linearLayout2);
            btndl = itemView.findViewById(R.id.img_download);
        }
    }

    private void selectQari(int qariId,int qariimageid){

        Log.e("pos",qariId+" "+qariId);
        // The Qari published below comes from ContentsDb after this update, not from the list
        // item. The chained assignment sets the activity's static field and the local used for
        // storage.
        db.updateQariId(qariId);

        Qari qari = ActivityHifzSafhe.qari = cdb.getQariFromSettings();

        SharedStorageUtils storage = new SharedStorageUtils(ct);
        storage.storeQari(qari.getPath());

        // The broadcast goes out only after the new path is in shared storage.
        Intent intent = new Intent("ir.melsarex.noor.audioplayer.changeqari");
        ct.sendBroadcast(intent);

        ActivityHifzSafhe.wasfirstcheckofdownload = false;
        ActivityHifzSafhe.qariImageId = qariimageid;
        ActivityHifzSafhe.hideQariList();
        notifyDataSetChanged();
    }


}
