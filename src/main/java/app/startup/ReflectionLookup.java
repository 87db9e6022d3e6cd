/*
 * Function0 whose kind picks what each call builds: section fragments, a constant true, adult
 * keywords and a keyword regex built from ParentalControl, or hidden SQLiteDatabase methods found
 * by reflection. Every call builds a fresh object. The reflection kinds return the Method they
 * find, or null. Kinds 9 and above build on kind 8: they take the return type of the
 * thread-session getter and look for a beginTransaction overload on it.
 */
package app.startup;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import app.catalog.ParentalControl;
import app.channels.ChannelsFragment;
import app.channels.HomeFragment;
import app.channels.KidsFragment;
import app.channels.SeriesBrowseFragment;
import app.channels.VodCatalogFragment;
import app.database.internal.StreamDaoQuery;

import com.cydetec.app.activities.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

/**
 * Kinds 0 to 4 and 10 build fragments, 5 returns true, 6 and 7 build keyword data, 8 and above look up
 * SQLite methods by reflection.
 */
public final class ReflectionLookup implements Function0 {

    /**
     * Fixed at construction, so one instance always yields the same kind of value.
     */
    public final int kind;

    public ReflectionLookup(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        Method method = null;
        switch (this.kind) {
            case 0: {
                List sectionTags = MainActivity.sectionTags;
                return new HomeFragment();
            }
            case 1: {
                List sectionTags = MainActivity.sectionTags;
                return new ChannelsFragment();
            }
            case 2: {
                List sectionTags = MainActivity.sectionTags;
                // Kind 2 builds the same fragment type as kind 0.
                return new HomeFragment();
            }
            case 3: {
                List sectionTags = MainActivity.sectionTags;
                return new SeriesBrowseFragment();
            }
            case 4: {
                List sectionTags = MainActivity.sectionTags;
                return new VodCatalogFragment();
            }
            case 10:
                // The kids section (tag express_kids).
                return new KidsFragment();
            case 5:
                return Boolean.TRUE;
            case 6: {
                Iterable<String> iterableStr2 = (Iterable) ParentalControl.ADULT_KEYWORDS;
                // Sizes the list to the keyword count, or to 10 if the source is not a Collection.
                ArrayList mappedList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableStr2, 10));
                for (String str2 : iterableStr2) {
                    // Each keyword goes through normalizeForMatch so that it compares equally with
                    // text normalized the same way.
                    mappedList.add(ParentalControl.normalizeForMatch(str2));
                }
                return mappedList;
            }
            case 7: {
                // Joins every keyword (limit -1) with |, each one mapped through
                // StreamDaoQuery(20). The result is wrapped so that a match must not touch a
                // letter or digit on either side. For example, if the keywords a and b pass
                // through unchanged, the pattern is (^|[^a-z0-9])(a|b)([^a-z0-9]|$), which matches
                // "x a y" but not "xay".
                String keywordPattern = "(^|[^a-z0-9])("
                        + CollectionsKt.joinToString((Iterable) (List) ParentalControl.keywordPatternLazy.getValue(), "|", "", "",
                                -1, "...", new StreamDaoQuery(20))
                        + ")([^a-z0-9]|$)";
                Pattern pattern = Pattern.compile(keywordPattern, 66);
                return new Regex(pattern);
            }
            case 8:
                try {
                    // getThreadSession is not public, so it is fetched with getDeclaredMethod and
                    // opened with setAccessible. If either step throws, method stays null.
                    Method getThreadSessionMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    getThreadSessionMethod.setAccessible(true);
                    method = getThreadSessionMethod;
                } catch (Throwable th) {
                    // hidden API not available: report no method
                }
                return method;
            default:
                try {
                    // Reuses kind 8 to get the session getter. If it is missing, or the lookup
                    // below throws, the result is null.
                    Method sessionMethod = (Method) new ReflectionLookup(8).invoke();
                    if (sessionMethod != null) {
                        Class sessionClass = sessionMethod.getReturnType();
                        if (sessionClass != null) {
                            // Looks on the session class for beginTransaction(int,
                            // SQLiteTransactionListener, int, CancellationSignal).
                            method = sessionClass.getDeclaredMethod("beginTransaction", int.class,
                                    SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                        }
                    }
                } catch (Throwable th) {
                    // hidden API not available: report no method
                }
                return method;
        }
    }
}
