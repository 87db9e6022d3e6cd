/*
 * Loads a category's streams through a CategoryItemsProvider built with 0 and that category.
 */
package app.channels

import com.cydetec.app.models.VodCategory

private suspend fun VodCatalogFragment.selectCategoryJob(category: VodCategory) {
    loadStreams(CategoryItemsProvider(this@selectCategoryJob, 0, category))
}
