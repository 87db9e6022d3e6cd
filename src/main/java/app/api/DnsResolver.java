package app.api;

import E7.B1_2;
import E7.F0_2;
import E7.L1_2;
import E7.U0_2;
import E7.e1_2;
import E7.g1_2;
import E7.k0_2;

import H4.u0_2;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Resolves names by querying a DNS server directly: UDP before TCP, A records before AAAA.
 */
public final class DnsResolver implements m7.k_2 {
    public static final a7.g IPV4_PATTERN = new a7.g("^([0-9]{1,3}\\.){3}[0-9]{1,3}$");
    public final String dnsServerIp;

    public DnsResolver(String dnsServerIp) {
        M5.j_2.e(dnsServerIp, "dnsServerIp");
        this.dnsServerIp = a7.i_2.s0(dnsServerIp).toString();
    }

    /**
     * Returns the addresses for record type 1 (A) or 28 (AAAA). Returns null when there are no
     * records or for any other type. Throws if the server address cannot be resolved.
     */
    public final ArrayList queryDns(String hostname, int type, boolean tcp) throws L1_2, UnknownHostException {
        B1_2 resolverOptions = new B1_2();
        resolverOptions.c = new U0_2();
        resolverOptions.d = A3.d.l();
        String str = this.dnsServerIp;
        if (str == null) {
            InetSocketAddress inetSocketAddress = (InetSocketAddress) g1_2.b().a.get(0);
            resolverOptions.a = inetSocketAddress;
            if (inetSocketAddress == null) {
                resolverOptions.a = B1_2.f;
            }
        } else {
            // "0" selects the loopback address. Otherwise a name or literal is resolved and
            // queried on the standard DNS port 53.
            InetAddress loopbackAddress = "0".equals(str) ? InetAddress.getLoopbackAddress() : InetAddress.getByName(str);
            resolverOptions.a = new InetSocketAddress(loopbackAddress, 53);
        }
        // Overrides the timeout set above, so each query waits up to 4 seconds.
        resolverOptions.d = Duration.ofSeconds(4L);
        resolverOptions.b = tcp;
        k0_2 dnsQuery = new k0_2(hostname, type);
        dnsQuery.a = resolverOptions;
        if (dnsQuery.k) {
            dnsQuery.i = 0;
            dnsQuery.j = false;
            dnsQuery.k = false;
            dnsQuery.l = false;
            dnsQuery.m = null;
            dnsQuery.n = null;
            dnsQuery.o = false;
            dnsQuery.p = false;
            dnsQuery.q = false;
            dnsQuery.r = false;
            dnsQuery.s = false;
            dnsQuery.t = false;
        }
        F0_2 dnsName = dnsQuery.f;
        e1_2[] records;
        // Left early as soon as the query reports that it has finished.
        lookup:
        {
            if (dnsName.i()) {
                dnsQuery.h(dnsName, null);
            } else {
                ArrayList arrayList = dnsQuery.b;
                if (arrayList != null) {
                    if (dnsName.x > dnsQuery.c) {
                        dnsQuery.h(dnsName, F0_2.A);
                    }
                    if (dnsQuery.k) {
                        records = dnsQuery.n;
                        break lookup;
                    }
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        dnsQuery.h(dnsName, (F0_2) next);
                        if (dnsQuery.k) {
                            records = dnsQuery.n;
                            break lookup;
                        }
                        if (dnsQuery.j) {
                            break;
                        }
                    }
                    dnsQuery.h(dnsName, F0_2.A);
                } else {
                    dnsQuery.h(dnsName, F0_2.A);
                }
            }
            if (!dnsQuery.k) {
                if (dnsQuery.p) {
                    dnsQuery.k = true;
                } else if (dnsQuery.r) {
                    dnsQuery.k = true;
                } else if (dnsQuery.q) {
                    dnsQuery.k = true;
                } else if (dnsQuery.o) {
                    dnsQuery.k = true;
                } else if (dnsQuery.t) {
                    dnsQuery.k = true;
                } else if (dnsQuery.s) {
                    dnsQuery.k = true;
                }
            }
            records = dnsQuery.n;
        }
        // No answer and an empty answer both return null, so the caller moves on to its next
        // attempt.
        if (records == null || records.length == 0) {
            return null;
        }
        // Only types 1 and 28 are handled; any other type yields null.
        if (type != 1) {
            if (type != 28) {
                return null;
            }
            ArrayList matching = new ArrayList();
            for (e1_2 dnsRecord : records) {
                if (dnsRecord instanceof E7.b_2) {
                    matching.add(dnsRecord);
                }
            }
            ArrayList addresses = new ArrayList(z5.m_2.n0(matching));
            Iterator iterator = matching.iterator();
            while (iterator.hasNext()) {
                E7.b_2 aaaaRecord = (E7.b_2) iterator.next();
                InetAddress inetAddress = null;
                try {
                    F0_2 recordName = aaaaRecord.u;
                    inetAddress = recordName == null ? InetAddress.getByAddress(aaaaRecord.z) : InetAddress.getByAddress(recordName.m(false), aaaaRecord.z);
                } catch (UnknownHostException unused) {
                }
                addresses.add(inetAddress);
            }
            return !addresses.isEmpty() ? addresses : null;
        }
        ArrayList matching = new ArrayList();
        for (e1_2 dnsRecord : records) {
            if (dnsRecord instanceof E7.f_2) {
                matching.add(dnsRecord);
            }
        }
        ArrayList addresses = new ArrayList(z5.m_2.n0(matching));
        Iterator iterator = matching.iterator();
        while (iterator.hasNext()) {
            E7.f_2 aRecord = (E7.f_2) iterator.next();
            InetAddress inetAddress = null;
            try {
                F0_2 recordName = aRecord.u;
                inetAddress = recordName == null ? InetAddress.getByAddress(E7.f_2.s(aRecord.z)) : InetAddress.getByAddress(recordName.m(false), E7.f_2.s(aRecord.z));
            } catch (UnknownHostException unused) {
            }
            addresses.add(inetAddress);
        }
        return !addresses.isEmpty() ? addresses : null;
    }

    @Override
    public final List m(String hostname) {
        try {
            M5.j_2.e(hostname, "hostname");
            // A blank hostname is rejected before any network use.
            if (a7.i_2.f0(hostname)) {
                throw new UnknownHostException("blank hostname");
            }
            InetAddress inetAddress = null;
            // A literal IPv4 address is converted locally, with no query. If that fails, the name
            // falls through to DNS.
            if (IPV4_PATTERN.a(hostname)) {
                try {
                    Object byName = InetAddress.getByName(hostname);
                    if (byName instanceof y5.j_2) {
                        byName = null;
                    }
                    inetAddress = (InetAddress) byName;
                } catch (Throwable th) {
                    u0_2.n(th);
                }
            }
            if (inetAddress != null) {
                return com.bumptech.glide.e_2.Q(inetAddress);
            }
            // The attempts run in this order: UDP A, UDP AAAA, TCP A, TCP AAAA. The first non-null
            // list wins. Each attempt's exception is caught, so the next attempt still runs.
            Iterator it = z5.l_2.i0(new Boolean[]{Boolean.FALSE, Boolean.TRUE}).iterator();
            while (it.hasNext()) {
                boolean useTcp = ((Boolean) it.next()).booleanValue();
                try {
                    ArrayList addresses = queryDns(hostname, 1, useTcp);
                    if (addresses != null) {
                        return addresses;
                    }
                } catch (Throwable th) {
                    u0_2.n(th);
                }
                try {
                    ArrayList addresses = queryDns(hostname, 28, useTcp);
                    if (addresses != null) {
                        return addresses;
                    }
                } catch (Throwable th) {
                    u0_2.n(th);
                }
            }
            // Reached only when all four attempts produce nothing.
            throw new UnknownHostException(hostname);
        } catch (Throwable thrown) {
            // Every throwable, including the UnknownHostException above, leaves m unchanged rather
            // than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from a method whose signature declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
