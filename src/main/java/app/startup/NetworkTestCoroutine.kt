/*
 * Measures network quality in two steps run one after the other: a ten-packet system ping whose
 * output is parsed for average round-trip time and packet loss, then a timed HTTP download
 * converted to Mbps. launchNetworkTest runs it in the activity's lifecycleScope on the IO
 * dispatcher, and only the final hand-off of the three result strings switches to the main thread.
 * Each step has its own try/catch, so a failure is printed and leaves that value unchanged.
 */
package app.startup

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.cydetec.app.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

/** Launches [networkTestCoroutine] on the IO dispatcher in the activity's scope, for the Java settings dialog. */
fun launchNetworkTest(activity: MainActivity, dialog: AlertDialog): Job =
    activity.lifecycleScope.launch(Dispatchers.IO) { networkTestCoroutine(activity, dialog) }

internal suspend fun networkTestCoroutine(activity: MainActivity, dialog: AlertDialog) {
    // The hosts below are the defaults. The UnitVPrefs keys "speedtest_ping_host" and
    // "speedtest_download_url" override them ONLY so tests can point the test at localhost.
    val prefs = activity.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
    // Each result starts as this placeholder text and is replaced only when its step yields a
    // value, so a failed ping still lets the download test run.
    var pingResult = "Falha"
    var packetLossResult = "Falha"
    var downloadResult = "Falha"

    var process: Process? = null
    try {
        process = Runtime.getRuntime().exec("ping -c 10 " + prefs.getString("speedtest_ping_host", "8.8.8.8"))
        val reader = BufferedReader(InputStreamReader(process.inputStream))
        var line: String?
        var avgPingStr = ""
        var pktLossStr = ""

        while (reader.readLine().also { line = it } != null) {
            val l = line ?: continue
            // Example: in "10 packets transmitted, 10 received, 0% packet loss" the
            // comma-separated piece holding packet loss is trimmed and cut before " packet loss",
            // giving 0%.
            if (l.contains("packet loss")) {
                val parts = l.split(",")
                for (part in parts) {
                    if (part.contains("packet loss")) {
                        pktLossStr = part.trim().substringBefore(" packet loss").trim()
                    }
                }
            }
            // Example: "rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms" is split at = and then at /,
            // and the second field gives "12.3 ms".
            if (l.contains("avg")) {
                val p1 = l.split("=")
                if (p1.size > 1) {
                    val p2 = p1[1].trim().split("/")
                    if (p2.size > 1) {
                        avgPingStr = "${p2[1]} ms"
                    }
                }
            }
        }
        // The output has already been read to its end, so this only waits for the process to exit;
        // the exit code is not checked.
        process.waitFor()

        if (avgPingStr.isNotEmpty()) pingResult = avgPingStr
        if (pktLossStr.isNotEmpty()) packetLossResult = pktLossStr
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Runs both on success and after an exception, closing the process's three streams and
        // then destroying the process.
        process?.inputStream?.close()
        process?.errorStream?.close()
        process?.outputStream?.close()
        process?.destroy()
    }

    var connection: java.net.HttpURLConnection? = null
    var inputStream: java.io.InputStream? = null
    try {
        val testUrl = prefs.getString("speedtest_download_url", null) ?: "https://speed.cloudflare.com/__down?bytes=10000000" // 10 MB
        // Timing starts before the connection is opened, so the connect time counts toward the
        // measured duration.
        val startTime = System.currentTimeMillis()
        val url = java.net.URL(testUrl)
        connection = url.openConnection() as java.net.HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 10000
        connection.connect()
        inputStream = connection.inputStream
        val buffer = ByteArray(4096)
        var bytesRead: Int
        var totalBytesRead: Long = 0
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            totalBytesRead += bytesRead
        }
        inputStream.close()
        val endTime = System.currentTimeMillis()
        // Example: 10,000,000 bytes in 4 s is 2,500,000 bytes/s, times 8 is 20,000,000 bit/s,
        // reported as 20.00 Mbps. A duration of zero milliseconds leaves the placeholder.
        val durationInSeconds = (endTime - startTime) / 1000.0
        if (durationInSeconds > 0) {
            val speedBps = totalBytesRead / durationInSeconds
            val speedMbps = (speedBps * 8) / (1_000_000.0)
            downloadResult = String.format(Locale.US, "%.2f Mbps", speedMbps)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            inputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        connection?.disconnect()
    }

    // Results are handed back on the main thread: each string is wrapped in a Ref.ObjectRef and
    // passed with the dialog to SpeedTestResultCoroutine, whose invokeSuspend is called directly
    // with Unit.
    withContext(Dispatchers.Main) {
        SpeedTestResultCoroutine(
            activity,
            Ref.ObjectRef<Any?>().apply { element = pingResult },
            Ref.ObjectRef<Any?>().apply { element = packetLossResult },
            Ref.ObjectRef<Any?>().apply { element = downloadResult },
            dialog,
            null,
        ).invokeSuspend(Unit)
    }
}
