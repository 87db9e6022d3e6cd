/*
 * Follows the series section from MainActivity through the detail, seasons and episode player
 * activities, with the catalog synced from the panel stub. openSeries waits for the stub's three
 * series. The tests then filter by category and by name, and open a series' detail and its
 * seasons. They play an episode and check the queue handed to SeriesPlayerActivity, and they drive
 * the player's title, speed menu and favourite button directly.
 */
package app.channels

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.catalog.FavoritesStore
import app.channels.ui.PosterAdapter
import com.cydetec.app.AppRun
import com.cydetec.app.R
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.activities.SeriesDetalheActivity
import com.cydetec.app.activities.SeriesPlayerActivity
import com.cydetec.app.activities.SeriesSeasonsActivity
import com.cydetec.app.models.Series
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.IptvPanelStub

@RunWith(RobolectricTestRunner::class)
class SeriesTest {
    private lateinit var stub: IptvPanelStub

    @Before fun setUp() {
        stub = AppRun.startStub()
        VodRun.loggedIn(stub)
    }

    @After fun tearDown() = stub.stop()

    /**
     * Adapter items are read as Series, and the cast fails the test if another type is shown.
     */
    private fun names(adapter: PosterAdapter) = adapter.items.map { (it as Series).name }

    private fun openSeries(): Pair<MainActivity, SeriesBrowseFragment> {
        // The section is opened with the bottom-bar series button, and VodRun.section waits until
        // the fragment tagged express_series has a view.
        val (main, series) = VodRun.section<SeriesBrowseFragment>("express_series") { it.findViewById<View>(R.id.btnNavSeries).performClick() }
        assertTrue(AppRun.runUntil { series.seriesAdapter.itemCount == 3 })
        return main to series
    }

    @Test
    fun seriesAreListedByCategoryAndFoundByName() {
        val (main, series) = openSeries()
        // The last two categories must be the stub's, in its order.
        assertEquals(listOf("Drama", "Animação"), VodRun.categoryNames(series.rvCategorias).takeLast(2))
        VodRun.row(series.rvCategorias, "Drama").performClick()
        assertTrue(AppRun.runUntil { names(series.seriesAdapter) == listOf("Cidade Dividida", "Segredos do Vale") })

        // Upper-case VALE still finds Segredos do Vale. Clearing the field brings back the two
        // Drama series, so the chosen category outlives the search.
        main.findViewById<EditText>(R.id.inputNavLiveChannelSearch).setText("VALE")
        assertTrue(AppRun.runUntil { names(series.seriesAdapter) == listOf("Segredos do Vale") })
        main.findViewById<EditText>(R.id.inputNavLiveChannelSearch).setText("")
        assertTrue(AppRun.runUntil { names(series.seriesAdapter).size == 2 })
    }

