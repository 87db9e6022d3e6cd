/*
 * Caches two live catalog lists in memory for the whole process. The first is a category list
 * parsed from JSON in scoped SharedPreferences. The second is a stream list read from Room, or
 * loaded through AppHelpers and saved to the database when the table is empty. Each reader checks
 * its volatile field first, then checks again under a lock before loading. An empty list never
 * counts as cached, so later calls load again. clear() empties both fields and bumps generation,
 * so a fetch already running does not store old data.
 */
package app.catalog

import android.content.Context
import android.content.ContextWrapper
import androidx.room.withTransaction
import com.cydetec.app.database.AppDatabase
import com.cydetec.app.models.LiveCategory
import com.cydetec.app.models.LiveStream
import app.api.ApiClient
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object LiveCategoryCache {
    /**
     * lock guards every field write; the Mutex keeps database fetches one at a time and still
     * allows suspension inside.
     */
    private val lock = Any()
    private val dispatcher = Mutex()

    @Volatile
    private var prefsCategories: List<LiveCategory>? = null

    @Volatile
    private var dbCategories: List<LiveStream>? = null

    // Bumped by clear() so a fetch started before it does not store its result.
    @Volatile
    private var generation = 0

    fun loadCachedCategories(wrapper: ContextWrapper): List<LiveCategory> {
        prefsCategories?.takeIf { it.isNotEmpty() }?.let { return it }

        synchronized(lock) {
            prefsCategories?.takeIf { it.isNotEmpty() }?.let { return it }

            val prefs = wrapper.getSharedPreferences(
                CatalogCacheManager.scopedPrefsName(wrapper, "AppCache"),
                Context.MODE_PRIVATE,
            )
            val json = prefs.getString("categories", null)
            // A missing key, or JSON that parses to null, gives an empty list.
            val fromPrefs = (if (json != null) {
                ApiClient.gson.fromJson<List<LiveCategory>>(
                    json,
                    TypeToken.getParameterized(List::class.java, LiveCategory::class.java).type,
                )
            } else {
                null
            }) ?: emptyList()

            prefsCategories = fromPrefs
            return fromPrefs
        }
    }

    suspend fun fetchCategories(context: Context): List<LiveStream> {
        dbCategories?.takeIf { it.isNotEmpty() }?.let { return it }
        dispatcher.withLock {
            dbCategories?.takeIf { it.isNotEmpty() }?.let { return it }
            val startGeneration = generation

            var categories: List<LiveStream> = emptyList()
            try {
                // A read error is treated like an empty table and falls through to AppHelpers.
                categories = AppDatabase.getInstance(context).liveStreamDao().getAll()
            } catch (e: Exception) {
                categories = emptyList()
            }

            // Nothing stored in the database: take the list from AppHelpers and save it there
            if (categories.isEmpty()) {
                val streams = AppHelpers.loadLiveStreams(context)
                if (!streams.isNullOrEmpty()) {
                    categories = streams
                    try {
                        // If the insert fails, the error is only printed; the loaded streams are
                        // still returned and cached.
                        val db = AppDatabase.getDatabase(context)
                        db.withTransaction { db.liveStreamDao().insertAll(categories) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            synchronized(lock) {
                // Example: clear() runs mid-fetch and moves generation from 0 to 1 while
                // startGeneration is 0, so the caller gets the list but the cache stays empty.
                if (generation == startGeneration) dbCategories = categories
            }
            return categories
        }
    }

    @JvmStatic
    fun clear() {
        synchronized(lock) {
            prefsCategories = null
            dbCategories = null
            generation++
        }
    }
}
