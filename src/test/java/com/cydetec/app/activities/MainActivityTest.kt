/*
 * Drives MainActivity under Robolectric against an IptvPanelStub server, each test with a fresh
 * database, a fresh view-model factory and its own server that tearDown stops. The login-form test
 * follows the activity that the login screen starts, while the others save a login, most also
 * force a catalog sync, and build MainActivity directly. Sections are found by fragment tag
 * through shown, which counts a fragment only when it is visible and placed in the fragment
 * container, so a section that was added and later hidden does not pass.
 */
package com.cydetec.app.activities

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.catalog.CatalogSync
import com.cydetec.app.AppRun
import com.cydetec.app.R
import com.cydetec.app.freshDatabase
import com.cydetec.app.freshViewModelFactory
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
import org.robolectric.shadows.ShadowDialog
import stub.IptvPanelStub
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The main screen: header, notice bar, section tabs, the expiry gate and the exit dialog's logout. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var stub: IptvPanelStub
    private val prefs get() = AppRun.context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        freshDatabase()
        freshViewModelFactory()
        stub = AppRun.startStub()
        AppRun.pointAppAt(stub.baseUrl())
    }

    @After
    fun tearDown() = stub.stop()

    /** The section shown in the fragment container under [tag], if visible. */
    private fun shown(main: MainActivity, tag: String) =
        main.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isVisible && it.id == R.id.fragmentContainer }

    /**
     * This is null when no dialog has been shown yet, and the cast throws if the latest dialog is
     * of another class.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun afterLoginHeaderNoticeAndTabsOpenEachSection() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.edtUser.setText("demo")
        login.binding.edtPass.setText("demo123")
        login.binding.btnEntrar.performClick()
        assertTrue(AppRun.runUntil { shadowOf(login).peekNextStartedActivity() != null })
        val main = AppRun.follow(login) as MainActivity

        // The expected text is derived, not hard-coded: the account's Unix time in seconds is
        // multiplied by 1000 for Date's milliseconds, then formatted in the JVM's default time
        // zone with Locale.ROOT, and the header must match that.
        val expiry = SimpleDateFormat("dd/MM/yyyy 'às' HH:mm", Locale.ROOT).format(Date(4102444800L * 1000))
        assertEquals("Usuário: demo", main.binding.txtUsuarioLogado.text.toString())
        assertEquals("vencimento: $expiry", main.binding.txtVencimento.text.toString())
        val notice = "Bem-vindo! Manutenção programada domingo às 03:00."
        // The notice is fetched from the panel after the screen opens, so the test waits for the
        // text before it checks that the bar is visible.
        assertTrue(AppRun.runUntil { main.binding.txtExpressTopBarNotice.text.toString() == notice })
        assertEquals(View.VISIBLE, main.binding.txtExpressTopBarNotice.visibility)

        assertTrue(AppRun.runUntil { shown(main, "express_hub") != null })
        val tabs = listOf(main.binding.btnNavLive to "express_canais", main.binding.btnNavMovies to "express_filmes",
            main.binding.btnNavSeries to "express_series", main.binding.btnNavHome to "express_hub")
        for ((tab, tag) in tabs) {
            tab.performClick()
            assertTrue(tag, AppRun.runUntil { shown(main, tag) != null })
            // single throws unless exactly one tag passes shown, so this also proves that
            // switching tabs leaves no other section visible.
            assertEquals(tag, MainActivity.sectionTags.single { shown(main, it) != null })
        }
    }

    @Test
    fun hubTilesShowOnceLoadedOpenTheirSectionAndComeBackAfterAReload() {
        AppRun.saveLogin(stub.baseUrl(), "demo", "demo123")
        runBlocking { CatalogSync.sync(AppRun.context, true) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val hub = { shown(main, "express_hub")?.view }
        val tilesShown = { hub()?.findViewById<View>(R.id.homeMenuRow)?.visibility == View.VISIBLE }
        assertTrue(AppRun.runUntil { tilesShown() })

        hub()!!.findViewById<View>(R.id.home_tv_container).performClick()
        assertTrue(AppRun.runUntil { shown(main, "express_canais") != null })
        main.binding.btnNavHome.performClick()
        assertTrue(AppRun.runUntil { tilesShown() })

        // Every loading value is recorded so the wait can see a whole reload: the last two values
        // must be true then false, meaning a load that started and ended, and the tiles must be
        // shown again afterwards.
        val states = ArrayList<Boolean>()
        main.viewModel.loading.observeForever { states += it }
        hub()!!.findViewById<View>(R.id.home_settings_container).performClick()
        assertTrue(AppRun.runUntil { states.takeLast(2) == listOf(true, false) && tilesShown() })
    }

    @Test
    fun expiredAccountGetsTheExpiredDialogAndNoSection() {
        AppRun.saveLogin(stub.baseUrl(), "vencido", "vencido123")
        runBlocking { CatalogSync.sync(AppRun.context, true) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The condition is always false and the result is discarded, so this call is here only for
        // the waiting it does before the tabs are tried.
        AppRun.runUntil(1_000) { false }

        for (tab in listOf(main.binding.btnNavLive, main.binding.btnNavMovies, main.binding.btnNavSeries)) {
            // The dialog left by the previous tab is dismissed and kept, so the check below
            // demands a new, showing dialog for each tab instead of passing on an old one.
            val before = latestDialog()?.apply { dismiss() }
            tab.performClick()
            AppRun.runUntil(300) { false }
            val dialog = latestDialog()!!
            assertTrue(dialog !== before && dialog.isShowing)
            assertEquals(main.getString(R.string.plan_expired_title), dialog.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        }
        // firstNotNullOfOrNull gives the first section that is shown, so null means none of the
        // three opened.
        assertNull(listOf("express_canais", "express_filmes", "express_series").firstNotNullOfOrNull { shown(main, it) })
    }

    @Test
    fun exitDialogLogoutLogsOut() {
        AppRun.saveLogin(stub.baseUrl(), "demo", "demo123")
        runBlocking { CatalogSync.sync(AppRun.context, true) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(AppRun.runUntil { shown(main, "express_hub") != null })

        // For this account the kids tile opens a dialog with a logout button, and that logout must
        // reach the splash and clear isLoggedIn.
        shown(main, "express_hub")!!.requireView().findViewById<View>(R.id.home_kids_container).performClick()
        latestDialog()!!.findViewById<View>(R.id.btnExitLogout)!!.performClick()
        assertTrue(AppRun.runUntil { shadowOf(main).peekNextStartedActivity() != null })
        assertEquals(SplashActivity::class.java.name, shadowOf(main).peekNextStartedActivity().component!!.className)
        assertFalse(prefs.getBoolean("isLoggedIn", false))
    }

    @Test
    fun headerLogoOpensThePanelsSportsPage() {
        AppRun.saveLogin(stub.baseUrl(), "demo", "demo123")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.expressHeaderLogo.performClick()
        val web = AppRun.follow(main) as WebViewActivity
        assertEquals(stub.baseUrl() + "api/sport.php", shadowOf(web.webView).lastLoadedUrl)
    }
}
