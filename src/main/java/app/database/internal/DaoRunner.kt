package app.database.internal

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.Callable

/**
 * Runs one DAO step on the database's connection the way Room's generated suspend DAO methods do:
 * off the main thread and, for writes, inside a transaction.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> RoomDatabase.runDao(write: Boolean, step: (SupportSQLiteDatabase) -> Any?): T =
    CoroutinesRoom.execute(this, write, Callable {
        if (write) runInTransaction(Callable { step(openHelper.writableDatabase) }) as T
        else step(openHelper.writableDatabase) as T
    })
