/*
 * Holds the live section's state across the activity and publishes it through LiveData that the UI
 * observes. The three catalog lists come from the database (reload) into plain fields. allStreams,
 * streamsFor and buildCategoryList derive the visible channels and categories from those fields on
 * demand. Filtering runs on Dispatchers.Default, and results are assigned back on the main thread
 * inside viewModelScope. categoryJob keeps at most one category load running at a time.
 */
package app.category

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.catalog.AppHelpers
import app.catalog.CatalogCacheManager
import app.catalog.FavoritesStore
import app.catalog.LiveCategoryCache
import app.catalog.ParentalControl
import app.catalog.SessionState
import app.channels.ui.Category
import com.cydetec.app.R
import com.cydetec.app.database.AppDatabase
import com.cydetec.app.models.LiveCategory
import com.cydetec.app.models.LiveStream
import com.cydetec.app.models.Series
import com.cydetec.app.models.SeriesCategory
import com.cydetec.app.models.VodCategory
import com.cydetec.app.models.VodStream
import com.cydetec.app.models.categoryIdOrEmpty
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activity-wide state of the live section: the category list (favourites "-1", history
 * "play_history", then the server's categories), the channels of the chosen category and the
 * loading flag. The catalog is read from the database when the model is created and on each
 * reload.
 */
class LiveCategoryViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Every live channel from the database; allStreams applies the adult filter on top of it.
     */
    var catalog: List<LiveStream> = emptyList()
    /**
     * Movies from the database, filtered per category by loadVodItems.
     */
    var visibleStreams: List<VodStream> = emptyList()
    /**
     * Series from the database, filtered per category by loadSeriesItems.
     */
    var searchResults: List<Series> = emptyList()
    /**
     * While non-null, buildCategoryList returns this list unchanged, so favourite or history
     * changes show up only after it is set back to null.
     */
    var categoryCache: List<Category>? = null
    /**
     * reload and onChannelPlayed reset this to null so the counts are rebuilt.
     */
    var categoryCounts: MutableMap<String, Int>? = null
    @JvmField var selectedCategoryId: String? = null
    private var categoryJob: Job? = null

    val mutableCategories = MutableLiveData<List<Category>>()
    val categories: LiveData<List<Category>> = mutableCategories
    val mutableStreams = MutableLiveData<List<LiveStream>>()
    val channels: LiveData<List<LiveStream>> = mutableStreams
    val mutableRecentStreams = MutableLiveData<List<VodStream>>()
    val mutableFavoriteStreams = MutableLiveData<List<Series>>()
    /**
     * Exposed read-only as favoritesVersion.
     */
    val mutableTotalCount = MutableLiveData<Long>()
    val favoritesVersion: LiveData<Long> = mutableTotalCount
    /**
     * Starts true, so observers see the loading state before the first data arrives.
     */
    private val mutableLoading = MutableLiveData(true)
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableErrors = MutableLiveData<String>()
    val errors: LiveData<String> = mutableErrors
    private val mutableLoadingState = MutableLiveData<String>()
    val loadingState: LiveData<String> = mutableLoadingState

    init {
        // Cancelling viewModelScope when the model is cleared raises CancellationException, which
        // is rethrown so it is not shown as an error; any other failure posts its message, or
        // toString when the message is null.
        viewModelScope.launch {
            try {
                restoreLastCategory()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableErrors.value = e.message ?: e.toString()
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        // postValue may be called from any thread; observers receive the value later on the main
        // thread.
        mutableLoading.postValue(isLoading)
    }

    /** Every channel of the catalog, less the adult ones when adult content is hidden. */
    fun allStreams(): List<LiveStream> {
        val app = getApplication<Application>()
        // With adult content shown, the catalog list itself is returned, not a copy.
        if (!CatalogCacheManager.isAdultContentHidden(app)) return catalog
        return catalog.filter { !CatalogCacheManager.isLiveStreamHidden(it, SessionState.liveChannels) }
    }

    /**
     * Null when no category list is published yet or none matches the selected id.
     */
    fun selectedCategoryName(): String? =
        categories.value?.firstOrNull { it.categoryId == selectedCategoryId }?.categoryName

    /** Loads the channels of the category; a newer choice cancels a load still running. */
    fun selectCategory(category: Category) {
        // Cancelling first stops a slower earlier load from overwriting the newer category's
        // channels.
        categoryJob?.cancel()
        categoryJob = viewModelScope.launch {
            if (category is LiveCategory) selectLiveCategory(category) else loadCategoryItems(category)
        }
    }

    fun clearSelection() {
        // The cancel keeps a pending load from filling the list again after it was cleared.
        categoryJob?.cancel()
        selectedCategoryId = null
        mutableStreams.value = emptyList()
    }

    /**
     * Reads the catalog from the database again (a sync may have changed it), rebuilds the category
     * list (catalog or favourites changed) and reloads those lists.
     */
    fun reload() {
        categoryCounts = null
        viewModelScope.launch {
            // Database reads run off the main thread; the fields below are set back on the main
            // thread.
            val listing = withContext(Dispatchers.Default) {
                val database = AppDatabase.getInstance(getApplication())
                CategoryListing(database.catalogDao().getAll(), database.visibleStreamDao().getAll(),
                    database.searchResultDao().getAll())
            }
            // List != compares the elements, so an identical catalog read again counts as
            // unchanged.
            val changed = listing.catalog != catalog
            catalog = listing.catalog
            visibleStreams = listing.visibleStreams
            searchResults = listing.searchResults
            selectCategory()
            // selectCategory keeps a server category's channels; a changed catalog reloads them too.
            if (changed) {
                // The favourites ("-1") and history entries are LiveCategory instances too, so a
                // selected special entry is reloaded as well.
                categories.value?.filterIsInstance<LiveCategory>()
                    ?.firstOrNull { it.categoryId == selectedCategoryId }?.let { loadCategoryStreams(it) }
            }
        }
    }

    /** The history changed: the category list ("Histórico") and the counts are rebuilt. */
    fun onChannelPlayed() {
        categoryCounts = null
        viewModelScope.launch { selectCategory() }
    }

    /**
     * For example, "-1" keeps a channel with streamId 42 only when the favourite ids contain "42";
     * any other id not "play_history" is matched against each channel's category id.
     */
    fun streamsFor(categoryId: String): List<LiveStream> {
        val app = getApplication<Application>()
        return when (categoryId) {
            "-1" -> {
                val favIds = FavoritesStore.getFavoriteLiveIds(app)
                allStreams().filter { favIds.contains(it.streamId.toString()) }
            }
            "play_history" -> AppHelpers.getLiveHistoryStreams(app, allStreams())
            else -> allStreams().filter { it.categoryIdOrEmpty() == categoryId }
        }
    }

    suspend fun loadCategoryStreams(category: LiveCategory) {
        selectedCategoryId = category.categoryId
        // Filtering runs on Dispatchers.Default. mutableStreams is then set with value back on the
        // caller's main-thread coroutine.
        val streams = withContext(Dispatchers.Default) { streamsFor(category.categoryId) }
        mutableStreams.value = streams
    }

    fun buildCategoryList(favIds: Set<String>): List<Category> {
        categoryCache?.let { return it }
        val app = getApplication<Application>()
        val hideAdult = CatalogCacheManager.isAdultContentHidden(app)
        val list = ArrayList<Category>()
        // The favourites entry appears only when at least one visible channel is a favourite, and
        // history only when it yields channels.
        if (allStreams().any { favIds.contains(it.streamId.toString()) }) {
            list.add(LiveCategory("-1", app.getString(R.string.favorite), 0))
        }
        if (AppHelpers.getLiveHistoryStreams(app, allStreams()).isNotEmpty()) {
            list.add(LiveCategory("play_history", app.getString(R.string.historico), 0))
        }
        // filterTo appends to list, so server categories follow the special entries; when adult
        // content is hidden, names with an adult keyword are dropped.
        LiveCategoryCache.loadCachedCategories(app)
            .filterTo(list) { !hideAdult || !ParentalControl.containsAdultKeyword(it.categoryName) }
        categoryCache = list
        return list
    }

    fun loadVodItems(category: VodCategory): List<VodStream> =
        visibleStreams.filter { it.categoryIdOrEmpty() == category.categoryId }

    fun loadSeriesItems(category: SeriesCategory): List<Series> =
        searchResults.filter { it.categoryId == category.categoryId }
}

/** The three catalog lists read together from the database. */
class CategoryListing(
    val catalog: List<LiveStream>,
    val visibleStreams: List<VodStream>,
    val searchResults: List<Series>
)
