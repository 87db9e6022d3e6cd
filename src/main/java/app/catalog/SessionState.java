/*
 * Process-wide holder for the current UserInfo and the live, VOD and series category lists. The
 * lists start empty and clearSession puts them back to empty lists rather than null, so readers
 * can iterate without null checks; only currentUser becomes null.
 */
package app.catalog;

import com.cydetec.app.models.LiveCategory;
import com.cydetec.app.models.SeriesCategory;
import com.cydetec.app.models.UserInfo;
import com.cydetec.app.models.VodCategory;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SessionState {
    public static UserInfo currentUser;
    public static List<LiveCategory> liveChannels = CollectionsKt.emptyList();
    public static List<VodCategory> vodItems = CollectionsKt.emptyList();
    public static List<SeriesCategory> seriesItems = CollectionsKt.emptyList();

    public static void clearSession() {
        liveChannels = CollectionsKt.emptyList();
        vodItems = CollectionsKt.emptyList();
        seriesItems = CollectionsKt.emptyList();
        currentUser = null;
    }
}
