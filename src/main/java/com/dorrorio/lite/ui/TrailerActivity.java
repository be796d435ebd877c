/*
 * Plays a title's trailer. It reads the trailer, title, year and series extras and resolves a
 * YouTube id. From there it sends an http link with no id to PlayerActivity, hands the trailer to
 * an installed SmartTube, or offers to install SmartTube. Otherwise a WebView walks a ladder of
 * load steps: embedded player, desktop watch page, desktop search, one replay of the starting id,
 * and finally mobile search results. Every loadStep bumps loadToken and clears the shared
 * main-thread handler, and onAttemptTimeout picks the next step from state. pendingAction carries
 * an install flow across onResume.
 */
package com.dorrorio.lite.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BaseActivity;
import unnamed.ConstantsHolder;
import unnamed.DialogClickListener;
import unnamed.EmptyList;
import unnamed.LaterListener;
import unnamed.MatchGroups;
import unnamed.MatchResult2;
import unnamed.PlaybackCheckRunnable;
import unnamed.PlayerRepeatTask;
import unnamed.RegexUtil;
import unnamed.StringUtils;
import unnamed.TaskRunnable;
import unnamed.TextUtils2;
import unnamed.TrailerCancelListener;
import unnamed.TrailerJsBridge;
import unnamed.TrailerTimeoutRunnable;
import unnamed.TrailerWebViewClient;
import unnamed.VideoTitleUtils;
import unnamed.YouTubeSearchUtils;

public final class TrailerActivity extends BaseActivity {

    /**
     * Static and volatile, so it is shared by every instance. onDestroy zeroes it only when the
     * activity is finishing, not on a configuration-change recreate.
     */
    public static volatile int openCount;
    /**
     * APK waiting to be installed. onResume passes it to installApk after the install-permission
     * screen.
     */
    public File apkFile;
    public String currentVideoId = "";
    /**
     * fallbackUsed and fallbackId: fallbackId keeps the id startTrailer began with (empty when
     * there is none), and fallbackUsed limits tryFallbackSearch to replaying it once.
     */
    public boolean fallbackUsed;
    public String fallbackId = "";
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isSeries;
    /**
     * Incremented by every loadStep. A token that no longer matches makes onAttemptTimeout return
     * without acting.
     */
    public int loadToken;
    public volatile boolean loadPending;
    public String title = "";
    public List titleTokens = EmptyList.INSTANCE;
    public String trailerUrl;
    public String videoId;
    public WebView webView;
    public String year = "";
    /**
     * 1 means returning from the install-permission screen and 2 from the installer. onResume
     * reads it and resets it.
     */
    public int pendingAction;
    public volatile boolean finishRequested;
    /**
     * Page script that polls every 500 ms. It collects up to 20 distinct 11-character watch ids
     * with their titles, skipping links inside the listed ad and shorts containers. It reports
     * once, as JSON to Android.found: as soon as 8 or more are found, at tick 12 (6 s) if any were
     * found, or at tick 25 (12.5 s) even if the list is empty.
     */
    public final String grabScript;
    public volatile boolean ready;
    public int state;
    public int ticks;
    public boolean searchStarted;
    /**
     * One repeating task reused for every watch-page step. loadStep resets its step to 0 before
     * posting it.
     */
    public final PlayerRepeatTask watchdog = new PlayerRepeatTask(this);

