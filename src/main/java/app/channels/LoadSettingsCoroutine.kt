package app.channels

import app.catalog.CacheManager

/**
 * Same cache read as loadConfig. setupLists calls it on Dispatchers.IO.
 */
suspend fun KidsFragment.loadSettings(): List<app.catalog.SecondaryEntry> {
    val p = CacheManager.loadSecondaryEntries(requireContext())

    return p
}
