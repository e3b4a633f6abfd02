/*
 * One adapter serves four list kinds, fixed by viewType at construction. Mode 0 is an endlessly
 * repeating strip of GroupInfo images and titles. Mode 1 is priced request rows from BannerAd with
 * a coloured state. Mode 2 is numbered Category rows with images read from the app's assets. Any
 * other value gives full-size Recitation banners. getItemCount, onCreateViewHolder and
 * onBindViewHolder switch on the same field, so each holder cast in binding matches what creation
 * built. The public context and items fields are assigned after construction and must be set
 * before the list is shown, since creation, binding and counting use them.
 */
package app.ui.adapters;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.adapters.ActionClickListener;
import app.adapters.CardViewHolder;
import app.adapters.HomeBannerViewHolder;
import app.groups.GroupInfo;
import app.model.BannerAd;
import app.model.Category;
import app.model.Recitation;
import app.noor.listeners.DialogItemClickListener;
import app.quiz.adapters.RowViewHolder;

import com.bumptech.glide.Glide;

import ir.melsarex.noor.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;

public final class MultiTypeAdapter2 extends RecyclerView.Adapter {
    /**
     * Resolves colours, drawables and assets in binding and inflates mode 0 rows. Mode 0 loads
     * images only when it is a live Activity.
     */
    public Context context;
    /**
     * Raw list whose element type depends on the mode: GroupInfo, BannerAd, Category or
     * Recitation.
     */
    public ArrayList items;
    public final int viewType;

