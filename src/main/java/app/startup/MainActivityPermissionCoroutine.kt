/*
 * Resets catalog data through CatalogCacheManager's tertiaryHelper, passing false, as a suspend
 * step of the main activity.
 */
package app.startup

import app.catalog.CatalogCacheManager
import com.cydetec.app.activities.MainActivity

internal suspend fun MainActivity.requestMainActivityPermission() {
    CatalogCacheManager.tertiaryHelper.resetCatalogData(this, false)
}
