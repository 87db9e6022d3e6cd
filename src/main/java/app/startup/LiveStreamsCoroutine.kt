package app.startup

import app.api.ApiService

internal suspend fun liveStreamsCoroutine(
    api: ApiService,
    baseUrl: String,
    username: String,
) = run {
    // Sends the get_live_streams action with a null last argument and returns the response.
    api.fetchLiveStreams(baseUrl, username, "get_live_streams", null)
}
