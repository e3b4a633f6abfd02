/*
 * Implements l_2 through one shared instance. b returns the given resource unchanged whatever the
 * context and size, and a adds nothing to the digest.
 */
package app.image.transform;

import android.content.Context;

import java.security.MessageDigest;

import o3.l_2;

import r3.y_2;

/**
 * Transformation that hands the resource back unchanged.
 */
public final class IdentityTransform implements l_2 {

    public static final IdentityTransform INSTANCE = new IdentityTransform();

    @Override
    public void a(MessageDigest messageDigest) {
    }

    @Override
    public y_2 b(Context context, y_2 resource, int outWidth,
                                       int outHeight) {
        // outWidth and outHeight are ignored, so the same object comes back for any requested
        // size.
        return resource;
    }
}
