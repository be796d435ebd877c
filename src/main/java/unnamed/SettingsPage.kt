/*
 * Builds the settings screen: a padded RecyclerView, fed by an ItemAdapter using
 * CellBinder.rowBinder, wrapped in a titled section that serves as this popup's view. The init
 * block submits eighteen fixed Row entries. Most of their parts are SettingRow or SettingAction
 * objects that hold this page and an index, and are invoked when rows are bound. Construction may
 * request a provisioning refresh and posts a delayed action on the main looper. show2 queues
 * another action through the list's own post.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorio.lite.LiteApp
import com.dorrorio.lite.ui.MainActivity
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SettingsPage(@JvmField val activity: MainActivity, @JvmField val credentials: Credentials) : PopupController {
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * A single thread runs the submitted tasks one at a time, in the order they were submitted.
     */
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField val settings = PrefStore(activity, 3)
    @JvmField val playlists = PrefStore(activity, 2)
    /**
     * Properties initialize in declaration order, and dp() reads density while list is built, so
     * density must stay declared above list.
     */
    val density = activity.getResources().getDisplayMetrics().density
    @JvmField val app = activity.application as LiteApp
    @JvmField val list = RecyclerView(activity, null).apply {
        setLayoutManager(LinearLayoutManager(activity))
        // No item animator, and clipToPadding false lets rows scroll into the padding. The bottom
        // padding is 16 dp, which is 32 px at density 2.
        setItemAnimator(null)
        setClipToPadding(false)
        val responsivePadding = DorrorioTools.responsivePadding(activity)
        setPadding(responsivePadding, dp(2), responsivePadding, dp(16))
    }
    /**
     * The adapter must be declared before the init block, which submits to it. Root is declared
     * after init, so it wraps the list once the rows are in place.
     */
    val adapter = ItemAdapter(CaptureLambda(12, this), CellBinder.rowBinder)

    init {
        val row0 = Row(Labels.row0Title, SettingRow(this, 13), SettingRow(this, 18))
        val row1 = Row(Labels.row1Title, SettingRow(this, 26), SettingRow(this, 27))
        val row2 = Row(SectionTitle.PARENTAL_CONTROLS, SettingRow(this, 28), SettingAction(this, 0))
        val row3 = Row(Labels.row3Title, SettingRow(this, 0), SettingRow(this, 1))
        val row4 = Row(Labels.row4Title, Labels.row4Subtitle, SettingRow(this, 2))
        val row5 = Row(Labels.row5Title, SettingRow(this, 3), SettingRow(this, 4))
        val row6 = Row(Labels.row6Title, SettingRow(this, 5), SettingRow(this, 7))
        val row7 = Row(Labels.row7Title, SettingRow(this, 8), SettingRow(this, 9))
        val row8 = Row(Labels.row8Title, SettingRow(this, 10), SettingRow(this, 11))
        val row9 = Row(Labels.row9Title, SettingRow(this, 12), SettingRow(this, 14))
        val row10 = Row(Labels.row10Title, Labels.row10Subtitle, SettingRow(this, 15))
        val row11 = Row(Labels.row11Title, Labels.row11Subtitle, SettingRow(this, 16))
        val row12 = Row(Labels.row12Title, Labels.row12Subtitle, SettingRow(this, 17))
        val row13 = Row(Labels.row13Title, SettingRow(this, 19), SettingRow(this, 20))
        val row14 = Row(Labels.row14Title, SettingRow(this, 21), Labels.row14Action)
        val row15 = Row(Labels.row15Title, SettingRow(this, 22), SettingRow(this, 23))
        val row16 = Row(Labels.row16Title, SettingRow(this, 24), SettingRow(this, 25))
        val row17 = Row(Labels.row17Title, Labels.row17Subtitle, SectionTitle.DEFAULT)
        list.setAdapter(adapter)
        adapter.submitItems(ArrayHelpers.listOf(arrayOf(row0, row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, row11, row12, row13, row14, row15, row16, row17)))
        // A refresh is requested only when the current shared state reports that it is not
        // supported.
        if (!SharedState.getCurrent().isSupported()) {
            ProvisionConfigLoader.requestRefresh()
        }
        // Action 0 runs on the main thread about 3 seconds after construction.
        handler.postDelayed(ActionRunnable(this, 0), 3000L)
    }

    val root: LinearLayout = DorrorioTools.createSection(activity, "Settings", "Playlists, playback, backup and device", list)

    override fun show2() {
        list.post(ActionRunnable(this, 1))
    }

    override fun hide() {}

    override fun isShowing(): Boolean = false

    override fun getListView(): View = root

    override fun update() {}

    fun dp(i: Int): Int = (i * density).toInt()

    /**
     * Observers are notified over the whole range, from 0 to the item count, and the items are
     * left in place. With the eighteen rows above, that is range 0 to 18.
     */
    fun clearRows() {
        val size = adapter.items.size
        adapter.observers.notifyRange(0, size)
    }
}
