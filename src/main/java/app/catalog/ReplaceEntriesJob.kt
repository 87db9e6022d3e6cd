package app.catalog

import app.database.internal.StreamDaoQuery
import app.startup.SeasonSelectionCallback
import app.util.CoreUtils
import com.cydetec.app.database.AppDatabase

private suspend fun ReplaceEntriesJob(
        db: AppDatabase,
        streams: List<StreamItem>,
        episodes: List<EpisodeItem>,
        categories: List<CategoryTagItem>
    ) {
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

        liveDao.insertItems(streams)

        CoreUtils.runInTransaction(
            episodeDao.database,
            false,
            true,
            SeasonSelectionCallback(episodeDao, 3, episodes)
        )

        CoreUtils.runInTransaction(
            categoryDao.database,
            false,
            true,
            SeasonSelectionCallback(categoryDao, 2, categories)
        )
    }
