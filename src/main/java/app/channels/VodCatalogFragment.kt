/*
 * A movie catalog screen that pairs a vertical category list with a poster grid and a details
 * dialog. After the view is created, a coroutine rebuilds the grid and then loads categories.
 * reloadCategories reads cached category JSON and puts fixed entries (home, favorites, recent,
 * history) in front of the real categories. It then computes counts off the main thread, rebuilds
 * the category adapter and reloads the previously selected or the first category. Film loads go
 * through loadStreams, which can replace visibleStreams, applies searchQuery and submits the first
 * page through paginator. filmLoadJob is shared, and each new load cancels the previous one so
 * only the latest writes the grid.
 */
package app.channels

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.api.ApiClient
import app.catalog.Action
import app.catalog.AppHelpers
import app.catalog.CatalogCacheManager
import app.catalog.ChunkedListLoader
import app.catalog.FavoritesStore
import app.catalog.ParentalControl
import app.catalog.SessionState
import app.catalog.TitleNormalizer
import app.channels.ui.CategoryAdapter
import app.channels.ui.PosterAdapter
import app.startup.ValueSupplier
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cydetec.app.R
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.models.VodCategory
import com.cydetec.app.models.VodStream
import com.cydetec.app.models.categoryIdOrEmpty
import com.cydetec.app.models.nameOrEmpty
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements Action so that run() can trigger a category refresh from outside the fragment; run()
 * does nothing once the fragment is detached.
 */
class VodCatalogFragment : Fragment(), Action {

    lateinit var rvCategorias: RecyclerView
    lateinit var rvFilmes: RecyclerView
    lateinit var filmesAdapter: PosterAdapter
    /**
     * Category whose streams are loaded. It is assigned inside the load coroutine, so it lags
     * behind selectedCategoryId until that job starts. onHiddenChanged reads it for the adult
     * check, reloadCategories reads it to keep the selection, and setSearchQuery reads it to
     * rebuild a provider.
     */
    @JvmField var selectedCategory: VodCategory? = null
    /**
     * Last id handed to selectCategory. It is compared there to skip clearing the search when the
     * same category is chosen again.
     */
    private var selectedCategoryId: String? = null
    /**
     * Set by setupCategoryList. onResume and onHiddenChanged refresh the category list only after
     * this becomes true.
     */
    var categoriesLoaded = false
    /**
     * Cleared at the end of every loadStreams call that gets past its attachment checks.
     */
    @JvmField var scrollRestorePending = false
    /**
     * One-shot grid position consumed and cleared by onResume, once a root view exists.
     */
    private var pendingScrollPosition: Int? = null
    /**
     * At most one film load runs at a time, because reloadForCategory and setSearchQuery both
     * cancel this job before launching a new one.
     */
    var filmLoadJob: Job? = null
    // Set once the film grid's up-focus has been linked to the categories nav.
    var hasPendingLoad = false
    private var backPressCallback: OnBackPressedCallback? = null
    private var emptyView: View? = null
    /**
     * Full stream list that feeds the category counts, the recent list, the history count and the
     * hiding of empty categories. It is empty until assigned.
     */
    @JvmField var allStreams: List<VodStream> = emptyList()
    /**
     * Streams of the current category before the search filter is applied. loadStreams reuses it
     * when called without a provider.
     */
    @JvmField var visibleStreams: List<VodStream> = allStreams
    /**
     * A blank value disables filtering. Otherwise stream names are matched by case-insensitive
     * substring.
     */
    @JvmField var searchQuery = ""
    /**
     * Reset by each loadStreams with the filtered list. Its loadIndex decides how many items the
     * first submission shows.
     */
    @JvmField val paginator = ChunkedListLoader()
    // Stream id of the movie last started from the grid.
    @JvmField var lastStreamId = 0

    companion object {
        /**
         * The recent window in days: 30 × 86,400,000 ms gives a cutoff 2,592,000,000 ms before
         * now.
         */
        private const val MOVIE_RECENT_DAYS = 30L
        private const val RECENT_CATEGORY_ID = "recent"
        /**
         * Caps the recent list and is the threshold that tells the paginator whether more pages
         * exist.
         */
        private const val PAGE_SIZE = 120
    }

