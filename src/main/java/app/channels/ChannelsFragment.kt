/*
 * Drives the live-TV screen, which shows a category list and a channel list beside an inline
 * player preview that can grow to fill the fragment. Category and channel data arrive from the
 * activity-scoped LiveCategoryViewModel through LiveData observers. A chosen channel goes to
 * playStream, which builds the stream URL from the stored username, password and base URL, hands
 * it to the PlayerController and its recovery loader, and shows cached EPG listings or starts a
 * fetch. Selection, focus restore and playback restore share mutable state: selectedStream,
 * displayedStream, savedStreamId, several Int.MIN_VALUE "unset" markers and focusGeneration. Much
 * of the work is posted as runnables that compare focusGeneration, so work queued before a newer
 * focus request does nothing when it runs. Private extension properties, typealiases and objects
 * at the end map the fragment's names onto the real members of the adapters, the player classes
 * and the helpers.
 */
package app.channels

import app.startup.BackPressCallback
import app.startup.DeferredActionRunnable
import app.startup.MainActionRunnable
import app.startup.ObserverHolder
import app.startup.PlayerEventListener
import app.catalog.AppHelpers
import app.catalog.BrightnessVolumeBarsViews
import app.catalog.CatalogCacheManager
import app.catalog.FavoritesStore
import app.catalog.ListingCache
import app.catalog.ParentalControl
import app.catalog.SessionState
import app.catalog.TitleNormalizer
import app.channels.ui.CategoryAdapter
import app.channels.ui.ChannelAdapter
import app.category.LiveCategoryViewModel
import app.player.PlaybackStateListener
import app.player.PlayerController
import app.player.RetryAction
import app.player.UrlLoadAction
import app.playback.PlayerResultHandler
import app.player.recovery.PlayerUtils

import android.app.Application
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemClock
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.databinding.FragmentCanaisBinding
import com.cydetec.app.databinding.IncludeInlineLiveChannelOsdBinding
import com.cydetec.app.databinding.IncludeInlineMobileLiveFullscreenBinding
import com.cydetec.app.models.EpgListing
import com.cydetec.app.models.LiveCategory
import com.cydetec.app.models.LiveStream
import com.cydetec.app.models.categoryIdOrEmpty
import com.cydetec.app.models.nameOrEmpty

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Carries Media3's UnstableApi opt-in because it uses ExoPlayer and AspectRatioFrameLayout APIs
 * that are marked with that annotation.
 */
@UnstableApi
class ChannelsFragment : Fragment() {

    companion object {
        /**
         * Delay before the TV fullscreen channel OSD hides itself. Each showChannelOsd call
         * removes the pending hide and starts this delay again, so repeated key presses keep the
         * OSD on screen.
         */
        private const val LIVE_CHANNEL_OSD_AUTO_HIDE_MS = 5000L
        /**
         * The same auto-hide delay for the mobile fullscreen controls. Each showMobileChrome call
         * restarts it.
         */
        private const val MOBILE_FULLSCREEN_BARS_AUTO_HIDE_MS = 5000L

        /**
         * Walks up the parent chain from view and compares each step by identity. It returns true
         * when view is ancestor itself or sits anywhere under it. It returns false for a null
         * view, or when the chain reaches a parent that is not a View, such as the view root. The
         * JvmStatic annotation lets the Java handlers call it as a static method.
         */
        @JvmStatic
        fun isDescendantOf(view: View?, ancestor: View): Boolean {
            var current: View? = view
            while (current != null) {
                if (current === ancestor) {
                    return true
                }
                current = current.parent as? View
            }
            return false
        }
    }

    /**
     * True while restoreChannelFocus is bringing focus back to a row. While it is set,
     * updatePreviewFocus keeps the preview layer unfocusable. onChannelFocusRestored clears it,
     * and so do hiding and destroying the view.
     */
    var channelFocusRestoreActive = false
    /**
     * Set by enterInlineFullscreen and cleared only by restoreInlineLayout. While it is set, the
     * back and focus handlers return early and handleFullscreenKey takes over the remote keys.
     */
    var isPlayerFullscreenMode = false
    var channelsObserver: ChannelListObserver? = null
    /**
     * elapsedRealtime of the last fullscreen enter or exit. enterInlineFullscreen ignores calls
     * that come within 1500 ms of it, so one double press cannot enter twice.
     */
    var lastFullscreenToggleAtMs = 0L
    var restoreFocusListener: ChannelsFocusListener? = null
    /**
     * A runnable that may be pending on the root or on the player view. Hiding and onDestroyView
     * remove it from those views before dropping the reference.
     */
    var playerShellRunnable: Runnable? = null
    /**
     * The delayed closing task of restoreChannelFocus, kept here so cancelRestoreSelection can
     * remove it before it runs.
     */
    var restoreSelectionTask: Runnable? = null
    /**
     * Snapshot of the root constraints taken on entering inline fullscreen; restoreInlineLayout
     * reapplies it and then clears it. A non-null value, like the shell snapshots below, also
     * counts as "still fullscreen" in exitFullscreen and exitFullscreenIfActive.
     */
    var savedRootConstraints: ConstraintSet? = null
    var savedShellLayoutParams: ViewGroup.LayoutParams? = null
    var categoryJob: Job? = null
    var savedShellConstraints: ConstraintSet? = null
    /**
     * Visibility of the activity's top bar before fullscreen hid it. restoreInlineLayout writes it
     * back only when restoreTopBar is true and the layout really was fullscreen.
     */
    var originalTertiaryBarVisibility: Int = View.VISIBLE
    /**
     * Bound only on TV devices in onViewCreated and null on touch devices, so every TV OSD method
     * returns early there.
     */
    var inlineLiveChannelOsdBindingCompat: IncludeInlineLiveChannelOsdBinding? = null
    /**
     * Mirrors whether the TV OSD is showing. refreshOsd updates the OSD content only while this is
     * true, and DPAD_DOWN in fullscreen toggles the OSD on this flag.
     */
    var inlineFullscreenOsdVisible: Boolean = false
    /**
     * The pending auto-hide of the TV OSD. It is kept so the next show or hide can remove it
     * first.
     */
    var inlineFullscreenOsdHideRunnable: MainActionRunnable? = null
    /**
     * Player listener that attachVideoSizeListener adds in fullscreen. removeVideoSizeListener
     * detaches it and also clears videoResolution.
     */
    var videoSizeListener: PlayerEventListener? = null
    /**
     * Bound only on non-TV devices in onViewCreated and null on TV, so isMobileFullscreen and
     * every mobile-controls method do nothing there.
     */
    var inlineLiveMobileFullscreenBindingCompat: IncludeInlineMobileLiveFullscreenBinding? = null
    /**
     * True while the mobile fullscreen controls are showing. refreshOsd redraws them only in that
     * state.
     */
    var mobileBarsChromeVisible: Boolean = false
    /**
     * The pending auto-hide of the mobile controls, posted on mobileBarsHideRunnableAnchor. It is
     * removed before each new post and on hide.
     */
    var mobileBarsHideRunnable: MainActionRunnable? = null
    /**
     * Guards the single setupPlayerOverlays call made in enterInlineFullscreen. onDestroyView
     * resets it, so a recreated view wires its own gesture overlays.
     */
    var mobilePlayerChromeGestureOverlaysWired: Boolean = false
    /**
     * Global layout listener on txtEpgSchedule. It is registered in onViewCreated and removed in
     * onDestroyView from the same view tree observer.
     */
    var epgLayoutListener: EpgLayoutListener? = null
    /**
     * Listings that renderEpgSchedule draws. showEpgMessage sets it to null, so a later layout
     * pass cannot redraw listings over a message.
     */
    var epgListings: List<EpgListing>? = null
    /**
     * Number of lines that renderEpgSchedule last drew. A value of 0 forces the next render and
     * makes it measure the line height from font metrics instead of the view.
     */
    var epgVisibleLines = 0
    var mobileChromeVolumeBrightness: MobileBarsViews? = null
    var backPressedCallback: BackPressCallback? = null
    /**
     * The single running EPG fetch. fetchEpg cancels it before launching a new one, and clearing
     * the selection or destroying the view cancels it too.
     */
    var epgFetchJob: Job? = null
    /**
     * Makes showCategories set the column weights and the guideline only once per view.
     * onDestroyView resets it.
     */
    var columnsLayoutApplied = false
    var currentCategoryId: String? = null
    var selectedCategoryName: String? = null
    /**
     * Makes the one-time nextFocusUpId link on the channel list happen once per fragment instance.
     */
    var channelsFocusUpApplied = false
    /**
     * The fullscreen flag of the last restorePlayback call, or of scheduleRestore when a pending
     * fullscreen id exists.
     */
    var restoreFullscreen = false
    /**
     * Set when a locked stream or category stopped a selection. While it is set, hasPendingRestore
     * returns false and restorePlayback resets the selection instead of restoring. Playing a
     * stream or rememberSelection clears it.
     */
    var selectionBlocked = false
    // Starts set, so the first show restores the channel persisted as last_live_stream_id.
    var hasSavedSelection = true
    /**
     * Category id saved together with savedStreamId. restoreSelection prefers it over the stream's
     * own category when it is not blank.
     */
    var savedCategoryId: String? = null
    /**
     * True once a restore or a playStream call has settled the selection. restoreState then
     * restores at once instead of scheduling another pass.
     */
    var selectionRestored = false
    /**
     * Set by onPause when a stream was playing. The next restore replays that stream instead of
     * only resuming the player, and then clears the flag.
     */
    var resumePlaybackOnRestore = false
    /**
     * The setter also writes binding, so every write through _binding keeps the Java-visible field
     * in step. Both become null after onDestroyView.
     */
    var _binding: FragmentCanaisBinding? = null
        set(value) {
            field = value
            binding = value
        }
    /** _binding as a plain field for the Java handlers, which read fragment.binding. */
    @JvmField var binding: FragmentCanaisBinding? = null
    fun getBinding(): FragmentCanaisBinding? = binding
    /**
     * Created by initPlayer on first use and dropped in onDestroyView. Callers use ?. or return
     * early while it is null.
     */
    var mediaPlayback: PlayerController? = null
    /**
     * Cleared together with pendingFullscreenStreamId when a restore consumes that id, or when the
     * fragment is hidden.
     */
    var pendingFullscreenCategoryId: String? = null
    /**
     * Makes initPlayer create the controller once per view. onDestroyView resets it so the next
     * view gets a new controller.
     */
    var playerListenersInitialized: Boolean = false
    /**
     * Counts the 80 ms retries restorePlayback makes while its stream cannot be resolved. The
     * post-increment check allows two retries, and every other exit resets the count to 0.
     */
    var restorePlaybackRetries: Int = 0
    /**
     * Created in onViewCreated. Any method reaching it earlier throws
     * UninitializedPropertyAccessException, as Kotlin does for every lateinit property.
     */
    lateinit var categoriaAdapter: CategoryAdapter
    /**
     * Token for deferred focus work. Each new focus request increments it, and queued runnables
     * carrying an older value, such as the one checked in focusAdapterPosition, then do nothing.
     */
    var focusGeneration = 0
    lateinit var canalAdapter: ChannelAdapter
    /**
     * elapsedRealtime deadline set by lockFocus. isFocusLocked compares against it, and
     * updateCategoryCounts holds back badge changes until it passes.
     */
    var selectedChannelFocusLockUntilMs = 0L
    /**
     * URL pair recorded by the last playStream, with an empty second part. In the non-fullscreen
     * path of restorePlayback, a non-null value means a stream is loaded, so the same stream is
     * resumed instead of replayed.
     */
    var currentStreamUrl: Pair<String, String>? = null
    /**
     * The last counts map handed to the category adapter. Map equality against it skips a redraw
     * when rebuilt counts are unchanged.
     */
    var lastCategoryCounts: Any? = null
    @JvmField var lastCategoriesKey: String? = null
    /**
     * The stream chosen for playback. playStream, switchChannel and the restore paths set it, and
     * clearSelection nulls it.
     */
    var selectedStream: LiveStream? = null
    /**
     * The stream whose name, favorite state and EPG the info bar shows. It usually equals
     * selectedStream, but focusChannelsColumn can point it at a focused row that is not playing.
     */
    var displayedStream: LiveStream? = null
    /**
     * Ensures the TV global focus listener is added once per view. onDestroyView resets it after
     * removing the listener.
     */
    var tvFocusListenerInstalled = false
    private var tvFocusListener: ChannelsFocusListener? = null
    /**
     * The retrying focus runnable posted by restoreChannelFocus. cancelFocusRestore removes it
     * from both the root and the channel list, since either may hold it.
     */
    var focusRestoreRunnable: Runnable? = null
    /**
     * Time of the last list play, written together with listPlayStreamId. Every clear resets it to
     * 0.
     */
    var listPlayAtMs = 0L
    /**
     * Retry counter for the current restoreChannelFocus pass. Each new pass and cancelFocusRestore
     * reset it to 0.
     */
    var focusRestoreAttempts: Int = 0
    /**
     * Scoped to the activity, so the category selection and stream lists outlive this fragment's
     * view and are shared with other screens of the same activity.
     */
    val categoryViewModel: LiveCategoryViewModel by activityViewModels()
    /** categoryViewModel under the name the Java handlers call. */
    fun getViewModel(): LiveCategoryViewModel = categoryViewModel
    /**
     * The stream last played from the list. Int.MIN_VALUE means none, and fullscreen entry,
     * channel switching and clearing all reset it.
     */
    var listPlayStreamId = Int.MIN_VALUE
    /**
     * The stream last selected from the list, with the same Int.MIN_VALUE reset points as
     * listPlayStreamId.
     */
    var listSelectedStreamId = Int.MIN_VALUE
    @JvmField
    var videoResolution: String = ""
    /**
     * Passed to setupPlayerOverlays for the mobile gesture overlays. It is created once per
     * fragment, so the overlays and the fragment share one instance.
     */
    val showMobileChromeRunnable = MainActionRunnable(this, 2)
    /**
     * Id of the stream whose EPG fetch was last launched. Clearing the selection and onDestroyView
     * set it back to Int.MIN_VALUE.
     */
    var lastEpgFetchedStreamId: Int = Int.MIN_VALUE
    /**
     * Id of the stream whose cached listings are on screen. showStreamInfo uses it to leave an
     * active fetch for that same stream running.
     */
    var epgShownStreamId = Int.MIN_VALUE
    /**
     * Streams of the current category. refreshChannelList filters them when there is no search
     * term, and displayedStreams falls back to them when the view model has no channel list.
     */
    var currentCategoryStreams: List<LiveStream> = emptyList()
    /**
     * Holds the search text. Hiding the fragment and restoreChannelFocus empty it through
     * channelsSearchTerm.
     */
    @JvmField var searchQuery: String = ""
    /** searchQuery (a Java-visible field) under the name this fragment uses. */
    var channelsSearchTerm: String
        get() = searchQuery
        set(value) { searchQuery = value }
    /**
     * Posted by scheduleRestore after removing any earlier copy, so at most one is queued. Hiding
     * and onDestroyView remove it as well.
     */
    val restorePlaybackRunnable = MainActionRunnable(this, 3)
    /**
     * Stream id to restore. Int.MIN_VALUE means none. onPause, rememberSelection, fullscreen
     * entry, switchChannel and restoreChannelFocus write it, and clearSelection resets it.
     */
    var savedStreamId = Int.MIN_VALUE
    /**
     * Id of the row that restoreChannelFocus is returning to. centerChannel acts only for this id,
     * and onChannelFocusRestored resets it once that id is done.
     */
    var focusedSelectedChannelStreamId = Int.MIN_VALUE
    /**
     * When set, restorePlayback tries this id before all others and scheduleRestore treats the
     * restore as fullscreen. It is cleared once a restore picks its target.
     */
    var pendingFullscreenStreamId = Int.MIN_VALUE
    /**
     * Stream id held by the current focus lock. With Int.MIN_VALUE, isFocusLocked reports false
     * even before the deadline.
     */
    var lockedFocusStreamId = Int.MIN_VALUE
    /**
     * Posted 600 ms ahead by updateCategoryCounts while a focus lock is active. Any earlier copy
     * is removed first, so only one is queued.
     */
    val categoryCountsRunnable = MainActionRunnable(this, 4)
    /**
     * Last category row that held focus, read and written through lastFocusedCategoryPosition. -1
     * means none.
     */
    @JvmField var lastCategoryIndex = -1
    var lastFocusedCategoryPosition: Int
        get() = lastCategoryIndex
        set(value) { lastCategoryIndex = value }

    // Result launcher of the fullscreen PlayerActivity round trip; PlayerResultHandler handles the result.
    val playerLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>

