package app.startup

import android.content.Context
import com.cydetec.app.activities.SplashActivity
import app.catalog.CatalogCacheManager
import app.catalog.SessionState

internal suspend fun LogoutCoroutine(splashActivity: SplashActivity) {
    CatalogCacheManager.resetCatalogData(splashActivity, true)
    CatalogCacheManager.clearExpiry(splashActivity)
    CatalogCacheManager.clearPreferenceFiles(splashActivity)
    // commit writes synchronously, so the prefs are cleared before the next step runs.
    splashActivity.getSharedPreferences(
        "UnitVPrefs",
        Context.MODE_PRIVATE
    ).edit().clear().commit()
    // Device identity prefs are kept. Only EXPLICIT_LOGOUT is set, and it is saved before the
    // session is cleared.
    splashActivity.getSharedPreferences(
        "UnitVDeviceIdentity",
        Context.MODE_PRIVATE
    ).edit()
        .putBoolean("EXPLICIT_LOGOUT", true)
        .commit()
    SessionState.clearSession()
}
