package app.database.internal

import androidx.room.RoomDatabase
import com.cydetec.app.models.Series

/** DAO of the series table, in the form Room generates (AppDatabase_Impl fills the fields). */
class TagDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: StreamInsertAdapter

    suspend fun getAll(): List<Series> = database.runDao(false, StreamDaoQuery(2)::invoke)

    suspend fun deleteAll(): Unit = database.runDao(true, StreamDaoQuery(3)::invoke)

    suspend fun insertAll(items: List<Series>): Unit = database.runDao(true) { insertAdapter.insert(items) }
}
