/*
 * Runnable with two modes chosen by kind. Kind 0 holds a copy of load callbacks and, when run
 * once, calls onLoaded on each if the state is 1. Kind 1 drives a TrailerActivity's WebView,
 * injecting a script that resumes the embedded player or a paused video element, and reposts
 * itself on the activity's handler until step reaches 12.
 */
package unnamed;

import android.webkit.WebView;

import com.dorrorio.lite.ui.TrailerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PlayerRepeatTask implements Runnable {
   public final int kind;
   public final Object target;
   public int step;

   public PlayerRepeatTask(TrailerActivity activity) {
      this.kind = 1;
      this.target = activity;
   }

   public PlayerRepeatTask(List initCallbacks, int loadState, Throwable ignored) {
      this.kind = 0;
      Objects.requireNonNull(initCallbacks, "initCallbacks cannot be null");
      // The list is copied, so later changes to the caller's list do not affect this run.
      this.target = new ArrayList(initCallbacks);
      this.step = loadState;
   }

   @Override
   public final void run() {
      String qualityScript;
      chooseScript: {
         int kind = this.kind;
         if (kind != 0) {
            int step = this.step;
            // Only steps 0, 3 and 8 add the quality-range request; every other step sends an empty
            // prefix.
            if (step == 0 || step == 3 || step == 8) {
               qualityScript = "try{p.setPlaybackQualityRange('hd720','hd1080')}catch(e){}";
               break chooseScript;
            }
         } else {
            ArrayList callbacks = (ArrayList) this.target;
            int size = callbacks.size();
            int state = this.step;
            if (state == 1) {
               for (int index = 0; index < size; ++index) {
                  ((LoadCallback) callbacks.get(index)).onLoaded();
               }
            } else {
               // In any state other than 1, each callback is only null-checked.
               for (int index = 0; index < size; ++index) {
                  ((LoadCallback) callbacks.get(index)).getClass();
               }
            }
            // Kind 0 runs once and never reschedules.
            return;
         }

         qualityScript = "";
      }

      // keeps the embedded player playing; retried every 2 s, 12 times in all
      TrailerActivity activity = (TrailerActivity) this.target;
      WebView webView = activity.webView;
      // A missing WebView skips the script, but the step still advances and the task is still
      // reposted.
      if (webView != null) {
         // The script calls playVideo unless the player reports state 1 or 3, and plays a paused
         // video element whose readyState is above 1.
         webView.evaluateJavascript("(function(){var p=document.getElementById('movie_player');if(p){" + qualityScript + " try{if(p.getPlayerState&&p.getPlayerState()!==1&&p.getPlayerState()!==3)p.playVideo()}catch(e){}}var v=document.querySelector('video');if(v&&v.paused&&v.readyState>1){try{v.play()}catch(e){}}})()", null);
      }

      if (++this.step < 12) {
         activity.handler.postDelayed(this, 2000L);
      }
   }
}
