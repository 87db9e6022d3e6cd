package app.channels

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Appends the next page of series to the grid, then clears isLoading (set by ValueSupplier kind 4). */
private suspend fun SeriesBrowseFragment.loadMoreSeriesJob() {
    // FlowCollectLambda returns pager.nextChunk(): the count and the series of the next page.
    val (count, chunk) = withContext(Dispatchers.Default, FlowCollectLambda(this, null) as suspend CoroutineScope.() -> Pair<*, *>)
    if (isAdded && view != null && (count as Int) > 0) {
        seriesAdapter.appendItems(chunk as List<*>)
    }
    isLoading = false
}

/** Starts loadMoreSeriesJob in the view's scope; ValueSupplier kind 4 calls it from Java. */
fun SeriesBrowseFragment.launchLoadMoreSeries() {
    viewLifecycleOwner.lifecycleScope.launch { loadMoreSeriesJob() }
}
