package app.channels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun VodCatalogFragment.loadMoreFilmsJob() {
    val (totalPages, newFilms) = withContext(Dispatchers.Default) {
        configLoadCoroutine()
    }
    // The result arrives after a thread switch, so skip adapter work if the fragment detached or
    // lost its view.
    if (isAttached && view != null) {
        ensureFilmAdapter()
        if (totalPages > 0 && newFilms.isNotEmpty()) {
            filmAdapter.addItems(newFilms)
        }
    }
    // Cleared on every path, including when detached or when nothing new arrived.
    scrollRestorePending = false
}
