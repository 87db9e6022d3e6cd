package app.catalog

import android.content.Context

/** True when the panel (the studio) is known and its getstudiolivecode.php endpoint answers. */
fun testStudioVerifier(context: Context): Boolean {
    val panel = CatalogCacheManager.resolvePanelUrl(context)
    return panel.isNotBlank() && CatalogCacheManager.isPanelReachable(context, panel)
}
