/*
 * A LinkedHashMap from Integer ids to CachedListings that evicts its eldest entry once it holds
 * more than 256. When built with access order, as ListingCache does, each get moves the entry to
 * the end, so the eldest is the least recently read or written. The lookup and removal overrides
 * accept only the expected key and value types and otherwise answer as if nothing matched, without
 * touching the map.
 */
package app.catalog;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruListingCache extends LinkedHashMap {

    public LruListingCache(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }

    @Override // java.util.LinkedHashMap, java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        if (obj instanceof Integer) {
            return super.containsKey((Integer) obj);
        }
        return false;
    }

    @Override // java.util.LinkedHashMap, java.util.AbstractMap, java.util.Map
    public final boolean containsValue(Object obj) {
        if (obj instanceof CachedListings) {
            return super.containsValue((CachedListings) obj);
        }
        return false;
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        if (obj instanceof Integer) {
            return (CachedListings) super.get((Integer) obj);
        }
        return null;
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.Map
    public final Object getOrDefault(Object obj, Object obj2) {
        if (obj instanceof Integer) {
            return (CachedListings) super.getOrDefault((Integer) obj, (CachedListings) obj2);
        }
        // A non-Integer key returns the caller's default unchanged.
        return obj2;
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        if (obj instanceof Integer) {
            return (CachedListings) super.remove((Integer) obj);
        }
        return null;
    }

    // Evicts the least recently used entry beyond 256 entries
    @Override // java.util.LinkedHashMap
    public final boolean removeEldestEntry(Map.Entry entry) {
        // Runs after each insertion; at 257 entries it returns true and the map drops the eldest,
        // leaving 256. The entry argument is not inspected.
        return super.size() > 256;
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final boolean remove(Object obj, Object obj2) {
        // A pair removal succeeds only when both key and value have the expected types and match a
        // stored pair.
        if (obj instanceof Integer) {
            if (obj2 instanceof CachedListings) {
                return super.remove((Integer) obj, (CachedListings) obj2);
            }
            return false;
        }
        return false;
    }
}
