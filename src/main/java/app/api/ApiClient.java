package app.api;

import app.catalog.AppHelpers;
import app.media.pipeline.DelegatingHolder;

import a7.p_2;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydetec.app.models.Series;
import com.cydetec.app.models.SeriesTypeAdapter;
import com.cydetec.app.models.UserInfo;
import com.cydetec.app.models.UserInfoDeserializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m7.v_2;

import o5.x_2;

import r5.s_2;
import r5.w_2;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    public static final UserAgentInterceptor interceptor = new UserAgentInterceptor();
    public static volatile m7.w_2 client = buildClient(m7.k_2.t);
    public static final V1.x_2 gson;
    public static G1.h_2 requestBuilder;
    public static volatile String baseUrl;
    public static ApiService api;

    static {
        o5.l_2 gsonBuilder = new o5.l_2();
        gsonBuilder.j = true;
        gsonBuilder.a(Series.class, new SeriesTypeAdapter());
        gsonBuilder.a(UserInfo.class, new UserInfoDeserializer());
        ArrayList factories = gsonBuilder.e;
        int factoryCount = factories.size();
        ArrayList hierarchyFactories = gsonBuilder.f;
        // The extra 3 slots cover the date factory and the two optional SQL date factories added
        // below.
        int capacity = hierarchyFactories.size() + factoryCount + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // Registered factories go in reverse registration order, then hierarchy factories, also
        // reversed. Date factories are appended last.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        allFactories.addAll(reversedHierarchy);
        boolean sqlTypesSupported = u5.c_2.a;
        r5.e_2 dateType = r5.f_2.b;
        int dateStyle = gsonBuilder.g;
        // Date adapters are only added when both styles differ from 2
        if (dateStyle != 2) {
            int timeStyle = gsonBuilder.h;
            if (timeStyle != 2) {
                r5.b_2 dateAdapter = new r5.b_2(dateType, dateStyle, timeStyle);
                s_2 unusedFactory = w_2.a;
                s_2 dateFactory = new s_2(Date.class, dateAdapter, 0);
                s_2 firstSqlFactory;
                s_2 secondSqlFactory;
                if (sqlTypesSupported) {
                    r5.f_2 firstSqlType = u5.c_2.c;
                    r5.b_2 firstSqlAdapter = new r5.b_2(firstSqlType, dateStyle, timeStyle);
                    Class firstSqlClass = firstSqlType.a;
                    firstSqlFactory = new s_2(firstSqlClass, firstSqlAdapter, 0);
                    r5.f_2 secondSqlType = u5.c_2.b;
                    r5.b_2 secondSqlAdapter = new r5.b_2(secondSqlType, dateStyle, timeStyle);
                    Class secondSqlClass = secondSqlType.a;
                    secondSqlFactory = new s_2(secondSqlClass, secondSqlAdapter, 0);
                } else {
                    firstSqlFactory = null;
                    secondSqlFactory = null;
                }
                allFactories.add(dateFactory);
                if (sqlTypesSupported) {
                    allFactories.add(firstSqlFactory);
                    allFactories.add(secondSqlFactory);
                }
            }
        }
        o5.a_2 namingStrategy = gsonBuilder.c;
        HashMap builderCreators = gsonBuilder.d;
        HashMap instanceCreators = new HashMap<>(builderCreators);
        boolean lenient = gsonBuilder.j;
        int policy = gsonBuilder.b;
        // These copies are discarded. gson receives allFactories and filters only.
        new ArrayList<>(factories);
        new ArrayList<>(hierarchyFactories);
        o5.w_2 objectStrategy = gsonBuilder.l;
        x_2 numberStrategy = gsonBuilder.m;
        LinkedList builderFilters = gsonBuilder.n;
        ArrayList filters = new ArrayList<>(builderFilters);
        q5.f_2 excluder = gsonBuilder.a;
        boolean flagBeforeLenient = gsonBuilder.i;
        boolean flagAfterLenient = gsonBuilder.k;
        gson = new V1.x_2(excluder, namingStrategy, instanceCreators, flagBeforeLenient, lenient, flagAfterLenient,
                policy, allFactories, objectStrategy, numberStrategy, filters);
    }

    public static m7.w_2 buildClient(m7.k_2 protocols) {
        v_2 builder = new v_2();
        if (!protocols.equals(builder.l)) {
            builder.B = null;
        }
        builder.l = protocols;
        TimeUnit unit = TimeUnit.SECONDS;
        // Timeouts are 15 s, then 20 s and 20 s.
        builder.x = n7.h_2.b(15L, unit);
        builder.y = n7.h_2.b(20L, unit);
        builder.z = n7.h_2.b(20L, unit);
        // Every client built here, including rebuilt ones, carries the shared interceptor.
        builder.c.add(interceptor);
        return new m7.w_2(builder);
    }

    /**
     * Throws until setBaseUrl has stored a service. throw null raises NullPointerException if the
     * call above returns.
     */
    public static ApiService getApi() {
        ApiService created = api;
        if (created == null) {
            M5.j_2.k("api");
            throw null;
        }
        return created;
    }

    /**
     * Builds a standalone service from the current client and gson without touching the shared
     * api, requestBuilder or baseUrl.
     */
    public static ApiService createApi(String baseUrl) {
        String normalized = normalizeUrl(baseUrl);
        G1.h_2 node = new G1.h_2(1);
        node.i(normalized);
        m7.w_2 rawClient = client;
        Objects.requireNonNull(rawClient, "client == null");
        node.w = rawClient;
        V1.x_2 g = gson;
        if (g == null) throw new NullPointerException("gson == null");
        ((ArrayList) node.y).add(new J7.a_2(g));

        Object obj = node.j().n(ApiService.class);
        return (ApiService) obj;
    }

    public static String normalizeUrl(String baseUrl) {
        String trimmed = a7.i_2.s0(baseUrl).toString();
        // An empty result maps to a placeholder host so a base URL is always set.
        if (trimmed.length() == 0) return "http://localhost/";
        return p_2.O(trimmed, "/", false) ? trimmed : trimmed.concat("/");
    }

    public final void applyPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("UnitVPrefs", 0);
        String dns = prefs.getString("selected_dns", "8.8.8.8");

        // Guards a null read so the string calls below never see null.
        if (dns == null) dns = "8.8.8.8";

        // On an emulator the default "8.8.8.8" is replaced by "none".
        if (AppHelpers.isEmulator()) {
            String cleanDns = a7.i_2.s0(dns).toString();
            if (cleanDns.equals("8.8.8.8")) {
                dns = "none";
            }
        }

        boolean blank = a7.i_2.f0(dns);
        String dnsServer;
        // Blank or "none" means no DNS server is passed to DelegatingHolder.
        if (!blank && !dns.equals("none")) {
            dnsServer = a7.i_2.s0(dns).toString();
        } else {
            dnsServer = null;
        }
        DelegatingHolder targetProtocol = new DelegatingHolder(dnsServer);

        // Client swap and cache reset happen under the same lock as setBaseUrl. Clearing
        // requestBuilder and baseUrl makes the next setBaseUrl rebuild on the new client instead
        // of returning early.
        synchronized (this) {
            client = buildClient(targetProtocol);
            requestBuilder = null;
            baseUrl = null;
        }

        m7.s_2 mt = HttpClient.formUrlEncodedType;
        HttpClient.cachedDnsServer = null;
        HttpClient.cachedClient = null;

        if (dnsServer != null) {
            M5.j_2.e("OkHttp ativo: consultas DNS primeiro a " + dnsServer + " (AppDnsWithFallback → CustomUdpDns); se falhar, DNS do sistema. Retrofit, ExoPlayer/Media3, Glide (capas), pedidos OkHttp e painel usam este cliente.", "message");
        }

        String savedBaseUrl = prefs.getString("baseUrl", null);
        String trimmedUrl = null;
        if (savedBaseUrl != null) {
            trimmedUrl = a7.i_2.s0(savedBaseUrl).toString();
        }
        if (trimmedUrl == null) {
            trimmedUrl = "";
        }
        // An empty saved URL leaves requestBuilder null, so the next setBaseUrl call with any URL
        // rebuilds.
        if (trimmedUrl.length() > 0) {
            setBaseUrl(trimmedUrl);
        }
    }

    public final void setBaseUrl(String baseUrl) {
        String normalized = normalizeUrl(baseUrl);
        // Unlocked fast path: skip the rebuild when this URL is already built. A null
        // requestBuilder forces a rebuild even for the same URL.
        if (requestBuilder != null && M5.j_2.a(ApiClient.baseUrl, normalized)) return;

        synchronized (this) {
            // Checked again under the lock so two threads racing with the same URL build the
            // service only once.
            if (requestBuilder != null && M5.j_2.a(ApiClient.baseUrl, normalized)) return;

            G1.h_2 node = new G1.h_2(1);
            node.i(normalized);
            m7.w_2 rawClient = client;
            Objects.requireNonNull(rawClient, "client == null");
            node.w = rawClient;
            V1.x_2 g = gson;
            if (g == null) throw new NullPointerException("gson == null");
            ((ArrayList) node.y).add(new J7.a_2(g));

            // The service is published before baseUrl, and both are set inside the lock, so the
            // fast path above matches only after a full build.
            requestBuilder = node.j();
            Object obj = requestBuilder.n(ApiService.class);
            api = (ApiService) obj;
            ApiClient.baseUrl = normalized;
        }
    }
}
