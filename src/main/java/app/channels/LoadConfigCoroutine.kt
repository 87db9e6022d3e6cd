package app.channels

import app.catalog.CacheManager

/**
 * Reads the cached secondary entries. loadCategories calls this on Dispatchers.IO.
 */
suspend fun KidsFragment.loadConfig(): List<app.catalog.SecondaryEntry> {
    val p = CacheManager.loadSecondaryEntries(requireContext())
    return p
}