    @Test
    fun aSeriesOpensItsDetailThenSeasonsAndAnEpisodePlaysWithTheRestOfItsSeasonQueued() {
        // An episode with a blank container extension plays as mp4.
        @Suppress("UNCHECKED_CAST")
        (stub.list("episodes").first { (it as Map<*, *>)["id"] == "5011" } as MutableMap<String, Any>)["container_extension"] = ""
        val (main, series) = openSeries()
        VodRun.row(series.rvSeries, "Cidade Dividida").performClick()
        val detailActivity = AppRun.follow(main) as SeriesDetalheActivity
        // The detail activity hosts exactly one fragment, the series detail; single() fails
        // otherwise.
        val detail = detailActivity.supportFragmentManager.fragments.single() as SeriesDetailFragment
        assertEquals("Cidade Dividida", detail.nameText.text.toString())
        assertEquals("Duas famílias em disputa.", detail.plotText.text.toString())
        // Waits for the series info to load before asking for seasons.
        assertTrue(AppRun.runUntil { detail.seriesInfo != null })

        detail.viewSeasonsButton.performClick()
        val seasons = AppRun.follow(detailActivity) as SeriesSeasonsActivity
        // Season keys come from the get_series_info reply for series 501, and season 1 is shown
        // first with its two episodes.
        assertTrue(AppRun.runUntil { seasons.seasonKeys == listOf("1", "2") && seasons.rvEpisodios.childCount == 2 })
        assertTrue(stub.requests.any { "action=get_series_info" in it && "series_id=501" in it })
        assertEquals(listOf("5011", "5012"), seasons.episodes.map { it.id })
        VodRun.row(seasons.rvTemporadas, "Temporada 2").performClick()
        // Picking a season swaps the episodes at once, with no wait.
        assertEquals(listOf("5021"), seasons.episodes.map { it.id })
        VodRun.row(seasons.rvTemporadas, "Temporada 1").performClick()

        VodRun.row(seasons.rvEpisodios, "Cidade Dividida - S01E01").performClick()
        val intent = shadowOf(seasons).peekNextStartedActivity()
        assertEquals(SeriesPlayerActivity::class.java.name, intent.component!!.className)
        assertEquals(5011, intent.getIntExtra("extra_ep_id", -1))
        // Episode 5011 had its extension blanked above, yet the intent carries mp4.
        assertEquals("mp4", intent.getStringExtra("extra_ep_ext"))
        assertEquals(501, intent.getIntExtra("extra_series_id", -1))
        assertEquals("Cidade Dividida", intent.getStringExtra("extra_series_name"))
        // The queue holds the chosen episode and the rest of its season in order, 5011 then 5012;
        // season 2 is not included.
        assertArrayEquals(intArrayOf(5011, 5012), intent.getIntArrayExtra("extra_queue_ids"))
        assertEquals(listOf("mp4", "mp4"), intent.getStringArrayListExtra("extra_queue_exts"))
        assertEquals(listOf("Cidade Dividida - S01E01", "Cidade Dividida - S01E02"), intent.getStringArrayListExtra("extra_queue_titles"))
        val player = (AppRun.follow(seasons) as SeriesPlayerActivity).player!!
        // The episode URL has the form /series/<user>/<password>/<id>.<ext>.
        assertTrue(AppRun.runUntil { "/series/demo/demo123/5011.mp4" in stub.requests })
        // The chosen episode is queued once, the next one after it. The stub's bytes are no playable
        // media, so the episode fails instead of ending: move on as its end would, and load again.
        assertEquals(listOf("5011", "5012"), (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId })
        player.seekToNextMediaItem()
        player.prepare()
        assertTrue(AppRun.runUntil { "/series/demo/demo123/5012.mp4" in stub.requests })
        // The current media item carries the episode title as its metadata title.
        assertEquals("Cidade Dividida - S01E02", player.mediaMetadata.title.toString())
    }

    @Test
    fun theEpisodePlayerShowsItsTitleAndSetsItsSpeedAndTheSeriesFavourite() {
        // Only episode and series ids and names are given, with no queue extras.
        val intent = Intent(AppRun.context, SeriesPlayerActivity::class.java).putExtra("extra_ep_id", 5011)
            .putExtra("extra_ep_title", "Cidade Dividida - S01E01").putExtra("extra_series_id", 501)
            .putExtra("extra_series_name", "Cidade Dividida")
        val activity = Robolectric.buildActivity(SeriesPlayerActivity::class.java, intent).setup().get()
        val title = activity.playerView.findViewById<TextView>(R.id.vod_title)
        assertTrue(AppRun.runUntil { title.text.toString() == "Cidade Dividida - S01E01" })

        val speed = activity.playerView.findViewById<TextView>(R.id.vodTxtSpeed)
        speed.performClick()
        val speeds = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Position 4 of the speed list is 1.5×, and the label on the button follows.
        speeds.performItemClick(null, 4, 4)
        assertEquals(1.5f, activity.player!!.playbackParameters.speed)
        assertEquals("1.5×", speed.text.toString())

        val favourite = activity.playerView.findViewById<ImageButton>(R.id.vodBtnFavorite)
        // The heart is visible for a series episode, and it saves the series id 501, not the
        // episode id.
        assertEquals(View.VISIBLE, favourite.visibility)
        favourite.performClick()
        assertTrue("501" in FavoritesStore.getFavoriteSeriesIds(activity))
    }
}
