/*
 * Shows banners as full-size pages, each with an optional caption and an image that Glide loads
 * once ImageUrlChecker confirms the URL. A tap on the image acts on the banner's link. Type 0
 * opens an app activity named by the link, and type 1 opens the link in whatever app handles it.
 * The image view's tag holds the path the holder is bound to, so a check result that arrives after
 * the holder shows another banner is ignored.
 */
package ir.melsarex.noor.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Banners;
import ir.melsarex.noor.helpers.ImageUrlChecker;

import java.util.List;

public class BannerPagerAdapter extends RecyclerView.Adapter<BannerPagerAdapter.ViewHolder> {

    /**
     * The list is held by reference, and getItemCount reads its current size.
     */
    private List<Banners> banners=null;

    private Context context;

    public BannerPagerAdapter(Context c, List<Banners> banners){
        this.banners = banners;
        context=c;
    }

    @NonNull
    @Override
    public BannerPagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_podcast_items,parent,false);

        return  new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // This makes every page MATCH_PARENT in both directions, whatever params the inflated
        // layout had.
        ViewGroup.LayoutParams lp= holder.itemView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        holder.itemView.setLayoutParams(lp);




        Banners oneBanner = banners.get(position);


        String imgPath = oneBanner.getImage();
        String txt = oneBanner.getLabel();

        // The literal text "null" counts as no label. When skipped, the TextView is cleared.
        if (!txt.equals("null") && !txt.isEmpty()){
            holder.textView.setText(txt);
        } else {
            holder.textView.setText("");
        }


        // An image loads only after ImageUrlChecker reports the URL valid, and otherwise the
        // placeholder is used. Empty, blank or "null" paths keep the placeholder.
        Glide.with(holder.itemView.getContext()).clear(holder.imageView);
        // After Glide.clear cancels any earlier load for this view, the placeholder goes up at
        // once, so a recycled holder never shows the previous banner's image while the check runs.
        holder.imageView.setImageResource(R.drawable.rounded_corners_imageset_podcast);
        // The tag records which path this holder now wants, and the callback compares against it.
        holder.imageView.setTag(R.id.img_acMainPagePodcast_itemImg, imgPath);
        if (imgPath != null && !imgPath.equals("null") && !imgPath.equals(" ") && !imgPath.isEmpty() )
            new ImageUrlChecker(isValid -> {
                // The image loads only if the tag still equals this path. The else branch restores
                // the placeholder only for a failed check on the current path, and stale results
                // change nothing.
                if (isValid && imgPath.equals(holder.imageView.getTag(R.id.img_acMainPagePodcast_itemImg))) {
                    Glide.with(holder.itemView.getContext())
                            .load(imgPath)
                            .fitCenter()
                            .into(holder.imageView);
                } else if (imgPath.equals(holder.imageView.getTag(R.id.img_acMainPagePodcast_itemImg))) {
                    holder.imageView
                            .setImageResource(R.drawable.rounded_corners_imageset_podcast);
                }
            }).execute(imgPath);


        holder.imageView.setOnClickListener((v) -> {
            // Type 0 names an activity relative to the app package. For example, link "ActivityX"
            // opens ir.melsarex.noor.ActivityX, and an unknown class name does nothing.
            if (oneBanner.getActivityOrLink() == 0 && !oneBanner.getLink().isEmpty()) {
                String fullpack = "ir.melsarex.noor." + oneBanner.getLink();
                Class<?> activity;
                try {
                    activity = Class.forName(fullpack);
                    Intent intent = new Intent();
                    intent.setClass(context, activity);
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                }


            } else if (oneBanner.getActivityOrLink() == 1 && !oneBanner.getLink().isEmpty()) {
                // The link is handed to ACTION_VIEW, and when no app can handle it the exception
                // is caught and nothing happens. Any other type, or an empty link, does nothing.
                Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(oneBanner.getLink()));
                try {
                    context.startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                }
            }


        });
    }


    @Override
    public int getItemCount() {
        return banners.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_acMainPagePodcast_itemImg);
            textView = itemView.findViewById(R.id.txt_acMainPagePodcast_itemTxt);
        }
    }



}
