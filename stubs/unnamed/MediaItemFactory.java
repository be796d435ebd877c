package unnamed;

import android.net.Uri;

import java.util.Collections;

/** Media engine piece: a media item (id, clipping, local configuration, live settings, metadata, request data). */
public final class MediaItemFactory {
    // The local configuration: where the item is loaded from.
    public LocalConfig mediaUri;
    public String mediaId;
    public PlaybackConfig clipping;
    public PlaybackSettings liveConfiguration;
    public MediaDetails mediaMetadata;
    public RequestInfo requestMetadata;

    public MediaItemFactory(String mediaId, PlaybackConfig clipping, LocalConfig mediaUri,
            PlaybackSettings liveConfiguration, MediaDetails mediaMetadata, RequestInfo requestMetadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.mediaUri = mediaUri;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }

    /** An item that loads the given address (default id, no clipping, metadata or live settings). */
    public static MediaItemFactory fromUri(String uri) {
        // Long.MIN_VALUE + 1 is the engine's "time unset".
        return new MediaItemFactory("", null, new LocalConfig(Uri.parse(uri), null, null, Collections.emptyList(), null, null, null, Long.MIN_VALUE + 1),
                null, null, null);
    }
}
