/*
 * Handles the save item of a chat image's popup menu by loading the named image as a bitmap with
 * Glide, inserting it into the device's media store and showing a toast for the outcome.
 */
package app.groups;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.callbacks.ClickListener;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.R;

/**
 * The full-screen chat image's menu (ClickListener kind 5: key1 the image's file name, key2 the
 * activity): "save" stores the picture in the device's gallery.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Supplies the image file name in key1 and the activity in key2; both are read at click time.
     */
    public final ClickListener owner;

    public MenuItemClickListener(ClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves any other item unhandled by this listener.
        if (item.getItemId() != R.id.itemMenu_fullImage_save) {
            return false;
        }
        String imageName = (String) owner.key1;
        Activity activity = (Activity) owner.key2;
        Glide.with(activity).asBitmap().load("https://media.example/app/uploads/" + imageName).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // insertImage returns null when the insert fails, and that null picks both the
                // failure text and the other toast style below.
                String saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, imageName, null);
                FancyToast.makeStyledToast(activity, saved != null ? "تصویر ذخیره شد" : "ذخیره تصویر ممکن نشد", 0, saved != null ? 1 : 3).show();
            }

            // The bitmap is used only inside onResourceReady, so clearing needs no work.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed download shows the same failure toast as a failed insert.
                FancyToast.makeStyledToast(activity, "ذخیره تصویر ممکن نشد", 0, 3).show();
            }
        });
        // The click counts as handled as soon as the load starts, before the save outcome is
        // known.
        return true;
    }
}
