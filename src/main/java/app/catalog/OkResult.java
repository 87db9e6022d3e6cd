/*
 * A successful SyncResult carrying a SyncPayload; equality and hash follow the payload alone, and
 * the text form shows it as Ok(payload=...).
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

public final class OkResult extends SyncResult {
    public final SyncPayload payload;

    public OkResult(SyncPayload syncPayload) {
        this.payload = syncPayload;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OkResult)) {
            return false;
        }
        if (Intrinsics.areEqual(this.payload, ((OkResult) obj).payload)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.payload.hashCode();
    }

    public final String toString() {
        return "Ok(payload=" + this.payload + ")";
    }
}
