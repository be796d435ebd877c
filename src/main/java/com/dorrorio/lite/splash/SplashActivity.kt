package com.dorrorio.lite.splash

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrorio.lite.LiteApp
import com.dorrorio.lite.R
import unnamed.BaseActivity
import unnamed.HeartbeatClient
import unnamed.DispatchTask2

// Branded splash on a black screen: logo, a progress line that fills left to right,
// and a link beneath; hands off after 2.2 s.
class SplashActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val dm = resources.displayMetrics
    // Logo width is the smaller of 80 % of the width and 55 % of the height. On 1080×1920 that
    // gives min(864, 1056) = 864, so the logo is 864×648.
    val lm = Math.min(dm.widthPixels * 8 / 10, dm.heightPixels * 55 / 100)

    val logo = ImageView(this).apply {
      setImageResource(R.drawable.drs_logo)
      scaleType = ImageView.ScaleType.FIT_CENTER
      contentDescription = "Example Labs"
    }

    // progress line: a translucent track holding a gradient bar scaled 0→1 from the left
    val lineH = (4 * dm.density).toInt()
    // dp converted to px; at density 2.75 the 240 dp track is 660 px.
    val lc = (240 * dm.density).toInt()
    val track = FrameLayout(this).apply {
      background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = (dm.density * 3).toInt().toFloat()
        setColor(0x33FFFFFF)
      }
    }
    val bar = View(this).apply {
      background = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(0xffb8c0c8.toInt(), 0xff1e88e5.toInt())
      ).apply { cornerRadius = (3 * dm.density).toInt().toFloat() }
      // Pivot 0 makes the bar grow from the left edge, starting empty.
      pivotX = 0f
      scaleX = 0f
    }
    track.addView(bar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

    val url = TextView(this).apply {
      text = "https://examplelabs.example"
      textSize = 14f
      setTextColor(0xffb3b3b3.toInt())
      gravity = Gravity.CENTER
      setTypeface(null, Typeface.NORMAL)
      letterSpacing = 0.06f
    }

    val wrap = LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      gravity = Gravity.CENTER
      addView(logo, LinearLayout.LayoutParams(lm, lm * 3 / 4))
      addView(track, LinearLayout.LayoutParams(lc, lineH).apply { topMargin = (20 * dm.density).toInt() })
      addView(url, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = (18 * dm.density).toInt() })
    }

    val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
    root.addView(wrap, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER))
    setContentView(root)

    // the line fills slightly before the handoff; with animations disabled it is shown full
    val animOn = try { Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f } catch (e: Exception) { true }
    if (animOn) {
      // A 2000 ms fill ends 200 ms before the 2200 ms handoff below.
      bar.animate().scaleX(1f).setDuration(2200L - 200).setInterpolator(DecelerateInterpolator(1.4f)).start()
    } else {
      bar.scaleX = 1f
    }

    // device registration and startup work run while the splash is shown
    val registry = (application as LiteApp).lazyDeviceRegistry.value as HeartbeatClient
    // The registry is shared process-wide, so this block runs once even if the splash is
    // recreated.
    if (registry.registerStarted.compareAndSet(false, true)) {
      val prefs = registry.prefs
      // Registers again when never registered or when the stored id differs from the current
      // device id.
      if (!prefs.getBoolean("device_registered", false) || prefs.getString("registered_device_id", null) != registry.deviceId) {
        registry.register()
      }
      registry.startHeartbeat(0L)
    }
    val g = application as LiteApp; g.startOnce()

    // This delay must match the 2200 ms used for the progress line.
    Handler(Looper.getMainLooper()).postDelayed(DispatchTask2(this, 6, g), 2200L)
  }

  companion object {
    // Read by the routing task only so that this class is loaded first; it holds no setting.
    const val STABLE_FLAGS = 0
  }
}
