/*
 * Refreshes the locally cached catalog for the saved login by re-checking the account, fetching
 * all lists and storing them, and reports the outcome as a ResultState. syncIfLoggedIn starts a
 * background run only when the login flag is set and the cache is stale. syncGuarded admits one
 * run at a time and answers overlapping callers with AlreadyRunning. sync does the work. Failures
 * are logged to Crashlytics with a stage tag and become SyncFailed with a user-facing message,
 * while cancellation is rethrown.
 */
package app.catalog

import android.content.Context
import app.api.ApiClient
import com.cydetec.app.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object CatalogSync {

    private val mutex = Mutex()

    /**
     * Lets a second caller return at once instead of queueing behind the mutex.
     */
    private val syncing = AtomicBoolean(false)

    private fun logError(stage: String, e: Exception) {
        // Any exception thrown while logging is swallowed so it cannot replace the sync result
        // being returned.
        runCatching {
            FirebaseCrashlytics.getInstance().log("catalog_sync stage=$stage")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Fire-and-forget: the ResultState from syncGuarded is discarded, and force is false so sync
     * checks staleness again under the lock.
     */
    fun syncIfLoggedIn(context: Context, scope: CoroutineScope) {
        val prefs = context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
        if (prefs.getBoolean("isLoggedIn", false) &&
            CatalogCacheManager.isCatalogStale(context)
        ) {
            scope.launch(Dispatchers.IO) { syncGuarded(context, false) }
        }
    }

    suspend fun sync(context: Context, force: Boolean): ResultState {
        val login = CatalogCacheManager.getSavedLogin(context)
            ?: return NotLoggedIn

        // force skips only the staleness check; a saved login is still required.
        if (!force && !CatalogCacheManager.isCatalogStale(context)) {
            return UpToDate
        }

        return try {
            // Set before the account check and before ApiClient.getApi() is taken below.
            ApiClient.setBaseUrl(login.baseUrl)
            val authResult = UserInfoLoader.fetchAccount(login.baseUrl, login.username, login.password)
            // A null account result stops the run before expiry data or any catalog is written.
            if (authResult == null) {
                val e = IOException("user_info inválido ou divergente")
                logError("auth_user_info", e)
                return SyncFailed(context.getString(R.string.msg_catalog_auth_failed))
            }
            CatalogCacheManager.applyUserExpiry(context, authResult.userInfo, login.username)

            val api = ApiClient.getApi()
            when (val result = coroutineScope { api.fetchLists(context, login) }) {
                is ListsError -> {
                    val e = IOException(result.message)
                    logError("lists_http", e)
                    SyncFailed(result.message)
                }
                else -> {
                    val d = (result as OkResult).payload
                    // All six lists are saved in one call on the IO dispatcher.
                    withContext(Dispatchers.IO) {
                        CatalogCacheManager.saveCatalog(
                            context, login,
                            d.liveCategories, d.vodCategories, d.seriesCategories,
                            d.liveStreams, d.vodStreams, d.series
                        )
                    }
                    SyncSuccess(d.liveStreams.size, d.vodStreams.size, d.series.size)
                }
            }
        } catch (e: JsonSyntaxException) {
            logError("parse_outer", e)
            SyncFailed(context.getString(R.string.msg_catalog_parse_error))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logError("sync_exception", e)
            // A message of "  timeout " is trimmed to "timeout" and put into the detail string; a
            // null or blank message gives the generic text.
            val errorMsg = e.message
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?.let { context.getString(R.string.msg_catalog_sync_error_detail, it) }
                ?: context.getString(R.string.msg_catalog_sync_error_generic)
            SyncFailed(errorMsg)
        }
    }

    suspend fun syncGuarded(context: Context, force: Boolean): ResultState {
        // Only the caller that flips false to true proceeds.
        if (!syncing.compareAndSet(false, true)) {
            return AlreadyRunning
        }
        return try {
            mutex.withLock { sync(context, force) }
        } finally {
            syncing.set(false)
        }
    }
}

// Result classes under the names this sync uses for them.
private typealias SyncFailed = Failure
private typealias SyncSuccess = Success
private typealias ListsError = ErrResult
