/*
 * Plays one series episode, optionally followed by a queue of further episodes, in a fullscreen
 * landscape ExoPlayer. onCreate binds the views and gesture overlays and creates the player.
 * onStart records the series in play history, or drops it from favourites when its name has an
 * adult keyword. It then builds the playlist and either starts playback or, for a saved position
 * of 30 s or more, prepares paused and asks whether to resume. Positions are saved per media id in
 * onPause, onStop and onDestroy, and the series' current episode is tracked alongside. Once
 * startPlayback has run, onStart only reattaches the view.
 */
package com.cydetec.app.activities

import app.media.PlayerFactory
import app.player.recovery.PlayerUtils
import app.startup.FavoriteToggleListener
import app.startup.FontScaleBaseActivity
import app.startup.PlaybackSpeedSaver
import app.startup.PlayerEventListener
import app.startup.SeriesRestartConfirmListener
import app.startup.SeriesResumeCancelListener
import app.startup.SeriesResumeConfirmListener
import app.startup.ValueSupplier
import app.catalog.AppHelpers
import app.catalog.BrightnessVolumeBarsViews
import app.catalog.CacheManager
import app.catalog.CatalogCacheManager
import app.catalog.DeferredActivityAction
import app.catalog.FavoritesStore
import app.catalog.JsonIdMatcher
import app.catalog.ParentalControl

import com.cydetec.app.R

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer

import androidx.media3.ui.PlayerView

import kotlin.jvm.internal.Ref

import java.util.Collections

import kotlin.math.abs

import org.json.JSONObject

class SeriesPlayerActivity : FontScaleBaseActivity() {

    /**
     * Null before onCreate creates it and after onDestroy releases it; methods that use it return
     * early when it is null.
     */
    @JvmField var player: ExoPlayer? = null
    lateinit var playerView: PlayerView
    private lateinit var gestureOverlayLeft: FrameLayout
    private lateinit var gestureOverlayRight: FrameLayout
    private lateinit var btnPlayerBack: ImageButton
    private lateinit var audioManager: AudioManager
    // Hides the back button again after the controls' auto-hide delay.
    private val gestureCallback = Runnable { btnPlayerBack.visibility = View.GONE }
    /**
     * Set by startPlayback; afterwards onStart skips history, playlist and the resume dialog, so
     * returning from the background does not restart the episode.
     */
    @JvmField var playbackStarted = false
    private var isStopped = false
    /**
     * Decided in onStart and read later by schedulePlayback to hide the favourite button.
     */
    private var seriesTracked  = false

    /**
     * Only the key-down of Escape is consumed, so its key-up still reaches super.
     */
    override fun dispatchKeyEvent(event: android.view.KeyEvent): Boolean {
        // ESC -> tratar como voltar do sistema
        if (event.action == android.view.KeyEvent.ACTION_DOWN && event.keyCode == android.view.KeyEvent.KEYCODE_ESCAPE) {
            onBackPressedDispatcher.onBackPressed(); return true
        }
        return super.dispatchKeyEvent(event)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        CacheManager.trimCacheOnLowMemory(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30+ the helper configures the insets; when it returns false, a
            // DeferredActivityAction is posted to the main looper to run after the current
            // message.
            if (!AppHelpers.configureWindowInsets(this)) {
                android.os.Handler(android.os.Looper.getMainLooper()).post(DeferredActivityAction(this, 0))
            }
        }
        // Older releases use the deprecated system UI flags; IMMERSIVE_STICKY lets swiped-in bars
        // hide again by themselves.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
        }
        supportActionBar?.hide()
        // Keeps the screen on, wakes it and shows the player above the lock screen while the
        // episode plays.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        // Sensor landscape allows either landscape rotation but never portrait.
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        setContentView(R.layout.activity_series_player)
        playerView = findViewById(R.id.youtubePlayerView)
        playerView.keepScreenOn = true
        gestureOverlayLeft = findViewById(R.id.gestureOverlayLeft)
        gestureOverlayRight = findViewById(R.id.gestureOverlayRight)
        btnPlayerBack = findViewById(R.id.backButton)
        // Closing here still saves the position, because onPause, onStop and onDestroy each call
        // saveResumePosition.
        btnPlayerBack.setOnClickListener { finish() }
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        // Brightness and volume bars are built only on touchscreen devices; otherwise null is
        // passed to the overlay setup.
        val barsViews: BrightnessVolumeBarsViews? = if (packageManager.hasSystemFeature("android.hardware.touchscreen")) {
            // Anchor, then each column with its track and fill.
            BrightnessVolumeBarsViews(
                findViewById(R.id.brightnessBarContainer),
                findViewById(R.id.brightnessBars),
                findViewById(R.id.brightnessBarContainer),
                findViewById(R.id.brightnessBarFill),
                findViewById(R.id.volumeBars),
                findViewById(R.id.volumeBarContainer),
                findViewById(R.id.volumeBarFill)
            )
        } else null

