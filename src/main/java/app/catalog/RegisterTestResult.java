/*
 * Result of a registration test: a success flag plus test mode, username, password, server URL and
 * message strings. The constructor follows a default-argument mask, so callers can omit any string
 * and get an empty one; none of the strings is null once built. Equality compares all six fields,
 * and the hash mixes them in declaration order through HashHelper.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

import app.platform.StringBuilderHelper;
import app.util.HashHelper;

public final class RegisterTestResult {
    public final String message;
    public final String password;
    public final String serverUrl;
    public final boolean success;
    public final String testMode;
    public final String username;

    public RegisterTestResult(boolean z7, String str, String str2, String str3, String str4, String str5, int i) {
        // Mask bits 2, 4, 8, 16 and 32 replace testMode, username, password, serverUrl and message
        // with "" whatever was passed; bit 1 is not read, since success has no default. E.g. mask
        // 40 (8 + 32) empties password and message.
        if ((i & 2) != 0) {
            str = "";
        }
        if ((i & 4) != 0) {
            str2 = "";
        }
        if ((i & 8) != 0) {
            str3 = "";
        }
        if ((i & 16) != 0) {
            str4 = "";
        }
        if ((i & 32) != 0) {
            str5 = "";
        }
        Intrinsics.checkNotNullParameter(str, "testMode");
        Intrinsics.checkNotNullParameter(str2, "username");
        Intrinsics.checkNotNullParameter(str3, "password");
        Intrinsics.checkNotNullParameter(str4, "serverUrl");
        Intrinsics.checkNotNullParameter(str5, "message");
        this.success = z7;
        this.testMode = str;
        this.username = str2;
        this.password = str3;
        this.serverUrl = str4;
        this.message = str5;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterTestResult)) {
            return false;
        }
        RegisterTestResult registerTestResult = (RegisterTestResult) obj;
        return this.success == registerTestResult.success && Intrinsics.areEqual(this.testMode, registerTestResult.testMode) && Intrinsics.areEqual(this.username, registerTestResult.username) && Intrinsics.areEqual(this.password, registerTestResult.password) && Intrinsics.areEqual(this.serverUrl, registerTestResult.serverUrl) && Intrinsics.areEqual(this.message, registerTestResult.message);
    }

    public final int hashCode() {
        // success contributes 1231 or 1237 as Boolean.hashCode does, times 31, before the strings
        // are folded in; message is added last without a multiplier.
        int iF = HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine((this.success ? 1231 : 1237) * 31, 31, this.testMode), 31, this.username), 31, this.password), 31, this.serverUrl);
        return iF + this.message.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RegisterTestResult(success=");
        sb.append(this.success);
        sb.append(", testMode=");
        sb.append(this.testMode);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(", serverUrl=");
        sb.append(this.serverUrl);
        sb.append(", message=");
        return StringBuilderHelper.appendAndBuild(sb, this.message, ")");
    }
}