    /**
     * Gives both lists a provisional layout manager and adapter, the category adapter with a no-op
     * click, so they have adapters before the coroutine in onViewCreated replaces them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_vod_catalog, container, false)

        rvCategorias = view.findViewById(R.id.rv_categorias)

        rvFilmes = view.findViewById(R.id.rv_filmes)
        rvFilmes.layoutManager = GridLayoutManager(requireContext(), 4)
        filmesAdapter = PosterAdapter(
            1, VodStreamMapper(this, 1)
        )
        rvFilmes.adapter = filmesAdapter

        rvCategorias.layoutManager = LinearLayoutManager(requireContext())
        rvCategorias.adapter = CategoryAdapter(
            emptyList<VodCategory>(), R.id.rv_filmes, R.id.btn_config, null
        ) { _, _ -> }

        return view
    }

    /**
     * The back callback state is updated on a posted runnable. When the fragment is hidden, the
     * parental unlock is dropped. If the selected category was adult-flagged and the list was
     * already built, categories are rebuilt with touchAdapter true, which also clears any search
     * text.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        view?.post { updateBackCallback() }
        if (hidden) {
            val isAdult = selectedCategory?.categoryName?.let { ParentalControl.containsAdultKeyword(it) } ?: false
            ParentalControl.unlockedCategoryId = null
            if (isAdult && categoriesLoaded) {
                view?.post { reloadCategories(touchAdapter = true) }
            }
        }
    }

    /**
     * Counts are refreshed only when a non-empty category list already exists. A pending scroll is
     * then restored after layout. For example, position 150 with only 120 items loaded scrolls to
     * 0 instead.
     */
    override fun onResume() {
        super.onResume()
        updateBackCallback()
        AppHelpers.resetBackground(view)

        val categoryAdapter = rvCategorias.adapter as? CategoryAdapter
        if (categoriesLoaded && categoryAdapter != null && categoryAdapter.categories.size > 0) {
            reloadCategories(touchAdapter = false)
        }

        pendingScrollPosition?.let { pos ->
            view?.let { rootView ->
                pendingScrollPosition = null
                if (::rvFilmes.isInitialized && ::filmesAdapter.isInitialized) {
                    rootView.post {
                        val lm = rvFilmes.layoutManager as? GridLayoutManager ?: return@post
                        if (pos >= lm.itemCount) {
                            rvFilmes.scrollToPosition(0)
                            return@post
                        }
                        rvFilmes.scrollToPosition(pos)
                        // A second post is needed because the view holder for pos exists only
                        // after the scroll has been laid out.
                        rvFilmes.post {
                            rvFilmes.findViewHolderForAdapterPosition(pos)?.itemView?.run {
                                isFocusable = true
                                requestFocus()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emptyView = view.findViewById(R.id.empty_view)

        val backdrop = view.findViewById<ImageView>(R.id.iv_backdrop)
        if (backdrop != null) {
            Glide.with(this)
                .load(R.drawable.bg_backdrop)
                .into(backdrop)
        }

        // The initial enabled state matches updateBackCallback. A back press rebuilds the category
        // list instead of leaving the screen, and the callback is removed with viewLifecycleOwner.
        val backCallback = object : OnBackPressedCallback(!isHidden && isResumed) {
            override fun handleOnBackPressed() {
                if (!isResumed) return
                reloadCategories(touchAdapter = false)
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        backPressCallback = backCallback

        updateBackCallback()

        // setupFilmGrid replaces the adapter and layout manager set up in onCreateView.
        // The streams are loaded from the cache before the categories are built.
        viewLifecycleOwner.lifecycleScope.launch {
            setupFilmGrid()
            loadCategoriesJob()
        }
    }

    override fun run() {
        if (!isAdded) return
        // After a catalog sync the streams are read again before the categories are rebuilt.
        viewLifecycleOwner.lifecycleScope.launch {
            refreshCategoriesJob()
        }
    }

    fun updateBackCallback() {
        backPressCallback?.isEnabled = !isHidden && isResumed
    }

    /**
     * Runs on Dispatchers.Default from reloadCategories, and its keys match the ids that
     * buildCategoryItems assigns. For example, streams in categories "5", "5" and "7" with
     * categories [5, 7, 9] give 5→2, 7→1 and 9→0. The "favorites" key is present only when at
     * least one favorite stream is not hidden.
     */
    fun buildCategoryCounts(categories: List<VodCategory>): Map<String, Int> {
        val favoriteMovieIds = FavoritesStore.getFavoriteMovieIds(requireContext())
        val favoriteCount = allStreams.count {
            favoriteMovieIds.contains(it.streamId.toString()) &&
                !CatalogCacheManager.isVodStreamHidden(it, SessionState.vodItems)
        }
        val streamsPerCategory = allStreams.groupingBy { it.categoryIdOrEmpty() }.eachCount()
        val homeCount = CatalogCacheManager.getCachedVodStreams(requireContext(), allStreams).size
        return buildMap {
            put("-10", homeCount)
            if (favoriteCount > 0) {
                put("favorites", favoriteCount)
            }
            put(RECENT_CATEGORY_ID, getRecentStreams().size)
            put("play_history", AppHelpers.getVodHistoryStreams(requireContext(), allStreams).size)
            for (category in categories) {
                put(category.categoryId, streamsPerCategory[category.categoryId] ?: 0)
            }
        }
    }

    /**
     * Builds a fresh adapter each time and turns off change animations so count updates apply
     * without a cross-fade. The returned first item is always the home entry "-10", because
     * buildCategoryItems adds it first.
     */
    fun setupCategoryList(categories: List<VodCategory>, counts: Map<String, Int>): VodCategory? {
        val finalCategories = buildCategoryItems(categories)
        // CategoryClickHandler mode 0 asks for the parental PIN before a restricted category opens.
        val categoryAdapter = CategoryAdapter(
            finalCategories, R.id.rv_filmes, R.id.btn_config, null, CategoryClickHandler(this, 0)
        )
        rvCategorias.layoutManager = LinearLayoutManager(requireContext())
        rvCategorias.adapter = categoryAdapter
        (rvCategorias.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        rvCategorias.itemAnimator?.changeDuration = 0L
        categoryAdapter.updateCounts(counts)
        categoriesLoaded = true
        categoryAdapter.selectIndex(0)
        return finalCategories.firstOrNull()
    }

    /**
     * Replaces the grid's adapter and layout manager. For example, a column resource of 2 yields 3
     * columns. Glide requests are paused while the grid scrolls and resumed when it goes idle, and
     * 24 off-screen item views are kept cached.
     */
    fun setupFilmGrid() {
        filmesAdapter = PosterAdapter(1, VodStreamMapper(this, 1))
        // Never fewer than three columns, whatever the resource says.
        val spanCount = resources.getInteger(R.integer.vod_grid_columns).coerceAtLeast(3)
        rvFilmes.layoutManager = GridLayoutManager(requireContext(), spanCount)
        rvFilmes.adapter = filmesAdapter
        (rvFilmes.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        rvFilmes.itemAnimator?.changeDuration = 0L
        rvFilmes.setItemViewCacheSize(24)
        // The tag marks that the image-loading scroll listener is already attached.
        if (rvFilmes.getTag(R.id.tag_scroll_listener_added) != true) {
            rvFilmes.setTag(R.id.tag_scroll_listener_added, true)
            val glide = Glide.with(rvFilmes)
            rvFilmes.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) glide.resumeRequests() else glide.pauseRequests()
                }
            })
        }
        // ValueSupplier kind 3 starts LoadMoreFilmsJob, which appends the next page of 120.
        AppHelpers.attachPaginator(rvFilmes, paginator, ValueSupplier(this, 3))
    }

    /**
     * A missing cache entry leaves only the fixed entries. Nothing happens when the category list
     * has no CategoryAdapter. The selected id is captured before launching, so the previous
     * selection is kept if it still exists; otherwise the first (home) entry is loaded.
     * touchAdapter is passed on unchanged.
     */
    fun reloadCategories(touchAdapter: Boolean) {
        if (!isAdded) return

        val context = requireContext()
        val cachedJson = context
            .getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppCache"), Context.MODE_PRIVATE)
            .getString("vod_categories", null)
        val cachedCategories: List<VodCategory>? = if (cachedJson != null) {
            val type = TypeToken.getParameterized(List::class.java, VodCategory::class.java).type
            ApiClient.gson.fromJson<List<VodCategory>>(cachedJson, type)
        } else {
            null
        }
        val categories = cachedCategories ?: emptyList()

        val finalCategories = buildCategoryItems(categories)

        val existingAdapter = rvCategorias.adapter as? CategoryAdapter
        if (existingAdapter != null) {
            val currentSelectedCategoryId = selectedCategory?.categoryId
            viewLifecycleOwner.lifecycleScope.launch {
                val counts = withContext(Dispatchers.Default) { buildCategoryCounts(categories) }
                val firstCategory = setupCategoryList(categories, counts)
                val target = finalCategories.firstOrNull { it.categoryId == currentSelectedCategoryId } ?: firstCategory
                if (target != null) {
                    reloadForCategory(target, touchAdapter)
                }
            }
        }
    }

    /**
     * Fixed order: home, favorites (only when any favorite id is stored), recent, play history,
     * then real categories. The adult filter reads the "hide_adult_content" preference for every
     * category it checks.
     */
    private fun buildCategoryItems(cachedCategories: List<VodCategory>): List<VodCategory> {
        val favoriteMovieIds = FavoritesStore.getFavoriteMovieIds(requireContext())
        return buildList {
            add(VodCategory("-10", getString(R.string.home), -1))
            if (favoriteMovieIds.isNotEmpty()) {
                add(VodCategory("favorites", getString(R.string.favorite), -1))
            }
            add(VodCategory(RECENT_CATEGORY_ID, "Recentes Lançados", -1))
            add(VodCategory("play_history", getString(R.string.historico), -1))
            val context = requireContext()
            var realCategories = cachedCategories.filter {
                !(context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE).getBoolean("hide_adult_content", false) && ParentalControl.containsAdultKeyword(it.categoryName))
            }
            // Once streams are known, categories without any stream are left out.
            if (allStreams.isNotEmpty()) {
                val categoryCounts = allStreams.groupingBy { it.categoryIdOrEmpty() }.eachCount()
                realCategories = realCategories.filter { (categoryCounts[it.categoryId] ?: 0) > 0 }
            }
            addAll(realCategories)
        }
    }

    /**
     * The selection is applied synchronously, and the previous load is cancelled before the new
     * one starts. This means a slow earlier category cannot overwrite the grid.
     */
    fun reloadForCategory(category: VodCategory, touchAdapter: Boolean) {
        selectCategory(category, touchAdapter)
        filmLoadJob?.cancel()
        filmLoadJob = viewLifecycleOwner.lifecycleScope.launch {
            selectedCategory = category
            val context = requireContext()
            loadStreams(CategoryItemsProvider(this@VodCatalogFragment, 0, category))
        }
    }

    /**
     * With touchAdapter true, any search text is cleared and the id is always stored. With
     * touchAdapter false, re-selecting the same id keeps the search, and a new id clears it.
     */
    fun selectCategory(category: VodCategory, touchAdapter: Boolean) {
        val newId = category.categoryId
        if (touchAdapter) {
            if (searchQuery.isNotEmpty()) {
                searchQuery = ""
                (activity as? MainActivity)?.clearSearchText()
            }
            selectedCategoryId = newId
            return
        }

        if (newId == selectedCategoryId) return
        selectedCategoryId = newId
        searchQuery = ""
        (activity as? MainActivity)?.clearSearchText()
    }

    /**
     * Repeating the same query does nothing. Otherwise the current category list is filtered
     * again, without the progress view, unless a load was still running, in which case the
     * selected category is loaded again.
     */
    fun setSearchQuery(query: String) {
        if (query == searchQuery) return
        searchQuery = query
        // A provider is built only when a load was still active, because the cancelled job may not
        // have replaced visibleStreams yet.
        val provider = if (filmLoadJob?.isActive == true) selectedCategory?.let { CategoryItemsProvider(this, 0, it) } else null
        filmLoadJob?.cancel()
        filmLoadJob = viewLifecycleOwner.lifecycleScope.launch {
            loadStreams(provider)
        }
    }

    fun setEmptyViewVisible(visible: Boolean) {
        emptyView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * It returns early if the fragment is not attached or the grid does not exist yet. It is
     * called with a provider to load a category, or without one to re-filter the current streams.
     * Attachment is checked again after the background work, because the fragment may detach
     * meanwhile.
     */
    suspend fun loadStreams(betweenLoadTarget: CategoryItemsProvider? = null) {
        if (!isAdded || view == null || !::rvFilmes.isInitialized) return
        ensureFilmAdapter()

        val showProgress = betweenLoadTarget != null
        // The empty view serves as the progress indicator while the provider runs.
        if (showProgress) setEmptyViewVisible(true)

        if (betweenLoadTarget != null) {
            visibleStreams = withContext(Dispatchers.Default) {
                betweenLoadTarget.invoke() as List<VodStream>
            }
        }

        val filtered = withContext(Dispatchers.Default) {
            if (searchQuery.isBlank()) {
                visibleStreams
            } else {
                visibleStreams.filter { it.nameOrEmpty().contains(searchQuery, ignoreCase = true) }
            }
        }

        // The second argument is true only when more than PAGE_SIZE items remain. For example, 300
        // filtered streams give reset(filtered, true), while 80 give false. The first page is then
        // filtered.take(loadIndex).
        paginator.reset(filtered, PAGE_SIZE < filtered.size)
        if (!isAdded || view == null) {
            return
        }

        ensureFilmAdapter()
        val pageItems = if (paginator.loadIndex <= 0) emptyList() else filtered.take(paginator.loadIndex)
        filmesAdapter.submitItems(pageItems)
        rvFilmes.scrollToPosition(0)

        if (showProgress) setEmptyViewVisible(false)
        scrollRestorePending = false
    }

    /**
     * Recreates the adapter if it was never set up, and reattaches it when the grid holds a
     * different adapter.
     */
    fun ensureFilmAdapter() {
        if (!::filmesAdapter.isInitialized) {
            filmesAdapter = PosterAdapter(1, VodStreamMapper(this, 1))
        }
        if (::rvFilmes.isInitialized && rvFilmes.adapter != filmesAdapter) {
            rvFilmes.adapter = filmesAdapter
        }
    }

    /**
     * Streams whose added value cannot be parsed get 0 and are excluded, because the cutoff is
     * positive. The remaining streams are ordered newest first and capped at 120.
     */
    fun getRecentStreams(): List<VodStream> {
        val cutoff = System.currentTimeMillis() - (MOVIE_RECENT_DAYS * 86400000L)
        return allStreams.asSequence()
            .map { it to parseTimestamp(it.added) }
            .filter { it.second >= cutoff }
            .sortedByDescending { it.second }
            .take(PAGE_SIZE)
            .map { it.first }
            .toList()
    }

    // Values that look like epoch seconds are converted to milliseconds.
    fun parseTimestamp(raw: String?): Long {
        val normalized = raw?.trim()?.toLongOrNull() ?: return 0L
        return if (normalized in 1_000_000_000L..9_999_999_999L) normalized * 1000 else normalized
    }

    /**
     * A blank icon URL becomes null before it is passed to Glide. The placeholder is set first,
     * and the image loads at the dimension-resource size with only source data cached to disk.
     */
    fun showStreamDetails(stream: VodStream) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.movie_details_popup)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(true)

        val poster = dialog.findViewById<ImageView>(R.id.poster_details)
        val tvName = dialog.findViewById<TextView>(R.id.movie_details_name)
        val tvGenreYear = dialog.findViewById<TextView>(R.id.movie_details_genre_year)
        val tvDuration = dialog.findViewById<TextView>(R.id.movie_details_duration)
        val tvRating = dialog.findViewById<TextView>(R.id.movie_details_rating)
        val btnWatch = dialog.findViewById<Button>(R.id.btn_watch)
        val btnClose = dialog.findViewById<Button>(R.id.btn_close)
        val btnFavorite = dialog.findViewById<ImageButton>(R.id.btn_favorite)

        val posterWidth = resources.getDimensionPixelSize(R.dimen.movie_details_poster_width)
        val posterHeight = resources.getDimensionPixelSize(R.dimen.movie_details_poster_height)

        poster.setImageResource(R.drawable.placeholder_poster)
        val posterUrl = stream.streamIcon?.takeIf { it.isNotBlank() }

        Glide.with(poster.context.applicationContext)
            .load(posterUrl)
            .override(posterWidth, posterHeight)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(poster)
        tvName.text = TitleNormalizer.cleanTitle(stream.name)
        tvGenreYear.text = "${stream.genre ?: "Gênero desconhecido"} - ${stream.releaseYear}"
        val duration = stream.duration ?: "Não disponível"
        tvDuration.text = "Duração: $duration"
        val streamId = stream.streamId

        // Fetches extra info on the IO dispatcher, and the views are written on Main. A missing
        // rating shows the fallback text, and a non-empty runtime replaces the locally known
        // duration.
        CoroutineScope(Dispatchers.IO).launch {
            val info = ApiClient.getVodInfo(dialog.context, streamId)
            withContext(Dispatchers.Main) {
                val rating = info?.rating
                val ratingText = if (rating.isNullOrEmpty()) "Não disponível" else rating
                tvRating.text = "Avaliação: $ratingText"
                val runtime = info?.duration
                if (!runtime.isNullOrEmpty()) {
                    tvDuration.text = "Duração: $runtime"
                }
            }
        }

        btnWatch.setOnClickListener {
            dialog.dismiss()
            (activity as? MainActivity)?.playStream(stream)
        }

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        // A hidden stream loses any stored favorite and shows no favorite button.
        if (CatalogCacheManager.isVodStreamHidden(stream, SessionState.vodItems)) {
            FavoritesStore.removeMovieFavorite(requireContext(), stream.streamId.toString())
            btnFavorite.visibility = View.GONE
        } else {
            val isFavorited = FavoritesStore.isMovieFavorite(requireContext(), stream.streamId.toString())
            btnFavorite.visibility = View.VISIBLE
            updateFavoriteIcon(btnFavorite, isFavorited)
            btnFavorite.setOnClickListener {
                val context = requireContext()
                val id = stream.streamId.toString()
                if (FavoritesStore.isMovieFavorite(context, id)) {
                    FavoritesStore.removeMovieFavorite(context, id)
                } else {
                    FavoritesStore.addMovieFavorite(context, id)
                }
                // The icon is taken from the stored state re-read after the toggle, not from the
                // branch taken.
                updateFavoriteIcon(btnFavorite, FavoritesStore.isMovieFavorite(context, id))
            }
        }

        dialog.show()
        // The window size is set after show(), at 90% of the screen width and 80% of its height.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            (resources.displayMetrics.heightPixels * 0.8).toInt()
        )
        // Focus moves to the watch button after the window has been laid out.
        dialog.window?.decorView?.post { dialog.findViewById<View>(R.id.btn_watch)?.requestFocus() }
    }

    /**
     * Favorites get the filled heart with the red tint, and all other streams get the broken heart
     * with the gray color state list.
     */
    fun updateFavoriteIcon(favoriteButton: ImageButton, isFavorite: Boolean) {
        if (isFavorite) {
            favoriteButton.setImageResource(R.drawable.ic_heart)
            favoriteButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.xtream_red))
        } else {
            favoriteButton.setImageResource(R.drawable.ic_heart_broken)
            favoriteButton.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.gray_light)
        }
    }
}
