package app.catalog

import app.api.ApiService

class SeriesFetch(private val api: ApiService, private val config: SessionCredentials) {
    /**
     * Credentials go with every call. The last argument passes no filter.
     */
    suspend operator fun invoke() = api.getSeries(config.username, config.password, "get_series", null)
}
