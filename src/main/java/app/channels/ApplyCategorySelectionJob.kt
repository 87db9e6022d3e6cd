/*
 * Counts streams per category off the main thread, then passes the categories and counts to the
 * category adapter. When an id is given, or on first open, it picks a category: favorites ("-10")
 * on first open, otherwise the category with the matching id, with "favorites" falling back to the
 * favorites category or the first entry.
 */
package app.channels

import app.catalog.ParentalControl
import app.channels.ui.CategoryAdapter
import app.channels.ui.Category
import com.cydetec.app.models.VodCategory
import com.cydetec.app.models.VodStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun VodCatalogFragment.applyCategorySelectionJob(
    categories: List<Category>,
    categoriesId: String?,
    firstOpen: Boolean,
    streams: List<VodStream>,
) {
    val countMap = withContext(Dispatchers.Default) {
        buildCategoryCounts(categories.filterIsInstance<VodCategory>())
    }
    // Stops if the fragment was detached while the counts were being computed.
    if (!isAdded) return
    val adapter = rvCategorias.adapter as? CategoryAdapter
    if (adapter != null) {
        adapter.setCategories(categories)
        adapter.updateCounts(countMap)

        if (categoriesId != null || firstOpen) {
            val favoritesCategory =
                categories.firstOrNull { it.categoryId == "-10" } as? VodCategory
            val selectedId = when {
                firstOpen && favoritesCategory != null -> favoritesCategory
                else -> categoriesId?.let { id -> categories.firstOrNull { it.categoryId == id } as? VodCategory }
            } ?: run {
                // Favoriler kategorisi aranıp fallback olarak ilk kategoriye bak
                if (categoriesId == "favorites")
                    favoritesCategory ?: categories.firstOrNull() as? VodCategory
                else
                    null
            }
                ?: return

            // This runs before selectedCategory is overwritten, because it compares the old id
            // with the new one.
            ParentalControl.resetUnlockIfCategoryChanged(selectedCategory?.categoryId, selectedId.categoryId)
            selectedCategory = selectedId
            // If the id is not in the list, the index falls back to row 0.
            val index = categories.indexOfFirst { it.categoryId == selectedId.categoryId }.takeIf { it >= 0 } ?: 0
            adapter.selectIndex(index)
            selectCategory(
                selectedId,
                false
            )
            // For example, categoriesId "favorites" resolved to id "-10" gives true, so the list
            // scrolls even when this is not the first open.
            val fav = categoriesId == "favorites" && selectedId.categoryId == "-10"
            if (firstOpen || fav) {
                rvCategorias.post(ScrollToItemRunnable(
                    this, index, 1
                ))
            }
        }
    }
}
