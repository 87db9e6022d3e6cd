/*
 * Replaces the three catalog tables with new lists: every row is deleted first, then each list is
 * inserted into its table.
 */
package app.catalog

import app.database.internal.StreamDaoQuery
import app.startup.SeasonSelectionCallback
import app.util.CoreUtils
import com.cydetec.app.database.AppDatabase
import com.cydetec.app.models.LiveStream
import com.cydetec.app.models.Series
import com.cydetec.app.models.VodStream

internal suspend fun ReplaceEntriesJob(
        db: AppDatabase,
        streams: List<LiveStream>,
        episodes: List<VodStream>,
        categories: List<Series>
    ) {
        val liveDao = db.liveStreamDao()
        liveDao.deleteAll()

        val episodeDao = db.episodeDao()
        episodeDao.deleteAll()

        val categoryDao = db.categoryDao()
        categoryDao.deleteAll()

        // Inserts start only after all three deletes, and an empty list leaves its table empty.
        liveDao.insertAll(streams)

        episodeDao.insertAll(episodes)

        categoryDao.insertAll(categories)
    }
