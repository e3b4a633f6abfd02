/*
 * Static one-call wrappers over platform APIs: view-structure flags, a keystore key spec builder,
 * the media description URI and the playback speed. Each wrapper forwards its argument to the
 * matching setter.
 */
package app.quran.listeners;

import android.media.MediaDescription;
import android.media.PlaybackParams;
import android.net.Uri;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.ViewStructure;

public abstract class ApiCompat {
    public static void makeFocusable(ViewStructure structure) {
        structure.setFocusable(true);
    }

    public static void disable(ViewStructure structure) {
        structure.setEnabled(false);
    }

    public static KeyGenParameterSpec.Builder newJwtKeyBuilder() {
        // Starts a key spec under the alias jwt_token whose key may be used for both encryption
        // and decryption; the two purposes are OR-ed flags.
        return new KeyGenParameterSpec.Builder("jwt_token",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }

    public static KeyGenParameterSpec.Builder setKeySize256(KeyGenParameterSpec.Builder builder) {
        // Returns the same builder, so calls can be chained.
        return builder.setKeySize(256);
    }

    public static void doNothing() {

    }

    public static void applyMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void applySpeed(PlaybackParams params, float speed) {
        params.setSpeed(speed);
    }

    public static void markCheckable(ViewStructure structure) {
        structure.setCheckable(true);
    }

    public static void checkKeyInvalidated(Exception e) {
        if (e instanceof KeyPermanentlyInvalidatedException) {

        }
    }
}
