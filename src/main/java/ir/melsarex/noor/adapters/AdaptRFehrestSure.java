/*
 * Builds the sura index: each row shows a sura's verse count, its juz, its number, and a name
 * image read from assets at sure/<id>.png. Tapping a row opens QuranPage, passing the sura id as
 * the "gotofirstaye" extra. The page list, the verse map and the target page go through
 * QuranPage's static fields, which are set before startActivity so they hold the tapped row's
 * values when the activity starts.
 */
package ir.melsarex.noor.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.QuranPage;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.Sureclass;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AdaptRFehrestSure extends RecyclerView.Adapter<AdaptRFehrestSure.MyViewHolder> {

    private ArrayList<Sureclass> surelist = new ArrayList<>();
    /**
     * The constructor replaces this with the caller's list; the adapter only hands it on to
     * QuranPage.
     */
    private ArrayList<Integer> Adappagenumberlist=new ArrayList<>();
    /**
     * The constructor replaces this with the caller's map; the adapter only hands it on to
     * QuranPage.
     */
    private Map<Integer, ArrayList<Ayeclass>> AdapAyemaps = new TreeMap<>();
    private Context context;

    public AdaptRFehrestSure(ArrayList<Sureclass> myDataset,Context c,ArrayList<Integer> pagenumberlist,Map<Integer, ArrayList<Ayeclass>> mapsAye) {
        surelist.clear();
        surelist = myDataset;
        context=c;
        Adappagenumberlist=pagenumberlist;
        AdapAyemaps=mapsAye;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cu_surefehrest, parent, false);

        MyViewHolder vh = new MyViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextView txtcount=holder.txtcount;
        TextView txtjoz=holder.txtjoz;
        TextView txtshomare=holder.txtshomare;
        ImageView imgSname=holder.imgSname;
        ConstraintLayout clsure=holder.clsure;

        // Concatenation turns the count into text; a count of 7 gives "7 آیه".
        txtcount.setText(surelist.get(position).getAyecount() + " آیه");
        txtjoz.setText("جزء " + surelist.get(position).getJoz());
        // Adding "" makes a String, because an int passed to setText is read as a resource id.
        txtshomare.setText(surelist.get(position).getID() + "");

        try {
            AssetManager assetManager=context.getAssets();
            // try-with-resources closes the stream even if decoding throws. On an IOException the
            // catch does nothing, so the ImageView keeps whatever drawable it last held.
            try (InputStream inputStream = assetManager.open("sure/"+surelist.get(position).getID()+".png")) {
                Drawable drawable = Drawable.createFromStream(inputStream, null);
                imgSname.setImageDrawable(drawable);
            }
        }
        catch (IOException ex) {
        }

        clsure.setOnClickListener(v -> {
            Intent intent = new Intent(context, QuranPage.class);
            intent.putExtra("gotofirstaye",surelist.get(position).getID());
            QuranPage.tempmap=AdapAyemaps;
            QuranPage.temppagelist=Adappagenumberlist;
            // The target page comes from the row's Sureclass, separate from the sura id sent in
            // the intent.
            QuranPage.pageToGo=(surelist.get(position).getPageNumber());
            context.startActivity(intent);
        });

    }
    @Override
    public int getItemCount() {
        return surelist.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtcount;
        TextView txtjoz;
        public TextView txtshomare;
        ImageView imgSname;
        public ConstraintLayout clsure;

        public MyViewHolder(View v) {
            super(v);
            txtcount =  (TextView)v.findViewById(R.id.txt_ayecount);
            txtjoz =  (TextView)v.findViewById(R.id.txt_joz);
            txtshomare =  (TextView)v.findViewById(R.id.txt_shomare);
            imgSname =  (ImageView)v.findViewById(R.id.img_sure);
            clsure =  (ConstraintLayout)v.findViewById(R.id.cl_sure);

        }
    }

}
