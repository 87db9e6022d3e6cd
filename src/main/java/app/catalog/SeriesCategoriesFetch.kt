/*
 * Wraps the series-category request as a suspend function value that sends the session username,
 * password and the action "get_series_categories".
 */
package app.catalog

import app.api.ApiService
import com.cydetec.app.models.SeriesCategory
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class SeriesCategoriesFetch(private val api: ApiService, private val config: SessionCredentials) :
    suspend (CoroutineScope) -> Response<List<SeriesCategory>> {
    override suspend fun invoke(scope: CoroutineScope) = api.getSeriesCategories(config.username, config.password, "get_series_categories")
}
