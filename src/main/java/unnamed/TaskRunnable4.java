/*
 * One Runnable type serves five jobs, chosen by kind, with its five object slots read differently
 * by each job. Kind 0 releases an AudioTrack and updates a shared count of pending releases. Kind
 * 3 fetches categories off the UI thread and posts a kind 2 task to show a lock dialog with the
 * result. Kind 1 applies a login result on the UI, and any other kind opens a trailer in an
 * external app or falls back to the in-app player.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrorio.lite.ui.LoginActivity;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.TrailerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class TaskRunnable4 implements Runnable {
   public final int kind;
   public final Object target;
   public final Object payload;
   public final Object extra;
   public final Object extra2;
   public final Object extra3;

   public TaskRunnable4(Object target, Object payload, Object extra, Object extra2, Object extra3, int kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
      this.extra = extra;
      this.extra2 = extra2;
      this.extra3 = extra3;
   }

   @Override
   public final void run() {
      // Stands in for the category list when a fetch failed.
      Object none = null;
      switch (this.kind) {
      case 0: {
         AudioTrack track = (AudioTrack) this.target;
         EmojiHelper listener = (EmojiHelper) this.payload;
         Handler handler = (Handler) this.extra;
         AppHelpers tools = (AppHelpers) this.extra2;
         Latch latch = (Latch) this.extra3;

         try {
            track.flush();
            track.release();
         } finally {
            // The finally block runs even if flush or release throws; the listener is notified
            // only while the handler's looper thread is alive.
            if (listener != null && handler.getLooper().getThread().isAlive()) {
               handler.post(new MultiTaskRunnable(listener, 5, tools));
            }

            latch.tryAcquire();
            // Counting happens under releaseLock; the release that brings the count to zero shuts
            // the shared executor down and clears the field.
            synchronized (AudioOutput.releaseLock) {
               --AudioOutput.pendingReleases;
               if (AudioOutput.pendingReleases == 0) {
                  AudioOutput.releaseExecutor.shutdown();
                  AudioOutput.releaseExecutor = null;
               }
            }
         }
         break;
      }
      case 1: {
         LoginActivity activity = (LoginActivity) this.target;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         Credentials creds = (Credentials) this.extra;
         Intrinsics.checkNotNullParameter(creds, "$c");
         TextView status = (TextView) this.extra2;
         Intrinsics.checkNotNullParameter(status, "$status");
         kotlin.jvm.internal.Ref.ObjectRef goRef = (kotlin.jvm.internal.Ref.ObjectRef) this.extra3;
         Intrinsics.checkNotNullParameter(goRef, "$go");
         // Results that arrive after the activity starts finishing are ignored.
         if (!activity.isFinishing()) {
            String error = (String) this.payload;
            // A null error means success: the credentials are saved, MainActivity starts in a
            // fresh task that clears the old one, and the login screen finishes.
            if (error == null) {
               (new PrefStore(activity, 2)).saveXtream(creds, "", false);
               activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
               activity.finish();
            } else {
               status.setTextColor(-38037);
               status.setText(error);
               // On failure the error is shown and the go button is re-enabled so the user can
               // retry; an unset reference throws.
               Object button = goRef.element;
               if (button != null) {
                  ((Button) button).setEnabled(true);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("go");
                  throw null;
               }
            }
         }
         break;
      }
      case 2: {
         Activity activity = (Activity) this.target;
         Intrinsics.checkNotNullParameter(activity, "$a");
         Supplier back = (Supplier) this.extra;
         Intrinsics.checkNotNullParameter(back, "$back");
         ParentalControl store = (ParentalControl) this.extra2;
         Intrinsics.checkNotNullParameter(store, "$st");
         String kind = (String) this.extra3;
         Intrinsics.checkNotNullParameter(kind, "$kind");
         if (!activity.isFinishing()) {
            Object result = this.payload;
            // a failed lookup arrives wrapped and is treated as no categories
            List categories = (List) (!(result instanceof Failure) ? result : none);
            if (categories != null && !categories.isEmpty()) {
               // The fetched list is stored as this kind's adult categories before the dialog is
               // built.
               store.storeAdultCats(kind, categories);
               Set blocked = store.getBlockedCats();
               // Copying the blocked set means dialog edits stay out of the store until Save is
               // pressed.
               Set selected = new LinkedHashSet<>(blocked);
               int count = categories.size();
               boolean[] checked = new boolean[count];

               for (int index = 0; index < count; ++index) {
                  // Keys take the form kind:id, for example live:12 for category 12 under "live".
                  checked[index] = selected.contains(kind + ':' + ((Category) categories.get(index)).id);
               }

               int capacity = CollectionUtils.sizeOrDefault(categories);
               ArrayList labels = new ArrayList(capacity);
               Iterator iterator = categories.iterator();

               while (iterator.hasNext()) {
                  String name = ((Category) iterator.next()).name;
                  int mode = ParentalControl.lockMode;
                  labels.add(name.concat(ResultCallback.isAdultName(name, true) ? "  (adult - auto)" : ""));
               }

               String[] items = (String[]) labels.toArray(new String[0]);
               // The same checked array is passed to the toggle listener and to the Save handler,
               // so Save sees the user's ticks.
               AlertDialog.Builder builder = (new AlertDialog.Builder(activity)).setTitle("Select categories to lock").setMultiChoiceItems((CharSequence[]) items, checked, new CheckedItemsListener(checked));
               DialogCallback callback = (DialogCallback) back;
               builder.setPositiveButton("Save", new SaveCategoriesListener(categories, store, selected, activity, callback, checked, kind)).setNegativeButton("Cancel", new ButtonClickListener2(callback, 0)).show();
            } else {
               // An empty or failed fetch shows a toast and goes back at once.
               Toast.makeText(activity, "No categories available", 1).show();
               back.invoke();
            }
         }
         break;
      }
      // Fetches categories off the UI thread; any failure is wrapped in Failure so case 2 treats it as
      // no categories.
      case 3: {
         Activity activity = (Activity) this.target;
         Intrinsics.checkNotNullParameter(activity, "$a");
         String kind = (String) this.payload;
         Intrinsics.checkNotNullParameter(kind, "$kind");
         Credentials creds = (Credentials) this.extra;
         Intrinsics.checkNotNullParameter(creds, "$creds");
         Supplier back = (Supplier) this.extra2;
         Intrinsics.checkNotNullParameter(back, "$back");
         ParentalControl store = (ParentalControl) this.extra3;
         Intrinsics.checkNotNullParameter(store, "$st");

         Object result;
         try {
            // "live" and "movie" pick their lists; any other kind fetches series categories.
            result = kind.equals("live") ? DorrorioTools.getLiveCategories(creds) : (kind.equals("movie") ? DorrorioTools.getVodCategories(creds) : DorrorioTools.getSeriesCategories(creds));
         } catch (Throwable e) {
            result = new Failure(e);
         }

         Serializable serializable = (Serializable) result;
         DialogCallback callback = (DialogCallback) back;
         // Back on the UI thread the slots are remapped for kind 2: result, callback, store, kind.
         activity.runOnUiThread(new TaskRunnable4(activity, serializable, callback, store, kind, 2));
         break;
      }
      default: {
         TrailerActivity activity = (TrailerActivity) this.target;
         String url = (String) this.payload;
         String pkg = (String) this.extra;
         String title = (String) this.extra2;
         String trailerId = (String) this.extra3;
         int openCount = TrailerActivity.openCount;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         Intrinsics.checkNotNullParameter(pkg, "$pkg");
         Intrinsics.checkNotNullParameter(title, "$t");
         // Nothing happens once the activity is finishing or destroyed.
         if (!activity.isFinishing() && !activity.isDestroyed()) {
            launch: {
               if (url != null) {
                  List packages = YouTubeSearchUtils.SMART_TUBE_PACKAGES;

                  try {
                     Uri uri = Uri.parse(url);
                     // The URL opens in the given package; if starting it throws, control falls
                     // through to the in-app trailer.
                     activity.startActivity((new Intent("android.intent.action.VIEW", uri)).setPackage(pkg).putExtra("finish_on_ended", true).addFlags(268435456));
                  } catch (Throwable e) {
                     break launch;
                  }

                  // After a successful external launch the activity is flagged to finish and the
                  // in-app player is skipped.
                  activity.finishRequested = true;
                  return;
               }
            }

            // Reached when there is no URL or the external launch failed.
            activity.startTrailer(trailerId);
         }
         break;
      }
      }
   }
}
