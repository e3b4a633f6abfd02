package testsupport;

import android.media.MediaMetadataRetriever;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's metadata retriever reads a media file's length as its player does: Robolectric's answers none. This one
 * answers the length the host's player gives the same source (host.Host), and, as a device's, fails on a path that
 * names no file.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowMediaLengthRetriever extends ShadowMediaMetadataRetriever {
    private DataSource source;

    @Override
    public void setDataSource(DataSource dataSource) {
        super.setDataSource(dataSource);
        source = dataSource;
    }

    @Implementation
    @Override
    protected void setDataSource(String path) {
        if (!path.contains("://") && !new File(path).exists()) {
            throw new IllegalArgumentException(path + " does not exist");
        }
        super.setDataSource(path);
    }

    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        String value = super.extractMetadata(keyCode);
        ShadowMediaPlayer.MediaInfo info = keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION && value == null
                ? ShadowMediaPlayer.getMediaInfo(source) : null;
        return info != null ? String.valueOf(info.duration) : value;
    }
}
