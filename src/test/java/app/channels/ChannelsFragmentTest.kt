/*
 * Exercises the live TV tab of MainActivity against the panel stub after a synced demo login. Each
 * test opens the tab through LiveRun and then works one area: the category and channel lists, the
 * reload path, favourites, the PIN-guarded adult category, the search field, or the short EPG
 * shown for the focused channel. setUp clears ParentalControl.unlockedCategoryId, which lives
 * outside any activity and would otherwise carry an unlocked category into the next test; tearDown
 * stops the stub.
 */
package app.channels

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.catalog.FavoritesStore
import app.catalog.ParentalControl
import com.cydetec.app.AppRun
import com.cydetec.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.IptvPanelStub

@RunWith(RobolectricTestRunner::class)
class ChannelsFragmentTest {
    private lateinit var stub: IptvPanelStub

    @Before fun setUp() {
        stub = AppRun.startStub()
        ParentalControl.unlockedCategoryId = null
        LiveRun.loggedIn(stub)
    }

    @After fun tearDown() = stub.stop()

    @Test
    fun liveSectionListsTheStubCategoriesAndTheChannelsOfTheChosenOne() {
        val (_, live) = LiveRun.openLive()
        // The stub's categories appear in its order, and before any click the channels of the
        // first one, Notícias, are listed.
        assertEquals(listOf("Notícias", "Esportes", "Adultos"), live.categoriaAdapter.categories.map { it.categoryName })
        assertEquals(listOf("Jornal 24h", "Notícias Agora", "Canal Economia"), LiveRun.channelNames(live))
        LiveRun.row(live.binding!!.recyclerCategorias, "Esportes").performClick()
        // Loading a category is asynchronous, so the list is polled until it switches.
        assertTrue(AppRun.runUntil { LiveRun.channelNames(live) == listOf("Esporte Total", "Futebol Mais", "Arena Radical") })
    }