    public TrailerActivity() {
        grabScript = "(function(){var t=0;var bad='ytd-ad-slot-renderer,ytd-promoted-sparkles-web-renderer,ytd-display-ad-renderer,ytd-in-feed-ad-layout-renderer,ytd-reel-shelf-renderer,ytd-shorts';function grab(){var out=[],seen={};var as=document.querySelectorAll('a#video-title,a[href*=\\\"/watch?v=\\\"]');for(var i=0;i<as.length&&out.length<20;i++){var a=as[i];if(a.closest&&a.closest(bad))continue;var m=(a.getAttribute('href')||'').match(/\\/watch\\?v=([A-Za-z0-9_-]{11})/);if(!m||seen[m[1]])continue;var ti=(a.getAttribute('title')||a.getAttribute('aria-label')||a.textContent||'').trim();if(!ti)continue;seen[m[1]]=1;out.push({i:m[1],t:ti})}return out}var iv=setInterval(function(){t++;var r=grab();if(r.length>=8||(t>=12&&r.length>0)||t>24){clearInterval(iv);Android.found(JSON.stringify(r))}},500)})()";
        trailerUrl = "";
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent e) {
        // A press of Back or Escape closes the trailer at once
        // instead of stepping back through WebView history.
        if (e.getAction() == KeyEvent.ACTION_DOWN && (e.getKeyCode() == KeyEvent.KEYCODE_BACK || e.getKeyCode() == KeyEvent.KEYCODE_ESCAPE)) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(e);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            parseIntentAndStart();
        } catch (Throwable th) {
            // Any failure while reading the intent or building the first screen ends the activity
            // with a long toast instead of a crash.
            Toast.makeText(this, "Trailer could not be started", 1).show();
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Drops every pending timeout and check first, so none runs against the WebView destroyed
        // below.
        this.handler.removeCallbacksAndMessages(null);
        if (isFinishing()) {
            openCount = 0;
        }
        // Stopping, blanking to about:blank and then destroying ends any playing video before
        // release. The field is nulled so later loadStep calls return early.
        WebView webView = this.webView;
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.destroy();
        }
        this.webView = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        WebView webView = this.webView;
        if (webView != null) {
            // Forwarded so the page is paused with the activity and resumed in onResume.
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
        // Once finishRequested is true, the next resume finishes the activity before any pending
        // action is handled.
        if (this.finishRequested) {
            finish();
            return;
        }
        // onResume also runs right after onCreate. With pendingAction still 0 it returns here and
        // leaves the current screen alone.
        int action = this.pendingAction;
        if (action != 1) {
            if (action != 2) {
                return;
            }
            // Back from the installer: use SmartTube if it is now there
            this.pendingAction = 0;
            String installed = YouTubeSearchUtils.findSmartTubePackage(this);
            if (installed != null) {
                openInSmartTube(installed, this.trailerUrl, this.videoId);
                return;
            }
        } else {
            // Back from the install-permission screen: start the install if allowed
            this.pendingAction = 0;
            File apk = this.apkFile;
            // canRequestPackageInstalls exists from API 26. If permission is granted and
            // installApk succeeds, pendingAction becomes 2 so the return from the installer is
            // handled next. Otherwise, including a null apkFile, control falls through to the
            // WebView trailer.
            if (apk != null && Build.VERSION.SDK_INT >= 26 && getPackageManager().canRequestPackageInstalls()) {
                this.pendingAction = YouTubeSearchUtils.installApk(this, apk) ? 2 : 0;
                return;
            }
        }
        // Reached when SmartTube is still missing or the install did not go ahead: plays in the
        // WebView with the stored id.
        startTrailer(this.videoId);
    }

    public final void parseIntentAndStart() {
        // Flag 128 is FLAG_KEEP_SCREEN_ON, which keeps the display awake during the trailer.
        getWindow().addFlags(128);
        String extra = getIntent().getStringExtra("trailer");
        String url = StringUtils.trim(extra == null ? "" : extra).toString();
        String tmp = getIntent().getStringExtra("title");
        String rawTitle = tmp == null ? "" : tmp;
        String cleaned;
        try {
            // Falls back to the trimmed raw title if cleaning throws. The cleaned title feeds
            // titleTokens and every search query.
            cleaned = VideoTitleUtils.cleanTitle(rawTitle);
        } catch (Throwable th) {
            cleaned = StringUtils.trim(rawTitle).toString();
        }
        this.title = cleaned;
        this.titleTokens = VideoTitleUtils.significantTokens(cleaned);
        String extra2 = getIntent().getStringExtra("year");
        String y = extra2 == null ? "" : extra2;
        // A blank year extra is replaced by one extracted from the raw, uncleaned title.
        this.year = TextUtils2.isBlank(y) ? VideoTitleUtils.extractYear(rawTitle) : y;
        this.isSeries = getIntent().getBooleanExtra("series", false);
        String id = null;
        if (url.length() > 0) {
            String url2 = StringUtils.trim(url).toString();
            Pattern compile = Pattern.compile("^[A-Za-z0-9_-]{11}$");
            if (compile.matcher(url2).matches()) {
                id = url2;
            } else {
                Pattern compile2 = Pattern.compile("(?:v=|youtu\\.be/|/embed/|/shorts/)([A-Za-z0-9_-]{11})");
                Matcher matcher = compile2.matcher(url2);
                MatchResult2 match = RegexUtil.findMatch(matcher, 0, url2);
                if (match != null) {
                    id = (String) ((MatchGroups) match.groups()).get(1);
                }
            }
        }
        // An http link with no recognizable id is played directly in PlayerActivity, with the
        // title suffixed by — trailer.
        if (TextUtils2.startsWithIgnoreCase(url, "http", false) && id == null) {
            startActivity(new Intent(this, PlayerActivity.class).putExtra("url", url).putExtra("title", this.title + " — trailer"));
            finish();
            return;
        }
        // An installed SmartTube takes the trailer before any WebView is built. It receives the
        // url and an id that may be null.
        String smartTube = YouTubeSearchUtils.findSmartTubePackage(this);
        if (smartTube != null) {
            openInSmartTube(smartTube, url, id);
            return;
        }
        // Stored for onResume, which restarts the trailer after an install attempt. The black
        // frame is only the backdrop behind the dialog.
        this.trailerUrl = url;
        this.videoId = id;
        FrameLayout v = new FrameLayout(this);
        v.setBackgroundColor(-16777216);
        setContentView(v);
        new AlertDialog.Builder(this).setTitle("Play trailers with SmartTube").setMessage("SmartTube is included with DorroRio. Install it once (about 35 MB) and every trailer plays in it.").setPositiveButton("Install", new LaterListener(2, this)).setNegativeButton("Not now", new DialogClickListener(this, url, id)).setOnCancelListener(new TrailerCancelListener(this, url, id)).show();
    }

