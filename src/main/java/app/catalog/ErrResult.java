/*
 * A failed SyncResult carrying an error message; two errors are equal when their messages are
 * equal, and the hash is the message's hash, so equal errors hash alike.
 */
package app.catalog;

import app.platform.StringBuilderHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ErrResult extends SyncResult {
    public final String message;

    public ErrResult(String str) {
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrResult)) {
            return false;
        }
        if (Intrinsics.areEqual(this.message, ((ErrResult) obj).message)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return StringBuilderHelper.appendAndBuild(new StringBuilder("Err(message="), this.message, ")");
    }
}
