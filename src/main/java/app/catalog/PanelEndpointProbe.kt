package app.catalog

import android.content.Context
import app.api.ApiClient
import app.api.HttpClient

/**
 * GETs `<panel>/<path>` and reads the JSON answer as [type]. Null when no panel is set, the panel
 * can't be reached, or the answer is not a 2xx JSON of that shape. Blocking: call it off the main
 * thread.
 */
fun <T> Context.panelEndpointProbe(path: String, type: Class<T>): T? {
    val root = CatalogCacheManager.resolvePanelUrl(this).trim().trimEnd('/')
    if (root.isEmpty()) return null
    val response = HttpClient.fetch(12000, this, "$root/$path")
    if (response.code !in 200..299) return null
    return runCatching { ApiClient.gson.fromJson(response.body, type) }.getOrNull()
}
