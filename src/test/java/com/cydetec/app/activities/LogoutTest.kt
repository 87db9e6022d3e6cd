/*
 * Checks, under Robolectric against an IptvPanelStub server, that logging out from the main screen
 * clears the saved session and the synced catalog, and that a splash opened afterwards goes to the
 * login screen. Each test starts from a fresh database and a newly started server that the app is
 * pointed at, and tearDown stops that server so the next test gets its own.
 */
package com.cydetec.app.activities

import android.content.Context
import app.catalog.CatalogCacheManager
import app.catalog.CatalogSync
import com.cydetec.app.AppRun
import com.cydetec.app.database.AppDatabase
import com.cydetec.app.freshDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.IptvPanelStub

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private lateinit var stub: IptvPanelStub
    private val ctx get() = AppRun.context

    @Before
    fun setUp() {
        freshDatabase()
        stub = AppRun.startStub()
        AppRun.pointAppAt(stub.baseUrl())
    }

    @After
    fun tearDown() = stub.stop()

    @Test
    fun logoutClearsSessionAndCatalogThenTheSplashOpensLogin() {
        AppRun.saveLogin(stub.baseUrl(), "demo", "demo123")
        // Syncing first gives logout a catalog to clear, so the emptiness checks below show that
        // logout removed it.
        runBlocking { CatalogSync.sync(ctx, true) }
        val cache = CatalogCacheManager.scopedPrefsName(ctx, "AppCache")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        main.logout()
        assertTrue(AppRun.runUntil { shadowOf(main).peekNextStartedActivity() != null })
        assertEquals(SplashActivity::class.java.name, shadowOf(main).peekNextStartedActivity().component!!.className)
        val prefs = ctx.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean("isLoggedIn", false))
        assertNull(CatalogCacheManager.getSavedLogin(ctx))
        assertTrue(ctx.getSharedPreferences(cache, Context.MODE_PRIVATE).all.isEmpty())
        assertEquals(0, runBlocking { AppDatabase.getInstance(ctx).liveStreamDao().getAll().size })

        // Logout clears all of UnitVPrefs, the panel setting too: give it again as an installed build has it.
        AppRun.pointAppAt(stub.baseUrl())
        // This splash is the activity the main screen started on logout, so it runs with no saved
        // login and must route to the login screen.
        val splash = AppRun.follow(main)!!
        assertTrue(AppRun.runUntil { shadowOf(splash).peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).peekNextStartedActivity().component!!.className)
    }
}