    /**
     * items and context stay null here and must be assigned by the caller.
     */
    public MultiTypeAdapter2(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                // a non-empty banner list is repeated endlessly
                return this.items != null && !this.items.isEmpty() ? Integer.MAX_VALUE : 0;
            case 1:
                // Modes other than 0 report the plain list size and need items to be non-null.
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                ImageTextViewHolder imageTextViewHolder = (ImageTextViewHolder) holder;
                // Maps the huge virtual position back into the list; with 3 items, position 7
                // binds item 1.
                GroupInfo groupInfo = (GroupInfo) this.items.get(position % items.size());
                String imageName = groupInfo.imageUrl;
                String title = groupInfo.title;
                String podcastId = groupInfo.id;
                int memberCount = groupInfo.memberCount;
                ImageView imageView = imageTextViewHolder.icon;
                // Null, whitespace-only or literal "null" titles hide the title. A real title is
                // made visible again because a recycled view may have been hidden.
                if (title == null || title.equals("null") || title.trim().isEmpty()) {
                    imageTextViewHolder.title.setVisibility(View.GONE);
                } else {
                    imageTextViewHolder.title.setText(title);
                    imageTextViewHolder.title.setVisibility(View.VISIBLE);
                }
                if (imageName != null && !imageName.equals("null") && !imageName.trim().isEmpty()) {
                    String imageUrl = "https://www.dl.media-host.example/mobileapp/uploads/" + imageName;
                    Context context = this.context;
                    // Glide.with rejects a destroyed Activity, so loading is skipped then and the
                    // image view keeps whatever it last showed.
                    if ((context instanceof Activity) && !((Activity) context).isDestroyed()) {
                        Glide.with(context).load(imageUrl).into(imageTextViewHolder.icon);
                    }
                } else {
                    imageView.setImageDrawable(null);
                }
                // The click listener receives the group id, its member count and code 1.
                imageTextViewHolder.icon.setOnClickListener(new MemberActionListener(this, podcastId, memberCount, 1));
                return;
            case 1:
                RowViewHolder paymentHolder = (RowViewHolder) holder;
                BannerAd bannerAd = (BannerAd) this.items.get(position);
                String adminResponse = bannerAd.adminDesc;
                String description = bannerAd.description;
                // MessageFormat formats the integer with the locale's digit grouping, so 150000
                // appears as 150,000 before the currency word.
                paymentHolder.priceView.setText(MessageFormat.format("{0} تومان", Integer.valueOf(bannerAd.price)));
                paymentHolder.dateView.setText(bannerAd.date);
                // type must be non-null, or reading its name throws.
                String typeName = bannerAd.type.name;
                paymentHolder.typeView.setText(typeName);
                View adminResponseLayout = paymentHolder.adminResponseLayout;
                // Blank or whitespace-only admin text hides its whole block, and the description
                // block below follows the same rule.
                if (adminResponse == null || adminResponse.trim().isEmpty()) {
                    adminResponseLayout.setVisibility(View.GONE);
                } else {
                    adminResponseLayout.setVisibility(View.VISIBLE);
                    paymentHolder.adminDescView.setText(adminResponse);
                }
                View descLayout = paymentHolder.descLayout;
                if (description == null || description.trim().isEmpty()) {
                    descLayout.setVisibility(View.GONE);
                } else {
                    descLayout.setVisibility(View.VISIBLE);
                    paymentHolder.descView.setText(description);
                }
                int status = bannerAd.state;
                Context context2 = this.context;
                String stateLabel;
                int stateColor;
                int stateIconRes;
                // States 0, 1 and 2 map to pending, done and rejected labels with orange, green
                // and red and a matching icon. Any other value uses grey and a help icon.
                if (status == 0) {
                    int color = androidx.core.content.ContextCompat.getColor(context2, R.color.orange_dn);
                    stateLabel = "درحال بررسی";
                    stateIconRes = R.drawable.wait2;
                    stateColor = color;
                } else if (status == 1) {
                    stateColor = androidx.core.content.ContextCompat.getColor(context2, R.color.green_result_dn);
                    stateLabel = "انجام شده";
                    stateIconRes = R.drawable.ic_check_circle;
                } else if (status == 2) {
                    stateColor = androidx.core.content.ContextCompat.getColor(context2, R.color.red_error_dn);
                    stateLabel = "رد شده";
                    stateIconRes = R.drawable.remove_round;
                } else {
                    stateColor = androidx.core.content.ContextCompat.getColor(context2, R.color.gray_text_dn);
                    stateLabel = "نامشخص";
                    stateIconRes = R.drawable.ic_baseline_help_outline_24;
                }
                TextView stateTextView = paymentHolder.stateView;
                stateTextView.setText(stateLabel);
                stateTextView.setTextColor(stateColor);
                // The edit button is hidden for every row, whatever the state.
                paymentHolder.editButton.setVisibility(View.GONE);
                Drawable drawable = context2.getDrawable(stateIconRes);
                ImageView stateIconView = paymentHolder.stateIcon;
                stateIconView.setImageDrawable(drawable);
                // SRC_IN tints the icon with the state colour, so icon and label always match.
                stateIconView.setColorFilter(stateColor, PorterDuff.Mode.SRC_IN);
                return;
            case 2:
                CardViewHolder cardViewHolder = (CardViewHolder) holder;
                TextView detailView = cardViewHolder.detailView;
                ImageView suraIconView = cardViewHolder.iconView;
                ArrayList categories = this.items;
                // Each Category supplies the verse count from size, the juz number from order and
                // the displayed number from id.
                detailView.setText(((Category) categories.get(position)).size + " آیه");
                cardViewHolder.subtitleView.setText("جزء " + ((Category) categories.get(position)).order);
                cardViewHolder.titleView.setText("" + ((Category) categories.get(position)).id);
                // The image is read from assets at sure/<id>.png, so id 2 opens sure/2.png;
                // try-with-resources closes the stream.
                try (InputStream suraStream = this.context.getAssets().open("sure/" + ((Category) categories.get(position)).id + ".png")) {
                    Drawable suraImage = Drawable.createFromStream(suraStream, null);
                    suraIconView.setImageDrawable(suraImage);
                    suraIconView.setContentDescription(((Category) categories.get(position)).name);
                } catch (IOException ignored) {
                    // a missing sura image leaves the icon unchanged
                }
                // The card click listener receives the row position and code 5.
                cardViewHolder.cardView.setOnClickListener(new DialogItemClickListener(position, 5, this));
                return;
            default:
                // Every other viewType binds Recitation banners.
                HomeBannerViewHolder iconTextViewHolder2 = (HomeBannerViewHolder) holder;
                View view = iconTextViewHolder2.itemView;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // -1 is MATCH_PARENT for both sides, so each banner fills the list's width and
                // height.
                layoutParams.width = -1;
                layoutParams.height = -1;
                view.setLayoutParams(layoutParams);
                Recitation recitation = (Recitation) this.items.get(position);
                String bannerUrl = recitation.folder;
                // name must be non-null, since equals is called on it directly.
                String name = recitation.name;
                // An empty or "null" name clears the title view.
                if (!name.equals("null") && !name.isEmpty()) {
                    iconTextViewHolder2.titleView.setText(name);
                } else {
                    iconTextViewHolder2.titleView.setText("");
                }
                ImageView bannerImageView = iconTextViewHolder2.iconView;
                // folder is used as-is as the banner image address. Empty, single-space and "null"
                // values skip loading and clear the image.
                if (bannerUrl != null && !bannerUrl.equals("null") && !bannerUrl.equals(" ") && !bannerUrl.isEmpty()) {
                    Log.i("ImageURL_Banner", "URL is: " + bannerUrl);
                    // folder is loaded as given, centre-cropped, and on failure Glide shows the
                    // rounded podcast drawable.
                    Glide.with(view.getContext()).load(bannerUrl).centerCrop().error(R.drawable.rounded_corners_imageset_podcast).into(bannerImageView);
                } else {
                    Glide.with(view.getContext()).clear(bannerImageView);
                }
                // The banner image's click listener receives the whole Recitation item and code 1.
                bannerImageView.setOnClickListener(new ActionClickListener(this, recitation, 1));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (this.viewType) {
            case 0:
                // Mode 0 inflates with the context field, not the parent's context, so that field
                // must be set first. It shares banner_podcast_items with the default mode.
                View podcastView = LayoutInflater.from(this.context).inflate(R.layout.banner_podcast_items, parent, false);
                ImageTextViewHolder imageTextViewHolder = new ImageTextViewHolder(podcastView);
                imageTextViewHolder.icon = (ImageView) podcastView.findViewById(R.id.img_acMainPagePodcast_itemImg);
                imageTextViewHolder.title = (TextView) podcastView.findViewById(R.id.txt_acMainPagePodcast_itemTxt);
                return imageTextViewHolder;
            case 1:
                View paymentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_payrequsetlist, parent, false);
                RowViewHolder paymentHolder = new RowViewHolder(paymentView);
                TextView priceText = (TextView) paymentView.findViewById(R.id.txt_price);
                TextView dateText = (TextView) paymentView.findViewById(R.id.txt_date);
                TextView descText = (TextView) paymentView.findViewById(R.id.txt_desc);
                TextView typeText = (TextView) paymentView.findViewById(R.id.txt_type);
                TextView stateText = (TextView) paymentView.findViewById(R.id.txt_state);
                ImageView stateIcon = (ImageView) paymentView.findViewById(R.id.img_state);
                ImageView editButton = (ImageView) paymentView.findViewById(R.id.btn_edit_status);
                TextView adminDescText = (TextView) paymentView.findViewById(R.id.txt_admindesc);
                LinearLayout descLayout = (LinearLayout) paymentView.findViewById(R.id.layDesc);
                LinearLayout adminResponseLayout = (LinearLayout) paymentView.findViewById(R.id.lay_admin_response);
                LinearLayout statusLayout = (LinearLayout) paymentView.findViewById(R.id.lay_status);
                // Only these ten views are stored; binding relies on each being present in
                // cu_payrequsetlist.
                paymentHolder.priceView = priceText;
                paymentHolder.dateView = dateText;
                paymentHolder.descView = descText;
                paymentHolder.typeView = typeText;
                paymentHolder.stateView = stateText;
                paymentHolder.stateIcon = stateIcon;
                paymentHolder.editButton = editButton;
                paymentHolder.adminDescView = adminDescText;
                paymentHolder.descLayout = descLayout;
                paymentHolder.adminResponseLayout = adminResponseLayout;
                return paymentHolder;
            case 2:
                // Sura rows bind their number, juz and verse-count texts, the image and the
                // clickable CardView from cu_surefehrest.
                View suraView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_surefehrest, parent, false);
                CardViewHolder cardViewHolder = new CardViewHolder(suraView);
                cardViewHolder.detailView = (TextView) suraView.findViewById(R.id.txt_ayecount);
                cardViewHolder.subtitleView = (TextView) suraView.findViewById(R.id.txt_joz);
                cardViewHolder.titleView = (TextView) suraView.findViewById(R.id.txt_shomare);
                cardViewHolder.iconView = (ImageView) suraView.findViewById(R.id.img_sure);
                cardViewHolder.cardView = (CardView) suraView.findViewById(R.id.cl_sure);
                return cardViewHolder;
            default:
                View bannerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_podcast_items, parent, false);
                HomeBannerViewHolder iconTextViewHolder2 = new HomeBannerViewHolder(bannerView);
                iconTextViewHolder2.iconView = (ImageView) bannerView.findViewById(R.id.img_acMainPagePodcast_itemImg);
                iconTextViewHolder2.titleView = (TextView) bannerView.findViewById(R.id.txt_acMainPagePodcast_itemTxt);
                return iconTextViewHolder2;
        }
    }

}
