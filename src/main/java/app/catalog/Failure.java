/*
 * Wraps one error message as a ResultState. Two instances are equal when their messages match
 * under Intrinsics.areEqual, which also counts two nulls as equal. The hash is the message's own
 * hash, and toString starts with Failure(message= before StringBuilderHelper adds the message and
 * a closing part.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

import app.platform.StringBuilderHelper;

public final class Failure extends ResultState {
    public final String message;

    public Failure(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Failure)) {
            return false;
        }

        Failure failure = (Failure) other;
        if (!Intrinsics.areEqual(message, failure.message)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return message.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendAndBuild(new StringBuilder("Failure(message="), message, ")");
    }

}
