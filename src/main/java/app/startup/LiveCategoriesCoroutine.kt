package app.startup

import app.api.ApiService

internal suspend fun liveCategoriesCoroutine(
    api: ApiService,
    baseUrl: String,
    username: String,
) = run {
    // Sends the get_live_categories action and returns the response.
    api.fetchLiveCategories(baseUrl, username, "get_live_categories")
}
