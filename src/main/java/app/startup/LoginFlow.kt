/*
 * Logs in automatically by asking a resolved API host for credentials, syncing the panel with them
 * and then handing them to the login screen. CatalogCacheManager.runInBackground supplies the
 * host, HttpClient.fetch reads JSON from its chatbot.php endpoint, and the username, password and
 * a panel base URL are pulled from that JSON. SyncPanelTask runs on the IO dispatcher and must
 * finish before LoginAutoFillCoroutine runs on Main. A blank host, a non-2xx code or a blank body
 * goes to LoginConnectionErrorTask, while missing credentials or any exception goes to
 * LoginErrorCoroutine.
 */
package app.startup

import com.cydetec.app.activities.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Performs the automated login and panel sync flow in LoginActivity.
 */
suspend fun runLoginFlow(activity: LoginActivity) {
    try {
        val apiDns = app.catalog.CatalogCacheManager.runInBackground(activity)

        if (apiDns.isBlank()) {
            withContext(Dispatchers.Main) { LoginConnectionErrorTask(activity, null).invokeSuspend(Unit) }
            return
        }

        // Trimming trailing slashes first means a host ending in "/" still yields exactly one
        // slash before "api".
        val chatbotUrl = "${apiDns.trimEnd('/')}/api/chatbot.php"

        val httpCall = app.api.HttpClient.fetch(12000, activity, chatbotUrl)
        val rawBody = httpCall.body
        val httpCode = httpCall.code

        // A 2xx response whose body is not valid JSON passes this check but throws in the
        // JSONObject constructor and lands in the catch below.
        if (httpCode !in 200..299 || rawBody.isBlank()) {
            withContext(Dispatchers.Main) { LoginConnectionErrorTask(activity, null).invokeSuspend(Unit) }
            return
        }

        val dataJson = JSONObject(rawBody)

        // optString yields an empty string for a missing key, so an absent field fails the
        // emptiness check below just like a blank one.
        val iptvUsername = dataJson.optString("username").trim()
        val iptvPassword = dataJson.optString("password").trim()

        if (iptvUsername.isEmpty() || iptvPassword.isEmpty()) {
            withContext(Dispatchers.Main) { LoginErrorCoroutine(activity, null).invokeSuspend(Unit) }
            return
        }

        val iptvUrlRaw = dataJson.optString("iptv_url", "").trim()

        var cleanBaseUrl: String? = null

        if (iptvUrlRaw.isNotEmpty()) {
            // Only a prefix before "/get.php" counts: "x/get.php?u=a" gives base "x/", while a
            // value that starts with "/get.php" or lacks it falls through to the fallbacks.
            val suffixIndex = iptvUrlRaw.indexOf("/get.php", ignoreCase = true)
            if (suffixIndex > 0) {
                val basePath = iptvUrlRaw.substring(0, suffixIndex)
                cleanBaseUrl = LoginActivity.withTrailingSlash(basePath)
            }
        }

        if (cleanBaseUrl == null) {
            // Fallback order is dns_utilizado first, then raw_response.dns; a blank value at
            // either step counts as missing.
            cleanBaseUrl = dataJson.optString("dns_utilizado", "").trim().takeIf { it.isNotEmpty() }
            if (cleanBaseUrl == null) {
                val rawResponse = dataJson.optJSONObject("raw_response")
                cleanBaseUrl = rawResponse?.optString("dns")?.trim()?.takeIf { it.isNotEmpty() }
            }
        }

        // With no usable base, SyncPanelTask receives an empty string instead of null.
        val finalDns = cleanBaseUrl?.takeIf { it.isNotBlank() }?.let {
            val fixedUrl = LoginActivity.withHttpScheme(activity, it)
            LoginActivity.withTrailingSlash(fixedUrl)
        } ?: ""

        withContext(Dispatchers.IO, app.catalog.SyncPanelTask(activity, iptvUsername, finalDns, iptvPassword, 0L))

        withContext(Dispatchers.Main) {
            // The autofill receives cleanBaseUrl, which may be null and has not had the scheme
            // normalization that finalDns got.
            LoginAutoFillCoroutine(activity, iptvUsername, iptvPassword, cleanBaseUrl, null).invokeSuspend(Unit)
        }

    } catch (e: Exception) {
        // Failures inside SyncPanelTask also end here and surface as the generic login error.
        e.printStackTrace()
        withContext(Dispatchers.Main) { LoginErrorCoroutine(activity, null).invokeSuspend(Unit) }
    }
}
