package app.channels

import com.cydetec.app.models.VodStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun KidsFragment.loadCategories() {
    val all: List<VodStream> =
        withContext(Dispatchers.IO) {
            loadConfig()
        }
    // The fragment may detach while the IO read is suspended. Stop before touching state or views.
    if (!isAdded) return
    streams = all
    // If a category is already selected, filter by it.
    category?.let { specificCategory ->
        filterByCategory(specificCategory)
    }
}
