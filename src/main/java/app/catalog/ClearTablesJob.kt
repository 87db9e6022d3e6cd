package app.catalog

import app.database.internal.StreamDaoQuery
import app.util.CoreUtils
import com.cydetec.app.database.AppDatabase

private suspend fun ClearTablesJob(db: AppDatabase) {
        val liveDao = db.liveStreamDao()
        CoreUtils.runInTransaction(liveDao.database, false, true, StreamDaoQuery(1))

        val episodeDao = db.episodeDao()
        CoreUtils.runInTransaction(
            episodeDao.database,
            false,
            true,
            StreamDaoQuery(5)
        )

        val categoryDao = db.categoryDao()
        CoreUtils.runInTransaction(
            categoryDao.database,
            false,
            true,
            StreamDaoQuery(3)
        )
    }
