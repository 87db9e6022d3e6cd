package app.api;

import m7.B_2;
import m7.r_2;

/**
 * Sets a fixed User-Agent header on each request, then passes the rebuilt request on.
 */
public final class UserAgentInterceptor implements r_2 {
    @Override
    public B_2 a(r7.f_2 chain) {
        O0.g request = chain.e;
        G1.h_2 builder = request.C();
        builder.u("User-Agent", "ExampleClient/2.0");
        O0.g updatedRequest = new O0.g(builder);
        return chain.b(updatedRequest);
    }
}
