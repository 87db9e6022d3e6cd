/*
 * Wraps the live-stream request as a suspend function value that sends the session credentials,
 * the action "get_live_streams" and a null last argument.
 */
package app.catalog

import app.api.ApiService
import com.cydetec.app.models.LiveStream
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class LiveStreamsFetch(private val api: ApiService, private val config: SessionCredentials) :
    suspend (CoroutineScope) -> Response<List<LiveStream>> {
    override suspend fun invoke(scope: CoroutineScope) = api.getLiveStreams(config.username, config.password, "get_live_streams", null)
}
