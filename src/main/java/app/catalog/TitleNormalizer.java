/*
 * cleanTitle trims a title and collapses a repeated parenthesised year into a single one. sortList
 * orders a list by the keys from StreamDaoQuery 17, then StreamDaoQuery 18 to break ties.
 */
package app.catalog;

import java.util.List;

import app.database.internal.StreamDaoQuery;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class TitleNormalizer {

    // Matches a "(yyyy)" year followed by repeats of the same year
    public static final Regex yearDuplicatePattern = new Regex("(\\(\\d{4}\\))(\\s*\\1)+");

    public static final String cleanTitle(String title) {
        String trimmed = title != null ? StringsKt.trim((CharSequence) title).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }

        if (trimmed.length() == 0) {
            return trimmed;
        }

        // For "Movie (2010) (2010)" group 1 keeps one "(2010)", giving "Movie (2010)". Different
        // years, such as "(2010) (2011)", are left as they are.
        return yearDuplicatePattern.replace(trimmed, "$1");
    }

    public static final List sortList(List list) {
        if (list.size() <= 1) {
            // Lists of size 0 or 1 come back as the same instance; larger ones come back as a new
            // sorted list.
            return list;
        }

        Iterable iterable = (Iterable) list;

        return CollectionsKt.sortedWith(iterable, 
            ComparisonsKt.compareBy(new Function1[] { new StreamDaoQuery(17), new StreamDaoQuery(18) })
        );
    }

}
