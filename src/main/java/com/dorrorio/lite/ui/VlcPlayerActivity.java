/*
 * Plays a stream URL taken from the launching intent with libVLC, showing a full-screen video
 * surface and a bottom bar of two seek buttons around a status HUD. The views are built once in
 * onCreate, while the LibVLC engine and MediaPlayer are created in onStart and released in onStop,
 * so each start/stop cycle gets a fresh player. Remote-control keys arrive through
 * dispatchKeyEvent and map to play/pause, seeks and an options menu. Each action ends in showHud,
 * which refreshes the HUD text, shows the bar and schedules hideBarTask on the main-thread handler
 * to run four seconds later.
 */
package com.dorrorio.lite.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

import unnamed.BaseActivity;
import unnamed.ClickHandler2;
import unnamed.ConstantsHolder;
import unnamed.ControllerListener;
import unnamed.CoreUtils;
import unnamed.DialogClickHandler;
import unnamed.HideBarTask;
import unnamed.LayoutFactory;
import unnamed.PositionStore;
import unnamed.RecordMapper;
import unnamed.SeekClickListener;
import unnamed.Supplier;
import unnamed.TextUtils2;
import unnamed.VlcOptions;

/**
 * libVLC-based player driven by remote-control keys, with a bottom bar
 * holding seek buttons and a status HUD.
 */
public final class VlcPlayerActivity extends BaseActivity {

    public VLCVideoLayout videoLayout;
    public TextView hud;
    public LibVLC libVlc;
    public MediaPlayer mediaPlayer;
    public String url = "";
    /**
     * scaleTypes and scaleNames are parallel arrays read with the same scaleIndex: onStart applies
     * scaleTypes[scaleIndex] and the menu label shows scaleNames[scaleIndex], so both need the
     * same length and scaleIndex must stay within 0..2.
     */
    public final MediaPlayer.ScaleType[] scaleTypes = {
            MediaPlayer.ScaleType.SURFACE_BEST_FIT,
            MediaPlayer.ScaleType.SURFACE_FIT_SCREEN,
            MediaPlayer.ScaleType.SURFACE_FILL
    };
    public final String[] scaleNames = {"Fit", "Zoom", "Fill"};
    // The aspect a new player starts with (index into scaleTypes).
    public static final int initialScaleIndex = 0;
    /**
     * As an instance field, this survives onStop/onStart and is applied again to each newly
     * created player.
     */
    public int scaleIndex = 0;

    public LinearLayout controlBar;
    /**
     * All HUD hiding is posted here; reusing the single hideBarTask instance lets removeCallbacks
     * cancel a pending hide before a new one is scheduled.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HideBarTask hideBarTask = new HideBarTask(this, 0);

    /**
     * Does nothing without a player. Backward seeks stop at 0, and forward seeks stop one second
     * before the end only when the length is known (greater than 0). For example, at time 5000 an
     * offset of -10000 gives 0, and with a length of 60000 at 55000 an offset of +30000 gives
     * 59000. Player errors are swallowed, but the HUD is still refreshed.
     */
    public static final void seek(VlcPlayerActivity activity, long offset) {
        MediaPlayer player = activity.mediaPlayer;
        if (player != null) {
            try {
                long resolved;
                long newTarget;
                if (offset < 0) {
                    newTarget = player.getTime() + offset;
                    resolved = CoreUtils.coerceAtLeast(newTarget, 0L);
                } else if (player.getLength() > 0) {
                    newTarget = player.getTime() + offset;
                    resolved = CoreUtils.coerceAtMost(newTarget, player.getLength() - 1000);
                } else {
                    resolved = player.getTime() + offset;
                }
                player.setTime(resolved);
            } catch (Throwable ignored) {
            }
            activity.showHud("");
        }
    }

