/*
 * Shows the same reciter list and selection flow as AdaptRHifzSafQari, but publishes the choice to
 * static state on QuranPage. A tap on the name, the picture or the card frame calls selectQari
 * with the row's position. selectQari reads the reciter's id from the list at click time and saves
 * it through UserDb. It then reads the current reciter back through ContentsDb, stores its path
 * and broadcasts the change. Last, it clears QuranPage's check flags and hides the list.
 */
package ir.melsarex.noor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.QuranPage;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Qari;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.UserDb;

import java.util.ArrayList;

public class AdaptRQuranPage extends RecyclerView.Adapter<AdaptRQuranPage.MyViewHolder> {

    private ArrayList<Qari> qarilist=new ArrayList<>();
    private Context ct;
    UserDb db;
    ContentsDb cdb;

    public AdaptRQuranPage(ArrayList<Qari> qarilist,UserDb udb, ContentsDb cdb){
        this.qarilist.clear();
        this.qarilist=qarilist;
        this.db=udb;
        this.cdb=cdb;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.customqarilist,parent,false);
        // Later calls such as selectQari use this context, so they run only after a holder exists.
        ct=parent.getContext();
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final TextView txtqariname=holder.qariName;
        final ImageView qariimage=holder.qariImage;
        final FrameLayout custlayout = holder.custlayout;
        final ImageView btndl=holder.btndl;


        txtqariname.setText(qarilist.get(position).getName());
        // This looks up a drawable named after the reciter's path; getIdentifier gives 0 when no
        // such drawable exists.
        final int qariimageid = ct.getResources().getIdentifier(qarilist.get(position).getPath(), "drawable", ct.getPackageName());
        qariimage.setImageResource(qariimageid);

        if (qarilist.get(position).isDownloaded() == false)
            btndl.setVisibility(View.INVISIBLE);
        else
            btndl.setVisibility(View.VISIBLE);


        // All three targets call the same method with the position captured at bind time; the id
        // is read from qarilist only when the tap happens.
        txtqariname.setOnClickListener(v -> selectQari(position, qariimageid));
        qariimage.setOnClickListener(v -> selectQari(position, qariimageid));
        custlayout.setOnClickListener(v -> selectQari(position, qariimageid));
    }

    @Override
    public int getItemCount() {
        return qarilist.size();
    }

    private void selectQari(int position,int qariimageid){

        int qariId = qarilist.get(position).getId();
        db.updateQariId(qariId);

        // QuranPage.qari and the local both get the reciter returned after the update, and its
        // path is then written to shared storage.
        Qari qari = QuranPage.qari = cdb.getQariFromSettings();

        SharedStorageUtils storage = new SharedStorageUtils(ct);
        storage.storeQari(qari.getPath());

        Intent intent = new Intent("ir.melsarex.noor.audioplayer.changeqari");
        ct.sendBroadcast(intent);

        QuranPage.wasfirstcheckofdownload = false;
        // Unlike the Hifz adapter, this one also resets FirstAudioCheck along with
        // wasfirstcheckofdownload.
        QuranPage.FirstAudioCheck = false;
        QuranPage.qariImageId = qariimageid;
        QuranPage.hideQariList();
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView qariName;
        ImageView qariImage;
        ImageView btndl;
        FrameLayout custlayout;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            qariName=itemView.findViewById(R.id.txtqariname);
            qariImage=itemView.findViewById(R.id.qariimage);
            custlayout = itemView.findViewById(R.id.mycardview);
            btndl = itemView.findViewById(R.id.img_download);

        }
    }
}
