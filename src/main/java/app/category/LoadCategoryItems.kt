/*
 * Routes a category by its runtime type: live ones go through loadCategoryStreams, while VOD and
 * series items are read on the IO dispatcher and put into one of the three stream lists, and the
 * other two lists are cleared.
 */
package app.category

import app.channels.ui.Category
import com.cydetec.app.models.LiveCategory
import com.cydetec.app.models.SeriesCategory
import com.cydetec.app.models.VodCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveCategoryViewModel.loadCategoryItems(category: Category) {
        when (category) {
            is LiveCategory -> loadCategoryStreams(category)
            is VodCategory -> {
                val items = withContext(Dispatchers.IO) { loadVodItems(category) }
                // VOD items go into the recent list, and series items go into the favorites list.
                mutableRecentStreams.value = items
                mutableStreams.value = emptyList()
                mutableFavoriteStreams.value = emptyList()
            }
            is SeriesCategory -> {
                val items = withContext(Dispatchers.IO) { loadSeriesItems(category) }
                mutableFavoriteStreams.value = items
                mutableStreams.value = emptyList()
                mutableRecentStreams.value = emptyList()
            }
        }
    }
