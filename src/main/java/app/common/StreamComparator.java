/*
 * Sorts movies newest first, using each movie's added time read through the fragment's
 * parseTimestamp.
 */
package app.common;

import app.channels.VodCatalogFragment;

import com.cydetec.app.models.VodStream;

import java.util.Comparator;

/** Orders movies newest first by their added time, read as VodCatalogFragment.parseTimestamp does. */
public final class StreamComparator implements Comparator<VodStream> {
    public final VodCatalogFragment fragment;
    public final int mode;

    public StreamComparator(VodCatalogFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public int compare(VodStream a, VodStream b) {
        // b is passed before a, which reverses Long.compare into descending order; for example,
        // added times 200 and 100 put the 200 movie first.
        return Long.compare(fragment.parseTimestamp(b.getAdded()), fragment.parseTimestamp(a.getAdded()));
    }
}
