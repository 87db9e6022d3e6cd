/*
 * Full-screen live-stream player built on Media3 ExoPlayer. It reads the start URL and stream id
 * from the launching intent, creates a player it owns in onStart or onResume, and sends new URLs
 * to loadUrl, which picks an HLS or progressive source and restarts playback. Channel switching
 * walks the loaded stream list, minus the names and categories ParentalControl flags, and goes
 * through playOrSwitch to playStream, which builds the URL from stored preferences and records
 * history. A PlaybackRecovery watchdog shares the player and the active URL with this class, and
 * playerNeedsRebuild makes the next loadUrl replace the player. Remote keys, an auto-hiding
 * controls HUD and a finish path that reports position and stream back to the caller tie these
 * parts together.
 */
package com.cydetec.app.activities

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cydetec.app.R
import com.cydetec.app.models.LiveStream
import com.cydetec.app.models.categoryIdOrEmpty
import com.cydetec.app.models.nameOrEmpty
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.launch
import app.media.PlayerFactory
import app.player.recovery.FocusRunnable
import app.player.recovery.PlaybackRecovery
import app.startup.FontScaleBaseActivity
import app.startup.HideProgressBarAction
import app.startup.PermissionResultCallback
import app.startup.PlayUrlHandler
import app.startup.PlayerControlsClickListener
import app.startup.PlayerEventHandler
import app.startup.PlayerEventListener
import app.startup.PlayerHudRunnable
import app.startup.playlistLoader
import app.catalog.AppHelpers
import app.catalog.CacheManager
import app.catalog.CatalogCacheManager
import app.catalog.DeferredActivityAction
import app.catalog.LiveCategoryCache
import app.catalog.ParentalControl
import app.catalog.SessionState

/**
 * The player can be shared or owned: ownsPlayer decides whether releasePlayer actually releases it
 * or only detaches this screen's listener.
 */
class PlayerActivity : BaseActivity() {
    /**
     * Null before initializePlayer and after releasePlayer; onStart and onResume use null as the
     * signal to build a new player.
     */
    @JvmField var player: ExoPlayer? = null
    lateinit var playerView: PlayerView
    lateinit var progressBar: ProgressBar
    private lateinit var playerTouchOverlay: FrameLayout
    lateinit var playerControlsHud: LinearLayout
    private lateinit var textPlayerChannelInfo: TextView
    private lateinit var btnPlayerBack: ImageButton
    private lateinit var btnPlayerRewind: ImageButton
    private lateinit var btnPlayerPlayPause: ImageButton
    private lateinit var btnPlayerFfwd: ImageButton
    /**
     * loadUrl ignores any URL that matches neither primaryUrl nor fallbackUrl.
     */
    private var primaryUrl: String? = null
    private var fallbackUrl: String? = null
    /**
     * Saved by releasePlayer and returned by finish when no player is left to ask for its
     * position.
     */
    private var startPosition: Long = 0L
    /**
     * Saved from the player on release and applied again by initializePlayer, so a paused stream
     * stays paused after the activity returns.
     */
    private var playWhenReady = true
    /**
     * When true, the next loadUrl throws away the current player and builds a new one; loadUrl
     * clears it before rebuilding so the rebuild happens once.
     */
    @JvmField var playerNeedsRebuild = false
    private lateinit var playbackRecovery: PlaybackRecovery

    lateinit var channelListOverlay: LinearLayout
    private lateinit var recyclerCategorias: RecyclerView
    private lateinit var recyclerCanais: RecyclerView

    /**
     * Set only by initializePlayer; while false, releasePlayer never calls release on the player.
     */
    private var ownsPlayer = false
    /**
     * Set to true only by the rebuild path in loadUrl; releasePlayer's non-owner branch uses it to
     * decide whether to remove the listener.
     */
    private var playerListenerAttached = false
    /**
     * elapsedRealtime taken in onCreate; finishAfterMinimumDelay measures the screen's age from
     * it.
     */
    private var createdAtMillis = 0L
    /**
     * Makes finish run only once, even when a delayed finish and a key press both reach it.
     */
    private var finishing = false
    @JvmField var finishRunnable: PlayerHudRunnable? = null

