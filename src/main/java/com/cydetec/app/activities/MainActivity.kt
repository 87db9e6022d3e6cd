/*
 * Runs the main screen: a top bar with four navigation tabs and a search field, over one container
 * where section fragments (hub, live channels, movies, series, kids) are each added once under a
 * fixed tag and then only hidden or shown. onCreate wires the view binding, focus links, listeners
 * and startup coroutines, and onResume refreshes the header and restarts a periodic job that
 * onPause and onDestroy cancel. Navigation goes through openSection or showHub into
 * switchFragment, which resets the search state of every section before swapping fragments. Key
 * and touch events are first offered to the visible channels fragment and the search field, then
 * to the default dispatch. A cached subscription expiry gates opening a section and drives a
 * one-time alert check, guarded by two flags and requestMutex.
 */
package com.cydetec.app.activities

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import com.cydetec.app.R
import com.cydetec.app.databinding.ActivityMainBinding
import com.cydetec.app.network.AlertaStatusResponse
import app.catalog.AppHelpers
import app.catalog.CatalogCacheManager
import app.catalog.Action
import app.catalog.CatalogRefreshListener
import app.catalog.ParentalControl
import app.catalog.UpdateChecker
import app.catalog.panelEndpointProbe
import app.channels.ChannelsFragment
import app.channels.FilmesFocusRunnable
import app.channels.HomeFragment
import app.channels.KidsFragment
import app.channels.SeriesBrowseFragment
import app.channels.SeriesScrollRunnable
import app.channels.VodCatalogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import dns.DnsSelectorDialog
import prefs.PrefsWatcher
import app.dispatch.DispatchRunnable
import app.startup.CanalFocusListener
import app.startup.ContentType
import app.startup.DialogButtonStyler
import app.startup.DismissDialogListener
import app.startup.EditTextTouchListener
import app.startup.FocusChangeHandler
import app.startup.FocusChangeListener
import app.startup.FontScaleBaseActivity
import app.startup.KeyNavigationListener
import app.startup.LogoutCoroutine
import app.startup.MainActivityTask
import app.startup.MainAlertCoroutine
import app.startup.MainEditorActionListener
import app.startup.MainMenuClickListener
import app.startup.ObserverHolder
import app.startup.ReflectionLookup
import app.startup.Section
import app.startup.SettingsClickListener
import app.startup.ShowKeyboardRunnable
import app.startup.TextChangeListener
import app.startup.ToastMessageCallback
import app.startup.WrappedCallback
import app.startup.mainDataLoadJob
import app.startup.panelNoticeCoroutine
import app.startup.showSyncResultCoroutine
import app.startup.startMainActivityWork
import app.category.LiveCategoryViewModel
import com.cydetec.app.models.VodStream

class MainActivity : FontScaleBaseActivity() {

    /**
     * Inflated in onCreate. Methods that callbacks or lifecycle steps can reach early or late
     * check ::viewBinding.isInitialized first; the other methods assume onCreate has already run.
     */
    lateinit var viewBinding: ActivityMainBinding
    /**
     * binding and alertViewModel are read-only aliases that return the same objects as viewBinding
     * and viewModel.
     */
    val binding: ActivityMainBinding get() = viewBinding
    /**
     * Created lazily by viewModels() and kept for this activity's ViewModel store, so it survives
     * configuration changes.
     */
    val viewModel: LiveCategoryViewModel by viewModels()
    val alertViewModel: LiveCategoryViewModel get() = viewModel
    lateinit var dnsSelectorDialog: DnsSelectorDialog

    /**
     * In this file it is set only when switchFragment shows the hub (to HOME); updateNavTint reads
     * it to colour the tab of the current section.
     */
    var currentSection: Section = Section.NONE
    var prefsObserver: PrefsWatcher? = null
    /**
     * Set on the first pass through onCreate so the search field's listeners are attached only
     * once per activity instance.
     */
    var searchListenersAttached = false
    /**
     * alertRequested lets only the first startAlertCheck call launch a check; alertChecked,
     * written under requestMutex, makes the body of checkAlertStatus run at most once.
     */
    var alertChecked = false
    var alertRequested = false
    @JvmField
    var alertJob: Job? = null
    /**
     * Holds the running panelNoticeCoroutine job; startPeriodicRefresh replaces it, and onPause
     * and onDestroy cancel it and set it to null.
     */
    var refreshJob: Job? = null
    /**
     * Serializes checkAlertStatus so that two coroutines cannot both read alertChecked as false
     * and query the panel twice.
     */
    val requestMutex = Mutex()

    companion object {
        @JvmField
        val SECTION_TAGS = listOf(
            "express_hub",
            "express_canais",
            "express_filmes",
            "express_series",
            "express_kids"
        )

        // The name the Java callers read.
        @JvmField
        val sectionTags = SECTION_TAGS

        // Maps a fragment to the section whose search hint and focus rules apply; a KidsFragment
        // counts as MOVIES, so it gets the movies hint, and any other fragment or null gives NONE.
        @JvmStatic
        fun sectionForFragment(fragment: Fragment?): Section =
            when (fragment) {
                is ChannelsFragment -> Section.LIVE
                is VodCatalogFragment -> Section.MOVIES
                is SeriesBrowseFragment -> Section.SERIES
                is KidsFragment -> Section.MOVIES
                else -> Section.NONE
            }
    }

