/*
 * Runs one blocking lookup on the held DnsResolver and narrows the answer to IPv4 addresses when
 * it has any; withFallback runs it through CompletableFuture.supplyAsync so its caller can bound
 * the wait.
 */
package app.api;

import java.util.List;
import java.util.function.Supplier;

/**
 * Supplies the resolver's answer for one host, preferring IPv4 addresses.
 */
public final class DnsLookupSupplier implements Supplier {
    public final DnsResolver resolver;
    public final String hostname;

    public DnsLookupSupplier(DnsResolver resolver, String hostname) {
        this.resolver = resolver;
        this.hostname = hostname;
    }

    @Override
    public Object get() {
        List results = resolver.lookup(hostname);
        return DnsResolver.filterIpv4Addresses(results);
    }
}
