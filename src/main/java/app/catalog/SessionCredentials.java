/*
 * Value type that groups a base url, username and password. The constructor does no null checks,
 * yet hashCode calls hashCode on password and baseUrl, so both must be non-null before hashing.
 * equals compares the three strings in order with areEqual. toString prints them under a Session(
 * prefix instead of the class name.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

import app.platform.StringBuilderHelper;
import app.util.HashHelper;

public final class SessionCredentials {
    public final String baseUrl;
    public final String username;
    public final String password;

    public SessionCredentials(String baseUrl, String username, String password) {
        this.baseUrl = baseUrl;
        this.username = username;
        this.password = password;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SessionCredentials)) {
            return false;
        }

        SessionCredentials sessionCredentials = (SessionCredentials) other;
        
        if (!Intrinsics.areEqual(baseUrl, sessionCredentials.baseUrl)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.username, sessionCredentials.username)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.password, sessionCredentials.password)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same formula as PanelDeviceCredentials, so the two types give equal hashes for
        // identical strings.
        return password.hashCode() + HashHelper.mixHash(baseUrl.hashCode() * 31, 31, username);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Session(baseUrl=");
        sb.append(baseUrl);
        sb.append(", username=");
        sb.append(username);
        sb.append(", password=");

        return StringBuilderHelper.appendAndBuild(sb, password, ")");
    }

}
