/*
 * Keeps live, movie and series favorite ids as Gson-encoded string sets in a SharedPreferences
 * file whose name CatalogCacheManager scopes. Every read goes through readFavorites, which can
 * fall back to other files and copy what it finds into the current one, and then through
 * filterStoredIds, which drops ids the matching AdultIdFilter flags and saves the shorter set.
 * Adds and removes take that filtered set, change it, and rewrite the whole JSON string with
 * apply(), so writes finish asynchronously and the last write wins.
 */
package app.catalog;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import app.util.HashHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

public abstract class FavoritesStore {
    public static final Gson gson;
    /**
     * Makes Gson decode the JSON array as a Set of String rather than a generic list.
     */
    public static final Type stringSetType;

    static {
        gson = new Gson();
        stringSetType = TypeToken.getParameterized(Set.class, String.class).getType();
    }

    /**
     * Reads the set stored under key str in the current scoped file. It looks at the fallback
     * files only when that key is absent.
     */
    public static Set readFavorites(Context context, String str) {
        SharedPreferences preferences = getPreferences(context);
        String string = preferences.getString(str, null);
        Type type = stringSetType;
        Gson gson2 = gson;
        Set emptySet = SetsKt.emptySet();
        // The key exists, so a malformed or null JSON value yields the empty set and no fallback
        // file is tried.
        if (string != null) {
            try {
                Set set = (Set) gson2.fromJson(string, type);
                if (set != null) {
                    return set;
                }
            } catch (Exception unused) {
            }
            return emptySet;
        }
        // Candidate files in priority order: the file scoped by the saved login's base URL first,
        // then the unscoped AppFavorites file.
        List createListBuilder = new ArrayList();
        SessionCredentials credentials = CatalogCacheManager.getSavedLogin(context);
        String scopedPrefsName;
        if (credentials != null) {
            // Normalises the base URL before it scopes the name. For example, "  ABC/ " is
            // trimmed, lowercased and loses the trailing slash, giving "abc".
            String baseUrl = StringsKt.trim((CharSequence) credentials.baseUrl).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(baseUrl, "toLowerCase(...)");
            scopedPrefsName = CatalogCacheManager.appendScope("AppFavorites", StringsKt.removeSuffix(baseUrl, "/"));
        } else {
            scopedPrefsName = null;
        }
        if (scopedPrefsName != null) {
            createListBuilder.add(context.getSharedPreferences(scopedPrefsName, 0));
        }
        createListBuilder.add(context.getSharedPreferences("AppFavorites", 0));
        List builtList = createListBuilder;
        // getSharedPreferences returns the same object for the same file name, so deduplicating by
        // hashCode keeps a file that appears twice from being read twice.
        HashSet seenHashes = new HashSet();
        ArrayList arrayList2 = new ArrayList();
        ListIterator iterator = builtList.listIterator(0);
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (seenHashes.add(((SharedPreferences) next).hashCode())) {
                arrayList2.add(next);
            }
        }
        // Take the first non-empty set from the candidate files and copy it into the current preferences
        for (SharedPreferences string2 : (ArrayList<SharedPreferences>) arrayList2) {
            // A candidate without the key, or whose value decodes to an empty or invalid set, is
            // skipped, and the loop tries the next file.
            String string3 = string2.getString(str, null);
            if (string3 == null) {
                continue;
            }
            Set set2;
            try {
                set2 = (Set) gson2.fromJson(string3, type);
                if (set2 == null) {
                    set2 = emptySet;
                }
            } catch (Exception unused2) {
                set2 = emptySet;
            }
            if (!set2.isEmpty()) {
                // Copies the raw JSON string, so the next read takes the fast path above instead
                // of scanning the fallbacks again.
                HashHelper.putString(preferences, str, string3);
                return set2;
            }
        }
        // Nothing is written when no candidate has data, so the fallbacks are scanned again on
        // every call until some favorite is saved.
        return emptySet;
    }

    /**
     * Keeps only the ids for which function1 returns false, and saves the result under str only if
     * something was removed. For example, {"1","2","3"} with "2" flagged gives {"1","3"}; sizes 2
     * and 3 differ, so it is written back.
     */
    public static Set filterStoredIds(Context context, String str, Set set, Function1 function1) {
        // An empty set is returned as it is, with no filter calls and no write.
        if (set.isEmpty()) {
            return set;
        }
        ArrayList arrayList = new ArrayList();
        for (Object next : set) {
            if (!((Boolean) function1.invoke(next)).booleanValue()) {
                arrayList.add(next);
            }
        }
        Set set2 = CollectionsKt.toSet(arrayList);
        if (set2.size() != set.size()) {
            getPreferences(context).edit().putString(str, gson.toJson(set2)).apply();
        }
        return set2;
    }

    public static SharedPreferences getPreferences(Context context) {
        // Writes in the add and remove methods open the same file name, so reads and writes meet
        // in one file.
        return context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppFavorites"), 0);
    }

    public static Set<String> getFavoriteLiveIds(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return filterStoredIds(context, "favoriteLive", readFavorites(context, "favoriteLive"), new AdultIdFilter("isAdultLiveId", "isAdultLiveId(Ljava/lang/String;Ljava/lang/String;)Z", 0));
    }

    // getFavoriteLiveIds and removeLiveFavorite under the names the live-channel screen calls.
    public static Set<String> getFavorites(Context context) {
        return getFavoriteLiveIds(context);
    }

    public static void remove(Context context, String str) {
        removeLiveFavorite(context, str);
    }

    public static Set getFavoriteMovieIds(Context context) {
        return filterStoredIds(context, "favoriteMovies", readFavorites(context, "favoriteMovies"), new AdultIdFilter("isAdultMovieId", "isAdultMovieId(Ljava/lang/String;Ljava/lang/String;)Z", 1));
    }

    public static Set getFavoriteSeriesIds(Context context) {
        return filterStoredIds(context, "favoriteSeries", readFavorites(context, "favoriteSeries"), new AdultIdFilter("isAdultSeriesId", "isAdultSeriesId(Ljava/lang/String;Ljava/lang/String;)Z", 2));
    }

    /**
     * Goes through the filtered read, so a check can also trigger a write that removes flagged
     * ids.
     */
    public static boolean isMovieFavorite(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "movieId");
        return getFavoriteMovieIds(context).contains(str);
    }

    public static void addLiveFavorite(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "liveId");
        boolean isAdult;
        // Same parental check as AdultIdFilter; a flagged id is removed rather than added, so this
        // call then acts as a removal.
        if (StringsKt.toIntOrNull(str) != null) {
            List liveChannels = SessionState.liveChannels;
            isAdult = ParentalControl.containsAdultKeyword("");
        } else {
            isAdult = ParentalControl.containsAdultKeyword("");
        }
        if (isAdult) {
            removeLiveFavorite(context, str);
            return;
        }
        // Starts from the filtered set, so ids flagged earlier are already gone. Adding an id that
        // is already present leaves the set unchanged but still rewrites it.
        Set mutableSet = CollectionsKt.toMutableSet(getFavoriteLiveIds(context));
        mutableSet.add(str);
        // Key "favoriteLive" must match the key that getFavoriteLiveIds reads.
        context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppFavorites"), 0).edit().putString("favoriteLive", gson.toJson(mutableSet)).apply();
    }

    /**
     * Returns true when the id is stored or was already present, and false when the parental check
     * rejects it.
     */
    public static boolean addMovieFavorite(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "movieId");
        boolean isAdult;
        if (StringsKt.toIntOrNull(str) != null) {
            List liveChannels = SessionState.liveChannels;
            isAdult = ParentalControl.containsAdultKeyword("");
        } else {
            isAdult = ParentalControl.containsAdultKeyword("");
        }
        if (isAdult) {
            removeMovieFavorite(context, str);
            return false;
        }
        Set mutableSet = CollectionsKt.toMutableSet(getFavoriteMovieIds(context));
        mutableSet.add(str);
        context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppFavorites"), 0).edit().putString("favoriteMovies", gson.toJson(mutableSet)).apply();
        return true;
    }

    public static boolean addSeriesFavorite(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "seriesId");
        boolean isAdult;
        if (StringsKt.toIntOrNull(str) != null) {
            List liveChannels = SessionState.liveChannels;
            isAdult = ParentalControl.containsAdultKeyword("");
        } else {
            isAdult = ParentalControl.containsAdultKeyword("");
        }
        if (isAdult) {
            removeSeriesFavorite(context, str);
            return false;
        }
        Set mutableSet = CollectionsKt.toMutableSet(getFavoriteSeriesIds(context));
        mutableSet.add(str);
        context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppFavorites"), 0).edit().putString("favoriteSeries", gson.toJson(mutableSet)).apply();
        return true;
    }

    /**
     * Removing an id that is not present still rewrites the current, filtered set.
     */
    public static void removeLiveFavorite(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "liveId");
        Set mutableSet = CollectionsKt.toMutableSet(getFavoriteLiveIds(context));
        mutableSet.remove(str);
        context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppFavorites"), 0).edit().putString("favoriteLive", gson.toJson(mutableSet)).apply();
    }

    public static void removeMovieFavorite(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "movieId");
        Set mutableSet = CollectionsKt.toMutableSet(getFavoriteMovieIds(context));
        mutableSet.remove(str);
        context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppFavorites"), 0).edit().putString("favoriteMovies", gson.toJson(mutableSet)).apply();
    }

    public static void removeSeriesFavorite(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "seriesId");
        Set mutableSet = CollectionsKt.toMutableSet(getFavoriteSeriesIds(context));
        mutableSet.remove(str);
        context.getSharedPreferences(CatalogCacheManager.scopedPrefsName(context, "AppFavorites"), 0).edit().putString("favoriteSeries", gson.toJson(mutableSet)).apply();
    }
}
