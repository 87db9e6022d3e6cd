package app.catalog

import android.content.Context

/**
 * Registers an automatic test on the panel. The panel's registration answer (API mode with
 * credentials) has no endpoint in this app, so a known panel gives a success without API mode and
 * the login is generated through chatbot.php (runLoginFlow).
 */
fun registerTestTask(context: Context): RegisterTestResult {
    val panel = CatalogCacheManager.resolvePanelUrl(context)
    return RegisterTestResult(panel.isNotBlank(), null, null, null, null, null, 62)
}
