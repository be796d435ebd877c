/*
 * Runs one of sixteen jobs chosen by kind and casts the three Object slots to whatever types that
 * job needs. Cases 0, 3, 8, 9, 10 and 14 forward player events or queue updates to analytics and
 * listeners. The other cases do blocking work such as network fetches, file import, recording or
 * JSON parsing. They then either post a result to a Handler as a MultiTaskRunnable or
 * TaskRunnable, or update a view directly. A slot that holds the wrong type fails with
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.util.LruCache;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorio.lite.feature.RecordingService;
import com.dorrorio.lite.ui.DetailActivity;
import com.dorrorio.lite.ui.LoginActivity;
import com.dorrorio.lite.ui.PlayerActivity;
import com.dorrorio.lite.ui.TrailerActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SwitchTask implements Runnable {
   /**
    * Values 0 to 14 pick a case; any other value runs the default branch, which loads category
    * details.
    */
   public final int kind;
   /**
    * What each slot holds depends on kind; case 11 reads its activity from second and its layout
    * manager from first.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   public SwitchTask(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void run() {
      // Only the default branch fills details; index is the search counter in case 6, the JSON
      // loop counter in case 13 and the fallback offset of 0 in case 11.
      Details details = null;
      int index = 0;
      switch (this.kind) {
      case 0: {
         AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.first;
         dispatcher.getClass();
         int sdk = Util2.SDK_INT;
         ComponentListener listener = dispatcher.listener;
         listener.getClass();
         ExoPlayerHandle player = listener.player;
         player.getClass();
         AnalyticsSink collector = player.analytics;
         EventStamp eventTime = collector.currentEventTime();
         Format format = (Format) this.second;
         DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) this.third;
         // Same as case 14 except for the event id (1009 here) and the InputFormatEvent tag (27).
         collector.sendEvent(eventTime, 1009, new InputFormatEvent(eventTime, format, evaluation, 27));
         return;
      }
      case 1: {
         int defaultIndex = DetailActivity.defaultIndex;
         DetailActivity activity = (DetailActivity) this.first;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         String year = (String) this.second;
         Intrinsics.checkNotNullParameter(year, "$year");
         String tmdbId = (String) this.third;
         Intrinsics.checkNotNullParameter(tmdbId, "$tmdbId");
         Object result;
         try {
            ConcurrentHashMap cache = TmdbClient.cache;
            boolean isSeries = activity.isSeries;
            // fetchCredits runs on the thread that calls run(), and its result is cast to a List
            // below.
            result = TmdbClient.fetchCredits(activity.title, year, tmdbId, isSeries);
         } catch (Throwable e) {
            // A failed fetch is wrapped in Failure, so failures read as an empty credit list below.
            result = new Failure(e);
         }
         List empty = EmptyList.INSTANCE;
         Collection credits = (List) (result instanceof Failure ? empty : result);
         // An empty list, which includes a failed fetch, posts nothing; otherwise the credits go
         // to the main handler as a MultiTaskRunnable with tag 11.
         if (!credits.isEmpty()) {
            activity.mainHandler.post(new MultiTaskRunnable(activity, 11, credits));
         }
         return;
      }
      case 2: {
         int defaultIndex = DetailActivity.defaultIndex;
         Activity activity = (DetailActivity) this.first;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         PersonCard cell = (PersonCard) this.second;
         Intrinsics.checkNotNullParameter(cell, "$cell");
         String url = (String) this.third;
         Intrinsics.checkNotNullParameter(url, "$url");
         // Skips the photo update once the activity is finishing.
         if (!activity.isFinishing()) {
            cell.setPhoto(url);
         }
         return;
      }
      case 3: {
         ListenerEntry dispatcher = (ListenerEntry) this.first;
         // The window index and period id come from the dispatcher entry, and the exception comes
         // from third.
         int windowIndex = dispatcher.windowIndex;
         MediaPeriodId periodId = (MediaPeriodId) dispatcher.mediaPeriodId;
         ((SelectionTracker) this.second).onDrmSessionManagerError(windowIndex, periodId, (Exception) this.third);
         return;
      }
      case 4: {
         BackgroundDefaultLoader loader = (BackgroundDefaultLoader) this.first;
         AbstractRecord callback = (AbstractRecord) this.second;
         ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
         loader.getClass();
         try {
            FontRequestEmojiCompatConfig config = AbstractRecord.m(loader.context);
            if (config == null) {
               // A missing config throws into the catch below, so it reaches callback.onError like
               // any other load failure.
               throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            WindowCallback metadataLoader = (WindowCallback) (MetadataRepoLoader) config.metadataLoader;
            // The executor is set under metadataLoader.lock before loading starts, so the load's
            // callbacks see it.
            synchronized (metadataLoader.lock) {
               metadataLoader.executor = executor;
            }
            ((MetadataRepoLoader) config.metadataLoader).load(new ExecutorShutdownCallback(callback, executor));
         } catch (Throwable e) {
            // Any failure is reported to the callback, and then the executor is shut down.
            callback.onError(e);
            executor.shutdown();
         }
         return;
      }
      case 5: {
         GuideScreenController presenter = (GuideScreenController) this.first;
         Intrinsics.checkNotNullParameter(presenter, "this$0");
         ChannelItem channel = (ChannelItem) this.second;
         Intrinsics.checkNotNullParameter(channel, "$ch");
         RecordMapper callback = (RecordMapper) this.third;
         Intrinsics.checkNotNullParameter(callback, "$cb");
         EpgStore store = EpgStore.instance;
         ChannelGridView grid = presenter.channelGrid;
         // The time window shown in the grid bounds the stored programs that are looked up.
         long t0 = grid.getT0();
         long t1 = grid.getT1();
         String sourceId = presenter.credentialKey;
         String epgChannelId = channel.epgChannelId;
         Collection programs = store.listPrograms(t0, t1, sourceId, epgChannelId, channel.name);
         if (programs.isEmpty()) {
            // nothing stored locally, ask the server for the short EPG
            String name = channel.name;
            String epgId = channel.epgChannelId;
            programs = DorrorioTools.getShortEpg(presenter.creds, channel.id, epgId, name);
         }
         // Programs from either source, possibly empty, are posted to the presenter's handler with
         // tag 16 for the callback.
         presenter.handler.post(new MultiTaskRunnable(callback, 16, programs));
         return;
      }
      case 6: {
         LiveTvPage page = (LiveTvPage) this.first;
         Intrinsics.checkNotNullParameter(page, "this$0");
         ChannelItem channel = (ChannelItem) this.second;
         Intrinsics.checkNotNullParameter(channel, "$ch");
         List programs = (List) this.third;
         Intrinsics.checkNotNullParameter(programs, "$l");
         HashSet loadingIds = page.loadedGroups;
         String id = channel.id;
         // The channel id leaves loadedGroups, and the cache entry pairs the load time in
         // milliseconds with the programs.
         loadingIds.remove(id);
         LruCache epgCache = page.thumbCache;
         Long loadedAt = System.currentTimeMillis();
         epgCache.put(id, new Pair2(loadedAt, programs));
         Iterator iterator = page.visibleChannels.iterator();
         // Linear search for the channel's row in visibleChannels: with ids [a, b, c], searching
         // for b ends with index 1, and no match sets -1.
         while (true) {
            if (!iterator.hasNext()) {
               index = -1;
               break;
            }
            if (Intrinsics.areEqual(((ChannelItem) iterator.next()).id, id)) {
               break;
            }
            index++;
         }
         if (index >= 0) {
            // Only the matching row is refreshed; with no match nothing is notified.
            page.channelAdapter.notifyItemRangeChanged(index, 1);
         }
         return;
      }
      case 7: {
         int flag = LoginActivity.DEFAULT_FLAG;
         LoginActivity activity = (LoginActivity) this.first;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         Uri uri = (Uri) this.second;
         Intrinsics.checkNotNullParameter(uri, "$uri");
         String id = (String) this.third;
         Intrinsics.checkNotNullParameter(id, "$id");
         Object result;
         // Any exception from opening, checking or importing the stream becomes a Failure below.
         try {
            InputStream stream = activity.getContentResolver().openInputStream(uri);
            Assertions.checkNotNull(stream);
            ItemGroup playlist;
            try {
               playlist = M3uPlaylists.importStream(id, stream);
            } catch (Throwable e) {
               // On an import failure, the stream is closed with that error passed in, and then
               // the error is rethrown to the outer catch.
               Closeables.closeFinally(stream, e);
               throw e;
            }
            Closeables.closeFinally(stream, null);
            result = playlist;
         } catch (Throwable e) {
            result = new Failure(e);
         }
         // Success and failure are both posted; result holds either the ItemGroup or a Failure.
         activity.handler.post(new TaskRunnable(result, activity, id, uri, 5));
         return;
      }
      case 8: {
         MediaPeriodQueue tracker = (MediaPeriodQueue) this.first;
         tracker.getClass();
         ImmutableList periods = ((ImmutableListBuilder) this.second).build();
         AnalyticsSink collector = tracker.analyticsCollector;
         ExoPlayerHandle player = collector.player;
         player.getClass();
         MediaPeriodQueueTracker queue = collector.queueTracker;
         queue.getClass();
         queue.mediaPeriodQueue = ImmutableList.copyOf(periods);
         // With no periods, playingMediaPeriod and readingMediaPeriod keep their previous values.
         if (!periods.isEmpty()) {
            queue.playingMediaPeriod = (MediaPeriodId) periods.get(0);
            MediaPeriodId readingPeriod = (MediaPeriodId) this.third;
            // Calling getClass() on the reading period throws if it is null, so a non-empty list
            // needs a period in third.
            readingPeriod.getClass();
            queue.readingMediaPeriod = readingPeriod;
         }
         // currentPlayerMediaPeriod is computed only when still null.
         if ((MediaPeriodId) queue.currentPlayerMediaPeriod == null) {
            queue.currentPlayerMediaPeriod = MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(player, (ImmutableList) queue.mediaPeriodQueue, (MediaPeriodId) queue.playingMediaPeriod, (PeriodState) queue.period);
         }
         // Timelines are refreshed on every update, even when the period list is empty.
         queue.updateMediaPeriodTimelines(player.getTimeline());
         return;
      }
      case 9: {
         ListenerEntry entry = (ListenerEntry) this.first;
         int windowIndex = entry.windowIndex;
         MediaPeriodId periodId = (MediaPeriodId) entry.mediaPeriodId;
         ((LoadEventListener) this.second).onDownstreamFormatChanged(windowIndex, periodId, (LoadData) this.third);
         return;
      }
      case 10: {
         // The collector is reached through the binding's holder, and the pair supplies the window
         // index and the period id.
         SelectionTracker collector = ((PlayerHolder) ((Binding) this.first).holder).tracker;
         Pair pair = (Pair) this.second;
         collector.onDrmSessionManagerError((Integer) pair.first, (MediaPeriodId) pair.second, (Exception) this.third);
         return;
      }
      case 11: {
         int zero = PlayerActivity.ZERO_VALUE;
         PlayerActivity activity = (PlayerActivity) this.second;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         View list = (RecyclerView) this.third;
         Intrinsics.checkNotNullParameter(list, "$rv");
         LinearLayoutManager layoutManager = (LinearLayoutManager) this.first;
         if (layoutManager != null) {
            int channelIndex = activity.channelIndex;
            // centre the current channel row (64dp high) in the list
            int offset = (list.getHeight() - (int) (64 * activity.getResources().getDisplayMetrics().density)) / 2;
            // With a height of 600 px and a density of 2, the row is 128 px and the offset is 236.
            // A list shorter than one row gives a negative offset, so index, still 0, is used
            // instead.
            layoutManager.scrollToPositionWithOffset(channelIndex, offset >= 0 ? offset : index);
         }
         // Row styles are refreshed even when there is no layout manager.
         activity.refreshRowStyles();
         return;
      }
      case 12: {
         String id = (String) this.third;
         ConcurrentHashMap activeRecordings = RecordingService.activeRecordings;
         RecordingService service = (RecordingService) this.first;
         Intrinsics.checkNotNullParameter(service, "this$0");
         ConcurrentHashMap sessions = service.sessions;
         RecordingSession job = (RecordingSession) this.second;
         Intrinsics.checkNotNullParameter(job, "$job");
         try {
            try {
               // recordStream runs to completion on this thread; a failure is reported through
               // RecordingsKt.ReminderBridge for this id.
               service.recordStream(job);
            } catch (Throwable e) {
               RecordingsKt.ReminderBridge(service, id, new CaptureLambda(7, e));
            }
         } finally {
            // Whether recording ends normally or fails, the id leaves both maps and the service
            // gets the chance to stop.
            sessions.remove(id);
            activeRecordings.remove(id);
            service.stopIfIdle();
         }
         return;
      }
      case 13: {
         TrailerActivity activity = (TrailerActivity) this.first;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         Intrinsics.checkNotNullParameter((TrailerJsBridge) this.second, "this$1");
         String json = (String) this.third;
         Intrinsics.checkNotNullParameter(json, "$json");
         try {
            // JSON from the bridge is handled only while the activity is in state 2; in any other
            // state nothing happens.
            if (activity.state == 2) {
               ArrayList results = new ArrayList<>();
               try {
                  JSONArray array = new JSONArray(json);
                  int length = array.length();
                  for (; index < length; index++) {
                     JSONObject item = array.getJSONObject(index);
                     // Each item needs the string fields i and t, and the first item that lacks
                     // one stops the loop.
                     String id = item.getString("i");
                     String title = item.getString("t");
                     results.add(new Pair2(id, title));
                  }
               } catch (Throwable e) {
                  // keep the entries parsed before the error
               }
               Set stopWords = VideoTitleUtils.STOP_WORDS;
               String match = VideoTitleUtils.pickBestTrailerTitle(activity.titleTokens, results);
               // If the match is blank, the search falls back; otherwise the activity moves
               // to state 3 with the match.
               if (TextUtils2.isBlank(match)) {
                  activity.tryFallbackSearch();
               } else {
                  activity.loadStep(3, match);
               }
            }
         } catch (Throwable e) {
            // Any other failure, such as in title matching or loading, also falls back.
            activity.tryFallbackSearch();
         }
         return;
      }
      case 14: {
         AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.first;
         dispatcher.getClass();
         int sdk = Util2.SDK_INT;
         ComponentListener listener = dispatcher.listener;
         listener.getClass();
         ExoPlayerHandle player = listener.player;
         player.getClass();
         AnalyticsSink collector = player.analytics;
         EventStamp eventTime = collector.currentEventTime();
         Format format = (Format) this.second;
         DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) this.third;
         // Same as case 0 except for the event id (1017 here) and the InputFormatEvent tag (25).
         collector.sendEvent(eventTime, 1017, new InputFormatEvent(eventTime, format, evaluation, 25));
         return;
      }
      default: {
         CategoryScreen screen = (CategoryScreen) this.first;
         Intrinsics.checkNotNullParameter(screen, "this$0");
         Poster poster = (Poster) this.second;
         Intrinsics.checkNotNullParameter(poster, "$p");
         String key = (String) this.third;
         Intrinsics.checkNotNullParameter(key, "$k");
         boolean isSeries = screen.seriesMode;
         Credentials credentials = screen.credentials;
         String id = poster.id;
         if (isSeries) {
            Object result;
            try {
               // Only the first element of the returned pair is used.
               result = (SeriesInfo) DorrorioTools.fetchSeriesInfo(credentials, id).first;
            } catch (Throwable e) {
               result = new Failure(e);
            }
            SeriesInfo info = (SeriesInfo) (result instanceof Failure ? null : result);
            if (info != null) {
               String releaseDate = info.releaseDate;
               String plot = info.plot;
               String cast = info.cast;
               String director = info.director;
               String genre = info.genre;
               // Series details get the release date through StringUtils.truncate with 4, and an
               // empty duration.
               details = new Details(plot, StringUtils.truncate(4, releaseDate), info.rating, "", genre, info.backdrop);
            }
         } else {
            Object result;
            try {
               result = DorrorioTools.fetchVodInfo(credentials, id);
            } catch (Throwable e) {
               result = new Failure(e);
            }
            VodInfo info = (VodInfo) (result instanceof Failure ? null : result);
            if (info != null) {
               String duration = info.duration;
               String releaseDate = info.year;
               String plot = info.plot;
               String cast = info.cast;
               String director = info.director;
               String genre = info.genre;
               // Movie details take the year and duration as returned.
               details = new Details(plot, releaseDate, info.rating, duration, genre, info.backdrop);
            }
         }
         // A failed or missing fetch still posts, with every field empty.
         Details shown = details == null ? new Details("", "", "", "", "", "") : details;
         // Posted to the screen's handler with tag 12, together with the key and the poster.
         screen.handler.post(new TaskRunnable(screen, key, shown, poster, 12));
         return;
      }
      }
   }
}