        CatalogCacheManager.setupPlayerOverlays(this, gestureOverlayLeft, gestureOverlayRight, btnPlayerBack, audioManager, window, gestureCallback, barsViews, playerView = playerView)

        val epId = intent.getIntExtra("extra_ep_id", -1)
        // A missing extra reads as -1, so the activity finishes before any player exists and
        // player stays null; onStart repeats the same check.
        if (epId <= 0) { finish(); return }
        val cur = PlayerFactory.createPlayer(this)

        val listener = PlayerEventListener(cur, 1)
        cur.addListener(listener)

        player = cur
        playerView.setPlayer(cur)
    }

    /**
     * The position is saved before release because saveResumePosition reads it from the player,
     * which is null afterwards.
     */
    override fun onDestroy() {
        saveResumePosition()
        playerView.setPlayer(null)
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onPause() {
        // Saving here as well keeps the position even if the process is killed before onStop runs.
        saveResumePosition()
        super.onPause()
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // Immersive mode is reapplied on every resume in the same way as in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!AppHelpers.configureWindowInsets(this)) {
                android.os.Handler(android.os.Looper.getMainLooper()).post(DeferredActivityAction(this, 0))
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reconecta o player a view
        playerView.setPlayer(player)
        // Once playback has started, the playlist and history are not rebuilt, so the current item
        // and position stay as they are.
        if (playbackStarted) return

        val epTitle      = intent.getStringExtra("extra_ep_title") ?: "Episódio"
        val epId         = intent.getIntExtra("extra_ep_id", -1)
        val epExt        = intent.getStringExtra("extra_ep_ext") ?: "mp4"

        if (epId <= 0) { finish(); return }

        val seriesId     = intent.getIntExtra("extra_series_id", -1)
        val seriesNameS  = intent.getStringExtra("extra_series_name") ?: ""
        // True only for a positive series id whose name contains an adult keyword.
        seriesTracked = seriesId > 0 && ParentalControl.containsAdultKeyword(seriesNameS)
        // Such a series is removed from favourites, and the play history is not written.
        if (seriesId > 0 && seriesTracked) {
            FavoritesStore.removeSeriesFavorite(this, seriesId.toString())
        } else if (seriesId > 0) {
            // Any existing entries for this series id are removed first, so the series appears at
            // most once.
            val arr = AppHelpers.getPlayHistoryEntries(this)
            arr.removeAll { JsonIdMatcher(seriesId, 2).invoke(it) as Boolean }
            if (ParentalControl.containsAdultKeyword(seriesNameS)) {
                AppHelpers.saveHistoryEntries(this, arr)
            } else {
                // The new entry goes to index 0, newest first, and the list is cut to 10 from the
                // end; with 10 entries left after removal, inserting makes 11 and the oldest is
                // dropped.
                val nw = JSONObject()
                nw.put("t", "s"); nw.put("sid", seriesId); nw.put("sn", seriesNameS)
                nw.put("et", epTitle)
                arr.add(0, nw)
                while (arr.size > 10) arr.removeAt(arr.lastIndex)
                AppHelpers.saveHistoryEntries(this, arr)
            }
        }

        // Monta a playlist com os episodios da fila
        val mediaItems = ArrayList<MediaItem>()
        // The requested episode is always item 0, the index every setMediaItems call here starts
        // from.
        mediaItems.add(buildMediaItem(epExt, epId, epTitle))

        val queueIds   = intent.getIntArrayExtra("extra_queue_ids")
        val queueExts  = intent.getStringArrayListExtra("extra_queue_exts")
        val queueTitles = intent.getStringArrayListExtra("extra_queue_titles")

        if (queueIds != null && queueExts != null && queueIds.isNotEmpty()) {
            // Uses the shortest of the three lists, and missing titles do not shorten it; 5 ids, 4
            // extensions and no titles give 4 queue entries.
            val size = minOf(queueIds.size, minOf(queueExts.size, queueTitles?.size ?: queueIds.size))
            for (i in 0 until size) {
                val qId  = queueIds[i]
                val qExt = queueExts[i] ?: "mp4"
                val qTt  = queueTitles?.getOrNull(i) ?: "Episódio $qId"
                // The launched episode is skipped so it is not queued twice after item 0.
                if (qId != epId) mediaItems.add(buildMediaItem(qExt, qId, qTt))
            }
        } else {
            // Apenas o próximo episódio
            val nextId  = intent.getIntExtra("extra_next_ep_id", -1)
            val nextExt = intent.getStringExtra("extra_next_ep_ext") ?: "mp4"
            if (nextId > 0) mediaItems.add(buildMediaItem(nextExt, nextId, "Próximo episódio"))
        }

        val prefs = getSharedPreferences("playback_ui_prefs", MODE_PRIVATE)
        // Key "ep_<id>" matches what saveResumePosition writes, since buildMediaItem sets the
        // media id to the episode id.
        val savedPosition = getSharedPreferences("series_resume", MODE_PRIVATE)
            .getLong("ep_$epId", 0L)

        // Ignora o diálogo de retomada quando solicitado
        if (intent.getBooleanExtra("extra_skip_resume_dialog", false)) {
            // With this flag playback starts at once, even from a saved position of 30 s or more.
            startPlayback(mediaItems, prefs, epTitle, savedPosition); return
        }

        // Below 30000 ms playback starts silently; a negative stored value starts from 0. For
        // example 12000 resumes at 12 s, while 45000 shows the dialog.
        if (savedPosition < 30000L) {
            // Menos de 30s: inicia sem perguntar
            startPlayback(mediaItems, prefs, epTitle, if (savedPosition > 0) savedPosition else 0L)
        } else {
            // 30s ou mais: pergunta se quer retomar
            player?.let { cur ->
                // Prepara o player sem play() enquanto o dialog aparece
                cur.setMediaItems(mediaItems, 0, savedPosition)
                cur.prepare()
                // Speed is applied before the dialog, so it is in effect whichever choice is made.
                applySavedPlaybackSpeed(prefs, cur)
                cur.playWhenReady = false

                AlertDialog.Builder(this, R.style.ExpressStreamDialog).run {
                    this.setTitle(R.string.resume_playback_title)
                    setMessage(getString(R.string.resume_playback_msg, PlayerUtils.formatTime(savedPosition)))
                    setPositiveButton(R.string.resume_playback_confirm,
                        SeriesResumeConfirmListener(cur, this@SeriesPlayerActivity, prefs, epTitle))
                        .setNegativeButton(R.string.resume_playback_restart,
                            SeriesRestartConfirmListener(this@SeriesPlayerActivity, epId, cur, prefs, epTitle))
                        .setOnCancelListener(SeriesResumeCancelListener(cur, this@SeriesPlayerActivity, prefs, epTitle))
                        .create().show()
                }
            }
        }
    }

    /**
     * Joins the stored base URL, trimmed to exactly one trailing slash, with
     * series/<username>/<password>/<id>.<ext>; an extension ".mkv" becomes "mkv", giving .../7.mkv
     * for id 7.
     */
    private fun buildMediaItem(ext: String, id: Int, title: String): MediaItem {
        val xp           = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
        val host         = (xp.getString("baseUrl", "") ?: "").trimEnd('/') + "/"
        val username     = xp.getString("username", "") ?: ""
        val password     = xp.getString("password", "") ?: ""
        val extNorm      = ext.removePrefix(".")
        val url          = "${host}series/$username/$password/$id.$extNorm"
        val uri          = Uri.parse(url)
        val metadata     = MediaMetadata.Builder().setTitle(title).build()
        // The media id is the episode id as a string, which saveResumePosition parses back with
        // toIntOrNull.
        return MediaItem.Builder().setMediaId(id.toString()).setUri(uri).setMediaMetadata(metadata).build()
    }

    override fun onStop() {
        // The player is paused, not released, so onStart can reattach it and continue.
        super.onStop()
        saveResumePosition()
        player?.pause()
    }

    /**
     * Reads the current item, so after moving on through the queue it saves the episode now
     * playing rather than the launched one.
     */
    private fun saveResumePosition() {
        val cur   = player ?: return
        val id    = cur.currentMediaItem?.mediaId ?: return
        val pos   = cur.currentPosition
        val dur   = cur.duration
        // Se passou de 95%, marca como 0 (assistido) para não retomar do fim
        val toSave = if (dur > 0L && pos > dur * 0.95) 0L else pos
        getSharedPreferences("series_resume", MODE_PRIVATE)
            .edit().putLong("ep_$id", toSave).apply()

        // Rastreia a série como "watching" num SharedPreferences separado
        val sid  = intent.getIntExtra("extra_series_id", -1)
        val epId = id.toIntOrNull() ?: return
        if (sid <= 0) return
        val watchPrefs = getSharedPreferences("series_active_watch", MODE_PRIVATE).edit()
        // A finished episode clears the entry; otherwise the episode id is stored only for a
        // positive saved position, and a zero position leaves any earlier entry unchanged.
        if (dur > 0L && pos > dur * 0.95) {
            // Assistido — remove o rastreio "watching"
            watchPrefs.remove("series_$sid").apply()
        } else if (toSave > 0L && epId > 0) {
            watchPrefs.putInt("series_$sid", epId).apply()
        }
    }

    // Aplica a velocidade disponivel mais proxima da salva
    private fun applySavedPlaybackSpeed(prefs: SharedPreferences, controller: ExoPlayer) {
        val saved = prefs.getFloat("playback_speed", 1.0f)
        // Picks the listed speed closest to the saved one, the first on a tie; a saved 1.3 with
        // 1.25 and 1.5 listed gives 1.25.
        val speed = PlayerUtils.PLAYBACK_SPEEDS.minBy { abs(it - saved) }
        controller.setPlaybackParameters(PlaybackParameters(speed))
    }

    /**
     * Returns silently when there is no player; otherwise it starts playback and marks
     * playbackStarted so later onStart calls do nothing more.
     */
    private fun SeriesPlayerActivity.startPlayback(
        list: ArrayList<MediaItem>,
        prefs: SharedPreferences,
        title: String,
        startFrom: Long
    ) {
        val controller = player ?: return
        controller.setMediaItems(list, 0, startFrom)
        controller.prepare()
        applySavedPlaybackSpeed(prefs, controller)
        // playWhenReady starts playback as soon as the player has buffered enough.
        controller.playWhenReady = true
        playerView.keepScreenOn = true
        playbackStarted = true
        // The title, controller buttons and favourite toggle are set up in a block posted to the
        // player view.
        schedulePlayback(this, prefs, title)
    }

    companion object {
        const val initialIndex = 0

        /**
         * Posted once playback starts: the controller's title, speed and track buttons and the
         * series favourite toggle are set up once (isStopped guards repeats), and without a
         * touchscreen the player view takes focus.
         */
        @JvmStatic
        fun schedulePlayback(activity: SeriesPlayerActivity, prefs: SharedPreferences, title: String) {
            // Runs on the main thread after the current message rather than inside startPlayback.
            activity.playerView.post {
                if (activity.isStopped) return@post
                activity.playerView.findViewById<TextView>(R.id.vod_title)?.let {
                    it.text = title
                    it.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
                }
                PlayerUtils.setupPlayerView(activity, activity.playerView, ValueSupplier(activity, 1), prefs, PlaybackSpeedSaver(prefs, 0))
                val seriesId = activity.intent.getIntExtra("extra_series_id", -1)
                val btn = activity.playerView.findViewById<ImageButton>(R.id.vodBtnFavorite)
                if (btn != null) {
                    // Adult-named series get no favourite button, as they are never favourites.
                    if (seriesId <= 0 || activity.seriesTracked) {
                        btn.visibility = View.GONE
                    } else {
                        val state = Ref.BooleanRef()
                        // A shared reference holder lets the click listener and updateToggleIcon
                        // read and flip the same favourite state.
                        state.element = FavoritesStore.getFavoriteSeriesIds(activity).contains(seriesId.toString())
                        btn.visibility = View.VISIBLE
                        updateToggleIcon(btn, state, activity)
                        btn.setOnClickListener(FavoriteToggleListener(state, activity, seriesId, btn))
                    }
                }
                // Set only after the setup has run, so a repeated schedule returns at the check
                // above.
                activity.isStopped = true
                // Without a touchscreen, focus on the player view lets key and remote input reach
                // the controls.
                if (!activity.packageManager.hasSystemFeature("android.hardware.touchscreen")) {
                    activity.playerView.requestFocus()
                }
            }
        }

        // Atualiza icone, cor e descricao do botao conforme o estado
        @JvmStatic
        @JvmName("updatePlayButton")
        fun updateToggleIcon(button: ImageButton, state: Ref.BooleanRef, activity: SeriesPlayerActivity) {
            // The image and the content description both follow state.element, and the tint is
            // reset to white on every call.
            button.setImageResource(if (state.element) 2131231050 else 2131231051)
            button.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, android.R.color.white))
            button.contentDescription = activity.getString(if (state.element) 2131886614 else 2131886612)
        }
    }

}
