/*
 * Pairs a list of EPG listings with the millisecond time it was stored; ListingCache compares that
 * time with the clock to expire entries.
 */
package app.catalog;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CachedListings {
    public final List listings;
    public final long timestampMs;

    public CachedListings(long j, List list) {
        Intrinsics.checkNotNullParameter(list, "listings");
        this.timestampMs = j;
        this.listings = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedListings)) {
            return false;
        }
        CachedListings cachedListings = (CachedListings) obj;
        return this.timestampMs == cachedListings.timestampMs && Intrinsics.areEqual(this.listings, cachedListings.listings);
    }

    public final int hashCode() {
        long j = this.timestampMs;
        // Folds the 64-bit time into 32 bits by XOR-ing its high and low halves, the same mix as
        // Long.hashCode, then adds the list hash to 31 times that.
        return this.listings.hashCode() + (((int) (j ^ (j >>> 32))) * 31);
    }

    public final String toString() {
        return "Entry(atMs=" + this.timestampMs + ", listings=" + this.listings + ")";
    }
}
