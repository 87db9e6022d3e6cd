package app.catalog

import app.api.ApiService

class SeriesCategoriesFetch(private val api: ApiService, private val config: SessionCredentials) {
    /**
     * Credentials go with every call. The third argument selects the action.
     */
    suspend operator fun invoke() = api.getSeriesCategories(config.username, config.password, "get_series_categories")
}
