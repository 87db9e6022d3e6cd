/*
 * Shows one series' seasons and episodes and restores focus to the episode the user was last
 * watching. onCreate takes the Series from the intent, sets up the title and the back button,
 * checks the stored login and expiry, then starts seriesInfoLoader on the IO dispatcher.
 * seasonAdapter, episodesBySeason and seasonKeys are never assigned in this class, so
 * restoreResumePosition and onRestart do nothing until other code fills them. showEpisodes swaps
 * the episode list. The companion helpers then scroll to and focus a season or episode, reposting
 * retries while the target row has not been laid out yet.
 */
package com.cydetec.app.activities

import app.channels.ui.EpisodeAdapter
import app.channels.ui.ScrollableChannelList
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import com.cydetec.app.R
import com.cydetec.app.models.Episode
import com.cydetec.app.models.Series
import com.cydetec.app.models.SeriesInfo
import app.catalog.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.EpisodeOrderComparator
import app.startup.DeferredActionRunnable
import app.startup.FontScaleBaseActivity
import app.startup.MultiActionLambda
import app.startup.SeasonDelayRunnable
import app.startup.SeasonRetryRunnable
import app.startup.SeasonsRefreshRunnable
import app.startup.seriesInfoLoader

class SeriesSeasonsActivity : FontScaleBaseActivity() {

    /**
     * Set from the "serie" extra in onCreate; the cast throws if that extra is absent or not a
     * Series.
     */
    lateinit var serie: Series
    @JvmField
    var seriesInfo: SeriesInfo? = null
    @JvmField
    var seasonAdapter: ScrollableChannelList? = null
    lateinit var txtSerieTitle: TextView
    lateinit var btnBack: ImageButton
    lateinit var rvTemporadas: RecyclerView
    lateinit var rvEpisodios: RecyclerView
    /**
     * The list currently bound to rvEpisodios, in the same sorted order, so indices found here
     * match adapter positions in scrollToEpisode.
     */
    @JvmField
    var episodes: List<Episode> = emptyList()
    @JvmField
    var episodesBySeason: Map<String, List<Episode>>? = null
    @JvmField
    var seasonKeys: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHelpers.hideSystemUi(this)
        setContentView(R.layout.activity_series_seasons)

        serie = intent.getSerializableExtra("serie") as Series

        txtSerieTitle = findViewById(R.id.series_title)

        btnBack = findViewById(R.id.backButton)
        rvTemporadas = findViewById(R.id.seasonsListview)
        rvEpisodios = findViewById(R.id.episodesListview)

        txtSerieTitle.text = serie.name

