/*
 * Builds cache keys for URIs: android.resource URIs get the current night-mode bits appended, so
 * day and night variants of one resource are cached apart, and every other URI is keyed by its
 * plain string.
 */
package app.cache;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;

import app.bitmap.BitmapConfigs;
import app.checks.ComposeChecks;
import app.load.LoadContext;

public final class ResourceUriKeyFactory implements CacheKeyFactory<Uri> {

    @Override
    public String buildKey(Uri uri, LoadContext context) {

        String result;

        if (ComposeChecks.areEqual(uri.getScheme(), "android.resource")) {
            //noinspection HardCodedStringLiteral
            String cacheKey = String.valueOf(uri);
            Configuration configuration = context.context
                    .getResources()
                    .getConfiguration();
            Bitmap.Config defaultConfig = BitmapConfigs.DEFAULT_CONFIG;

            // resource uris get the night mode appended to their key
            int nightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // With night mode on, the mask leaves UI_MODE_NIGHT_YES (32), so the key ends in
            // "-32".
            result = cacheKey + "-" + nightMode;
        } else {
            result = uri.toString();
        }

        return result;
    }
}
