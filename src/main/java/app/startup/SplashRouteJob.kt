package app.startup

import android.os.Handler
import android.os.Looper
import app.catalog.CatalogCacheManager
import com.cydetec.app.activities.SplashActivity

/**
 * Splash route for a saved login that cannot be used (expired, or no usable cached account):
 * resolves the panel base like the logged-out start, then opens the login screen after 2 s.
 */
internal suspend fun SplashActivity.splashRouteJob() {
    try {
        CatalogCacheManager.runInBackground(this)
    } catch (e: Exception) {
        // The login screen resolves the panel again when it needs it.
    }
    Handler(Looper.getMainLooper()).postDelayed(SplashNavigationTask(this, 0), 2000)
}
