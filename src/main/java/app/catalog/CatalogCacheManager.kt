/*
 * Keeps the cached media catalog tied to one account scope, and holds the device-id, panel-URL,
 * expiry and support-link helpers used around it. The catalog covers live, VOD and series lists,
 * their categories and the Room tables. Scoped SharedPreferences names come from scopedPrefsName,
 * which hashes an account key from the saved login and falls back to the stored catalog_scope_id
 * or to "global". resetIfScopeChanged and checkScopeMatches compare that same key to decide
 * whether cached data belongs to the current login. Adult-filtered VOD and series lists are
 * memoized in companion fields guarded by cacheLock, and are invalidated by setting their size to
 * -1 whenever the catalog is replaced or reset.
 */
package app.catalog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.FileProvider
import androidx.media3.ui.PlayerView
import androidx.room.withTransaction
import app.channels.ui.Category
import app.api.ApiClient
import app.api.HttpClient
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cydetec.app.R
import com.cydetec.app.database.AppDatabase
import com.cydetec.app.models.LiveCategory
import com.cydetec.app.models.LiveStream
import com.cydetec.app.models.Series
import com.cydetec.app.models.SeriesCategory
import com.cydetec.app.models.UserInfo
import com.cydetec.app.models.VodCategory
import com.cydetec.app.models.VodStream
import com.cydetec.app.models.categoryIdOrEmpty
import com.cydetec.app.models.nameOrEmpty
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.reflect.TypeToken
import java.io.File
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class holds no instance fields; its suspend methods work on shared preferences, the database
 * and the companion caches, and the companion keeps eight instances of it.
 */
class CatalogCacheManager {
    /**
     * Warms the filtered VOD and series caches from CacheManager's stored entry lists; the
     * returned lists are discarded, so only the companion cache fields change.
     */
    suspend fun refreshCategoryCache(context: Context) {
        val secondary = CacheManager.loadSecondaryEntries(context)
        val primary = CacheManager.loadPrimaryEntries(context)
        getCachedVodStreams(context, secondary)
        getCachedSeries(context, primary)
    }

    suspend fun replaceCatalogEntries(
        context: Context,
        primary: List<LiveStream>,
        secondary: List<VodStream>,
        tertiary: List<Series>,
    ) {
        val db = AppDatabase.getInstance(context)
        // All three lists are written inside one Room transaction, so readers never see a
        // half-replaced catalog.
        db.withTransaction { ReplaceEntriesJob(db, primary, secondary, tertiary) }
        // Truncate the WAL file after the bulk write.
        runCatching {
            db.query("PRAGMA wal_checkpoint(TRUNCATE)", null).close()
        }
        // Every in-memory view built from the old rows is dropped here; a size of -1 never equals
        // a list size, so the next getCachedVodStreams or getCachedSeries call refilters.
        LiveCategoryCache.clear()
        CacheManager.clearCaches()
        synchronized(cacheLock) {
            vodCache = null
            vodCacheSize = -1
            seriesCache = null
            seriesCacheSize = -1
        }
    }

    /**
     * Prefers the username and password saved in preferences. When the username is empty it asks
     * FetchCredentialsTask on the IO dispatcher, and gives two empty strings for any result other
     * than Found. A saved username without a saved password returns with an empty password.
     */
    suspend fun loadStoredCredentials(context: Context): RenewIdentity {
        val prefs = context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
        val username = prefs.getString("username", null)?.trim().orEmpty()
        val password = prefs.getString("password", null)?.trim().orEmpty()
        if (username.isNotEmpty()) return RenewIdentity(username, password)
        val stored = withContext(Dispatchers.IO, FetchCredentialsTask(context))
        return if (stored is Found) {
            RenewIdentity(stored.creds.username.trim(), stored.creds.password.trim())
        } else {
            RenewIdentity("", "")
        }
    }

