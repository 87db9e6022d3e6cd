/*
 * Plays one catalog movie full screen in landscape with ExoPlayer, using intent extras and login
 * values stored in preferences. onCreate reads the movie id, name and extension, finishes on a
 * non-positive id, records the movie in play history unless its name matches the adult filter, and
 * creates the player. onStart then builds the stream URI and either starts playback or, when a
 * position of 30 seconds or more is stored, prepares paused and asks whether to resume. The
 * position is written to the vod_resume preferences on pause, stop and destroy, and the saved
 * speed is snapped to the nearest PlayerUtils.PLAYBACK_SPEEDS entry.
 */
package com.cydetec.app.activities

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.dispatch.DispatchRunnable
import app.media.PlayerFactory
import app.player.recovery.PlayerUtils
import app.startup.DialogCancelListener
import app.startup.FontScaleBaseActivity
import app.startup.VodDialogClickListener
import app.startup.VodPlayerClickListener
import app.catalog.AppHelpers
import app.catalog.BrightnessVolumeBarsViews
import app.catalog.CacheManager
import app.catalog.CatalogCacheManager
import app.catalog.DeferredActivityAction
import app.catalog.FavoritesStore
import app.catalog.ParentalControl
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.cydetec.app.R
import org.json.JSONObject

class VodPlayerActivity : FontScaleBaseActivity() {
    /**
     * Null before onCreate creates it, after onDestroy releases it, and when onCreate finishes
     * early on a bad id; the methods here check it for null before use.
     */
    @JvmField
    var player: ExoPlayer? = null
    lateinit var playerView: PlayerView
    lateinit var gestureOverlayLeft: FrameLayout
    lateinit var gestureOverlayRight: FrameLayout
    lateinit var btnPlayerBack: ImageButton
    lateinit var audioManager: AudioManager
    // Hides the back button again after the controls' auto-hide delay.
    val controlsListener = Runnable { btnPlayerBack.visibility = View.GONE }
    /**
     * Stays -1 until read from extra_vod_id; any value of 0 or less makes onCreate finish.
     */
    @JvmField
    var movieId: Int = -1
    var movieName = "Filme"
    var movieExtension = "mp4"
    @JvmField
    var isFavorite = false
    var isFiltered = false
    /**
     * Set only by the non-dialog branch of onStart; while false, each onStart rebuilds and
     * prepares the media item.
     */
    @JvmField
    var playbackStarted = false
    var isPaused = false
    var playPauseButton: ImageButton? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
      // Action 0 is ACTION_DOWN, so Escape triggers Back once per press and not again on key up.
      if (event.action == 0 && event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
          onBackPressedDispatcher.onBackPressed()
          return true
      }
      return super.dispatchKeyEvent(event)
  }

  override fun onCreate(activationLabel: android.os.Bundle?) {
      super.onCreate(activationLabel)
      CacheManager.trimCacheOnLowMemory(this)
      // On Android 11 and up the insets helper runs first; when it returns false, the deferred
      // action is posted to the main looper to run after the current work.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
          val defaultVod = AppHelpers.configureWindowInsets(this)
          if (!defaultVod) {
              Handler(Looper.getMainLooper()).post(DeferredActivityAction(this, 0))
          }
      }
      // Older releases get sticky immersive full screen through the deprecated system UI flags
      // instead.
      if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
          @Suppress("DEPRECATION") 
          window.decorView.systemUiVisibility = (
              View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
              or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              or View.SYSTEM_UI_FLAG_FULLSCREEN
          )
      }
      supportActionBar?.hide()
      @Suppress("DEPRECATION")
      window.addFlags(
          android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
          or android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
          or android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
      )
      requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
      setContentView(R.layout.activity_vod_player)
      playerView = findViewById(R.id.vodPlayerView)
      playerView.keepScreenOn = true
      gestureOverlayLeft = findViewById(R.id.vodGestureOverlayLeft)
      gestureOverlayRight = findViewById(R.id.vodGestureOverlayRight)
      btnPlayerBack = findViewById(R.id.btnPlayerBack)
      btnPlayerBack.setOnClickListener(VodPlayerClickListener(this, 0))
      audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
      val touch_res = packageManager.hasSystemFeature("android.hardware.touchscreen")
      // Brightness and volume bars are only shown on touch devices
      val barsViews = if (touch_res) {
          val brightnessLayout = findViewById<View>(R.id.vodBrightnessLayout)
          val volumeLayout = findViewById<View>(R.id.vodVolumeLayout)
          val brightnessBar = findViewById<FrameLayout>(R.id.vodBrightnessBar)
          val brightnessTrack = findViewById<View>(R.id.vodBrightnessTrack)
          val volumeBar = findViewById<FrameLayout>(R.id.vodVolumeBar)
          val volumeTrack = findViewById<View>(R.id.vodVolumeTrack)
          // Anchor, then each column (Layout) with its track (Bar) and fill (Track).
          BrightnessVolumeBarsViews(brightnessLayout, brightnessLayout, brightnessBar, brightnessTrack, volumeLayout, volumeBar, volumeTrack)
      } else {
          null
      }
      // Overlays are wired before the intent is checked, so they exist even when the activity
      // finishes right after.
      CatalogCacheManager.setupPlayerOverlays(
          this,
          gestureOverlayLeft,
          gestureOverlayRight,
          btnPlayerBack,
          audioManager,
          window,
          controlsListener,
          barsViews,
          playerView = playerView,
      )
      movieName = intent.getStringExtra("extra_vod_name") ?: "Filme"
      movieId = intent.getIntExtra("extra_vod_id", -1)
      // A leading dot is dropped, so ".mkv" and "mkv" both give mkv; a missing extra gives mp4.
      movieExtension = (intent.getStringExtra("extra_vod_ext") ?: "mp4").removePrefix(".")
      // playerView is already assigned here, so onDestroy after this early finish can still clear
      // it while player stays null.
      if (movieId <= 0) {
          finish()
          return
      }
      isFiltered = ParentalControl.containsAdultKeyword(movieName)
      // Filtered titles are taken out of favorites and never enter play history.
      if (isFiltered) {
          FavoritesStore.removeMovieFavorite(this, movieId.toString())
      } else {
          val mid = movieId
          val mName = movieName
          if (mid > 0) {
              val list = AppHelpers.getPlayHistoryEntries(this)
              // Any earlier entry with t equal to "m" and the same mid is dropped first, so the
              // movie appears only once.
              list.removeAll {
                it.optString("t") == "m" && it.optInt("mid", -1) == mid
              }
              if (ParentalControl.containsAdultKeyword(mName)) {
                  AppHelpers.saveHistoryEntries(this, list)
              } else {
                  val obj = JSONObject()
                  obj.put("t", "m")
                  obj.put("mid", mid)
                  obj.put("mn", mName)
                  // The newest entry goes to index 0 and trimming works from the end, so with 10
                  // stored entries the insert gives 11 and the oldest one is removed.
                  list.add(0, obj)
                  while (list.size > 10) {
                      list.removeAt(list.lastIndex)
                  }
                  AppHelpers.saveHistoryEntries(this, list)
              }
          }
      }
      isFavorite = FavoritesStore.isMovieFavorite(this, movieId.toString())
      val exo = PlayerFactory.createPlayer(this)
      player = exo
      playerView.player = exo
  }

  override fun onDestroy() {
      saveResumePosition()
      playerView.player = null
      player?.release()
      player = null
      super.onDestroy()
  }

  override fun onPause() {
      saveResumePosition()
      super.onPause()
  }

  override fun onResume() {
      super.onResume()
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
          val defaultVod = AppHelpers.configureWindowInsets(this)
          if (!defaultVod) {
              Handler(Looper.getMainLooper()).post(DeferredActivityAction(this, 0))
          }
      }
      if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
          @Suppress("DEPRECATION") 
          window.decorView.systemUiVisibility = (
              View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
              or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              or View.SYSTEM_UI_FLAG_FULLSCREEN
          )
      }
  }

  override fun onStart() {
      super.onStart()
      // Reattaches the player on every start; onDestroy is the only place that detaches it.
      playerView.player = player
      if (!playbackStarted) {
          val prefs = getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
          val baseUrl = prefs.getString("baseUrl", "") ?: ""
          // Trailing slashes are trimmed and exactly one is added back, so a base with or without
          // a final slash gives the same URL of base, movie/, username, password and id.extension
          // joined by slashes.
          val base = baseUrl.trimEnd('/') + "/"
          val username = prefs.getString("username", "") ?: ""
          val password = prefs.getString("password", "") ?: ""
          val streamUrl = base + "movie/" + username + "/" + password + "/" + movieId + "." + movieExtension
          val mediaItem = MediaItem.Builder()
              .setMediaId(movieId.toString())
              .setUri(Uri.parse(streamUrl))
              .setMediaMetadata(MediaMetadata.Builder().setTitle(movieName).build())
              .build()
          val uiPrefs = getSharedPreferences("playback_ui_prefs", Context.MODE_PRIVATE)
          // The key is vod_ plus the movie id, the same key saveResumePosition writes; a missing
          // key reads as 0.
          val savedPos = getSharedPreferences("vod_resume", Context.MODE_PRIVATE).getLong("vod_$movieId", 0L)
          val exo = player
          if (exo != null) {
              // From 30 seconds on, ask whether to resume before playing
              if (savedPos >= 30_000L) {
                  // The start position is set but play-when-ready is false, so nothing plays until
                  // a dialog listener acts; playbackStarted stays false on this path.
                  exo.setMediaItem(mediaItem, savedPos)
                  exo.prepare()
                  applyNearestPlaybackSpeed(uiPrefs, exo)
                  exo.setPlayWhenReady(false)
                  AlertDialog.Builder(this, R.style.AlertDialog)
                      .setTitle(R.string.resume_title)
                      .setMessage(getString(R.string.resume_message, PlayerUtils.formatTime(savedPos)))
                      .setPositiveButton(R.string.resume_yes, VodDialogClickListener(exo, this, uiPrefs, 0))
                      .setNegativeButton(R.string.resume_no, VodDialogClickListener(this, exo, uiPrefs))
                      .setOnCancelListener(DialogCancelListener(exo, this, uiPrefs, 0))
                      .create()
                      .show()
              } else {
                  // A negative stored value starts at 0; a value such as 12000 starts 12 seconds
                  // in without asking.
                  val start = if (savedPos > 0) savedPos else 0L
                  exo.setMediaItem(mediaItem, start)
                  exo.prepare()
                  applyNearestPlaybackSpeed(uiPrefs, exo)
                  exo.setPlayWhenReady(true)
                  playerView.keepScreenOn = true
                  playbackStarted = true
                  applySpeedWhenReady(this, uiPrefs)
              }
          }
      }
  }

  override fun onStop() {
      super.onStop()
      saveResumePosition()
      // The loaded media is kept; since playbackStarted stays true, the next onStart only
      // reattaches the view and does not reload or restart playback.
      player?.pause()
      playerView.keepScreenOn = false
  }

  /**
   * Returns without writing when there is no player or the current media id is not an integer, so
   * an activity that finished early stores nothing.
   */
  fun saveResumePosition() {
      val exo = player ?: return
      val mediaId = exo.currentMediaItem?.mediaId ?: return
      val id = mediaId.toIntOrNull() ?: return
      val position = exo.currentPosition
      val dur = exo.duration
      // Past 95 % counts as watched, so the next start is from the beginning
      val pos = if (dur > 0 && position > dur * 0.95) 0L else position
      getSharedPreferences("vod_resume", Context.MODE_PRIVATE)
          .edit()
          .putLong("vod_$id", pos)
          .apply()
  }

  /**
   * Does nothing while playPauseButton is unset; otherwise icon, white tint and spoken description
   * are switched together.
   */
  fun updatePlayPauseIcon(playing: Boolean) {
      val btn = playPauseButton ?: return
      btn.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
      val color_res = androidx.core.content.ContextCompat.getColor(this, android.R.color.white)
      btn.imageTintList = android.content.res.ColorStateList.valueOf(color_res)
      btn.contentDescription = getString(if (playing) R.string.action_pause else R.string.action_play)
  }

  companion object {
      const val DEFAULT_FLAGS = 0

      /**
       * Reads playback_speed (default 1) and applies the closest of the first seven
       * PLAYBACK_SPEEDS entries, so that list must hold at least seven.
       */
      fun applyNearestPlaybackSpeed(prefs: SharedPreferences, player: ExoPlayer) {
          val saved = prefs.getFloat("playback_speed", 1f)
          val speeds = PlayerUtils.PLAYBACK_SPEEDS
          var nearest = speeds[0]
          var minDiff = Math.abs(nearest - saved)
          var i = 1
          while (i <= 6) {
              val s = speeds[i]
              val diff = Math.abs(s - saved)
              // Only a strictly smaller difference replaces the pick, so ties keep the earlier
              // entry; with entries 1.0 and 1.5 and a saved 1.25, both differ by 0.25 and 1.0
              // stays.
              if (minDiff.compareTo(diff) > 0) {
                  nearest = s
                  minDiff = diff
              }
              i++
          }
          player.setPlaybackParameters(PlaybackParameters(nearest))
      }

      @JvmStatic
      fun applySpeedWhenReady(activity: VodPlayerActivity, prefs: SharedPreferences) {
          // Posting to the view's queue runs the runnable on the main thread after the current
          // onStart call has returned.
          activity.playerView.post(DispatchRunnable(activity, 10, prefs))
      }
  }
}
