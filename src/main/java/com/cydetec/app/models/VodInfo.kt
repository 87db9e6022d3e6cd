package com.cydetec.app.models

import com.google.gson.annotations.SerializedName

/** The info object of get_vod_info. */
data class VodInfo(
    @SerializedName("plot") val plot: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("cast") val cast: String?,
    @SerializedName("director") val director: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("genre") val genre: String?,
    @get:JvmName("getReleaseDate") @SerializedName("releasedate") val releasedate: String?,
    @SerializedName("release_date") val releaseDateAlt: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("duration_secs") val durationSecs: Long?,
    @SerializedName("episode_run_time") val episodeRunTime: Int?,
    @SerializedName("rating") val rating: String?
)