    /**
     * Loads the current scope's saved category lists into SessionState and reports whether
     * live-stream rows exist, either already in the catalog table or imported here from
     * AppHelpers.loadLiveStreams. Live categories are published only when that holds; VOD and
     * series categories are always published, as empty lists when nothing is stored.
     */
    suspend fun cacheCategories(context: Context): Boolean {
        // Runs first so that a scope mismatch clears the in-memory caches before the scoped file
        // is read; its return value is not used here.
        checkScopeMatches(context)
        val liveJson = context.getSharedPreferences(scopedPrefsName(context, "AppCache"), Context.MODE_PRIVATE)
            .getString("categories", null)
        var liveCategories: List<LiveCategory>? = null
        if (liveJson != null) {
            val type = TypeToken.getParameterized(List::class.java, LiveCategory::class.java).type
            liveCategories = ApiClient.gson.fromJson<List<LiveCategory>>(liveJson, type)
        }
        val categories = liveCategories ?: emptyList()

        val database = AppDatabase.getInstance(context)
        // A query failure counts as "no rows", which sends control to the import path below.
        var loaded = try {
            database.catalogDao().getAll().isNotEmpty()
        } catch (_: Exception) {
            false
        }
        if (!loaded) {
            val entries = AppHelpers.loadLiveStreams(context)
            if (!entries.isNullOrEmpty()) {
                loaded = true
                // loaded stays true even if the insert throws, because the streams themselves were
                // read.
                try {
                    database.withTransaction { database.liveStreamDao().insertAll(entries) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (loaded) {
            AppSessionState.liveChannels = categories
        }

        val vodJson = context.getSharedPreferences(scopedPrefsName(context, "AppCache"), Context.MODE_PRIVATE)
            .getString("vod_categories", null)
        var vodCategories: List<VodCategory>? = null
        if (vodJson != null) {
            vodCategories = ApiClient.gson.fromJson<List<VodCategory>>(vodJson, AppHelpers.listTypeOf(VodCategory::class.java))
        }
        SessionState.vodItems = vodCategories ?: emptyList()

        val seriesJson = context.getSharedPreferences(scopedPrefsName(context, "AppCache"), Context.MODE_PRIVATE)
            .getString("series_categories", null)
        var seriesCategories: List<SeriesCategory>? = null
        if (seriesJson != null) {
            seriesCategories = ApiClient.gson.fromJson<List<SeriesCategory>>(seriesJson, AppHelpers.listTypeOf(SeriesCategory::class.java))
        }
        SessionState.seriesItems = seriesCategories ?: emptyList()
        return loaded
    }

    /**
     * Returns null and changes nothing when AppHelpers.isSameUser says userInfo does not belong to
     * s1.
     */
    suspend fun applyUserExpiry(context: Context, userInfo: UserInfo, s1: String): Long? {
        if (!AppHelpers.isSameUser(userInfo, s1)) {
            return null
        }
        val ownerUsername = s1.trim()
        val preferences = context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
        // The stored expiry counts only if it was written for this same username.
        var resolvedExpiry = readExpiryForUser(preferences, ownerUsername)
        val normalizedProvidedExpiry = AppHelpers.normalizeTimestamp(userInfo.exp_date)
        // Never move the saved expiry backwards.
        if (!(normalizedProvidedExpiry != null && resolvedExpiry != null && normalizedProvidedExpiry < resolvedExpiry)) {
            // Example: with 2000 saved, a provided 1500 keeps 2000, a provided 2500 gives 2500,
            // and a provided null gives null.
            resolvedExpiry = normalizedProvidedExpiry
        }
        // A missing or non-positive expiry is put on the user object as null rather than 0.
        val effectiveUserInfo = if (resolvedExpiry != null && resolvedExpiry > 0L) {
            userInfo.copy(exp_date = resolvedExpiry)
        } else {
            userInfo.copy(exp_date = null)
        }

        // commit writes synchronously, so getSavedExpiry sees the new value as soon as this
        // returns; 0 stands for no expiry, and readExpiryForUser reads it back as null.
        preferences.edit()
            .putLong("EXP_DATE", resolvedExpiry ?: 0L)
            .putString("EXP_DATE_USER", ownerUsername)
            .commit()

        AppSessionState.currentUser = effectiveUserInfo
        // The scoped user_info copy is written with apply, which is asynchronous.
        context.getSharedPreferences(scopedPrefsName(context, "AppCache"), Context.MODE_PRIVATE)
            .edit()
            .putString("user_info", ApiClient.gson.toJson(effectiveUserInfo))
            .apply()

        val savedPrefs = context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
        val username = (savedPrefs.getString("username", "") ?: "").trim()
        val baseUrl = (savedPrefs.getString("baseUrl", "") ?: "").trim()
        val password = (savedPrefs.getString("password", "") ?: "").trim()
        // The expiry is pushed to the panel only when a full login is saved; a missing expiry is
        // sent as 0.
        if (username.isNotBlank() && baseUrl.isNotBlank() && password.isNotBlank()) {
            val expiry = AppHelpers.normalizeTimestamp(resolvedExpiry) ?: 0L
            withContext(Dispatchers.IO, SyncPanelTask(context, username, baseUrl, password, expiry))
        }
        return resolvedExpiry
    }

    /**
     * Wipes the active scope's catalog: scoped prefs, the AppHelpers catalog cache, in-memory
     * caches, Glide's disk cache and the catalog tables. With clearUserData it also clears
     * favorites, play history, every AppCache file, the saved expiry and the last live selection.
     * Without it, the scope id and last sync time read at the start are written back.
     */
    suspend fun resetCatalogData(context: Context, clearUserData: Boolean) {
        // Both values are read before anything is cleared, so they can be restored below.
        val appCacheState = context.getSharedPreferences("AppCache", Context.MODE_PRIVATE)
        val scopeId = appCacheState.getString("catalog_scope_id", null)
        val lastSyncMs = appCacheState.getLong("catalog_last_sync_ms", 0L)

        // Clear scoped catalog cache.
        context.getSharedPreferences(scopedPrefsName(context, "AppCache"), Context.MODE_PRIVATE)
            .edit().clear().apply()
        AppHelpers.clearCatalogCache(context)

        // Clear in-memory caches.
        LiveCategoryCache.clear()
        CacheManager.clearCaches()
        runCatching {
            // runCatching absorbs the exception Glide throws when clearDiskCache is called on the
            // main thread.
            Glide.get(context).clearDiskCache()
        }

        // Keep the same active scope and last sync time.
        if (!clearUserData && scopeId != null) {
            // normalizeScopeId lowercases the value and cuts it at the first "|"; if nothing is
            // left, the raw value is kept.
            appCacheState.edit()
                .putString("catalog_scope_id", normalizeScopeId(scopeId) ?: scopeId)
                .putLong("catalog_last_sync_ms", lastSyncMs)
                .apply()
        }

        try {
            val db = AppDatabase.getInstance(context)
            // Tables are emptied in one transaction, then the WAL is truncated and VACUUM rebuilds
            // the file to give back the freed space. SQLite refuses VACUUM inside a transaction,
            // so it has to stay after withTransaction.
            db.withTransaction { ClearTablesJob(db) }
            runCatching {
                db.query("PRAGMA wal_checkpoint(TRUNCATE)", null).close()
                db.query("VACUUM", null).close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (clearUserData) {
            context.getSharedPreferences(scopedPrefsName(context, "AppFavorites"), Context.MODE_PRIVATE)
                .edit().clear().apply()
            // Only the two history keys are removed; any other entries in that file remain.
            context.applicationContext.getSharedPreferences(scopedPrefsName(context, "PlayHistory"), Context.MODE_PRIVATE)
                .edit().remove("play_history_entries_v1").remove("play_history_live_entries_v1").apply()
            // This clears every AppCache file, including the unscoped one that holds
            // catalog_scope_id, so the scope is not kept on this path.
            clearPreferenceFiles(context)
            clearExpiry(context)
            context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
                .edit()
                .remove("last_live_category_id")
                .remove("last_live_stream_id")
                .apply()
        }

        // Runs in both modes and also clears ListingCache and the session.
        clearAllCaches()
    }

    /**
     * Builds the support link. An http(s) destination gets user and device query parameters;
     * anything else is taken as a phone number and turned into a wa.me link carrying the prefilled
     * message. Returns null when SupportContactTask yields no destination.
     */
    suspend fun buildSupportMessage(context: Context): RenewPayload? {
        val destination = withContext(Dispatchers.IO, SupportContactTask(context))
        if (destination == null || destination.isBlank()) return null
        val deviceId = tertiaryHelper.getOrCreateDeviceId(context)
        val renewIdentity = loadStoredCredentials(context)
        val account = renewIdentity.username
        val trimmedAccount = account.trim()
        // The message shows "—" when no account is known, while the link still carries the
        // untrimmed account.
        val renewMsg = "Suporte -> ID Device: $deviceId - Conta: ${if (trimmedAccount.isEmpty()) "—" else trimmedAccount}"
        val renewLink = if (destination.startsWith("http://", ignoreCase = true) || destination.startsWith("https://", ignoreCase = true)) {
            val joiner = if (destination.contains('?')) '&' else '?'
            "$destination${joiner}user=${URLEncoder.encode(account, "UTF-8")}&device=${URLEncoder.encode(deviceId, "UTF-8")}"
        } else {
            "https://wa.me/${destination.filter { it.isDigit() }}?text=${URLEncoder.encode(renewMsg, Charsets.UTF_8.name())}"
        }
        // isHttpLink is false for the wa.me form, so the dialog shows the activation texts for it.
        return RenewPayload(renewLink, renewMsg, isHttpLink(renewLink), account, renewIdentity.password)
    }

    @Synchronized
    fun getOrCreateDeviceId(context: Context): String {
        val identityPrefs = context.applicationContext.getSharedPreferences("UnitVDeviceIdentity", Context.MODE_PRIVATE)
        val sealed = identityPrefs.getString("panel_device_id_sealed_v1", null)?.trim()?.takeIf { it.isNotEmpty() }
        if (sealed != null) return sealed

        val newId = computeDeviceId(context.applicationContext)
        // apply writes asynchronously; the id returned is already the one being stored.
        identityPrefs.edit().putString("panel_device_id_sealed_v1", newId).apply()
        return newId
    }

    /**
     * Loads a poster into target at the pixel size of the two dimension resources. A blank url or
     * the literal text "null" shows the placeholder without making any request.
     */
    fun loadPosterInto(
        context: Context,
        posterUrl: String?,
        target: ImageView,
        widthDimen: Int,
        heightDimen: Int,
        centerCrop: Boolean = false,
    ) {
        val url = posterUrl?.trim().orEmpty()
        if (url.isEmpty() || url.equals("null", ignoreCase = true)) {
            target.setImageResource(R.drawable.img_placeholder)
            return
        }
        val resources = context.resources
        val width = resources.getDimensionPixelSize(widthDimen)
        val height = resources.getDimensionPixelSize(heightDimen)
        // RESOURCE disk caching stores the resized, transformed image, so later loads at the same
        // size skip decoding the original. LOW priority places posters behind other Glide
        // requests.
        val baseOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .override(width, height)
            .priority(Priority.LOW)
        val requestOptions = if (centerCrop) baseOptions.centerCrop() else baseOptions.fitCenter()

        try {
            // The placeholder shows at once. It also stays on error, or when Glide throws, as it
            // does for a destroyed activity.
            target.setImageResource(R.drawable.img_placeholder)
            Glide.with(target).load(url).apply(requestOptions).error(R.drawable.img_placeholder).into(target)
        } catch (_: Exception) {
            target.setImageResource(R.drawable.img_placeholder)
        }
    }

    /**
     * octonaryHelper backs the static applyUserExpiry, primaryHelper backs the category refresh
     * and load, and tertiaryHelper backs the device id.
     */
    companion object {
        val octonaryHelper = CatalogCacheManager()
        val septenaryHelper = CatalogCacheManager()
        val senaryHelper = CatalogCacheManager()
        val quinaryHelper = CatalogCacheManager()
        val quaternaryHelper = CatalogCacheManager()
        val tertiaryHelper = CatalogCacheManager()
        val secondaryHelper = CatalogCacheManager()
        val primaryHelper = CatalogCacheManager()

        /** applyUserExpiry on the shared helper instance, as the callers name it. */
        suspend fun applyUserExpiry(context: Context, userInfo: UserInfo, s1: String): Long? =
            octonaryHelper.applyUserExpiry(context, userInfo, s1)
        /**
         * The memoized adult-filtered VOD list, plus the size of the unfiltered list it came from;
         * -1 means no valid cache. In this file, all four cache fields are read and written only
         * under cacheLock.
         */
        @JvmField
        var vodCache: ArrayList<VodStream>? = null
        @JvmField
        var vodCacheSize = -1
        @JvmField
        var seriesCache: ArrayList<Series>? = null
        @JvmField
        var seriesCacheSize = -1
        /**
         * Guards vodCache, vodCacheSize, seriesCache and seriesCacheSize.
         */
        @JvmField
        val cacheLock = Any()

        fun parseUrlHost(url: String) {
            var host: String? = null
            try {
                val rawHost = URL(withTrailingSlash(url)).host
                if (rawHost != null) {
                    host = rawHost.lowercase(Locale.ROOT).trim()
                }
                (host ?: "").isBlank()
            } catch (_: Exception) {
            }
        }

        /**
         * Defaults to false, so adult content is shown until the user turns the setting on.
         */
        @JvmStatic
        fun isAdultContentHidden(context: Context): Boolean {
            return context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
                .getBoolean("hide_adult_content", false)
        }

        /**
         * A television UI mode, a leanback feature or a television feature is each enough on its
         * own to count as TV.
         */
        fun isTelevisionDevice(activity: AppCompatActivity): Boolean {
            val pm = activity.packageManager
            val uiModeType = activity.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
            val typeTelevision = uiModeType == Configuration.UI_MODE_TYPE_TELEVISION
            return typeTelevision ||
                pm.hasSystemFeature("android.software.leanback") ||
                pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION)
        }

        /**
         * Allowed when hiding is off, or when the series is not adult by title, category name or
         * category id.
         */
        fun isSeriesAllowed(context: Context, series: Series): Boolean {
            val categories = SessionState.seriesItems
            return !isAdultContentHidden(context) || !isAdultSeries(series, categories)
        }

        fun isHttpLink(url: String): Boolean {
            return url.startsWith("http", ignoreCase = true) &&
                !url.contains("wa.me", ignoreCase = true) &&
                !url.contains("whatsapp.com", ignoreCase = true)
        }

        fun withTrailingSlash(url: String): String {
            val value = url.trim()
            if (value.isEmpty()) return ""
            if (value.endsWith("/")) return value
            return "$value/"
        }

        @JvmStatic
        fun openWhatsAppLink(activity: AppCompatActivity, url: String, openInBrowser: Boolean): Boolean {
            if (openInBrowser) {
                return openLinkExternally(activity, url)
            }
            if (isHttpLink(url)) {
                return openLinkExternally(activity, url)
            }
            if (isTelevisionDevice(activity)) {
                AppHelpers.makeToast(activity, activity.getString(R.string.whatsapp_open_failed), Toast.LENGTH_LONG).show()
                return false
            }
            val uri = Uri.parse(url)
            return try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage("com.whatsapp"))
                true
            } catch (_: ActivityNotFoundException) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage("com.whatsapp.w4b"))
                    true
                } catch (_: ActivityNotFoundException) {
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        true
                    } catch (_: ActivityNotFoundException) {
                        AppHelpers.makeToast(activity, activity.getString(R.string.whatsapp_no_browser), Toast.LENGTH_LONG).show()
                        false
                    }
                }
            }
        }

