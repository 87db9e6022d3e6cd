/*
 * Finds a working server base URL and reports it through the callback. It obtains a panel URL,
 * downloads a JSON array of server addresses from it, normalizes them, and tries each one with the
 * stored username and password until an account lookup returns data. The first working address is
 * saved as baseUrl and reported. On most failures the previously saved baseUrl, possibly null, is
 * reported instead, but missing credentials report null.
 */
package app.catalog

import app.api.ApiClient
import android.content.Context
import android.content.SharedPreferences

internal suspend fun resolveBaseUrl(
    context: Context,
    callback: (String?) -> Unit,
    prefs: SharedPreferences

) {
    try {

        // 1) obter URL do painel
        var panel = CatalogCacheManager.resolvePanelUrl(context)
            if (panel.isNullOrBlank()) {
                panel = CatalogCacheManager.runInBackground(context)
            }

        // se painel inválido → fallback direto
        if (panel.isNullOrBlank()) {
            callback(prefs.getString("baseUrl", null))
            return
        }

        // 2) construir URL PHP
        val phpUrl =
            panel.trimEnd('/') + "/api/getstudiolivecode.php"

        // 3) request OkHttp simples
        val client = ApiClient.client

        val request = okhttp3.Request.Builder()
            .url(phpUrl)
            .build()

        // The synchronous OkHttp call blocks the current thread until the response arrives.
        val response = client.newCall(request).execute()

        if (!response.isSuccessful) {
            response.close()
            callback(prefs.getString("baseUrl", null))
            return
        }

        // A missing body becomes an empty array, so no candidates are tried and the stored baseUrl
        // is reported.
        val responseString = response.body?.string() ?: "[]"


        // 4) parse direto JSON -> List<String>
        val dnsList =
            ApiClient.gson.fromJson(responseString, Array<String>::class.java).toList()

        // 5) credenciais
        val username = prefs.getString("username", null)
        val password = prefs.getString("password", null)

        if (username.isNullOrBlank() || password.isNullOrBlank()) {
            callback(null)
            return
        }

        // normalizar DNS
        fun normalize(url: String): String? {
            val trimmed = url.trim()
            if (trimmed.isEmpty()) return null
            val withScheme =
                if (trimmed.startsWith("http://", true) || trimmed.startsWith("https://", true))
                    trimmed
                else
                    "http://$trimmed"
            return if (withScheme.endsWith("/")) withScheme else "$withScheme/"
        }

        val candidates = dnsList.mapNotNull(::normalize)

        // 6) testar cada DNS até funcionar
        for (dns in candidates) {
            // Errors for one candidate are swallowed, so the loop moves on to the next address.
            try {
                val info = UserInfoLoader.fetchAccount(dns, username, password)
                if (info != null) {
                    prefs.edit().putString("baseUrl", dns).apply()
                    callback(dns)
                    return
                }
            } catch (e: Exception) {
            }
        }

        // 7) fallback final
        val fallback = prefs.getString("baseUrl", null)
        callback(fallback)

    } catch (e: Exception) {

        callback(prefs.getString("baseUrl", null))
    }
}
