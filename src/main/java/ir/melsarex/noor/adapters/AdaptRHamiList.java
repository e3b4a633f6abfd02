/*
 * Lists supporters (Hami) with a name, an amount, an optional description and a date, each trimmed
 * before display. When the trimmed description is empty, the description view is hidden.
 */
package ir.melsarex.noor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Hami;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

public class AdaptRHamiList extends RecyclerView.Adapter<AdaptRHamiList.ViewHolder> {
    private List<Hami> mDataset;
    private Context mContext;

    public AdaptRHamiList(Context mContext,List<Hami> mdataset){
        this.mContext=mContext;
        this.mDataset=mdataset;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public TextView txtAmout;
        public TextView txtDesc;
        public TextView txtDate;

        public ViewHolder(View v) {
            super(v);
            txtName = (TextView) v.findViewById(R.id.txt_name);
            txtAmout = (TextView) v.findViewById(R.id.txt_price);
            txtDesc = (TextView) v.findViewById(R.id.txt_desc);
            txtDate = (TextView) v.findViewById(R.id.txt_date);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cu_hamilist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Hami temphami=mDataset.get(position);
        holder.txtName.setText(temphami.getName().trim());

        // The amount is divided by 10 using integer division and then grouped with commas; 1234567
        // gives "123,456", and " تومان" is appended after it.
        String strpield= String.format(Locale.US, "%,d",temphami.getAmount()/10, Locale.ENGLISH);
        strpield+=" تومان";
        holder.txtAmout.setText(strpield);

        holder.txtDesc.setText(temphami.getDescription().trim());
        // MessageFormat wraps the trimmed date as "( date )".
        holder.txtDate.setText(MessageFormat.format("( {0} )", temphami.getPrettyDate().trim()));

        // Visibility is set in both branches, so a recycled row that hid its description shows it
        // again for the next supporter.
        if(temphami.getDescription().trim().equals("")){
            holder.txtDesc.setVisibility(View.GONE);
        }
        else{
            holder.txtDesc.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