        // The back button shows only on touch devices that are not TVs: a phone (touch, not TV)
        // shows it, but a TV that also reports a touchscreen hides it.
        val hasTouchScreen = packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
        val isTv = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) || (resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
        val showBackButton = hasTouchScreen && !isTv
        btnBack.visibility = if (showBackButton) View.VISIBLE else View.GONE
        // Turning focus off as well keeps D-pad navigation from landing on the hidden button.
        btnBack.isFocusable = showBackButton
        btnBack.isFocusableInTouchMode = showBackButton
        if (showBackButton) {
            btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }

        val seriesId = serie.seriesId
        // The same "UnitVPrefs" file where SplashActivity stores "baseUrl".
        val prefs = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
        val username = prefs.getString("username", "")
        val password = prefs.getString("password", "")
        val baseUrl = prefs.getString("baseUrl", "")

        // Returning here leaves only the title on screen and starts no load.
        if (username.isNullOrEmpty() || password.isNullOrEmpty() || baseUrl.isNullOrEmpty()) {
            AppHelpers.makeToast(this, "Dados de login não encontrados.", Toast.LENGTH_LONG).show()
            return
        }

        if (AppHelpers.isExpired(this)) {
            AppHelpers.makeToast(this, AppHelpers.getExpiryText(this), Toast.LENGTH_LONG).show()
            return
        }

        val api = ApiClient.createApi(baseUrl)
        // lifecycleScope cancels this job when the activity is destroyed.
        lifecycleScope.launch(
            Dispatchers.IO,
            block = { seriesInfoLoader(api, username, password, seriesId, this@SeriesSeasonsActivity) }
        )
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs only when returning to a stopped activity, and the refresh is posted only
        // once season data exists.
        if (seasonKeys.isNotEmpty() && seasonAdapter != null) {
            rvTemporadas.post(SeasonsRefreshRunnable(this, 0))
        }
    }

    override fun onResume() {
        super.onResume()
        AppHelpers.hideSystemUi(this)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return when (event.keyCode) {
            KeyEvent.KEYCODE_ESCAPE -> {
                // Only the key-down of Escape acts as back; the key-up goes to the default
                // handling.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    onBackPressedDispatcher.onBackPressed()
                    true
                } else {
                    super.dispatchKeyEvent(event)
                }
            }
            else -> super.dispatchKeyEvent(event)
        }
    }

    /**
     * Picks the season tab from the saved watch state and posts a deferred action for the focus
     * step. Example: "series_7" holds 42 and "ep_42" holds 15000, so episode 42 qualifies; with
     * 9000 it is ignored and tab 0 is chosen.
     */
    fun restoreResumePosition() {
        val episodeMap = episodesBySeason
        val keys = seasonKeys
        val adapter = seasonAdapter
        if (episodeMap == null || adapter == null || keys.isEmpty()) {
            return
        }
        val seriesId = serie.seriesId
        // A series id of zero or less is treated as having no saved episode.
        val activeEpisodeId = if (seriesId > 0) {
            getSharedPreferences("series_active_watch", MODE_PRIVATE).getInt("series_$seriesId", -1)
        } else {
            -1
        }
        val activeResumeMs = if (activeEpisodeId > 0) {
            getSharedPreferences("series_resume", MODE_PRIVATE).getLong("ep_$activeEpisodeId", 0L)
        } else {
            0L
        }
        val seasonTabIndex: Int
        // Only resume an episode that was watched for at least 10 seconds
        val activeEpisode = if (activeEpisodeId > 0 && activeResumeMs >= 10_000L) {
            // Searches every season; episode ids are strings, so any id that is not numeric never
            // matches.
            episodeMap.values
                .asSequence()
                .flatMap { it.asSequence() }
                .firstOrNull { episode -> episode.id.toIntOrNull() == activeEpisodeId }
        } else {
            null
        }

        if (activeEpisode != null) {
            // If the episode's season is missing from the keys, the first key is used. With keys
            // ["1","2","3"] and season 2, the index is 1.
            val seasonKey = keys.firstOrNull { it.toIntOrNull() == activeEpisode.season }
                ?: keys.firstOrNull()
            val key = seasonKey ?: return
            seasonTabIndex = keys.indexOf(key).takeIf { idx -> idx >= 0 } ?: 0
            adapter.selectItem(seasonTabIndex)
        } else {
            seasonTabIndex = 0
            adapter.selectItem(seasonTabIndex)
        }

        // Posting runs the action after the current message, once the selection above has been
        // handled; activeEpisode may be null here.
        rvTemporadas.post(DeferredActionRunnable(activeEpisode, this, activeEpisodeId, seasonTabIndex))
    }

    fun showEpisodes(season: List<Episode>?) {
        // Clearing episodes too makes any later scrollToEpisode find no index and fall back to the
        // season.
        if (season.isNullOrEmpty()) {
            rvEpisodios.adapter = null
            episodes = emptyList()
            return
        }

        // Sorted into a new list that both episodes and the adapter use, so their indices agree.
        val sortedEpisodes = season.sortedWith(EpisodeOrderComparator(3))
        episodes = sortedEpisodes
        val adapter = EpisodeAdapter(sortedEpisodes, serie.cover, MultiActionLambda(this, 1))
        rvEpisodios.layoutManager = LinearLayoutManager(this)
        rvEpisodios.adapter = adapter
        // The RecyclerView itself takes no focus, so focus goes to its item views.
        rvEpisodios.isFocusable = false
        return
    }

    companion object {

        const val DEFAULT_FLAG = 0

        // Retries focusing the season item until its view is laid out or no attempts remain
        @JvmStatic
        fun scrollToSeason(activity: SeriesSeasonsActivity, position: Int, attemptsLeft: Int) {
            if (attemptsLeft <= 0) {
                return
            }
            val layoutManager = activity.rvTemporadas.layoutManager as? LinearLayoutManager
            layoutManager?.scrollToPosition(position)
            // This stays null until the scrolled-to row has been laid out, which is why a retry is
            // posted below.
            val viewHolder = activity.rvTemporadas.findViewHolderForAdapterPosition(position)
            val targetView = viewHolder?.itemView
            if (targetView != null) {
                targetView.requestFocus()
            } else {
                // The retry is posted with the current attemptsLeft; the guard above stops the
                // chain once it reaches zero or less.
                activity.rvTemporadas.post(SeasonDelayRunnable(attemptsLeft, position, 1, activity))
            }
        }

        // Retries focusing the episode item; falls back to the season when the episode is not listed
        @JvmStatic
        fun scrollToEpisode(seasonPosition: Int, episodeId: Int, attemptsLeft: Int, activity: SeriesSeasonsActivity) {
            if (attemptsLeft <= 0) {
                return
            }
            val seasonsLayoutManager = activity.rvTemporadas.layoutManager as? LinearLayoutManager
            seasonsLayoutManager?.scrollToPosition(seasonPosition)
            // An episode missing from the displayed list falls back to focusing its season, with a
            // fresh 30 attempts.
            val episodeIndex = activity.episodes.indexOfFirst { it.id.toIntOrNull() == episodeId }
            if (episodeIndex < 0) {
                scrollToSeason(activity, seasonPosition, 30)
                return
            }
            val episodesLayoutManager = activity.rvEpisodios.layoutManager as? LinearLayoutManager
            episodesLayoutManager?.scrollToPosition(episodeIndex)
            val viewHolder = activity.rvEpisodios.findViewHolderForAdapterPosition(episodeIndex)
            val targetView = viewHolder?.itemView
            if (targetView != null) {
                targetView.requestFocus()
            } else {
                activity.rvEpisodios.post(SeasonRetryRunnable(episodeId, attemptsLeft, seasonPosition, activity))
            }
        }
    }
}
