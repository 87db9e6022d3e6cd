/*
 * Selects a live category by loading its streams directly.
 */
package app.category

import com.cydetec.app.models.LiveCategory

suspend fun LiveCategoryViewModel.selectLiveCategory(category: LiveCategory) {
        loadCategoryStreams(category)
    }
