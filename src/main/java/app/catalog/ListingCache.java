/*
 * Process-wide, size-bounded cache of EPG listings keyed by integer id, backed by an
 * access-ordered LruListingCache. get enforces an age limit and removes stale entries;
 * getAnyListings returns whatever is stored regardless of age.
 */
package app.catalog;

import com.cydetec.app.models.EpgListing;

import java.util.List;

public final class ListingCache {
    public static final ListingCache INSTANCE = new ListingCache();
    public static final LruListingCache cache = new LruListingCache(256, 0.75F, true);

    public static synchronized List<EpgListing> getAnyListings(int id) {
        CachedListings cachedListings;
        // Both methods hold the class lock; even a read reorders the access-ordered map, so reads
        // need the lock as much as writes.
        cachedListings = (CachedListings) cache.get(Integer.valueOf(id));
        return cachedListings != null ? cachedListings.listings : null;
    }

    // Entries older than 30 minutes are dropped
    public static synchronized List<EpgListing> get(int id) {
        CachedListings cachedListings = (CachedListings) cache.get(Integer.valueOf(id));
        if (cachedListings == null) {
            return null;
        }
        if (System.currentTimeMillis() - cachedListings.timestampMs > 1800000) {
            cache.remove(Integer.valueOf(id));
            return null;
        }
        return cachedListings.listings;
    }
}
