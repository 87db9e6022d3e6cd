package app.catalog

import app.api.ApiService

class LiveCategoriesFetch(private val api: ApiService, private val config: SessionCredentials) {
    /**
     * Credentials go with every call. The third argument selects the action.
     */
    suspend operator fun invoke() = api.getLiveCategories(config.username, config.password, "get_live_categories")
}
