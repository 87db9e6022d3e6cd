/*
 * Sets the User-Agent header of each outgoing request to a fixed value, replacing any existing
 * one, before passing the request down the OkHttp chain.
 */
package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.header("User-Agent", "ExampleClient/2.0");
        Request updatedRequest = builder.build();
        return chain.proceed(updatedRequest);
    }
}
