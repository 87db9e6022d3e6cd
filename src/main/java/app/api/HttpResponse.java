/*
 * Immutable pair of HTTP status and body text that HttpClient.request returns, with -1 and an
 * empty body marking a network failure; equality, hashing and toString use both fields.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

public final class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpResponse)) {
            return false;
        }
        HttpResponse httpResponse = (HttpResponse) obj;
        if (this.code != httpResponse.code) {
            return false;
        }
        return Intrinsics.areEqual(this.body, httpResponse.body);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal responses hash alike.
        return (this.code * 31) + this.body.hashCode();
    }

    @Override
    public String toString() {
        return "Response(code=" + this.code + ", body=" + this.body + ")";
    }
}
