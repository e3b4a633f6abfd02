/*
 * Feeds a RecyclerView of avatar choices from a list of Avatar items. Each row shows an image read
 * from the app's assets, a description and a lock icon. The lock shows or hides by comparing the
 * avatar's minimum score with the user score given at construction. Row taps go to the caller's
 * OnItemClickListener with the adapter position. The list passed in is kept as is, so getItems
 * hands back that same list object.
 */
package ir.melsarex.noor.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.Quiz.Utils.Avatar;
import ir.melsarex.noor.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AdaptRAvtars extends RecyclerView.Adapter<AdaptRAvtars.MyViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so the caller and the adapter share
     * one list object.
     */
    private List<Avatar> AvList = new ArrayList<Avatar>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Nothing in this class changes it after construction, so every row is judged against the same
     * score.
     */
    private int userscore;
    private Context ct;
    public AdaptRAvtars(List<Avatar> myDataset,int userScore,Context ctx,OnItemClickListener mOnItemClickListener) {
        AvList.clear();
        AvList = myDataset;
        userscore=userScore;
        ct=ctx;
        this.mOnItemClickListener=mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cu_avatar, parent, false);

        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextView  txtdesc=holder.txtdesc;
        ImageView  Imgav=holder.ImgAvatar;
        ImageView  ImgLock=holder.ImgLock;
        ConstraintLayout layout=holder.layout;

       try {
            AssetManager ass=ct.getAssets();
            // The image is read from assets as Profiles/<fileName>.png. A missing or unreadable
            // file clears the row's image.
            InputStream inputStream = ass.open("Profiles/"+ AvList.get(position).getFileName() +".png");
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            Imgav.setImageDrawable(drawable);
            inputStream.close();
        }
        catch (IOException ex) {
            Imgav.setImageDrawable(null);
        }
        // A null description clears the row's text.
        if(AvList.get(position).getDesc()!=null) txtdesc.setText(AvList.get(position).getDesc());
        else txtdesc.setText("");

        // The lock shows only when the score is strictly below the avatar's minimum; with minimum
        // 50, a score of 50 hides it and a score of 40 shows it.
        if(userscore<AvList.get(position).getMinscore()) ImgLock.setVisibility(View.VISIBLE);
        else  ImgLock.setVisibility(View.GONE);

        // The listener gets the row's ConstraintLayout as the view and the position captured when
        // this row was bound.
        layout.setOnClickListener(v -> {
            mOnItemClickListener.onItemClick(v, position);
        });

    }

    public List<Avatar> getItems() {
        return AvList;
    }
    @Override
    public int getItemCount() {
        return AvList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtdesc;
        ImageView ImgAvatar;
        ImageView ImgLock;
        ConstraintLayout layout;

        /**
         * Looks up the four child views once, so each rebind of a recycled row reuses them.
         */
        public MyViewHolder(View v) {
            super(v);
            txtdesc =  (TextView)v.findViewById(R.id.tv_desc);
            ImgAvatar =  (ImageView)v.findViewById(R.id.imageAvatar);
            ImgLock =  (ImageView)v.findViewById(R.id.imageLock);
            layout =  (ConstraintLayout)v.findViewById(R.id.avlay);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
