/*
 * Sends one GET or POST through OkHttp with signed headers and returns the status and body as an
 * HttpResponse. request takes the URL path, asks CoreUtils for headers signed over method and
 * path, then reuses or builds a client whose Dns comes from DnsResolver.withFallback, configured
 * by the server stored in shared preferences. Only clients with the default 12-second timeouts are
 * cached, in two static fields, and reused until the stored DNS server changes. Network failures
 * come back as code -1 with an empty body instead of exceptions.
 */
package app.api;

import app.catalog.AppHelpers;
import app.util.CoreUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.content.Context;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class HttpClient {
    /**
     * Client shared by calls whose connect and read timeouts are both 12000 ms.
     */
    public static volatile OkHttpClient cachedClient;
    /**
     * DNS server setting that cachedClient was built with; a different setting forces a rebuild.
     */
    public static volatile String cachedDnsServer;

    public static final MediaType formUrlEncodedType = MediaType.get("application/x-www-form-urlencoded; charset=UTF-8");
    public static final MediaType jsonType = MediaType.get("application/json; charset=UTF-8");

    public static HttpResponse request(Context context, final String url, String method, final String payload, int connectTimeout, final int readTimeout, final MediaType mediaType) {
        boolean useCache;

        String path = "/";

        try {
            String parsedPath = new URL(url).getPath();
            if (!StringsKt.isBlank(parsedPath)) {
                path = parsedPath;
            }
        } catch (Exception unused) {
        }

        // Headers are signed over the method and path, so path must be settled before this call.
        final Map<String, String> headers = CoreUtils.buildSignedHeaders(context, method, path);
        final String dnsServer = getDnsServer(context);
        OkHttpClient httpClient = null;
        if (connectTimeout == 12000 && readTimeout == 12000) {
            useCache = true;
        } else {
            useCache = false;
        }
        // cachedClient is read only when the call is cacheable and the server matches; a null
        // cached client also forces a build.
        if (!useCache || !Intrinsics.areEqual(cachedDnsServer, dnsServer) || (httpClient = cachedClient) == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // "none" or a blank setting becomes null, so withFallback uses only the system DNS.
            String selectedDns = getDnsServer(context);
            Dns dns = DnsResolver.withFallback(StringsKt.isBlank(selectedDns) || selectedDns.equals("none") ? null : selectedDns);
            clientBuilder.dns(dns);
            clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            clientBuilder.followSslRedirects(true);

            OkHttpClient client = clientBuilder.build();
            // Clients with other timeouts are used for this call only and never replace the cached
            // one.
            if (useCache) {
                cachedDnsServer = dnsServer;
                cachedClient = client;
            }

            httpClient = client;
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue());
        }

        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the upper-casing of "post" to "POST" the same in every locale.
        String upperCase = method.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        if (upperCase.equals("POST")) {
            // A null payload sends an empty body.
            String content = payload == null ? "" : payload;
            MediaType contentType = mediaType;
            Charset charset = Charsets.UTF_8;
            if (mediaType != null) {
                // A declared charset is used to encode the body; both class constants declare
                // UTF-8.
                Charset declaredCharset = mediaType.charset(null);
                if (declaredCharset == null) {
                    // No charset given: send the type with UTF-8 appended, or no type if that does not parse.
                    String withCharset = mediaType + "; charset=utf-8";
                    contentType = null;
                    try {
                        contentType = MediaType.get(withCharset);
                    } catch (IllegalArgumentException e) {
                    }
                } else {
                    charset = declaredCharset;
                }
            }
            byte[] bytes = content.getBytes(charset);
            int length = bytes.length;
            requestBuilder.method("POST", RequestBody.create(bytes, contentType, 0, length));
        } else {
            // Every method other than POST, such as "PUT", is sent as a bodiless GET.
            requestBuilder.method("GET", null);
        }

        Request request = requestBuilder.build();
        Call call = httpClient.newCall(request);

        Response response;

        try {
            response = call.execute();
        } catch (IOException e) {
            String message = method + " " + url + ": " + e.getMessage();
            Intrinsics.checkNotNullParameter(message, "message");
            // Code -1 marks a network failure.
            return new HttpResponse(-1, "");
        }

        ResponseBody body = response.body();
        // A missing body yields an empty string.
        String string = "";

        if (body != null) {
            String responseBody;
            try {
                responseBody = body.string();
            } catch (IOException e) {
                // A failure while reading the body is a network failure too.
                return new HttpResponse(-1, "");
            }
            if (responseBody != null) {
                string = responseBody;
            }
        }

        // Error statuses such as 404 or 500 are returned with their body, not thrown.
        return new HttpResponse(response.code(), string);
    }

    public static HttpResponse fetch(int connectTimeout, Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // The read timeout is fixed at 12000, so the client is cached only when connectTimeout is
        // also 12000; the media type has no effect on a GET.
        return request(context, url, "GET", null, connectTimeout, 12000, formUrlEncodedType);
    }

    public static String getDnsServer(Context context) {
        String string = context.getApplicationContext().getSharedPreferences("UnitVPrefs", 0).getString("selected_dns", "8.8.8.8");
        if (string == null) {
            string = "8.8.8.8";
        }
        String trim = StringsKt.trim((CharSequence) (AppHelpers.isEmulator() && Intrinsics.areEqual(StringsKt.trim((CharSequence) string).toString(), "8.8.8.8") ? "none" : string)).toString();
        // An empty setting also means "none".
        return trim.length() == 0 ? "none" : trim;
    }
}
