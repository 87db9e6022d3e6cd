package com.cydetec.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The info object of an Episode. */
data class EpisodeInfo(
    @SerializedName("movie_image") val image: String?,
    @SerializedName("plot") val plot: String?
) : Serializable
