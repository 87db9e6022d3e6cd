package app.channels

import app.channels.ui.Category

class FavoriteToggleCoroutine(
    private val viewModel: SeriesBrowseFragment,
    private val item: Category
) {
    /**
     * Delegates to loadSeriesData, passing a CategoryItemsProvider built for this category.
     */
    suspend fun run() {
        viewModel.loadSeriesData(CategoryItemsProvider(viewModel, 2, item))
    }
}
