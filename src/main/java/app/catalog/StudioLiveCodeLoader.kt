package app.catalog

import android.content.Context

/**
 * The panel base and its getstudiolivecode.php list of IPTV base URLs (FetchStudioLiveCode);
 * ("", empty list) when there is no panel or it does not answer.
 */
@Suppress("UNCHECKED_CAST")
suspend fun loadStudioLiveCode(context: Context): Pair<String, List<String>> {
    val panel = CatalogCacheManager.resolvePanelUrl(context)
    val result = FetchStudioLiveCode(panel, context, null).invokeSuspend(Unit) as Pair<String, List<String>>?
    return result ?: Pair("", emptyList())
}
