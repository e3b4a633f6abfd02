/*
 * Shows one row per reciter with a name and a picture, and opens the per-reciter download list
 * screen when a row is tapped. The picture is found by name: each reciter's path string is
 * resolved at bind time to a drawable resource id in the app's own package. That id is passed on
 * to the next screen together with the reciter id, so the next screen gets the picture without
 * looking it up again. The context used for lookups and navigation is captured in
 * onCreateViewHolder, which RecyclerView runs before it binds any holder.
 */
package ir.melsarex.noor.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.ListOfJozForDl2;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.Qari;
import ir.melsarex.noor.helpers.UserDb;

import java.util.ArrayList;
import java.util.List;

public class RDLQariAdapter extends RecyclerView.Adapter<RDLQariAdapter.MyViewHolder> {
    private ArrayList<Qari> qarilist = new ArrayList<>();
    private Context ct;
    private List<Ayeclass> ayelist = new ArrayList<>();
    UserDb db;
    private AppCompatActivity ac;
    String projectORjoztablename;
    int projectid = 0;
    ProgressBar mProgressBar;
    AlertDialog.Builder mbuilder2;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView qariName;
        ImageView qariImage;
        FrameLayout custlayout;

        public MyViewHolder(View view) {
            super(view);
            qariName = (TextView) view.findViewById(R.id.txtqariname);
            qariImage = (ImageView) view.findViewById(R.id.qariimage);
            custlayout = (FrameLayout) view.findViewById(R.id.mycardview);

        }
    }


    public RDLQariAdapter(ArrayList<Qari> mqarilist) {
        this.qarilist.clear();
        // The caller's list is kept as is, so the row count follows whatever that list holds when
        // getItemCount is asked.
        this.qarilist = mqarilist;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_dl_qari, parent, false);
        // The adapter has no context of its own, so the parent's context is stored here for
        // resource lookups in bind and for starting the next activity in the click handler.
        ct = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final TextView txt = holder.qariName;
        ImageView qariimg = holder.qariImage;
        FrameLayout custlayout = holder.custlayout;

        txt.setText(qarilist.get(position).getName());

        // getIdentifier matches the path string against drawable resource names in this package
        // and gives 0 when no drawable has that name.
        int imagid = ct.getResources().getIdentifier(qarilist.get(position).getPath(), "drawable", ct.getPackageName());

        qariimg.setImageResource(imagid);


        custlayout.setOnClickListener(v -> {

            Intent gotoNextA = new Intent(ct, ListOfJozForDl2.class);
            // The reciter is read from the list at tap time using the position captured when the
            // row was bound; each rebind installs a new listener with the then-current position.
            gotoNextA.putExtra("qariid", qarilist.get(position).getId());
            gotoNextA.putExtra("qariimage", imagid);
            ct.startActivity(gotoNextA);
        });
    }

    @Override
    public int getItemCount() {
        return qarilist.size();
    }
}
