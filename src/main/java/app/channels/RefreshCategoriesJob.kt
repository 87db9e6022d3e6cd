/*
 * Reloads cached streams on the IO dispatcher and reads the cached category JSON. It counts
 * streams per category off the main thread, then rebuilds the film grid and category list. Finally
 * it loads the streams of the category that setupCategoryList returns.
 */
package app.channels

import app.api.ApiClient
import app.catalog.CatalogCacheManager
import app.catalog.ParentalControl
import com.cydetec.app.R
import com.cydetec.app.models.VodCategory
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VodCatalogFragment.refreshCategoriesJob() {
    setEmptyViewVisible(true)
    try {
        val streams = withContext(Dispatchers.IO) {
            loadUserSettingsJob()
        }
        if (!isAdded) return
        allStreams = streams

        val context = requireContext()
        val prefs = context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppCache"), 0)
        val catJson = prefs.getString("vod_categories", null)
        val displayCategories = (if (catJson != null) {
            val type = TypeToken.getParameterized(List::class.java, VodCategory::class.java).type
            ApiClient.gson.fromJson<List<VodCategory>?>(catJson, type)
        } else {
            null
        }) ?: emptyList()

        val categoryStreamMap = withContext(Dispatchers.Default) {
            buildCategoryCounts(displayCategories)
        }

        if (!isAdded) return

        setupFilmGrid()
        val category = setupCategoryList(
            displayCategories,
            categoryStreamMap
        )
        // Links focus from the film grid up to the nav categories only once, guarded by
        // hasPendingLoad.
        if (!hasPendingLoad) {
            hasPendingLoad = true
            rvFilmes.nextFocusUpId = R.id.nav_categories
        }
        if (category != null) {
            ParentalControl.resetUnlockIfCategoryChanged(selectedCategory?.categoryId, category.categoryId)
            selectedCategory = category
            selectCategory(
                category,
                false
            )
            // Cancels any running film load before starting the load for the new category.
            filmLoadJob?.cancel()
            loadStreams(CategoryItemsProvider(this@refreshCategoriesJob, 0, category))
        }
    } finally {
        // Hides the empty view on an early return or an exception too, but only while the fragment
        // is attached.
        if (isAdded) setEmptyViewVisible(false)
    }
}
