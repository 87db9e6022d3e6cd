/*
 * Empties the live stream, episode and category tables of the given AppDatabase through their
 * DAOs, one after another.
 */
package app.catalog

import app.database.internal.StreamDaoQuery
import app.util.CoreUtils
import com.cydetec.app.database.AppDatabase

internal suspend fun ClearTablesJob(db: AppDatabase) {
        val liveDao = db.liveStreamDao()
        liveDao.deleteAll()

        val episodeDao = db.episodeDao()
        episodeDao.deleteAll()

        val categoryDao = db.categoryDao()
        categoryDao.deleteAll()
    }
