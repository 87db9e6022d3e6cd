package app.catalog

import android.content.Context
import app.api.HttpClient
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Panel sync of a login (user, IPTV server, password, expiry in seconds), run with
 * withContext(Dispatchers.IO, ...): one POST of JSON device_id, username, server_url, password,
 * exp_date to `<panel>/api/sync_device_login.php` (a path this app chose; the code names none),
 * so that MirrorClient can pull it back for this device. Nothing is sent when no panel is set;
 * the answer is not read.
 */
class SyncPanelTask(
    private val context: Context,
    private val username: String,
    private val serverUrl: String,
    private val password: String,
    private val expiry: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val panel = CatalogCacheManager.resolvePanelUrl(context).trim().trimEnd('/')
        if (panel.isEmpty()) return
        val payload = JSONObject().apply {
            put("device_id", CatalogCacheManager.tertiaryHelper.getOrCreateDeviceId(context))
            put("username", username)
            put("server_url", serverUrl)
            put("password", password)
            put("exp_date", expiry)
        }
        HttpClient.request(context, "$panel/api/sync_device_login.php", "POST", payload.toString(), 12000, 12000, HttpClient.jsonType)
    }
}
