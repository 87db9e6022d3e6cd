/*
 * Checks VodPlayerActivity's resume prompt and how it handles a missing movie id. play seeds the
 * vod_resume prefs under vod_<id> before building the player, so the activity sees the position as
 * if an earlier session had saved it. setUp points the app at a fresh server and saves the demo
 * login that the stream path uses.
 */
package com.cydetec.app.activities

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.cydetec.app.AppRun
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
import org.robolectric.shadows.ShadowDialog
import stub.IptvPanelStub

@RunWith(RobolectricTestRunner::class)
class VodPlayerActivityTest {
    private lateinit var stub: IptvPanelStub
    private val resume get() = AppRun.context.getSharedPreferences("vod_resume", 0)

    @Before fun setUp() {
        stub = AppRun.startStub()
        AppRun.pointAppAt(stub.baseUrl())
        AppRun.saveLogin(stub.baseUrl(), "demo", "demo123")
    }

    @After fun tearDown() = stub.stop()

    /** The player for movie [id] after an earlier session saved [savedMs] for it. */
    private fun play(id: Int, savedMs: Long): VodPlayerActivity {
        // commit writes synchronously, so the position is stored before the activity reads it.
        resume.edit().putLong("vod_$id", savedMs).commit()
        val intent = Intent(AppRun.context, VodPlayerActivity::class.java)
            .putExtra("extra_vod_name", "Filme $id").putExtra("extra_vod_id", id).putExtra("extra_vod_ext", "mp4")
        return Robolectric.buildActivity(VodPlayerActivity::class.java, intent).setup().get()
    }

    @Test
    fun onlyAPositionFrom30SecondsAsksToResumeAndRestartForgetsIt() {
        // The two positions sit just either side of the threshold: 29_999 ms plays at once with no
        // dialog, while exactly 30_000 ms holds playback and asks.
        val quick = play(1001, 29_999)
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(quick.player!!.playWhenReady)
        // The server logs every request path, so this proves that the player fetched the stream
        // built from the saved login, the id and the mp4 extension.
        assertTrue(AppRun.runUntil { "/movie/demo/demo123/1001.mp4" in stub.requests })

        val asked = play(1002, 30_000)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(asked.player!!.playWhenReady)
        assertEquals(30_000L, asked.player!!.currentPosition)
        // The negative button is the restart choice: playback starts and the saved position for
        // 1002 is removed.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(AppRun.runUntil { asked.player!!.playWhenReady })
        assertFalse(resume.contains("vod_1002"))
    }

    @Test
    fun withoutAMovieIdThePlayerClosesAtOnce() {
        val player = Robolectric.buildActivity(VodPlayerActivity::class.java, Intent()).setup().get()
        assertTrue(player.isFinishing)
        assertNull(player.player)
    }
}