    /**
     * registerForActivityResult must be called before the fragment reaches CREATED. That is why
     * the launcher is registered in the initializer and not in onViewCreated.
     */
    init {
        playerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlayerResultHandler(this, 0))
    }

    /**
     * Only inflates and stores the binding. All wiring of lists, observers and controls happens in
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCanaisBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    /**
     * Tears down in a fixed order. Layout restore and overlay hiding run first, while _binding
     * still exists. Then posted runnables and listeners are removed from the same views they were
     * posted on, jobs are cancelled, per-view state returns to its defaults, and the player is
     * detached from the view. Only when the fragment itself is removed are the loader and player
     * released and the PlayerRegistry entries cleared if they still point at them. Otherwise the
     * controller reference is just dropped. _binding is set to null last, right before super.
     */
    override fun onDestroyView() {
        // Needs the binding and the saved constraint snapshots, so it has to run before the
        // binding is cleared below.
        restoreInlineLayout(force = true)
        removeVideoSizeListener()
        hideChannelOsd()
        hideMobileFullscreen()
        inlineLiveChannelOsdBindingCompat = null
        inlineLiveMobileFullscreenBindingCompat = null
        mobileBarsHideRunnable = null
        mobilePlayerChromeGestureOverlaysWired = false
        mobileChromeVolumeBrightness = null
        // Runnables must be removed from the view they were posted on. That is why the focus
        // runnable is removed from both the root and the channel list.
        _binding?.root?.removeCallbacks(restorePlaybackRunnable)
        val shellRunnable = playerShellRunnable
        if (shellRunnable != null) {
            _binding?.exoPlayerView?.removeCallbacks(shellRunnable)
        }
        playerShellRunnable = null
        val restoreRunnable = focusRestoreRunnable
        if (restoreRunnable != null) {
            _binding?.root?.removeCallbacks(restoreRunnable)
            _binding?.recyclerCanais?.removeCallbacks(restoreRunnable)
        }
        focusRestoreRunnable = null
        cancelRestoreSelection()
        removeChannelsObserver()
        removeFocusChangeListener()
        channelFocusRestoreActive = false
        val tvListener = tvFocusListener
        if (tvListener != null) {
            _binding?.root?.viewTreeObserver?.removeOnGlobalFocusChangeListener(tvListener)
        }
        tvFocusListener = null
        tvFocusListenerInstalled = false
        epgFetchJob?.cancel()
        epgFetchJob = null
        categoryJob?.cancel()
        categoryJob = null
        lastEpgFetchedStreamId = Int.MIN_VALUE
        val layoutListener = epgLayoutListener
        if (layoutListener != null) {
            _binding?.txtEpgSchedule?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        epgLayoutListener = null
        listPlayStreamId = Int.MIN_VALUE
        listPlayAtMs = 0L
        listSelectedStreamId = Int.MIN_VALUE
        epgShownStreamId = Int.MIN_VALUE
        columnsLayoutApplied = false
        playerListenersInitialized = false
        // The player is detached from the PlayerView before the binding goes, so the view no
        // longer holds the player.
        _binding!!.exoPlayerView.player = null
        val playback = mediaPlayback
        // Clears the controller's three callbacks so player events arriving after this point no
        // longer reach this fragment.
        playback?.onPlaybackReady = null
        playback?.onPlaybackError = null
        playback?.onPlaybackEvent = null
        // isRemoving is true only when the fragment is leaving for good, not when just its view is
        // recreated. Only then is the player released.
        if (isRemoving) {
            if (playback != null) {
                // ensurePlayer runs before player is read, as stopPlayback does. The registry
                // entry is cleared only if it points at this same instance.
                playback.ensurePlayer()
                val player = playback.player
                if (player != null && PlayerRegistry.activePlayer === player) {
                    PlayerRegistry.activePlayer = null
                }
            }
            val controller = mediaPlayback
            if (controller != null) {
                val player = controller.player
                // The loader is released before the player. The shared registry slot is cleared
                // only when it still holds this loader, so a loader owned by other code stays.
                controller.streamLoader.release()
                if (PlayerRegistry.activeLoader === controller.streamLoader) {
                    PlayerRegistry.activeLoader = null
                }
                player?.release()
                controller.player = null
                if (PlayerRegistry.activePlayer === player) {
                    PlayerRegistry.activePlayer = null
                }
            }
        }
        mediaPlayback = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Returns false only when no stream is selected, the channel adapter has no selected row, and
     * no saved id is pending. Any one of the three makes it true.
     */
    fun hasSelection(): Boolean {
        if (selectedStream == null) {
            if (canalAdapter.selectedPosition < 0 && savedStreamId == Int.MIN_VALUE) {
                return false
            }
        }
        return true
    }

    /**
     * Removes the pending auto-hide before hiding, so it cannot run later against a hidden OSD.
     * Does nothing on touch devices, where the OSD binding is null.
     */
    fun hideChannelOsd() {
        val osdBinding = inlineLiveChannelOsdBindingCompat ?: return
        val inlineFullscreenOsd = osdBinding.inlineFullscreenOsd
        val hideRunnable = inlineFullscreenOsdHideRunnable
        if (hideRunnable != null) {
            inlineFullscreenOsd.removeCallbacks(hideRunnable)
        }
        inlineFullscreenOsd.visibility = View.GONE
        inlineFullscreenOsdVisible = false
    }

    /**
     * Hides the control overlay and removes its auto-hide. When keepBars is false, the brightness
     * and volume columns become INVISIBLE, which keeps their layout space.
     */
    fun hideMobileChrome(keepBars: Boolean) {
        val mobileBinding = inlineLiveMobileFullscreenBindingCompat ?: return
        val hideRunnable = mobileBarsHideRunnable
        if (hideRunnable != null) {
            mobileBinding.mobileBarsHideRunnableAnchor.removeCallbacks(hideRunnable)
        }
        mobileBinding.mobileFullscreenChrome.visibility = View.GONE
        mobileBarsChromeVisible = false
        if (!keepBars) {
            mobileBinding.mobileBarsBrightnessColumn.visibility = View.INVISIBLE
            mobileBinding.mobileBarsVolumeColumn.visibility = View.INVISIBLE
        }
    }

    /**
     * A MainActionRunnable with code 6 is posted on every change. On hide, the fragment leaves
     * fullscreen without restoring the top bar, removes every pending restore and focus task,
     * forgets the saved selection and the search text, relocks parental control, stops playback,
     * clears the list highlight and selects category 0. On show, it only posts a
     * MainActionRunnable with code 7 on the root.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        view?.post(MainActionRunnable(this, 6))
        if (hidden) {
            // Invalidates focus work already queued, so none of it acts on the hidden view.
            focusGeneration++
            restoreInlineLayout(true, false)
            _binding!!.root.removeCallbacks(restorePlaybackRunnable)
            val shellRunnable = playerShellRunnable
            if (shellRunnable != null) {
                _binding!!.root.removeCallbacks(shellRunnable)
                _binding!!.exoPlayerView.removeCallbacks(shellRunnable)
            }
            playerShellRunnable = null
            focusGeneration++
            cancelFocusRestore()
            cancelRestoreSelection()
            removeChannelsObserver()
            removeFocusChangeListener()
            channelFocusRestoreActive = false
            selectionRestored = false
            restorePlaybackRetries = 0
            focusedSelectedChannelStreamId = Int.MIN_VALUE
            pendingFullscreenStreamId = Int.MIN_VALUE
            pendingFullscreenCategoryId = null
            selectionBlocked = false
            // With hasSavedSelection, savedStreamId, selectedStream and the adapter row all
            // cleared, hasPendingRestore and hasSelection both return false. A later restoreState
            // then resets to the first category instead of bringing a channel back.
            hasSavedSelection = false
            resumePlaybackOnRestore = false
            channelsSearchTerm = ""
            savedStreamId = Int.MIN_VALUE
            savedCategoryId = null
            val viewModel = categoryViewModel
            // Hiding relocks any parental-unlocked category. If the view model's selected category
            // is restricted, its selection is dropped.
            ParentalControl.unlockedCategoryId = null
            val categoryName = viewModel.selectedCategoryName()
            if (categoryName != null && ParentalControl.isRestricted(categoryName)) {
                viewModel.clearSelection()
            }
            // clearSelection empties the fragment's own fields and the info bar. The view model's
            // selection is cleared afterwards whether or not the category was restricted.
            clearSelection()
            stopPlayback()
            categoryViewModel.clearSelection()
            // Only the row that was selected is rebound, with the "selection_changed" payload,
            // instead of the whole list.
            val previous = canalAdapter.selectedPosition
            canalAdapter.selectedPosition = -1
            if (previous >= 0) {
                canalAdapter.notifyItemChanged(previous, "selection_changed")
            }
            // The category list is left highlighting row 0.
            categoriaAdapter.select(0)
            return
        }
        // Showing the fragment only posts work to the root's queue. The restore itself is not done
        // inline here.
        _binding!!.root.post(MainActionRunnable(this, 7))
    }

    /**
     * Hides the controls and both bars, then makes the preview layer clickable again, since
     * enterInlineFullscreen turned that off for mobile fullscreen.
     */
    fun hideMobileFullscreen() {
        hideMobileChrome(false)
        inlineLiveMobileFullscreenBindingCompat?.inlineMobileFullscreenRoot?.visibility = View.GONE
        inlineLiveMobileFullscreenBindingCompat?.mobileBarsBrightnessColumn?.visibility = View.INVISIBLE
        inlineLiveMobileFullscreenBindingCompat?.mobileBarsVolumeColumn?.visibility = View.INVISIBLE
        _binding?.previewTouchLayer?.isClickable = true
    }

    /**
     * Always leaves fullscreen first. While visible, it saves the playing stream and its category
     * for the next restore. It skips that when the stream's name or the selected category is
     * restricted, and then the earlier saved values stay. With nothing playing, the saved fields
     * are cleared. The player is then paused, stopped and emptied, and its loader reset, so
     * returning starts playback fresh.
     */
    override fun onPause() {
        restoreInlineLayout(force = true)
        // Undoes the down-focus link that onResume puts on an activity view. -1 is View.NO_ID,
        // which means no explicit target.
        activity?.findViewById<View>(2131361930)?.nextFocusDownId = -1
        if (!isHidden) {
            val stream = selectedStream
            if (stream == null || !ParentalControl.isRestricted(stream.nameOrEmpty())) {
                val categoryName = categoryViewModel.selectedCategoryName()
                if (categoryName == null || !ParentalControl.isRestricted(categoryName)) {
                    val current = selectedStream
                    // A pause with nothing playing leaves nothing to restore.
                    if (current == null) {
                        hasSavedSelection = false
                        savedStreamId = Int.MIN_VALUE
                        savedCategoryId = null
                    } else {
                        selectionBlocked = false
                        hasSavedSelection = true
                        // The next restore will replay this stream instead of merely resuming the
                        // paused player.
                        resumePlaybackOnRestore = true
                        savedStreamId = current.streamId
                        savedCategoryId = categoryViewModel.selectedCategoryId
                    }
                }
            }
            val playback = mediaPlayback
            if (playback != null) {
                // The loader is reset before the player stops, so its recovery does not react to
                // the stop that follows.
                playback.streamLoader.reset()
                val player = playback.player
                if (player != null) {
                    player.pause()
                    player.seekToDefaultPosition()
                    player.stop()
                    player.clearMediaItems()
                }
            }
        }
        super.onPause()
    }

    /**
     * True only before the deadline and with a locked id. For example, lockFocus(42, 600) at
     * elapsedRealtime 10000 makes this true until 10600. elapsedRealtime is monotonic, so
     * wall-clock changes do not shorten or lengthen a lock.
     */
    fun isFocusLocked(): Boolean =
        SystemClock.elapsedRealtime() < selectedChannelFocusLockUntilMs && lockedFocusStreamId != Int.MIN_VALUE

    /**
     * Re-enables the back callback, reapplies the root background and links the activity view's
     * down focus back into this screen. When the fragment is visible, restore work is posted
     * instead of run inline.
     */
    override fun onResume() {
        super.onResume()
        updateBackCallback()
        LiveUtils.applyWindowInsets(_binding!!.root)
        activity?.findViewById<View>(2131361930)?.nextFocusDownId = 2131362412
        if (!isHidden) {
            _binding!!.root.post(MainActionRunnable(this, 14))
        }
    }

    /**
     * True for any one of: no touchscreen, the leanback feature, or a television UI mode. The mode
     * test masks uiMode with UI_MODE_TYPE_MASK (0xf) and compares it with UI_MODE_TYPE_TELEVISION
     * (4).
     */
    fun isTvDevice(): Boolean {
        val packageManager = requireContext().packageManager
        return !packageManager.hasSystemFeature("android.hardware.touchscreen") ||
            packageManager.hasSystemFeature("android.software.leanback") ||
            (resources.configuration.uiMode and 0xf) == 4
    }

    /**
     * Grows the player to fill the fragment in place, and is exported to Java as startPreview. It
     * needs a target (the argument or selectedStream), a binding, no fullscreen already and no
     * toggle in the last 1500 ms. Constraints and params are cloned before any change, so
     * restoreInlineLayout can put back the exact inline layout. Then the panels and top bar hide,
     * the right panel is pinned to all four parent edges and the player shell stretches. TV shows
     * the key-driven OSD. Touch devices show the mobile controls and wire the gesture overlays
     * once.
     */
    @JvmName("startPreview")
    fun enterInlineFullscreen(stream: LiveStream?) {
        // Debounce example: after a toggle at 10000 ms, a call at 11200 ms is ignored and one at
        // 11600 ms goes ahead.
        if (SystemClock.elapsedRealtime() - lastFullscreenToggleAtMs < 1500L) {
            return
        }
        val target = stream ?: selectedStream ?: return
        // A fullscreen entry ends any list-play tracking, so later list updates are not tied to
        // the last list tap.
        listSelectedStreamId = Int.MIN_VALUE
        listPlayStreamId = Int.MIN_VALUE
        listPlayAtMs = 0L
        val binding = _binding
        if (binding == null || isPlayerFullscreenMode) {
            return
        }
        // A stream is started here only when nothing is attached to the view and the target
        // differs from the selected stream. An attached player just carries on.
        if (binding.exoPlayerView.player == null) {
            val current = selectedStream
            if (current == null || current.streamId != target.streamId) {
                playStream(target)
            }
        }
        isPlayerFullscreenMode = true
        lastFullscreenToggleAtMs = SystemClock.elapsedRealtime()
        selectedStream = target
        displayedStream = target
        savedStreamId = target.streamId
        focusedSelectedChannelStreamId = target.streamId
        // The snapshots must be taken before the edits below, so they hold the inline layout and
        // not the fullscreen one.
        val rootConstraints = ConstraintSet()
        rootConstraints.clone(_binding!!.root)
        savedRootConstraints = rootConstraints
        savedShellLayoutParams = _binding!!.canaisPlayerShell.layoutParams
        val shellConstraints = ConstraintSet()
        shellConstraints.clone(_binding!!.canaisPlayerShell)
        savedShellConstraints = shellConstraints
        val tertiaryBar: View? = requireActivity().findViewById(2131362109)
        originalTertiaryBarVisibility = tertiaryBar?.visibility ?: View.VISIBLE
        tertiaryBar?.visibility = View.GONE
        _binding!!.leftPanel.visibility = View.GONE
        _binding!!.channelInfoBar.visibility = View.GONE
        _binding!!.rightPanel.bringToFront()
        // All four sides are cleared first, so the inline anchors are dropped and the parent-edge
        // connections below are the only ones left.
        val fullscreenConstraints = ConstraintSet()
        fullscreenConstraints.clone(_binding!!.root)
        fullscreenConstraints.clear(2131362419, ConstraintSet.START)
        fullscreenConstraints.clear(2131362419, ConstraintSet.TOP)
        fullscreenConstraints.clear(2131362419, ConstraintSet.BOTTOM)
        fullscreenConstraints.clear(2131362419, ConstraintSet.END)
        fullscreenConstraints.connect(2131362419, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        fullscreenConstraints.connect(2131362419, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        fullscreenConstraints.connect(2131362419, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        fullscreenConstraints.connect(2131362419, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        fullscreenConstraints.applyTo(_binding!!.root)
        val canaisPlayerShell = _binding!!.canaisPlayerShell
        // MATCH_PARENT width, zero height and weight 1, so the shell takes all the spare height of
        // its LinearLayout parent.
        val params = LinearLayout.LayoutParams(-1, 0, 1.0f)
        params.topMargin = 0
        canaisPlayerShell.layoutParams = params
        val shellFullscreen = ConstraintSet()
        shellFullscreen.clone(_binding!!.canaisPlayerShell)
        shellFullscreen.clear(2131362393, ConstraintSet.BOTTOM)
        shellFullscreen.clear(2131362393, ConstraintSet.TOP)
        shellFullscreen.clear(2131362393, ConstraintSet.START)
        shellFullscreen.clear(2131362393, ConstraintSet.END)
        shellFullscreen.connect(2131362393, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        shellFullscreen.connect(2131362393, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        shellFullscreen.connect(2131362393, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        shellFullscreen.connect(2131362393, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // Removing the dimension ratio lets the player view stretch to the parent instead of
        // keeping its inline aspect ratio.
        shellFullscreen.getConstraint(2131362393).layout.dimensionRatio = null
        shellFullscreen.applyTo(_binding!!.canaisPlayerShell)
        _binding!!.exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        // TV takes focus off the preview layer, since remote keys go to handleFullscreenKey in
        // this mode.
        if (isTvDevice()) {
            disablePreviewFocus()
            attachVideoSizeListener()
            showChannelOsd()
        } else {
            // On touch devices the preview layer cannot take focus in fullscreen, so it does not
            // sit under the controls as a focus target.
            _binding!!.previewTouchLayer.isFocusable = false
            _binding!!.previewTouchLayer.isFocusableInTouchMode = false
            attachVideoSizeListener()
            if (isMobileFullscreen()) {
                inlineLiveMobileFullscreenBindingCompat?.inlineMobileFullscreenRoot?.visibility = View.VISIBLE
                _binding!!.previewTouchLayer.isClickable = false
                // The overlays are wired only once per view and only when the mobile binding and
                // the bar views both exist. The flag is set before the call.
                if (!mobilePlayerChromeGestureOverlaysWired && inlineLiveMobileFullscreenBindingCompat != null) {
                    val hostActivity = requireActivity() as? AppCompatActivity
                    if (hostActivity != null) {
                        val bars = mobileChromeVolumeBrightness
                        if (bars != null) {
                            val mobileBinding = inlineLiveMobileFullscreenBindingCompat
                            if (mobileBinding != null) {
                                mobilePlayerChromeGestureOverlaysWired = true
                                val audioManager =
                                    requireContext().getSystemService("audio") as AudioManager
                                CatalogCacheManager.setupPlayerOverlays(
                                    hostActivity,
                                    mobileBinding.mobileGestureOverlayLeft,
                                    mobileBinding.mobileGestureOverlayRight,
                                    mobileBinding.mobileFullscreenChrome,
                                    audioManager,
                                    hostActivity.window,
                                    showMobileChromeRunnable,
                                    bars,
                                    playerView = null
                                )
                            }
                        }
                    }
                }
            }
            // Returns at once unless this is mobile fullscreen, so a touch device without the
            // mobile binding gets no controls.
            showMobileChrome()
        }
        // Resumes whatever the controller holds, including a stream started a few lines above.
        mediaPlayback?.resume()
    }

    /**
     * Switches the schedule view from listings to a plain message. epgListings is set to null so a
     * later layout pass does not redraw listings over it, and the typeface and text size are reset
     * from the listing style. An empty text keeps the previous text color, while any other text
     * gets the message color. Both paths refresh the OSDs, and the call does nothing once the view
     * is gone.
     */
    fun showEpgMessage(text: String) {
        if (view == null) {
            return
        }
        epgListings = null
        epgVisibleLines = 0
        val context = requireContext()
        val resources = context.resources
        val binding = _binding!!
        binding.txtEpgSchedule.typeface = Typeface.DEFAULT
        binding.txtEpgSchedule.setTextSize(0, resources.getDimension(2131165402))
        if (text.isEmpty()) {
            binding.txtEpgSchedule.text = ""
            binding.txtEpgSchedule.visibility = View.VISIBLE
            refreshOsd()
            return
        }
        binding.txtEpgSchedule.text = text
        binding.txtEpgSchedule.setTextColor(ContextCompat.getColor(context, 2131099778))
        binding.txtEpgSchedule.visibility = View.VISIBLE
        refreshOsd()
    }

    /**
     * Builds both lists and their adapters and subscribes to the view model's four LiveData
     * sources with viewLifecycleOwner, so the observers stop with the view. It binds either the TV
     * OSD or the touch controls found inside the player container and registers a back callback
     * that is enabled only while the fragment is shown. The TV test here also accepts the
     * television hardware feature, which isTvDevice does not. So categoryRightCallback can be set
     * on a device where isTvDevice returns false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Glide.with(this).asGif().load(com.cydetec.app.R.drawable.ic_loading).dontAnimate().into(_binding!!.progressBar)
        val hostActivity = activity as? AppCompatActivity
        val categoryRightCallback = if (hostActivity != null) {
            val packageManager = hostActivity.packageManager
            if ((hostActivity.resources.configuration.uiMode and 0xf) == 4 ||
                packageManager.hasSystemFeature("android.software.leanback") ||
                packageManager.hasSystemFeature("android.hardware.type.television") ||
                !requireContext().packageManager.hasSystemFeature("android.hardware.touchscreen")
            ) {
                AdapterCallback(this, 0)
            } else {
                null
            }
        } else {
            null
        }
        categoriaAdapter = CategoryAdapter(
            emptyList(),
            2131362410,
            2131361930,
            categoryRightCallback,
            AdapterCallback(this, 1)
        )
        // The category list uses a plain vertical LinearLayoutManager.
        _binding!!.recyclerCategorias.layoutManager = LinearLayoutManager(context)
        _binding!!.recyclerCategorias.adapter = categoriaAdapter
        val applicationContext = requireContext().applicationContext
        // The channel adapter gets a different focus target id on TV than on touch devices.
        val nextFocusId = if (isTvDevice()) 2131362402 else 2131361949
        canalAdapter = ChannelAdapter(
            applicationContext,
            AdapterCallback(this, 2),
            AdapterCallback(this, 3),
            ChannelsCallback(this, 4),
            ChannelsAction(this, 0),
            nextFocusId
        )
        val recyclerCanais = _binding!!.recyclerCanais
        // Eight rows are prefetched and up to 32 off-screen views kept bound, so long D-pad
        // scrolls rebind fewer rows.
        val layoutManager = LinearLayoutManager(recyclerCanais.context)
        layoutManager.isItemPrefetchEnabled = true
        layoutManager.initialPrefetchItemCount = 8
        recyclerCanais.layoutManager = layoutManager
        // setHasFixedSize tells RecyclerView that content changes do not alter the list's own
        // size.
        recyclerCanais.setHasFixedSize(true)
        recyclerCanais.setItemViewCacheSize(32)
        (recyclerCanais.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Change animations are turned off and then the animator is removed entirely, so
        // "selection_changed" payload updates rebind rows in place without a crossfade.
        recyclerCanais.itemAnimator = null
        recyclerCanais.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerCanais.adapter = canalAdapter
        _binding!!.hintCategoriesBack.setOnClickListener(ChannelsClickListener(this, 6))
        // The up-focus link is set only once per fragment instance. restoreState applies the same
        // link under the same flag.
        if (!channelsFocusUpApplied) {
            channelsFocusUpApplied = true
            _binding!!.recyclerCanais.nextFocusUpId = 2131362216
        }
        showCategories()
        // Key events that no view consumed within this root reach UnhandledKeyListener.
        ViewCompat.addOnUnhandledKeyEventListener(_binding!!.root, UnhandledKeyListener(this))
        // Each LiveData gets a LiveChannelsUpdateAction with its own code. The observers are tied
        // to the view lifecycle, so they detach in onDestroyView without manual removal.
        categoryViewModel.categories.observe(viewLifecycleOwner, Observer(LiveChannelsUpdateAction(this, 0)::invoke))
        categoryViewModel.channels.observe(viewLifecycleOwner, Observer(LiveChannelsUpdateAction(this, 1)::invoke))
        categoryViewModel.favoritesVersion.observe(viewLifecycleOwner, Observer(LiveChannelsUpdateAction(this, 3)::invoke))
        categoryViewModel.loadingState.observe(viewLifecycleOwner, Observer(LiveChannelsUpdateAction(this, 2)::invoke))
        styleFavoriteButton()
        // The favorite button's up and left targets differ between TV and touch devices. Right is
        // left to the default search (-1).
        val favoriteUpId = if (!isTvDevice()) 2131362410 else 2131362402
        _binding!!.btnPreviewFavorite.nextFocusUpId = favoriteUpId
        _binding!!.btnPreviewFavorite.nextFocusLeftId = if (isTvDevice()) -1 else 2131362410
        _binding!!.btnPreviewFavorite.nextFocusDownId = 2131362410
        _binding!!.btnPreviewFavorite.nextFocusRightId = -1
        _binding!!.btnPreviewFavorite.setOnClickListener(ChannelsClickListener(this, 5))
        updateFavoriteButton()
        if (_binding != null) {
            updatePreviewFocus()
            // The TV focus listener is installed once per view, guarded by
            // tvFocusListenerInstalled. onDestroyView removes it from the same observer.
            if (!tvFocusListenerInstalled && _binding != null && isTvDevice()) {
                tvFocusListenerInstalled = true
                val tvListener = ChannelsFocusListener(this, 0)
                tvFocusListener = tvListener
                _binding!!.root.viewTreeObserver.addOnGlobalFocusChangeListener(tvListener)
                if (isTvDevice()) {
                    _binding!!.btnPreviewFavorite.setOnKeyListener(PreviewKeyListener(this, 0))
                    _binding!!.btnPreviewFavorite.nextFocusLeftId = -1
                }
            }
        }
        // The OSD layout is looked up inside the player container. On touch devices it is hidden
        // and left unbound, which makes every TV OSD method return early.
        val osdView = _binding?.playerContainer?.findViewById<View>(2131362213)
        if (osdView != null) {
            if (!isTvDevice()) {
                osdView.visibility = View.GONE
                inlineLiveChannelOsdBindingCompat = null
            } else {
                inlineLiveChannelOsdBindingCompat = IncludeInlineLiveChannelOsdBinding.bind(osdView)
                inlineFullscreenOsdVisible = false
                val osdBinding = inlineLiveChannelOsdBindingCompat
                    ?: throw IllegalStateException("OSD n\u00e3o inicializado")
                osdBinding.inlineFullscreenOsd.visibility = View.GONE
            }
        }
        // The mobile controls exist only on touch devices. On TV they are hidden and the binding
        // stays null.
        val mobileView = _binding?.playerContainer?.findViewById<View>(2131362214)
        if (mobileView != null) {
            if (isTvDevice()) {
                mobileView.visibility = View.GONE
                inlineLiveMobileFullscreenBindingCompat = null
            } else {
                inlineLiveMobileFullscreenBindingCompat = IncludeInlineMobileLiveFullscreenBinding.bind(mobileView)
                mobileBarsChromeVisible = false
                mobileView.visibility = View.GONE
                val mobileBinding = inlineLiveMobileFullscreenBindingCompat
                if (mobileBinding != null) {
                    // Groups the brightness and volume bar views that setupPlayerOverlays later
                    // receives as one object.
                    mobileChromeVolumeBrightness = MobileBarsViews(
                        mobileBinding.mobileBarsHideRunnableAnchor,
                        mobileBinding.mobileBarsBrightnessColumn,
                        mobileBinding.mobileBrightnessTrack,
                        mobileBinding.mobileBrightnessFill,
                        mobileBinding.mobileBarsVolumeColumn,
                        mobileBinding.mobileVolumeTrack,
                        mobileBinding.mobileVolumeFill
                    )
                    // Each control gets its own ChannelsClickListener code, so one handler class
                    // can tell back, rewind, fast-forward, play/pause and overlay taps apart.
                    mobileBinding.btnMobileFullscreenBack.setOnClickListener(ChannelsClickListener(this, 0))
                    mobileBinding.btnMobileFullscreenRewind.setOnClickListener(ChannelsClickListener(this, 1))
                    mobileBinding.btnMobileFullscreenFfwd.setOnClickListener(ChannelsClickListener(this, 2))
                    mobileBinding.btnMobileFullscreenPlayPause.setOnClickListener(ChannelsClickListener(this, 3))
                    mobileBinding.mobileFullscreenTouchOverlay.setOnClickListener(ChannelsClickListener(this, 4))
                }
            }
        }
        // Listens to the schedule view's layouts so listings can be fitted to its real height.
        // onDestroyView removes it.
        val txtEpgSchedule = _binding!!.txtEpgSchedule
        val layoutListener = EpgLayoutListener(this)
        epgLayoutListener = layoutListener
        txtEpgSchedule.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        _binding!!.root.post(MainActionRunnable(this, 5))
        // Starts enabled only when the fragment is visible and not hidden. Registering it with
        // viewLifecycleOwner removes it automatically when the view is destroyed.
        val callback = BackPressCallback(this, !isHidden && isVisible)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        backPressedCallback = callback
        updateBackCallback()
    }

    /**
     * A restriction on the selected category wins. If that category's name is restricted, the
     * result depends only on whether its id is unlocked, with a null id checked as empty.
     * Otherwise a stream whose own name is restricted is locked unless its own category id is
     * unlocked. Everything else is playable.
     */
    fun isLocked(stream: LiveStream): Boolean {
        val categoryName = categoryViewModel.selectedCategoryName()
        if (categoryName != null && ParentalControl.isRestricted(categoryName)) {
            val categoryId = categoryViewModel.selectedCategoryId
            return !ParentalControl.isUnlocked(categoryId ?: "")
        }
        if (ParentalControl.isRestricted(stream.nameOrEmpty())) {
            return !ParentalControl.isUnlocked(stream.categoryIdOrEmpty())
        }
        return false
    }

    /**
     * Out-of-range positions do nothing, and items that are not LiveCategory are selected without
     * checks. For a LiveCategory, handleCategoryChange first stops playback that must not
     * continue, and a real change of id relocks parental control. The category is then selected if
     * its id is "-1" (the id categoryIdFor and updateCategoryCounts use for favorites), if it is
     * not restricted, or if it is already unlocked. A locked restricted category is not selected
     * here.
     */
    fun onCategorySelected(position: Int) {
        if (position < 0 || position >= categoriaAdapter.items.size) {
            return
        }
        val item = categoriaAdapter.items.getOrNull(position) ?: return
        if (item !is LiveCategory) {
            categoryViewModel.selectCategory(item)
            return
        }
        val previousId = categoryViewModel.selectedCategoryId
        handleCategoryChange(previousId, item)
        val categoryId = item.categoryId
        // Moving to another category drops the unlock of the previous one, so returning to a
        // restricted category asks again.
        if (previousId != null && previousId != categoryId) {
            ParentalControl.unlockedCategoryId = null
        }
        if (item.categoryId == "-1") {
            categoryViewModel.selectCategory(item)
            return
        }
        if (!ParentalControl.isRestrictedCategory(item.categoryName)) {
            categoryViewModel.selectCategory(item)
            return
        }
        if (ParentalControl.isUnlocked(item.categoryId)) {
            categoryViewModel.selectCategory(item)
        }
    }

    /**
     * Runs before a category switch and is exported to Java as updateSelectedCategory. It does
     * nothing when the id does not change. Playback is stopped when leaving a restricted category,
     * or when the playing stream's name is restricted or the stream is hidden. In that case
     * selectionBlocked is also set, so no pending restore brings the stream back.
     */
    @JvmName("updateSelectedCategory")
    fun handleCategoryChange(previousId: String?, category: LiveCategory) {
        if (category.categoryId == previousId) {
            return
        }
        // The previous category's name is looked up in the view model's category list. A blank or
        // null id, or an id not in that list, gives null, which counts as not restricted.
        val previousName = if (previousId != null && !previousId.isBlank()) {
            categoryViewModel.categories.value
                ?.filterIsInstance<LiveCategory>()
                ?.firstOrNull { it.categoryId == previousId }
                ?.categoryName
        } else {
            null
        }
        // When the old category was not restricted, only a restricted or hidden playing stream
        // justifies stopping. With no stream playing there is nothing to stop.
        if (previousName == null || !ParentalControl.isRestricted(previousName)) {
            val stream = selectedStream ?: return
            if (!ParentalControl.isRestricted(stream.nameOrEmpty()) && !matchesFilter(stream, ExcludedStreams)) {
                return
            }
        }
        if (_binding != null && isAdded) {
            // Blocks later restores, so the stopped stream is not replayed when the screen comes
            // back.
            selectionBlocked = true
            clearSelection()
            stopPlayback()
            val previous = canalAdapter.selectedPosition
            canalAdapter.selectedPosition = -1
            if (previous >= 0) {
                canalAdapter.notifyItemChanged(previous, "selection_changed")
            }
            _binding!!.progressBar.visibility = View.GONE
        }
    }

    /**
     * Runs when the screen comes back. With no pending restore, it either restores what
     * hasSelection still finds, or clears every saved field and resets to the first category. With
     * a pending restore, it saves the current stream, restores at once if a restore already
     * completed, and otherwise queues restorePlayback through scheduleRestore.
     */
    fun restoreState() {
        if (_binding == null || !isAdded) {
            return
        }
        restoreInlineLayout(true, false)
        if (!channelsFocusUpApplied) {
            channelsFocusUpApplied = true
            _binding!!.recyclerCanais.nextFocusUpId = 2131362216
        }
        if (!hasPendingRestore()) {
            if (hasSelection()) {
                restoreSelection(resumePlaybackOnRestore)
                return
            }
            hasSavedSelection = false
            selectionRestored = false
            resumePlaybackOnRestore = false
            focusedSelectedChannelStreamId = Int.MIN_VALUE
            savedStreamId = Int.MIN_VALUE
            savedCategoryId = null
            resetSelection()
            return
        }
        rememberSelection()
        if (selectionRestored && hasSelection()) {
            restoreSelection(resumePlaybackOnRestore)
            return
        }
        scheduleRestore()
    }

    /**
     * False while selectionBlocked is set. Otherwise true when any of the saved flag, saved id,
     * pending fullscreen id or selected stream is set.
     */
    fun hasPendingRestore(): Boolean =
        !selectionBlocked && (hasSavedSelection || savedStreamId != Int.MIN_VALUE ||
            pendingFullscreenStreamId != Int.MIN_VALUE || selectedStream != null)

    /**
     * A restore that runs at once. It prefers savedStreamId over selectedStream and selects the
     * category (the saved one first, then the stream's own) unless it is a locked restricted one.
     * It then scrolls the category list, shows and focuses the channel, and either replays it
     * (startPlayback, only if unlocked) or resumes the existing player. It then marks the
     * selection as restored.
     */
    fun restoreSelection(startPlayback: Boolean) {
        if (_binding == null || !isAdded) {
            return
        }
        showCategories()
        rememberSelection()
        // Int.MIN_VALUE means unset, so the selected stream's id is used when nothing was saved.
        val targetId = savedStreamId.takeIf { it != Int.MIN_VALUE } ?: selectedStream?.streamId
        val stream = targetId?.let { findStream(it) } ?: selectedStream
        val categories = categoryViewModel.categories.value
        if (stream != null && categories != null) {
            val savedCategory = savedCategoryId
            val categoryId = if (savedCategory != null && !savedCategory.isBlank()) {
                savedCategory
            } else {
                stream.categoryIdOrEmpty()
            }
            // Falls back to the stream's own category when the saved category id is not in the
            // current list.
            val category = categories.filterIsInstance<LiveCategory>().firstOrNull { it.categoryId == categoryId }
                ?: categories.filterIsInstance<LiveCategory>()
                    .firstOrNull { it.categoryId == stream.categoryIdOrEmpty() }
            if (category != null) {
                if (!ParentalControl.isRestrictedCategory(category.categoryName) ||
                    ParentalControl.isUnlocked(category.categoryId)
                ) {
                    categoryViewModel.selectCategory(category)
                }
            }
        }
        syncCategorySelection()
        // A selected position of -1 becomes 0, so the category list scrolls to the top.
        val categoryPosition = categoriaAdapter.selectedPosition.coerceAtLeast(0)
        (_binding!!.recyclerCategorias.layoutManager as? LinearLayoutManager)?.scrollToPosition(categoryPosition)
        val streamId = savedStreamId.takeIf { it != Int.MIN_VALUE } ?: selectedStream?.streamId ?: return
        val target = findStream(streamId) ?: selectedStream ?: return
        selectedStream = target
        displayedStream = target
        _binding!!.txtNomeCanal.text = target.nameOrEmpty()
        // When the row is not bound yet, ChannelFocusRunnable is posted to try again after the
        // channel list's pending work.
        if (!focusChannel(streamId)) {
            _binding!!.recyclerCanais.post(ChannelFocusRunnable(this, streamId, 0))
        }
        // A replay clears resumePlaybackOnRestore first, so the same saved state does not replay
        // twice.
        if (startPlayback) {
            resumePlaybackOnRestore = false
            if (!isLocked(target)) {
                playStream(target)
                selectedStream = target
            }
        } else {
            mediaPlayback?.resume()
        }
        showStreamInfo(target)
        selectionRestored = true
    }

    /**
     * Makes sure the controller has its player and attaches it to the PlayerView only when the
     * view holds a different one or none. Returns quietly when there is no controller or no
     * player.
     */
    fun attachPlayer() {
        val playback = mediaPlayback ?: return
        playback.ensurePlayer()
        val player = playback.player ?: return
        if (_binding!!.exoPlayerView.player !== player) {
            _binding!!.exoPlayerView.player = player
        }
    }

    /**
     * Redraws only the OSDs that are showing: the TV OSD in fullscreen, and the mobile controls in
     * mobile fullscreen.
     */
    fun refreshOsd() {
        if (isPlayerFullscreenMode && inlineFullscreenOsdVisible) {
            updateChannelOsd()
        }
        if (isMobileFullscreen() && mobileBarsChromeVisible) {
            updateMobileOsd()
        }
    }

    /**
     * Starts one live stream. A locked stream sets selectionBlocked and resets the whole selection
     * instead. Otherwise the controller is created on first use, the info bar and favorite button
     * update, and cached EPG listings show at once or a fetch starts. The URL is built from the
     * stored username, password and base URL. If any of these is empty or no URL comes back, a
     * toast is shown and nothing plays. The stream is then recorded as last played, unless it is
     * hidden, in which case the stored last-played keys are removed.
     */
    fun playStream(stream: LiveStream) {
        if (isLocked(stream)) {
            selectionBlocked = true
            resetSelection()
            return
        }
        selectionBlocked = false
        // The played channel is the selection now, so no pending restore pass brings another back.
        selectionRestored = true
        // Does nothing after the first call per view. The controller may still be null afterwards
        // if the binding is gone, which the next line handles.
        initPlayer()
        val playback = mediaPlayback ?: return
        displayedStream = stream
        _binding!!.progressBar.visibility = View.VISIBLE
        _binding!!.txtNomeCanal.text = stream.nameOrEmpty()
        updateFavoriteButton()
        // Tries each id variant of the stream in order and stops at the first one with cached
        // listings.
        val cachedListings = LiveUtils.epgIds(stream).firstNotNullOfOrNull { ListingCache.get(it) }
        if (cachedListings != null) {
            epgShownStreamId = stream.streamId
            showEpgListings(cachedListings)
        } else {
            showEpgMessage(getString(2131886179))
            fetchEpg(stream)
        }
        // Mode 0 is MODE_PRIVATE. Missing keys come back as the empty default, and the elvis turns
        // a null into empty as well.
        val prefs = requireActivity().getSharedPreferences("UnitVPrefs", 0)
        val username = prefs.getString("username", "") ?: ""
        val password = prefs.getString("password", "") ?: ""
        val baseUrl = prefs.getString("baseUrl", "") ?: ""
        val streamUrl = if (username.isNotEmpty() && password.isNotEmpty() && baseUrl.isNotEmpty()) {
            LiveUtils.buildStreamUrl(requireContext(), stream, username, password, baseUrl)?.let { Pair(it.url, "") }
        } else {
            null
        }
        if (streamUrl == null) {
            LiveUtils.makeToast(context, getString(2131886593), 1).show()
            return
        }
        val playPrefs = requireActivity().getSharedPreferences("UnitVPrefs", 0)
        val playUsername = playPrefs.getString("username", "") ?: ""
        val playPassword = playPrefs.getString("password", "") ?: ""
        val playBaseUrl = playPrefs.getString("baseUrl", "") ?: ""
        currentStreamUrl = streamUrl
        val loader = playback.streamLoader
        // The loader's three callbacks are rebound to this controller on every play, and they are
        // set before load starts.
        loader.onSuccess = UrlLoadAction(playback, 1)
        loader.onFailure = RetryAction(playback, 1)
        loader.onRetry = PlaybackStateListener(playback, 2)
        // The loader is reset and the player stopped and emptied before the new URL. This way the
        // old stream's recovery state and media items do not carry into the new one.
        loader.reset()
        playback.isPrepared = false
        playback.player?.stop()
        playback.player?.clearMediaItems()
        val url = LiveUtils.buildStreamUrl(playback.context, stream, playUsername, playPassword, playBaseUrl)
        if (url != null) {
            val address = url.url
            playback.currentUrl = address
            loader.load(address, "")
            playback.play(address)
        }
        // Hidden streams leave no trace: the stored last category and stream keys are removed, so
        // restorePlayback cannot pick them from preferences.
        if (matchesFilter(stream, ExcludedStreams)) {
            playPrefs.edit().remove("last_live_category_id").remove("last_live_stream_id").apply()
        } else {
            LiveUtils.saveRecent(stream.streamId, requireContext(), stream.nameOrEmpty())
            playPrefs.edit()
                .putString("last_live_category_id", stream.categoryIdOrEmpty())
                .putString("last_live_stream_id", stream.streamId.toString())
                .apply()
            // Only visible streams reach play history and the view model's played notice.
            categoryViewModel.onChannelPlayed()
        }
        // The registry slot is set only when the view holds an ExoPlayer, so other code reading
        // PlayerUtils sees this player.
        val current = _binding!!.exoPlayerView.player as? ExoPlayer
        if (current != null) {
            PlayerRegistry.activePlayer = current
        }
    }

    /**
     * Updates the name, favorite button and EPG without touching playback. A restricted stream
     * that is still locked gets a message instead of a schedule, and its fetch is cancelled.
     * Cached listings show at once. An active fetch for the stream already on screen is left
     * running. Otherwise a loading message appears and a new fetch starts.
     */
    fun showStreamInfo(stream: LiveStream) {
        if (_binding == null || !isAdded) {
            return
        }
        displayedStream = stream
        _binding!!.txtNomeCanal.text = stream.nameOrEmpty()
        updateFavoriteButton()
        val restricted = ParentalControl.isRestricted(stream.nameOrEmpty())
        val unlocked = ParentalControl.isUnlocked(stream.categoryIdOrEmpty())
        if (restricted && !unlocked) {
            epgFetchJob?.cancel()
            epgShownStreamId = Int.MIN_VALUE
            showEpgMessage(getString(2131886178))
            return
        }
        val cachedListings = LiveUtils.epgIds(stream).firstNotNullOfOrNull { ListingCache.get(it) }
        if (cachedListings != null) {
            epgShownStreamId = stream.streamId
            showEpgListings(cachedListings)
            return
        }
        // Avoids restarting a fetch that is still running for the same stream, for example when
        // restore and play both call this in a row.
        if (stream.streamId == epgShownStreamId) {
            val job = epgFetchJob
            if (job != null && job.isActive) {
                return
            }
        }
        showEpgMessage(getString(2131886179))
        fetchEpg(stream)
    }

    /**
     * Does nothing while focus cannot be requested or the category list is empty. Clamping happens
     * in focusPosition.
     */
    fun focusCategory(position: Int) {
        if (canRequestFocus() && categoriaAdapter.items.size > 0) {
            focusPosition(_binding!!.recyclerCategorias, position, categoriaAdapter.items.size)
        }
    }

    /**
     * A full reset. It increments focusGeneration to drop queued focus work, clears the fragment's
     * selection and stops the player, clears the view model's selection and the list highlight,
     * then selects row 0 and runs it through onCategorySelected so the same parental rules apply.
     */
    fun resetSelection() {
        if (_binding == null || !isAdded) {
            return
        }
        focusGeneration++
        clearSelection()
        stopPlayback()
        categoryViewModel.clearSelection()
        val previous = canalAdapter.selectedPosition
        canalAdapter.selectedPosition = -1
        if (previous >= 0) {
            canalAdapter.notifyItemChanged(previous, "selection_changed")
        }
        categoriaAdapter.select(0)
        onCategorySelected(0)
    }

    /**
     * Focuses a channel row, with the channel adapter's size as the clamp bound.
     */
    fun focusChannelPosition(view: RecyclerView, position: Int) {
        focusPosition(view, position, canalAdapter.items.size)
    }

    /**
     * Builds the category badge counts once and caches them on the view model: a count per
     * category id, "-2" for all streams, "-1" for favorites that are not hidden (added only when
     * above 0), and "play_history" (added only when not empty). For example, three streams in "7",
     * two in "9" and one favorite give {"7":3, "9":2, "-2":allStreams size, "-1":1}. The adapter
     * is updated only when the map differs from the last one, and the update is postponed while a
     * focus lock is active.
     */
    fun updateCategoryCounts() {
        if (_binding == null) {
            return
        }
        val viewModel = categoryViewModel
        val counts: Map<String, Int>
        if (viewModel.catalog.isEmpty()) {
            counts = emptyMap()
        } else {
            var cached = viewModel.categoryCounts
            if (cached == null) {
                val catalog = viewModel.catalog
                // LinkedHashMap keeps the order in which category ids first appear in the catalog.
                // Streams without a category are counted under the empty id.
                cached = LinkedHashMap(catalog.groupingBy { it.categoryIdOrEmpty() }.eachCount())
                cached["-2"] = viewModel.allStreams().size
                val favorites = FavoritesStore.getFavorites(viewModel.getApplication<Application>())
                val favoriteCount = catalog.count {
                    favorites.contains(it.streamId.toString()) && !matchesFilter(it, ExcludedStreams)
                }
                if (favoriteCount > 0) {
                    cached["-1"] = favoriteCount
                }
                val historySize = LiveUtils.playHistory(viewModel.getApplication<Application>(), viewModel.catalog).size
                if (historySize > 0) {
                    cached["play_history"] = historySize
                }
                viewModel.categoryCounts = cached
            }
            counts = cached
        }
        // Map equality compares contents, so a rebuilt but identical map does not redraw the
        // badges.
        if (counts != lastCategoryCounts) {
            // Changing badges during a focus lock could rebind rows under the focused channel. The
            // update is retried 600 ms later, and the cached counts are compared again then.
            if (isFocusLocked()) {
                // Postpone the badge refresh while a channel focus lock is active.
                _binding!!.root.removeCallbacks(categoryCountsRunnable)
                _binding!!.root.postDelayed(categoryCountsRunnable, 600L)
                return
            }
            lastCategoryCounts = counts
            categoriaAdapter.setCounts(counts)
        }
    }

    /**
     * Clamps position into 0 to count-1, scrolls there so the row gets laid out, then posts
     * DeferredActionRunnable with a new generation to request focus. For example, position 12 with
     * 10 items focuses row 9. An empty list focuses the RecyclerView itself.
     */
    fun focusPosition(view: RecyclerView, position: Int, count: Int) {
        if (!canRequestFocus()) {
            return
        }
        if (count <= 0) {
            view.requestFocus()
            return
        }
        // Pre-increment: this request's generation is the new value, and any runnable queued with
        // an older one gives up.
        val generation = ++focusGeneration
        val target = position.coerceIn(0, count - 1)
        (view.layoutManager as? LinearLayoutManager)?.scrollToPosition(target)
        view.post(DeferredActionRunnable(this, generation, view, target))
    }

    /** Applies searchQuery to the list for the search field; resetPage is passed on as keepFocus. */
    fun filterChannels(resetPage: Boolean) = refreshChannelList(resetPage)

    /**
     * With a search term it filters all streams and sorts them with TitleNormalizer. Without one
     * it filters only the current category's streams. The update is posted when the RecyclerView
     * is in the middle of layout, since changing adapter data during layout makes RecyclerView
     * throw IllegalStateException.
     */
    fun refreshChannelList(keepFocus: Boolean) {
        val streams = if (!channelsSearchTerm.isBlank()) {
            TitleNormalizer.sortList(AppHelpers.filterStreams(searchQuery, categoryViewModel.allStreams())) as List<LiveStream>
        } else {
            AppHelpers.filterStreams(searchQuery, currentCategoryStreams)
        }
        val recyclerCanais = _binding!!.recyclerCanais
        val update = ChannelListUpdate(this, streams, keepFocus)
        if (recyclerCanais.isComputingLayout) {
            recyclerCanais.post(update)
            return
        }
        update.run()
    }

    /**
     * Exported to Java as currentCategoryIndex. It prefers the category row that holds focus now
     * and remembers it. Otherwise it uses the last remembered row if still in range, and otherwise
     * the adapter's selected row, with -1 mapped to 0.
     */
    @JvmName("currentCategoryIndex")
    fun currentCategoryPosition(): Int {
        var focusedPosition = -1
        val currentFocus = activity?.currentFocus
        if (currentFocus != null) {
            if (isDescendantOf(currentFocus, _binding!!.recyclerCategorias)) {
                val recyclerCategorias = _binding!!.recyclerCategorias
                val itemView = recyclerCategorias.findContainingItemView(currentFocus)
                val holder = if (itemView == null) null else recyclerCategorias.getChildViewHolder(itemView)
                if (holder != null) {
                    // bindingAdapterPosition is -1 (NO_POSITION) while an adapter update is
                    // pending. That row is then not trusted.
                    val position = holder.bindingAdapterPosition
                    if (position != -1) {
                        focusedPosition = position
                    }
                }
            }
        }
        if (focusedPosition >= 0) {
            lastFocusedCategoryPosition = focusedPosition
        }
        val last = lastFocusedCategoryPosition
        if (last >= 0 && last < categoriaAdapter.items.size) {
            return last
        }
        return categoriaAdapter.selectedPosition.coerceAtLeast(0)
    }

    /**
     * Takes every focus trait off the preview layer but keeps it clickable. Focus is also cleared
     * from both lists, so no list row stays focused behind the fullscreen player.
     */
    fun disablePreviewFocus() {
        val binding = _binding ?: return
        val previewTouchLayer = binding.previewTouchLayer
        previewTouchLayer.clearFocus()
        previewTouchLayer.foreground = null
        previewTouchLayer.background = null
        previewTouchLayer.isFocusable = false
        previewTouchLayer.isFocusableInTouchMode = false
        previewTouchLayer.isClickable = true
        previewTouchLayer.setOnKeyListener(null)
        // findFocus returns null when the list holds no focus, so the safe call makes this a no-op
        // then.
        _binding!!.recyclerCanais.findFocus()?.clearFocus()
        _binding!!.recyclerCategorias.findFocus()?.clearFocus()
    }

    /**
     * The list the user sees: search results across all streams, or the view model's channels,
     * falling back to currentCategoryStreams. switchChannel steps through it and the OSDs number
     * channels by their index in it.
     */
    fun displayedStreams(): List<LiveStream> {
        if (!channelsSearchTerm.isBlank()) {
            return TitleNormalizer.sortList(AppHelpers.filterStreams(searchQuery, categoryViewModel.allStreams())) as List<LiveStream>
        }
        return categoryViewModel.channels.value ?: currentCategoryStreams
    }

    /**
     * Three states. On TV inline, the preview is focusable with a focus drawable and a key
     * listener, unless a channel focus restore is running, in which case it stays unfocusable so
     * it cannot take focus from the row. In fullscreen all focus is stripped. On touch inline it
     * is unfocusable.
     */
    fun updatePreviewFocus() {
        val binding = _binding ?: return
        val previewTouchLayer = binding.previewTouchLayer
        if (isTvDevice() && !isPlayerFullscreenMode) {
            if (channelFocusRestoreActive) {
                previewTouchLayer.isFocusable = false
                previewTouchLayer.isFocusableInTouchMode = false
                previewTouchLayer.foreground = null
                previewTouchLayer.setOnKeyListener(null)
                return
            }
            previewTouchLayer.isFocusable = true
            previewTouchLayer.isFocusableInTouchMode = false
            previewTouchLayer.isClickable = true
            previewTouchLayer.foreground = ContextCompat.getDrawable(requireContext(), 2131231023)
            val backgroundTarget = _binding!!.previewTouchLayer
            val value = TypedValue()
            // resolveAttribute returns false when the theme lacks the attribute. The background is
            // then left unchanged.
            if (requireContext().theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)) {
                backgroundTarget.setBackgroundResource(value.resourceId)
            }
            // -1 (NO_ID) leaves left and right to the default focus search, while down and up get
            // fixed targets.
            previewTouchLayer.nextFocusLeftId = -1
            previewTouchLayer.nextFocusDownId = 2131361949
            previewTouchLayer.nextFocusUpId = 2131362216
            previewTouchLayer.nextFocusRightId = -1
            previewTouchLayer.setOnKeyListener(PreviewKeyListener(this, 1))
            return
        }
        if (isPlayerFullscreenMode) {
            disablePreviewFocus()
            return
        }
        previewTouchLayer.isFocusable = false
        previewTouchLayer.isFocusableInTouchMode = false
        previewTouchLayer.foreground = null
        previewTouchLayer.setOnKeyListener(null)
    }

    /**
     * Favorites take priority: a non-negative id found in the favorites store maps to "-1", even
     * when the stream has its own category. Otherwise the stream's own category id is returned,
     * looked up with findStream when no stream is passed. Blank or unknown gives null. For
     * example, favorited id 42 gives "-1", while id 42 not favorited in category "7" gives "7".
     */
    fun categoryIdFor(streamId: Int, stream: LiveStream?): String? {
        val favorite = if (streamId != Int.MIN_VALUE && streamId >= 0) {
            FavoritesStore.getFavorites(requireContext()).contains(streamId.toString())
        } else {
            false
        }
        if (favorite) {
            return "-1"
        }
        val target = stream ?: findStream(streamId) ?: return null
        val categoryId = target.categoryIdOrEmpty()
        if (!categoryId.isBlank()) {
            return categoryId
        }
        return null
    }

    /**
     * Touch devices only. It applies the text size, medium font and vertical padding that the TV
     * layout does not get.
     */
    fun styleFavoriteButton() {
        if (_binding != null && !isTvDevice()) {
            val btnPreviewFavorite = _binding!!.btnPreviewFavorite
            btnPreviewFavorite.setTextSize(0, resources.getDimensionPixelSize(2131165274).toFloat())
            btnPreviewFavorite.typeface = Typeface.create("sans-serif-medium", 0)
            btnPreviewFavorite.includeFontPadding = true
            // Six density-independent pixels. For example, density 3.0 gives 18 px of top and
            // bottom padding.
            val verticalPadding = (resources.displayMetrics.density * 6.0f).toInt()
            btnPreviewFavorite.setPadding(
                btnPreviewFavorite.paddingLeft,
                verticalPadding,
                btnPreviewFavorite.paddingRight,
                verticalPadding
            )
        }
    }

    /**
     * Brings focus back to one channel row after fullscreen or a restore. It cancels earlier
     * restore work, clears any search so the row can be listed, locks focus for 1400 ms, selects
     * the stream's category, and installs a focus listener plus a channels observer that carries
     * the id. It then scrolls toward the row and posts a retrying focus attempt after 120 ms. At
     * 1400 ms a closing task focuses the row again if it is still the target and tears everything
     * down through onChannelFocusRestored.
     */
    fun restoreChannelFocus(streamId: Int) {
        if (_binding == null || streamId <= 0) {
            return
        }
        cancelFocusRestore()
        cancelRestoreSelection()
        // A search result list might not contain the row, so the search is emptied here and in the
        // activity's search field.
        if (!channelsSearchTerm.isBlank()) {
            channelsSearchTerm = ""
            (activity as? MainActivity)?.clearSearchText()
        }
        // While this is set, updatePreviewFocus keeps the preview unfocusable. The next line makes
        // it unfocusable at once.
        channelFocusRestoreActive = true
        _binding!!.previewTouchLayer.isFocusable = false
        // Same 1400 ms as the closing task below, so the lock and the restore end together.
        lockFocus(streamId, 1400L)
        savedStreamId = streamId
        focusedSelectedChannelStreamId = streamId
        val stream = findStream(streamId)
        if (stream != null) {
            selectedStream = stream
            displayedStream = stream
            selectCategoryFor(stream)
        }
        val binding = _binding
        if (binding != null && restoreFocusListener == null) {
            val listener = ChannelsFocusListener(this, 1)
            restoreFocusListener = listener
            binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(listener)
        }
        _binding!!.recyclerCanais.requestFocus()
        centerChannel(streamId, null)
        // Removing first keeps a single restore observer on the channels LiveData, even when
        // restores follow each other quickly.
        removeChannelsObserver()
        val observer = ChannelListObserver(this, streamId)
        channelsObserver = observer
        categoryViewModel.channels.observe(viewLifecycleOwner, observer)
        val generation = ++focusGeneration
        val restoreBinding = _binding
        if (restoreBinding != null) {
            focusRestoreAttempts = 0
            // The first focus attempt runs after 120 ms under a fresh generation, which cancels
            // any earlier queued focus work.
            // The runnable re-posts itself through the holder while the row is still missing.
            val holder = Ref.ObjectRef<Runnable>()
            // The runnable gets the holder so it can post itself again through holder.element,
            // which is set right after it is built.
            val restoreRunnable = DeferredActionRunnable(this, generation, streamId, holder)
            holder.element = restoreRunnable
            focusRestoreRunnable = restoreRunnable
            restoreBinding.root.postDelayed(restoreRunnable, 120L)
        }
        // After the lock the restore ends: the row is focused once more if it is still the target.
        val task = Runnable {
            if (focusedSelectedChannelStreamId == streamId) {
                focusChannel(streamId)
            }
            onChannelFocusRestored(streamId)
        }
        // The closing task is also kept in restoreSelectionTask, so cancelRestoreSelection can
        // remove it earlier.
        _binding!!.root.postDelayed(task, 1400L)
        restoreSelectionTask = task
    }

    /**
     * Chooses the stream to bring back and then plays or resumes it. The first candidate id that
     * exists and is not locked wins, and its category is selected when that category does not
     * already list it. If the target cannot be resolved yet, it retries twice 80 ms apart and then
     * falls back to focusing a category. In fullscreen a still-attached player of the same stream
     * is reattached. A pending resume replays. Otherwise an already-loaded same stream resumes and
     * anything else is played.
     */
    fun restorePlayback(fullscreen: Boolean) {
        if (_binding == null || !isAdded) {
            return
        }
        restoreFullscreen = fullscreen
        if (selectionBlocked) {
            resetSelection()
            return
        }
        showCategories()
        // Candidates in priority order: pending fullscreen id (fullscreen only), saved id,
        // selected, displayed, the adapter's selected row, then the last played id in preferences.
        // For example, saved 42, selected 42 and stored "17" give [42, 42, 17], which distinct
        // turns into [42, 17], and 42 is tried first.
        val candidates = ArrayList<Int>()
        if (fullscreen) {
            val fullscreenId = pendingFullscreenStreamId
            if (fullscreenId != Int.MIN_VALUE) {
                candidates.add(fullscreenId)
            }
        }
        val savedId = savedStreamId
        if (savedId != Int.MIN_VALUE) {
            candidates.add(savedId)
        }
        selectedStream?.let { candidates.add(it.streamId) }
        displayedStream?.let { candidates.add(it.streamId) }
        if (_binding != null) {
            val position = canalAdapter.selectedPosition
            if (position >= 0) {
                canalAdapter.streamIdAt(position)?.let { candidates.add(it) }
            }
        }
        // The stored id is trimmed and parsed. A value that is not a number is skipped instead of
        // failing.
        val lastStreamId = requireActivity().getSharedPreferences("UnitVPrefs", 0)
            .getString("last_live_stream_id", null)
        if (lastStreamId != null) {
            lastStreamId.trim().toIntOrNull()?.let { candidates.add(it) }
        }
        val streamId = candidates.distinct().firstOrNull { id ->
            val candidate = findStream(id)
            candidate != null && !isLocked(candidate)
        }
        if (streamId == null) {
            syncCategorySelection()
            val position = categoriaAdapter.selectedPosition
            focusCategory(if (position >= 0) position else 0)
            return
        }
        val initialStream = findStream(streamId)
        if (initialStream != null) {
            val categories = categoryViewModel.categories.value
            if (categories != null) {
                val categoryId = categoryIdFor(initialStream.streamId, initialStream)
                if (categoryId != null) {
                    val selectedId = categoryViewModel.selectedCategoryId
                    val channels = categoryViewModel.channels.value
                    // If the chosen category is already selected and its list holds the stream,
                    // the category is not selected again, so the list is not reloaded.
                    val alreadyListed = selectedId == categoryId && channels != null &&
                        channels.any { it.streamId == initialStream.streamId }
                    if (!alreadyListed) {
                        val category = categories.filterIsInstance<LiveCategory>()
                            .firstOrNull { it.categoryId == categoryId }
                        if (category != null) {
                            if (!ParentalControl.isRestrictedCategory(category.categoryName) ||
                                ParentalControl.isUnlocked(category.categoryId)
                            ) {
                                if (selectedId != category.categoryId) {
                                    categoryViewModel.selectCategory(category)
                                } else if (channels == null || channels.none { it.streamId == initialStream.streamId }) {
                                    categoryViewModel.selectCategory(category)
                                }
                            }
                        }
                    }
                }
            }
        }
        syncCategorySelection()
        val categoryPosition = categoriaAdapter.selectedPosition.coerceAtLeast(0)
        (_binding!!.recyclerCategorias.layoutManager as? LinearLayoutManager)?.scrollToPosition(categoryPosition)
        val listed = (categoryViewModel.channels.value ?: emptyList()).firstOrNull { it.streamId == streamId }
        val target: LiveStream
        if (listed == null) {
            if (initialStream == null) {
                // Post-increment: values 0 and 1 pass, so at most two retries run, 80 ms apart.
                // The third failure resets the count and focuses a category.
                if (canRequestFocus() && restorePlaybackRetries++ < 2) {
                    _binding!!.recyclerCanais.postDelayed({ restorePlayback(fullscreen) }, 80L)
                    return
                }
                restorePlaybackRetries = 0
                syncCategorySelection()
                val position = categoriaAdapter.selectedPosition
                focusCategory(if (position >= 0) position else 0)
                return
            }
            target = initialStream
        } else {
            target = listed
        }
        restorePlaybackRetries = 0
        // Only non-fullscreen restores are blocked here. Candidates were already filtered by
        // isLocked, so this catches a target that differs from the filtered candidate.
        if (!fullscreen && isLocked(target)) {
            selectionBlocked = true
            resetSelection()
            return
        }
        initPlayer()
        selectedStream = target
        displayedStream = target
        _binding!!.txtNomeCanal.text = target.nameOrEmpty()
        // Returning from fullscreen locks focus on this row for 1400 ms, the same span
        // restoreChannelFocus uses at the end.
        if (fullscreen) {
            focusedSelectedChannelStreamId = streamId
            lockFocus(streamId, 1400L)
        }
        pendingFullscreenStreamId = Int.MIN_VALUE
        pendingFullscreenCategoryId = null
        // Read before the fullscreen branch clears resumePlaybackOnRestore. A fullscreen restore
        // never uses the resume flag.
        val resumeOnShow = resumePlaybackOnRestore && !fullscreen
        if (fullscreen) {
            resumePlaybackOnRestore = false
            // Counts as having a player when the view holds one and the registry does too, or when
            // ensurePlayer can supply one.
            val hasPlayer = if (_binding!!.exoPlayerView.player != null) {
                if (PlayerRegistry.activePlayer == null) {
                    var player: ExoPlayer? = null
                    val playback = mediaPlayback
                    if (playback != null) {
                        playback.ensurePlayer()
                        player = playback.player
                    }
                    player != null
                } else {
                    true
                }
            } else {
                false
            }
            val current = selectedStream
            val sameStream = current != null && current.streamId == streamId
            if (hasPlayer && sameStream) {
                attachPlayer()
                mediaPlayback?.resume()
                _binding!!.progressBar.visibility = View.GONE
            } else {
                playStream(target)
            }
        } else if (resumeOnShow) {
            resumePlaybackOnRestore = false
            if (!isLocked(target)) {
                playStream(target)
                selectedStream = target
            }
        } else {
            val current = selectedStream
            // The same stream with a registered player or a recorded URL is only resumed. Anything
            // else is played from the start.
            if (current != null && current.streamId == streamId &&
                (PlayerRegistry.activePlayer != null || currentStreamUrl != null)
            ) {
                mediaPlayback?.resume()
                _binding!!.progressBar.visibility = View.GONE
            } else {
                playStream(target)
            }
        }
        showStreamInfo(target)
        selectionRestored = true
        // A fullscreen restore ends by moving focus back to the restored row.
        if (fullscreen) {
            restoreChannelFocus(streamId)
        }
    }

    /** Leaves the inline fullscreen layout and puts the panels back. */
    fun restoreInlineLayout(
        force: Boolean = false,
        restoreTopBar: Boolean = true,
        clearPreviewFocus: Boolean = false
    ) {
        // Nothing to do without a binding. Unless force is set, it also returns early when the
        // layout is already inline.
        val binding = _binding ?: return
        // The saved snapshots count as fullscreen too, so a layout whose flag was already cleared
        // is still put back.
        val wasFullscreen = isPlayerFullscreenMode || savedRootConstraints != null || savedShellConstraints != null
        val needsRestore = wasFullscreen ||
            binding.leftPanel.visibility != View.VISIBLE ||
            _binding!!.channelInfoBar.visibility != View.VISIBLE
        if (!force && !needsRestore) {
            return
        }
        hideChannelOsd()
        hideMobileFullscreen()
        removeVideoSizeListener()
        isPlayerFullscreenMode = false
        val rootConstraints = savedRootConstraints
        if (rootConstraints != null) {
            rootConstraints.applyTo(_binding!!.root)
        } else {
            // Without a snapshot, it rebuilds a default: the right panel starts at another view's
            // start and meets the parent's top, end and bottom.
            val fallback = ConstraintSet()
            fallback.clone(_binding!!.root)
            fallback.clear(2131362419, ConstraintSet.START)
            fallback.clear(2131362419, ConstraintSet.TOP)
            fallback.clear(2131362419, ConstraintSet.END)
            fallback.clear(2131362419, ConstraintSet.BOTTOM)
            fallback.connect(2131362419, ConstraintSet.START, 2131362154, ConstraintSet.START)
            fallback.connect(2131362419, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            fallback.connect(2131362419, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            fallback.connect(2131362419, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            fallback.applyTo(_binding!!.root)
        }
        val shellParams = savedShellLayoutParams
        if (shellParams != null) {
            _binding!!.canaisPlayerShell.layoutParams = shellParams
        }
        val shellConstraints = savedShellConstraints
        if (shellConstraints != null) {
            shellConstraints.applyTo(_binding!!.canaisPlayerShell)
        } else {
            // The shell fallback pins the player to the parent's start, top and end with a 16:9
            // ratio in place of the fullscreen stretch.
            val fallback = ConstraintSet()
            fallback.clone(_binding!!.canaisPlayerShell)
            fallback.clear(2131362393, ConstraintSet.START)
            fallback.clear(2131362393, ConstraintSet.TOP)
            fallback.clear(2131362393, ConstraintSet.END)
            fallback.clear(2131362393, ConstraintSet.BOTTOM)
            fallback.connect(2131362393, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            fallback.connect(2131362393, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            fallback.connect(2131362393, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            fallback.getConstraint(2131362393).layout.dimensionRatio = "16:9"
            fallback.applyTo(_binding!!.canaisPlayerShell)
        }
        // Clearing the snapshots is what makes later checks see the layout as inline.
        savedRootConstraints = null
        savedShellLayoutParams = null
        savedShellConstraints = null
        _binding!!.leftPanel.visibility = View.VISIBLE
        _binding!!.channelInfoBar.visibility = View.VISIBLE
        // clearPreviewFocus makes the preview unfocusable while a channel restore follows.
        // Otherwise updatePreviewFocus picks the normal state.
        if (clearPreviewFocus) {
            _binding!!.previewTouchLayer.isFocusable = false
            _binding!!.previewTouchLayer.clearFocus()
        } else {
            updatePreviewFocus()
        }
        _binding!!.previewTouchLayer.isClickable = true
        _binding!!.exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        // The top bar comes back only if this call really left fullscreen and the caller asked for
        // it. Hiding passes false.
        if (restoreTopBar && wasFullscreen) {
            activity?.findViewById<View>(2131362109)?.visibility = originalTertiaryBarVisibility
        }
    }

    /**
     * Ids of 0 or below are ignored and leave any current lock as it is. For example,
     * lockFocus(42, 600) locks stream 42 for 600 ms from now.
     */
    fun lockFocus(streamId: Int, durationMs: Long) {
        if (streamId <= 0) {
            return
        }
        lockedFocusStreamId = streamId
        selectedChannelFocusLockUntilMs = SystemClock.elapsedRealtime() + durationMs
    }

    /**
     * Handles the empty case the same way as restoreState. With a pending restore, it saves the
     * current selection, syncs the category highlight and posts restorePlaybackRunnable after
     * removing any queued copy. The restore counts as fullscreen when a pending fullscreen id
     * exists.
     */
    fun scheduleRestore() {
        if (_binding == null || !isAdded) {
            return
        }
        val pending = hasPendingRestore()
        if (!pending) {
            if (hasSelection()) {
                restoreSelection(resumePlaybackOnRestore)
                return
            }
            _binding!!.root.removeCallbacks(restorePlaybackRunnable)
            hasSavedSelection = false
            selectionRestored = false
            resumePlaybackOnRestore = false
            focusedSelectedChannelStreamId = Int.MIN_VALUE
            savedStreamId = Int.MIN_VALUE
            savedCategoryId = null
            resetSelection()
            return
        }
        selectionRestored = false
        rememberSelection()
        syncCategorySelection()
        _binding!!.root.removeCallbacks(restorePlaybackRunnable)
        restoreFullscreen = pendingFullscreenStreamId != Int.MIN_VALUE
        _binding!!.root.post(restorePlaybackRunnable)
    }

    /**
     * Acts only in fullscreen and only when the view holds an ExoPlayer. The previous listener is
     * removed first, so this method leaves at most one attached. The current size fills
     * videoResolution at once, because the listener only hears later changes. A 0 width or height
     * leaves it empty.
     */
    fun attachVideoSizeListener() {
        if (!isPlayerFullscreenMode) {
            return
        }
        val player = _binding!!.exoPlayerView.player as? ExoPlayer ?: return
        removeVideoSizeListener()
        val listener = PlayerEventListener(this, 3)
        player.addListener(listener)
        videoSizeListener = listener
        val videoSize = player.videoSize
        val width = videoSize.width
        if (width > 0) {
            val height = videoSize.height
            if (height > 0) {
                videoResolution = "${width}x$height"
            }
        }
    }

    /**
     * Handles back or left from the channel column and is exported to Java as
     * handleBackNavigation. It returns false so others handle the key when the layout is
     * fullscreen or focus is outside the channel list and its column. Otherwise it shows the
     * categories, focuses the current category row when focus can move, and reports the key as
     * consumed.
     */
    @JvmName("handleBackNavigation")
    fun moveFocusToCategories(): Boolean {
        if (_binding == null || !isAdded || isPlayerFullscreenMode) {
            return false
        }
        if (!_binding!!.recyclerCanais.hasFocus()) {
            val currentFocus = requireActivity().currentFocus ?: return false
            if (!isDescendantOf(currentFocus, _binding!!.channelsColumn)) {
                return false
            }
        }
        if (canRequestFocus()) {
            showCategories()
            focusCategory(currentCategoryPosition())
        }
        return true
    }

    /**
     * Acts only for the row being restored: streamId must be positive and equal
     * focusedSelectedChannelStreamId. When the row exists, ChannelScrollTask starts, posted if the
     * list is mid-layout, and the method returns true. Every other path returns false and also
     * passes false to onResult.
     */
    fun centerChannel(streamId: Int, onResult: ((Boolean) -> Unit)?): Boolean {
        if (_binding != null && streamId > 0 && focusedSelectedChannelStreamId == streamId) {
            if (!canRequestFocus()) {
                onResult?.invoke(false)
                return false
            }
            _binding!!.previewTouchLayer.clearFocus()
            val position = canalAdapter.positionOf(streamId)
            if (position >= 0) {
                syncCategorySelection()
                val recyclerCanais = _binding!!.recyclerCanais
                val task = ChannelScrollTask(streamId, position, onResult, this, recyclerCanais)
                if (recyclerCanais.isComputingLayout) {
                    recyclerCanais.post { task.start() }
                } else {
                    task.start()
                }
                return true
            }
            onResult?.invoke(false)
            return false
        }
        onResult?.invoke(false)
        return false
    }

    /**
     * Handles right or back from the category column and is exported to Java as
     * handleBackFromCategories. It cancels categoryJob, selects the category the user moved focus
     * to (running onCategorySelected when it differs from the view model's), and then focuses the
     * shown or selected channel. It returns false when fullscreen or when focus is outside the
     * category list.
     */
    @JvmName("handleBackFromCategories")
    fun moveFocusToChannels(): Boolean {
        if (_binding == null || !isAdded || isPlayerFullscreenMode) {
            return false
        }
        val currentFocus = requireActivity().currentFocus
        if (!_binding!!.recyclerCategorias.hasFocus()) {
            if (currentFocus == null) {
                return false
            }
            if (!isDescendantOf(currentFocus, _binding!!.recyclerCategorias)) {
                return false
            }
        }
        categoryJob?.cancel()
        val position = currentCategoryPosition()
        if (position != categoriaAdapter.selectedPosition) {
            categoriaAdapter.select(position)
        }
        val item = categoriaAdapter.items.getOrNull(position)
        if (item != null && categoryViewModel.selectedCategoryId != item.categoryId) {
            onCategorySelected(position)
        }
        focusSelectedChannel()
        return true
    }

    /**
     * Non-empty listings are stored, epgVisibleLines is reset to 0 so the next render draws fresh,
     * and a MainActionRunnable is posted on the schedule view. Null or empty listings show a
     * "schedule not available" message instead. Does nothing once the view is gone.
     */
    fun showEpgListings(listings: List<EpgListing>?) {
        if (view == null) {
            return
        }
        if (listings != null && listings.isNotEmpty()) {
            epgListings = listings
            epgVisibleLines = 0
            _binding!!.txtEpgSchedule.post(MainActionRunnable(this, 1))
            refreshOsd()
            return
        }
        epgListings = null
        epgVisibleLines = 0
        showEpgMessage("Programa\u00e7\u00e3o n\u00e3o dispon\u00edvel")
    }

    /**
     * Cancels any earlier fetch, so only the latest stream's result can land. The job runs in the
     * view lifecycle scope, so destroying the view cancels it as well.
     */
    fun fetchEpg(stream: LiveStream) {
        val prefs = requireActivity().getSharedPreferences("UnitVPrefs", 0)
        val username = prefs.getString("username", "") ?: ""
        val password = prefs.getString("password", "") ?: ""
        val streamId = stream.streamId
        val epgIds = LiveUtils.epgIds(stream)
        lastEpgFetchedStreamId = streamId
        epgFetchJob?.cancel()
        epgFetchJob = viewLifecycleOwner.lifecycleScope.launch(
            block = EpgFetchTask(this, streamId, username, password, epgIds)
        )
    }

    /** The key and focus entry points under the names the main screen and BackPressCallback call. */
    fun handleDpadLeft(): Boolean = moveFocusToCategories()
    fun handleDpadRight(): Boolean = moveFocusToChannels()
    fun handleKeyEvent(event: KeyEvent): Boolean = handleFullscreenKey(event)
    fun focusChannelList(): Boolean = focusPlayingChannel()

    /**
     * All must hold: a binding, attached, visible, not hidden, and a root that isShown, which also
     * checks every ancestor's visibility.
     */
    fun canRequestFocus(): Boolean {
        val binding = _binding ?: return false
        return isAdded && isVisible && !isHidden && binding.root.isShown
    }

    /** Whether the live content is on screen (MainActivity's key handling asks this). */
    fun isContentVisible(): Boolean = canRequestFocus()

    /**
     * TV fullscreen only. It fills the OSD, shows it and restarts the auto-hide. The old hide
     * runnable is removed before a new one is posted, so only the latest delay counts.
     */
    fun showChannelOsd() {
        if (!isTvDevice() || _binding == null || !isPlayerFullscreenMode || inlineLiveChannelOsdBindingCompat == null) {
            return
        }
        updateChannelOsd()
        val osdBinding = inlineLiveChannelOsdBindingCompat
            ?: throw IllegalStateException("OSD n\u00e3o inicializado")
        val inlineFullscreenOsd = osdBinding.inlineFullscreenOsd
        inlineFullscreenOsd.visibility = View.VISIBLE
        inlineFullscreenOsdVisible = true
        val previousHide = inlineFullscreenOsdHideRunnable
        if (previousHide != null) {
            inlineFullscreenOsd.removeCallbacks(previousHide)
        }
        val hideRunnable = MainActionRunnable(this, 9)
        inlineFullscreenOsdHideRunnable = hideRunnable
        inlineFullscreenOsd.postDelayed(hideRunnable, LIVE_CHANNEL_OSD_AUTO_HIDE_MS)
    }

    /**
     * Removes the closing task of restoreChannelFocus, if one is queued, and forgets it.
     */
    fun cancelRestoreSelection() {
        val task = restoreSelectionTask
        if (task != null) {
            _binding?.root?.removeCallbacks(task)
        }
        restoreSelectionTask = null
    }

    /**
     * Exported to Java as showControls. Mobile fullscreen only: it fills the controls, shows them
     * and restarts the auto-hide the same way showChannelOsd does.
     */
    @JvmName("showControls")
    fun showMobileChrome() {
        if (!isMobileFullscreen()) {
            return
        }
        val mobileBinding = inlineLiveMobileFullscreenBindingCompat ?: return
        updateMobileOsd()
        mobileBinding.mobileFullscreenChrome.visibility = View.VISIBLE
        mobileBarsChromeVisible = true
        val previousHide = mobileBarsHideRunnable
        if (previousHide != null) {
            mobileBinding.mobileBarsHideRunnableAnchor.removeCallbacks(previousHide)
        }
        val hideRunnable = MainActionRunnable(this, 10)
        mobileBarsHideRunnable = hideRunnable
        mobileBinding.mobileBarsHideRunnableAnchor.postDelayed(hideRunnable, MOBILE_FULLSCREEN_BARS_AUTO_HIDE_MS)
    }

    /**
     * Removes the retrying focus runnable from both views it may be queued on and resets the retry
     * counter.
     */
    fun cancelFocusRestore() {
        val restoreRunnable = focusRestoreRunnable
        if (restoreRunnable != null) {
            _binding?.root?.removeCallbacks(restoreRunnable)
            _binding?.recyclerCanais?.removeCallbacks(restoreRunnable)
        }
        focusRestoreRunnable = null
        focusRestoreAttempts = 0
    }

    /**
     * Exported to Java as syncCategoryForStream. It switches the list straight to the stream's
     * category without onCategorySelected, writing the view model's selected id and stream lists
     * directly and giving the streams to the adapter. It is skipped when the category is unknown,
     * or restricted and still locked. It also reloads when the category is already selected but
     * the stream's row is missing.
     */
    @JvmName("syncCategoryForStream")
    fun selectCategoryFor(stream: LiveStream) {
        if (_binding == null) {
            return
        }
        val categories = categoryViewModel.categories.value ?: return
        val categoryId = categoryIdFor(stream.streamId, stream) ?: return
        val category = categories.filterIsInstance<LiveCategory>()
            .firstOrNull { it.categoryId == categoryId } ?: return
        if (ParentalControl.isRestrictedCategory(category.categoryName) &&
            !ParentalControl.isUnlocked(category.categoryId)
        ) {
            return
        }
        val missing = canalAdapter.positionOf(stream.streamId) < 0
        if (categoryViewModel.selectedCategoryId != category.categoryId || missing) {
            val viewModel = categoryViewModel
            viewModel.selectedCategoryId = category.categoryId
            val streams = viewModel.streamsFor(category.categoryId)
            viewModel.categoryStreams.value = streams
            viewModel.searchStreams.value = emptyList()
            viewModel.filteredStreams.value = emptyList()
            currentCategoryId = category.categoryId
            currentCategoryStreams = streams
            canalAdapter.submit(streams)
            syncCategorySelection()
            val categoryPosition = categoriaAdapter.selectedPosition.coerceAtLeast(0)
            (_binding!!.recyclerCategorias.layoutManager as? LinearLayoutManager)?.scrollToPosition(categoryPosition)
        }
        canalAdapter.positionOf(stream.streamId)
    }

    /**
     * Resets every selection field and list-play marker, cancels the EPG fetch, and blanks the
     * info bar when a view exists. Playback itself is untouched; callers call stopPlayback
     * separately.
     */
    fun clearSelection() {
        savedStreamId = Int.MIN_VALUE
        savedCategoryId = null
        selectedStream = null
        displayedStream = null
        currentStreamUrl = null
        epgShownStreamId = Int.MIN_VALUE
        listPlayStreamId = Int.MIN_VALUE
        listPlayAtMs = 0L
        listSelectedStreamId = Int.MIN_VALUE
        epgFetchJob?.cancel()
        lastEpgFetchedStreamId = Int.MIN_VALUE
        if (_binding != null) {
            showEpgMessage("")
            _binding!!.txtNomeCanal.text = ""
            _binding!!.progressBar.visibility = View.GONE
            updateFavoriteButton()
        }
    }

    /**
     * Stops without releasing anything. The loader is reset, the player paused, moved to its
     * default position, stopped and emptied, then detached from the view. The registry entry is
     * cleared only if it held this controller's player.
     */
    fun stopPlayback() {
        if (_binding == null) {
            return
        }
        val playback = mediaPlayback
        val player = if (playback != null) {
            playback.ensurePlayer()
            playback.player
        } else {
            null
        }
        val controller = mediaPlayback
        if (controller != null) {
            controller.streamLoader.reset()
            val current = controller.player
            if (current != null) {
                current.pause()
                current.seekToDefaultPosition()
                current.stop()
                current.clearMediaItems()
            }
        }
        _binding!!.exoPlayerView.player = null
        if (PlayerRegistry.activePlayer === player) {
            PlayerRegistry.activePlayer = null
        }
    }

    /**
     * Exported to Java as clearPreviewIfMatches. It ends a channel focus restore: it clears the
     * target id only when it still matches, removes every piece of restore work, and lets the
     * preview layer become focusable again.
     */
    @JvmName("clearPreviewIfMatches")
    fun onChannelFocusRestored(streamId: Int) {
        if (focusedSelectedChannelStreamId == streamId) {
            focusedSelectedChannelStreamId = Int.MIN_VALUE
        }
        cancelFocusRestore()
        cancelRestoreSelection()
        removeChannelsObserver()
        removeFocusChangeListener()
        channelFocusRestoreActive = false
        updatePreviewFocus()
    }

    /**
     * Exported to Java as switchChannelBy. It moves delta places through displayedStreams, clamped
     * to the ends without wrapping. For example, with 10 streams and the current one at index 9,
     * delta 1 clamps to 9 and nothing happens. A current stream not in the list counts as index 0,
     * so delta 1 plays index 1.
     */
    @JvmName("switchChannelBy")
    fun switchChannel(delta: Int) {
        if (delta == 0) {
            return
        }
        val streams = displayedStreams()
        if (streams.isEmpty()) {
            return
        }
        val current = selectedStream ?: displayedStream
        val currentId = current?.streamId ?: -1
        val index = streams.indexOfFirst { it.streamId == currentId }
        val currentIndex = if (index >= 0) index else 0
        val targetIndex = (delta + currentIndex).coerceIn(0, streams.lastIndex)
        if (targetIndex == currentIndex) {
            return
        }
        val stream = streams[targetIndex]
        listSelectedStreamId = Int.MIN_VALUE
        listPlayStreamId = Int.MIN_VALUE
        listPlayAtMs = 0L
        playStream(stream)
        selectedStream = stream
        displayedStream = stream
        savedStreamId = stream.streamId
        focusedSelectedChannelStreamId = stream.streamId
        val categoryId = categoryIdFor(stream.streamId, stream)
        if (categoryId != null) {
            savedCategoryId = categoryId
        }
    }

    /**
     * Returns whether a fullscreen layout, or one of its snapshots, was present. If so it exits.
     */
    fun exitFullscreenIfActive(): Boolean {
        if (_binding == null || (!isPlayerFullscreenMode && savedRootConstraints == null && savedShellConstraints == null)) {
            return false
        }
        exitFullscreen()
        return true
    }

    /**
     * Fits as many listings as the schedule view's height allows. Lines are available height
     * divided by line height, at least 1, and capped by an integer resource and by the listing
     * count. For example, 200 px with 48 px lines gives 4, or 3 with only three listings. Each
     * line reads "HH:mm ~ HH:mm  title", with the title ellipsized to fit and the first line
     * highlighted. The work is skipped when the count is unchanged and the view has a width, and a
     * zero width posts a later attempt.
     */
    fun renderEpgSchedule() {
        val binding = _binding ?: return
        val listings = epgListings ?: return
        val txtEpgSchedule = binding.txtEpgSchedule
        val availableHeight = txtEpgSchedule.height - txtEpgSchedule.paddingTop - txtEpgSchedule.paddingBottom
        var lines: Int
        // Before the first layout the height is 0, so one line is assumed.
        if (availableHeight <= 0) {
            lines = 1
        } else {
            val lineHeight: Int
            if (epgVisibleLines > 0) {
                lineHeight = txtEpgSchedule.lineHeight.coerceAtLeast(1)
            } else {
                val measuredView = _binding!!.txtEpgSchedule
                val paint = measuredView.paint
                paint.textSize = resources.getDimension(2131165274)
                val fontMetrics = paint.fontMetrics
                val textHeight = fontMetrics.descent - fontMetrics.ascent
                lineHeight = (measuredView.lineSpacingExtra + textHeight).toInt().coerceAtLeast(1)
            }
            // Integer division rounds down. For example, 200 / 48 gives 4 full lines.
            var fittingLines = (availableHeight / lineHeight).coerceAtLeast(1)
            val maxLines = resources.getInteger(2131427332)
            // Read again from epgListings, so a null value falls back to the resource maximum.
            val listingCount = epgListings?.size ?: maxLines
            if (fittingLines > maxLines) {
                fittingLines = maxLines
            }
            lines = if (fittingLines <= listingCount) fittingLines else listingCount
        }
        // setMaxLines always requests a layout, which would run this global layout listener again.
        if (_binding!!.txtEpgSchedule.maxLines != lines) _binding!!.txtEpgSchedule.maxLines = lines
        // Unchanged line count with a measured width means the text on screen is already right.
        if (lines == epgVisibleLines && _binding!!.txtEpgSchedule.width > 0) {
            return
        }
        if (_binding != null && lines > 0) {
            if (lines > listings.size) {
                lines = listings.size
            }
            if (lines < 1) {
                lines = 1
            }
            val context = requireContext()
            _binding!!.txtEpgSchedule.typeface = Typeface.create("sans-serif-medium", 0)
            _binding!!.txtEpgSchedule.setTextColor(ContextCompat.getColor(context, 2131100545))
            _binding!!.txtEpgSchedule.maxLines = lines
            val target = _binding!!.txtEpgSchedule
            val styleContext = requireContext()
            val styleResources = styleContext.resources
            val highlightColor = ContextCompat.getColor(styleContext, 2131099795)
            val timeTextSize = styleResources.getDimensionPixelSize(2131165273)
            val titleTextSize = styleResources.getDimensionPixelSize(2131165274)
            val schedule = _binding!!.txtEpgSchedule
            val textWidth = (schedule.width - schedule.paddingStart - schedule.paddingEnd).coerceAtLeast(0)
            val format: DateFormat = SimpleDateFormat("HH:mm", Locale.ROOT)
            val builder = SpannableStringBuilder()
            listings.take(lines.coerceAtLeast(1)).forEachIndexed { index, listing ->
                if (index > 0) {
                    builder.append('\n')
                }
                val lineStart = builder.length
                val timeStart = builder.length
                // Listing timestamps are Unix seconds, multiplied by 1000 for Date. They are
                // formatted in the device's default time zone.
                val start = format.format(Date(listing.startTimestamp * 1000L))
                val stop = format.format(Date(listing.stopTimestamp * 1000L))
                builder.append(start)
                builder.append(" ~ ")
                builder.append(stop)
                val timeEnd = builder.length
                builder.append("  ")
                var title = LiveUtils.decodeTitle(listing.title)
                if (textWidth > 0) {
                    // Width left after the time range. The title is ellipsized into it, so each
                    // listing tends to stay on one line.
                    val remaining = (textWidth - schedule.paint.measureText(builder, timeStart, timeEnd)).coerceAtLeast(0.0f)
                    val ellipsized = TextUtils.ellipsize(title, schedule.paint, remaining, TextUtils.TruncateAt.END)
                    ellipsized?.toString()?.let { title = it }
                }
                val titleStart = builder.length
                builder.append(title)
                val titleEnd = builder.length
                builder.setSpan(AbsoluteSizeSpan(timeTextSize), timeStart, timeEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                builder.setSpan(AbsoluteSizeSpan(titleTextSize), titleStart, titleEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                // The first listing, the one now airing in list order, gets the highlight color
                // across its time and title.
                if (index == 0) {
                    builder.setSpan(ForegroundColorSpan(highlightColor), lineStart, titleEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            target.text = builder
            _binding!!.txtEpgSchedule.visibility = View.VISIBLE
            epgVisibleLines = lines
        }
        if (_binding!!.txtEpgSchedule.width <= 0) {
            _binding!!.txtEpgSchedule.post(MainActionRunnable(this, 8))
        }
    }

    /**
     * Detaches the restore observer from the channels LiveData, if one is registered, and forgets
     * it.
     */
    fun removeChannelsObserver() {
        val observer = channelsObserver
        if (observer != null) {
            categoryViewModel.channels.removeObserver(observer)
        }
        channelsObserver = null
    }

    /**
     * Enabled only while the fragment is shown, so a hidden fragment does not take the back press.
     */
    fun updateBackCallback() {
        backPressedCallback?.isEnabled = !isHidden && isVisible
    }

    /**
     * Removes the restore focus listener from the root's observer and forgets it.
     */
    fun removeFocusChangeListener() {
        val listener = restoreFocusListener ?: return
        _binding?.root?.viewTreeObserver?.removeOnGlobalFocusChangeListener(listener)
        restoreFocusListener = null
    }

    /**
     * Moves the category highlight to the view model's selected id. An unknown or empty id
     * highlights row 0, and the index is clamped to the list. If the selected category is
     * restricted and not unlocked, the parental unlock is cleared, the view model's selection
     * dropped and row 0 highlighted instead.
     */
    fun syncCategorySelection() {
        if (_binding == null || !isAdded) {
            return
        }
        val categories = categoryViewModel.categories.value
        if (categories == null || categories.isEmpty()) {
            return
        }
        val categoryName = categoryViewModel.selectedCategoryName()
        if (categoryName != null && ParentalControl.isRestricted(categoryName)) {
            val selectedId = categoryViewModel.selectedCategoryId
            if (!ParentalControl.isUnlocked(selectedId ?: "")) {
                val viewModel = categoryViewModel
                ParentalControl.unlockedCategoryId = null
                val name = viewModel.selectedCategoryName()
                if (name != null && ParentalControl.isRestricted(name)) {
                    viewModel.clearSelection()
                }
                categoriaAdapter.select(0)
                return
            }
        }
        val selectedId = categoryViewModel.selectedCategoryId
        val position = if (selectedId != null && selectedId.isNotEmpty()) {
            val index = categories.indexOfFirst { (it as? LiveCategory)?.categoryId == selectedId }
            if (index >= 0) index else 0
        } else {
            0
        }
        categoriaAdapter.select(position.coerceIn(0, categories.lastIndex))
    }

    /**
     * Removes the listener from the player the view currently holds and always clears
     * videoResolution, so the OSDs show a dash until the next attach.
     */
    fun removeVideoSizeListener() {
        val listener = videoSizeListener
        if (listener != null) {
            val player = _binding!!.exoPlayerView.player as? ExoPlayer
            player?.removeListener(listener)
        }
        videoSizeListener = null
        videoResolution = ""
    }

    /**
     * Copies the current stream into the saved fields without overwriting ones already set, and
     * marks a restore as pending and not blocked. Does nothing with no stream.
     */
    fun rememberSelection() {
        val stream = selectedStream ?: return
        if (savedStreamId == Int.MIN_VALUE) {
            savedStreamId = stream.streamId
        }
        val categoryId = savedCategoryId
        if (categoryId == null || categoryId.isBlank()) {
            savedCategoryId = categoryViewModel.selectedCategoryId
        }
        hasSavedSelection = true
        selectionBlocked = false
    }

    /**
     * Handles remote keys only in fullscreen, on TV or on devices without a touchscreen. Every
     * event that is not ACTION_DOWN returns true. On a key down: select keys show the OSD,
     * left/previous/channel-down step back one channel, right/next/channel-up step forward one, up
     * is swallowed, down toggles the OSD. Other keys return false.
     */
    fun handleFullscreenKey(event: KeyEvent): Boolean {
        val remoteMode = if (!isPlayerFullscreenMode) {
            false
        } else if (isTvDevice()) {
            true
        } else {
            !requireContext().packageManager.hasSystemFeature("android.hardware.touchscreen")
        }
        if (_binding == null || !isAdded || !remoteMode) {
            return false
        }
        if (event.action != KeyEvent.ACTION_DOWN) {
            return true
        }
        when (event.keyCode) {
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_BUTTON_A,
            KeyEvent.KEYCODE_BUTTON_SELECT,
            KeyEvent.KEYCODE_NUMPAD_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                showChannelOsd()
                return true
            }
            KeyEvent.KEYCODE_NUMPAD_4,
            KeyEvent.KEYCODE_MEDIA_PREVIOUS,
            KeyEvent.KEYCODE_CHANNEL_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                switchChannel(-1)
                showChannelOsd()
                return true
            }
            KeyEvent.KEYCODE_NUMPAD_6,
            KeyEvent.KEYCODE_MEDIA_NEXT,
            KeyEvent.KEYCODE_CHANNEL_UP,
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                switchChannel(1)
                showChannelOsd()
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP -> return true
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (inlineFullscreenOsdVisible) {
                    hideChannelOsd()
                    return true
                }
                showChannelOsd()
                return true
            }
            else -> return false
        }
    }

    /**
     * The title is the 1-based position in the visible list padded to two digits, so index 4 gives
     * "05 - name". A stream outside the list shows just its name. Now and next come from the first
     * cached listing list, and a missing or blank entry shows the placeholder. A blank icon loads
     * null, which Glide answers with the error drawable since no fallback is set.
     */
    fun updateChannelOsd() {
        val osdBinding = inlineLiveChannelOsdBindingCompat ?: return
        val stream = selectedStream ?: displayedStream ?: return
        var placeholder = getString(2131886316)
        val index = displayedStreams().indexOfFirst { it.streamId == stream.streamId }
        val name = stream.nameOrEmpty()
        osdBinding.osdChannelTitle.text = if (index >= 0) {
            String.format(Locale.getDefault(), "%02d", index + 1) + " - " + name
        } else {
            name
        }
        val resolution = videoResolution
        osdBinding.osdVideoResolution.text = if (resolution.isBlank()) "\u2014" else resolution
        val logoSize = resources.getDimensionPixelSize(2131165589)
        val streamIcon = stream.streamIcon
        Glide.with(this)
            .load(if (streamIcon == null || streamIcon.isBlank()) null else streamIcon)
            .apply(
                RequestOptions()
                    .override(logoSize, logoSize)
                    .centerInside()
                    .dontAnimate()
                    .disallowHardwareConfig()
                    .error(2131231113)
            )
            .into(osdBinding.osdChannelLogo)
        val listings = LiveUtils.epgIds(stream).firstNotNullOfOrNull { ListingCache.get(it) }
        if (listings != null && listings.isNotEmpty()) {
            val nowText = formatListing(listings.first())
            osdBinding.osdEpgNow.text = if (nowText.isBlank()) placeholder else nowText
            val next = listings.getOrNull(1)
            if (next != null) {
                val nextText = formatListing(next)
                if (!nextText.isBlank()) {
                    placeholder = nextText
                }
            }
            osdBinding.osdEpgNext.text = placeholder
            return
        }
        osdBinding.osdEpgNow.text = placeholder
        osdBinding.osdEpgNext.text = placeholder
    }

    /**
     * Also leaves fullscreen (restoreInlineLayout without force) and reattaches the player. Column
     * weights are set once per view: 1.2 against 1.35 on touch devices, 0.684 against 0.9
     * otherwise. Without a touchscreen, the split guideline also moves to 0.45 on screens at least
     * 600 dp wide and 0.54 below.
     */
    fun showCategories() {
        if (_binding == null) {
            return
        }
        restoreInlineLayout()
        _binding!!.categoriesColumn.visibility = View.VISIBLE
        _binding!!.hintCategoriesBack.visibility = View.GONE
        if (!columnsLayoutApplied) {
            if (!requireContext().packageManager.hasSystemFeature("android.hardware.touchscreen")) {
                val guideParams = _binding!!.guidelineCanaisSplit.layoutParams as ConstraintLayout.LayoutParams
                guideParams.guidePercent =
                    (if (resources.configuration.smallestScreenWidthDp >= 600) 0.5f else 0.6f) * 0.9f
                _binding!!.guidelineCanaisSplit.layoutParams = guideParams
            }
            val channelsParams = _binding!!.channelsColumn.layoutParams as LinearLayout.LayoutParams
            val categoriesParams = _binding!!.categoriesColumn.layoutParams as LinearLayout.LayoutParams
            if (requireContext().packageManager.hasSystemFeature("android.hardware.touchscreen")) {
                categoriesParams.weight = 1.2f
                channelsParams.weight = 1.35f
            } else {
                categoriesParams.weight = 0.684f
                channelsParams.weight = 0.9f
            }
            _binding!!.channelsColumn.layoutParams = channelsParams
            _binding!!.categoriesColumn.layoutParams = categoriesParams
            columnsLayoutApplied = true
        }
        attachPlayer()
    }

    /**
     * Shows programme progress as the weights of two views that add up to 1. Progress is elapsed
     * time over duration, clamped to 0.05 to 0.95, with the duration held at 1 second or more so
     * it cannot divide by zero. For example, start 1000, stop 4600 and now 1900 give 900/3600 =
     * 0.25, so the weights are 0.25 and 0.75. No listing gives 0 and 1.
     */
    fun updateEpgProgress(listing: EpgListing?) {
        val mobileBinding = inlineLiveMobileFullscreenBindingCompat ?: return
        val elapsedView = mobileBinding.mobileEpgProgressElapsed
        val remainView = mobileBinding.mobileEpgProgressRemain
        val elapsedParams = elapsedView.layoutParams as LinearLayout.LayoutParams
        val remainParams = remainView.layoutParams as LinearLayout.LayoutParams
        if (listing == null) {
            elapsedParams.weight = 0.0f
            remainParams.weight = 1.0f
        } else {
            val now = System.currentTimeMillis() / 1000
            val startTimestamp = listing.startTimestamp
            val stopTimestamp = listing.stopTimestamp
            val minimumStop = 1L + startTimestamp
            val progress = ((now - startTimestamp).toFloat() /
                ((if (stopTimestamp < minimumStop) minimumStop else stopTimestamp) - startTimestamp))
                .coerceIn(0.05f, 0.95f)
            elapsedParams.weight = progress
            remainParams.weight = 1.0f - progress
        }
        elapsedView.layoutParams = elapsedParams
        remainView.layoutParams = remainParams
        mobileBinding.mobileEpgProgressBar.requestLayout()
    }

    /**
     * Creates the controller once per view and routes its three callbacks back to this fragment.
     * The player view gets no built-in controller and no focus, so D-pad focus stays with the
     * lists and the preview layer.
     */
    fun initPlayer() {
        if (_binding == null || playerListenersInitialized) {
            return
        }
        playerListenersInitialized = true
        val context = requireContext()
        val playback = PlayerController(context, _binding!!.exoPlayerView)
        mediaPlayback = playback
        _binding!!.exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        _binding!!.exoPlayerView.setPadding(0, 0, 0, 0)
        _binding!!.exoPlayerView.useController = false
        _binding!!.exoPlayerView.isFocusable = false
        _binding!!.exoPlayerView.isFocusableInTouchMode = false
        playback.onPlaybackReady = ChannelsAction(this, 1)
        playback.onPlaybackError = ChannelsAction(this, 2)
        playback.onPlaybackEvent = ChannelsCallback(this, 5)
        _binding!!.previewTouchLayer.setOnClickListener(ChannelsClickListener(this, 7))
    }

    /**
     * Same content as the TV OSD, but the position is not padded ("5 name"). It also refreshes the
     * play/pause icon and the progress bar of the current listing.
     */
    fun updateMobileOsd() {
        val mobileBinding = inlineLiveMobileFullscreenBindingCompat ?: return
        val stream = selectedStream ?: displayedStream ?: return
        var placeholder = getString(2131886316)
        val index = displayedStreams().indexOfFirst { it.streamId == stream.streamId }
        val name = stream.nameOrEmpty()
        mobileBinding.mobileOsdChannelTitle.text = if (index >= 0) "${index + 1} $name" else name
        val resolution = videoResolution
        mobileBinding.mobileOsdVideoResolution.text = if (resolution.isBlank()) "\u2014" else resolution
        updatePlayPauseIcon()
        val logoSize = resources.getDimensionPixelSize(2131166066)
        val streamIcon = stream.streamIcon
        Glide.with(this)
            .load(if (streamIcon == null || streamIcon.isBlank()) null else streamIcon)
            .apply(
                RequestOptions()
                    .override(logoSize, logoSize)
                    .centerInside()
                    .dontAnimate()
                    .disallowHardwareConfig()
                    .error(2131231113)
            )
            .into(mobileBinding.mobileOsdChannelLogo)
        val listings = LiveUtils.epgIds(stream).firstNotNullOfOrNull { ListingCache.get(it) }
        val current = listings?.firstOrNull()
        val next = listings?.getOrNull(1)
        if (current == null) {
            mobileBinding.mobileOsdEpgNow.text = placeholder
            mobileBinding.mobileOsdEpgNext.text = placeholder
            updateEpgProgress(null)
            return
        }
        val nowText = formatListing(current)
        mobileBinding.mobileOsdEpgNow.text = if (nowText.isBlank()) placeholder else nowText
        if (next != null) {
            val nextText = formatListing(next)
            if (!nextText.isBlank()) {
                placeholder = nextText
            }
        }
        mobileBinding.mobileOsdEpgNext.text = placeholder
        updateEpgProgress(current)
    }

    /**
     * Restores the inline layout, resumes the player and, when a stream exists, hands focus back
     * to its row through restoreChannelFocus. The preview layer is kept out of focus meanwhile.
     * Without a stream, focus goes to the selected channel row or, with an empty list, to the
     * selected category.
     */
    fun exitFullscreen() {
        if (_binding == null || !(isPlayerFullscreenMode || savedRootConstraints != null || savedShellConstraints != null)) {
            return
        }
        val streamId = (selectedStream ?: displayedStream)?.streamId
        val restoreFocus = streamId != null && streamId > 0
        channelFocusRestoreActive = restoreFocus
        restoreInlineLayout(force = true, clearPreviewFocus = restoreFocus)
        lastFullscreenToggleAtMs = SystemClock.elapsedRealtime()
        attachPlayer()
        mediaPlayback?.resume()
        _binding!!.progressBar.visibility = View.GONE
        if (streamId != null && streamId > 0) {
            savedStreamId = streamId
            restoreChannelFocus(streamId)
            return
        }
        channelFocusRestoreActive = false
        updatePreviewFocus()
        if (canRequestFocus()) {
            if (canalAdapter.items.size == 0) {
                val position = categoriaAdapter.selectedPosition
                focusCategory(if (position >= 0) position else 0)
                return
            }
            val position = canalAdapter.selectedPosition
            focusChannelPosition(_binding!!.recyclerCanais, if (position >= 0) position else 0)
        }
    }

    /**
     * The icon follows isPlaying at the moment of the call. It changes only when something calls
     * this method again.
     */
    fun updatePlayPauseIcon() {
        val mobileBinding = inlineLiveMobileFullscreenBindingCompat ?: return
        val player = _binding!!.exoPlayerView.player as? ExoPlayer
        val playing = player != null && player.isPlaying
        mobileBinding.btnMobileFullscreenPlayPause.setImageResource(
            if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
    }

    /**
     * Exported to Java as findStreamById. It searches the listed channels, then all streams, then
     * selectedStream and displayedStream, so a stream missing from the catalog still resolves.
     * Null when none match.
     */
    @JvmName("findStreamById")
    fun findStream(streamId: Int): LiveStream? {
        val listed = categoryViewModel.channels.value?.firstOrNull { it.streamId == streamId }
        if (listed != null) {
            return listed
        }
        val any = categoryViewModel.allStreams().firstOrNull { it.streamId == streamId }
        if (any != null) {
            return any
        }
        val selected = selectedStream
        if (selected != null && selected.streamId == streamId) {
            return selectedStream
        }
        val displayed = displayedStream
        if (displayed != null && displayed.streamId == streamId) {
            return displayedStream
        }
        return null
    }

    /**
     * Exported to Java as refreshFavoriteButton. With no stream it shows the add label. A hidden
     * stream hides the button and is removed from the favorites store as a side effect.
     */
    @JvmName("refreshFavoriteButton")
    fun updateFavoriteButton() {
        if (_binding == null || !isAdded) {
            return
        }
        val stream = displayedStream ?: selectedStream
        if (stream == null) {
            _binding!!.btnPreviewFavorite.visibility = View.VISIBLE
            _binding!!.btnPreviewFavorite.text = getString(2131886129)
            _binding!!.btnPreviewFavorite.contentDescription = getString(2131886129)
            return
        }
        if (matchesFilter(stream, ExcludedStreams)) {
            _binding!!.btnPreviewFavorite.visibility = View.GONE
            FavoritesStore.remove(requireContext(), stream.streamId.toString())
            return
        }
        _binding!!.btnPreviewFavorite.visibility = View.VISIBLE
        val streamKey = stream.streamId.toString()
        if (FavoritesStore.getFavorites(requireContext()).contains(streamKey)) {
            _binding!!.btnPreviewFavorite.text = getString(2131886130)
            _binding!!.btnPreviewFavorite.contentDescription = getString(2131886130)
        } else {
            _binding!!.btnPreviewFavorite.text = getString(2131886129)
            _binding!!.btnPreviewFavorite.contentDescription = getString(2131886129)
        }
        styleFavoriteButton()
    }

    /**
     * Exported to Java as ensureChannelVisible. It marks the row selected even when focus cannot
     * be requested, but then returns false. It also returns false when the id is unset or the row
     * is not listed.
     */
    @JvmName("ensureChannelVisible")
    fun focusChannel(streamId: Int): Boolean {
        if (_binding == null || streamId == Int.MIN_VALUE) {
            return false
        }
        val position = canalAdapter.positionOf(streamId)
        if (position < 0) {
            return false
        }
        canalAdapter.selectStream(streamId)
        if (!canRequestFocus()) {
            return false
        }
        focusChannelPosition(_binding!!.recyclerCanais, position)
        return true
    }

    fun isMobileFullscreen(): Boolean =
        isPlayerFullscreenMode && !isTvDevice() && inlineLiveMobileFullscreenBindingCompat != null

    /**
     * Focuses the playing stream's row when it is listed, otherwise the first row. Returns false
     * for an empty list or when focus is not allowed.
     */
    fun focusPlayingChannel(): Boolean {
        if (_binding == null || !isAdded) {
            return false
        }
        if (canalAdapter.items.size == 0) {
            return false
        }
        val streamId = selectedStream?.streamId?.takeIf { it > 0 } ?: -1
        if (streamId > 0 && canalAdapter.positionOf(streamId) >= 0) {
            focusChannel(streamId)
            return true
        }
        if (canRequestFocus() && canalAdapter.items.size != 0) {
            focusChannelPosition(_binding!!.recyclerCanais, 0)
            return true
        }
        return false
    }

    /**
     * If the playing stream is not listed, it switches to that stream's category and centers it.
     * Otherwise it picks the selected stream's row, the adapter's selected row, or the first fully
     * (then partly) visible row, clamped to the list. displayedStream is pointed at that row's
     * stream so the info bar follows focus.
     */
    fun focusChannelsColumn() {
        if (!canRequestFocus()) {
            return
        }
        val playingId = selectedStream?.streamId?.takeIf { it > 0 }
        if (playingId != null && canalAdapter.positionOf(playingId) < 0) {
            findStream(playingId)?.let { selectCategoryFor(it) }
            centerChannel(playingId, null)
            return
        }
        if (canalAdapter.items.size == 0) {
            return
        }
        val lastIndex = (canalAdapter.items.size - 1).coerceAtLeast(0)
        val selectedId = selectedStream?.streamId?.takeIf { it > 0 }
        val position = selectedId?.let { id -> canalAdapter.positionOf(id).takeIf { it >= 0 } } ?: run {
            val selectedPosition = canalAdapter.selectedPosition
            if (selectedPosition >= 0) {
                selectedPosition.coerceIn(0, lastIndex)
            } else {
                val manager = _binding!!.recyclerCanais.layoutManager as? LinearLayoutManager
                val firstVisible = if (manager != null) {
                    var visible = manager.findFirstCompletelyVisibleItemPosition()
                    if (visible == -1) {
                        visible = manager.findFirstVisibleItemPosition()
                        if (visible == -1) {
                            visible = 0
                        }
                    }
                    visible
                } else {
                    0
                }
                firstVisible.coerceIn(0, lastIndex)
            }
        }
        val streamIdAtPosition = canalAdapter.streamIdAt(position)
        if (streamIdAtPosition != null) {
            val stream = findStream(streamIdAtPosition)
            if (stream != null) {
                displayedStream = stream
            }
        }
        focusChannelPosition(_binding!!.recyclerCanais, position)
    }

    /**
     * Tries the shown stream's row, then the selected stream's row, then the adapter's selected
     * row or 0. An empty list focuses the RecyclerView itself.
     */
    fun focusSelectedChannel() {
        if (!canRequestFocus()) {
            return
        }
        val recyclerCanais = _binding!!.recyclerCanais
        if (canalAdapter.items.size == 0) {
            recyclerCanais.requestFocus()
            return
        }
        val displayed = displayedStream
        if (displayed != null) {
            val position = canalAdapter.positionOf(displayed.streamId)
            if (position >= 0) {
                focusChannelPosition(recyclerCanais, position)
                return
            }
        }
        val selected = selectedStream
        if (selected != null) {
            val position = canalAdapter.positionOf(selected.streamId)
            if (position >= 0) {
                focusChannelPosition(recyclerCanais, position)
                return
            }
        }
        focusChannelPosition(recyclerCanais, canalAdapter.selectedPosition.coerceAtLeast(0))
    }

    /**
     * Exported to Java as retryScroll. It keeps trying to focus a row until the row is bound,
     * shown and accepts focus, up to maxAttempts, and stops when focusGeneration has moved on.
     * Delays: attempt 0 waits 0 ms, attempt 1 waits 36 ms, attempt 2 waits 72 ms, and from attempt
     * 5 on the delay is capped at 180 ms.
     */
    @JvmName("retryScroll")
    fun focusAdapterPosition(view: RecyclerView, position: Int, generation: Int, attempt: Int, maxAttempts: Int) {
        if (!canRequestFocus() || generation != focusGeneration) {
            return
        }
        val itemView = view.findViewHolderForAdapterPosition(position)?.itemView
        if ((itemView == null || !itemView.isShown || !itemView.requestFocus()) && attempt < maxAttempts) {
            // Retry with a growing delay until the row is laid out.
            val delay = if (attempt == 0) 0L else (attempt * 36L).coerceAtMost(180L)
            view.postDelayed(FocusRetryRunnable(this, view, position, generation, attempt, maxAttempts), delay)
        }
    }

    /**
     * Builds the same "HH:mm ~ HH:mm  title" text as a schedule line, without spans, then trims
     * it. Locale.ROOT fixes the digits, and the time zone is the device default.
     */
    fun formatListing(listing: EpgListing): String {
        requireContext()
        val format: DateFormat = SimpleDateFormat("HH:mm", Locale.ROOT)
        return (format.format(Date(listing.startTimestamp * 1000L)) + " ~ " +
            format.format(Date(listing.stopTimestamp * 1000L)) + "  " +
            LiveUtils.decodeTitle(listing.title)).trim()
    }

    /**
     * Locks focus for 600 ms and marks the row selected. If focusing fails at once, it posts
     * FocusRetryRunnable with a new generation and up to 4 attempts.
     */
    fun scrollToChannel(streamId: Int) {
        if (_binding != null && streamId > 0) {
            lockFocus(streamId, 600L)
            canalAdapter.selectStream(streamId)
            if (!focusChannel(streamId)) {
                val generation = ++focusGeneration
                val recyclerCanais = _binding!!.recyclerCanais
                recyclerCanais.postDelayed(
                    FocusRetryRunnable(this, generation, streamId, 0, 4, recyclerCanais),
                    0L
                )
            }
        }
    }

    /**
     * Plays the stream and records which stream the list played and when. It locks focus on it for
     * 600 ms and scrolls to it unless skipScroll is set.
     */
    fun playFromList(stream: LiveStream, skipScroll: Boolean) {
        playStream(stream)
        selectedStream = stream
        val now = SystemClock.elapsedRealtime()
        listPlayStreamId = stream.streamId
        listPlayAtMs = now
        listSelectedStreamId = stream.streamId
        lockFocus(stream.streamId, 600L)
        if (!skipScroll) {
            scrollToChannel(stream.streamId)
        }
    }
}

// File-private aliases: the fragment keeps its own names for the classes and members it is joined to.

// The adapters' members under the names this fragment uses for them.
private var ChannelAdapter.selectedPosition: Int
    get() = selectedIndex
    set(value) { selectedIndex = value }
private var CategoryAdapter.selectedPosition: Int
    get() = selectedIndex
    set(value) { selectedIndex = value }
private val ChannelAdapter.items: List<LiveStream> get() = streams
private val CategoryAdapter.items: List<app.channels.ui.Category> get() = categories
private fun ChannelAdapter.positionOf(streamId: Int): Int = indexOfStream(streamId)
private fun ChannelAdapter.streamIdAt(position: Int): Int? = getStreamIdAt(position)
private fun ChannelAdapter.submit(streams: List<LiveStream>) = setStreams(streams)
private fun CategoryAdapter.select(index: Int) = selectIndex(index)
private fun CategoryAdapter.setCounts(counts: Map<*, *>) = updateCounts(counts)
private fun PlayerController.ensurePlayer() = attachSharedPlayer()
private fun PlayerController.resume() = startPlayback()
private val PlayerController.streamLoader: app.player.recovery.PlaybackRecovery get() = recovery
private fun app.player.recovery.PlaybackRecovery.reset() = stop()

// Handler classes under the names this fragment uses for them.
private typealias ChannelsClickListener = ChannelClickListener
private typealias ChannelsFocusListener = FocusChangeListener
private typealias ChannelsAction = ChannelAction
private typealias ChannelListObserver = StreamListObserver
private typealias EpgLayoutListener = LayoutReadyListener
private typealias MobileBarsViews = BrightnessVolumeBarsViews
private typealias AdapterCallback = LiveChannelsSelectionHandler
private typealias ChannelFocusRunnable = DelayedAction
private typealias FocusRetryRunnable = ScrollToChannelTask
private typealias ChannelListUpdate = ChannelListRefresher
private typealias ChannelScrollTask = StreamScrollAction
private fun StreamScrollAction.start() = invoke()

// The shared player statics of PlayerUtils under the names this fragment uses for them.
private object PlayerRegistry {
    // Reads and writes go straight to PlayerUtils' static field, so other code reading PlayerUtils
    // sees the player this fragment registers or clears.
    var activePlayer: ExoPlayer?
        get() = PlayerUtils.currentPlayer
        set(value) { PlayerUtils.currentPlayer = value }
    // The shared loader slot, also kept in PlayerUtils. onDestroyView clears it only when it still
    // holds this fragment's loader.
    var activeLoader: app.player.recovery.PlaybackRecovery?
        get() = PlayerUtils.sharedCache
        set(value) { PlayerUtils.sharedCache = value }
}

// AppHelpers' live-channel helpers under the names this fragment uses for them.
private object LiveUtils {
    /**
     * A stream's id variants, tried in order for ListingCache lookups and for EPG fetches.
     */
    fun epgIds(stream: LiveStream): List<Int> = AppHelpers.getStreamIdVariants(stream)
    fun decodeTitle(text: String?): String = AppHelpers.decodeText(text)
    fun makeToast(context: android.content.Context?, text: CharSequence, duration: Int) = AppHelpers.makeToast(context, text, duration)
    fun saveRecent(streamId: Int, context: android.content.Context, name: String) = AppHelpers.addLiveHistory(streamId, context, name)
    fun playHistory(application: Application, streams: List<LiveStream>) = AppHelpers.getLiveHistoryStreams(application, streams)
    fun applyWindowInsets(view: View) = AppHelpers.resetBackground(view)
    fun buildStreamUrl(context: android.content.Context, stream: LiveStream, username: String, password: String, baseUrl: String) =
        AppHelpers.buildLiveUrl(context, stream, username, password, baseUrl)
}
/**
 * A built stream address exposes only its primary URL to this fragment.
 */
private val app.catalog.LiveStreamUrls.url: String get() = primary

/** The EPG load of one stream (StreamFetchCoroutine) as a coroutine block. */
private fun EpgFetchTask(owner: ChannelsFragment, streamId: Int, username: String, password: String, ids: List<Int>): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { StreamFetchCoroutine(owner, streamId, username, password, ids).run(this) }

// CatalogCacheManager's hidden-stream check and the live categories it reads, under the names used here.
private val ExcludedStreams: List<LiveCategory> get() = SessionState.liveChannels
/**
 * The category list passed in comes from SessionState through ExcludedStreams at each call, not
 * from a copy taken earlier.
 */
private fun matchesFilter(stream: LiveStream, categories: List<LiveCategory>) = CatalogCacheManager.isLiveStreamHidden(stream, categories)

// The view model's stream lists under the names this fragment uses for them.
private val app.category.LiveCategoryViewModel.categoryStreams get() = mutableStreams
private val app.category.LiveCategoryViewModel.searchStreams get() = mutableRecentStreams
private val app.category.LiveCategoryViewModel.filteredStreams get() = mutableFavoriteStreams

// PlayerController's callbacks under the names this fragment uses for them.
private typealias ChannelsCallback = LiveChannelsUpdateAction
private var PlayerController.onPlaybackReady: ChannelAction?
    get() = retryCallback
    set(value) { retryCallback = value }
private var PlayerController.onPlaybackError: ChannelAction?
    get() = stallCallback
    set(value) { stallCallback = value }
private var PlayerController.onPlaybackEvent: LiveChannelsUpdateAction?
    get() = messageCallback
    set(value) { messageCallback = value }

// PlaybackRecovery's and PlayerController's members under the names this fragment uses for them.
private var app.player.recovery.PlaybackRecovery.onSuccess
    get() = switchListener
    set(value) { switchListener = value }
private var app.player.recovery.PlaybackRecovery.onFailure
    get() = urlResolver
    set(value) { urlResolver = value }
private var app.player.recovery.PlaybackRecovery.onRetry
    get() = eventListener
    set(value) { eventListener = value }
/**
 * playStream passes an empty fallback URL, so monitoring starts with the primary address alone.
 */
private fun app.player.recovery.PlaybackRecovery.load(url: String, fallbackUrl: String) = startMonitoring(url, fallbackUrl)
private var PlayerController.isPrepared
    get() = buffering
    set(value) { buffering = value }
private var PlayerController.currentUrl: String
    get() = url
    set(value) { url = value }
private fun PlayerController.play(url: String) = loadUrl(url)
