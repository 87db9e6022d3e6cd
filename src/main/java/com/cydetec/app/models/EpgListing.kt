package com.cydetec.app.models

import com.google.gson.annotations.SerializedName

/** One programme of a short EPG; times in epoch seconds, title Base64-encoded. */
data class EpgListing(
    @SerializedName("start_timestamp") val startTimestamp: Long,
    @SerializedName("stop_timestamp") val stopTimestamp: Long,
    @SerializedName("title") val title: String?
)
