/*
 * Logs the user back in from the error screen: fetches the account, caches its user info and
 * expiry, points the API client at the host, caches live streams if any came back, then opens the
 * main activity and closes this one.
 */
package app.startup

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.cydetec.app.R
import com.cydetec.app.activities.ErrorActivity
import com.cydetec.app.activities.MainActivity
import app.api.ApiClient
import app.catalog.AppHelpers
import app.catalog.CatalogCacheManager
import app.catalog.UserInfoLoader

suspend fun userSessionLoader(
    host: String,
    username: String,
    password: String,
    activity: ErrorActivity
) {
    try {
        val account = UserInfoLoader.fetchAccount(host, username, password)
            ?: run {
                AppHelpers.makeToast(activity, "Assinatura vencida ou inativa.", Toast.LENGTH_SHORT).show()
                // No account ends the call after a toast; nothing is cached and no screen is
                // opened.
                return
            }

        val prefs = activity.getSharedPreferences(CatalogCacheManager.scopedPrefsName(activity, "AppCache"), Context.MODE_PRIVATE)
        prefs.edit()
            .putString("user_info", ApiClient.gson.toJson(account.userInfo))
            .apply()

        CatalogCacheManager.applyUserExpiry(activity, account.userInfo, username)
        // The base URL is set before the stream request is made.
        ApiClient.setBaseUrl(host)

        val response = ApiClient.getApi().getLiveStreams(username, password, "get_live_streams", null)
        val body = response.body()
        // A failed or empty stream response only skips the cache; the main activity still opens.
        if (response.isSuccessful && !body.isNullOrEmpty()) {
            AppHelpers.saveStreamsCache(activity, body)
        }

        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    } catch (_: Exception) {
        // Any exception, including one from the stream request, shows the user data error and
        // leaves this screen open.
        AppHelpers.makeToast(activity, activity.getString(R.string.error_userDataError), Toast.LENGTH_SHORT).show()
    }
}
