package app.startup

import app.api.ApiService

internal suspend fun seriesCategoriesCoroutine(
    api: ApiService,
    baseUrl: String,
    username: String,
) = run {
    // Sends the get_series_categories action and returns the response.
    api.fetchSeriesCategories(baseUrl, username, "get_series_categories")
}
