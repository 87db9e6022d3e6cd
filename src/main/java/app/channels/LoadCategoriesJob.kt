/*
 * Shows the empty view while cached streams load on the IO dispatcher, then stores them in
 * allStreams. It marks the categories as loaded and rebuilds the list through
 * reloadCategories(false) before hiding the empty view.
 */
package app.channels

import app.api.ApiClient
import app.catalog.CatalogCacheManager
import com.cydetec.app.models.VodCategory
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VodCatalogFragment.loadCategoriesJob() {
    setEmptyViewVisible(true)
    val streams = withContext(Dispatchers.IO) {
        loadSettingsJob()
    }
    // If the fragment was detached during the load, this returns early and the empty view stays
    // shown.
    if (!isAdded) {
        return
    }
    allStreams = streams
    val context = requireContext()
    val prefs = context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppCache"), 0)
    val catJson = prefs.getString("vod_categories", null)
    val displayCategories = if (catJson != null) {
        val type = TypeToken.getParameterized(List::class.java, VodCategory::class.java).type
        ApiClient.gson.fromJson<List<VodCategory>?>(catJson, type)
    } else {
        null
    }
    categoriesLoaded = true
    reloadCategories(false)
    setEmptyViewVisible(false)
}
