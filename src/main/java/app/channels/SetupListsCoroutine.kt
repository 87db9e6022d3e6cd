/*
 * Loads the kids streams off the main thread. It then builds a four-column poster grid and a
 * vertical category list limited to categories whose names match kidsKeywords. Categories come
 * from cached JSON in scoped prefs, not from the network. The first allowed category is applied
 * through filterByCategory, so the grid opens already filtered.
 */
package app.channels

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.catalog.CatalogCacheManager
import app.channels.ui.CategoryAdapter
import app.channels.ui.PosterAdapter
import app.startup.MultiActionLambda
import com.cydetec.app.R
import com.cydetec.app.models.VodCategory
import com.cydetec.app.models.VodStream
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun KidsFragment.setupLists() {
    val all: List<VodStream> =
        withContext(Dispatchers.IO) {
            loadSettings()
        }
    // The fragment may have been detached while loading; returning here avoids requireContext and
    // view access that would then fail.
    if (!isAdded) return
    streams = all

    // (1) Poster grid
    val posterAdapter =
        PosterAdapter(1, MultiActionLambda(this, 3))

    kidsAdapter = posterAdapter
    rvKids.layoutManager = GridLayoutManager(requireContext(), 4)
    rvKids.adapter = kidsAdapter
    (rvKids.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
    // With change animations off and a zero duration, posters do not cross-fade when items update.
    rvKids.itemAnimator?.changeDuration = 0L
    rvKids.setHasFixedSize(true)
    rvKids.setItemViewCacheSize(8)

    // (2) LEFT: categories list

    val cacheContext = requireContext()
    val cachePrefs =
        cacheContext.getSharedPreferences(
            CatalogCacheManager.scopedPrefsName(cacheContext, "AppCache"),
            0
        )

    val vodCatsJson =
        cachePrefs.getString("vod_categories", null)

    // Absent JSON and a null Gson result both fall back to an empty list, which leaves no
    // categories and no initial filter.
    val vodCats: List<VodCategory> = (if (vodCatsJson != null) {
        val listType =
            TypeToken.getParameterized(List::class.java, VodCategory::class.java).type
        ApiClient.gson.fromJson<List<VodCategory>>(vodCatsJson, listType)
    } else null) ?: emptyList()

    // The match is on the whole name and ignores case: a keyword Kids admits kids but not Kids
    // Movies.
    val allowed = vodCats.filter { cat ->
        kidsKeywords.any {
            cat.categoryName.equals(it, ignoreCase = true)
        }
    }

    // CategoryClickHandler mode 1 filters the grid by the clicked category.
    val categoryAdapter =
        CategoryAdapter(allowed, R.id.rvSeries, 2131361931, null, CategoryClickHandler(this, 1))

    rvCategorias.layoutManager =
        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    rvCategorias.adapter = categoryAdapter
    (rvCategorias.itemAnimator as? DefaultItemAnimator)
        ?.supportsChangeAnimations = false

    rvCategorias.itemAnimator?.changeDuration = 0L

    if (allowed.isNotEmpty()) {
        filterByCategory(allowed.first())
    }
}
