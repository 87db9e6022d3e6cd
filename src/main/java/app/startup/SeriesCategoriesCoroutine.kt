package app.startup

import app.api.ApiService
import com.cydetec.app.models.SeriesCategory
import retrofit2.Response

internal suspend fun seriesCategoriesCoroutine(
    api: ApiService,
    baseUrl: String,
    username: String,
): Response<List<SeriesCategory>> {
    // Sends the get_series_categories action and returns the response.
    return api.getSeriesCategories(baseUrl, username, "get_series_categories")
}
