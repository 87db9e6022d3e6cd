/*
 * Room database implementation over three tables, live_streams, vod_streams and series, exposing
 * one DAO per getter. Room calls createOpenHelper and createInvalidationTracker while building the
 * database. The two onConnection methods run the registered callbacks' create and open hooks. Each
 * DAO getter builds its DAO once under the instance lock and caches it in a volatile field, so
 * later calls skip locking.
 */
package com.cydetec.app.database;

import app.database.internal.AppDatabaseOpenCallback;
import app.database.internal.StreamInsertAdapter;
import app.database.internal.ItemDao;
import app.database.internal.TagDao;
import app.database.internal.KeyDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int SCHEMA_VERSION = 0;
    /**
     * Volatile so the unlocked first read in a getter sees a fully built DAO. The field names
     * differ from the getters: this one backs liveStreamDao, vodStreamDao backs categoryDao and
     * seriesDao backs episodeDao.
     */
    public volatile ItemDao liveStreamDao;
    public volatile KeyDao seriesDao;
    public volatile TagDao vodStreamDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Tracks changes to the three tables; the two empty maps give no shadow tables and no
        // views.
        return new InvalidationTracker(this, hashMap, hashMap2, "live_streams", "vod_streams", "series");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The identity hashes let Room check the on-disk schema against the one this code expects
        // when the file opens.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new AppDatabaseOpenCallback(this), AppDatabaseOpenCallback.IDENTITY_HASH, AppDatabaseOpenCallback.LEGACY_IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openCallback).build());
    }

    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed, since
        // the deletes and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so a failure rolls back and leaves every
            // table as it was.
            super.beginTransaction();
            db.execSQL("DELETE FROM `live_streams`");
            db.execSQL("DELETE FROM `vod_streams`");
            db.execSQL("DELETE FROM `series`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs even if a delete throws. The full WAL checkpoint flushes the log, and
            // VACUUM runs only outside a transaction because SQLite refuses it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Room's open step for a new connection, for AppDatabaseOpenCallback (the members are protected). */
    public final void onConnectionOpen(SupportSQLiteDatabase db) {
        // Stores the connection, sets up invalidation tracking on it, then lets each registered
        // callback react; with no callbacks registered only the first two steps run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    /** Room's create step for a new database file, for AppDatabaseOpenCallback. */
    public final void onConnectionCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Each DAO is mapped to an empty list: none needs a type converter.
     */
    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        List list = Collections.EMPTY_LIST;
        hashMap.put(ItemDao.class, list);
        hashMap.put(KeyDao.class, list);
        hashMap.put(TagDao.class, list);
        return hashMap;
    }

    @Override
    public final ItemDao liveStreamDao() {
        ItemDao itemDao;
        // Double-checked locking: the unsynchronized read serves the common case, and the second
        // check under the lock stops two threads from each building a DAO.
        if (this.liveStreamDao != null) {
            return this.liveStreamDao;
        }
        synchronized (this) {
            if (this.liveStreamDao == null) {
                ItemDao itemDao2 = new ItemDao();
                itemDao2.database = this;
                // The DAO gets the database and an insert adapter built with argument 0, where
                // categoryDao uses 1.
                itemDao2.insertAdapter = new StreamInsertAdapter(this, 0);
                this.liveStreamDao = itemDao2;
            }
            itemDao = this.liveStreamDao;
        }
        return itemDao;
    }

    @Override
    public final TagDao categoryDao() {
        TagDao tagDao;
        if (this.vodStreamDao != null) {
            return this.vodStreamDao;
        }
        synchronized (this) {
            if (this.vodStreamDao == null) {
                TagDao tagDao2 = new TagDao();
                tagDao2.database = this;
                tagDao2.insertAdapter = new StreamInsertAdapter(this, 1);
                this.vodStreamDao = tagDao2;
            }
            tagDao = this.vodStreamDao;
        }
        return tagDao;
    }

    @Override
    public final KeyDao episodeDao() {
        KeyDao keyDao;
        if (this.seriesDao != null) {
            return this.seriesDao;
        }
        synchronized (this) {
            if (this.seriesDao == null) {
                // KeyDao takes the database in its constructor instead of having its fields set
                // afterwards.
                this.seriesDao = new KeyDao(this);
            }
            keyDao = this.seriesDao;
        }
        return keyDao;
    }
}
