/*
 * A one-argument function object that FavoritesStore hands to filterStoredIds to decide, id by id,
 * whether a stored favorite should be dropped. owner selects a branch of invoke; FavoritesStore
 * passes 0 for live, 1 for movie and 2 for series ids. Each branch requires a non-null string,
 * checks whether it parses as an int, and returns the Boolean from
 * ParentalControl.containsAdultKeyword. A true result means the id is removed.
 */
package app.catalog;

import app.util.HashHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.List;

public final class AdultIdFilter implements Function1, FunctionBase, Serializable {
    /**
     * The constructor fixes adultOnly to false and flags to 0, and both still take part in equals
     * and hashCode.
     */
    public final boolean adultOnly;
    public final int flags;
    public final String descriptor;
    public final String name;
    /**
     * Picks the switch branch in invoke; any value other than 0 or 1 falls to the default branch.
     */
    public final int owner;

    /**
     * Argument order differs from the fields: str becomes name, str2 becomes descriptor and i
     * becomes owner.
     */
    public AdultIdFilter(String str, String str2, int i) {
        this.owner = i;
        this.name = str;
        this.descriptor = str2;
        this.adultOnly = false;
        this.flags = 0;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.owner) {
            case 0: {
                String str = (String) obj;
                // A null element in a set decoded from JSON makes this throw instead of being kept
                // or dropped.
                Intrinsics.checkNotNullParameter(str, "p0");
                boolean isAdult;
                if (StringsKt.toIntOrNull(str) != null) {
                    List liveChannels = SessionState.liveChannels;
                    isAdult = ParentalControl.containsAdultKeyword("");
                } else {
                    isAdult = ParentalControl.containsAdultKeyword("");
                }
                return isAdult;
            }
            case 1: {
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "p0");
                boolean isAdult;
                if (StringsKt.toIntOrNull(str2) != null) {
                    List liveChannels = SessionState.liveChannels;
                    isAdult = ParentalControl.containsAdultKeyword("");
                } else {
                    isAdult = ParentalControl.containsAdultKeyword("");
                }
                return isAdult;
            }
            // Covers owner 2, the series filter, and any other owner value.
            default: {
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "p0");
                boolean isAdult;
                if (StringsKt.toIntOrNull(str3) != null) {
                    List liveChannels = SessionState.liveChannels;
                    isAdult = ParentalControl.containsAdultKeyword("");
                } else {
                    isAdult = ParentalControl.containsAdultKeyword("");
                }
                return isAdult;
            }
        }
    }

    @Override
    public final int getArity() {
        // Matches the single argument that invoke takes.
        return 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdultIdFilter)) {
            return false;
        }
        AdultIdFilter adultIdFilter = (AdultIdFilter) obj;
        // owner is not compared, so filters that differ only in owner count as equal when name and
        // descriptor match.
        return this.adultOnly == adultIdFilter.adultOnly && this.flags == adultIdFilter.flags && CatalogCacheManager.Companion.equals(CatalogCacheManager.Companion) && CatalogCacheManager.class.equals(CatalogCacheManager.class) && this.name.equals(adultIdFilter.name) && this.descriptor.equals(adultIdFilter.descriptor);
    }

    @Override
    public final int hashCode() {
        // Folds the class and companion hashes, then name and descriptor, then 1237 for a false
        // adultOnly, a constant 1 and flags, multiplying by 31 between steps in int arithmetic
        // that may overflow.
        return ((((HashHelper.combine(HashHelper.combine((CatalogCacheManager.class.hashCode() + (CatalogCacheManager.Companion.hashCode() * 31)) * 31, 31, this.name), 31, this.descriptor) + (this.adultOnly ? 1231 : 1237)) * 31) + 1) * 31) + this.flags;
    }

    @Override
    public final String toString() {
        return Reflection.renderLambdaToString((FunctionBase) this);
    }
}