    /**
     * -1 means no known stream; finish then leaves out the stream id extra, and findPlayingStream
     * falls back to URL matching.
     */
    private var streamId: Int = -1
    private var categoryId: String = ""

    /**
     * Mode 0 of the shared HUD runnable, posted by showControls with a 5-second delay and
     * cancelled by hideControls and onDestroy.
     */
    private val hideControlsRunnable = PlayerRunnable(this, 0)

    /** Loaded streams used for channel switching. */
    var streams: List<LiveStream> = emptyList()

    /**
     * Keeps the screen open for at least 650 ms after onCreate. Example: called 200 ms after
     * creation, delay is 450 and a mode 1 runnable is posted; called at 900 ms, delay is -250 and
     * finish runs at once. While a delayed finish is pending, later calls do nothing because
     * finishRunnable is already set.
     */
    fun finishAfterMinimumDelay() {
        if (finishing || isFinishing) return
        val delay = 650L - (SystemClock.elapsedRealtime() - createdAtMillis)
        if (delay <= 0L) {
            finish()
        } else if (finishRunnable == null) {
            finishRunnable = PlayerRunnable(this, 1).also { playerView.postDelayed(it, delay) }
        }
    }

    /**
     * Builds the result intent with the position, the stream id and the category id, then releases
     * the player. The position is read before releasePlayer, because releasePlayer sets player to
     * null; if it is already null, startPosition is used.
     */
    override fun finish() {
        if (finishing) return
        finishing = true
        // Cancels any pending delayed finish so it cannot call back in after this.
        finishRunnable?.let { if (::playerView.isInitialized) playerView.removeCallbacks(it) }
        finishRunnable = null
        val result = Intent().apply {
            putExtra(
                "extra_return_position",
                player?.currentPosition ?: startPosition,
            )
            if (streamId >= 0) {
                putExtra(
                    "extra_return_playing_stream_id",
                    streamId,
                )
            }
            val cat =
                when {
                    categoryId.isNotBlank() -> categoryId
                    else -> ""
                }
            // A blank categoryId leaves the category extra out instead of sending an empty value.
            if (cat.isNotBlank()) {
                putExtra(
                    "extra_return_playing_category_id",
                    cat,
                )
            }
        }
        // setResult must come before super.finish for the caller to receive these extras.
        setResult(RESULT_OK, result)
        releasePlayer()
        super.finish()
    }

