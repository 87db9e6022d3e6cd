/*
 * Fetches categories for the player through the live category cache, untyped.
 */
package app.startup

import com.cydetec.app.activities.PlayerActivity
import app.catalog.LiveCategoryCache

suspend fun playerLoader(activity: PlayerActivity): Any? {
    return LiveCategoryCache.fetchCategories(activity)
}
