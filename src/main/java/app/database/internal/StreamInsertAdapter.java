package app.database.internal;

import com.cydetec.app.models.LiveStream;
import com.cydetec.app.models.Series;
import com.cydetec.app.models.VodStream;

/**
 * Supplies the insert statement and its per-column values for one of three stream tables. The
 * table is fixed by kind when the instance is built, so one instance serves a single table.
 */
public final class StreamInsertAdapter extends u7.d {
    // Entity type handled: 0 = live streams, 1 = series, anything else = VOD streams
    public final int kind;

    public StreamInsertAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Each number passed to statement is the 1-based position of a placeholder in q() for the same
     * kind. The order here must follow that column list exactly, and adding a column means
     * changing both places.
     */
    @Override
    public final void f(c2.c_2 statement, Object entity) {
        switch (this.kind) {
            case 0:
                // entity must be the class that matches kind. A mismatched object fails here with
                // a ClassCastException before anything reaches statement.
                LiveStream liveStream = (LiveStream) entity;
                statement.e(1, liveStream.getStreamId());
                // A null value takes the one-argument call with just its index, so every index
                // from 1 to 5 still gets exactly one call.
                if (liveStream.getName() == null) {
                    statement.b(2);
                } else {
                    statement.B(2, liveStream.getName());
                }

                if (liveStream.getStreamIcon() == null) {
                    statement.b(3);
                } else {
                    statement.B(3, liveStream.getStreamIcon());
                }

                if (liveStream.getCategoryId() == null) {
                    statement.b(4);
                } else {
                    statement.B(4, liveStream.getCategoryId());
                }

                if (liveStream.getEpgChannelId() == null) {
                    statement.b(5);
                } else {
                    statement.B(5, liveStream.getEpgChannelId());
                }

                return;

            case 1:
                Series series = (Series)entity;
                statement.e(1, series.getSeriesId());
                if (series.getName() == null) {
                    statement.b(2);
                } else {
                    statement.B(2, series.getName());
                }

                if (series.getCover() == null) {
                    statement.b(3);
                } else {
                    statement.B(3, series.getCover());
                }

                if (series.getCategoryId() == null) {
                    statement.b(4);
                } else {
                    statement.B(4, series.getCategoryId());
                }

                // num is passed without a null check, like the id columns in every branch.
                statement.e(5, series.getNum());
                if (series.getPlot() == null) {
                    statement.b(6);
                } else {
                    statement.B(6, series.getPlot());
                }

                if (series.getCast() == null) {
                    statement.b(7);
                } else {
                    statement.B(7, series.getCast());
                }

                if (series.getDirector() == null) {
                    statement.b(8);
                } else {
                    statement.B(8, series.getDirector());
                }

                if (series.getGenre() == null) {
                    statement.b(9);
                } else {
                    statement.B(9, series.getGenre());
                }

                if (series.getReleaseDate() == null) {
                    statement.b(10);
                } else {
                    statement.B(10, series.getReleaseDate());
                }

                if (series.getLastModified() == null) {
                    statement.b(11);
                } else {
                    statement.B(11, series.getLastModified());
                }

                if (series.getRating() == null) {
                    statement.b(12);
                } else {
                    statement.B(12, series.getRating());
                }

                if (series.getRating5Based() == null) {
                    statement.b(13);
                } else {
                    // rating5Based goes through c rather than B, here and in the VOD branch. Keep
                    // that call if the column moves.
                    statement.c(13, series.getRating5Based());
                }

                if (series.getCategoryName() == null) {
                    statement.b(14);
                } else {
                    statement.B(14, series.getCategoryName());
                }

                return;

            // Reached for every kind other than 0 and 1, so kind 2 or -1 both write VOD streams.
            default:
                VodStream vodStream = (VodStream)entity;
                statement.e(1, vodStream.getStreamId());
                if (vodStream.getName() == null) {
                    statement.b(2);
                } else {
                    statement.B(2, vodStream.getName());
                }

                if (vodStream.getStreamIcon() == null) {
                    statement.b(3);
                } else {
                    statement.B(3, vodStream.getStreamIcon());
                }

                if (vodStream.getCategoryId() == null) {
                    statement.b(4);
                } else {
                    statement.B(4, vodStream.getCategoryId());
                }

                if (vodStream.getRating() == null) {
                    statement.b(5);
                } else {
                    statement.B(5, vodStream.getRating());
                }

                if (vodStream.getAdded() == null) {
                    statement.b(6);
                } else {
                    statement.B(6, vodStream.getAdded());
                }

                if (vodStream.getContainerExtension() == null) {
                    statement.b(7);
                } else {
                    statement.B(7, vodStream.getContainerExtension());
                }

                statement.e(8, vodStream.getNum());
                if (vodStream.getRating5Based() == null) {
                    statement.b(9);
                } else {
                    statement.c(9, vodStream.getRating5Based());
                }

                if (vodStream.getGenre() == null) {
                    statement.b(10);
                } else {
                    statement.B(10, vodStream.getGenre());
                }

                if (vodStream.getDuration() == null) {
                    statement.b(11);
                } else {
                    statement.B(11, vodStream.getDuration());
                }

                if (vodStream.getYear() == null) {
                    statement.b(12);
                } else {
                    statement.B(12, vodStream.getYear());
                }

                if (vodStream.getReleaseDate() == null) {
                    statement.b(13);
                } else {
                    statement.B(13, vodStream.getReleaseDate());
                }

        }
    }

    /**
     * The placeholder counts are 5, 14 and 13 for kind 0, kind 1 and any other kind, matching the
     * highest index used in f.
     */
    @Override
    public final String q() {
        switch (this.kind) {
            case 0:
                // OR REPLACE makes SQLite delete any row that clashes on a primary or unique key
                // and insert this one. Re-inserting an existing stream overwrites it instead of
                // failing.
                return "INSERT OR REPLACE INTO `live_streams` (`stream_id`,`name`,`stream_icon`,`category_id`,`epg_channel_id`) VALUES (?,?,?,?,?)";
            case 1:
                // Column names must match the table exactly, including camelCase ones such as
                // releaseDate.
                return "INSERT OR REPLACE INTO `series` (`series_id`,`name`,`cover`,`category_id`,`num`,`plot`,`cast`,`director`,`genre`,`releaseDate`,`lastModified`,`rating`,`rating5Based`,`categoryName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `vod_streams` (`stream_id`,`name`,`stream_icon`,`category_id`,`rating`,`added`,`container_extension`,`num`,`rating5Based`,`genre`,`duration`,`year`,`releaseDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
