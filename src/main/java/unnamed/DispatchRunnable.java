/*
 * A single Runnable that carries an integer action code and a target object, and that performs one
 * of many unrelated tasks when run. The code picks a switch branch in run(), and that branch casts
 * target to the type it expects. Branches cover several jobs: recreating an activity (through
 * reflection on some API levels), scrolling a chat view, counting down a completion counter,
 * loading emoji font metadata, refreshing a playlist cache and guide, dispatching process pause
 * and stop events, and fetching catalog data for a search panel. Any code without its own case
 * releases a video surface. The caller must pair each code with a target of the right type, or
 * run() throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.Surface;
import android.view.View;

import com.dorrorio.lite.feature.RecordingService;
import com.dorrorio.lite.ui.MainActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). The values 0 to 19 have their own cases, and every other value,
     * negative ones included, reaches the default branch, which treats target as a
     * VideoSurfaceHolder.
     */
    public final int action;
    /**
     * Only cast when run() executes, so a wrong pairing with action is not detected at
     * construction.
     */
    public final Object target;

    public DispatchRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Fetches the font, builds a typeface, memory-maps the font file and parses its metadata. It
     * then hands the result to the loader's listener under the loader's lock. Any Throwable along
     * the way goes to the listener's onError instead, and both outcomes end with release().
     */
    private final void loadEmojiFont() {
        WindowCallback loader = (WindowCallback) this.target;
        // When no listener is set, this returns before fetching anything and without calling
        // release().
        synchronized (loader.lock) {
            if (loader.listener == null) {
                return;
            }
        }
        try {
            FontInfo font = loader.fetch();
            int status = font.status;
            if (status == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any nonzero status, 2 included, is thrown here and so ends up at the listener's
            // onError below.
            if (status != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
            }
            AssistantState metadata;
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                Typeface typeface = TypefaceFactory.impl.buildTypeface(context, new FontInfo[]{font}, 0);
                MappedByteBuffer buffer = MmapUtils.mapFile(loader.context, font.path);
                // Both the typeface and the mapped buffer are needed to build the metadata, so
                // either one being null is treated as a failure.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    // Trace sections nest like a stack, so this inner section is closed in its own
                    // finally before the outer one is closed, even when parsing throws.
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new AssistantState(typeface, Closeables.parseMetadata(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The listener is read again under the lock rather than reused from the first check,
            // so a listener cleared in the meantime is not called.
            synchronized (loader.lock) {
                AbstractRecord listener = loader.listener;
                if (listener != null) {
                    listener.onLoaded(metadata);
                }
            }
            loader.release();
        } catch (Throwable error) {
            synchronized (loader.lock) {
                AbstractRecord listener = loader.listener;
                if (listener != null) {
                    listener.onError(error);
                }
            }
            loader.release();
        }
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // An activity that is already finishing is left alone. On API 28 and up a plain
                // recreate() is used, while older levels may go through the reflective path below.
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        boolean relaunchViaThread = sdkInt == 26 || sdkInt == 27;
                        Method requestRelaunch = ActivityRecreatorReflection.requestRelaunchMethod;
                        // Reflection is tried only if at least one stop method was resolved and,
                        // on API 26 or 27, the relaunch method was resolved too. For example, API
                        // 25 with stopMethod present takes this path but ends up calling
                        // recreate() at the inner branch.
                        if ((!relaunchViaThread || requestRelaunch != null)
                                && (ActivityRecreatorReflection.stopMethod != null
                                        || ActivityRecreatorReflection.legacyStopMethod != null)) {
                            try {
                                Object token = ActivityRecreatorReflection.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = ActivityRecreatorReflection.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        ActivityCallbacks callbacks = new ActivityCallbacks(activity);
                                        // The lifecycle callbacks are registered, and the first
                                        // deferred action is posted, before the activity is
                                        // relaunched or recreated.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRecreatorReflection.mainHandler;
                                        handler.post(new DeferredAction(callbacks, 1, token));
                                        try {
                                            int currentSdk = Build.VERSION.SDK_INT;
                                            boolean relaunch = currentSdk == 26 || currentSdk == 27;
                                            if (relaunch) {
                                                Boolean no = Boolean.FALSE;
                                                // On API 26 and 27 the activity is relaunched
                                                // through the main thread object, with its token and
                                                // fixed null, zero and false arguments.
                                                requestRelaunch.invoke(mainThread, token, null, null, 0, no, null, null, no, no);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // Posted in finally, so this second deferred action is
                                            // queued whether or not the relaunch call throws.
                                            handler.post(new DeferredAction(application, 2, callbacks));
                                        }
                                        // Returning here skips the fallback recreate() below.
                                        return;
                                    }
                                }
                            } catch (Throwable error) {
                                // Reflection failed; a plain recreate follows.
                            }
                        }
                        // Reached when a reflective member is missing, when the token or main
                        // thread is null, or when any step of the reflective path throws.
                        activity.recreate();
                    }
                }
                break;
            case 1:
                AssistantScreen assistantScreen = (AssistantScreen) this.target;
                Intrinsics.checkNotNullParameter(assistantScreen, "this$0");
                // Scrolling to the column's full height brings the view to the bottom of the chat.
                assistantScreen.chatScroll.scrollTo(0, assistantScreen.chatColumn.getHeight());
                break;
            case 2:
                CompletionCounter counter = (CompletionCounter) this.target;
                // The counter is updated under its lock, and only if it is not cancelled. For
                // example, remaining 1 becomes 0 and completes the counter, while a further run
                // takes it to -1 and fails it with IllegalStateException.
                synchronized (counter.lock) {
                    if (!counter.cancelled) {
                        long remaining = counter.remaining -= 1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                counter.fail(new IllegalStateException());
                            } else {
                                counter.complete();
                            }
                        }
                    }
                }
                break;
            case 3:
                ((BaseActivity) this.target).invalidateOptionsMenu();
                break;
            case 4:
                DeferredRunner runner = (DeferredRunner) this.target;
                // The pending task is cleared only after it runs, so if it throws, the field keeps
                // it.
                Runnable pending = runner.pending;
                if (pending != null) {
                    pending.run();
                    runner.pending = null;
                }
                break;
            case 5:
                PendingWork.process((PendingWork) this.target);
                break;
            case 6:
                AnalyticsSink tracker = (AnalyticsSink) this.target;
                EventStamp position = tracker.currentEventTime();
                // Sends the event with code 1028, stamped with the tracker's current event time,
                // and then flushes the queued listener events.
                tracker.sendEvent(position, 1028, new PositionEvent(position));
                tracker.listeners.flushEvents();
                break;
            case 7:
                SessionMonitor monitor = (SessionMonitor) this.target;
                // 300000 ms is five minutes. Once lastTickMs reaches it, the session config is
                // marked expired and the tick count starts again from zero.
                if (monitor.lastTickMs >= 300000L) {
                    ((SessionConfig) monitor.session.config).expired = true;
                    monitor.lastTickMs = 0L;
                }
                break;
            case 8:
                PendingDelivery delivery = (PendingDelivery) this.target;
                // The released flag makes delivery happen once. The entry is also removed from its
                // owner's queue when no listener is set.
                if (!delivery.released) {
                    ValueListener listener = delivery.listener;
                    if (listener != null) {
                        listener.deliver(delivery.value);
                    }
                    delivery.owner.queue.remove(delivery);
                    delivery.released = true;
                }
                break;
            case 9:
                ((CompletionTarget) this.target).complete(null);
                break;
            case 10:
                ((DefaultTimeBar) this.target).setEnabled(false);
                break;
            case 11:
                loadEmojiFont();
                break;
            case 12:
                ((EmojiHelper) this.target).init();
                break;
            case 13:
                Playlist playlist = (Playlist) this.target;
                Intrinsics.checkNotNullParameter(playlist, "$e");
                Context appContext = M3uPlaylists.appContext;
                // Only m3u playlists with a non-blank URL are downloaded, and only when the cache
                // file is missing or at least 60000 × 720 ms (12 hours) old. For example, a file
                // last modified 13 hours ago is downloaded again.
                if (Intrinsics.areEqual(playlist.type, "m3u")) {
                    String url = playlist.url;
                    if (!TextUtils2.isBlank(url)) {
                        String key = playlist.id;
                        File cacheFile = M3uPlaylists.fileFor(key);
                        if (!cacheFile.exists() || System.currentTimeMillis() - cacheFile.lastModified() >= 60000 * 720) {
                            try {
                                M3uPlaylists.download(key, url);
                            } catch (Throwable error) {
                            }
                        }
                    }
                }
                // The guide refresh runs for every playlist type, even when the download above
                // failed. Errors from either step are swallowed.
                EpgStore instance = EpgStore.instance;
                try {
                    instance.refreshGuide(playlist, false);
                } catch (Throwable error) {
                }
                break;
            case 14:
                MultiviewPage multiviewPage = (MultiviewPage) this.target;
                Intrinsics.checkNotNullParameter(multiviewPage, "this$0");
                // Focus goes to the first channel tile, or to the page root when there are no
                // tiles.
                View view = (ChannelTileView) ListUtils.firstOrNull(multiviewPage.tiles);
                if (view == null) {
                    view = multiviewPage.root;
                }
                view.requestFocus();
                break;
            case 15:
                ((ControllerState) this.target).updateProgress();
                break;
            case 16:
                ProcessLifecycleTracker lifecycleTracker = (ProcessLifecycleTracker) this.target;
                Intrinsics.checkNotNullParameter(lifecycleTracker, "this$0");
                // The pause check comes first, so a single run with both counts at zero dispatches
                // ON_PAUSE and then ON_STOP. A stop is dispatched only once paused is set, whether
                // by this run or by an earlier one.
                if (lifecycleTracker.pauseCount == 0) {
                    lifecycleTracker.paused = true;
                    lifecycleTracker.registry.d(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleTracker.stopCount == 0 && lifecycleTracker.paused) {
                    lifecycleTracker.registry.d(LifecycleEvent.ON_STOP);
                    lifecycleTracker.stopped = true;
                }
                break;
            case 17:
                ConcurrentHashMap activeRecordings = RecordingService.activeRecordings;
                RecordingSession job = (RecordingSession) this.target;
                Intrinsics.checkNotNullParameter(job, "$job");
                // The job is flagged as stopped before its in-flight HTTP call, if one exists, is
                // cancelled.
                job.stopped = true;
                HttpCall httpCall = job.call;
                if (httpCall != null) {
                    httpCall.cancel();
                }
                break;
            case 18:
                ((TypefaceCallback) this.target).getClass();
                break;
            case 19:
                SearchPanel searchPanel = (SearchPanel) this.target;
                Intrinsics.checkNotNullParameter(searchPanel, "this$0");
                ParentalControl store = searchPanel.store;
                Credentials credentials = searchPanel.credentials;
                // Adult categories are stored separately for live, movie and series content, and a
                // failure in one fetch does not prevent the others.
                try {
                    store.storeAdultCats("live", DorrorioTools.getLiveCategories(credentials));
                } catch (Throwable error) {
                }
                try {
                    store.storeAdultCats("movie", DorrorioTools.getVodCategories(credentials));
                } catch (Throwable error) {
                }
                try {
                    store.storeAdultCats("series", DorrorioTools.getSeriesCategories(credentials));
                } catch (Throwable error) {
                }
                Object liveResult;
                try {
                    // If fetching or converting throws partway, the partly built list is replaced
                    // by a Failure, and that becomes an empty list below.
                    Iterable streams = DorrorioTools.getLiveStreams(credentials, null);
                    ArrayList liveGenres = new ArrayList<>(IterableUtils.collectionSizeOrDefault(streams));
                    liveResult = liveGenres;
                    for (ChannelItem item : (Iterable<ChannelItem>) streams) {
                        // Live and series entries get an empty extension, while movies carry their
                        // own. Series entries use the cover image as their icon.
                        liveGenres.add(new Genre("live", item.id, item.name, item.categoryId, "", item.icon));
                    }
                } catch (Throwable error) {
                    liveResult = new Failure(error);
                }
                Object empty = EmptyList.INSTANCE;
                List liveList = (List) (liveResult instanceof Failure ? empty : liveResult);
                Object movieResult;
                try {
                    Iterable streams = DorrorioTools.getVodStreams(credentials, null);
                    ArrayList movieGenres = new ArrayList<>(IterableUtils.collectionSizeOrDefault(streams));
                    movieResult = movieGenres;
                    for (MovieRecord item : (Iterable<MovieRecord>) streams) {
                        movieGenres.add(new Genre("movie", item.id, item.name, item.categoryId, item.extension, item.icon));
                    }
                } catch (Throwable error) {
                    movieResult = new Failure(error);
                }
                List movieList = (List) (movieResult instanceof Failure ? empty : movieResult);
                Object seriesResult;
                try {
                    Iterable series = DorrorioTools.getSeries(credentials, null);
                    ArrayList seriesGenres = new ArrayList<>(IterableUtils.collectionSizeOrDefault(series));
                    seriesResult = seriesGenres;
                    for (MovieItem item : (Iterable<MovieItem>) series) {
                        seriesGenres.add(new Genre("series", item.id, item.name, item.categoryId, "", item.cover));
                    }
                } catch (Throwable error) {
                    seriesResult = new Failure(error);
                }
                List seriesList = (List) (!(seriesResult instanceof Failure) ? seriesResult : empty);
                // The three lists, each possibly empty, are handed to the main thread through the
                // panel's handler with code 9.
                searchPanel.mainHandler.post(new TaskRunnable(searchPanel, liveList, movieList, seriesList, 9));
                break;
            default:
                VideoSurfaceHolder surfaceHolder = (VideoSurfaceHolder) this.target;
                Surface surface = surfaceHolder.surface;
                // Each player's video output is detached only while a surface exists, and this
                // happens before the texture and surface are released. Both fields are then nulled
                // so they are not released a second time.
                if (surface != null) {
                    for (ComponentListener entry : (CopyOnWriteArrayList<ComponentListener>) surfaceHolder.listeners) {
                        entry.player.setVideoOutput(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceHolder.texture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                surfaceHolder.texture = null;
                surfaceHolder.surface = null;
                break;
        }
    }
}
