/*
 * Returns CacheManager.loadSecondaryEntries for the fragment's context; loadCategoriesJob runs it
 * on the IO dispatcher.
 */
package app.channels

import app.catalog.CacheManager

internal suspend fun VodCatalogFragment.loadSettingsJob() =
    CacheManager.loadSecondaryEntries(requireContext())
