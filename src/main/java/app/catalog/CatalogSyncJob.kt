package app.catalog

import android.content.Context
import app.api.ApiClient

class CatalogSyncJob(
    private val context: Context,
    private val config: SessionCredentials,
    private val categories: List<Cache3>,
    private val liveStreams: List<VodStream>,
    private val vodStreams: List<Series>,
    private val seriesCategories: List<Cache>,
    private val liveCategories: List<Cache2>,
    private val vodCategories: List<Cache>
) {
    suspend operator fun invoke() {
        // Must run before the writes below. If the server or account changed, the reset clears old
        // data instead of the data this job is about to store.
        CatalogCacheManager.resetIfScopeChanged(
            context = context,
            baseUrl = config.baseUrl,
            username = config.username,
            password = config.password
        )
        // Uses the scoped store name so the data stays tied to the current server and account.
        context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppCache"), Context.MODE_PRIVATE)
            .edit()
            .putString("categories", ApiClient.gson.m(categories))
            .apply()
        AppHelpers.saveVodCategories(context, liveStreams)
        AppHelpers.saveSeriesCategories(context, vodStreams)
        CatalogCacheManager.replaceCatalogEntries(context, seriesCategories, liveCategories, vodCategories)
        // In-memory state is set only after every store above has been written.
        SessionState.liveChannels = categories
        SessionState.vodItems = liveStreams
        SessionState.seriesItems = vodStreams
        CatalogCacheManager.resetCatalogCache(context, categories, config.baseUrl, config.username)
    }
}
