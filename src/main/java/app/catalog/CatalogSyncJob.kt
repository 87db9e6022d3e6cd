/*
 * Saves a freshly fetched catalog for the current session and publishes it in memory. invoke first
 * gives CatalogCacheManager the credentials so it can reset on a scope change. It then stores live
 * categories as JSON, VOD and series categories, and all streams and series. Last, it sets
 * SessionState and calls resetCatalogCache with the live categories.
 */
package app.catalog

import android.content.Context
import app.api.ApiClient
import com.cydetec.app.models.LiveCategory
import com.cydetec.app.models.LiveStream
import com.cydetec.app.models.Series
import com.cydetec.app.models.SeriesCategory
import com.cydetec.app.models.VodCategory
import com.cydetec.app.models.VodStream

class CatalogSyncJob(
    private val context: Context,
    private val config: SessionCredentials,
    private val categories: List<LiveCategory>,
    private val vodCategories: List<VodCategory>,
    private val seriesCategories: List<SeriesCategory>,
    private val liveStreams: List<LiveStream>,
    private val vodStreams: List<VodStream>,
    private val series: List<Series>
) {
    suspend operator fun invoke() {
        // This runs before any write, so whatever a scope reset clears cannot wipe the data saved
        // below.
        CatalogCacheManager.resetIfScopeChanged(
            context = context,
            baseUrl = config.baseUrl,
            username = config.username,
            password = config.password
        )
        // The preferences file name comes from scopedPrefsName. apply() commits the edit
        // asynchronously.
        context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppCache"), Context.MODE_PRIVATE)
            .edit()
            .putString("categories", ApiClient.gson.toJson(categories))
            .apply()
        AppHelpers.saveVodCategories(context, vodCategories)
        AppHelpers.saveSeriesCategories(context, seriesCategories)
        CatalogCacheManager.tertiaryHelper.replaceCatalogEntries(context, liveStreams, vodStreams, series)
        SessionState.liveChannels = categories
        SessionState.vodItems = vodCategories
        SessionState.seriesItems = seriesCategories
        CatalogCacheManager.resetCatalogCache(context, categories, config.baseUrl, config.username)
    }
}
