/*
 * Wraps the series request as a suspend function value that sends the session credentials, the
 * action "get_series" and a null last argument.
 */
package app.catalog

import app.api.ApiService
import com.cydetec.app.models.Series
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class SeriesFetch(private val api: ApiService, private val config: SessionCredentials) :
    suspend (CoroutineScope) -> Response<List<Series>> {
    override suspend fun invoke(scope: CoroutineScope) = api.getSeries(config.username, config.password, "get_series", null)
}
