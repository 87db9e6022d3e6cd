/*
 * Wraps the VOD-category request as a suspend function value that sends the session username,
 * password and the action "get_vod_categories".
 */
package app.catalog

import app.api.ApiService
import com.cydetec.app.models.VodCategory
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class VodCategoriesFetch(private val api: ApiService, private val config: SessionCredentials) :
    suspend (CoroutineScope) -> Response<List<VodCategory>> {
    override suspend fun invoke(scope: CoroutineScope) = api.getVodCategories(config.username, config.password, "get_vod_categories")
}
