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

/**
 * Runs one of several deferred jobs picked by kind; first, second and third are its arguments,
 * cast per case, so a caller must pass the types that kind expects.
 */
public final class SwitchTask implements Runnable {
   public final int kind;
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
      // Only the default case fills details.
      Details details = null;
      // Shared counter: case 6 uses it as the channel position, case 13 as the JSON index, and
      // case 11 as the fallback offset, which is still 0 there.
      int index = 0;
      switch (this.kind) {
      case 0: {
         y6 dispatcher = (y6) this.first;
         dispatcher.getClass();
         int sdk = fC.a;
         Kf listener = dispatcher.c;
         listener.getClass();
         Nf player = listener.i;
         player.getClass();
         vb collector = player.r;
         h3 eventTime = collector.R();
         Zg format = (Zg) this.second;
         mb evaluation = (mb) this.third;
         // Same as case 14 except for the event id (1009 here) and the Mo tag (27).
         collector.S(eventTime, 1009, new Mo(eventTime, format, evaluation, 27));
         return;
      }
      case 1: {
         int defaultIndex = DetailActivity.defaultIndex;
         DetailActivity activity = (DetailActivity) this.first;
         Pl.p(activity, "this$0");
         String year = (String) this.second;
         Pl.p(year, "$year");
         String tmdbId = (String) this.third;
         Pl.p(tmdbId, "$tmdbId");
         Object result;
         try {
            ConcurrentHashMap cache = TmdbClient.cache;
            boolean isSeries = activity.isSeries;
            result = TmdbClient.fetchCredits(activity.tmdbApiKey, year, tmdbId, isSeries);
         } catch (Throwable e) {
            // A failed fetch is wrapped in mw, so failures read as an empty credit list below.
            result = new mw(e);
         }
         Te empty = Te.i;
         Collection credits = (List) (result instanceof mw ? empty : result);
         // Nothing is posted when there are no credits or the fetch failed, so the UI keeps what
         // it shows.
         if (!credits.isEmpty()) {
            activity.mainHandler.post(new MultiTaskRunnable(activity, 11, credits));
         }
         return;
      }
      case 2: {
         int defaultIndex = DetailActivity.defaultIndex;
         Activity activity = (DetailActivity) this.first;
         Pl.p(activity, "this$0");
         PersonCard cell = (PersonCard) this.second;
         Pl.p(cell, "$cell");
         String url = (String) this.third;
         Pl.p(url, "$url");
         // A finishing activity gets no photo load.
         if (!activity.isFinishing()) {
            cell.setPhoto(url);
         }
         return;
      }
      case 3: {
         Od dispatcher = (Od) this.first;
         int windowIndex = dispatcher.a;
         yp periodId = dispatcher.b;
         ((Pd) this.second).j(windowIndex, periodId, (Exception) this.third);
         return;
      }
      case 4: {
         yc loader = (yc) this.first;
         IB callback = (IB) this.second;
         ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
         loader.getClass();
         try {
            we config = IB.m(loader.i);
            // A null config goes to the catch below like any other failure.
            if (config == null) {
               throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            Kg metadataLoader = (Kg) (Ae) config.b;
            // The executor is set under metadataLoader.l before loading starts, so the load's
            // callbacks see it.
            synchronized (metadataLoader.l) {
               metadataLoader.n = executor;
            }
            ((Ae) config.b).a(new Ce(callback, executor));
         } catch (Throwable e) {
            // On any failure the callback gets the error and the executor is shut down, since no
            // load will use it.
            callback.B(e);
            executor.shutdown();
         }
         return;
      }
      case 5: {
         ChannelListPresenter presenter = (ChannelListPresenter) this.first;
         Pl.p(presenter, "this$0");
         ChannelInfo channel = (ChannelInfo) this.second;
         Pl.p(channel, "$ch");
         Callback callback = (Callback) this.third;
         Pl.p(callback, "$cb");
         EpgStore store = EpgStore.instance;
         ChannelGridView grid = presenter.gridView;
         long t0 = grid.getT0();
         long t1 = grid.getT1();
         String sourceId = presenter.sourceId;
         String epgChannelId = channel.epgChannelId;
         // The local store is tried first for the grid's visible window t0 to t1.
         Collection programs = store.listPrograms(t0, t1, sourceId, channel.name, epgChannelId);
         if (programs.isEmpty()) {
            // nothing stored locally, ask the server for the short EPG
            String name = channel.name;
            String epgId = channel.epgChannelId;
            programs = PortalApi.getShortEpg(presenter.credentials, channel.id, name, epgId);
         }
         // Always posts, even an empty list, so the callback runs once per request.
         presenter.handler.post(new MultiTaskRunnable(callback, 16, programs));
         return;
      }
      case 6: {
         LiveTvPage page = (LiveTvPage) this.first;
         Pl.p(page, "this$0");
         ChannelInfo channel = (ChannelInfo) this.second;
         Pl.p(channel, "$ch");
         List programs = (List) this.third;
         Pl.p(programs, "$l");
         HashSet loadingIds = page.loadingIds;
         String id = channel.id;
         // Clears the in-flight mark so this channel can be requested again.
         loadingIds.remove(id);
         LruCache epgCache = page.epgCache;
         Long loadedAt = System.currentTimeMillis();
         // Cached with its load time.
         epgCache.put(id, new Tr(loadedAt, programs));
         Iterator iterator = page.channels.iterator();
         while (true) {
            if (!iterator.hasNext()) {
               index = -1;
               break;
            }
            if (Pl.c(((ChannelInfo) iterator.next()).id, id)) {
               break;
            }
            index++;
         }
         // A channel no longer in the list gets no row refresh.
         if (index >= 0) {
            page.adapter.a.b(index, 1);
         }
         return;
      }
      case 7: {
         int flag = LoginActivity.DEFAULT_FLAG;
         LoginActivity activity = (LoginActivity) this.first;
         Pl.p(activity, "this$0");
         Uri uri = (Uri) this.second;
         Pl.p(uri, "$uri");
         String id = (String) this.third;
         Pl.p(id, "$id");
         Object result;
         try {
            InputStream stream = activity.getContentResolver().openInputStream(uri);
            // Pl.l is applied to the stream before it is read.
            Pl.l(stream);
            Playlist playlist;
            try {
               playlist = M3uPlaylists.importStream(id, stream);
            } catch (Throwable e) {
               // The stream is closed on both the failure and success paths.
               Closeables.o(stream, e);
               throw e;
            }
            Closeables.o(stream, null);
            result = playlist;
         } catch (Throwable e) {
            result = new mw(e);
         }
         // Success and failure are both posted; result holds either the Playlist or an mw.
         activity.handler.post(new TaskRunnable(result, activity, id, uri, 5));
         return;
      }
      case 8: {
         vp tracker = (vp) this.first;
         tracker.getClass();
         Ev periods = ((sl) this.second).h();
         vb collector = tracker.c;
         zs player = collector.o;
         player.getClass();
         X1 queue = collector.l;
         queue.getClass();
         queue.k = vl.i(periods);
         // With no periods, n and o keep their previous values.
         if (!periods.isEmpty()) {
            queue.n = (yp) periods.get(0);
            yp readingPeriod = (yp) this.third;
            readingPeriod.getClass();
            queue.o = readingPeriod;
         }
         // m is computed only when still null.
         if ((yp) queue.m == null) {
            queue.m = X1.f(player, (vl) queue.k, (yp) queue.n, (mA) queue.j);
         }
         queue.m(((Nf) player).v());
         return;
      }
      case 9: {
         Bh entry = (Bh) this.first;
         int windowIndex = entry.j;
         yp periodId = (yp) entry.k;
         ((Dp) this.second).k(windowIndex, periodId, (lp) this.third);
         return;
      }
      case 10: {
         vb collector = ((Lp) ((r4) this.first).k).h;
         Pair pair = (Pair) this.second;
         collector.j((Integer) pair.first, (yp) pair.second, (Exception) this.third);
         return;
      }
      case 11: {
         int zero = PlayerActivity.ZERO_VALUE;
         PlayerActivity activity = (PlayerActivity) this.second;
         Pl.p(activity, "this$0");
         View list = (RecyclerView) this.third;
         Pl.p(list, "$rv");
         LinearLayoutManager layoutManager = (LinearLayoutManager) this.first;
         if (layoutManager != null) {
            int channelIndex = activity.channelIndex;
            // centre the current channel row (64dp high) in the list
            int offset = (list.getHeight() - (int) (64 * activity.getResources().getDisplayMetrics().density)) / 2;
            // A list shorter than one row gives a negative offset, which falls back to 0.
            layoutManager.scrollToPositionWithOffset(channelIndex, offset >= 0 ? offset : index);
         }
         // Runs even without a layout manager.
         activity.refreshRowStyles();
         return;
      }
      case 12: {
         String id = (String) this.third;
         ConcurrentHashMap activeRecordings = RecordingService.activeRecordings;
         RecordingService service = (RecordingService) this.first;
         Pl.p(service, "this$0");
         ConcurrentHashMap sessions = service.sessions;
         RecordingJob job = (RecordingJob) this.second;
         Pl.p(job, "$job");
         try {
            try {
               service.recordStream(job);
            } catch (Throwable e) {
               Closeables.notifyFailure(service, id, new ReplyBuilder(7, e));
            }
         } finally {
            sessions.remove(id);
            activeRecordings.remove(id);
            service.stopIfIdle();
         }
         return;
      }
      case 13: {
         TrailerActivity activity = (TrailerActivity) this.first;
         Pl.p(activity, "this$0");
         Pl.p((TrailerJsBridge) this.second, "this$1");
         String json = (String) this.third;
         Pl.p(json, "$json");
         try {
            // Results are ignored unless the activity is in state 2.
            if (activity.state == 2) {
               ArrayList results = new ArrayList<>();
               try {
                  JSONArray array = new JSONArray(json);
                  int length = array.length();
                  for (; index < length; index++) {
                     JSONObject item = array.getJSONObject(index);
                     String id = item.getString("i");
                     String title = item.getString("t");
                     // Each item needs both "i" and "t"; the first item missing either ends
                     // parsing.
                     results.add(new Tr(id, title));
                  }
               } catch (Throwable e) {
                  // keep the entries parsed before the error
               }
               Set stopWords = VideoTitleUtils.STOP_WORDS;
               String match = VideoTitleUtils.findBestMatch(activity.searchTitle, results);
               // If lz.r holds for the match, the search falls back; otherwise the activity moves
               // to state 3 with the match.
               if (lz.r(match)) {
                  activity.tryFallbackSearch();
               } else {
                  activity.setState(3, match);
               }
            }
         } catch (Throwable e) {
            // Any other failure also falls back rather than leaving state 2.
            activity.tryFallbackSearch();
         }
         return;
      }
      case 14: {
         y6 dispatcher = (y6) this.first;
         dispatcher.getClass();
         int sdk = fC.a;
         Kf listener = dispatcher.c;
         listener.getClass();
         Nf player = listener.i;
         player.getClass();
         vb collector = player.r;
         h3 eventTime = collector.R();
         Zg format = (Zg) this.second;
         mb evaluation = (mb) this.third;
         // Same as case 0 except for the event id (1017 here) and the Mo tag (25).
         collector.S(eventTime, 1017, new Mo(eventTime, format, evaluation, 25));
         return;
      }
      default: {
         CategoryScreen screen = (CategoryScreen) this.first;
         Pl.p(screen, "this$0");
         Poster poster = (Poster) this.second;
         Pl.p(poster, "$p");
         String key = (String) this.third;
         Pl.p(key, "$k");
         boolean isSeries = screen.isSeries;
         Credentials credentials = screen.credentials;
         String id = poster.id;
         // Series info has no duration, so that field stays empty.
         if (isSeries) {
            Object result;
            try {
               result = (SeriesInfo) PortalApi.getSeriesInfo(credentials, id).i;
            } catch (Throwable e) {
               result = new mw(e);
            }
            SeriesInfo info = (SeriesInfo) (result instanceof mw ? null : result);
            if (info != null) {
               String releaseDate = info.releaseDate;
               String plot = info.plot;
               String cast = info.cast;
               String director = info.director;
               String genre = info.genre;
               details = new Details(plot, cast, director, genre, "", releaseDate);
            }
         } else {
            Object result;
            try {
               result = PortalApi.getVodInfo(credentials, id);
            } catch (Throwable e) {
               result = new mw(e);
            }
            VodInfo info = (VodInfo) (result instanceof mw ? null : result);
            if (info != null) {
               String duration = info.duration;
               String releaseDate = info.releaseDate;
               String plot = info.plot;
               String cast = info.cast;
               String director = info.director;
               String genre = info.genre;
               details = new Details(plot, cast, director, genre, duration, releaseDate);
            }
         }
         // A failed lookup still posts, with all fields empty.
         Details shown = details == null ? new Details("", "", "", "", "", "") : details;
         screen.handler.post(new TaskRunnable(screen, key, shown, poster, 12));
         return;
      }
      }
   }
}
