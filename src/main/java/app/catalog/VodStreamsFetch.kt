package app.catalog

import app.api.ApiService

class VodStreamsFetch(private val api: ApiService, private val config: SessionCredentials) {
    /**
     * Credentials go with every call. The last argument passes no filter.
     */
    suspend operator fun invoke() = api.getVodStreams(config.username, config.password, "get_vod_streams", null)
}
