package app.startup

import androidx.room.util.performSuspending
import com.cydetec.app.database.AppDatabase
import com.cydetec.app.database.AppDatabase_Impl

internal suspend fun DatabaseWriteCoroutine(
    database: AppDatabase,
    items: List<String>,
    bizIndex: Int,
) {
    // Index 3 goes through the category DAO and index 4 through the episode DAO, both via
    // performSuspending. Any other index inserts straight into the live stream DAO.
    when (bizIndex) {
        3 -> {
            val categoryDao = database.categoryDao()
            // This cast throws unless the DAO's database is the generated AppDatabase_Impl.
            val roomDatabase = categoryDao.database as AppDatabase_Impl

            performSuspending(
                roomDatabase,
                false,
                true,
                DaoTransactionBlock(categoryDao, 2, items)
            )
        }

        4 -> {
            val episodeDao = database.episodeDao()
            val roomDatabase = episodeDao.database as AppDatabase_Impl

            performSuspending(
                roomDatabase,
                false,
                true,
                DaoTransactionBlock(episodeDao, 3, items)
            )
        }

        else -> database.liveStreamDao().insertAll(items)
    }
}
