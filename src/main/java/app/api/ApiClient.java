/*
 * Keeps the app's shared HTTP state: one OkHttpClient with fixed timeouts and a shared
 * interceptor, a lenient Gson with custom adapters, and a Retrofit ApiService bound to a
 * normalized base URL. applyPreferences picks a DNS server from saved preferences, rebuilds the
 * client, clears the cached Retrofit, the base URL and HttpClient's cached fields, then rebinds to
 * the saved base URL if there is one. getApi throws until setBaseUrl has bound a service. After
 * class setup, client, requestBuilder, baseUrl and api change only inside synchronized(INSTANCE).
 */
package app.api;

import app.catalog.AppHelpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydetec.app.models.Series;
import com.cydetec.app.models.SeriesTypeAdapter;
import com.cydetec.app.models.UserInfo;
import com.cydetec.app.models.UserInfoDeserializer;
import com.cydetec.app.models.VodInfo;
import com.cydetec.app.models.VodInfoResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    public static final UserAgentInterceptor interceptor = new UserAgentInterceptor();
    /**
     * The interceptor field is declared above this one, so it is already set when buildClient runs
     * during class setup; this system-DNS client stays in use until applyPreferences replaces it.
     */
    public static volatile OkHttpClient client = buildClient(Dns.SYSTEM);
    public static final Gson gson;
    public static Retrofit requestBuilder;
    public static volatile String baseUrl;
    public static ApiService api;

    static {
        gson = new GsonBuilder()
                .setLenient()
                .registerTypeAdapter(Series.class, new SeriesTypeAdapter())
                .registerTypeAdapter(UserInfo.class, new UserInfoDeserializer())
                .create();
    }

    /**
     * Every client built here gets a 15 s connect timeout, 20 s read and write timeouts and the
     * same interceptor instance; only the DNS differs.
     */
    public static OkHttpClient buildClient(Dns protocols) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dns(protocols);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(15L, unit);
        builder.readTimeout(20L, unit);
        builder.writeTimeout(20L, unit);
        builder.addInterceptor(interceptor);
        return builder.build();
    }

    /**
     * A null api means setBaseUrl has never completed, and the Kotlin helper throws an
     * uninitialized-property exception naming "api".
     */
    public static ApiService getApi() {
        ApiService created = api;
        if (created == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
            throw null;
        }
        return created;
    }

    /**
     * Blocking get_vod_info for vodId on the current service with the saved UnitVPrefs
     * credentials. Null when the call fails or the answer has no info.
     */
    public static VodInfo getVodInfo(Context context, int vodId) {
        SharedPreferences prefs = context.getSharedPreferences("UnitVPrefs", 0);
        try {
            VodInfoResponse body = getApi().getVodInfo(prefs.getString("username", ""), prefs.getString("password", ""), "get_vod_info", vodId).execute().body();
            return body != null ? body.getInfo() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a separate service on the current client without touching requestBuilder, baseUrl or
     * api.
     */
    public static ApiService createApi(String baseUrl) {
        String normalized = normalizeUrl(baseUrl);
        Retrofit.Builder node = new Retrofit.Builder();
        node.baseUrl(normalized);
        OkHttpClient rawClient = client;
        Objects.requireNonNull(rawClient, "client == null");
        node.client(rawClient);
        Gson g = gson;
        if (g == null) throw new NullPointerException("gson == null");
        node.addConverterFactory(GsonConverterFactory.create(g));

        Object obj = node.build().create(ApiService.class);
        return (ApiService) obj;
    }

    public static String normalizeUrl(String baseUrl) {
        String trimmed = StringsKt.trim((CharSequence) baseUrl).toString();
        if (trimmed.length() == 0) return "http://localhost/";
        return StringsKt.endsWith(trimmed, "/", false) ? trimmed : trimmed.concat("/");
    }

    public static void applyPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("UnitVPrefs", 0);
        // The stored value may be null, so a second default follows.
        String dns = prefs.getString("selected_dns", "8.8.8.8");

        if (dns == null) dns = "8.8.8.8";

        // On an emulator the default "8.8.8.8" is replaced by "none".
        if (AppHelpers.isEmulator()) {
            String cleanDns = StringsKt.trim((CharSequence) dns).toString();
            if (cleanDns.equals("8.8.8.8")) {
                dns = "none";
            }
        }

        boolean blank = StringsKt.isBlank(dns);
        String dnsServer;
        // Blank or "none" means no DNS server: the system DNS alone.
        if (!blank && !dns.equals("none")) {
            dnsServer = StringsKt.trim((CharSequence) dns).toString();
        } else {
            dnsServer = null;
        }
        // dnsServer is null here for a blank or "none" setting, and otherwise holds the trimmed
        // address.
        Dns targetProtocol = DnsResolver.withFallback(dnsServer);

        // Nulling requestBuilder and baseUrl makes the next setBaseUrl call fail its early-return
        // check and build a new Retrofit on the new client.
        synchronized (INSTANCE) {
            client = buildClient(targetProtocol);
            requestBuilder = null;
            baseUrl = null;
        }

        MediaType mt = HttpClient.formUrlEncodedType;
        // The cached DNS server and client fields in HttpClient are cleared together with this
        // class's fields.
        HttpClient.cachedDnsServer = null;
        HttpClient.cachedClient = null;

        if (dnsServer != null) {
            Intrinsics.checkNotNullParameter("OkHttp ativo: consultas DNS primeiro a " + dnsServer + " (AppDnsWithFallback → CustomUdpDns); se falhar, DNS do sistema. Retrofit, ExoPlayer/Media3, Glide (capas), pedidos OkHttp e painel usam este cliente.", "message");
        }

        // A missing or blank saved URL skips binding; otherwise setBaseUrl normally rebuilds,
        // because baseUrl was just cleared.
        String savedBaseUrl = prefs.getString("baseUrl", null);
        String trimmedUrl = null;
        if (savedBaseUrl != null) {
            trimmedUrl = StringsKt.trim((CharSequence) savedBaseUrl).toString();
        }
        if (trimmedUrl == null) {
            trimmedUrl = "";
        }
        if (trimmedUrl.length() > 0) {
            setBaseUrl(trimmedUrl);
        }
    }

    public static void setBaseUrl(String baseUrl) {
        String normalized = normalizeUrl(baseUrl);
        // The first check avoids taking the lock when this URL is already bound; the same check
        // inside the lock covers another thread binding it in between.
        if (requestBuilder != null && Intrinsics.areEqual(ApiClient.baseUrl, normalized)) return;

        synchronized (INSTANCE) {
            if (requestBuilder != null && Intrinsics.areEqual(ApiClient.baseUrl, normalized)) return;

            Retrofit.Builder node = new Retrofit.Builder();
            node.baseUrl(normalized);
            OkHttpClient rawClient = client;
            Objects.requireNonNull(rawClient, "client == null");
            node.client(rawClient);
            Gson g = gson;
            if (g == null) throw new NullPointerException("gson == null");
            node.addConverterFactory(GsonConverterFactory.create(g));

            // api and baseUrl are assigned only after the build succeeds, so an invalid URL that
            // throws in baseUrl() leaves the previous binding in place.
            requestBuilder = node.build();
            Object obj = requestBuilder.create(ApiService.class);
            api = (ApiService) obj;
            ApiClient.baseUrl = normalized;
        }
    }
}