    /**
     * Negative input clamps to 0. Hours appear only from one hour up, and minutes are padded only
     * then. For example, 3725000 ms gives "1:02:05" and 125000 ms gives "2:05".
     */
    public static String formatTime(long ms) {
        long s = CoreUtils.coerceAtLeast(ms / 1000, 0L);
        if (s >= 3600) {
            long h = s / 3600;
            long rem = s % 3600;
            long m = rem / 60;
            long sec = s % 60;
            return String.format("%d:%02d:%02d", h, m, sec);
        }
        long m = s / 60;
        long sec = s % 60;
        return String.format("%d:%02d", m, sec);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Without a URL there is nothing to play, so the activity finishes before any view is
        // built.
        String extraUrl = getIntent().getStringExtra("url");
        if (extraUrl == null) {
            finish();
            return;
        }
        url = extraUrl;
        videoLayout = new VLCVideoLayout(this);
        TextView hudView = new TextView(this);
        hudView.setTextColor(-1);
        hudView.setTextSize(18.0f);
        hudView.setPadding(32, 16, 32, 16);
        hud = hudView;
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(0);
        bar.setGravity(16);
        bar.setBackgroundColor(-1442840576);
        // The bar stays hidden until the first showHud call makes it visible.
        bar.setVisibility(View.GONE);
        bar.addView(createButton(this, "⏪ 10s", new SeekClickListener(this, 0)));
        TextView hud2 = hud;
        if (hud2 == null) {
            CoreUtils.throwUninitializedProperty("hud");
            throw null;
        }
        // With zero width and weight 1, the HUD takes all the space between the two seek buttons.
        bar.addView(hud2, new LinearLayout.LayoutParams(0, -2, 1.0f));
        bar.addView(createButton(this, "30s ⏩", new SeekClickListener(this, 1)));
        controlBar = bar;
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(-16777216);
        VLCVideoLayout video2 = videoLayout;
        if (video2 != null) {
            frameLayout.addView(video2, new FrameLayout.LayoutParams(-1, -1));
            LinearLayout bar2 = controlBar;
            if (bar2 != null) {
                frameLayout.addView(bar2, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
                // A top spacer sized by ConstantsHolder.statusBarHeight sits over the video.
                View adBadge = ConstantsHolder.createStatusBarSpacer(this);
                int badgeHeight = ConstantsHolder.statusBarHeight(this);
                frameLayout.addView(adBadge, new FrameLayout.LayoutParams(-1, badgeHeight, Gravity.TOP));
                setContentView(frameLayout);
                return;
            }
            CoreUtils.throwUninitializedProperty("bar");
            throw null;
        }
        CoreUtils.throwUninitializedProperty("layout");
        throw null;
    }

    /**
     * The buttons respond only to clicks and are not focusable, so D-pad presses reach
     * dispatchKeyEvent instead of moving focus onto them. The click goes through a ClickHandler2
     * that wraps the given Supplier.
     */
    public static final TextView createButton(VlcPlayerActivity activity, String text, Supplier onClick) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(-1);
        button.setTextSize(18.0f);
        button.setTypeface(button.getTypeface(), Typeface.BOLD);
        button.setGravity(17);
        button.setPadding(40, 16, 40, 16);
        button.setClickable(true);
        button.setFocusable(false);
        button.setOnClickListener(new ClickHandler2(onClick, 5));
        return button;
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // The saved buffer is in milliseconds, defaults to 30000 and is raised to at least
            // 8000, so a stored 5000 becomes 8000.
            int rawBuffer = getApplicationContext().getSharedPreferences("dorrorio_lite_settings", 0).getInt("buffer", 30000);
            int networkCaching = rawBuffer < 8000 ? 8000 : rawBuffer;
            String[] options = {"--network-caching=" + networkCaching, "--http-reconnect", "--no-drop-late-frames", "--no-skip-frames"};
            LibVLC vlc = new LibVLC(this, new ArrayList(new VlcOptions(options, true)));
            libVlc = vlc;
            MediaPlayer player = new MediaPlayer(vlc);
            mediaPlayer = player;
            VLCVideoLayout video = videoLayout;
            if (video == null) {
                CoreUtils.throwUninitializedProperty("layout");
                throw null;
            }
            // Video output attaches to the layout created in onCreate, so onCreate must have
            // completed before this point.
            player.attachViews(video, null, true, false);
            player.setEventListener(new ControllerListener(24, this));
            Uri uri = Uri.parse(url);
            Media media = new Media(vlc, uri);
            media.setHWDecoderEnabled(true, false);
            player.setMedia(media);
            media.release();
            player.setVideoScale(scaleTypes[scaleIndex]);
            // A non-positive "start" extra is treated as absent. A positive one is used once and
            // then removed, so a later onStart resumes from the saved position instead.
            Long resumePos = getIntent().getLongExtra("start", 0L);
            if (resumePos <= 0) {
                resumePos = null;
            }
            long start;
            if (resumePos != null) {
                start = resumePos;
                getIntent().removeExtra("start");
            } else {
                // Saved resume positions are keyed by the hex hash of the stream URL.
                SharedPreferences resumePrefs = getApplicationContext().getSharedPreferences("dorrorio_lite_resume", 0);
                // The same hash key must be used wherever resume positions are written, or the
                // lookup falls back to 0.
                start = resumePrefs.getLong(Integer.toHexString(url.hashCode()), 0L);
            }
            // The resume seek is issued only after play() has started playback.
            player.play();
            if (start > 0) {
                player.setTime(start);
            }
            String titleExtra = getIntent().getStringExtra("title");
            showHud(titleExtra != null ? titleExtra : "");
        } catch (Throwable t) {
            String name = t.getMessage();
            if (name == null) {
                name = t.getClass().getSimpleName();
            }
            Toast.makeText(this, "VLC engine unavailable on this device (" + name + ")", 1).show();
            finish();
        }
    }

    /**
     * Returns early when no player exists, for example after onStop. A blank title adds no line,
     * giving text such as "Movie\n▶ 1:02:05 / 1:45:00", or "⏸ 0:12" when the length is unknown.
     * Every call restarts the four-second hide countdown.
     */
    public final void showHud(String title) {
        MediaPlayer player = mediaPlayer;
        if (player == null) {
            return;
        }
        TextView hudView = hud;
        if (hudView == null) {
            CoreUtils.throwUninitializedProperty("hud");
            throw null;
        }
        StringBuilder sb = new StringBuilder();
        String prefix = TextUtils2.isBlank(title) ? "" : title + "\n";
        sb.append(prefix);
        String playState = player.isPlaying() ? "▶ " : "⏸ ";
        sb.append(playState);
        sb.append(formatTime(player.getTime()));
        String duration = player.getLength() > 0 ? " / " + formatTime(player.getLength()) : "";
        sb.append(duration);
        hudView.setText(sb.toString());
        LinearLayout bar = controlBar;
        if (bar == null) {
            CoreUtils.throwUninitializedProperty("bar");
            throw null;
        }
        bar.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideBarTask);
        handler.postDelayed(hideBarTask, 4000L);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent e) {
        CoreUtils.checkNotNullParameter(e, "e");
        MediaPlayer player = mediaPlayer;
        // Only the first key-down of a press is handled. Key-ups and auto-repeats go to the
        // default handling, so holding a key seeks only once.
        if (player == null || e.getAction() != 0 || e.getRepeatCount() != 0) {
            return super.dispatchKeyEvent(e);
        }
        int code = e.getKeyCode();
        // Enter, D-pad center and play/pause toggle; menu; rewind and left go back
        // 10 s; fast forward and right go on 30 s; play; pause; up/down only show the HUD.
        if (code != KeyEvent.KEYCODE_ENTER) {
            if (code != KeyEvent.KEYCODE_MENU) {
                if (code != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && code != KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    if (code != KeyEvent.KEYCODE_MEDIA_REWIND) {
                        if (code != KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                            if (code != KeyEvent.KEYCODE_MEDIA_PLAY) {
                                if (code == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                                    player.pause();
                                    showHud("");
                                    return true;
                                }
                                switch (code) {
                                    case KeyEvent.KEYCODE_DPAD_UP:
                                    case KeyEvent.KEYCODE_DPAD_DOWN:
                                        showHud("");
                                        return true;
                                    case KeyEvent.KEYCODE_DPAD_LEFT:
                                        player.setTime(CoreUtils.coerceAtLeast(player.getTime() - 10000, 0L));
                                        showHud("");
                                        return true;
                                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                                        long forwardTarget = player.getTime() + 30000;
                                        long forwardSeek = player.getLength() > 0 ? CoreUtils.coerceAtMost(forwardTarget, player.getLength() - 1000) : forwardTarget;
                                        player.setTime(forwardSeek);
                                        showHud("");
                                        return true;
                                    }
                                    // D-pad center leaves the switch and reaches the play/pause
                                    // toggle below, the same as Enter, numpad Enter and the
                                    // play/pause key.
                                    case KeyEvent.KEYCODE_DPAD_CENTER:
                                        break;
                                    default:
                                        return super.dispatchKeyEvent(e);
                                }
                            } else {
                                player.play();
                                showHud("");
                                return true;
                            }
                        } else {
                            long newTarget = player.getTime() + 30000;
                            long seekTarget = player.getLength() > 0 ? CoreUtils.coerceAtMost(newTarget, player.getLength() - 1000) : newTarget;
                            player.setTime(seekTarget);
                            showHud("");
                            return true;
                        }
                    } else {
                        player.setTime(CoreUtils.coerceAtLeast(player.getTime() - 10000, 0L));
                        showHud("");
                        return true;
                    }
                }
            } else {
                // The menu offers audio track, subtitles and aspect, and the chosen item is
                // handled by DialogClickHandler with the current player.
                MediaPlayer player2 = mediaPlayer;
                if (player2 != null) {
                    new AlertDialog.Builder(this).setTitle("Player").setItems(new String[]{"Audio track", "Subtitles", LayoutFactory.concat("Aspect: ", scaleNames[scaleIndex])}, new DialogClickHandler(this, 13, player2)).show();
                }
                return true;
            }
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
        showHud("");
        return true;
    }

    /**
     * Null or empty track lists show a toast instead of a dialog. The entry whose id equals
     * selectedId gets a check mark, and unnamed tracks get a label built from their id.
     */
    public final void showTrackChooser(String label, MediaPlayer.TrackDescription[] tracks, int selectedId, RecordMapper onSelected) {
        if (tracks == null || tracks.length == 0) {
            Toast.makeText(this, "None available", 0).show();
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(label);
        ArrayList labels = new ArrayList(tracks.length);
        for (MediaPlayer.TrackDescription track : tracks) {
            int id = track.id;
            String prefix = id == selectedId ? "✓ " : "";
            String trackName = track.name;
            if (trackName == null) {
                trackName = LayoutFactory.formatCountPrefix(id, "Track ");
            }
            labels.add(prefix + trackName);
        }
        // The labels keep the order of tracks, so the clicked position matches the same index in
        // tracks when DialogClickHandler passes the choice to onSelected.
        String[] labelArray = (String[]) labels.toArray(new String[0]);
        dialog.setItems(labelArray, new DialogClickHandler(onSelected, 14, tracks)).show();
    }

    /**
     * The position and length are read and saved before stop() and release(), with a negative
     * length saved as 0. The player and the engine are torn down in separate try blocks, so LibVLC
     * is still released if player teardown throws. Setting both fields to null turns key handling
     * and showHud into pass-throughs until the next onStart.
     */
    @Override
    public final void onStop() {
        try {
            MediaPlayer player = mediaPlayer;
            if (player != null) {
                long time = player.getTime();
                long length = CoreUtils.coerceAtLeast(player.getLength(), 0L);
                new PositionStore(this).save(time, length, url);
                player.stop();
                player.detachViews();
                player.release();
            }
        } catch (Throwable ignored1) {
        }
        try {
            LibVLC vlc = libVlc;
            if (vlc != null) {
                vlc.release();
            }
        } catch (Throwable ignored2) {
        }
        mediaPlayer = null;
        libVlc = null;
        handler.removeCallbacks(hideBarTask);
        super.onStop();
    }
}