        /**
         * On TV no external app is launched: it shows the QR-code toast and returns false, which
         * keeps the account dialog open so the code can be scanned.
         */
        fun openLinkExternally(activity: AppCompatActivity, url: String): Boolean {
            if (isTelevisionDevice(activity)) {
                AppHelpers.makeToast(activity, activity.getString(R.string.panel_qrcode_not_generated), Toast.LENGTH_LONG).show()
                return false
            }
            return try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            } catch (_: ActivityNotFoundException) {
                false
            }
        }

        /**
         * Removes a stored panel URL that isExampleUrl rejects, so resolvePanelUrl falls through
         * to the server list.
         */
        fun clearInvalidPanelUrl(context: Context) {
            val prefs = context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
            val stored = prefs.getString("panel_root_base_url", null)?.trim().orEmpty()
            if (stored.isNotEmpty() && isExampleUrl(stored)) {
                prefs.edit().remove("panel_root_base_url").apply()
            }
        }

        @JvmStatic
        fun getSavedExpiry(context: Context): Long? {
            val prefs = context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
            val expectedUser = (prefs.getString("EXP_DATE_USER", "") ?: "").trim()
            val currentUser = (prefs.getString("username", "") ?: "").trim()
            if (expectedUser.isEmpty() || currentUser.isEmpty() || !expectedUser.equals(currentUser, ignoreCase = true)) return null
            return readExpiryForUser(prefs, currentUser)
        }

        @JvmStatic
        fun getSavedLogin(context: Context): SessionCredentials? {
            val prefs = context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
            val username = (prefs.getString("username", null) ?: "").trim()
            val password = (prefs.getString("password", null) ?: "").trim()
            val baseUrl = (prefs.getString("baseUrl", null) ?: "").trim()
            if (username.isEmpty() || password.isEmpty() || baseUrl.isEmpty()) return null
            return SessionCredentials(baseUrl, username, password)
        }

        /**
         * Example: owner "user1" and username "USER1 " match. An EXP_DATE of 0 is passed on as
         * null.
         */
        fun readExpiryForUser(preferences: SharedPreferences, username: String): Long? {
            val savedUser = (preferences.getString("EXP_DATE_USER", "") ?: "").trim()
            if (savedUser.isEmpty() || !savedUser.equals(username.trim(), ignoreCase = true)) return null
            val expiry = preferences.getLong("EXP_DATE", 0L)
            return AppHelpers.normalizeTimestamp(if (expiry > 0L) expiry else null)
        }

        /** The panel base from resolvePanelUrl, kept and saved only when it answers; "" otherwise. */
        suspend fun runInBackground(context: Context): String {
            val panel = resolvePanelUrl(context)
            val valid = withContext(Dispatchers.IO) { ServerUrlValidation(panel, context, null).invokeSuspend(Unit) as String? }
            // Only a URL returned by the validation is saved, and savePanelUrl still refuses blank
            // and example URLs.
            if (valid != null) savePanelUrl(context, valid)
            return valid.orEmpty()
        }

        /**
         * Saves the URL with a trailing slash; blank and example URLs are ignored.
         */
        fun savePanelUrl(context: Context, base: String) {
            val url = withTrailingSlash(base)
            if (!url.isBlank() && !isExampleUrl(url)) {
                context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
                    .edit()
                    .putString("panel_root_base_url", url)
                    .apply()
            }
        }

        /**
         * Keeps the first 12 digest bytes, written as 24 lowercase hex characters.
         */
        fun hashSha256Short(value: String): String {
            val bytes12 = MessageDigest.getInstance("SHA-256")
                .digest(value.toByteArray(Charsets.UTF_8))
                .take(12)
            return bytes12.joinToString("") { byte -> "%02x".format(byte) }
        }

        fun buildScopeKey(baseUrl: String, username: String): String {
            if (!username.isBlank()) return "user:" + username.trim().lowercase(Locale.ROOT)
            return baseUrl.trim().lowercase(Locale.ROOT).removeSuffix("/")
        }

        /**
         * With both username and password set, the key is "account:" plus 24 hex characters hashed
         * from the lowercased username, "|" and the password. A password change therefore moves
         * the account to a new scope.
         */
        fun buildAccountScopeKey(baseUrl: String, username: String, password: String): String {
            if (!username.isBlank() && !password.isBlank()) {
                return "account:" + hashSha256Short(username.trim().lowercase(Locale.ROOT) + "|" + password.trim())
            }
            return buildScopeKey(baseUrl, username)
        }

        @JvmStatic
        fun scopedPrefsName(context: Context, baseName: String): String {
            val login = getSavedLogin(context)
            var scopeKey = login?.let { buildAccountScopeKey(it.baseUrl, it.username, it.password) }
            if (scopeKey == null || scopeKey.isBlank()) {
                // Without a login, the last recorded scope id is used, so cached data stays
                // readable after logout until it is cleared.
                val fallback = context.getSharedPreferences("AppCache", Context.MODE_PRIVATE)
                    .getString("catalog_scope_id", null)
                scopeKey = normalizeScopeId(fallback)
            }
            return appendScope(baseName, scopeKey ?: "global")
        }

        @JvmStatic
        fun appendScope(name: String, scopeKey: String): String {
            return name + "_" + hashSha256Short(scopeKey)
        }

        @JvmStatic
        fun getCachedSeries(context: Context, all: List<Series>): List<Series> {
            synchronized(cacheLock) {
                val cachedList = seriesCache
                if (cachedList != null && seriesCacheSize == all.size) return cachedList
            }

            // Filtering runs outside the lock, so two threads may filter at once; the last one to
            // store wins.
            val cacheState = context.getSharedPreferences(scopedPrefsName(context, "AppCache"), Context.MODE_PRIVATE)
            var categories: List<SeriesCategory>? = null
            val json = cacheState.getString("series_categories", null)
            if (json != null) {
                val type = TypeToken.getParameterized(List::class.java, SeriesCategory::class.java).type
                categories = ApiClient.gson.fromJson<List<SeriesCategory>>(json, type)
            }
            // Collects the category ids whose names AdultContentFilter marks as adult; when no
            // category JSON is stored, nothing is blocked.
            val blockedIds = (categories ?: emptyList())
                .filter { AdultContentFilter.isAdultCategoryName(it.categoryName) }
                .map { it.categoryId }
                .toSet()

            val filtered = all.filterTo(ArrayList()) {
                !AdultContentFilter.isAdultTitle(it.name) && !blockedIds.contains(it.categoryId)
            }

            synchronized(cacheLock) {
                seriesCache = filtered
                seriesCacheSize = all.size
            }
            return filtered
        }

        @JvmStatic
        fun adjustBrightness(window: Window, delta: Float) {
            val attributes = window.attributes
            val current = attributes.screenBrightness
            // Fall back to a mid value while the window follows the system brightness.
            val base = if (current >= 0.01f && current <= 1.0f) current else 0.55f
            attributes.screenBrightness = (base + delta).coerceIn(0.05f, 1.0f)
            window.attributes = attributes
        }

        fun attachGestureListener(
            overlay: BrightnessVolumeBarsViews?,
            hideOverlayRunnable: Runnable,
            touchSlop: Int,
            swipeDistance: Float,
            audioManager: AudioManager,
            hasTouchscreen: Boolean,
            window: Window,
            activity: AppCompatActivity,
            focusView: View?,
            hideDelayMs: Long,
            playerView: PlayerView?,
            hideControlsRunnable: Runnable,
            layout: FrameLayout,
            side: Int,
        ) {
            // Each call creates fresh holders for the start and last positions, the start value
            // and the adjusting flag, so each overlay keeps its own touch state across events
            // inside GestureTouchListener.
            val startX = Ref.FloatRef()
            val startY = Ref.FloatRef()
            val startValue = Ref.FloatRef()
            val isAdjusting = Ref.BooleanRef()
            val lastX = Ref.FloatRef()
            val lastY = Ref.FloatRef()
            layout.setOnTouchListener(
                GestureTouchListener(
                    overlay,
                    hideOverlayRunnable,
                    startX,
                    startY,
                    startValue,
                    isAdjusting,
                    lastX,
                    lastY,
                    touchSlop,
                    side,
                    swipeDistance,
                    audioManager,
                    hasTouchscreen,
                    window,
                    activity,
                    focusView,
                    hideDelayMs,
                    playerView,
                    hideControlsRunnable,
                ),
            )
        }

        @Suppress("DEPRECATION")
        fun deleteOldUpdateApk(activity: Activity) {
            val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_app.apk")
            if (file.exists()) {
                val packageInfo = activity.packageManager.getPackageArchiveInfo(file.absolutePath, 0)
                // Drop an unreadable update or one with version code 2 or lower.
                if (packageInfo == null || packageInfo.versionCode <= 2) {
                    file.delete()
                }
            }
        }

        /**
         * The focus view starts hidden and is focusable only on TV. A controller listener is set
         * only on TV when a player view exists, and the two overlays get gesture listeners with
         * sides 1 and 2.
         */
        fun setupPlayerOverlays(
            activity: AppCompatActivity,
            overlayLeft: FrameLayout,
            overlayRight: FrameLayout,
            focusView: View?,
            audioManager: AudioManager,
            window: Window,
            hideControlsRunnable: Runnable,
            overlay: BrightnessVolumeBarsViews?,
            hideDelayMs: Long = 4500L,
            playerView: PlayerView? = null,
        ) {
            val hasTouch = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
            val tvDevice = isTelevisionDevice(activity)
            if (focusView != null) {
                focusView.visibility = View.GONE
                focusView.isFocusable = tvDevice
                focusView.isFocusableInTouchMode = tvDevice
            }

            val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
            // This is 40dp in pixels; for example, density 2.0 gives 80 px.
            val swipeDistance = activity.resources.displayMetrics.density * 40.0f
            val hideOverlayRunnable = Runnable { overlay?.hideOverlays() }

            if (isTelevisionDevice(activity) && playerView != null) {
                playerView.setControllerVisibilityListener(
                    ControlsVisibilityListener(
                        focusView,
                        hideDelayMs,
                        overlay,
                        hideControlsRunnable,
                        hasTouch,
                        hideOverlayRunnable,
                        window,
                        audioManager,
                    ),
                )
            }

            attachGestureListener(
                overlay, hideOverlayRunnable, touchSlop, swipeDistance, audioManager, hasTouch, window,
                activity, focusView, hideDelayMs, playerView, hideControlsRunnable, overlayLeft, 1,
            )
            attachGestureListener(
                overlay, hideOverlayRunnable, touchSlop, swipeDistance, audioManager, hasTouch, window,
                activity, focusView, hideDelayMs, playerView, hideControlsRunnable, overlayRight, 2,
            )
        }

        @JvmStatic
        fun parseJsonStringList(json: String): List<String> {
            return try {
                ApiClient.gson.fromJson(json, Array<String>::class.java)
                    .toList()
                    .filter { !it.isBlank() }
            } catch (_: Exception) {
                emptyList()
            }
        }

        /**
         * payload.isWebsite picks between two sets of texts. It selects either the expired-account
         * texts, whose support message names the account when one is known, or the activation
         * texts with the payload's message. The QR code encodes the link in both cases.
         */
        fun showAccountDialog(activity: AppCompatActivity, payload: RenewPayload, view: View?) {
            val link = payload.url
            val qrMessage = payload.message
            val account = payload.account
            val dialogView = activity.layoutInflater.inflate(R.layout.dialog_account_info, null)
            val qrImage = dialogView.findViewById<ImageView>(R.id.qrcode_image)
            val title = dialogView.findViewById<TextView>(R.id.title)
            val scanKey = dialogView.findViewById<TextView>(R.id.scan_qrcode_key)
            val instructions = dialogView.findViewById<TextView>(R.id.instructions)
            val supportMsg = dialogView.findViewById<TextView>(R.id.support_message)
            val cancel = dialogView.findViewById<AppCompatButton>(R.id.btnCancel)
            val openLink = dialogView.findViewById<AppCompatButton>(R.id.btnOpenLink)

            val isWebLink = payload.isWebsite
            if (isWebLink) {
                title?.setText(R.string.dialog_title_expired)
                scanKey?.setText(R.string.scan_qrcode_key_expired)
                instructions?.setText(R.string.scan_qrcode_instructions_expired)
                supportMsg?.text = if (account.isNotEmpty()) {
                    activity.getString(R.string.scan_qrcode_support_expired_with_password, account)
                } else {
                    activity.getString(R.string.scan_qrcode_support_expired)
                }
                openLink?.setText(R.string.btn_send_support_message)
                qrImage?.contentDescription = activity.getString(R.string.desc_qr_expired_account)
            } else {
                title?.setText(R.string.dialog_title_activate)
                scanKey?.setText(R.string.scan_qrcode_key)
                instructions?.setText(R.string.scan_qrcode_instructions)
                supportMsg?.text = qrMessage
                openLink?.setText(R.string.btn_renew_panel)
                qrImage?.contentDescription = activity.getString(R.string.desc_qr_code)
            }

            try {
                qrImage.setImageBitmap(
                    AppHelpers.makeQrCode(activity.resources.getDimensionPixelSize(R.dimen.qrcode_size), link),
                )
            } catch (_: Exception) {
                AppHelpers.makeToast(activity, activity.getString(R.string.error_qr_generation), Toast.LENGTH_SHORT).show()
            }

            val dialog = MaterialAlertDialogBuilder(activity)
                .setView(dialogView)
                .setCancelable(true)
                .create()
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            cancel.setOnClickListener { dialog.dismiss() }
            // The dialog closes only when a link was opened; on TV or on failure it stays up for
            // scanning.
            openLink.setOnClickListener {
                if (openWhatsAppLink(activity, link, isWebLink)) {
                    dialog.dismiss()
                }
            }

            dialog.setOnShowListener(DialogWidthOnShowListener(activity, dialog, openLink, cancel))
            // Returns focus to the view that opened the dialog, so D-pad navigation continues from
            // there.
            if (view != null) {
                dialog.setOnDismissListener { view.requestFocus() }
            }
            dialog.show()
        }

        fun parseUrlList(raw: String): ArrayList<String> {
            val urls = raw.split(',')
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .filter { it.startsWith("http://", ignoreCase = true) || it.startsWith("https://", ignoreCase = true) }
                .map { withTrailingSlash(it) }

            val list = ArrayList<String>()
            for (url in urls) {
                parseUrlHost(url)
                list.add(url)
            }
            return list
        }

        /**
         * Example: " Account:ABC|x " becomes "account:abc"; null, blank, or a value starting with
         * "|" gives null.
         */
        fun normalizeScopeId(scopeKey: String?): String? {
            if (scopeKey == null) return null
            val normalizedScopeKey = scopeKey.trim().lowercase(Locale.ROOT).substringBefore("|")
            return if (!normalizedScopeKey.isBlank()) normalizedScopeKey else null
        }

        @JvmStatic
        fun isPanelReachable(context: Context, panelUrl: String): Boolean {
            val endpoint = panelUrl.trimEnd('/') + "/api/getstudiolivecode.php"
            val status = HttpClient.fetch(10000, context, endpoint).code
            return status in 200..299
        }

        @JvmStatic
        fun getCachedVodStreams(context: Context, all: List<VodStream>): List<VodStream> {
            synchronized(cacheLock) {
                val cachedList = vodCache
                if (cachedList != null && vodCacheSize == all.size) return cachedList
            }

            val cacheState = context.getSharedPreferences(scopedPrefsName(context, "AppCache"), Context.MODE_PRIVATE)
            var categories: List<VodCategory>? = null
            val json = cacheState.getString("vod_categories", null)
            if (json != null) {
                val type = TypeToken.getParameterized(List::class.java, VodCategory::class.java).type
                categories = ApiClient.gson.fromJson<List<VodCategory>>(json, type)
            }
            val blockedIds = (categories ?: emptyList())
                .filter { AdultContentFilter.isAdultCategoryName(it.categoryName) }
                .map { it.categoryId }
                .toSet()

            val filtered = all.filterTo(ArrayList()) {
                !AdultContentFilter.isAdultTitle(it.nameOrEmpty()) && !blockedIds.contains(it.categoryIdOrEmpty())
            }

            synchronized(cacheLock) {
                vodCache = filtered
                vodCacheSize = all.size
            }
            return filtered
        }

        @OptIn(DelicateCoroutinesApi::class)
        fun resetCatalogCache(context: Context, categories: List<LiveCategory>, baseUrl: String, username: String) {
            AppSessionState.liveChannels = categories
            synchronized(cacheLock) {
                vodCache = null
                vodCacheSize = -1
                seriesCache = null
                seriesCacheSize = -1
            }
            // GlobalScope outlives the caller, and applicationContext is passed so the job holds
            // no Activity.
            GlobalScope.launch(Dispatchers.Default) { primaryHelper.refreshCategoryCache(context.applicationContext) }
            val login = getSavedLogin(context)
            val scopeKey = if (login != null) {
                buildAccountScopeKey(login.baseUrl, login.username, login.password)
            } else {
                buildScopeKey(baseUrl, username)
            }
            // These are written to the unscoped AppCache file, which resetIfScopeChanged,
            // checkScopeMatches and isCatalogStale read.
            context.getSharedPreferences("AppCache", Context.MODE_PRIVATE)
                .edit()
                .putString("catalog_scope_id", scopeKey)
                .putLong("catalog_last_sync_ms", System.currentTimeMillis())
                .apply()
        }

        /** Saves a synced catalog (lists of the six list requests) for the login's scope. */
        suspend fun saveCatalog(
            context: Context,
            login: SessionCredentials,
            liveCategories: List<LiveCategory>,
            vodCategories: List<VodCategory>,
            seriesCategories: List<SeriesCategory>,
            liveStreams: List<LiveStream>,
            vodStreams: List<VodStream>,
            series: List<Series>,
        ) = CatalogSyncJob(context, login, liveCategories, vodCategories, seriesCategories, liveStreams, vodStreams, series)()

        /**
         * Runs cacheCategories on IO; the result is its Boolean.
         */
        suspend fun loadCatalogData(context: Context): Any? =
            withContext(Dispatchers.IO) { primaryHelper.cacheCategories(context) }

        /**
         * Clears "AppCache" and every "AppCache_<hash>" file for all scopes using commit, so the
         * data is gone before this returns. Other scoped files, such as favorites, are left alone.
         */
        fun clearPreferenceFiles(context: Context) {
            val files = File(context.applicationInfo.dataDir, "shared_prefs").listFiles()
            if (files != null) {
                for (file in files) {
                    val name = file.name.removeSuffix(".xml")
                    if (name == "AppCache" || name.startsWith("AppCache_")) {
                        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
                    }
                }
            }
            AppHelpers.clearCatalogCache(context)
        }

        /**
         * Wipes all AppCache files, the in-memory caches and the last sync time, and returns true,
         * when the new account key differs from the stored scope id. With no stored id, it
         * compares against the saved login's key instead. It does not record the new scope;
         * resetCatalogCache is what writes catalog_scope_id.
         */
        fun resetIfScopeChanged(context: Context, baseUrl: String, username: String, password: String): Boolean {
            val targetScope = buildAccountScopeKey(baseUrl, username, password)
            val prefs = context.getSharedPreferences("AppCache", Context.MODE_PRIVATE)
            val storedScope = normalizeScopeId(prefs.getString("catalog_scope_id", null))
            val login = getSavedLogin(context)
            val loginScope = login?.let { buildAccountScopeKey(it.baseUrl, it.username, it.password) }
            val changed = if (storedScope != null) {
                storedScope != targetScope
            } else {
                loginScope != null && loginScope != targetScope
            }
            if (changed) {
                clearPreferenceFiles(context)
                clearAllCaches()
                prefs.edit().remove("catalog_last_sync_ms").apply()
                return true
            }
            return false
        }

        /**
         * commit makes the removal synchronous, and clearing currentUser stops the session from
         * showing the old expiry.
         */
        fun clearExpiry(context: Context) {
            context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
                .edit()
                .remove("EXP_DATE")
                .remove("EXP_DATE_USER")
                .commit()
            AppSessionState.currentUser = null
        }

        /**
         * Empties every in-memory layer: ListingCache under its class lock, live categories,
         * CacheManager, the filtered lists and the session. Preferences and the database are left
         * untouched.
         */
        fun clearAllCaches() {
            synchronized(ListingCache::class.java) {
                ListingCache.cache.clear()
            }
            LiveCategoryCache.clear()
            CacheManager.clearCaches()
            invalidateFilteredCaches()
            SessionState.clearSession()
        }

        /**
         * Tries ANDROID_ID first, then the hardware serial, then "hw_" followed by a
         * 64-hex-character hash of build properties.
         */
        fun computeDeviceId(context: Context): String {
            var androidId = try {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.trim()
            } catch (_: Exception) {
                null
            }
            // Treat the ANDROID_ID value shared by many devices as missing.
            if (androidId == null || androidId.isEmpty() || androidId.equals("9774d56d682e549c", ignoreCase = true)) {
                androidId = null
            }
            if (androidId != null) return androidId

            val serial = try {
                // Build.getSerial throws SecurityException without the phone-state permission; the
                // catch turns that into null.
                val raw = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial() else @Suppress("DEPRECATION") Build.SERIAL
                raw?.trim()?.takeIf { it.isNotEmpty() && !it.equals("unknown", ignoreCase = true) && !it.equals(Build.UNKNOWN, ignoreCase = true) }
            } catch (_: Exception) {
                null
            }
            if (serial != null) {
                // Characters other than letters, digits, ".", "-" and "_" become "_", so "AB:12 3"
                // gives "AB_12_3".
                return serial.map { c ->
                    when {
                        c.isLetterOrDigit() -> c
                        c == '.' || c == '-' || c == '_' -> c
                        else -> '_'
                    }
                }.joinToString("").ifEmpty { "hw_${deviceFingerprintHash()}" }
            }

            return "hw_${deviceFingerprintHash()}"
        }

        /**
         * Returns true when there is no saved login or no stored scope. On a mismatch it clears
         * only the in-memory caches and returns false, leaving the preferences files as they are.
         */
        fun checkScopeMatches(context: Context): Boolean {
            val login = getSavedLogin(context) ?: return true
            val expectedScope = buildAccountScopeKey(login.baseUrl, login.username, login.password)
            val prefs = context.getSharedPreferences("AppCache", Context.MODE_PRIVATE)
            val normalizedScopeKey = normalizeScopeId(prefs.getString("catalog_scope_id", null))
                ?: return true
            if (normalizedScopeKey != expectedScope) {
                clearAllCaches()
                return false
            }
            return true
        }

        @JvmStatic
        fun resolvePanelUrl(context: Context): String {
            clearInvalidPanelUrl(context)
            val prefs = context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
            val stored = prefs.getString("panel_root_base_url", null)?.trim().orEmpty()
            if (stored.isNotEmpty() && !isExampleUrl(stored)) return withTrailingSlash(stored)
            val candidates = AppHelpers.getServerList().map { withTrailingSlash(it) }
            return candidates.firstOrNull { !it.isBlank() && !isExampleUrl(it) } ?: ""
        }

        /**
         * The hash changes whenever any of these build properties changes; FINGERPRINT, for
         * example, changes with a system update.
         */
        fun deviceFingerprintHash(): String {
            val material = listOf(
                Build.FINGERPRINT,
                Build.MANUFACTURER,
                Build.BRAND,
                Build.MODEL,
                Build.PRODUCT,
                Build.DEVICE,
                Build.HARDWARE,
                Build.BOARD,
            ).joinToString("|")
            return MessageDigest.getInstance("SHA-256")
                .digest(material.toByteArray(Charsets.UTF_8))
                .joinToString("") { byte -> "%02x".format(byte) }
        }

        @JvmStatic
        fun installApk(activity: Activity, file: File, finishAfterStart: Boolean) {
            if (file.exists()) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    intent.setDataAndType(FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file), "application/vnd.android.package-archive")
                    activity.startActivity(intent)
                    // finishAffinity closes this task's activities once the installer has started.
                    if (finishAfterStart) {
                        activity.finishAffinity()
                    }
                } catch (_: Exception) {
                    Toast.makeText(activity, "Erro ao tentar iniciar a instala\u00e7\u00e3o.", Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * A size of -1 never equals a list size, so the next lookups refilter.
         */
        fun invalidateFilteredCaches() {
            synchronized(cacheLock) {
                vodCache = null
                vodCacheSize = -1
                seriesCache = null
                seriesCacheSize = -1
            }
        }

        /**
         * Finds the first category with the same id, so a null id matches only a category whose id
         * is null. The category name is checked with isAdultTitle.
         */
        fun isAdultCategory(categoryId: String?, categories: List<CatalogCategory>): Boolean {
            val category = categories.firstOrNull { it.categoryId == categoryId }
            if (category != null) {
                val categoryName = category.categoryName
                if (categoryName != null && AdultContentFilter.isAdultTitle(categoryName)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isLiveStreamHidden(stream: LiveStream, categories: List<CatalogCategory>): Boolean {
            return AdultContentFilter.isAdultTitle(stream.nameOrEmpty()) ||
                isAdultCategory(stream.categoryIdOrEmpty(), categories)
        }

        @JvmStatic
        fun isVodStreamHidden(movie: VodStream, categories: List<CatalogCategory>): Boolean {
            return AdultContentFilter.isAdultTitle(movie.nameOrEmpty()) ||
                isAdultCategory(movie.categoryIdOrEmpty(), categories)
        }

        @JvmStatic
        fun isAdultSeries(series: Series, categories: List<CatalogCategory>): Boolean {
            return AdultContentFilter.isAdultTitle(series.name) ||
                AdultContentFilter.isAdultCategoryName(series.categoryName) ||
                isAdultCategory(series.categoryId, categories)
        }

        /**
         * Blank URLs, and URLs containing "example.invalid" in any case, count as example URLs;
         * everything else gives false.
         */
        fun isExampleUrl(url: String): Boolean {
            if (!url.isBlank()) {
                if (!url.lowercase(Locale.ROOT).contains("example.invalid")) {
                    parseUrlHost(url)
                    return false
                }
            }
            return true
        }

        /** The last catalog sync in epoch seconds (HomeFragment's "last sync" text); null before the first. */
        fun getLastSyncTime(context: Context): Long? =
            context.getSharedPreferences("AppCache", Context.MODE_PRIVATE).getLong("catalog_last_sync_ms", 0L)
                .takeIf { it > 0L }?.div(1000L)

        /**
         * Stale only for a logged-in user whose last sync is missing or at least 24 h (86,400,000
         * ms) old; a logged-out user never counts as stale.
         */
        fun isCatalogStale(context: Context): Boolean {
            if (context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)) {
                val lastSync = context.getSharedPreferences("AppCache", Context.MODE_PRIVATE)
                    .getLong("catalog_last_sync_ms", 0L)
                if (lastSync <= 0L || System.currentTimeMillis() - lastSync >= 24 * 60 * 60 * 1000L) {
                    return true
                }
            }
            return false
        }
    }
}

// The session state and adult-content checks under the names this file uses for them.
private typealias AppSessionState = SessionState
private typealias CatalogCategory = Category

/**
 * Maps the two checks onto ParentalControl: category names go through isAdultName and titles
 * through containsAdultKeyword.
 */
private object AdultContentFilter {
    fun isAdultCategoryName(name: String?): Boolean = ParentalControl.isAdultName(name)
    fun isAdultTitle(title: String?): Boolean = ParentalControl.containsAdultKeyword(title)
}
