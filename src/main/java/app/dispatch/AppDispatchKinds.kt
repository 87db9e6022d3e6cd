/*
 * Defers small UI steps to a later turn of the message loop. Each DispatchRunnable carries a
 * target, an int kind and a payload, and run() casts both to the types that kind expects, so
 * whoever posts it must pair them to match or a ClassCastException follows. The kinds cover
 * swapping a background drawable, showing the keyboard, wiring MainActivity's nav focus after a
 * section fragment is shown, first-time VOD player setup, adapter list updates, the channel
 * restore that PlayerResultHandler posts (kind 15), scrolling to a channel, focus requests, a
 * marquee, and sizing the volume and brightness fill bars. Any other kind does nothing.
 */
package app.dispatch

import app.startup.VodPlayerClickListener
import app.startup.PlaybackSpeedSaver
import app.startup.MainActivityTask
import app.startup.MainActionRunnable
import app.startup.ValueSupplier

import app.channels.SeriesBrowseFragment
import app.channels.KidsFragment
import app.channels.VodCatalogFragment
import app.channels.HomeFragment
import app.channels.ChannelsFragment

import app.channels.ui.ChannelAdapter
import app.channels.ui.CategoryAdapter

import app.catalog.BrightnessVolumeBarsViews

import app.player.recovery.PlayerUtils

import com.cydetec.app.R
import com.cydetec.app.activities.BackgroundView
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.activities.VodPlayerActivity
import com.cydetec.app.models.LiveStream

import android.content.SharedPreferences
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Ref
import kotlin.math.max