    public final void startTrailer(String vid) {
        WebView wv;
        try {
            // Constructing a WebView can throw when the device has no usable WebView. In that case
            // the trailer opens in any app handling ACTION_VIEW: as a watch link when the id is
            // known, otherwise as a YouTube search for the built query.
            wv = new WebView(this);
        } catch (Throwable th) {
            // No usable WebView: hand the trailer to a browser instead
            String str = this.title;
            String q = vid != null ? "https://www.youtube.com/watch?v=".concat(vid) : "https://www.youtube.com/results?search_query=" + Uri.encode(VideoTitleUtils.buildTrailerQuery(str, this.year, this.isSeries));
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(q)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Trailers need a WebView or browser on this device", 1).show();
            }
            finish();
            return;
        }
        this.webView = wv;
        wv.setBackgroundColor(-16777216);
        WebSettings s = wv.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // Allows autoplay without a tap, which the unattended load steps depend on. Cache mode -1
        // is LOAD_DEFAULT.
        s.setMediaPlaybackRequiresUserGesture(false);
        s.setCacheMode(-1);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        s.setUserAgentString("Mozilla/5.0 (Linux; Android 11; Pixel 5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36");
        s.setSupportZoom(false);
        s.setBuiltInZoomControls(false);
        s.setDisplayZoomControls(false);
        wv.setVerticalScrollBarEnabled(false);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setOverScrollMode(2);
        wv.setWebChromeClient(new WebChromeClient());
        wv.setWebViewClient(new TrailerWebViewClient(this));
        // Exposed as Android, the name that both grabScript and the embedded player page call.
        wv.addJavascriptInterface(new TrailerJsBridge(this), "Android");
        wv.setFocusable(true);
        wv.setFocusableInTouchMode(true);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(-16777216);
        root.addView(wv, new FrameLayout.LayoutParams(-1, -1));
        // A spacer of status-bar height pinned over the top of the WebView (gravity 48 is TOP).
        root.addView(ConstantsHolder.createStatusBarSpacer(this), new FrameLayout.LayoutParams(-1, ConstantsHolder.statusBarHeight(this), 48));
        setContentView(root);
        // Remembers the starting id so a timed-out search can replay it once.
        this.fallbackId = vid == null ? "" : vid;
        if (vid != null) {
            loadStep(0, vid);
        } else {
            Toast.makeText(this, "No trailer from provider — searching YouTube", 1).show();
            if (!TextUtils2.isBlank(this.title)) {
                loadStep(2, "");
            } else {
                showAutoPlayFailure();
            }
        }
        wv.requestFocus();
    }

    /**
     * Steps: 0 and 3 embed the iframe player, 1 and 4 open the desktop watch page,
     * 2 searches on desktop YouTube, anything else shows mobile search results.
     */
    public final void loadStep(int step, String id) {
        WebView view = this.webView;
        if (view == null) {
            return;
        }
        this.state = step;
        this.currentVideoId = id;
        // The new token outdates callbacks from the previous step, and clearing the handler also
        // cancels the watchdog and pending timeouts. For example, going from token 3 to 4 makes a
        // late callback carrying 3 return at once in onAttemptTimeout.
        int token = this.loadToken + 1;
        this.loadToken = token;
        this.loadPending = false;
        this.handler.removeCallbacksAndMessages(null);
        switch (step) {
            case 0:
            case 3:
                // Embed steps use the mobile user agent. The youtube.com base URL matches the
                // player's origin parameter. The page calls Android.loading on ready and on
                // buffering (state 3), Android.playing plus the video title on state 1 (playing),
                // and Android.err with the error code.
                view.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 11; Pixel 5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36");
                view.loadDataWithBaseURL("https://www.youtube.com", "<html><head><meta name='viewport' content='width=device-width,initial-scale=1'><link rel='preconnect' href='https://www.youtube.com'><link rel='preconnect' href='https://i.ytimg.com'><link rel='preconnect' href='https://www.google.com'><link rel='dns-prefetch' href='https://googlevideo.com'></head><body style='margin:0;background:#000;overflow:hidden'><div id='p' style='position:absolute;top:0;left:0;width:100%;height:100%'></div><script src='https://www.youtube.com/iframe_api'></script><script>function onYouTubeIframeAPIReady(){new YT.Player('p',{width:'100%',height:'100%',videoId:'" + id + "',playerVars:{autoplay:1,playsinline:1,rel:0,fs:0,iv_load_policy:3,vq:'hd720',origin:'https://www.youtube.com',enablejsapi:1},events:{onReady:function(e){try{e.target.setPlaybackQualityRange('hd720','hd1080')}catch(x){}e.target.playVideo();Android.loading()},onStateChange:function(e){if(e.data==3)Android.loading();if(e.data==1){Android.playing();try{Android.titled(e.target.getVideoData().title||'')}catch(x){}}},onError:function(e){Android.err(e.data)}}})}</script></body></html>", "text/html", "utf-8", null);
                // ticks and ready restart for this attempt. The 15 s runnable gets this token so
                // it can be matched against loadToken.
                this.ticks = 0;
                this.ready = false;
                this.handler.postDelayed(new TrailerTimeoutRunnable(token, this, 1), 15000L);
                return;
            case 1:
            case 4:
                // Watch steps switch to a desktop user agent and request hd1080 with autoplay. The
                // watchdog and the token-bearing playback check are both posted 2.5 s after the
                // load.
                view.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
                view.loadUrl("https://www.youtube.com/watch?v=" + id + "&vq=hd1080&autoplay=1");
                PlayerRepeatTask task = this.watchdog;
                task.step = 0;
                this.handler.postDelayed(task, 2500L);
                this.handler.postDelayed(new PlaybackCheckRunnable(token, this, 0), 2500L);
                return;
            case 2:
                // searchStarted makes a later watch-page timeout fail instead of searching again.
                // This step's runnable waits 20 s.
                this.searchStarted = true;
                view.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
                view.loadUrl("https://www.youtube.com/results?search_query=" + Uri.encode(VideoTitleUtils.buildTrailerQuery(this.title, this.year, this.isSeries)));
                this.handler.postDelayed(new TrailerTimeoutRunnable(token, this, 0), 20000L);
                return;
            default:
                // Step 5 and any other value: mobile user agent and mobile search results, with no
                // timeout posted, leaving the choice to the user.
                view.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 11; Pixel 5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36");
                view.loadUrl("https://m.youtube.com/results?search_query=" + Uri.encode(VideoTitleUtils.buildTrailerQuery(this.title, this.year, this.isSeries)));
        }
    }

    /**
     * Acts for the current token only. 0 goes to 1; 1 goes to desktop search if it has not run and
     * the title is non-blank, else to failure; 2 goes to tryFallbackSearch; 3 goes to 4; any other
     * state fails. Example starting with an id: 0, 1, 2, then 3 with the saved id, 4, then mobile
     * search.
     */
    public final void onAttemptTimeout(int token) {
        if (token != this.loadToken) {
            return;
        }
        int state = this.state;
        if (state == 0) {
            loadStep(1, this.currentVideoId);
            return;
        }
        if (state == 1) {
            if (!this.searchStarted && !TextUtils2.isBlank(this.title)) {
                loadStep(2, this.currentVideoId);
                return;
            } else {
                showAutoPlayFailure();
                return;
            }
        }
        if (state == 2) {
            tryFallbackSearch();
        } else if (state != 3) {
            showAutoPlayFailure();
        } else {
            loadStep(4, this.currentVideoId);
        }
    }

    public final void showAutoPlayFailure() {
        Toast.makeText(this, "Could not auto-play this trailer - pick one from YouTube", 1).show();
        // Keeps currentVideoId, though the final step searches by title only.
        loadStep(5, this.currentVideoId);
    }

    public final void openInSmartTube(String smartTubePkg, String url, String id) {
        FrameLayout v = new FrameLayout(this);
        v.setBackgroundColor(-16777216);
        // Centered spinner (17 is Gravity.CENTER) plus a short toast while TaskRunnable works on a
        // new thread with the id, package and url.
        v.addView(new ProgressBar(this), new FrameLayout.LayoutParams(-2, -2, 17));
        setContentView(v);
        Toast.makeText(this, "Opening trailer in SmartTube…", 0).show();
        new Thread(new TaskRunnable(this, id, smartTubePkg, url, 10)).start();
    }

    public final void tryFallbackSearch() {
        // Replays the starting id through the embed step at most once, and only if there was one.
        // A search begun without an id, or a second call, ends in showAutoPlayFailure.
        if (this.fallbackId.length() <= 0 || this.fallbackUsed) {
            showAutoPlayFailure();
        } else {
            this.fallbackUsed = true;
            loadStep(3, this.fallbackId);
        }
    }
}
