/*
 * Writes live streams, series or VOD streams into their SQLite tables through Room, with one
 * adapter instance tied to one table. The constructor fixes the kind, and both overridden methods
 * switch on that same value, so the SQL from createQuery and the values written in bind describe
 * the same table. Room's EntityInsertionAdapter compiles the statement from createQuery and calls
 * bind for each entity before running it. Every statement uses INSERT OR REPLACE, so a row whose
 * key already exists is overwritten instead of rejected.
 */
package app.database.internal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydetec.app.models.LiveStream;
import com.cydetec.app.models.Series;
import com.cydetec.app.models.VodStream;

/**
 * Typed on Object so one class can serve three unrelated model types; the real type is recovered
 * only by the casts in bind.
 */
public final class StreamInsertAdapter extends EntityInsertionAdapter<Object> {
    // Entity type handled: 0 = live streams, 1 = series, anything else = VOD streams
    public final int kind;

    /**
     * The kind cannot change after construction, so a caller that writes to two tables needs two
     * adapters. A value other than 0 or 1 is not rejected and selects the VOD statement.
     */
    public StreamInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Each number passed to statement is the 1-based position of a placeholder in createQuery() for the same
     * kind. The order here must follow that column list exactly, and adding a column means
     * changing both places.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Has the same case values as the switch in createQuery; a new kind must be added to both
        // with matching numbers.
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException before anything is bound if the entity does
                // not match the kind given to the constructor.
                LiveStream liveStream = (LiveStream) entity;
                // The id goes straight through bindLong with no null branch, unlike the text
                // columns that follow.
                statement.bindLong(1, liveStream.getStreamId());
                // Each text getter that returns null is stored as SQL NULL, not as an empty
                // string, so absent values stay distinguishable in the table.
                if (liveStream.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, liveStream.getName());
                }

                if (liveStream.getStreamIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, liveStream.getStreamIcon());
                }

                if (liveStream.getCategoryId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, liveStream.getCategoryId());
                }

                if (liveStream.getEpgChannelId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, liveStream.getEpgChannelId());
                }

                // Ends this case; without it execution would fall into the series branch and cast
                // the same LiveStream to Series, which throws.
                return;

            case 1:
                Series series = (Series)entity;
                statement.bindLong(1, series.getSeriesId());
                if (series.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, series.getName());
                }

                if (series.getCover() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, series.getCover());
                }

                if (series.getCategoryId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, series.getCategoryId());
                }

                // num is bound with bindLong and no null check, at position 5 between category_id
                // and plot, matching the fifth column of the series insert.
                statement.bindLong(5, series.getNum());
                if (series.getPlot() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, series.getPlot());
                }

                if (series.getCast() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, series.getCast());
                }

                if (series.getDirector() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, series.getDirector());
                }

                if (series.getGenre() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, series.getGenre());
                }

                if (series.getReleaseDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, series.getReleaseDate());
                }

                if (series.getLastModified() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, series.getLastModified());
                }

                if (series.getRating() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, series.getRating());
                }

                if (series.getRating5Based() == null) {
                    statement.bindNull(13);
                } else {
                    // rating5Based goes through bindDouble rather than bindString, here and in the VOD branch. Keep
                    // that call if the column moves.
                    statement.bindDouble(13, series.getRating5Based());
                }

                // categoryName is the last of the 14 series placeholders; index 14 here lines up
                // with the fourteenth column name in the query text.
                if (series.getCategoryName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, series.getCategoryName());
                }

                // Stops fall-through into the VOD default branch, for the same reason as the
                // earlier return.
                return;

            default:
                // Every kind other than 0 and 1 reaches this cast, so an adapter built with, for
                // example, kind 7 still expects VodStream entities.
                VodStream vodStream = (VodStream)entity;
                statement.bindLong(1, vodStream.getStreamId());
                if (vodStream.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, vodStream.getName());
                }

                if (vodStream.getStreamIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, vodStream.getStreamIcon());
                }

                if (vodStream.getCategoryId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, vodStream.getCategoryId());
                }

                if (vodStream.getRating() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, vodStream.getRating());
                }

                if (vodStream.getAdded() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, vodStream.getAdded());
                }

                if (vodStream.getContainerExtension() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, vodStream.getContainerExtension());
                }

                // num sits at position 8 here, after container_extension, but at position 5 in the
                // series branch, so indices cannot be copied between branches.
                statement.bindLong(8, vodStream.getNum());
                if (vodStream.getRating5Based() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, vodStream.getRating5Based());
                }

                if (vodStream.getGenre() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, vodStream.getGenre());
                }

                if (vodStream.getDuration() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, vodStream.getDuration());
                }

                if (vodStream.getYear() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, vodStream.getYear());
                }

                if (vodStream.getReleaseDate() == null) {
                    statement.bindNull(13);
                } else {
                    // releaseDate at 13 is the final VOD column; no return is needed because this
                    // branch is last in the switch.
                    statement.bindString(13, vodStream.getReleaseDate());
                }

        }
    }

    /**
     * The placeholder counts are 5, 14 and 13 for kind 0, kind 1 and any other kind, matching the
     * highest index used in bind.
     */
    @Override
    public final String createQuery() {
        // Returns a fixed string for each kind; the table names live_streams, series and
        // vod_streams are set here and not derived from the model classes.
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `live_streams` (`stream_id`,`name`,`stream_icon`,`category_id`,`epg_channel_id`) VALUES (?,?,?,?,?)";
            case 1:
                // Column names mix snake_case and camelCase, such as releaseDate and categoryName,
                // so they must be kept exactly as written rather than converted to one style.
                return "INSERT OR REPLACE INTO `series` (`series_id`,`name`,`cover`,`category_id`,`num`,`plot`,`cast`,`director`,`genre`,`releaseDate`,`lastModified`,`rating`,`rating5Based`,`categoryName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `vod_streams` (`stream_id`,`name`,`stream_icon`,`category_id`,`rating`,`added`,`container_extension`,`num`,`rating5Based`,`genre`,`duration`,`year`,`releaseDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
