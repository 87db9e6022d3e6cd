package com.cydetec.app.activities

import android.content.Context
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

    /** Types into the login form and presses Entrar; waits until the attempt has ended when [wait]. */
    private fun logIn(user: String, pass: String, wait: Boolean = true): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.edtUser.setText(user)
        login.binding.edtPass.setText(pass)
        login.binding.btnEntrar.performClick()
        if (wait) assertTrue(AppRun.runUntil { login.binding.btnEntrar.isEnabled || shadowOf(login).peekNextStartedActivity() != null })
        return login
    }

    private fun playerApiCalls() = stub.requests.count { it.contains("player_api.php") }

    @Test
    fun loginOpensMainWithTheServersCatalogSaved() {
        val login = logIn("demo", "demo123")
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        assertEquals(stub.baseUrl(), prefs.getString("baseUrl", null))
        assertEquals(7, runBlocking { AppDatabase.getInstance(AppRun.context).liveStreamDao().getAll().size })
        assertTrue(AppRun.follow(login) is MainActivity)
    }

    @Test
    fun wrongPasswordOrEmptyCatalogFailsWithoutSavingALogin() {
        val failed = AppRun.context.getString(R.string.login_all_failed)
        val wrong = logIn("demo", "errada")
        assertEquals(failed, wrong.binding.statusMessage.text.toString())
        assertNull(shadowOf(wrong).peekNextStartedActivity())

        for (list in listOf("live_streams", "vod_streams", "series")) stub.list(list).clear()
        val empty = logIn("demo", "demo123")
        assertEquals(failed, empty.binding.statusMessage.text.toString())
        assertNull(shadowOf(empty).peekNextStartedActivity())
        assertFalse(prefs.getBoolean("isLoggedIn", false))
    }

    @Test
    fun blankPasswordAsksForBothFieldsWithoutCallingTheServer() {
        logIn("demo", "   ", wait = false)
        AppRun.runUntil(500) { false }
        assertEquals(AppRun.context.getString(R.string.login_empty_fields), ShadowToast.getTextOfLatestToast())
        assertEquals(0, playerApiCalls())
    }

    @Test
    fun panelWithoutServerListShowsInvalidServer() {
        stub.list("iptv_urls").clear()
        val login = logIn("demo", "demo123")
        assertEquals(AppRun.context.getString(R.string.invalid_url), login.binding.statusMessage.text.toString())
        assertEquals(0, playerApiCalls())
    }
}
