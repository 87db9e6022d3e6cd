/*
 * Wraps the VOD-stream request as a suspend function value that sends the session credentials, the
 * action "get_vod_streams" and a null last argument.
 */
package app.catalog

import app.api.ApiService
import com.cydetec.app.models.VodStream
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class VodStreamsFetch(private val api: ApiService, private val config: SessionCredentials) :
    suspend (CoroutineScope) -> Response<List<VodStream>> {
    override suspend fun invoke(scope: CoroutineScope) = api.getVodStreams(config.username, config.password, "get_vod_streams", null)
}
