package com.cydetec.app.models

import com.google.gson.annotations.SerializedName

/** Answer of get_vod_info. */
data class VodInfoResponse(
    @SerializedName("info") val info: VodInfo?,
    @SerializedName("movie_data") val movieData: VodMovieData?
)
