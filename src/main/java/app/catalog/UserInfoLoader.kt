/*
 * Logs in by asking two user-info endpoints for the same account and keeping the best valid
 * answer. fetchAccount builds a Retrofit instance for the given base URL on the shared ApiClient
 * client and gson. It then hands both service interfaces to fetchBestAccount. fetchBestAccount
 * calls the stream endpoint twice and the base endpoint once. It filters each response through
 * parseUserResponse and returns the result with the latest expiry.
 */
package app.catalog

import app.api.ApiClient
import app.api.ApiService
import app.api.StreamApi
import com.cydetec.app.models.UserApiResponse
import com.google.gson.JsonSyntaxException
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Objects

object UserInfoLoader {

    /**
     * Returns null for a failed response, an empty or blank body, malformed JSON, missing user
     * info, a status other than Active, or a different user. allowActionPayload is stored in the
     * LoginResult and also picks the label in the debug message.
     */
    private fun parseUserResponse(
        response: Response<ResponseBody>,
        expectedUsername: String,
        allowActionPayload: Boolean
    ): LoginResult? {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // string() consumes the response body, so it can be read only this once.
                val raw = body.string()
                if (raw.isNotBlank()) {
                    try {
                        val parsed = ApiClient.gson.fromJson(
                            raw,
                            UserApiResponse::class.java
                        )
                        val userInfo = parsed.userInfo
                        // The case-insensitive match accepts "active" or "ACTIVE". A null status
                        // compares false.
                        if (userInfo != null && "Active".equals(
                                userInfo.status,
                                ignoreCase = true
                            )
                        ) {
                            if (!AppHelpers.isSameUser(
                                    userInfo,
                                    expectedUsername
                                ))
                            {
                                debugLog(
                                    "Resposta ignorada (${if (allowActionPayload) "action" else "session"}): " +
                                        AppHelpers.buildSessionInfo(userInfo, expectedUsername)
                                )
                                return null
                            }
                            return LoginResult(
                                userInfo,
                                allowActionPayload
                            )
                        }
                    } catch (_: JsonSyntaxException) {
                    }
                }
            }
        }
        return null
    }

    // Hook for diagnostic output; does nothing.
    private fun debugLog(message: String) {
    }

    /**
     * Credentials are trimmed first. If either one is blank after trimming, the method returns
     * null without sending any request.
     */
    suspend fun fetchBestAccount(
        baseApi: ApiService,
        streamApi: StreamApi,
        username: String,
        password: String
    ): LoginResult? {
        val normalizedUser = username.trim()
        val normalizedPass = password.trim()
        if (normalizedUser.isEmpty() || normalizedPass.isEmpty()) {
            return null
        }

        // Each call adds an offset to this timestamp, giving T, T+1 and T+2, so no two calls in
        // one run send the same value.
        val request = System.currentTimeMillis()
        val results = arrayListOf<LoginResult>()

        // Both stream-endpoint attempts are kept when valid, so results can hold two entries for
        // the same account.
        for (attempt in 0..1) {
            val parsed = parseUserResponse(
                streamApi.fetchUserInfo(normalizedUser, normalizedPass, request + attempt),
                normalizedUser,
                false
            )
            if (parsed != null) results.add(parsed)
        }

        // The base-endpoint result is added last. maxByOrNull keeps the first maximum, so on an
        // expiry tie a stream result wins. A null exp_date counts as 0, and an empty list yields
        // null.
        parseUserResponse(
            baseApi.getUserInfo(
                normalizedUser,
                normalizedPass,
                "get_user_info",
                request + 2L
            ),
            normalizedUser,
            true
        )?.let(results::add)

        // Keep the account with the latest expiry date.
        return results.maxByOrNull { it.userInfo.exp_date ?: 0L }
    }

    /**
     * Builds a new Retrofit instance on every call rather than reusing one. The base URL passes
     * through normalizeUrl first.
     */
    suspend fun fetchAccount(
        baseUrl: String,
        username: String,
        password: String
    ): LoginResult? {
        val normalizedBase = ApiClient.normalizeUrl(baseUrl)
        val builder = Retrofit.Builder()
        builder.baseUrl(normalizedBase)
        val client = ApiClient.client
        // Throws NullPointerException if the shared client or gson is null.
        Objects.requireNonNull(client, "client == null")
        builder.client(client)
        val gson = ApiClient.gson ?: throw NullPointerException("gson == null")
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        val retrofit = builder.build()

        val baseApi = retrofit.create(ApiService::class.java)
        val streamApi = retrofit.create(StreamApi::class.java)

        return fetchBestAccount(baseApi, streamApi, username, password)
    }

}
