package app.api;

import app.catalog.AppHelpers;
import app.media.pipeline.DelegatingHolder;
import app.util.CoreUtils;

import m7.B_2;
import m7.D_2;
import m7.s_2;
import m7.v_2;
import m7.w_2;

import android.content.Context;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Sends one HTTP request per call. A single client is reused for the default timeouts.
 */
public final class HttpClient {
    public static volatile w_2 cachedClient;
    public static volatile String cachedDnsServer;

    public static final s_2 formUrlEncodedType = n7.c_2.a("application/x-www-form-urlencoded; charset=UTF-8");
    public static final s_2 jsonType = n7.c_2.a("application/json; charset=UTF-8");

    public static HttpResponse request(Context context, final String url, String method, final String payload, int connectTimeout, final int readTimeout, final s_2 mediaType) {
        boolean useCache;

        // The path is used to sign the headers. It is "/" when the URL does not parse or its path
        // is blank.
        String path = "/";

        try {
            String parsedPath = new URL(url).getPath();
            if (!a7.i_2.f0(parsedPath)) {
                path = parsedPath;
            }
        } catch (Exception unused) {
        }

        final Map<String, String> headers = CoreUtils.buildSignedHeaders(context, method, path);
        final String dnsServer = getDnsServer(context);
        w_2 httpClient = null;
        // Only the 12000/12000 ms timeout pair shares the cached client. Any other pair gets a
        // fresh client that is not cached.
        if (connectTimeout == 12000 && readTimeout == 12000) {
            useCache = true;
        } else {
            useCache = false;
        }
        // The cached client is rebuilt when the DNS server setting has changed since it was
        // cached.
        if (!useCache || !M5.j_2.a(cachedDnsServer, dnsServer) || (httpClient = cachedClient) == null) {
            v_2 clientBuilder = new v_2();
            String selectedDns = getDnsServer(context);
            // A blank or "none" setting means no custom DNS server, so null is passed.
            DelegatingHolder delegatingHolder = new DelegatingHolder(a7.i_2.f0(selectedDns) || selectedDns.equals("none") ? null : selectedDns);
            if (!delegatingHolder.equals(clientBuilder.l)) {
                clientBuilder.B = null;
            }
            clientBuilder.l = delegatingHolder;
            clientBuilder.x = n7.h_2.b(connectTimeout, TimeUnit.MILLISECONDS);
            clientBuilder.y = n7.h_2.b(readTimeout, TimeUnit.MILLISECONDS);
            clientBuilder.i = true;

            w_2 client = new w_2(clientBuilder);
            if (useCache) {
                cachedDnsServer = dnsServer;
                cachedClient = client;
            }

            httpClient = client;
        }
        G1.h_2 requestBuilder = new G1.h_2(8);
        requestBuilder.C(url);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.u(entry.getKey(), entry.getValue());
        }

        Locale locale = Locale.ROOT;
        String upperCase = method.toUpperCase(locale);
        M5.j_2.d(upperCase, "toUpperCase(...)");
        if (upperCase.equals("POST")) {
            // A null payload posts an empty body.
            String content = payload == null ? "" : payload;
            s_2 contentType = mediaType;
            Charset charset = a7.a_2.a;
            if (mediaType != null) {
                Charset declaredCharset = mediaType.a(null);
                if (declaredCharset == null) {
                    // No charset given: send the type with UTF-8 appended, or no type if that does not parse.
                    String withCharset = mediaType + "; charset=utf-8";
                    contentType = null;
                    try {
                        contentType = n7.c_2.a(withCharset);
                    } catch (IllegalArgumentException e) {
                    }
                } else {
                    // A charset named in the media type is used to encode the body.
                    charset = declaredCharset;
                }
            }
            byte[] bytes = content.getBytes(charset);
            int length = bytes.length;
            n7.f_2.a(bytes.length, 0, length);
            requestBuilder.v("POST", new n7.d(contentType, length, bytes));
        } else {
            // Any method other than POST, compared case-insensitively, is sent as GET.
            requestBuilder.v("GET", null);
        }

        O0.g request = new O0.g(requestBuilder);
        q7.l_2 call = new q7.l_2(httpClient, request);

        B_2 response;

        try {
            // The call declares no checked exception but can fail with an IOException.
            if (false) {
                throw (IOException) null;
            }
            response = call.e();
        } catch (IOException e) {
            String message = method + " " + url + ": " + e.getMessage();
            M5.j_2.e(message, "message");
            // A network failure does not throw. It returns code -1 with an empty body.
            return new HttpResponse(-1, "");
        }

        D_2 body = response.A;
        String string = "";

        if (body != null) {
            String responseBody = body.j();
            if (responseBody != null) {
                string = responseBody;
            }
        }

        return new HttpResponse(response.x, string);
    }

    /**
     * Sends a GET with the given connect timeout and a 12000 ms read timeout. Passing 12000 reuses
     * the cached client.
     */
    public static HttpResponse fetch(int connectTimeout, Context context, String url) {
        M5.j_2.e(context, "context");
        M5.j_2.e(url, "url");
        return request(context, url, "GET", null, connectTimeout, 12000, formUrlEncodedType);
    }

    public static String getDnsServer(Context context) {
        String string = context.getApplicationContext().getSharedPreferences("UnitVPrefs", 0).getString("selected_dns", "8.8.8.8");
        if (string == null) {
            string = "8.8.8.8";
        }
        String trim = a7.i_2.s0(AppHelpers.isEmulator() && M5.j_2.a(a7.i_2.s0(string).toString(), "8.8.8.8") ? "none" : string).toString();
        return trim.length() == 0 ? "none" : trim;
    }
}
