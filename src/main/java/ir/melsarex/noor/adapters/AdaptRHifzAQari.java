/*
 * Shows reciters (Qari) as rows with a name, a drawable found by name, and a download marker that
 * is visible only for downloaded reciters. Tapping the name, the picture or the row reports the
 * chosen Qari and its drawable id to the QariChaned listener, then rebinds all rows.
 */
package ir.melsarex.noor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Qari;
import ir.melsarex.noor.helpers.QariChaned;

import java.util.ArrayList;

public class AdaptRHifzAQari extends RecyclerView.Adapter<AdaptRHifzAQari.MyViewHolder> {

    private ArrayList<Qari> qarilist ;
    private Context ct;
    QariChaned qariChanedListener;

    public AdaptRHifzAQari(ArrayList<Qari> myDataset, int Qaripos, QariChaned listener) {
        qarilist = new ArrayList<>();
        qarilist.clear();
        qarilist = myDataset;
        qariChanedListener=listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customqarilist, parent, false);
        MyViewHolder mhv = new MyViewHolder(v);
        // The context is taken from the parent here, so ct is already set when onBindViewHolder
        // uses it.
        ct=parent.getContext();
        return mhv;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextView qariName=holder.qariName;
        ImageView qariImage=holder.qariImage;
        FrameLayout custlayout=holder.custlayout;
        ImageView btndl=holder.btndl;

        qariName.setText(qarilist.get(position).getName());
        // getPath is used as a drawable resource name, and getIdentifier returns 0 when no
        // drawable of that name exists.
        int id = ct.getResources().getIdentifier(qarilist.get(position).getPath(),
                "drawable", ct.getPackageName());
        qariImage.setImageResource(id);

        // INVISIBLE, unlike GONE, keeps the marker's space in the layout.
        if(qarilist.get(position).isDownloaded()) btndl.setVisibility(View.VISIBLE);
        else btndl.setVisibility(View.INVISIBLE);

        // All three views call selectQari with the same position and id, so tapping any of them
        // selects the row.
        qariName.setOnClickListener(v -> {
            selectQari(position,id);
        });
        qariImage.setOnClickListener(v -> {
            selectQari(position,id);
        });
        custlayout.setOnClickListener(v -> {
            selectQari(position,id);
        });


    }

    @Override
    public int getItemCount() {
        return qarilist.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView qariName;
        ImageView qariImage;
        FrameLayout custlayout;
        ImageView btndl;

        public MyViewHolder(View v) {
            super(v);
            qariName = (TextView) v.findViewById(R.id.txtqariname);
            qariImage = (ImageView) v.findViewById(R.id.qariimage);
            custlayout = (FrameLayout) v.findViewById(R.id.mycardview);
            btndl = (ImageView) v.findViewById(R.id.img_download);
        }
    }

    /**
     * The listener is told first, then notifyDataSetChanged rebinds every row.
     */
    private void selectQari(int position,int id) {
        qariChanedListener.onQariChaned(qarilist.get(position),id);
        notifyDataSetChanged();
    }
}
