package com.cydetec.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One episode of a season in get_series_info. */
data class Episode(
    @SerializedName("id") val id: String,
    @SerializedName("episode_num") val episodeNum: Int,
    @SerializedName("title") val title: String,
    @SerializedName("container_extension") val containerExtension: String?,
    @SerializedName("season") val season: Int,
    @SerializedName("info") val info: EpisodeInfo?
) : Serializable
