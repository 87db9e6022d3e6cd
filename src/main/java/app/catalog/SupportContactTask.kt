package app.catalog

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The support destination of the panel (a WhatsApp number or an http(s) link), run with
 * withContext(Dispatchers.IO, ...). The panel endpoint that gives it is not part of this app, so
 * there is none (null) and callers show no support link.
 */
class SupportContactTask(private val context: Context) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = null
}
