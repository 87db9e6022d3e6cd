package app.startup

import app.catalog.CatalogCacheManager
import com.cydetec.app.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Start-up data load of the main screen: the cached catalog is published first; without cached
 * live entries the server is asked, otherwise the VOD/series caches are prepared in the background.
 */
internal suspend fun MainActivity.mainDataLoadJob() {
    val liveCached = withContext(Dispatchers.IO) {
        CatalogCacheManager.primaryHelper.cacheCategories(this@mainDataLoadJob)
    }
    if (!liveCached) {
        MainCacheLoadingTask(this, null).invokeSuspend(Unit)
        return
    }
    MainCacheWarmupTask(this, null).invokeSuspend(Unit)
    withContext(Dispatchers.IO) { CatalogCacheManager.primaryHelper.refreshCategoryCache(this@mainDataLoadJob) }
}
