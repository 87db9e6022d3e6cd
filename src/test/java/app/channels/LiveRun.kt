package app.channels

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CatalogSync
import com.cydetec.app.AppRun
import com.cydetec.app.R
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.freshDatabase
import com.cydetec.app.freshViewModelFactory
import com.cydetec.app.models.LiveStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import stub.IptvPanelStub

/** Test helpers for the live section: a saved login whose catalog came from the stub, and MainActivity showing the live TV screen. */
object LiveRun {
    /** A previous session: login saved and the catalog synced once from the stub. */
    fun loggedIn(stub: IptvPanelStub) {
        freshViewModelFactory()
        freshDatabase()
        AppRun.pointAppAt(stub.baseUrl())
        AppRun.saveLogin(stub.baseUrl(), "demo", "demo123")
        runBlocking { CatalogSync.sync(AppRun.context, true) }
    }

    /** MainActivity started, the "Live" tab pressed, and the channels of the first category listed. */
    fun openLive(): Pair<MainActivity, ChannelsFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnNavLive).performClick()
        var live: ChannelsFragment? = null
        assertTrue(AppRun.runUntil {
            live = main.supportFragmentManager.findFragmentByTag("express_canais") as? ChannelsFragment
            (live?.binding?.recyclerCanais?.childCount ?: 0) > 0
        })
        return main to live!!
    }

    /** The shown row of [list] holding [text]. */
    fun row(list: RecyclerView, text: String): View {
        AppRun.runUntil(3_000) { (0 until list.childCount).any { text in AppRun.texts(list.getChildAt(it)) } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in AppRun.texts(it) }
    }

    @Suppress("USELESS_CAST")
    fun channelNames(live: ChannelsFragment) = live.canalAdapter.streams.map { (it as LiveStream).name }
}
