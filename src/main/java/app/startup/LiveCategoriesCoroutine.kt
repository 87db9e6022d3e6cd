package app.startup

import app.api.ApiService

internal suspend fun liveCategoriesCoroutine(
    api: ApiService,
    baseUrl: String,
    username: String,
): Any? {
    // Sends the get_live_categories action and returns the raw result untyped.
    return api.fetchLiveCategories(baseUrl, username, "get_live_categories")
}
