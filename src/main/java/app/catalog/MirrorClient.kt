package app.catalog

import android.content.Context
import app.api.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Source of the panel credentials linked to this device: one GET of
 * `<panel>/api/get_device_credentials.php?device_id=<id>` (a path this app chose; the code names
 * none), answered with status "ok" and server_url, username, password, or status "none". Null
 * when no panel is set, it can't be reached, or it holds nothing, so callers show their
 * "not found" message.
 */
class MirrorClient {
    suspend fun loadCredentials(context: Context): PanelDeviceCredentials? = forcePull(context)

    suspend fun forcePull(context: Context): PanelDeviceCredentials? = withContext(Dispatchers.IO) {
        val panel = CatalogCacheManager.resolvePanelUrl(context).trim().trimEnd('/')
        if (panel.isEmpty()) return@withContext null
        val deviceId = URLEncoder.encode(CatalogCacheManager.tertiaryHelper.getOrCreateDeviceId(context), "UTF-8")
        val response = HttpClient.fetch(12000, context, "$panel/api/get_device_credentials.php?device_id=$deviceId")
        val json = runCatching { JSONObject(response.body) }.getOrNull()
        if (response.code !in 200..299 || json == null || json.optString("status") != "ok") return@withContext null
        PanelDeviceCredentials(json.optString("server_url"), json.optString("username"), json.optString("password"))
    }

    companion object {
        @JvmField
        val instance = MirrorClient()
    }
}
