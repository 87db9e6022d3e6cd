/*
 * Holds the UserInfo from a login together with the flag usedExplicitAction, and compares and
 * hashes by both values.
 */
package app.catalog;

import com.cydetec.app.models.UserInfo;

public final class LoginResult {
    public final UserInfo userInfo;
    public final boolean usedExplicitAction;

    public LoginResult(UserInfo userInfo, boolean usedExplicitAction) {
        this.userInfo = userInfo;
        this.usedExplicitAction = usedExplicitAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginResult)) {
            return false;
        }
        LoginResult result = (LoginResult) obj;
        // Calls userInfo.equals directly, so a null userInfo makes equals, and hashCode below,
        // throw.
        return this.userInfo.equals(result.userInfo) && this.usedExplicitAction == result.usedExplicitAction;
    }

    @Override
    public final int hashCode() {
        // The flag adds 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
        return (this.userInfo.hashCode() * 31) + (this.usedExplicitAction ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        UserInfo userInfo = this.userInfo;
        boolean z = this.usedExplicitAction;
        return "Result(userInfo=" + userInfo + ", usedExplicitAction=" + z + ")";
    }
}
