/*
 * Shows a list of PayRequest records, one row per entry, in rows inflated from cu_payrequsetlist.
 * The adapter keeps the caller's list reference, so the row count is that list's size at each
 * getItemCount call. The Context is used only to read the colors and drawables for the state
 * badge. MyViewHolder looks up the row views once. onBindViewHolder then fills them from the entry
 * at the given position: the price and admin reply are formatted with MessageFormat, and the
 * numeric state is mapped to a label, a text color and an icon.
 */
package ir.melsarex.noor.Quiz.AdaptersQ;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.PayRequest;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class AdaptRPayRequsetList extends RecyclerView.Adapter<AdaptRPayRequsetList.MyViewHolder> {
    /**
     * The caller's list, not a copy, so it is read live by every bind and count.
     */
    private List<PayRequest> tlist;

    Context ct;

    public AdaptRPayRequsetList(List<PayRequest> tlist, Context c) {
        this.tlist = new ArrayList<>();
        this.tlist.clear();
        this.tlist = tlist;
        this.ct = c;
    }


    //Constructor End

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutview = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_payrequsetlist, parent, false);
        return new MyViewHolder(layoutview);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TextView txtPrice = holder.txtPrice;
        TextView txtDate = holder.txtDate;
        TextView txtDesc = holder.txtDesc;
        TextView txtType = holder.txtType;
        TextView txtState = holder.txtState;
        TextView txtAdminDesc = holder.txtAdminDesc;

        ImageView imState = holder.imState;

        // MessageFormat puts the price into the {0} slot before the currency word; a numeric price
        // is formatted with the locale's grouping, e.g. 15000 becomes 15,000.
        txtPrice.setText(MessageFormat.format("{0} تومان", tlist.get(position).getPrice()));
        txtDate.setText(tlist.get(position).getShdate());
        txtDesc.setText(tlist.get(position).getDesc());

        // An empty admin reply hides the line with GONE, so it takes no space. Otherwise the text
        // is set and the view is made visible again, which is needed because a recycled holder may
        // have been hidden by an earlier row.
        if (tlist.get(position).getAdminDesc().equals(""))
            txtAdminDesc.setVisibility(View.GONE);
        else {
            txtAdminDesc.setText(MessageFormat.format("پاسخ: {0}", tlist.get(position).getAdminDesc()));
            txtAdminDesc.setVisibility(View.VISIBLE);
        }
        // States 0, 1 and 2 each pick a label, a color from the colorpicker library's palette and
        // an icon. States 0 and 1 share the check-circle icon and differ only in label and color,
        // while 2 uses the delete icon.
        if (tlist.get(position).getState() == 0) {
            txtState.setText("درحال بررسی");
            txtState.setTextColor(ct.getResources().getColor(petrov.kristiyan.colorpicker.R.color.color3));
            imState.setImageDrawable(ct.getResources().getDrawable(R.drawable.ic_check_circle));
        } else if (tlist.get(position).getState() == 1) {
            txtState.setText("انجام شده");
            txtState.setTextColor(ct.getResources().getColor(petrov.kristiyan.colorpicker.R.color.color7));
            int ic_delete = R.drawable.ic_check_circle;
            imState.setImageDrawable(ct.getResources().getDrawable(ic_delete));

        } else if (tlist.get(position).getState() == 2) {
            txtState.setText("رد شده");
            txtState.setTextColor(ct.getResources().getColor(petrov.kristiyan.colorpicker.R.color.color4));
            int ic_delete = R.drawable.ic_delete;
            imState.setImageDrawable(ct.getResources().getDrawable(ic_delete));

        }
        // The type label is the name of the request's RType object.
        txtType.setText(tlist.get(position).getRType().getName());

    }

    @Override
    public int getItemCount() {
        return tlist.size();
    }





    /**
     * Caches the row's views once per inflated layout so that binding does not repeat
     * findViewById; each id must exist in cu_payrequsetlist.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtPrice;

        TextView txtDate;
        TextView txtDesc;
        public TextView txtType;
        public TextView txtState;
        public ImageView imState;
        public TextView txtAdminDesc;

        public MyViewHolder(final View v) {
            super(v);
            txtPrice = (TextView) v.findViewById(R.id.txt_price);
            txtDate = (TextView) v.findViewById(R.id.txt_date);
            txtDesc = (TextView) v.findViewById(R.id.txt_desc);
            txtType = (TextView) v.findViewById(R.id.txt_type);
            txtState = (TextView) v.findViewById(R.id.txt_state);
            imState = (ImageView) v.findViewById(R.id.img_state);
            txtAdminDesc = (TextView) v.findViewById(R.id.txt_admindesc);

        }


    }
}
