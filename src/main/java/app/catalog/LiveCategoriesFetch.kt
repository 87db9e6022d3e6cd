/*
 * Wraps the live-category request as a suspend function value that sends the session username,
 * password and the action "get_live_categories".
 */
package app.catalog

import app.api.ApiService
import com.cydetec.app.models.LiveCategory
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class LiveCategoriesFetch(private val api: ApiService, private val config: SessionCredentials) :
    suspend (CoroutineScope) -> Response<List<LiveCategory>> {
    override suspend fun invoke(scope: CoroutineScope) = api.getLiveCategories(config.username, config.password, "get_live_categories")
}
