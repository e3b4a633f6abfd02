/*
 * Click handler for a BannerAd row. Its action code picks between opening the item user's profile
 * and copying the item's number, and it takes its Context from the adapter.
 */
package app.quiz.adapters;

import app.ui.toast.FancyToast;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.BannerAd;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;

public final class ProfileOrCopyClickListener implements View.OnClickListener {
    public  final  int action;
    public final RecyclerAdapter adapter;
    public final BannerAd item;
    public ProfileOrCopyClickListener(RecyclerAdapter adapter, BannerAd item,int action) {
    this.action = action;
        this.adapter = adapter;
        this.item=item;
    }

    @Override
    public void onClick(View v) {
        Context context = adapter.context;
        switch (action)
        {
            case  0:
            {
                // Action 0 starts the profile activity, passing the item user's id under the
                // "puid" extra.
                Intent intent = new Intent(context, ActivityProfile.class);
                intent.putExtra("puid", item.user.getId());
                context.startActivity(intent);
                break;
            }
            default:
            {

                // Every other action copies item.number as plain text. The clipboard service may
                // be null, in which case nothing is copied but the confirmation toast is still
                // shown.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(" ", item.number);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                FancyToast.makeStyledToast(context,"شماره کپی شد", 0, 1).show();
                break;
            }
        }
    }
}
