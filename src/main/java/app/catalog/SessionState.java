package app.catalog;

import com.cydetec.app.models.UserInfo;

import java.util.List;

/**
 * Global session data. clearSession restores the empty lists and drops the user, returning to the
 * initial state.
 */
public abstract class SessionState {
    public static UserInfo currentUser;
    public static List liveChannels = z5.EmptyList.u;
    public static List vodItems = z5.EmptyList.u;
    public static List seriesItems = z5.EmptyList.u;

    public static void clearSession() {
        liveChannels = z5.EmptyList.u;
        vodItems = z5.EmptyList.u;
        seriesItems = z5.EmptyList.u;
        currentUser = null;
    }
}
