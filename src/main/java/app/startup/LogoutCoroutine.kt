/*
 * Logs out by clearing cached catalog data, expiry, preference files and the in-memory session.
 */
package app.startup

import android.content.Context
import com.cydetec.app.activities.SplashActivity
import app.catalog.CatalogCacheManager
import app.catalog.SessionState

internal suspend fun LogoutCoroutine(context: Context) {
    CatalogCacheManager.tertiaryHelper.resetCatalogData(context, true)
    CatalogCacheManager.clearExpiry(context)
    CatalogCacheManager.clearPreferenceFiles(context)
    context.getSharedPreferences(
        "UnitVPrefs",
        Context.MODE_PRIVATE
    ).edit().clear().commit()
    // EXPLICIT_LOGOUT is written to a separate file that is not cleared here, so it outlives the
    // wipe above. commit() writes it synchronously.
    context.getSharedPreferences(
        "UnitVDeviceIdentity",
        Context.MODE_PRIVATE
    ).edit()
        .putBoolean("EXPLICIT_LOGOUT", true)
        .commit()
    SessionState.clearSession()
}
