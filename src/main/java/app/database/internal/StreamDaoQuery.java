package app.database.internal;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.channels.ui.Category;

import com.cydetec.app.models.LiveStream;
import com.cydetec.app.models.LiveStreamKt;
import com.cydetec.app.models.Series;
import com.cydetec.app.models.VodStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

/**
 * The DAO queries (kinds 0 to 5: read or clear live_streams, series and vod_streams) and a few
 * small lambdas of the app, selected by kind.
 */
public final class StreamDaoQuery implements Function1 {
    public final int kind;
    public StreamDaoQuery(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;

        try {
            switch (this.kind) {
                case 0: {
                    SupportSQLiteDatabase db = (SupportSQLiteDatabase) obj;
                    String sql = "SELECT * FROM live_streams";
                    Cursor stmt = db.query(sql);
                    try {
                        int idx0 = CursorUtil.getColumnIndexOrThrow(stmt, "stream_id");
                        int idx1 = CursorUtil.getColumnIndexOrThrow(stmt, "name");
                        int idx2 = CursorUtil.getColumnIndexOrThrow(stmt, "stream_icon");
                        int idx3 = CursorUtil.getColumnIndexOrThrow(stmt, "category_id");
                        int idx4 = CursorUtil.getColumnIndexOrThrow(stmt, "epg_channel_id");
                        ArrayList list = new ArrayList();
                        while (stmt.moveToNext()) {
                            int id = (int) stmt.getLong(idx0);
                            String v_name = stmt.isNull(idx1) ? null : stmt.getString(idx1);
                            String v_icon = stmt.isNull(idx2) ? null : stmt.getString(idx2);
                            String v_catId = stmt.isNull(idx3) ? null : stmt.getString(idx3);
                            String v_epgId = stmt.isNull(idx4) ? null : stmt.getString(idx4);
                            list.add(new LiveStream(id, v_name, v_icon, v_catId, v_epgId));
                        }
                        return list;
                    } finally {
                        stmt.close();
                    }
                }
                case 1: {
                    SupportSQLiteDatabase db2 = (SupportSQLiteDatabase) obj;
                    String sql2 = "DELETE FROM live_streams";
                    SupportSQLiteStatement stmt = db2.compileStatement(sql2);
                    try {
                        stmt.executeUpdateDelete();
                        return unit;
                    } finally {
                        stmt.close();
                    }
                }
                case 2: {
                    SupportSQLiteDatabase db3 = (SupportSQLiteDatabase) obj;
                    String sql3 = "SELECT * FROM series";
                    Cursor stmt = db3.query(sql3);
                    try {
                        int idx6 = CursorUtil.getColumnIndexOrThrow(stmt, "series_id");
                        int idx7 = CursorUtil.getColumnIndexOrThrow(stmt, "name");
                        int idx8 = CursorUtil.getColumnIndexOrThrow(stmt, "cover");
                        int idx9 = CursorUtil.getColumnIndexOrThrow(stmt, "category_id");
                        int idx10 = CursorUtil.getColumnIndexOrThrow(stmt, "num");
                        int idx11 = CursorUtil.getColumnIndexOrThrow(stmt, "plot");
                        int idx12 = CursorUtil.getColumnIndexOrThrow(stmt, "cast");
                        int idx13 = CursorUtil.getColumnIndexOrThrow(stmt, "director");
                        int idx14 = CursorUtil.getColumnIndexOrThrow(stmt, "genre");
                        int idx15 = CursorUtil.getColumnIndexOrThrow(stmt, "releaseDate");
                        int idx16 = CursorUtil.getColumnIndexOrThrow(stmt, "lastModified");
                        int idx17 = CursorUtil.getColumnIndexOrThrow(stmt, "rating");
                        int idx18 = CursorUtil.getColumnIndexOrThrow(stmt, "rating5Based");
                        int idx19 = CursorUtil.getColumnIndexOrThrow(stmt, "categoryName");
                        ArrayList list2 = new ArrayList();
                        while (stmt.moveToNext()) {
                            int id2 = (int) stmt.getLong(idx6);
                            String v_name2 = stmt.isNull(idx7) ? null : stmt.getString(idx7);
                            String v_cover = stmt.isNull(idx8) ? null : stmt.getString(idx8);
                            String v_catId2;
                            if (stmt.isNull(idx9)) {
                                v_catId2 = null;
                            } else {
                                v_catId2 = stmt.getString(idx9);
                            }
                            int v_num = (int) stmt.getLong(idx10);
                            String v_plot = stmt.isNull(idx11) ? null : stmt.getString(idx11);
                            String v_cast = stmt.isNull(idx12) ? null : stmt.getString(idx12);
                            String v_director = stmt.isNull(idx13) ? null : stmt.getString(idx13);
                            String v_genre = stmt.isNull(idx14) ? null : stmt.getString(idx14);
                            String v_releaseDate = stmt.isNull(idx15) ? null : stmt.getString(idx15);
                            String v_lastModified = stmt.isNull(idx16) ? null : stmt.getString(idx16);
                            String v_rating = stmt.isNull(idx17) ? null : stmt.getString(idx17);
                            Double value = stmt.isNull(idx18) ? null : Double.valueOf(stmt.getDouble(idx18));
                            String v_categoryName = stmt.isNull(idx19) ? null : stmt.getString(idx19);
                            list2.add(new Series(id2, v_name2, v_cover, v_catId2, v_num, v_plot, v_cast, v_director, v_genre, v_releaseDate, v_lastModified, v_rating, value, v_categoryName));
                        }
                        return list2;
                    } finally {
                        stmt.close();
                    }
                }
                case 3: {
                    SupportSQLiteDatabase db4 = (SupportSQLiteDatabase) obj;
                    String sql4 = "DELETE FROM series";
                    SupportSQLiteStatement stmt2 = db4.compileStatement(sql4);
                    try {
                        stmt2.executeUpdateDelete();
                        return unit;
                    } finally {
                        stmt2.close();
                    }
                }
                case 4: {
                    SupportSQLiteDatabase db5 = (SupportSQLiteDatabase) obj;
                    String vodSql = "SELECT * FROM vod_streams";
                    Cursor stmt3 = db5.query(vodSql);
                    try {
                        int i20 = CursorUtil.getColumnIndexOrThrow(stmt3, "stream_id");
                        int i21 = CursorUtil.getColumnIndexOrThrow(stmt3, "name");
                        int i22 = CursorUtil.getColumnIndexOrThrow(stmt3, "stream_icon");
                        int i23 = CursorUtil.getColumnIndexOrThrow(stmt3, "category_id");
                        int i24 = CursorUtil.getColumnIndexOrThrow(stmt3, "rating");
                        int i25 = CursorUtil.getColumnIndexOrThrow(stmt3, "added");
                        int i26 = CursorUtil.getColumnIndexOrThrow(stmt3, "container_extension");
                        int i27 = CursorUtil.getColumnIndexOrThrow(stmt3, "num");
                        int i28 = CursorUtil.getColumnIndexOrThrow(stmt3, "rating5Based");
                        int i29 = CursorUtil.getColumnIndexOrThrow(stmt3, "genre");
                        int i30 = CursorUtil.getColumnIndexOrThrow(stmt3, "duration");
                        int i31 = CursorUtil.getColumnIndexOrThrow(stmt3, "year");
                        int i32 = CursorUtil.getColumnIndexOrThrow(stmt3, "releaseDate");
                        ArrayList list3 = new ArrayList();
                        while (stmt3.moveToNext()) {
                            int id3 = (int) stmt3.getLong(i20);
                            String v_name3 = stmt3.isNull(i21) ? null : stmt3.getString(i21);
                            String v_streamIcon = stmt3.isNull(i22) ? null : stmt3.getString(i22);
                            String v_catId3;
                            if (stmt3.isNull(i23)) {
                                v_catId3 = null;
                            } else {
                                v_catId3 = stmt3.getString(i23);
                            }
                            String v_rating2 = stmt3.isNull(i24) ? null : stmt3.getString(i24);
                            String v_added = stmt3.isNull(i25) ? null : stmt3.getString(i25);
                            String v_containerExt = stmt3.isNull(i26) ? null : stmt3.getString(i26);
                            int v_num2 = (int) stmt3.getLong(i27);
                            Double v_rating5 = stmt3.isNull(i28) ? null : Double.valueOf(stmt3.getDouble(i28));
                            String v_genre2 = stmt3.isNull(i29) ? null : stmt3.getString(i29);
                            String v_year = stmt3.isNull(i31) ? null : stmt3.getString(i31);
                            String v_duration = stmt3.isNull(i30) ? null : stmt3.getString(i30);
                            String v_releaseDate2 = stmt3.isNull(i32) ? null : stmt3.getString(i32);
                            list3.add(new VodStream(id3, v_name3, v_streamIcon, v_catId3, v_rating2, v_added, v_containerExt, v_num2, v_rating5, v_genre2, v_duration, v_year, v_releaseDate2));
                        }
                        return list3;
                    } finally {
                        stmt3.close();
                    }
                }
                case 5: {
                    SupportSQLiteDatabase db6 = (SupportSQLiteDatabase) obj;
                    String sql5 = "DELETE FROM vod_streams";
                    SupportSQLiteStatement stmt4 = db6.compileStatement(sql5);
                    try {
                        stmt4.executeUpdateDelete();
                        return unit;
                    } finally {
                        stmt4.close();
                    }
                }
                case 6: {
                    Category cat = (Category) obj;
                    Intrinsics.checkNotNullParameter(cat, "cat");
                    String categoryId = cat.getCategoryId();
                    String categoryName = cat.getCategoryName();
                    return categoryId + "\u0001" + categoryName;
                }
                case 7: {
                    Pair dstr$stream = (Pair) obj;
                    Intrinsics.checkNotNullParameter(dstr$stream, "<destruct>");
                    return (VodStream) dstr$stream.getFirst();
                }
                case 8:
                    Intrinsics.checkNotNullParameter((VodStream) obj, "it");
                    return unit;
                case 11: {
                    byte b3 = ((Byte) obj).byteValue();
                    String pattern = "%02x";
                    return String.format(pattern, Arrays.copyOf(new Object[]{Integer.valueOf(b3 & 255)}, 1));
                }
                case 15: {
                    Pair param = (Pair) obj;
                    Object first = param.getFirst();
                    Object second = param.getSecond();
                    return first + ": " + second;
                }
                case 16: {
                    byte b4 = ((Byte) obj).byteValue();
                    Byte it2 = Byte.valueOf(b4);
                    String pattern2 = "%02x";
                    return String.format(pattern2, Arrays.copyOf(new Object[]{it2}, 1));
                }
                case 17: {
                    LiveStream ch = (LiveStream) obj;
                    Intrinsics.checkNotNullParameter(ch, "it");
                    String trimmedName = StringsKt.trim(LiveStreamKt.nameOrEmpty(ch)).toString();
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                    String lowerName = trimmedName.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                    return lowerName;
                }
                case 18: {
                    LiveStream ch2 = (LiveStream) obj;
                    Intrinsics.checkNotNullParameter(ch2, "it");
                    return ch2.getStreamId();
                }
                case 19: {
                    byte b5 = ((Byte) obj).byteValue();
                    Byte it3 = Byte.valueOf(b5);
                    String pattern3 = "%02x";
                    return String.format(Locale.US, pattern3, Arrays.copyOf(new Object[]{it3}, 1));
                }
                case 20: {
                    Intrinsics.checkNotNullParameter((String) obj, "it");
                    String quoted = Pattern.quote((String) obj);
                    Intrinsics.checkNotNullExpressionValue(quoted, "quote(...)");
                    return quoted;
                }
                case 21: {
                    Category it4 = (Category) obj;
                    Intrinsics.checkNotNullParameter(it4, "it");
                    String categoryId2 = it4.getCategoryId();
                    String genreName = it4.getCategoryName();
                    return categoryId2 + "\u0001" + genreName;
                }
                case 22: {
                    Sequence it5 = (Sequence) obj;
                    Intrinsics.checkNotNullParameter(it5, "it");
                    return it5.iterator();
                }
                case 23:
                    return obj;
                default:
                    return obj == null;
            }
        } catch (Throwable th4) {
            throw rethrow(th4);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
