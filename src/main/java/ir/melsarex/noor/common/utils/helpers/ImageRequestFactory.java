/*
 * A Glide RequestManager subclass. Its as method builds an ImageRequestBuilder from k, the factory
 * itself and l for each resource class, so builders made through as, including the Drawable
 * builder from n, have that type. Options passed to u are converted to ImageOptions first.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Creates {@link ImageRequestBuilder} and applies {@link ImageOptions} as the
 * default request options for all image requests.
 */
public final class ImageRequestFactory extends com.bumptech.glide.RequestManager {

    public ImageRequestFactory(@NonNull com.bumptech.glide.Glide glide,
                 @NonNull E3.e_2 lifecycle,
                 @NonNull E3.k_2 treeNode,
                 @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void u(@NonNull H3.c_2 toSet) {
        // Always store the options as an ImageOptions instance
        if (toSet instanceof ImageOptions) {
            super.u(toSet);
        } else {
            // Any other H3.c_2 is applied onto a fresh ImageOptions, so the options passed on from
            // here are always ImageOptions.
            super.u(new ImageOptions().applyBase(toSet));
        }
    }
    @NonNull
    @Override
    public com.bumptech.glide.RequestBuilder as(@NonNull Class resourceClass) {
        return new ImageRequestBuilder(k, this, resourceClass, l);
    }
    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.RequestBuilder m() {
        return (ImageRequestBuilder) super.m();
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.RequestBuilder n() {
        // n skips the superclass and calls as directly, pinning the resource class to Drawable.
        return (ImageRequestBuilder) as(Drawable.class);
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.RequestBuilder o() {
        return (ImageRequestBuilder) super.o();
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.RequestBuilder load(@Nullable String string) {
        return (ImageRequestBuilder) super.load(string);
    }

}
