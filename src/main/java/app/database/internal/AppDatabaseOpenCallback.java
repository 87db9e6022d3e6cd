package app.database.internal;

import locks.StateLock;

import checks.Intrinsics;

import delegates.OpenDelegate;

import persistence.DatabaseBase;
import persistence.InvalidationTracker;
import persistence.MultiInstanceClient;
import persistence.TrackerConfig;
import persistence.ValidationResult;

import schema.ColumnInfo;
import schema.IndexInfo;
import schema.TableInfo;

import text.IntParser;

import app.util.CoreUtils;

import sql.SqlStatement;
import sql.SupportDatabase;

import com.cydetec.app.database.AppDatabase_Impl;

import lists.CategoryList;

import android.content.Intent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Creates, drops and validates the live_streams, vod_streams and series tables for schema version
 * 2.
 */
public final class AppDatabaseOpenCallback extends OpenDelegate {
    public final AppDatabase_Impl database;

    public AppDatabaseOpenCallback(AppDatabase_Impl client) {
        // The first hash must stay equal to the identity_hash that createAllTables writes into
        // room_master_table. Change the two together, along with the version number.
        super("d6f1c725723cf90a0bdda3dfd54882ba", 2, "7fe46d92f009c588d4419680975443a9");
        this.database = client;
    }

