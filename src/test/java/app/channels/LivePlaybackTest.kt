/*
 * Covers playing live channels from the live tab and from PlayerActivity, all against the panel
 * stub after a synced demo login. The tests take a request for /live/<user>/<password>/<id>.m3u8
 * in the stub's log as the sign that a channel started. They cover inline play and history,
 * fullscreen with the channel OSD and channel-up in a television configuration, a chosen category
 * staying selected, missing credentials, and the result that PlayerActivity returns to the tab.
 */
package app.channels

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import app.catalog.AppHelpers
import app.catalog.ParentalControl
import com.cydetec.app.AppRun
import com.cydetec.app.R
import com.cydetec.app.activities.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.IptvPanelStub

@RunWith(RobolectricTestRunner::class)
class LivePlaybackTest {
    private lateinit var stub: IptvPanelStub

    @Before fun setUp() {
        stub = AppRun.startStub()
        ParentalControl.unlockedCategoryId = null
        LiveRun.loggedIn(stub)
    }

    @After fun tearDown() = stub.stop()

    @Test
    @Config(qualifiers = "television")
    fun channelClickPlaysItsUrlAndChannelUpMovesToTheNextOneWithTheOsd() {
        val (main, live) = LiveRun.openLive()
        val prefs = main.getSharedPreferences("UnitVPrefs", 0)
        // The value is written with commit so it is stored before the click reads it.
        prefs.edit().putString("live_stream_format", "ts").commit()
        val row = LiveRun.row(live.binding!!.recyclerCanais, "Jornal 24h")
        row.performClick()
        // Live streams are always HLS: the format setting is put back to m3u8.
        assertTrue(AppRun.runUntil { "/live/demo/demo123/101.m3u8" in stub.requests })
        assertEquals("m3u8", prefs.getString("live_stream_format", null))
        assertEquals("Jornal 24h", live.binding!!.txtNomeCanal.text.toString())
        // Playing the channel also records it in history. History is read against the fragment's
        // catalog and here holds only stream 101.
        assertEquals(listOf(101), AppHelpers.getLiveHistoryStreams(main.application, live.categoryViewModel.catalog).map { it.streamId })
        // A second press on the playing channel opens it fullscreen with the OSD.
        row.performClick()
        // The OSD binding exists once fullscreen was entered; the !! fails the test if it does
        // not.
        val osd = live.inlineLiveChannelOsdBindingCompat!!
        assertTrue(AppRun.runUntil { osd.inlineFullscreenOsd.isShown })
        // The title is the two-digit channel number, a dash and the name: 01 - Jornal 24h.
        assertEquals("01 - Jornal 24h", osd.osdChannelTitle.text.toString())
        // Channel up plays the next channel in the list, 102, and the OSD title follows.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP))
        assertTrue(AppRun.runUntil { "/live/demo/demo123/102.m3u8" in stub.requests })
        assertEquals("02 - Notícias Agora", osd.osdChannelTitle.text.toString())
        // Back leaves the fullscreen and shows the lists again.
        main.onBackPressedDispatcher.onBackPressed()
        // Both the flag and the panel are polled, since the change may land after the back call
        // returns.
        assertTrue(AppRun.runUntil { !live.isPlayerFullscreenMode && live.binding!!.leftPanel.isShown })
    }

    @Test
    fun aPlayedChannelShowsInHistoryAndACategoryClickThenStays() {
        val (_, live) = LiveRun.openLive()
        LiveRun.row(live.binding!!.recyclerCanais, "Jornal 24h").performClick()
        // Once a channel has been played, a Histórico category appears in the category list.
        assertTrue(AppRun.runUntil { live.categoriaAdapter.categories.any { it.categoryName == "Histórico" } })
        val sports = listOf("Esporte Total", "Futebol Mais", "Arena Radical")
        LiveRun.row(live.binding!!.recyclerCategorias, "Esportes").performClick()
        assertTrue(AppRun.runUntil { LiveRun.channelNames(live) == sports })
        // Waits 1.5 s on a condition that never holds, then checks that the list and the selection
        // have not moved away from Esportes.
        AppRun.runUntil(1_500) { false }
        assertEquals(sports, LiveRun.channelNames(live))
        assertEquals("Esportes", live.categoriaAdapter.categories[live.categoriaAdapter.selectedIndex].categoryName)
        LiveRun.row(live.binding!!.recyclerCategorias, "Histórico").performClick()
        assertTrue(AppRun.runUntil { LiveRun.channelNames(live) == listOf("Jornal 24h") })
    }

    @Test
    fun withoutSavedCredentialsAChannelClickRequestsNothing() {
        val (main, live) = LiveRun.openLive()
        // An empty saved password counts as missing credentials.
        main.getSharedPreferences("UnitVPrefs", 0).edit().putString("password", "").commit()
        LiveRun.row(live.binding!!.recyclerCanais, "Jornal 24h").performClick()
        assertEquals(main.getString(R.string.stream_credentials_missing), ShadowToast.getTextOfLatestToast())
        // Half a second is given for any stray request before asserting that none reached /live/.
        AppRun.runUntil(500) { false }
        assertTrue(stub.requests.none { it.startsWith("/live/") })
    }

    @Test
    fun fullscreenPlayerPlaysItsUrlAndItsResultBringsThePlayingChannelBack() {
        val (main, live) = LiveRun.openLive()
        val url = stub.baseUrl() + "live/demo/demo123/201.m3u8"
        // The player is launched through the fragment's own launcher so that the result can be
        // delivered back to it.
        live.playerLauncher.launch(Intent(main, PlayerActivity::class.java).putExtra("extra_primary_url", url)
            .putExtra("extra_stream_id", 201).putExtra("extra_playback_category_id", "2"))
        val started = shadowOf(main).nextStartedActivityForResult
        // The start is only recorded, not run, so the player is built by hand from the recorded
        // intent.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started.intent).setup().get()
        assertTrue(AppRun.runUntil { "/live/demo/demo123/201.m3u8" in stub.requests })
        player.finish()
        // Finishing sets the result to the stream and category that were playing, 201 and 2.
        val result = shadowOf(player).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(player).resultCode)
        assertEquals(201, result.getIntExtra("extra_return_playing_stream_id", -1))
        assertEquals("2", result.getStringExtra("extra_return_playing_category_id"))
        // The result is handed to MainActivity as the launcher would get it. The tab then shows
        // category 2 and selects stream 201.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result)
        assertTrue(AppRun.runUntil { live.selectedStream?.streamId == 201 && LiveRun.channelNames(live) == listOf("Esporte Total", "Futebol Mais", "Arena Radical") })
        // The channel title must read Esporte Total, the first channel now listed.
        assertEquals("Esporte Total", live.binding!!.txtNomeCanal.text.toString())
    }

    @Test
    fun fullscreenPlayerWithoutUrlClosesAtOnce() {
        val player = Robolectric.buildActivity(PlayerActivity::class.java, Intent()).setup().get()
        // Without extra_primary_url the player finishes during setup and shows an error toast.
        assertTrue(player.isFinishing)
        assertEquals("Erro: URL do canal não encontrada.", ShadowToast.getTextOfLatestToast())
    }
}
