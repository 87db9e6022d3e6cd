/*
 * Checks the user's account during splash and chooses the live stream lists that decide
 * navigation. Online, it stores status and base URL and applies expiry, then loads lists from the
 * database, refilling the database from saved lists when it is empty. On any exception, it falls
 * back to the cached user info, and the database is read only for an active, unexpired account.
 * Expired accounts go to checkBaseUrl.
 */
package app.startup

import android.content.Context
import android.widget.Toast
import app.catalog.AppHelpers
import app.catalog.CatalogCacheManager
import app.catalog.UserInfoLoader
import app.api.ApiClient
import com.cydetec.app.activities.SplashActivity
import com.cydetec.app.models.UserInfo
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashActivity.checkUserStatus(username: String, passwordValue: String, baseUrlArg: String?) {
    val listas = try {
        applyBaseUrl(baseUrlArg)

        // Busca os dados reais na API
        applyBaseUrl(baseUrlArg)
        // A non-blank argument wins over the stored baseUrl; with neither, the function returns
        // without navigating.
        val baseUrl = baseUrlArg?.takeIf { it.isNotBlank() } ?: sharedPreferences.getString("baseUrl", null) ?: return

        val response = UserInfoLoader.fetchAccount(baseUrl, username, passwordValue) ?: run {
            openErrorScreen()
            return
        }

        val userInfo = response.userInfo
        // A null result skips the expiry check; otherwise the value is epoch seconds, so
        // 1700000000 becomes 1700000000000 ms.
        val expirationDate = AppHelpers.normalizeTimestamp(userInfo.exp_date)?.let {
            Date(it.toLong() * 1000)
        }

        sharedPreferences.edit()
            .putString("USER_STATUS", userInfo.status)
            .putBoolean("isLoggedIn", true)
            .putString("baseUrl", baseUrl) // Atualiza para o servidor que funcionou
            .apply()

        CatalogCacheManager.octonaryHelper.applyUserExpiry(this, userInfo, username)

        // Only a known date already in the past counts as expired.
        if (expirationDate != null && expirationDate.before(Date())) {
            AppHelpers.makeToast(this, "Sua assinatura expirou.", Toast.LENGTH_LONG).show()
            checkBaseUrl()
            return
        } else {
            // Carrega a lista local se estiver tudo certo
            var lists = try {
                withContext(Dispatchers.IO) { loadDatabaseItems() }
            } catch (e: Exception) {
                emptyList()
            }
            // Sem listas no banco: usa as listas salvas e grava-as de volta
            if (lists.isEmpty()) {
                // Saved lists are written back so the next start finds them in the database; a
                // failed write is only logged.
                val savedLists = AppHelpers.loadLiveStreams(this)
                if (!savedLists.isNullOrEmpty()) {
                    lists = savedLists
                    try {
                        withContext(Dispatchers.IO) { splashDbSyncJob(lists) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            lists
        }
    } catch (e: Exception) {
        AppHelpers.makeToast(this, "Problema ao conectar com o servidor. Usando dados em cache.", Toast.LENGTH_LONG).show()
        
        // Fallback para o cache caso a rede falhe
        val cachedUserJson = getSharedPreferences(CatalogCacheManager.scopedPrefsName(this, "AppCache"), Context.MODE_PRIVATE).getString("user_info", null)
        val userInfo = if (cachedUserJson != null) ApiClient.gson.fromJson(cachedUserJson, UserInfo::class.java) else null
        
        // Here exp_date is taken directly as epoch seconds, without the normalization used online.
        val expirationDate = userInfo?.exp_date?.let { epochSeconds -> Date(epochSeconds * 1000L) }
        if (userInfo != null && expirationDate != null && expirationDate.after(Date()) && "Active".equals(userInfo.status, ignoreCase = true)) {
            try {
                withContext(Dispatchers.IO) { loadDatabaseItems() }
            } catch (e: Exception) {
                emptyList()
            }
        } else {
            checkBaseUrl()
            return
        }
    }

    // Zero to four lists count as failure; five or more start navigation.
    if (listas.isEmpty() || listas.size < 5) {
        openErrorScreen()
    } else {
        startDelayedNavigation()
    }
}