    /**
     * ESCAPE always exits. BACK first hides a visible HUD and exits only on a second press.
     * Channel and D-pad keys switch channels and OK shows the HUD, unless focus is inside the HUD.
     * Every exit goes through the 650 ms minimum delay.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Escape exits the player
        if (event.action == KeyEvent.ACTION_DOWN &&
            event.keyCode == KeyEvent.KEYCODE_ESCAPE
        ) {
            finishAfterMinimumDelay()
            return true
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            // BACK hides visible controls first, otherwise exits the player.
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (playerControlsHud.visibility == View.VISIBLE) {
                    hideControls(returnFocusToPlayer = true)
                    return true
                }
                finishAfterMinimumDelay()
                return true
            }

            // Some keys go to the focused view while focus is inside the visible controls.
            val hudVisible = playerControlsHud.visibility == View.VISIBLE
            // Walks up the parents of the focused view; true only when the HUD is visible and one
            // of those parents is the HUD itself.
            val focusInsideHud =
                hudVisible && run {
                    var view: View? = currentFocus
                    while (view != null) {
                        if (view === playerControlsHud) return@run true
                        view = view.parent as? View
                    }
                    false
                }

            // Down and right switch to the next channel even while focus is inside the HUD; only
            // up, left and the OK keys go to the focused view there.
            when (event.keyCode) {
                KeyEvent.KEYCODE_CHANNEL_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                -> {
                    switchChannel(1)
                    // The HUD is shown without moving focus, so the channel name appears while the
                    // user keeps pressing keys.
                    showControls(requestDefaultFocus = false)
                    return true
                }
                KeyEvent.KEYCODE_CHANNEL_DOWN,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_LEFT,
                -> {
                    if (focusInsideHud) return super.dispatchKeyEvent(event)
                    switchChannel(-1)
                    showControls(requestDefaultFocus = false)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER,
                -> {
                    if (focusInsideHud) return super.dispatchKeyEvent(event)
                    showControls(requestDefaultFocus = true)
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * A null player counts as not playing and shows the play icon.
     */
    fun updatePlayPauseIcon() {
        val isPlaying = player?.isPlaying ?: false
        btnPlayerPlayPause.setImageResource(
            if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
    }

    /**
     * Reads the channel list overlay's visibility but changes only the touch overlay. When the
     * list is hidden, the touch overlay is shown; when the list is visible, the touch overlay is
     * removed and the HUD hidden.
     */
    fun toggleChannelOverlay() {
        val isOpening = channelListOverlay.visibility != View.VISIBLE
        playerTouchOverlay.visibility = if (isOpening) View.VISIBLE else View.GONE

        if (!isOpening) {
            hideControls()
        }
    }

    /**
     * Each call cancels any pending hide and posts a new one, so the HUD stays up for 5 seconds
     * after the latest call.
     */
    fun showControls(requestDefaultFocus: Boolean) {
        // Never show player overlay while channel overlay is visible.
        if (channelListOverlay.visibility == View.VISIBLE) return

        // Find the stream to display its info
        val current = findPlayingStream()
        // No matching stream leaves the info text empty.
        textPlayerChannelInfo.text = current?.nameOrEmpty()?.trim() ?: ""

        updatePlayPauseIcon()
        playerControlsHud.visibility = View.VISIBLE
        playerControlsHud.removeCallbacks(hideControlsRunnable)
        playerControlsHud.postDelayed(hideControlsRunnable, 5000)

        // If requested, move focus to the play/pause button on devices without
        // a touchscreen, leanback devices and TVs.
        if (requestDefaultFocus &&
            (!packageManager.hasSystemFeature("android.hardware.touchscreen") ||
                packageManager.hasSystemFeature("android.software.leanback") ||
                (resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
                Configuration.UI_MODE_TYPE_TELEVISION)
        ) {
            btnPlayerPlayPause.requestFocus()
        }
    }

    /**
     * Returns quietly if called before onCreate has bound the HUD view.
     */
    private fun hideControls(returnFocusToPlayer: Boolean = false) {
        if (!::playerControlsHud.isInitialized) return
        playerControlsHud.removeCallbacks(hideControlsRunnable)
        playerControlsHud.visibility = View.GONE
        // Only re-claim focus for the player view when the channel overlay is
        // not open; otherwise the overlay needs to keep its focused items.
        if (returnFocusToPlayer && channelListOverlay.visibility != View.VISIBLE) {
            playerView.requestFocus()
        }
    }

    /**
     * Find the stream that is currently playing.
     * Prefers the explicit streamId (set on startup and playStream), falling
     * back to URL pattern matching.
     */
    fun findPlayingStream(): LiveStream? {
        // A streamId set but missing from streams, for example before the list has loaded, falls
        // through to URL matching.
        if (streamId >= 0) {
            val found = streams.find { it.streamId == streamId }
            if (found != null) return found
        }
        // Uses the player's current media item first, then primaryUrl; with neither, there is no
        // stream to report.
        val url = player?.currentMediaItem?.localConfiguration?.uri?.toString() ?: primaryUrl ?: return null
        // Takes the numeric last path segment after two segments following /live/. Example:
        // x/live/a/b/1234.ts gives group 1 = "1234", which is then looked up in streams.
        val match = Regex(".+/live/[^/]+/[^/]+/(\\d+)\\.(m3u8|ts)").find(url)
        val streamIdStr = match?.groupValues?.getOrNull(1) ?: return null
        val sid = streamIdStr.toIntOrNull() ?: return null
        return streams.find { it.streamId == sid }
    }

    /**
     * Switches the player to the neighbouring channel, clamped at the ends
     * of the list. Skips streams filtered by parental control.
     */
    fun switchChannel(delta: Int) {
        // Positive delta moves forward in the list, negative moves back; zero does nothing.
        if (delta == 0) return

        // If streams haven't loaded yet, continue in a coroutine.
        if (streams.isEmpty()) {
            // playlistLoader receives the same delta, and this call returns without switching.
            lifecycleScope.launch { playlistLoader(this@PlayerActivity, delta) }
            return
        }

        val filtered =
            if (streams.isEmpty()) {
                emptyList()
            } else {
                // Categories from the cache whose names contain an adult keyword; their streams
                // are left out, along with streams whose own names are flagged.
                val skippedCategoryIds =
                    LiveCategoryCache.loadCachedCategories(this)
                        .filter { ParentalControl.containsAdultKeyword(it.categoryName) }
                        .map { it.categoryId }
                        .toSet()
                streams.filter {
                    !ParentalControl.isAdultName(it.nameOrEmpty()) &&
                        !skippedCategoryIds.contains(it.categoryIdOrEmpty())
                }
            }
        if (filtered.isEmpty()) return

        val currentStream = findPlayingStream()
        val currentId = currentStream?.streamId ?: streamId
        // A current stream not found in the filtered list counts as index 0. Example: with 5
        // streams and the current one at index 4, delta +1 clamps to 4 and returns with no change,
        // so the list does not wrap; with the current stream not found, delta +1 moves to index 1.
        val filteredCurrentIndex =
            filtered.indexOfFirst { it.streamId == currentId }.takeIf { it >= 0 } ?: 0
        val newFilteredIndex = (filteredCurrentIndex + delta).coerceIn(0, filtered.size - 1)
        if (newFilteredIndex == filteredCurrentIndex) return
        val newStream = filtered[newFilteredIndex]

        val needsPinCheck = ParentalControl.isAdultName(newStream.nameOrEmpty()) &&
            !ParentalControl.isCategoryUnlocked(newStream.categoryIdOrEmpty())
        // A PIN prompt passes the target stream to PermissionResultCallback, whose third argument
        // depends on whether this activity owns the player; without a prompt, both paths go
        // through playOrSwitch.
        if (!ownsPlayer) {
            if (needsPinCheck) {
                ParentalControl.requestParentalPin(this, PermissionResultCallback(this, newStream, 0))
                return
            }
            playOrSwitch(this, newStream)
            return
        }
        if (needsPinCheck) {
            ParentalControl.requestParentalPin(this, PermissionResultCallback(this, newStream, 1))
            return
        }
        playOrSwitch(this, newStream)
    }

    /**
     * Builds the stream URL from the username, password and baseUrl stored in preferences. If any
     * of them is empty, or buildLiveUrl returns null, a toast is shown and the current playback is
     * left untouched.
     */
    private fun playStream(stream: LiveStream) {
        val prefs = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
        val userStr = prefs.getString("username", "") ?: ""
        val passwStr = prefs.getString("password", "") ?: ""
        val baseStr = prefs.getString("baseUrl", "") ?: ""

        if (userStr.isEmpty() || passwStr.isEmpty() || baseStr.isEmpty()) {
            AppUtils.makeToast(
                this,
                getString(R.string.error_stream_id_not_found),
                Toast.LENGTH_LONG,
            ).show()
            return
        }

        val sources = AppHelpers.buildLiveUrl(this, stream, userStr, passwStr, baseStr)
        if (sources == null) {
            AppUtils.makeToast(this, getString(R.string.error_stream_id_not_found), Toast.LENGTH_LONG)
                .show()
            return
        }

        // Only the primary URL is kept, and the rebuild flag and start position are reset, so
        // loadUrl and recovery start fresh for this stream.
        primaryUrl = sources.primary
        fallbackUrl = ""
        playerNeedsRebuild = false
        startPosition = 0L
        // playbackRecovery is assigned at the end of onCreate, so calls made before then skip
        // monitoring.
        if (::playbackRecovery.isInitialized) {
            playbackRecovery.startMonitoring(sources.primary, "")
        }
        loadUrl(sources.primary)
        streamId = stream.streamId
        categoryId = stream.categoryIdOrEmpty()

        // Streams excluded from history are not remembered as last played.
        if (
            CatalogCacheManager.isLiveStreamHidden(
                stream,
                SessionState.liveChannels,
            )
        ) {
            prefs.edit()
                .remove("last_live_category_id")
                .remove("last_live_stream_id")
                .apply()
            return
        }

        AppHelpers.addLiveHistory(
            stream.streamId,
            this,
            stream.nameOrEmpty(),
        )
        // These keys are removed when a hidden stream is played, so they only ever name a stream
        // that was not hidden.
        prefs.edit()
            .putString(
                "last_live_category_id",
                stream.categoryIdOrEmpty(),
            )
            .putString(
                "last_live_stream_id",
                stream.streamId.toString(),
            )
            .apply()
    }

    /**
     * One listener instance is shared by every player this activity creates, so it can be removed
     * from the old instance during a rebuild or release.
     */
    private val playerListener = PlayerEventListener(this, 0)

    /**
     * Does nothing without primaryUrl. It needs playbackRecovery from onCreate, creates and
     * attaches the owned player, starts monitoring with both URLs and then loads the primary URL.
     */
    fun initializePlayer() {
        val url = primaryUrl ?: return
        ownsPlayer = true
        val instance =
            PlayerFactory.createPlayer(this)
                .also { inst ->
                    inst.addListener(playerListener)
                    inst.playWhenReady = playWhenReady
                    player = inst
                    playerView.player = inst
                    playbackRecovery.attachPlayer(player!!)
                }
        playerNeedsRebuild =
            false
        playbackRecovery.startMonitoring(url, fallbackUrl.orEmpty())
        loadUrl(url)
        // loadUrl starts playback, so the saved play/pause state is applied again afterwards.
        player?.playWhenReady = playWhenReady

    }

    /**
     * Only primaryUrl or fallbackUrl is accepted. It optionally rebuilds the player, resets the
     * recovery watchdog, creates a source that matches the URL and restarts playback from the
     * start of that source.
     */
    @kotlin.Suppress("DEPRECATION")
    fun loadUrl(url: String) {
        if (url != primaryUrl && url != fallbackUrl) return

        // If needed rebuild the player before continuing
        if (playerNeedsRebuild) {
            playerNeedsRebuild = false

            val oldPlayerInstance = this.player
            val wasOwned = ownsPlayer
            playerView.player = null
            if (playerListenerAttached) {
                oldPlayerInstance?.removeListener(playerListener)
                playerListenerAttached = false
            }

            // We create the new instance, and attach the listener to the incoming
            // instance.
            val newPlayerInstance =
                PlayerFactory.createPlayer(this)
                    .also { inst ->
                        inst.addListener(playerListener)
                        inst.playWhenReady = true
                        player = inst
                        playerView.player = inst
                        playbackRecovery.attachPlayer(player!!)
                        // After a rebuild, recovery's switch callback is replaced with mode 2
                        // instead of the mode 1 set in onCreate.
                        playbackRecovery.switchListener = RecoveryCallback(this, 2)
                    }

            oldPlayerInstance?.release()

            // The swap keeps the previous ownership, so a rebuilt player is released or left alone
            // just as the old one was.
            ownsPlayer = wasOwned
            playerListenerAttached = true
        }
        progressBar.visibility = View.VISIBLE

        // Reset the recovery watchdog for the new URL.
        playbackRecovery.activeUrl = url
        // Clearing frameRendered and setting both timestamps to now makes the watchdog measure
        // stall time from this load, not from the previous stream.
        val now = SystemClock.elapsedRealtime()
        playbackRecovery.frameRendered = false
        playbackRecovery.lastFrameTime = now
        playbackRecovery.lastProgressTime = now

        val dataSourceFactory = PlayerFactory.createDataSourceFactory()
        val mediaItem: MediaItem
        // A URL that MediaItem cannot take shows a toast and closes the player screen.
        try {
            mediaItem = MediaItem.fromUri(url)
        } catch (e: kotlin.Exception) {
            // The URL could not be turned into a media item.
            AppUtils.makeToast(this, "URL do stream é inválida.", Toast.LENGTH_LONG).show()
            progressBar.visibility = View.GONE
            finish()
            return
        }

        // Pick the media source by URL extension
        val lowerUrl = url.lowercase(Locale.ROOT)
        val isHls = lowerUrl.contains(".m3u8")
        val isTs = lowerUrl.contains(".ts")

        val mediaSource: MediaSource =
            if (isHls) {
                HlsMediaSource.Factory(dataSourceFactory)
                    .apply {
                        // Chunkless preparation lets HLS prepare from the playlist alone, without
                        // first downloading media segments.
                        setAllowChunklessPreparation(true)
                    }
                    .createMediaSource(
                        mediaItem,
                    )
            } else if (isTs) {
                val extractorsFactory = DefaultExtractorsFactory()
                ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .setContinueLoadingCheckIntervalBytes(1_048_576)
                    .createMediaSource(mediaItem)
            } else {
                val extractorsFactory = DefaultExtractorsFactory()
                ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .setContinueLoadingCheckIntervalBytes(1_048_576)
                    .createMediaSource(mediaItem)
            }

        // Stopping and clearing first drops the previous stream before the new source is set.
        // playWhenReady is then forced to true here, whatever state was saved.
        player?.stop()
        player?.clearMediaItems()
        player?.setMediaSource(mediaSource)
        player?.prepare()
        player?.playWhenReady = true
        player?.play()
        // Shows the HUD with the channel name after each load, without taking focus.
        showControls(requestDefaultFocus = false)
    }

    /**
     * When the player is not owned, this only detaches the listener. Otherwise it saves position
     * and playWhenReady for initializePlayer, stops recovery before releasing the player, and
     * clears player so onStart and onResume build a new one.
     */
    private fun releasePlayer() {
        val p = player
        if (!ownsPlayer) {
            if (playerListenerAttached) {
                p?.removeListener(playerListener)
                playerListenerAttached = false
            }
            return
        }
        player?.let {
            startPosition = it.currentPosition
            playWhenReady = it.playWhenReady
            if (::playbackRecovery.isInitialized) {
                playbackRecovery.release()
            }
            it.removeListener(playerListener)
            playerView.player = null
            it.release()
        }
        player = null
    }

    /**
     * Order matters here. Views are bound first, then intent extras are read, and a blank primary
     * URL ends the activity before listeners or recovery are set up. playbackRecovery is created
     * last, which must happen before onStart calls initializePlayer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CacheManager.trimCacheOnLowMemory(this)
        createdAtMillis = SystemClock.elapsedRealtime()
        setContentView(R.layout.activity_player)
        // Keeps the screen on during playback; onDestroy clears the flag.
        @Suppress("DEPRECATION")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        playerView = findViewById(R.id.player_view)
        progressBar = findViewById(R.id.player_progress)
        playerTouchOverlay = findViewById(R.id.player_touch_overlay)

        playerControlsHud = findViewById<LinearLayout>(R.id.player_controls_hud)
        textPlayerChannelInfo = findViewById(R.id.text_player_channel_info)
        btnPlayerBack = findViewById<ImageButton>(R.id.btn_player_back)
        btnPlayerRewind = findViewById<ImageButton>(R.id.btn_player_rewind)
        btnPlayerPlayPause = findViewById<ImageButton>(R.id.btn_player_play_pause)
        btnPlayerFfwd = findViewById<ImageButton>(R.id.btn_player_ffwd)

        channelListOverlay = findViewById(R.id.channel_list_overlay)
        recyclerCategorias = findViewById(R.id.recycler_categories)
        recyclerCanais = findViewById(R.id.recycler_channels)

        // Disable item animations to fix "flashy" list updates
        disableItemAnimator(recyclerCategorias)
        disableItemAnimator(recyclerCanais)

        val editChannelSearch = findViewById<EditText>(R.id.edit_channel_search)

        // Only these five extras are stored; the overlay extras read below are not kept.
        primaryUrl = intent.getStringExtra("extra_primary_url")
        fallbackUrl = intent.getStringExtra("extra_fallback_url")
        startPosition = intent.getLongExtra("extra_start_position", 0L)
        streamId = intent.getIntExtra("extra_stream_id", -1)
        categoryId = intent.getStringExtra("extra_playback_category_id")?.trim().orEmpty()
        intent.getStringExtra("extra_overlay_category_id")
        intent.getIntExtra("extra_overlay_focus_stream_id", -1)
        intent.getIntExtra("extra_overlay_selected_stream_id", -1)
        intent.getBooleanExtra("extra_overlay_separate_focus_selection", false)
        intent.getBooleanExtra(
            "extra_suppress_overlay_open_on_media_ok",
            false,
        )

        // Returns before playbackRecovery is assigned; the finish and release paths check whether
        // it is initialized.
        if (primaryUrl.isNullOrBlank()) {
            AppUtils.makeToast(
                this,
                "Erro: URL do canal n\u00e3o encontrada.",
                Toast.LENGTH_LONG,
            ).show()
            finish()
            return
        }

        // Hide the channel overlay until explicitly shown.
        channelListOverlay.visibility = View.GONE

        // Setup Native Controls
        btnPlayerBack.setOnClickListener(PlayerClickListener(this, 0))
        btnPlayerRewind.setOnClickListener(PlayerClickListener(this, 1))
        btnPlayerFfwd.setOnClickListener(PlayerClickListener(this, 2))
        btnPlayerPlayPause.setOnClickListener(PlayerClickListener(this, 3))
        playerTouchOverlay.setOnClickListener(PlayerClickListener(this, 4))

        // Set horizontal focus navigation within the overlay buttons
        btnPlayerBack.nextFocusRightId = R.id.btn_player_rewind
        btnPlayerRewind.nextFocusLeftId = R.id.btn_player_back
        btnPlayerRewind.nextFocusRightId = R.id.btn_player_play_pause
        btnPlayerPlayPause.nextFocusLeftId = R.id.btn_player_rewind
        btnPlayerPlayPause.nextFocusRightId = R.id.btn_player_ffwd
        btnPlayerFfwd.nextFocusLeftId = R.id.btn_player_play_pause
        // Wrap around to back button
        btnPlayerFfwd.nextFocusRightId = R.id.btn_player_back

        // Focus changes on the overlay buttons
        val timerKeypressListener = PlayerAction(this, 1)

        btnPlayerBack.setOnFocusChangeListener { v, hasFocus -> timerKeypressListener.invoke(v, hasFocus) }
        btnPlayerRewind.setOnFocusChangeListener { v, hasFocus -> timerKeypressListener.invoke(v, hasFocus) }
        btnPlayerPlayPause.setOnFocusChangeListener { v, hasFocus -> timerKeypressListener.invoke(v, hasFocus) }
        btnPlayerFfwd.setOnFocusChangeListener { v, hasFocus -> timerKeypressListener.invoke(v, hasFocus) }

        // Sync the touch overlay with the channel overlay
        toggleChannelOverlay()

        // Without a touchscreen the controller gets a visibility listener.
        val view = playerView
        // On devices without a touchscreen, focus is moved into the controller right away and
        // again each time it becomes visible.
        if (!packageManager.hasSystemFeature("android.hardware.touchscreen")) {
            // Each time the controller becomes visible, focus moves to its settings button.
            view.setControllerVisibilityListener(
                PlayerView.ControllerVisibilityListener { if (it == View.VISIBLE) view.post(FocusRunnable(view, 1)) },
            )
            view.post(ControllerFocusRunnable(view, 0))
        }

        // Recovery gets the player view plus callbacks for URL handling (mode 0), hiding the
        // progress bar (mode 0) and player events (mode 2); the apply block then sets the
        // resolver, event and switch callbacks.
        playbackRecovery =
            PlaybackRecovery(
                playerView,
                RecoveryCallback(this, 0),
                HideProgressBarAction(this, 0),
                PlayerAction(this, 2),
            )
        playbackRecovery.apply {
            urlResolver = HideProgressBarAction(this@PlayerActivity, 1)
            eventListener = PlayerAction(this@PlayerActivity, 0)
            switchListener = RecoveryCallback(this@PlayerActivity, 1)
        }
    }

    companion object {
        const val NONE = 0

        /**
         * Disables default crossfade animations on the RecyclerView to prevent flashing
         * when notifyDataSetChanged or other broad dataset updates occur.
         */
        @JvmStatic
        fun disableItemAnimator(recyclerView: RecyclerView) {
            // Turns off change animations, ends any running animation and then removes the
            // animator, so list updates redraw with no crossfade.
            val currentAnimator = recyclerView.getItemAnimator()
            val simpleAnimator = currentAnimator as? SimpleItemAnimator
            simpleAnimator?.supportsChangeAnimations = false
            recyclerView.getItemAnimator()?.endAnimations()
            recyclerView.setItemAnimator(null)
        }

        /**
         * Switch to a new stream, stopping the owned player first.
         */
        @JvmStatic
        @kotlin.Suppress("DEPRECATION")
        fun playOrSwitch(activity: PlayerActivity, stream: LiveStream) {
            if (!activity.ownsPlayer) {
                activity.playStream(stream)
            } else {
                activity.player?.stop()
                activity.playStream(stream)
            }
        }
    }

    /**
     * Recovery keeps running while the channel list is open and stops otherwise. On API 23 and
     * below an owned player is released here; on later versions this happens in onStop.
     */
    override fun onPause() {
        super.onPause()
        // Recovery is paused only while the channel overlay is hidden.
        if (::playbackRecovery.isInitialized) {
            if (channelListOverlay.visibility != View.VISIBLE) {
                playbackRecovery.stop()
            }
        }
        if (ownsPlayer && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) releasePlayer()
    }

    /**
     * Applies immersive fullscreen on each resume. From API 30 up, a failed insets setup is
     * retried once more by posting a deferred action to the main looper; older versions use the
     * legacy system UI flags.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!AppHelpers.configureWindowInsets(this)) {
                Handler(Looper.getMainLooper())
                    .post(DeferredActivityAction(this, 0))
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        // Rebuilds after a release in onPause on API 23 and below; otherwise restarts the
        // recovery monitoring stopped in onPause.
        if (player == null) {
            initializePlayer()
        } else if (::playbackRecovery.isInitialized && !playbackRecovery.monitoring) {
            primaryUrl?.let { playbackRecovery.startMonitoring(it, fallbackUrl.orEmpty()) }
        }
    }

    /**
     * Rebuilds the player after onStop released it on API 24 and above.
     */
    override fun onStart() {
        super.onStart()
        if (player == null) initializePlayer()
    }

    /**
     * Releasing in onStop on API 24 and above keeps video playing while the activity is paused but
     * still visible.
     */
    override fun onStop() {
        super.onStop()
        if (ownsPlayer && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) releasePlayer()
    }

    /**
     * Cancels the pending delayed finish and the HUD hide timer so neither runs after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        finishRunnable?.let { if (::playerView.isInitialized) playerView.removeCallbacks(it) }
        finishRunnable = null
        if (::playerControlsHud.isInitialized) {
            playerControlsHud.removeCallbacks(hideControlsRunnable)
        }
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

// Handler classes under the names this activity uses for them.
private typealias PlayerClickListener = PlayerControlsClickListener
private typealias PlayerRunnable = PlayerHudRunnable
private typealias RecoveryCallback = PlayUrlHandler
private typealias PlayerAction = PlayerEventHandler
private typealias ControllerFocusRunnable = FocusRunnable
private typealias AppUtils = AppHelpers
private typealias BaseActivity = FontScaleBaseActivity
