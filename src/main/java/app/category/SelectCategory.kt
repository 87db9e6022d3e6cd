/*
 * Rebuilds the live category list with the current favorites. Streams are reloaded only when the
 * remembered selection is "-1" or "play_history", and other selections keep their streams. An
 * unchanged list is not republished; the current time is posted instead.
 */
package app.category

import app.catalog.FavoritesStore
import com.cydetec.app.models.LiveCategory

suspend fun LiveCategoryViewModel.selectCategory() {
        categoryCache = null
        val favIds = FavoritesStore.getFavoriteLiveIds(getApplication())
        val built = buildCategoryList(favIds)
        val firstCategory = built.filterIsInstance<LiveCategory>().firstOrNull()
        val oldCats = mutableCategories.value.orEmpty()
        // Both keys join each category's toString with a NUL separator, so the comparison depends
        // on how the category types render as text.
        val oldKey = oldCats.joinToString("\u0000") { "${it}" }
        val newKey = built.joinToString("\u0000") { "${it}" }

        val savedCategoryId = selectedCategoryId
        when {
            // With no favorites left, the favorites entry falls back to the first live category,
            // or clears the selection and the streams if there is none.
            savedCategoryId == "-1" && favIds.isEmpty() -> {
                if (firstCategory == null) {
                    selectedCategoryId = null
                    mutableStreams.value = emptyList()
                } else {
                    loadCategoryStreams(firstCategory)
                }
            }
            savedCategoryId == "-1" -> {
                val favCategory = built.filterIsInstance<LiveCategory>()
                    .firstOrNull { it.categoryId == savedCategoryId }
                if (favCategory != null) {
                    loadCategoryStreams(favCategory)
                }
            }
            savedCategoryId == "play_history" -> {
                val phCategory = built.filterIsInstance<LiveCategory>()
                    .firstOrNull { it.categoryId == savedCategoryId }
                if (phCategory != null) {
                    loadCategoryStreams(phCategory)
                } else if (firstCategory != null) {
                    loadCategoryStreams(firstCategory)
                }
            }
        }

        if (newKey == oldKey) {
            mutableTotalCount.postValue(System.currentTimeMillis())
        } else {
            mutableCategories.value = built
        }
    }
