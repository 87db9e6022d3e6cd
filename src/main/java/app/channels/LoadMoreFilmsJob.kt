package app.channels

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun VodCatalogFragment.loadMoreFilmsJob() {
    val (totalPages, newFilms) = withContext(Dispatchers.Default) {
        // ConfigLoadCoroutine returns paginator.nextChunk(): the count and the movies of the next page.
        ConfigLoadCoroutine(this@loadMoreFilmsJob, null).invokeSuspend(Unit) as Pair<*, *>
    }
    // The result arrives after a thread switch, so skip adapter work if the fragment detached or
    // lost its view.
    if (isAdded && view != null) {
        ensureFilmAdapter()
        if ((totalPages as Int) > 0 && (newFilms as List<*>).isNotEmpty()) {
            filmesAdapter.appendItems(newFilms)
        }
    }
    // Cleared on every path, including when detached or when nothing new arrived.
    scrollRestorePending = false
}

/** Starts loadMoreFilmsJob in the view's scope; ValueSupplier kind 3 calls it from Java. */
fun VodCatalogFragment.launchLoadMoreFilms() {
    viewLifecycleOwner.lifecycleScope.launch { loadMoreFilmsJob() }
}
