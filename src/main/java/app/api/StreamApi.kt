package app.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Retrofit interface for the account-info call of player_api.php (no action: user_info and server_info). */
interface StreamApi {
    @GET("player_api.php")
    suspend fun fetchUserInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("_") nonce: Long
    ): Response<ResponseBody>
}
