package app.database.internal

import androidx.room.RoomDatabase
import com.cydetec.app.models.LiveStream

/** DAO of the live_streams table, in the form Room generates (AppDatabase_Impl fills the fields). */
class ItemDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: StreamInsertAdapter

    suspend fun getAll(): List<LiveStream> = database.runDao(false, StreamDaoQuery(0)::invoke)

    suspend fun deleteAll(): Unit = database.runDao(true, StreamDaoQuery(1)::invoke)

    suspend fun insertAll(items: List<LiveStream>): Unit = database.runDao(true) { insertAdapter.insert(items) }
}
