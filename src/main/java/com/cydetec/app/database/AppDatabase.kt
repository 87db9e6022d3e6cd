package com.cydetec.app.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.internal.ItemDao
import app.database.internal.KeyDao
import app.database.internal.TagDao

/**
 * The app's Room database (live_streams, vod_streams and series; version 2). Room builds the
 * generated AppDatabase_Impl for it by name.
 */
abstract class AppDatabase : RoomDatabase() {
    /** DAO of live_streams. */
    abstract fun liveStreamDao(): ItemDao

    /** DAO of series. */
    abstract fun categoryDao(): TagDao

    /** DAO of vod_streams. */
    abstract fun episodeDao(): KeyDao

    fun catalogDao(): ItemDao = liveStreamDao()

    fun seriesDao(): TagDao = categoryDao()

    fun searchResultDao(): TagDao = categoryDao()

    fun vodStreamDao(): KeyDao = episodeDao()

    fun visibleStreamDao(): KeyDao = episodeDao()

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /** The one database of the process; the schema has no migrations, so an older file is rebuilt. */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }

        fun getDatabase(context: Context): AppDatabase = getInstance(context)
    }
}
