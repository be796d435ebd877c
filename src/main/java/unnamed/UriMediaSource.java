/*
 * A media source for one sample stream loaded from a URI. The constructor turns a MediaRequest
 * into a media item, a sample Format2 (mime type, language, flags, label, id), a DataSpec for the
 * request URI and a fixed timeline. prepareSourceInternal must run first: it stores the transfer
 * listener and publishes that timeline. createPeriod then hands the listener, DataSpec, data
 * source factory, format and error policy to a new UriMediaPeriod, and releasePeriod releases it.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UriMediaSource extends BaseMediaSource {
   public final SourceTimeline timeline;
   public final MediaItemFactory mediaItem;
   public final Format2 format;
   public final MetadataProvider dataSourceFactory;
   public final long durationUs;
   public TransferListener transferListener;
   public final ResultCallback loadErrorPolicy;
   public final DataSpec dataSpec;
   public final boolean singleSample;

    public UriMediaSource(MediaRequest request, MetadataProvider dataSourceFactory, ResultCallback loadErrorPolicy) {
      this.dataSourceFactory = dataSourceFactory;
      // Long.MIN_VALUE + 1; the same value fills every time slot of the timeline built below.
      this.durationUs = -9223372036854775807L;
      this.loadErrorPolicy = loadErrorPolicy;
      this.singleSample = true;
      ExtractorFactory clipping = new ExtractorFactory();
      DrmBuilder drm = new DrmBuilder();
      List streamKeys = Collections.emptyList();
      ImmutableObjectArray emptyItems = ImmutableObjectArray.EMPTY;
      LoadOptions live = new LoadOptions();
      RequestInfo requestInfo = RequestInfo.EMPTY;
      // uri is never null, so localConfig is always built, and it carries Uri.EMPTY rather than
      // the request URI.
      Uri uri = Uri.EMPTY;
      String mediaId = request.uri.toString();
      ExoMediaItemBuilder subtitles = ExoMediaItemBuilder.copyOf(ExoMediaItemBuilder.of(request));
      // A license URI is only allowed alongside a DRM scheme.
      Assertions.checkState((Uri) drm.licenseUri == null || (UUID) drm.scheme != null);
      String fallbackId = null;
      LocalConfig localConfig;
      if (uri != null) {
         localConfig = new LocalConfig(uri, null, (UUID) drm.scheme != null ? new DrmConfig(drm) : null, streamKeys, null,
               subtitles, null, -9223372036854775807L);
      } else {
         localConfig = null;
      }
      this.mediaItem = new MediaItemFactory(mediaId, new PlaybackConfig(clipping), localConfig, new PlaybackSettings(live),
            MediaDetails.EMPTY, requestInfo);
      FormatBuilder formatBuilder = new FormatBuilder();
      String mimeType = request.mimeType;
      if (mimeType == null) {
         // A request without a mime type falls back to "text/x-unknown" before normalization.
         mimeType = "text/x-unknown";
      }

      formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType(mimeType);
      formatBuilder.language = request.language;
      formatBuilder.selectionFlags = request.selectionFlags;
      formatBuilder.roleFlags = request.roleFlags;
      formatBuilder.label = request.label;
      String id = request.id;
      // fallbackId is null, so a request without an id leaves the format id null.
      formatBuilder.id = id != null ? id : fallbackId;
      this.format = new Format2(formatBuilder);
      Map headers = Collections.emptyMap();
      Uri requestUri = request.uri;
      Assertions.checkStateNotNull(requestUri, "The uri must be set.");
      // The DataSpec starts at position 0 and carries no extra headers.
      this.dataSpec = new DataSpec(requestUri, 0L, 1, null, headers, 0L, -1L, null, 1, null);
      // Built once here and republished on every prepareSourceInternal call.
      this.timeline = new SourceTimeline(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
            -9223372036854775807L, 0L, 0L, true, false, false, null, this.mediaItem, null);
   }

   @Override
    public final MediaPeriod createPeriod(MediaPeriodId periodId, AllocationPool allocator, long startPositionUs) {
      // Null unless prepareSourceInternal has run.
      TransferListener listener = this.transferListener;
      // Each period gets its own dispatcher over the base's listener list, tagged with periodId.
      ListenerEntry dispatcher = new ListenerEntry((CopyOnWriteArrayList) eventDispatcher.listeners, 0, periodId);
      long duration = this.durationUs;
      ResultCallback errorPolicy = this.loadErrorPolicy;
      DataSpec spec = this.dataSpec;
      MetadataProvider factory = this.dataSourceFactory;
      Format2 sampleFormat = this.format;
      boolean single = this.singleSample;
      return new UriMediaPeriod(spec, factory, listener, sampleFormat, duration, errorPolicy, dispatcher, single);
   }

   @Override
    public final MediaItemFactory getMediaItem() {
      return this.mediaItem;
   }

   @Override
    public final void maybeThrowSourceInfoRefreshError() {
   }

   @Override
    public final void prepareSourceInternal(TransferListener listener) {
      this.transferListener = listener;
      refreshSourceInfo(this.timeline);
   }

   @Override
   public final void releasePeriod(MediaPeriod period) {
      ((UriMediaPeriod) period).release();
   }

   @Override
   public final void releaseSourceInternal() {
   }
}
