/*
 * Function applied to VodStream values for VodCatalogFragment, with its behaviour chosen by mode.
 * Mode 0 maps a film to a Pair of the film and the fragment's parsed added timestamp. Every other
 * mode opens the film's details and returns Unit.
 */
package app.channels;

import com.cydetec.app.models.VodStream;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Mode 0 pairs a film with its parsed added timestamp; other modes open the film's details. */
public final class VodStreamMapper implements Function1 {
   public final int mode;
    public final VodCatalogFragment fragment;

    public VodStreamMapper(VodCatalogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        VodStream stream = (VodStream) value;
        switch (mode) {
             case 0:
                 Intrinsics.checkNotNullParameter(stream, "it");
                 String added = stream.getAdded();
                 // getClass() throws NullPointerException if fragment is null, before
                 // parseTimestamp is reached.
                 fragment.getClass();

                 Long addedAt = fragment.parseTimestamp(added);
                 // The second element is the boxed Long exactly as parseTimestamp returned it, and
                 // it goes into the pair unchanged.
                 return new Pair(stream, addedAt);
             case 1:
                 Intrinsics.checkNotNullParameter(stream, "filme");
                 stream.getName();
                 fragment.showStreamDetails(stream);
                 return Unit.INSTANCE;
             default:
                 Intrinsics.checkNotNullParameter(stream, "filme");
                 stream.getName();
                 fragment.showStreamDetails(stream);
                 return Unit.INSTANCE;
        }
    }
}
