/*
 * Data returned for a renewal: an optional URL and message, a website flag, and a required account
 * and panel password. Only account and panelPassword are null-checked, so url and message may be
 * null. Equality compares all five fields with areEqual, which treats two nulls as equal.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

import app.platform.StringBuilderHelper;
import app.util.HashHelper;

public final class RenewPayload {
    public final String account;
    public final boolean isWebsite;
    public final String message;
    public final String panelPassword;
    public final String url;

    public RenewPayload(String str, String str2, boolean z7, String str3, String str4) {
        Intrinsics.checkNotNullParameter(str3, "account");
        Intrinsics.checkNotNullParameter(str4, "panelPassword");
        this.url = str;
        this.message = str2;
        this.isWebsite = z7;
        this.account = str3;
        this.panelPassword = str4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenewPayload)) {
            return false;
        }
        RenewPayload renewPayload = (RenewPayload) obj;
        return Intrinsics.areEqual(this.url, renewPayload.url) && Intrinsics.areEqual(this.message, renewPayload.message) && this.isWebsite == renewPayload.isWebsite && Intrinsics.areEqual(this.account, renewPayload.account) && Intrinsics.areEqual(this.panelPassword, renewPayload.panelPassword);
    }

    public final int hashCode() {
        // A null url contributes 0; the boolean adds 1231 or 1237 as Boolean.hashCode does, and
        // panelPassword's hash is added last without a multiplier.
        return this.panelPassword.hashCode() + HashHelper.combine((HashHelper.combine((this.url == null ? 0 : this.url.hashCode()) * 31, 31, this.message) + (this.isWebsite ? 1231 : 1237)) * 31, 31, this.account);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RenewPayload(url=");
        sb.append(this.url);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", isWebsite=");
        sb.append(this.isWebsite);
        sb.append(", account=");
        sb.append(this.account);
        sb.append(", panelPassword=");
        return StringBuilderHelper.appendAndBuild(sb, this.panelPassword, ")");
    }
}
