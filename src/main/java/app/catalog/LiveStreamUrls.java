/*
 * Value holder for a live stream's primary URL. Equality and hashing use primary alone, and
 * toString prints fixed empty fallback and m3u8 format values beside it.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;
import app.platform.StringBuilderHelper;

public final class LiveStreamUrls {
    public final String primary;

    public LiveStreamUrls(String primary) {
        Intrinsics.checkNotNullParameter(primary, "primary");
        this.primary = primary;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // A null or foreign-type argument fails the pattern match and gives false.
        if (!(other instanceof LiveStreamUrls o) || !Intrinsics.areEqual(this.primary, o.primary)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // fallback, format and fallbackFormat are fixed, so their share of the hash is constant
        return (this.primary.hashCode() * 961 + 3299913) * 31 + 3299913;
    }

    @Override
    public final String toString() {
        return "LiveStreamUrls(primary=" + this.primary + ", fallback=, format=m3u8, fallbackFormat=m3u8)";
    }
}
