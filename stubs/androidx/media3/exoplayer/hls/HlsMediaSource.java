package androidx.media3.exoplayer.hls;

import unnamed.MetadataProvider;
import unnamed.SourceFactory;

/** Stand-in for the media engine's HLS source: only its factory type, made from a data source factory. */
public final class HlsMediaSource {
    private HlsMediaSource() {
    }

    public static final class Factory implements SourceFactory {
        public final MetadataProvider dataSourceFactory;

        public Factory(MetadataProvider dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
