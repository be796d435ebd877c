package com.dorrorio.lite

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdminListener
import unnamed.AdminPrefs
import unnamed.AppValueFactory
import unnamed.BlockedNotifier
import unnamed.BundledLogos
import unnamed.CacheCleaner
import unnamed.Catalog
import unnamed.DeviceAuth
import unnamed.EpgStore
import unnamed.FileUtils
import unnamed.HeartbeatClient
import unnamed.ImageLoader
import unnamed.ListCombiner
import unnamed.LoginPrompt
import unnamed.LogoIndexer
import unnamed.M3uPlaylists
import unnamed.MainThreadRelay
import unnamed.MenuActionHandler
import unnamed.NoticeListener
import unnamed.Playlist
import unnamed.PrefStore
import unnamed.PushAckTask
import unnamed.RecordMapper
import unnamed.ReminderBridge
import unnamed.ReportFormatter
import unnamed.recordingChannel
import unnamed.reminderChannel

// Process-wide singletons, created lazily on first use.
class LiteApp : Application() {

    /**
     * None of these holders builds its value until `.value` is first read; prefStore casts on
     * every access.
     */
    @JvmField val lazyReminders = lazy(AppValueFactory(this, 3))
    val lazyPrefStore = lazy(AppValueFactory(this, 0))
    @JvmField val lazyDeviceRegistry = lazy(AppValueFactory(this, 2))
    val prefStore: AdminPrefs get() = lazyPrefStore.value as AdminPrefs

    // Single background thread for the one-time startup work.
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Guards startOnce so the startup task is queued at most once per process, however many
     * callers reach it.
     */
    val startedFlag = AtomicBoolean(false)

