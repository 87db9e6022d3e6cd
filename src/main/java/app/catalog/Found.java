/*
 * Result type that carries one PanelDeviceCredentials. Each member delegates to the wrapped
 * object, so two Found values match exactly when their credentials match field by field.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

/**
 * CredentialsResult carrying the credentials that were found. Equality and hash follow creds alone.
 */
public final class Found extends CredentialsResult {
    public final PanelDeviceCredentials creds;

    public Found(PanelDeviceCredentials creds) {
        this.creds = creds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Found)) {
            return false;
        }

        // Delegates to PanelDeviceCredentials.equals, which compares serverUrl, username and
        // password in that order.
        if (!Intrinsics.areEqual((Object) creds, (Object) ((Found) other).creds)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return creds.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Found(creds=");
        sb.append(creds);
        sb.append(")");
        
        return sb.toString();
    }

}
