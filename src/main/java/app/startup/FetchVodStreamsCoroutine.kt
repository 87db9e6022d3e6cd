package app.startup

import app.api.ApiService

/** Lista completa dei film (VOD). */
internal suspend fun fetchVodStreamsCoroutine(api: ApiService, username: String, password: String) =
    api.getVodStreams(username, password, "get_vod_streams", null)