    override fun onCreate() {
        super.onCreate()
        M3uPlaylists.appContext = applicationContext
        EpgStore.context = applicationContext
        val imageDir = File(cacheDir, "img")
        imageDir.mkdirs()
        ImageLoader.cacheDir = imageDir
        applicationContext
            .apply {
                // The indexing thread is started only when no context had been set yet, so it is
                // never started twice.
                if (BundledLogos.appContext == null) {
                    BundledLogos.appContext = this
                    Thread(LogoIndexer())
                        .apply {
                            // A daemon thread does not keep the VM alive, and minimum priority
                            // keeps it from competing with the UI thread.
                            isDaemon = true
                            priority = Thread.MIN_PRIORITY
                            name = "logo-index"
                            start()
                        }
                }
                ImageLoader.diskExecutor.execute(CacheCleaner(imageDir, 0))
            }
        val xcDir = File(cacheDir, "xc").apply { mkdirs() }
        FileUtils.cacheDir = xcDir

        Thread(CacheCleaner(xcDir, 1)).apply {
            isDaemon = true
            priority = Thread.MIN_PRIORITY
            start()
        }
        // Notification channels exist only from API 26; creating a channel that already exists
        // does not duplicate it.
        if (Build.VERSION.SDK_INT >= 26) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .apply {
                    createNotificationChannel(reminderChannel())
                    createNotificationChannel(recordingChannel())
                }
        }
        // A recording still marked as running cannot have survived the process restart.
        for (r in ListCombiner(this).filter { it.status == "recording" }) ReminderBridge(
            this,
            r.id,
            ReportFormatter.recordingStopped
        )
        // Listeners get a main-looper handler, so work they post runs on the UI thread.
        val reminderSink = Handler(Looper.getMainLooper())
        val adminPrefs = PrefStore(this, 2)
        prefStore.licenseListener = NoticeListener(this, reminderSink)
        prefStore.expiredCallback = MenuActionHandler(adminPrefs, this, reminderSink, 6)
        networkState = PushAckTask(this, reminderSink)
        prefStore.blockedCallback = MainThreadRelay(reminderSink, 4, this)
        prefStore.premiumListener = PushAckTask(reminderSink, this)
        prefStore.navListener = AdminListener(this, adminPrefs)
        registerActivityLifecycleCallbacks(
            LoginPrompt(this)
        )
    }

    companion object {
        /**
         * apply() updates the in-memory prefs at once and writes to disk later, so a read after
         * this call already sees the new notice.
         */
        fun postNotice(state: LiteApp, reminderSink: Handler, notice: String) {
            state.prefStore.prefs
                .edit()
                .putString("notice", notice)
                .apply()
            reminderSink.post(BlockedNotifier(state, 0))
        }

        /**
         * Drops the playlists the provider assigned (managed ones); the active entry stays if it
         * was the user's own, else the first remaining one becomes active ("" when none is left).
         */
        fun clearPlaylist(prefs: PrefStore, app: LiteApp) {
            val kept = (prefs.all() as List<Playlist>).filter { !it.managed }
            val rehomed = if (kept.any { it.id == prefs.activeId() }) prefs.activeId() else kept.firstOrNull()?.id ?: ""
            prefs.saveList(rehomed, kept)
        }

        fun resetAllData(prefs: PrefStore, app: LiteApp) {
            // Only the provider-managed entries survive the reset.
            val kept = (prefs.all() as List<Playlist>).filter { it.managed }
            // keep the active entry if it survived, else fall back to the first remaining one
            val rehomed = if (kept.any { it.id == prefs.activeId() }) prefs.activeId() else kept.firstOrNull()?.id ?: ""
            // With entries [A, B local, C] and B active, this keeps [A, C] and makes A active.
            prefs.saveList(rehomed, kept)
            clearLiteData(app)
            ImageLoader.clearCache()
        }
        /**
         * Each file is cleared with apply(), so the disk writes finish asynchronously.
         */
        private fun clearLiteData(app: LiteApp) {
            app.applicationContext.getSharedPreferences("dorrorio_lite_favs", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply()
            app.applicationContext.getSharedPreferences("dorrorio_lite_hidden", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply()
            app.applicationContext.getSharedPreferences("dorrorio_lite_resume", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply()
        }
    }
    /**
     * Volatile makes writes visible across threads but does not make read-modify-write updates
     * atomic.
     */
    @Volatile var syncState = 0
    @JvmField @Volatile var retryCount = 0
    @Volatile var pendingNotice: String? = null
    @JvmField @Volatile var networkState: RecordMapper = RecordMapper { Unit }
    // Consecutive heartbeat replies that found the provider playlist removed.
    @JvmField @Volatile var removalStrikes = 0

    // The last result of the secure device check (Settings > Gateway); null until one ran.
    @JvmField @Volatile var gatewayStatus: String? = null

    /** Runs the secure device check with the backend (DeviceAuth) in the background; its result goes to gatewayStatus. */
    fun checkGateway() {
        gatewayStatus = "Checking\u2026"
        executor.execute {
            gatewayStatus = try {
                val result = DeviceAuth.authenticateDevice(Catalog.TYPE_SIX.readDeviceId(this))
                if (result == null) "Not verified: the gateway is unreachable or refused this device"
                else "Verified (trust " + result.trustLevel + ", " + result.licenseType + (if (result.isPremium) ", premium)" else ")")
            } catch (e: Exception) {
                "Check failed: " + e.javaClass.simpleName
            }
        }
    }

    fun startOnce() {
        // Only the first caller flips the flag; every later call returns without queueing
        // anything.
        if (!startedFlag.compareAndSet(/* expectedValue = */ false, /* newValue = */ true)) return
        executor.execute(BlockedNotifier(this, 1))
    }

    /**
     * A player can be the first screen of a process restored by the system, before the splash started the
     * heartbeat; the licence and block state must then still be checked.
     */
    fun onPlayerStarted() {
        val registry = lazyDeviceRegistry.value as HeartbeatClient
        if (!registry.started.get()) registry.startHeartbeat(0)
    }
}
