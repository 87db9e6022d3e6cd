package app.startup

import com.cydetec.app.database.AppDatabase
import com.cydetec.app.models.LiveStream
import com.cydetec.app.models.Series
import com.cydetec.app.models.VodStream
import com.cydetec.app.database.AppDatabase_Impl

@Suppress("UNCHECKED_CAST")
internal suspend fun DatabaseWriteCoroutine(
    database: AppDatabase,
    items: List<Any>,
    bizIndex: Int,
) {
    // Index 3 goes through the category DAO and index 4 through the episode DAO, each in its own
    // transaction. Any other index inserts straight into the live stream DAO.
    when (bizIndex) {
        3 -> {
            val categoryDao = database.categoryDao()
            categoryDao.insertAll(items as List<Series>)
        }

        4 -> {
            val episodeDao = database.episodeDao()
            episodeDao.insertAll(items as List<VodStream>)
        }

        else -> database.liveStreamDao().insertAll(items as List<LiveStream>)
    }
}
