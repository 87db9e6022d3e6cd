/*
 * Drives LoginActivity under Robolectric against a fresh local panel stub in each test. It covers
 * a normal login; failures from a wrong password, an empty catalog, a blank password and a panel
 * without servers; the panel sync that fetches this device's credentials; and the automatic test
 * login returning after logout. Each helper builds or takes a login screen, presses a button and
 * waits until Entrar is enabled again or an activity start is queued, which ends an attempt.
 * Results are read from UnitVPrefs, the database, the status text, toasts and the stub's request
 * log.
 */
package com.cydetec.app.activities

import android.content.Context
import app.catalog.CatalogCacheManager
import com.cydetec.app.AppRun
import com.cydetec.app.R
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
import org.robolectric.shadows.ShadowToast
import stub.IptvPanelStub

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * Each test starts a new stub, so lists it clears and device logins it adds stay within that
     * test.
     */
    private lateinit var stub: IptvPanelStub
    private val prefs get() = AppRun.context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // Must run before anything opens the database, so getInstance opens one in this test's
        // data dir.
        freshDatabase()
        stub = AppRun.startStub()
        AppRun.pointAppAt(stub.baseUrl())
    }

    @After
    fun tearDown() = stub.stop()

    /** Types into the login form and presses Entrar; waits until the attempt has ended when [wait]. */
    private fun logIn(user: String, pass: String, wait: Boolean = true): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.edtUser.setText(user)
        login.binding.edtPass.setText(pass)
        login.binding.btnEntrar.performClick()
        // peek leaves the start intent queued, so AppRun.follow can still take it afterwards.
        if (wait) assertTrue(AppRun.runUntil { login.binding.btnEntrar.isEnabled || shadowOf(login).peekNextStartedActivity() != null })
        return login
    }

    /** Presses "Sincronizar painel" on [login] (a new login screen by default) and waits until the pull has ended. */
    private fun syncPanel(login: LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()): LoginActivity {
        login.binding.btnSincronizarPainel.performClick()
        assertTrue(AppRun.runUntil { login.binding.btnEntrar.isEnabled || shadowOf(login).peekNextStartedActivity() != null })
        return login
    }

    /**
     * Counts every logged request whose path contains player_api.php; zero shows the server was
     * never asked to log in.
     */
    private fun playerApiCalls() = stub.requests.count { it.contains("player_api.php") }

    @Test
    fun loginOpensMainWithTheServersCatalogSaved() {
        val login = logIn("demo", "demo123")
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        assertEquals(stub.baseUrl(), prefs.getString("baseUrl", null))
        // The stub's catalog, synced during login, holds 7 live streams.
        assertEquals(7, runBlocking { AppDatabase.getInstance(AppRun.context).liveStreamDao().getAll().size })
        assertTrue(AppRun.follow(login) is MainActivity)
    }

    @Test
    fun wrongPasswordOrEmptyCatalogFailsWithoutSavingALogin() {
        // Both failures below must show this same status text.
        val failed = AppRun.context.getString(R.string.login_all_failed)
        val wrong = logIn("demo", "errada")
        assertEquals(failed, wrong.binding.statusMessage.text.toString())
        assertNull(shadowOf(wrong).peekNextStartedActivity())

        // With the live, VOD and series lists all empty, even a correct password fails.
        for (list in listOf("live_streams", "vod_streams", "series")) stub.list(list).clear()
        val empty = logIn("demo", "demo123")
        assertEquals(failed, empty.binding.statusMessage.text.toString())
        assertNull(shadowOf(empty).peekNextStartedActivity())
        // Neither failure stores a login.
        assertFalse(prefs.getBoolean("isLoggedIn", false))
    }

    @Test
    fun blankPasswordAsksForBothFieldsWithoutCallingTheServer() {
        // wait is false and a fixed 500 ms idle is used instead; a password of only spaces counts
        // as blank, so no request is made.
        logIn("demo", "   ", wait = false)
        AppRun.runUntil(500) { false }
        assertEquals(AppRun.context.getString(R.string.login_empty_fields), ShadowToast.getTextOfLatestToast())
        assertEquals(0, playerApiCalls())
    }

    @Test
    fun panelWithoutServerListShowsInvalidServer() {
        // Without entries in iptv_urls the app has no server to call, so player_api.php is never
        // requested.
        stub.list("iptv_urls").clear()
        val login = logIn("demo", "demo123")
        assertEquals(AppRun.context.getString(R.string.invalid_url), login.binding.statusMessage.text.toString())
        assertEquals(0, playerApiCalls())
    }

    @Test
    fun panelSyncLogsInWithThisDevicesCredentialsOrSaysNoneFound() {
        val none = syncPanel()
        assertEquals(AppRun.context.getString(R.string.login_panel_credentials_missing), ShadowToast.getTextOfLatestToast())
        // The lookup is made per device, with its id in the query.
        assertTrue(stub.requests.any { it.startsWith("/api/get_device_credentials.php?device_id=") })
        assertNull(shadowOf(none).peekNextStartedActivity())

        // The same device id the app sends, so the stub now returns the "outra" login for it.
        val deviceId = CatalogCacheManager.tertiaryHelper.getOrCreateDeviceId(AppRun.context)
        stub.deviceLogins()[deviceId] = mapOf("server_url" to stub.baseUrl(), "username" to "outra", "password" to "outra123")
        val login = syncPanel()
        // The synced credentials are filled into the form before logging in with them.
        assertEquals("outra", login.binding.edtUser.text.toString())
        assertEquals("outra123", login.binding.edtPass.text.toString())
        assertTrue(AppRun.follow(login) is MainActivity)
        assertEquals("outra", prefs.getString("username", null))
    }

    @Test
    fun autoTestLoginIsSyncedToThePanelAndComesBackAfterLogout() {
        val test = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        test.binding.btnTesteAutomatico.performClick()
        assertTrue(AppRun.runUntil { shadowOf(test).peekNextStartedActivity() != null })
        val main = AppRun.follow(test) as MainActivity
        main.logout()
        assertTrue(AppRun.runUntil { shadowOf(main).peekNextStartedActivity() != null })
        // Logout clears the saved user name.
        assertNull(prefs.getString("username", null))

        // Logout clears all of UnitVPrefs, the panel setting too: give it again as an installed build has it.
        AppRun.pointAppAt(stub.baseUrl())
        // Logout starts the splash screen, which in turn starts the login screen.
        val splash = AppRun.follow(main)!!
        assertTrue(AppRun.runUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val login = syncPanel(AppRun.follow(splash) as LoginActivity)
        // The automatic test login is found again through the panel sync after logout.
        assertEquals("demo", login.binding.edtUser.text.toString())
        assertTrue(AppRun.follow(login) is MainActivity)
        assertEquals("demo", prefs.getString("username", null))
    }
}
