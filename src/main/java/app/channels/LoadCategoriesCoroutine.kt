package app.channels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun KidsFragment.loadCategories() {
    val all: List<app.catalog.SecondaryEntry> =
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
