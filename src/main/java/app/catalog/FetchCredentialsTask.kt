package app.catalog

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up the panel credentials linked to this device (MirrorClient): Found with them, or
 * ResultStates.FIRST when there are none. Run with withContext(Dispatchers.IO, ...).
 */
class FetchCredentialsTask(private val context: Context) : suspend (CoroutineScope) -> CredentialsResult {
    override suspend fun invoke(scope: CoroutineScope): CredentialsResult =
        MirrorClient.instance.loadCredentials(context)?.let { Found(it) } ?: ResultStates.FIRST
}
