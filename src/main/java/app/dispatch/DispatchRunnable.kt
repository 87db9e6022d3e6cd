/*
 * Runs one of many small deferred jobs behind a single Runnable. The constructor stores a target,
 * an integer kind and a payload, and run() casts target and payload to the types that kind
 * expects, then does the job. The jobs cover player state updates and message delivery, analytics
 * events, progressive source preparation, UI focus and navigation wiring, volume and brightness
 * bars, list adapters and report upload. Nothing is kept between runs: each branch changes only
 * the objects passed in or reachable from them. Any kind outside 0 to 28, including negative ones,
 * falls to the error-analytics branch.
 */
package app.dispatch

import media.VideoDimensions

import mediautil.Checks
import mediautil.IntProvider
import mediautil.MediaUtil

import app.player2.ExoPlayerInstance
import app.player2.MessageSender
import app.player2.ObjectEventNotifier
import app.player2.PendingMessage
import app.player2.PlaybackError
import app.player2.PlaybackUpdate
import app.player2.PlayerListener
import app.player2.PlaylistTimeline
import app.player2.SourceSnapshot

import app.startup.VodPlayerClickListener
import app.startup.PlaybackSpeedSaver
import app.startup.MainActivityTask
import app.startup.MainActionRunnable
import app.startup.ValueSupplier

import app.media.pipeline.DelegatingHolder
import app.media.pipeline.PipelineEvent
import app.media.pipeline.PipelineEventTask
import app.media.pipeline.PipelineRenderer

import app.channels.SeriesBrowseFragment
import app.channels.KidsFragment
import app.channels.VodCatalogFragment
import app.channels.HomeFragment
import app.channels.ChannelsFragment

import tasks.AppAdapter

import app.channels.ui.ChannelAdapter
import app.channels.ui.CategoryAdapter

import app.database.internal.KeyDao

import app.catalog.BrightnessVolumeBarsViews

import app.platform.AppLocalesInitializer
import app.platform.AsyncHandlerFactory
import app.player.recovery.PlayerUtils

import analytics.StringAnalyticsEvent
import reporting.ErrorAnalyticsEvent
import callback.IntReceiver
import pending.PendingListRequest
import lists.ListReceiver
import reports.ReportUploader
import scheduling.UploadPriority
import runtime.UploadContext
import runtime.UploadRuntime
import loading.UriLoader
import source.ForwardingSeekIndex
import source.ProgressiveLoader
import seeking.SeekIndex
import seeking.UnseekableIndex
import fonts.TypefaceReceiver
import mathutil.Clamp

import com.cydetec.app.R
import com.cydetec.app.activities.BackgroundView
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.activities.VodPlayerActivity
import com.cydetec.app.models.LiveStream
import com.google.android.gms.internal.measurement.I1_2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.profileinstaller.ProfileInstallerInitializer

import java.util.Random
import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref
import kotlin.math.max

