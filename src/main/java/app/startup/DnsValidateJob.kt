package app.startup

import app.catalog.UserInfoLoader
import com.cydetec.app.activities.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Splash step after resolveBaseUrl: keeps the DNS where the saved account answers and opens the
 * main screen, or opens the error screen when no account answers there.
 */
suspend fun dnsValidateJob(
    resolvedUrl: String?,
    savedDns: String,
    activity: SplashActivity,
    username: String,
    password: String,
) {
    val dns = resolvedUrl?.takeIf { it.isNotBlank() } ?: savedDns
    val account = withContext(Dispatchers.IO) {
        runCatching { UserInfoLoader.fetchAccount(dns, username, password) }.getOrNull()
    }
    if (account == null) {
        activity.openErrorScreen()
        return
    }
    activity.applyBaseUrl(dns)
    activity.startDelayedNavigation()
}
