/*
 * Drives the main screen's settings dialog under Robolectric against a local panel stub. Each test
 * presses one setting, then checks both the stored preference and the effect that the code reading
 * it has: a new activity's font scale, the category list, the live stream URL, the parental PIN,
 * the boot receiver, the DNS resolver, the speed test and the order of decoders. setUp gives every
 * test a fresh database and view model factory, a stub, a saved login, a synced catalog and a
 * visible express_hub fragment. The setting and press helpers click, then idle the main looper so
 * results can be asserted.
 */
package app.startup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.api.HttpClient
import app.catalog.AppHelpers
import app.catalog.CatalogSync
import app.media.PlayerFactory
import com.cydetec.app.AppRun
import com.cydetec.app.R
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.activities.SplashActivity
import com.cydetec.app.activities.WebViewActivity
import com.cydetec.app.database.AppDatabase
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
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowToast
import stub.IptvPanelStub
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** The settings dialog of the main screen: each setting is saved where the code reads it and takes effect. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A new stub is started in setUp and stopped in tearDown, so data a test changes on it, such
     * as sport_html, never reaches the next test.
     */
    private lateinit var stub: IptvPanelStub
    private lateinit var main: MainActivity
    /**
     * A getter rather than a stored value, so each access reads the application of the test that
     * is running now.
     */
    private val ctx get() = AppRun.context
    /**
     * The same "UnitVPrefs" file that AppRun.pointAppAt and AppRun.saveLogin write, so values set
     * there are visible here.
     */
    private val prefs get() = ctx.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // Both resets must come before anything opens the database or makes a view model;
        // otherwise static instances left by an earlier test would still hold that test's
        // application.
        freshDatabase()
        freshViewModelFactory()
        stub = AppRun.startStub()
        // pointAppAt also stores selected_dns "none", so the sync below and the activity resolve
        // host names without a custom DNS server.
        AppRun.pointAppAt(stub.baseUrl())
        AppRun.saveLogin(stub.baseUrl(), "demo", "demo123")
        // runBlocking waits for the sync, so the database already holds the stub's catalog when
        // MainActivity is built and reads it.
        runBlocking { CatalogSync.sync(ctx, true) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // runUntil returns false after its default 15 s timeout, so setUp fails here if the home
        // fragment never becomes visible.
        assertTrue(AppRun.runUntil { main.supportFragmentManager.findFragmentByTag("express_hub")?.isVisible == true })
    }

    @After
    fun tearDown() = stub.stop()

    /**
     * Always the newest dialog, so after a setting button is pressed this returns the dialog that
     * setting opened, not the settings list.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Opens the settings from the home tile and presses the setting [id]; returns the dialog it opens. */
    private fun setting(id: Int): AlertDialog {
        main.supportFragmentManager.findFragmentByTag("express_hub")!!.requireView()
            .findViewById<View>(R.id.home_series_container).performClick()
        dialog().findViewById<View>(id)!!.performClick()
        // A predicate that is always false makes runUntil idle the looper and let background work
        // run for the full 200 ms; its result is ignored.
        AppRun.runUntil(200) { false }
        return dialog()
    }

    private fun AlertDialog.press(which: Int) {
        getButton(which).performClick()
        // Same fixed 300 ms idle, so the button's saved value and its follow-up work are in place
        // before the caller asserts.
        AppRun.runUntil(300) { false }
    }

    /**
     * orEmpty turns a list that is not loaded yet into an empty one, so the check gives false
     * instead of throwing.
     */
    private fun adultCategoryListed() = main.viewModel.categories.value.orEmpty().any { it.categoryName == "Adultos" }

    @Test
    fun fontSizeChoiceScalesTheNextActivity() {
        // Clicks item 3 of the size list, which must store 15 extra percent; the next activity
        // then gets 1 + 15 / 100 = 1.15 as its font scale.
        setting(R.id.btnExpressUiSize).listView.performItemClick(null, 3, 3L)
        AppRun.runUntil(300) { false }
        assertEquals(15, prefs.getInt("ui_font_extra_percent", 0))
        // Only an activity created after the preference was saved is checked, since that is where
        // the scale is applied.
        val next = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        assertEquals(1.15f, next.resources.configuration.fontScale, 0.001f)
    }

    @Test
    fun hideAdultHidesTheAdultLiveCategoryAndShowBringsItBack() {
        // Waiting for "Adultos" to appear first means its later absence comes from the setting and
        // not from a list that has not loaded yet.
        assertTrue(AppRun.runUntil { adultCategoryListed() })
        setting(R.id.btnExpressHideAdult).press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(prefs.getBoolean("hide_adult_content", false))
        // The list must also be non-empty, so an empty list seen in the middle of a reload cannot
        // pass as hidden.
        assertTrue(AppRun.runUntil { main.viewModel.categories.value.orEmpty().isNotEmpty() && !adultCategoryListed() })

        setting(R.id.btnExpressHideAdult).press(AlertDialog.BUTTON_NEGATIVE)
        // The default here is true, so this passes only if false was actually written.
        assertFalse(prefs.getBoolean("hide_adult_content", true))
        assertTrue(AppRun.runUntil { adultCategoryListed() })
    }

    @Test
    fun liveFormatIsHlsInTheStreamUrl() {
        // "ts" is stored first, so the assertion below shows that merely opening the stream format
        // setting rewrites it to m3u8, with no dialog button pressed.
        prefs.edit().putString("live_stream_format", "ts").commit()
        setting(R.id.btnExpressStreamFormat)
        assertEquals("m3u8", prefs.getString("live_stream_format", null))
        // Stream 101 comes from the stub catalog that setUp synced into the database.
        val channel = runBlocking { AppDatabase.getInstance(ctx).liveStreamDao().getAll() }.first { it.streamId == 101 }
        val url = AppHelpers.buildLiveUrl(ctx, channel, "demo", "demo123", stub.baseUrl())!!.primary
        // The expected URL is base + live/user/password/id.m3u8, for example base +
        // "live/demo/demo123/101.m3u8".
        assertEquals(stub.baseUrl() + "live/demo/demo123/101.m3u8", url)
    }

    @Test
    fun pinChangeTakesOnlyFourDigits() {
        val pins = ctx.getSharedPreferences("parental_pin_prefs", Context.MODE_PRIVATE)
        // "123" is too short and "12a4" holds a letter; each is rejected with the same toast and
        // no PIN is saved.
        for (typed in listOf("123", "12a4")) {
            val dialog = setting(R.id.btnExpressChangePin)
            dialog.views<EditText>().single().setText(typed)
            dialog.press(AlertDialog.BUTTON_POSITIVE)
            assertEquals("O PIN deve ter 4 dígitos numéricos.", ShadowToast.getTextOfLatestToast())
            assertNull(pins.getString("parental_pin_value", null))
        }
        val dialog = setting(R.id.btnExpressChangePin)
        // The input text must be light, since it sits on a dark dialog.
        assertTrue(light(dialog.views<EditText>().single().currentTextColor))
        dialog.views<EditText>().single().setText("4321")
        dialog.press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("4321", pins.getString("parental_pin_value", null))
    }

    @Test
    fun bootStartsTheSplashOnlyWhenAutoStartIsOn() {
        // The shadow of the application records activities started from the broadcast receiver's
        // context.
        val app = shadowOf(main.application)
        fun boot(action: String = Intent.ACTION_BOOT_COMPLETED): String? {
            // Cleared before each broadcast, so the class name returned comes from that broadcast
            // alone; it is null when nothing was started.
            app.clearNextStartedActivities()
            ctx.sendBroadcast(Intent(action))
            AppRun.runUntil(300) { false }
            return app.nextStartedActivity?.component?.className
        }
        // Auto-start is off by default, so a boot starts nothing.
        assertNull(boot())
        setting(R.id.btnExpressAutoStart).press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(ctx.getSharedPreferences("UnitVBootAutoStart", Context.MODE_PRIVATE).getBoolean("auto_start", false))
        assertEquals(SplashActivity::class.java.name, boot())
        // Even with auto-start on, the locked-boot action starts no activity.
        assertNull(boot(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        setting(R.id.btnExpressAutoStart).press(AlertDialog.BUTTON_NEGATIVE)
        assertNull(boot())
    }

    @Test
    fun dnsChosenIsSavedAndTheResolverAsksTheSavedServer() {
        // A DNS server on this machine (selected_dns "0" = loopback) answers every A query with 127.0.0.1.
        val asked = CopyOnWriteArrayList<String>()
        val dns = DatagramSocket(53, InetAddress.getLoopbackAddress())
        // A daemon thread, so it never holds the JVM open; it ends when dns.close() makes receive
        // throw.
        thread(isDaemon = true) { answerAll(dns, asked) }
        try {
            prefs.edit().putString("selected_dns", "0").commit()
            val r = HttpClient.fetch(5000, ctx, "http://painel.test:${stub.port()}/api/sport.php")
            assertEquals(200, r.code)
            // asked.toString() is the failure message, listing every name queried; names are
            // recorded with a trailing dot.
            assertTrue(asked.toString(), "painel.test." in asked)
        } finally {
            // In finally, so the port is freed and the thread stops even when an assertion above
            // fails.
            dns.close()
        }

        val chooser = setting(R.id.btnExpressDns)
        val group = chooser.views<RadioGroup>().single()
        val labels = (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() }
        // Exactly two choices, in this order.
        assertEquals(listOf("Google (8.8.8.8)", "DNS do sistema"), labels)
        assertTrue(chooser.views<RadioButton>().all { light(it.currentTextColor) })
        group.check(labels.indexOf("DNS do sistema"))
        chooser.press(AlertDialog.BUTTON_POSITIVE)
        // "none" is the same value pointAppAt stores.
        assertEquals("none", prefs.getString("selected_dns", null))
        // The new choice reloads the content through it.
        val reloaded = main.getString(R.string.groups_updated_toast, 7, 5, 3)
        assertTrue(AppRun.runUntil { ShadowToast.getTextOfLatestToast() == reloaded })
    }

    @Test
    fun speedTestMeasuresTheDownloadFromTheStub() {
        // The stub then answers api/sport.php with a 4,000,000-character body, which the speed
        // test downloads.
        stub.data["sport_html"] = "x".repeat(4_000_000)
        // Ping host and download URL both point at this machine, so the test needs no outside
        // network.
        prefs.edit().putString("speedtest_ping_host", "127.0.0.1")
            .putString("speedtest_download_url", stub.baseUrl() + "api/sport.php").commit()
        setting(R.id.btnExpressSpeedTest)
        // Allows up to 30 s before the dialog message names the speed.
        assertTrue(AppRun.runUntil(30_000) { message()?.contains("Velocidade") == true })
        // Requires a figure with two decimals, e.g. "Velocidade: 12.34 Mbps"; the whole message is
        // the failure text.
        assertTrue(message(), Regex("Velocidade: \\d+\\.\\d\\d Mbps").containsMatchIn(message()!!))
        // stub.requests logs the paths served, so this shows the download came from the stub.
        assertTrue("/api/sport.php" in stub.requests)
    }

    @Test
    fun hardwareDecodingOffPutsSoftwareDecodersFirstInTheNextPlayer() {
        // H.264 has a decoder of each kind, HEVC a hardware one only.
        decoder("c2.vendor.avc.decoder", MimeTypes.VIDEO_H264, hardware = true)
        decoder("c2.android.avc.decoder", MimeTypes.VIDEO_H264, hardware = false)
        decoder("c2.vendor.hevc.decoder", MimeTypes.VIDEO_H265, hardware = true)
        // MediaCodecUtil caches decoder lists per MIME type; without clearing, a list found before
        // the codecs above were added could be reused.
        MediaCodecUtil.clearDecoderInfoCache()
        // With hardware decoding on by default, both types start with a hardware decoder.
        assertEquals(listOf(true, true), nextPlayerPicksHardware(MimeTypes.VIDEO_H264, MimeTypes.VIDEO_H265))
        setting(R.id.btnExpressHwDecoding).press(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(prefs.getBoolean("hw_decoding", true))
        // The hardware-only decoder stays as the fallback.
        assertEquals(listOf(false, true), nextPlayerPicksHardware(MimeTypes.VIDEO_H264, MimeTypes.VIDEO_H265))
    }

    /** For each MIME type, whether the first decoder of the next player's video renderer is a hardware one. */
    private fun nextPlayerPicksHardware(vararg mimeTypes: String): List<Boolean> {
        // A new player is built on each call, so it reads hw_decoding as saved at that moment.
        val player = PlayerFactory.createPlayer(main)
        // Takes the first renderer of video type; first() throws if there is none.
        val video = player.getRenderer((0 until player.rendererCount).first { player.getRendererType(it) == C.TRACK_TYPE_VIDEO })
        return mimeTypes.map {
            // supportsFormat returns packed flags: getFormatSupport takes the format part, which
            // must be handled, and getHardwareAccelerationSupport reports whether the renderer's
            // first decoder is hardware.
            val support = video.capabilities.supportsFormat(Format.Builder().setSampleMimeType(it).build())
            assertEquals(C.FORMAT_HANDLED, RendererCapabilities.getFormatSupport(support))
            RendererCapabilities.getHardwareAccelerationSupport(support) == RendererCapabilities.HARDWARE_ACCELERATION_SUPPORTED
        }.also { player.release() }
    }

    /**
     * Registers a 1920x1080 video codec with a flexible YUV 4:2:0 color format; the hardware flag
     * and the software-only flag are always opposite.
     */
    private fun decoder(name: String, mimeType: String, hardware: Boolean) = ShadowMediaCodecList.addCodec(
        MediaCodecInfoBuilder.newBuilder().setName(name).setIsHardwareAccelerated(hardware).setIsSoftwareOnly(!hardware)
            .setCapabilities(
                CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createVideoFormat(mimeType, 1920, 1080))
                    .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build(),
            )
            .build(),
    )

    /** Text that reads on the dark dialogs. */
    private fun light(color: Int) = Color.luminance(color) > 0.5f

    /**
     * Null when the newest dialog has no message view.
     */
    private fun message() = dialog().findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The views of type [T] in this dialog. */
    private inline fun <reified T : View> AlertDialog.views(): List<T> = all(window!!.decorView).filterIsInstance<T>()

    /**
     * Depth-first, with each parent listed before its children, and the root itself included.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** A minimal DNS server: answers each query with one A record 127.0.0.1 (no records for other types). */
    private fun answerAll(socket: DatagramSocket, asked: MutableList<String>) {
        // One 512-byte buffer is reused, so each received packet overwrites the one before.
        val buf = ByteArray(512)
        while (true) {
            val p = DatagramPacket(buf, buf.size)
            try { socket.receive(p) } catch (e: IOException) { return }
            // The question name starts right after the 12-byte header.
            var i = 12
            val name = StringBuilder()
            // Reads length-prefixed labels up to a zero byte: bytes 6 "painel" 4 "test" 0 give
            // "painel.test.", and i ends on the zero byte.
            while (buf[i].toInt() != 0) { val n = buf[i].toInt(); name.append(String(buf, i + 1, n)).append('.'); i += n + 1 }
            // The type is the two bytes after the zero byte; only a value of 1 is answered.
            val isA = buf[i + 1].toInt() == 0 && buf[i + 2].toInt() == 1
            asked.add(name.toString())
            val out = ByteArrayOutputStream()
            // The query's first two bytes are echoed, so the client can match the reply to its
            // query.
            out.write(buf, 0, 2)
            // The answer count written depends on isA: 1 for an A query, 0 otherwise.
            out.write(byteArrayOf(0x81.toByte(), 0x80.toByte(), 0, 1, 0, if (isA) 1 else 0, 0, 0, 0, 0))
            // Copies the question, from offset 12 through the zero byte plus 4 more bytes: for
            // painel.test the zero byte is at 24, giving 24 + 5 − 12 = 17 bytes.
            out.write(buf, 12, i + 5 - 12)
            if (isA) out.write(byteArrayOf(0xC0.toByte(), 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, 1))
            // The reply goes to the address the query came from.
            socket.send(DatagramPacket(out.toByteArray(), out.size(), p.socketAddress))
        }
    }
}
