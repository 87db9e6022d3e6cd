package app.startup

import app.api.ApiService
import com.cydetec.app.models.LiveCategory
import retrofit2.Response

internal suspend fun liveCategoriesCoroutine(
    api: ApiService,
    baseUrl: String,
    username: String,
): Response<List<LiveCategory>> {
    // Sends the get_live_categories action and returns the Retrofit response.
    return api.getLiveCategories(baseUrl, username, "get_live_categories")
}
