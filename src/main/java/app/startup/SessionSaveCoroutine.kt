/*
 * Persists a fresh login. The credentials and login flag go to UnitVPrefs, and the categories and
 * stream lists go to scoped caches. The same categories are copied into SessionState before the
 * API base URL and the catalog cache are reset.
 */
package app.startup

import android.content.Context
import app.api.ApiClient
import app.catalog.AppHelpers
import app.catalog.CatalogCacheManager
import app.catalog.SessionState
import com.cydetec.app.activities.LoginActivity
import com.cydetec.app.models.LiveCategory
import com.cydetec.app.models.LiveStream
import com.cydetec.app.models.Series
import com.cydetec.app.models.SeriesCategory
import com.cydetec.app.models.UserInfo
import com.cydetec.app.models.VodCategory
import com.cydetec.app.models.VodStream

internal suspend fun sessionSaveCoroutine(
    activity: LoginActivity,
    baseUrl: String,
    username: String,
    password: String,
    linkedPanelDevice: Boolean,
    userInfo: UserInfo,
    categories: List<LiveCategory>,
    vodCategories: List<VodCategory>,
    seriesCategories: List<SeriesCategory>,
    liveStreams: List<LiveStream>,
    vodStreams: List<VodStream>,
    series: List<Series>,
) {
    // commit() writes synchronously, so the credentials are stored before any step below runs.
    activity.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE).edit()
        .putString("baseUrl", baseUrl)
        .putString("username", username)
        .putString("password", password)
        .putBoolean("isLoggedIn", true)
        .putBoolean("session_linked_panel_device_tests", linkedPanelDevice)
        .commit()
    // The scope check runs before the scoped AppCache prefs are opened and written below.
    CatalogCacheManager.resetIfScopeChanged(activity, baseUrl, username, password)
    CatalogCacheManager.octonaryHelper.applyUserExpiry(activity, userInfo, username)
    val catPrefs = activity.getSharedPreferences(
        CatalogCacheManager.scopedPrefsName(activity, "AppCache"),
        Context.MODE_PRIVATE
    )
    // apply() writes asynchronously, unlike the credential commit above.
    catPrefs.edit()
        .putString("categories", ApiClient.gson.toJson(categories))
        .apply()
    AppHelpers.saveVodCategories(activity, vodCategories)
    AppHelpers.saveSeriesCategories(activity, seriesCategories)
    CatalogCacheManager.tertiaryHelper.replaceCatalogEntries(
        activity,
        liveStreams,
        vodStreams,
        series,
    )
    // In-memory state receives only the category lists; the stream lists went to
    // replaceCatalogEntries.
    SessionState.liveChannels = categories
    SessionState.vodItems = vodCategories
    SessionState.seriesItems = seriesCategories
    // The base URL is set before resetCatalogCache, which also receives it.
    ApiClient.setBaseUrl(baseUrl)
    CatalogCacheManager.resetCatalogCache(activity, categories, baseUrl, username)
    CatalogCacheManager.getSavedExpiry(activity)
}
