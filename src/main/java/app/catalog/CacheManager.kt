/*
 * Keeps two process-wide in-memory lists, one of Series and one of VOD entries, each filled on
 * first request from the Room database or, when that table is empty or unreadable, from
 * AppHelpers, which is then written back to the database. Both loaders check the cache without
 * locking, then take one shared Mutex and check again before loading. clearCaches drops both
 * lists, and trimCacheOnLowMemory calls it on low-RAM or smaller-memory devices.
 */
package app.catalog

import android.content.Context
import androidx.room.withTransaction
import app.startup.DatabaseWriteCoroutine
import app.startup.FontScaleBaseActivity
import com.cydetec.app.database.AppDatabase
import com.cydetec.app.models.Series
import com.cydetec.app.models.VodStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CacheManager {
    private val ioDispatcher = Mutex()
    private val lock = Any()
    /**
     * Volatile so that a list stored under the mutex is seen by the unlocked fast-path read on
     * other threads.
     */
    @Volatile private var secondaryCache: List<Series>? = null
    @Volatile private var primaryCache: List<VOD>? = null

    fun trimCacheOnLowMemory(activity: FontScaleBaseActivity) {
        // Any failure while reading memory info is swallowed and the caches are left as they are.
        try {
            val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
            val memInfo = android.app.ActivityManager.MemoryInfo()
            am.getMemoryInfo(memInfo)
            // Keep the caches only on devices that are not low-RAM and have at least ~2.2 GB of memory
            if (!am.isLowRamDevice && memInfo.totalMem >= 2_362_232_012L) return
            clearCaches()
        } catch (_: Exception) {
        }
    }

    fun clearCaches() {
        synchronized(lock) {
            secondaryCache = null
            primaryCache = null
        }
    }

    suspend fun loadPrimaryEntries(context: Context): List<Series> {
        val cached = secondaryCache
        // An empty list counts as a miss, so an empty result is loaded again on every call.
        if (!cached.isNullOrEmpty()) return cached

        return ioDispatcher.withLock {
            val afterLock = secondaryCache
            // A caller that waited on the mutex returns the list the previous holder stored
            // instead of loading it again.
            if (!afterLock.isNullOrEmpty()) return@withLock afterLock

            val db = AppDatabase.getDatabase(context)
            val data = Ref.ObjectRef<List<Series>>()
            // A DAO failure is treated like an empty table and falls through to AppHelpers.
            data.element = try { db.seriesDao().getAll() } catch (_: Exception) { emptyList() }
            if (data.element.isEmpty()) {
                val fromJson = AppHelpers.loadSeries(context)
                if (!fromJson.isNullOrEmpty()) {
                    data.element = fromJson
                    // A failed write is only logged, and the AppHelpers list is still cached and
                    // returned.
                    try { db.withTransaction { DatabaseWriteCoroutine(db, data.element, 3) } } catch (e: Exception) { e.printStackTrace() }
                }
            }
            secondaryCache = data.element
            data.element
        }
    }

    suspend fun loadSecondaryEntries(context: Context): List<VOD> {
        val cached = primaryCache
        if (!cached.isNullOrEmpty()) return cached

        // This uses the same mutex as loadPrimaryEntries, so loading one list waits for any load
        // of the other.
        return ioDispatcher.withLock {
            val afterLock = primaryCache
            if (!afterLock.isNullOrEmpty()) return@withLock afterLock

            val db = AppDatabase.getDatabase(context)
            val data = Ref.ObjectRef<List<VOD>>()
            data.element = try { db.vodStreamDao().getAll() } catch (_: Exception) { emptyList() }
            if (data.element.isEmpty()) {
                val fromJson = AppHelpers.loadVodStreams(context)
                if (!fromJson.isNullOrEmpty()) {
                    data.element = fromJson
                    try { db.withTransaction { DatabaseWriteCoroutine(db, data.element, 4) } } catch (e: Exception) { e.printStackTrace() }
                }
            }
            primaryCache = data.element
            data.element
        }
    }
}

// The VOD stream model under the name this cache uses for it.
private typealias VOD = VodStream
