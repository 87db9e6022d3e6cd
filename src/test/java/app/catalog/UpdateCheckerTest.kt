/*
 * Runs MainActivity against the panel stub with a chosen update versionCode and follows the update
 * offer. setUp gives a fresh database and view-model factory, points the app at a newly started
 * stub, saves the demo login and syncs the catalog before any activity starts; tearDown stops the
 * stub. openMainWithPanelVersion edits the stub's update record, starts MainActivity, then waits
 * for the update request and for up to a second for the dialog. Version 3 must lead to an APK
 * download and an install intent, while version 2 must bring no dialog.
 */
package app.catalog

import android.content.Intent
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cydetec.app.R
import com.cydetec.app.AppRun
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.freshDatabase
import com.cydetec.app.freshViewModelFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.io.File

/** The update check the main screen runs: a newer versionCode on the panel offers, downloads and installs the APK. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    private lateinit var stub: IptvPanelStub

    @Before
    fun setUp() {
        freshDatabase()
        freshViewModelFactory()
        stub = AppRun.startStub()
        AppRun.pointAppAt(stub.baseUrl())
        AppRun.saveLogin(stub.baseUrl(), "demo", "demo123")
        runBlocking { CatalogSync.sync(AppRun.context, true) }
    }

    @After
    fun tearDown() = stub.stop()

    @Suppress("UNCHECKED_CAST")
    private fun openMainWithPanelVersion(versionCode: Int): MainActivity {
        (stub.data["update"] as MutableMap<String, Any>)["versionCode"] = versionCode
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(AppRun.runUntil { stub.requests.any { it.startsWith("/api/StudioLiveCodeUpdate.php") } })
        // This wait is not asserted: when no update is offered, no dialog appears, so it only
        // gives one up to a second to show.
        AppRun.runUntil(1_000) { updateDialog() != null }
        return main
    }

    /**
     * Only an AlertDialog that is showing and whose title view reads this text counts; otherwise
     * the result is null.
     */
    private fun updateDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .firstOrNull { it.isShowing && it.findViewById<TextView>(R.id.alertTitle)?.text?.toString() == "Atualização Disponível" }

    @Test
    fun newerVersionIsDownloadedFromThePanelAndHandedToTheInstaller() {
        val main = openMainWithPanelVersion(3)
        updateDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.runUntil { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        val install = shadowOf(main).nextStartedActivity
        assertTrue("/downloads/update.apk" in stub.requests)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The APK reaches the installer as a content URI under the app's fileprovider authority
        // with read permission granted, not as a file path.
        assertEquals("content://com.cydetec.app.fileprovider/downloads/update_app.apk", install.data.toString())
        val apk = File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_app.apk")
        // The first two bytes must be the ZIP signature that an APK starts with, showing the
        // downloaded bytes were saved to this file.
        assertEquals("PK", apk.readBytes().copyOf(2).decodeToString())
    }

    @Test
    fun sameVersionBringsNoDialog() {
        openMainWithPanelVersion(2)
        assertNull(updateDialog())
    }
}
