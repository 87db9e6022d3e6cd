package app.util;

import android.content.SharedPreferences;

/** Small shared steps of hash codes, string joins and preference writes used across the app. */
public final class HashHelper {
    private HashHelper() {
    }

    /** One step of a data-class hash: (hash + value.hashCode()) * multiplier. */
    public static int combine(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** Same step as combine. */
    public static int mixHash(int hash, int multiplier, String value) {
        return combine(hash, multiplier, value);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String withSuffix(String value, String suffix) {
        return value + suffix;
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
