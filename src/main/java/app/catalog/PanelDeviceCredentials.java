/*
 * Immutable value holding a server url, username and password. equals compares the three strings
 * in order and stops at the first mismatch. hashCode feeds serverUrl's hash times 31 and the
 * username into HashHelper.mixHash, then adds the password's hash. toString spells out all three
 * fields, the password included.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

import app.platform.StringBuilderHelper;
import app.util.HashHelper;

public final class PanelDeviceCredentials {
    public final String serverUrl;
    public final String username;
    public final String password;

    public PanelDeviceCredentials(String serverUrl, String username, String password) {
        // Each check throws before any field is assigned, so an instance never holds a null. That
        // is what lets hashCode call hashCode on serverUrl and password without a null test.
        Intrinsics.checkNotNullParameter(serverUrl, "serverUrl");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");

        this.serverUrl = serverUrl;
        this.username = username;
        this.password = password;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PanelDeviceCredentials)) {
            return false;
        }

        PanelDeviceCredentials panelDeviceCredentials = (PanelDeviceCredentials) other;
        
        if (!Intrinsics.areEqual(serverUrl, panelDeviceCredentials.serverUrl)) {
            return false;
        }

        if (!Intrinsics.areEqual(username, panelDeviceCredentials.username)) {
            return false;
        }

        if (!Intrinsics.areEqual(password, panelDeviceCredentials.password)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return password.hashCode() + HashHelper.mixHash(serverUrl.hashCode() * 31, 31, username);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PanelDeviceCredentials(serverUrl=");
        sb.append(serverUrl);
        sb.append(", username=");
        sb.append(username);
        sb.append(", password=");

        return StringBuilderHelper.appendAndBuild(sb, password, ")");
    }

}
