/*
 * Runs one of many small jobs, chosen by taskId, as a single Runnable that carries two untyped
 * arguments; run() switches on the id and casts the arguments to the types that branch expects, so
 * a caller must pair each id with arguments of matching types or the branch fails with
 * ClassCastException. Some branches do blocking work such as network fetches, disk caching or a
 * library health check, then hand the result to another thread: a Handler post, View.post or
 * runOnUiThread, in one case as a new instance with id 1. Other branches apply results to views,
 * player state or stored preferences. Any Throwable escaping a branch is rethrown unchanged
 * through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrorio.lite.LiteApp;
import com.dorrorio.lite.ui.DetailActivity;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.PlayerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Runs one of several small tasks, selected by taskId.
public final class MultiTaskRunnable implements Runnable {
   /**
    * Picks the branch in run(). Ids 0 to 28 have their own cases; every other value, negative ones
    * included, falls to the default branch and runs loadPlayback.
    */
   public final int taskId;
   /**
    * Which argument holds the owner and which holds the payload varies by task. For example, case
    * 4 keeps the screen in firstArg and the result in secondArg, while case 9 keeps the activity
    * in secondArg and the details in firstArg.
    */
   public final Object firstArg;
   public final Object secondArg;

   /**
    * Fixes the task to id 1, whose branch puts the string into the TextView. runAssistantCheck
    * uses this form to carry its report text back to the UI thread.
    */
   public MultiTaskRunnable(TextView firstArg, String secondArg) {
      this.taskId = 1;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   /**
    * The parameters come in the order secondArg, taskId, firstArg, which differs from the field
    * order. Callers must put each value in the slot its branch reads.
    */
   public MultiTaskRunnable(Object secondArg, int taskId, Object firstArg) {
      this.taskId = taskId;
      this.secondArg = secondArg;
      this.firstArg = firstArg;
   }

   @Override
   public final void run() {
      // The try covers the whole switch, so any Throwable, checked or not, leaves through
      // sneakyThrow without being wrapped.
      try {
         switch(this.taskId) {
            case 0: {
               this.runAssistantCheck();
               break;
            }
            case 1: {
               ((TextView)this.firstArg).setText((String)this.secondArg);
               break;
            }
            // The queued runnable runs inside try/finally, so scheduleNext advances the serial
            // executor even when the runnable throws. Without the finally, one failing task would
            // stop every later task in that queue.
            case 2: {
               Runnable poll = (Runnable)this.firstArg;
               SerialExecutor executor = (SerialExecutor)this.secondArg;
               // Calling getClass() on a null reference throws NullPointerException, so this and
               // the later getClass() calls act as null checks before the real work starts.
               executor.getClass();

               try {
                  poll.run();
               } finally {
                  executor.scheduleNext();
               }
               break;
            }
            // The event time is read once and used both as the send time and inside the
            // ListenerEvent, so both carry the same timestamp. The string from firstArg goes into
            // the event along with the fixed code 25.
            case 3: {
               AudioEventDispatcher dispatcher = (AudioEventDispatcher)this.secondArg;
               dispatcher.getClass();
               int utilInit = Util.SDK_INT;
               AnalyticsSink listeners = dispatcher.listener.player.analytics;
               EventStamp meta = listeners.currentEventTime();
               listeners.sendEvent(meta, 1012, new ListenerEvent(meta, (String)this.firstArg, 25));
               break;
            }
            case 4: {
               CatchUpScreen screen = (CatchUpScreen)this.firstArg;
               Intrinsics.checkNotNullParameter(screen, "this$0");
               Object result = this.secondArg;
               // exceptionOrNull is non-null only for a Failure, so exactly one of the two blocks
               // below runs for any result.
               Throwable error = ResultUnwrapper.exceptionOrNull(result);
               if (!(result instanceof Failure)) {
                  List channels = (List)result;
                  screen.channelAdapter.submitItems(channels);
                  TextView status = screen.loadingView;
                  // 0 marks an empty channel list and 1 a non-empty one. For example, an empty
                  // list shows "This playlist has no catch-up channels." and a list of three shows
                  // "Select a channel".
                  byte hasChannels;
                  if (channels.isEmpty()) {
                     hasChannels = 0;
                  } else {
                     hasChannels = 1;
                  }

                  String message;
                  if (hasChannels != 0) {
                     message = "Select a channel";
                  } else {
                     message = "This playlist has no catch-up channels.";
                  }

                  status.setText(message);
               }

               // The error text ends with the class's simple name and char 41, a closing
               // parenthesis. An IOException, for example, shows "Could not load channels
               // (IOException)".
               if (error != null) {
                  TextView status = screen.loadingView;
                  StringBuilder text = (new StringBuilder("Could not load channels (")).append(error.getClass().getSimpleName());
                  status.setText(text.append((char)41).toString());
               }
               break;
            }
            case 5: {
               this.postAudioEvent();
               break;
            }
            // A session is acquired only while the manager's prepareCount is nonzero and the
            // reference has not been released. Otherwise the task does nothing, so a reference
            // released before this runs never gets a session. The session is created on the
            // manager's playback looper, and the reference is added to manager.references only
            // after it has a session.
            case 6: {
               SessionReference reference = (SessionReference)this.secondArg;
               SessionManager manager = reference.manager;
               if (manager.prepareCount != 0 && !reference.released) {
                  Looper looper = manager.playbackLooper;
                  looper.getClass();
                  reference.session = manager.acquireSession(looper, reference.eventDispatcher, (Format2)this.firstArg, false);
                  manager.references.add(reference);
               }
               break;
            }
            // The pending flag is cleared before loadPlaylist runs, so it is already false while
            // the URI from firstArg loads.
            case 7: {
               PlaylistBundle bundle = (PlaylistBundle)this.secondArg;
               bundle.loadPending = false;
               bundle.loadPlaylist((Uri)this.firstArg);
               break;
            }
            case 8: {
               int classInit = DetailActivity.defaultIndex;
               this.showSeriesDetails();
               break;
            }
            case 9: {
               int classInit = DetailActivity.defaultIndex;
               this.showVodDetails();
               break;
            }
            case 10: {
               int classInit = DetailActivity.defaultIndex;
               this.showAiPicks();
               break;
            }
            case 11: {
               int classInit = DetailActivity.defaultIndex;
               this.showCast();
               break;
            }
            case 12: {
               int classInit = DetailActivity.defaultIndex;
               this.loadPersonPhoto();
               break;
            }
            case 13: {
               this.applyPlaybackUpdate();
               break;
            }
            case 14: {
               this.deliverMessage();
               break;
            }
            case 15: {
               // The list is stored under "live" and kept as the presenter's groups before a group
               // is selected. For example, if lastGroupId matches the third category, found
               // becomes 2 and selectGroup(2) runs.
               GuideScreenController presenter = (GuideScreenController)this.firstArg;
               Intrinsics.checkNotNullParameter(presenter, "this$0");
               Object result = this.secondArg;
               Throwable error = ResultUnwrapper.exceptionOrNull(result);
               if (!(result instanceof Failure)) {
                  List list = (List)result;
                  presenter.categoryStore.storeAdultCats("live", list);
                  presenter.groups = list;
                  int index = 0;
                  int found = -1;
                  // Looks up the index of the category whose id equals AppState.lastGroupId. When none
                  // matches, index 1 is selected, not 0.
                  for (Category category : (List<Category>)list) {
                     if (Intrinsics.areEqual(category.id, AppState.lastGroupId)) {
                        found = index;
                        break;
                     }

                     ++index;
                  }

                  presenter.selectGroup(found >= 0 ? found : 1);
               }

               // On failure the groups, the store and the selection are left unchanged, and only
               // the status text changes.
               if (error != null) {
                  presenter.loadingView.setText("Could not load channels");
               }
               break;
            }
            case 16: {
               this.deliverList();
               break;
            }
            case 17: {
               this.deliverStatus();
               break;
            }
            case 18: {
               this.applyHeartbeat();
               break;
            }
            case 19: {
               // The message is checked for null before it reaches messageCallback, so a null
               // message throws here rather than inside the callback.
               HeartbeatClient client = (HeartbeatClient)this.secondArg;
               Intrinsics.checkNotNullParameter(client, "this$0");
               String message = (String)this.firstArg;
               Intrinsics.checkNotNull(message);
               client.messageCallback.invoke(message);
               break;
            }
            case 20: {
               this.cacheImage();
               break;
            }
            case 21: {
               // Each Throwable from trimDisk is swallowed, so a failed trim never reaches
               // sneakyThrow and never ends run() with an error.
               Intrinsics.checkNotNullParameter((ImageLoader)this.secondArg, "$this_runCatching");
               File dir = (File)this.firstArg;
               Intrinsics.checkNotNullParameter(dir, "$d");

               try {
                  ImageLoader.trimDisk(dir);
               } catch (Throwable e) {
                  // failures while clearing are ignored
               }
               break;
            }
            case 22: {
               // For example, title "Update" with body "Ready" shows "Update: Ready", while a
               // blank body such as "  " shows just "Update". The toast uses the application as
               // its context and the long duration.
               LiteApp app = (LiteApp)this.secondArg;
               Intrinsics.checkNotNullParameter(app, "this$0");
               PushNotification push = (PushNotification)this.firstArg;
               Intrinsics.checkNotNullParameter(push, "$push");
               String body = push.message;
               String suffix;
               // A blank body shows the title alone; otherwise it shows "Title: body".
               if (!TextUtils2.isBlank(body)) {
                  suffix = ": ".concat(body);
               } else {
                  suffix = "";
               }

               Toast toast = Toast.makeText(app, push.title + suffix, Toast.LENGTH_LONG);
               toast.show();
               break;
            }
            case 23: {
               this.loadChannelEpg();
               break;
            }
            case 24: {
               this.applyChannels();
               break;
            }
            case 25: {
               this.resumePlayer();
               break;
            }
            case 26: {
               this.warmUpConnection();
               break;
            }
            case 27: {
               this.showUpdatePrompt();
               break;
            }
            case 28: {
               // The provider's value is unboxed to int before delivery, so a null value would
               // throw NullPointerException here.
               int value = (Integer)((ValueProvider)this.secondArg).get();
               ((ValueReceiver)this.firstArg).onValue(value);
               break;
            }
            default: {
               // Reached by any id outside 0 to 28.
               int classInit = PlayerActivity.ZERO_VALUE;
               this.loadPlayback();
            }
         }
      } catch (Throwable thrown) {
         // See sneakyThrow: the original Throwable is thrown as it is, not inside a
         // RuntimeException.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Applies a server heartbeat reply to AdminPrefs in a fixed order: license, the deactivation
    * override, message, push, items, playlist settings, nav, then update info. Every listener is
    * optional, and a null listener simply skips its step.
    */
   private final void applyHeartbeat() throws JSONException {
      HeartbeatClient client = (HeartbeatClient)this.secondArg;
      HeartbeatReply reply = (HeartbeatReply)this.firstArg;
      AdminPrefs holder = client.adminHolder;
      holder.getClass();
      holder.saveLicense(reply.status, reply.licenseType, reply.premium, reply.features);
      // This runs after saveLicense so that a "deactivated" status always ends with license_type
      // "free" and is_premium false, whatever values saveLicense wrote. Swapping the order would
      // let the reply's own values win.
      if (Intrinsics.areEqual(reply.status, "deactivated")) {
         holder.prefs.edit().putString("license_type", "free").putBoolean("is_premium", false).apply();
      }

      JSONObject command = reply.command;
      String fallback = "";
      if (command != null) {
         String name = command.optString("command", "");
         if ((name.length() <= 0 ? null : name) != null) {
            holder.getClass();
         }
      }

      String message = reply.message;
      if (message != null) {
         AdminPrefs admin = holder;
         admin.getClass();
         Function1<Object, Object> callback = admin.licenseListener;
         if (callback != null) {
            callback.invoke(message);
         }
      }

      PushNotification push = reply.push;
      if (push != null) {
         AdminPrefs admin = holder;
         admin.getClass();
         Function1<Object, Object> callback = admin.premiumListener;
         if (callback != null) {
            callback.invoke(push);
         }
      }

      // Exactly one of the two runs: an empty items list fires expiredCallback, while a non-empty
      // list goes to navListener.
      if (reply.items.isEmpty()) {
         Function0<Object> action = holder.expiredCallback;
         if (action != null) {
            action.invoke();
         }
      } else {
         AdminPrefs admin = holder;
         List items = reply.items;
         admin.getClass();
         Function1<Object, Object> callback = admin.navListener;
         if (callback != null) {
            callback.invoke(items);
         }
      }

      // When playlist settings are absent, the previously stored "playlist_settings" value is
      // kept.
      JSONObject playlistSettings = reply.playlistSettings;
      if (playlistSettings != null) {
         AdminPrefs admin = holder;
         admin.getClass();
         admin.prefs.edit().putString("playlist_settings", playlistSettings.toString()).apply();
      }

      // Unlike playlist settings, a missing nav map overwrites "nav" with "{}", so an old nav
      // never outlives a reply that lacks one. saved stays null only when nav was absent.
      Map nav = reply.nav;
      Unit saved = null;
      if (nav != null) {
         AdminPrefs admin = holder;
         admin.getClass();
         admin.prefs.edit().putString("nav", new JSONObject(nav).toString()).apply();
         saved = Unit.INSTANCE;
      }

      if (saved == null) {
         holder.prefs.edit().putString("nav", "{}").apply();
      }

      AppVersionInfo update = reply.update;
      // A null update leaves all update keys untouched. Any variant other than "lite_android_tv"
      // clears update_json and update_latest and sets update_available to false. The matching
      // variant stores the latest version, the availability flag and a compact JSON with short
      // keys, where a null url or checksum becomes an empty string, and then notifies
      // updateListener.
      if (update != null) {
         AdminPrefs admin = holder;
         admin.getClass();
         if (!Intrinsics.areEqual(update.variant, "lite_android_tv")) {
            admin.prefs.edit().remove("update_json").remove("update_latest").putBoolean("update_available", false).apply();
         } else {
            SharedPreferences.Editor editor = admin.prefs.edit().putString("update_latest", update.latestVersion).putBoolean("update_available", update.updateAvailable);
            JSONObject json = new JSONObject().put("var", update.variant).put("v", update.latestVersion).put("notes", update.releaseNotes).put("force", update.forceUpdate).put("avail", update.updateAvailable).put("msg", update.updateMessage);
            String url = update.downloadUrl;
            JSONObject withUrl = json.put("url", url == null ? "" : url).put("size", update.fileSize);
            String checksum = update.checksumSha256;
            editor.putString("update_json", withUrl.put("sum", checksum != null ? checksum : fallback).toString()).apply();
            Function1<Object, Object> callback = admin.updateListener;
            if (callback != null) {
               callback.invoke(update);
            }
         }
      }
   }

   /**
    * Reads the license fields from raw JSON, using "free", "free" and false for missing keys and
    * null for missing features. For example, {"status":"active"} becomes saveLicense("active",
    * "free", false, null).
    */
   private final void deliverStatus() {
      HeartbeatClient client = (HeartbeatClient)this.secondArg;
      JSONObject reply = (JSONObject)this.firstArg;
      String status = reply.optString("status", "free");
      String licenseType = reply.optString("license_type", "free");
      boolean premium = reply.optBoolean("is_premium", false);
      JSONObject features = reply.optJSONObject("features");
      client.adminHolder.saveLicense(status, licenseType, premium, features);
   }

   /**
    * Does nothing once the activity is finishing or destroyed. Otherwise it rebuilds the AI row
    * from scratch, adding one poster card per pick.
    */
   private final void showAiPicks() {
      DetailActivity activity = (DetailActivity)this.secondArg;
      if (!activity.isFinishing() && !activity.isDestroyed()) {
         activity.aiRow.removeAllViews();
         // Screens 600dp or wider use 130dp cards and narrower ones use 104dp. Height is width*3/2
         // in integer math, so a width of 273px gives a height of 409px.
         int width = activity.dp(activity.getResources().getConfiguration().screenWidthDp >= 600 ? 130 : 104);
         int height = width * 3 / 2;
         AiDetailResult result = (AiDetailResult)this.firstArg;
         for (ChannelPick pick : (List<ChannelPick>)result.cards) {
            LibraryItem item = pick.item;
            ImageView poster = new ImageView(activity);
            poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
            poster.setBackgroundColor(-15329770);
            DorrorioTools.clipRounded(poster, 8);
            ImageLoader loader = ImageLoader.INSTANCE;
            ImageLoader.displayImageDefault(item.icon, poster, activity.dp(300), null, 24);
            TextView badge = DorrorioTools.createLabel(activity, "AI", 10.0F, true);
            badge.setTextColor(-1);
            badge.setPadding(activity.dp(5), activity.dp(1), activity.dp(5), activity.dp(1));
            badge.setBackground(DorrorioTools.roundedDrawable(activity.dp(6), -872369921, 0, 0));
            ViewGroup frame = new FrameLayout(activity);
            frame.addView(poster, new FrameLayout.LayoutParams(width, height));
            // -2 is WRAP_CONTENT, and gravity 8388659 is TOP|START, so the "AI" badge sits in the
            // poster's top-start corner, inset 5dp on each side.
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(-2, -2, 8388659);
            badgeParams.leftMargin = activity.dp(5);
            badgeParams.topMargin = activity.dp(5);
            frame.addView(badge, badgeParams);
            String title = item.name;
            TextView label = DorrorioTools.createLabel(activity, title, 12.0F, false);
            label.setMaxLines(2);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setPadding(activity.dp(2), activity.dp(4), activity.dp(2), 0);
            LinearLayout card = new LinearLayout(activity);
            card.setOrientation(1);
            card.setFocusable(true);
            card.setClickable(true);
            card.setPadding(activity.dp(3), activity.dp(3), activity.dp(3), activity.dp(3));
            card.setBackground(DorrorioTools.stateDrawable(activity, 0, 872415231, 1442840575, 10));
            card.setContentDescription("Recommended by Nimbus AI: " + title);
            card.addView(frame, new LinearLayout.LayoutParams(width, height));
            card.addView(label, new LinearLayout.LayoutParams(width, -2));
            card.setOnFocusChangeListener(new FocusChangeListener(2));
            card.setOnClickListener(new ClickHandler(activity, 2, item));
            ViewGroup row = activity.aiRow;
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-2, -2);
            cardParams.rightMargin = activity.dp(10);
            row.addView(card, cardParams);
         }

         // The suffix appears only when habitCount is positive; formatCount builds it from the
         // count, the joiner and the text chosen by the personalised flag. The box is made visible
         // even when there are no cards.
         TextView subtitle = activity.aiSub;
         int personalCount = result.habitCount;
         String suffix = personalCount > 0
               ? LayoutFactory.formatCount(personalCount, " + ",
               result.personalised ? " from your watch habits (kept on this device)"
               : " general picks (no watch history yet)") : "";
         subtitle.setText("AI-picked from your library: " + result.similarCount + " similar to this title" + suffix);
         activity.aiBox.setVisibility(View.VISIBLE);
      }
   }

   /**
    * A null info still sets detailsLoaded to true and clears title, backdrop and meta, so the
    * screen leaves its loading state with a fallback poster.
    */
   private final void showVodDetails() {
      DetailActivity activity = (DetailActivity)this.secondArg;
      if (!activity.isFinishing()) {
         VodInfo info = (VodInfo)this.firstArg;
         String durationText = "";
         if (info == null) {
            activity.plotTv.setText("Details unavailable \u2014 you can still press Play.");
            activity.title = "";
            activity.detailsLoaded = true;
            activity.showPosterFallback();
            activity.loadBackdrop("");
            activity.setMeta("", "", "", "", "");
         } else {
            String name = info.name;
            activity.title = name;
            activity.detailsLoaded = true;
            activity.extension = info.ext;
            String duration = info.duration;
            activity.movieDuration = DurationParser.toSeconds(duration);
            // A blank rating shows nothing, and a number of zero or less shows nothing. Anything
            // else gets a star prefix: "7.2" becomes "★ 7.2" and "N/A" becomes "★ N/A", since a
            // value that does not parse counts as showable.
            String trimmed = StringUtils.trim(info.rating).toString();
            String rating;
            if (trimmed.length() != 0) {
               Double value = NumberParser.toDoubleOrNull(trimmed);
               if (value == null || !(value <= 0.0)) {
                  rating = "\u2605 ".concat(trimmed);
               } else {
                  rating = "";
               }
            } else {
               rating = "";
            }

            // Null parts are dropped first, then blank ones, and the rest are joined with three
            // spaces.
            Iterable parts = ByteArrayFormatter.listOfNotNull(new String[]{name, rating, duration, info.genre});
            ArrayList visible = new ArrayList<>();
            for (Object part : parts) {
               if (!TextUtils2.isBlank((String)part)) {
                  visible.add(part);
               }
            }

            activity.metaText = ListUtils.joinToString(visible, "   ", null, null, null, 62);
            // Formats the seconds from DurationParser. For example, 5400 becomes "1 hr 30 min",
            // 7200 becomes "2 hr" and 1500 becomes "25 min". Values under 60 give "0 min", and
            // zero or negative values leave durationText empty.
            long seconds = activity.movieDuration;
            if (seconds > 0L) {
               long hourSeconds = 3600;
               long hours = seconds / hourSeconds;
               long minutes = seconds % hourSeconds / 60;
               StringBuilder builder;
               if (hours > 0L) {
                  if (minutes <= 0L) {
                     durationText = hours + " hr";
                  } else {
                     builder = new StringBuilder();
                     builder.append(hours);
                     builder.append(" hr ");
                     durationText = builder.append(minutes).append(" min").toString();
                  }
               } else {
                  builder = new StringBuilder();
                  durationText = builder.append(minutes).append(" min").toString();
               }
            }

            activity.setMeta(info.year, durationText, info.mpaa, info.genre, info.rating);
            activity.loadBackdrop(info.backdrop);
            String lookupId = info.tmdb;
            // A rejected lookup is dropped silently, so the remaining details still render after
            // requestExecutor has shut down.
            try {
               activity.requestExecutor.execute(new SwitchTask(activity, name, lookupId, 1));
            } catch (RejectedExecutionException e) {
               // executor already shut down
            }

            String plot = info.plot;
            // The placeholder only affects what is shown; plotText keeps the raw plot, even when
            // it is blank.
            activity.setPlot(TextUtils2.isBlank(plot) ? "No description available." : plot);
            activity.infoId = info.trailer;
            activity.plotText = plot;
            // The provider's directors and cast become the first cast cards.
            activity.setCast(info.director, info.cast);
            activity.updateResumePill();
         }
      }
   }

   /**
    * firstArg is either null or a Pair of SeriesInfo and its episode list. The null case shows the
    * same fallback as showVodDetails, with an episodes message.
    */
   private final void showSeriesDetails() {
      DetailActivity activity = (DetailActivity)this.secondArg;
      if (!activity.isFinishing()) {
         Pair result = (Pair)this.firstArg;
         String rating = "";
         if (result == null) {
            activity.plotTv.setText("Could not load episodes.");
            activity.title = "";
            activity.detailsLoaded = true;
            activity.showPosterFallback();
            activity.loadBackdrop("");
            activity.setMeta("", "", "", "", "");
         } else {
            SeriesInfo info = (SeriesInfo)result.first;
            activity.episodes = (List)result.second;
            String name = activity.title = info.name;
            activity.detailsLoaded = true;
            String trimmed = StringUtils.trim(info.rating).toString();
            if (trimmed.length() != 0) {
               Double value = NumberParser.toDoubleOrNull(trimmed);
               if (value == null || !(value <= 0.0)) {
                  rating = "\u2605 ".concat(trimmed);
               }
            }

            Iterable parts = ByteArrayFormatter.listOfNotNull(new String[]{name, rating, info.genre});
            ArrayList visible = new ArrayList<>();
            for (Object part : parts) {
               if (!TextUtils2.isBlank((String)part)) {
                  visible.add(part);
               }
            }

            activity.metaText = ListUtils.joinToString(visible, "   ", null, null, null, 62);
            activity.setMeta("", "", "", info.genre, info.rating);
            activity.loadBackdrop(info.backdrop);
            String lookupId = info.tmdb;
            String title = info.name;
            try {
               activity.requestExecutor.execute(new SwitchTask(activity, title, lookupId, 1));
            } catch (RejectedExecutionException e) {
               // executor already shut down
            }

            boolean empty = activity.episodes.isEmpty();
            String plot = info.plot;
            // An empty episode list overrides any plot text; otherwise a blank plot shows the
            // placeholder.
            activity.setPlot(empty ? "No episodes found." : TextUtils2.isBlank(plot) ? "No description available." : plot);
            activity.infoId = info.trailer;
            activity.plotText = plot;
            activity.setCast(info.director, info.cast);
            // The season row is cleared and refilled with one chip per distinct season number
            // among the episodes. Each chip is tagged with its season and gets its own click
            // listener.
            activity.seasonRow.removeAllViews();
            Iterable episodes = activity.episodes;
            ArrayList seasons = new ArrayList<>(IterableUtils.collectionSizeOrDefault(episodes));
            for (EpisodeData episode : (Iterable<EpisodeData>)episodes) {
               seasons.add(Integer.valueOf(episode.season));
            }

            for (Number number : (List<Number>)ListUtils.distinct(seasons)) {
               int season = number.intValue();
               View chip = DorrorioTools.createTab(activity, "Season " + season, 872415231);
               chip.setTag(Integer.valueOf(season));
               chip.setOnClickListener(new SeasonClickListener(season, 1, activity));
               ViewGroup row = activity.seasonRow;
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, activity.dp(36));
               params.rightMargin = activity.dp(10);
               row.addView(chip, params);
            }

            // The initial season comes from the saved episode, else from the first episode. With
            // no episodes at all, no season is selected.
            EpisodeData current = activity.findSavedEpisode();
            Integer selected;
            if (current == null && (current = (EpisodeData)ListUtils.firstOrNull(activity.episodes)) == null) {
               selected = null;
            } else {
               selected = current.season;
            }

            if (selected != null) {
               activity.selectSeason(selected);
            }

            activity.updateResumePill();
         }
      }
   }

   /**
    * Does nothing if the file already exists or the download returns null. Decoding only the
    * bounds checks that the bytes form an image without allocating a bitmap; an outWidth of zero
    * or less means the bytes are not written to disk.
    */
   private final void cacheImage() {
      File file = (File)this.secondArg;
      String url = (String)this.firstArg;
      if (!file.exists()) {
         ImageLoader loader = ImageLoader.INSTANCE;
         byte[] bytes = ImageLoader.downloadBytes(url);
         if (bytes != null) {
            // only keep downloads that decode as an image
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (options.outWidth > 0) {
               loader.writeToDisk(file, bytes);
            }
         }
      }
   }

   /**
    * Moves the event onto the dispatcher's handler thread. When the handler is null, the event is
    * dropped.
    */
   private final void postAudioEvent() {
      AudioEventDispatcher dispatcher = ((AudioRendererImpl)((Holder)this.secondArg).target).eventDispatcher;
      Handler handler = dispatcher.handler;
      if (handler != null) {
         handler.post(new AudioEventTask(dispatcher, this.firstArg, 1));
      }
   }

   private final void deliverList() {
      RecordMapper callback = (RecordMapper)this.secondArg;
      List list = (List)this.firstArg;
      callback.invoke(list);
   }

   /**
    * Builds a health report for the library's enabled sections among live, movie and series, then
    * posts the text to the UI thread as task 1. Any Exception keeps the fallback "could not
    * finish" text, but the post still happens, so the TextView is always updated.
    */
   private final void runAssistantCheck() {
      AssistantScreen screen = (AssistantScreen)this.secondArg;
      RequestBuilder2 builder = screen.library;
      TextView out = (TextView)this.firstArg;
      String txt = "The check could not finish.";

      try {
         ((ItemStatusTracker)builder.payload).reload();
         Iterable sections = SetUtils.setOf(new String[]{"live", "movie", "series"});
         ArrayList enabled = new ArrayList<>();
         for (Object section : sections) {
            if (builder.isKindEnabled((String)section)) {
               enabled.add(section);
            }
         }

         AiHealthReport report = FileUtils.runChecks(builder.loadItems(ListUtils.toSet(enabled), new CancelToken()), (ItemStatusTracker)builder.payload, new CancelToken());
         // The summary comes first, then a blank line, then each finding rendered by dashItem and
         // separated by blank lines.
         txt = report.summarize() + "\n\n" + ListUtils.joinToString(report.findings, "\n\n", null, null, ReportFormatter.dashItem, 30);
      } catch (Exception e) {
         // keep the fallback message
      }

      MultiTaskRunnable update = new MultiTaskRunnable(out, txt);
      screen.activity.runOnUiThread(update);
   }

   private final void deliverMessage() {
      QueuedMessage message = (QueuedMessage)this.firstArg;
      ((PlayerInternal)this.secondArg).getClass();

      try {
         if (false) {
            throw (PlayerError)null;
         }

         synchronized (message) {
         }

         // markProcessed(true) sits in a finally, so the message counts as processed even when
         // handleMessage throws.
         try {
            message.target.handleMessage(message.type, message.payload);
         } finally {
            message.markProcessed(true);
         }
      } catch (PlayerError error) {
         // A PlayerError is logged, then rethrown wrapped in a RuntimeException.
         SharedState.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
         throw new RuntimeException(error);
      }
   }

   private final void applyPlaybackUpdate() {
      ExoPlayerHandle player = (ExoPlayerHandle)this.secondArg;
      Accumulator update = (Accumulator)this.firstArg;
      int positionDiscontinuity = 1;
      // Each update acknowledges update.total operations, and state is applied only once the count
      // reaches zero. For example, with 3 pending, an update with total 2 leaves 1 and applies
      // nothing, and a following update with total 1 brings it to 0 and applies.
      int pending = player.pendingOperationAcks -= update.total;
      // The discontinuity reason and the play-when-ready reason are recorded on every update, so
      // the values from the last update before zero are the ones passed on.
      if (update.hasLimit) {
         player.pendingDiscontinuityReason = update.limit;
         player.pendingDiscontinuity = true;
      }

      if (update.overLimit) {
         player.pendingPlayWhenReadyChangeReason = update.count;
      }

      if (pending == 0) {
         BaseTimeline timeline = update.source.timeline;
         // When the timeline goes from non-empty to empty, the masking window index resets to -1
         // and its position to 0.
         if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
            player.maskingWindowIndex = -1;
            player.maskingWindowPositionMs = 0L;
         }

         if (!timeline.isEmpty()) {
            // The concatenated timeline's children are assigned to the source holders by index,
            // and checkState enforces that both lists have the same size.
            List timelines = Arrays.asList(((ConcatTimeline)timeline).timelines);
            Assertions.checkState(timelines.size() == player.sourceHolders.size());
            for (int index = 0; index < timelines.size(); index++) {
               ((SourceHolderInfo)player.sourceHolders.get(index)).timeline = (BaseTimeline)timelines.get(index);
            }
         }

         // -9223372036854775807L marks an unset time
         long discontinuityWindowStartPositionUs;
         if (player.pendingDiscontinuity) {
            // No discontinuity is reported when the new period and start position equal the
            // current ones. For content on a non-empty timeline, the window position is the period
            // start plus the period's offset in its window: 2,000,000 plus 500,000 gives 2,500,000
            // µs. For ads, or on an empty timeline, the raw start is used.
            if (update.source.periodId.equals(player.playbackInfo.periodId) && update.source.discontinuityStartPositionUs == player.playbackInfo.positionUs) {
               positionDiscontinuity = 0;
            }

            if (positionDiscontinuity != 0) {
               if (!timeline.isEmpty() && !update.source.periodId.isAd()) {
                  PlaybackState state = update.source;
                  MediaPeriodId periodId = state.periodId;
                  long startPositionUs = state.discontinuityStartPositionUs;
                  Object periodUid = periodId.periodUid;
                  PeriodState period = player.period;
                  timeline.getPeriodByUid(periodUid, period);
                  discontinuityWindowStartPositionUs = startPositionUs + period.positionInWindowUs;
               } else {
                  discontinuityWindowStartPositionUs = update.source.discontinuityStartPositionUs;
               }
            } else {
               discontinuityWindowStartPositionUs = -9223372036854775807L;
            }
         } else {
            discontinuityWindowStartPositionUs = -9223372036854775807L;
            positionDiscontinuity = 0;
         }

         // Only the discontinuity flag is cleared here; the stored reasons persist until they are
         // overwritten.
         player.pendingDiscontinuity = false;
         player.updatePlaybackInfo(update.source, 1, player.pendingPlayWhenReadyChangeReason, positionDiscontinuity != 0, player.pendingDiscontinuityReason, discontinuityWindowStartPositionUs, -1, false);
      }
   }

   /**
    * Looks up a photo URL for the person on the calling thread. A thrown error becomes an empty
    * string, and an empty URL posts nothing, so the card keeps its current image.
    */
   private final void loadPersonPhoto() {
      DetailActivity activity = (DetailActivity)this.secondArg;
      PersonCard card = (PersonCard)this.firstArg;
      Object result;
      try {
         ConcurrentHashMap cache = WikiThumbnailFetcher.cache;
         result = WikiThumbnailFetcher.fetchThumbnailUrl(card.getPersonName());
      } catch (Throwable e) {
         result = new Failure(e);
      }

      String photoUrl = (String)(result instanceof Failure ? "" : result);
      if (photoUrl.length() > 0) {
         activity.mainHandler.post(new SwitchTask(activity, card, photoUrl, 2));
      }
   }

   /**
    * Does nothing once the activity is finishing. Cards are 92dp on screens narrower than 600dp
    * and 104dp otherwise. The follow-up DetailRunnable is queued through castRow.post, so it runs
    * after the cards have been added.
    */
   private final void showCast() {
      DetailActivity activity = (DetailActivity)this.secondArg;
      List cast = (List)this.firstArg;
      if (!activity.isFinishing()) {
         activity.castRow.removeAllViews();
         int size = activity.getResources().getConfiguration().screenWidthDp < 600 ? activity.dp(92) : activity.dp(104);
         for (CastMember member : (List<CastMember>)cast) {
            ViewGroup row = activity.castRow;
            PersonCard card = new PersonCard(activity, member.name, member.role, size, member.photoUrl);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.rightMargin = activity.dp(10);
            row.addView(card, params);
         }

         // The box is hidden when no cast card was added.
         activity.castBox.setVisibility(activity.castRow.getChildCount() != 0 ? View.VISIBLE : View.GONE);
         activity.castRow.post(new DetailRunnable(activity, 4));
      }
   }

   /**
    * Fetches live categories on the calling thread and posts either the list or a Failure wrapping
    * the thrown error to the main handler as DispatchTask2 mode 0.
    */
   private final void loadPlayback() {
      PlayerActivity activity = (PlayerActivity)this.secondArg;
      Credentials credentials = (Credentials)this.firstArg;
      Object result;
      try {
         result = DorrorioTools.getLiveCategories(credentials);
      } catch (Throwable e) {
         result = new Failure(e);
      }

      activity.mainHandler.post(new DispatchTask2(activity, 0, result));
   }

   private final void showUpdatePrompt() {
      Activity activity = (MainActivity)this.secondArg;
      AdminPrefs admin = (AdminPrefs)this.firstArg;
      // Does nothing once the activity is finishing or destroyed, so the dialog is never attached
      // to a dead window.
      if (!activity.isFinishing() && !activity.isDestroyed()) {
         ExecutorService executor = AppUpdater.updateExecutor;
         AppUpdater.showUpdateDialog(activity, admin.getUpdateInfo(), false);
      }
   }

   /**
    * Waits 3.5 seconds and then requests live categories, discarding both the result and any
    * error. An interrupt during the wait returns before any request is made.
    */
   private final void warmUpConnection() {
      Intrinsics.checkNotNullParameter((MainActivity)this.secondArg, "this$0");
      Credentials credentials = (Credentials)this.firstArg;
      try {
         Thread.sleep(3500L);
      } catch (InterruptedException e) {
         return;
      }

      try {
         DorrorioTools.getLiveCategories(credentials);
      } catch (Throwable e) {
         // best effort only
      }
   }

   private final void resumePlayer() {
      LiveTvPage page = (LiveTvPage)this.secondArg;
      PlayerApi player = (PlayerApi)this.firstArg;
      // Reference equality ensures that only the player the page still holds is prepared and
      // started. If the page has since switched players, the old one is left alone.
      if (page.player == player) {
         ExoPlayerHandle handle = (ExoPlayerHandle)player;
         handle.prepare();
         handle.setPlayWhenReady(true);
      }
   }

   /**
    * On success, selects group 1 unless a saved fullscreen category id is found. That saved id is
    * cleared as soon as it is read, so it is used at most once.
    */
   private final void applyChannels() {
      Object result = this.secondArg;
      LiveTvPage page = (LiveTvPage)this.firstArg;
      boolean failed = result instanceof Failure;
      int position = 1;
      if (!failed) {
         List list = (List)result;
         page.groups = list;
         page.pinLockStore.storeAdultCats("live", list);
         page.groupAdapter.submitItems(list);
         page.statusText.setText("");
         if (LaunchState.fullscreenCategoryName != null) {
            String restoreId = LaunchState.fullscreenCategoryName;
            LaunchState.fullscreenCategoryName = null;
            // For example, with groups [A, B, C] and a saved id of B, index is 1: that group is
            // selected and the saved channel id becomes pending. An id that matches no group gives
            // -1, which keeps position 1 and leaves pendingChannelId unchanged.
            Iterator iterator = page.groups.iterator();
            int index = 0;
            while (true) {
               if (iterator.hasNext()) {
                  if (!Intrinsics.areEqual(((Category)iterator.next()).id, restoreId)) {
                     index++;
                     continue;
                  }
               } else {
                  index = -1;
               }

               if (index >= 0) {
                  page.pendingChannelId = LaunchState.fullscreenChannelId;
                  position = index;
               }
               break;
            }
         }

         page.selectGroup(position, false);
      }

      // A failure leaves the groups and the selection untouched and only shows the connection
      // message.
      if (ResultUnwrapper.exceptionOrNull(result) != null) {
         page.statusText.setText("Could not load channels. Check your connection.");
      }
   }

   /**
    * Fetches the short programme guide on the calling thread, then posts the list to page.handler
    * as SwitchTask mode 6 along with the channel.
    */
   private final void loadChannelEpg() {
      LiveTvPage page = (LiveTvPage)this.secondArg;
      ChannelItem channel = (ChannelItem)this.firstArg;
      String epgId = channel.epgChannelId;
      String name = channel.name;
      List programmes = DorrorioTools.getShortEpg(page.credentials, channel.id, epgId, name);
      page.handler.post(new SwitchTask(page, channel, programmes, 6));
   }

   // rethrows checked exceptions from run() unchanged
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased at run time, so this cast performs no check and the original Throwable is
      // thrown as it is. The RuntimeException return type only lets callers write "throw
      // sneakyThrow(...)"; the method never returns normally.
      throw (T)thrown;
   }
}
