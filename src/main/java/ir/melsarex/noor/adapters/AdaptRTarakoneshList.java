/*
 * Lists transactions, one row per Tarakonesh item. Each row shows an amount labelled as a deposit
 * or a withdrawal in toman, a date string and a description.
 */
package ir.melsarex.noor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Tarakonesh;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class AdaptRTarakoneshList extends RecyclerView.Adapter<AdaptRTarakoneshList.MyViewHolder> {

    private List<Tarakonesh> tlist=new ArrayList<>();
    Context ct;

    /**
     * The caller's list is kept by reference. The stored context is not used for inflating,
     * because rows inflate from the parent's context.
     */
    public AdaptRTarakoneshList(List<Tarakonesh> tarakoneshlist,Context context){
        this.tlist.clear();
        this.tlist=tarakoneshlist;
        this.ct=context;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_tarakoneshlist,viewGroup,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {

        TextView price = myViewHolder.txtPrice;
        TextView date = myViewHolder.txtDate;
        TextView desc = myViewHolder.txtDesc;

        // getAddOrReduce 0 picks the deposit prefix "واریز: ", and any other value picks the
        // withdrawal prefix "برداشت: ". The text then reads prefix, price, then تومان.
        price.setText(MessageFormat.format("{0}{1} تومان",(tlist.get(i).getAddOrReduce() == 0) ? "واریز: " : "برداشت: ", tlist.get(i).getPrice()));
        date.setText(tlist.get(i).getShdate());
        desc.setText(tlist.get(i).getDesc());

    }

    @Override
    public int getItemCount() {
        return tlist.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPrice;
        TextView txtDate;
        TextView txtDesc;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtPrice=itemView.findViewById(R.id.txt_price);
            txtDate=itemView.findViewById(R.id.txt_date);
            txtDesc=itemView.findViewById(R.id.txt_desc);
        }
    }
}
