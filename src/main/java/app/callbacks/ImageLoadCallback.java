/*
 * Glide target whose behaviour is chosen by kind, with target cast on every callback, so kind must
 * match the object passed in. Kind 0 updates ActivityEditClass and kind 1 updates ScreenChat, each
 * after checking the image with ScreenChat.isImageSizeValid. Kind 2, set only by the adapter
 * constructor, shows a message image scaled to fit. Load failures show a toast for kinds 0 and 1
 * and do nothing for kind 2.
 */
package app.callbacks;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.ui.toast.FancyToast;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ui.adapters.ChatAdapter;
import app.ui.adapters.MessageHolderBase;
import ir.melsarex.noor.ui.classesSection.ActivityEditClass;
import ir.melsarex.noor.ui.classesSection.ScreenChat;

import java.io.ByteArrayOutputStream;

public final class ImageLoadCallback extends CustomTarget {
    public final int kind;
    public final Object target;

    /**
     * Only kinds 0 and 1 have screen paths; any other kind with an activity reaches the default
     * branch of onResourceReady, which casts target to MessageHolderBase.
     */
    public ImageLoadCallback(base.BaseActivity activity, int kind) {
        super();
        this.kind = kind;
        this.target = activity;
    }

    private final void onLoadingReset(Drawable drawable) {
    }

    private final void onLoadingStart(Drawable drawable) {
    }

    private final void onLoadingStop(Drawable drawable) {
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        switch (kind) {
            case 0: {
                ActivityEditClass activity = (ActivityEditClass) this.target;
                FancyToast.makeStyledToast(activity,
                        "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u06cc\u0631\u06cc \u062a\u0635\u0648\u06cc\u0631",
                        1, 3).show();
                Dialog dialog = activity.progressDialog;
                // The progress dialog is dismissed only if it exists and is still showing.
                if (dialog != null && dialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                return;
            }
            case 1:
                Toast.makeText((ScreenChat) this.target,
                        "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u06cc\u0631\u06cc \u062a\u0635\u0648\u06cc\u0631",
                        Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Nothing is released when Glide clears the target; any bitmap already stored on a screen
        // stays there.
        int currentKind = this.kind;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) resource;
                ActivityEditClass activity = (ActivityEditClass) this.target;
                // The bitmap is stored before the size check, so an image that fails the check
                // still stays in activity.bitmap even though it is not displayed.
                activity.bitmap = bitmap;
                if (!ScreenChat.isImageSizeValid(bitmap)) {
                    FancyToast.makeStyledToast(activity.getApplicationContext(),
                            "\u062d\u062c\u0645 \u062a\u0635\u0648\u06cc\u0631 \u0646\u0628\u0627\u06cc\u062f \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u062f\u0647 \u0645\u06af\u0627\u0628\u0627\u06cc\u062a \u0628\u0627\u0634\u062f",
                            0, 3).show();
                    activity.progressDialog.dismiss();
                } else {
                    activity.groupImageView.setImageBitmap(activity.bitmap);
                    Dialog dialog = activity.progressDialog;
                    // The buttons, privacyFilter "1" and imageSet change only while the progress
                    // dialog is showing; if it is already gone, the image is displayed but those
                    // fields keep their old values.
                    if (dialog != null && dialog.isShowing()) {
                        activity.progressDialog.dismiss();
                        activity.deleteImgButton.setEnabled(true);
                        activity.showImgButton.setEnabled(true);
                        activity.deleteImgButton.setVisibility(View.VISIBLE);
                        activity.showImgButton.setVisibility(View.VISIBLE);
                        activity.privacyFilter = "1";
                        activity.imageSet = true;
                    }
                }
                return;
            }
            case 1: {
                Bitmap bitmap = (Bitmap) resource;
                ScreenChat chat = (ScreenChat) this.target;
                chat.bitmap = bitmap;
                if (!ScreenChat.isImageSizeValid(bitmap)) {
                    FancyToast.makeStyledToast(chat.getApplicationContext(),
                            "\u062d\u062c\u0645 \u062a\u0635\u0648\u06cc\u0631 \u0646\u0628\u0627\u06cc\u062f \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u062f\u0647 \u0645\u06af\u0627\u0628\u0627\u06cc\u062a \u0628\u0627\u0634\u062f",
                            0, 3).show();
                } else {
                    // A valid image is encoded as PNG at quality 100, and then the chat screen is
                    // finished.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    chat.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.toByteArray();
                    chat.finish();
                }
                return;
            }
            default: {
                Bitmap bitmap = (Bitmap) resource;
                MessageHolderBase holder = (MessageHolderBase) this.target;
                holder.imageView.setImageBitmap(bitmap);
                int originalWidth = bitmap.getWidth();
                int originalHeight = bitmap.getHeight();
                // The 300 dp and 400 dp limits are converted to pixels using the device's display
                // metrics.
                int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.0f, holder.imageView.getResources().getDisplayMetrics());
                int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400.0f, holder.imageView.getResources().getDisplayMetrics());
                int newWidth = originalWidth;
                int newHeight = originalHeight;
                // Scale down to fit 300x400 dp while keeping the aspect ratio
                if (originalWidth > maxWidth || originalHeight > maxHeight) {
                    // Width is clamped first, then height, each time recomputing the other side
                    // from the ratio. With limits of 900 by 1200 px, a 1200 by 800 image gets
                    // ratio 1.5, width 900 and height 600, which fits. A 600 by 2400 image keeps
                    // its width, then gets height 1200 and width round(1200 * 0.25) = 300.
                    float aspectRatio = ((float) originalWidth) / ((float) originalHeight);
                    if (originalWidth > maxWidth) {
                        newWidth = maxWidth;
                        newHeight = Math.round(((float) maxWidth) / aspectRatio);
                    }
                    if (newHeight > maxHeight) {
                        newHeight = maxHeight;
                        newWidth = Math.round(((float) maxHeight) * aspectRatio);
                    }
                }
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                // Setting the modified params back on the view applies the new size.
                layoutParams.width = newWidth;
                layoutParams.height = newHeight;
                holder.imageView.setLayoutParams(layoutParams);
                return;
            }
        }
    }

    public ImageLoadCallback(ChatAdapter adapter, MessageHolderBase messageHolderBase) {
        super();
        this.kind = 2;
        this.target = messageHolderBase;
    }
}
