/*
 * Fetches the VOD category list by calling getVodCategories with the action get_vod_categories.
 */
package app.startup

import app.api.ApiService

internal suspend fun fetchVodCategoriesCoroutine(api: ApiService, username: String, password: String) =
    api.getVodCategories(username, password, "get_vod_categories")
