/*
 * Shows a category list beside a grid of series posters, both filled from locally cached catalog
 * data. On view creation all series are read from the cache on an IO thread, then the grid is set
 * up, then the categories. loadCategories reads the category JSON, counts items per row off the
 * main thread and passes the result to bindCategories. bindCategories installs the list, picks a
 * selection and calls loadSeriesData, which fills the grid in pages through the pager. A change of
 * category or search cancels loadJob before starting a new load. The companion ids, written when a
 * detail screen opens, let the next bind reselect that category and scroll back to that series.
 */
package app.channels

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.catalog.AppHelpers
import app.catalog.CacheManager
import app.catalog.CatalogCacheManager
import app.catalog.CatalogRefreshListener
import app.catalog.ChunkedListLoader
import app.catalog.FavoritesStore
import app.catalog.ParentalControl
import app.catalog.PermissionResult
import app.catalog.SessionState
import app.channels.ui.Category
import app.channels.ui.CategoryAdapter
import app.channels.ui.ItemDiffCallback
import app.channels.ui.PosterAdapter
import app.playback.PlayerResultHandler
import app.startup.ValueSupplier
import com.bumptech.glide.Glide
import com.cydetec.app.R
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.activities.SeriesDetalheActivity
import com.cydetec.app.models.Series
import com.cydetec.app.models.SeriesCategory
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class SeriesBrowseFragment : Fragment(), CatalogRefreshListener {

    /**
     * Assigned in onCreateView; loadSeriesData checks isInitialized because it can run from
     * coroutines started around view creation.
     */
    lateinit var rvCategorias: RecyclerView
    lateinit var rvSeries: RecyclerView
    lateinit var seriesAdapter: PosterAdapter

    /**
     * The category the grid currently shows; bindCategories falls back to it when no remembered
     * companion id matches a row.
     */
    @JvmField var selectedCategory: Category? = null
    /**
     * Compared in onCategoryChanged so the search is cleared only when the category id really
     * changes.
     */
    private var lastCategoryId: String? = null
    private var initialized = false

    /**
     * The running grid load; applyCategory, setSearchQuery and bindCategories cancel it first so
     * an older load cannot overwrite a newer list.
     */
    private var loadJob: Job? = null
    @JvmField var isLoading = false
    /**
     * Set by the first bindCategories; onResume refreshes the categories only after this.
     */
    private var categoriesShown = false

    private var backPressCallback: OnBackPressedCallback? = null
    private var loadingView: View? = null
    /**
     * The whole cached catalog; filteredSeries holds the current category's items before the
     * search is applied.
     */
    @JvmField var allSeries = listOf<Series>()
    @JvmField var filteredSeries = listOf<Series>()
    @JvmField var searchQuery = ""
    // Last "series_favorite_removed" value received from the series detail (PlayerResultHandler).
    var favoriteRemoved = false
    /**
     * Reset with every new result list in loadSeriesData and then asked for further chunks while
     * scrolling or restoring a position.
     */
    @JvmField val pager = ChunkedListLoader()

    /**
     * Static, so the values outlive this fragment instance; openSeriesDetail writes them and
     * bindCategories and loadSeriesData read them to restore the selection.
     */
    companion object {
        @JvmField
        var selectedSeriesId: String? = null
        @JvmField
        var selectedCategoryId: String? = null
    }

    /**
     * Null becomes the empty string and anything else is stringified and trimmed, so ids of
     * different types match, e.g. 42 and " 42" both give "42".
     */
    fun safeTrim(value: Any?): String = value?.toString()?.trim().orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingView = view.findViewById(R.id.channels_loading)
        // Background via Glide
        val bgView = view.findViewById<ImageView?>(R.id.imgBackgroundBrowse)
        if (bgView != null) {
            Glide.with(this)
                .load(R.drawable.bg_backdrop)
                .into(bgView)
        }

        // Load data
        viewLifecycleOwner.lifecycleScope.launch {
            allSeries = withContext(Dispatchers.IO) { CacheManager.loadPrimaryEntries(requireContext()) }
            // The fragment may have been detached while the IO read ran, and the grid setup below
            // needs a context.
            if (!isAdded) return@launch
            // The grid must exist before loadCategories, because binding the categories
            // immediately starts a grid load.
            setupSeriesGrid()
            loadCategories(commitSelection = true)
        }

        // Back-press callback, enabled while the fragment is visible and not being removed
        val backCallback = object : OnBackPressedCallback(!isRemoving && isVisible) {
            override fun handleOnBackPressed() {
                if (searchQuery.isNotEmpty()) {
                    (activity as? MainActivity)?.clearSearchText()
                    setSearchQuery("")
                } else {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        // Registered against viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        backPressCallback = backCallback
        updateBackCallback()
        // The series detail reports a removed favourite through this fragment result.
        parentFragmentManager.setFragmentResultListener("com.cydetec.app.fragment_result_series_favorites_changed", viewLifecycleOwner, PlayerResultHandler(this, 0))
    }

    /**
     * Installs a four-column grid and an empty category adapter with a no-op click. loadCategories
     * returns early unless the category list already has a CategoryAdapter, so this placeholder is
     * what lets the first category load proceed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_browse_series, container, false)

        rvCategorias = view.findViewById(R.id.browse_category_list)
        rvSeries = view.findViewById(R.id.browse_stream_list)
        rvSeries.layoutManager = GridLayoutManager(requireContext(), 4)
        seriesAdapter = PosterAdapter(0, SeriesSelectHandler(this, 0))
        rvSeries.adapter = seriesAdapter
        rvCategorias.layoutManager = LinearLayoutManager(requireContext())
        rvCategorias.adapter = CategoryAdapter(
            emptyList(),
            R.id.browse_stream_list,
            R.id.category_title,
            null
        ) { _, _ -> }
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Posted to the view's queue so isVisible is read after the hide/show change has been
        // applied.
        view?.post {
            updateBackCallback()
        }
    }

    override fun onResume() {
        super.onResume()
        updateBackCallback()
        view?.let { AppHelpers.resetBackground(it) }
        // Rebuilds the rows and counts on return only when categories were already shown and
        // non-empty, e.g. after a favourite changed in the detail screen.
        if (categoriesShown && rvCategorias.adapter is CategoryAdapter &&
            (rvCategorias.adapter?.itemCount ?: 0) > 0) {
            loadCategories(commitSelection = false)
        }
    }

    override fun onCatalogRefreshed() {
        // Without this guard viewLifecycleOwner could be requested when the fragment has no view.
        if (!isAdded) return
        viewLifecycleOwner.lifecycleScope.launch {
            allSeries = withContext(Dispatchers.IO) { CacheManager.loadPrimaryEntries(requireContext()) }
            loadCategories(commitSelection = false)
        }
    }

    /**
     * onCategoryChanged runs first, so a cleared search is already in place when the new load
     * filters the category's items.
     */
    fun applyCategory(category: Category, isHome: Boolean) {
        onCategoryChanged(category, isHome)
        selectedCategory = category
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            loadSeriesData(CategoryItemsProvider(this@SeriesBrowseFragment, 2, category))
        }
    }

    /**
     * selectedIndex is highlighted when the category opens. restoreIndex puts back the previous
     * highlight when the PIN is refused, after which onCancel runs.
     */
    fun selectCategory(
        category: Category,
        restoreIndex: Int?,
        selectedIndex: Int?,
        isHome: Boolean = false,
        onCancel: (() -> Unit)? = null
    ) {
        // Adult categories are only opened after the parental PIN is confirmed
        if (ParentalControl.isAdultName(category.categoryName)) {
            ParentalControl.requestParentalPin(requireContext()) { result ->
                if (result == PermissionResult.GRANTED) {
                    selectedCategory = category
                    applyCategory(category, isHome)
                    selectedIndex?.let { (rvCategorias.adapter as? CategoryAdapter)?.selectIndex(it) }
                } else {
                    restoreIndex?.let { (rvCategorias.adapter as? CategoryAdapter)?.selectIndex(it) }
                    onCancel?.invoke()
                }
            }
            return
        }
        selectedCategory = category
        applyCategory(category, isHome)

        if (selectedIndex != null) {
            (rvCategorias.adapter as? CategoryAdapter)?.selectIndex(selectedIndex)
        }
    }

    private fun setupSeriesGrid() {
        // Replaces the adapter created in onCreateView.
        seriesAdapter = PosterAdapter(0, SeriesSelectHandler(this, 0))
        // The span comes from resources but is never below 3, so a resource value of 2 still gives
        // three columns.
        val spanCount = resources.getInteger(R.integer.series_grid_span).coerceAtLeast(3)
        rvSeries.layoutManager = GridLayoutManager(requireContext(), spanCount)
        rvSeries.adapter = seriesAdapter
        (rvSeries.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        rvSeries.itemAnimator?.apply {
            changeDuration = 0
        }
        rvSeries.setItemViewCacheSize(24)
        // The Glide scroll listener is attached only once per RecyclerView
        if (rvSeries.getTag(R.id.series_filter) != true) {
            rvSeries.setTag(R.id.series_filter, true)
            val recyclerGlideScroller = Glide.with(rvSeries)

            rvSeries.addOnScrollListener(RecyclerGlideScrollListener(recyclerGlideScroller, enabled = true))
        }

        // When the scroller needs more, the next page chunk is appended to the adapter.
        // ValueSupplier kind 4 starts LoadMoreSeriesJob, which does the appending.
        AppHelpers.attachPaginator(rvSeries, pager, ValueSupplier(this, 4))
    }

    /**
     * Keys match the row ids from buildCategoryList: "-11" for all, "favorites" only when
     * non-zero, "recent", "play_history", then each server category. Favourite series that count
     * as adult are left out of the favourites count.
     */
    fun buildCategoryCounts(categories: List<SeriesCategory>): Map<String, Int> {
        val favorites = FavoritesStore.getFavoriteSeriesIds(requireContext())
        val favoriteCount = allSeries.count { series ->
            series.seriesId.toString() in favorites && !CatalogCacheManager.isAdultSeries(series, SessionState.seriesItems)
        }
        // Ids are trimmed before grouping, so a category id " 7" counts series whose categoryId is
        // "7". A null id groups under the empty string.
        val countsByCategory = allSeries.groupingBy { it.categoryId?.trim().orEmpty() }.eachCount()
        val allVisibleCount = CatalogCacheManager.getCachedSeries(requireContext(), allSeries).size
        // A linked map keeps insertion order, matching the row order.
        val result = linkedMapOf(
            "-11" to allVisibleCount
        )
        if (favoriteCount > 0) result["favorites"] = favoriteCount
        result["recent"] = getRecentSeries().size
        result["play_history"] = AppHelpers.getSeriesHistoryStreams(requireContext(), allSeries).size
        // The key keeps the category's own id, untrimmed, while the lookup uses the trimmed form.
        categories.forEach { result[it.categoryId] = countsByCategory[it.categoryId?.trim().orEmpty()] ?: 0 }
        return result
    }

    /**
     * Returns 0 when the category is missing, so callers highlight the first row instead of
     * getting -1.
     */
    private fun indexOfCategory(categories: List<Category>, category: Category): Int =
        categories.indexOfFirst { safeTrim(it.categoryId) == safeTrim(category.categoryId) }.coerceAtLeast(0)

    /**
     * Builds a new adapter on every call. The selection is, in order, the row matching the
     * remembered companion id, then the current category, then the first row. An empty list
     * returns without loading the grid.
     */
    private suspend fun bindCategories(categories: List<SeriesCategory>, counts: Map<String, Int>) {
        val categoriesToShow = buildCategoryList(categories)
        val adapter = CategoryAdapter(categoriesToShow, R.id.browse_stream_list, R.id.category_title, null, CategoryClickHandler(this, 2))
        rvCategorias.layoutManager = LinearLayoutManager(requireContext())
        rvCategorias.adapter = adapter
        (rvCategorias.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        rvCategorias.itemAnimator?.apply {
            changeDuration = 0
        }
        adapter.updateCounts(counts)
        categoriesShown = true

        val selected = selectedCategoryId
            ?.let { id -> categoriesToShow.firstOrNull { safeTrim(it.categoryId) == id } }
        val (category, index) = selected?.let { it to indexOfCategory(categoriesToShow, it) }
            ?: selectedCategory?.let { it to indexOfCategory(categoriesToShow, it) }
            ?: categoriesToShow.firstOrNull()?.let { it to indexOfCategory(categoriesToShow, it) }
            ?: return
        // An adult selection goes through the PIN. If it is refused, the first row is opened
        // instead; buildCategoryList always puts the "-11" row first.
        if (ParentalControl.isAdultName(category.categoryName)) {
            selectCategory(category, null, index, onCancel = {
                categoriesToShow.firstOrNull()?.let { fallback ->
                    selectCategory(fallback, null, indexOfCategory(categoriesToShow, fallback))
                }
            })
        } else {
            // This branch loads inline in the current coroutine after cancelling any pending
            // loadJob.
            adapter.selectIndex(index)
            selectedCategory = category
            onCategoryChanged(category, false)
            loadJob?.cancel()
            loadSeriesData(CategoryItemsProvider(this@SeriesBrowseFragment, 2, category))
        }
    }

    /**
     * A non-null loader produces a new filteredSeries on IO and shows the loading view. A null
     * loader, used by setSearchQuery, keeps filteredSeries and only reapplies the search. After
     * filtering, the first page is diffed into the adapter, and the grid then restores the
     * position of the last opened series.
     */
    suspend fun loadSeriesData(loader: (() -> Any?)?) {
        // The view or grid may be gone when this coroutine resumes after a cancelled or delayed
        // load.
        if (!isAdded || view == null || !::rvSeries.isInitialized) return
        if (!::seriesAdapter.isInitialized) {
            seriesAdapter = PosterAdapter(0, SeriesSelectHandler(this, 0))
        }
        if (rvSeries.adapter !== seriesAdapter) rvSeries.adapter = seriesAdapter
        val showLoading = loader != null
        if (showLoading) {
            setLoadingVisible(true)
        }
        if (loader != null) {
            filteredSeries = withContext(Dispatchers.IO) { loader() as List<Series> }
        }
        // SeriesSearchCoroutine keeps the series of filteredSeries whose name or id holds searchQuery.
        val allSeriesList = withContext(Dispatchers.IO, SeriesSearchCoroutine(this, null) as suspend CoroutineScope.() -> List<Series>)
        // The second argument is true only above 120 results, e.g. 300 results pass true and 100
        // pass false.
        pager.reset(allSeriesList, allSeriesList.size > 120)
        if (!isAdded) return
        // Only the first pager.loadIndex items are shown now; further chunks are appended while
        // scrolling.
        val visible = allSeriesList.take(pager.loadIndex)
        // The diff is built from the adapter and the new list before items is replaced, and
        // dispatched after.
        val diff = DiffUtil.calculateDiff(ItemDiffCallback(seriesAdapter, visible, 0))
        seriesAdapter.items = visible
        diff.dispatchUpdatesTo(seriesAdapter)

        rvSeries.visibility = View.VISIBLE
        rvSeries.bringToFront()
        val targetId = selectedSeriesId
        if (targetId != null) {
            if (::seriesAdapter.isInitialized) {
                // Load further chunks until the previously opened series is in the adapter
                while (pager.hasMore()) {
                    val targetIndex = indexOfSeries(targetId)
                    if (targetIndex >= 0) break
                    val (count, chunk) = pager.nextChunk()
                    // A non-positive count ends the loop, so a pager that reports more but yields
                    // nothing cannot loop forever.
                    if ((count as Int) <= 0) break
                    seriesAdapter.appendItems(chunk as List<*>)
                }

                val index = indexOfSeries(targetId)
                if (index >= 0) {
                    (rvSeries.layoutManager as? GridLayoutManager)?.let { layoutManager ->
                        rvSeries.post {
                            layoutManager.scrollToPositionWithOffset(index, 0)
                            layoutManager.findViewByPosition(index)?.requestFocus()
                        }
                    }
                } else {
                    // The series is not in this list, so the remembered ids are dropped and later
                    // binds stop looking for it.
                    selectedSeriesId = null
                    selectedCategoryId = null
                    rvSeries.scrollToPosition(0)
                }
            }
        } else {
            rvSeries.scrollToPosition(0)
        }

        if (showLoading) setLoadingVisible(false)

        isLoading = false
    }

    fun getRecentSeries(): List<Series> {
        // 30 days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000.
        val cutoff = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000
        val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return allSeries.map { series ->
            val timestamp = try {
                // A missing, blank or unparsable date gives 0. Such series are kept but sort after
                // all dated ones.
                series.releaseDate?.takeIf { it.isNotBlank() }?.let { formatter.parse(it)?.time } ?: 0L
            } catch (_: Exception) { 0L }
            series to timestamp
        }.filter { (_, timestamp) -> timestamp == 0L || timestamp >= cutoff }
            .sortedByDescending { it.second }
            .take(120)
            .map { it.first }
    }

    /**
     * Ids are compared through safeTrim on both sides; -1 means the series is not among the loaded
     * items.
     */
    private fun indexOfSeries(seriesId: String): Int =
        seriesAdapter.items.indexOfFirst { safeTrim((it as Series).seriesId) == safeTrim(seriesId) }

    private fun setLoadingVisible(isVisible: Boolean) {
        loadingView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun loadCategories(commitSelection: Boolean) {
        if (!isAdded) return
        // Categories come from the series_categories JSON in the scoped AppCache preferences. A
        // missing value gives an empty list, so only the fixed rows appear.
        val prefs = requireContext().getSharedPreferences(CatalogCacheManager.scopedPrefsName(requireContext(), "AppCache"), Context.MODE_PRIVATE)
        val json = prefs.getString("series_categories", null)
        val categories = json?.let { ApiClient.gson.fromJson<List<SeriesCategory>>(it, TypeToken.getParameterized(List::class.java, SeriesCategory::class.java).type) }.orEmpty()
        val categoriesWithFavoritos = buildCategoryList(categories)
        val oldAdapter = rvCategorias.adapter as? CategoryAdapter
        if (oldAdapter == null) {
            return
        }

        val savedCategoryId = selectedCategory?.let { safeTrim(it.categoryId) }
        // Counts are computed on Dispatchers.Default, and binding then resumes on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            val counts = withContext(Dispatchers.Default) { buildCategoryCounts(categories) }
            bindCategories(categories, counts)
        }
    }

    /**
     * The fixed rows come first: all ("-11"), favourites only when any favourite id exists,
     * recent, and history. Server categories follow, minus adult-named ones when
     * hide_adult_content is set. Once series are loaded, categories with no series are dropped
     * too. An empty allSeries keeps every category, since nothing can be counted yet.
     */
    private fun buildCategoryList(categories: List<SeriesCategory>): MutableList<SeriesCategory> {
        val favorites = FavoritesStore.getFavoriteSeriesIds(requireContext())
        val categoriesWithFavoritos = mutableListOf<SeriesCategory>()
        categoriesWithFavoritos.add(SeriesCategory("-11", getString(R.string.filter_all), -1))
        if (favorites.isNotEmpty()) categoriesWithFavoritos.add(SeriesCategory("favorites", getString(R.string.filter_favorites), -1))
        categoriesWithFavoritos.add(SeriesCategory("recent", "Recentes Lançados", -1))
        categoriesWithFavoritos.add(SeriesCategory("play_history", getString(R.string.home_shelf_series_history), -1))
        val context = requireContext()
        val sanitizedCategories = categories.filterNot { category ->
            context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE).getBoolean("hide_adult_content", false) &&
                ParentalControl.containsAdultKeyword(category.categoryName)
        }
        val categoriesWithContent = when {
            allSeries.isEmpty() -> sanitizedCategories
            else -> {
                val contentCounts = allSeries.groupingBy { it.categoryId?.trim().orEmpty() }.eachCount()
                sanitizedCategories.filter { (contentCounts[it.categoryId?.trim().orEmpty()] ?: 0) > 0 }
            }
        }
        categoriesWithFavoritos.addAll(categoriesWithContent)
        return categoriesWithFavoritos
    }

    fun setSearchQuery(query: String?) {
        // The query is stored as given, not trimmed; null becomes the empty string.
        val trimmedQuery = query.orEmpty()
        // Repeating the same query returns without starting a reload.
        if (trimmedQuery == searchQuery)
            return

        searchQuery = trimmedQuery

        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // A null loader keeps the current category's items and only refilters them by the new
            // query.
            loadSeriesData(null)
        }
    }

    /**
     * With isSpecial, any active search is always cleared and the id recorded. Otherwise the
     * search is cleared only on a real change of category id, so reselecting the same category
     * keeps the query.
     */
    private fun onCategoryChanged(category: Category, isSpecial: Boolean) {
        val newCategoryId = safeTrim(category.categoryId)
        if (isSpecial) {
            if (searchQuery.isNotEmpty()) {
                searchQuery = ""
                (activity as? MainActivity)?.clearSearchText()
            }
            lastCategoryId = newCategoryId
            return
        }
        if (newCategoryId != lastCategoryId) {
            lastCategoryId = newCategoryId
            searchQuery = ""
            (activity as? MainActivity)?.clearSearchText()
        }
    }

    fun updateBackCallback() {
        // The callback is enabled only while the fragment is visible and not being removed.
        backPressCallback?.isEnabled = !isRemoving && isVisible
    }

    fun openSeriesDetail(series: Series) {
        // Both ids are remembered before the detail opens, so the next bind reselects the category
        // and scrolls back to this series.
        selectedSeriesId = safeTrim(series.seriesId)
        selectedCategoryId = selectedCategory?.let { safeTrim(it.categoryId) }
        val intent = Intent(requireContext(), SeriesDetalheActivity::class.java).apply {
            putExtra("serie", series)
        }
        startActivity(intent)
    }

}
