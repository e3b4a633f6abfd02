/*
 * Binds each verse found by a search to a row showing its text and its surah name with verse
 * number, and opens the Quran page viewer when a row is tapped. The verse list, a map keyed by
 * integer and a page-number list all arrive through the constructor. The map and page list are not
 * used to draw rows; they are written into static fields of QuranPage just before that activity is
 * started. Each row's checkbox is hidden, but clicking it would still toggle the selection flag on
 * the matching list item.
 */
package ir.melsarex.noor.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.QuranPage;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class RAyeOfSearch extends RecyclerView.Adapter<RAyeOfSearch.MyViewHolder> {
    private List<Ayeclass> Ayelist = new ArrayList<>();
    /**
     * Handed on to QuranPage.tempmap when a row is tapped; the constructor replaces this TreeMap
     * with the map the caller passes, so key order is whatever that map provides.
     */
    Map<Integer, ArrayList<Ayeclass>> Ayemaps = new TreeMap<>();
    ArrayList<Integer> pagenumberlist = new ArrayList<>();

    private Context context;

    // holds the views of one search result row
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtMatnAye;
        TextView txtsure;
        CheckBox chAye;
        FrameLayout flayout;
        AlertDialog.Builder alertDialogBuilder;

        public MyViewHolder(View view) {
            super(view);
            txtMatnAye = (TextView) view.findViewById(R.id.txtmatneaye);
            txtsure = (TextView) view.findViewById(R.id.lbl_sure);
            chAye = (CheckBox) view.findViewById(R.id.checkBox);
            flayout = (FrameLayout) view.findViewById(R.id.mycardview);
            alertDialogBuilder = new AlertDialog.Builder(view.getContext());
        }
    }

    public RAyeOfSearch(List<Ayeclass> nlist, Context context, Map<Integer, ArrayList<Ayeclass>> map, ArrayList<Integer> pagenumberlist) {
        this.Ayelist.clear();
        this.context = context;
        this.Ayelist = nlist;
        this.Ayemaps = map;
        this.pagenumberlist = pagenumberlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_search_ayat_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        TextView txtmatn = holder.txtMatnAye;
        TextView txtsure = holder.txtsure;
        FrameLayout flayout = holder.flayout;
        final RAyeOfSearch.MyViewHolder mholder = holder;
        final Ayeclass ayeclass = Ayelist.get(position);
        final AlertDialog.Builder alertDialogBuilder = holder.alertDialogBuilder;


        txtmatn.setText(ayeclass.getAye());
        // Locale.US keeps the verse number in Western digits whatever the device locale, so the
        // label is the surah name, a space, then for example 5.
        txtsure.setText(String.format(Locale.US, "%s %d", ayeclass.getSname(), ayeclass.getAyeNumber()));
        mholder.chAye.setVisibility(View.GONE);
        mholder.chAye.setChecked(ayeclass.isSelected());
        // The tag is rewritten on every bind, so the click handler reads the position this
        // recycled view currently shows rather than one from an earlier bind.
        mholder.chAye.setTag(position);
        mholder.chAye.setOnClickListener(v -> {
            Integer pos = (Integer) mholder.chAye.getTag();
            Ayelist.get(pos).setSelected(!Ayelist.get(pos).isSelected());
        });
        flayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, QuranPage.class);
            intent.putExtra("projectid", 0);
            intent.putExtra("ayetogo", ayeclass.getPositionInPage());
            // These static fields must be assigned before startActivity so they already hold this
            // search's map, page list and target page when QuranPage is launched; the intent
            // itself only carries projectid 0 and the verse's position in its page.
            QuranPage.tempmap = Ayemaps;
            QuranPage.temppagelist = pagenumberlist;
            QuranPage.pageToGo = ayeclass.getPage();
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return Ayelist.size();
    }
}
