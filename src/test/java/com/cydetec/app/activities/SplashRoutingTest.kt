/*
 * Routes the splash after an earlier session against an IptvPanelStub server, each test with a
 * fresh database and its own server. Each test first shapes the server's data or the saved server
 * URL. splashOpens then gives the class of the screen the splash starts, and a test may follow
 * that screen further.
 */
package com.cydetec.app.activities

import android.app.Activity
import android.content.Context
import app.catalog.CatalogSync
import app.catalog.Success
import com.cydetec.app.AppRun
import com.cydetec.app.freshDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.IptvPanelStub

/** The splash with a login saved by an earlier session: main screen, login screen or error screen. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    private lateinit var stub: IptvPanelStub
    private val prefs get() = AppRun.context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        freshDatabase()
        stub = AppRun.startStub()
        AppRun.pointAppAt(stub.baseUrl())
    }

    @After
    fun tearDown() = stub.stop()

    /** A saved login with the catalog that session synced; returns the live channel count. */
    private fun savedSession(user: String, pass: String): Int {
        AppRun.saveLogin(stub.baseUrl(), user, pass)
        val synced = runBlocking { CatalogSync.sync(AppRun.context, true) }
        // The cast throws if the sync did not succeed, so a broken setup fails here rather than at
        // a routing check.
        return (synced as Success).channelCount
    }

    /** Launches the splash and waits for the screen it opens: the splash and that screen's class name. */
    private fun splashOpens(): Pair<Activity, String> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(AppRun.runUntil(20_000) { shadowOf(splash).peekNextStartedActivity() != null })
        // peek leaves the started intent in place, so a test can still open that activity
        // afterwards.
        return splash to shadowOf(splash).peekNextStartedActivity().component!!.className
    }

    @Test
    fun savedLoginOpensMain() {
        savedSession("demo", "demo123")
        val (splash, next) = splashOpens()
        assertEquals(MainActivity::class.java.name, next)
        assertEquals("Active", prefs.getString("USER_STATUS", null))
        assertTrue(AppRun.follow(splash) is MainActivity)
    }

    @Test
    fun expiredAccountIsToldAndSentToLogin() {
        savedSession("vencido", "vencido123")
        val (_, next) = splashOpens()
        assertEquals("Sua assinatura expirou.", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, next)
    }

    @Test
    fun tooFewLiveChannelsOpenTheErrorScreenWhoseRetryOpensMain() {
        // list returns the live list held in the server's own data map, so trimming its front
        // until four remain changes what the next sync receives, and four is the count the splash
        // must treat as too few.
        while (stub.list("live_streams").size > 4) stub.list("live_streams").removeAt(0)
        assertEquals(4, savedSession("demo", "demo123"))
        val (splash, next) = splashOpens()
        assertEquals(ErrorActivity::class.java.name, next)

        val error = AppRun.follow(splash) as ErrorActivity
        error.binding.btnRetry.performClick()
        assertTrue(AppRun.runUntil { shadowOf(error).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(error).peekNextStartedActivity().component!!.className)
    }

    @Test
    fun savedServerGoneSwitchesToTheServerThePanelLists() {
        savedSession("demo", "demo123")
        // Starting and then stopping a second server gives a loopback URL with nothing listening,
        // so the saved server can't be reached and the splash must take one from the panel's list,
        // here the running server.
        val gone = AppRun.startStub().apply { stop() }.baseUrl()
        AppRun.saveLogin(gone, "demo", "demo123")
        val (_, next) = splashOpens()
        assertEquals(MainActivity::class.java.name, next)
        // The rewritten baseUrl shows that the switch was stored for later sessions, not only used
        // once.
        assertEquals(stub.baseUrl(), prefs.getString("baseUrl", null))
    }
}
