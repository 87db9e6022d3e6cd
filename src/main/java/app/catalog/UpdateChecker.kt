/*
 * Asks the panel server whether a build newer than versionCode 2 exists and, if so, passes the
 * remote version, download URL, notes and mandatory flag to CheckUpdateCoroutine on the main
 * thread. The endpoint comes from a saved panel root URL, or from
 * CatalogCacheManager.resolvePanelUrl when none is saved. When no usable update is found,
 * deleteOldUpdateApk is called instead. That covers an empty base URL, a non-2xx or blank reply, a
 * disabled or versionless answer, a version that is not newer, or any exception.
 */
package app.catalog

import android.app.Activity
import app.api.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object UpdateChecker {

    suspend fun check(activity: Activity) {
        try {
            // A saved but blank value is used as is and does not fall back, so it ends in the
            // empty-URL branch.
            val endpoint = activity
                .getSharedPreferences("UnitVPrefs", Activity.MODE_PRIVATE)
                .getString("panel_root_base_url", null)
                ?.trim()
                ?: CatalogCacheManager.resolvePanelUrl(activity).trim()
            val baseUrl = endpoint.removeSuffix("/")
            if (baseUrl.isEmpty()) {
                CatalogCacheManager.deleteOldUpdateApk(activity)
                return
            }
            val uri = "$baseUrl/api/StudioLiveCodeUpdate.php"

            val payload = JSONObject().apply {
                put("packageName", "com.cydetec.app")
                // Must match the threshold checked against the remote versionCode below.
                put("versionCode", 2)
                put("versionName", "1.0.1")
                put("flavor", "ota")
            }

            val response = HttpClient.request(
                activity,
                uri,
                "POST",
                payload.toString(),
                12000,
                12000,
                HttpClient.jsonType
            )

            val body = response.body
            if (response.code !in 200..299 || body.isBlank()) {
                CatalogCacheManager.deleteOldUpdateApk(activity)
                return
            }

            val json = JSONObject(body)
            // A reply that is enabled but has no versionCode is still treated as no update.
            if (!json.optBoolean("enabled", false) || !json.has("versionCode")) {
                CatalogCacheManager.deleteOldUpdateApk(activity)
                return
            }

            val remoteVersionCode = json.optInt("versionCode", 0)
            // A remote value of 2 deletes the old APK and stops; 3 continues to the prompt.
            if (remoteVersionCode <= 2) {
                CatalogCacheManager.deleteOldUpdateApk(activity)
                return
            }

            val downloadUrl = json.optString("url", "")
            val releaseNotes = json.optString("releaseNotes", "Nova atualização disponível.")
            val mandatory = json.optBoolean("mandatory", false)

            withContext(Dispatchers.Main) {
                CheckUpdateCoroutine(activity, remoteVersionCode, downloadUrl, releaseNotes, mandatory, null).invokeSuspend(Unit)
            }
        } catch (e: Exception) {
            CatalogCacheManager.deleteOldUpdateApk(activity)
        }
    }
}
