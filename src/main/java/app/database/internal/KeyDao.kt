/*
 * Each call goes through runDao on the constructor's database: getAll runs as a read outside a
 * transaction, while deleteAll and insertAll each run as a write in their own transaction.
 */
package app.database.internal

import androidx.room.RoomDatabase
import com.cydetec.app.models.VodStream

/** DAO of the vod_streams table, in the form Room generates. */
class KeyDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = StreamInsertAdapter(database, 2)

    suspend fun getAll(): List<VodStream> = database.runDao(false, StreamDaoQuery(4)::invoke)

    suspend fun deleteAll(): Unit = database.runDao(true, StreamDaoQuery(5)::invoke)

    suspend fun insertAll(items: List<VodStream>): Unit = database.runDao(true) { insertAdapter.insert(items) }
}
