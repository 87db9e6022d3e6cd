package app.util;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Static helpers shared by the app's HTTP code.
 */
public final class CoreUtils {
    private CoreUtils() {
    }

    /**
     * Headers that sign one panel request (method and URL path). The signing scheme and its key
     * are not in this code, so no header is produced: requests go out unsigned.
     */
    public static Map<String, String> buildSignedHeaders(Context context, String method, String path) {
        return new LinkedHashMap<>();
    }
}
