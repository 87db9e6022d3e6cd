/*
 * An immutable username and password pair, both required non-null at construction; two pairs are
 * equal when both strings match.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

public final class RenewIdentity {
    public final String password;
    public final String username;

    public RenewIdentity(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "username");
        Intrinsics.checkNotNullParameter(str2, "password");
        this.username = str;
        this.password = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenewIdentity)) {
            return false;
        }
        RenewIdentity renewIdentity = (RenewIdentity) obj;
        if (Intrinsics.areEqual(this.username, renewIdentity.username) && Intrinsics.areEqual(this.password, renewIdentity.password)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // username's hash times 31 plus password's hash, so swapping the two values generally
        // changes the hash.
        return this.password.hashCode() + (this.username.hashCode() * 31);
    }

    public final String toString() {
        return "RenewIdentity(username=" + this.username + ", password=" + this.password + ")";
    }
}
