/*
 * Loads the player's list on the IO dispatcher, casts it to live streams, stores it and switches
 * channel in the given direction.
 */
package app.startup

import com.cydetec.app.activities.PlayerActivity
import com.cydetec.app.models.LiveStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun playlistLoader(activity: PlayerActivity, direction: Int) {
    val streams = withContext(Dispatchers.IO) {
        playerLoader(activity)
    } as List<LiveStream>
    activity.streams = streams
    activity.switchChannel(direction)
}