// Runs one of several deferred tasks, chosen by [kind], on [target] with [payload].
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : Runnable {
    /**
     * Every branch casts without checking, so the caller must pair each kind with the right target
     * and payload types or a ClassCastException is thrown. Nullable casts such as String? accept a
     * null payload, while non-null casts throw on null.
     */
    override fun run() {
        when (kind) {
            // Kind 0 passes the nullable payload string to the category callback, with false as
            // the first argument.
            0 -> (target as CategoryCallback).update(false, payload as String?)
            1 -> {
                // Kind 1 records the payload exception as an error event for the current session,
                // stamped with the calling thread and the current time in whole seconds.
                val activity = (target as ChannelsLoadCoroutine).callback
                val thread = Thread.currentThread()
                val now = System.currentTimeMillis()
                val frag = activity.exceptionHandler
                // The event is skipped while the exception handler reports that it is already
                // handling, so it is not persisted twice. A missing handler counts as not
                // handling.
                if (frag == null || !frag.isHandling.get()) {
                    // Integer division truncates, so 12345 ms becomes 12 s.
                    val sec = now / 1000L
                    val movieName = activity.currentSessionId()
                    // With no session id nothing is persisted.
                    if (movieName != null) {
                        activity.sessionReporter.persistEvent(
                            payload as Exception?, thread, movieName, "error", sec, false
                        )
                    }
                }
            }
            2 -> {
                // Kind 2 unpacks the pending request and hands its key and the payload list to the
                // request's receiver.
                val pair = target as PendingListRequest
                (pair.receiver as ListReceiver).onList(pair.key as String?, payload as List<*>?)
            }
            3 -> {
                // Kind 3 reads the provider's value when the task runs, not when it was built, and
                // passes it to the receiver.
                val holder = (target as IntProvider).currentValue()
                (payload as IntReceiver).accept(holder)
            }
            4 -> {
                // Kind 4 uploads at highest priority for the uploader's transport context, then
                // releases the latch.
                val uploader = target as ReportUploader
                // An Exception from the upload is swallowed, so the latch below is still counted
                // down and a thread waiting on it is released.
                try {
                    val job = (uploader.transport.transportContext as UploadContext)
                        .withPriority(UploadPriority.HIGHEST)
                    UploadRuntime.getInstance().uploader.upload(job, 1)
                } catch (_: Exception) {
                }
                (payload as CountDownLatch).countDown()
            }
            5 -> {
                // Kind 5 applies a playback update to the player. Pending acks are reduced by the
                // update's count and the discontinuity and play-when-ready reasons are remembered.
                // The new playback info is published only once no acks remain.
                val exo = target as ExoPlayerInstance
                val update = payload as PlaybackUpdate
                // With 3 pending operations and an update that acknowledges 2, 1 is left, so this
                // update is held back and only its reasons are kept.
                exo.pendingOperationAcks -= update.operationAcks
                val pcCount = exo.pendingOperationAcks
                // The discontinuity flag stays set across held-back updates and is cleared only
                // after publishing.
                if (update.positionDiscontinuity) {
                    exo.pendingDiscontinuityReason = update.discontinuityReason
                    exo.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChange) {
                    exo.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                // Publishing happens only when every operation is acknowledged, so intermediate
                // states are skipped.
                if (pcCount == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // Going from a non-empty to an empty timeline resets the masking window index
                    // to -1 and its position to 0.
                    if (!exo.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        exo.maskingWindowIndex = -1
                        exo.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // The new timeline holds one timeline per source, in the same order as
                        // mediaSourceHolders. checkState fails when the counts differ, before any
                        // holder is updated.
                        val periods = (newTimeline as PlaylistTimeline).timelines.toList()
                        Checks.checkState(periods.size == exo.mediaSourceHolders.size)
                        for (i in periods.indices) {
                            (exo.mediaSourceHolders[i] as SourceSnapshot).timeline = periods[i]
                        }
                    }
                    // The defaults are no discontinuity and the sentinel -9223372036854775807L
                    // (one above Long.MIN_VALUE) as the start position.
                    var positionDiscontinuity = false
                    var discontinuityWindowStartPositionUs = -9223372036854775807L
                    if (exo.pendingDiscontinuity) {
                        // A pending discontinuity counts only if the period changed or the new
                        // discontinuity start differs from the current position. Otherwise it is
                        // dropped and the defaults stay.
                        val discontinuityReason =
                            if (update.playbackInfo.periodId != exo.playbackInfo.periodId ||
                                update.playbackInfo.discontinuityStartPositionUs != exo.playbackInfo.positionUs
                            ) 1 else 0
                        if (discontinuityReason == 1) {
                            // For a content period, the start is moved into window time by adding
                            // the period's position in its window, looked up into the reused
                            // exo.period. For example, a period 2,000,000 µs into its window with
                            // a 500,000 µs offset gives 2,500,000 µs. Ad periods and empty
                            // timelines use the raw start.
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val period = update.playbackInfo
                                val uid = period.periodId.periodUid
                                val publicOffset = period.discontinuityStartPositionUs
                                val window = exo.period
                                newTimeline.getPeriodByUid(uid, window)
                                discontinuityWindowStartPositionUs = window.positionInWindowUs + publicOffset
                            } else {
                                discontinuityWindowStartPositionUs = update.playbackInfo.discontinuityStartPositionUs
                            }
                            positionDiscontinuity = discontinuityReason != 0
                        }
                    }
                    // The flag is cleared whether or not a discontinuity was reported, so the next
                    // batch starts fresh.
                    exo.pendingDiscontinuity = false
                    exo.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        exo.pendingPlayWhenReadyChangeReason,
                        positionDiscontinuity,
                        exo.pendingDiscontinuityReason,
                        discontinuityWindowStartPositionUs,
                        -1,
                        false
                    )
                }
            }
            6 -> {
                // Kind 6 delivers a queued message to its target on the current thread.
                val message = payload as PendingMessage
                (target as MessageSender)
                try {
                    synchronized(message) {}
                    try {
                        // The finally block marks the message processed whether handleMessage
                        // returns or throws.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlaybackError) {
                    // A PlaybackError is logged and then rethrown inside a RuntimeException.
                    Checks.logError("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            7 -> {
                // Kind 7 sets the payload bitmap as the view's background; the bitmap may be null.
                val executor = BackgroundView.executor
                (target as BackgroundView).setBackground(payload as BitmapDrawable?)
            }
            8 -> {
                // Kind 8 shows the soft keyboard only if the edit text still has focus and is
                // shown when the task runs.
                val sections = MainActivity.sectionList
                val editText = target as EditText
                if (editText.hasFocus() && editText.isShown) {
                    (payload as InputMethodManager).showSoftInput(editText, 2)
                }
            }
            9 -> {
                val sections = MainActivity.sectionList
                // Kind 9 rewires the main activity's top bar and D-pad focus chain for the
                // fragment just shown.
                val fragment = target as Fragment
                val isHome = fragment is HomeFragment
                val activity = payload as MainActivity
                // Every section except home shows and refreshes the top bar.
                if (!isHome) {
                    (activity.binding).expressTopBar.setVisibility(View.VISIBLE)
                    activity.refreshTopBar()
                }
                (activity.binding).btnNavLive.setNextFocusDownId(-1)
                (activity.binding).btnNavMovies.setNextFocusDownId(-1)
                (activity.binding).btnNavSeries.setNextFocusDownId(-1)
                // The nav buttons' down targets were reset to -1 (View.NO_ID) above. Now the
                // search input points down to the shown section's search field, and points up to
                // settings only on channels. Any other fragment gets NO_ID.
                val isTelevision = fragment is ChannelsFragment
                val targetId = if (isTelevision) R.id.input_nav_live_channel_search
                else if (fragment is VodCatalogFragment) R.id.input_nav_movies_channel_search
                else if (fragment is SeriesBrowseFragment) R.id.input_nav_series_channel_search
                else if (fragment is KidsFragment) R.id.input_nav_kids_channel_search
                else View.NO_ID
                (activity.binding).inputNavLiveChannelSearch.setNextFocusDownId(targetId)
                (activity.binding).inputNavLiveChannelSearch
                    .setNextFocusUpId(if (isTelevision) R.id.btn_settings else View.NO_ID)
                // Only the button for the shown section gets a new down target; the live button
                // uses a raw resource id.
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
                // Home only refreshes the nav tint. Other sections first update the search for
                // their section and record it as current.
                if (isHome) {
                    activity.updateNavTint(null)
                } else {
                    activity.updateSearchForSection(MainActivity.sectionOf(fragment))
                    activity.currentSection = MainActivity.sectionOf(fragment)
                    activity.updateNavTint(null)
                }
                // A section-specific MainActivityTask is posted on the matching nav button, so it
                // runs on a later UI-thread turn. The channels fragment restores its selection
                // before that.
                if (isTelevision) {
                    (fragment as ChannelsFragment).restoreSelection()
                    (activity.binding).btnNavLive.post(MainActivityTask(activity, 1))
                } else if (fragment is VodCatalogFragment) {
                    (activity.binding).btnNavMovies.post(MainActivityTask(activity, 2))
                } else if (fragment is SeriesBrowseFragment) {
                    (activity.binding).btnNavSeries.post(MainActivityTask(activity, 3))
                }
            }
            10 -> {
                // Kind 10 sets up the VOD player controls once. isPaused acts as a done flag here:
                // it is set to true at the end, so running the task again does nothing.
                val activity = target as VodPlayerActivity
                if (!activity.isPaused) {
                    // The title is hidden when the movie name is blank.
                    val titleText =
                        activity.playerView.findViewById<TextView>(R.id.vod_title)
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
                    // The custom play/pause button is stored on the activity. It is hidden when
                    // isFiltered; otherwise it is shown, its icon is set from isFavorite and it
                    // gets a click listener.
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
                    // Without a touchscreen the player view takes focus, so D-pad keys reach it.
                    if (!activity.packageManager.hasSystemFeature(
                            "android.hardware.touchscreen"
                        )
                    ) {
                        activity.playerView.requestFocus()
                    }
                }
            }
            // Kinds 11 and 12 replace the adapter contents with the payload list.
            11 -> (target as ChannelAdapter).setStreams(payload as List<*>)
            12 -> (target as CategoryAdapter).setCategories(payload as List<*>)
            13 -> {
                // Kind 13 sends analytics event 1012 carrying the payload string, timestamped with
                // the collector's current event time.
                val dispatcher = target as KeyDao
                val sdk = MediaUtil.sdkInt
                val analytics = (dispatcher.listener as PlayerListener).player.analytics
                val eventTime = analytics.generateCurrentEventTime()
                analytics.sendEvent(eventTime, 1012, StringAnalyticsEvent(eventTime, payload as String?, 26))
            }
            14 -> {
                // Kind 14 posts the pipeline event to the renderer's dispatcher handler. With no
                // handler the event is dropped.
                val streamHolder = payload as PipelineEvent?
                val delegatingHolder = (target as DelegatingHolder).target as PipelineRenderer
                val dispatcher = delegatingHolder.eventDispatcher
                val handler = dispatcher.handler as Handler?
                if (handler != null) {
                    handler.post(PipelineEventTask(dispatcher, streamHolder, 1))
                }
            }
            15 -> {
                // Kind 15 does nothing once the fragment's binding is gone.
                val fragment = target as ChannelsFragment
                if (fragment.binding != null) {
                    // The pending hide runnable is cleared only if it is the same instance
                    // captured in the ObjectRef, so a runnable scheduled since then is kept.
                    val pendingRestore =
                        fragment.pendingHideRunnable === (payload as Ref.ObjectRef<*>).element as Runnable?
                    if (pendingRestore) {
                        fragment.pendingHideRunnable = null
                    }
                    // If s() is false and u() is true, restoring is set and a MainActionRunnable
                    // is posted to run 1400 ms later. Otherwise the channel is marked pending and
                    // the filter block is cleared.
                    if (!fragment.s() && fragment.u()) {
                        fragment.setRestoring(true)
                        fragment.binding!!.root.postDelayed(MainActionRunnable(fragment, 11), 1400L)
                    } else {
                        fragment.hasPendingChannel = true
                        fragment.blockedByFilter = false
                    }
                }
            }
            16 -> {
                // Kind 16 scrolls the channel list to the first stream whose id matches the
                // payload's. Nothing happens when no stream matches, and binding!! throws if the
                // view is gone.
                val fragment = target as ChannelsFragment
                val adapter = fragment.canalAdapter
                val secondsDiff = (payload as LiveStream).streamId
                val binding = fragment.binding!!
                var index = -1
                // This is a linear search: ids [5, 9, 9] with target 9 stop at index 1.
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
            17 -> {
                // Kind 17 focuses the payload view only when r() returns true and the view is
                // shown.
                if ((target as HomeFragment).r()) {
                    val attraction = payload as View
                    if (attraction.isShown) {
                        attraction.requestFocus()
                    }
                }
            }
            18 -> {
                // Kind 18 resets the loading flag before load is called with the payload URI.
                val loader = target as UriLoader
                loader.loading = false
                loader.load(payload as Uri?)
            }
            19 -> {
                (target as ProfileInstallerInitializer)
                // Kind 19 schedules AppLocalesInitializer on the main looper. From API 28 the
                // handler comes from AsyncHandlerFactory; below that it is a plain Handler.
                val handler =
                    if (Build.VERSION.SDK_INT >= 28) AsyncHandlerFactory.create(
                        Looper.getMainLooper()
                    ) else Handler(Looper.getMainLooper())
                // max(1000, 1) is 1000, so nextInt yields 0 to 999 and the delay falls between
                // 5000 and 5999 ms.
                val random = Random().nextInt(max(
                    1000,
                    1
                ))
                handler.postDelayed(
                    AppLocalesInitializer(payload as Context, 0),
                    5000 + random.toLong()
                )
            }
            20 -> {
                // Kind 20 runs the target; the finally block makes sure runNext is called on the
                // adapter whether or not run() throws.
                val runnable = target as Runnable
                val activity = payload as AppAdapter
                try {
                    runnable.run()
                } finally {
                    activity.runNext()
                }
            }
            21 -> {
                // Kind 21 turns the text view into a single-line marquee with no repeat limit
                // (-1), but only while the target view has focus. Setting selected is what starts
                // the scrolling.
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
            22 -> {
                // Kind 22 sizes the volume fill to the music stream's volume as a fraction of the
                // track height. It is skipped until the track has a laid-out height.
                val view = target as BrightnessVolumeBarsViews
                val height = view.volumeTrack.height
                if (height > 0) {
                    val audio = payload as AudioManager
                    val maxVol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    // max guards against division by zero when the maximum volume is 0.
                    val safeMax = max(maxVol, 1)
                    val norm =
                        audio.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / safeMax.toFloat()
                    // For height 200 and volume 7 of 15: 200 × 0.4667 truncates to 93 px, which is
                    // then clamped with bounds 4 and the track height.
                    val barH = Clamp.clamp((height.toFloat() * norm).toInt(), 4, height)
                    val fillParams = view.volumeFill.layoutParams as FrameLayout.LayoutParams
                    fillParams.height = barH
                    view.volumeFill.setLayoutParams(fillParams)
                }
            }
            23 -> {
                val view = target as BrightnessVolumeBarsViews
                // Kind 23 does the same for brightness, reading the window's screenBrightness.
                val height = view.brightnessTrack.height
                if (height > 0) {
                    val w = payload as Window
                    val b = w.attributes.screenBrightness
                    // Values outside 0.01 to 1.0 fall back to 0.55; this includes the negative "no
                    // override" value. A track 200 px high then gets a 110 px fill.
                    var bright =
                        if (0.01f <= b && b <= 1.0f) b else 0.55f
                    val barH2 =
                        Clamp.clamp((height.toFloat() * bright).toInt(), 4, height)
                    val fillParams2 =
                        view.brightnessFill.layoutParams as FrameLayout.LayoutParams
                    fillParams2.height = barH2
                    view.brightnessFill.setLayoutParams(fillParams2)
                }
            }
            24 -> {
                // Kind 24 focuses the first button if it is visible, otherwise the second.
                val button1 = target as AppCompatButton
                val button2 = payload as AppCompatButton
                if (button1.visibility == View.VISIBLE) {
                    button1.requestFocus()
                } else {
                    button2.requestFocus()
                }
            }
            25 -> {
                // Kind 25 shows the toast and ignores any RuntimeException from show. A null toast
                // does nothing.
                val toast = payload as Toast?
                (target as DelegatingHolder)
                try {
                    toast?.show()
                } catch (_: RuntimeException) {
                }
            }
            26 -> {
                // Kind 26 installs the seek index reported for a progressive source, then
                // publishes its duration, seekability and live state to the listener.
                val extractor = target as ProgressiveLoader
                val timeline = payload as SeekIndex
                // When metadata headers are present, the reported index is replaced by an
                // unseekable one with the sentinel duration.
                extractor.seekIndex =
                    if (extractor.metadataHeaders != null) UnseekableIndex(-9223372036854775807L) else timeline
                var durationUpdated = false
                // If the reported index has no duration but the loader already has one, the chosen
                // index is wrapped in a ForwardingSeekIndex that is also given the loader.
                if (timeline.getDurationUs() == -9223372036854775807L &&
                    extractor.durationUs != -9223372036854775807L
                ) {
                    extractor.seekIndex = ForwardingSeekIndex(extractor, extractor.seekIndex)
                }
                // durationUs is read back from whichever index was installed.
                extractor.durationUs = extractor.seekIndex.getDurationUs()
                // The source is marked live only when its length is unknown and the reported index
                // has no duration. dataType is then 7, otherwise 1.
                if (!extractor.lengthKnown && timeline.getDurationUs() == -9223372036854775807L) {
                    durationUpdated = true
                }
                extractor.isLive = durationUpdated
                extractor.dataType = if (durationUpdated) 7 else 1
                // The seekability reported comes from the original index, not a replacement.
                extractor.listener.onSourceInfoRefreshed(
                    extractor.durationUs,
                    timeline.isSeekable(),
                    extractor.isLive
                )
                // finishPrepare is called only while the loader is not yet prepared.
                if (!extractor.prepared) {
                    extractor.finishPrepare()
                }
            }
            27 -> {
                (target as TypefaceReceiver).onTypeface(payload as Typeface?)
            }
            28 -> {
                // Kind 28 stores the payload video size on the player reached through holder.w,
                // then sends it to the listeners as event 25.
                val holder = target as I1_2
                val sdk = MediaUtil.sdkInt
                val pcm = holder.w
                val playerInstance = (pcm as PlayerListener).player
                val assetFd = payload as VideoDimensions?
                playerInstance.videoSize = assetFd
                val event = ObjectEventNotifier(assetFd)
                playerInstance.listeners.sendEvent(25, event)
            }
            else -> {
                // Any unmatched kind sends error analytics event 1030 carrying the payload
                // exception.
                val holder = target as I1_2
                val sdk = MediaUtil.sdkInt
                val analytics = (holder.w as PlayerListener).player.analytics
                val eventTime = analytics.generateCurrentEventTime()
                analytics.sendEvent(
                    eventTime,
                    1030,
                    ErrorAnalyticsEvent(
                        eventTime,
                        payload as Exception?,
                        17
                    )
                )
            }
        }
    }
}
