package app.catalog

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The support destination of the renew/support QR, run with withContext(Dispatchers.IO, ...): the
 * panel's own address (the vendor's site), to which buildSupportMessage adds user= and device=.
 * Null when no panel is set.
 */
class SupportContactTask(private val context: Context) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? =
        CatalogCacheManager.resolvePanelUrl(context).trim().ifEmpty { null }
}
