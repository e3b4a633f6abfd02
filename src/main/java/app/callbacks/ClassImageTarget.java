/*
 * Glide target that takes a decoded bitmap for the new-class screen and shows it in the given
 * ImageView only if ScreenChat.isImageSizeValid accepts it. On success, on rejection and on
 * failure, it closes the activity's progress dialog.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ir.melsarex.noor.ui.classesSection.ActivityNewClass;
import ir.melsarex.noor.ui.classesSection.ScreenChat;

public final class ClassImageTarget extends CustomTarget {
    public final ActivityNewClass activity;
    public final ImageView imageTarget;

    public ClassImageTarget(ActivityNewClass activity, ImageView imageTarget) {
        super();
        this.activity = activity;
        this.imageTarget = imageTarget;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // The cast assumes the request was built to load a Bitmap; any other resource type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) obj;
        if (ScreenChat.isImageSizeValid(bitmap)) {
            this.imageTarget.setImageBitmap(bitmap);
            Dialog loadingDialog = this.activity.progressDialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
                return;
            }
            return;
        }
        ActivityNewClass activityNewClass = this.activity;
        // A rejected image leaves the ImageView unchanged: a size-limit toast is shown and the
        // dialog is dismissed.
        FancyToast.makeStyledToast(activityNewClass.getApplicationContext(), "حجم تصویر نباید بیشتر از ده مگابایت باشد", 0, 3).show();
        activityNewClass.progressDialog.dismiss();
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        ActivityNewClass activityNewClass = this.activity;
        Toast.makeText(activityNewClass, "خطا در بارگیری تصویر", Toast.LENGTH_SHORT).show();
        Dialog loadingDialog = activityNewClass.progressDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            activityNewClass.progressDialog.dismiss();
        }
    }

    /**
     * Nothing is released here, so the ImageView keeps the last bitmap that onResourceReady set.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
