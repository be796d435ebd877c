/*
 * Holds one deferred callback as a type code, a target and a payload. run() switches on the code,
 * casts both objects to the classes that branch expects and performs that one action. The actions
 * include finishing category loads for the player and library screens, rescheduling a context
 * task, refreshing a stream source's seek map, delivering a font and showing a connection-test
 * dialog. Others swap a video surface, route away from the splash screen, handle a trailer package
 * or title check, and forward video size and analytics events. Instances share no state; each
 * branch touches only its own target.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrorio.lite.LiteApp;
import com.dorrorio.lite.splash.SplashActivity;
import com.dorrorio.lite.ui.BlockedActivity;
import com.dorrorio.lite.ui.DisclaimerActivity;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.PlayerActivity;
import com.dorrorio.lite.ui.TrailerActivity;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

// Runs one of several deferred callbacks, selected by type.
public final class DispatchTask2 implements Runnable {
    /**
     * Selects the branch in run(); codes 0 to 11 have their own cases, and any other value falls
     * into the default branch, which casts target to CategoryScreen.
     */
    public final int type;
    /**
     * Object the chosen branch acts on; its required class depends on type, and a mismatch fails
     * with ClassCastException when run() casts it.
     */
    public final Object target;
    /**
     * Branch-specific input such as a load result, a Context, a SurfaceTexture or a File; cases 4
     * and 7 handle a null value here.
     */
    public final Object payload;

    public DispatchTask2(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Used only by case 2, where it becomes the source's live flag; it stays false unless that
        // case sets it.
        boolean live = false;
        // Used only by case 7, where it starts at 2 and drops to 1 when the install launch fails.
        int mode = 2;
        switch (this.type) {
            case 0:
                int playerFlags = PlayerActivity.ZERO_VALUE;
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                // The loading state is cleared before the finishing check, so it is reset even
                // when the activity is going away.
                playerActivity.setLoadingGroups(false);
                if (!playerActivity.isFinishing()) {
                    Object result = this.payload;
                    // The payload is either a Failure or the loaded List; only a List
                    // updates the cache and the categories field.
                    if (!(result instanceof Failure)) {
                        List loaded = (List) result;
                        ((ParentalControl) playerActivity.getParentalLock().getValue()).storeAdultCats("live", loaded);
                        playerActivity.setCachedGroups(loaded);
                        View panel = playerActivity.getSidePanel();
                        // The cache is updated regardless of the panel, but the shown list is
                        // redrawn only while the side panel is visible.
                        if (panel != null && panel.getVisibility() == View.VISIBLE) {
                            playerActivity.applyCategories(loaded);
                        }
                    }
                    // Runs independently of the success block above, so a result carrying an
                    // exception reaches this check after skipping that block.
                    if (ResultUnwrapper.exceptionOrNull(result) != null) {
                        View panel = playerActivity.getSidePanel();
                        if (panel != null && panel.getVisibility() == View.VISIBLE) {
                            playerActivity.setStatusText("Could not load categories");
                        }
                    }
                }
                break;
            case 1:
                // Handler.createAsync exists from API 28; older versions fall back to a plain
                // main-looper handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // random extra delay on top of the fixed five seconds
                int jitter = new Random().nextInt(Math.max(1000, 1));
                // nextInt(1000) yields 0 to 999, so the task fires between 5000 and 5999 ms after
                // posting.
                handler.postDelayed(new ContextTask((Context) this.payload, 2), jitter + 5000);
                break;
            case 2:
                StreamSource period = (StreamSource) this.target;
                SeekMap playerTimeline = (SeekMap) this.payload;
                Object previousTimeline = period.headers;
                // With no headers the player's map is used as is; otherwise it is replaced by an
                // unseekable map holding the sentinel duration.
                period.seekTable = previousTimeline == null ? playerTimeline : new UnseekableSeekMap(-9223372036854775807L);
                // When the new map reports the sentinel duration but a non-sentinel length is
                // already stored, the chosen map is wrapped together with the source.
                if (playerTimeline.getDurationUs() == -9223372036854775807L && period.length != -9223372036854775807L) {
                    period.seekTable = new TimelineWrapper(period, period.seekTable);
                }
                // The stored length is taken from whichever map was finally chosen, so this must
                // follow the wrapping step.
                period.length = period.seekTable.getDurationUs();
                boolean timelineChanged = period.lengthKnown;
                // Live only when the length is not yet known and the new map reports the sentinel
                // duration; for example, lengthKnown true always leaves live false.
                if (!timelineChanged && playerTimeline.getDurationUs() == -9223372036854775807L) {
                    live = true;
                }
                period.live = live;
                period.dataType = period.live ? 7 : 1;
                // The listener hears the new length, seekability and live flag before preparation
                // is completed, and the prepared check finishes preparation only once.
                period.listener.onSourceInfoRefreshed(period.length, playerTimeline.isSeekable(), period.live);
                if (!period.prepared) {
                    period.maybeFinishPrepare();
                }
                break;
            case 3:
                ((TypefaceCallback) this.target).onFontRetrieved((Typeface) this.payload);
                break;
            case 4:
                SettingsPage page = (SettingsPage) this.target;
                AlertDialog.Builder dialog = new AlertDialog.Builder(page.activity).setTitle("Connection test");
                String testMessage = (String) this.payload;
                // A null message shows the success text; any other string is shown as is.
                dialog.setMessage(testMessage == null ? "Server reachable and account valid" : testMessage)
                        .setPositiveButton("OK", null).show();
                break;
            case 5:
                VideoSurfaceHolder glView = (VideoSurfaceHolder) this.target;
                SurfaceTexture newTexture = (SurfaceTexture) this.payload;
                SurfaceTexture oldTexture = glView.texture;
                Surface oldSurface = glView.surface;
                // The new texture and surface are stored and handed to every listener's player
                // before the old ones are released, so no player keeps pointing at a released
                // surface.
                Surface newSurface = new Surface(newTexture);
                glView.texture = newTexture;
                glView.surface = newSurface;
                // A CopyOnWriteArrayList iterator walks a snapshot, so listeners added or removed
                // during the loop do not affect it.
                Iterator<ComponentListener> it =
                        ((CopyOnWriteArrayList<ComponentListener>) glView.listeners).iterator();
                while (it.hasNext()) {
                    it.next().player.setVideoOutput(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            case 6:
                int splashFlags = SplashActivity.STABLE_FLAGS;
                SplashActivity splash = (SplashActivity) this.target;
                LiteApp app = (LiteApp) this.payload;
                if (!splash.isFinishing()) {
                    Class<?> cls;
                    // Blocking takes precedence: either the lazy flag or the stored blocked
                    // preference sends the user to BlockedActivity before the disclaimer is
                    // considered.
                    if (((Boolean) app.lazyReminders.getValue()).booleanValue() || app.getPrefStore().prefs.getBoolean("blocked", false)) {
                        cls = BlockedActivity.class;
                    } else {
                        List sections = DisclaimerActivity.sections;
                        // The disclaimer screen opens until the accepted_v1 preference is true,
                        // after which the main screen opens directly.
                        cls = !splash.getApplicationContext().getSharedPreferences("dorrorio_lite_disclaimer", 0)
                                .getBoolean("accepted_v1", false) ? DisclaimerActivity.class : MainActivity.class;
                    }
                    splash.startActivity(new Intent(splash, cls));
                    // Finishing right after the start keeps the splash screen out of the back
                    // stack.
                    splash.finish();
                }
                break;
            case 7:
                int trailerFlags = TrailerActivity.openCount;
                TrailerActivity trailer = (TrailerActivity) this.target;
                // Both checks stop it from showing UI or starting work on an activity that is
                // closing or already destroyed.
                if (!trailer.isFinishing() && !trailer.isDestroyed()) {
                    File apk = (File) this.payload;
                    if (apk == null) {
                        Toast.makeText(trailer, "SmartTube could not be unpacked - using the built-in player", Toast.LENGTH_LONG).show();
                        // A null file means unpacking failed, so playback falls back to the
                        // built-in player with the current video id.
                        trailer.startTrailer(trailer.videoId);
                    } else {
                        // Mode 2 if the launch succeeded, 1 if it did not. Only on failure is the
                        // file kept in apkFile.
                        if (!YouTubeSearchUtils.installApk(trailer, apk)) {
                            mode = 1;
                        }
                        // pendingAction is set in both outcomes, to 2 or 1, whenever a file was
                        // given.
                        trailer.pendingAction = mode;
                        if (mode == 1) {
                            trailer.apkFile = apk;
                        }
                    }
                }
                break;
            case 8:
                TrailerActivity watcher = (TrailerActivity) this.target;
                String title = (String) this.payload;
                try {
                    // The title check runs only while state is 0, no search has started, no finish
                    // was requested and the stored title is not blank.
                    if (watcher.state == 0 && !watcher.searchStarted && !watcher.finishRequested && !TextUtils2.isBlank(watcher.title)) {
                        Set ignoredWords = VideoTitleUtils.STOP_WORDS;
                        if (!VideoTitleUtils.matchesExpected(title, watcher.titleTokens)) {
                            // A title that does not match the expected tokens moves loading to
                            // step 2 with an empty argument.
                            watcher.loadStep(2, "");
                        }
                    }
                } catch (Throwable ignored) {
                    // failures while checking the title are ignored
                }
                break;
            case 9:
                AudioEventDispatcher sizeDispatcher = (AudioEventDispatcher) this.target;
                int sizeApiLevel = Util.SDK_INT;
                ExoPlayerHandle player2 = sizeDispatcher.listener.player;
                // The size is stored on the player before event 25 is sent, so listeners reading
                // the player during that event see the new value.
                VideoDimensions size = player2.videoSize = (VideoDimensions) this.payload;
                SizeChangedEvent builder = new SizeChangedEvent(size);
                player2.listeners.sendEvent(25, builder);
                break;
            case 10:
                AudioEventDispatcher errorDispatcher = (AudioEventDispatcher) this.target;
                int errorApiLevel = Util.SDK_INT;
                AnalyticsSink errorCollector = errorDispatcher.listener.player.analytics;
                // One timestamp is taken and used both for dispatch and inside the event, so both
                // carry the same time.
                EventStamp errorTime = errorCollector.currentEventTime();
                Exception exc = (Exception) this.payload;
                errorCollector.sendEvent(errorTime, 1030, new ListenerEvent(errorTime, exc, 8));
                break;
            case 11:
                AudioEventDispatcher releaseDispatcher = (AudioEventDispatcher) this.target;
                int releaseApiLevel = Util.SDK_INT;
                AnalyticsSink releaseCollector = releaseDispatcher.listener.player.analytics;
                // Same pattern as case 10: a single timestamp is shared by the dispatch call and
                // the event it carries.
                EventStamp releaseTime = releaseCollector.currentEventTime();
                String str = (String) this.payload;
                releaseCollector.sendEvent(releaseTime, 1019, new ListenerEvent(releaseTime, str, 16));
                break;
            default:
                CategoryScreen screen = (CategoryScreen) this.target;
                Object loadResult = this.payload;
                // Once the screen is released nothing is done, not even the error message.
                if (!screen.released) {
                    if (!(loadResult instanceof Failure)) {
                        // The new list replaces the stored categories before the row is rebuilt
                        // from it.
                        List list = screen.categories = (List) loadResult;
                        screen.parentalControl.storeAdultCats(screen.contentType, list);
                        ViewGroup row = screen.categoryRow;
                        // Tabs are rebuilt from scratch on every successful load, so old tabs and
                        // their listeners are dropped.
                        row.removeAllViews();
                        Iterator iterator = screen.categories.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int next = index + 1;
                            // index only turns negative after overflowing past Integer.MAX_VALUE,
                            // and that case is reported through the helper.
                            if (index < 0) {
                                ArrayHelpers.throwIndexOverflow();
                                throw null;
                            }
                            Category category = (Category) item;
                            // locked categories get a padlock prefix; the favourites entry never does
                            String label = (!"__fav".equals(category.id) && category.id.length() > 0
                                    && screen.parentalControl.isCategoryBlocked(screen.contentType, category)
                                    ? "\ud83d\udd12 " : "") + category.name;
                            TextView tab = DorrorioTools.createTab(screen.activity, label, 1090519039);
                            // Only the tab at selectedIndex is marked selected; each click
                            // listener captures its own index.
                            tab.setSelected(index == screen.selectedIndex);
                            tab.setOnClickListener(new ClickDispatcher(index, 3, screen));
                            tab.setOnFocusChangeListener(new ButtonFocusListener(screen, 0));
                            // -2 is WRAP_CONTENT width; height is 36 dp, and each tab gets a 10 dp
                            // right margin.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, screen.dp(36));
                            params.rightMargin = screen.dp(10);
                            row.addView(tab, params);
                            index = next;
                        }
                        // The status text is cleared and the All category (index 1, after My List)
                        // opened only on success. The error check below runs on its own.
                        screen.statusText.setText("");
                        screen.selectCategory(1);
                    }
                    if (ResultUnwrapper.exceptionOrNull(loadResult) != null) {
                        screen.statusText.setText("Could not load library.");
                    }
                }
                break;
        }
    }
}
