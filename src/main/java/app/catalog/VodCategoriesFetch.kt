package app.catalog

import app.api.ApiService

class VodCategoriesFetch(private val api: ApiService, private val config: SessionCredentials) {
    /**
     * Credentials go with every call. The third argument selects the action.
     */
    suspend operator fun invoke() = api.getVodCategories(config.username, config.password, "get_vod_categories")
}
