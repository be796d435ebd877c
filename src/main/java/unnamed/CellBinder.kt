/*
 * Binds list cells for two layouts, chosen by kind. Kind 0 fills a ChannelCell from a ChannelItem2
 * with its title, logo, progress bar and click handlers. Any other kind fills a LinearLayout row
 * from a Row by invoking its title and sub suppliers. The companion holds one shared instance per
 * kind, and SettingsPage hands rowBinder to its adapter.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrorio.lite.R

class CellBinder(
    arity: Int,
    val kind: Int,
) : AbstractFunction2(arity), Binder {
    override fun bind(holder: Any?, item: Any?, position: Int?) {
        val view = holder as View
        when (kind) {
            0 -> {
                val item = item as ChannelItem2
                val cell = view as ChannelCell
                cell.setContentDescription(item.title)
                cell.label.setText(item.title)
                cell.label.setVisibility(if (item.labelVisible) View.VISIBLE else View.GONE)
                val logo = cell.logo
                val large = item.large
                // The logo is requested at 400 dp for large items and 300 dp otherwise, and the
                // large flag is also passed to the loader.
                ImageLoader.displayImage(
                    item.logoUrl,
                    logo,
                    cell.controller.dp(if (large) 400 else 300),
                    large,
                    ArgRunnable(item, 1, cell)
                )
                // This check comes after the displayImage call, so the default logo is set when
                // the cell opts in and the URL is blank.
                if (cell.useDefaultLogo && TextUtils2.isBlank(item.logoUrl)) {
                    logo.setImageResource(R.drawable.dorrorio_lite_channel_logo)
                }
                val progressBar = cell.progressBar
                val progress = item.progress
                // Progress is read as a percent of cellWidth, multiplied before the integer
                // divide. For example, cellWidth 300 and progress 40 give a 120 px bar, 3 dp tall,
                // pinned bottom-start. Zero or negative hides the bar.
                if (progress > 0) {
                    progressBar.setLayoutParams(
                        FrameLayout.LayoutParams(
                            cell.cellWidth * progress / 100,
                            cell.controller.dp(3),
                            Gravity.BOTTOM or Gravity.START,
                        )
                    )
                    progressBar.setVisibility(View.VISIBLE)
                } else {
                    progressBar.setVisibility(View.GONE)
                }
                cell.setOnClickListener(ClickListener(1, item))
                val longClick = item.longClick
                if (longClick != null) {
                    cell.setOnLongClickListener(LongClickListener(longClick))
                } else {
                    cell.setOnLongClickListener(null)
                    cell.setLongClickable(false)
                }
            }
            else -> {
                // Title and subtitle are suppliers invoked on every bind. Children 0 and 1 must be
                // TextViews, or the casts throw.
                val item = item as Row
                val row = view as LinearLayout
                (row.getChildAt(0) as TextView).setText(item.title.invoke() as CharSequence)
                (row.getChildAt(1) as TextView).setText(item.sub.invoke() as CharSequence)
                row.setOnClickListener(ClickListener(7, item))
            }
        }
    }

    companion object {
        val channelBinder: CellBinder = CellBinder(3, 0)
        val rowBinder: CellBinder = CellBinder(3, 1)
    }
}
