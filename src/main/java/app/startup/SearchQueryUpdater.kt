/*
 * Applies typed search text to whichever catalog fragment the main activity shows, after a 200 ms
 * pause; any other fragment ignores it.
 */
package app.startup

import android.text.Editable
import androidx.lifecycle.lifecycleScope
import com.cydetec.app.activities.MainActivity
import app.channels.ChannelsFragment
import app.channels.SeriesBrowseFragment
import app.channels.VodCatalogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Launches [searchQueryUpdater] in the activity's scope, for the Java text watcher. */
fun launchSearchQueryUpdate(activity: MainActivity, editable: Editable?): Job =
    activity.lifecycleScope.launch { searchQueryUpdater(activity, editable) }

suspend fun searchQueryUpdater(activity: MainActivity, editable: Editable?) {
    // Debounce typing before applying the query to the visible fragment
    delay(200)
    // A null editable becomes an empty query, which clears the search.
    val newQuery = editable?.toString().orEmpty()
    when (val fragment = activity.getCurrentFragment()) {
        is ChannelsFragment -> {
            // Channels are refiltered only when the query really changed, with resetPage false;
            // the VOD and series fragments get every query.
            if (newQuery != fragment.searchQuery) {
                fragment.searchQuery = newQuery
                fragment.filterChannels(resetPage = false)
            }
        }
        is VodCatalogFragment -> fragment.setSearchQuery(newQuery)
        is SeriesBrowseFragment -> fragment.setSearchQuery(newQuery)
    }
}
