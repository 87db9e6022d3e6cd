/*
 * Resolves host names for OkHttp against one configured DNS server through dnsjava, and builds the
 * fallback Dns the HTTP client uses. lookup answers IPv4 literals directly; otherwise it asks
 * queryDns for A and then AAAA records, first over UDP and then over TCP, and returns the first
 * non-empty answer. withFallback runs that lookup asynchronously under a time limit and uses the
 * system resolver when it fails, with filterIpv4Addresses narrowing both paths.
 */
package app.api;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.Dns;

import org.xbill.DNS.AAAARecord;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.TextParseException;

public final class DnsResolver implements Dns {
    public static final Regex IPV4_PATTERN = new Regex("^([0-9]{1,3}\\.){3}[0-9]{1,3}$");
    public final String dnsServerIp;

    public DnsResolver(String dnsServerIp) {
        Intrinsics.checkNotNullParameter(dnsServerIp, "dnsServerIp");
        // Stored trimmed; the value "0" means the loopback address in queryDns.
        this.dnsServerIp = StringsKt.trim((CharSequence) dnsServerIp).toString();
    }

    /**
     * Returns addresses for type 1 or 28, or null when there is no answer, no matching record or
     * another type; getByName and Lookup exceptions propagate to the caller.
     */
    public final ArrayList queryDns(String hostname, int type, boolean tcp) throws TextParseException, UnknownHostException {
        SimpleResolver resolverOptions;
        String str = this.dnsServerIp;
        if (str == null) {
            resolverOptions = new SimpleResolver();
        } else {
            // Any value other than "0" goes to getByName, which takes an IP literal or resolves a
            // name; queries go to port 53 either way.
            InetAddress loopbackAddress = "0".equals(str) ? InetAddress.getLoopbackAddress() : InetAddress.getByName(str);
            resolverOptions = new SimpleResolver(new InetSocketAddress(loopbackAddress, 53));
        }
        // Each query waits up to 4 seconds.
        resolverOptions.setTimeout(Duration.ofSeconds(4L));
        resolverOptions.setTCP(tcp);
        Lookup dnsQuery = new Lookup(hostname, type);
        dnsQuery.setResolver(resolverOptions);
        // Lookup.run yields null when the query fails or has no answer.
        Record[] records = dnsQuery.run();
        if (records == null || records.length == 0) {
            return null;
        }
        // 1 and 28 are the DNS type codes for A and AAAA records.
        if (type != 1) {
            if (type != 28) {
                return null;
            }
            ArrayList matching = new ArrayList();
            for (Record dnsRecord : records) {
                if (dnsRecord instanceof AAAARecord) {
                    matching.add(dnsRecord);
                }
            }
            ArrayList addresses = new ArrayList(matching.size());
            Iterator iterator = matching.iterator();
            while (iterator.hasNext()) {
                AAAARecord aaaaRecord = (AAAARecord) iterator.next();
                addresses.add(aaaaRecord.getAddress());
            }
            // Null rather than an empty list, so lookup tests only one case per query.
            return !addresses.isEmpty() ? addresses : null;
        }
        ArrayList matching = new ArrayList();
        for (Record dnsRecord : records) {
            if (dnsRecord instanceof ARecord) {
                matching.add(dnsRecord);
            }
        }
        ArrayList addresses = new ArrayList(matching.size());
        Iterator iterator = matching.iterator();
        while (iterator.hasNext()) {
            ARecord aRecord = (ARecord) iterator.next();
            addresses.add(aRecord.getAddress());
        }
        return !addresses.isEmpty() ? addresses : null;
    }

    /**
     * Never returns an empty list: either a non-empty address list or an UnknownHostException, as
     * the OkHttp Dns contract expects.
     */
    @Override
    public final List lookup(String hostname) {
        try {
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            if (StringsKt.isBlank(hostname)) {
                throw new UnknownHostException("blank hostname");
            }
            InetAddress inetAddress = null;
            // An IPv4 literal skips DNS; if getByName rejects it, inetAddress stays null and
            // queries run.
            if (IPV4_PATTERN.matches(hostname)) {
                try {
                    inetAddress = InetAddress.getByName(hostname);
                } catch (Throwable th) {
                }
            }
            if (inetAddress != null) {
                return Collections.singletonList(inetAddress);
            }
            // Query order is UDP A, UDP AAAA, TCP A, TCP AAAA; an exception in one query only
            // moves on to the next.
            Iterator it = Arrays.asList(new Boolean[]{Boolean.FALSE, Boolean.TRUE}).iterator();
            while (it.hasNext()) {
                boolean useTcp = ((Boolean) it.next()).booleanValue();
                try {
                    ArrayList addresses = queryDns(hostname, 1, useTcp);
                    if (addresses != null) {
                        return addresses;
                    }
                } catch (Throwable th) {
                }
                try {
                    ArrayList addresses = queryDns(hostname, 28, useTcp);
                    if (addresses != null) {
                        return addresses;
                    }
                } catch (Throwable th) {
                }
            }
            // Reached only when all four queries returned null or threw.
            throw new UnknownHostException(hostname);
        } catch (Throwable thrown) {
            // Every throwable, including the UnknownHostException above, leaves lookup unchanged
            // rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The Dns the clients use (AppDnsWithFallback): a non-blank server other than "none" is asked
     * first, through DnsLookupSupplier, for up to 5 s; an empty answer, a failure or no server
     * falls to the system DNS, whose answer keeps only IPv4 addresses when it has any.
     */
    public static Dns withFallback(String dnsServer) {
        // A null resolver makes the lambda use the system DNS only.
        DnsResolver resolver = dnsServer == null || StringsKt.isBlank(dnsServer) || dnsServer.equals("none") ? null : new DnsResolver(dnsServer);
        return hostname -> {
            if (StringsKt.isBlank(hostname)) {
                throw new UnknownHostException("blank hostname");
            }
            if (resolver != null) {
                try {
                    // A timeout or failure throws and is caught below; get does not cancel the
                    // task, which keeps running on the common pool.
                    List list = (List) CompletableFuture.supplyAsync(new DnsLookupSupplier(resolver, hostname)).get(5L, TimeUnit.SECONDS);
                    if (list != null && !list.isEmpty()) {
                        return list;
                    }
                } catch (Throwable th) {
                }
                // Custom DNS timed out or failed for this host: the system DNS is used.
            }
            return filterIpv4Addresses(Dns.SYSTEM.lookup(hostname));
        };
    }

    // Keeps only IPv4 addresses, falling back to the full list when there are none.
    public static List filterIpv4Addresses(List addresses) {
        ArrayList ipv4Addresses = new ArrayList<>();
        for (Object address : (Iterable) addresses) {
            // A 4-byte address is IPv4 and a 16-byte one IPv6.
            if (((InetAddress) address).getAddress().length == 4) {
                ipv4Addresses.add(address);
            }
        }
        return !ipv4Addresses.isEmpty() ? ipv4Addresses : addresses;
    }

    // Rethrows checked exceptions from a method whose signature declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
