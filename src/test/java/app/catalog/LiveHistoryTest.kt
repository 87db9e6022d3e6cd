/*
 * Checks the live history that AppHelpers records and reads back against a list of streams: it
 * holds at most ten entries, newest first, and leaves adult names out.
 */
package app.catalog

import android.app.Application
import com.cydetec.app.AppRun
import com.cydetec.app.models.LiveStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveHistoryTest {
    @Test
    fun historyKeepsTheLastTenChannelsNewestFirstAndSkipsAdultNames() {
        val app = AppRun.context as Application
        val streams = (1..12).map { LiveStream(it, "Canal $it", "", "1", "") } + LiveStream(13, "Noite Adulto", "", "1", "")
        streams.forEach { AppHelpers.addLiveHistory(it.streamId, app, it.name) }
        assertEquals((12 downTo 3).toList(), AppHelpers.getLiveHistoryStreams(app, streams).map { it.streamId })
        AppHelpers.addLiveHistory(5, app, "Canal 5")
        // Replaying channel 5 moves it from eighth place to the front. The other nine keep their
        // order and none drops out, because 5 was already among the ten.
        assertEquals(listOf(5, 12, 11, 10, 9, 8, 7, 6, 4, 3), AppHelpers.getLiveHistoryStreams(app, streams).map { it.streamId })
    }
}
