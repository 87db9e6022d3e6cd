/*
 * Restores the live-category screen. It reads the catalog, visible-stream and search-result tables
 * off the main thread, stores them on the view model and rebuilds the category list with the
 * current favorites. It then reloads the last saved live category, falling back to the first live
 * category or to an empty stream list.
 */
package app.category

import android.app.Application
import android.content.Context
import app.catalog.FavoritesStore
import com.cydetec.app.database.AppDatabase
import com.cydetec.app.models.LiveCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveCategoryViewModel.restoreLastCategory() {
        try {
            // All three DAO reads run on the Default dispatcher, and the view model fields are
            // assigned only after the switch returns.
            val listing = withContext(Dispatchers.Default) {
                val database = AppDatabase.getInstance(getApplication())
                val catalog = database.catalogDao().getAll()
                val visibleStreams = database.visibleStreamDao().getAll()
                val searchResults = database.searchResultDao().getAll()
                CategoryListing(catalog, visibleStreams, searchResults)
            }
            catalog = listing.catalog
            visibleStreams = listing.visibleStreams
            searchResults = listing.searchResults
            // This is reset together with the reloaded tables, before the category list is
            // rebuilt.
            categoryCache = null

            val favIds = FavoritesStore.getFavoriteLiveIds(getApplication())
            val categories = buildCategoryList(favIds)
            mutableCategories.value = categories

            val prefs = getApplication<Application>().getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
            val savedCatId = prefs.getString("last_live_category_id", null)?.trim().orEmpty()
            val savedStreamId = prefs.getString("last_live_stream_id", null)?.trim().orEmpty()
            // Restoring needs both saved ids to be non-empty after trimming. For example, a saved
            // category of "12" with a blank stream id skips the lookup and loads the first live
            // category.
            val hasRestoredCategory = savedCatId.isNotEmpty() && savedStreamId.isNotEmpty()
            val noRestorableCategory = savedCatId.isEmpty()
            val firstCategory = categories.filterIsInstance<LiveCategory>().firstOrNull()

            when {
                hasRestoredCategory && !noRestorableCategory -> {
                    val restored = categories.filterIsInstance<LiveCategory>()
                        .firstOrNull { it.categoryId == savedCatId }
                    when {
                        restored != null -> {
                            loadCategoryStreams(restored)
                        }
                        // When there is no match, this branch and the next both fall back to the
                        // first live category, or to an empty stream list when there is none.
                        savedCatId == "-1" && favIds.isEmpty() -> {
                            if (firstCategory == null) {
                                mutableStreams.value = emptyList()
                            } else {
                                loadCategoryStreams(firstCategory)
                            }
                        }
                        else -> {
                            if (firstCategory == null) {
                                mutableStreams.value = emptyList()
                            } else {
                                loadCategoryStreams(firstCategory)
                            }
                        }
                    }
                }
                firstCategory == null -> {
                    mutableStreams.value = emptyList()
                }
                else -> {
                    loadCategoryStreams(firstCategory)
                }
            }
        } finally {
            // This runs even if a database read throws, so the loading flag is always cleared.
            setLoading(isLoading = false)
        }
    }
