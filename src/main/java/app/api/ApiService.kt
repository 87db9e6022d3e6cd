/*
 * Declares the Retrofit calls to the IPTV server's player_api.php; each one sends the username and
 * password as query parameters, and most also send an action that picks what the server returns.
 * Most methods return a Response wrapper, so callers check the status and body themselves. The
 * overload at 82 instead returns the decoded body directly. getVodInfo is the one blocking-style
 * method: it returns a Call.
 */
package app.api

import com.cydetec.app.models.EpgResponse
import com.cydetec.app.models.LiveCategory
import com.cydetec.app.models.LiveStream
import com.cydetec.app.models.Series
import com.cydetec.app.models.SeriesCategory
import com.cydetec.app.models.SeriesInfo
import com.cydetec.app.models.VodCategory
import com.cydetec.app.models.VodInfoResponse
import com.cydetec.app.models.VodStream
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Retrofit interface of the IPTV server's player API (player_api.php?username&password&action...). */
interface ApiService {
    /**
     * The body is returned raw, so callers parse the JSON themselves; nonce is sent as the "_"
     * query parameter.
     */
    @GET("player_api.php")
    suspend fun getUserInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("_") nonce: Long
    ): Response<ResponseBody>

    @GET("player_api.php")
    suspend fun getLiveCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): Response<List<LiveCategory>>

    /**
     * Retrofit leaves a null query value out of the URL, so a null categoryId sends no category_id
     * at all; the same holds for getVodStreams and getSeries.
     */
    @GET("player_api.php")
    suspend fun getLiveStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("category_id") categoryId: String?
    ): Response<List<LiveStream>>

    @GET("player_api.php")
    suspend fun getVodCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): Response<List<VodCategory>>

    @GET("player_api.php")
    suspend fun getVodStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("category_id") categoryId: String?
    ): Response<List<VodStream>>

    @GET("player_api.php")
    suspend fun getSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): Response<List<SeriesCategory>>

    @GET("player_api.php")
    suspend fun getSeries(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("category_id") categoryId: String?
    ): Response<List<Series>>

    @GET("player_api.php")
    suspend fun getSeriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("series_id") seriesId: String
    ): Response<SeriesInfo>

    /**
     * The action is fixed in the path's query string, and Retrofit appends username, password and
     * series_id after it. Because the return type is the bare body, a non-2xx answer surfaces as a
     * thrown HttpException, not as a returned value.
     */
    @GET("player_api.php?action=get_series_info")
    suspend fun getSeriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("series_id") seriesId: Int
    ): SeriesInfo

    /**
     * The two request overloads differ only in the type of the last argument: a String sends
     * series_id and decodes SeriesInfo, while an Int sends vod_id and decodes VodInfoResponse.
     */
    @GET("player_api.php")
    suspend fun request(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("series_id") seriesId: String
    ): Response<SeriesInfo>

    @GET("player_api.php")
    suspend fun request(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("vod_id") vodId: Int
    ): Response<VodInfoResponse>

    /**
     * Not suspending: nothing is sent until the returned Call is executed or enqueued.
     */
    @GET("player_api.php")
    fun getVodInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("vod_id") vodId: Int
    ): Call<VodInfoResponse>

    /**
     * limit is passed to the server unchanged.
     */
    @GET("player_api.php")
    suspend fun getShortEpg(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("stream_id") streamId: Int,
        @Query("limit") limit: Int
    ): Response<EpgResponse>
}
