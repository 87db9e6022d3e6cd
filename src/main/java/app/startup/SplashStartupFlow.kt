/*
 * Picks the splash startup path from stored login state. With saved credentials and a saved
 * baseUrl, it fetches account info, stores status and expiry, then either reports an expired
 * subscription or makes sure at least five local items exist before resolving the base URL with
 * SplashStartCallback. If the saved baseUrl is blank, or the account fetch returns null or throws,
 * the base URL is resolved with VodCategoryCallback instead. Without a stored login, it runs the
 * catalog background step, starts animations, applies API preferences and posts
 * SplashNavigationTask after 2000 ms.
 */
package app.startup

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.catalog.resolveBaseUrl
import com.cydetec.app.activities.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Performs the main startup logic of the SplashActivity.
 */
suspend fun runSplashStartup(activity: SplashActivity) {
    val devPrefs = activity.getSharedPreferences("UnitVDeviceIdentity", Context.MODE_PRIVATE)
    devPrefs.getBoolean("EXPLICIT_LOGOUT", false)

    val prefs = activity.sharedPreferences
    val isLoggedIn = prefs.getBoolean("isLoggedIn", false)
    val savedUser = prefs.getString("username", null)
    val savedPass = prefs.getString("password", null)
    val savedDns = prefs.getString("baseUrl", null)

    // All three values must be present, but a saved baseUrl is optional here; without one, this
    // path skips to the VodCategoryCallback resolution.
    if (isLoggedIn && !savedUser.isNullOrEmpty() && !savedPass.isNullOrEmpty()) {
        if (!savedDns.isNullOrBlank()) {
            try {
                activity.applyBaseUrl(savedDns)

                val userInfoResponse = app.catalog.UserInfoLoader.fetchAccount(savedDns, savedUser, savedPass)

                if (userInfoResponse != null) {
                    val userInfo = userInfoResponse.userInfo
                    // The normalized value is read as seconds: 1700000000 becomes 1700000000000
                    // ms, and toLong() before the multiply keeps the math in Long. A null result
                    // leaves no expiry date.
                    val currentExpDateMs = app.catalog.AppHelpers.normalizeTimestamp(userInfo.exp_date)?.let { Date(it.toLong() * 1000) }

                    // Status and login flags are written before the expiry check, so they are
                    // stored even for an expired account.
                    prefs.edit()
                        .putString("USER_STATUS", userInfo.status)
                        .putBoolean("isLoggedIn", true)
                        .putString("baseUrl", savedDns)
                        .apply()

                    app.catalog.CatalogCacheManager.applyUserExpiry(activity, userInfo, savedUser)

                    // A null expiry never counts as expired and goes to the else branch.
                    if (currentExpDateMs != null && currentExpDateMs.before(Date())) {
                        app.catalog.AppHelpers.makeToast(activity, "Sua assinatura expirou.", android.widget.Toast.LENGTH_LONG).show()
                        activity.checkBaseUrl()
                    } else {
                        // A failing database read is treated as an empty list, which triggers the
                        // live stream download below.
                        var dbList: List<Any?> = try {
                            withContext(Dispatchers.IO) {
                                activity.loadDatabaseItems()
                            }
                        } catch (e: Exception) {
                            emptyList()
                        }

                        if (dbList.isEmpty()) {
                            val freshData = app.catalog.AppHelpers.loadLiveStreams(activity)
                            if (!freshData.isNullOrEmpty()) {
                                // dbList takes the fresh data before the sync, so a failed sync is
                                // only logged and startup still continues with those items.
                                dbList = freshData
                                try {
                                    withContext(Dispatchers.IO) {
                                        activity.splashDbSyncJob(freshData)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Fewer than five items, for example four, opens the error screen instead
                        // of resolving the base URL.
                        if (dbList.isNotEmpty() && dbList.size >= 5) {
                            val callback = SplashStartCallback(activity, savedDns, savedUser, savedPass)
                            // The resolution runs in a new IO scope rather than the activity's
                            // lifecycleScope.
                            CoroutineScope(Dispatchers.IO).launch {
                                resolveBaseUrl(activity, callback::invoke, prefs)
                            }
                        } else {
                            activity.openErrorScreen()
                        }
                    }
                    // Se chegou aqui com sucesso (isLoggedIn == true e user info baixado),
                    // nao precisa mais passar pelo DnsChecker.
                    return
                }
            } catch (e: Exception) {
                // The saved DNS could not be validated; fall back to the DNS checker below.
            }
        }

        // Mode 0 is passed to the callback on every route that reaches here.
        val callback = VodCategoryCallback(activity, savedUser, savedPass, 0)
        CoroutineScope(Dispatchers.IO).launch {
            resolveBaseUrl(activity, callback::invoke, prefs)
        }
        return
    }

    // Not-logged-in path; any exception from the background step is swallowed so that the splash
    // still animates and navigates.
    try {
        app.catalog.CatalogCacheManager.runInBackground(activity)
    } catch (e: Exception) {
        // Resolving the panel base before login failed; startup continues anyway.
    }

    activity.startBackgroundAnimations()

    app.api.ApiClient.applyPreferences(activity)

    // Navigation is posted to the main looper with a fixed 2000 ms delay after the preferences are
    // applied.
    Handler(Looper.getMainLooper()).postDelayed(SplashNavigationTask(activity, 0), 2000)
}