    @Test
    fun aReloadListsWhatTheDatabaseNowHoldsOnTheShownTabAndBackOnIt() {
        val (main, live) = LiveRun.openLive()
        // Builds stub channel rows in category 1 with num = id - 100, so 104 gets number 4 and the
        // name Canal 104.
        val channel = { id: Int -> mapOf("num" to id - 100, "name" to "Canal $id", "stream_id" to id, "category_id" to "1") }
        val news = listOf("Jornal 24h", "Notícias Agora", "Canal Economia")
        // The app's own refresh (start-up, retry after a connection error) while the tab is shown.
        stub.list("live_streams").add(channel(104))
        // The reload runs while the live tab stays visible, and the shown list must pick up the
        // channel just added to the stub.
        main.refreshContent(false)
        assertTrue(AppRun.runUntil { LiveRun.channelNames(live) == news + "Canal 104" })
        // "Atualizar conteúdo" on the hub, then back to the tab: the first category lists its channels.
        stub.list("live_streams").add(channel(105))
        main.binding.btnNavHome.performClick()
        val hub = { main.supportFragmentManager.findFragmentByTag("express_hub")?.takeIf { it.isVisible } }
        assertTrue(AppRun.runUntil { hub() != null })
        hub()!!.requireView().findViewById<View>(R.id.home_settings_container).performClick()
        // Waiting for this exact toast makes sure the hub's update has finished before the tab is
        // shown again.
        assertTrue(AppRun.runUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.groups_updated_toast, 9, 5, 3) })
        main.binding.btnNavLive.performClick()
        assertTrue(AppRun.runUntil { LiveRun.channelNames(live) == news + "Canal 104" + "Canal 105" })
        // Coming back puts the selection on the first category, index 0.
        assertEquals(0, live.categoriaAdapter.selectedIndex)
    }

    @Test
    fun longPressTogglesAFavouriteOfThisAccountAndAddsTheFavouritesCategory() {
        val (_, live) = LiveRun.openLive()
        LiveRun.row(live.binding!!.recyclerCanais, "Jornal 24h").performLongClick()
        assertEquals("Adicionado aos favoritos: Jornal 24h", ShadowToast.getTextOfLatestToast())
        // The favourites category has id -1 and appears first in the list once a favourite exists.
        assertTrue(AppRun.runUntil { live.categoriaAdapter.categories.firstOrNull()?.categoryId == "-1" })
        // Jornal 24h is stream 101 in the stub, and the id is stored as a string.
        assertEquals(setOf("101"), FavoritesStore.getFavoriteLiveIds(AppRun.context))
        // Another account saved on this device does not see it.
        AppRun.saveLogin(stub.baseUrl(), "outra", "outra123")
        assertEquals(emptySet<String>(), FavoritesStore.getFavoriteLiveIds(AppRun.context))
        AppRun.saveLogin(stub.baseUrl(), "demo", "demo123")
        LiveRun.row(live.binding!!.recyclerCanais, "Jornal 24h").performLongClick()
        assertEquals("Removido dos favoritos: Jornal 24h", ShadowToast.getTextOfLatestToast())
        assertEquals(emptySet<String>(), FavoritesStore.getFavoriteLiveIds(AppRun.context))
        // Removing the last favourite drops the favourites category again.
        assertTrue(AppRun.runUntil { live.categoriaAdapter.categories.none { it.categoryId == "-1" } })
    }

    @Test
    fun adultCategoryOpensOnlyWithTheRightPin() {
        val (_, live) = LiveRun.openLive()
        LiveRun.row(live.binding!!.recyclerCategorias, "Adultos").performClick()
        // Clicking the adult category opens the PIN dialog instead of listing its channels.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val pin = dialog.findViewById<EditText>(R.id.etPinDialogInput)!!
        pin.setText("1234")
        dialog.findViewById<Button>(R.id.btnPinDialogOk)!!.performClick()
        assertEquals("PIN incorreto.", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // Waits half a second on a condition that never holds, then checks that Notícias is still
        // listed, so the wrong PIN loaded nothing.
        AppRun.runUntil(500) { false }
        assertEquals(listOf("Jornal 24h", "Notícias Agora", "Canal Economia"), LiveRun.channelNames(live))
        pin.setText("9999")
        dialog.findViewById<Button>(R.id.btnPinDialogOk)!!.performClick()
        assertFalse(dialog.isShowing)
        // Only the right PIN closes the dialog and loads the adult category's single channel.
        assertTrue(AppRun.runUntil { LiveRun.channelNames(live) == listOf("Noite Adulto") })
        // Even unlocked, an adult channel cannot become a favourite.
        LiveRun.row(live.binding!!.recyclerCanais, "Noite Adulto").performLongClick()
        assertEquals("Conteúdo adulto não pode ser favorito.", ShadowToast.getTextOfLatestToast())
        assertEquals(emptySet<String>(), FavoritesStore.getFavoriteLiveIds(AppRun.context))
    }

    @Test
    fun typingInTheSearchFieldFiltersAllChannelsByNameOrNumber() {
        val (main, live) = LiveRun.openLive()
        val search = main.findViewById<EditText>(R.id.inputNavLiveChannelSearch)
        search.setText("esporte")
        // Lower-case esporte finds Esporte Total, which lies outside the shown Notícias category,
        // so the search is case-insensitive and covers all channels.
        assertTrue(AppRun.runUntil { LiveRun.channelNames(live) == listOf("Esporte Total") })
        // 202 appears in no channel name, so this match must come from a number of Futebol Mais.
        search.setText("202")
        assertTrue(AppRun.runUntil { LiveRun.channelNames(live) == listOf("Futebol Mais") })
        // An empty query goes back to the first category's channels.
        search.setText("")
        assertTrue(AppRun.runUntil { LiveRun.channelNames(live) == listOf("Jornal 24h", "Notícias Agora", "Canal Economia") })
    }

    @Test
    fun focusedChannelShowsItsShortEpg() {
        // Inserted at index 2 of the stub's epg list, so Debate is among the entries the stub
        // returns for channel 101.
        stub.list("epg").add(2, mapOf("stream_id" to "101", "start_offset_min" to 90, "duration_min" to 30, "title" to "Debate"))
        val (_, live) = LiveRun.openLive()
        val epg = live.binding!!.txtEpgSchedule
        // The layout gives the schedule the height renderEpgSchedule fits its lines (channel_epg_max_lines: 3) to.
        assertTrue(epg.height - epg.paddingTop - epg.paddingBottom >= 3 * epg.lineHeight)
        assertTrue(LiveRun.row(live.binding!!.recyclerCanais, "Jornal 24h").requestFocus())
        // Focusing a row, not clicking it, loads the short EPG; both the stub's own programme and
        // the added one must appear.
        assertTrue(AppRun.runUntil { "Jornal da Manhã" in epg.text.toString() && "Debate" in epg.text.toString() })
        assertTrue(stub.requests.any { "action=get_short_epg" in it && "stream_id=101" in it })
        assertTrue(LiveRun.row(live.binding!!.recyclerCanais, "Canal Economia").requestFocus())
        // Canal Economia has no EPG in the stub, so the placeholder replaces the previous
        // schedule.
        assertTrue(AppRun.runUntil { epg.text.toString() == "Programação indisponível" })
        // Focus alone starts no playback, so no stream URL was requested.
        assertTrue(stub.requests.none { it.startsWith("/live/") })
    }
}
