/*
 * Describes a Room database with three tables, live_streams, vod_streams and series, each keyed by
 * its integer id and indexed on category_id. Room's open helper calls this delegate. On a new file
 * it runs createAllTables and then onCreate. Before migrations it runs onPreMigrate to drop the
 * FTS sync triggers. When checking a schema it runs onValidateSchema, and on every open it runs
 * onOpen. The identity hash, the CREATE statements and the expected TableInfo objects must all
 * describe the same schema.
 */
package app.database.internal;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import android.database.Cursor;

import app.util.CoreUtils;

import com.cydetec.app.database.AppDatabase_Impl;

import java.util.ArrayList;

import android.content.Intent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.concurrent.locks.ReentrantLock;

public final class AppDatabaseOpenCallback extends RoomOpenHelper.Delegate {
    /**
     * Must stay equal to the literal that createAllTables writes into room_master_table, because
     * Room compares the stored hash with the expected one when it opens the file.
     */
    public static final String IDENTITY_HASH = "d6f1c725723cf90a0bdda3dfd54882ba";
    public static final String LEGACY_IDENTITY_HASH = "7fe46d92f009c588d4419680975443a9";
    /**
     * The database object that receives the connection-created and connection-opened events.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseOpenCallback(AppDatabase_Impl client) {
        // Schema version 2 is the value the helper compares with the file's stored version to
        // decide whether to migrate.
        super(2);
        this.database = client;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Each CREATE here must match the TableInfo built in onValidateSchema column for column,
        // or validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `live_streams` (`stream_id` INTEGER NOT NULL, `name` TEXT, `stream_icon` TEXT, `category_id` TEXT, `epg_channel_id` TEXT, PRIMARY KEY(`stream_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_live_streams_category_id` ON `live_streams` (`category_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vod_streams` (`stream_id` INTEGER NOT NULL, `name` TEXT, `stream_icon` TEXT, `category_id` TEXT, `rating` TEXT, `added` TEXT, `container_extension` TEXT, `num` INTEGER NOT NULL, `rating5Based` REAL, `genre` TEXT, `duration` TEXT, `year` TEXT, `releaseDate` TEXT, PRIMARY KEY(`stream_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_vod_streams_category_id` ON `vod_streams` (`category_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`series_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, `category_id` TEXT NOT NULL, `num` INTEGER NOT NULL, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `releaseDate` TEXT, `lastModified` TEXT, `rating` TEXT, `rating5Based` REAL, `categoryName` TEXT NOT NULL, PRIMARY KEY(`series_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_series_category_id` ON `series` (`category_id`)");
        // Row 42 holds the identity hash, and INSERT OR REPLACE keeps that one row in place when
        // creation runs again on a file that already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6f1c725723cf90a0bdda3dfd54882ba')");
    }

    /**
     * Drops only the three entity tables, and SQLite removes their indexes with them;
     * room_master_table stays in place.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `live_streams`");
        db.execSQL("DROP TABLE IF EXISTS `vod_streams`");
        db.execSQL("DROP TABLE IF EXISTS `series`");
    }

    /**
     * Runs before migration statements, so no room_fts_content_sync_ trigger is left while tables
     * change; onPostMigrate does not recreate any.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        dropFtsSyncTriggers(db);
    }

    /**
     * Reached only after createAllTables on a newly created file.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        this.database.onConnectionCreate(db);
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Room sets up the invalidation tracker on the connection (temp_store, recursive_triggers
        // and the temp room_table_modification_log) and runs the open callbacks.
        this.database.onConnectionOpen(connection);
    }

    /**
     * Reads every trigger name into a list first and drops the matching ones afterwards, so no
     * DROP runs while the sqlite_master cursor is open. With no triggers the list is empty and no
     * SQL is executed.
     */
    public final void dropFtsSyncTriggers(SupportSQLiteDatabase connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        List<String> categoryList = new ArrayList<>();
        Cursor rawQuery = connection.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (rawQuery.moveToNext()) {
                categoryList.add(rawQuery.getString(0));
            }
        } catch (Throwable th) {
            // On failure the cursor is closed through closeFinally, and the original throwable is
            // rethrown with any close error attached as suppressed.
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(rawQuery, th);
            }
        }
        // Reached only on success; the cursor is closed before any DROP statement runs.
        rawQuery.close();
        List cursor = categoryList;
        ListIterator iterator_ = cursor.listIterator(0);
        while (iterator_.hasNext()) {
            String tableName = (String) iterator_.next();
            // Case-sensitive prefix test, since ignoreCase is false. For example,
            // room_fts_content_sync_x_BEFORE_UPDATE is dropped, while a trigger named my_trigger
            // is kept.
            if (StringsKt.startsWith(tableName, "room_fts_content_sync_", false)) {
                connection.execSQL("DROP TRIGGER IF EXISTS ".concat(tableName));
            }
        }
    }

    /**
     * Left empty; nothing removed in onPreMigrate is rebuilt here.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase connection) {
        // The initial capacity equals the number of expected columns, here five.
        HashMap columns = new HashMap(5);
        // Compared with the CREATE statement, the fourth argument is the primary-key position (1
        // for stream_id, 0 otherwise). The third argument mirrors NOT NULL: stream_id is true,
        // while nullable TEXT columns are false.
        columns.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 1, null, 1));
        columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        columns.put("stream_icon", new TableInfo.Column("stream_icon", "TEXT", false, 0, null, 1));
        columns.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, 1));
        columns.put("epg_channel_id", new TableInfo.Column("epg_channel_id", "TEXT", false, 0, null, 1));
        // No foreign keys are expected, so a table on disk with any foreign key fails the
        // comparison.
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(1);
        // A non-unique, single-column, ascending index whose name and column must match the CREATE
        // INDEX statement in createAllTables.
        indices.add(new TableInfo.Index("index_live_streams_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("live_streams", columns, foreignKeys, indices);
        // Reads the columns, foreign keys and indices as they exist on disk, and equals compares
        // all of them with the expected TableInfo.
        TableInfo existing = TableInfo.read(connection, "live_streams");
        if (!tableInfo.equals(existing)) {
            // The message prints the expected and found TableInfo so the differing column or index
            // can be located.
            return new RoomOpenHelper.ValidationResult(false, "live_streams(com.cydetec.app.models.LiveStream).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
        }
        HashMap columns2 = new HashMap(13);
        columns2.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 1, null, 1));
        columns2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        columns2.put("stream_icon", new TableInfo.Column("stream_icon", "TEXT", false, 0, null, 1));
        columns2.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, 1));
        columns2.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        columns2.put("added", new TableInfo.Column("added", "TEXT", false, 0, null, 1));
        columns2.put("container_extension", new TableInfo.Column("container_extension", "TEXT", false, 0, null, 1));
        // num is INTEGER NOT NULL in the CREATE statement, so notNull is true even though num is
        // not part of the primary key.
        columns2.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
        columns2.put("rating5Based", new TableInfo.Column("rating5Based", "REAL", false, 0, null, 1));
        columns2.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
        columns2.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        columns2.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        columns2.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        HashSet foreignKeys2 = new HashSet(0);
        HashSet indices2 = new HashSet(1);
        indices2.add(new TableInfo.Index("index_vod_streams_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        TableInfo tableInfo2 = new TableInfo("vod_streams", columns2, foreignKeys2, indices2);
        TableInfo existing2 = TableInfo.read(connection, "vod_streams");
        if (!tableInfo2.equals(existing2)) {
            return new RoomOpenHelper.ValidationResult(false, "vod_streams(com.cydetec.app.models.VodStream).\n Expected:\n" + tableInfo2 + "\n Found:\n" + existing2);
        }
        HashMap columns3 = new HashMap(14);
        // Unlike the other two tables, name, cover, category_id, num and categoryName here are NOT
        // NULL and are marked true.
        columns3.put("series_id", new TableInfo.Column("series_id", "INTEGER", true, 1, null, 1));
        columns3.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        columns3.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, 1));
        columns3.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        columns3.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
        columns3.put("plot", new TableInfo.Column("plot", "TEXT", false, 0, null, 1));
        columns3.put("cast", new TableInfo.Column("cast", "TEXT", false, 0, null, 1));
        columns3.put("director", new TableInfo.Column("director", "TEXT", false, 0, null, 1));
        columns3.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
        columns3.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        columns3.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, 1));
        columns3.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        columns3.put("rating5Based", new TableInfo.Column("rating5Based", "REAL", false, 0, null, 1));
        columns3.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, 1));
        HashSet foreignKeys3 = new HashSet(0);
        HashSet indices3 = new HashSet(1);
        indices3.add(new TableInfo.Index("index_series_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        TableInfo tableInfo3 = new TableInfo("series", columns3, foreignKeys3, indices3);
        TableInfo existing3 = TableInfo.read(connection, "series");
        // The test is inverted for the last table: reaching this point means live_streams and
        // vod_streams already matched.
        if (tableInfo3.equals(existing3)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "series(com.cydetec.app.models.Series).\n Expected:\n" + tableInfo3 + "\n Found:\n" + existing3);
    }
}
