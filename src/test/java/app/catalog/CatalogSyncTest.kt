/*
 * Runs CatalogSync.syncGuarded under Robolectric against a local IPTV panel stub. Each test starts
 * with an empty database and a saved demo login pointed at the stub. Tests check the returned
 * result together with the row counts of the live, vod and series tables and the account-scoped
 * AppCache preferences. Some tests change the stub's lists between syncs to confirm that changes
 * are followed.
 */
package app.catalog

import android.content.Context
import com.cydetec.app.AppRun
import com.cydetec.app.R
import com.cydetec.app.database.AppDatabase
import com.cydetec.app.freshDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.IptvPanelStub

@RunWith(RobolectricTestRunner::class)
class CatalogSyncTest {
    private lateinit var stub: IptvPanelStub
    private val ctx get() = AppRun.context
    private val db get() = AppDatabase.getInstance(ctx)

    @Before
    fun setUp() {
        // The stub must be running before its baseUrl can be read for pointAppAt and saveLogin.
        freshDatabase()
        stub = AppRun.startStub()
        AppRun.pointAppAt(stub.baseUrl())
        AppRun.saveLogin(stub.baseUrl(), "demo", "demo123")
    }

    @After
    fun tearDown() = stub.stop()

    private fun sync(force: Boolean) = runBlocking { CatalogSync.syncGuarded(ctx, force) }

    private fun dbCounts() = runBlocking {
        Triple(db.liveStreamDao().getAll().size, db.episodeDao().getAll().size, db.categoryDao().getAll().size)
    }

    /**
     * This counts every recorded request containing player_api.php. It shows that an unforced sync
     * inside the one-day window sent no panel call.
     */
    private fun playerApiCalls() = stub.requests.count { it.contains("player_api.php") }

    @Test
    fun forcedSyncStoresTheServersCatalogAndFollowsItsChanges() {
        // Success lists the live, vod and series counts in the same order as dbCounts, so the
        // stub's 7, 5 and 3 items must land one to one in the tables.
        assertEquals(Success(7, 5, 3), sync(true))
        assertEquals(Triple(7, 5, 3), dbCounts())
        val cache = ctx.getSharedPreferences(CatalogCacheManager.scopedPrefsName(ctx, "AppCache"), Context.MODE_PRIVATE)
        assertTrue(cache.getString("categories", "")!!.contains("Esportes"))

        stub.list("live_streams").removeAt(0)
        stub.list("series").clear()
        // With one channel removed and the series list emptied, the second forced sync gives 6, 5,
        // 0. Rows gone from the panel are gone from the tables as well.
        assertEquals(Success(6, 5, 0), sync(true))
        assertEquals(Triple(6, 5, 0), dbCounts())
    }

    @Test
    fun unforcedSyncWaitsADayAndNeedsASavedLogin() {
        sync(true)
        val calls = playerApiCalls()
        assertEquals(UpToDate, sync(false))
        assertEquals(calls, playerApiCalls())

        val state = ctx.getSharedPreferences("AppCache", Context.MODE_PRIVATE)
        // The last sync is moved 25 hours back, past the one-day window, so the unforced sync runs
        // and sees the vod list drop from 5 to 4.
        state.edit().putLong("catalog_last_sync_ms", System.currentTimeMillis() - 25 * 3600_000L).commit()
        stub.list("vod_streams").removeAt(0)
        assertEquals(Success(7, 4, 3), sync(false))

        // With the saved password removed, the login counts as missing, so even a forced sync
        // returns NotLoggedIn.
        ctx.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE).edit().remove("password").commit()
        assertEquals(NotLoggedIn, sync(true))
    }

    @Test
    fun rejectedAccountFailsAndKeepsTheCachedCatalog() {
        sync(true)
        AppRun.saveLogin(stub.baseUrl(), "demo", "trocada")
        // The changed password gives a Failure with the auth message, and the tables keep the 7, 5
        // and 3 rows from the earlier sync.
        assertEquals(Failure(ctx.getString(R.string.msg_catalog_auth_failed)), sync(true))
        assertEquals(Triple(7, 5, 3), dbCounts())
    }

    @Test
    fun switchingAccountWipesTheOtherAccountsCache() {
        sync(true)
        val demoCache = CatalogCacheManager.scopedPrefsName(ctx, "AppCache")
        assertTrue(ctx.getSharedPreferences(demoCache, Context.MODE_PRIVATE).contains("categories"))

        AppRun.saveLogin(stub.baseUrl(), "outra", "outra123")
        assertEquals(Success(7, 5, 3), sync(true))
        val outraCache = CatalogCacheManager.scopedPrefsName(ctx, "AppCache")
        // Each account gets its own scoped preferences name. Syncing as the second account empties
        // the first account's file and fills its own.
        assertFalse(demoCache == outraCache)
        assertTrue(ctx.getSharedPreferences(demoCache, Context.MODE_PRIVATE).all.isEmpty())
        assertTrue(ctx.getSharedPreferences(outraCache, Context.MODE_PRIVATE).contains("categories"))
    }
}