    /**
     * Holds only the delayed keyboard retries posted by focusSearchField;
     * removeCallbacksAndMessages(null) in that method and in hideSearchKeyboard drops all of them
     * at once.
     */
    val searchHandler = Handler(Looper.getMainLooper())
    @JvmField
    val layoutHandler = Handler(Looper.getMainLooper())
    @JvmField
    val deferredSetup = MainActivityTask(this, 0)
    @JvmField
    var noticeAnimator: ObjectAnimator? = null
    /**
     * noticeHandler carries pendingNoticeHider, the delayed task from scheduleNoticeMarquee, which
     * clearTopNotice removes before starting over.
     */
    val noticeHandler = Handler(Looper.getMainLooper())
    @JvmField
    var pendingNoticeHider: MainActivityTask? = null
    var noticeStartedAt = 0L
    var noticeHideDeadline = 0L


    // ═══════════════════════════════════════════════════════════════
    // CICLO DE VIDA
    // ═══════════════════════════════════════════════════════════════

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The API client is configured from saved preferences before any of the network coroutines
        // below are launched.
        ApiClient.applyPreferences(this)
        AppHelpers.hideSystemUi(this)

        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Registered with the activity as lifecycle owner, so the back callback is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, ObserverHolder(this, 1))

        // Two startup coroutines: the first on the IO dispatcher, the second on lifecycleScope's
        // main dispatcher. Both are cancelled when the lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { startMainActivityWork() }
        lifecycleScope.launch { mainDataLoadJob() }

        // Errors are observed with this activity as owner, so the callback is delivered only while
        // the activity is at least started.
        viewModel.errors.observe(this, WrappedCallback(0, ToastMessageCallback(this, 0)))
        // Posting defers the setup task until after the current main-thread message, that is,
        // until onCreate has returned.
        layoutHandler.post(deferredSetup)

        // The same preferences file is read again in updateHeaderInfo for the logged-in username.
        val prefs = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
        prefsObserver = PrefsWatcher(this, prefs, ToastMessageCallback(this, 1))
        // prefsObserver applies a newly chosen DNS; the chooser then reloads the content through it.
        dnsSelectorDialog = DnsSelectorDialog(this) { refreshContent(true) }

        viewBinding.btnNavHome.setOnClickListener(MainMenuClickListener(this, 0))
        viewBinding.btnNavLive.setOnClickListener(MainMenuClickListener(this, 1))
        viewBinding.btnNavMovies.setOnClickListener(MainMenuClickListener(this, 2))
        viewBinding.btnNavSeries.setOnClickListener(MainMenuClickListener(this, 3))

        // Explicit left and right links form one D-pad row: Home, Live, Movies, Series, search
        // field, then the last resource id. updateSearchForSection later rewires Series' right
        // target whenever the search field is hidden.
        viewBinding.btnNavHome.nextFocusRightId = R.id.btnNavLive
        viewBinding.btnNavLive.nextFocusLeftId = R.id.btnNavHome
        viewBinding.btnNavLive.nextFocusRightId = R.id.btnNavMovies
        viewBinding.btnNavMovies.nextFocusLeftId = R.id.btnNavLive
        viewBinding.btnNavMovies.nextFocusRightId = R.id.btnNavSeries
        viewBinding.btnNavSeries.nextFocusLeftId = R.id.btnNavMovies
        viewBinding.btnNavSeries.nextFocusRightId = R.id.inputNavLiveChannelSearch
        viewBinding.inputNavLiveChannelSearch.nextFocusLeftId = R.id.btnNavSeries
        viewBinding.inputNavLiveChannelSearch.nextFocusRightId = 2131362107
        val navTabs = listOf(viewBinding.btnNavHome, viewBinding.btnNavLive, viewBinding.btnNavMovies, viewBinding.btnNavSeries)
        // The panel's logo in the header opens the panel's sports page.
        viewBinding.expressHeaderLogo.setOnClickListener { startActivity(Intent(this, WebViewActivity::class.java)) }
        // Every tab gets the same focus handler, and the global focus listener below receives the
        // same four-tab list.
        navTabs.forEach { btn ->
            btn.onFocusChangeListener = FocusChangeHandler(this, 1)
        }
        viewBinding.root.viewTreeObserver.addOnGlobalFocusChangeListener(
            CanalFocusListener(navTabs, this@MainActivity)
        )

        // The soft-input policy is applied before the focus and touch listeners attach, so the
        // first focus of the field already follows the touch-or-TV rule.
        if (!searchListenersAttached) {
            searchListenersAttached = true

            val searchInput = viewBinding.inputNavLiveChannelSearch
            applySoftInputPolicy()
            searchInput.isCursorVisible = true
            searchInput.onFocusChangeListener = FocusChangeListener(this, searchInput, 0)
            searchInput.setOnTouchListener(EditTextTouchListener(this, searchInput))
            searchInput.setOnClickListener(MainMenuClickListener(this, 4))
            searchInput.setOnEditorActionListener(MainEditorActionListener(this))
            searchInput.setOnKeyListener(KeyNavigationListener(this, 1))
            searchInput.addTextChangedListener(TextChangeListener(this, 0))
        }

        // Starts with no section: the search field is hidden and the bar is laid out for that
        // state.
        relayoutSearchBar()
        updateSearchForSection(Section.NONE)

        // Only on a fresh start is the top bar hidden and task 4 posted to run after the first
        // layout pass. On recreation the FragmentManager restores the section fragments itself, so
        // this task is skipped.
        if (savedInstanceState == null) {
            viewBinding.expressTopBar.visibility = View.GONE
            viewBinding.root.post(MainActivityTask(this, 4))
        }
    }

    override fun onResume() {
        super.onResume()
        AppHelpers.hideSystemUi(this)
        viewBinding.imgBackground.resumeAnimation()
        viewBinding.expressHeaderLogo.restartAnimation()
        if (::viewBinding.isInitialized) {
            // The clock is formatted as 24-hour HH:mm with Locale.ROOT, so a time such as 14:05
            // reads the same on every device. It is set only once per resume.
            viewBinding.txtHoraAtual.text = SimpleDateFormat("HH:mm", Locale.ROOT).format(Date())
        }
        updateHeaderInfo()
        // The update check: the panel offers a newer APK (UpdateChecker shows the dialog).
        lifecycleScope.launch(Dispatchers.IO) { UpdateChecker.check(this@MainActivity) }
        // Restarts the periodic job cancelled in onPause; startPeriodicRefresh cancels any job
        // still held first.
        startPeriodicRefresh()
    }

    override fun onPause() {
        // The keyboard and the notice marquee are cleared before super.onPause, and the refresh
        // loop stops until the next onResume.
        hideSearchKeyboard()
        clearTopNotice()
        refreshJob?.cancel()
        refreshJob = null
        super.onPause()
    }

    override fun onDestroy() {
        hideSearchKeyboard()
        clearTopNotice()
        refreshJob?.cancel()
        refreshJob = null
        // Drops deferredSetup if the activity is destroyed before the main looper ran it.
        layoutHandler.removeCallbacks(deferredSetup)
        super.onDestroy()
    }


    // ═══════════════════════════════════════════════════════════════
    // ALERT CHECK & DIALOGS
    // ═══════════════════════════════════════════════════════════════

    fun checkSubscriptionExpired(): Boolean {
        // The expiry is normalized to seconds and multiplied by 1000 for comparison with
        // currentTimeMillis; for example ts = 100 gives 100000 ms. A missing or unparseable expiry
        // counts as not expired, and the exact expiry millisecond still counts as valid.
        val expiresAt = CatalogCacheManager.getSavedExpiry(this)
        val ts = expiresAt?.let { AppHelpers.normalizeTimestamp(it) }
        if (expiresAt != null && ts != null) {
            if (System.currentTimeMillis() > ts * 1000L) {
                showExpiredDialog()
                return true
            }
        }
        return false
    }

    fun startAlertCheck() {
        // Synchronized on the activity so that concurrent callers see a single flag. Once set, it
        // is never reset in this class, so later calls return at once.
        synchronized(this) {
            if (alertRequested) return
            alertRequested = true
        }
        lifecycleScope.launch { checkAlertStatus(this@MainActivity) }
    }

    /**
     * Under the mutex: a subscription that is still valid, or has no usable expiry, is only marked
     * as checked. An expired one queries the panel's alert endpoint on IO, then runs
     * MainAlertCoroutine on the main thread with the expiry and the response.
     */
    suspend fun checkAlertStatus(activity: MainActivity) {
        activity.requestMutex.withLock {
            if (!activity.alertChecked) {
                val expiresAt = CatalogCacheManager.getSavedExpiry(activity)
                val ts = expiresAt?.let { AppHelpers.normalizeTimestamp(it) }
                if (expiresAt == null || ts == null || System.currentTimeMillis() <= ts * 1000L) {
                    activity.alertChecked = true
                } else {
                    // Falha na consulta conta como "sem alerta".
                    val response = runCatching<AlertaStatusResponse?> {
                        // Any exception from the probe, or from switching to IO, becomes a null
                        // response through runCatching, so the dialog step below always runs.
                        withContext(
                            Dispatchers.IO,
                            { activity.panelEndpointProbe("api/panelvendor_alerta_api.php", AlertaStatusResponse::class.java) }
                        )
                    }.getOrNull()

                    // Both flags are set before the main-thread step, so a later startAlertCheck
                    // or checkAlertStatus call does nothing while the alert is handled.
                    activity.alertChecked = true
                    activity.alertRequested = true
                    // MainAlertCoroutine is passed as withContext's block; the cast gives it the
                    // suspend CoroutineScope receiver type that withContext requires.
                    @Suppress("UNCHECKED_CAST")
                    withContext(Dispatchers.Main, MainAlertCoroutine(expiresAt, null, activity, response) as suspend CoroutineScope.() -> Any?)
                }
            }
        }
    }

    fun showExpiredDialog() {
        // Builds a single-button dialog with the expiry text from AppHelpers; it is styled in its
        // show listener and shown only through showDialogSafely.
        val messageBuilder = AlertDialog.Builder(this, 2131952302)
        messageBuilder.setTitle(2131886521)
        messageBuilder.setMessage(AppHelpers.getExpiryText(this))
        val builtDialog = messageBuilder.setPositiveButton(android.R.string.ok, DismissDialogListener()).create()
        builtDialog.setOnShowListener(DialogButtonStyler(builtDialog, 0))
        showDialogSafely(builtDialog)
    }

    fun showDialogSafely(dialog: AlertDialog) {
        // Shows the dialog only while the activity is at least STARTED and not finishing. A show
        // that still fails because the window is gone is swallowed, so the dialog is silently
        // dropped.
        if (!isFinishing && !isDestroyed && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            try {
                dialog.show()
            } catch (e: WindowManager.BadTokenException) {
                // A janela pode já ter sido destruída.
            } catch (e: IllegalStateException) {
            }
        }
    }

    fun showBuiltDialog(messageBuilder: AlertDialog.Builder) {
        val builtDialog = messageBuilder.create()
        showDialogSafely(builtDialog)
    }

    fun showConnectionError() {
        // The lifecycle is checked here already, so no dialog is even built for an activity that
        // is stopping; the positive button hands off to SettingsClickListener.
        if (!isFinishing && !isDestroyed && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val messageBuilder = AlertDialog.Builder(this, 2131952302)
                .setTitle("Erro de conexão")
                .setMessage("Verifique sua internet e tente novamente.")
                .setNegativeButton(2131886134, null)
                .setPositiveButton(2131886592, SettingsClickListener(this, 0))
            val builtDialog = messageBuilder.create()
            builtDialog.setOnShowListener(DialogButtonStyler(builtDialog, 1))
            showDialogSafely(builtDialog)
        }
    }

    fun refreshContent(showResult: Boolean) {
        // The loading flag is set synchronously, before the sync coroutine starts, so observers
        // see the loading state at once.
        viewModel.setLoading(true)
        lifecycleScope.launch { showSyncResultCoroutine(this@MainActivity, showResult) }
    }

    fun startPeriodicRefresh() {
        // Does nothing before onCreate has inflated the views; otherwise it keeps at most one
        // periodic job by cancelling the previous one.
        if (!::viewBinding.isInitialized) return
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch { panelNoticeCoroutine(this@MainActivity) }
    }

    // ═══════════════════════════════════════════════════════════════
    // NAVEGAÇÃO & FRAGMENTS
    // ═══════════════════════════════════════════════════════════════

    fun openSection(contentType: ContentType) {
        // An expired subscription shows the expiry dialog and stops navigation here. Each content
        // type maps to its fragment tag and a ReflectionLookup factory, which switchFragment uses
        // only when no fragment with that tag exists yet.
        if (checkSubscriptionExpired()) return
        viewBinding.expressTopBar.visibility = View.VISIBLE
        when (contentType) {
            ContentType.LIVE -> switchFragment("express_canais", ReflectionLookup(1))
            ContentType.MOVIES -> switchFragment("express_filmes", ReflectionLookup(4))
            ContentType.SERIES -> switchFragment("express_series", ReflectionLookup(3))
            ContentType.KIDS -> switchFragment("express_kids", ReflectionLookup(10))
        }
    }

    fun showHub(clearSearch: Boolean) {
        if (clearSearch) {
            // The deadline uses elapsedRealtime, which is unaffected by wall-clock changes; a call
            // at 50000 ms sets it to 51200.
            noticeHideDeadline = SystemClock.elapsedRealtime() + 1200L
        }
        clearTopNotice()
        viewBinding.expressTopBar.visibility = View.GONE
        switchFragment("express_hub", ReflectionLookup(0))
    }

    fun refreshCatalogSections() {
        val fragmentManager = supportFragmentManager
        // A fragment that implements both interfaces only gets onCatalogRefreshed, because that
        // branch is tested first. The live and hub tags are not part of this refresh.
        for (tag in listOf("express_filmes", "express_series", "express_kids")) {
            // Only sections already created are refreshed.
            // Missing ones are skipped.
            when (val section = fragmentManager.findFragmentByTag(tag)) {
                is CatalogRefreshListener -> section.onCatalogRefreshed()
                is Action -> section.run()
            }
        }
    }

    /** Plays a movie in VodPlayerActivity (the Watch button of the movie details). */
    fun playStream(stream: VodStream) {
        val intent = Intent(this, VodPlayerActivity::class.java)
        intent.putExtra("extra_vod_name", stream.name)
        intent.putExtra("extra_vod_id", stream.streamId)
        intent.putExtra("extra_vod_ext", stream.containerExtension)
        // The three extras carry the movie's name, stream id and container extension under the
        // keys above.
        startActivity(intent)
    }

    /** The exit dialog's logout: clears the session and goes back to the start screen. */
    fun logout() {
        lifecycleScope.launch {
            LogoutCoroutine(this@MainActivity)
            // NEW_TASK together with CLEAR_TASK empties the task before the splash screen starts,
            // so back from there cannot return to this activity; finish() then ends this instance.
            startActivity(
                Intent(this@MainActivity, SplashActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
        }
    }

    fun getCurrentFragment(): Fragment? {
        val fragmentManager = supportFragmentManager
        val sectionFragments = arrayListOf<Fragment>()
        // Looks at the section tags in order and returns the first visible fragment. If none is
        // visible it falls back to whatever fragment the container holds, which may be hidden, and
        // returns null for an empty container.
        for (tag in SECTION_TAGS) {
            val fragment = fragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                sectionFragments += fragment
            }
        }
        return sectionFragments.firstOrNull { it.isVisible }
            ?: fragmentManager.findFragmentById(2131362130)
    }

    fun switchFragment(tag: String, factory: () -> Any?) {
        val fragmentManager = supportFragmentManager
        val targetInstance = fragmentManager.findFragmentByTag(tag)
        // Selecting the section already on screen returns before any search text is cleared.
        if (targetInstance != null && targetInstance.isVisible) {
            return
        }

        // Switching sections clears the shared search field and resets the query of every section
        // fragment that already exists. The channel list is refiltered only when its query was not
        // empty.
        clearSearchText()

        fragmentManager
            .findFragmentByTag("express_canais")
            .let { if (it is ChannelsFragment) it else null }
            ?.takeIf { it.searchQuery != "" }
            ?.also {
                it.searchQuery = ""
                it.filterChannels(false)
            }

        fragmentManager
            .findFragmentByTag("express_filmes")
            .let { if (it is VodCatalogFragment) it else null }
            ?.setSearchQuery("")

        fragmentManager
            .findFragmentByTag("express_series")
            .let { if (it is SeriesBrowseFragment) it else null }
            ?.setSearchQuery("")

        // getCurrentFragment is still the section being left here; leaving movies for any other
        // tag drops the parental-control unlock.
        if (getCurrentFragment() is VodCatalogFragment && tag != "express_filmes") {
            ParentalControl.unlockedCategoryId = null
        }

        // Reordering is allowed so the hide, add and show operations below can be optimized
        // together when the transaction is executed.
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        for (sectionTag in SECTION_TAGS) {
            val fragment = fragmentManager.findFragmentByTag(sectionTag)
            if (fragment != null && fragment.isVisible) {
                transaction.hide(fragment)
            }
        }

        // A missing target is created by the factory, which must return a Fragment, and added
        // under its tag. A newly added fragment is visible already, so only an existing one needs
        // show().
        val targetFragment: Fragment = if (targetInstance == null) {
            val newFragment: Fragment = factory() as Fragment
            transaction.add(2131362130, newFragment, tag)
            newFragment
        } else {
            targetInstance
        }
        if (targetInstance != null) {
            transaction.show(targetFragment)
        }

        // Only the hub changes currentSection and search state here; for every target the top bar
        // is set to GONE.
        when (targetFragment) {
            is HomeFragment -> {
                clearTopNotice()
                viewBinding.expressTopBar.visibility = View.GONE
                currentSection = Section.HOME
                updateSearchForSection(Section.NONE)
            }
            else -> viewBinding.expressTopBar.visibility = View.GONE
        }

        // The DispatchRunnable runs after the transaction is applied. commit() is asynchronous, so
        // the new fragment is not shown when this method returns.
        transaction.runOnCommit(DispatchRunnable(targetFragment, 9, this))
        transaction.commit()
    }

    fun updateSearchForSection(section: Section) {
        // The search field appears only for LIVE, MOVIES and SERIES. Leaving those hides the
        // keyboard first; entering them re-applies the touch-or-TV soft-input rule.
        val showSearch = when (section) {
            Section.LIVE, Section.MOVIES, Section.SERIES -> true
            else -> false
        }
        if (!showSearch) {
            hideSearchKeyboard()
        } else {
            applySoftInputPolicy()
        }

        viewBinding.inputNavLiveChannelSearch.visibility = if (showSearch) View.VISIBLE else View.GONE
        // The hint is chosen per section, and NONE and HOME reuse the live hint, although the
        // field is hidden for them.
        viewBinding.inputNavLiveChannelSearch.hint = when (section) {
            Section.LIVE -> getString(2131886313)
            Section.MOVIES -> getString(2131886620)
            Section.SERIES -> getString(2131886574)
            else -> getString(2131886313)
        }
        relayoutSearchBar()
        // The same task code as deferredSetup runs again after this layout change settles.
        viewBinding.inputNavLiveChannelSearch.post(MainActivityTask(this, 0))

        // The D-pad chain skips the search field when it is hidden: Series links right to the last
        // resource id, and the logo links left back to Series.
        viewBinding.btnNavSeries.nextFocusRightId = if (showSearch) R.id.inputNavLiveChannelSearch else 2131362107
        viewBinding.expressHeaderLogo.nextFocusLeftId = if (showSearch) R.id.inputNavLiveChannelSearch else R.id.btnNavSeries
    }

    fun updateHeaderInfo() {
        val prefs = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
        // The username is trimmed, and a missing or blank one shows as a dash; for example "
        // user1 " gives "Usuário: user1".
        viewBinding.txtUsuarioLogado.text = "Usuário: " + (prefs.getString("username", null)?.trim().orEmpty().ifBlank { "—" })
        val expiresAt = CatalogCacheManager.getSavedExpiry(this)
        // A non-null normalized expiry in seconds is shown as dd/MM/yyyy 'às' HH:mm; a missing or
        // unparseable one shows "N/A".
        val expiryText = AppHelpers.normalizeTimestamp(expiresAt)?.let {
            SimpleDateFormat("dd/MM/yyyy 'às' HH:mm", Locale.ROOT).format(Date(it * 1000L))
        } ?: "N/A"
        viewBinding.txtVencimento.text = "vencimento: " + expiryText

        // The hub's sync text and clock are refreshed only when the hub fragment exists and is
        // added, because its view is needed for findViewById.
        val homeFragment = supportFragmentManager.findFragmentByTag("express_hub") as? HomeFragment
        if (homeFragment != null && homeFragment.isAdded) {
            val syncText = homeFragment.view?.findViewById<TextView>(2131362186)
            syncText?.text = homeFragment.getLastSyncText()
            homeFragment.updateClock()
        }
    }

    fun applySoftInputPolicy() {
        if (::viewBinding.isInitialized) {
            // Focus opens the keyboard only on touch devices; on a TV, D-pad focus leaves it
            // closed until focusSearchField enables it explicitly.
            viewBinding.inputNavLiveChannelSearch.setShowSoftInputOnFocus(isTouchDevice())
        }
    }

    // Celular/tablet: não tem flag de TV, não está em modo TV e não tem leanback.
    fun isTouchDevice(): Boolean {
        // A true value in this boolean resource decides "not touch" without asking the package
        // manager.
        if (!resources.getBoolean(2131034114)) {
            val packageManager = packageManager
            if ((resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) != Configuration.UI_MODE_TYPE_TELEVISION
                && !packageManager.hasSystemFeature("android.software.leanback")
                && !packageManager.hasSystemFeature("android.hardware.type.television")
            ) {
                return true
            }
        }
        return false
    }

    fun updateNavTint(activeButton: View?) {
        // Priority is current section, then focused tab, then idle. With currentSection HOME and
        // focus on Live, Home gets the current colour, Live the focused colour and the other two
        // the idle colour; a focused Home keeps the current colour.
        val colorCurrent = ContextCompat.getColor(this, 2131099795)
        val colorFocused = ContextCompat.getColor(this, 2131100545)
        val colorIdle = ContextCompat.getColor(this, 2131099799)

        fun pickNavColor(tab: TextView, section: Section): Int =
            when {
                currentSection == section -> colorCurrent
                activeButton == tab -> colorFocused
                else -> colorIdle
            }

        viewBinding.btnNavHome.setTextColor(pickNavColor(viewBinding.btnNavHome, Section.HOME))
        viewBinding.btnNavLive.setTextColor(pickNavColor(viewBinding.btnNavLive, Section.LIVE))
        viewBinding.btnNavMovies.setTextColor(pickNavColor(viewBinding.btnNavMovies, Section.MOVIES))
        viewBinding.btnNavSeries.setTextColor(pickNavColor(viewBinding.btnNavSeries, Section.SERIES))
    }

    fun clearSearchText() {
        val searchInput = viewBinding.inputNavLiveChannelSearch
        val text = searchInput.text
        // The clear runs only when there is text, so an empty field is left untouched.
        if (text != null && text.length > 0) {
            searchInput.text?.clear()
        }
    }

    fun moveFocusDown(): Boolean {
        // Channels decide for themselves; movies and series post their focus runnable so it runs
        // after any pending layout, and only when their adapter has items. False lets the key fall
        // through to the default handling.
        val fragment = getCurrentFragment()
        if (fragment is ChannelsFragment) {
            return fragment.focusChannelList()
        }
        if (fragment is VodCatalogFragment) {
            val adapter = fragment.rvFilmes.adapter
            if (adapter != null && adapter.itemCount != 0) {
                fragment.rvFilmes.post(FilmesFocusRunnable(fragment, 0))
                return true
            }
        } else if (fragment is SeriesBrowseFragment) {
            val adapter = fragment.rvSeries.adapter
            if (adapter != null && adapter.itemCount != 0) {
                fragment.rvSeries.post(SeriesScrollRunnable(fragment, 0))
                return true
            }
        }
        return false
    }

    fun focusBelowSearch(): Boolean {
        val fragment = getCurrentFragment()
        // Channels get the first try. Otherwise the field's explicit nextFocusDownId is used when
        // that view is shown and accepts focus, and moveFocusDown is the last fallback.
        if (fragment !is ChannelsFragment || !fragment.focusChannelList()) {
            val nextFocusDownId = viewBinding.inputNavLiveChannelSearch.nextFocusDownId
            if (nextFocusDownId != View.NO_ID) {
                val view = findViewById<View>(nextFocusDownId)
                if (view != null && view.isShown && view.requestFocus()) {
                    return true
                }
            }
            return moveFocusDown()
        }
        return true
    }

    fun showSearchKeyboard(searchInput: EditText) {
        // Works only on a visible, shown field of a live activity. The caret is moved to the end,
        // the input connection restarted and the IME requested both through InputMethodManager and
        // through the insets controller, and a last step is posted with the manager.
        if (!isFinishing && ::viewBinding.isInitialized && searchInput.visibility == View.VISIBLE && searchInput.isShown) {
            if (!searchInput.hasFocus()) {
                searchInput.requestFocusFromTouch()
                searchInput.requestFocus()
            }
            searchInput.setSelection(searchInput.text?.length ?: 0)
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.restartInput(searchInput)
            imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED)
            WindowInsetsControllerCompat(window, searchInput).show(WindowInsetsCompat.Type.ime())
            searchInput.post(DispatchRunnable(searchInput, 8, imm))
        }
    }

    fun hideSearchKeyboard() {
        // Pending retries are dropped even before the binding check, so retries posted by
        // focusSearchField cannot reopen the keyboard after it has been hidden.
        searchHandler.removeCallbacksAndMessages(null)
        if (!::viewBinding.isInitialized) return
        val searchInput = viewBinding.inputNavLiveChannelSearch
        applySoftInputPolicy()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchInput.windowToken, 0)
    }

    fun focusSearchField(): Boolean {
        val searchInput = viewBinding.inputNavLiveChannelSearch
        val visible = searchInput.visibility == View.VISIBLE && searchInput.isShown
        if (!visible) return false

        searchHandler.removeCallbacksAndMessages(null)
        // A non-touch device normally keeps the keyboard closed on focus, so it is enabled here
        // for this explicit request.
        if (isTouchDevice()) {
            applySoftInputPolicy()
        } else {
            searchInput.setShowSoftInputOnFocus(true)
        }
        searchInput.isFocusable = true
        searchInput.isFocusableInTouchMode = true
        searchInput.isCursorVisible = true

        if (!searchInput.hasFocus()) {
            searchInput.requestFocusFromTouch()
            searchInput.requestFocus()
        }
        searchInput.setSelection(searchInput.text?.length ?: 0)

        // Three keyboard attempts: on the next pass of the field's queue, and 120 ms and 320 ms
        // later on searchHandler. Only the two delayed ones are cancelled by
        // searchHandler.removeCallbacksAndMessages.
        searchInput.post(ShowKeyboardRunnable(this, searchInput, 0))
        searchHandler.postDelayed(ShowKeyboardRunnable(this, searchInput, 1), 120L)
        searchHandler.postDelayed(ShowKeyboardRunnable(this, searchInput, 2), 320L)
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The order of these checks matters, because the first match consumes the key. Back leaves
        // the channel fullscreen player first, and then every key-down goes to a visible channels
        // fragment before any rule below.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            val channelsFragment = supportFragmentManager
                .findFragmentByTag("express_canais") as? ChannelsFragment
            // Sai do player fullscreen de canal antes da navegação padrão
            if (channelsFragment != null && channelsFragment.isVisible && channelsFragment.exitFullscreenIfActive()) return true
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            val channelsFragment = supportFragmentManager.findFragmentByTag("express_canais") as? ChannelsFragment
            if (channelsFragment != null && channelsFragment.isVisible && channelsFragment.handleKeyEvent(event)) return true
        }

        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // Escape is turned into a back press, so it follows the same callbacks as the system
            // back key.
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            // While the search field has focus, up, right and numpad 6 are consumed, so focus
            // cannot leave the field in those directions.
            if (currentFocus == viewBinding.inputNavLiveChannelSearch &&
                (event.keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                    event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                    event.keyCode == KeyEvent.KEYCODE_NUMPAD_6)
            ) {
                return true
            }
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            if (currentFocus == viewBinding.inputNavLiveChannelSearch &&
                (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                    event.keyCode == KeyEvent.KEYCODE_ENTER ||
                    event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)
            ) {
                // Center or enter on the field re-runs focusSearchField, which reopens the
                // keyboard, and returns that method's result.
                return focusSearchField()
            }
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            val ctrlF = event.keyCode == KeyEvent.KEYCODE_F && (event.metaState and KeyEvent.META_CTRL_ON) != 0
            if (event.keyCode == KeyEvent.KEYCODE_SEARCH || ctrlF) {
                val currentFragment = getCurrentFragment()
                // Search or Ctrl+F opens the field only in live, movies or series. Otherwise the
                // method returns false without passing the event to super.
                return if (currentFragment is ChannelsFragment || currentFragment is VodCatalogFragment || currentFragment is SeriesBrowseFragment) {
                    focusSearchField()
                    true
                } else {
                    false
                }
            }
        }

        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            val focused = currentFocus
            if (focused == viewBinding.inputNavLiveChannelSearch && moveFocusDown()) return true
            if (focused == viewBinding.btnNavLive) {
                val channelsFragment = supportFragmentManager.findFragmentByTag("express_canais") as? ChannelsFragment
                if (channelsFragment != null && channelsFragment.isVisible) {
                    // Down from the Live tab: if the channel content is hidden, the key is only
                    // consumed. Otherwise the categories open and focus the selected index, where
                    // -1 becomes 0, or the category list itself when it has no items.
                    if (!channelsFragment.isContentVisible()) return true
                    channelsFragment.showCategories()
                    if (channelsFragment.categoriaAdapter.itemCount <= 0) {
                        channelsFragment.binding!!.recyclerCategorias.requestFocus()
                        return true
                    }
                    val idx = channelsFragment.categoriaAdapter.selectedIndex.let { if (it >= 0) it else 0 }
                    channelsFragment.lastCategoryIndex = idx
                    channelsFragment.focusCategory(idx)
                    return true
                }
            }
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            val channelsFragment = supportFragmentManager.findFragmentByTag("express_canais") as? ChannelsFragment
            // Left and right, including numpad 4 and 6, go to the channels fragment only once its
            // view exists; unhandled keys continue to super.
            if (channelsFragment != null && channelsFragment.isVisible && channelsFragment.view != null) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_NUMPAD_4 ->
                        if (channelsFragment.handleDpadLeft()) return true
                    KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_NUMPAD_6 ->
                        if (channelsFragment.handleDpadRight()) return true
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    // ═══════════════════════════════════════════════════════════════
    // TOUCH & FOCUS
    // ═══════════════════════════════════════════════════════════════

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focused = currentFocus
            // Toque fora do campo de texto focado tira o foco e fecha o teclado.
            if (focused is EditText) {
                val rect = Rect()
                focused.getGlobalVisibleRect(rect)
                // Raw screen coordinates are compared with the field's global visible rect. The
                // touch still reaches super, so the tapped view also receives it.
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focused.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focused.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun relayoutSearchBar() {
        if (!::viewBinding.isInitialized) return
        val searchInput = viewBinding.inputNavLiveChannelSearch
        val noticeSlot = viewBinding.expressTopBarNoticeSlot
        val navTabsWrap = viewBinding.expressNavTabsWrap
        // The casts require all three views to sit in a LinearLayout. Tabs and the search field
        // get fixed widths (the search width only while it is visible), and the notice slot takes
        // the remaining width through weight 1 with width 0.
        val searchParams = searchInput.layoutParams as LinearLayout.LayoutParams
        val slotParams = noticeSlot.layoutParams as LinearLayout.LayoutParams
        val tabsParams = navTabsWrap.layoutParams as LinearLayout.LayoutParams
        val searchWidth = resources.getDimensionPixelSize(2131166278)
        tabsParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        tabsParams.weight = 0f
        viewBinding.expressHeaderLogo.visibility = View.VISIBLE
        navTabsWrap.clipChildren = true
        searchParams.width = if (searchInput.visibility == View.VISIBLE) searchWidth else ViewGroup.LayoutParams.WRAP_CONTENT
        searchParams.weight = 0f
        searchInput.minWidth = 0
        searchInput.maxWidth = searchWidth
        slotParams.width = 0
        slotParams.weight = 1f
        navTabsWrap.layoutParams = tabsParams
        searchInput.layoutParams = searchParams
        noticeSlot.layoutParams = slotParams
        searchInput.requestLayout()
    }

    fun clearTopNotice() {
        // Cancels the delayed hider and any marquee animation, then restores the notice view to
        // unselected, zero offset and full width. Each call leaves the same state, so callers
        // invoke it before every new notice.
        pendingNoticeHider?.let { noticeHandler.removeCallbacks(it) }
        pendingNoticeHider = null
        noticeAnimator?.cancel()
        noticeAnimator = null
        if (::viewBinding.isInitialized) {
            val notice = viewBinding.txtExpressTopBarNotice
            notice.isSelected = false
            notice.translationX = 0f
            val lp = notice.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            notice.layoutParams = lp
            notice.requestLayout()
        }
    }

    fun scheduleNoticeMarquee() {
        clearTopNotice()
        // The delayed task is scheduled only while the top bar is visible; it runs after 250 ms
        // and is kept so that clearTopNotice can cancel it.
        if (viewBinding.expressTopBar.visibility != View.VISIBLE) return
        val hide = MainActivityTask(this, 6)
        pendingNoticeHider = hide
        noticeHandler.postDelayed(hide, 250L)
    }

    fun showTopNotice(keepVisible: Boolean, text: String) {
        if (!::viewBinding.isInitialized) return
        clearTopNotice()
        val tv = viewBinding.txtExpressTopBarNotice
        val widthSlot = viewBinding.expressTopBarNoticeSlot
        tv.text = text
        // The text is stored either way, but an empty text or keepVisible = false hides the
        // notice. A shown notice starts unselected, and the marquee step is scheduled only after
        // the bar has been laid out again.
        if (!keepVisible || text.isEmpty()) {
            tv.visibility = View.GONE
            tv.isSelected = false
            widthSlot.invalidate()
            relayoutSearchBar()
            return
        }
        tv.visibility = View.VISIBLE
        tv.isSelected = false
        tv.invalidate()
        relayoutSearchBar()
        scheduleNoticeMarquee()
    }

}
