/*
 * Subclass of Glide's RequestBuilder that ImageRequestFactory.as creates for each resource class.
 * Its overrides cast superclass results back to ImageRequestBuilder so chains keep this type. The
 * three load-style methods store their argument in G and set H without calling super, and C is
 * overridden to do nothing. Some overrides are rerouted: a goes through D_3, and both clone and
 * d_3 go through E_3.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImageRequestBuilder extends com.bumptech.glide.RequestBuilder {

    public ImageRequestBuilder(@NonNull com.bumptech.glide.Glide glide,
                        @NonNull com.bumptech.glide.RequestManager requestManager,
                        @NonNull Class transcodeClass,
                        @NonNull Context context) {
        // Arguments pass straight to Glide's RequestBuilder constructor; nothing else is set up
        // here.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Empty body: whatever the superclass C does is not run for this builder.
     */
    @Override public void C() {}
    @Override public H3.a_2 B() {
        return (ImageRequestBuilder) super.B();
    }
    @NonNull @Override
    public com.bumptech.glide.RequestBuilder D_3(@NonNull H3.a_2 options) {
        return (ImageRequestBuilder) super.D_3(options);
    }
    @NonNull @Override
    public com.bumptech.glide.RequestBuilder E_3() {
        return (ImageRequestBuilder) super.E_3();
    }
    @NonNull @Override
    public com.bumptech.glide.RequestBuilder I() {
        return (ImageRequestBuilder) super.I();
    }
    @NonNull @Override
    public com.bumptech.glide.RequestBuilder load(@Nullable Uri uri) {
        // All three load methods share this pattern; with a null argument, G becomes null and H is
        // still set to true.
        this.G = uri;
        this.H = true;
        return this;
    }
    @NonNull @CheckResult @Override
    public com.bumptech.glide.RequestBuilder load(@Nullable String string) {
        this.G = string;
        this.H = true;
        return this;
    }
    @NonNull @CheckResult @Override
    public com.bumptech.glide.RequestBuilder L(@Nullable n3.d_2 model) {
        this.G = model;
        this.H = true;
        return this;
    }

    @NonNull
    @Override
    public H3.a_2 a(@NonNull H3.a_2 other) {
        // Unlike the other H3.a_2 overrides, a routes to D_3, so applying options through either
        // name reaches the same superclass method.
        return (ImageRequestBuilder) super.D_3(other);
    }
    @NonNull
    @Override
    public H3.a_2 c() {
        return (ImageRequestBuilder) super.c();
    }
    @NonNull
    @Override
    public Object clone() {
        // clone and d_3 both call the superclass E_3, the same method the E_3 override uses, so
        // all three give one result.
        return (ImageRequestBuilder) super.E_3();
    }
    @NonNull
    @Override
    public H3.a_2 d_3() {
        return (ImageRequestBuilder) super.E_3();
    }
    @NonNull
    @Override
    public H3.a_2 e(@NonNull Class cls) {
        return (ImageRequestBuilder) super.e(cls);
    }
    @NonNull
    @Override
    public H3.a_2 f(@NonNull r3.k_2 value) {
        return (ImageRequestBuilder) super.f(value);
    }

    @NonNull
    @Override
    public H3.a_2 g(@NonNull y3.m_2 value) {
        // Forwards the value to u with the constant y3.m_2.g, which then reaches the superclass u.
        return (ImageRequestBuilder) u(y3.m_2.g, value);
    }

    @NonNull
    @Override
    public H3.a_2 h(int value) {
        return (ImageRequestBuilder) super.h(value);
    }
    @NonNull
    @Override
    public H3.a_2 z(@NonNull y3.d_2 value) {
        // Calls y with true as the second argument instead of the superclass z.
        return (ImageRequestBuilder) y(value, true);
    }
    @NonNull
    @Override
    public H3.a_2 i() {
        return (ImageRequestBuilder) super.i();
    }
    @NonNull
    @Override
    public H3.a_2 l() {
        return (ImageRequestBuilder) super.l();
    }
    @NonNull
    @Override
    public H3.a_2 m() {
        return (ImageRequestBuilder) super.m();
    }
    @NonNull
    @Override
    public H3.a_2 n() {
        return (ImageRequestBuilder) super.n();
    }
    @NonNull
    @Override
    public H3.a_2 p(int width, int height) {
        return (ImageRequestBuilder) super.p(width, height);
    }
    @NonNull
    @Override
    public H3.a_2 q(int value) {
        return (ImageRequestBuilder) super.q(value);
    }
    @NonNull
    @Override
    public H3.a_2 r() {
        return (ImageRequestBuilder) super.r();
    }
    @NonNull @CheckResult @Override
    public H3.a_2 u(@NonNull o3.g_2 option, @NonNull y3.m_2 value) {
        return (ImageRequestBuilder) super.u(option, value);
    }

    @NonNull
    @Override
    public H3.a_2 v(@NonNull o3.e_2 value) {
        return (ImageRequestBuilder) super.v(value);
    }

    @NonNull
    @Override
    public H3.a_2 w() {
        return (ImageRequestBuilder) super.w();
    }
}
