package app.api;

import app.media.pipeline.DelegatingHolder;

import java.util.List;
import java.util.function.Supplier;

/**
 * Supplies the resolver's answer for one host, keeping only IPv4 addresses.
 */
public final class DnsLookupSupplier implements Supplier {
    public final DelegatingHolder cacheManager;
    public final DnsResolver resolver;
    public final String hostname;

    public DnsLookupSupplier(DelegatingHolder cacheManager, DnsResolver resolver, String hostname) {
        this.cacheManager = cacheManager;
        this.resolver = resolver;
        this.hostname = hostname;
    }

    @Override
    public Object get() {
        List results = resolver.m(hostname);
        // Acts as a null check: a null cacheManager throws here, because the filter is static.
        cacheManager.getClass();
        return DelegatingHolder.filterIpv4Addresses(results);
    }
}
