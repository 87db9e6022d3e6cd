package app.startup

import app.api.ApiService
import com.cydetec.app.models.LiveStream
import retrofit2.Response

internal suspend fun liveStreamsCoroutine(
    api: ApiService,
    baseUrl: String,
    username: String,
): Response<List<LiveStream>> {
    // Sends the get_live_streams action with a null last argument and returns the raw result
    // (the Retrofit response).
    return api.getLiveStreams(baseUrl, username, "get_live_streams", null)
}
