/*
 * Downloads an APK over HTTP into the app's external Downloads directory on a background
 * coroutine, then hands the file to InstallApkCoroutine on the main thread. launchApkDownload
 * starts ApkDownloadJob in GlobalScope on the IO dispatcher. The job streams the response in 8 KB
 * chunks and, after each read, posts a percentage to ProgressUpdateCoroutine. Any exception,
 * including a non-2xx status, goes to DownloadErrorCoroutine instead. The views and dialog are
 * only touched inside Main-context blocks.
 */
package app.catalog

import android.app.Activity
import android.os.Environment
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/** Starts [ApkDownloadJob] on the IO dispatcher, for the Java update dialog. */
@OptIn(DelicateCoroutinesApi::class)
fun launchApkDownload(url: String, activity: Activity, progressBar: ProgressBar, progressText: TextView, dialog: AlertDialog, autoInstall: Boolean) =
    GlobalScope.launch(Dispatchers.IO) { ApkDownloadJob(url, activity, progressBar, progressText, dialog, autoInstall) }

private suspend fun ApkDownloadJob(
    url: String,
    activity: Activity,
    progressBar: ProgressBar,
    progressText: TextView,
    dialog: AlertDialog,
    autoInstall: Boolean
) {
    try {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 15000
        conn.readTimeout = 15000
        conn.connect()
        // Turning a non-2xx status into an exception sends it down the same catch path as network
        // failures.
        if (conn.responseCode !in 200..299) {
            throw Exception("HTTP ${conn.responseCode}")
        }

        // HttpURLConnection reports -1 when the server sends no length, so the percentage step
        // below is skipped.
        val fileLength = conn.contentLength
        // Every download writes to this same fixed name, truncating any earlier file.
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_app.apk")

        val input = BufferedInputStream(conn.inputStream)
        val output = FileOutputStream(file)

        try {
            val data = ByteArray(8192)
            var total = 0L
            var count: Int

            while (input.read(data).also { count = it } != -1) {
                total += count
                // Progress is only shown when the server reports a content length
                if (fileLength > 0) {
                    // total is a Long, so total * 100 cannot overflow on large files; e.g. 8192 of
                    // 20000 bytes gives 40.
                    val progress = (total * 100 / fileLength).toInt()
                    withContext(Dispatchers.Main) {
                        ProgressUpdateCoroutine(progressBar, progress, progressText, null).invokeSuspend(Unit)
                    }
                }
                output.write(data, 0, count)
            }

            output.flush()
        } finally {
            output.close()
            input.close()
            conn.disconnect()
        }

        // Runs only after the streams are closed, so the file is complete when passed on.
        withContext(Dispatchers.Main) {
            InstallApkCoroutine(dialog, activity, file, autoInstall, null).invokeSuspend(Unit)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            DownloadErrorCoroutine(dialog, activity, autoInstall, null).invokeSuspend(Unit)
        }
    }
}
