/*
 * Shows one series' detail screen and loads its episode list in the background. onCreate reads the
 * Series from the arguments, onCreateView binds the views, and onViewCreated fills the cover,
 * backdrop, meta line, name and plot, then fetches SeriesInfo with the credentials saved in shared
 * preferences. seriesInfo and items are set only on the main thread, after which
 * updateContinueWatching looks up the last watched episode to show or hide the resume row. Any
 * change to button visibility is followed by updateFocusOrder, which rebuilds the D-pad
 * neighbours, and onResume repeats that refresh each time the screen returns.
 */
package app.channels

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cydetec.app.R
import com.cydetec.app.models.Series
import com.cydetec.app.models.SeriesInfo
import app.api.ApiClient
import app.catalog.AppHelpers
import app.catalog.CatalogCacheManager
import app.catalog.FavoritesStore
import app.catalog.SessionState
import app.channels.ui.ItemClickListener
import app.common.EpisodeOrderComparator
import app.player.recovery.PlayerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeriesDetailFragment : Fragment() {

    /**
     * Set only in onCreate from the "serie" argument, and read by every later lifecycle method, so
     * the fragment must be created with that argument.
     */
    lateinit var series: Series
    lateinit var coverImage: ImageView
    lateinit var nameText: TextView
    lateinit var plotText: TextView
    lateinit var favoriteButton: ImageButton
    lateinit var viewSeasonsButton: Button
    lateinit var continueWatchingButton: Button
    lateinit var continueWatchingStatus: TextView
    lateinit var backMobileButton: ImageButton

    /**
     * Stays null until the fetch succeeds; updateContinueWatching treats null as "no episode
     * found" and hides the resume row.
     */
    var seriesInfo: SeriesInfo? = null
    /**
     * Filled in onViewCreated from FavoritesStore; updateFavoriteIcon draws from it, so that
     * method must be called after this value changes.
     */
    @JvmField
    var isFavorite = false
    /**
     * Empty until the fetch succeeds, then every episode of every season in one list.
     */
    var items: List<Any?> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, series stays uninitialized and the first read in onViewCreated
        // throws.
        arguments?.let {
            series = it.getSerializable("serie") as Series
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_series_detail, container, false)

        coverImage = view.findViewById(R.id.coverImage)
        nameText = view.findViewById(R.id.nameText)
        plotText = view.findViewById(R.id.plotText)
        favoriteButton = view.findViewById(R.id.favoriteButton)
        viewSeasonsButton = view.findViewById(R.id.viewSeasonsButton)
        continueWatchingButton = view.findViewById(R.id.continueWatchingButton)
        continueWatchingStatus = view.findViewById(R.id.continueWatchingStatus)
        backMobileButton = view.findViewById(R.id.backMobileButton)

        // The first matching branch wins, so a touchscreen device that also reports Leanback
        // counts as TV through the second branch.
        val isMobile = run {
            val pm = requireContext().packageManager

            when {
                // Dispositivos sem tela touch não são mobile
                !pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) -> false

                // Dispositivos Leanback são exclusivamente TV
                pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) -> false

                // Caso seja modo TV explícito
                (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
                        Configuration.UI_MODE_TYPE_TELEVISION -> false

                // Qualquer outro caso é mobile
                else -> true
            }
        }

        // Off mobile the back button is hidden and cannot take focus, and updateFocusOrder reads
        // this visibility to decide whether the up links lead to it.
        backMobileButton.visibility = if (isMobile) View.VISIBLE else View.GONE
        backMobileButton.isFocusable = isMobile
        backMobileButton.isFocusableInTouchMode = isMobile

        if (isMobile) {
            backMobileButton.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // A null cover becomes "", and the literal text "null" in any letter case also counts as
        // no cover, so both show the logo.
        val trimmedUrl = series.cover?.trim() ?: ""
        if (trimmedUrl.isEmpty() || trimmedUrl.equals("null", ignoreCase = true)) {
            coverImage.setImageResource(R.drawable.logoicon)
        } else {
            val metrics = context.resources.displayMetrics
            val screenWidth = metrics.widthPixels
            val screenHeight = metrics.heightPixels

            try {
                // The logo is set first so the view is never empty while Glide loads; the catch
                // covers only exceptions thrown while building or starting the request.
                coverImage.setImageResource(R.drawable.logoicon)
                Glide.with(coverImage)
                    .load(trimmedUrl)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .centerCrop()
                            .override(screenWidth, screenHeight)
                            .dontTransform()
                            .priority(Priority.NORMAL)
                    )
                    .placeholder(R.drawable.logoicon)
                    .into(coverImage)
            } catch (_: Exception) {
                coverImage.setImageResource(R.drawable.logoicon)
            }
        }

        // The backdrop is looked up as nullable, so a layout without it simply skips this block.
        view.findViewById<ImageView?>(R.id.coverBackdrop)?.let { backdrop ->
            // Dimensões do fundo (recursos dimen)
            CatalogCacheManager.primaryHelper.loadPosterInto(
                requireContext(),
                series.cover,
                backdrop,
                2131166329,
                2131166328
            )
        }

        // For example, release date "2019" and a blank genre give "2019", while both blank hide
        // the line entirely.
        view.findViewById<TextView?>(R.id.metaText)?.let { metaText ->
            val metaParts = mutableListOf<String>()
            series.releaseDate?.takeIf { it.isNotBlank() }?.let { metaParts.add(it) }
            series.genre?.takeIf { it.isNotBlank() }?.let { metaParts.add(it) }
            val metaLine = metaParts.joinToString(" • ")
            if (metaLine.isNotBlank()) {
                metaText.text = metaLine
                metaText.visibility = View.VISIBLE
            } else {
                metaText.visibility = View.GONE
            }
        }

        nameText.text = series.name
        plotText.text = series.plot

        val seriesId = series.seriesId

        // A missing username, password or base URL shows a toast and skips the fetch, and so does
        // an expired account; the buttons below are still wired in both cases.
        val sharedPref = requireActivity().getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
        val username = sharedPref.getString("username", "")
        val password = sharedPref.getString("password", "")
        val baseUrl = sharedPref.getString("baseUrl", "")

        if (username.isNullOrEmpty() || password.isNullOrEmpty() || baseUrl.isNullOrEmpty()) {
            AppHelpers.makeToast(context, "Dados de login não encontrados.", Toast.LENGTH_LONG).show()
        } else if (AppHelpers.isExpired(requireContext())) {
            AppHelpers.makeToast(context, AppHelpers.getExpiryText(requireContext()), Toast.LENGTH_LONG).show()
        } else {
            val api = ApiClient.createApi(baseUrl)

            // The network call runs on IO, while seriesInfo, items and the views are only touched
            // inside withContext(Main).
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val info = api.getSeriesInfo(username, password, seriesId)

                    withContext(Dispatchers.Main) {
                        seriesInfo = info
                        // All episodes in order: the resume button queues the ones after its episode.
                        items = info.episodes.values.flatten().sortedWith(EpisodeOrderComparator(6))
                        // Re-run now that seriesInfo exists, because the earlier call in
                        // onViewCreated could not find the episode.
                        updateContinueWatching()
                    }
                } catch (e: Exception) {
                    // On failure seriesInfo keeps its old value, so the resume row stays as it
                    // was; the toast shows the exception message.
                    withContext(Dispatchers.Main) {
                        AppHelpers.makeToast(
                            context,
                            "Erro ao carregar episódios: ${e.message}",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                }
            }
        }

        // SeriesClickListener kind 0 opens SeriesSeasonsActivity with this series in "serie".
        viewSeasonsButton.setOnClickListener(SeriesClickListener(this, 0))

        // ============================================================
        // FAVORITOS (seguro para conteúdo adulto)
        // ============================================================
        if (CatalogCacheManager.isAdultSeries(series, SessionState.seriesItems)) {
            // An adult series loses any stored favorite each time this screen opens, and the
            // button is hidden so it cannot be added back here. The key is the id as a string, in
            // the same format as seriesKey below.
            FavoritesStore.removeSeriesFavorite(requireContext(), "${series.seriesId}")
            favoriteButton.visibility = View.GONE
        } else {
            favoriteButton.visibility = View.VISIBLE

            val seriesKey = series.seriesId.toString()
            // Membership is tested on the string form of seriesId, matching the key removed above.
            isFavorite = FavoritesStore
                .getFavoriteSeriesIds(requireContext())
                .contains(seriesKey)

            updateFavoriteIcon()

            favoriteButton.setOnClickListener(SeriesClickListener(this, 2))
        }
        // On a first view creation seriesInfo is still null here, so this hides the resume row
        // until the fetch finishes; a fragment whose view is recreated keeps its earlier
        // seriesInfo.
        updateContinueWatching()
        // Posted so it runs on the main thread about 100 ms later, after onViewCreated has
        // returned.
        view.postDelayed(ActionRunnable(this, 13), 100)
        updateFocusOrder()
    }

    /**
     * Reads the last watched episode id from "series_active_watch" under "series_<id>", then its
     * saved position in milliseconds from "series_resume" under "ep_<episodeId>". For example,
     * series 42 storing 1375 with ep_1375 = 65000 shows the row for the episode whose id text is
     * "1375". Every exit calls updateFocusOrder because button visibility may have changed.
     */
    fun updateContinueWatching() {
        // Recupera o último episódio assistido
        val lastEpisodeId = if (series.seriesId > 0)
            requireContext()
                .getSharedPreferences("series_active_watch", Context.MODE_PRIVATE)
                .getInt("series_${series.seriesId}", -1)
        else -1

        // 🔹 Recupera o tempo do episódio das SharedPreferences (persistente)
        val savedPosition = if (lastEpisodeId > 0)
            requireContext()
                .getSharedPreferences("series_resume", Context.MODE_PRIVATE)
                .getLong("ep_$lastEpisodeId", 0L)
        else 0L

        // Mostra o botão só se houver episódio salvo e tempo de pelo menos 10 segundos
        if (lastEpisodeId <= 0 || savedPosition < 10_000L) {
            continueWatchingStatus.visibility = View.GONE
            continueWatchingButton.visibility = View.GONE
            updateFocusOrder()
            return
        }

        // Busca o episódio correspondente na seriesInfo
        val foundEpisode = seriesInfo?.episodes?.values
            ?.flatten()
            ?.firstOrNull { it.id.toIntOrNull() == lastEpisodeId }

        if (foundEpisode == null) {
            continueWatchingStatus.visibility = View.GONE
            continueWatchingButton.visibility = View.GONE
            updateFocusOrder()
            return
        }

        // Atualiza o status
        continueWatchingStatus.visibility = View.VISIBLE
        continueWatchingButton.visibility = View.VISIBLE

        // Formata a posição salva
        val remainingTime = PlayerUtils.formatTime(savedPosition)
        // A blank episode title falls back to the series name.
        val formattedStatus = getString(
            R.string.series_continue_watching_status,
            foundEpisode.season,
            foundEpisode.episodeNum,
            foundEpisode.title.ifBlank { series.name },
            remainingTime
        )
        continueWatchingStatus.text = formattedStatus

        // Texto do botão
        continueWatchingButton.text = getString(R.string.series_resume_watching_action)

        // Listener para retomar reprodução
        continueWatchingButton.setOnClickListener(
            ItemClickListener(this, 5, foundEpisode)
        )

        updateFocusOrder()
    }

    fun updateFavoriteIcon() {
        favoriteButton.setImageResource(
            if (isFavorite) R.drawable.ic_favorite_filled
            else R.drawable.ic_favorite_border
        )
    }

    /**
     * Links viewSeasons, continue (only when visible) and favorite into one left-right row whose
     * ends point to themselves, so focus stops there. Up goes to the back button when visible,
     * otherwise to the button itself; down goes to the plot. For example, with no continue button
     * and a visible back button, seasons goes right to favorite, favorite goes left to seasons,
     * and both go up to back.
     */
    fun updateFocusOrder() {
        val hasContinue = continueWatchingButton.visibility == View.VISIBLE
        val hasBack = backMobileButton.visibility == View.VISIBLE
        val viewSeasonsId = viewSeasonsButton.id
        val continueId = continueWatchingButton.id
        val favoriteId = favoriteButton.id
        val plotId = plotText.id
        val backId = backMobileButton.id

        viewSeasonsButton.nextFocusLeftId = viewSeasonsId
        viewSeasonsButton.nextFocusRightId = if (hasContinue) continueId else favoriteId
        viewSeasonsButton.nextFocusUpId = if (hasBack) backId else viewSeasonsId
        viewSeasonsButton.nextFocusDownId = plotId

        // A hidden continue button keeps its old links, but no neighbour points to it, because
        // every link to it depends on hasContinue.
        if (hasContinue) {
            continueWatchingButton.nextFocusLeftId = viewSeasonsId
            continueWatchingButton.nextFocusRightId = favoriteId
            continueWatchingButton.nextFocusUpId = if (hasBack) backId else continueId
            continueWatchingButton.nextFocusDownId = plotId
        }

        favoriteButton.nextFocusLeftId = if (hasContinue) continueId else viewSeasonsId
        favoriteButton.nextFocusRightId = favoriteId
        favoriteButton.nextFocusUpId = if (hasBack) backId else favoriteId
        favoriteButton.nextFocusDownId = plotId

        plotText.nextFocusUpId = viewSeasonsId

        // The back button leads only down to viewSeasons; its other directions point to itself.
        if (hasBack) {
            backMobileButton.nextFocusDownId = viewSeasonsId
            backMobileButton.nextFocusRightId = backId
            backMobileButton.nextFocusLeftId = backId
            backMobileButton.nextFocusUpId = backId
        }
    }

    /**
     * Re-reads the resume preferences, so values written while the fragment was paused are shown.
     */
    override fun onResume() {
        super.onResume()
        AppHelpers.resetBackground(requireView())
        updateContinueWatching()
        view?.postDelayed(ActionRunnable(this, 13), 100)
        updateFocusOrder()
    }
}
