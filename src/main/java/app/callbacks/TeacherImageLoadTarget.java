/*
 * Glide target for a bitmap chosen on ActivityEditProfileTeacher, built through CustomTarget's
 * no-argument constructor, which requests the original size. A ready bitmap goes into imageView
 * only when ScreenChat.isImageSizeValid accepts it, and the progress dialog is closed either way.
 * A failed load shows a toast and closes the dialog if it is showing.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import ir.melsarex.noor.ui.classesSection.ActivityEditProfileTeacher;
import ir.melsarex.noor.ui.classesSection.ScreenChat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class TeacherImageLoadTarget extends CustomTarget {
    public final ActivityEditProfileTeacher activity;
    public final ProgressDialog dialog;
    public final ImageView imageView;

    public TeacherImageLoadTarget(ActivityEditProfileTeacher activity, ProgressDialog dialog, ImageView imageView) {
        this.activity = activity;
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Object obj, Transition transition) {
        Bitmap resource = (Bitmap) obj;
        // A rejected bitmap leaves the view unchanged and shows a size-limit toast on the
        // application context.
        if (!ScreenChat.isImageSizeValid(resource)) {
            FancyToast.makeStyledToast(
                    activity.getApplicationContext(),
                    "حجم تصویر نباید بیشتر از ده مگابایت باشد",
                    0,
                    3
            ).show();
            dialog.dismiss();
            return;
        }

        this.imageView.setImageBitmap(resource);
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {}

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        Toast.makeText(this.activity, "خطا در بارگیری تصویر", Toast.LENGTH_SHORT).show();
        if (this.dialog != null) {
            if (dialog.isShowing()) this.dialog.dismiss();
        }
    }
}