    @Override // delegates.OpenDelegate
    public final void createAllTables(SupportDatabase db) {
        // Each CREATE here must match the TableInfo built in validateMigration column for column,
        // or validation reports a mismatch.
        CoreUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `live_streams` (`stream_id` INTEGER NOT NULL, `name` TEXT, `stream_icon` TEXT, `category_id` TEXT, `epg_channel_id` TEXT, PRIMARY KEY(`stream_id`))");
        CoreUtils.executeSql(db, "CREATE INDEX IF NOT EXISTS `index_live_streams_category_id` ON `live_streams` (`category_id`)");
        CoreUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `vod_streams` (`stream_id` INTEGER NOT NULL, `name` TEXT, `stream_icon` TEXT, `category_id` TEXT, `rating` TEXT, `added` TEXT, `container_extension` TEXT, `num` INTEGER NOT NULL, `rating5Based` REAL, `genre` TEXT, `duration` TEXT, `year` TEXT, `releaseDate` TEXT, PRIMARY KEY(`stream_id`))");
        CoreUtils.executeSql(db, "CREATE INDEX IF NOT EXISTS `index_vod_streams_category_id` ON `vod_streams` (`category_id`)");
        CoreUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `series` (`series_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, `category_id` TEXT NOT NULL, `num` INTEGER NOT NULL, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `releaseDate` TEXT, `lastModified` TEXT, `rating` TEXT, `rating5Based` REAL, `categoryName` TEXT NOT NULL, PRIMARY KEY(`series_id`))");
        CoreUtils.executeSql(db, "CREATE INDEX IF NOT EXISTS `index_series_category_id` ON `series` (`category_id`)");
        CoreUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 and INSERT OR REPLACE keep exactly one row, even if this runs again.
        CoreUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6f1c725723cf90a0bdda3dfd54882ba')");
    }

    @Override // delegates.OpenDelegate
    public final void dropAllTables(SupportDatabase db) {
        // Only the three entity tables are dropped; room_master_table is left in place.
        CoreUtils.executeSql(db, "DROP TABLE IF EXISTS `live_streams`");
        CoreUtils.executeSql(db, "DROP TABLE IF EXISTS `vod_streams`");
        CoreUtils.executeSql(db, "DROP TABLE IF EXISTS `series`");
    }

    @Override // delegates.OpenDelegate
    public final void onPreMigrate(SupportDatabase db) {
    }

    @Override // delegates.OpenDelegate
    public final void onOpen(SupportDatabase connection) throws Exception {
        DatabaseBase base = this.database;
        Intrinsics.checkNotNullParameter(connection, "connection");
        InvalidationTracker tracker = base.getInvalidationTracker();
        TrackerConfig trackerConfig = tracker.config;
        // A query-only connection cannot create or drop tables, so the modification log setup
        // below is skipped for it.
        SqlStatement statement = connection.prepare("PRAGMA query_only");
        boolean queryOnly;
        try {
            statement.step();
            queryOnly = statement.getBoolean();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // closes the statement, keeping th as the primary failure
                com.bumptech.glide.d.i(statement, th);
            }
        }
        // Only the success path reaches this close; the failure path closes the statement in the
        // finally above.
        statement.close();
        // the modification log is only set up on writable connections
        if (!queryOnly) {
            CoreUtils.executeSql(connection, "PRAGMA temp_store = MEMORY");
            CoreUtils.executeSql(connection, "PRAGMA recursive_triggers = 1");
            // Dropping first means the log always starts empty, with no invalidated flags carried
            // over from an earlier open.
            CoreUtils.executeSql(connection, "DROP TABLE IF EXISTS room_table_modification_log");
            if (trackerConfig.useTempTable) {
                CoreUtils.executeSql(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                // This is the same statement with TEMP taken out, so the log table lives in the
                // main schema.
                CoreUtils.executeSql(connection, IntParser.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
            }
            StateLock state = trackerConfig.observedState;
            ReentrantLock lock = (ReentrantLock) state.lock;
            // needsSync is written only while holding the state's own lock.
            lock.lock();
            try {
                state.needsSync = true;
            } finally {
                lock.unlock();
            }
        }
        // When a multi-instance client exists, serviceIntent must already be set, otherwise
        // opening fails with IllegalStateException.
        synchronized (tracker.clientLock) {
            MultiInstanceClient client = tracker.multiInstanceClient;
            if (client != null) {
                Intent intent = tracker.serviceIntent;
                if (intent == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                client.start(intent);
            }
        }
    }

    @Override // delegates.OpenDelegate
    public final void dropFtsSyncTriggers(SupportDatabase connection) throws Exception {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // All trigger names are gathered first, so nothing is dropped while the sqlite_master
        // query is still open.
        CategoryList categoryList = com.bumptech.glide.e_2.p();
        SqlStatement rawQuery = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (rawQuery.step()) {
                categoryList.add(rawQuery.getString(0));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                com.bumptech.glide.d.i(rawQuery, th);
            }
        }
        rawQuery.close();
        List cursor = com.bumptech.glide.e_2.c(categoryList);
        ListIterator iterator_ = cursor.listIterator(0);
        while (iterator_.hasNext()) {
            String tableName = (String) iterator_.next();
            // Only triggers carrying this prefix are dropped; any other trigger is left untouched.
            if (IntParser.startsWith(tableName, "room_fts_content_sync_", false)) {
                CoreUtils.executeSql(connection, "DROP TRIGGER IF EXISTS ".concat(tableName));
            }
        }
    }

    @Override // delegates.OpenDelegate
    public final void onPostMigrate(SupportDatabase db) {
    }

    /**
     * Tables are checked in order and the first mismatch is returned with its expected and found
     * shapes. Success comes only when all three match.
     */
    @Override // delegates.OpenDelegate
    public final ValidationResult validateMigration(SupportDatabase connection) throws Exception {
        HashMap columns = new HashMap(5);
        // Compared with the CREATE statement, the first argument is the primary-key position (1
        // for stream_id, 0 otherwise). The last argument mirrors NOT NULL: stream_id is true,
        // while nullable TEXT columns are false.
        columns.put("stream_id", new ColumnInfo(1, 1, "stream_id", "INTEGER", null, true));
        columns.put("name", new ColumnInfo(0, 1, "name", "TEXT", null, false));
        columns.put("stream_icon", new ColumnInfo(0, 1, "stream_icon", "TEXT", null, false));
        columns.put("category_id", new ColumnInfo(0, 1, "category_id", "TEXT", null, false));
        columns.put("epg_channel_id", new ColumnInfo(0, 1, "epg_channel_id", "TEXT", null, false));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(1);
        indices.add(new IndexInfo("index_live_streams_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("live_streams", columns, foreignKeys, indices);
        TableInfo existing = TableInfo.read(connection, "live_streams");
        if (!tableInfo.equals(existing)) {
            return new ValidationResult("live_streams(com.cydetec.app.models.LiveStream).\n Expected:\n" + tableInfo + "\n Found:\n" + existing, false);
        }
        HashMap columns2 = new HashMap(13);
        columns2.put("stream_id", new ColumnInfo(1, 1, "stream_id", "INTEGER", null, true));
        columns2.put("name", new ColumnInfo(0, 1, "name", "TEXT", null, false));
        columns2.put("stream_icon", new ColumnInfo(0, 1, "stream_icon", "TEXT", null, false));
        columns2.put("category_id", new ColumnInfo(0, 1, "category_id", "TEXT", null, false));
        columns2.put("rating", new ColumnInfo(0, 1, "rating", "TEXT", null, false));
        columns2.put("added", new ColumnInfo(0, 1, "added", "TEXT", null, false));
        columns2.put("container_extension", new ColumnInfo(0, 1, "container_extension", "TEXT", null, false));
        // num is INTEGER NOT NULL in vod_streams, so it is marked true even though it is not a
        // key.
        columns2.put("num", new ColumnInfo(0, 1, "num", "INTEGER", null, true));
        columns2.put("rating5Based", new ColumnInfo(0, 1, "rating5Based", "REAL", null, false));
        columns2.put("genre", new ColumnInfo(0, 1, "genre", "TEXT", null, false));
        columns2.put("duration", new ColumnInfo(0, 1, "duration", "TEXT", null, false));
        columns2.put("year", new ColumnInfo(0, 1, "year", "TEXT", null, false));
        columns2.put("releaseDate", new ColumnInfo(0, 1, "releaseDate", "TEXT", null, false));
        HashSet foreignKeys2 = new HashSet(0);
        HashSet indices2 = new HashSet(1);
        indices2.add(new IndexInfo("index_vod_streams_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        TableInfo tableInfo2 = new TableInfo("vod_streams", columns2, foreignKeys2, indices2);
        TableInfo existing2 = TableInfo.read(connection, "vod_streams");
        if (!tableInfo2.equals(existing2)) {
            return new ValidationResult("vod_streams(com.cydetec.app.models.VodStream).\n Expected:\n" + tableInfo2 + "\n Found:\n" + existing2, false);
        }
        // In series, name, cover, category_id, num and categoryName are NOT NULL and so are marked
        // true here.
        HashMap columns3 = new HashMap(14);
        columns3.put("series_id", new ColumnInfo(1, 1, "series_id", "INTEGER", null, true));
        columns3.put("name", new ColumnInfo(0, 1, "name", "TEXT", null, true));
        columns3.put("cover", new ColumnInfo(0, 1, "cover", "TEXT", null, true));
        columns3.put("category_id", new ColumnInfo(0, 1, "category_id", "TEXT", null, true));
        columns3.put("num", new ColumnInfo(0, 1, "num", "INTEGER", null, true));
        columns3.put("plot", new ColumnInfo(0, 1, "plot", "TEXT", null, false));
        columns3.put("cast", new ColumnInfo(0, 1, "cast", "TEXT", null, false));
        columns3.put("director", new ColumnInfo(0, 1, "director", "TEXT", null, false));
        columns3.put("genre", new ColumnInfo(0, 1, "genre", "TEXT", null, false));
        columns3.put("releaseDate", new ColumnInfo(0, 1, "releaseDate", "TEXT", null, false));
        columns3.put("lastModified", new ColumnInfo(0, 1, "lastModified", "TEXT", null, false));
        columns3.put("rating", new ColumnInfo(0, 1, "rating", "TEXT", null, false));
        columns3.put("rating5Based", new ColumnInfo(0, 1, "rating5Based", "REAL", null, false));
        columns3.put("categoryName", new ColumnInfo(0, 1, "categoryName", "TEXT", null, true));
        HashSet foreignKeys3 = new HashSet(0);
        HashSet indices3 = new HashSet(1);
        indices3.add(new IndexInfo("index_series_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        TableInfo tableInfo3 = new TableInfo("series", columns3, foreignKeys3, indices3);
        TableInfo existing3 = TableInfo.read(connection, "series");
        // This point is reached only after live_streams and vod_streams have already matched.
        if (tableInfo3.equals(existing3)) {
            return new ValidationResult(null, true);
        }
        return new ValidationResult("series(com.cydetec.app.models.Series).\n Expected:\n" + tableInfo3 + "\n Found:\n" + existing3, false);
    }
}
