package com.cydetec.app.models

import com.google.gson.annotations.SerializedName

/** The movie_data object of get_vod_info. */
data class VodMovieData(
    @SerializedName("year") val year: String?
)
