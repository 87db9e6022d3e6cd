package app.catalog

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Panel sync of a login (user, IPTV server, password, expiry in seconds), run with
 * withContext(Dispatchers.IO, ...). The panel endpoint that receives it is not part of this app,
 * so nothing is sent.
 */
class SyncPanelTask(
    private val context: Context,
    private val username: String,
    private val serverUrl: String,
    private val password: String,
    private val expiry: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