// The app's own kinds of DispatchRunnable. DispatchRunnable.kt beside this file is the first commit's
// merged lambda group, which also holds Crashlytics and media3 internals; it stays out of the build.
// Runs one of several deferred tasks, chosen by [kind], on [target] with [payload].
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 7: the target is a BackgroundView, and the payload is the drawable to show,
            // which may be null.
            7 -> {
                val executor = BackgroundView.executor
                (target as BackgroundView).setBackground(payload as BitmapDrawable?)
            }
            8 -> {
                val sections = MainActivity.sectionTags
                val editText = target as EditText
                // The keyboard is requested only if the field still has focus and is on screen
                // when this runs, since the post may run after focus has moved.
                if (editText.hasFocus() && editText.isShown) {
                    (payload as InputMethodManager).showSoftInput(editText, 2)
                }
            }
            // Kind 9: the target is the fragment just shown, and the payload is its MainActivity.
            // The three nav buttons' down targets are cleared first, and then only the button of
            // the matching section gets one.
            9 -> {
                val sections = MainActivity.sectionTags
                val fragment = target as Fragment
                val isHome = fragment is HomeFragment
                val activity = payload as MainActivity
                // The top bar and the notice marquee are brought back for every section except
                // home.
                if (!isHome) {
                    (activity.binding).expressTopBar.setVisibility(View.VISIBLE)
                    activity.scheduleNoticeMarquee()
                }
                (activity.binding).btnNavLive.setNextFocusDownId(-1)
                (activity.binding).btnNavMovies.setNextFocusDownId(-1)
                (activity.binding).btnNavSeries.setNextFocusDownId(-1)
                val isTelevision = fragment is ChannelsFragment
                // The search field's down target follows the section. With no match, for example
                // HomeFragment, NO_ID hands the choice back to the framework's own focus search.
                val targetId = if (isTelevision) R.id.input_nav_live_channel_search
                else if (fragment is VodCatalogFragment) R.id.input_nav_movies_channel_search
                else if (fragment is SeriesBrowseFragment) R.id.input_nav_series_channel_search
                else if (fragment is KidsFragment) R.id.input_nav_kids_channel_search
                else View.NO_ID
                (activity.binding).inputNavLiveChannelSearch.setNextFocusDownId(targetId)
                (activity.binding).inputNavLiveChannelSearch
                    .setNextFocusUpId(if (isTelevision) R.id.btn_settings else View.NO_ID)
                // KidsFragment also uses btnNavMovies, so showing it points the movies button down
                // at the kids search field.
                if (isTelevision) {
                    (activity.binding).btnNavLive
                        .setNextFocusDownId(2131362412)
                } else if (fragment is VodCatalogFragment) {
                    (activity.binding).btnNavMovies
                        .setNextFocusDownId(R.id.input_nav_movies_channel_search)
                } else if (fragment is SeriesBrowseFragment) {
                    (activity.binding).btnNavSeries
                        .setNextFocusDownId(R.id.input_nav_series_channel_search)
                } else if (fragment is KidsFragment) {
                    (activity.binding).btnNavMovies
                        .setNextFocusDownId(R.id.input_nav_kids_channel_search)
                }
                // Home only refreshes the tint. Other sections first update the search and
                // currentSection from sectionForFragment, and then the tint.
                if (isHome) {
                    activity.updateNavTint(null)
                } else {
                    activity.updateSearchForSection(MainActivity.sectionForFragment(fragment))
                    activity.currentSection = MainActivity.sectionForFragment(fragment)
                    activity.updateNavTint(null)
                }
                // Each of the three main sections posts its MainActivityTask on its own nav
                // button, so the task runs after this pass. ChannelsFragment restores its state
                // before that post.
                if (isTelevision) {
                    (fragment as ChannelsFragment).restoreState()
                    (activity.binding).btnNavLive.post(MainActivityTask(activity, 1))
                } else if (fragment is VodCatalogFragment) {
                    (activity.binding).btnNavMovies.post(MainActivityTask(activity, 2))
                } else if (fragment is SeriesBrowseFragment) {
                    (activity.binding).btnNavSeries.post(MainActivityTask(activity, 3))
                }
            }
            // Kind 10: one-time setup of the VOD player controls. isPaused works as a done flag:
            // it is set to true at the end, so later posts skip the whole block.
            10 -> {
                val activity = target as VodPlayerActivity
                if (!activity.isPaused) {
                    val titleText =
                        activity.playerView.findViewById<TextView>(R.id.vod_title)
                    // The title view is hidden when movieName is blank and shown with the name
                    // otherwise.
                    titleText?.let {
                        it.text = activity.movieName
                        it.visibility =
                            if (activity.movieName.isBlank()) View.GONE else View.VISIBLE
                    }
                    val prefs = payload as SharedPreferences
                    PlayerUtils.setupPlayerView(
                        activity,
                        activity.playerView,
                        ValueSupplier(activity, 2),
                        prefs,
                        PlaybackSpeedSaver(prefs, 1))
                    val btn = activity.playerView
                        .findViewById<ImageButton>(R.id.exo_play_pause_custom)
                    // The custom play/pause button is kept on the activity. With isFiltered it is
                    // hidden and gets no click listener.
                    if (btn != null) {
                        activity.playPauseButton = btn
                        if (activity.isFiltered) {
                            btn.visibility = View.GONE
                        } else {
                            btn.visibility = View.VISIBLE
                            activity.updatePlayPauseIcon(activity.isFavorite)
                            btn.setOnClickListener(VodPlayerClickListener(activity, 1))
                        }
                    }
                    activity.isPaused = true
                    // On devices without a touchscreen, the player view takes focus, so key
                    // navigation starts there.
                    if (!activity.packageManager.hasSystemFeature(
                            "android.hardware.touchscreen"
                        )
                    ) {
                        activity.playerView.requestFocus()
                    }
                }
            }
            // Kinds 11 and 12 replace the list of a ChannelAdapter or a CategoryAdapter with the
            // payload list.
            11 -> (target as ChannelAdapter).setStreams(payload as List<*>)
            12 -> (target as CategoryAdapter).setCategories(payload as List<*>)
            // Kind 15 is posted 180 ms after a player result. Its payload is an ObjectRef that
            // holds this same runnable.
            15 -> {
                val fragment = target as ChannelsFragment
                if (fragment.binding != null) {
                    // playerShellRunnable is cleared only while it still points to this runnable.
                    // A newer restore stored in the meantime is left in place.
                    val pendingRestore =
                        fragment.playerShellRunnable === (payload as Ref.ObjectRef<*>).element as Runnable?
                    if (pendingRestore) {
                        fragment.playerShellRunnable = null
                    }
                    // If the fragment is hidden or not resumed, nothing is scheduled. Only the
                    // flags change: hasSavedSelection becomes true and selectionBlocked becomes
                    // false.
                    if (!fragment.isHidden && fragment.isResumed) {
                        fragment.scheduleRestore()
                        // A restore pass runs now and the follow-up 1400 ms later on the root view.
                        fragment.binding!!.root.postDelayed(MainActionRunnable(fragment, 11), 1400L)
                    } else {
                        fragment.hasSavedSelection = true
                        fragment.selectionBlocked = false
                    }
                }
            }
            // Kind 16: a linear scan finds the first adapter row whose streamId matches the
            // payload stream. For example, ids 5, 9, 12 with payload 9 give index 1. With no match
            // the index stays -1 and nothing scrolls.
            16 -> {
                val fragment = target as ChannelsFragment
                val adapter = fragment.canalAdapter
                val secondsDiff = (payload as LiveStream).streamId
                val binding = fragment.binding!!
                var index = -1
                for (i in adapter.streams.indices) {
                    if (adapter.streams[i].streamId == secondsDiff) {
                        index = i
                        break
                    }
                }
                if (index >= 0) {
                    ChannelAdapter.scrollToPositionSafely(binding.recyclerCanais, index)
                }
            }
            // Kind 17 focuses the payload view only while the HomeFragment is added and that view
            // is shown.
            17 -> {
                if ((target as HomeFragment).isAdded) {
                    val attraction = payload as View
                    if (attraction.isShown) {
                        attraction.requestFocus()
                    }
                }
            }
            // Kind 21: while the target view has focus, the payload text becomes a single-line
            // marquee that repeats without limit (-1). It is marked selected because a TextView
            // marquee only scrolls while selected.
            21 -> {
                val view = target as View
                if (view.hasFocus()) {
                    (payload as TextView).apply {
                        setSingleLine(true)
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.MARQUEE
                        marqueeRepeatLimit = -1
                        setHorizontallyScrolling(true)
                        isSelected = true
                    }
                }
            }
            // Kind 22 sizes the volume fill from the music stream level. A track that is not laid
            // out yet (height 0) is skipped.
            22 -> {
                val view = target as BrightnessVolumeBarsViews
                val height = view.volumeTrack.height
                if (height > 0) {
                    val audio = payload as AudioManager
                    val maxVol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    // max(maxVol, 1) keeps the divisor at least 1 when the stream reports a
                    // maximum of 0.
                    val safeMax = max(maxVol, 1)
                    val norm =
                        audio.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / safeMax.toFloat()
                    // Example: a 200 px track with volume 7 of 15 gives 200 × 0.467 = 93 px. The
                    // result is clamped to 4..height, so a muted stream still shows a 4 px bar.
                    val barH = (height.toFloat() * norm).toInt().coerceIn(4, height)
                    val fillParams = view.volumeFill.layoutParams as FrameLayout.LayoutParams
                    fillParams.height = barH
                    view.volumeFill.setLayoutParams(fillParams)
                }
            }
            // Kind 23 does the same for brightness, reading the window's screenBrightness.
            23 -> {
                val view = target as BrightnessVolumeBarsViews
                val height = view.brightnessTrack.height
                if (height > 0) {
                    val w = payload as Window
                    val b = w.attributes.screenBrightness
                    var bright =
                        if (0.01f <= b && b <= 1.0f) b else 0.55f
                    val barH2 =
                        (height.toFloat() * bright).toInt().coerceIn(4, height)
                    val fillParams2 =
                        view.brightnessFill.layoutParams as FrameLayout.LayoutParams
                    fillParams2.height = barH2
                    view.brightnessFill.setLayoutParams(fillParams2)
                }
            }
            // Kind 24 focuses the target button when it is visible and the payload button
            // otherwise.
            24 -> {
                val button1 = target as AppCompatButton
                val button2 = payload as AppCompatButton
                if (button1.visibility == View.VISIBLE) {
                    button1.requestFocus()
                } else {
                    button2.requestFocus()
                }
            }
        }
    }
}
