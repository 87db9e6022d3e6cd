/*
 * Holds six lists: live, VOD and series categories, each paired with its list of streams or
 * series. The lists are compared, hashed and printed by their content.
 */
package app.catalog;

import com.cydetec.app.models.LiveCategory;
import com.cydetec.app.models.LiveStream;
import com.cydetec.app.models.Series;
import com.cydetec.app.models.SeriesCategory;
import com.cydetec.app.models.VodCategory;
import com.cydetec.app.models.VodStream;

import java.util.List;

public final class SyncPayload {
    public final List<LiveCategory> liveCategories;
    public final List<LiveStream> liveStreams;
    public final List<SeriesCategory> seriesCategories;
    public final List<Series> series;
    public final List<VodCategory> vodCategories;
    public final List<VodStream> vodStreams;

    /**
     * Arguments come in pairs of categories then items: live, VOD, then series. This order differs
     * from the field declarations.
     */
    public SyncPayload(List<LiveCategory> list, List<LiveStream> list2, List<VodCategory> list3, List<VodStream> list4, List<SeriesCategory> list5, List<Series> list6) {
        this.liveCategories = list;
        this.liveStreams = list2;
        this.vodCategories = list3;
        this.vodStreams = list4;
        this.seriesCategories = list5;
        this.series = list6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SyncPayload) {
                SyncPayload syncPayload = (SyncPayload) obj;
                // List equality checks elements in order, so the same items in a different order
                // make the payloads unequal; a null list makes this throw.
                if (this.liveCategories.equals(syncPayload.liveCategories) && this.liveStreams.equals(syncPayload.liveStreams) && this.vodCategories.equals(syncPayload.vodCategories) && this.vodStreams.equals(syncPayload.vodStreams) && this.seriesCategories.equals(syncPayload.seriesCategories) && this.series.equals(syncPayload.series)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes ((((lc*31+ls)*31+vc)*31+vs)*31+sc)*31+s from the list hashes, in int arithmetic
        // that may overflow. Six empty lists, each hashing to 1, give 29583456.
        return this.series.hashCode() + ((this.seriesCategories.hashCode() + ((this.vodStreams.hashCode() + ((this.vodCategories.hashCode() + ((this.liveStreams.hashCode() + (this.liveCategories.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Prints each list with its own toString, so large catalogs produce very long strings.
        return "SyncPayload(liveCategories=" + this.liveCategories + ", liveStreams=" + this.liveStreams + ", vodCategories=" + this.vodCategories + ", vodStreams=" + this.vodStreams + ", seriesCategories=" + this.seriesCategories + ", series=" + this.series + ")";
    }
}
