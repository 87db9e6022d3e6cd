package app.catalog

import app.api.ApiService

class LiveStreamsFetch(private val api: ApiService, private val config: SessionCredentials) {
    /**
     * Credentials go with every call. The last argument passes no filter.
     */
    suspend operator fun invoke() = api.getLiveStreams(config.username, config.password, "get_live_streams", null)
}
