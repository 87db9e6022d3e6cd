/*
 * Metadata entry that holds an HLS group id, a name and a list of variant entries, with value
 * equality and Parcel round-tripping. Both constructors keep the list unmodifiable. writeToParcel
 * writes the group id, the name, the count and then each item, and the Parcel constructor reads
 * them back in that same order. It wraps no format or bytes, and populate adds nothing to the
 * builder.
 */
package hls.metadata;

import media.MetadataBuilder;
import media.MetadataEntry;
import media.TrackFormat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.platform.StringBuilderHelper;

import compat.TextConcat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Metadata entry describing an HLS track: group id, name and its variant entries.
public final class HlsTrackMetadataEntry implements MetadataEntry {

    public static final Parcelable.Creator<HlsTrackMetadataEntry> CREATOR = new media.ParcelableCreator(14);

    public final String groupId;
    public final List tracks;
    public final String name;

    public HlsTrackMetadataEntry(String groupId, String name, List tracks) {

        this.groupId = groupId;
        this.name = name;
        // Copying before wrapping keeps later changes to the caller's list out of this entry.
        this.tracks = Collections.unmodifiableList(new ArrayList<>(tracks));
    }

    @Override
    public final TrackFormat getWrappedFormat() {
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {

        if (this == o) return true;

        if (o == null) return false;
        if (HlsTrackMetadataEntry.class != o.getClass()) return false;

        HlsTrackMetadataEntry that = (HlsTrackMetadataEntry) o;

        // TextUtils.equals treats two nulls as equal, which matches hashCode hashing null fields
        // as 0, so equal entries always hash alike.
        return TextUtils.equals(groupId, that.groupId)
                && TextUtils.equals(name, that.name)
                && tracks.equals(that.tracks);
    }

    @Override
    public final byte[] getWrappedBytes() {
        return null;
    }

    @Override
    public final int hashCode() {

        int result = groupId != null ? groupId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return 31 * result + tracks.hashCode();
    }

    @Override
    public final void populate(MetadataBuilder builder) {
    }

    @Override
    public final String toString() {

        StringBuilder builder = new StringBuilder("HlsTrackMetadataEntry");
        // Without a group id, the text is just the class name.
        if (groupId != null) {
            builder.append(
                    StringBuilderHelper.concat(
                            TextConcat.join(" [", groupId, ", "),
                            name,
                            "]"));
        }
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {

        out.writeString(groupId);
        out.writeString(name);
        List list = tracks;
        int size = list.size();
        out.writeInt(size);
        for (int i = 0; i < size; i++) {
            // Every item must be Parcelable, and the Parcel constructor casts what it reads back
            // to VariantEntry.
            out.writeParcelable((Parcelable) list.get(i), 0);
        }
    }

    public HlsTrackMetadataEntry(Parcel src) {

        groupId = src.readString();
        name = src.readString();

        int size = src.readInt();
        ArrayList list = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            // The read order has to mirror writeToParcel: group id, name, count, then that many
            // items.
            list.add((VariantEntry) src.readParcelable(VariantEntry.class.getClassLoader()));
        }
        tracks = Collections.unmodifiableList(list);
    }
}
