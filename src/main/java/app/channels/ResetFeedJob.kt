/*
 * Reloads the stream list through loadStreams without a category provider.
 */
package app.channels

private suspend fun VodCatalogFragment.resetFeedJob() {
    loadStreams(null)
}
